// Replacement for XRecyclerView (com.jcodecraeer, not served): a RecyclerView with pull-to-refresh and load-more callbacks, header views and a footer view.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float DRAG_RATE = 2f;
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 2;

    private final FrameLayout refreshHeader;
    private final AVLoadingIndicatorView refreshSpinner;
    private final int refreshHeight;
    private final List<View> headerViews = new ArrayList<>();
    private final FrameLayout footContainer;
    private View footView;
    private AVLoadingIndicatorView footSpinner;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY = -1;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private String currentColumnId;
    private boolean listColumnStyle;
    private int columnType;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (56 * getResources().getDisplayMetrics().density);
        // The refresh header here is a spinner alone, with no arrow, status text or last refresh
        // time as in the library's header. While the user pulls, its height follows the finger,
        // and nothing else shows the user the refresh state.
        refreshHeader = new FrameLayout(context);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshSpinner = spinner(context);
        refreshHeader.addView(refreshSpinner);
        // A GONE child leaves the wrap-content container with no height, so a hidden footer takes no room.
        footContainer = new FrameLayout(context);
        footContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The built-in footer here is a spinner alone. The library's footer also shows a loading
        // text.
        FrameLayout defaultFoot = new FrameLayout(context);
        defaultFoot.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
        AVLoadingIndicatorView defaultSpinner = spinner(context);
        defaultFoot.addView(defaultSpinner);
        setFootView(defaultFoot);
        footSpinner = defaultSpinner;
    }

    private AVLoadingIndicatorView spinner(Context context) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        AVLoadingIndicatorView view = new AVLoadingIndicatorView(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return view;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
    }

    /** The spinner colour of the refresh header and the built-in footer. */
    public void setLoadingColor(int color) {
        refreshSpinner.setIndicatorColor(color);
        if (footSpinner != null) {
            footSpinner.setIndicatorColor(color);
        }
    }

    /** Only one spinner style is drawn; the chosen style is kept. */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /** The column whose articles this list shows. */
    public void setCurrentColumnID(String columnId) {
        currentColumnId = columnId;
    }

    /** The column's layout style; the grid's span sizes come from its layout manager. */
    public void setColumnStyle(boolean isList, int columnType) {
        listColumnStyle = isList;
        this.columnType = columnType;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The number of header views added with addHeaderView. */
    public int getHeadersCount() {
        return headerViews.size();
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view) && wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Replaces the built-in footer; it is shown while more items load. */
    public void setFootView(View view) {
        footView = view;
        footSpinner = null;
        footView.setVisibility(GONE);
        footContainer.removeAllViews();
        footContainer.addView(view);
    }

    /** Starts a refresh as if the user had pulled the list down. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            startRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footView.setVisibility(GONE);
    }

    /**
     * setNoMore(true) hides the footer here, so nothing marks the end of the list. The library
     * instead keeps its footer on screen with a no-more message in place of the spinner.
     */
    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        footView.setVisibility(GONE);
    }

    /** Sets the no-more flag alone, leaving the footer as it is. */
    public void setIsNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    private void startRefresh() {
        refreshing = true;
        noMore = false;
        setHeaderHeight(refreshHeight);
        loadingListener.onRefresh();
    }

    private int headerHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeader.getLayoutParams();
        params.height = Math.max(0, height);
        refreshHeader.setLayoutParams(params);
    }

    private boolean isAtTop() {
        return refreshHeader.getParent() != null && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = event.getRawY();
                }
                float deltaY = event.getRawY() - lastY;
                lastY = event.getRawY();
                if (pullRefreshEnabled && !refreshing && loadingListener != null && isAtTop()
                        && (deltaY > 0 || headerHeight() > 0)) {
                    setHeaderHeight((int) (headerHeight() + deltaY / DRAG_RATE));
                    if (headerHeight() > 0) {
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && headerHeight() > 0) {
                    if (headerHeight() >= refreshHeight && loadingListener != null) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingMore || refreshing || noMore || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        if (layoutManager != null && layoutManager.getChildCount() > 0
                && lastVisible >= wrapAdapter.getItemCount() - 2) {
            loadingMore = true;
            footView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        spanHeadersFully(getLayoutManager());
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanHeadersFully(layout);
    }

    /** In a grid the refresh header, the header views and the footer take a whole row. */
    private void spanHeadersFully(LayoutManager layout) {
        if (!(layout instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) layout;
        if (grid.getSpanSizeLookup() instanceof HeaderSpans) {
            return;
        }
        final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
        grid.setSpanSizeLookup(new HeaderSpans() {
            @Override
            public int getSpanSize(int position) {
                if (wrapAdapter == null || wrapAdapter.isWrapperPosition(position)) {
                    return grid.getSpanCount();
                }
                return inner.getSpanSize(position - wrapAdapter.leadingCount());
            }
        });
    }

    /** The span sizes of a grid with the wrapper's rows; a grid gets them once. */
    private abstract static class HeaderSpans extends GridLayoutManager.SpanSizeLookup {
    }

    /** The caller's adapter behind the refresh header and header views, with the footer after it. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter<?> adapter) {
            this.adapter = (Adapter<ViewHolder>) adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + leadingCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + leadingCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + leadingCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + leadingCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + leadingCount(), toPosition + leadingCount());
                }
            });
        }

        int leadingCount() {
            return 1 + headerViews.size();
        }

        boolean isWrapperPosition(int position) {
            return position < leadingCount() || position >= leadingCount() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return leadingCount() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < leadingCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            int inner = position - leadingCount();
            if (inner < adapter.getItemCount()) {
                return adapter.getItemViewType(inner);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int inner = position - leadingCount();
            if (position >= leadingCount() && inner < adapter.getItemCount()) {
                return adapter.getItemId(inner);
            }
            return NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new FixedHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedHolder(footContainer);
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return new FixedHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isWrapperPosition(position)) {
                adapter.onBindViewHolder(holder, position - leadingCount());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isWrapperPosition(position)) {
                adapter.onBindViewHolder(holder, position - leadingCount(), payloads);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof FixedHolder) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
                }
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                adapter.onViewRecycled(holder);
            }
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
        }
    }
}
