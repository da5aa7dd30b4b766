/*
 * Builds the rows of a user center menu list from ColumnItem entries. getView inflates a new row
 * on every call instead of reusing convertView. Each row gets its icon, name, a back arrow and a
 * background that follows dark mode. setInteraction stores reply flags and triggers a redraw; when
 * any flag is 1, a red dot appears on the row named by the navigation_left_active string.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.founder.common.util.GrayFilter
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.home.ui.ColumnItem
import dskb.cn.dskbandroidphone.memberCenter.beans.AccountBaseInfo

class UserCenterAdapter2(private val list: ArrayList<ColumnItem>, private val context: Context) : BaseAdapter() {
    /**
     * These fields hold the views of the most recently built row and are overwritten on each
     * getView call.
     */
    private var leftIcon: ImageView? = null
    private var titleText: TextView? = null
    private var rightIcon: ImageView? = null
    private var redDot: ImageView? = null
    private var layout: RelativeLayout? = null
    private val theme: ThemeData
    private var interaction: AccountBaseInfo.InteractionEntity? = null

    fun setInteraction(interaction: AccountBaseInfo.InteractionEntity?) {
        this.interaction = interaction
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View = View.inflate(context, R.layout.user_center_item, null)
        leftIcon = view.findViewById(R.id.user_center_item_left_iv)
        titleText = view.findViewById<TextView>(R.id.user_center_item_middle_tv)
        rightIcon = view.findViewById<ImageView>(R.id.user_center_item_right_iv)
        redDot = view.findViewById<ImageView>(R.id.left_drawer_red_dot)
        layout = view.findViewById<RelativeLayout>(R.id.user_center_item_layout)
        // Every item must have a non-null name, or the !! throws. A name containing the report
        // string gets an orange SRC_IN tint on its icon.
        val isReportItem: Boolean = list[position].name!!.contains(context.resources.getString(R.string.navigation_left_jubao))
        if (isReportItem) {
            leftIcon?.setColorFilter(Color.parseColor("#EA9030"), android.graphics.PorterDuff.Mode.SRC_IN)
            leftIcon?.setImageDrawable(context!!.resources.getDrawable(list[position].iconId))
        } else {
            leftIcon?.setImageDrawable(context!!.resources.getDrawable(list[position].iconId))
        }
        leftIcon?.setImageDrawable(context!!.resources.getDrawable(list[position].iconId))
        if (theme.themeGray == 1) {
            GrayFilter.applyGray(leftIcon)
        }
        titleText?.text = list[position].name
        rightIcon?.setImageDrawable(context!!.resources.getDrawable(R.drawable.backback))

        // The background selector follows ReaderApplication's current dark mode flag each time a
        // row is built.
        if (ReaderApplication.getInstace().isDarkMode) {
            layout?.background = context!!.resources.getDrawable(R.drawable.selector_news_bg_dark)
        } else {
            layout?.background = context!!.resources.getDrawable(R.drawable.selector_news_bg)
        }
        // When interaction is null or none of the four flags is 1, the dot is hidden on every row.
        // Otherwise only the active entry's row is set visible, and the other rows keep the
        // visibility their layout declares.
        if (interaction != null && (interaction!!.tipoffReply == 1 || interaction!!.politicsReply == 1
                        || interaction!!.unRedMsgReply == 1 || interaction!!.commentReply == 1)) {
            if (list[position].name.equals(context.getString(R.string.navigation_left_active))) {
                redDot?.visibility = View.VISIBLE
                if (theme.themeGray == 1) {
                    GrayFilter.applyGray(redDot)
                }
            }
        } else {
            redDot?.visibility = View.GONE
        }
        return view
    }

    /**
     * The application context must implement ThemeData, or this cast throws.
     */
    init {
        theme = ReaderApplication.applicationContext as ThemeData
    }
}
