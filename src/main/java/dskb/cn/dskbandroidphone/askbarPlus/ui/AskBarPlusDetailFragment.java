/*
 * Shows the detail screen of a question-and-answer column. It has a collapsing header with a cover
 * image and title, an author header placed inside a pull-to-refresh question list, and controls to
 * follow, ask a question and share. initFromArguments reads ids and image URLs from the bundle.
 * initViewsAndEvents builds the author header and the list, then calls setupListeners, which sends
 * the first QuestionApi request. The API answers through getAskBarPlusBaseInfo and
 * getAskBarPlusQuestionListData, which fill mainInfo and questionList. The refreshing, hasMore and
 * page fields are shared between the loading listener and the list callback, and they decide
 * whether a result replaces the list or extends it.
 */
package dskb.cn.dskbandroidphone.askbarPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.askbar.presenter.QuestionApi;
import dskb.cn.dskbandroidphone.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import dskb.cn.dskbandroidphone.askbarPlus.bean.AskBarPlusMainInfoResponse;
import dskb.cn.dskbandroidphone.askbarPlus.bean.AskBarPlusQuestListResponse;
import dskb.cn.dskbandroidphone.base.AskBarBaseFragment;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.PraiseListener;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.newsdetail.callback.AnswerCallback;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;
import dskb.cn.dskbandroidphone.widget.ExpandableTextView;
import dskb.cn.dskbandroidphone.widget.FooterView;
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog;
import dskb.cn.dskbandroidphone.widget.RippleView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好问详情页
 */

public class AskBarPlusDetailFragment extends AskBarBaseFragment implements AppBarLayout.OnOffsetChangedListener, AnswerCallback, PraiseListener {

