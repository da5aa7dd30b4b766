/*
 * Shows a nullable list of PayCommentBean.ListBean entries as rows inflated from
 * item_my_pay_comment, and reuses each row's PayCommentHolder through the view tag. For each row,
 * getView turns the amount from cents into yuan with two decimals and maps payStatus to a paid or
 * unpaid label. It also fills in the time and title, then colours the amount text and a rounded
 * badge from the ThemeData gray setting. With a null list, getCount reports zero rows.
 */
package dskb.cn.dskbandroidphone.pay.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.pay.PayCommentBean

import java.text.DecimalFormat

class PayCommentAdapter(
    private val list: ArrayList<PayCommentBean.ListBean>?,
    private val context: Context
) : BaseAdapter() {
    /**
     * The application object is cast to ThemeData once and is read again on every getView call.
     */
    private val theme: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * This field is overwritten on every bind before it is used, so it holds only the colour of
     * the row bound last.
     */
    private var color : Int = 0

    override fun getCount(): Int {
        return list?.size ?: 0
    }

    override fun getItem(i: Int): Any? {
        // With a null list this returns the Int 0 rather than an entry; with a list, the index
        // must be in bounds.
        return list?.get(i) ?: return 0
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View? {
        var view: View? = convertView
        val payCommentHolder: PayCommentHolder
        // A row is inflated and tagged with its holder only when nothing is recycled; otherwise
        // the holder comes back from the tag, so every convertView must have come from this
        // adapter.
        if (view == null) {
            view = View.inflate(context, R.layout.item_my_pay_comment, null)
            payCommentHolder = PayCommentHolder(view)
            view!!.tag = payCommentHolder
        } else {
            payCommentHolder = view.tag as PayCommentHolder
        }
        if (list != null) {
            // The text size depends on how many characters the raw amount has: 12345 has five and
            // gets 16sp, while 999 gets 18sp.
            if (("" + list[position].payAmount).length > 4) {
                payCommentHolder.amountTv.setTextSize(16f)
            } else {
                payCommentHolder.amountTv.setTextSize(18f)
            }
            // payAmount is in cents, so 1234 shows as ￥12.34 and 5 shows as ￥0.05.
            val d = list[position].payAmount.toDouble()
            payCommentHolder.amountTv.setText("￥" + DecimalFormat("0.00").format(d / 100))
            // Any other payStatus leaves the label as it was, so a recycled row keeps its previous
            // text.
            when (list[position].payStatus) {
                0 -> payCommentHolder.cancelTv.setText("未支付")
                1 -> payCommentHolder.cancelTv.setText("已支付")
            }
            // Null time and title are cleared explicitly so a reused row does not show the
            // previous entry's values.
            if (list[position].payTime == null) {
                payCommentHolder.timeTv.setText("")
            } else {
                payCommentHolder.timeTv.setText("" + list[position].payTime)
            }
            if (list[position].articalTitle == null) {
                payCommentHolder.titleTv.setText("")
            } else {
                payCommentHolder.titleTv.setText("" + list[position].articalTitle)
            }
            val gd = GradientDrawable()
            // Gray 0 parses the theme's colour string, gray 1 uses the grey resource, and any
            // other value uses theme_color.
            when (theme.themeGray) {
                0 -> color = Color.parseColor(theme.themeColor)
                1 -> color = context.resources.getColor(R.color.one_key_grey)
                else -> color = context.resources.getColor(R.color.theme_color)
            }
            payCommentHolder.amountTv.setTextColor(color)
            // The same colour both fills and strokes the badge, so the one-pixel border does not
            // show as a separate colour.
            gd.setColor(color)
            gd.cornerRadius = 30f
            gd.setStroke(1, color)
            payCommentHolder.centerView.setBackgroundDrawable(gd)
        }
        return view
    }
}
