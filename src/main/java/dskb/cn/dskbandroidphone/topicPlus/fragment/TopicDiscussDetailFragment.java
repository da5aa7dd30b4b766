/*
 * Shows one topic discussion post and its comments in a pull-to-refresh list: the post itself
 * fills a list header, and comments fill the rows below it. readArguments resolves discussId and
 * topicId first, because initData later calls initListeners, which builds the presenters and
 * starts refreshAllData. The detail request answers in setTopicDiscussContent, and the hot and
 * normal comment requests answer in getHotCommentsData and getNomalCommentsData. Whichever comment
 * callback arrives second merges the two lists through mergeComments and pushes the result to the
 * adapter. EventBus comment events trigger reloads, and onDestroy posts updated praise and comment
 * counts.
 */
package dskb.cn.dskbandroidphone.topicPlus.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activity.VideoBraviZoViewActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.CommentBaseFragment;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.comment.bean.CommentDeleteMsg;
import dskb.cn.dskbandroidphone.comment.bean.CommentMsg;
import dskb.cn.dskbandroidphone.comment.bean.NewsComment;
import dskb.cn.dskbandroidphone.comment.view.CommentListView;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentListPresenter;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentSubmitPresenter;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.AspectRatio;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.OssImageInfoCommon.ImageInfoFetcher;
import dskb.cn.dskbandroidphone.common.OssImageInfoCommon.ImageInfoListener;
import dskb.cn.dskbandroidphone.common.OssImageInfoCommon.OssImageInfoBean;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.upload.DiscussPresenter;
import dskb.cn.dskbandroidphone.network.callback.TopicDiscussContentCallback;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.provider.PraiseCacheStore;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import dskb.cn.dskbandroidphone.topicPlus.adapter.DetailTopicImagesDiscussRVAdapter;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDiscussContentResponse;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDiscussContentResponse.AttUrlsEntity.PicsEntity;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicImageBean;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussImageShowActivity;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.widget.DividerItemDecoration;
import dskb.cn.dskbandroidphone.widget.FooterView;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;
import dskb.cn.dskbandroidphone.widget.MyRecycelView;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;
import dskb.cn.dskbandroidphone.widget.monitor.ReturnHomeTimer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情（话题广场）
 */

