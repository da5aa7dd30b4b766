/*
 * Shows one audio column as a list of child columns, optionally headed by a card of top audio
 * items whose play button drives the static state of AudioPlayerManager. initViews registers this
 * fragment as a player listener and calls loadData. The presenter answers in getColumnsData, which
 * builds the list through setupRecycler and initHeaderView; later pages arrive in getNextData.
 * Player callbacks swap the header's play and pause icons, toggle its progress bar and refresh the
 * item adapter. A floating column ad slides half out while the list scrolls, and vertical drags
 * can collapse the host toolbar through the shared isZoom flag.
 */
package dskb.cn.dskbandroidphone.audio.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.igexin.sdk.PushManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.ui.ActivitesDetailsActivity;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.adv.bean.FloatingAdvBean;
import dskb.cn.dskbandroidphone.adv.bean.NoOneFloatingAdvBean;
import dskb.cn.dskbandroidphone.advert.ColumnAdPresenter;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListActivity;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.audio.bean.AudioArticleBean;
import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.audio.service.AudioServiceHolder;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoLiaoActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.LinkBaoliaoDetailActivity;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperNewsDetailService;
import dskb.cn.dskbandroidphone.home.ui.ActivityViewCaseActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.home.ui.HomePoliticalActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeServiceActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeServiceBookCaseActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsAgentActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceViewPagerNewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingPicListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.player.adapter.ArticleListAdapter;
import dskb.cn.dskbandroidphone.player.adapter.ColumnListAdapter;
import dskb.cn.dskbandroidphone.audioplayer.listener.AudioPlayerListener;
import dskb.cn.dskbandroidphone.audioplayer.listener.AudioPlayerListenerRegistry;
import dskb.cn.dskbandroidphone.player.presenter.AudioArticlePresenter;
import dskb.cn.dskbandroidphone.audioplayer.presenter.AudioArticlePresenter2;
import dskb.cn.dskbandroidphone.audioplayer.service.timer.TimingCloseHelper;
import dskb.cn.dskbandroidphone.audiocolumn.view.AudioColumnsView;
import dskb.cn.dskbandroidphone.political.ui.LinkPoliticalDetailActivity;
import dskb.cn.dskbandroidphone.political.ui.MyPoliticalListActivity;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoActivity;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListActivityK;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoListFragmentActivity;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts both as the AudioColumnsView that the column presenter reports to and as an
 * AudioPlayerListener. Most listener callbacks return early unless
 * AudioPlayerManager.isListPlaying is set, so a player started from elsewhere leaves this header's
 * icon alone.
 */
public class AudioListFragment extends BaseFragment implements AudioColumnsView, AudioPlayerListener {

    /**
     * Floating ad image. Its width is set from the ad's size scale when the column ad loads.
     * NoOneFloatingAdv hides it or shows it again, and the scroll listener slides it sideways by
     * half that width.
     */
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;

    private AudioServiceHolder playerService;

    /**
     * Host views come only from the seven-argument constructor. With the no-argument constructor
     * they stay null. Because initViews, autoScrollHeader and restoreScrollOnHide check toolbar
     * for null, the toolbar-collapse behaviour is then off.
     */
    Toolbar toolbar;

    LinearLayout zoomLayout;

    LinearLayout sideLayout;

    View headerContainer;

    View titleBar;

    View bottomBar;

    /**
     * Only mode 0 enables the drag-to-collapse listener and the 46 dp list shifts in
     * autoScrollHeader and restoreScrollOnHide.
     */
    int headerMode = 0;

    /**
     * Recomputed from the theme at the start of every animateToolbarScroll call, using the same
     * three-way rule that initViews uses for themeColor.
     */
    int toolbarColor;

    /**
     * Play and pause icons tinted with themeColor in initHeaderView. When
     * AudioPlayerManager.tintBitmap returns null, the untinted decoded bitmap is kept instead, so
     * both are set once the header exists.
     */
    private Bitmap playIconBitmap;
    private Bitmap pauseIconBitmap;

    /**
     * Cancelled in animateToolbarScroll if it is still running, together with the toolbar and zoom
     * animators, before the new animations start.
     */
    ValueAnimator titleAnimator;

    /**
     * Read from the arguments and false when absent. Together with the R.bool.isScroll resource it
     * decides whether initViews adds top padding and the drag listener.
     */
    boolean isHomeScroll = false;

    /**
     * Defaults to true when the argument is missing. It gates the column ad request in initViews,
     * and it makes the scroll listener return early while no ad has arrived. NoOneFloatingAdv
     * changes it only when the parent fragment is a NewsViewPagerFragment.
     */
    boolean isFloatAdv = false;

    /**
     * Mirrors isVs() of the last non-null NoOneFloatingAdvBean passed to NoOneFloatingAdv.
     */
    boolean isNoOneFloating = false;

    /**
     * Starts true and is refreshed on every scroll-state change. The 46 dp list shifts in
     * autoScrollHeader and restoreScrollOnHide read it, so they only act while the list rests at
     * its top.
     */
    boolean atTop = true;

    /**
     * Holds the theme colour, the gray mode and the WiFi flag read throughout this class. The cast
     * requires the application context to be a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public AudioListFragment() {
    }

    /**
     * All seven host references are stored only when toolbar is non-null. A null toolbar leaves
     * every one of them, headerMode included, at its default.
     */
    public AudioListFragment(Toolbar toolbar, LinearLayout zoomLayout, View headerContainer, LinearLayout sideLayout,
            View titleBar, int headerMode, View bottomBar) {
        if (toolbar != null) {
            this.sideLayout = sideLayout;
            this.zoomLayout = zoomLayout;
            this.headerContainer = headerContainer;
            this.toolbar = toolbar;
            this.titleBar = titleBar;
            this.headerMode = headerMode;
            this.bottomBar = bottomBar;
        }
    }

    /**
     * Touch coordinates relative to the list view (MotionEvent.getX/getY), truncated to int. The
     * move threshold compares them against prevTouchX and prevTouchY, not against the touch-down
     * position.
     */
    int touchDownY;

    int touchDownX;

    int touchMoveY;

    int touchMoveX;

    /**
     * Set in initViews when themeData.themeGray is 1. initHeaderView then applies GrayFilter to
     * the play button and cover image, and the flag is passed to ColumnListAdapter.
     */
    private boolean isGrayTheme = false;

    /**
     * 是否“顶置”的标记
     */
    private boolean hasTopList;

    /**
     * Column id from the "columnID" argument. The header play button parses it with
     * Integer.valueOf, so it must be decimal text there. start() compares it as a string with
     * AudioPlayerManager.playColumnId.
     */
    private String columnId;
    private String parentColumnId;

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    /**
     * articleAdapter lists the child columns held in columnsList. columnAdapter lists the top
     * audio items inside the header and is created only when hasTopList is set.
     */
    private ArticleListAdapter articleAdapter;
    private ColumnListAdapter columnAdapter;
    private View headerView;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView loadingView;

    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;

    /**
     * articlePresenter loads a single article when a header item is tapped. dataPresenter loads
     * the column with its children, and later its next pages.
     */
    private AudioArticlePresenter2 articlePresenter;
    private AudioArticlePresenter dataPresenter;
    private AudioColumnsBean columnsBean;

