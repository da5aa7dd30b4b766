/*
 * Binds the two views of a LocalDtailAdapter.LocalStreetVH: the MyGridView at scroll_grid and the
 * RecyclerView at grid_recycler. Both must exist in the item layout with those types, or
 * construction throws an exception naming the field.
 */
package dskb.cn.dskbandroidphone.Local.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.MyGridView;

public class LocalDtailAdapter$LocalStreetVH_ViewBinding implements Unbinder {
    private LocalDtailAdapter.LocalStreetVH target;

    public LocalDtailAdapter$LocalStreetVH_ViewBinding(LocalDtailAdapter.LocalStreetVH target, View source) {
        this.target = target;

        target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", MyGridView.class);
        target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'gridRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocalDtailAdapter.LocalStreetVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a repeated unbind throws IllegalStateException.
        this.target = null;

        target.scrollGrid = null;
        target.gridRecycler = null;
    }
}
