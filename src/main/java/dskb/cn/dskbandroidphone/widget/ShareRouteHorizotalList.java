/*
 * Renders a horizontal row of share targets, one column per ShareRouteBean with its title and a
 * Glide-loaded icon, and turns a tap on a column into a share action. A tap must pass
 * privacy-consent and SDK-initialization gates on the hosting BaseActivity. It then needs a
 * non-empty userId and authCode, and finally the route title is matched to poster generation, a
 * clipboard copy or a ShareSDK platform share through ShareManager. The two data constructors
 * store the share context and call initView last; the two AttributeSet constructors never call
 * initView, so they build no row. Usage events go to StatPresenter only when the isOpenForce
 * boolean resource is true.
 */
package dskb.cn.dskbandroidphone.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.ShareRouteBean;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShareRouteHorizotalList extends LinearLayout {
    /**
     * Cache that getAccountInfo reads the "login" JSON from; it is fetched with the application
     * context, not the constructor's context.
     */
    private CacheManager dataCache;
    private LinearLayout homeLay;
    /**
     * Holds one inflated column per share route, laid out horizontally by initView.
     */
    private LinearLayout contextLay;
    /**
     * ShareManager fetched with the application context; setShareContent is called on it before
     * every matched or unmatched route, so its content reflects the latest tap.
     */
    private ShareManager shareHelper;
    /**
     * userId and authCode must both be non-null and non-empty, or a tap stops after the consent
     * gates and nothing is shared, copied or generated.
     */
    private String userId;
    private String newsId;
    private List<ShareRouteBean> shareRoutes;
    Activity activity;
    Context context;
    Dialog dialog;
    /**
     * -1 marks the default share: copy-link then uses the route's own URL instead of a detailsvd
     * URL. The value is also passed to buildShareUrl for every platform share.
     */
    int shareType;
    /**
     * Stays 0 unless the long constructor sets it; used in the detailsvd URL, in buildShareUrl and
     * in the copy-link tracking call.
     */
    int index;
    /**
     * Message text for platform shares and the first line of the copied text.
     */
    private String shareText;
    private String authCode;
    private String postId;
    /**
     * While this stays 1, initView leaves homeLay's padding alone; any other value gives it 4dp of
     * bottom padding.
     */
    private int mode = 1;
    /**
     * The application object cast to ThemeData; its themeGray flag decides whether icons are
     * grayed when initView runs.
     */
    private ThemeData themeData;

    /**
     * Short form: shareType stays -1 and index 0, so copy-link uses each route's URL. The share
     * text is the share_left_text, app_name and share_right_text resources joined with no
     * separators. initView runs last because it reads shareRoutes and the other fields.
     */
    public ShareRouteHorizotalList(String postId, Dialog dialog, Activity activity, Context context, List<ShareRouteBean> shareRoutes, String userId, String authCode, String newsId) {
        super(context);
        this.dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.shareType = -1;
        this.postId = postId;
        this.dialog = dialog;
        this.activity = activity;
        this.context = context;
        this.shareRoutes = shareRoutes;
        this.userId = userId;
        this.authCode = authCode;
        this.newsId = newsId;
        this.shareText = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        initView();
    }

    /**
     * Long form: adds shareType, index and a caller-supplied share text. An empty shareText falls
     * back to the same joined default as the short form.
     */
    public ShareRouteHorizotalList(String postId, Dialog dialog, Activity activity, Context context, List<ShareRouteBean> shareRoutes, String userId, String authCode, String newsId, int shareType, int index, String shareText) {
        super(context);
        this.dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        // This -1 is replaced by the shareType argument a few lines on, so the caller's value
        // wins.
        this.shareType = -1;
        this.postId = postId;
        this.dialog = dialog;
        this.activity = activity;
        this.context = context;
        this.shareRoutes = shareRoutes;
        this.userId = userId;
        this.authCode = authCode;
        this.newsId = newsId;
        this.shareType = shareType;
        this.index = index;
        if (!StringUtils.isEmpty(shareText)) {
            this.shareText = shareText;
        } else {
            this.shareText = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        }
        initView();
    }

    /**
     * Returns null when the "login" entry is missing, blank after trimming, or
     * Account.objectFromData yields null for it; otherwise returns the parsed Account. The cache
     * is read again on every call.
     */
    public Account getAccountInfo() {
        Account accountFromData;
        String loginJson = this.dataCache.getAsString("login");
        if (loginJson == null || loginJson.trim().equals("") || (accountFromData = Account.objectFromData(loginJson)) == null) {
            return null;
        }
        return accountFromData;
    }

    /**
     * Replaces the share dialog with a PosterAlertDialog and starts downloading the poster image
     * to a file. The URL takes the "sid" common header and postId. The file name is "posterPage",
     * a yyyyMMdd_HHmmss timestamp and ".png", so two taps within the same second get the same
     * name. ShareRoutePosterCallback receives this view, the dialog, the name and the URL.
     */
    private void showPosterDialog() {
        if (dialog != null) {
            // Dismissed first so only the poster dialog stays on screen; a null dialog is skipped.
            dialog.dismiss();
        }
        PosterAlertDialog posterAlertDialog = new PosterAlertDialog(this.context, this.activity, 2);
        posterAlertDialog.show();
        String sharePosterUrl = ApiUrls.sharePosterUrl(ApiUrls.getCommonHeaders().get("sid"), this.postId, "1", "", "", "");
        String posterFileName = "posterPage" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".png";
        RequestManager.getInstance().downloadToPath(sharePosterUrl, posterFileName, new ShareRoutePosterCallback(this, posterAlertDialog, posterFileName, sharePosterUrl));
    }

    /**
     * Created lazily on the first reported tap, then reused for every later tap on any route.
     */
    StatPresenter statPresenter;

    /**
     * Inflates the header, adds it to this view and fills contextLay with one clickable column per
     * route. A null or empty route list returns early and leaves the header with an empty row.
     */
    private void initView() {
        View headerView = LayoutInflater.from(this.context).inflate(R.layout.video_list_sihare_item, null);
        this.shareHelper = ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext());
        this.homeLay = headerView.findViewById(R.id.video_share_item_home_lay);
        this.contextLay = headerView.findViewById(R.id.video_share_context_lay);
        if (this.mode != 1) {
            this.homeLay.setPadding(0, 0, 0, DensityUtils.dp2px(this.context, 4.0f));
        }
        addView(headerView);
        this.contextLay.setOrientation(LinearLayout.HORIZONTAL);
        if (this.shareRoutes == null || this.shareRoutes.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.shareRoutes.size(); i++) {
            // Each column is added to contextLay in list order, before its child views are looked
            // up.
            View columnView = View.inflate(this.context, R.layout.video_list_share_col_item, null);
            this.contextLay.addView(columnView);
            CircleImageView circleImageView = columnView.findViewById(R.id.share_col_item_iv);
            TextView textView = columnView.findViewById(R.id.share_col_item_name_iv);

            LinearLayout linearLayout = columnView.findViewById(R.id.share_col_item_lay);
            LinearLayout linearLayout2 = columnView.findViewById(R.id.shape_col_item_home_lay);

            // A missing or empty title shows as blank text; such a route also matches no action
            // when tapped.
            textView.setText(!StringUtils.isEmpty(this.shareRoutes.get(i).getShareRouteTitle()) ? this.shareRoutes.get(i).getShareRouteTitle() : "");
            // RESOURCE keeps only the decoded, transformed image in Glide's disk cache, not the
            // source data.
            Glide.with(this.context).load(this.shareRoutes.get(i).getShareRouteImg()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(circleImageView);
            // Checked once while building, so a later change of themeGray does not regray icons
            // already shown.
            if (this.themeData.themeGray == 1) {
                GrayFilter.applyGray(circleImageView);
            }
            // Final copy of i for the listener; the route is looked up by this position at tap
            // time rather than held as an object.
            final int position = i;
            linearLayout.setOnClickListener(new View.OnClickListener() {

                // Privacy-dialog callback: on decline it clears the activity's
                // materialPrivacyDialog; on agree it changes nothing. The tap that opened the
                // dialog is not replayed in either case.
                class PrivacyDialogListener implements BaseActivity.OnPrivacyClickListener {
                    PrivacyDialogListener() {
                    }

                    @Override
                    public void onPrivacyClick(boolean isAgree) {
                        if (isAgree) {
                            return;
                        }
                        ((BaseActivity) ShareRouteHorizotalList.this.activity).materialPrivacyDialog = null;
                    }
                }

                @Override
                public void onClick(View view) {
                    // Sharing needs privacy consent and an initialized SDK first
                    if (ReaderApplication.getInstace().isAgreePrivacy || ReaderApplication.getInstace().isInitedSDK) {
                        // Consent given but SDK not started: initialize it, check the phone-state
                        // permission and end the tap, so the user must tap again to share. With
                        // neither flag set, the else branch shows the privacy dialog and ends the
                        // tap. An initialized SDK lets the tap through even without the consent
                        // flag. A null or non-BaseActivity host skips whichever gate applies, and
                        // the tap goes on to share.
                        if (ReaderApplication.getInstace().isAgreePrivacy && !ReaderApplication.getInstace().isInitedSDK && ShareRouteHorizotalList.this.activity != null && (ShareRouteHorizotalList.this.activity instanceof BaseActivity)) {
                            ((BaseActivity) ShareRouteHorizotalList.this.activity).initSDKMethod();
                            ((BaseActivity) ShareRouteHorizotalList.this.activity).checkReadPhoneStatusPermissions();
                            return;
                        }
                    } else if (ShareRouteHorizotalList.this.activity != null && (ShareRouteHorizotalList.this.activity instanceof BaseActivity)) {
                        ((BaseActivity) ShareRouteHorizotalList.this.activity).showPrivacyDialog();
                        ((BaseActivity) ShareRouteHorizotalList.this.activity).setmOnPrivacyClickListener(new PrivacyDialogListener());
                        return;
                    }
                    // Reached when the SDK is initialized, or when a gate was skipped because the
                    // host is not a BaseActivity.
                    ShareRouteBean shareRouteBean = (ShareRouteBean) ShareRouteHorizotalList.this.shareRoutes.get(position);
                    Logger.debug("itemLay", "点击了谁：" + shareRouteBean.getShareRouteTitle());
                    // A user without a userId or authCode gets no feedback: the tap just ends, for
                    // every route type including poster and copy-link.
                    if (ShareRouteHorizotalList.this.userId == null || ShareRouteHorizotalList.this.userId.equals("") || ShareRouteHorizotalList.this.authCode == null || ShareRouteHorizotalList.this.authCode.equals("")) {
                        return;
                    }
                    // Runs before the title is matched, so even an unmatched title updates the
                    // share content. A null newsId is passed as the text "null".
                    ShareRouteHorizotalList.this.shareHelper.setShareContent(ShareRouteHorizotalList.this.userId, "" + ShareRouteHorizotalList.this.newsId, "0", "3");
                    String shareRouteTitle = shareRouteBean.getShareRouteTitle();
                    // 65535 matches no case of the second switch, so an unmatched title ends in
                    // its default branch and returns.
                    char c = 65535;
                    // Stays empty for every platform share; the picture comes from the route's
                    // getPic1.
                    String imagePath = "";
                    // A null title is matched as an empty string and does nothing. Matching is
                    // exact, so a title that differs only in
                    // whitespace falls to the default case and does nothing.
                    switch (shareRouteTitle == null ? "" : shareRouteTitle) {
                        case "生成海报":
                            c = 0;
                            break;
                        case "短信":
                            c = 1;
                            break;
                        case "复制链接":
                            c = 2;
                            break;
                        case "微信朋友圈":
                            c = 3;
                            break;
                        case "微信好友":
                            c = 4;
                            break;
                        case "新浪微博":
                            c = 5;
                            break;
                        case "QQ空间":
                            c = 6;
                            break;
                        case "QQ":
                            c = 7;
                            break;
                        case "邮件":
                            c = 8;
                            break;
                        default:
                            break;
                    }
                    switch (c) {
                        case 0:
                            // The poster dialog owns the rest of this route. Download success or
                            // failure is handled by ShareRoutePosterCallback.
                            ShareRouteHorizotalList.this.showPosterDialog();
                            // Reporting is checked per tap against the isOpenForce boolean
                            // resource. The JSON is built by string concatenation; for example,
                            // newsId "123" gives {"news_id":"123","share_platform":"生成海报"}.
                            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                                if (ShareRouteHorizotalList.this.statPresenter == null) {
                                    ShareRouteHorizotalList.this.statPresenter = new StatPresenter();
                                }
                                ShareRouteHorizotalList.this.statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + ShareRouteHorizotalList.this.newsId + "\",\"share_platform\":\"生成海报\"}");
                                return;
                            }
                            return;
                        case 1:
                            // newsId must be a decimal int, for example "123" becomes 123. A null,
                            // empty or non-numeric value throws NumberFormatException, and the
                            // share is not started. The same parse repeats in every platform case.
                            // Every platform case follows this pattern and differs only in the
                            // ShareSDK platform name and the tracked label. The share URL comes
                            // from buildShareUrl with shareType and index, not from the route's
                            // own URL.
                            ShareRouteHorizotalList.this.shareHelper.shareToPlatform(ShareRouteHorizotalList.this.shareText, ShareRouteHorizotalList.this.userId, imagePath, shareRouteBean.getPic1(), ShareRouteHorizotalList.this.shareHelper.buildShareUrl(Integer.valueOf(ShareRouteHorizotalList.this.newsId).intValue(), ShareRouteHorizotalList.this.context, ShareRouteHorizotalList.this.shareType, ShareRouteHorizotalList.this.index), ShareSDK.getPlatform(ShortMessage.NAME));
                            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                                if (ShareRouteHorizotalList.this.statPresenter == null) {
                                    ShareRouteHorizotalList.this.statPresenter = new StatPresenter();
                                }
                                ShareRouteHorizotalList.this.statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + ShareRouteHorizotalList.this.newsId + "\",\"share_platform\":\"短信\"}");
                                return;
                            }
                            return;
                        case 2:
                            // With shareType -1 the route's own URL is copied. Otherwise the URL
                            // is built from the server base URL; for example, postId "88" and
                            // index 2 give base + "/detailsvd/88_2_" + the post_sid string +
                            // ".html".
                            String url = ShareRouteHorizotalList.this.shareType == -1 ? shareRouteBean.getUrl() : ServerConfig.getInstance().getBaseUrl() + "/detailsvd/" + ShareRouteHorizotalList.this.postId + "_" + ShareRouteHorizotalList.this.index + "_" + ShareRouteHorizotalList.this.context.getResources().getString(R.string.post_sid) + ".html";
                            // The copied text is the share text, a newline, then the URL; the clip
                            // label is the app name.
                            String clipText = ShareRouteHorizotalList.this.shareText + "\n" + url;
                            ((ClipboardManager) ShareRouteHorizotalList.this.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(ShareRouteHorizotalList.this.context.getString(R.string.app_name), clipText));
                            // Copy-link is reported through EventTracker regardless of
                            // isOpenForce. No reportEvent call is made for this route.
                            EventTracker.getInstance(ReaderApplication.getInstace()).trackCopyLink("" + ShareRouteHorizotalList.this.postId, "" + ShareRouteHorizotalList.this.index, "", ShareRouteHorizotalList.this.userId, url);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                            return;
                        case 3:
                            ShareRouteHorizotalList.this.shareHelper.shareToPlatform(ShareRouteHorizotalList.this.shareText, ShareRouteHorizotalList.this.userId, imagePath, shareRouteBean.getPic1(), ShareRouteHorizotalList.this.shareHelper.buildShareUrl(Integer.valueOf(ShareRouteHorizotalList.this.newsId).intValue(), ShareRouteHorizotalList.this.context, ShareRouteHorizotalList.this.shareType, ShareRouteHorizotalList.this.index), ShareSDK.getPlatform(WechatMoments.NAME));
                            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                                if (ShareRouteHorizotalList.this.statPresenter == null) {
                                    ShareRouteHorizotalList.this.statPresenter = new StatPresenter();
                                }
                                ShareRouteHorizotalList.this.statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + ShareRouteHorizotalList.this.newsId + "\",\"share_platform\":\"微信朋友圈\"}");
                                return;
                            }
                            return;
                        case 4:
                            ShareRouteHorizotalList.this.shareHelper.shareToPlatform(ShareRouteHorizotalList.this.shareText, ShareRouteHorizotalList.this.userId, imagePath, shareRouteBean.getPic1(), ShareRouteHorizotalList.this.shareHelper.buildShareUrl(Integer.valueOf(ShareRouteHorizotalList.this.newsId).intValue(), ShareRouteHorizotalList.this.context, ShareRouteHorizotalList.this.shareType, ShareRouteHorizotalList.this.index), ShareSDK.getPlatform(Wechat.NAME));
                            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                                if (ShareRouteHorizotalList.this.statPresenter == null) {
                                    ShareRouteHorizotalList.this.statPresenter = new StatPresenter();
                                }
                                ShareRouteHorizotalList.this.statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + ShareRouteHorizotalList.this.newsId + "\",\"share_platform\":\"微信好友\"}");
                                return;
                            }
                            return;
                        case 5:
                            ShareRouteHorizotalList.this.shareHelper.shareToPlatform(ShareRouteHorizotalList.this.shareText, ShareRouteHorizotalList.this.userId, imagePath, shareRouteBean.getPic1(), ShareRouteHorizotalList.this.shareHelper.buildShareUrl(Integer.valueOf(ShareRouteHorizotalList.this.newsId).intValue(), ShareRouteHorizotalList.this.context, ShareRouteHorizotalList.this.shareType, ShareRouteHorizotalList.this.index), ShareSDK.getPlatform(SinaWeibo.NAME));
                            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                                if (ShareRouteHorizotalList.this.statPresenter == null) {
                                    ShareRouteHorizotalList.this.statPresenter = new StatPresenter();
                                }
                                ShareRouteHorizotalList.this.statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + ShareRouteHorizotalList.this.newsId + "\",\"share_platform\":\"新浪微博\"}");
                                return;
                            }
                            return;
                        case 6:
                            ShareRouteHorizotalList.this.shareHelper.shareToPlatform(ShareRouteHorizotalList.this.shareText, ShareRouteHorizotalList.this.userId, imagePath, shareRouteBean.getPic1(), ShareRouteHorizotalList.this.shareHelper.buildShareUrl(Integer.valueOf(ShareRouteHorizotalList.this.newsId).intValue(), ShareRouteHorizotalList.this.context, ShareRouteHorizotalList.this.shareType, ShareRouteHorizotalList.this.index), ShareSDK.getPlatform(QZone.NAME));
                            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                                if (ShareRouteHorizotalList.this.statPresenter == null) {
                                    ShareRouteHorizotalList.this.statPresenter = new StatPresenter();
                                }
                                ShareRouteHorizotalList.this.statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + ShareRouteHorizotalList.this.newsId + "\",\"share_platform\":\"QQ空间\"}");
                                return;
                            }
                            return;
                        case 7:
                            ShareRouteHorizotalList.this.shareHelper.shareToPlatform(ShareRouteHorizotalList.this.shareText, ShareRouteHorizotalList.this.userId, imagePath, shareRouteBean.getPic1(), ShareRouteHorizotalList.this.shareHelper.buildShareUrl(Integer.valueOf(ShareRouteHorizotalList.this.newsId).intValue(), ShareRouteHorizotalList.this.context, ShareRouteHorizotalList.this.shareType, ShareRouteHorizotalList.this.index), ShareSDK.getPlatform(QQ.NAME));
                            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                                if (ShareRouteHorizotalList.this.statPresenter == null) {
                                    ShareRouteHorizotalList.this.statPresenter = new StatPresenter();
                                }
                                ShareRouteHorizotalList.this.statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + ShareRouteHorizotalList.this.newsId + "\",\"share_platform\":\"QQ\"}");
                                return;
                            }
                            return;
                        case 8:
                            ShareRouteHorizotalList.this.shareHelper.shareToPlatform(ShareRouteHorizotalList.this.shareText, ShareRouteHorizotalList.this.userId, imagePath, shareRouteBean.getPic1(), ShareRouteHorizotalList.this.shareHelper.buildShareUrl(Integer.valueOf(ShareRouteHorizotalList.this.newsId).intValue(), ShareRouteHorizotalList.this.context, ShareRouteHorizotalList.this.shareType, ShareRouteHorizotalList.this.index), ShareSDK.getPlatform(Email.NAME));
                            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                                if (ShareRouteHorizotalList.this.statPresenter == null) {
                                    ShareRouteHorizotalList.this.statPresenter = new StatPresenter();
                                }
                                ShareRouteHorizotalList.this.statPresenter.reportEvent("news_share_click", "{\"news_id\":\"" + ShareRouteHorizotalList.this.newsId + "\",\"share_platform\":\"邮件\"}");
                                return;
                            }
                            return;
                        // Unmatched titles return here without sharing or reporting, after
                        // setShareContent has already run.
                        default:
                            return;
                    }
                }
            });
        }
    }

    /**
     * Layout-inflation constructor: sets only the cache, theme and default shareType and never
     * calls initView. The row stays empty, and shareRoutes, the ids and shareText stay null.
     */
    public ShareRouteHorizotalList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.shareType = -1;
    }

    /**
     * Same as the two-argument form plus a default style attribute; initView is not called here
     * either.
     */
    public ShareRouteHorizotalList(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.shareType = -1;
    }
}