public class TopicDiscussDetailFragment extends CommentBaseFragment implements TopicDiscussContentCallback, DetailTopicDiscussCommentListAdapter.ItemClickListener, CommentListView, ImageInfoListener, DetailTopicDiscussCommentListAdapter.CommentDeleteListener {


    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @BindView(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @BindView(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    @BindView(R.id.ll_topic_detail_bottom)
    LinearLayout ll_topic_detail_bottom;
    /**
     * Not bound by ButterKnife. It is found in the inflated list header and is shown only while
     * there are no comments.
     */
    LinearLayout topHeaderLayout;
    @BindView(R.id.lv_topic_discuss_content)
    ListViewOfNews lvTopicDiscussContent;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    /**
     * Taken from the "isHome" argument. When set, it hides the back button and the app bar, and
     * the post IDs are read from the column keyword.
     */
    boolean isHomeMode;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;
    @BindView(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;
    @BindView(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;
    /**
     * Apart from the ButterKnife-bound video_layout, the fields from here through videoProgressBar
     * are looked up in initHeaderView, because they live in the list header rather than in the
     * fragment layout.
     */
    CircleImageView faceImage;
    TextView nameText;
    TextView dateText;
    LinearLayout itemLayout;
    TypefaceTextViewInCircle contentText;
    ImageView onePicImage;
    MyRecycelView picRecyclerView;
    TypefaceTextViewInCircle greatCountText;
    TypefaceTextViewInCircle praiseFloatText;
    ImageView greatImage;
    ImageView cancelGreatImage;
    LinearLayout greatLayout;
    ImageView videoCoverImage;
    RatioFrameLayout bigImageLayout;
    LinearLayout videoContainerLayout;
    RelativeLayout smallPlayerLayout;
    RelativeLayout playerLayout;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    RelativeLayout videoTopLayout;
    ImageButton stopPlayButton;
    TypefaceTextView videoTitleText;
    SeekBar videoProgressBar;
    /**
     * Set by attachVideoPlayer and moved between containers in onConfigurationChanged.
     * releaseSmallPlayer releases it and sets it back to null.
     */
    private AliyunVodPlayerView playerView;
    private Drawable placeholderDrawable;
    private DiscussPresenter detailPresenter;
    /**
     * The merged list that is handed to the adapter. Each completed merge replaces it with a new
     * list from mergeComments.
     */
    private ArrayList<NewsComment.ListEntity> commentList = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> hotCommentList = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> normalCommentList = new ArrayList<>();
    /**
     * Set by the hot and normal callbacks respectively. A merge happens only once both are true,
     * and both are cleared again by mergeComments, refreshCommentViews and the refresh and
     * load-more listeners.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    /**
     * Comes from setHasMoretData. When it is false, reaching the bottom of the list requests
     * nothing.
     */
    private boolean hasMoreComments = false;
    /**
     * Paging cursor for the normal comment request. It is reset to "0" on every full reload and
     * replaced by the value each page returns.
     */
    private String lastFileId = "0";
    private int discussId;
    /**
     * True during a full reload. While it is set, the callbacks drop their old lists before adding
     * new ones, and the normal callback ends the pull-to-refresh animation.
     */
    private boolean isRefresh = false;
    /**
     * Set only by the load-more listener. It makes the next normal page be appended straight to
     * the adapter instead of being merged.
     */
    private boolean isLoadBottom = false;
    private String topicTitle;
    private String topicId;
    private String topicImgUrl;
    private TopicDiscussContentResponse contentResponse;
    private String newsTitle;
    private String columnName;
    private DetailTopicImagesDiscussRVAdapter detailAdapter;
    /**
     * While true, the callbacks replace their lists just as during a refresh. The first merge
     * clears it.
     */
    private boolean isFirstLoad = true;
    private DetailTopicDiscussCommentListAdapter commentAdapter;
    private static final int MAX_HOT_COMMENT_COUNT = 3;
    private int hotCommentCount = MAX_HOT_COMMENT_COUNT;
    /**
     * Offset sent with the normal comment request. Load-more sets it to the number of normal
     * comments already held, and every full reload sets it to 0.
     */
    private int commentOffset = 0;
    /**
     * Sent with both comment requests and stored in the arguments bundle as the comment source.
     */
    private int sourceType = 5;
    private boolean isFromTopicDetail = false;
    private CommentListPresenter commentPresenter2 = null;
    private int scrollStateA = 0;
    private int scrollStateB = 0;
    private PraiseCacheStore praiseStore;
    /**
     * Gates the count event posted in onDestroy. A successful praise response or
     * resetEditState(true) sets it.
     */
    private boolean hasPraised = false;
    /**
     * Starts as the detail response's praise count. A successful praise response replaces it with
     * the count the server returns.
     */
    private int praiseCountServer;
    private int commentCountServer;
    /**
     * The application object doubles as the shared ThemeData, so changes made through it are
     * readApp-wide.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int themeStatusColor;
    /**
     * Updated by the list scroll listener and read by restoreScrollOnHide.
     */
    boolean isListAtTop = true;
    /**
     * Only mode 0 enables the touch-driven hiding of the host toolbar and bottom bar.
     */
    int toolbarMode = 0;
    /**
     * Both animators are kept so that one still running can be cancelled before a new one starts.
     */
    ObjectAnimator topToolbarAnimator = null;
    ObjectAnimator bottomLayoutAnimator = null;
    /**
     * The host views here come from the second constructor. With the default constructor they stay
     * null, and animateToolbarScroll returns at once.
     */
    LinearLayout bottomLayout;
    LinearLayout bottomLayout1;
    View toolbarContainer;
    Toolbar toolbarView;
    View toolbarView1;
    View statusBarSpacer;
    ValueAnimator valueAnimator;
    int touchDownY;
    int touchMoveY;
    /**
     * Touch state for the list's touch listener. lastY holds the Y of the previous move event, and
     * each move is compared against it.
     */
    private float lastTouchRawY = 0;
    private float lastTouchY = 0;
    int lastY = 0;
    int scrollY = 0;
    boolean isHomeScroll = false;
    private View headerView;
    private FooterView footerView;
    //视频播放
    private AliyunVodPlayerView aliyunPlayerView;
    /**
     * Filled from getStatusBarHeight in initData and added to 32dp when sizing the toolbar in the
     * topic-detail entry case.
     */
    private int toolbarHeight;//状态栏高度

    /**
     * Leaves every host view null, which turns off the scroll-linked hiding of the toolbar and
     * bottom bar.
     */
    public TopicDiscussDetailFragment() {
    }

    /**
     * When toolbar is null, it returns before storing anything, so all host views stay null
     * exactly as with the default constructor.
     */
    public TopicDiscussDetailFragment(Toolbar toolbar, LinearLayout bottomLayout, View toolbarContainer, LinearLayout bottomLayout1, View toolbarView1, int toolbarMode, View statusBarSpacer) {
        if (toolbar == null)
            return;
        this.bottomLayout1 = bottomLayout1;
        this.bottomLayout = bottomLayout;
        this.toolbarContainer = toolbarContainer;
        this.toolbarView = toolbar;
        this.toolbarView1 = toolbarView1;
        this.toolbarMode = toolbarMode;
        this.statusBarSpacer = statusBarSpacer;
    }


    /**
     * 刷新评论列表
     */
    private void refreshCommentViews() {
        // Clearing the flags here means the next merge waits for a fresh pair of hot and normal
        // callbacks. Clearing isRefresh ends refresh mode.
        normalLoaded = false;
        hotLoaded = false;
        isRefresh = false;
        // A non-empty list hides the empty-state header. At 10 or more comments the footer is
        // shown; with fewer, an existing footer is left as it is.
        if (commentList.size() > 0) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + ":mCommentData:" + commentList.size());
            topHeaderLayout.setVisibility(View.GONE);
            if (commentList.size() >= 10) {//判断要不要显示加载更多
                showFooter(true);
            }
            // hotCommentCount tells the adapter how many leading entries are hot comments.
            commentAdapter.resetComments(commentList, hotCommentCount);
        } else {
            // With no comments, the adapter is emptied, the footer is removed and the empty-state
            // header is shown.
            commentAdapter.clear();
            showFooter(false);
            topHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * y2 is the current touch Y and y1 the previous one. y2 below y1 means the finger moved up,
     * which hides the host toolbar and bottom bar by 46dp; any other move shows them again. The
     * application-wide isZoom flag records whether they are currently hidden.
     */
    private void animateToolbarScroll(int scrollState, int y2, int y1) {
        if (toolbarView == null)
            return;
        // The status colour is grey in grey mode, the configured theme colour when themeGray is 0,
        // and otherwise the built-in theme colour.
        if (theme.themeGray == 1) {
            themeStatusColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeStatusColor = Color.parseColor(theme.themeColor);
        } else {
            themeStatusColor = getResources().getColor(R.color.theme_color);
        }
        String messageString = y2 + "<==========>" + y1;
        // Running animations that are about to be replaced are cancelled first, so the new one
        // starts from the bar's current translation instead of jumping.
        boolean toolbarDirectionChanges = (y2 - y1 < 0) != ReaderApplication.getInstace().isZoom;
        if (topToolbarAnimator != null && topToolbarAnimator.isRunning() && toolbarDirectionChanges) {
            topToolbarAnimator.cancel();
        }
        if (bottomLayoutAnimator != null && bottomLayoutAnimator.isRunning()) {
            bottomLayoutAnimator.cancel();
        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        // The hide animator is built only when the bars are not already hidden. Otherwise the
        // previous animator object stays in the field but is not restarted, because
        // toolbarDirectionChanges is false.
        if (y2 - y1 < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                topToolbarAnimator = ObjectAnimator.ofFloat(toolbarView, "translationY", toolbarView.getTranslationY(), -DensityUtils.dp2px(context, 46f));
                ViewGroup.LayoutParams layoutParams = toolbarContainer.getLayoutParams();
                topToolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once the toolbar is off screen, the spacer becomes visible in its place.
                        // On MIUI the status bar is switched to light mode with dark icons.
                        statusBarSpacer.setVisibility(View.VISIBLE);
                        if (DeviceUtils.isMiui()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            ViewGroup.LayoutParams layoutParams1 = toolbarContainer.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom) {
                topToolbarAnimator = ObjectAnimator.ofFloat(toolbarView, "translationY", toolbarView.getTranslationY(), 0);
                topToolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once the toolbar is back, the spacer is hidden. On Flyme the system UI
                        // flags are reset to stable layout only.
                        statusBarSpacer.setVisibility(View.GONE);
                        if (DeviceUtils.isFlyme()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        // The toolbar animation runs only on a change of direction, and it lasts the
        // ScrollAnimatorTime resource.
        if (topToolbarAnimator != null && toolbarDirectionChanges) {
            topToolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            topToolbarAnimator.start();
            topToolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }
        // isZoom is updated only after the toolbar decision above, which is why
        // toolbarDirectionChanges had to be computed before this point. The bottom layout
        // animator, unlike the toolbar's, is rebuilt and started on every call.
        if (y2 - y1 < 0) {
            ReaderApplication.getInstace().isZoom = true;
            bottomLayoutAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), -DensityUtils.dp2px(context, 46f));
        } else {
            bottomLayoutAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (bottomLayoutAnimator != null) {
            bottomLayoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            bottomLayoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            bottomLayoutAnimator.start();
        }
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // The same bundle is kept in args, so the entries written below travel with it.
        args = arguments;
        // Touch-driven bar hiding needs both this argument and the isScroll resource flag.
        isHomeScroll = arguments.getBoolean("isHomeScroll", false);
        if (arguments.getBoolean("isHome")) {
            isHomeMode = true;
        } else {
            isHomeMode = false;
        }
        topicTitle = arguments.getString("topicTitle", "话题");
        topicId = arguments.getString("topicID");
        discussId = arguments.getInt("discussID");
        // In home mode the IDs come from the column's keyword, a JSON object holding discussID and
        // topicDetailID. Without a column or keyword, or with a keyword that does not parse, both
        // are reset to 0 and null, overriding any discussID or topicID arguments.
        if (isHomeMode) {//首页模式
            Column column = (Column) arguments.getSerializable("column");
            JSONObject objData = null;
            if (column != null) {
                String keyword = column.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    try {
                        objData = new JSONObject(keyword);
                        discussId = Integer.parseInt(objData.optString("discussID"));
                        topicId = objData.optString("topicDetailID");
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        discussId = 0;
                        topicId = null;
                    }
                } else {
                    discussId = 0;
                    topicId = null;
                }
            } else {
                discussId = 0;
                topicId = null;
            }
        }
        // These entries hold the resolved IDs. In home mode that means the values parsed from the
        // column keyword, or 0 when parsing failed.
        args.putInt("sourceType", sourceType);//话题帖子属于评论来源
        args.putInt("articleType", 102);
        args.putInt("newsid", discussId);//话题帖子id
        args.putString("topic", topicTitle);//话题帖子title
        // Falls back to topicTitle when no newsTitle argument is present. setTopicDiscussContent
        // later overwrites it with the post's title.
        newsTitle = arguments.getString("newsTitle") == null ? topicTitle : arguments.getString("newsTitle");
        columnName = arguments.getString("columnFullName", "");
        isFromTopicDetail = arguments.getBoolean("isFromTopicDetail");
    }

    @Override
    protected void initData() {
        // Seconds since the epoch, obtained by dividing the millisecond clock by 1000.
        lastCommentTime = System.currentTimeMillis() / 1000;
        //沉浸式透明状态栏
        if (DeviceUtils.isAboveLollipop()) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // If the status bar height cannot be read, toolbarHeight stays 0.
        int statusBarHeight = getStatusBarHeight();
        if (statusBarHeight > 0) {
            toolbarHeight = statusBarHeight;
        }
        // Needed for the two CommentMsg handlers. onDestroy unregisters it again.
        EventBus.getDefault().register(this);//接收评论后的信息
        // Copies the configured theme colour into the shared theme object before anything below
        // reads it.
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            theme.themeColor = readApp.configresponse.theme.themeColor;
        }
        // Uses the downloaded placeholder bitmap only when a placeholder is configured and the
        // file is present in the image directory; otherwise it falls back to the bundled drawable.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md21.png").exists()) {
            //加载新闻列表图片占位图(外部下载素材)
            String path = AppPaths.imageDir;
            Bitmap placeBitmap = DrawableUtils.loadBitmap(path + "/bitmap_md21.png");
            placeholderDrawable = new BitmapDrawable(placeBitmap);
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }
        // In home mode the fragment is embedded, so the back button is hidden.
        if (isHomeMode) {
            llTopicDetailBack.setVisibility(View.GONE);
        } else {
            llTopicDetailBack.setVisibility(View.VISIBLE);
        }
        // The readApp bar and the list stay hidden, and the spinner visible, until
        // setTopicDiscussContent receives a detail.
        appbarLayoutTopic.setVisibility(View.GONE);
        if (theme.themeGray == 1) {
            //设置加载动画颜色
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            //设置加载动画颜色
            avloadingprogressbar.setIndicatorColor(StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);
        // The header is added before initListeners sets the adapter, because on older platform
        // versions ListView accepts header views only before setAdapter. The footer is created
        // before initListeners for the same reason: callbacks started there may call showFooter.
        initHeaderView();
        edtTopicDiscussInputComment.setVisibility(View.VISIBLE);
        edtTopicInputTopic.setVisibility(View.GONE);
        initFooterView();
        initListeners();
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            // With the host toolbar header shown, the list is padded by 86dp plus the status bar
            // height and gets the touch listener that hides and shows the bars. Otherwise it is
            // padded by 46dp plus the status bar height and gets no touch listener.
            if (toolbarView != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {//显示标题栏
                lvTopicDiscussContent.setPadding(0, DensityUtils.dp2px(context, 86f) + getStatusBarHeight(), 0, 0);
                lvTopicDiscussContent.setOnTouchListener(new android.view.View.OnTouchListener() {

                    @Override
                    public boolean onTouch(android.view.View v, MotionEvent event) {
                        float y = event.getY();
                        float translationY = toolbarView.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                //记住当前数据
                                touchDownY = (int) event.getY();
                                lastTouchY = touchDownY;
                                lastY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchMoveY = (int) event.getY();
                                String messageString = lastY + "Action_up" + touchMoveY + "<==========>" + (touchMoveY - lastY);
                                // The threshold is 20 pixels. For example, a move from lastY 300
                                // to 270 gives -30, so animateToolbarScroll(0, 270, 300) hides the
                                // bars. A move from 300 to 310 is ignored. lastY is updated on
                                // every move, so the threshold applies to each event on its own,
                                // not to the whole gesture.
                                if (Math.abs(touchMoveY - lastY) > 20) {
                                    animateToolbarScroll(0, touchMoveY, lastY);
                                }
                                lastTouchY = y;
                                lastY = touchMoveY;
                                break;
                            case MotionEvent.ACTION_UP:

                                break;
                            default:
                                break;
                        }
                        // Returning false lets the ListView still receive the event and scroll
                        // normally.
                        return false;
                    }
                });
            } else {
                lvTopicDiscussContent.setPadding(0, DensityUtils.dp2px(context, 46f) + getStatusBarHeight(), 0, 0);
            }
        }
        lvTopicDiscussContent.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int scrollY = getListScrollY();//滚动距离
                // With the 86dp padding, the list is at its top when the first child's top sits
                // exactly at the padding. For example, at a density of 3 and a 24px status bar the
                // padding is 258 + 24 = 282. A child top of 282 gives a scroll value of -282,
                // whose absolute value matches.
                if (firstVisibleItem == 0 && Math.abs(DensityUtils.dp2px(context, 86f) + getStatusBarHeight()) == Math.abs(scrollY)) {
                    isListAtTop = true;
                } else {
                    isListAtTop = false;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the first item showing, a first child top of exactly 0
                // also counts as the top.
                if (scrollState == SCROLL_STATE_IDLE && lvTopicDiscussContent.getFirstVisiblePosition() == 0) {
                    View v = lvTopicDiscussContent.getChildAt(0);
                    if (v != null && v.getTop() == 0) {
                        isListAtTop = true;
                        String topString = v.getTop() + "===============>" + isListAtTop;
                    } else {
                        isListAtTop = false;
                        String topString = v.getTop() + "===============>" + isListAtTop;
                    }
                }
            }
        });

    }

    @Override
    protected void restoreScrollOnHide() {
        // Acts only under the same conditions that install the touch listener. If the bars are
        // hidden while the list sits at its top, the list is scrolled by the 46dp hide distance
        // and marked as no longer at the top, so the next call does nothing.
        if (isHomeScroll && getResources().getBoolean(R.bool.isScroll) && toolbarView != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1") && isListAtTop) {
            if (ReaderApplication.getInstace().isZoom) {
                lvTopicDiscussContent.scrollBy(0, DensityUtils.dp2px(context, 46f));
                isListAtTop = false;
            }
        }
    }

    @Override
    public int getStatusBarHeight() {
        // A non-positive height from ScreenUtils is returned as 0.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        if (statusBarHeight <= 0) {
            return 0;
        } else {
            return statusBarHeight;
        }
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> commentList) {
        // The hot flag is set before the merge check, so the normal callback can tell that hot
        // data has already arrived.
        hotLoaded = true;
        if (commentList != null && commentList.size() > 0) {
            // During a refresh or the first load, a non-empty result replaces the held hot
            // comments. At other times it is appended. An empty result clears the lists only
            // during a refresh.
            if (isRefresh || isFirstLoad) {
                hotCommentList.clear();
                this.commentList.clear();
            }
            hotCommentList.addAll(commentList);
        } else {
            if (isRefresh) {
                hotCommentList.clear();
                this.commentList.clear();
            }
        }
        // If normal comments have not arrived yet, the merge is left to getNomalCommentsData.
        // Whichever callback comes second does the merge, so the order of the two answers does not
        // matter.
        if (normalLoaded) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-getHotCommentsData-0-" + this.commentList.size());
            this.commentList = mergeComments(hotCommentList, normalCommentList);
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-getHotCommentsData-1-" + this.commentList.size());
            refreshCommentViews();
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> commentList) {
        normalLoaded = true;
        if (commentList != null && commentList.size() > 0) {
            if (isRefresh || isFirstLoad) {
                normalCommentList.clear();
                this.commentList.clear();
            }
            normalCommentList.addAll(commentList);
            // On load-more, the new page is added at once to the merged list and to the adapter.
            // Load-more sends no hot request and clears hotLoaded, so the merge below is skipped
            // and addComments is what shows the new page.
            if (isLoadBottom) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-getNomalCommentsData-isGetBottom-" + isLoadBottom);
                isLoadBottom = false;
                this.commentList.addAll(commentList);
                commentAdapter.addComments(commentList);
            }
        } else {
            if (isRefresh) {
                normalCommentList.clear();
                this.commentList.clear();
            }
        }

        // Ends the pull-to-refresh animation whether or not the refresh returned comments.
        if (isRefresh) {
            //停止刷新
            lvTopicDiscussContent.onRefreshComplete();
        }

        if (hotLoaded) {
            //合并评论数据
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-getNomalCommentsData-0-" + this.commentList.size());
            this.commentList = mergeComments(hotCommentList, normalCommentList);
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-getNomalCommentsData-1-" + this.commentList.size());
            refreshCommentViews();
        }
    }

