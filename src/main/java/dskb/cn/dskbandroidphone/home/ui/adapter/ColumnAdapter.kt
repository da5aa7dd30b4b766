/*
 * Renders a list of string maps as a RecyclerView with three row kinds: titles, icon items and
 * items whose "showclo" is "2". getItemViewType chooses the kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder recomputes the kind to fill text, load the "url" image
 * with Glide and apply either gray or the theme color. Clicks reach the optional listener with the
 * bound position and a kind constant. The listener must be set before rows are bound, because
 * click handlers are attached only during binding.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.founder.common.util.DeviceUtils
import com.founder.common.util.GrayFilter
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.common.AppPaths
import dskb.cn.dskbandroidphone.util.DensityUtils
import dskb.cn.dskbandroidphone.util.DrawableUtils
import dskb.cn.dskbandroidphone.util.StringUtils
import java.io.File

class ColumnAdapter(
    list: ArrayList<HashMap<String, String>>,
    private val context: Context,
    private val columnStyle: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val data: ArrayList<HashMap<String, String>>
    private val inflater: LayoutInflater
    private var listener: OnColumnClickListener? = null
    private val theme: ThemeData
    private var background: Drawable? = null
    /**
     * Public so that listener code can compare the viewType it receives against these constants.
     */
    val titleType: Int
    val itemType: Int
    private val item2Type: Int


    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The result defaults to titleType, so a missing "type" or any value other than "1" gives a
     * title row. A type "1" row must carry "showclo", or the !! throws: showclo "2" gives
     * item2Type (2), and "0" gives itemType (1).
     */
    override fun getItemViewType(position: Int): Int {
        var viewType: Int = titleType
        if (data[position].containsKey("type")) {
            if (data[position]["type"].equals("0", ignoreCase = false)) {
                viewType = titleType
            }
        }
        if (data[position].containsKey("type")) {
            if (data[position]["type"].equals("1", ignoreCase = false)) {
                val showMode: String = data[position]["showclo"]!!
                if (showMode != "2") {
                    viewType = itemType
                }
            }
        }
        if (data[position].containsKey("type")) {
            if (data[position]["type"].equals("1", ignoreCase = false)) {
                val showMode: String = data[position]["showclo"]!!
                if (showMode == "2") {
                    viewType = item2Type
                }
            }
        }
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder casts below rely on this returning the same kind that onCreateViewHolder used
        // for the position.
        val index = getItemViewType(position)
        if (index == titleType) {
            holder as ServiceColumnTitleHolder
            holder.getTitleText().text = data[position]["column"]
            // A themeGray of 1 uses the grey resource. Any other value parses themeColor, and
            // Color.parseColor throws on a malformed string.
            if (theme.themeGray == 1) {
                holder.getTitleContainer().setBackgroundColor(
                    context.resources.getColor(R.color
                        .one_key_grey)
                )
            } else {
                holder.getTitleContainer().setBackgroundColor(Color.parseColor(theme.themeColor))
            }
            val itemHolder: ServiceColumnTitleHolder = holder
            // A listener set after binding has no effect on rows already bound until they are
            // bound again.
            if (listener != null) {
                holder.getTitleLayout().setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The position is captured at bind time, not read when the click happens.
                        listener!!.onItemClick(itemHolder.itemView, position, titleType)
                    }
                })
            }
            // Styles below 3 get 7.5dp start padding and 10dp on the other sides, then return.
            // Other styles get 12dp on both sides, 18dp on top and none at the bottom.
            if (columnStyle < 3) {
                val sidePadding: Int = DensityUtils.dp2px(context, 10.0f)
                val startPadding: Int = DensityUtils.dp2px(context, 7.5f)
                DensityUtils.dp2px(context, 20.0f)
                holder.getTopTitleLayout().setPadding(startPadding, sidePadding, sidePadding, sidePadding)
                return
            }
            val horizontalPadding: Int = DensityUtils.dp2px(context, 12.0f)
            val topPadding: Int = DensityUtils.dp2px(context, 18.0f)
            holder.getTopTitleLayout().setPadding(horizontalPadding, topPadding, horizontalPadding, 0)
        } else if (index == itemType) {
            holder as ServiceColumnLinearHolder
            holder.getTitle().text = data[position]["column"]
            Glide.with(context).load(data[position]["url"]).placeholder(context.resources.getDrawable(
                                R.drawable.holder_big_11)).into(holder.getIcon())
            if (theme.themeGray == 1) {
                GrayFilter.applyGray(holder.getIcon())
            }
            val itemHolder: ServiceColumnLinearHolder = holder
            if (listener != null) {
                holder.getLayout().setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        listener!!.onItemClick(itemHolder.itemView, position, itemType)
                    }
                })
            }
        } else if (index == item2Type) {
            holder as ServiceColumnRelativeHolder
            holder.getTitle().text = data[position]["column"]
            Glide.with(context).load(data[position]["url"]).placeholder(context.resources.getDrawable(
                                R.drawable.holder_big_169)).into(holder.getIcon())
            if (theme.themeGray == 1) {
                GrayFilter.applyGray(holder.getIcon())
            }
            val itemHolder: ServiceColumnRelativeHolder = holder
            if (listener != null) {
                holder.getLayout().setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        listener!!.onItemClick(itemHolder.itemView, position, itemType)
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type that is not recognized falls back to the title layout.
        val holder: RecyclerView.ViewHolder = if (titleType == viewType) {
            val itemView: View = inflater!!.inflate(R.layout.service_column_title, parent, false)
            ServiceColumnTitleHolder(itemView)
        } else if (itemType == viewType) {
            val itemView: View = inflater!!.inflate(R.layout.service_column_item, parent, false)
            ServiceColumnLinearHolder(itemView)
        } else if (item2Type == viewType) {
            val itemView: View = inflater!!.inflate(R.layout.service_column_item2, parent, false)
            ServiceColumnRelativeHolder(itemView)
        } else {
            val itemView: View = inflater!!.inflate(R.layout.service_column_title, parent, false)
            ServiceColumnTitleHolder(itemView)
        }
        val themeData: ThemeData = theme
        val baseDir: String = AppPaths.imageDir
        // This runs on every holder creation. A downloaded placeholder file is used when the theme
        // names a placeholder image and the file exists; otherwise pads get the bundled 16:9
        // drawable, and other devices keep the previous value.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
            && File(baseDir + "/bitmap_md169.png").exists()) {
            background =
                    BitmapDrawable(DrawableUtils.loadBitmap(baseDir + "/bitmap_md169.png"))
        } else if (DeviceUtils.isPad()) {
            background = context.resources.getDrawable(R.drawable.holder_big_169)
        }
        return holder
    }

    fun getListener(): OnColumnClickListener? {
        return listener
    }

    fun setListener(listener: OnColumnClickListener) {
        this.listener = listener
    }

    interface OnColumnClickListener {
        fun onItemClick(view: View?, index: Int, viewType: Int)
    }

    /**
     * The kinds are fixed at 0, 1 and 2, and data refers to the caller's own list, so edits the
     * caller makes appear after a notify call.
     */
    init {
        titleType = 0
        itemType = 1
        item2Type = 2
        inflater = LayoutInflater.from(context)
        data = list
        // The application context must implement ThemeData, or this cast throws.
        theme = ReaderApplication.applicationContext as ThemeData
    }
}
