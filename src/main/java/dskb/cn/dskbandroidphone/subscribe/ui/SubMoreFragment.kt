/*
 * Lists the child columns of one subscription category, or shows a no-data message when there are
 * none. readArguments takes the category bean, cid and target column ID from the bundle. initViews
 * then scans the bean's sort groups for the one whose column ID matches. Each visible child
 * becomes a map of strings for SubRecommendListAdapter, keyed id, url, name, context, state and
 * columnStyle. initViews reads subscribeBean and columnId, so it depends on readArguments having
 * filled them first.
 */
package dskb.cn.dskbandroidphone.subscribe.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.base.BaseFragment
import dskb.cn.dskbandroidphone.subscribe.adapter.SubRecommendListAdapter
import dskb.cn.dskbandroidphone.subscribe.bean.MoreSubscribeBean
import dskb.cn.dskbandroidphone.widget.ListViewOfNews
import dskb.cn.dskbandroidphone.widget.TypefaceTextView

class SubMoreFragment : BaseFragment() {

    private var keyword = ""
    private var cid = ""
    private var subscribeBean: MoreSubscribeBean = MoreSubscribeBean()
    private var columnId = 0
    private var adapter: SubRecommendListAdapter? = null
    private var columnMaps: ArrayList<HashMap<String, String>> = ArrayList()
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun readArguments(savedInstanceState: Bundle?) {
        subscribeBean = savedInstanceState?.getSerializable("submorebean") as MoreSubscribeBean
        cid = savedInstanceState?.getString("cid").toString()
        columnId = savedInstanceState?.getInt("col_id")!!
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun initViews() {
        requireView().findViewById<View>(R.id.sub_more_title_lay).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.sub_more_search_par_lay).visibility =
            View.GONE
        // setPadding takes raw pixels, so this adds 10 pixels on the left and right and none at
        // the top or bottom.
        requireView().findViewById<ListViewOfNews>(R.id.sub_more_lv).setPadding(10, 0, 10, 0)
        for (sortSubList in subscribeBean.sortSubCols) {
            val column = sortSubList.sortSubColum
            if (column.columnID == columnId) { //如果和栏目ID相同则获取其所有的子栏目
                // The list is cleared on each match, so if several groups share columnId, only the
                // last group's children remain.
                columnMaps.clear()
                for (childColumn in sortSubList.subCols) { //子栏目Map
                    // Children whose isHide is 1 are skipped; any other value keeps them in the
                    // list.
                    if (1 == childColumn.isHide) {
                        continue
                    }
                    val map = HashMap<String, String>()
                    // Prefixing an empty string turns each field into text, so a null field
                    // becomes the string "null". columnStyle is stored as it is.
                    map["id"] = "" + childColumn.columnID
                    map["url"] = "" + childColumn.imgUrl
                    map["name"] = "" + childColumn.columnName
                    map["context"] = "" + childColumn.description
                    map["state"] = "" + childColumn.isIsSubscribed
                    map["columnStyle"] = childColumn.columnStyle
                    columnMaps.add(map)
                }
            }
        }
        adapter = SubRecommendListAdapter(columnMaps, activity, activity)
        requireView().findViewById<ListView>(R.id.sub_more_lv).adapter = adapter
        // The error layout is hidden when at least one child passed the filter, and shown with the
        // no-data text otherwise.
        if (columnMaps.size != 0) {
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
            // In the black-and-white skin, a colour matrix with zero saturation draws the error
            // image in greyscale.
            if (themeData.themeGray == 1) {//黑白
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                requireView().findViewById<ImageView>(R.id.view_error_iv)?.colorFilter =
                    ColorMatrixColorFilter(cm)
            }
            val view_error_iv = requireView().findViewById<ImageView>(R.id.view_error_iv)
            val width = view_error_iv!!.width
            val height = requireView().findViewById<ImageView>(R.id.view_error_iv)!!.height
            // Caps the image at 70 percent of its current size. For example, 200 by 100 pixels
            // becomes a maximum of 140 by 70.
            view_error_iv.maxWidth = (width * 0.7).toInt()
            view_error_iv.maxHeight = (height * 0.7).toInt()
            val view_error_tv = requireView().findViewById<TypefaceTextView>(R.id.view_error_tv)
            view_error_tv?.textSize = 14f
            view_error_tv?.text = resources.getString(R.string.sub_no_data)
        }
    }

    override fun initListeners() {}

    override fun initPresenter() {}

    fun lazyLoad() {

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun showNetError() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
