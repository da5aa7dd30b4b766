/*
 * Shows one column's short videos in a two-column grid and pages through them with a
 * ColumnDataLoader that reports back through the ColumnsPageView callbacks here. showNextPage
 * replaces the whole list on first load or refresh, getNextData appends a filtered next page, and
 * showPageState stores the paging cursor that the next load-more request sends back. readArguments
 * must supply the column before initViews builds the loader, adapter and listeners. When home
 * scrolling is on and a toolbar was passed in, vertical drags on the list slide the shared toolbar
 * and tab layout out of view or back, with the hidden state kept in the application-wide isZoom
 * flag.
 */
package dskb.cn.dskbandroidphone.smallVideo.fragment;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.crypto.ColumnDataLoader;
import dskb.cn.dskbandroidphone.callback.ColumnsPageView;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoActivity;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.smallVideo.adapter.SmallVideoAdapter;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.FooterView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SmallVideoFragment extends BaseFragment2 implements ColumnsPageView {

    @BindView(R.id.recycler)
    XRecyclerView recycler;
    @BindView(R.id.no_data)
    LinearLayout no_data;

    /**
     * Set after the list has been nudged by 46dp because the header was hidden, so the nudge
     * happens at most once; onUserInvisible clears it after scrolling back.
     */
    boolean hasAutoScrolled = false;
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    ColumnDataLoader presenter;
    SmallVideoAdapter adapter;
    public Column column = null;
    public boolean isHomeScroll = false;//是否需要滚动
    /**
     * lastFileId, rowNumber, listOffset and scrollOffset form the paging cursor: showPageState
     * overwrites all four, requestData sends them, and a refresh or a tap on the empty view resets
     * them to 0.
     */
    private int lastFileId = 0;
    private int rowNumber = -1;//-1初始加载，刷新时为0
    private int listOffset = 0;
    /**
     * Requires the application object to be a ThemeData; themeGray 1 selects the grey colour, 0
     * the parsed custom themeColor string, and any other value the default theme colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Written only by the list's touch listener; lastY and lastX keep the previous MOVE position
     * so each MOVE is compared with the one before it.
     */
    int touchStartY;
    int touchStartX;
    int touchCurrentY;
    int touchCurrentX;

    int scrollOffset = 0;
    private int themeColor;
    int headerColor;
    int headerStyle = 0; // 上下联动
    LinearLayout tabLayout, toolbarLayout;
    View headerView;
    Toolbar toolbar;
    View bottomView;
    View statusBarView;
    /**
     * Kept as fields so the next qualifying drag can cancel a slide that is still running before
     * starting the opposite one.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator tabAnimator = null;
    ValueAnimator scrollAnimator;
    private float paddingOffset = 0;
    private float lastTouchY = 0;
    int lastY = 0;
    int lastX = 0;
    /**
     * Starts true and is updated when the scroll state changes; onUserVisible and onUserInvisible
     * read it to decide whether the list may be nudged.
     */
    boolean isScrolledToTop = true;

    SmallVideoActivity activity;
    public SmallVideoFragment() {
    }
    /**
     * The header views are stored only when a toolbar is given; otherwise they all stay null, the
     * touch listener is never installed and animateHeaderOnScroll returns at once.
     */
    public SmallVideoFragment(Toolbar toolbar, LinearLayout toolbarLayout, View headerView,
                     LinearLayout tabLayout, View bottomView, int headerStyle, View statusBarView) {
        if (toolbar != null) {
            this.tabLayout = tabLayout;
            this.toolbarLayout = toolbarLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.bottomView = bottomView;
            this.headerStyle = headerStyle;
            this.statusBarView=statusBarView;
        }
    }
    /**
     * The only way activity is set; showNextPage uses it to put the column name into the
     * activity's title.
     */
    @SuppressLint("ValidFragment")
    public SmallVideoFragment(SmallVideoActivity activity) {
        this.activity=activity;
    }




    @Override
    protected int getLayoutId() {
        return R.layout.small_video_fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // The bundle must hold a Column under "column", because it is dereferenced right below and
        // again in initViews.
        column = (Column) bundle.getSerializable("column");
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        String log = "==========>" + column.toString();
    }

    @Override
    protected void initViews() {
        // Same three-way colour choice as in animateHeaderOnScroll; the result tints the footer
        // text and the loading indicator.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // Clears this column's stored list snapshot, so a snapshot left from earlier can't make
        // showNextPage skip the first redraw.
        cache.put("small_video_list" + column.columnId, "");

        // The loader gets this fragment as its view, so its results come back through
        // showNextPage, getNextData and showPageState.
        presenter = new ColumnDataLoader(context, this, column, readApp);
        presenter.start();
        // dataList is never reassigned, only cleared and refilled, so the list handed to the
        // adapter stays the one the fragment changes before notifying.
        adapter = new SmallVideoAdapter(getContext(), dataList);
        int spanCount =2 ;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(adapter);

        FooterView footerView = new FooterView(context);
        footerView.setTextView("查看更多新闻");
        footerView.setGrayColor(themeColor);
        recycler.setLoadingColor(themeColor);
        recycler.setFootView(footerView);
        // With the toolbar header shown, the top padding of 86dp plus the status bar leaves room
        // for toolbar and tabs; otherwise 46dp plus the status bar leaves room for the tabs only.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (headerStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1") && toolbar != null) {
                recycler.setPadding(0, DensityUtils.dp2px(context, 86f) + getStatusBarHeight(), 0, 0);
                // Returns false in every case, so the RecyclerView still gets the events and
                // scrolls normally; the listener only watches drags to drive the header.
                recycler.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View v, MotionEvent event) {
                        float currentTouchY = event.getY();
                        float mTranslationY = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchStartY = (int) event.getY();
                                touchStartX = (int) event.getX();
                                lastTouchY = touchStartY;
                                lastY = touchStartY;
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchCurrentY = (int) event.getY();
                                touchCurrentX = (int) event.getX();
                                String log = lastY + "Action_up" + touchCurrentY + "<==========>" + (touchCurrentY - lastY);
                                // A MOVE counts only when, since the previous MOVE, X changed by
                                // less than 20px and Y by more than 20px; for example lastY 300,
                                // current 270 and an X change of 5 gives -30 and starts the hide
                                // slide, while a slow drag in steps of 20px or less never
                                // triggers.
                                if (Math.abs(touchCurrentX - lastX) < 20 && Math.abs(touchCurrentY - lastY) > 20) {
                                    animateHeaderOnScroll(0, touchCurrentY, lastY);
                                }
                                // The last positions are updated on every MOVE, even without an
                                // animation, so the 20px check always measures one step and not
                                // the whole drag.
                                lastTouchY = currentTouchY;
                                lastY = touchCurrentY;
                                lastX = touchCurrentX;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                recycler.setPadding(0, DensityUtils.dp2px(context, 46f) + getStatusBarHeight(), 0, 0);
            }
        }

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //canScrollVertically(1)表示是否能向上滚动，false表示已经滚动到底部
                //canScrollVertically(-1)表示是否能向下滚动，false表示已经滚动到顶部
                boolean canScrollUp = recyclerView.canScrollVertically(-1);
                // canScrollVertically(-1) is false only at the very top, so this flag is true
                // exactly when the first row is fully in view.
                isScrolledToTop = !canScrollUp;//是否滚动到顶部
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as pull-to-refresh, with scrollOffset also zeroed, followed by a
                // fresh load whose result arrives in showNextPage.
                scrollOffset = 0;
                isRefresh = true;
                isLoadMore = false;
                lastFileId = 0;
                rowNumber = 0;
                listOffset = 0;
                presenter.refreshData(false);//数据初始化
            }
        });

        // The adapter's positions are one higher than dataList indices, so position 1 opens
        // dataList.get(0). The full list is put in the cache and the cursor in the extras, so the
        // player activity can continue from the same page.
        adapter.setOnItemClickListener(new SmallVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
                cache.put("small_video_dataMapList", dataList);
                ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) cache.getAsObject("small_video_dataMapList");
                String log = dataList.size() + "=====================>" + list.size();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSmallVideo", true);
                bundle.putInt("currentPostion", position - 1);
                bundle.putString("aid", dataList.get(position - 1).get("fileID"));
                bundle.putString("columnID", dataList.get(position - 1).get("columnID"));
                bundle.putSerializable("currentColumn", column);
                bundle.putInt("lastFileID", lastFileId);
                bundle.putInt("rowNumber", rowNumber);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts the cursor again at 0 (scrollOffset is kept) and asks for
                // the first page; showNextPage then replaces the list.
                isRefresh = true;
                isLoadMore = false;
                lastFileId = 0;
                rowNumber = 0;
                listOffset = 0;
                presenter.refreshData(false);
            }

            @Override
            public void onLoadMore() {
                Logger.info("NewsColumnRvListFragment", "onLoadMore====");
                // Load-more sends the cursor from the last showPageState, and the page comes back
                // through getNextData.
                isRefresh = false;
                isLoadMore = true;
                requestData();
            }
        });
    }

    /**
     * Sends the cursor exactly as showPageState last stored it; before any page state arrives,
     * rowNumber is still -1.
     */
    private void requestData() {
        presenter.loadNextData(true, lastFileId, rowNumber, listOffset, scrollOffset);
    }

    @Override
    public void onUserVisible() {
        // When the tabs are already slid up (isZoom), the list is at the top and has not been
        // nudged yet, it is scrolled by the same 46dp the tab layout moved, once.
        if (toolbar != null && headerStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (isScrolledToTop && ReaderApplication.getInstace().isZoom && !hasAutoScrolled) {
                recycler.scrollBy(0, DensityUtils.dp2px(context, 46f));
                hasAutoScrolled = true;
            }
        }
    }

    @Override
    public void onUserInvisible() {
        // Also requires home scrolling. It nudges like onUserVisible while the header is hidden,
        // and undoes an earlier nudge by scrolling back 46dp once the header is shown again.
        if (isHomeScroll && toolbar != null && headerStyle == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (isScrolledToTop && ReaderApplication.getInstace().isZoom && !hasAutoScrolled) {
                recycler.scrollBy(0, DensityUtils.dp2px(context, 46f));
                hasAutoScrolled = true;
            } else if (isScrolledToTop && !ReaderApplication.getInstace().isZoom && hasAutoScrolled) {
                recycler.scrollBy(0, -DensityUtils.dp2px(context, 46f));
                Logger.debug(BaseConstants.TAG, isScrolledToTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                hasAutoScrolled = false;
            }
        }
    }

    /**
     * A negative Y change (finger moving up) hides and any other change shows. The toolbar
     * animation is rebuilt only when the drag direction disagrees with isZoom, while the tab slide
     * is restarted on every qualifying drag.
     */
    private void animateHeaderOnScroll(int reduce, int touchCurrentY, int lastY) {
        if (toolbar == null)
            return;
        if (themeData.themeGray == 1) {
            headerColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            headerColor = Color.parseColor(themeData.themeColor);
        } else {
            headerColor = getResources().getColor(R.color.theme_color);
        }
        String sp = touchCurrentY + "<==========>" + lastY;

        // True only when this drag would change the state: isZoom false with an upward drag gives
        // true != false, so the hide runs; isZoom true with another upward drag gives false and
        // the running toolbar slide is left alone.
        boolean toolbarFlips = (touchCurrentY - lastY < 0) != ReaderApplication.getInstace().isZoom;
        if (toolbarFlips && toolbarAnimator != null && toolbarAnimator.isRunning()){
            toolbarAnimator.cancel();
        }
        // The tab and scroll animators are cancelled whatever the direction, because a new tab
        // slide always replaces them below.
        if (tabAnimator != null && tabAnimator.isRunning()){
            tabAnimator.cancel();
        }
        if (scrollAnimator != null && scrollAnimator.isRunning()){
            scrollAnimator.cancel();
        }

        if (touchCurrentY - lastY < 0) {
            if (!ReaderApplication.getInstace().isZoom){
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(),
                        -DensityUtils.dp2px(context, 46f));
                headerView.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter(){

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once the toolbar is fully up, the status bar placeholder is shown and,
                        // where supported, dark status bar icons are requested.
                        statusBarView.setVisibility(View.VISIBLE);
                        // 设置状态栏为深色，和布局状态栏黑色文字图标
                        if (DeviceUtils.supportsLightStatusBar()) {
                            getActivity().getWindow().getDecorView().
                                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else if (touchCurrentY - lastY >= 0) {
            headerView.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom){
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(),
                        0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter(){

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once the toolbar is back, the placeholder is removed; setting only
                        // LAYOUT_STABLE also drops the light status bar flag.
                        statusBarView.setVisibility(View.GONE);
                        // 清除浅色状态栏标志
                        if (DeviceUtils.supportsStatusBarStyle()) {
                            getActivity().getWindow().getDecorView().
                                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        // When toolbarFlips is true, one of the branches above has just created a new
        // toolbarAnimator, so a finished animator is never restarted here.
        if (toolbarFlips && toolbarAnimator != null){
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        // 向上滚动隐藏Toolbar，向下滚动显示Toolbar
        if (touchCurrentY - lastY < 0) {
            // isZoom changes only after the toolbar decision, so toolbarFlips always compares
            // against the state before this drag. The tab slide starts from the current
            // translation, so a cancelled slide continues from where it stopped.
            ReaderApplication.getInstace().isZoom = true;
            tabAnimator = ObjectAnimator.ofFloat(toolbarLayout, "translationY", toolbarLayout.getTranslationY(),
                    -DensityUtils.dp2px(context, 46f));
        } else {
            tabAnimator = ObjectAnimator.ofFloat(toolbarLayout, "translationY", toolbarLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (tabAnimator != null){
            tabAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            tabAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            tabAnimator.start();
        }


    }

    @Override
    public void showPageState(boolean hasNext, int lastFileID, int rowNumber, int listOffset, int scrollOffset) {
        // Stores the cursor the loader returns with each page, so the next requestData continues
        // after the last item received.
        this.hasMore = hasNext;
        this.lastFileId = lastFileID;
        this.rowNumber = rowNumber;
        this.listOffset = listOffset;
        this.scrollOffset = scrollOffset;
        setHasMore(hasMore);
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> data) {
        // 当fragment已经脱离activity时直接返回，预防崩溃
        if (this.isDetached() || this.context == null) {
            // Results can arrive after the fragment has left its activity, and then views and
            // context must not be touched.
            return;
        }

        if (data.size() > 0) {
            Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-getNextData-" + data.size());
            try {
                ArrayList<HashMap<String, String>> resultList = StringUtils.filterNewItems(dataList, data, rowNumber);
                if (resultList.size() > 0) {
                    dataList.addAll(resultList);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (dataList.size() == 0) {
            // An empty page with nothing already shown hides the grid entirely.
            recycler.setVisibility(View.GONE);
        }

        if (recycler != null) {
            // Ends the footer's loading state for both empty and non-empty pages, so load-more can
            // fire again.
            recycler.loadMoreComplete();
        }
        if (recycler != null && !this.isDetached() && this.isAdded() && !this.isRemoving()) {
            // An empty page sets no-more, which stops further load-more requests until a refresh
            // resets it.
            recycler.setNoMore(data.size() > 0 ? false : true);
        }
    }

    @Override
    public void showColumnPage(@Nullable NewColumn column) {
    }

    @Override
    public void showNextPage(ArrayList<HashMap<String, String>> data, boolean hasNext, boolean isRefresh, boolean isCache) {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        Logger.info("NewsColumnRvListFragment", "getNewData====" + date.toString());
        int previousSize = dataList.size();

        if (data.size() > 0) {
            no_data.setVisibility(View.GONE);
            this.isRefresh = false;
            dataList.clear();
            dataList.addAll(data);
            try {
                String columnName = data.get(0).get("originColumnName");
                if (this.activity != null) {
                    this.activity.tv_title.setText(columnName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            no_data.setVisibility(View.VISIBLE);
            Logger.print("========", "dataLists的长度：" + data.size());
            dataList.clear();
            dataList.addAll(data);
        }




        // The adapter is notified when the list length changed or the page's text form differs from
        // this column's stored snapshot, so an identical reload skips the redraw.
        if (previousSize != data.size() || !cache.getAsString("small_video_list" + column.columnId).equals(data.toString())){
            adapter.notifyDataSetChanged();
        }
        // Saves this page's text form as the snapshot the next showNextPage compares against,
        // together with the time of the update, both keyed by column id.
        cache.put("small_video_list" + column.columnId, data.toString());
        cache.put("key_news_column_update_time_" + column.columnId, "" + System.currentTimeMillis());
        if (recycler != null) {
            Logger.print("zzz", "key_news_column_update_time_");
            recycler.refreshComplete();
        }
        Logger.info("NewsColumnRvListFragment", "getNewData====");
    }

    @Override
    public void setRefreshState(boolean result, boolean isSuccessful) {

    }

    @Override
    public void showError(String s) {

    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isRetainViewEnabled() {
        return true;
    }

    @Override
    public void showColumnWithSubColumns(NewColumn column, ArrayList<NewColumn> subColumnList) {

    }
}
