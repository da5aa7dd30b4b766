/*
 * Completes the praise request that CommentPraiseClickListener sends. On success it stores the
 * server's count in the comment, switches the row's icons to the praised state and adds the
 * comment to the adapter's praiseCache. On any failure it shows a toast. All state it touches is
 * reached through the listener it was built from.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.view.View;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;

/**
 * Handles the result of one praise request. It writes back into the holder and comment captured by
 * the click listener.
 */
class CommentPraiseCallback implements
    RequestCallback<EventResponse> {
  /**
   * Gives access to the adapter, holder and comment of the tapped row.
   */
  final CommentPraiseClickListener parent;

  CommentPraiseCallback(
      CommentPraiseClickListener clickListener) {
    parent = clickListener;
  }

  @Override
  public void onFail(EventResponse result) {
    // result is never read, which is why the other paths pass null.
    ToastUtil.show(this.parent.adapter.context, this.parent.adapter.context.getString(R.string.base_operator_fail));
  }

  /**
   * Nothing is shown when the request starts.
   */
  @Override
  public void onStart() {

  }

  @Override
  public void onSuccess(EventResponse result) {
    // A null or unsuccessful result takes the failure path and shows the base_operator_fail toast.
    if ((result == null) || (!result.isSuccess())) {
      onFail(null);
      return;
    }
    try {
      int newCount = result.getCountPraise();
      this.parent.comment.setCountPraise(newCount);
      // Icons and count are updated only when the count view exists. The comment's count and the
      // cache are updated either way.
      if (this.parent.holder.newcommentGreatCount != null) {
        // The row switches to the praised state and shows the server's count.
        this.parent.holder.newcommentGreatImage.setVisibility(View.GONE);
        this.parent.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
        this.parent.holder.newcommentGreatCount.setText(newCount + "");
        this.parent.holder.newcommentGreatCount.setTextColor(this.parent.adapter.textColor);
        // Makes the count visible if it was hidden, so the new number shows.
        if (this.parent.holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
          this.parent.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        }
      }
      // Cached so that later binds of this comment show it as praised.
      this.parent.adapter.praiseCache.savePraise(this.parent.comment);
    } catch (Exception e) {
      // Any exception while updating views or the cache shows the failure toast, but a count
      // already set on the comment stays set.
      onFail(null);
    }
  }
}
