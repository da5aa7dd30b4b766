/*
 * Binds BasePostListFragment's progress bar, refresh layout and recycler view by id from the
 * inflated root, and clears all three on unbind.
 */
package dskb.cn.dskbandroidphone.layout.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import dskb.cn.dskbandroidphone.R;

public class BasePostListFragment_ViewBinding implements Unbinder {
    private BasePostListFragment target;

    public BasePostListFragment_ViewBinding(BasePostListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type, so
        // activity_newspost_list must hold all three views.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_news, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_post_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BasePostListFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
