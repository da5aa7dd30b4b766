/*
 * Finds the status, time, title and amount text views and three spacer views of one pay-comment
 * row once. PayCommentAdapter can then refill them from the row tag without searching the layout
 * again on every bind.
 */
package dskb.cn.dskbandroidphone.pay.adapter

import android.view.View
import android.widget.TextView

import dskb.cn.dskbandroidphone.R

class PayCommentHolder(viewItem: View) {
    private val itemView: View = viewItem
    val timeTv: TextView = itemView.findViewById(R.id.pay_comment_time_tv)
    val titleTv: TextView = itemView.findViewById(R.id.pay_comment_title_tv)
    val amountTv: TextView = itemView.findViewById(R.id.pay_comment_amount_tv)
    /**
     * This view shows the payment status label that the adapter sets.
     */
    val cancelTv: TextView = itemView.findViewById(R.id.pay_comment_cannel_tv)
    private val topView: View = itemView.findViewById(R.id.pay_comment_top_v)
    val centerView: View = itemView.findViewById(R.id.pay_comment_center_v)
    private val bottomView: View = itemView.findViewById(R.id.pay_comment_bottom_v)
}
