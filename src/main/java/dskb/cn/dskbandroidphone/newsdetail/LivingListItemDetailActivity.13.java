package dskb.cn.dskbandroidphone.newsdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.newsdetail.adapter.ChannelBottomAdapter;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.fragments.DetailLivingFragment;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.callback.PayCallback;
import dskb.cn.dskbandroidphone.share.MiniProgramShareCallback;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.share.ShareManager2;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;
import dskb.cn.dskbandroidphone.widget.ToastUtils;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i,
        PayCallback, LivingView {
    /**
     * Chooses which channel list setPlaySource updates: channelContainer when true,
     * channelRecyclerView when false.
     */
    boolean useBottomChannel = true;

    private String endTime;
    private String shareAuthor;
    private String liveStatus;
    private String shareUrl2;
    private View drawingView;
    private Bitmap coverBitmap;
    public String columnFullName;
    private String sharePic;
    private String shareChannel;
    private String cachePath;
    private String shareUrl3;

    private MediaProjectionManager mediaProjectionManager;
    private int discussClosed;

    private String shareTitle;
    ChannelBottomAdapter channelBottomAdapter;
    RecyclerView channelContainer;

    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(com.founder.common.library.R.id.layout_error)
    public LinearLayout layoutError;

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    private Drawable placeholderDrawable;
    /**
     * 加载条
     */
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    private SeeLiving seeLiving;
    private DetailLivingFragment detailLivingFragment;
    AliyunVodPlayerView playerView;
    Pattern pattern;

    String url;

    public void setPlaySource(String url) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (null != playerView) {
            PlayerConfig config = playerView.getPlayerConfig();
            // Timeout is in milliseconds: 30 * 1000 is 30 seconds, with 5 retries.
            config.mNetworkTimeout = 30 * 1000;// 超时时间
            config.mNetworkRetryCount = 5;//重试次数
            playerView.setPlayerConfig(config);
            urlSource.setTitle("");
            playerView.setUrlSource(urlSource,false);
        }
        // After a new source is set, the player surface and controls are hidden. The channel list
        // is shown in bottom-channel mode unless channelHidden is set. Otherwise
        // channelRecyclerView is hidden unless keepChannelVisible is set.
        if (null != playerView && null != playerView.getPlayerView() && null!=playerView.getmControlView()) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);

            if (useBottomChannel) {
                // channelContainer may be null here; it is then left alone.
                if (null != channelContainer && !channelHidden) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (!keepChannelVisible) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Unlike setPlaySource, this keeps the player surface visible and shows the title in the
     * control bar.
     */
    public void setPlaySources(String url,String title) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (null != playerView) {
            PlayerConfig config = playerView.getPlayerConfig();
            config.mNetworkTimeout = 30 * 1000;// 超时时间
            config.mNetworkRetryCount = 5;//重试次数
            playerView.setPlayerConfig(config);
            urlSource.setTitle(title);
            playerView.setUrlSource(urlSource,false);
            playerView.getmControlView().setTitleVisible(true);
            playerView.getmControlView().setTitleTxt(title);
        }
    }

    public void setProgressVisible(int visible) {
        // The visibility changes only when themeData and its themeColor are non-null. Otherwise
        // the call does nothing.
        if (themeData != null && themeData.themeColor != null) {
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }

            contentInitProgressbar.setVisibility(visible);
        }
    }

    public void shareShow() {
        // Share link format: base URL + "/live_detail?newsid=" + fileId + "_" + post_sid.
        shareUrl2 = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId+"_"+getResources().getString(R.string.post_sid);

        String desc = "";
        if (detailLivingFragment != null) {
            detailLivingFragment.getShareContent();
        } else {
            desc = seeLiving.content;
        }

        // The description passed to the dialog is always commentText with HTML tags removed.
        desc = delHTMLTag(commentText);
        String imgUrl = null;
        // Image choice order: sharePic if set, then the fragment's share image, else
        // seeLiving.content.
        if (!StringUtils.isEmpty(sharePic)) {
            imgUrl = sharePic;
        } else {
            if (detailLivingFragment != null) {
                imgUrl = detailLivingFragment.getShareImageUrl();
            } else {
                imgUrl = seeLiving.content;
            }
        }

        // The dialog is built once and then reused. Title, description, image and URL stay as they
        // were on the first call, even if later calls compute new ones.
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialog(
                    context, columnFullName,
                    this, seeLiving.title,
                    desc, "0", "10", seeLiving.fileId, seeLiving.linkID, imgUrl,
                    null, shareUrl2, new MiniProgramShareCallback() {
                @Override
                public void onShare(String title, String description, String url, String miniProgramPath,
                                String userName, String path1, String path2) {
                    // The share values are kept in fields so they outlive this callback.
                    shareTitle = title;
                    liveStatus = description;
                    shareUrl3 = url;
                    cachePath = miniProgramPath;
                    shareChannel = userName;
                    shareAuthor = path1;
                    endTime = path2;

                    //判断手机并捕捉屏幕
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //判断是android5.0以上的系统
                        mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        // MediaProjection exists from Android 5.0 on. Screen capture permission is
                        // requested with request code 221.
                        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 221);
                    } else {
                        distroyWxBitmap(new EventMessages.BoolStringSecondEvent(false, ""));

                        // h holds the width and w the height, so createBitmap still receives width
                        // first, then height.
                        int h = getWindow().getDecorView().getRootView().getWidth();
                        int w = getWindow().getDecorView().getRootView().getHeight();
                        // This bitmap is replaced by the drawing cache a few lines below.
                        coverBitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
                        drawingView = getWindow().getDecorView().getRootView();
                        // Below Android 5.0 the screen is taken from the root view's drawing cache
                        // and sent to WeChat right away.
                        drawingView.setDrawingCacheEnabled(true);
                        drawingView.buildDrawingCache();
                        coverBitmap = drawingView.getDrawingCache();
                        ShareManager2.shareToWeChat(context, shareTitle, liveStatus, shareUrl3, cachePath, shareChannel, DrawableUtils.bitmapToBytes(coverBitmap), shareAuthor, endTime);
                    }
                }
            });
            shareAlertDialog.setCreatePosterEnabled(context.getResources().getBoolean(R.bool.isShowNewsPoster));
            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }
    }

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    @Override
    public void showError(String msg) {
        Logger.debug("living","showError"+msg);
        // Content is hidden and the error layout shown; nothing here switches back.
        layoutLivingContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    public void showPayDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.home_pay_view2, false)
                .cancelable(false).
                        typeface(ReaderApplication.getInstace().getTypeface(),
                                ReaderApplication.getInstace().getTypeface())
                .show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View mPayView = dialog.getCustomView();
        if (null != mPayView) {
            ImageView payIv = (ImageView) mPayView.findViewById(R.id.pay_view_iv);
            EditText amountTv2 = (EditText) mPayView.findViewById(R.id.pay_view_amount_tv2);
            EditText amountTv = (EditText) mPayView.findViewById(R.id.pay_view_amount_tv);
            Double b = Double.parseDouble(payAmount);
            // new BigDecimal(double) rounds the exact binary value, so the default "0.66" shows
            // "0.66" but 1.005 shows "1.00". A payAmount that is not numeric makes parseDouble
            // throw.
            amountTv.setText(""+new BigDecimal(b).setScale(2, BigDecimal.ROUND_HALF_UP));  //2：四舍五入，保留两位小数
            amountTv.setFilters(new InputFilter[]{new InputFilter() {
                //限制输入数字
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    String sourceStr = source.toString();
                    String destStr =  dest.toString();
                    if (TextUtils.isEmpty(sourceStr)){
                        return "";
                    }

                    // Allows digits and dots only, including the empty string. This check runs
                    // only when the field already holds a dot.
                    pattern = Pattern.compile("([0-9]|\\.)*");
                    Matcher matcher = pattern.matcher(source);
                    if (destStr.contains(".")){

                        if(!matcher.matches()){
                            return "";
                        }else {
                            if ("." .equals(source)){
                                return "";
                            }
                        }
                        //大于10000不可以
                        double d = Double.parseDouble(destStr + sourceStr);
                        if (d > 10000){
                            return dest.subSequence(dstart, dend);
                        }

                        int index = destStr.indexOf(".");
                        //有小数点
                        int length = dend - index;//小数位数
                        if (dest.toString()!=null&&dest.toString().length()>0){
                            if (dest.toString().contains(".")){
                                // The split on the dot gives the integer part in ss[0] and the
                                // decimals in the last element. Typing after the dot is refused
                                // once two decimals exist, so "3.14" rejects any further digit
                                // after the dot.
                                String ss[] = dest.toString().split("\\.");
                                if (dstart > dest.toString().indexOf(".")){
                                    if (ss.length > 1) {
                                        String text1 = ss[ss.length - 1];
                                        if (text1.length() >= 2) {
                                            return "";
                                        }
                                    }
                                }else {
                                    if (dend>0){
                                        String text1 = ss[0];
                                        // Rebuilds the integer part with the typed text placed at
                                        // dend-1 and checks it against 10000. For example, dest
                                        // "12.5", dend 2 and source "3" give "1" + "3" + "2" =
                                        // 132.
                                        double b = Double.parseDouble(text1.substring(0,dend-1)+sourceStr+ss[0].substring(dend-1,ss[0].length()));
                                        if (b > 10000){
                                            return "";
                                        }
                                    }
                                }
                            }
                        }

                        if (length > 10){
                            return dest.subSequence(dstart, dend);
                        }

                    }else {
                        //没有小数点
                        if (source.equals(".")  && dest.toString().length()==0){
                            return "0.";
                        }

                        //如果超过10000，不允许再输入
                        if (dest.toString()!=null&&dest.toString().length()>0){
                            double b = Double.parseDouble(dest.toString());
                            if (b > 10000){
                                return "";
                            }
                        }
                        //限制输入小数
                        if (dest.toString().contains(".")) {
                            String ss[] = dest.toString().split("\\.");
                            if (dstart > dest.toString().indexOf(".")) {
                                if (ss.length > 1) {
                                    String text1 = ss[ss.length - 1];
                                    if (text1.length() >= 2) {
                                        return "";
                                    }
                                }
                            }else {
                                if (dest.toString()!=null&&dest.toString().length()>0){
                                    double b = Double.parseDouble(dest.toString());
                                    if (b > 10000){
                                        return dest.subSequence(dstart, dend);
                                    }
                                }
                            }
                        }else {
                            if (source.equals(".")){
                                // A dot may be typed only if at most two characters follow the
                                // cursor, so the result never has more than two decimals. For
                                // example, "12345" with the cursor at 2 leaves 3 characters after
                                // it, so the dot is refused.
                                if (dest.toString().length() - dstart > 2){
                                    return "";
                                }
                            }
                        }
                    }

                    //总计是否大于10位
                    if ((destStr + sourceStr).length() > 10){
                        return dest.subSequence(dstart, dend);
                    }

                    //大于10000不可以
                    double aD = Double.parseDouble(destStr + sourceStr);
                    if (aD > 10000){
                        return dest.subSequence(dstart, dend);
                    }
                    // Returning dest.subSequence(dstart, dend) keeps the edited range unchanged
                    // and rejects the keystroke. For a plain insertion dstart equals dend, so this
                    // returns just the typed text and accepts it.
                    return dest.subSequence(dstart, dend) + sourceStr;
                }
            }});
            ImageView close = (ImageView) mPayView.findViewById(R.id.pay_view_close_iv);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView sureView = (TextView) mPayView.findViewById(R.id.pay_view_sure_tv);
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payAmount = amountTv.getText().toString().trim();
                    if (!StringUtils.isEmpty(payAmount)) {
                        if (payAmount.contains(",")){
                            payAmount.replaceAll("\\,","");
                            // Splitting on commas and joining the pieces removes every comma, so
                            // "1,000" becomes "1000" before it is parsed.
                            String ss[] = payAmount.split("\\,");
                            payAmount = "";
                            for (int i = 0; i < ss.length; i++) {
                                payAmount += ss[i];
                            }
                        }
                        double aD = Double.valueOf(payAmount);
                        if (aD <= 0){
                            ToastUtils.show(context, context.getResources().getString(R.string.pay_no_amount_tip));
                        } else if ((aD > 0) && (aD <= 9999.99)){
                            dialog.dismiss();
                            // Without an account, the user is sent to login with the detail and
                            // redirect flags. The dialog is already dismissed by then.
                            if (getAccountInfo() == null) {
                                Intent intent = new Intent(context, NewLoginActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                        context.getResources().getString(R.string.please_login));
                            }
                        }
                    } else {
                        ToastUtils.show(context, context.getResources().getString(R.string.pay_no_amount_tip));
                    }
                }
            });

            TextView cancelView = (TextView) mPayView.findViewById(R.id.pay_view_cancel_tv);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // When themeGray is 1, saturation 0 turns the icon grey and the texts use the grey
            // colour. Otherwise only the two buttons take the theme colour.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                payIv.setColorFilter(new ColorMatrixColorFilter(cm));
                amountTv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                amountTv2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                cancelView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                sureView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                cancelView.setTextColor(Color.parseColor(themeData.themeColor));
                sureView.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }

        // Returns false for every key, so the dialog's default handling applies. With
        // cancelable(false), Back does not close it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        if (event.getRepeatCount() == 0) {

                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

    }


    private String commentText = "";
    private String payAmount = "0.66";


    /**
     * The application context is cast to ThemeData when the activity is constructed.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    boolean channelHidden = false;
    boolean keepChannelVisible = false;

}
