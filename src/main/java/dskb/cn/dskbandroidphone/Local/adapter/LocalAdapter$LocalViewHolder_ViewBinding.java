/*
 * Binds the single grid view of a LocalAdapter.LocalViewHolder from its item view and clears it on
 * unbind; a second unbind call throws because target is already null.
 */
package dskb.cn.dskbandroidphone.Local.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.MyGridView;

public class LocalAdapter$LocalViewHolder_ViewBinding implements Unbinder {
    private LocalAdapter.LocalViewHolder target;

    public LocalAdapter$LocalViewHolder_ViewBinding(LocalAdapter.LocalViewHolder target, View source) {
        this.target = target;

        // Throws if the item layout lacks scroll_grid or that view is not a MyGridView.
        target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", MyGridView.class);
    }

    @Override
    public void unbind() {
        LocalAdapter.LocalViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollGrid = null;
    }
}
