package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no views of its own. It passes the given item view on to RecyclerView.
 */
class ColumnSpecialApter$ViewHolder extends RecyclerView.ViewHolder {
    protected ColumnSpecialApter$ViewHolder(View itemView) {
        super(itemView);
    }
}