    /**
     * 合并热评+精彩评论数据
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotCommentDatas, ArrayList<NewsComment.ListEntity> commentDatas) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-getCommentData-0-" + commentList.size());
        // Both flags are cleared so that the next merge again needs both callbacks to arrive.
        normalLoaded = false;
        hotLoaded = false;
        if (isFirstLoad) {
            isFirstLoad = false;
        }
        int i;
        ArrayList<NewsComment.ListEntity> tempCommentList = new ArrayList<>();
        if ((hotCommentDatas != null) && (hotCommentDatas.size() > 0)) {
            // At most MAX_HOT_COMMENT_COUNT hot comments lead the merged list and are flagged as
            // hot. With 3 wanted and 2 returned the count becomes 2 for this load, and that count
            // reaches the adapter in refreshCommentViews.
            hotCommentCount = MAX_HOT_COMMENT_COUNT <= hotCommentDatas.size() ? MAX_HOT_COMMENT_COUNT : hotCommentDatas.size();
            for (i = 0; i < hotCommentCount; i++) {
                // The flag is set on the hot comment objects themselves, and only the first
                // hotCommentCount of them are kept. For example, 5 hot and 20 normal comments give
                // a merged list of 3 + 20 = 23.
                hotCommentDatas.get(i).setIsHotComment(true);
                tempCommentList.add(hotCommentDatas.get(i));
            }
        } else {
            hotCommentCount = 0;
        }
        // All normal comments follow the hot ones in their received order.
        if (commentDatas != null && commentDatas.size() > 0) {
            tempCommentList.addAll(commentDatas);
        }

        return tempCommentList;
    }

    /**
     * 热评
     */
    private void requestHotComments() {
        // The answer arrives in getHotCommentsData.
        commentPresenter2.loadHotComments(String.valueOf(discussId), sourceType);
    }

