/*
 * Holds the time, name and avatar views of one pay-user row, found once so that PayUserListAdapter
 * can refill them when the row is reused.
 */
package dskb.cn.dskbandroidphone.pay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import dskb.cn.dskbandroidphone.R

class PayUserListHolder(viewItem: View) {
    private val itemView: View = viewItem
    val timeTv: TextView = itemView.findViewById(R.id.pay_user_list_time_tv)
    val nameTv: TextView = itemView.findViewById(R.id.pay_user_list_name_tv)
    val urlIv: ImageView = itemView.findViewById(R.id.pay_user_list_url_iv)
}
