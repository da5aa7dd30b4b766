/*
 * A RecyclerView holder that keeps the item view it is given and handles clicks with an empty
 * handler, so taps do nothing.
 */
package dskb.cn.dskbandroidphone.Local.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class LocalStreetAdapter$LocalViewHolder extends RecyclerView.ViewHolder implements
    View.OnClickListener {
  protected LocalStreetAdapter$LocalViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onClick(View view) {
  }
}
