/*
 * Binds BaseCommentListFragment's refresh layout and recycler view by id from the inflated root,
 * and clears them again on unbind.
 */
package dskb.cn.dskbandroidphone.layout.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import dskb.cn.dskbandroidphone.R;

public class BaseCommentListFragment_ViewBinding implements Unbinder {
    private BaseCommentListFragment target;

    public BaseCommentListFragment_ViewBinding(BaseCommentListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_news, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseCommentListFragment target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
