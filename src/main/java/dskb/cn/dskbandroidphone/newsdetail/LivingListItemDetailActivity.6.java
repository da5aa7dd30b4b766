package dskb.cn.dskbandroidphone.newsdetail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.CommentBaseActivity;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentSubmitPresenter;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.newsdetail.fragments.IntroductionFragment;
import dskb.cn.dskbandroidphone.newsdetail.view.LivingView;
import dskb.cn.dskbandroidphone.pay.PayCommentBean;
import dskb.cn.dskbandroidphone.pay.view.PayCallback;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.i, PayCallback,LivingView {

    @BindView(R.id.see_list_item_detail_comment)
    TextView seeListItemDetailComment;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare; // 分享图标
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.tv_live_top_app_name)
    TextView tvLiveTopAppName;
    @BindView(R.id.tv_live_top_info_status)
    TypefaceTextView tvLiveTopInfoStatus;
    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.zoom_context)
    TextView zoomContext;
    @BindView(R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser; // 头像
    @BindView(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;//背景图片
    @BindView(R.id.img_live_top_icon)
    ImageView ivLiveTopIcon;
    IntroductionFragment introductionFragment;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    View contentView;
    private String commentText = "";
    private ThemeData themeData24 = (ThemeData) ReaderApplication.applicationContext;
    private boolean isHeaderHidden = false;
    private String cachedTitle = "";
    private Bitmap coverBitmap;
    private View drawingView;
    private DetailPagerAdapter pagerAdapter;
    private LayerDrawable selectedBackground;
    private LayerDrawable unselectedBackground;
    private Drawable placeholderDrawable;
    private int themeColor4;
    private int discussClosed;
    private String shareUrl3;
    private String sharePic;
    int errorCode;
    private int closeTheStoryFlag;
    private int playbackState = 0;
    private int channelCount;


    /**
     * Both overrides read fragmentList directly, so positions must stay below its size or get
     * throws IndexOutOfBoundsException.
     */
    private class DetailPagerAdapter extends k {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int e() {
            return fragmentList.size();
        }

        @Override
        public Fragment v(int position) {
            return fragmentList.get(position);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.BoolStringSecondEvent stringEven) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // On API 21 and above this handler returns at once, so the drawing cache and coverBitmap
        // are released only on older devices.
        if (stringEven != null && drawingView != null && coverBitmap != null) {
            drawingView.destroyDrawingCache();
            drawingView.setDrawingCacheEnabled(false);
            if (!coverBitmap.isRecycled()) {
                // coverBitmap is cleared only when it is recycled here; an already recycled bitmap
                // keeps its reference.
                coverBitmap.recycle();
                coverBitmap = null;
            }
            String stringTemp = stringEven.message;
            if (!StringUtils.isEmpty(stringTemp)) {
                ToastUtil.show(activity, stringEven.message);
            }

        }
    }

    @Override
    protected void initData() {
        setProgressVisible(View.VISIBLE);
        // startTime is kept in whole seconds, not milliseconds.
        startTime = System.currentTimeMillis() / 1000;


        int windowWidth = DensityUtils.getScreenWidth(activity);
        ViewGroup.LayoutParams layoutParams = zoomContext.getLayoutParams();
        // zoomContext takes half the screen width, e.g. 540px on a 1080px screen.
        layoutParams.width = windowWidth / 2;
        zoomContext.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutStatus = liveStateText.getLayoutParams();
        // The status text gets whatever is left after 200dp; at density 3 on a 1080px screen that
        // is 1080 - 600 = 480px.
        layoutStatus.width = windowWidth - DensityUtils.dp2px(activity, 200);
        liveStateText.setLayoutParams(layoutStatus);

        int themeGray = themeData24.themeGray;
        // themeGray 1 means gray mode, 0 means the server theme color, and any other value falls
        // back to the bundled theme color.
        if (themeGray == 1) {
            themeColor4 = getResources().getColor(R.color.one_key_grey);
            tvLiveTopInfoStatus.setTextColor(themeColor4);
            GrayFilter.setGray(ivLiveTopIcon);
        } else {
            if (themeGray == 0) {
                // Color.parseColor throws IllegalArgumentException if themeColor is not a valid
                // color string.
                themeColor4 = Color.parseColor(themeData24.themeColor);
                tvLiveTopInfoStatus.setTextColor(themeColor4);
            } else {
                themeColor4 = getResources().getColor(R.color.theme_color);
                tvLiveTopInfoStatus.setTextColor(themeColor4);
            }
        }
        tvLiveTopAppName.setTextColor(themeColor4);
        seeListItemIntroductionBtnLiving.setTextColor(themeColor4);
        seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        tvLiveOrder.setTextColor(DrawableUtils.createColorStateList(getResources().getColor(R.color.text_color_999), themeColor4, themeColor4, themeColor4));


        //样式 底层为主题色，上层白色底部留出2dp
        ShapeDrawable sdLine = new ShapeDrawable();
        sdLine.getPaint().setStyle(Paint.Style.FILL);
        sdLine.getPaint().setColor(themeColor4);

        ShapeDrawable sdNone1 = new ShapeDrawable();
        sdNone1.getPaint().setStyle(Paint.Style.FILL);
        sdNone1.getPaint().setColor(getResources().getColor(R.color.white));

        ShapeDrawable sdLine1 = new ShapeDrawable();
        sdLine1.getPaint().setStyle(Paint.Style.FILL);
        sdLine1.getPaint().setColor(getResources().getColor(R.color.white));

        Drawable[] sda = {sdLine, sdLine1};
        Drawable[] nsda = {sdNone1, sdLine1};
        selectedBackground = new LayerDrawable(sda);
        selectedBackground.setLayerInset(0, 0, 0, 0, 0);
        // The top white layer stops 2dp above the bottom edge, so a 2dp strip of the bottom layer
        // shows through (6px at density 3). That strip is the theme color when selected and white
        // when unselected.
        selectedBackground.setLayerInset(1, 0, 0, 0, DensityUtils.dp2px(activity, 2));
        unselectedBackground = new LayerDrawable(nsda);
        unselectedBackground.setLayerInset(0, 0, 0, 0, 0);
        unselectedBackground.setLayerInset(1, 0, 0, 0, DensityUtils.dp2px(activity, 2));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor4);
        // setCornerRadius takes pixels, so this 36 does not scale with screen density.
        gradientDrawable.setCornerRadius(36);
        btn_startAlert.setBackgroundDrawable(DrawableUtils.createSelector(activity, gradientDrawable,
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray)));
        EventBus.c().q(this);
        // The presenter is created before loadLivingInfo runs at the end of this method, so
        // callbacks from that load can use it.
        commitCommentPresenterIml= new CommentSubmitPresenter(this,this);
        seeListItemDetailHeader.setVisibility(View.GONE);
        ratio_framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isHeaderHidden) {
                    if (channelCount == 0 || channelCount == 1 ){

                    }else {
                        isHeaderHidden = false;
                    }
                } else {
                    isHeaderHidden = true;
                }
                return false;
            }
        });


        String bitPath = AppPaths.baseDir + "/bitmap_md31.png";
        // The cached placeholder file is used only when a placeholder image is configured and the
        // file exists. Otherwise the bundled holder_31 is used.
        if (themeData24 != null && !StringUtils.isEmpty(themeData24.placeholderImg) && new File(bitPath).exists()) {
            placeholderDrawable = new BitmapDrawable(DrawableUtils.loadBitmap(bitPath));
        } else {
            placeholderDrawable = activity.getResources().getDrawable(R.drawable.holder_31);
        }

        loadLivingInfo();
    }

    @Override
    public void getArticalPayUserListView(PayCommentBean payCommentBean) {
        if (payCommentBean != null) {
            List<PayCommentBean.ListBean> listBean = payCommentBean.getList();
            // The avatar row is shown only for a successful response with at least one entry. A
            // null bean, an empty list or a failure hides it.
            if (listBean != null && listBean.size() > 0 && payCommentBean.isSuccess()) {
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                PayCommentBean.ListBean listBean1 = payCommentBean.getList().get(0);
                // cachedTitle holds the face URL of the first entry only.
                cachedTitle = listBean1.getFaceUrl();
                Glide.w(activity).u(cachedTitle).c()
                        .W(R.drawable.sub_normal_icon11).g(com.bumptech.glide.load.engine.h.a).A0(seeListItemDetailIvUser);
                if (themeData24.themeGray == 1) {
                    GrayFilter.setGray(imgRefreshBg);
                }

            } else seeListItemDetailLayUser.setVisibility(View.GONE);
        } else
            seeListItemDetailLayUser.setVisibility(View.GONE);
    }

    @Override
    public void getArticle(HashMap stringListHashMap) {
        // Every flag is read with toString and Integer.valueOf, so a value that is not numeric
        // throws NumberFormatException. A missing key keeps the field's previous value, which
        // starts at 0.
        if (stringListHashMap.get("shareClosed") != null) {
            errorCode = Integer.valueOf(stringListHashMap.get("shareClosed").toString());
        }


        if (stringListHashMap.get("liveShowOrder") != null) {
            playbackState = Integer.valueOf(stringListHashMap.get("liveShowOrder").toString());
        }

        if (stringListHashMap.get("closeTheStory") != null) {
            closeTheStoryFlag = Integer.valueOf(stringListHashMap.get("closeTheStory").toString());

        }

        if (stringListHashMap.get("discussClosed") != null) {
            discussClosed = Integer.valueOf(stringListHashMap.get("discussClosed").toString());
        }
        if (stringListHashMap.get("sharePic") != null) {
            sharePic = stringListHashMap.get("sharePic").toString();
        }
        // The share icon is only ever hidden here; a later call with shareClosed 0 does not show
        // it again.
        if (errorCode == 1) {
            seeListItemDetailShare.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the comment entry's space in the footer so the other footer items do not
        // shift.
        seeListItemDetailComment.setVisibility(discussClosed == 1 ? View.INVISIBLE : View.VISIBLE);
        // 分享和评论都关闭时隐藏底栏
        if (discussClosed == 1 && errorCode == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }


        // The adapter is created and attached only once; later calls refresh the existing one, so
        // fragmentList must already hold the new pages.
        if (pagerAdapter == null) {
            // A limit of 2 keeps up to two pages on each side of the current one alive.
            viewpagerDetailFragmentContent.setOffscreenPageLimit(2);
            viewpagerDetailFragmentContent.c(this);
            pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
            viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.l();
        }
        // introductionFragment may not exist yet on the first call; its content is then loaded
        // only on a later call.
        if (introductionFragment != null) {
            introductionFragment.loadContent(commentText);
        }
    }

}
