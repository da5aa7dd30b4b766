/*
 * Feeds a list of e-paper section headings and article rows, where each row is a map whose "type"
 * entry selects the heading layout (0) or the article layout (1). setData must run before the list
 * is shown, because getView inflates views and reads resources through the stored context. getView
 * first reuses the holder kept in a recycled view's tag, or inflates a view and creates one, and
 * stores it in a shared holder field. It then binds text, colours and images from the row map and
 * the application's ThemeData. Tapping an article greys its title and opens the e-paper detail
 * activity with the row's id, title, url and version.
 */
package dskb.cn.dskbandroidphone.digital.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.founder.common.util.DeviceUtils
import com.founder.common.util.GrayFilter
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.common.AppPaths
import dskb.cn.dskbandroidphone.common.ReadStatusHelper
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperNewsDetailService
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard
import dskb.cn.dskbandroidphone.util.DrawableUtils
import dskb.cn.dskbandroidphone.util.StringUtils
import java.io.File

class PaperListAdapterK : BaseAdapter() {

    private val TITLE_TYPE = 0
    private val ITEM_TYPE = 1
    /**
     * titlHolder and itemHolder hold only the holder of the row being bound right now, and each
     * getView call overwrites them, so the binding code reads them straight after they are set.
     */
    private var titlHolder: EpaperTitleHolder? = null
    var itemHolder: EpaperItemHolder? = null
    var context: Context? = null
    /**
     * Rebuilt on every getView call; when neither branch below applies it keeps its previous
     * value, which starts as null.
     */
    private var placeholderImg: Drawable? = null
    /**
     * Row maps are read by the keys "type", "name", "title", "pic1", "id", "curl" and "version".
     */
    var list: ArrayList<HashMap<String, Any>> = ArrayList()
    /**
     * The application object must implement ThemeData, otherwise this cast throws
     * ClassCastException when the adapter is constructed.
     */
    private val themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * Stores the caller's list reference as is; it does not call notifyDataSetChanged, so the
     * caller must do so after replacing the data.
     */
    fun setData(list: ArrayList<HashMap<String, Any>>, context: Context) {
        this.list = list
        this.context = context

    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The two types match TITLE_TYPE and ITEM_TYPE; ListView hands back a convertView only of the
     * same type, which keeps the tag casts in getView consistent.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Rows with no "type" key, or with any other value, fall back to 0 and get the title layout;
     * for example {"type" to 1} gives ITEM_TYPE, but {"type" to "1"} is a String, never equals Int
     * 1, and becomes a title row.
     */
    override fun getItemViewType(position: Int): Int {
        var type = 0;
        if (list!![position].containsKey("type")) {
            if (list!![position]["type"] == 0) {//取标题布局
                type = TITLE_TYPE
            } else if (list!![position]["type"] == 1) {//取列表布局
                type = ITEM_TYPE
            }
        }
        return type
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        // A fresh view is inflated for its type and its holder saved as the tag; a recycled view
        // gives back the holder created when it was first inflated.
        if (convertView == null) {
            when (getItemViewType(position)) {
                TITLE_TYPE -> {
                    convertView = View.inflate(context, R.layout.digital_fragment2_columnitem, null)
                    titlHolder = EpaperTitleHolder(convertView!!)
                    convertView!!.tag = titlHolder
                }
                ITEM_TYPE -> {
                    convertView = View.inflate(context, R.layout.digital_fragment2_columnt_listitem, null)
                    itemHolder = EpaperItemHolder(convertView!!)
                    convertView!!.tag = itemHolder
                }
            }
        } else {
            when (getItemViewType(position)) {
                TITLE_TYPE -> {
                    titlHolder = convertView.tag as EpaperTitleHolder
                }
                ITEM_TYPE -> {
                    itemHolder = convertView.tag as EpaperItemHolder
                }
            }
        }

        //设置默认的drawable
        val placeholderImgPath = AppPaths.imageDir + "/bitmap_md43.png"
        // The downloaded placeholder image is used only when the theme names one and the file
        // exists on disk; otherwise the bundled holder_43 drawable is used if the device setting
        // enables placeholders.
        if (!StringUtils.isEmpty(themeData.placeholderImg)&&File(placeholderImgPath).exists()) {
            placeholderImg = BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md43.png"))
        } else if (DeviceUtils.isPlaceholderEnabled()) {
            placeholderImg = context!!.getDrawable(R.drawable.holder_43)
        }


        when (getItemViewType(position)) {
            TITLE_TYPE -> {
              
                // In gray mode the icon and title use one_key_grey; otherwise both use themeColor
                // through Color.parseColor, which accepts forms such as "#C8102E" and throws
                // IllegalArgumentException on an unparsable string.
                if (themeData.themeGray == 1) {
                    if (titlHolder != null) {
                        if (titlHolder!!.imageView != null) {
                            val mediaIcon: Drawable = context!!.resources.getDrawable(R.drawable.icon_vertical_read)
                            val grayTint = context!!.resources.getColor(R.color.one_key_grey)
                            val tintColor = ColorStateList.valueOf(grayTint)
                            val dwCompat = DrawableUtils.tintDrawable(mediaIcon, tintColor)
                            titlHolder!!.imageView?.setImageDrawable(dwCompat)
                        }
                    }

                    if (titlHolder != null) {
                        if (titlHolder!!.titleView != null) {
                            titlHolder!!.titleView?.setTextColor(context!!.resources.getColor(R.color.one_key_grey))
                        }
                    }
                }else {
                    if (titlHolder != null) {
                        if (titlHolder!!.imageView != null) {
                            titlHolder!!.imageView?.setImageDrawable(DrawableUtils.tintDrawable(context!!.resources.getDrawable(R.drawable.icon_vertical_read),ColorStateList.valueOf(Color.parseColor(themeData.themeColor))))
                        }
                    }

                    if (titlHolder != null) {
                        if (titlHolder!!.titleView != null) {
                            titlHolder!!.titleView?.setTextColor(Color.parseColor(themeData.themeColor))
                        }
                    }
                }
                if (titlHolder != null) {
                    if (titlHolder!!.titleView != null) {
                        // A missing "name" key turns into the text "null", because toString on a
                        // null Any? returns that word.
                        titlHolder!!.titleView?.setText(list!![position]["name"].toString())
                    }
                }
            }
            ITEM_TYPE -> {
                if (itemHolder != null) {
                    if (itemHolder!!.titleView != null) {
                        itemHolder!!.titleView?.setText(list!![position]["title"].toString())
                    }
                }

                // gif pictures keep their format, all others are requested as webp
                if (context!!.resources.getString(R.string.isShowArticleDefaultImage).equals("1")) {
                    if (list!![position]["pic1"] != null && !StringUtils.isEmpty(list!![position]["pic1"].toString())) {
                        if (itemHolder != null) {
                            if (itemHolder!!.imageView != null) {
                                itemHolder!!.imageView?.visibility = View.VISIBLE
                            }
                        }
                        Glide
                                .with(context!!)
                                .load(list!![position]["pic1"].toString() + if (list!![position]["pic1"] == null) "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp" else if (!list!![position]["pic1"].toString().contains(".gif") && !list!![position]["pic1"].toString().contains(".GIF")) "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp" else "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0")
                                .override(360,270)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholderImg)
                                .into(itemHolder?.imageView!!)

                        if (themeData.themeGray == 1) {
                            // The grayscale filter is applied to the ImageView itself, so it stays
                            // on the recycled view after the gray theme is switched off.
                            GrayFilter.grayscale(itemHolder?.imageView)
                        }
                    } else {
                        if (itemHolder != null) {
                            if (itemHolder!!.imageView != null) {
                                itemHolder!!.imageView?.visibility = View.GONE
                            }
                        }
                    }
                } else if (context!!.resources.getString(R.string.isShowArticleDefaultImage).equals("2")) {
                    if (list!![position]["pic1"] != null && !StringUtils.isEmpty(list!![position]["pic1"].toString())) {
                        if (itemHolder != null) {
                            if (itemHolder!!.imageView != null) {
                                itemHolder!!.imageView?.visibility = View.VISIBLE
                            }
                        }
                        Glide
                                .with(context!!)
                                .load(list!![position]["pic1"].toString() + if (list!![position]["pic1"] == null) "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp" else if (!list!![position]["pic1"].toString().contains(".gif") && !list!![position]["pic1"].toString().contains(".GIF")) "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp" else "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0")
                                .override(360,270)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholderImg)
                                .into(itemHolder?.imageView!!)

                        if (themeData.themeGray == 1) {
                            GrayFilter.grayscale(itemHolder?.imageView)
                        }
                    } else {
                        // no picture: show the default placeholder
                        if (itemHolder != null) {
                            // Clearing cancels any load still pending on this recycled ImageView,
                            // so an older row's picture cannot later replace the placeholder.
                            itemHolder!!.imageView?.let { Glide.with(context!!).clear(it) }
                            itemHolder!!.imageView?.setImageDrawable(placeholderImg)
                        }
                    }
                } else {
                    if (itemHolder != null) {
                        if (itemHolder!!.imageView != null) {
                            itemHolder!!.imageView?.visibility = View.GONE
                        }
                    }
                }
                if (itemHolder != null) {
                    if (itemHolder!!.dividerView != null) {
                        // The divider is made visible on every article row, whatever its position.
                        itemHolder!!.dividerView?.visibility = View.VISIBLE
                    }
                }

                // "id" is parsed with toInt, so a missing or non-numeric id throws
                // NumberFormatException here and again on click; read articles are drawn dark
                // gray.
                if (ReadStatusHelper.isNewsRead(context,list!![position]["id"].toString().toInt())) {
                    if (itemHolder != null) {
                        if (itemHolder!!.titleView != null) {
                            itemHolder!!.titleView?.setTextColor(context!!.resources.getColor(R.color.dark_gray))
                        }
                    }
                } else {
                    if (itemHolder != null) {
                        if (itemHolder!!.titleView != null) {
                            itemHolder!!.titleView?.setTextColor(context!!.resources.getColor(R.color.new_list_text_color_nomal))
                        }
                    }
                }


                if (itemHolder != null) {
                    if (itemHolder!!.itemView != null) {
                        // The holder is captured now because the shared itemHolder field will have
                        // been overwritten by later getView calls before the user taps.
                        val clickedHolder = itemHolder
                        // The listener is set again on every bind, so a recycled view always opens
                        // the article at its current position.
                        itemHolder!!.itemView.setOnClickListener {
                            // Taps that FastClickGuard reports as too quick are ignored, which
                            // prevents opening the detail screen twice.
                            if (!FastClickGuard.isFastClick()) {
                                if (clickedHolder != null) {
                                    if (clickedHolder.titleView != null) {
                                        // Only the colour changes at once; the read state itself
                                        // comes from ReadStatusHelper on the next bind.
                                        clickedHolder.titleView?.setTextColor(context!!.resources.getColor(R.color.dark_gray))
                                    }
                                }

                                val intent = Intent()

                                val bundle = Bundle()
                                bundle.putInt("news_id", list!![position]["id"].toString().toInt())
                                // The detail activity receives the fixed column id 999999999 and
                                // an empty abstract for every e-paper article.
                                bundle.putInt("column_id", 999999999)
                                bundle.putString("news_title", list!![position]["title"].toString())
                                bundle.putString("column_url", list!![position]["curl"].toString())
                                bundle.putString("article_version", list!![position]["version"].toString())
                                bundle.putString("news_abstract", "")
                                intent.putExtras(bundle)
                                intent.setClass(context!!, EpaperNewsDetailService.EpapaerNewsDetailActivity::class.java)
                                // NEW_TASK lets startActivity work even when the stored context is
                                // not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context!!.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }

        // Never null here, since getItemViewType only returns 0 or 1 and both branches either
        // inflate a view or reuse one.
        return convertView!!
    }

    /**
     * Holds the icon and title views of a heading row; it is created once per inflated view and
     * kept in that view's tag.
     */
    class EpaperTitleHolder{
        private val itemView:View
        var imageView:ImageView? = null
        var titleView:TextView? = null
        constructor(viewItem: View){
            this.itemView = viewItem
            imageView = viewItem.findViewById(R.id.fragment2_columnitem_IV) as ImageView
            titleView = viewItem.findViewById(R.id.fragment2_columnitem_title) as TextView
        }
    }

    /**
     * Holds the article row's root view, used for clicks, plus its title, picture and divider
     * views.
     */
    class EpaperItemHolder{
        var itemView:View
        var titleView:TextView? = null
        var imageView:ImageView? = null
        var dividerView:View? = null
        constructor(viewItem: View){
            this.itemView = viewItem
            this.titleView = viewItem.findViewById(R.id.fragment2_column_list_TV) as TextView
            this.imageView = viewItem.findViewById(R.id.sa_img_news_image) as ImageView
            this.dividerView = viewItem.findViewById(R.id.fragment2_column_list_v) as View
        }
    }
}
