/*
 * Shows a swipeable image gallery for one news item, with a bottom bar for comments, collecting,
 * praising, sharing and saving the current picture. Images reach the pager either from the server,
 * through ArticleDetailPresenter calling back getImageViewData and getArticleStatCount, or from a
 * list carried by a sticky NewsDetailEvent. That list is converted in initData and paged by
 * ImagePagerAdapter, one ImageViewerFragment per entry of the shared images list. initData
 * branches on fromType, which getNewDetailImgData sets from the sticky event once initViews has
 * registered with EventBus. Praise and collect buttons follow server counts for logged-in users
 * and local PriseModel/CollectModel records otherwise.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ToastUtil;
import android.webkit.WebView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.PermissionActivity;
import dskb.cn.dskbandroidphone.bean.AdvBean;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.comment.ui.CommentActivity;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.ReadStatusHelper;
import dskb.cn.dskbandroidphone.common.TimeHelper;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.presenter2.ArticleDetailPresenter;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.bean.ImageViewDetailResponse;
import dskb.cn.dskbandroidphone.newsdetail.bean.NewsDetailResponse;
import dskb.cn.dskbandroidphone.newsdetail.view.ArticleView;
import dskb.cn.dskbandroidphone.newsdetail.fragments.ImageViewerFragment;
import dskb.cn.dskbandroidphone.newsdetail.model.CollectModel;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.newsdetail.model.NewsDetailEvent;
import dskb.cn.dskbandroidphone.newsdetail.model.PriseModel;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.MediaScanUtil;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.ImageViewPager;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ImageViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ArticleView {

    private String TAG = "ImageViewActivity";

    /**
     * Placeholder views that fill the gaps left in the bottom bar when share and/or praise are
     * hidden; getImageViewData shows one or both of them depending on how many of those buttons it
     * hid.
     */
    @BindView(R.id.blank_view1)
    View blank_view1;

    @BindView(R.id.blank_view2)
    View blank_view2;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    /**
     * Layout shown only while the header and bottom bars are hidden by setButtonBarInvisible, and
     * hidden again whenever data finishes loading.
     */
    @BindView(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;

    /**
     * Page indicator views: tvPageHeade holds "current/total", tvPageHeaderSingle holds the
     * "current/" part and tvPageHeaderSum the total, all rewritten on setup and on every page
     * selection.
     */
    @BindView(R.id.tv_page_header)
    TypefaceTextView tvPageHeade;
    @BindView(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    @BindView(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    /**
     * Recreated on every setupImagePager and setupImagePagerFromList call, so the pager always
     * rebinds to the current contents of images.
     */
    private ImagePagerAdapter pagerAdapter;

    //底部
    @BindView(R.id.tv_img_detail_title)
    TypefaceTextView tvImgDetailTitle;
    /**
     * Small label shown only for advertisement pages, holding the ad's subscript text; its color
     * is the theme color resolved in initViews.
     */
    @BindView(R.id.tv_img_detail_title_ad)
    TextView tvImgDetailTitleAd;
    @BindView(R.id.tv_img_detail_content)
    TypefaceTextView tvImgDetailContent;
    /**
     * Tracks whether header and bottom bars are currently shown; starts true to match the initial
     * layout and is flipped on each non-ad image tap.
     */
    boolean buttonBarVisible = true;
    @BindView(R.id.image_viewpager)
    ImageViewPager imageViewpager;

    /**
     * The list the pager pages over, read live by ImagePagerAdapter.getCount and getItem. It is
     * filled from imageItems in initData, or replaced by the server's image list (plus at most one
     * ad entry) in getImageViewData.
     */
    private ArrayList<ImageViewDetailResponse.ImagesEntity> images = new ArrayList<>();
    // 网络请求接口
    private Call apiCall;

    @BindView(R.id.lldetail_back)
    LinearLayout llDetailBack;

    /**
     * Column name passed along with tracking calls, comment screens and the share dialog; set from
     * the column_id intent bundle's columnFullName extra.
     */
    public String columnFullName = "";
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownload;

    @BindView(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @BindView(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;
    private String collectIconUrl = "";

    @BindView(R.id.img_detail_praise)
    ImageButton imgDetailPraise;
    @BindView(R.id.img_detail_praise_cancle)
    ImageButton imgDetailPraiseCancle;
    /**
     * Guards praise(): once true, further praise taps only show the already-praised toast. Set
     * from the stat count, from PriseModel records, or from savePrise's return value.
     */
    private boolean isPraised = false;
    @BindView(R.id.tv_detail_praise_num)
    TypefaceTextView tvDetailPraiseNum;
    @BindView(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @BindView(R.id.content_botom)
    LinearLayout contentBotom;
    @BindView(R.id.ll_detail_bottom)
    LinearLayout llDetailBottom;
    @BindView(R.id.img_btn_comment_publish)
    ImageButton imgBtnCommentPublish;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;

    /**
     * Screen capture taken in shareShow when the isShowWxMinProgram flag is set; released by
     * distroyWxBitmap, which shareShow also calls before capturing again.
     */
    private View shareView;
    private Bitmap shareBitmap;

    @BindView(R.id.text_image_scrollview)
    ScrollView textImageScrollview;
    @BindView(R.id.layout_error)
    View layoutError;

    @BindView(R.id.iv_error)
    ImageView errorIv;

    /**
     * Rebuilt on every bar toggle by initSlideAnimations; all four translate by one full view
     * height over 300 ms.
     */
    private Animation slideInFromTop;
    private Animation slideOutToTop;
    private Animation slideInFromBottom;
    private Animation slideOutToBottom;

    /**
     * Null until the server returns a non-empty image list; while null, titles fall back to title
     * from the sticky event and shareShow does nothing.
     */
    private ImageViewDetailResponse detailResponse;
    /**
     * newsId comes from the intent extras, may be overridden by a numeric magic_window_id extra,
     * and is overridden again by the sticky NewsDetailEvent if one arrives.
     */
    private int newsId, columnId, parentColumnId;
    private String title, newsAbstract, newsTitle, currentImageUrl, contentUrl, fullNodeName, sharePic;
    /**
     * Image list handed over by the sticky event; initData converts it into images entries
     * whenever fromType is not "from_event".
     */
    private ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageItems;
    /**
     * Praise count shown next to the praise button; starts from the countPraise extra, is replaced
     * by the server stat count, and is incremented locally on the praise failure path.
     */
    private int countPraise;

    /**
     * Flags from the server or extras where 1 means the feature is closed: discussClosed hides
     * commenting, shareClosed hides share and thumbsClosed hides praise.
     */
    private int discussClosed = 0, shareClosed, thumbsClosed;
    /**
     * Page to open first, taken from the sticky event; getImageViewData falls back to page 0 when
     * it is past the end of the list.
     */
    private int initialPosition = 0;
    private int commentCount = 0;
    /**
     * Counts onPageScrolled callbacks received while the last page is in view; reset to 0 on
     * resume, on new data and after each pager setup.
     */
    private int swipeCount;
    /**
     * Last position reported by onPageScrolled, used by setButtonBarInvisible to decide whether
     * the tapped page is an advertisement.
     */
    private int currentPosition = 0;//当前页面位置
    /**
     * Decides how initData loads: "from_activity" (the default) fetches detail and stat counts,
     * "from_event" fetches detail only, and any other value skips the fetch and uses imageItems.
     */
    private String fromType = "from_activity";
    /**
     * When true, both the back control and the hardware back key close the screen through
     * fromGetuiFinish instead of finish.
     */
    boolean fromGetui;

    StatPresenter analyticsPresenter;
    /**
     * Open time in whole seconds, set in initViews and used by onDestroy to report the viewing
     * duration.
     */
    long startTime;

    /**
     * Color used for tinting icons and counts, resolved once in initViews from the gray flag, the
     * configured theme color or the default theme color resource.
     */
    private int themeColorInt;
    /**
     * The application object doubles as the theme holder, so this cast requires
     * ReaderApplication.applicationContext to be a ThemeData.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @BindView(R.id.share_parent_layout)
    LinearLayout share_parent_layout;

    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.tuji);
    }

    /**
     * The built-in toolbar is hidden; navigation back goes through the layout's own lldetail_back
     * control handled in onClick.
     */
    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    /**
     * Network changes and the left/right move hooks below are deliberately left without behavior
     * on this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Reads the launch extras into fields; missing int extras read as 0 and missing strings as
     * null, except COLLECT_ICON and share_pic, which default to empty strings.
     */
    @Override
    protected void handleIntentExtras(Bundle extras) {
        if (extras != null) {
            columnId = extras.getInt("column_id");
            newsId = extras.getInt("news_id");
            newsTitle = extras.getString("news_title");
            newsAbstract = extras.getString("news_abstract");
            fullNodeName = extras.getString("fullNodeName");
            parentColumnId = extras.getInt("theParentColumnId");
            countPraise = extras.getInt("countPraise");
            contentUrl = extras.getString("contentUrl");
            discussClosed = extras.getInt("discussClosed");
            commentCount = extras.getInt("countComment");
            columnFullName = extras.getString("columnFullName");
            collectIconUrl = extras.getString("COLLECT_ICON","");
            fromGetui = extras.getBoolean("isFromGeTui", false);
            sharePic = extras.getString("share_pic","");
        }
        // A fresh screen starts with no swipes counted on the last page.
        swipeCount = 0;

        // 处理魔窗打开的文章详情页的newsid
        Intent intent = getIntent();
        // A magic_window_id extra that is non-empty and not the literal "null" replaces newsId; a
        // non-numeric value throws NumberFormatException, which is caught and printed so newsId
        // keeps its extras value.
        try {
            String magicWindowId = intent.getStringExtra("magic_window_id");
            if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                newsId = Integer.parseInt(magicWindowId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.image_view_activity;
    }

    @Override
    protected void initViews() {
        // Registering here is what delivers the sticky NewsDetailEvent to getNewDetailImgData,
        // setting fromType, imageItems and initialPosition for initData. onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Stored in seconds so that onDestroy can subtract and report a duration in seconds.
        startTime = System.currentTimeMillis() / 1000;
        detailPresenter = new ArticleDetailPresenter(this);

        // Copies the configured theme color into the shared theme holder when present; any
        // exception along the config chain is caught, leaving the previous theme color in place.
        try {
            String themeColor = readApp.configresponse.theme.themeColor;//主题颜色
            if (themeColor != null){
                themeData.themeColor = themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gray mode (1) uses the grey resource, mode 0 parses the stored theme color string, and
        // any other value uses the theme_color resource.
        if (themeData.themeGray == 1) {//灰色
            themeColorInt = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorInt = Color.parseColor(themeData.themeColor);
        } else {
            themeColorInt = getResources().getColor(R.color.theme_color);

        }
        commentNumTV.setTextColor(themeColorInt);
        tvDetailPraiseNum.setTextColor(themeColorInt);

        // 设置底部按钮颜色
        Bitmap b = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        // The icon is converted to a bitmap and tinted; the selector gets the untinted drawable in
        // its first slot and the tinted copy in the three remaining slots. The share icon below is
        // built the same way.
        b = DrawableUtils.tintBitmap(b, themeColorInt);
        BitmapDrawable mBitmapDrawable =new BitmapDrawable(b);
        imgBtnCommentPublish.setBackgroundDrawable(DrawableUtils.newSelector(activity,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                mBitmapDrawable, mBitmapDrawable, mBitmapDrawable));


        b = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        b = DrawableUtils.tintBitmap(b, themeColorInt);
        mBitmapDrawable =new BitmapDrawable(b);
        imgBtnDetailShare.setBackgroundDrawable(DrawableUtils.newSelector(activity,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                mBitmapDrawable, mBitmapDrawable, mBitmapDrawable));

        tvImgDetailTitleAd.setTextColor(themeColorInt);
    }

    /**
     * 释放微信分享截图
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.BoolStringSecondEvent event) {
        // Runs on the main thread for posted events and is also called directly by shareShow with
        // an empty message. It acts only when a capture exists: it drops the view's drawing cache,
        // recycles the bitmap if not yet recycled, and shows a toast only for a non-empty message.
        if (event != null) {
            // 释放图片
            if (shareView != null && shareBitmap != null) {
                // 关闭View的绘图缓存
                shareView.destroyDrawingCache();
                shareView.setDrawingCacheEnabled(false);

                if (!shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                if (!StringUtils.isEmpty(event.message)) {
                    ToastUtil.show(activity, event.message);
                }
            }
        }
    }

    private ArticleDetailPresenter detailPresenter;

    @Override
    protected void initData() {
        // Only the "sid" value of the common headers is passed to the detail fetch.
        HashMap<String, String> headParams = ApiUrls.getCommonHeaders();

        // For "from_activity" both requests are started here; note the else branch below also runs
        // for that type, so the local list setup happens as well and the server result later
        // replaces it.
        if (fromType.equals("from_activity")) {
            detailPresenter.fetchImageViewDetail(newsId, columnId, headParams.get("sid"));
            detailPresenter.fetchArticleStatCount(String.valueOf(newsId));
        }
        // Any fromType other than "from_event" builds pages from imageItems: each item becomes one
        // entry, so page count equals imageItems size. An item with an empty image URL still
        // yields a page with no URL, and its summary is only copied when the URL is present.
        if (fromType.equals("from_event")) {
            detailPresenter.fetchImageViewDetail(newsId, columnId, headParams.get("sid"));
        } else {
            setProgressVisible(View.GONE);
            if (imageItems != null && imageItems.size() > 0) {
                for (int i = 0; i < imageItems.size(); i++) {
                    NewsDetailResponse.ImagesBean.ImagearrayBean imagearrayBean = imageItems.get(i);
                    ImageViewDetailResponse.ImagesEntity imagesEntity = new ImageViewDetailResponse.ImagesEntity();
                    String imgUrl = imageItems.get(i).imageUrl;
                    String summary = imageItems.get(i).summary;
                    if (imgUrl != null && !imgUrl.equals("")) {
                        imagesEntity.setImageUrl(imgUrl);
                        if (summary != null && !summary.equals("")) {
                            imagesEntity.setSummary(summary);

                        }
                    }
                    images.add(imagesEntity);
                }
            }
            // Opens the pager at initialPosition from the sticky event (0 when none arrived).
            setupImagePagerFromList(initialPosition);
        }

        // 是否阅读过统计
        if (!ReadStatusHelper.isNewsRead(activity, Integer.valueOf(newsId))) {
            // The read event is posted only when ReadStatusHelper does not report this news as
            // read, and it passes no callback.
            EventModel.getInstance().postEvent(newsId + "", "0", "0", "0", null);
        }
        commitJifenUserBehavior(newsId);
        markReadStatus(newsId);
        // The comment count from extras is written only when positive, leaving the default text
        // otherwise; showLoading and the stat count decide its visibility.
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
        }
    }

    /**
     * One handler for the error layout, the bottom bar buttons, back, share and download.
     * FastClickGuard drops a tap that follows another too quickly, across all of these views.
     */
    @OnClick({R.id.layout_error, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_btn_detail_collect
            , R.id.img_btn_detail_collect_cancle, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.lldetail_back
            , R.id.img_btn_detail_share, R.id.img_btn_detail_photo_download_news})
    public void onClick(View v) {
        // 防止快速点击
        if(FastClickGuard.isFastClick()){
            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            // 正文错误页面
            case R.id.layout_error:
                // Tapping the error layout reruns initData, which refetches and also repeats the
                // read-event post and comment count update.
                initData();
                break;
            case R.id.img_btn_detail_photo_download_news:
                // Saving the picture first asks for both storage permissions; granted calls
                // downloadImage, denied sends the user toward settings. The rationale text is the
                // plain storage string or a formatted one naming the app, chosen by the
                // isAuthorityDenied flag.
                checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        downloadImage();
                    }

                    @Override
                    public void onDenied() {
                        onPermissionsGoSetting(getString(R.string.permission_download));
                    }
                }, getResources().getBoolean(R.bool.isAuthorityDenied) ?
                                activity.getResources().getString(R.string.storage)
                                : String.format(activity.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)),
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});

                break;
            case R.id.img_btn_detail_share://分享

                shareShow();
                break;
            // Both praise buttons call praise(); once praised, praise() only shows the
            // already-praised toast, so the cancel button never removes a praise.
            case R.id.img_detail_praise:
                praise();
                break;
            case R.id.img_detail_praise_cancle:
                praise();
                break;

            // back
            case R.id.lldetail_back:
                if(fromGetui){
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            // 没发表跟帖和已发表的跟帖查看
            case R.id.img_btn_comment_publish:
                // Publishing needs a login unless guest commenting is enabled. A logged-in account
                // with uType above 0, no mobile number and isMustBingPhone set to "1" is sent to
                // phone binding instead; otherwise CommentActivity opens in input mode. Without
                // login the login screen opens with a flag marking the gallery as caller.
                intent = new Intent();
                // 是否允许未登录用户评论
                if (readApp.isLogins || activity.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) &&
                            getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle param = new Bundle();
                        param.putBoolean("isBingPhone", true);
                        param.putBoolean("isChangePhone", false);
                        intent.putExtras(param);
                        intent.setClass(activity, NewRegisterActivity2.class);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        intent.setClass(activity, CommentActivity.class);
                        Bundle b = new Bundle();
                        b.putBoolean("isInput", true);
                        b.putInt("newsid", newsId);
                        b.putString("topic", newsTitle);
                        b.putInt("sourceType", 0);
                        b.putInt("articleType", 1);
                        b.putString("columnFullName", columnFullName);
                        intent.putExtras(b);
                    }
                } else {
                    intent.setClass(activity, NewLoginActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("isdetail", true);//标识图集详情页跳转登录页
                    b.putBoolean("isRedirectLogin", true);
                    intent.putExtras(b);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            activity.getResources().getString(R.string.please_login));
                }
                startActivity(intent);
                break;
            // Viewing comments checks for any account info rather than the isLogins flag, and
            // opens CommentActivity with isInput false so the list is shown instead of the editor.
            case R.id.img_btn_commont_viewer:
                // 是否允许未登录用户评论
                if (getAccountInfo() != null || activity.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    intent = new Intent(activity, CommentActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("isInput", false);
                    b.putInt("newsid", newsId);
                    b.putString("topic", newsTitle);
                    b.putInt("sourceType", 0);
                    b.putInt("articleType", 1);
                    b.putString("columnFullName", columnFullName);
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    intent = new Intent(activity, NewLoginActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("isdetail", true);//标识图集详情页跳转登录页
                    b.putBoolean("isRedirectLogin", true);
                    intent.putExtras(b);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            activity.getResources().getString(R.string.please_login));
                }
                break;
            case R.id.img_btn_detail_collect:
                toggleCollect(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                toggleCollect(false);
                break;
            default:
                break;
        }
    }

    /**
     * 更新收藏状态
     */
    private void updateCollect(final String type) {
        if (type.equals("6")) {
            EventTracker.getInstance(readApp).trackFavorite(newsId + "", columnId + "", columnFullName, newsTitle, currentImageUrl);
        } else {
            EventTracker.getInstance(readApp).trackCancelFavorite(newsId + "", columnId + "", columnFullName, newsTitle, currentImageUrl);
        }

        EventModel.getInstance().postEvent(newsId + "", "0", type, "0", new RequestCallback<EventResponse>() {
            @Override
            public void onSuccess(EventResponse response) {
                boolean isSuccess = response.isSuccess();
                if ("6".equalsIgnoreCase(type)) {
                    showCollectBtn(isSuccess);
                    DataAnalysisManager.getInstance().trackArticleCollected(columnFullName, newsId + "");
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(type)) {
                    showCollectBtn(false);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(EventResponse response) {

            }
        });

    }

    /**
     * Only an unpraised item can be praised. The request uses event type "2"; success and failure
     * both end with the item stored as praised locally.
     */
    private void praise() {
        if (!isPraised) {
            EventTracker.getInstance(readApp).trackLike(newsId + "", columnId + "", columnFullName, newsTitle, currentImageUrl);

            EventModel.getInstance().postEvent(newsId + "", "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onSuccess(EventResponse response) {
                    if (response != null && response.isSuccess()) {

                        // savePrise's return value becomes the in-memory praised flag, so later
                        // taps are refused even after leaving and reopening if PriseModel reports
                        // it.
                        isPraised = PriseModel.getInstance().savePrise(activity, newsId + "");
                        showPriseBtn(response.isSuccess());
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));

                        //详情页点赞人数更新
                        try {
                            // On success the server's count replaces the displayed one; any
                            // exception here falls through to onFail, which saves the praise again
                            // and increments locally.
                            int countPraise = response.getCountPraise();
                            tvDetailPraiseNum.setText(countPraise + "");
                            if (tvDetailPraiseNum.getVisibility() != View.VISIBLE) {
                                tvDetailPraiseNum.setVisibility(View.VISIBLE);
                            }
                            showPriseBtn(true);
                            DataAnalysisManager.getInstance().trackArticleLike(columnFullName, newsId + "");
                        } catch (Exception e) {
                            onFail(null);
                        }
                    } else {
                        onFail(null);
                    }
                }

                @Override
                public void onFail(EventResponse response) {
                    // The failure path still records the praise locally and shows the success
                    // toast, then increments the cached count, e.g. 12 becomes 13 on screen. The
                    // count is made visible only while discussion is not closed.
                    isPraised = PriseModel.getInstance().savePrise(activity, newsId + "");
                    showPriseBtn(isPraised);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));

                    //详情页点赞人数加1
                    tvDetailPraiseNum.setText(++countPraise + "");
                    if (tvDetailPraiseNum.getVisibility() != View.VISIBLE && discussClosed != 1) {
                        tvDetailPraiseNum.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
        }
    }

    /**
     * 收藏状态切换
     */
    private void toggleCollect(boolean isCollect) {
        // Returns early when DeviceUtils.canCheckDestroyed allows the isDestroyed check and the
        // activity is already destroyed.
        if (DeviceUtils.canCheckDestroyed()&&isDestroyed()) {
            return;
        }
        if (ReaderApplication.getInstace().isLogins) {
            if (isCollect) {
                // When no page has set currentImageUrl yet, the first server image is used so
                // tracking has a picture URL.
                if ((currentImageUrl == null || currentImageUrl.length() <= 0)
                    && (detailResponse != null && detailResponse.getImages() != null
                    && detailResponse.getImages().size() > 0 && detailResponse.getImages() != null
                    && detailResponse.getImages().size() > 0)) {
                    currentImageUrl = detailResponse.getImages().get(0).getImageUrl();
                }
                // With server detail loaded the collect is sent directly; otherwise it requires a
                // non-empty title from the sticky event and a positive newsId, and nothing happens
                // when these are missing.
                if (detailResponse != null && detailResponse.getTitle() != null) {
                    updateCollect("6");
                } else {
                    if (!StringUtils.isEmpty(title) && newsId > 0) {

                        String imageUrl = imageItems.get(imageViewpager.getCurrentItem()).imageUrl;
                        DataAnalysisManager.getInstance().trackArticleCollected(columnFullName, newsId + "");
                        updateCollect("6");
                    }
                }
            } else {
                updateCollect("7");
                CollectModel.getInstance().removeCollect(newsId + "");
            }
        }
        else {
            Intent intent = new Intent();
            intent.setClass(activity, NewLoginActivity.class);
            startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
        }

    }

    /**
     * 点击图片：广告图跳转广告，否则切换底部栏的显示
     */
    public void setButtonBarInvisible() {
        Logger.info("imageType:", currentPosition + "");
        int size = images.size();
        // A page counts as an ad when imageType is 1 and advTitle is non-empty; currentPosition
        // comes from onPageScrolled.
        if (currentPosition < size && images.get(currentPosition).imageType == 1 && StringUtils.isNotEmpty(images.get(currentPosition).advTitle)) {
            ImageViewDetailResponse.ImagesEntity imagesEntity = images.get(currentPosition);
            Logger.info("imageType:", imagesEntity.advTitle);
            if (FastClickGuard.isFastClick()) {
                return;
            }

            String strUrl = imagesEntity.contentUrl;
            int adLinkType = imagesEntity.adLinkType;

            // 广告跳转
            if (adLinkType == 1) {
                // adLinkType 1 opens the ad's link: the bundle carries the ad title, article_type
                // "8", the ad id, its image and share picture.
                Intent newsIntent = new Intent();
                Bundle null_finalBundle = new Bundle();
                null_finalBundle.putString("news_title", imagesEntity.advTitle);
                null_finalBundle.putString("article_type", "8");
                null_finalBundle.putInt("news_id", imagesEntity.advID);
                String leftImageUrl = imagesEntity.getImageUrl();
                String sharePic = imagesEntity.getSharePic();
                null_finalBundle.putString("leftImageUrl", leftImageUrl);
                null_finalBundle.putString("share_pic", sharePic);
                newsIntent.putExtras(null_finalBundle);
                // URLs containing that substring open CreditActivity, with "&uid=" plus the
                // account uid appended when an account exists; initCreditActivity installs the
                // login and share listener first. Other URLs open the link detail screen, and an
                // empty URL opens nothing.
                if (strUrl != null && strUrl.toLowerCase() != null && strUrl.contains("duiba")) {

                    // 兑吧链接添加uid用户信息
                    Account accountInfo = ReaderApplication.getInstace().getAccountInfo();

                    if (accountInfo != null) {
                        strUrl = strUrl + "&uid=" + accountInfo.getUid();
                    }
                    newsIntent.putExtra("url", strUrl);

                    Logger.debug("duiba url", strUrl);
                    newsIntent.setClass(activity, CreditActivity.class);
                    initCreditActivity(activity, this, newsId + "");
                    activity.startActivity(newsIntent);
                } else {
                    // 没有链接时不跳转
                    if (!StringUtils.isEmpty(strUrl)) {
                        newsIntent.setClass(activity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        activity.startActivity(newsIntent);
                    }
                }

            }
            else if (adLinkType == 2) {

                // adLinkType 2 jumps to an article: "id" uses the link id for types 6 and 3, "aid"
                // uses it for type 20, otherwise the article id. Example: type 6, linkID 55,
                // articleID 9 gives id 55 and aid 9.
                int type = imagesEntity.adArticleType;
                int linkID = imagesEntity.articleLinkID;
                int newsID = imagesEntity.articleID;
                String newsTitle = imagesEntity.advTitle;

                Bundle bundle = new Bundle();
                bundle.putInt("id", (type == 6 || type == 3 ? linkID : newsID));
                bundle.putInt("aid", (type == 20 ? linkID : newsID));
                bundle.putString("ti", newsTitle);
                bundle.putInt("ty", type);
                bundle.putString("link", strUrl);
                // The target is resolved by getActivityFromLinkType and started only when it
                // returns an intent.
                Intent aIntent = getActivityFromLinkType(bundle);
                if (aIntent != null) {
                    activity.startActivity(aIntent);
                }


            }
            // Ad taps never toggle the bars, including ads with other link types, which do
            // nothing.
            return;
        }

        // Fresh animation objects are built and old ones cleared each time so a toggle during a
        // running slide starts cleanly.
        initSlideAnimations();
        // Clear any current animation
        tvPageHeade.clearAnimation();
        contentBotom.clearAnimation();
        layoutDetailDownloadImage.clearAnimation();
        textImageScrollview.clearAnimation();
        // Start animation
        if (buttonBarVisible) {
            // Hiding: the scroll area becomes INVISIBLE (keeping its space) while header and bars
            // become GONE, and the download layout slides in from the bottom. Showing reverses
            // each step.
            tvPageHeade.setVisibility(View.GONE);
            textImageScrollview.setVisibility(View.INVISIBLE);
            contentBotom.setVisibility(View.GONE);
            llDetailBottom.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            buttonBarVisible = false;

            contentBotom.setAnimation(slideOutToBottom);
            layoutDetailDownloadImage.setAnimation(slideInFromBottom);
            textImageScrollview.setAnimation(slideOutToBottom);
            tvPageHeade.setAnimation(slideOutToTop);
        } else {
            tvPageHeade.setVisibility(View.VISIBLE);
            textImageScrollview.setVisibility(View.VISIBLE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
            buttonBarVisible = true;

            contentBotom.setAnimation(slideInFromBottom);
            layoutDetailDownloadImage.setAnimation(slideOutToBottom);
            textImageScrollview.setAnimation(slideInFromBottom);
            tvPageHeade.setAnimation(slideInFromTop);
        }
    }

    /**
     * 初始化动画
     */
    private void initSlideAnimations() {
        slideInFromTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInFromTop.setDuration(300);
        slideOutToTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        slideOutToTop.setDuration(300);
        slideInFromBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInFromBottom.setDuration(300);
        slideOutToBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        slideOutToBottom.setDuration(300);
    }


    @Override
    public boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * 积分商城的登录与分享回调
     */
    public static void initCreditActivity(final Context context, final Activity hostActivity, final String shareId) {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onLoginClick(WebView webView, String currentUrl) {
                if (!ReaderApplication.getInstace().isLogins) {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", currentUrl);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            context.getResources().getString(R.string.please_login));
                }
            }

            @Override
            public void onShareClick(WebView webView, String shareTitle, String shareSubtitle, String shareThumbnail, String shareUrl) {
                String shareDesc = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc),
                        ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(shareUrl)) {
                    NewShareAlertDialog dialog = new NewShareAlertDialog(context, "", hostActivity, shareTitle, shareDesc,
                            "0", "-1", shareId, shareId, shareThumbnail, null, shareUrl, null);
                    dialog.setTargetType("1");
                    dialog.setCreatePosterEnabled(false);
                    dialog.show();
                }
            }

            @Override
            public void onCopyCode(WebView webView, String text) {

            }

            @Override
            public void onLocalRefresh(WebView webView, String text) {

            }
        };
    }

    @Override
    public void getImageViewData(ImageViewDetailResponse response) {
        swipeCount = 0;
        if (response != null && response.getImages() != null && response.getImages().size() > 0) {
            detailResponse = response;
            // The response's own list object becomes images, so the ad appended below is added to
            // that list.
            images = (ArrayList<ImageViewDetailResponse.ImagesEntity>) response.getImages();
            discussClosed = detailResponse.getDiscussClosed();
            shareClosed = detailResponse.getShareClosed();
            thumbsClosed = detailResponse.getThumbsClosed();
            // 隐藏的按钮数量，用空白占位
            int hiddenCount;
            // Counts hidden buttons to fill with placeholders; e.g. share and praise both closed
            // gives 2, so both blank views become visible.
            if (shareClosed == 1) {
                share_parent_layout.setVisibility(View.GONE);
                hiddenCount = 1;
            } else {
                hiddenCount = 0;
            }
            if (thumbsClosed == 1) {
                layout_praise.setVisibility(View.GONE);
                hiddenCount++;
            }
            if (hiddenCount == 1) {
                blank_view1.setVisibility(View.VISIBLE);
            } else if (hiddenCount == 2) {
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }
            List<AdvBean> advList = response.adv;
            if (advList != null && advList.size() > 0) {
                ArrayList<ImageViewDetailResponse.ImagesEntity> advImages = new ArrayList<>();
                for (AdvBean adv : response.adv) {
                    // Ads rejected by TimeHelper.isNotExpired are skipped; the rest are converted
                    // into entries with imageType 1 so the pager and tap handler treat them as
                    // ads.
                    if (!TimeHelper.isNotExpired(adv.endTime)) {
                        continue;
                    }
                    ImageViewDetailResponse.ImagesEntity advEntity = new ImageViewDetailResponse.ImagesEntity();
                    advEntity.setImageUrl(adv.imgUrl);
                    advEntity.advTitle = adv.title;
                    advEntity.advID = adv.advID;
                    advEntity.contentUrl = adv.contentUrl;
                    advEntity.type = "" + adv.type;
                    advEntity.imageType = 1;
                    advEntity.adSubscript = adv.adSubscript;
                    advEntity.adArticleType = adv.adArticleType;
                    advEntity.adLinkType = adv.adLinkType;
                    advEntity.articleID = adv.articleID;
                    advEntity.articleLinkID = adv.articleLinkID;
                    advImages.add(advEntity);
                }
                // 随机选一条广告加到最后
                if (advImages.size() > 0) {
                    // One of the remaining ads is picked at random and appended as the last page.
                    int randomPos = new Random().nextInt(advImages.size());
                    if (randomPos > advImages.size() - 1) {
                        randomPos = advImages.size() - 1;
                    }
                    Logger.trace(activityName, activityName + "cur-pos:" + randomPos);
                    images.add(advImages.get(randomPos));
                }
            }
            // Opens at initialPosition when it is inside the list, else at page 0; e.g.
            // initialPosition 5 with 4 pages opens page 0. The chosen page's URL becomes
            // currentImageUrl.
            if (initialPosition != 0) {
                if (images.size() > initialPosition) {
                    currentImageUrl = images.get(initialPosition).getImageUrl();
                    setupImagePager(initialPosition);
                } else {
                    currentImageUrl = images.get(0).getImageUrl();
                    setupImagePager(0);
                }
            } else {
                currentImageUrl = images.get(0).getImageUrl();
                setupImagePager(0);
            }
            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
        } else if (response != null) {
            List<AdvBean> advList = response.adv;
            if (advList != null && advList.size() > 0) {
                for (AdvBean adv : response.adv) {
                    if (!TimeHelper.isNotExpired(adv.endTime)) {
                        continue;
                    }
                    ImageViewDetailResponse.ImagesEntity advEntity = new ImageViewDetailResponse.ImagesEntity();
                    advEntity.setImageUrl(adv.imgUrl);
                    advEntity.advTitle = adv.title;
                    advEntity.advID = adv.advID;
                    advEntity.contentUrl = adv.contentUrl;
                    advEntity.type = "" + adv.type;
                    advEntity.imageType = 1;
                    advEntity.adArticleType = adv.adArticleType;
                    advEntity.adLinkType = adv.adLinkType;
                    advEntity.articleID = adv.articleID;
                    advEntity.articleLinkID = adv.articleLinkID;
                    images.add(advEntity);
                    break;
                }
                // If nothing at all can be shown, the error layout stays hidden and the method
                // returns after reporting, without building a pager.
                if (images.isEmpty()) {
                    layoutError.setVisibility(View.GONE);
                    commitDataShowAnalysis(columnFullName, "" + newsId);
                    return;
                }
                if (initialPosition != 0) {
                    if (images.size() > initialPosition) {
                        currentImageUrl = images.get(initialPosition).getImageUrl();
                        setupImagePager(initialPosition);
                    } else {
                        currentImageUrl = images.get(0).getImageUrl();
                        setupImagePager(0);
                    }
                } else {
                    currentImageUrl = images.get(0).getImageUrl();
                    setupImagePager(0);
                }
                setProgressVisible(View.GONE);
                layoutError.setVisibility(View.GONE);
                contentBotom.setVisibility(View.VISIBLE);
                llDetailBottom.setVisibility(View.VISIBLE);
                layoutDetailDownloadImage.setVisibility(View.GONE);
            } else {
                // Without images or ads only the error layout is hidden; the pager keeps whatever
                // it already showed.
                layoutError.setVisibility(View.GONE);
            }
        } else {
            layoutError.setVisibility(View.GONE);
        }
        commitDataShowAnalysis(columnFullName, "" + newsId);
    }

    /**
     * 设置界面图片缓存及展示
     *
     * @param position  当前元素的位置
     */
    private void setupImagePager(int position) {

        pagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(pagerAdapter);
        if (images.size() > 0)
            imageViewpager.setOffscreenPageLimit(images.size());
        imageViewpager.addOnPageChangeListener(this);
        if (position < images.size()) {
            imageViewpager.setCurrentItem(position);
        }

        if (images != null && images.size() > 0) {
            ImageViewDetailResponse.ImagesEntity item = images.get(0);
            tvImgDetailContent.setText(item.getSummary());
        }
        String strpos = "";
        // Page 0 shows the first entry's summary and either ad labels or the article title. For a
        // normal title, a one-shot pre-draw listener records its real line count into
        // titleMaxLines; returning false skips that single frame.
        if (position == 0) {
            strpos = "1/";
            if (images != null && images.size() > 0) {
                ImageViewDetailResponse.ImagesEntity item = images.get(0);
                tvImgDetailContent.setText(item.getSummary());
                if (item.imageType == 1 && StringUtils.isNotEmpty(item.advTitle)) {
                    tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                    tvImgDetailTitleAd.setText(item.adSubscript);
                    tvImgDetailTitle.setText(item.advTitle);
                } else {
                    tvImgDetailTitle.setText(detailResponse != null ? detailResponse.getTitle() : title);
                    tvImgDetailTitleAd.setVisibility(View.GONE);

                    tvImgDetailTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {

                                @Override
                                public boolean onPreDraw() {
                                    titleMaxLines = tvImgDetailTitle.getLineCount();
                                    tvImgDetailTitle.getViewTreeObserver()
                                            .removeOnPreDrawListener(this);
                                    return false;
                                }
                            });
                }

            }
        } else {
            // Positions are 0-based, so position 2 gives "3/".
            strpos = (position + 1) + "/";
            if (images != null && position < images.size()) {
                ImageViewDetailResponse.ImagesEntity item  = images.get(position);
                if (item != null) {
                    tvImgDetailContent.setText(item.getSummary());
                    if (item.imageType == 1 && StringUtils.isNotEmpty(item.advTitle)) {
                        tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                        tvImgDetailTitleAd.setText(item.adSubscript);
                        tvImgDetailTitle.setText(item.advTitle);

                    } else {
                        tvImgDetailTitle.setText(detailResponse != null ? detailResponse.getTitle() : title);
                        tvImgDetailTitleAd.setVisibility(View.GONE);
                    }
                }
            }

        }
        // With 10 pages and position 2 this writes "3/10", "3/" and "10".
        tvPageHeade.setText(strpos + images.size());
        tvPageHeaderSingle.setText(strpos + "");
        tvPageHeaderSum.setText("" + images.size());
        swipeCount = 0;

    }

    /**
     * Max lines restored for normal titles in onPageSelected; stays 20 until the pre-draw listener
     * in setupImagePager measures the title.
     */
    private int titleMaxLines = 20;
    /**
     * 使用列表传入的图片数据初始化
     */
    private void setupImagePagerFromList(final int position) {
        pagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(pagerAdapter);
        if (imageItems != null && imageItems.size() > 0)
            imageViewpager.setOffscreenPageLimit(imageItems.size());
        imageViewpager.addOnPageChangeListener(this);
        imageViewpager.setCurrentItem(position);
        // Scrolls the caption area back to its start for the new content.
        textImageScrollview.scrollTo(1, 1);


        // Caption and title come from the first entry regardless of position, while the header
        // counter uses initialPosition; e.g. initialPosition 2 with 5 pages writes "3/5".
        if (images != null && images.size() > 0) {
            ImageViewDetailResponse.ImagesEntity item = images.get(0);
            tvImgDetailContent.setText(item.getSummary());
            if (item.imageType == 1 && StringUtils.isNotEmpty(item.advTitle)) {
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitleAd.setText(item.adSubscript);
                tvImgDetailTitle.setText(item.advTitle);

            } else {
                tvImgDetailTitle.setText(detailResponse != null ? detailResponse.getTitle() : title);
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }

            tvPageHeade.setText(initialPosition + 1 + "/" + images.size());
        }
        // The single counter here holds initialPosition itself, e.g. 2, until onPageSelected
        // rewrites it as "n/".
        tvPageHeaderSingle.setText(initialPosition  + "");


        swipeCount = 0;
    }

    @Override
    public void showNetError() {
    }

    public void showException(String msg) {
    }

    /**
     * Applies only when a theme color string exists; otherwise the progress bar visibility is left
     * unchanged. Gray mode tints it grey, otherwise with the parsed theme color.
     */
    public void setProgressVisible(int visibility) {
        if (themeData != null && themeData.themeColor != null) {

            String theme_color_Str = themeData.themeColor;

            // 灰度模式使用灰色
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme_color_Str)));
            }
            contentInitProgressbar.setVisibility(visibility);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNewDetailImgData(NewsDetailEvent dateImgEvent) {
        newsId = dateImgEvent.getNewsId();
        fromType = dateImgEvent.getFromType();
        title = dateImgEvent.getTitle();
        initialPosition = dateImgEvent.getPosition();
        imageItems = dateImgEvent.getImageList();
        columnId = dateImgEvent.columnId;

        EventBus.getDefault().removeStickyEvent(dateImgEvent);
    }

    @Override
    public void showLoading() {
        setProgressVisible(View.VISIBLE);
        contentBotom.setVisibility(View.GONE);
        llDetailBottom.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutDetailDownloadImage.setVisibility(View.GONE);

        if (discussClosed == 1) {
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            imgBtnCommentPublish.setVisibility(View.VISIBLE);
            if ("1".equals(getResources().getString(R.string.isShowDiscussCount)) && commentCount > 0) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void hideLoading() {
        setProgressVisible(View.GONE);
    }

    @Override
    public void showError(String msg) {
        setProgressVisible(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            //将图片置灰
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(f);
        }
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean model) {
        if (model != null) {
            isPraised = model.getIsPraise() != 0;
            showPriseBtn(model.getIsPraise() != 0);
            showCollectBtn(model.getIsCollect() != 0);

            countPraise = model.getCountPraise();
            if (discussClosed == 1) {
                imgBtnCommentPublish.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                imgBtnCommentPublish.setVisibility(View.VISIBLE);
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount)) && model.getCountDiscuss() > 0) {
                    commentNumTV.setText(StringUtils.formatCount(Float.valueOf(model.getCountDiscuss())) + "");
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }

            tvDetailPraiseNum.setVisibility(model.getCountPraise() > 0 ? View.VISIBLE : View.GONE);
            tvDetailPraiseNum.setText(model.getCountPraise() + "");

            // An unpraised item with existing praises gets the tinted normal praise icon as
            // background, with the foreground image removed so only the tinted icon shows.
            if (!isPraised && model.getCountPraise() > 0) {
                Bitmap b = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
                b = DrawableUtils.tintBitmap(b, themeColorInt);
                BitmapDrawable mBitmapDrawable = new BitmapDrawable(b);
                imgDetailPraise.setImageDrawable(null);
                imgDetailPraise.setBackgroundDrawable(DrawableUtils.newSelector(activity,
                        getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                        mBitmapDrawable, mBitmapDrawable, mBitmapDrawable));
            }

            // Logged-in users keep the server state; for others the buttons are refreshed from
            // local CollectModel and PriseModel records, overriding what was just set.
            if (readApp.isLogins) return;
            refreshCollectButton();
            refreshPraiseButton();
        }
    }

    /**
     * 刷新收藏状态
     */
    private void refreshCollectButton() {
        boolean isCollected = CollectModel.getInstance().isCollected(newsId + "");
        showCollectBtn(isCollected);
    }

    /**
     * 刷新点赞状态
     */
    private void refreshPraiseButton() {
        isPraised = PriseModel.getInstance().isPrised(newsId + "");
        showPriseBtn(isPraised);
        if (isPraised) {
            tvDetailPraiseNum.setText(countPraise + "");
            tvDetailPraiseNum.setVisibility(View.VISIBLE);
        } else {
            tvDetailPraiseNum.setText(countPraise + "");
            if (countPraise > 0) {
                tvDetailPraiseNum.setVisibility(View.VISIBLE);
            } else {
                tvDetailPraiseNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * show state of prise button
     *
     * @param isShow
     */
    public void showPriseBtn(boolean isShow) {

        imgDetailPraise.setVisibility(isShow ? View.GONE : View.VISIBLE);
        imgDetailPraiseCancle.setVisibility(isShow ? View.VISIBLE : View.GONE);


        Bitmap b = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        b = DrawableUtils.tintBitmap(b, themeColorInt);
        BitmapDrawable mBitmapDrawable = new BitmapDrawable(b);
        imgDetailPraiseCancle.setBackgroundDrawable(mBitmapDrawable);
    }

    /**
     * show state of collect button
     *
     * @param isShow
     */
    public void showCollectBtn(boolean isShow) {
        // Same pattern as showPriseBtn for the collect pair: true shows the collected button,
        // tinted with the theme color.
        imgBtnDetailCollect.setVisibility(isShow ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isShow ? View.VISIBLE : View.GONE);

        Bitmap b = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        b = DrawableUtils.tintBitmap(b, themeColorInt);
        BitmapDrawable mBitmapDrawable = new BitmapDrawable(b);
        imgBtnDetailCollectCancle.setBackgroundDrawable(mBitmapDrawable);

    }


    /**
     * Saves the currently shown picture; nothing happens without a current URL. The file name is
     * the last path segment, e.g. ".../img/a.jpg" gives "a.jpg".
     */
    private void downloadImage() {
        Logger.trace(activityName, activityName + "-downloadImage-imageUrl:" + currentImageUrl);
        if (currentImageUrl == null || currentImageUrl.equals("")) return;

        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down));

        String[] sp = currentImageUrl.split("/");
        final String fileName = sp[sp.length - 1];

        RequestManager.getInstance().downloadToPath(currentImageUrl, fileName, new RequestCallback<String>() {
            @Override
            public void onFail(String errorMessage) {
                // Toasts from the download callbacks go through runOnUiThread so they run on the
                // UI thread whichever thread delivers the callback.
                ImageViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail_2));
                    }
                });
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                Logger.trace(activityName, activityName + "-downloadImage-result:" + result);
                if (result != null && !result.equals("")) {
                    try {
                        File localFile = new File(result);
                        // Under scoped storage the file is copied into the public gallery and
                        // scanned; otherwise it is inserted through MediaStore and scanned. A
                        // FileNotFoundException from these steps is printed and the success toast
                        // is skipped.
                        if (DeviceUtils.isScopedStorage()) {
                            // 需要复制到公用目录
                            AppPaths.saveImageToGallery(localFile.getName(), localFile.getAbsolutePath(), activity);

                            // 需要更新到多媒体库, 否则在本地相册里面看不到
                            MediaScanUtil.scanFile(activity, localFile.getAbsolutePath());
                        } else {
                            MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                                    localFile.getAbsolutePath(), localFile.getName(), localFile.getName());
                            MediaScanUtil.scanFile(activity, localFile.getAbsolutePath());
                        }

                        ImageViewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down_success));
                            }
                        });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * share
     */
    public void shareShow() {

        if (detailResponse != null) {
            // 微信小程序卡片分享需要页面截图
            if(getResources().getBoolean(R.bool.isShowWxMinProgram)){
                distroyWxBitmap(new EventMessages.BoolStringSecondEvent(false,""));
                // 创建Bitmap
                shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(),
                        getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                shareView = getWindow().getDecorView().getRootView();
                // 设置允许View有缓存
                shareView.setDrawingCacheEnabled(true);
                // 重构缓存
                shareView.buildDrawingCache();

                shareBitmap = shareView.getDrawingCache();
            }

            // Share link is the configured base URL plus "/news_detail?newsid=", the news id, "_"
            // and the post_sid string.
            String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_"+getResources().getString(R.string.post_sid);
            // The dialog is created once and reused; later taps only show it again, keeping the
            // image and cropped capture passed at creation. The capture is cropped by the status
            // bar height, or by 0 when there is no capture, and the share image prefers share_pic
            // over the current picture.
            if (shareAlertDialog == null) {
                NewShareAlertDialog dialog = new NewShareAlertDialog(activity, columnFullName, this, detailResponse.getTitle(),
                        newsAbstract, "0", "0", "" + newsId, "" + newsId,
                        StringUtils.isEmpty(sharePic)?currentImageUrl:sharePic,
                        DrawableUtils.compressImage(DrawableUtils.cropBitmap(shareBitmap, shareBitmap != null ? (shareBitmap.getHeight() - getStatusBarHeight()) : 0, true)), shareUrl, null);
                shareAlertDialog = dialog;
                // 控制是否显示文章生成海报
                dialog.setCreatePosterEnabled(activity.getResources().getBoolean(R.bool.isShowNewsPoster));
                shareAlertDialog.show();

            } else {
                shareAlertDialog.show();
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.debug("onPageScrolled", position + " : " + positionOffset + " : " + positionOffsetPixels);

        // Only callbacks with the last page as position count. The comment list opens when
        // swipeCount is already 3, i.e. on the fourth such callback; the count keeps rising
        // afterwards, so it opens at most once until onResume or a pager setup resets it. Scroll
        // callbacks arrive repeatedly during one drag, so this counts callbacks rather than
        // swipes.
        if (images != null && position == images.size() - 1) {
            // On the third such callback, the comment list opens once, but only while
            // discussion is open.
            if (swipeCount == 3 && discussClosed != 1) {
                Intent intent = new Intent(activity, CommentActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("isInput", false);
                b.putInt("newsid", newsId);
                b.putString("topic", newsTitle);
                b.putInt("sourceType", 0);
                b.putInt("articleType", 1);
                intent.putExtras(b);
                startActivity(intent);
            }
            swipeCount++;
        }
        // Every scroll callback records its position, which setButtonBarInvisible uses to detect
        // taps on ad pages.
        currentPosition = position;


    }

    @Override
    public void onPageSelected(int position) {
        tvPageHeade.setText((position + 1) + "/" + images.size());
        tvPageHeaderSingle.setText(position + 1 + "/");
        ImageViewDetailResponse.ImagesEntity item = images.get(position);
        tvImgDetailContent.setText(item.getSummary());
        if (item.imageType == 1 && StringUtils.isNotEmpty(item.advTitle)) {
            tvImgDetailTitleAd.setVisibility(View.VISIBLE);
            tvImgDetailTitleAd.setText(item.adSubscript);
            tvImgDetailTitle.setText(item.advTitle);
            tvImgDetailTitle.setMaxLines(1);

        } else {
            tvImgDetailTitle.setText(detailResponse != null ? detailResponse.getTitle() : title);
            tvImgDetailTitleAd.setVisibility(View.GONE);
            tvImgDetailTitle.setMaxLines(titleMaxLines);
        }
        // currentImageUrl follows the selected page and feeds download, collect, tracking and the
        // share dialog.
        currentImageUrl = images.get(position).getImageUrl();
        textImageScrollview.scrollTo(1, 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.debug("onPageScrollStateChanged", state + " :  : ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: stay tracking stops here and restarts on resume, each time with
        // the current picture URL.
        EventTracker.getInstance(ReaderApplication.getInstace()).trackPageStay(false, newsId + "", columnId + "", columnFullName, newsTitle, currentImageUrl, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from another screen clears the last-page counter, so the comment list can open
        // again from the last page.
        swipeCount = 0;
        EventTracker.getInstance(ReaderApplication.getInstace()).trackPageStay(true, newsId + "", columnId + "", columnFullName, newsTitle, currentImageUrl, "");
    }

    /**
     * Adapter over the shared images list; it holds no copy, so changes to images appear on the
     * next getCount call.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning -2 (PagerAdapter.POSITION_NONE) for added fragments makes the pager drop
            // and recreate them whenever the data set is refreshed.
            if (((Fragment) object).isAdded())
                return -2;
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            ImageViewerFragment fragment = new ImageViewerFragment();
            Bundle bundle = new Bundle();
            // Each page receives its entry under "imgEntity"; the cast requires ImagesEntity to be
            // Serializable or getItem throws ClassCastException.
            bundle.putSerializable("imgEntity", (Serializable) images.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, then reports reading time when isOpenForce is set: start 1000
        // and end 1090 give a duration of 90 seconds.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //阅读计时
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (analyticsPresenter == null) {
                analyticsPresenter = new StatPresenter();
            }
            long endTime = System.currentTimeMillis() / 1000;
            analyticsPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + newsId
                    + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }

        // 取消之前的网络请求
        if (apiCall != null) {
            // Cancels a pending call if one is held, then sends the back analytics and detaches
            // the presenter so late results are not delivered to this view.
            apiCall.cancel();
            apiCall = null;
        }
        commitDataBackAnalysis(columnFullName, newsId + "");

        if (detailPresenter != null)
            detailPresenter.detachView();

        // 推送打开的文章，关闭时发送统计
        try {
            // For a push-opened article whose id matches the tracked one, column stay tracking is
            // resumed; any exception here is caught and printed.
            if (EventTracker.TrackingState.restartPending
                    && (EventTracker.TrackingState.newsId == newsId)) {
                EventTracker.getInstance(readApp).resumeColumnStay("文章详情页");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 来自推送时，返回键按推送方式关闭
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getThemeResId() {
        return R.style.ImageViewTheme;
    }

}
