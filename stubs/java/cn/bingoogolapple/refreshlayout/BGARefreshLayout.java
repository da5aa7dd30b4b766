// Replacement for BGARefreshLayout (cn.bingoogolapple, not served): a SwipeRefreshLayout that tells its delegate about pull-to-refresh, and about loading more when the content is scrolled past its end.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class BGARefreshLayout extends SwipeRefreshLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return true when more items are now loading, until endLoadingMore */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    /**
     * Only two states exist here. The library also has PULL_DOWN and RELEASE_REFRESH for a header
     * being dragged, so a layout pulled but not yet released reads IDLE.
     */
    public enum RefreshStatus {
        IDLE, REFRESHING
    }

    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder refreshViewHolder;
    private boolean loadingMore;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (delegate != null) {
                    delegate.onBGARefreshLayoutBeginRefreshing(BGARefreshLayout.this);
                }
            }
        });
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return isRefreshing() ? RefreshStatus.REFRESHING : RefreshStatus.IDLE;
    }

    public void beginRefreshing() {
        if (!isRefreshing()) {
            setRefreshing(true);
            if (delegate != null) {
                delegate.onBGARefreshLayoutBeginRefreshing(this);
            }
        }
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    public void endLoadingMore() {
        loadingMore = false;
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type, @NonNull int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        if (dyUnconsumed > 0 && type == ViewCompat.TYPE_TOUCH && !loadingMore && !isRefreshing() && delegate != null
                && refreshViewHolder != null && refreshViewHolder.isLoadingMoreEnabled) {
            loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
    }
}
