/*
 * Binds string maps (keys name, url, context, state, columnStyle, id) into list rows that show a
 * cover, a title, a description and a subscribe-state label. getView reuses rows through
 * SubRecommendListHolder, loads the cover from the network only when ThemeData.isWiFi is true, and
 * styles the label from ThemeData. Rows whose columnStyle equals one fixed category value hide the
 * label and open SubMoreActivity. Other rows open a detail screen chosen by the Subscribe_style
 * resource. Label taps post BoolStringThirdEvent on the default EventBus instead of calling back,
 * so whichever EventBus subscriber handles that event must update the state values and refresh the
 * rows.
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
import android.widget.TextView

import com.bumptech.glide.Glide
import com.founder.common.util.DeviceUtils
import com.founder.common.util.GrayFilter
import com.founder.common.util.Logger

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.common.AppPaths
import dskb.cn.dskbandroidphone.common.EventMessages
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK
import dskb.cn.dskbandroidphone.subscribe.ui.SubMoreActivity
import dskb.cn.dskbandroidphone.util.DrawableUtils
import dskb.cn.dskbandroidphone.util.StringUtils

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.util.ArrayList
import java.util.HashMap

class SubRecommendListAdapter(
    val list: ArrayList<HashMap<String, String>>,
    val context: Context,
    private val activity: Activity) : BaseAdapter() {
    /**
     * Reassigned on every getView call, so it holds the placeholder for the row bound most
     * recently.
     */
    private var drawable: Drawable? = null
    /**
     * The application context is cast to ThemeData, which supplies isWiFi, themeGray, themeColor
     * and placeholderImg.
     */
    private val themeData = ReaderApplication.applicationContext as ThemeData



    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * The position serves as the id, so ids are not stable when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: SubRecommendListHolder
        // A row is inflated only when there is no recycled view; a recycled row gets its holder
        // back from its tag.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_sub_recommend_list, null)
            holder = SubRecommendListHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as SubRecommendListHolder
        }
        // The file placeholder is used only when the theme names one and that file exists in the
        // image directory; otherwise holder_big_11 is used.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && File(AppPaths.imageDir + "/" + "bitmap_md11.png").exists()) {//本地有占位图
            val path = AppPaths.imageDir + "/" + "bitmap_md11.png"
            drawable = BitmapDrawable(DrawableUtils.loadBitmap(path))
        } else {
            drawable = context.resources.getDrawable(R.drawable.holder_big_11)
        }

        // When not on Wi-Fi the row shows only the placeholder and starts no image request.
        if (!themeData.isWiFi) {
            holder.subImage.setImageDrawable(drawable)
        } else {
            Glide.with(context).load(list[position]["url"].toString())
                .placeholder(drawable)

                .into(holder.subImage)
        }

        if (themeData.themeGray == 1) {
            GrayFilter.applyGray(holder.subImage)
        }
        // Missing keys show the text "null", because toString is called on a null map value.
        holder.nameText.text = list[position]["name"].toString()
        holder.contextText.text = list[position]["context"].toString()

        // Computed once per bind and captured by the row click listener below, so it decides both
        // whether the label is hidden and which screen a tap opens.
        val isColumnStyle = "订阅分类" == list[position]["columnStyle"].toString()
        if (isColumnStyle) {
            holder.stateText.visibility = View.GONE
        } else {
            holder.stateText.visibility = View.VISIBLE
            // Only the exact string "false" shows the subscribe prompt; a missing state becomes
            // "null" and falls through to the subscribed styling.
            if (list[position]["state"].toString() == "false") {
                holder.stateText.text = context.resources.getString(R.string.sub_dy)
                if (themeData.themeGray == 1) {
                    holder.stateText.setTextColor(
                        context.resources.getColor(R.color.one_key_grey)
                    )
                    // This relies on the label's background being a GradientDrawable and changes
                    // its stroke in place instead of creating a new drawable.
                    val draw = holder.stateText.background as GradientDrawable
                    draw.setStroke(
                        1,
                        context.resources.getColor(R.color.one_key_grey)
                    )
                } else if (themeData.themeGray == 0) {
                    holder.stateText.setTextColor(Color.parseColor(themeData.themeColor))
                    val draw = holder.stateText.background as GradientDrawable
                    draw.setStroke(
                        1,
                        Color.parseColor(themeData.themeColor)
                    )
                } else {
                    // For any themeGray value other than 0 or 1, the label gets colorPrimary text,
                    // size 14 and a bundled follow-button background.
                    holder.stateText.setTextColor(
                        context.resources.getColor(R.color.colorPrimary)
                    )
                    holder.stateText.setTextSize(14f)
                    holder.stateText.setPadding(6, 6, 6, 6)
                    holder.stateText.setBackgroundDrawable(
                        context.resources.getDrawable(R.drawable.shape_askbar_follow_btn_normal_detail)
                    )

                }
            } else {
                // The subscribed label is grey at size 13 with padding 8, 10, 8, 10, and its
                // existing GradientDrawable is restroked grey.
                holder.stateText.text = context.resources.getString(R.string.sub_ydy)
                holder.stateText.setTextColor(
                    context.resources.getColor(R.color.text_color_999)
                )
                holder.stateText.setTextSize(13f)
                holder.stateText.setPadding(8, 10, 8, 10)
                val draw = holder.stateText.background as GradientDrawable
                draw.setStroke(
                    1,
                    context.resources.getColor(R.color.text_color_999)
                )
                holder.stateText.setBackgroundDrawable(draw)
            }
        }
        holder.stateText.setOnClickListener {
            // A tap asks to follow unless the state is exactly "true". For example, state "false"
            // or a missing state posts true, and "true" posts false. The id is sent as a string,
            // so a missing id becomes "null".
            val isClickFollow = !list[position]["state"].equals("true")
            EventBus.getDefault().post(
                EventMessages.BoolStringThirdEvent(
                    isClickFollow,
                    "${list[position]["id"]}"
                )
            )

        }


        view.setOnClickListener {
            // FastClickGuard drops rapid repeat taps, so one tap starts only one screen.
            if (!FastClickGuard.isFastClick()) {
                if (isColumnStyle) {
                    // Category rows pass the same id as both cid and columnID to SubMoreActivity.
                    val intent = Intent()
                    intent.setClass(context, SubMoreActivity::class.java)
                    intent.putExtra("cid", "${list[position]["id"]}")
                    intent.putExtra("columnID",  "${list[position]["id"]}")
                    context.startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.putExtra("cid", "${list[position]["id"]}")
                    intent.putExtra("news_title", "${list[position]["name"]}")
                    intent.putExtra("columnFullName", "${list[position]["name"]}")
                    // GIF urls get the resize query without the webp suffix, and other urls get it
                    // with the suffix; a null url yields the text "null" followed by the webp
                    // query.
                    intent.putExtra(
                        "logourl",
                        list[position]["url"] + if (list[position]["url"] != null && (list[position]["url"]!!.endsWith(".gif") || list[position]["url"]!!.endsWith(
                                ".GIF"
                            ))
                        ) "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" else "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"
                    )
                    // A value of 0 selects SubDetailActivityK, and any other value selects
                    // NewSubDetailActivityK.
                    var orderStyle =
                        context.resources.getInteger(R.integer.Subscribe_style)
                    if (orderStyle == 0) {//老版样式
                        Logger.debug("zzz", "SubDetailActivityK得到订阅的样式值："+orderStyle)
                        intent.setClass(context, SubDetailActivityK::class.java)
                    } else {//新版样式
                        Logger.debug("zzz", "NewSubDetailActivityK得到订阅的样式值："+orderStyle)
                        intent.setClass(context, NewSubDetailActivityK::class.java)
                    }
                    if (DeviceUtils.isTablet()) {
                        context.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                }
            }
        }

        return view
    }

    /**
     * Holds the four child views found once per inflated row, so rebinding skips findViewById.
     */
    class SubRecommendListHolder(private var viewItem: View) {
        val nameText: TextView = viewItem.findViewById(R.id.item_sub_rec_tv1)
        val subImage: ImageView = viewItem.findViewById(R.id.item_sub_rec_url)
        val contextText: TextView = viewItem.findViewById(R.id.item_sub_rec_tv2)
        val stateText: TextView = viewItem.findViewById(R.id.item_sub_rec_tv3)
    }

}