    /**
     * 精彩评论
     */
    private void requestNormalComments() {
        // lastFileId and commentOffset select the page. The comments arrive in
        // getNomalCommentsData, and the paging state arrives in setHasMoretData.
        commentPresenter2.loadNormalComments(String.valueOf(discussId), sourceType, lastFileId, commentOffset);
    }

    /**
     * 计算单图显示尺寸
     *
     * @param context
     * @param imgHeight 原图高
     * @param imgWidth  原图宽
     */
    private TopicImageBean computeImageBean(Context context, float imgHeight, float imgWidth) {

        // The available width is the screen width minus 154dp; the content width is 12px less
        // again, and the maximum height is 72% of the content width. For example, a 1080px screen
        // at density 3 gives a width of 618, a content width of 606 and a maximum height of
        // 436.32.
        int lrMargin = DensityUtils.dp2px(context, 120 + 34);
        int picMaxWith = readApp.screenWidth - lrMargin;
        int picContentWidth = picMaxWith - 12;
        float picMaxHeight = (float) (picContentWidth * 0.72);
        TopicImageBean imageBean = new TopicImageBean();
        float ratioValue = (imgWidth / imgHeight);
        // A negative ratio arises only from a negative dimension. A zero height gives an infinite
        // ratio and falls into the last branch. A NaN ratio (both dimensions zero) matches no
        // branch, and the bean keeps its default values.
        if (ratioValue < 0) { //特殊情况

            imageBean.setImageWidth(picMaxHeight / 3);
            imageBean.setImageHeight(picMaxHeight);

        } else if (0 <= ratioValue && ratioValue <= 1) {//竖图
            imageBean.setImageWidth(ratioValue * picMaxHeight);
            imageBean.setImageHeight(picMaxHeight);

        } else if (1 <= ratioValue && ratioValue <= 3) { //横图
            imageBean.setImageWidth(picMaxHeight);
            imageBean.setImageHeight(picMaxHeight / ratioValue);

        } else if (3 < ratioValue) { //特殊情况
            imageBean.setImageWidth(picMaxWith);
            imageBean.setImageHeight(picContentWidth / 3);
        }
        return imageBean;

    }

    /**
     * 请求图片信息
     */
    private void requestImageInfo() {
        // Requests image info only for a post with exactly one picture whose URL is non-empty, and
        // passes this fragment to the fetcher as its listener.
        if (contentResponse.getAttUrls() != null && contentResponse.getAttUrls().getPics() != null) {
            List<PicsEntity> images = contentResponse.getAttUrls().getPics();
            if (images != null && images.size() > 0) {
                String oneUrl = contentResponse.getAttUrls().getPics().get(0).getUrl();
                if (contentResponse.getAttUrls().getPics().size() == 1 && !StringUtils.isEmpty(oneUrl)) {
                    ImageInfoFetcher infoFetcher = new ImageInfoFetcher(TopicDiscussDetailFragment.this);
                    infoFetcher.fetch(oneUrl);
                }

            }
        }
    }

    /**
     * 生成原图信息地址
     */
    private String buildOssInfoUrl(String rawUrl) {
        // Appends the image service's info query, so the response is JSON metadata that
        // OssImageInfoBean.objectFromData reads for the height and width.
        return rawUrl + "?x-oss-process=image/info";
    }

    private HashMap buildPraiseParams(String discussID) {
        HashMap params;
        try {
            params = new HashMap();
            // The signature encrypts the sid resource concatenated with the discussion ID. Any
            // exception while building the map makes the method return null instead of a map.
            String sign = CryptoUtil.encrypt("YOUR_SIGN_KEY", context.getResources().getString(R.string.post_sid) + discussID);
            params.put("sid", context.getResources().getString(R.string.post_sid));
            params.put("discussID", discussID);
            params.put("sign", sign);
        } catch (Exception e) {
            params = null;
        }

        return params;
    }

    /**
     * 生成点赞接口地址
     */

    private String buildPraiseUrl() {

        // Appending "/api/" and then removing "api/" leaves the base URL followed by a single
        // slash. For a base B the result is B/topicApi/discussPraise.
        String rootUrl = ServerConfig.getInstance().getBaseUrl() + "/api/";
        String baseUrl = rootUrl.replace("api/", "") + "topicApi/discussPraise";
        return baseUrl;
    }

    /**
     * 请求话题帖子详情
     */
    private void requestTopicDetail() {
        // The detail arrives in setTopicDiscussContent.
        detailPresenter.requestDetail(String.valueOf(discussId));
    }

