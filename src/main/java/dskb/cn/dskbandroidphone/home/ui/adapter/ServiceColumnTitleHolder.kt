/*
 * Finds the views of a service column section header once, at construction: its title text, the
 * LinearLayout around it, the outer container and a top title block. An adapter can then reuse
 * them on each bind. Every id must exist in the row layout, or construction throws.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dskb.cn.dskbandroidphone.R

class ServiceColumnTitleHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    private val titleBarView: View = itemView.findViewById(R.id.service_column_title_v)
    private val topTitleLayout: View = itemView.findViewById(R.id.top_title_layout)
    private val titleText: TextView = itemView.findViewById(R.id.service_column_title_tv)
    private val titleLayout: LinearLayout = itemView.findViewById(R.id.service_column_title_lay)
    private val titleContainer: View = itemView.findViewById(R.id.service_column_title_view)

    fun getTitleText(): TextView = titleText

    fun getTitleLayout(): LinearLayout = titleLayout

    fun getTitleContainer(): View = titleContainer

    fun getTopTitleLayout(): View = topTitleLayout
}
