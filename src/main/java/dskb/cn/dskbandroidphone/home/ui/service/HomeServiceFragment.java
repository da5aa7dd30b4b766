/*
 * Shows a grid of service columns and routes a tap on each cell to the screen for that column's
 * style. readArguments supplies the parent column id, and initViews passes it to
 * ServiceColumnsPresenter. The presenter calls showColumns back, which sets the grid width from
 * the keyword JSON, drops hidden columns and builds a new adapter over the shared columns list.
 * When the fragment is the home screen's first page and the toolbar header is enabled, the touch
 * and scroll listeners slide the toolbar in and out through animateToolbar.
 * ReaderApplication.isZoom keeps the toolbar's hidden state for every such fragment, and
 * onUserVisible and onUserInvisible use it to fix padding and scroll offset. MallPresenter answers
 * mall-URL and signing requests through getHomeMallUrl and onSignResult.
 */
package dskb.cn.dskbandroidphone.home.ui.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoLiaoActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.crypto.ServiceColumnsPresenter;
import dskb.cn.dskbandroidphone.callback.CiticbankSignCallback;
import dskb.cn.dskbandroidphone.callback.ColumnsView;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.model.CiticbankSignBean;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListActivity;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.home.ui.HomePoliticalActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.jifenMall.MallPresenter;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.political.ui.MyPoliticalListActivity;
import dskb.cn.dskbandroidphone.share.ShareManager2;
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubHomeMoreActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubMoreActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoListFragmentActivity;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务栏目宫格页
 */
@SuppressLint("NewApi")
public class HomeServiceFragment extends BaseFragment implements ColumnsView, MallView, CiticbankSignCallback {

    /**
     * Grid list. It has no layout manager until showColumns sets a GridLayoutManager.
     * computeScrollRemain's cast to LinearLayoutManager depends on that, because GridLayoutManager
     * extends it.
     */
    @BindView(R.id.ww_home_service)
    RecyclerView wwHomeService;

    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    /**
     * Column from the latest tap. onSignResult reads it later, after an asynchronous request, so
     * the signed link is always built from whichever cell was tapped last.
     */
    NewColumn selectedColumn;

    private ServiceColumnsPresenter columnsPresenter;
    StatPresenter statisticsPresenter;

    private MyRecylerViewAdapter adapter;

    private Drawable placeholderDrawable;
    private MallPresenter mallPresenter;

    private String parentColumnName;