    /**
     * 初始化ListView头部
     */
    private void initHeaderView() {
        // The header is inflated against the list so that it receives list layout params, but it
        // is not attached there, since addHeaderView does the attaching at the end.
        headerView = LayoutInflater.from(context).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
        topHeaderLayout = headerView.findViewById(R.id.topic_header_layout);
        faceImage = headerView.findViewById(R.id.img_topic_discuss_face);
        nameText = headerView.findViewById(R.id.tv_topic_discuss_name);
        dateText = headerView.findViewById(R.id.tv_topic_discuss_date);
        itemLayout = headerView.findViewById(R.id.ll_topic_discuss_item);
        contentText = headerView.findViewById(R.id.tv_topic_discuss_content);
        onePicImage = headerView.findViewById(R.id.img_topic_discuss_one_pic);
        picRecyclerView = headerView.findViewById(R.id.rv_topic_discuss_image);
        greatCountText = headerView.findViewById(R.id.tv_topic_discuss_great_count);
        praiseFloatText = headerView.findViewById(R.id.tv_topic_discuss_dianzan_1);
        greatImage = headerView.findViewById(R.id.img_topic_discuss_great_image);
        cancelGreatImage = headerView.findViewById(R.id.img_topic_discuss_cancel_image);
        greatLayout = headerView.findViewById(R.id.ll_topic_discuss_great);
        //播放相关
        videoCoverImage = headerView.findViewById(R.id.img_news_item_big_riv_image);
        bigImageLayout = headerView.findViewById(R.id.rfl_news_item_big_image);
        videoContainerLayout = headerView.findViewById(R.id.ll_videoplayer);
        smallPlayerLayout = headerView.findViewById(R.id.small_player_layout);
        playerLayout = headerView.findViewById(R.id.player_layout);
        videoTopLayout = headerView.findViewById(R.id.video_top_layout);
        stopPlayButton = headerView.findViewById(R.id.controller_stop_play2);
        videoTitleText = headerView.findViewById(R.id.videoplayer_title);
        videoProgressBar = headerView.findViewById(R.id.bottom_progress_bar2);

        lvTopicDiscussContent.addHeaderView(headerView);
    }

