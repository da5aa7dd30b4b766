/*
 * Binds a list of string maps (keys name, url, id, state) into grid cells that show a cover image,
 * a name and a subscribe-state badge. getView reuses a recycled cell through its
 * SubRecommendGridHolder tag. It then loads the cover with Glide over a placeholder chosen on each
 * call and styles the badge from the shared ThemeData. Tapping the cover opens a column detail
 * screen chosen by the Subscribe_style integer resource. Tapping the badge area passes only the
 * position to the OnSubscribeClickListener, so the caller must change the subscription state in
 * the list and refresh the grid.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.founder.common.util.DeviceUtils
import com.founder.common.util.GrayFilter
import com.founder.common.util.Logger

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.common.AppPaths
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK
import dskb.cn.dskbandroidphone.util.DrawableUtils
import dskb.cn.dskbandroidphone.util.StringUtils

import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * The list is held by reference, and getCount and getItem read it live, so after the caller
 * changes it the caller must call notifyDataSetChanged.
 */
class SubRecommendGridAdapter(
    val list: ArrayList<HashMap<String, String>>,
    val context: Context,
    private val activity: Activity,
    val listener: SubRecommendGridAdapter.OnSubscribeClickListener
) : BaseAdapter() {
    /**
     * Reassigned on every getView call, so it only holds the placeholder picked for the cell bound
     * most recently.
     */
    private var drawable: Drawable? = null

    /**
     * The application context is cast to ThemeData, so this throws ClassCastException if the
     * application does not implement it; it supplies placeholderImg, themeGray and themeColor for
     * every cell.
     */
    private val themeData = ReaderApplication.applicationContext as ThemeData

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * The position doubles as the id, so ids shift whenever items are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var view = convertView
        val holder: SubRecommendGridHolder
        // A new cell is inflated only when there is no recycled view; otherwise its holder comes
        // back from the tag set here.
        if (view == null) {
            view = View.inflate(context, R.layout.item_sub_recommend_grid, null)
            holder = SubRecommendGridHolder(view)
            view!!.tag = holder
        } else {
            holder = view!!.tag as SubRecommendGridHolder
        }
        // A missing "name" key shows the text "null", because toString on a null map value returns
        // that string.
        holder.nameText.text = list[position]["name"].toString()
        // The file placeholder is used only when the theme names a placeholder image and that file
        // exists in the image directory; otherwise the bundled holder_big_11 drawable is used.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && File(AppPaths.imageDir + "/" + "bitmap_md11.png").exists()) {//本地有占位图
            val path = AppPaths.imageDir + "/" + "bitmap_md11.png"
            drawable = BitmapDrawable(DrawableUtils.loadBitmap(path))
        } else {
            drawable = context.resources.getDrawable(R.drawable.holder_big_11)
        }
        holder.subImage.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(context).load(list[position]["url"].toString())
            .placeholder(drawable)

            .into(holder.subImage)
        // themeGray 1 means grayscale mode, so the cover gets a gray filter.
        if (themeData.themeGray == 1) {
            GrayFilter.applyGray(holder.subImage)
        }
        // The listener is set again on every bind, so a recycled cell always acts on the position
        // it currently shows.
        holder.subImage.setOnClickListener {
            if (!FastClickGuard.isFastClick()) {
                val intent = Intent()
                intent.putExtra("cid", list[position]["id"].toString())
                intent.putExtra("news_title", list[position]["name"].toString())
                intent.putExtra("columnFullName", list[position]["name"].toString())
                // The resize query is appended to the cover url, and GIF urls omit the webp
                // conversion suffix: "a.gif" ends with "auto-orient,0", while "a.jpg" ends with
                // "auto-orient,0/format,webp".
                intent.putExtra(
                    "logourl",
                    list[position]["url"] + if (list[position]["url"] != null && (list[position]["url"]!!.endsWith(".gif") || list[position]["url"]!!.endsWith(
                            ".GIF"
                        ))
                    ) "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" else "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"
                )
                // A value of 0 opens SubDetailActivityK, and any other value opens
                // NewSubDetailActivityK.
                var orderStyle =
                    context.resources.getInteger(R.integer.Subscribe_style)
                if (orderStyle == 0) {//老版样式
                    Logger.debug(
                        "zzz",
                        "SubDetailActivityK得到订阅的样式值：$orderStyle"
                    )
                    intent.setClass(context, SubDetailActivityK::class.java)
                } else {//新版样式
                    Logger.debug(
                        "zzz",
                        "NewSubDetailActivityK得到订阅的样式值：$orderStyle"
                    )
                    intent.setClass(context, NewSubDetailActivityK::class.java)
                }
                if (DeviceUtils.isTablet()) {
                    context.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }

            }
        }

        for (i in list) {
            Logger.info("========position=" + position, list[position]["state"].toString())
        }
        // Only the exact string "true" counts as subscribed; a missing or other state shows the
        // add icon.
        if (list[position]["state"] == "true") {
            Glide.with(context).load(R.drawable.icon_sub_yes).placeholder(R.drawable.icon_sub_yes)
                .into(holder.stateImage)
            // themeGray 1 fills the badge grey, 0 uses the parsed themeColor (Color.parseColor
            // throws IllegalArgumentException on an invalid string), and any other value uses
            // theme_color.
            val drawable = GradientDrawable()
            if (themeData.themeGray == 1) {
                drawable.setStroke(
                    1,
                    context.resources.getColor(R.color.one_key_grey)
                )
                drawable.setColor(
                    context.resources.getColor(R.color.one_key_grey)
                )
            } else if (themeData.themeGray == 0) {
                drawable.setStroke(
                    1,
                    Color.parseColor(themeData.themeColor)
                )
                drawable.setColor(Color.parseColor(themeData.themeColor))
            } else {
                drawable.setStroke(
                    1,
                    context.resources.getColor(R.color.theme_color)
                )
                drawable.setColor(context.resources.getColor(R.color.theme_color))
            }
            drawable.cornerRadius = 4.0f
            holder.layout.setBackgroundDrawable(drawable)
        } else {
            Glide.with(context).load(R.drawable.icon_sub_add).placeholder(R.drawable.icon_sub_add)
                .into(holder.stateImage)
            // Resetting the background here stops a recycled cell from keeping a previous row's
            // subscribed fill.
            holder.layout.setBackgroundDrawable(context.resources.getDrawable(R.drawable.sub_rec_add_bg))
        }
        holder.layout.setOnClickListener { listener?.onSubscribeClick(position) }
        return view

    }

    interface OnSubscribeClickListener {
        fun onSubscribeClick(position: Int)
    }

    /**
     * Looks up the four child views once per inflated cell, so rebinding skips findViewById.
     */
    class SubRecommendGridHolder(private var viewItem: View) {
        val nameText: TextView = viewItem.findViewById(R.id.item_sub_rec_tv1)
        val subImage: ImageView = viewItem.findViewById(R.id.item_sub_rec_url)
        var layout: LinearLayout = viewItem.findViewById(R.id.item_sub_rec_lay)
        val stateImage: ImageView = viewItem.findViewById(R.id.item_sub_rec_iv)
    }
}
