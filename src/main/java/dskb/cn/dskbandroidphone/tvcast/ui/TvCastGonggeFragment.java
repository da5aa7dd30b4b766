/*
 * Shows a vertical XRecyclerView of column groups and their child columns, dropping any entry
 * whose hide flag is non-zero. The first list comes from the "column" argument and is filtered in
 * setupRecyclerView, so readArguments has to fill columns and columnId before initViews runs.
 * Pull-to-refresh and a tap on the error layout go through loadColumn to a LocationPresenter, and
 * getSunColumnsX takes the returned string, filters it the same way and hands it to the adapter.
 * When built with a toolbar, vertical finger moves on the list slide the toolbar and columns row
 * up or back by 46dp. ReaderApplication's isZoom flag holds whether that header is collapsed.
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
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.crypto.LocationPresenter;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.tvcast.adapter.TvCastColumnAdapter;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TvCastGonggeFragment extends BaseFragment implements SunColumnsView {
    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.tv_recyclerView)
    XRecyclerView tvRecyclerView;

    TvCastColumnAdapter adapter;
    /**
     * Set on every scroll-state change to whether the list has no content above it;
     * autoScrollHeader reads it and clears it after it scrolls.
     */
    boolean isAtTop=true;
    private LocationPresenter presenter;
    /**
     * Rows shown by the list; setupRecyclerView builds the adapter on this list object, and
     * getSunColumnsX replaces it with the parsed list before updateData.
     */
    private List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    int themeColor;
    /**
     * Stays -1 when no "column" argument was read; refresh reloads for any non-negative id, an
     * error tap only for a positive one.
     */
    private int columnId = -1;
    private ColumnClassifyResponse response;

    /**
     * 头部代码
     **/
    LinearLayout headerLayout;
    LinearLayout columnsLayout;

    View toolbarContainer;
    Toolbar toolbar;

    View headerSpacer;
    // 0为自动滚动
    int toolbarMode;
    //底部菜单，滚动是显示隐藏
    View bottomView;

    private float touchOffset = 0;
    private float lastTouchY = 0;
    /**
     * lastY and lastX hold the previous move position, so each move is measured against the event
     * before it rather than the down point.
     */
    int lastY = 0, moveY, downY, downX, moveX, lastX = 0;

    /**
     * Kept so the next header update can cancel a running slide before starting another.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator columnsAnimator = null;
    private boolean refreshing = false;

    /***
     * 是否响应首页滑动
     **/
    boolean isHomeScroll;
    ValueAnimator valueAnimator;

    /**
     * Header views are stored only when toolbar is non-null; otherwise they stay null, toolbarMode
     * stays 0, and updateHeaderAnimation returns at once.
     */
    public TvCastGonggeFragment(Toolbar toolbar, LinearLayout columnsLayout, View toolbarContainer, LinearLayout headerLayout,
                                View headerSpacer, int scrollMode, View bottomView) {
        if (toolbar != null) {
            this.headerLayout = headerLayout;
            this.columnsLayout = columnsLayout;
            this.toolbarContainer = toolbarContainer;
            this.toolbar = toolbar;
            this.headerSpacer = headerSpacer;
            toolbarMode = scrollMode;
            this.bottomView = bottomView;
        }
    }

    /**
     * Leaves every header view null, so the list never drives the toolbar.
     */
    public TvCastGonggeFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_gongge_fragment_layout;
    }

    /**
     * A null or empty result only ends the refresh and keeps the current rows; otherwise rows are
     * rebuilt from the parsed response. Either way, the list is shown when rows remain and the
     * error layout is shown when none do.
     */
    @Override
    public void getSunColumnsX(String results) {
        if (results != null && !results.equals("")) {
            // This local shadows the field, so the field keeps the response read from the
            // arguments.
            ColumnClassifyResponse response = ColumnClassifyResponse.objectFromData(results);
            columns = response.getColumns();

            adapter.clearData();
            // Stepping i back after a removal re-checks the element that slid into index i; with
            // hide flags [0,1,1,0] both middle groups go and two remain.
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getIsHide() != 0) {
                    columns.remove(i);
                    i--;
                }
            }

            List<ColumnClassifyResponse.ColumnsBean> keptColumns = new ArrayList<>();

            for (int j = 0; j < columns.size(); j++) {

                // TV and radio groups ("电视"/"广播") are always kept; other groups are kept only if
                // their child list was non-null and non-empty before hidden children were removed,
                // so a group whose children were all hidden still stays.
                if (columns.get(j).getColumnStyle().equals("电视") || columns.get(j).getColumnStyle().equals("广播")) {
                    for (int z = 0; z < columns.get(j).getColumns().size(); z++) {
                        ListIterator<ColumnClassifyResponse.ColumnBean> iterator = columns.get(j).getColumns().listIterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getIsHide() != 0) {
                                iterator.remove();
                            }
                        }

                    }
                    keptColumns.add(columns.get(j));
                }else{
                    ListIterator<ColumnClassifyResponse.ColumnBean> iterator = null;
                    if(columns.get(j).getColumns() != null && columns.get(j).getColumns().size() > 0){
                        for(int y = 0; y < columns.get(j).getColumns().size(); y++)
                        {
                            iterator = columns.get(j).getColumns().listIterator();
                            while(iterator.hasNext())
                            {
                                if(iterator.next().getIsHide() != 0)
                                {
                                    iterator.remove();
                                }
                            }
                        }
                        keptColumns.add(columns.get(j));
                    }
                }

            }
            // keptColumns is filled completely before columns is cleared, because the loop above
            // reads columns by index.
            columns.clear();
            columns.addAll(keptColumns);
            adapter.updateData(this.columns);

            refreshing = false;
            tvRecyclerView.refreshComplete();
        } else {
            refreshing = false;
            tvRecyclerView.refreshComplete();

        }
        // Checked after both branches, so an empty result with earlier rows still present leaves
        // the list visible.
        if (columns.size() > 0) {
            if (tvRecyclerView.getVisibility() != View.VISIBLE) {
                tvRecyclerView.setVisibility(View.VISIBLE);
            }
            if (layout_error.getVisibility() != View.GONE) {
                layout_error.setVisibility(View.GONE);
            }
        } else {
            showError("");
        }
    }


    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * Cancels a pending request and drops the presenter; loadColumn builds a new one if called
     * later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequest();
            presenter = null;
        }
    }

    /**
     * Hides the list and both loading views and shows the error layout, whose click handler
     * reloads the column.
     */
    @Override
    public void showError(String msg) {
        avloadingprogressbar.setVisibility(View.GONE);
        tvRecyclerView.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);

        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the loading views; the list and error layout keep their current visibility.
     */
    @Override
    public void showNetError() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Columns and the id come from getArguments(), while isHomeScroll is read from the bundle
        // passed in and defaults to false.
        if (getArguments().containsKey("column")) {
            response = (ColumnClassifyResponse) getArguments().getSerializable("column");
            columnId = response.getColumn().getColumnID();
            columns = response.getColumns();
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);

        }
    }

    @Override
    protected void initViews() {
        // themeGray 1 gives the grey colour, 0 parses the custom themeColor string, and any other
        // value falls back to the default theme colour.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor =Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        tvRecyclerView.setLoadingColor(themeColor);
        avloadingprogressbar.setIndicatorColor(themeColor);
        setupRecyclerView();

        tvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false when nothing lies above the first visible row.
                boolean isTop = !recyclerView.canScrollVertically(-1);
                isAtTop=isTop;
                String info="-------> ???"+(!isTop);

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String info="-------> ???"+dy;
            }
        });

        //控制首页滑动响应
        if (isHomeScroll&&context.getResources().getBoolean(R.bool.isScroll)) {
            // Top padding reserves room under the header: 86dp plus the status bar when the
            // sliding header is shown, 46dp plus the status bar otherwise.
            if (toolbar != null && toolbarMode == 0&&getString(R.string.isShowToolsBarHeader).equals("1")) {

                tvRecyclerView.setPadding(0, DensityUtils.dp2px(context, 86) + getStatusBarHeight(), 0, 0);
                // Returning false leaves the touch to the list, so it still scrolls; the listener
                // only watches the motion.
                tvRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        float ey = event.getY();

                        float tr = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: // 按下

                                // Resetting lastY to the down point makes the first move measured
                                // from where the finger landed.
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastTouchY = downY;
                                lastY = downY;

                                break;
                            case MotionEvent.ACTION_MOVE: // 移动
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                float offset = (-(lastTouchY - ey));
                                String info = lastY + "Action_up" + moveY + "<==========>" + (moveY - lastY);
                                // A move counts only when horizontal change is under 20px and
                                // vertical change over 20px since the last event; lastY 300 and
                                // moveY 270 give -30, which collapses the header.
                                if (Math.abs(moveX - lastX) < 20) {
                                    if (Math.abs(moveY - lastY) > 20) {
                                        updateHeaderAnimation(0, moveY, lastY);
                                    }
                                }

                                // Updated on every move, counted or not, so small steps never add
                                // up to pass the 20px threshold.
                                lastTouchY = ey;
                                lastY = moveY;
                                lastX = moveX;

                                break;
                            case MotionEvent.ACTION_UP:

                                break;
                        }

                        return false;
                    }
                });

            }else {
                tvRecyclerView.setPadding(0, DensityUtils.dp2px(context, 46) + getStatusBarHeight(), 0, 0);
            }
        }
    }

    // 头部已收起且列表在顶部时，列表向上滚动一个工具栏的高度
    @Override
    protected void autoScrollHeader() {
        // Runs only while the header is collapsed (isZoom) and the list sits at the top; it
        // scrolls down 46dp once and clears isAtTop so repeat calls do nothing until the next
        // scroll-state change.
        if(isHomeScroll && toolbar != null && toolbarMode == 0
                && getString(R.string.isShowToolsBarHeader).equals("1") && isAtTop && ReaderApplication.getInstace().isZoom){
            tvRecyclerView.scrollBy(0, DensityUtils.dp2px(context, 46));
            isAtTop = false;
        }


    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Applies the same child filtering as getSunColumnsX, but top-level groups are not checked for
     * their own hide flag here.
     */
    private void setupRecyclerView() {
        List<ColumnClassifyResponse.ColumnsBean> keptColumns = new ArrayList<>();

        for (int j = 0; j < columns.size(); j++) {

            if (columns.get(j).getColumnStyle().equals("电视") || columns.get(j).getColumnStyle().equals("广播")) {
                for (int z = 0; z < columns.get(j).getColumns().size(); z++) {
                    ListIterator<ColumnClassifyResponse.ColumnBean> iterator = columns.get(j).getColumns().listIterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getIsHide() != 0) {
                            iterator.remove();
                        }
                    }
                }
                keptColumns.add(columns.get(j));
            } else {
                ListIterator<ColumnClassifyResponse.ColumnBean> iterator = null;
                if(columns.get(j).getColumns() != null && columns.get(j).getColumns().size() > 0)
                {
                    for(int y = 0; y < columns.get(j).getColumns().size(); y++)
                    {
                        iterator = columns.get(j).getColumns().listIterator();
                        while(iterator.hasNext())
                        {
                            if(iterator.next().getIsHide() != 0)
                            {
                                iterator.remove();
                            }
                        }
                    }
                    keptColumns.add(columns.get(j));
                }
            }
        }
        // Clearing and refilling keeps the same list object, which the adapter is then built on.
        columns.clear();
        columns.addAll(keptColumns);


        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tvRecyclerView.setLayoutManager(manager);


        adapter = new TvCastColumnAdapter(context, columns, themeColor);
        tvRecyclerView.setAdapter(adapter);
        if (columns.size() > 0) {
            tvRecyclerView.setVisibility(View.VISIBLE);
        } else {
            showError("");
        }

        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 or -1 leaves the tap without effect.
                if (columnId > 0) {
                    loadColumn(columnId);
                }
            }
        });
        tvRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                Logger.debug("NewsColumnRvListFragment", "onLoadMore====");
            }

            @Override
            public void onRefresh() {
                refreshing = true;
                // A negative id has nothing to load, so the refresh spinner is stopped at once.
                if (columnId < 0) {
                    refreshing = false;
                    tvRecyclerView.refreshComplete();
                    return;
                } else {
                    refreshing = true;
                    loadColumn(columnId);
                }
            }
        });

    }

    /**
     * The presenter is created lazily with this fragment as its view, and the id is sent as a
     * string.
     */
    private void loadColumn(int colunmId) {
        if (presenter == null) {
            presenter = new LocationPresenter(this);
        }
        presenter.loadSunColumns("" + colunmId);
    }

    /**
     * A negative topY - toHideY (finger moved up) collapses the header: toolbar and columns row
     * slide to -46dp and isZoom becomes true. Otherwise both slide back to 0 and isZoom becomes
     * false. The toolbar gets a new animator only when the state changes, but the columns row is
     * animated on every call.
     */
    private void updateHeaderAnimation(int offSet, int topY, int toHideY) {

        if(toolbar == null)
            return;

        // Recomputed here with the same rule as initViews.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor =Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        String info=topY+"<==========>"+toHideY;

        // Running animators are cancelled so the new ones start from the current translationY
        // instead of running against the old ones; the toolbar's own runs on unless the direction
        // turns.
        ObjectAnimator previousToolbarAnimator = toolbarAnimator;
        if (toolbarAnimator != null && toolbarAnimator.isRunning() && ((topY - toHideY) < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarAnimator.cancel();
        }
        if (columnsAnimator != null && columnsAnimator.isRunning()) {
            columnsAnimator.cancel();
        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }

        if ((topY - toHideY) < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                toolbarContainer.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    // After the collapse ends, the bottom view is shown and, where supported, the
                    // status bar is switched to light mode.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomView.setVisibility(View.VISIBLE);
                        if(DeviceUtils.canUseLightStatusBar()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            toolbarContainer.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomView.setVisibility(View.GONE);
                        if(DeviceUtils.canUseStableLayout()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        // Comparing with the previous animator starts only one created in this call, so a slide
        // left running is not restarted.
        if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        // isZoom is written only after the toolbar branches above, so they read the state from
        // before this move.
        if ((topY - toHideY) < 0) {
            ReaderApplication.getInstace().isZoom = true;
            columnsAnimator = ObjectAnimator.ofFloat(columnsLayout, "translationY", columnsLayout.getTranslationY(), -DensityUtils.dp2px(context, 46));
        } else {
            columnsAnimator = ObjectAnimator.ofFloat(columnsLayout, "translationY", columnsLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (columnsAnimator != null) {
            columnsAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            columnsAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            columnsAnimator.start();
        }

    }
}