    /**
     * 绑定mheaderview数据
     */
    private void bindHeaderData() {
        // A praise status above 0 means this device has already praised this discussion, and the
        // header then starts in the praised state.
        praiseStore = new PraiseCacheStore(context);
        int praiseStatus = praiseStore.getPraise(contentResponse.getDiscussID());
        // Both the normal and pressed praise icons are tinted grey in grey mode, and with the
        // theme colour otherwise.
        if (theme.themeGray == 1) {//置灰
            Bitmap oleBitmap = DrawableUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            Bitmap greayBitmap = DrawableUtils.tintBitmap(oleBitmap, context.getResources().getColor(R.color.one_key_grey));
            Drawable d1 = new BitmapDrawable(greayBitmap);
            greatImage.setImageDrawable(d1);
            Bitmap oleBitmap1 = DrawableUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            Bitmap greayBitmap1 = DrawableUtils.tintBitmap(oleBitmap1, context.getResources().getColor(R.color.one_key_grey));
            Drawable d2 = new BitmapDrawable(greayBitmap1);
            cancelGreatImage.setImageDrawable(d2);
        } else {
            Bitmap oleBitmap = DrawableUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            Bitmap newBitmap = DrawableUtils.tintBitmap(oleBitmap, StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
            Drawable d1 = new BitmapDrawable(newBitmap);
            greatImage.setImageDrawable(d1);
            Bitmap oldBitmap1 = DrawableUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            Bitmap newBitmap1 = DrawableUtils.tintBitmap(oldBitmap1, StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
            Drawable d2 = new BitmapDrawable(newBitmap1);
            cancelGreatImage.setImageDrawable(d2);
        }
        if (praiseStatus > 0) {//已点赞
            greatImage.setVisibility(View.GONE);
            cancelGreatImage.setVisibility(View.VISIBLE);
        } else {
            greatImage.setVisibility(View.VISIBLE);
            cancelGreatImage.setVisibility(View.GONE);
        }
        greatCountText.setText(contentResponse.getPraiseCount() + "");
        praiseFloatText.setVisibility(View.GONE);
        greatLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // A post that is already praised only gets a toast. No second request is sent, and
                // the count is not changed.
                if (cancelGreatImage.getVisibility() == android.view.View.VISIBLE) {
                    ToastUtil.showToast(context, context.getString(R.string.comment_dianzan_des));
                    return;
                }

                if (greatCountText != null) {
                    greatImage.setVisibility(View.GONE);
                    cancelGreatImage.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // onAnimationStart runs when the animation first draws, after this
                            // click handler has returned, so the text shows the count already
                            // raised by the increment below.
                            greatCountText.setText(contentResponse.getPraiseCount() + "");
                            praiseFloatText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            praiseFloatText.setVisibility(View.GONE);
                            praiseFloatText.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    praiseFloatText.startAnimation(anim);
                }

                // The count is raised and cached locally before the request is sent, so the header
                // shows the praised state even if the request then fails.
                contentResponse.setPraiseCount(contentResponse.getPraiseCount() + 1);
                praiseStore.savePraise(contentResponse.getDiscussID(), contentResponse.getPraiseCount());
                //上报点赞
                RequestManager.getInstance().getWithParams(buildPraiseUrl(), buildPraiseParams(contentResponse.getDiscussID() + ""), new RequestCallback<String>() {
                    @Override
                    public void onFail(String error) {
                        Logger.d("AAA", "prise-onFail-0:" + error);
                        ToastUtil.showToast(context, context.getString(R.string.base_operator_fail));
                    }

                    @Override
                    public void onSuccess(String content) {
                        Logger.d("AAA", "prise-onSuccess:" + content);
                        if (!StringUtils.isEmpty(content)) {
                            try {
                                JSONObject jsonObj = new JSONObject(content);
                                // getInt throws JSONException when praiseCount is missing, and the
                                // catch below only logs it. Only a positive count updates
                                // praiseCountServer and sets hasPraised, which arms the count
                                // event posted in onDestroy.
                                int praiseCount = jsonObj.getInt("praiseCount");
                                if (praiseCount > 0) {
                                    praiseCountServer = praiseCount;
                                    hasPraised = true;
                                    Logger.d("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                }
                            } catch (JSONException e) {
                                Logger.d("prise-onFail", "prise-onFail:" + e.toString());
                            }

                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });
    }

    protected void applyStatusBarColor() {
        // The configured toolbar status colour is used unless it equals the built-in theme colour,
        // in which case the resolved theme colour replaces it. In grey mode the resolved grey
        // always wins. The colour is applied on Lollipop and above.
        int statusBarColor = getResources().getColor(R.color.toolbar_status_color);
        if (statusBarColor == getResources().getColor(R.color.theme_color)) {
            statusBarColor = themeStatusColor;
        }
        // A white status bar needs dark icons, which this sets on MIUI.
        if (statusBarColor == getResources().getColor(R.color.white)) {//状态栏白色，文字深色
            if (DeviceUtils.isMiui()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        if (theme.themeGray == 1) {//置灰
            if (DeviceUtils.isFlyme()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusBarColor = themeStatusColor;
        }
        if (DeviceUtils.isAboveLollipop()) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);


        }
    }

    /**
     * 分享话题
     */
    public void shareTopic() {
        String baseurl = ServerConfig.getInstance().getBaseUrl();
        // The share link combines the base URL, the sid resource, topicId and discussId. Nothing
        // is shown if newsTitle is empty.
        String url = baseurl + "/topicColumn/" + getResources().getString(R.string.post_sid) + "/" + topicId + "/" + discussId;
        String content = "";
        String image = "";
        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(url)) {
            return;
        }
        if (contentResponse != null)
            content = contentResponse.getContent();
        // The share text is the post content cut to its first 50 characters.
        if (content.length() > 50)
            content = content.substring(0, 50);
        NewShareAlertDialog shareAlertDialog = new NewShareAlertDialog(context, columnName, getActivity(), newsTitle, content, 0 + "", "-1", topicId + "", topicId + "", image, null, url, null);
        shareAlertDialog.setTargetType("105");
        shareAlertDialog.setColumnId(discussId + "");
        shareAlertDialog.setCreatePosterEnabled(false);
        shareAlertDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) {
        //评论删除后刷新评论列表
        if (msg.isSuccess()) {
            ToastUtil.showToast(context, "删除成功");
        } else {
            ToastUtil.showToast(context, msg.msg);
        }
        isRefresh = true;
        isLoadBottom = false;
        lastFileId = "0";
        commentOffset = 0;
        requestHotComments();
        requestNormalComments();
    }

    public void releaseSmallPlayer() {
        //释放小窗口资源
        smallPlayerLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        videoProgressBar.setVisibility(View.GONE);
        videoTopLayout.setVisibility(View.VISIBLE);

        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int width) {

    }

    public int getListScrollY() {
        // Estimates the list's scroll distance by treating every row above as the same height as
        // the first visible child. For example, position 2 with height 300 and top -50 gives 50 +
        // 600 = 650.
        View c = lvTopicDiscussContent.getChildAt(0);
        if (c == null) {
            return 0;
        }
        //为0则表示第一个Item显示在界面 其他情况返回负数
        int firstVisiblePosition = lvTopicDiscussContent.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected void initFromArguments(Bundle arguments) {

    }

    protected void onInitComplete() {

    }

    protected void onViewsReady() {

    }

    protected void initListeners() {
        // The presenters must exist before refreshAllData, which uses all three. commentPresenter
        // is inherited from the base fragment.
        commentPresenter = new CommentSubmitPresenter(context, this);
        commentPresenter2 = new CommentListPresenter(this);
        detailPresenter = new DiscussPresenter(this);

        refreshAllData();

        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A visitor who is not logged in goes to login unless the resource flag allows
                // anonymous comments.
                if (!readApp.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    // Passes 0 instead of a comment ID, so the dialog comments on the post.
                    // onItemClick passes a real comment ID instead.
                    setNewsInfo(0, discussId, topicTitle, getResources().getString(R.string.askbar_question_comment_hint_bottom));
                    showCommentDialog(false);
                    bottomSheetDialog.dismiss();
                }
            }
        });
        appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //置顶
                lvTopicDiscussContent.scrollToTop();
            }
        });
        imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //置顶
                lvTopicDiscussContent.scrollToTop();
            }
        });
        //下拉刷新
        lvTopicDiscussContent.setOnRefreshListener(new ListViewOfNews.ListRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the detail and both comment lists, and clears both
                // flags so the next merge waits for fresh data.
                isRefresh = true;
                isLoadBottom = false;
                normalLoaded = false;
                hotLoaded = false;
                refreshAllData();
            }
        });

        //上拉加载更多
        lvTopicDiscussContent.setOnGetBottomListener(new ListViewOfNews.ListBottomListener() {
            @Override
            public void onGetBottom() {
                // Load-more requests only normal comments. Because hotLoaded is cleared here, the
                // normal callback appends the page instead of merging. For example, with 20 normal
                // comments held the offset becomes 20.
                isRefresh = false;
                isLoadBottom = true;
                normalLoaded = false;
                hotLoaded = false;
                if (hasMoreComments) {//如有更多评论
                    commentOffset = normalCommentList.size();
                    requestNormalComments();
                }
            }
        });
        // The adapter starts with the shared list and the default hot count of 3. Each merge later
        // passes the actual count through resetComments.
        commentAdapter = new DetailTopicDiscussCommentListAdapter(context, commentList, hotCommentCount, TopicDiscussDetailFragment.this, this);
        lvTopicDiscussContent.setAdapter(commentAdapter);

        if (theme.themeGray == 1) {
            // The share icon uses the untinted image as the selector's first state and the tinted
            // copy for its other three states.
            Bitmap oldBitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap newBitmap = DrawableUtils.tintBitmap(oldBitmap, getResources().getColor(R.color.one_key_grey));
            Drawable d = new BitmapDrawable(newBitmap);
            imgBtnDetailShare.setBackgroundDrawable(DrawableUtils.newSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), d, d, d));
            lvTopicDiscussContent.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            Bitmap oldBitmap = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap newBitmap = DrawableUtils.tintBitmap(oldBitmap, StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
            Drawable d = new BitmapDrawable(newBitmap);
            imgBtnDetailShare.setBackgroundDrawable(DrawableUtils.newSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), d, d, d));
            lvTopicDiscussContent.setLoadingColor(StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
        }
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享话题
                shareTopic();
            }
        });
    }

    /**
     * 底部加载条
     */
    public void initFooterView() {
        // Created once and then added to or removed from the list by showFooter.
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    public void showFooter(boolean isShow) {
        if (isShow) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            // Adds the footer only if the list does not hold exactly one footer already, which
            // keeps repeated calls from stacking copies.
            if (lvTopicDiscussContent.getFooterViewsCount() != 1) {
                lvTopicDiscussContent.addFooterView(footerView);
            }
        } else {
            // Removal is wrapped in a try block, and any exception is only printed.
            try {
                lvTopicDiscussContent.removeFooterView(footerView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 刷新全部数据
     */
    public void refreshAllData() {
        // The paging state is reset before the three requests, and isRefresh makes the callbacks
        // replace their lists instead of appending.
        isRefresh = true;
        isLoadBottom = false;
        lastFileId = "0";
        commentOffset = 0;
        //请求话题详情
        requestTopicDetail();
        //请求热评和普通评论
        requestHotComments();
        requestNormalComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        //评论发表后刷新评论列表
        isRefresh = true;
        isLoadBottom = false;
        lastFileId = "0";
        commentOffset = 0;
        requestHotComments();
        requestNormalComments();
    }

    public void attachVideoPlayer(AliyunVodPlayerView player) {

        // A null player is ignored. Otherwise any previous children of the player container are
        // removed first.
        if (player != null) {
            playerView = player;
            playerLayout.removeAllViews();
            playerLayout.addView(playerView);
        }
    }

    @Override
    public void onCommentItemDelete(HashMap params) {
        // Deletion goes through the inherited submit presenter.
        commentPresenter.deleteComment(params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Does nothing unless a player is attached. Portrait moves the player stored in
        // aliyunPlayerView from the full-screen container back into the header. Landscape clears
        // the player's current parent, which removes that parent's other children too, and puts
        // the player into the full-screen container.
        boolean smallMode = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (playerView != null) {
            if (smallMode) { //切换成小屏
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    attachVideoPlayer(aliyunPlayerView);
                }
            } else {
                //从播放的父View中先移除
                ViewGroup parentView = (ViewGroup) playerView.getParent();
                parentView.removeAllViews();
                //设置全屏,添加这个全屏的View
                aliyunPlayerView = playerView;
                video_layout.removeAllViews();
                video_layout.addView(playerView);
            }
            video_layout.setVisibility(smallMode ? View.GONE : View.VISIBLE);
            playerView.setScreenMode(smallMode ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            playerView.getmControlView().setScreenModeStatus(smallMode ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            playerView.refreshScreenMode();
            playerView.setOpenGesture(!smallMode);
            video_layout.bringToFront();
        }

    }

    @Override
    public void onDestroy() {
        // Detaches the detail presenter, stops receiving comment events and releases the player.
        // When a praise or reset has happened, it posts the discussion ID with the praise and
        // comment counts.
        super.onDestroy();
        if (detailPresenter != null) {
            detailPresenter.detachView();
            detailPresenter = null;
        }
        EventBus.getDefault().unregister(this);
        releaseSmallPlayer();
        //回传点赞和评论数
        if (hasPraised && contentResponse != null) {
            EventBus.getDefault().post(new EventMessages.IntTripleEvent(discussId, praiseCountServer, commentCountServer));
        }

    }

    @Override
    public void onItemClick(Object item) {
        NewsComment.ListEntity comment = (NewsComment.ListEntity) item;
        // The user name is masked before it is shown in the reply hint, and the dialog replies to
        // that comment's ID.
        String showName = CommonUtils.maskPhoneNumber(comment.getUserName());
        String replyStr = getResources().getString(R.string.base_replay) + showName;
        setNewsInfo(comment.getCommentID(), discussId, topicTitle, replyStr);
        showCommentDialog(true);//弹出评论框
        bottomSheetDialog.dismiss();//隐藏话题底部布局
    }

    /**
     * 需要时重新加载数据
     *
     * @param isNeedRestData 是否需要重置数据
     */
    @Override
    protected void resetEditState(boolean isNeedRestData) {
        // A reset marks the counts for posting on destroy and reloads everything.
        if (isNeedRestData) {
            hasPraised = true;
            refreshAllData();
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + this.lastFileId);
        // Keeps the cursor for the next page, and shows or removes the footer to match.
        hasMoreComments = hasMore;
        this.lastFileId = lastFileId;
        showFooter(hasMore);
    }

    @Override
    public void setTopicDiscussContent(TopicDiscussContentResponse response) {
        //主背景色
        if (response != null) {
            // The response must be stored before bindHeaderData, which reads the discussion ID and
            // the praise count from it.
            contentResponse = response;
            newsTitle = response.getTitle();
            praiseCountServer = response.getPraiseCount();
            commentCountServer = response.getCommentCount();
            requestImageInfo();
            //绑定头部数据
            bindHeaderData();
            topicTitle = response.getTitle();
            topicImgUrl = response.getImgUrl();
            //传递治理相关配置
            commentAdapter.setGovConfig(response.getConfig());
            if (isFromTopicDetail) {//从话题详情进入
                // In the topic-detail entry case, the toolbar is coloured grey in grey mode or
                // with the theme colour, is titled "详情", and is sized to 32dp plus the status bar
                // height.
                topicToolbar.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (theme.themeGray == 1) {
                    topicToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    topicToolbar.setBackgroundColor(StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
                }
                tvTopicDicussDetailTitle.setText("详情");
                if (DeviceUtils.isAboveLollipop()) {
                    if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {//没有设置主题色，没有设置置灰
                        // This writes to the readApp-wide ThemeData. With no theme colour and no grey
                        // mode, themeGray becomes 2, so every later reader uses the built-in theme
                        // colour.
                        theme.themeGray = 2;
                    }
                    if (theme.themeGray == 1) {
                        themeStatusColor = getResources().getColor(R.color.one_key_grey);
                    } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
                        themeStatusColor = Color.parseColor(theme.themeColor);
                    } else {
                        themeStatusColor = getResources().getColor(R.color.theme_color);
                    }

                }
                imgTopicDiscussDetailTopImg.setBackgroundColor(themeStatusColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(themeStatusColor);
                DensityUtils.setViewHeight(topicToolbar, DensityUtils.dp2px(context, 32f) + toolbarHeight);
            } else {
                tvTopicDicussDetailTitle.setText(topicTitle);
                if (DeviceUtils.isAboveLollipop()) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {//没有设置主题色，没有设置置灰
                        theme.themeGray = 2;
                    }
                    // The same colour choice as the branch above: grey, then the configured theme
                    // colour, then the built-in theme colour.
                    if (theme.themeGray == 1) {     //灰色
                        themeStatusColor = getResources().getColor(R.color.one_key_grey);
                    } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
                        themeStatusColor = Color.parseColor(theme.themeColor);
                    } else {
                        themeStatusColor = getResources().getColor(R.color.theme_color);
                    }
                }
                imgTopicDiscussDetailTopImg.setBackgroundColor(themeStatusColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(themeStatusColor);
                // The status bar colour is applied only when the configured toolbar status colour
                // is not white and grey mode is off.
                if (getResources().getColor(R.color.toolbar_status_color) != getResources().getColor(R.color.white) && theme.themeGray != 1) {//状态栏设置于不同状态下字体颜色处理
                    applyStatusBarColor();
                }
            }
            if (!StringUtils.isEmpty(response.getFaceUrl())) {
                if (DeviceUtils.isSpecialDevice()) {
                    // Returning here also skips hiding the spinner and showing the list below.
                    if (context == null)
                        return;
                    // A GIF avatar keeps its format. Any other avatar also asks the image service
                    // for WebP, and both ask for a 160×160 fill crop.
                    Glide.with(context)
                            .load(response.getFaceUrl() + ((response.getFaceUrl() == null ? false : (response.getFaceUrl().endsWith(".gif") || response.getFaceUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.sub_normal_icon11)
                            .into(faceImage);
                } else {
                    if (context == null)
                        return;
                    Glide.with(context)
                            .load(response.getFaceUrl() + ((response.getFaceUrl() == null ? false : (response.getFaceUrl().endsWith(".gif") || response.getFaceUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.sub_normal_icon11)
                            .into(faceImage);
                }
                if (theme.themeGray == 1) {
                    GrayFilter.applyGray(faceImage);
                }
            } else {
                faceImage.setImageResource(R.drawable.sub_normal_icon11);
            }
            nameText.setText(response.getNickName());
            if (theme.themeGray == 1) {
                nameText.setTextColor(getResources().getColor(R.color.one_key_grey));
                praiseFloatText.setTextColor(getResources().getColor(R.color.one_key_grey));
            } else {
                nameText.setTextColor(StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
                praiseFloatText.setTextColor(StringUtils.isEmpty(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
            }
            if (!StringUtils.isEmpty(response.getCreateTime()))
                dateText.setText(DateUtils.getRelativeTimeLabel(response.getCreateTime()));
            contentText.setText(response.getContent());
            //pic list数据处理
            if (response.getAttUrls() != null && response.getAttUrls().getPics() != null) {
                // An empty picture list hides both image views. One picture uses the single-image
                // view, sized from its fetched dimensions. Two or more pictures go into a
                // three-column grid.
                if (response.getAttUrls().getPics().size() == 0) {
                    onePicImage.setVisibility(View.GONE);
                    picRecyclerView.setVisibility(View.GONE);
                } else {
                    if (response.getAttUrls().getPics().size() == 1) {
                        RequestManager.getInstance().simpleGet(buildOssInfoUrl(response.getAttUrls().getPics().get(0).getUrl()), new RequestCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String content) {
                                if (!StringUtils.isEmpty(content)) {
                                    OssImageInfoBean bean = OssImageInfoBean.objectFromData(content);
                                    if (bean != null) {
                                        String imgHeightStr;//图片原始高
                                        imgHeightStr = bean.getImageHeight().getValue();
                                        String imgWidthStr; //图片原始宽
                                        imgWidthStr = bean.getImageWidth().getValue();

                                        // The width and height strings from the info response are
                                        // parsed as floats and then sized through
                                        // computeImageBean.
                                        float imgHeight = Float.parseFloat(imgHeightStr);
                                        float imgWidth = Float.parseFloat(imgWidthStr);
                                        TopicImageBean imageBean = computeImageBean(context, imgHeight, imgWidth);
                                        ViewGroup.LayoutParams layoutParams = onePicImage.getLayoutParams();
                                        layoutParams.width = (int) imageBean.getImageWidth();
                                        layoutParams.height = (int) imageBean.getImageHeight();
                                        onePicImage.setLayoutParams(layoutParams);
                                        Glide.with(ReaderApplication.getInstace())
                                                .load(response.getAttUrls().getPics().get(0).getUrl() + ((response.getAttUrls().getPics().get(0).getUrl() == null ? false : (response.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || response.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp"))
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .into(onePicImage);
                                    }
                                }

                            }

                            @Override
                            public void onFail(String error) {

                            }
                        });
                        // The grey filter is applied at once, before the asynchronous image load
                        // has finished.
                        if (theme.themeGray == 1) {
                            GrayFilter.applyGray(onePicImage);
                        }
                        onePicImage.setVisibility(View.VISIBLE);
                        picRecyclerView.setVisibility(View.GONE);
                        onePicImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List imagesList = new ArrayList<String>();
                                imagesList.add(response.getAttUrls().getPics().get(0).getUrl());
                                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("topic_discuss_images_list", (ArrayList<String>) imagesList);
                                bundle.putInt("current_image_positon", 0);//选中第一张图片
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        onePicImage.setVisibility(View.GONE);
                        picRecyclerView.setVisibility(View.VISIBLE);
                        ArrayList<String> imagesList = new ArrayList<>();
                        for (PicsEntity imageBean : response.getAttUrls().getPics()) {
                            imagesList.add(imageBean.getUrl());
                        }
                        // A new adapter is built on every detail load. The divider is added only
                        // when the grid has none, since the same header is reused across
                        // refreshes.
                        detailAdapter = new DetailTopicImagesDiscussRVAdapter(context, imagesList);
                        picRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                        if (picRecyclerView.getItemDecorationCount() <= 0) {
                            picRecyclerView.addItemDecoration(new DividerItemDecoration(context, getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                        }
                        picRecyclerView.setAdapter(detailAdapter);
                        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-rvTopicDiscussImage.getWidth():" + picRecyclerView.getWidth());

                        detailAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Rebuilds the URL list on each click, so the viewer always
                                // receives the current response's pictures and opens at the tapped
                                // position.
                                ArrayList<String> list = new ArrayList<>();
                                for (PicsEntity pic : response.getAttUrls().getPics()) {
                                    list.add(pic.getUrl());
                                }
                                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("topic_discuss_images_list", list);
                                bundle.putInt("current_image_positon", position);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                    }
                }

            } else {
                // The video layout is used only when there is no picture list at all but a video
                // list exists.
                if (response.getAttUrls() != null && response.getAttUrls().getVideos() != null) {//视频处理逻辑
                    videoContainerLayout.setVisibility(View.VISIBLE);
                    bigImageLayout.setRatioCusCode(AspectRatio.getInstance().getRatio(5));

                    smallPlayerLayout.setVisibility(View.VISIBLE);
                    if (response.getAttUrls().getVideoPics() != null && response.getAttUrls().getVideoPics().size() > 0) {
                        //视频有封面的情况（按封面宽高比显示）
                        if (response.getAttUrls().getVideoPics() != null && response.getAttUrls().getVideoPics().size() > 0) {
                            RequestManager.getInstance().simpleGet(buildOssInfoUrl(response.getAttUrls().getVideoPics().get(0).getUrl()), new RequestCallback<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String content) {
                                    if (!StringUtils.isEmpty(content)) {
                                        OssImageInfoBean bean = OssImageInfoBean.objectFromData(content);
                                        if (bean != null) {
                                            String imgHeightStr;//图片原始高
                                            imgHeightStr = bean.getImageHeight().getValue();
                                            String imgWidthStr; //图片原始宽
                                            imgWidthStr = bean.getImageWidth().getValue();

                                            float imgHeight = Float.parseFloat(imgHeightStr);
                                            float imgWidth = Float.parseFloat(imgWidthStr);
                                            // The cover is sized to the screen width minus 54dp by
                                            // half the screen width. For example, a 1080px screen
                                            // at density 3 gives 918 × 540.
                                            int h_metheight = DensityUtils.dp2px(context, 54); //左右间距
                                            int screenW = readApp.screenWidth;
                                            int imgW = screenW / 2; //图片高度

                                            ViewGroup.LayoutParams layoutParams = videoCoverImage.getLayoutParams();
                                            layoutParams.width = screenW - h_metheight;
                                            layoutParams.height = imgW;
                                            videoCoverImage.setLayoutParams(layoutParams);
                                            // A wide or square cover is cropped by the image
                                            // service to 720×405. A tall cover gets a 9:16 box
                                            // instead. For example, (1080 - 30) / 2 = 525 high and
                                            // 9 × (525 / 16) = 9 × 32 = 288 wide, using integer
                                            // division.
                                            if (imgWidth >= imgHeight) {//宽图
                                                Glide.with(ReaderApplication.getInstace())
                                                        .load(response.getAttUrls().getVideoPics().get(0).getUrl() + ((response.getAttUrls().getVideoPics().get(0).getUrl() == null ? false : (response.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") || response.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"))
                                                        .centerCrop()
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .into(videoCoverImage);
                                            } else {
                                                TopicImageBean imageBean = computeImageBean(context, imgHeight, imgWidth);
                                                int h_metheight2 = DensityUtils.dp2px(context, 10); //左右间距
                                                int screenW2 = (readApp.screenWidth - h_metheight2) / 2; //图片高度

                                                ViewGroup.LayoutParams layoutParams2 = videoCoverImage.getLayoutParams();
                                                layoutParams2.width = 9 * (screenW2 / 16);
                                                layoutParams2.height = screenW2;
                                                videoCoverImage.setLayoutParams(layoutParams2);
                                                Glide.with(ReaderApplication.getInstace())
                                                        .load(response.getAttUrls().getVideoPics().get(0).getUrl())
                                                        .centerCrop()
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .into(videoCoverImage);
                                            }
                                        }
                                    }

                                }

                                //视频封面信息获取失败
                                @Override
                                public void onFail(String error) {
                                    // If the info request fails, the cover loads without
                                    // server-side resizing, and the layout size is left as it is.
                                    Glide.with(ReaderApplication.getInstace())
                                            .load(response.getAttUrls().getVideoPics().get(0).getUrl())
                                            .centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(videoCoverImage);
                                }
                            });
                        }
                    }
                    if (theme.themeGray == 1) {
                        GrayFilter.applyGray(videoCoverImage);
                    }
                    stopPlayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When the idle-return-home monitor is on, the timer is restarted
                            // before the player activity opens.
                            if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {//无操作返回首页
                                ReturnHomeTimer.enabled = false;
                                ReturnHomeTimer.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
                            }
                            //video
                            PicsEntity item = response.getAttUrls().getVideos().get(0);
                            String url = item.getUrl();
                            Intent intent = new Intent();
                            intent.setClass(context, VideoBraviZoViewActivity.class);
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // With neither pictures nor videos, both image views are hidden.
                    onePicImage.setVisibility(View.GONE);
                    picRecyclerView.setVisibility(View.GONE);
                }
            }
            // The app bar appears only outside home mode, and only once the detail has loaded.
            if (isHomeMode) {//首页模式
                appbarLayoutTopic.setVisibility(View.GONE);
            } else {//详情模式
                appbarLayoutTopic.setVisibility(View.VISIBLE);
            }
            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

}