    @BindView(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;
    @BindView(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;
    @BindView(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;
    @BindView(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;
    @BindView(R.id.tv_askbar_plus_is_follow)
    TextView tvAskbarPlusIsFollow;
    @BindView(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlusQuestionList;
    @BindView(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;
    @BindView(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    /**
     * Not bound by ButterKnife: it is looked up in authorView, which initViewsAndEvents inflates
     * and adds as a list header.
     */
    ExpandableTextView authorDesc;
    @BindView(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;
    @BindView(R.id.img_askbar_plus_detail_toobar_top_img)
    ImageView imgAskbarPlusDetailToobarTopImg;
    @BindView(R.id.lldetail_back)
    View llDetailBack;
   @BindView(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;
    @BindView(R.id.rv_askbar_plus_is_follow)
    RippleView rvAskbarPlusIsFollow;
    @BindView(R.id.tv_askbar_plus_toolbar_title)
    TextView tvAskbarPlusToolbarTitle;
    @BindView(R.id.edt_askbar_plus_input_ask)
    TextView edtAskbarPlusInputAsk;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    /**
     * These three author views are also looked up in the inflated author header, not bound from
     * the fragment layout.
     */
    FrameLayout authorLayout;
    TextView authorName;
    TextView authorJob;
    @BindView(R.id.ll_askbar_plus_detail_bottom)
    LinearLayout ll_topic_detail_bottom;
    /**
     * Lives inside the author header, so it scrolls with the list. It is shown only after the
     * first load or a refresh that leaves questionList empty.
     */
    private LinearLayout emptyLayout;
    /**
     * Set by pull-to-refresh, by commitAnswerSucess and by the refresh event. While it is true,
     * the next list result clears questionList before adding, and the list callback sets it back
     * to false.
     */
    private boolean refreshing = false;
    /**
     * Becomes true after a non-empty page arrives. onLoadMore sends a request only while it is
     * true. The list callback reads its previous value to choose between loadMoreComplete and
     * setNoMore.
     */
    private boolean hasMore = false;
    /**
     * 顶部图片地址
     */
    private String topImageUrl;

    /**
     * 作者图片地址
     */
    private String authorImageUrl;

    /**
     * 是否忽略初始的偏移回调
     */
    private boolean offsetReady = true;
    /**
     * 偏移回调次数
     */
    private int offsetCount = 0;
    /**
     * 是否关注
     */
    private boolean followed = false;

    /**
     * 当前问答id
     */
    private String newsId;
    /**
     * 当前作者id
     */
    private String authorId;
    /**
     * Page index sent to the API as a string. It is reset to 0 on refresh and goes up by one for
     * each non-empty list result, so after the first page loads it is 1 and the next load-more
     * asks for "1".
     */
    private int page = 0;
    /**
     * 是否静默操作
     */
    private boolean followSilently = false;

    /**
     * Read from the "isHomeScroll" bundle key. Together with the R.bool.isScroll resource it turns
     * on the extra top padding and the touch-driven hiding of the host toolbar.
     */
    boolean isHomeScroll;

    /**
     * 帖子title
     */
    private String newsTitle;

    /**
     * 栏目名
     */
    private String columnFullName;

    /**
     * 问答时间
     */
    private String askbarTime;
    /**
     * Uid string of the logged-in account. It is refreshed in onResume and before each follow or
     * ask action, and onLoadMore sends it. It stays null until one of these runs while an account
     * exists.
     */
    private String followUid;
    /**
     * Backing list handed to questionAdapter when the adapter is built. Every change to it here is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> questionList = new ArrayList<>();
    /**
     * Assigned only by getAskBarPlusBaseInfo, and only when the response carries a model. The ask
     * button does nothing while it is null, and the item click reads its model.
     */
    private AskBarPlusMainInfoResponse mainInfo;
    private DetailAskBarPlusQuestionRVListAdapter questionAdapter;
    /**
     * 是否正在进行中（可提问）
     */
    private boolean questionOpen = false;
    /**
     * The follow click acts only while this is false; followResult clears it on every path.
     */
    private boolean followBusy = false;
    private int scrollYUnused = 0;
    private int scrollXUnused = 0;

    /* 折叠状态*/
    private enum CollapsingToolbarLayoutState {
        /**
         * Set when the app bar offset is exactly 0.
         */
        EXPANDED,
        /**
         * Set once the app bar has scrolled at least half its range minus 20dp.
         */
        COLLAPSED,
        /**
         * Covers offsets between fully expanded and the collapse threshold.
         */
        INTERNEDIATE
    }

    /**
     * 折叠状态
     */
    private CollapsingToolbarLayoutState collapseState;
    /**
     * The application context cast to ThemeData. It holds the theme colour string and the
     * themeGray mode that several methods read.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Resolved theme colour: the gray resource when themeGray is 1, the parsed themeColor string
     * when it is 0, and the default theme colour resource otherwise.
     */
    private int themeColor;

    /**
     * 是否首次加载数据
     */
    private boolean firstLoad = true;

    /**
     * 是否从推送进入
     */
    private boolean fromGeTui;

    /**
     * Header view inflated with no parent and added to the XRecyclerView. The author views,
     * question count, status and empty layout are all found inside it.
     */
    View authorView;

    /**
     * Runs on an EventBus background thread, so the blur is computed off the main thread. Every
     * view update is posted through runOnUiThread. The sharp bitmap is shown first; the blurred
     * copy replaces it on both images once it is ready.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(EventMessages.BitmapEvent ev) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(ev.bitmap);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(ev.bitmap);
            }
        });
        // The blur runs here on the background thread, between the two UI posts, so the sharp
        // image stays visible while this work is done.
        final Bitmap bitmap = DrawableUtils.blur(ev.bitmap, 3, true);
        // The key includes newsId, so each column keeps its own blurred cover in the cache.
        cache.put("askbar_top_img_bitmap" + newsId, bitmap);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(bitmap);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registering here delivers any stored sticky events at once, before questionAdapter and
        // questionApi are created below. The subscribers' null checks on those two fields matter
        // at this point.
        EventBus.getDefault().register(this);
        // When the app config supplies a theme colour, it overwrites the shared themeData value
        // before that value is parsed below.
        String color = readApp.configresponse.theme.themeColor;
        if (color != null) {
            themeData.themeColor = color;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // The app bar starts hidden; its offset listener is still attached further down.
        appbarLayoutAskbarPlus.setVisibility(View.GONE);
        authorView = LayoutInflater.from(context).inflate(R.layout.activity_askbar_plus_detail_author_info, null);
        authorLayout = (FrameLayout) authorView.findViewById(R.id.askbar_fragment);
        authorName = (TextView) authorView.findViewById(R.id.tv_askbar_plus_author_name);
        authorJob = (TextView) authorView.findViewById(R.id.tv_askbar_plus_author_job);
        authorDesc = (ExpandableTextView) authorView.findViewById(R.id.tv_askbar_plus_author_des);


        // The author image area spans the screen width at a 1.9:1 ratio. For example, a width of
        // 1080px gives (int)(1080 / 1.9) = 568px of height.
        final int requestedWidth = DensityUtils.getScreenWidth(context);
        int requestedHeight = (int) (requestedWidth / 1.9);
        if (authorLayout != null) {
            ViewGroup.LayoutParams params2 = authorLayout.getLayoutParams();
            params2.width = requestedWidth;
            params2.height = requestedHeight;
            authorLayout.setLayoutParams(params2);
        }
        // The question count and status views also sit in the author header; getAskBarPlusBaseInfo
        // fills them.
        questionNum = (TextView) authorView.findViewById(R.id.tv_askbar_plus_question_num);
        questionStatus = (TextView) authorView.findViewById(R.id.tv_askbar_plus_question_status);
        emptyLayout = (LinearLayout) authorView.findViewById(R.id.layout_empty);
        lvAskbarPlusQuestionList.addHeaderView(authorView);
        lvAskbarPlusQuestionList.setRefreshProgressStyle(22);
        lvAskbarPlusQuestionList.setLoadingMoreProgressStyle(22);
        questionAdapter = new DetailAskBarPlusQuestionRVListAdapter(context, this, questionList);
        // newsId is passed as the list's current column id, so initFromArguments must have set it
        // before this runs.
        lvAskbarPlusQuestionList.setCurrentColumnID(newsId);//设置当前栏目
        lvAskbarPlusQuestionList.setAdapter(questionAdapter);
        lvAskbarPlusQuestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvAskbarPlusQuestionList.setNestedScrollingEnabled(true);

        // This fragment receives app bar offsets; onOffsetChanged ignores the first two callbacks.
        appbarLayoutAskbarPlus.addOnOffsetChangedListener(this);
        // The collapsed toolbar starts fully transparent. onOffsetChanged fades it in once the app
        // bar has scrolled past half its range.
        askbarPlusToolbar.setAlpha(0);

        lvAskbarPlusQuestionList.setLoadingColor(themeColor);
        FooterView footerView = new FooterView(context);
        footerView.setGrayColor(themeColor);
        lvAskbarPlusQuestionList.setFootView(footerView);
        // setupListeners sends the first data request, so every view and the adapter it touches
        // must exist by this point.
        setupListeners();
        // Host toolbar hiding needs both isHomeScroll and the resource flag. headerMode 0 with
        // isShowToolsBarHeader "1" gives 86dp of padding plus the touch listener; any other mode
        // with a toolbar gives only 46dp of padding.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {

            if (toolbar != null && headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                int y = DensityUtils.dp2px(context, 86);
                // The top padding leaves room for the host toolbar and the status bar. For
                // example, 86dp at density 3 is 258px, plus the status bar height.
                lvAskbarPlusQuestionList.setPadding(0, y + getStatusBarHeight(),0, 0);
                // The listener always returns false, so the list still handles every touch and
                // scrolls normally; it only watches the gesture.
                lvAskbarPlusQuestionList.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float sy = event.getY();
                        float ty = toolbar.getTranslationY();
                        int what = event.getAction();
                        // A press resets lastY to the press point, so the first move is compared
                        // against where the finger went down.
                        if (what == MotionEvent.ACTION_DOWN) {
                            downY = (int) event.getY();
                            downX = (int) event.getX();
                            lastTouchY = downY;
                            lastY = downY;
                            return false;
                        } else if (what == MotionEvent.ACTION_MOVE) {
                            moveY = (int) event.getY();
                            moveX = (int) event.getX();
                            // Animation needs more than 6 loaded questions and a mostly vertical
                            // step: under 20px sideways and over 20px vertically. For example,
                            // lastY 500 and moveY 470 with 5px of sideways drift call
                            // animateHeader(0, 470, 500); 470 - 500 is negative, so the toolbar
                            // hides.
                            if (questionList.size() > 6) {
                                if (Math.abs(moveX - lastX) < 20 && Math.abs(moveY - lastY) > 20) {
                                    animateHeader(0, moveY, lastY);
                                }
                            }
                            // The baseline moves on every move event, so the 20px threshold
                            // applies to each step, not to the whole drag. A slow drag whose steps
                            // stay under 20px never triggers.
                            lastTouchY = sy;
                            lastY = moveY;
                            lastX = moveX;
                        }

                        return false;
                    }
                });
            } else if (toolbar != null) {
                int y = DensityUtils.dp2px(context, 46);
                lvAskbarPlusQuestionList.setPadding(0, y + getStatusBarHeight(),0, 0);
            }
        }

        // Records after each scroll state change whether the list is at its top.
        // canScrollVertically(-1) is false there, so canScrollUp becomes true.
        lvAskbarPlusQuestionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean cantop = recyclerView.canScrollVertically(-1);
                canScrollUp = !cantop;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Touch coordinates in pixels, truncated to int.
     */
    int downY, downX;
    int moveY, moveX;

    /**
     * True when the list cannot scroll further toward its top, as set by the scroll listener;
     * onUserVisible reads it.
     */
    boolean canScrollUp = true;
    /**
     * Supplied by the seven-argument constructor; 0 selects the mode that hides the toolbar on
     * touch.
     */
    int headerMode = 0;

    /**
     * 根据滑动方向显示或隐藏顶部工具栏
     */
    private void animateHeader(final int y, int scrollY, int scrollX) {
        // With the no-argument constructor there is no host toolbar, so nothing animates.
        if (toolbar == null) {
            return;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // A running toolbar animation is cancelled only when the requested direction differs from
        // the current isZoom state. The info and title animators are always cancelled before new
        // ones start.
        if (toolbarAnimator != null && toolbarAnimator.isRunning() && (scrollY - scrollX < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarAnimator.cancel();
        }
        if (infoAnimator != null && infoAnimator.isRunning()) {
            infoAnimator.cancel();
        }

        if (titleAnimator != null && titleAnimator.isRunning()) {
            titleAnimator.cancel();
        }
        // A negative difference means the finger moved up since the last event. In that branch the
        // host toolbar slides up by 46dp, but only if it is not already hidden.
        if (scrollY - scrollX < 0) {

            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar,
                        "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                ViewGroup.LayoutParams params = headerView.getLayoutParams();
                // When the slide-up ends, hiddenBar is shown and the light status bar flag is set
                // where the device supports it.
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        hiddenBar.setVisibility(View.VISIBLE);
                        if (DeviceUtils.isLightStatusBarSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }

        } else {
            // The finger moved down: the toolbar slides back to 0 only when isZoom says it is
            // hidden. When it finishes, hiddenBar goes away and the layout-stable flag is restored
            // where supported.
            ViewGroup.LayoutParams params = headerView.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar,
                        "translationY", toolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        hiddenBar.setVisibility(View.GONE);
                        if (DeviceUtils.isStatusBarResetSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        // The toolbar animator starts only when the direction changes the state. isZoom lives on
        // ReaderApplication, so the hidden or shown state is shared with other screens that read
        // it.
        if (toolbarAnimator != null && (scrollY - scrollX < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();

            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                    android.R.interpolator.linear));
        }
        // isZoom is updated only after the toolbar decision above, so those checks saw the
        // previous state. The info layout is animated on every call, from its current translation
        // to -46dp or to 0.
        if (scrollY - scrollX < 0) {
            ReaderApplication.getInstace().isZoom = true;
            infoAnimator = ObjectAnimator.ofFloat(infoLayout,
                    "translationY", infoLayout.getTranslationY(), -DensityUtils.dp2px(context, 46));
        } else {
            infoAnimator = ObjectAnimator.ofFloat(infoLayout,
                    "translationY", infoLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }

        if (infoAnimator != null) {
            infoAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            infoAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                    android.R.interpolator.linear));

            infoAnimator.start();
        }
    }

    /**
     * The last animators are kept so the next call can cancel them before it starts new ones.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator infoAnimator = null;
    ValueAnimator titleAnimator;

    /**
     * Host views passed through the seven-argument constructor. They stay null with the
     * no-argument constructor, which leaves all toolbar-hiding code inactive.
     */
    View headerView;
    Toolbar toolbar;
    LinearLayout infoLayout;
    LinearLayout bottomLayout;
    View bottomView;
    View hiddenBar;

    @Override
    protected void onUserInvisible() {
    }

    /**
     * Android recreates fragments through this public no-argument constructor, and a fragment
     * recreated that way has no host views.
     */
    public AskBarPlusDetailFragment() {
    }

    private float lastTranslation = 0;
    private float lastTouchY = 0;
    /**
     * Coordinates of the previous move event, compared against the current one in the touch
     * listener.
     */
    int lastY = 0;
    int lastX = 0;

    /**
     * The host views are stored only when toolbar is non-null; a null toolbar leaves them all
     * null, as the no-argument constructor does.
     */
    public AskBarPlusDetailFragment(Toolbar toolbar, LinearLayout headerView, View headerView1, LinearLayout bottomLayout, View bottomView, int headerMode, View hiddenBar) {
        if (toolbar != null) {
            this.bottomLayout = bottomLayout;
            this.infoLayout = headerView;
            this.headerView = headerView1;
            this.toolbar = toolbar;
            this.bottomView = bottomView;
            this.headerMode = headerMode;
            this.hiddenBar = hiddenBar;
        }

    }

    /**
     * Starts HomeActivity only when readApp reports that none exists, then finishes the current
     * activity. The back button calls this when the fromGeTui flag is set.
     */
    public void goHome() {
        if (!readApp.isExistsHome) {
            Intent intent = new Intent();
            intent.setClass(context, HomeActivity.class);
            startActivity(intent);
        }
        getActivity().finish();
    }

    /**
     * 加载图片、请求数据并设置按钮事件
     */
    protected void setupListeners() {
        Logger.d(BaseConstants.TAG,BaseConstants.TAG+",imageTopPath:" + topImageUrl);
        // Cover and author images load from the URLs passed in the arguments, with a gray filter
        // in gray mode. getAskBarPlusBaseInfo later reloads the cover from the URL returned by the
        // server.
        if (!StringUtils.isEmpty(topImageUrl)) {
            Glide.with(context).load(topImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgAskbarPlusDetailTopImg);
            if (themeData.themeGray == 1) {
                GrayFilter.setGray(imgAskbarPlusDetailTopImg);
            }
        }
        if (!StringUtils.isEmpty(authorImageUrl)) {
            Glide.with(context).load(authorImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(roungImgAskbarPlusPhoto);
            if (themeData.themeGray == 1) {
                GrayFilter.setGray(roungImgAskbarPlusPhoto);
            }
        }
        // The API gets this fragment as its view, and results come back through callbacks on it.
        // The first request asks for page 0 and sends an empty uid when no account is present.
        questionApi = new QuestionApi(this);
        questionApi.loadAskBarPlusData(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", page + "");
        llDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromGeTui) {
                    goHome();
                } else {
                    finishPage();
                }
            }
        });
        llDetailBack.setVisibility(View.GONE);
        // A logged-in tap sends 1 to follow when not followed and 0 to unfollow, with toasts
        // allowed. A logged-out tap opens the login screen with isAskBarLogin set and shows a
        // toast.
        if (rvAskbarPlusIsFollow != null) {
            rvAskbarPlusIsFollow.setRippleColor(themeColor, 0);
            tvAskbarPlusIsFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that FastClickGuard reports as too quick are dropped.
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    if (!followBusy) {
                        if (ReaderApplication.getInstace().isLogins) {
                            followUid = getAccountInfo().getUid() + "";
                            followSilently = false;
                            if (questionApi != null) {
                                questionApi.followAskBar(followUid, newsId + "", authorId + "", followed ? 0 : 1);
                            }
                        } else {
                            Intent _i = new Intent(context, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAskBarLogin", true);
                            _i.putExtras(bundle);
                            startActivity(_i);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                        }
                    }
                }
            });
        }
        edtAskbarPlusInputAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    // An account with uType above 0 and no mobile number is sent to the
                    // phone-binding screen when the isMustBingPhone resource is "1". Otherwise the
                    // question dialog opens, with this fragment passed as the AnswerCallback.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));

                    } else {
                        // Until the base info has loaded, a tap on the ask field does nothing.
                        if (mainInfo != null) {
                            followUid = getAccountInfo().getUid() + "";
                            showQuestionDialog(mainInfo.getModel().getTitle(), mainInfo.getModel().getPublishStatus() + "", mainInfo.getModel().getAid() + "", followUid,AskBarPlusDetailFragment.this);
                            commentDialog.show();
                        }
                    }
                } else {
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }
        });

        lvAskbarPlusQuestionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 0 and clears hasMore, so the list callback replaces the
                // list and skips the load-more completion calls.
                refreshing = true;
                hasMore = false;
                page = 0;
                questionApi.loadAskBarPlusData(newsId,  getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", page + "");
            }

            @Override
            public void onLoadMore() {
                // Load-more sends a request only after a non-empty page has arrived, asking for
                // the current page with followUid.
                if (hasMore) {
                    refreshing = false;
                    hasMore = true;
                    questionApi.loadMoreQuestions(newsId, followUid, page + "");
                }
            }
        });
        questionAdapter.setOnItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-listEntity-0-position:" + position);
                // The position is reduced by 2 to index questionList, so position 2 maps to the
                // first question. Only questions with an answer open the detail screen, which
                // receives the column and question data.
                AskBarPlusQuestListResponse.ListEntity listEntity = questionList.get(position - 2);
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-listEntity-1-position:" + listEntity.getContent());
                if (!StringUtils.isEmpty(listEntity.getAnswerContent())) {
                    Intent _i = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("askbar_aid", newsId);
                    bundle.putSerializable("askbar_question", listEntity);
                    bundle.putInt("askbar_author_id", mainInfo.getModel().getAuthorID());
                    bundle.putString("askbar_top_img", mainInfo.getModel().getImgUrl());
                    bundle.putString("askbar_title", mainInfo.getModel().getTitle());
                    bundle.putString("askbar_question_qid", listEntity.getQid() + "");
                    _i.putExtras(bundle);
                    _i.setClass(context, AskBarPlusQuestionDetailActivity.class);
                    startActivity(_i);
                }

            }
        });
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        // Tapping the collapsed toolbar scrolls the list to the top and expands the app bar with
        // animation.
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvAskbarPlusQuestionList.smoothScrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true, true);
            }
        });
    }

    public void finishPage() {
        getActivity().finish();
    }


    @Override
    protected void onFirstUserVisible() {
    }


    @Override
    protected void onUserVisible() {
        // In toolbar-hiding mode, if the list is at its top while the host toolbar is hidden, the
        // list scrolls by 46dp once and canScrollUp is cleared.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {

            if (toolbar != null && headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (canScrollUp && ReaderApplication.getInstace().isZoom) {
                    lvAskbarPlusQuestionList.scrollBy(0, DensityUtils.dp2px(context, 46));
                    canScrollUp = false;
                }
            }
        }
    }

    public void share() {
        // Falls back to an empty string when StringUtils.isEmpty reports topImageUrl empty.
        String imageURL = !StringUtils.isEmpty(topImageUrl) || !StringUtils.isEmpty(topImageUrl) ? topImageUrl : "";
        // The share link joins the server base URL, newsId and the post_sid resource. For newsId
        // "123" it becomes base + "/askPlusColumn?newsid=123_" + sid.
        String contentURL = ServerConfig.getInstance().getBaseUrl()  +"/askPlusColumn?newsid="+  newsId ;
        contentURL+= "_"+ getResources().getString(R.string.post_sid);

        // contentURL is never empty here, so only newsTitle decides whether the dialog is shown.
        // It uses target type "102" and has poster creation turned off.
        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(contentURL)) {
            NewShareAlertDialog shareDialog = new NewShareAlertDialog(context,
                    columnFullName, getActivity(), newsTitle, "", "0", "-1", newsId + "", newsId + "",
                    imageURL,null, contentURL,null);
            shareDialog.setTargetType("102");
            shareDialog.setCreatePosterEnabled(false);
            shareDialog.show();
        }
    }

    @Override
    public void commitAnswerSucess() {
        // After a question is submitted, the page resets and the data reloads from page 0.
        // followSilently hides the toasts of the follow request below, and followResult clears the
        // flag again.
        refreshing = true;
        page = 0;
        followSilently = true;
        // Follows the column only when not yet following, so the value sent is always 1.
        if (!followed) {
            followUid = getAccountInfo().getUid() + "";
            if (questionApi != null) {
                questionApi.followAskBar(followUid, newsId + "", authorId + "", followed ? 0 : 1);
            }
        }
        if (questionApi != null) {
            questionApi.loadAskBarPlusData(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", page + "");
        }
    }


    @Override
    public void followResult(String jsonVaule, int followTag) {
        // Any parse or lookup error falls into the catch block, so a malformed reply shows a
        // failure toast unless the action was silent.
        try {
            JSONObject jsonObject = new JSONObject(jsonVaule);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                tvAskbarPlusIsFollow.setText(followTag == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                if (!followSilently) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),followTag == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                }
                if (mainInfo != null) {
                    // The new count comes from interestCount, which optInt reads as 0 when the key
                    // is missing; it is written only once base info has loaded.
                    tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(jsonObject.optInt("interestCount"))));
                }
                // followed follows the tag that was requested, not a field from the reply.
                followed = followTag == 1 ? true : false;
                //我的关注列表刷新
                cache.put("is_update_my_askbar_follows_list", "1");
                EventBus.getDefault().post(new EventMessages.BoolStringIntAltEvent(true, newsId, followTag));
            } else {
                if (!followSilently) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),followTag == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            if (!followSilently) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),followTag == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage());
            }
        }
        // Both flags reset on every path, since the catch block covers all exceptions.
        followSilently = false;
        followBusy = false;
    }

    protected void onVisibleChanged(boolean isVisible) {
    }

    /**
     * Found in the author header view during initViewsAndEvents.
     */
    TextView questionNum;
    TextView questionStatus;

    @Override
    protected void initFromArguments(Bundle bundle) {
        // news_id is read as an int and turned into a string, so a missing id becomes "0".
        // initViewsAndEvents and setupListeners read newsId and the image URLs, so these must be
        // set before them.
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        newsId = bundle.getInt("news_id", 0) + "";
        newsTitle = bundle.getString("news_title");
        columnFullName = bundle.getString("columnFullName");
        askbarTime = bundle.getString("askbar_time");
        topImageUrl = bundle.getString("imageTopPathUrl");
        authorImageUrl = bundle.getString("imageAuthorPathUrl");
        fromGeTui = bundle.getBoolean("isFromGeTui", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The API is detached and dropped; later callbacks check questionApi for null.
        // Unregistering matches the register call in initViewsAndEvents.
        if (questionApi != null) {
            questionApi.detachView();
            questionApi = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // offsetReady starts true, and while it is true callbacks only count. On the second
        // callback it flips to false, so fading starts from the third. The counter stops at 3.
        if (offsetCount < 3) {
            offsetCount++;
        }

        if (!offsetReady) {
            // Past half the range the toolbar fades in and the top info fades out. With a range of
            // 400 (half 200) and offset -300, the value is (300 - 200) / 200 = 0.5 for both. Below
            // half, the title alpha is (200 - 50) / 200 = 0.75 at offset -50.
            int totalScrollRangeHalf = appBarLayout.getTotalScrollRange() / 2;
            int offsetAbs = Math.abs(verticalOffset);
            if (offsetAbs >= totalScrollRangeHalf) {
                float percentage = (float) (offsetAbs - totalScrollRangeHalf) / totalScrollRangeHalf;
                askbarPlusToolbar.setAlpha(percentage);
                rlAskBarPlusTopInfo.setAlpha(1 - percentage);
                Logger.d(BaseConstants.TAG, BaseConstants.TAG+"-onOffsetChanged--percentage-1--percentage," + (1 - percentage));
            } else {
                float percentage = (float) (totalScrollRangeHalf - offsetAbs) / totalScrollRangeHalf;
                tvAskBarPlusTitle.setAlpha(percentage);
            }

            // Reaching offset 0 restores the full header alphas once. Collapse starts at half the
            // range minus 20dp. Leaving the collapsed state for the middle shows the top info
            // again and hides the title.
            if (verticalOffset == 0) {
                if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                    collapseState = CollapsingToolbarLayoutState.EXPANDED;
                    rlAskBarPlusTopInfo.setAlpha(1);
                    tvAskBarPlusTitle.setAlpha(1);
                    askbarPlusToolbar.setAlpha(0);

                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(context, 20)) {
                if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                    collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                }
            } else {
                if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlAskBarPlusTopInfo.setAlpha(1);
                        tvAskBarPlusTitle.setAlpha(0);
                    }
                    collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
            // Offsets are 0 or negative, so pull-to-refresh works only while the app bar is fully
            // expanded.
            if (verticalOffset >= 0) {
                lvAskbarPlusQuestionList.setPullRefreshEnabled(true);
            } else {
                lvAskbarPlusQuestionList.setPullRefreshEnabled(false);
            }
        } else {
            if (offsetCount == 2) {
                offsetReady = !offsetReady;//重置标志
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a login that finished on another screen when the user returns here.
        if (getAccountInfo() != null) {
            followUid = getAccountInfo().getUid() + "";
        }

    }

    @Override
    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse mainInfoEntity) {
        // A null response or a response without a model changes nothing; mainInfo keeps its
        // earlier value.
        if (mainInfoEntity != null && mainInfoEntity.getModel() != null) {
            mainInfo = mainInfoEntity;
            if (tvAskBarPlusTitle != null) {
                tvAskBarPlusTitle.setText(mainInfoEntity.getModel().getTitle());
            }
            if (tvAskbarPlusToolbarTitle != null) {
                tvAskbarPlusToolbarTitle.setText(mainInfoEntity.getModel().getTitle());
            }
            if (tvAskbarPlusFollowNum != null) {
                tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(mainInfoEntity.getModel().getInterestCount())));
            }
            topImageUrl = mainInfoEntity.getModel().getImgUrl();
            if (!StringUtils.isEmpty(topImageUrl)) {
                Glide.with(context).load(topImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imgAskbarPlusDetailTopImg);
                if (themeData.themeGray == 1) {
                    GrayFilter.setGray(imgAskbarPlusDetailTopImg);
                }
            }
            tvAskbarPlusFollowNum.setTextColor(themeColor);
            // Follow button selector: the first drawable is an outlined shape in the theme colour,
            // and the other three are a filled one. The text is theme-coloured in the first state
            // and white in the others.
            GradientDrawable shape_main = new GradientDrawable();
            shape_main.setCornerRadius(4);
            shape_main.setStroke(1, themeColor);

            GradientDrawable shape_main2 = new GradientDrawable();
            shape_main2.setColor(themeColor);
            shape_main2.setCornerRadius(4);
            shape_main2.setStroke(1, themeColor);
            tvAskbarPlusIsFollow.setBackgroundDrawable(DrawableUtils.newSelector(context, shape_main, shape_main2, shape_main2, shape_main2));
            tvAskbarPlusIsFollow.setTextColor(DrawableUtils.createColorStateList(themeColor,
                    getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white)));

            // The pressed share icon is a copy of the normal share drawable tinted with the theme
            // colour.
            Drawable shareDraw = getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal);
            Bitmap tempBitmap = DrawableUtils.drawableToBitmap(shareDraw);
            Bitmap bitmap = DrawableUtils.tintBitmap(tempBitmap, themeColor);
            Drawable pressDraw = new BitmapDrawable(bitmap);
            imgBtnDetailShare.setBackgroundDrawable(DrawableUtils.newSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), pressDraw, pressDraw, pressDraw));


            // An empty author name, title or description hides its view instead of leaving a blank
            // line.
            if (!StringUtils.isEmpty(mainInfoEntity.getModel().getAuthorName())) {
                authorName.setText(mainInfoEntity.getModel().getAuthorName());
            } else {
                authorName.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(mainInfoEntity.getModel().getAuthorTitle()))
                authorJob.setText(mainInfoEntity.getModel().getAuthorTitle());
            else {
                authorJob.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(mainInfoEntity.getModel().getAuthorDesc()))
                authorDesc.setText(mainInfoEntity.getModel().getAuthorDesc());
            else {
                authorDesc.setVisibility(View.GONE);
            }
            Logger.d(BaseConstants.TAG, BaseConstants.TAG+"-getAskCount:" + mainInfoEntity.getModel().getAskCount() + "个提问");
            questionNum.setText(getResources().getString(R.string.askbar_questions_count, mainInfoEntity.getModel().getAskCount()));
            tvAskbarPlusIsFollow.setText(mainInfoEntity.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));

            // A publish status of 3 takes the same path as a finished period: it shows the end
            // text and hides the ask field, whatever the dates say.
            if (mainInfoEntity.getModel().getPublishStatus() == 3) {
                String pattern = getResources().getString(R.string.askbar_question_end);
                questionStatus.setText(getResources().getString(R.string.askbar_question_end));
                questionOpen = false;
                edtAskbarPlusInputAsk.setVisibility(View.GONE);
            } else {

                // Otherwise the current time is compared with the begin and end times, parsed as
                // "yyyy-MM-dd HH:mm:ss". With begin 10:00, end 12:00 and now 11:00, the status
                // shows in-progress plus askbarTime and questionOpen becomes true. A time exactly
                // equal to begin or end matches no branch.
                Date currDate = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss");
                Date beginDate = DateUtils.parseDate(mainInfoEntity.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                Date endDate = DateUtils.parseDate(mainInfoEntity.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");
                String pattern = "";
                if (beginDate != null && endDate != null) {
                    long disFromBegin = 0;
                    long disFromLast = 0;
                    if (endDate.after(beginDate)) {
                        if (currDate.before(beginDate)) {
                            pattern = getResources().getString(R.string.askbar_question_no_start);
                            disFromBegin = DateUtils.getTimeDiff(currDate, beginDate);
                            pattern += " , " + askbarTime;
                            questionStatus.setText(pattern);
                            questionOpen = false;
                        } else if (currDate.after(beginDate) && currDate.before(endDate)) {
                            disFromLast = DateUtils.getTimeDiff(currDate, endDate);
                            pattern = getResources().getString(R.string.askbar_question_staring);
                            pattern += " , " + askbarTime;
                            questionStatus.setText(pattern);
                            questionOpen = true;
                        } else if (currDate.after(endDate)) {
                            disFromLast = DateUtils.getTimeDiff(currDate, endDate);
                            pattern = getResources().getString(R.string.askbar_question_end);
                            questionStatus.setText(getResources().getString(R.string.askbar_question_end));
                            questionOpen = false;
                        }
                    }
                    // The ask field's visibility follows questionOpen as it stands after these
                    // checks. If either date fails to parse, both the status text and the field
                    // are left as they were.
                    edtAskbarPlusInputAsk.setVisibility(questionOpen ? View.VISIBLE : View.GONE);
                }
            }
            // followed and authorId are set last; the follow click and commitAnswerSucess read
            // them.
            followed = mainInfoEntity.getModel().getIsFollow() == 1;
            authorId = mainInfoEntity.getModel().getAuthorID() + "";
        }
    }

    @Override
    public void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse questListResponse) {
        ArrayList<AskBarPlusQuestListResponse.ListEntity> questList = questListResponse.getList();
        // A non-empty page advances page, clears the list first when refreshing, and completes a
        // load-more when one was pending. An empty page clears on refresh and marks no-more only
        // if hasMore was true, so the footer is untouched after a refresh.
        if (questList != null && questList.size() > 0) {
            page++;
            if (refreshing) {
                questionList.clear();
            }
            if (hasMore) {
                lvAskbarPlusQuestionList.loadMoreComplete();
            }
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-getAskBarPlusQuestionListData-0-");
            questionList.addAll(questList);
            hasMore = true;
        } else {
            if (refreshing) {
                questionList.clear();
            }
            if (hasMore) {
                lvAskbarPlusQuestionList.setNoMore(true);
            }
            hasMore = false;
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-getAskBarPlusQuestionListData-1-");
        }
        // The empty layout is updated only on the first load or a refresh, so a load-more never
        // shows it. When visible it gets 50dp of top padding.
        if (refreshing || firstLoad) {
            firstLoad = false;
            if (emptyLayout != null) {
                emptyLayout.setVisibility(questionList.size() > 0 ? View.GONE : View.VISIBLE);
                if (emptyLayout.getVisibility() == View.VISIBLE) {
                    emptyLayout.setPadding(0, DensityUtils.dp2px(context, 50),0,0);
                }
            }
        }
        if (refreshing) {
            lvAskbarPlusQuestionList.refreshComplete();
        }
        questionAdapter.notifyDataSetChanged();
        refreshing = false;
    }

    /**
     * Left empty, so loading and error notifications from QuestionApi have no visible effect on
     * this screen.
     */
    @Override
    public void hideLoading() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    /**
     * Updates the praise count of the first question whose qid matches the reply. A JSON error is
     * ignored, and the counts stay unchanged.
     */
    @Override
    public void priaseResult(String jsonString) {
        if (!StringUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                int praiseCount = jsonObject.getInt("praiseCount");
                int qid = jsonObject.getInt("qid");
                Logger.d("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (AskBarPlusQuestListResponse.ListEntity question : questionList) {
                    if (question.getQid() == qid) {
                        question.setPraiseCount(praiseCount);
                        break;
                    }
                }
                questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {

            }

        }
    }

    /**
     * Sticky and delivered on the main thread. A success flag redraws the list, and the flag field
     * triggers a full reload from page 0 with refreshing set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarData(EventMessages.BoolBoolIntEvent event) {
        if (event.success && questionAdapter != null) {
            questionAdapter.notifyDataSetChanged();
        }
        if (event.flag) {
            refreshing = true;
            page = 0;

            if (questionApi != null) {
                questionApi.loadAskBarPlusData(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", page + "");
            }
        }
    }

    /**
     * 问答详情点赞更新数据
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarPraise(EventMessages.IntStringSecondEvent event) {
        //修改赞取消赞
        if (event != null) {
            // Questions are matched by comparing their qid as a string with the event message, and
            // the count comes from the event code.
            for (AskBarPlusQuestListResponse.ListEntity question : questionList) {
                if ((question.getQid() + "").equals(event.message)) {
                    question.setPraiseCount(event.code);
                    break;
                }
            }
            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }
            // The sticky event is removed after it is handled, so a later registration does not
            // apply it again.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