    /**
     * True when the list cannot scroll further up. The scroll listeners update it, and it decides
     * whether onUserVisible and onUserInvisible apply the 46dp compensating scroll.
     */
    boolean atTop = true;
    /**
     * Set from the "isHomeScroll" argument. Together with the isScroll resource flag it turns on
     * all toolbar-hiding and padding logic.
     */
    boolean isHomeScroll = false;
    /**
     * Only the non-hidden columns, in server order. The adapter constructor assigns the list it is
     * given to this field, and showColumns passes this same list, so adapter positions index
     * straight into it.
     */
    private ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    /**
     * Parent column id for fetchColumns. It is 0 when the "thisAttID" argument is absent.
     */
    private int attId = 0;
    /**
     * Application context cast to ThemeData. It supplies gray mode, the theme color string, the
     * custom placeholder flag and the isWiFi switch for image loading.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_fragment;
    }

    /**
     * Number of grid columns. It defaults to 4, and showColumns clamps it to 2..4. It also picks
     * the item layout, the placeholder image and the list-length thresholds used for toolbar
     * hiding and padding.
     */
    private int showCols = 4;
    /**
     * Direction comes from currentY - laster. A negative value, where the finger moves up and the
     * content scrolls down, hides the toolbar by sliding it 46dp up. Any other value shows it
     * again. For example, moveY 380 after lastMoveY 400 gives -20, so the toolbar hides unless
     * isZoom already says it is hidden. The scroll listener's call animateToolbar(0, 2, 1) gives
     * +1 and so always takes the show path.
     */
    private void animateToolbar(int isShowunShow, int currentY, int laster) {
        if (toolbar != null) {
            // themeGray 1 uses the gray resource and 0 parses the theme color string. Any other
            // value falls back to the default theme color resource.
            if (theme.themeGray == 1) {
                toolbarColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                toolbarColor = Color.parseColor(theme.themeColor);
            } else {
                toolbarColor = getResources().getColor(R.color.theme_color);
            }

            String text = currentY + "<==========>" + laster;
            // Kept so the code below can tell whether this call created a new toolbar animator, or
            // whether the one already running should be left alone.
            ObjectAnimator previousToolbarAnimator = toolbarAnimator;
            // A running toolbar animation is cancelled only when this gesture reverses the current
            // isZoom state. A repeat in the same direction creates no animator below and lets the
            // running one finish.
            if (toolbarAnimator != null && toolbarAnimator.isRunning() && ((currentY - laster) < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.cancel();
            }
            // The layout animator is rebuilt on every call, so any running one is stopped first.
            // Otherwise two animators would drive toolbarLayout's translation at once.
            if (layoutAnimator != null && layoutAnimator.isRunning()) {
                layoutAnimator.cancel();
            }
            if (scrollAnimator != null && scrollAnimator.isRunning()) {
                scrollAnimator.cancel();
            }

            if ((currentY - laster) < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    // Starts from the toolbar's current offset, not from 0, so a half-finished
                    // slide continues smoothly toward -46dp.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                    toolbarView.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the toolbar has slid away, the shadow appears and dark
                            // status-bar icons are requested where the device supports them.
                            shadowView.setVisibility(View.VISIBLE);

                            if (DeviceUtils.isLightStatusBarSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }

                        }
                    });
                }
            } else {
                toolbarView.getLayoutParams();
                // Shows the toolbar only if isZoom says it is hidden; otherwise no animator is
                // created.
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);

                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // With the toolbar back in place, the shadow is removed and the
                            // status-bar flags are reset to layout-stable where supported.
                            shadowView.setVisibility(View.GONE);


                            if (DeviceUtils.isStatusBarResetSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                            }

                        }
                    });
                }

            }
            // Only a freshly created animator is started, using the ScrollAnimatorTime integer
            // resource as its duration. A reused animator is neither restarted nor reset.
            if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();

                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom is written here, after the toolbar branch, so the checks above saw the state
            // from before this gesture. toolbarLayout is animated on every call, even when the
            // toolbar itself was not.
            if ((currentY - laster) < 0) {
                ReaderApplication.getInstace().isZoom = true;
                layoutAnimator = ObjectAnimator.ofFloat(toolbarLayout, "translationY", toolbarLayout.getTranslationY(), -DensityUtils.dp2px(context, 46));
            } else {
                layoutAnimator = ObjectAnimator.ofFloat(toolbarLayout, "translationY", toolbarLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }

            if (layoutAnimator != null) {
                layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                layoutAnimator.start();
            }


        }
    }


    /**
     * 获取当前列表剩余滚动距离
     *
     */
    private int computeScrollRemain() {
        // Estimates the distance still to scroll: each item after the first visible one counts as
        // one first-child height, minus the list height. For example, 24 items, first visible 4,
        // child height 200 and list height 1600 give (24-4-1)*200-1600 = 2200. At least one
        // laid-out child is required, because getChildAt(0) is dereferenced.
        RecyclerView recyclerView = wwHomeService;

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        View firstView = recyclerView.getChildAt(0);
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        int recycleHeight = recyclerView.getHeight();
        int itemHei = firstView.getHeight();
        int firstBottom = layoutManager.getDecoratedBottom(firstView);

        int remainScroll = (itemCount - firstPosition - 1) * itemHei - recycleHeight;
        return remainScroll;
    }

    ValueAnimator scrollAnimator;
    /**
     * Touch coordinates recorded by the touch listener in initViews on down and move events.
     */
    int downY, downX, moveY, moveX;

    //积分商城注册监听
    private void registerCreditsListener() {
        // Replaces the static listener that CreditActivity reads, so the most recent registration
        // is the one in effect for the mall page.
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onCopyCode(android.webkit.WebView webView, String code) {

            }

            @Override
            public void onLoginClick(android.webkit.WebView webView, String url) {

            }

            @Override
            public void onLocalRefresh(android.webkit.WebView webView, String url) {

            }

            @Override
            public void onShareClick(android.webkit.WebView webView, String title, String content, String imageUrl, String link) {

            }
        };
    }

    /**
     * 列表滚动监听
     *
     */
    private void setupScrollListeners() {
        // Accumulates dy into scrollDistance, the net offset since this listener was added. When
        // scrolling stops, it recomputes atTop from canScrollVertically(-1).
        wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollDistance += dy;

                int remain = computeScrollRemain();

                String log = scrollDistance + "-------> ???" + dy;


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                boolean atTopY = recyclerView.canScrollVertically(-1);
                atTop = !atTopY;

                int remain = computeScrollRemain();

                // A net offset of exactly 46dp matches the compensating scrollBy from
                // onUserVisible. That position is treated as the top, and the toolbar is forced
                // back into view with a positive delta (2 - 1).
                if (!atTop && Math.abs(scrollDistance) == Math.abs(DensityUtils.dp2px(context, 46))) {
                    atTop = true;
                    animateToolbar(0, 2, 1);

                    String log = scrollDistance + "----1111111111111111---> ???" + atTop;


                }


                String log = scrollDistance + "-------> ???" + atTopY;

            }
        });

        // The second listener exists only when the isAutoCheckLocationColumn flag is set and the
        // parent NewsViewPagerFragment is in home-location mode. Otherwise the method returns with
        // just the first listener attached.
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }
        if (getParentFragment() == null || !(getParentFragment() instanceof NewsViewPagerFragment)) {
            return;
        }
        final NewsViewPagerFragment pagerFragment = (NewsViewPagerFragment) getParentFragment();
        if (!pagerFragment.isHomeLocation) {
            return;
        }
        wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int remain = computeScrollRemain();
                scrollDistance += dy;
                String log = scrollDistance + "-------> ???" + dy;
                // Scrolling down (dy > 0) hides the parent's location button. Scrolling up or a
                // zero delta shows it again.
                if (dy > 0) {
                    pagerFragment.setHomeLocationButtonVisible(false);
                } else {

                    pagerFragment.setHomeLocationButtonVisible(true);

                }


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                boolean atTopY = recyclerView.canScrollVertically(-1);
                atTop = !atTopY;


                if (!atTop && Math.abs(scrollDistance) == Math.abs(DensityUtils.dp2px(context, 46))) {
                    atTop = true;
                    String log = scrollDistance + "----1111111111111111---> ???" + atTop;

                }

                int remain = computeScrollRemain();


                String log = scrollDistance + "-------> ???" + atTopY;


            }
        });
    }

    @Override
    protected void readArguments(Bundle args) {
        //是否是首屏
        isHomeScroll = args.getBoolean("isHomeScroll", false);
        // A missing "thisAttID" gives 0. A missing column name becomes an empty string, and
        // whatever name is present is trimmed.
        attId = args.containsKey("thisAttID") ? args.getInt("thisAttID") : 0;
        parentColumnName = args.containsKey("theParentColumnName") ? args.getString("theParentColumnName") : "";
        if (parentColumnName != null) {
            parentColumnName = parentColumnName.trim();
        }

    }

    @Override
    protected void initViews() {
        // Starts the column request immediately with attId from readArguments. The answer arrives
        // in showColumns, showLoading, showError or showNetError.
        columnsPresenter = new ServiceColumnsPresenter(this);
        columnsPresenter.fetchColumns(attId);
        mallPresenter = new MallPresenter(HomeServiceFragment.this);

        // With the toolbar header shown, the list is pushed down 86dp plus the status bar so the
        // header and tabs can cover it. When those toolbar conditions fail, it is pushed 46dp plus
        // the status bar instead.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && toolbarType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                wwHomeService.setPadding(0, DensityUtils.dp2px(context, 86) + getStatusBarHeight(), 0, 0);
                // Turns vertical drags into toolbar hide/show calls. A move counts only if the
                // horizontal change since the last move is under 5px and the vertical change is
                // over 5px. The list must also be long enough for its column count: more than 12,
                // 13 or 20 columns for 2, 3 or 4 grid columns. Returning false leaves the touch to
                // the RecyclerView, so scrolling still happens.
                wwHomeService.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {

                        float yValue = motionEvent.getY();
                        float translationY = toolbar.getTranslationY();
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // On a new touch, the previous-move markers are reset to the down
                                // point, so the first move compares against where the finger
                                // landed.
                                downY = (int) motionEvent.getY();
                                downX = (int) motionEvent.getX();
                                lastY = downY;
                                lastMoveY = downY;
                                break;

                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) motionEvent.getY();
                                moveX = (int) motionEvent.getX();
                                String text = lastMoveY + "Action_up" + moveY + "<==========>" + (moveY - lastMoveY);

                                if (showCols == 2) {
                                    if (columns.size() > 12) {
                                        if (Math.abs(moveX - lastMoveX) < 5) {
                                            if (Math.abs(moveY - lastMoveY) > 5) {
                                                animateToolbar(0, moveY, lastMoveY);
                                            }
                                        }
                                    }
                                } else if (showCols == 3) {
                                    if (columns.size() > 13) {
                                        if (Math.abs(moveX - lastMoveX) < 5) {
                                            if (Math.abs(moveY - lastMoveY) > 5) {
                                                animateToolbar(0, moveY, lastMoveY);
                                            }
                                        }
                                    }
                                } else if (showCols == 4) {
                                    if (columns.size() > 20) {
                                        if (Math.abs(moveX - lastMoveX) < 5) {
                                            if (Math.abs(moveY - lastMoveY) > 5) {
                                                animateToolbar(0, moveY, lastMoveY);
                                            }
                                        }
                                    }
                                }
                                // The markers advance on every move, so deltas are measured per
                                // move event and not across the whole gesture.
                                lastY = yValue;
                                lastMoveY = moveY;
                                lastMoveX = moveX;
                                break;


                        }

                        return false;
                    }
                });
            } else if (isHomeScroll) {
                wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46) + getStatusBarHeight(), 0, 0);
            }
        }
    }

    protected void refreshData() {

    }


    private float lastX = 0;
    /**
     * Previous move positions that the touch listener compares against to get per-event deltas.
     */
    private float lastY = 0;
    int lastMoveY = 0;
    int lastMoveX = 0;

    /**
     * When the page is left with toolbar hiding active and the list at the top, it scrolls 46dp
     * down if the toolbar is hidden, or 46dp up if it is shown. The second block also records the
     * downward scroll in hasAutoScrolled, so onUserVisible can undo it once.
     */
    @Override
    protected void onUserInvisible() {
        Logger.d(BaseConstants.TAG, atTop + "-onUserInvisible-" + ReaderApplication.getInstace().isZoom);
        if ((isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)
                && toolbar != null && toolbarType == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))) {
            if (atTop && ReaderApplication.getInstace().isZoom) {
                wwHomeService.scrollBy(0, DensityUtils.dp2px(context, 46));
            } else if (atTop && !ReaderApplication.getInstace().isZoom) {
                wwHomeService.scrollBy(0, -DensityUtils.dp2px(context, 46));

            }
        }
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)
                && toolbar != null && toolbarType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (atTop && ReaderApplication.getInstace().isZoom && !hasAutoScrolled) {
                wwHomeService.scrollBy(0, DensityUtils.dp2px(context, 46));
                hasAutoScrolled = true;
            }
        }
    }

    /**
     * Only value 0 enables the toolbar-hiding behavior; the constructor copies it from the caller.
     */
    int toolbarType = 0;

    /**
     * Empty constructor: toolbar stays null, so every toolbar-related branch is skipped.
     */
    public HomeServiceFragment() {
    }

    /**
     * Animators are kept in fields so the next animateToolbar call can cancel any still running.
     */
    ObjectAnimator layoutAnimator = null;
    ObjectAnimator toolbarAnimator = null;

    /**
     * The views and toolbarType below are supplied by the home screen through the second
     * constructor. toolbarColor is recomputed from the theme on each animateToolbar call.
     */
    LinearLayout tabLayout;
    LinearLayout toolbarLayout;
    View toolbarView;
    Toolbar toolbar;
    View headerView;
    View shadowView;
    int toolbarColor;

    /**
     * Sends the user id only when the app is logged in and an account exists, and an empty id
     * otherwise. The resulting URL comes back through getHomeMallUrl.
     */
    public void loadMallUrl() {

        Account account = account = getAccountInfo();
        if (readApp.isLogins && account != null) {
            mallPresenter.fetchMallUrl("" + account.getUid(), "");
        } else {
            mallPresenter.fetchMallUrl("", "");
        }


    }

    /**
     * The views are stored only when a toolbar is given. Without one, toolbarType keeps its
     * default and none of the toolbar logic runs.
     */
    public HomeServiceFragment(Toolbar toolbar, LinearLayout toolbarLayout, View toolbarView, LinearLayout tabLayout, View headerView, int toolbarType, View shadowView) {
        //首屏隐现逻辑赋值
        if (toolbar != null) {
            this.tabLayout = tabLayout;
            this.toolbarLayout = toolbarLayout;
            this.toolbarView = toolbarView;
            this.toolbar = toolbar;
            this.headerView = headerView;
            this.toolbarType = toolbarType;
            this.shadowView = shadowView;
        }

    }

    /**
     * Short lists, below 12, 13 or 20 columns for 2, 3 or 4 grid columns, get their top padding to
     * match the toolbar state: 46dp when hidden, 86dp when shown, plus the status bar. For
     * example, 3 grid columns with 10 columns and isZoom true get 46dp. The scroll compensation
     * then runs once in each direction, and hasAutoScrolled keeps the down and up scrolls paired.
     */
    @Override
    protected void onUserVisible() {
        Logger.d(BaseConstants.TAG, atTop + "-onUserVisible-" + ReaderApplication.getInstace().isZoom);
        if ((isHomeScroll && context.getResources().getBoolean(R.bool.isScroll))) {
            if (showCols == 2) {
                if (columns.size() < 12) {
                    if (ReaderApplication.getInstace().isZoom) {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46) + getStatusBarHeight(), 0, 0);
                    } else {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 86) + getStatusBarHeight(), 0, 0);
                    }
                }
            } else if (showCols == 3) {
                if (columns.size() < 13) {
                    if (ReaderApplication.getInstace().isZoom) {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46) + getStatusBarHeight(), 0, 0);
                    } else {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 86) + getStatusBarHeight(), 0, 0);
                    }
                }
            } else if (showCols == 4) {
                if (columns.size() < 20) {
                    if (ReaderApplication.getInstace().isZoom) {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46) + getStatusBarHeight(), 0, 0);
                    } else {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 86) + getStatusBarHeight(), 0, 0);
                    }
                }
            }
        }

        if ((isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)
                && toolbar != null && toolbarType == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))) {

            if (atTop && ReaderApplication.getInstace().isZoom && !hasAutoScrolled) {
                wwHomeService.scrollBy(0, DensityUtils.dp2px(context, 46));
                hasAutoScrolled = true;
            } else if (atTop && !ReaderApplication.getInstace().isZoom && hasAutoScrolled) {
                wwHomeService.scrollBy(0, -DensityUtils.dp2px(context, 46));
                Logger.d(BaseConstants.TAG, atTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);

                hasAutoScrolled = false;
            }
        }

    }

    /**
     * True after a 46dp compensating scroll down, so the matching scroll up is applied only once.
     */
    boolean hasAutoScrolled = false;

    /**
     * The column keyword may hold JSON whose showCols sets the grid width, clamped to 2..4.
     * {"showCols":6} gives 4, and {"showCols":1} gives 2. A non-numeric value reads as 0 through
     * optInt and becomes 2. A missing key keeps the current value. On a parse failure the layout
     * is built with 4 columns, but showCols keeps its earlier value, and the adapter still uses it
     * to choose item layouts.
     */
    @Override
    public void showColumns(ColumnsResponse colResponse) {
        if (colResponse.column != null) {
            String keyword = colResponse.column.keyword;
            if (!StringUtils.isBlank(keyword)) {
                try {
                    JSONObject jsonObject = new JSONObject(keyword);
                    if (jsonObject.has("showCols")) {
                        showCols = jsonObject.optInt("showCols");
                    }
                    if (showCols < 2) {
                        showCols = 2;
                    } else if (showCols > 4) {
                        showCols = 4;
                    }
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, showCols));
                } catch (Exception e) {
                    //解析失败时默认四列展示
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));

                }
            } else {
                wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
            }
        } else {
            wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
        }
        // An empty or null column list leaves the current grid and adapter untouched.
        if (colResponse.columns != null && colResponse.columns.size() > 0) {
            ArrayList<NewColumn> columns = new ArrayList<>();
            // The shared list is cleared and refilled in place, not replaced, because the adapter
            // and click handler read this same field.
            this.columns.clear();
            //跳过隐藏的栏目
            for (int i = 0; i < colResponse.columns.size(); i++) {
                NewColumn column = colResponse.columns.get(i);
                // Only columns with isHide 0 are shown; any other value drops the column from the
                // grid.
                if (column.isHide == 0) {
                    columns.add(column);
                }
            }

            this.columns.addAll(columns);

            adapter = new MyRecylerViewAdapter(this.columns);
            // The two-column home layout also gets 7.5dp side and bottom padding. Its top offset
            // depends on whether the toolbar header is shown.
            if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll) && showCols == 2) {
                int a7dp = DensityUtils.dp2px(context, 7.5f);
                if (toolbar != null && toolbarType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    wwHomeService.setPadding(a7dp, DensityUtils.dp2px(context, 86) + getStatusBarHeight(), a7dp, a7dp);
                } else {
                    wwHomeService.setPadding(a7dp, DensityUtils.dp2px(context, 46) + getStatusBarHeight(), a7dp, a7dp);
                }
            }
            wwHomeService.setAdapter(adapter);

            wwHomeService.setItemAnimator(new DefaultItemAnimator());
            // Runs on every non-empty response, after the adapter is attached.
            setupScrollListeners();

            // Routes a tap by columnStyle. The order of checks matters: for example, a column with
            // hasSubColumn 2 and style "新闻" opens the view-pager list, because that check comes
            // before the "新闻" branch. Most branches also report a news_page_click event when the
            // isOpenForce flag is set.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, final int position) {
                    // The position indexes the filtered list, so it matches what the grid shows
                    // and not the raw response order.
                    selectedColumn = HomeServiceFragment.this.columns.get(position);
                    String keyword = selectedColumn.keyword;
                    EventTracker.getInstance(readApp).trackServiceClick("" + selectedColumn.getColumnID(), selectedColumn.getColumnName());

                    // A keyword holding both wxUserName and wxPath overrides columnStyle and
                    // always returns after this block. Malformed keyword JSON is only logged, and
                    // routing continues by style.
                    if (!StringUtils.isBlank(keyword)) {
                        try {
                            JSONObject jsonObject = new JSONObject(keyword);
                            if (jsonObject.has("wxUserName") && jsonObject.has("wxPath")) {
                                String columnName = selectedColumn.columnName;
                                String wxUserName = jsonObject.getString("wxUserName");
                                String wxPath = jsonObject.getString("wxPath");

                                //隐私政策
                                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                                    // Without privacy consent only the consent dialog is shown.
                                    // Agreeing starts the SDKs and the permission check, but does
                                    // not open the mini program, so the user has to tap again.
                                    if (activity instanceof BaseActivity) {
                                        ((BaseActivity) activity).showPrivacyDialog();
                                        ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                                            @Override
                                            public void onPrivacyClick(boolean isAgree) {
                                                if (!isAgree) {
                                                    ((BaseActivity) activity).materialPrivacyDialog = null;
                                                } else {
                                                    ((BaseActivity) activity).initSDKMethod();
                                                    ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    ShareManager2.showWechatMiniProgramDialog(activity, context, columnName, wxUserName, wxPath);
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Intent intent = new Intent();
                    Bundle mbundle = new Bundle();
                    // Rapid repeat taps stop here. The tap has already been tracked, and the
                    // keyword mini-program path above has already returned, so neither is affected
                    // by this check.
                    @SuppressLint("RestrictedApi") boolean fast = FastClickGuard.isFastClick();
                    if (fast) return;
                    if ("跳转App".equals(selectedColumn.columnStyle)) {
                        // linkAppType 1 opens a mini program; any other value asks to open the
                        // installed app named by linkappAndroidpkg.
                        if (selectedColumn.linkAppType == 1) {//跳转微信小程序
                            // For this fixed user name, a logged-in user first gets a signed
                            // request, and the mini program opens later from onSignResult. A
                            // logged-out user is sent to login with a toast.
                            if (selectedColumn.linkmpUserName.equals("gh_000000000000")) {
                                if (ReaderApplication.getInstace().isLogins) {
                                    mallPresenter.setSignView(HomeServiceFragment.this);
                                    mallPresenter.fetchCiticbankSign();
                                } else {
                                    Intent intent1 = new Intent();
                                    intent1.setClass(context, NewLoginActivity.class);
                                    startActivity(intent1);
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                                }
                            } else {
                                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                                    if (activity instanceof BaseActivity) {
                                        ((BaseActivity) activity).showPrivacyDialog();
                                        ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                                            @Override
                                            public void onPrivacyClick(boolean isAgree) {

                                                if (!isAgree) {
                                                    ((BaseActivity) activity).materialPrivacyDialog = null;
                                                } else {
                                                    ((BaseActivity) activity).initSDKMethod();
                                                    ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    ShareManager2.showWechatMiniProgramDialog(activity, context, selectedColumn.columnName, selectedColumn.linkmpUserName, selectedColumn.linkmpPath);
                                }
                            }
                        } else {
                            ShareManager2.showOpenAppDialog(context, selectedColumn.linkappAndroidpkg, selectedColumn.columnName);
                        }
                        // Statistics are gated by the isOpenForce resource flag. StatPresenter is
                        // created lazily on the first reported click and then reused.
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            // The event JSON is built by string concatenation, with the column id
                            // quoted as a string and a fixed source label.
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "跳转小程序" + "\"" + "}");
                        }

                    } else if ("电视".equals(selectedColumn.columnStyle) || "广播".equals(selectedColumn.columnStyle)) {
                        // TV and radio columns are converted to the ColumnBean form that
                        // ArticleNavigator expects.
                        ColumnClassifyResponse.ColumnBean column = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(selectedColumn);
                        ArticleNavigator.openBroadcastColumn(context, column);

                    } else if ("音频".equalsIgnoreCase(selectedColumn.columnStyle)) {

                        ArticleNavigator.openAudioColumn(context, "" + selectedColumn.columnID, selectedColumn.columnName);
                    } else if ("外链".equals(selectedColumn.columnStyle)) {
                        // External-link columns pass url, columnName and the id as a string to the
                        // in-app web view.
                        mbundle.putString("url", selectedColumn.linkUrl);
                        mbundle.putString("columnName", selectedColumn.columnName);
                        mbundle.putString("columnID", selectedColumn.columnID + "");

                        intent.putExtras(mbundle);
                        intent.setClass(context, HomeServiceWebViewActivity.class);
                        activity.startActivity(intent);
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "外链" + "\"" + "}");
                        }

                    } else if ("生活".equals(selectedColumn.columnStyle)) {
                        // Life columns are converted with ExchangeColumnBean before being passed
                        // as the serializable "column" extra.
                        mbundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(selectedColumn));
                        intent.putExtras(mbundle);
                        intent.setClass(context, NewsColumnListActivity.class);
                        activity.startActivity(intent);

                        //统计生活频道点击事件
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "生活" + "\"" + "}");
                        }

                    } else if (selectedColumn.hasSubColumn > 1) {
                        // Here thisAttID is passed as a string, together with the column itself,
                        // for the paged list of sub columns.
                        mbundle.putString("thisAttID", selectedColumn.columnID + "");
                        mbundle.putString("columnName", selectedColumn.columnName + "");
                        mbundle.putSerializable("column", selectedColumn);
                        intent.putExtras(mbundle);
                        intent.setClass(activity.getBaseContext(), HomeServiceViewPagerNewsListActivity.class);
                        activity.startActivity(intent);
                        //统计服务分类频道点击事件
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "服务" + "\"" + "}");
                        }

                    } else if ("新闻".equals(selectedColumn.columnStyle)) {
                        mbundle.putString("thisAttID", selectedColumn.columnID + "");
                        mbundle.putString("columnName", selectedColumn.columnName + "");
                        mbundle.putSerializable("column", selectedColumn);
                        intent.putExtras(mbundle);
                        intent.setClass(activity.getBaseContext(), HomeServiceNewsListActivity.class);
                        activity.startActivity(intent);

                        //统计新闻频道点击事件
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "新闻" + "\"" + "}");
                        }

                    } else if ("视频".equals(selectedColumn.columnStyle)) {
                        mbundle.putString("columnName", selectedColumn.columnName + "");
                        // Builds a Column carrying the style, type, links, counts and keyword that
                        // the video list screen reads from the "column" extra.
                        Column column = new Column();
                        //填充信息方便页面使用
                        column.setColumnStyle(selectedColumn.columnStyle);
                        column.setColumnType(selectedColumn.channelType);
                        column.setColumnId(selectedColumn.columnID);
                        column.setColumnName(selectedColumn.columnName);
                        column.setDescription(selectedColumn.description);
                        column.setLinkUrl(selectedColumn.linkUrl);
                        column.setColumnImgUrl(selectedColumn.imgUrl);
                        column.setTopCount(selectedColumn.topCount);
                        column.hasSubColumn = selectedColumn.hasSubColumn;
                        column.setKeyword(selectedColumn.keyword);
                        column.setFullNodeName(selectedColumn.fullColumn);
                        column.showColRead = selectedColumn.showColRead;

                        intent.setClass(context, ServiceComonActivityK.class);
                        mbundle.putSerializable("column", column);
                        mbundle.putString("style", selectedColumn.columnStyle);
                        mbundle.putString("thisAttID", selectedColumn.columnID + "");
                        mbundle.putString("columnName", selectedColumn.columnName);
                        intent.putExtras(mbundle);

                        // This second setClass replaces the earlier target, so the intent opens
                        // VideoListFragmentActivity with the bundle built above.
                        intent.setClass(activity.getBaseContext(), VideoListFragmentActivity.class);
                        activity.startActivity(intent);
                        //统计视频频道点击事件
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "视频" + "\"" + "}");
                        }

                    } else if ("报料".equals(selectedColumn.columnStyle)) {
                        // While a report upload is in progress, a waiting toast is shown instead
                        // of opening a new report screen.
                        if (!ReminderManager2.getInstance().isUploading()) {
                            intent.setClass(context, BaoLiaoActivity.class);
                            intent.putExtra("isHomeLeft", true);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                        }

                        //统计报料频道点击事件
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "报料" + "\"" + "}");
                        }
                    } else if ("积分商城".equals(selectedColumn.columnStyle)) {
                        // Inside HomeActivity the activity fetches the mall URL itself. Elsewhere
                        // loadMallUrl asks MallPresenter, and getHomeMallUrl opens the page.
                        if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity) getActivity()).getMalllUrlInfo();
                        } else {
                            loadMallUrl();
                        }
                        //统计积分商城点击事件
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "积分商城" + "\"" + "}");
                        }
                    } else if ("读报".equals(selectedColumn.columnStyle)) {
                        // Opens the e-paper screen in its left-menu form with the back button
                        // visible.
                        intent.setClass(context, EpapaerActivity.class);
                        mbundle.putString("leftOrTab", "1");
                        mbundle.putBoolean("isHomeLeft", true);
                        mbundle.putBoolean("isBackVisible", true);
                        intent.putExtras(mbundle);
                        startActivity(intent);
                        //统计读报点击事件
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "读报" + "\"" + "}");
                        }
                    } else if ("直播".equals(selectedColumn.columnStyle)) {
                        // Live columns carry the same Column fields as video, without showColRead,
                        // and open the common service screen.
                        Column column = new Column();
                        //填充信息方便页面使用
                        column.setColumnStyle(selectedColumn.columnStyle);
                        column.setColumnType(selectedColumn.channelType);
                        column.setColumnId(selectedColumn.columnID);
                        column.setColumnName(selectedColumn.columnName);
                        column.setDescription(selectedColumn.description);
                        column.setLinkUrl(selectedColumn.linkUrl);
                        column.setColumnImgUrl(selectedColumn.imgUrl);
                        column.setTopCount(selectedColumn.topCount);
                        column.hasSubColumn = selectedColumn.hasSubColumn;
                        column.setKeyword(selectedColumn.keyword);
                        column.setFullNodeName(selectedColumn.fullColumn);


                        intent.setClass(context, ServiceComonActivityK.class);
                        mbundle.putSerializable("column", column);
                        mbundle.putString("style", selectedColumn.columnStyle);
                        mbundle.putString("thisAttID", selectedColumn.columnID + "");
                        mbundle.putString("columnName", selectedColumn.columnName);
                        intent.putExtras(mbundle);
                        startActivity(intent);
                        //统计直播点击事件
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "直播" + "\"" + "}");
                        }

                    } else if ("政情".equals(selectedColumn.columnStyle)) {
                        intent.setClass(context, HomePoliticalActivity.class);
                        // thisAttID is stored as an int here, unlike the string form the other
                        // branches use, and the column name goes under "theParentColumnName".
                        mbundle.putInt("thisAttID", selectedColumn.columnID);
                        mbundle.putString("theParentColumnName", selectedColumn.columnName);
                        intent.putExtras(mbundle);
                        startActivity(intent);
                        //统计政情频道点击事件
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "政情" + "\"" + "}");
                        }

                    } else if ("服务".equals(selectedColumn.columnStyle) ||
                            "服务分类".equals(selectedColumn.columnStyle)
                            || "问答+".equals(selectedColumn.columnStyle)
                            || "话题+".equals(selectedColumn.columnStyle)
                    ) {

                        // Service, service-category, Q&A and topic columns share one screen. It
                        // receives only id, name, style, image and type, and every one of them is
                        // reported with the same source label.
                        Column column = new Column();
                        column.setColumnId(selectedColumn.columnID);
                        column.setColumnName(selectedColumn.columnName);
                        column.setColumnStyle(selectedColumn.columnStyle);
                        column.setColumnImgUrl(selectedColumn.imgUrl);
                        column.setColumnType(selectedColumn.channelType);

                        intent.setClass(context, ServiceComonActivityK.class);
                        mbundle.putSerializable("column", column);
                        mbundle.putString("style", selectedColumn.columnStyle);
                        mbundle.putString("thisAttID", selectedColumn.columnID + "");
                        mbundle.putString("columnName", selectedColumn.columnName);
                        intent.putExtras(mbundle);
                        startActivity(intent);
                        //统计服务、问答、话题频道点击事件
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "服务" + "\"" + "}");
                        }

                    } else if ("问政".equalsIgnoreCase(selectedColumn.columnStyle)) {
                        //问政栏目单独处理跳转
                        mbundle.putString("columnName", selectedColumn.columnName);
                        // isMyPolitical false makes the list show the column's public items and
                        // not the user's own.
                        mbundle.putBoolean("isMyPolitical", false);
                        mbundle.putSerializable("column", selectedColumn);
                        intent.putExtras(mbundle);
                        intent.setClass(context, MyPoliticalListActivity.class);
                        context.startActivity(intent);

                        //统计问政频道点击事件
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "问政" + "\"" + "}");
                        }

                    } else if ("关联订阅".equals(selectedColumn.columnStyle)) {
                        // colSubType 1 to 4 selects the subscription screen. For type 1,
                        // colSubRelID is parsed as an integer, which throws NumberFormatException
                        // if it is not numeric.
                        if (selectedColumn.colSubType == 1) {
                            intent.setClass(getActivity(), SubListActivityK.class);
                            Column exchangeNewColumn = ExchangeColumnBean.exchangeNewColumn(selectedColumn);
                            exchangeNewColumn.columnId = Integer.valueOf(selectedColumn.getColSubRelID());
                            mbundle.putSerializable("column", exchangeNewColumn);
                            intent.putExtras(mbundle);
                        }
                        if (selectedColumn.colSubType == 2) {
                            intent.setClass(getActivity(), SubHomeMoreActivityK.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", selectedColumn.colSubRelID + "");
                            intent.putExtra("columnName", selectedColumn.columnName);
                        }
                        if (selectedColumn.colSubType == 3) {
                            intent.setClass(getActivity(), SubMoreActivity.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", selectedColumn.getColSubRelID() + "");
                            intent.putExtra("columnName", selectedColumn.columnName);
                        }
                        if (selectedColumn.colSubType == 4) {
                            if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                intent.setClass(getActivity(), SubDetailActivityK.class);
                            } else {
                                intent.setClass(getActivity(), NewSubDetailActivityK.class);
                            }
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", selectedColumn.getColSubRelID() + "");
                            intent.putExtra("columnName", selectedColumn.columnName);
                            // The logo URL gets a resize suffix: GIFs keep their format, and other
                            // images also get a webp conversion. For example, "a.png" receives the
                            // suffix ending in format,webp. A null imgUrl yields only the suffix.
                            intent.putExtra("logourl", (selectedColumn.imgUrl != null ? selectedColumn.imgUrl : "") +
                                    (selectedColumn.imgUrl != null && (selectedColumn.imgUrl.toString().endsWith(".gif") || selectedColumn.imgUrl.toString().endsWith(".GIF"))
                                            ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                            "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                        }

                        getActivity().startActivity(intent);
                        //统计订阅号点击事件
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statisticsPresenter == null)
                                statisticsPresenter = new StatPresenter();
                            statisticsPresenter.reportEvent("news_page_click", "{\"news_id\":" + "\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"" + "订阅号" + "\"" + "}");
                        }
                    }
                }
            });

        }
    }

    /**
     * Appends encryptBody and sign as query parameters to the tapped column's mini-program path.
     * Any exception, such as a null selectedColumn, is caught and printed.
     */
    @Override
    public void onSignResult(CiticbankSignBean signBean) {
        try {
            String wxPath = selectedColumn.linkmpPath + "?encryptBody=" + signBean.getEncryptBody() + "&sign=" + signBean.getSign();
            String linkmpPath = selectedColumn.linkmpPath;
            //隐私政策
            if (!ReaderApplication.getInstace().isAgreePrivacy) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showPrivacyDialog();
                    ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                        @Override
                        public void onPrivacyClick(boolean isAgree) {
                            if (!isAgree) {
                                ((BaseActivity) activity).materialPrivacyDialog = null;
                            } else {
                                ((BaseActivity) activity).initSDKMethod();
                                ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                            }
                        }
                    });
                }
            } else {
                ShareManager2.showWechatMiniProgramDialog(activity, context, selectedColumn.columnName, selectedColumn.linkmpUserName, wxPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A blank URL is ignored. Otherwise the mall page opens, and its static listener is registered
     * after the start.
     */
    @Override
    public void getHomeMallUrl(String mallUrl) {
        if (!StringUtils.isBlank(mallUrl)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CreditActivity.class);
            intent.putExtra("url", mallUrl);
            startActivity(intent);
            //积分商城注册监听
            registerCreditsListener();
        }
    }

    /**
     * Called from a view holder's click with the holder's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int posotion);
    }

    /**
     * The theme color is refreshed from the app config on every call. Gray mode wins over the
     * color, and an empty color keeps the indicator's existing color.
     */
    @Override
    public void showLoading() {
        theme.themeColor = readApp.configresponse.theme.themeColor;
        if (contentInitProgressbar != null) {
            if (theme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else if (theme.themeColor != null && !theme.themeColor.equals("")) {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        setErrorState(true);
    }

    /**
     * true hides the spinner and the grid and shows the error view, desaturated in gray mode.
     * false reverses this and shows the spinner while a reload runs.
     */
    public void setErrorState(boolean isError) {
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0f);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(matrix);
                errorIv.setColorFilter(colorMatrixFilter);
            }
            wwHomeService.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            wwHomeService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        setErrorState(true);
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(
                R.string.network_error));
    }

    @OnClick({R.id.layout_error})
    public void onClick(View v) {
        // Debounced like the grid taps, so rapid retries do not toggle the error state repeatedly.
        if (FastClickGuard.isFastClick()) return;
        switch (v.getId()) {
            case R.id.layout_error:
                setErrorState(false);
                refreshData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending column requests when the fragment is destroyed.
        columnsPresenter.cancelRequests();
    }


    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        private OnItemClickListener listener = null;

        /**
         * Points the fragment's columns field at the given list. showColumns passes the field
         * itself, so both sides share one list.
         */
        public MyRecylerViewAdapter(ArrayList<NewColumn> columns) {
            HomeServiceFragment.this.columns = columns;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            NewColumn feed = columns.get(position);
            // A null entry leaves the recycled holder showing whatever it displayed before.
            if (feed == null) return;
            String imgUrl = feed.imgUrl;

            // The placeholder is chosen on every bind. A custom bitmap from the app image
            // directory is used only when the theme names a placeholder and the file exists;
            // otherwise the bundled drawable is used. Two-column grids use the "169" files and
            // other widths the "11" files.
            if (showCols == 2) {
                String path;
                if (theme != null && !StringUtils.isBlank(theme.placeholderImg)) {
                    if (new File((path = AppPaths.imageDir) + "/bitmap_md169.png").exists()) {
                        placeholderDrawable = new BitmapDrawable(DrawableUtils.loadBitmap(path + "/bitmap_md169.png"));
                    } else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
                    }
                } else {
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
                }
            } else {
                String path;
                if (theme != null && !StringUtils.isBlank(theme.placeholderImg)) {
                    if (new File((path = AppPaths.imageDir) + "/bitmap_md11.png").exists()) {
                        placeholderDrawable = new BitmapDrawable(DrawableUtils.loadBitmap(path + "/bitmap_md11.png"));
                    } else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
                    }
                } else {
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
                }
            }


            // The network image loads only for a non-blank URL with theme.isWiFi set; otherwise
            // the placeholder alone is shown. Gray mode desaturates the image view after the load
            // is requested.
            if (!StringUtils.isBlank(imgUrl) && theme.isWiFi) {
                Glide.with(context)
                        .load(imgUrl)
                        .placeholder(placeholderDrawable)
                        .into(holder.homeServiceGriditemImage);
                if (theme.themeGray == 1) {
                    GrayFilter.applyGray(holder.homeServiceGriditemImage);
                }
            } else {
                holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
            }
            holder.homeServiceGriditemTitle.setText(feed.columnName);

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            // There is a single view type, so the layout depends on showCols at creation time.
            // This holds because every response builds a new adapter after showCols is set.
            if (showCols == 2) {
                v = LayoutInflater.from(context)
                        .inflate(R.layout.home_service_grid_item_tow, parent, false);
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onCreateViewHolder-" + 0);
            } else if (showCols == 3) {
                v = LayoutInflater.from(context)
                        .inflate(R.layout.home_service_grid_item3, parent, false);
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onCreateViewHolder-" + 1);
            } else {
                v = LayoutInflater.from(context)
                        .inflate(R.layout.home_service_grid_item, parent, false);
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onCreateViewHolder-" + 1);
            }

            MyViewHolder holder = new MyViewHolder(v);
            return holder;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the grid shows no items.
            return columns == null ? 0 : columns.size();
        }

        public void setOnItemClickListener(final OnItemClickListener listener) {
            this.listener = listener;
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @BindView(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;

            public MyViewHolder(View itemView) {
                super(itemView);
                // ButterKnife fills the two view fields through the generated binding. The whole
                // item view is the click target.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Taps are ignored until showColumns installs the routing listener.
                if (listener != null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

}
