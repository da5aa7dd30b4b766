package dskb.cn.dskbandroidphone.subscribe.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no views of its own. It passes null as the item view.
 */
class ColumnSpecialApter$ViewHolder extends RecyclerView.ViewHolder {
    protected ColumnSpecialApter$ViewHolder() {
        super(null);
    }
}
