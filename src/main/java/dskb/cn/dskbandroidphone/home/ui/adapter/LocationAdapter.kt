/*
 * Shows region columns as large header rows and small selectable chips, both built from string
 * maps. getItemViewType maps type "1" to a chip and anything else to a header. onBindViewHolder
 * draws a chip whose "state" is "1" as a filled rounded rectangle in the theme color with white
 * text, and any other chip in grey on the unselected background. Selection lives in the maps, so
 * the caller changes "state" and notifies to redraw. Only chips respond to clicks, passing their
 * columnID and columnName to the listener.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData

class LocationAdapter(
        val data: ArrayList<HashMap<String, String>>,
        private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val titleType: Int = 0
    private val smallType: Int = 1
    /**
     * Shared scratch value that is recomputed on every bind of a selected chip.
     */
    private var selectedColor = 0

    private val theme: ThemeData

    /**
     * 地区栏目点击事件
     */
    private var listener: OnLocationItemClickListener? = null


    fun getListener(): OnLocationItemClickListener? {
        return listener
    }

    fun setListener(listener: OnLocationItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * For example, {type:"1"} gives smallType (1), while {type:"0"}, a missing type or {type:"2"}
     * gives titleType (0).
     */
    override fun getItemViewType(i: Int): Int {
        var viewType: Int = titleType
        if (data[i].containsKey("type")) {
            if (data[i]["type"] == "0") {
                viewType = titleType
            }
        }
        if (data[i].containsKey("type")) {
            if (data[i]["type"] == "1") {
                viewType = smallType
            }
        }
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getItemViewType(position)
        if (itemType == titleType) {
            (holder as LargeLocationViewHolder).textView.text = data[position]["columnName"].toString()
        } else if (itemType == smallType) {
            holder as SmallLocationViewHolder
            val itemHolder = holder
            (holder as SmallLocationViewHolder).textView.text = data[position]["columnName"].toString()

            if (data[position]["state"] == "1") {
                (holder as SmallLocationViewHolder).textView.setTextColor(context!!.resources.getColor(R.color.white))
                // A themeGray of 1 uses grey and 0 uses the parsed themeColor. Any other value
                // uses the fixed theme_color resource.
                if (theme.themeGray == 1) {
                    selectedColor = context!!.resources.getColor(R.color.one_key_grey)
                } else if (theme.themeGray == 0) {
                    selectedColor = Color.parseColor(theme.themeColor)
                } else {
                    selectedColor = context!!.resources.getColor(R.color.theme_color)
                }
                // The stroke is 1px in the fill color, so the 4px-radius shape shows no distinct
                // border.
                val bgBorder = GradientDrawable()
                bgBorder.setColor(selectedColor)
                bgBorder.cornerRadius = 4f
                bgBorder.setStroke(1, selectedColor)
                (holder as SmallLocationViewHolder).textView.setBackgroundDrawable(bgBorder)
            } else {
                (holder as SmallLocationViewHolder).textView.setTextColor(context!!.resources.getColor(R.color.text_color_666))
                (holder as SmallLocationViewHolder).textView.setBackgroundDrawable(context!!.resources.getDrawable(R.drawable.location_unselect_bg))
            }
            // The listener is checked when the row is bound, so setting it later affects only rows
            // bound afterwards.
            if (listener != null) {
                (holder as SmallLocationViewHolder).textView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // columnID and columnName are read from data when the click happens, using
                        // the position captured at bind time.
                        listener?.OnLocationItemClick(itemHolder.textView, position, data[position]["columnID"], data[position]["columnName"])
                    }
                })
            }
        }
    }

    /**
     * An unknown view type falls back to the large header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (titleType == viewType) {
            val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false)
            holder = LargeLocationViewHolder(itemView)
        } else if (smallType == viewType) {
            val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_location_small, parent, false)
            holder = SmallLocationViewHolder(itemView)
        } else {
            val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false)
            holder = LargeLocationViewHolder(itemView)
        }
        return holder
    }


    class LargeLocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.location_large_tv)
    }


    class SmallLocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.location_small_tv)
    }

    /**
     * 地区栏目点击事件
     */
    interface OnLocationItemClickListener {
        fun OnLocationItemClick(view: View?, index: Int, columnId: String?, name: String?)
    }



    /**
     * The application context must implement ThemeData, or this cast throws.
     */
    init {
        theme = ReaderApplication.applicationContext as ThemeData
    }
}