    /**
     * Records AudioPlayerManager.currentIndex at the moment a sleep timer closes playback.
     */
    private int lastPlayPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.audio_list_fragment;
    }

    /**
     * isFloatAdv defaults to true when its key is absent, and isHomeScroll defaults to false. The
     * parent id is read from the key spelled "paentcolumnID".
     */
    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            columnId = bundle.getString("columnID");
            isFloatAdv=bundle.getBoolean("isFloatAdv",true);
            isHomeScroll=bundle.getBoolean("isHomeScroll");
            parentColumnId = bundle.getString("paentcolumnID");
        }
    }

    protected void initExtra() {

    }
    /**
     * Floating ad entry taken from the column ad response. When several entries have type 11, the
     * last one in the list wins because the loop keeps overwriting it. While it is null the click
     * listener does nothing.
     */
    ColumenAdvBean.ListBean floatingAdv;
    Drawable placeholderDrawable;

    /**
     * Floating ad width in pixels. The slide animations move the image by half of it; for example,
     * a 54 px wide ad slides 27 px.
     */
    int floatAdvWidth = 0;

    /**
     * advShown records whether the ad sits at rest, not slid out. advAnimating lets a new drag
     * cancel a slide-back that was scheduled when scrolling went idle.
     */
    boolean advShown = true;
    boolean advAnimating = false;

    /**
     * Set when autoScrollHeader or restoreScrollOnHide has scrolled the list by 46 dp. It makes
     * the shift apply once and be undone once, instead of stacking.
     */
    boolean scrolledByZoom = false;

    /**
     * Single-child-column count from the column, capped at 3 in getColumnsData. Values below 3
     * become the grid's span count. The value 3 means one span with XRecyclerView column style 3,
     * and it also raises the number of items the drag gesture needs.
     */
    private int columnType = 0;

    /**
     * childRadio, showColPubTime and showColRead are read from the column in getColumnsData and
     * handed to the adapters. childRadio is also copied to AudioPlayerManager.childColumnRadio.
     */
    private int childRadio = 1;

    private int showColPubTime = 0;

    private int showColRead = 0;

    /**
     * Child columns shown by articleAdapter. getColumnsData appends to it with addAll without
     * clearing it first, so a further call, such as the retry from the error layout, adds to what
     * is already there.
     */
    private ArrayList<AudioColumnsBean.ColumnsBean> columnsList = new ArrayList<AudioColumnsBean.ColumnsBean>();

    private int themeColor;

    /**
     * When bean.isVs() is true, the floating ad is hidden and isNoOneFloating is set. Otherwise
     * the ad is shown again, but only if one was loaded. A null bean changes nothing. isFloatAdv
     * is switched only inside a NewsViewPagerFragment, and that flag decides whether the scroll
     * listener's early return applies.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean bean) {
        if (bean != null) {
            if (bean.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                isNoOneFloating = true;
                if (imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                isNoOneFloating = false;
                if (floatingAdv != null) {
                    if (imgFloatingHomeMsg != null) {
                        imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * The listener is registered and the loading spinner shown before loadData. The padding and
     * drag listener are set up afterwards. The ad request and the article presenter do not depend
     * on the column data.
     */
    @Override
    protected void initViews() {

        // themeGray 1 forces the gray colour and gray mode. A value of 0 uses the configured
        // themeColor string, and Color.parseColor throws IllegalArgumentException if that string
        // cannot be parsed. Any other value falls back to R.color.theme_color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
            isGrayTheme = true;
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // The column's ads are requested only when isFloatAdv is set. onFail is empty, so a failed
        // request leaves the floating image in the state its layout gives it.
        if (isFloatAdv){
            new ColumnAdPresenter().loadColumnWindow(columnId+"", new RequestCallback<String >() {
                @Override
                public void onSuccess(String response, String TAG) {
                    if (null != response) {
                        ColumenAdvBean columenAdv = ColumenAdvBean
                                .objectFromData(response);
                        // Every entry of type 11 reconfigures the same floating image. Entries of
                        // other types are skipped.
                        if(columenAdv.getSuccess()){
                            List<ColumenAdvBean.ListBean> list = columenAdv.getList();
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean bean = list.get(i);
                                Integer advertType = bean.getType();
                                // Base size of 25 dp converted to pixels. The ad width is derived
                                // from it by the size-scale code below.
                                int imageSize = DensityUtils.dp2px(context, 25);
                                Integer size=bean.getSizeScale();
                                if ( advertType== 11) {
                                    floatingAdv = bean;
                                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                                    // Width is imageSize divided first, then multiplied, in
                                    // integer arithmetic. At 75 px, the default and scales 1 and 8
                                    // give 75/4*3 = 54, scale 5 gives 75/9*16 = 128, scale 7 gives
                                    // 75/16*9 = 36, and scale 9 gives 75. An unknown scale keeps
                                    // the 3:4 default width.
                                    floatAdvWidth = imageSize/4*3;
                                    if(size==1){
                                        floatAdvWidth = imageSize/4*3;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                                    }else if(size==2){
                                        floatAdvWidth = imageSize/1*2;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_21);
                                    }else if(size==3){
                                        floatAdvWidth = imageSize/1*3;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
                                    }else if(size==4){
                                        floatAdvWidth = imageSize/1*4;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                                    }else if(size==5){
                                        floatAdvWidth = imageSize/9*16;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_169);
                                    }else if(size==6){
                                        floatAdvWidth = imageSize/1*6;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                                    }else if(size==7){
                                        floatAdvWidth = imageSize/16*9;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_916);
                                    }else if(size==8){
                                        floatAdvWidth = imageSize/4*3;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                                    }else if(size==9){
                                        floatAdvWidth = imageSize/1*1;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_11);
                                    }
                                    // Caps the width at half the screen. For example, scale 6 on
                                    // 75 px gives 450 px, which becomes 360 px on a 720 px wide
                                    // screen.
                                    if(floatAdvWidth > DensityUtils.getScreenWidth(context)/2){
                                        floatAdvWidth = DensityUtils.getScreenWidth(context)/2;
                                    }
                                    // Only the width is changed, so the height comes from the
                                    // layout file. centerCrop then fills that box with the ad
                                    // image.
                                    ViewGroup.LayoutParams vl = imgFloatingHomeMsg
                                            .getLayoutParams();
                                    vl.width = floatAdvWidth;
                                    imgFloatingHomeMsg.setLayoutParams(vl);
                                    String imgurl = floatingAdv.getImgUrl();
                                    Glide.with(context).load(imgurl).centerCrop().into(imgFloatingHomeMsg);
                                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                                    if(themeData.themeGray == 1){
                                        GrayFilter.setGray(imgFloatingHomeMsg);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFail(String responseString, String TAG) {

                }
            });
        }

        // Routing depends on adLinkType. Type 1 opens the content URL, type 3 fetches a column and
        // opens the screen for its style, and any other value opens an article through
        // buildIntentFromBundle. A null floatingAdv makes the click do nothing.
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (floatingAdv != null) {
                    Bundle bundle = new Bundle();
                    int adLinkType = floatingAdv.getAdLinkType();
                    Intent intent = null;
                    // Without a content URL the intent stays null and nothing is launched. The
                    // title, id and article_type "8" go into the bundle first, but they only
                    // travel with the intent when a URL exists.
                    if(adLinkType==1){
                        bundle.putString("news_title",
                                floatingAdv.getTitle());
                        bundle.putString("article_type",""+(8));// 广告
                        bundle.putInt("news_id", floatingAdv.getAdvID());
                        bundle.putString("leftImageUrl",
                                floatingAdv.getImgUrl());
                        bundle.putString("share_pic","");
                        bundle.putInt("discussClosed", 0);
                        if(!StringUtils.isEmpty(floatingAdv.getContentUrl())){
                            // URLs containing the marker text go to CreditActivity, with the
                            // user's uid appended when an account is logged in. setContentUrl
                            // writes the longer URL back onto the ad bean, so a later click starts
                            // from the URL that was already extended.
                            if (!StringUtils.isEmpty(floatingAdv.getContentUrl()) && floatingAdv.getContentUrl().toLowerCase().contains("duiba")) {
                                Account account = getAccountInfo();
                                String url = floatingAdv.getContentUrl();
                                if (account != null) {
                                    String url_new = url + "&uid="+account.getUid();
                                    floatingAdv.setContentUrl(url_new);
                                }
                                intent = new Intent(context,
                                        CreditActivity.class);
                            }else {
                                //外链
                                intent = new Intent(
                                        context,
                                        LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            }

                            bundle.putString("url",
                                    floatingAdv.getContentUrl());
                            intent.putExtras(bundle);
                        }
                    }else if(floatingAdv.getAdLinkType()==3){
                        // Type 3 works asynchronously. The callback starts its own activity, while
                        // the outer intent stays null, so the final startActivity below is
                        // skipped.
                        RequestManager.getInstance().requestUserInfo(String.valueOf(floatingAdv.getArticleID()), "", new RequestCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String response) {
                                if (null != response
                                        && response.length() > 0) {
                                    // The column's style string picks the target screen in the
                                    // branches below. A style that matches no branch, or an empty
                                    // response, opens nothing, and onFail is empty.
                                    NewColumn newColumn = ColumnsResponse
                                            .objectFromData(response).column;
                                    newColumn.getColumnStyle();
                                    // Broadcast and TV styles are converted to a
                                    // ColumnClassifyResponse bean and handed to ArticleNavigator
                                    // to open.
                                    if (newColumn.columnStyle
                                            .equalsIgnoreCase("广播")
                                            || newColumn.columnStyle.equalsIgnoreCase("电视")) {
                                        ColumnClassifyResponse.ColumnBean column = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(newColumn);
                                        ArticleNavigator.openBroadcastColumn(context, column);
                                    } else if ("外链"
                                            .equalsIgnoreCase(newColumn.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        String linkUrl = newColumn.linkUrl;
                                        // Link columns containing the marker text open
                                        // CreditActivity, with the uid appended for a logged-in
                                        // account. Other links open in HomeServiceWebViewActivity,
                                        // with the column name passed along as its title.
                                        if (null != linkUrl && linkUrl.contains("duiba")) {
                                            // 兑吧商城 针对已登录用户
                                            Account account = getAccountInfo();
                                            String url = newColumn.linkUrl;
                                            if (account != null) {
                                                String url_new = url + "&uid="+account.getUid();
                                                url = url_new;
                                            }
                                            intent.putExtra(
                                                    "url",
                                                    url);
                                            Logger.info("duiba url", url);
                                            intent.setClass(
                                                    context,
                                                    CreditActivity.class);
                                            context.startActivity(intent);
                                        } else {
                                            bundle.putString(
                                                    "url",
                                                    newColumn.linkUrl);
                                            bundle.putString(
                                                    "columnName",
                                                    newColumn.columnName);
                                            intent.putExtras(bundle);
                                            intent.setClass(
                                                    context,
                                                    HomeServiceWebViewActivity.class);
                                            context.startActivity(intent);
                                        }
                                    } else if ("小视频"
                                            .equalsIgnoreCase(newColumn.columnStyle)) {
                                        Intent intent = new Intent(
                                                context,
                                                SmallVideoActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", newColumn);
                                        bundle.putString("columnName", newColumn.columnName);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("直播"
                                            .equalsIgnoreCase(newColumn.columnStyle)
                                            || "生活".equalsIgnoreCase(newColumn.columnStyle)
                                            || (("新闻".equalsIgnoreCase(newColumn.columnStyle)
                                            || "新闻icon"
                                            .equalsIgnoreCase(newColumn.columnStyle)) && (newColumn.hasSubColumn == 0))) {
                                        // Live and life styles always go to NewsListActivity. The
                                        // two news styles go there only when they have no
                                        // sub-columns (hasSubColumn 0). News columns with
                                        // sub-columns fall through to the later branch that opens
                                        // a pager.
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column",
                                                ExchangeColumnBean
                                                        .exchangeNewColumn(newColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(
                                                context,
                                                NewsListActivity.class);
                                        context.startActivity(intent);
                                    } else if ("读报"
                                            .equalsIgnoreCase(newColumn.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(
                                                context,
                                                EpapaerActivity.class);
                                        bundle.putString(
                                                "leftOrTab",
                                                "0");
                                        bundle.putBoolean(
                                                "isHomeLeft",
                                                true);
                                        bundle.putBoolean(
                                                "isBackVisible",
                                                true);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }else if (("新闻".equalsIgnoreCase(newColumn.columnStyle)
                                            || "新闻icon"
                                            .equalsIgnoreCase(newColumn.columnStyle)) && (newColumn.hasSubColumn > 0)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString(
                                                "thisAttID",
                                                newColumn.columnID + "");
                                        bundle.putString(
                                                "columnName",
                                                newColumn.columnName + "");
                                        bundle.putSerializable("column",
                                                newColumn);
                                        intent.putExtras(bundle);
                                        intent.setClass(context,
                                                HomeServiceViewPagerNewsListActivity.class);
                                        context.startActivity(intent);
                                    }else if ("报料"
                                            .equalsIgnoreCase(newColumn.columnStyle)) {
                                        // Tip-off type 1 opens the submission screen, unless
                                        // ReminderManager2 reports an upload still running; in
                                        // that case only a toast is shown. Any other tip-off type
                                        // opens the tip-off list for the column.
                                        if (newColumn.getTipOffType() == 1) {
                                            if (ReminderManager2.getInstance()
                                                    .isUploading()) {
                                                ToastUtil.show(
                                                        ReaderApplication
                                                                .getInstace()
                                                                .getApplicationContext(),
                                                        context
                                                                .getResources()
                                                                .getString(
                                                                        R.string.baoliao_uploading_waiting));
                                            } else {

                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(
                                                        context,
                                                        BaoLiaoActivity.class);
                                                intent.putExtra(
                                                        "isHomeLeft",
                                                        true);
                                                intent.putExtra(
                                                        "title",
                                                        newColumn.columnName);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                        } else {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(
                                                    context,
                                                    BaoliaoListActivity.class);
                                            intent.putExtra(
                                                    "thisAttID",
                                                    newColumn.columnID);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        }
                                    }else if ("话题+".equals(newColumn.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(
                                                context,
                                                TopicPlusColumnListActivity.class);
                                        bundle.putBoolean("isAddTopImage",
                                                true);
                                        bundle.putSerializable("column",
                                                newColumn);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("话题详情".equals(newColumn.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(
                                                context,
                                                TopicPlusColumnDetailActivity.class);
                                        bundle.putString(
                                                "topicID",
                                                newColumn.columnID + "");
                                        bundle.putSerializable(
                                                "column", newColumn);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("视频"
                                            .equals(newColumn.columnStyle)) {
                                        // The video list screen takes a Column, so the fields it
                                        // needs are copied one by one from the NewColumn.
                                        // showColRead is converted to text on the way.
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        Column newCloumn=new Column();
                                        newCloumn.setColumnStyle(newColumn.columnStyle);// 栏目类型
                                        newCloumn.setColumnType(newColumn.channelType);
                                        newCloumn.setColumnId(newColumn.columnID);
                                        newCloumn.setColumnName(newColumn.columnName);//	栏目名称
                                        newCloumn.setDescription(newColumn.description);//	栏目描述
                                        newCloumn.setLinkUrl(newColumn.linkUrl);// 栏目的链接地址
                                        newCloumn.setColumnImgUrl(newColumn.imgUrl);// 栏目图标地址
                                        newCloumn.setTopCount(newColumn.topCount);//	置顶新闻的数量
                                        newCloumn.hasSubColumn=newColumn.hasSubColumn;
                                        newCloumn.setKeyword(newColumn.keyword);
                                        newCloumn.setFullNodeName(newColumn.fullColumn);
                                        newCloumn.showColRead=newColumn.showColRead+"";
                                        bundle.putSerializable("column", newCloumn);
                                        bundle.putString("style",
                                                newColumn.columnStyle);
                                        bundle.putString(
                                                "thisAttID",
                                                newColumn.columnID+"" );
                                        bundle.putString(
                                                "columnName",
                                                newColumn.columnName);
                                        intent.putExtras(bundle);
                                        intent.setClass(
                                                context,
                                                VideoListFragmentActivity.class);
                                        context.startActivity(intent);
                                    } else if ("问答+"
                                            .equals(newColumn.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(
                                                context,
                                                AskBarPlusColumnListActivity.class);
                                        bundle.putSerializable("column",
                                                newColumn);
                                        bundle.putBoolean("isAddTopImage",
                                                true);
                                        bundle.putBoolean(
                                                "isFromMyAskbar", true);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("问政".equalsIgnoreCase(newColumn.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString(
                                                "columnName",
                                                newColumn.columnName);
                                        bundle.putBoolean(
                                                "isMyPolitical", false);
                                        bundle.putSerializable("column",
                                                newColumn);
                                        intent.putExtras(bundle);
                                        intent.setClass(
                                                context,
                                                MyPoliticalListActivity.class);
                                        context.startActivity(intent);
                                    } else if ("服务".equals(newColumn.columnStyle) || "服务分类".equals(newColumn.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(
                                                context,
                                                HomeServiceActivity.class);
                                        intent.putExtra(
                                                "thisAttID",
                                                newColumn.columnID );
                                        intent.putExtra(
                                                "theParentColumnName",
                                                newColumn.columnName);
                                        intent.putExtra(
                                                "columnStyle",
                                                newColumn.columnStyle);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("订阅".equals(newColumn.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(
                                                context,
                                                SubListActivityK.class);
                                        // The subscription list is keyed by colSubRelID instead of
                                        // columnID. Integer.valueOf throws NumberFormatException
                                        // if that text is not a decimal integer.
                                        Column newCloumn=ExchangeColumnBean.exchangeNewColumn(newColumn);
                                        newCloumn.columnId= Integer.valueOf(newColumn.colSubRelID);
                                        bundle.putSerializable("column",
                                                newCloumn);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }else if ("人民日报推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(context,
                                                NewsAgentActivity.class);
                                        intent.putExtra(
                                                "thisAttID",
                                                newColumn.columnID);
                                        intent.putExtra(
                                                "theParentColumnName",
                                                newColumn.columnName);
                                        intent.putExtra(
                                                "columnStyle",
                                                newColumn.columnStyle);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }else if ("政情".equals(newColumn.columnStyle)) {
                                        Intent intent = new Intent();
                                        intent.setClass(
                                                context,
                                                HomePoliticalActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt(
                                                "thisAttID",
                                                newColumn.columnID);
                                        bundle.putString(
                                                "theParentColumnName",
                                                newColumn.columnName);
                                        bundle.putBoolean(
                                                "isLv1Column",
                                                true);
                                        bundle.putSerializable("column",
                                                newColumn);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }else if ("活动".equalsIgnoreCase(newColumn.columnStyle)) {
                                        Intent intent = new Intent();
                                        intent.setClass(
                                                context,
                                                ActivityViewCaseActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt(
                                                "thisAttID",
                                                newColumn.columnID);
                                        bundle.putSerializable("column",
                                                newColumn);
                                        bundle.putString(
                                                "theParentColumnName",
                                                newColumn.columnName);
                                        bundle.putString("activites_ismine", "0");
                                        bundle.putBoolean(
                                                "isNewsViewPager", true);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }else if ("书架".equals(newColumn.columnStyle)) {
                                        Intent intent=new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(
                                                context,
                                                HomeServiceBookCaseActivity.class);
                                        intent.putExtra(
                                                "thisAttID",
                                                newColumn.columnID);
                                        intent.putExtra(
                                                "theParentColumnName",
                                                newColumn.columnName);
                                        bundle.putSerializable("column",
                                                newColumn);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String responseString) {

                            }
                        });
                    } else {
                        // Article ads need both ids to be non-zero; otherwise no intent is built.
                        // The "id" extra takes the link id for article types 6 and 3, and the
                        // article id otherwise. "aid" takes the link id only for type 20. Example:
                        // type 6 with articleID 10 and linkID 20 gives id 20 and aid 10.
                        if(floatingAdv.getArticleID()!=0&&floatingAdv.getArticleLinkID()!=0){
                            bundle.putInt(
                                    "id",
                                    ((floatingAdv.getAdArticleType() == 6||floatingAdv.getAdArticleType() == 3) ? floatingAdv
                                            .getArticleLinkID()
                                            : floatingAdv.getArticleID()));
                            bundle.putInt("aid",
                                    floatingAdv.getAdArticleType() == 20 ?
                                            floatingAdv.getArticleLinkID()
                                            :floatingAdv.getArticleID());
                            bundle.putString("ti", floatingAdv.getTitle());
                            bundle.putInt("ty", floatingAdv.getAdArticleType());
                            bundle.putString("link",
                                    floatingAdv.getContentUrl());
                            intent = buildIntentFromBundle(bundle);
                        }
                    }
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            }
        });
        // Registered here and removed in onDestroyView, so player callbacks reach the fragment
        // only while its view exists.
        AudioPlayerListenerRegistry.getInstance().addListener(this);
        loadingView.setIndicatorColor(themeColor);
        // Keeps up to 20 off-screen item views and enables the drawing cache, so scrolling back
        // over items already built is cheaper.
        recyclerview.setItemViewCacheSize(20);
        recyclerview.setDrawingCacheEnabled(true);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        loadingView.setVisibility(View.VISIBLE);
        // The spinner stays visible until getColumnsData hides it, whether loading succeeded or
        // not.
        loadData();
        if (isHomeScroll&&context.getResources().getBoolean(R.bool.isScroll)){
            if(toolbar!=null&&headerMode==0&&getString(R.string.isShowToolsBarHeader).equals("1")){
                // Top padding leaves room for the overlaid header: 86 dp plus the status bar when
                // the collapsible toolbar is active, and 46 dp plus the status bar otherwise.
                // Example: 86 dp at density 3 is 258 px, and a 72 px status bar brings it to 330
                // px.
                recyclerview.setPadding(0, DensityUtils.dp2px(context, 86)+getStatusBarHeight(), 0, 0);
                recyclerview.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // rawY holds the view-relative y despite its name. It becomes prevRawY at
                        // the end of each move, while the threshold below reads prevTouchY.
                        float rawY = motionEvent.getY();
                        float toolbarY = toolbar.getTranslationY();
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // ACTION_DOWN seeds the previous-y fields, so the first move is
                                // measured from the touch point.
                                touchDownY = (int) motionEvent.getY();
                                touchDownX = (int) motionEvent.getX();

                                prevRawY = touchDownY;
                                prevTouchY=touchDownY;
                                break;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                touchMoveY = (int)motionEvent.getY();
                                touchMoveX = (int)motionEvent.getX();

                                final float tRealMoveRawY = prevRawY;
                                String logText=(prevTouchY+"Action_up"+touchMoveY+"<==========>"+(touchMoveY-prevTouchY));
                                // The toolbar reacts only when the list is long enough to scroll.
                                // That means more than 2 child columns in grid mode, or more than
                                // 6 in the single-span mode of columnType 3.
                                if (columnType < 3) {
                                    if (columnsList.size() > 2) {
                                        // A step counts as vertical when it moved under 20 px
                                        // sideways and over 20 px up or down since the previous
                                        // move. Example: from (100, 500) to (108, 470) gives 8 and
                                        // 30, so animateToolbarScroll runs with a negative delta
                                        // and collapses the toolbar.
                                        if (Math.abs(touchMoveX - prevTouchX) < 20 && Math.abs(touchMoveY - prevTouchY) > 20){
                                            animateToolbarScroll(0, touchMoveY, prevTouchY);
                                        }
                                    }
                                }else {
                                    if (columnsList.size() > 6) {
                                        if (Math.abs(touchMoveX - prevTouchX) < 20 && Math.abs(touchMoveY - prevTouchY) > 20){
                                            animateToolbarScroll(0, touchMoveY, prevTouchY);
                                        }
                                    }
                                }

                                // The previous positions advance on every move, so each threshold
                                // check measures only the step since the last move event, not the
                                // distance since touch-down.
                                prevRawY = rawY;
                                prevTouchY=touchMoveY;
                                prevTouchX=touchMoveX;
                                break;
                            }

                            case MotionEvent.ACTION_UP: {
                                break;
                            }
                            case MotionEvent.ACTION_CANCEL: {

                                break;
                            }
                        }

                        // Returning false leaves the event to the RecyclerView, so the list keeps
                        // scrolling normally while the toolbar animates.
                        return false;
                    }
                });
            }else {
                recyclerview.setPadding(0, DensityUtils.dp2px(context, 46)+getStatusBarHeight(), 0, 0);
            }
        }
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                String logText = ("-------> ???" + dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only when no content lies above, so atTop is
                // true exactly when the list rests at its top.
                atTop = !recyclerView.canScrollVertically(-1);
                // With ad loading enabled but no floating ad loaded yet, scroll changes leave the
                // image alone. With isFloatAdv false, the slide animations still run on the view.
                if(null == floatingAdv || null == columnsList){
                    if(isFloatAdv){
                        return;
                    }
                }

                // Any non-idle state slides the ad half out and posts a sticky
                // FloatingAdvBean(true). Going idle brings it back after 500 ms and posts
                // FloatingAdvBean(false). Sticky posting lets a subscriber that registers later
                // still receive the latest state.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if(!advShown){
                            advAnimating = true;
                            // The Timer callback runs on a background thread, so the animation
                            // itself is posted to the image view to start on the main thread.
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {

                                    // advAnimating works as a cancel flag. A drag that starts
                                    // within the 500 ms delay passes the default branch with
                                    // advShown false and clears the flag, so this run does nothing
                                    // and the ad stays out. Example: idle at 0 ms, new drag at 300
                                    // ms, and the timer at 500 ms finds the flag false and skips.
                                    if (advAnimating){
                                        advAnimating = true;
                                        advShown = true;
                                        EventBus.getDefault().postSticky(new FloatingAdvBean(false));
                                        imgFloatingHomeMsg.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Slides from half the width back to 0 over 500 ms,
                                                // for example from 27 px to 0 for a 54 px ad.
                                                ObjectAnimator anim = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", floatAdvWidth/2, 0);
                                                anim.addListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);
                                                    }
                                                });
                                                anim.setDuration(500);
                                                anim.start();
                                                anim.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                                            }
                                        });
                                    }
                                }
                            }, 500);

                        }
                        break;
                    default:
                        // Only the first non-idle state after the ad came to rest starts the
                        // slide-out. Later states during the same scroll only set advShown to
                        // false, and clearing advAnimating cancels a pending slide-back.
                        if(advShown){
                            advAnimating = true;
                            recyclerview.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().postSticky(new FloatingAdvBean(true));
                                    imgFloatingHomeMsg.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            ObjectAnimator anim = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0, floatAdvWidth/2);
                                            anim.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                            anim.setDuration(500);
                                            anim.start();
                                            anim.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                                        }
                                    });
                                }
                            });
                        }else if(advAnimating){
                            advAnimating = false;
                        }
                        advShown = false;
                        break;
                }
            }
        });
        // Created after loadData. It is only needed once header items can be tapped, and that
        // happens only after the column data has arrived.
        articlePresenter = new AudioArticlePresenter2(context);

    }

    /**
     * When the host header is collapsed (isZoom) and the list sits at its top, this scrolls the
     * list by the 46 dp the header occupied. scrolledByZoom stops the shift from repeating.
     */
    @Override
    protected void autoScrollHeader() {
        if(toolbar!=null&&headerMode==0&&getString(R.string.isShowToolsBarHeader).equals("1")){
            if (atTop&&ReaderApplication.getInstace().isZoom&&!scrolledByZoom){
                recyclerview.scrollBy(0, DensityUtils.dp2px(context, 46));
                scrolledByZoom = true;
            }
        }
    }

    /**
     * Keeps the list in step with the collapsed state when the page is hidden. If the header is
     * collapsed and no shift was applied yet, 46 dp is added. If the header is expanded and a
     * shift was applied, it is removed. Any other combination changes nothing.
     */
    @Override
    protected void restoreScrollOnHide() {
        if(isHomeScroll&&toolbar!=null&&headerMode==0&&getString(R.string.isShowToolsBarHeader).equals("1")){
            if(atTop&&ReaderApplication.getInstace().isZoom&&!scrolledByZoom){

                recyclerview.scrollBy(0, DensityUtils.dp2px(context, 46));
                scrolledByZoom = true;
            }else if(atTop&&!ReaderApplication.getInstace().isZoom&&scrolledByZoom){
                recyclerview.scrollBy(0, -DensityUtils.dp2px(context, 46));
                Logger.debug(BaseConstants.TAG,atTop+"-onUserInvisible之行到此-"+ReaderApplication.getInstace().isZoom);
                scrolledByZoom = false;


            }
        }
    }

    /**
     * Collapses the host header when toY is above fromY (a negative delta, with the finger moving
     * up) and expands it otherwise. It animates the toolbar and zoomLayout by 46 dp.
     * ReaderApplication.isZoom holds the collapsed state, which the other header methods share.
     */
    private void animateToolbarScroll(int type, int toY, int fromY) {

        if (null != toolbar) {

            if (themeData.themeGray == 1) {
                toolbarColor = (getResources().getColor(R.color.one_key_grey));
            }else if(themeData.themeGray==0) {
                toolbarColor = (Color.parseColor(themeData.themeColor));
            }else {
                toolbarColor =  (getResources().getColor(R.color.theme_color));
            }

            String logText = (toY+"<==========>"+fromY);

            // The expression (toY - fromY < 0) != isZoom is true when the gesture asks for the
            // opposite of the current state. Only then is a running toolbar animation cancelled,
            // so repeated upward drags during a collapse do not interrupt it. The zoom and title
            // animators are cancelled whenever they are running.
            if (null != toolbarAnimator && toolbarAnimator.isRunning() && (toY - fromY < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.cancel();
            }
            if (null != zoomAnimator && zoomAnimator.isRunning()) {
                zoomAnimator.cancel();
            }
            if (titleAnimator != null && titleAnimator.isRunning()) {
                titleAnimator.cancel();
            }
            int moveY = toY - fromY;
            if(moveY<0){
                if(!ReaderApplication.getInstace().isZoom){
                    // Collapsing moves the toolbar from its current offset to -46 dp. When the
                    // animation ends, the bottom bar appears and, where supported, the status bar
                    // switches to light mode.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                    headerContainer.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomBar.setVisibility(View.VISIBLE);
                            if(DeviceUtils.supportsLightStatusBar()){
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });

                }
            }else {
                headerContainer.getLayoutParams();
                if(ReaderApplication.getInstace().isZoom) {
                    // Expanding returns the toolbar to offset 0. When the animation ends, the
                    // bottom bar is hidden and, where supported, the stable layout flag is
                    // restored.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomBar.setVisibility(View.GONE);
                            if(DeviceUtils.supportsLayoutStable()){
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }

            }
            // The condition is checked before isZoom is updated below. It holds exactly when a new
            // animator was built above, so an older toolbar animator is never restarted by this
            // call.
            if(toolbarAnimator!=null && (moveY < 0) != ReaderApplication.getInstace().isZoom){
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));

            }

            // Unlike the toolbar, zoomLayout gets a fresh animator on every call, heading from its
            // current offset to -46 dp or to 0. isZoom is written here and nowhere else in this
            // method.
            if (moveY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                zoomAnimator = ObjectAnimator.ofFloat(zoomLayout, "translationY", zoomLayout.getTranslationY(), -DensityUtils.dp2px(context, 46));
            } else {
                zoomAnimator = ObjectAnimator.ofFloat(zoomLayout, "translationY", zoomLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if(zoomAnimator!=null){
                zoomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                zoomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                zoomAnimator.start();
            }


        }
    }
    /**
     * Kept across calls so that a later gesture can cancel an animation that is still running.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator zoomAnimator  = null;
    private float lastTouchUnused = 0f;
    private float prevRawY = 0f;

    /**
     * Previous touch position. The y value is seeded on ACTION_DOWN, and both values are updated
     * on each move.
     */
    int prevTouchY = 0;
    int prevTouchX = 0;
    /**
     * Creates the presenter once and reuses it, so the retry from the error layout reloads through
     * the same instance. Results come back through getColumnsData.
     */
    private void loadData(){
        if (dataPresenter==null){
            dataPresenter = new AudioArticlePresenter(context, this, columnId, 1, cache);
        }
        dataPresenter.loadColumnsData();
    }

    /**
     * Receives the column from the presenter. A null value leads straight to the empty view and
     * clears hasTopList.
     */
    @Override
    public void getColumnsData(AudioColumnsBean columns){
        columnsBean = columns;
        if(null != columns) {
            try {
                // The column keyword may hold JSON, where "hideReadCount": 1 sets showColRead to 1
                // on the column. A missing key or non-JSON text throws, the catch logs it, and the
                // column is used unchanged. Example: {"hideReadCount":1} sets it, while
                // {"other":2} throws JSONException and is skipped.
                if(!StringUtils.isEmpty(columnsBean.getColumn().getKeyword())){
                    JSONObject keyJsonObject = new JSONObject(columnsBean.getColumn().getKeyword());
                    int hideReadCount = keyJsonObject.getInt("hideReadCount");
                    if (1==hideReadCount){
                        columnsBean.getColumn().setShowColRead(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            layout_error.setVisibility(View.GONE);
            // The header card is needed only when the column declares a positive topCount and has
            // at least one item in its list.
            if(columnsBean.getColumn() != null && columnsBean.getColumn().getTopCount() > 0 && columnsBean.getColumn().getList().size() > 0) {
                hasTopList = true;
            }

            if (columnsBean.getColumn() != null) {
                columnType = columnsBean.getColumn().getSingleChildNum();
                // Caps the child count; for example, 5 becomes 3, which selects the single-span
                // layout.
                if (columnType>=3){
                    columnType = 3;
                }
                childRadio = columnsBean.getColumn().getChildColumnRadio();
                showColRead = columnsBean.getColumn().getShowColRead();
                showColPubTime = columnsBean.getColumn().getShowColPubTime();
            }
            columnsList.addAll(columns.getColumns());
            // The list is built when either child columns or top items exist. With neither, the
            // empty view is shown.
            if(columnsList.size() > 0 || hasTopList) {
                setupRecycler();
            } else {
                showEmptyView();
            }
        }else {
            hasTopList = false;
            showEmptyView();
        }

        // Reached on every path, including the null response, so the spinner is hidden in all
        // cases.
        loadingView.setVisibility(View.GONE);
    }

    private boolean hasPlayed = false;

    /**
     * Guards header taps. It is set when an article load starts and cleared in playingArticleData,
     * so taps in between are ignored. If that callback never arrives, later taps stay ignored.
     */
    private boolean clickBusy = false;

    private void setupRecycler(){
        if(hasTopList){
            initHeaderView();
        }

        articleAdapter = new ArticleListAdapter(columnsList, getContext(), columnType, childRadio, columnId, showColPubTime, showColRead);
        if (columnsBean!=null && columnsBean.getColumn()!=null){
            articleAdapter.setParentColumnId(columnsBean.getColumn().getParentID());
        }
        recyclerview.setAdapter(articleAdapter);
        // The span count is columnType when it is below 3, and 1 when it is 3. For example, 2 lays
        // the child columns out two per row, while 3 shows one per row with column style 3.
        GridLayoutManager  gridLayoutManager = new GridLayoutManager(getContext(), columnType == 3 ? 1 : columnType);

        recyclerview.setLayoutManager(gridLayoutManager);
        if(columnType == 3) {
            recyclerview.setColumnStyle(true, 3);
        } else {
            recyclerview.setColumnStyle(false, 1);
        }
        // Only load-more is active. onRefresh, if triggered, just completes at once. onLoadMore
        // asks the presenter for the next page, which arrives in getNextData.
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Logger.info("audio", "audio list onRefresh");
                recyclerview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                Logger.info("audio", "audio list onLoadMore");
                dataPresenter.loadNextData();
            }
        });


    }
    /**
     * Builds the top-items card on each successful data load that has top items, and adds it as a
     * list header. It also gives AudioPlayerManager this column's id, item list and ratio, so the
     * play button and the floating player work on the same list.
     */
    private void initHeaderView(){
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.audio_list_header_layout, null);
        TextView top_time = headerView.findViewById(R.id.top_time);
        TextView more_tv = headerView.findViewById(R.id.more_tv);
        ImageView top_img = headerView.findViewById(R.id.top_img);
        TextView column_name = headerView.findViewById(R.id.column_name);

        loadingProgress = headerView.findViewById(R.id.loading_progress);
        playButton = headerView.findViewById(R.id.right_start_btn);
        RecyclerView rec_recyclerview = headerView.findViewById(R.id.rec_recyclerview);
        // Today's date is shown as day/month. The day is zero-padded to two digits and the month
        // is not. Example: 5 March gives "05/3", with the day drawn at 100 px and "/3" at 40 px.
        Calendar c = Calendar.getInstance();
        int c_y = c.get(Calendar.YEAR);
        int c_m = c.get(Calendar.MONTH) + 1;
        String monthStr = "" + (c_m);
        int c_d = c.get(Calendar.DAY_OF_MONTH);
        String dayStr = "" + c_d;
        if(dayStr.length() != 2) {
            dayStr = "0" + dayStr;
        }
        String timeStr = dayStr + "/" + monthStr;
        Spannable span = new SpannableStringBuilder(timeStr);
        span.setSpan(new AbsoluteSizeSpan(100), 0, timeStr.indexOf("/"),Spannable. SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(40), timeStr.indexOf("/"), timeStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        top_time.setText(span);
        loadingProgress.setBackgroundColor(themeColor);
        Bitmap playBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        Bitmap pauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);
        playIconBitmap = AudioPlayerManager.tintBitmap(playBitmap, themeColor);
        if(playIconBitmap == null) {
            playIconBitmap = playBitmap;
        }
        pauseIconBitmap = AudioPlayerManager.tintBitmap(pauseBitmap, themeColor);
        if(pauseIconBitmap == null) {
            pauseIconBitmap = pauseBitmap;
        }
        // The initial icon shows pause only when list playback is active and the player state is
        // Playing.
        playButton.setImageBitmap((AudioPlayerManager.isListPlaying && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) ? pauseIconBitmap : playIconBitmap);

        // Without WiFi, only the placeholder is shown and no image request is made. With WiFi, the
        // cover loads centre-cropped with resource disk caching.
        if (!themeData.isWiFi){
            top_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_21));
        }else {
            Glide.with(getContext()).load(columnsBean.getColumn().getColLifeBg()).centerCrop().placeholder(R.drawable.holder_big_21).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(top_img);
        }
        column_name.setText(columnsBean.getColumn().getColumnName());

        if(isGrayTheme){
            GrayFilter.setGray(playButton);
            GrayFilter.setGray(top_img);
        }

        // AudioPlayerManager state is global. Writing currentColumnId and the audio list here
        // replaces whatever another column had set.
        AudioPlayerManager.currentColumnId = columnsBean.getColumn().getColumnID();
        columnAdapter = new ColumnListAdapter(columnsBean.getColumn().getList(), getContext(), isGrayTheme, themeColor, childRadio);
        columnAdapter.setOnItemClickListener(new ColumnListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean fileItem) {
                // Ignored while clickBusy is already set. retryCount is reset to 0 before each
                // load.
                if(articlePresenter != null && !clickBusy){
                    clickBusy = true;
                    articlePresenter.retryCount = 0;
                    articlePresenter.loadArticle(columnId, fileItem.getFileID() + "");
                }
            }
        });
        rec_recyclerview.setAdapter(columnAdapter);


        GridLayoutManager  gridLayoutManager2 = new GridLayoutManager(getContext(), 1);

        rec_recyclerview.setLayoutManager(gridLayoutManager2);
        AudioPlayerManager.childColumnRadio = childRadio;

        // The header's item list becomes the manager's play list at once, before any tap.
        AudioPlayerManager.getInstance().setAudioList(columnsBean.getColumn().getList());
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When canPlay returns false, the tap stops before any shared state is touched.
                if(!AudioPlayerManager.canPlay()) {
                    return;
                }
                // Integer.valueOf needs a decimal columnId. playColumnId is written before the
                // comparisons below, so those comparisons see this column's id.
                AudioPlayerManager.playColumnId = Integer.valueOf(columnId);
                boolean needReloadColumn = false;
                // With the floating player showing, an index past the top items is reset, and a
                // player holding another column's list forces a reload. With no floating player
                // showing, the index is always reset and the column is reloaded.
                if(com.imuxuan.floatingview.FloatingView.get().isShowing()) {
                    // Indexes past the header list are out of range for this column. Example:
                    // topCount 5 allows 0..4, so a currentIndex of 5 resets.
                    if (null != columnsBean && AudioPlayerManager.currentIndex > columnsBean.getColumn().getTopCount() - 1) {
                        // Play order 1 restarts at the first item (index 0). Every other order uses
                        // -1. selectedIndex is kept in step with currentIndex.
                        AudioPlayerManager.currentIndex = (AudioPlayerManager.playOrder == 1 ? 0:-1);
                        AudioPlayerManager.selectedIndex = (AudioPlayerManager.playOrder == 1 ? 0:-1);
                    } else if(!columnId.equals(AudioPlayerManager.getInstance().listColumnId)) {
                        needReloadColumn = true;
                        AudioPlayerManager.currentIndex = (AudioPlayerManager.playOrder == 1 ? 0:-1);
                        AudioPlayerManager.selectedIndex = (AudioPlayerManager.playOrder == 1 ? 0:-1);
                    }
                } else {
                    needReloadColumn = true;
                    AudioPlayerManager.currentIndex = (AudioPlayerManager.playOrder == 1 ? 0:-1);
                    AudioPlayerManager.selectedIndex = (AudioPlayerManager.playOrder == 1 ? 0:-1);

                }
                if(!hasPlayed) {
                    hasPlayed = true;
                }
                // Clearing isDestroyed lets the header adapter show playing state again after
                // destory() set the flag.
                if(columnAdapter != null) {
                    columnAdapter.isDestroyed = false;
                }
                // Marks list playback, which the listener callbacks below check before they change
                // the icon.
                AudioPlayerManager.isListPlaying = true;
                AudioPlayerManager.childColumnRadio = childRadio;
                boolean needReInit = false;
                if(AudioPlayerManager.playColumnId == -1) {
                    needReInit = true;
                }
                // In order 1, needReInit is set when this column differs from playColumnId. In
                // other orders it is set when they differ, or it stays set from the -1 check; the
                // index is also reset there when playback was started by another activity class.
                if (AudioPlayerManager.playOrder == 1){
                    if (!columnId.equals(""+ AudioPlayerManager.playColumnId)){
                        needReInit = true;
                    }else {
                        needReInit = false;
                    }
                }else {
                    if(!isSameAudioPage() ) {
                        AudioPlayerManager.currentIndex = (AudioPlayerManager.playOrder==1?0:-1);
                        AudioPlayerManager.selectedIndex = (AudioPlayerManager.playOrder == 1 ? 0:-1);
                    }
                    if(!needReInit && !columnId.equals(""+ AudioPlayerManager.playColumnId)) {
                        needReInit = true;
                    }
                }

                // The play list is set again only when child columns exist. In order 1 with a
                // valid index, currentFileId is taken from that entry; for example, currentIndex 0
                // picks the first item's file id.
                if(null != columnsBean && columnsBean.getColumns() != null && columnsBean.getColumns().size() > 0){
                    AudioPlayerManager.getInstance().setAudioList(columnsBean.getColumn().getList());
                    // currentIndex must be inside the play list here. A -1 index skips the lookup, so
                    // currentFileId keeps its previous value.
                    if (AudioPlayerManager.playOrder == 1&&AudioPlayerManager.currentIndex>-1){
                        AudioPlayerManager.currentFileId = AudioPlayerManager.getInstance().getAudioList().get(AudioPlayerManager.currentIndex).getFileID();
                    }
                }
                // Order 1 toggles when nothing forces a reload; otherwise
                // play(true) reloads. needRestart is cleared first so the reload is not
                // repeated.
                if (AudioPlayerManager.playOrder == 1) {
                    if (!AudioPlayerManager.forceReload && !needReloadColumn && !needReInit) {
                            AudioPlayerManager.getInstance().togglePlay(false);

                    } else {
                        AudioPlayerManager.needRestart = false;
                        AudioPlayerManager.getInstance().play(true);//不同playindex需要reload

                    }
                } else {
                    // Other orders toggle only when nothing forces a reload, the player was
                    // started from this activity class and needRestart is clear. Anything else
                    // reloads via play(true).
                    if (!AudioPlayerManager.forceReload && !needReloadColumn && !needReInit && isSameAudioPage() && !AudioPlayerManager.needRestart) {
                        AudioPlayerManager.getInstance().togglePlay(false);
                    } else {
                        AudioPlayerManager.needRestart = false;
                        AudioPlayerManager.getInstance().play(true);//不同playindex需要reload
                    }
                }
                // Remembered so that isSameAudioPage can compare against it on the next tap.
                AudioPlayerManager.playActivity= activity;
            }
        });
        // An empty NetWorkListener is registered, and only when the host is an AudioListActivity.
        if(getActivity() instanceof AudioListActivity) {
            ((AudioListActivity)getActivity()).setNetWorkListener(new AudioListActivity.NetWorkListener() {
            });
        }
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full list of this column's items. columnsBean is already set here,
                // because the header exists only after the data arrived.
                ArticleNavigator.openColumnMore(context, childRadio, columnId, columnsBean.getColumn());
            }
        });
        recyclerview.addHeaderView(headerView);
    }
    /**
     * Compares, ignoring case, the class name of the activity that last started list playback with
     * the current host's class name. A null playActivity gives an empty name, so the result is
     * then false.
     */
    public  boolean isSameAudioPage() {
        String ti_name = "";
        if (AudioPlayerManager.playActivity!=null){
            ti_name = AudioPlayerManager.playActivity.getClass().getName();
        }
        String te_name = activity.getClass().getName();
        boolean ret = ti_name.equalsIgnoreCase(te_name);
        return ret;
    }
    /**
     * Shows the no-data image and text. The same layout doubles as the retry button handled by
     * onViewClicked.
     */
    private void showEmptyView(){
        layout_error.setVisibility(View.VISIBLE);
        view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_data_top_img));
        ViewGroup.LayoutParams layoutParams = view_error_tv.getLayoutParams();
        ((LinearLayout.LayoutParams)layoutParams).topMargin = DensityUtils.dp2px(context, 10);
        view_error_tv.setLayoutParams(layoutParams);
        view_error_tv.setText(getResources().getString(R.string.str_not_data));
    }

    /**
     * Hides the error layout and reloads through the same presenter. getColumnsData then appends
     * into columnsList.
     */
    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                layout_error.setVisibility(View.GONE);
                loadData();
                break;
            default:
                break;
        }
    }

    private ProgressBar loadingProgress;
    private ImageView playButton;

    /**
     * Shows pause only when isSame is true and list playback is active. Does nothing before the
     * header exists.
     */
    public void updatePlayIcon(boolean isSame) {
        if (null != playButton) {
            playButton.setImageBitmap((isSame && AudioPlayerManager.isListPlaying) ? pauseIconBitmap : playIconBitmap);
        }
    }
    /**
     * Maps an article bundle ("ty" type, "id", "aid", "ti" title, "link") to the detail screen for
     * that type. It copies the values into a fresh bundle under the keys each screen reads;
     * missing ints read as 0. Example: ty 3 with id 20 and aid 10 opens NewsSpecialActivity with
     * linkID "20" and fileID "10". Unknown types open news detail.
     */
    public Intent buildIntentFromBundle(Bundle bundle) {
        Intent intent = null;
        Bundle localbundle = new Bundle();
        try {
            int type = bundle.getInt("ty");
            // Types -1, 9, 10 and 103 open HomeActivity with no extras.
            if (type==-1){
                intent = new Intent(context, HomeActivity.class);
            }
            else if (type == 4) {
                // 外链
                intent = new Intent(
                        context,
                        LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                localbundle.putInt("news_id",
                        bundle.getInt("id"));
                localbundle.putString("news_title",
                        bundle.getString("ti"));
                localbundle.putString("article_type", ""+4);
                localbundle.putString("newsLink",
                        bundle.getString("link"));
            } else if (type == 1) {
                // 图片
                intent = new Intent(context,
                        ImageViewActivity.class);
                localbundle.putInt("news_id",
                        bundle.getInt("id"));
                localbundle.putInt("column_id", 0);
                localbundle.putInt("countPraise", 0);
                localbundle.putString("news_title",
                        bundle.getString("ti"));
            } else if (type == 2
                    && context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {// 原视频
                // Type 2 reaches this screen only when the isUseNewOriginalVideDetails resource is
                // true. Otherwise it falls through to the default news-detail branch.
                intent = new Intent(context,
                        VideoDetailsActivity.class);
                localbundle.putInt("countPraise", 0);
                localbundle.putInt("news_id",
                        bundle.getInt("id"));
                localbundle.putInt("column_id", 0);
                localbundle.putString("news_title",
                        bundle.getString("ti"));
                localbundle.putString("article_type", ""+type);
            } else if (type == 3) {
                // 专题
                intent = new Intent(context,
                        NewsSpecialActivity.class);
                localbundle.putString("specialTitle",
                        bundle.getString("ti"));
                localbundle.putString("linkID",""+
                        bundle.getInt("id"));
                localbundle.putString("fileID",""+
                        bundle.getInt("aid"));
            } else if (type == 6) {
                // 直播
                if ("0".equalsIgnoreCase(ReaderApplication
                        .getInstace().getResources()
                        .getString(R.string.isLivingShowVideo))) {
                    intent = new Intent(context,
                            LivingPicListItemDetailActivity.class);
                } else {
                    intent = new Intent(context,
                            LivingListItemDetailActivity.class);
                }
                // A live item is passed as a SeeLiving, with linkID taken from "id" and fileId
                // from "aid". The picture live screen is chosen when the isLivingShowVideo string
                // is "0", and the video live screen otherwise.
                SeeLiving mLiving = new SeeLiving();
                int aid = bundle.getInt("aid");
                if(StringUtils.isEmpty(aid+"")){
                    mLiving.fileId=bundle.getInt("id")+"";
                }else{
                    mLiving.fileId=aid+"";
                }
                mLiving.linkID=bundle.getInt("id")+"";
                mLiving.title=bundle.getString("ti");
                localbundle.putSerializable("seeLiving", mLiving);
                localbundle.putString("aid",aid+"");
            } else if (type == 7) {
                // 图文
                intent = new Intent(context,
                        NewsDetailService.NewsDetailActivity.class);
                localbundle.putInt("countPraise", 0);
                localbundle.putInt("news_id",
                        bundle.getInt("id"));
                localbundle.putInt("column_id", 0);
                localbundle.putString("news_title",
                        bundle.getString("ti"));
            } else if (type == 8) {
                intent = new Intent(
                        context,
                        LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                localbundle.putInt("news_id",
                        bundle.getInt("id"));

                localbundle.putString("news_title",
                        bundle.getString("ti"));
                localbundle.putString("article_type", ""+4);
            } else if (type == 9) {
                intent = new Intent(context, HomeActivity.class);
            }else if (type == 10) {
                intent = new Intent(context, HomeActivity.class);
            }  else if (type == 16) {
                // 问政主题
                intent = new Intent(context,
                        LinkPoliticalDetailActivity.class);
                localbundle.putInt("news_id",
                        bundle.getInt("id"));
                int id = bundle.getInt("id");
                localbundle.putInt("column_id",
                        id);

                localbundle.putString("news_title",
                        bundle.getString("ti"));
                localbundle.putString("news_abstract",
                        bundle.getString("ti"));
                localbundle.putBoolean(
                        "isMyPolitical", true);
            } else if (type == 21) {
                // 小视频
                intent = new Intent(context,
                        SmallVideoListPlayerActivity.class);

                localbundle.putSerializable(
                        "dataMapList", new ArrayList());
                localbundle.putInt("currentPostion",0);
                localbundle.putString("aid",bundle.getInt("id")+"");
                localbundle.putString("columnID", "0");
                localbundle.putSerializable(
                        "currentColumn", null);
            } else if (type == 23) {
                // 报料主题
                intent = new Intent(context,
                        LinkBaoliaoDetailActivity.class);
                localbundle.putInt("news_id",
                        bundle.getInt("id"));
                int id = bundle.getInt("id");
                localbundle.putInt("column_id",
                        id);
                localbundle.putString("news_title",
                        bundle.getString("ti"));
                localbundle.putString("news_abstract",
                        bundle.getString("ti"));
            } else if (type == 102) {
                // 问答+内容
                intent = new Intent(context,
                        AskBarPlusDetailActivity.class);
                localbundle.putString("news_title",
                        bundle.getString("ti"));
                localbundle.putInt("isAskPlus", 1);
                localbundle.putInt("news_id",
                        bundle.getInt("aid"));
                localbundle.putString("article_type", "101");
            } else if (type == 103) {
                intent = new Intent(context,
                        HomeActivity.class);
            } else if (type == 104) {
                // 话题+
                intent = new Intent(context,
                        TopicDetailActivity.class);
                localbundle.putString("news_title",
                        bundle.getString("ti"));
                localbundle.putInt("isAskPlus", 1);
                localbundle.putInt("news_id",
                        bundle.getInt("aid"));
                localbundle.putString("article_type", 102 + "");
            } else if (type == 105) {
                // 话题讨论频道
                intent = new Intent(context,
                        TopicDiscussDetailFragmentActivity.class);
                // The key "aid"+"" is the same key as "aid", so topicID and discussID carry the
                // same number.
                localbundle.putString("topicID",
                        bundle.getInt("aid"+"")
                        + "");
                localbundle.putString("topicTitle",
                        bundle.getString("ti"));
                localbundle.putInt("discussID",
                        bundle.getInt("aid"));
                localbundle.putString("newsTitle",
                        bundle.getString("ti"));
                localbundle.putString("columnFullName",
                        bundle.getString("ti"));
                localbundle.putBoolean(
                        "isFromTopicDetail", true);
            } else if (type == 106) {
                // 订阅+
                int fourceSubStyle = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
                if (0 == fourceSubStyle) {
                    Logger.warn("zzz", "SubDetailActivityK得到订阅的样式值：" + fourceSubStyle);
                    intent = new Intent(context, SubDetailActivityK.class);
                } else {
                    Logger.warn("zzz", "NewSubDetailActivityK得到订阅的样式值：" + fourceSubStyle);
                    intent = new Intent(context, NewSubDetailActivityK.class);
                }
                localbundle.putString("cid", ""
                        + bundle.getInt("id") + "");
                localbundle.putString("news_title", bundle.getString("ti"));
                localbundle.putString("columnFullName", bundle.getString("ti"));
                localbundle.putString("click_from", "service_h5");
            } else if (type == 107) {
                intent = new Intent(
                        context,
                        LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                localbundle.putInt("news_id",
                        bundle.getInt("id"));
                localbundle.putString("news_title",
                        bundle.getString("ti"));
                localbundle.putString("article_type", ""+4);
                localbundle.putString("newsLink",
                        bundle.getString("link"));
            } else if (type == 108) {
                intent = new Intent(
                        context,
                        LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                localbundle.putInt("news_id",
                        bundle.getInt("id"));

                localbundle.putString("news_title",
                        bundle.getString("ti"));
                localbundle.putString("article_type", ""+4);
                localbundle.putString("newsLink",
                        bundle.getString("link"));
            } else if (type == 109) {
                // Builds the invite page URL from the base URL, the post_sid string and the
                // account's uid, invite code and invite count. Without an account these stay 0,
                // empty text and 0.
                Account account = getAccountInfo();
                int uid =0;
                int inviteNum=0;
                String inviteCode="";
                if (account != null) {
                    uid =account.getUid();
                    inviteNum = account.getInviteNum();
                    inviteCode = account.inviteCode;
                }
                int i=R.string.post_sid;
                String sid = ReaderApplication.getInstace()
                        .getResources().getString(i);
                String url_invite = ServerConfig.getInstance().getBaseUrl()
                        + "/invitecode" + "?" + "sid=" + sid + "&uid=" + uid + "&code=" + inviteCode + "&inviteNum=" + inviteNum;
                try {
                    String clientid = "";
                    // The push client id is used when available and empty text otherwise. The
                    // device id and signature are appended only if neither parameter is already in
                    // the URL. A failure in this block is logged, and the URL built so far is
                    // still used.
                    if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.applicationContext))) {
                        new Random().nextInt(100);
                        clientid = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
                    }
                    String key = "YOUR_SIGN_KEY";
                    String sign = CryptoUtil.sign(key,clientid);
                    Logger.debug("NavigationDrawerFragment","NavigationDrawerFragment-xky_deviceid-"+clientid);
                    if (!url_invite.contains("xky_deviceid") && !url_invite.contains("xky_sign")) {
                        url_invite = url_invite + "&xky_deviceid=" + clientid + "&xky_sign=" + sign;
                    }
                    // An invite code from the incoming bundle is appended to the URL, stored on
                    // ReaderApplication and also passed on as its own extra.
                    if (bundle.getString("inviteCode")!=null&&!bundle.getString("inviteCode").equals("")) {
                        url_invite = url_invite + "&inviteCode=" + bundle.getString("inviteCode");
                        ReaderApplication.getInstace().inviteCode=bundle.getString("inviteCode");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                intent = new Intent(context, HomeInviteCodeWebViewActivity.class);
                localbundle.putString("url", url_invite);
                if (bundle.getString("inviteCode")!=null&&!bundle.getString("inviteCode").equals("")){
                    localbundle.putString("inviteCode",bundle.getString("inviteCode"));
                }
                localbundle.putString("columnName", context.getResources()
                        .getString(R.string.share_invite_code));
                localbundle.putString("isInviteCode", "1");
            } else if (type == 99) {
                // 报纸
                intent = new Intent(context,
                        EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                localbundle.putInt("news_id",
                        bundle.getInt("id"));
                localbundle.putInt("column_id", 999999999);
                localbundle.putString("news_title", bundle.getString("ti"));

                // column_url is set only when the "json" value is present and non-empty.
                if (bundle.getString("json")!=null&&!bundle.getString("json").equals("")) {

                    localbundle.putString("column_url", bundle.getString("json"));
                }
                localbundle.putString("news_abstract", "");
            } else if (type == 20) {
                intent = new Intent(context, ActivitesDetailsActivity.class);
                localbundle.putString("activites_fileid", bundle.getInt("aid")+"");
                localbundle.putString("activites_sharePic", bundle.getString("sharePic"));
            }else if (type == 221 || type == 22) {
                // Types 221 and 22 open the audio dialog, with "id" as the column and "aid" as the
                // playing item.
                intent = new Intent(context, AudioDialogActivity.class);
                localbundle.putBoolean("isLinkInto", true);
                localbundle.putString("columnID", bundle.getInt("id")+"");
                localbundle.putInt("playingID", bundle.getInt("aid"));
                localbundle.putString("activites_sharePic", bundle.getString("sharePic"));
            }else if (type == 220) {
                intent = new Intent(context, AudioContentActivity.class);
                localbundle.putString("topTitle", bundle.getString("ti"));
                localbundle.putString("columnName", bundle.getString("ti"));
                localbundle.putString("columnID", bundle.getInt("aid")+"");
                localbundle.putString("parentColumnID", bundle.getInt("id")+"");
                localbundle.putInt("ratio",bundle.getInt("ratio"));
                localbundle.putString("colLifeBg", bundle.getString("colLifeBg"));
                // clickCount falls back to "0" when countClick is empty.
                if (!StringUtils.isEmpty(bundle.getString("countClick"))){
                    localbundle.putString("clickCount", bundle.getString("countClick"));
                }else {
                    localbundle.putString("clickCount", "0");
                }
                localbundle.putString("total", bundle.getString("total"));
                localbundle.putString("description", bundle.getString("description"));
                localbundle.putInt("allowShare", bundle.getInt("allowShare"));
                localbundle.putString("activites_sharePic", bundle.getString("sharePic"));
            } else {
                // 默认跳转到详情
                intent = new Intent(context,
                        NewsDetailService.NewsDetailActivity.class);
                localbundle.putInt("countPraise", 0);
                localbundle.putInt("news_id",
                        bundle.getInt("id"));
                localbundle.putInt("column_id", 0);
                localbundle.putString("news_title",
                        bundle.getString("ti"));
            }
        } catch (Exception e) {
            // Extras already written to localbundle before the exception still travel with the
            // fallback HomeActivity intent.
            e.printStackTrace();
            intent = new Intent(context, HomeActivity.class);
        }
        intent.putExtras(localbundle);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
    /**
     * At the end of list playback the icon returns to play and the items redraw. Completions of
     * other playback are ignored.
     */
    @Override
    public void onCompletion() {
        if (!AudioPlayerManager.isListPlaying) {
            return;
        }

        updatePlayIcon(false);
        if(null != columnAdapter) {
            columnAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True while the fragment is paused, hidden or not visible to the user. While it is set,
     * firstFrameStart does not show the floating player.
     */
    private boolean hiddenOrPaused = false;

    /**
     * Marks the item at position as recalled only when position is inside the header list and that
     * item's file id matches fileId, ignoring case. For example, position 2 with fileId "88" needs
     * the third item's id to be 88.
     */
    @Override
    public void articleRecall(int position, String fileId) {
        if(null != columnAdapter && null != columnsBean && null != columnsBean.getColumn()
                && null != columnsBean.getColumn().getList() && columnsBean.getColumn().getList().size() > position) {
            List<AudioColumnsBean.ColumnBean.ListBean> list = columnsBean.getColumn().getList();
            if(null != list && fileId.equalsIgnoreCase(list.get(position).getFileID() + "")) {
                list.get(position).setRecall(true);
                columnAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The player's teardown sets isDestroyed on the header adapter and redraws it. A later play
     * tap clears the flag again.
     */
    @Override
    public void destory() {
        if(columnAdapter != null) {
            columnAdapter.isDestroyed = true;
            columnAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bufferListener(long percentage) {
    }

    /**
     * When the fragment is visible, it waits 500 ms, then attaches and shows the floating player
     * if it is not showing and the fragment is still added. It also switches the icon to pause if
     * list playback is playing. For list playback it arms needProgressShow; otherwise it resets
     * the icon and clears selectedIndex.
     */
    @Override
    public void firstFrameStart(int duration) {
        Logger.info("audio", "firstFrameStart listener");
        if(!hiddenOrPaused) {
            com.imuxuan.floatingview.FloatingView.get().isAdded();
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!com.imuxuan.floatingview.FloatingView.get().isShowing() && !isDetached() && isAdded()) {
                        if(com.imuxuan.floatingview.FloatingView.get().getView() == null) {
                            com.imuxuan.floatingview.FloatingView.get().attach(AudioListFragment.this.activity);
                        }
                        AudioPlayerManager.getInstance().showFloatingPlayer();
                    }
                    if(AudioPlayerManager.isListPlaying && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                        updatePlayIcon(true);
                    }
                }
            }, 500);

        }
        if (AudioPlayerManager.isListPlaying) {
            needProgressShow = true;
        } else {
            updatePlayIcon(false);
            AudioPlayerManager.selectedIndex = -1;
        }
        if(columnAdapter!=null){
            columnAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnsBean> columnsBeans) {
    }

    /**
     * Appends a page only while the fragment is attached and not being removed. It ends the
     * load-more state whenever the list exists, even for an empty page, so the footer does not
     * keep spinning.
     */
    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnsBean> columnsBeans) {
        if(null != articleAdapter){
            if(columnsBeans.size()>0) {
                if (null != recyclerview && !isDetached() && isAdded() && !isRemoving()) {
                    articleAdapter.addData(columnsBeans);
                }
            }
        }
        if(null != recyclerview){
            recyclerview.loadMoreComplete();
        }
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Armed by firstFrameStart during list playback and used up by the first start() that shows
     * the progress bar.
     */
    private boolean needProgressShow = true;

    @Override
    public void CanPlayLast(boolean isCanPlayLast) {

    }

    @Override
    public void CanPlayNext(boolean isCanPlayNext) {

    }

    /**
     * The buffering spinner is shown and hidden only for list playback and only when a header with
     * top items exists.
     */
    @Override
    public void loadingEnd() {
        if(hasTopList && null != loadingProgress && AudioPlayerManager.isListPlaying) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadingStart() {
        if(hasTopList && null != loadingProgress && AudioPlayerManager.isListPlaying) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the spinner without the hasTopList check. loadingProgress stays null until a header
     * has been built.
     */
    @Override
    public void noMediaSource() {
        if(loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * When the sleep timer fires, it remembers the index, shows the play icon, resets the timer
     * option to 0, marks playback as timing-closed and cancels the timing helper.
     */
    @Override
    public void onTimingClosed() {
        lastPlayPosition = AudioPlayerManager.currentIndex;
        updatePlayIcon(false);
        AudioPlayerManager.timingOptionIndex = 0;
        AudioPlayerManager.isTimingClosed = true;
        TimingCloseHelper.isTiming = false;
        TimingCloseHelper.cancelTiming();
    }

    /**
     * Ignored unless list playback is active. Otherwise the icon shows play and the header items
     * redraw.
     */
    @Override
    public void pause() {
        if(!AudioPlayerManager.isListPlaying) {
            return;
        }

        updatePlayIcon(false);
        if(null != columnAdapter) {
            columnAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first progress report means audio is playing, so a spinner that is still visible is
     * hidden.
     */
    @Override
    public void playInfoListener(long progress) {
        if(hasTopList && null != loadingProgress && loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void playLast() {
        Logger.info("audio", "playLast listener");
    }

    @Override
    public void playNext() {
        Logger.info("audio", "playNext listener");
    }

    @Override
    public void playingArticleData(AudioArticleBean audioArticleBean) {
        // the tapped item's article is loaded: the list takes the next tap
        clickBusy = false;
    }

    /**
     * The visibility hint and the lifecycle callbacks below all write hiddenOrPaused, and the most
     * recent call decides its value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        hiddenOrPaused = !isVisibleToUser;
    }

    @Override
    public void showError(String msg)  {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {
    }

    /**
     * Returns early only when list playback is off and the player is on another column. If either
     * condition fails, the icon becomes pause and the items redraw. The spinner is shown once
     * after firstFrameStart has armed needProgressShow.
     */
    @Override
    public void start() {
        Logger.info("audio", "start listener");
        if(!AudioPlayerManager.isListPlaying && !columnId.equalsIgnoreCase("" + AudioPlayerManager.playColumnId)) {
            return;
        }
        updatePlayIcon(true);
        if(null != columnAdapter) {
            columnAdapter.notifyDataSetChanged();
        }
        if(needProgressShow && hasTopList && null != loadingProgress && loadingProgress.getVisibility() != View.VISIBLE) {
            needProgressShow = false;
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like pause, a stop resets the icon and redraws the items only for list playback.
     */
    @Override
    public void stop() {
        if(!AudioPlayerManager.isListPlaying) {
            return;
        }

        updatePlayIcon(false);
        if(null != columnAdapter){
            columnAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(dataPresenter != null) {
            dataPresenter.detachView();
        }
        if(playerService != null) {
            throw null;
        }
    }

    /**
     * Removing the listener here matches the registration in initViews, so the registry stops
     * calling into a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AudioPlayerListenerRegistry.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        hiddenOrPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        hiddenOrPaused = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenOrPaused = hidden;
    }
}
