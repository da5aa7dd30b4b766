/*
 * Handles the result of a praise request started by PraiseClickListener, reaching the row and the
 * adapter through that listener's fields. On success it stores the new count on the entity,
 * switches the row to its praised look and records the praise in the adapter's CommentPraiseCache
 * so that later binds keep it. A failed request, an unsuccessful response or an exception while
 * updating shows one generic failure toast.
 */
package dskb.cn.dskbandroidphone.comment.adapter;

import android.view.View;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;

class PraiseCallback implements RequestCallback<EventResponse> {

    /**
     * Gives access to the entity, the row holder and the adapter of the tapped comment.
     */
    final PraiseClickListener clickListener;

    PraiseCallback(PraiseClickListener listener) {
        this.clickListener = listener;

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(EventResponse error) {
        ToastUtil.show(clickListener.adapter.context, clickListener.adapter.context.getString(R.string.base_operator_fail));
    }

    @Override
    public void onSuccess(EventResponse response) {
        // A null response, or one not marked as successful, is handled like a failed request.
        if (response != null && response.isSuccess()) {
            try {
                int praiseCount = response.getCountPraise();
                clickListener.entity.setCountPraise(praiseCount);
                // Sets the same praised state getView would set, without waiting for the row to be
                // bound again.
                if (clickListener.holder.newcommentGreatCount != null) {//有数量显示的
                    clickListener.holder.newcommentGreatImage.setVisibility(View.GONE);
                    clickListener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    clickListener.holder.newcommentGreatCount.setTextColor(clickListener.adapter.themeColor);

                    // The count is revealed only once it is positive; a count of 0 leaves its
                    // current visibility alone.
                    if (praiseCount > 0 && clickListener.holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                        clickListener.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                    }
                    // Written as a plain integer here, while getView formats counts through
                    // StringUtils.formatCount.
                    clickListener.holder.newcommentGreatCount.setText(praiseCount + "");
                }
                // Saving is what makes getView show this comment as praised on later binds.
                clickListener.adapter.praiseProvider.savePraise(clickListener.entity);
            } catch (Exception ex) {
                ToastUtil.show(clickListener.adapter.context, clickListener.adapter.context.getString(R.string.base_operator_fail));
            }
        } else {
            ToastUtil.show(clickListener.adapter.context, clickListener.adapter.context.getString(R.string.base_operator_fail));
        }
    }
}
