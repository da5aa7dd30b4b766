/*
 * Shows a list of TV and radio column groups in a pull-to-refresh list. The column data comes from
 * the "column" argument or, on refresh, from a JSON reply passed to getSunColumnsX. Both paths
 * drop hidden children, keep TV and radio groups that have a non-null child list, and keep other
 * groups only if they have at least one child. When home scrolling is on and a toolbar was passed
 * to the constructor, vertical finger moves slide the toolbar and tab bar out of view or back. The
 * collapsed state is kept in the shared ReaderApplication isZoom flag, and the scroll listener's
 * isAtTop flag is read by autoScrollHeader. initViews depends on columns and isHomeScroll having
 * been set by readArguments first.
 */
package dskb.cn.dskbandroidphone.tvcast.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.crypto.LocationPresenter;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.tvcast.adapter.TvCastAdapter;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 广播和电视栏目列表
 */

public class TvCastFragment extends BaseFragment implements SunColumnsView, ListViewOfNews.ListBottomListener, ListViewOfNews.ListRefreshListener {
    /**
     * Bound by TvCastFragment_ViewBinding; hidden by showError and shown again when a reload
     * returns columns.
     */
    @BindView(R.id.listView)
    ListViewOfNews listView;
    private ColumnClassifyResponse columnResponse;

    /**
     * Created lazily in loadColumnData; cancelled and cleared in onDestroy.
     */
    private LocationPresenter presenter;
    private TvCastAdapter adapter;
    /**
     * Updated by the scroll listener on every scroll callback; autoScrollHeader reads it and
     * resets it to false after auto-scrolling.
     */
    boolean isAtTop = true;  //标签，是否在最顶端
    /**
     * Starts empty, so if readArguments finds no "column" key, filterColumns keeps nothing and the
     * error view appears.
     */
    private List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * -1 means no column is known: onRefresh then ends at once, and the error view's click does
     * nothing because it requires columnId > 0.
     */
    private int columnId = -1;//栏目ID
    private float touchStartY = 0;
    private float prevTouchY = 0;
    int downY;
    /**
     * Positions from the latest ACTION_MOVE; lastTouchY and lastTouchX keep the previous move so
     * each step is measured against it.
     */
    int moveY;
    int downX;
    int moveX;
    int lastTouchY = 0;
    int lastTouchX = 0;
    /**
     * Kept as fields so a later toggleBars call can cancel an animation that is still running.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator tabAnimator = null;
    ValueAnimator titleAnimator;
    /**
     * Resolved in initViews for the list, loading indicator and adapter, and resolved again in
     * each toggleBars call.
     */
    int themeColor;

    /**
     * These header views are set only by the second constructor, and only with a non-null toolbar;
     * otherwise they stay null and the bar animation is never set up.
     */
    View headerView;
    LinearLayout tabLayout;
    LinearLayout topLayout;

    Toolbar toolbar;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * Set when a refresh request starts; cleared when the reply arrives or the refresh ends early.
     */
    private boolean isRefreshing = false; //标识是否正在刷新中
    /**
     * Only mode 0 turns on the touch-driven hiding of the bars.
     */
    int headerMode;

    /**
     * Leaves toolbar null, so toggleBars returns at once and no touch listener is installed.
     */
    public TvCastFragment() {

    }

    /**
     * 首页时候需要传递过来标题栏字段
     *
     * @param toolbar
     * @param tabLayout
     * @param headerView
     * @param topLayout
     * @param anchorView
     * @param headerMode
     * @param bottomView
     */
    public TvCastFragment(Toolbar toolbar, LinearLayout tabLayout, View headerView,
                          LinearLayout topLayout, View anchorView, int headerMode, View bottomView) {
        // The whole group is stored only with a toolbar, so bottomView and headerView, which
        // toggleBars uses, are non-null only then.
        if (toolbar != null) {
            this.topLayout = topLayout;
            this.tabLayout = tabLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.anchorView = anchorView;
            this.headerMode = headerMode;
            this.bottomView = bottomView;
        }
    }

    /**
     * 读取TVCastFragment的arguments数据
     *
     * @param arguments
     */
    @Override
    protected void readArguments(Bundle arguments) {
        // The key check and the column read use getArguments(), while isHomeScroll comes from the
        // passed bundle. columnId is used for reloads, and columns takes the group list to be
        // filtered.
        if (getArguments().containsKey("column")) {
            columnResponse = (ColumnClassifyResponse) getArguments().getSerializable("column");
            columnId = columnResponse.getColumn().getColumnID();
            columns = columnResponse.getColumns();
            isHomeScroll = arguments.getBoolean("isHomeScroll", false);//是否开启新闻列表导航栏滚动功能
        }
    }

