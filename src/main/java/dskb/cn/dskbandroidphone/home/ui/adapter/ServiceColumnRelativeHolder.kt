/*
 * Looks up the title, icon and RelativeLayout container of one service column row once at
 * construction and hands them out unchanged; the row layout must hold these ids, with a
 * RelativeLayout under service_column_item_lay, or construction throws.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dskb.cn.dskbandroidphone.R

class ServiceColumnRelativeHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.service_column_item_tv)
    private val iconView: ImageView = itemView.findViewById(R.id.service_column_item_iv)
    private val layoutView: RelativeLayout = itemView.findViewById(R.id.service_column_item_lay)

    fun getTitle(): TextView = titleView

    fun getIcon(): ImageView = iconView

    fun getLayout(): RelativeLayout = layoutView
}