    boolean isHomeScroll;  //是否开启新闻内容导航栏随页滚动功能
    View anchorView;


    /**
     * Shown when the bars finish collapsing and hidden when they finish expanding.
     */
    View bottomView;

    /**
     * 1.获取主题颜色
     * 2.获取列表
     * 3.滑动监听
     */
    @Override
    protected void initViews() {
        // themeGray 1 selects the grey color, 0 parses the configured color string
        // (Color.parseColor throws on an unparsable string), and any other value uses the default
        // theme color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);

        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);//主题颜色
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        //设置主题颜色
        listView.setLoadingColor(themeColor);
        avloadingprogressbar.setIndicatorColor(themeColor);

        //过滤栏目并设置列表
        filterColumns();

        //滑动监听，记录listView是否在最顶端
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Runs only when scrolling stops. The list counts as at the top when row 0 is
                // first and its top sits at the list's top edge; any other first row leaves
                // isAtTop unchanged here.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (listView.getFirstVisiblePosition() == 0) {
                        View firstChildView = listView.getChildAt(0);
                        if (firstChildView != null && firstChildView.getTop() == 0) {
                            //如果 firstChildView 正好顶部和 listView 的顶部对齐，说明列表已经移动到顶部了
                            isAtTop = true;
                        } else {
                            isAtTop = false;
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The list's top padding makes row 0 start at +padding, so getListScrollOffset
                // returns -padding at rest. For example, with 86dp = 172px and a 50px status bar,
                // offset -222 has abs 222 and sets isAtTop. This check always uses the 86dp value.
                int scrollY = getListScrollOffset();
                if (firstVisibleItem == 0 && Math.abs(DensityUtils.dp2px(context, 86) + getStatusBarHeight())
                        == Math.abs(scrollY)) {
                    //滚动距离等于顶部留白，说明列表已经移动到顶部了
                    isAtTop = true;
                } else {
                    isAtTop = false;
                }
            }
        });

        // Needs both the isHomeScroll argument and the isScroll resource flag.
        if(isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)){
           // With a header toolbar, the top padding leaves room for it and touch moves drive
           // toggleBars; otherwise a smaller padding is used and no touch listener is set.
           if(toolbar != null && headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")){
               listView.setPadding(0, DensityUtils.dp2px(context, 86) + getStatusBarHeight(), 0,0);
               listView.setOnTouchListener(new View.OnTouchListener() {
                   @Override
                   public boolean onTouch(View view, MotionEvent motionEvent) {
                       float scrollY = motionEvent.getY();
                       float currentY = toolbar.getTranslationY();
                       switch (motionEvent.getAction()) {
                           case MotionEvent.ACTION_DOWN:
                               // Resetting lastTouchY here makes the first ACTION_MOVE measure
                               // from the down point.
                               downY = (int) motionEvent.getY();
                               downX = (int) motionEvent.getX();
                               prevTouchY = downY;
                               lastTouchY = downY;
                               break;
                           case MotionEvent.ACTION_MOVE:
                               //滑动时根据方向显示或隐藏toolbar
                               moveY = (int) motionEvent.getY();
                               moveX = (int) motionEvent.getX();
                               // The bars toggle only with more than three columns, less than 20px
                               // horizontal change and more than 20px vertical change since the
                               // last move. For example, lastTouchY 300 and moveY 270 gives
                               // toggleBars(0, 270, 300), a difference of -30, which collapses the
                               // bars. lastTouchY is updated on every move, so slow drags under
                               // 20px per event never toggle.
                               if (columns.size() > 3 && Math.abs(moveX - lastTouchX) < 20) {
                                   if (Math.abs(moveY - lastTouchY) > 20) {
                                       toggleBars(0, moveY, lastTouchY);
                                   }
                               }
                               prevTouchY = scrollY;
                               lastTouchY = moveY;
                               lastTouchX = moveX;
                               break;
                           case MotionEvent.ACTION_UP:

                               break;
                       }
                       // Returning false lets the ListView still handle the touch and scroll.
                       return false;
                   }
               });
           }else{
               listView.setPadding(0, DensityUtils.dp2px(context, 46) + getStatusBarHeight(), 0,0);
           }
        }
    }

    /**
     * 根据滑动方向收起或展开标题栏
     *
     * @param dx
     * @param dy
     * @param scrollType
     */
    private void toggleBars(int dx, int dy, int scrollType) {
        // dy is the current y and scrollType the previous y; a negative difference (finger moving
        // up) collapses the bars, anything else expands them.
        if (toolbar == null) {
            return;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);//主题颜色
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // Running animators are cancelled so the new ones start from the current translation
        // rather than competing with an unfinished move; the toolbar's own runs on unless the
        // direction turns.
        ObjectAnimator previousToolbarAnimator = toolbarAnimator;
        if (toolbarAnimator != null) {
            // (dy - scrollType < 0) is the collapse request and isZoom says the bars are already
            // collapsed. A running toolbar animation is cancelled only when they differ, meaning
            // the request changes the state.
            if (toolbarAnimator.isRunning() && (dy - scrollType < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.cancel();
            }
        }

        if (tabAnimator != null) {
            if (tabAnimator.isRunning()) {
                tabAnimator.cancel();
            }
        }

        if (titleAnimator != null) {
            if (titleAnimator.isRunning()) {
                titleAnimator.cancel();
            }
        }

        // A new toolbar animator is built only if the bars are not collapsed yet; otherwise
        // toolbarAnimator stays the previous object and is not restarted below.
        if (dy - scrollType < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                //标题栏以及主体部分的toolbar
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                        toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                headerView.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Runs when the collapse completes; setSystemUiVisibility replaces the
                        // window's UI flags with just the light-status-bar flag.
                        bottomView.setVisibility(View.VISIBLE);
                        if (DeviceUtils.canSetLightStatusBar()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            headerView.getLayoutParams();
            //标题栏以及主体部分的toolbar
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                        toolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomView.setVisibility(View.GONE);
                        if (DeviceUtils.canSetStableLayout()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }

        // The identity check starts only an animator created in this call, never one reused from
        // an earlier call.
        if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }


        if (dy - scrollType < 0) {

            // isZoom is updated only after the toolbar branch above has read the old value, which
            // the direction check depends on.
            ReaderApplication.getInstace().isZoom = true;
            //更换顶部栏目 切换位置滚动
            tabAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY",
                    tabLayout.getTranslationY(), -DensityUtils.dp2px(context, 46));

        } else {
            //更换顶部栏目 切换位置滚动
            tabAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY",
                    tabLayout.getTranslationY(), 0);

            ReaderApplication.getInstace().isZoom = false;
        }

        // The tab bar animation is rebuilt and started on every call, in both directions.
        if (tabAnimator != null) {
            tabAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            tabAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            tabAnimator.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_fragment_layout;
    }


    protected void onLoadStart() {

    }

    protected void onLoadFinish() {

    }

    //    栏目过滤：移除隐藏的子栏目；广播和电视栏目保留，其他栏目没有子栏目时不显示
    private void filterColumns() {
        //添加数据源

        List<ColumnClassifyResponse.ColumnsBean> columnsNew = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getColumnStyle().equals("电视") ||
                    columns.get(i).getColumnStyle().equals("广播")) {
                if (columns.get(i).getColumns() != null) {
                    for (int x = 0; x < columns.get(i).getColumns().size(); x++) {
                        // Hidden children (isHide != 0) are removed in place through the iterator,
                        // which avoids a ConcurrentModificationException.
                        ListIterator<ColumnClassifyResponse.ColumnBean> iterator = columns.get(i).getColumns().listIterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getIsHide() != 0) {
                                iterator.remove();
                            }
                        }
                    }
                    columnsNew.add(columns.get(i));
                }
            } else {
                if (columns.get(i).getColumns() != null && columns.get(i).getColumns().size() > 0) {
                    for (int x = 0; x < columns.get(i).getColumns().size(); x++) {
                        ListIterator<ColumnClassifyResponse.ColumnBean> iterator = columns.get(i).getColumns().listIterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getIsHide() != 0) {
                                iterator.remove();
                            }
                        }
                    }
                    columnsNew.add(columns.get(i));
                }
            }
        }
        //数组还原
        columns.clear();
        columns.addAll(columnsNew);
        adapter = new TvCastAdapter(context, columns, themeColor);
        listView.setAdapter(adapter);
        //设置下拉刷新及加载更多的监听
        listView.setOnRefreshListener(this);
        listView.setOnGetBottomListener(this);

        if (columns.size() <= 0) {
            //加载错误
            showError("");
        }

        // Retries the load only when a positive columnId was read from the arguments.
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (columnId > 0)
                    loadColumnData(columnId);
            }
        });

    }

    //请求获取页面数据
    private void loadColumnData(int columnId) {
        // The presenter is given this fragment as its view, with the column id sent as a string.
        if (presenter == null)
            presenter = new LocationPresenter(this);
        presenter.loadSunColumns(columnId + "");
    }


    @Override
    public void getSunColumnsX(String json) {
        // A null or empty reply only ends the refresh spinner; columns keeps its previous contents
        // and the visibility check below runs on them.
        if (json != null && !json.equals("")) {
            // Replaces the columns reference with the newly parsed list.
            columns = ColumnClassifyResponse.objectFromData(json).getColumns();

            adapter.clearData();
            //移除隐藏的栏目
            for (int i = 0; i < columns.size(); i++) {
                // Top-level groups marked hidden are removed first. i-- revisits the index after
                // each removal: with [A hidden, B hidden, C], removing A shifts B to index 0,
                // which is then checked.
                if (columns.get(i).getIsHide() != 0) {
                    columns.remove(i);
                    i--;
                }
            }
            List<ColumnClassifyResponse.ColumnsBean> columnsNew = new ArrayList<>();
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getColumnStyle().equals("电视") ||
                        columns.get(i).getColumnStyle().equals("广播")) {
                    if (columns.get(i).getColumns() != null) {
                        for (int x = 0; x < columns.get(i).getColumns().size(); x++) {
                            ListIterator<ColumnClassifyResponse.ColumnBean> iterator = columns.get(i).getColumns().listIterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getIsHide() != 0) {
                                    iterator.remove();
                                }
                            }
                        }
                        columnsNew.add(columns.get(i));
                    }
                } else {
                    if (columns.get(i).getColumns() != null && columns.get(i).getColumns().size() > 0) {
                        for (int x = 0; x < columns.get(i).getColumns().size(); x++) {
                            ListIterator<ColumnClassifyResponse.ColumnBean> iterator = columns.get(i).getColumns().listIterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getIsHide() != 0) {
                                    iterator.remove();
                                }
                            }
                        }
                        columnsNew.add(columns.get(i));
                    }
                }
            }
            //数组还原
            columns.clear();
            columns.addAll(columnsNew);

            // The adapter receives the filtered list after its old data was cleared above.
            adapter.setData(columns);
            isRefreshing = false;
            listView.onRefreshComplete();
        } else {
            isRefreshing = false;
            listView.onRefreshComplete();
        }
        // An empty result shows the error view; otherwise the list is made visible and the error
        // view hidden, undoing an earlier showError.
        if (columns.size() <= 0) {
            showError("");
        } else {
            if (!(listView.getVisibility() == View.VISIBLE)) {
                listView.setVisibility(View.VISIBLE);
            }
            if (!(layout_error.getVisibility() == View.GONE)) {
                layout_error.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        // Only hides the loading views; it does not show the error layout.
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request so no reply arrives after the fragment is destroyed.
        if (presenter != null) {
            presenter.cancelRequest();
            presenter = null;
        }
    }

    @Override
    public void onRefresh() {
        // With no column id there is nothing to load, so the refresh indicator is closed right
        // away.
        if (columnId < 0) {
            isRefreshing = false;
            listView.onRefreshComplete();
            return;
        }
        isRefreshing = true;
        loadColumnData(columnId);

    }

    @Override
    public void onGetBottom() {

    }

    /*
     * 获取ListView的滚动位置距开头已经移过的总高度
     */
    public int getListScrollOffset() {
        // Estimates the offset as if every row had the height of the first visible one. For
        // example, position 3 with rows 200px tall and a child top of -50 gives 3 * 200 + 50 =
        // 650. With no child views it returns 0.
        View firstChildView = listView.getChildAt(0);
        if (firstChildView == null)
            return 0;
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = -firstChildView.getTop();
        return firstVisiblePosition * firstChildView.getHeight() + top;
    }

    @Override
    public void showError(String msg) {
        // Hides the list and the loading views and shows the error layout, whose click handler
        // retries the load.
        avloadingprogressbar.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void autoScrollHeader() {  //列表在顶部且标题栏已收起时，自动随滑
        // Uses the same conditions as the touch handling in initViews except the isScroll resource
        // flag.
        if (isHomeScroll && toolbar != null && headerMode == 0 &&getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (isAtTop && ReaderApplication.getInstace().isZoom) {
                // When the list is at the top and the bars are collapsed, the list scrolls by the
                // bar's 46dp to follow them. isAtTop is then cleared so this runs once until the
                // scroll listener sets it again.
                listView.scrollBy(0, DensityUtils.dp2px(context, 46));

                isAtTop = false;
            }
        }
    }
}
