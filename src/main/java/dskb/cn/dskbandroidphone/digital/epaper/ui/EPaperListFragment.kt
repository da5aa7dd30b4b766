/*
 * Shows one day's e-paper as a flat scrolling list of page headers, each followed by its article
 * rows. On resume, loadLayout asks SyncLock for the layouts of a remembered "pageId:date" or of
 * the first cached paper. When no papers are cached, loadPaperList fetches them first and its
 * success callback re-enters loadLayout. Each layout response is flattened into itemList, the
 * adapter rows, and posList, the header positions that feed the page-selector popup, whose clicks
 * scroll the list through selectPosition. setListStyle must be called before onCreateView, because
 * that flag decides which of the two adapters is created and which one later receives data.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.common.EventMessages
import dskb.cn.dskbandroidphone.digital.BaseEpaperFragment
import dskb.cn.dskbandroidphone.digital.adapter.PaperListAdapterK
import dskb.cn.dskbandroidphone.digital.epaper.bean.EPaperLayoutResponse
import dskb.cn.dskbandroidphone.digital.epaperhistory.bean.EPaperResponse
import dskb.cn.dskbandroidphone.digital.model.SyncLock
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard
import dskb.cn.dskbandroidphone.util.DensityUtils
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.widget.AutoScrollListView
import dskb.cn.dskbandroidphone.widget.EPaperSelectPopup

import com.founder.common.util.GrayFilter
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtil

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Calendar

/**
 * 栏目列表Fragment
 */
class EPaperListFragment : BaseEpaperFragment(), View.OnClickListener {

    /**
     * Holds the last requested "pageId:date" key, or empty for the default first page. JvmField
     * exposes it to Java callers as a plain field.
     */
    @JvmField
    var lastDataStr: String? = ""//记得布局的日期
    /**
     * Index 0 is blank because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the
     * value indexes this array directly.
     */
    private var weekdayNames = arrayOf("", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
    /**
     * Adapter rows: type 0 is a page header with "name"; type 1 is an article with title, pic1,
     * id, curl and version. Rebuilt in place on every successful layout load.
     */
    private var itemList = ArrayList<HashMap<String, Any>>()
    /**
     * One entry per non-empty page. "sum" is that page's header index in itemList; "name" is
     * filled only when epaper_style is 0.
     */
    private var posList = ArrayList<HashMap<String, String>>()//记录条目跳转的位置
    private var layoutResponse = EPaperLayoutResponse()
    private var theme = ReaderApplication.applicationContext as ThemeData//颜色主题
    /**
     * Assigned in init, so it exists from construction. Message codes 1 and 2 both show the
     * network failure toast.
     */
    private lateinit var messageHandler: Handler
    private var hasLoaded: Boolean = false
    private var dateText: TextView? = null
    private var selectItemView: TextView? = null
    private var errorLayout: LinearLayout? = null
    private var logoImage: ImageView? = null
    private var paperAdapter: PaperListAdapterK? = null
    private var layoutAdapter: PaperListAdapterK? = null
    private var listView: AutoScrollListView? = null
    private var selectPopup: EPaperSelectPopup? = null
    private var titleLayout: RelativeLayout? = null//主题布局
    /**
     * When true, the next successful layout load scrolls the list to the top and clears the flag.
     */
    private var needRefresh: Boolean = false//判断是否需要回顶部
    private var themeColorValue: Int = 0
    private var isListStyle: Boolean = false
    private var selectedPosition: Int = 0

    init {
        // Handler() binds to the looper of the thread that constructs the fragment.
        messageHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {

                    1 -> {
                        ToastUtil.show(ReaderApplication.applicationContext, this@EPaperListFragment.resources.getString(R.string.base_net_fail_tips))
                    }
                    2 -> {
                        ToastUtil.show(ReaderApplication.applicationContext, this@EPaperListFragment.resources.getString(R.string.base_net_fail_tips))
                    }
                    else -> {
                    }
                }

            }

        }
    }

    /**
     * Besides the base behaviour, greys the logo under the gray theme and makes the error layout
     * clickable to retry. The failure and empty paths call this as their fallback.
     */
    public override fun onViewReady() {
        super.onViewReady()

        if (theme.themeGray == 1) {
            GrayFilter.applyGray(logoImage)
        }

        errorLayout?.setOnClickListener(this)
    }

    /**
     * 获取条目列表
     */
    fun getItemList(): ArrayList<HashMap<String, Any>> {
        return itemList
    }

    /**
     * 是否是列表类型
     */
    fun isListStyle(): Boolean {
        return this.isListStyle
    }

    fun getListView(): AutoScrollListView? {
        return this.listView
    }

    /**
     * 获取版面列表Adapter
     */
    fun getPaperAdapter(): PaperListAdapterK? {
        return paperAdapter
    }


    fun getLayoutAdapter(): PaperListAdapterK? {
        return layoutAdapter
    }

    /**
     * 获取版面选择条目
     */
    fun getSelectPopup(): EPaperSelectPopup? {
        return selectPopup
    }

    fun getPosList(): ArrayList<HashMap<String, String>> {
        return posList
    }

    /**
     * 是否需要回到顶部
     */
    fun isNeedRefresh(): Boolean {
        return needRefresh
    }


    fun getDateText(): TextView? {
        return dateText
    }

    /**
     * 获取电子报版面列表
     */
    fun loadPaperList() {
        // onStart shows the progress bar. Failure or an empty paper list hides it and falls back
        // to onViewReady.
        SyncLock.getInstance().loadPapers(object : RequestCallback<EPaperResponse> {
            override fun onFail(result: EPaperResponse) {
                setLoading(false)
                onViewReady()
            }

            override fun onSuccess(result: EPaperResponse) {
                // Once papers exist, the layout request runs with the remembered page and
                // date. An empty paper list ends the loading state instead.
                val papers = SyncLock.getInstance().getPapers()?.papers
                if (papers == null || papers.size <= 0) {
                    setLoading(false)
                    onViewReady()
                    return
                }
                loadLayout(lastDataStr ?: "")
            }

            override fun onStart() {
                setLoading(true)
            }
        }, null)
    }

    /**
     * 获取版面信息
     *
     * @param dataStr 记得布局时日期
     */
    fun loadLayout(dataStr: String) {
        // Bails out when the fragment is not attached or its activity is finishing, because the
        // callbacks below touch views, resources and the activity.
        if (!isAdded || isDetached || isRemoving || activity!!.isFinishing) return
        // Remembered before the request so that the retry click, onResume and loadPaperList's
        // success path reuse the same page and date.
        lastDataStr = dataStr

        //如果有版面列表，直接加载默认版面，并更新版面；如果没有版面列表数据，先估版面列表，再加载默认版面
        val epaperService = SyncLock.getInstance()
        val paperData = epaperService.getPapers()

        if (paperData != null) {
            val papers = paperData.papers
            if (papers != null && papers.size > 0) {
                // Default target: the first paper's id with an empty date.
                var pageId = "" + papers[0].id
                var date = ""

                if (!TextUtils.isEmpty(dataStr)) {
                    // Splits "pageId:date", e.g. "12:2016-11-15" gives page "12" and date
                    // "2016-11-15". With fewer than two parts, such as "12", the defaults above
                    // stay.
                    val paramArr = dataStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (paramArr.size >= 2) {
                        pageId = paramArr[0]
                        date = paramArr[1]
                    }
                }
                SyncLock.getInstance().loadLayouts(pageId, date, object : RequestCallback<EPaperLayoutResponse> {
                    override fun onFail(t: EPaperLayoutResponse?) {
                        // A failed load clears only the header positions; itemList and the
                        // adapters keep their previous rows.
                        posList?.clear()
                        setLoading(false)
                        onViewReady()
                    }

                    override fun onSuccess(t: EPaperLayoutResponse?) {
                        prepareRefresh()
                        // The progress bar is hidden before the null check, so a null response
                        // still ends the loading state.
                        setLoading(false)
                        if (t == null) return

                        // Shows, for example, "2016-11-15  星期二" built from the response date.
                        dateText?.text = t.date + "  " + formatWeekday(t.date)
                        layoutResponse = t

                        itemList.clear()
                        posList.clear()

                        //用来设置item序号，从1开始
                        var itemCount = 1
                        // Running adapter index of the next header. Pages with no articles are
                        // skipped entirely, so posList indices count only non-empty pages.
                        var sum = 0;

                        if (t.layouts != null && t.layouts.size > 0) {
                            for (i in 0 until t.layouts.size) {
                                val headerRow = HashMap<String, Any>()
                                val layoutPosition = HashMap<String, String>()
                                if (t.layouts[i].list != null && t.layouts[i].list.size > 0) {
                                    var itemStr = ""
                                    // List style numbers headers with a counter that is
                                    // zero-padded below 10: "01 ", "02 "… then "10 ". Non-list
                                    // style adds no prefix and does not advance the counter.
                                    if (itemCount < 10 && isListStyle()) {//序号+版面号
                                        itemStr = "0$itemCount "
                                        itemCount++
                                    } else if (!isListStyle()) {
                                        itemStr = ""
                                    } else {
                                        itemStr = "$itemCount "
                                        itemCount++
                                    }

                                    headerRow["name"] = itemStr + t.layouts[i].name
                                    headerRow["type"] = 0

                                    // Example: page A with 3 articles and page B with 2 give A's
                                    // sum 0, then sum becomes 4, so B's header sits at index 4,
                                    // matching itemList [A, a1, a2, a3, B, b1, b2].
                                    layoutPosition["sum"] = "" + sum

                                    if (resources.getInteger(R.integer.epaper_style) == 0) {
                                        layoutPosition["name"] = t.layouts[i].name
                                    }

                                    //条目长度=条目数+1
                                    sum += t.layouts[i].list.size + 1
                                    itemList.add(headerRow)
                                    posList.add(layoutPosition)

                                    //文章列表
                                    for (j in 0 until t.layouts[i].list.size) {
                                        val articleRow = HashMap<String, Any>()
                                        articleRow["type"] = 1
                                        articleRow["title"] = t.layouts[i].list[j].title
                                        articleRow["pic1"] = t.layouts[i].list[j].pic1
                                        articleRow["id"] = t.layouts[i].list[j].id
                                        articleRow["curl"] = t.layouts[i].list[j].curl
                                        articleRow["version"] = t.layouts[i].list[j].version
                                        itemList.add(articleRow)
                                    }
                                }
                            }
                        }

                        if (isListStyle()) {
                            // Only the adapter matching the current style is created in
                            // onCreateView, so the other one is null here and the safe call skips
                            // it.
                            getLayoutAdapter()?.setData(itemList, activity as Context)
                            getLayoutAdapter()?.notifyDataSetChanged()
                            // An empty result in list style falls back to onViewReady.
                            if (itemList.size <= 0) {
                                onViewReady()
                            }
                        } else {
                            getPaperAdapter()?.setData(itemList, activity as Context)
                            getPaperAdapter()?.notifyDataSetChanged()
                        }

                        //需要刷新
                        if (isNeedRefresh()) {
                            // Scrolls back to the first row when a refresh was requested by the
                            // sticky event or setNeedRefresh.
                            getListView()?.smoothScrollToPositionFromTop(0, 0)
                            setNeedRefresh(false)
                        }
                    }

                    override fun onStart() {
                        setLoading(true)
                    }
                })
                return
            }
        }
        // No cached paper list, or an empty one. The papers are fetched first, and their success
        // callback calls loadLayout again with the remembered page and date if papers arrived.
        setLoading(false)
        loadPaperList()
    }

    /**
     * 设置版面信息
     */
    fun setLayoutResponse(t: EPaperLayoutResponse) {
        layoutResponse = t
    }

    /**
     * Must be set before onCreateView, which uses it to pick the adapter and hide the title bar.
     */
    fun setListStyle(x: Boolean) {
        this.isListStyle = x
    }

    fun setSelectPopup(r: EPaperSelectPopup?) {
        this.selectPopup = r
    }

    fun setNeedRefresh(u: Boolean) {
        needRefresh = u
    }

    /**
     * 日期格式转换:由2016-11-15转化为星期二
     *
     * @param timeStr 2016-11-15样式的日期
     */
    fun formatWeekday(timeStr: String): String {
        var weekday = ""
        try {
            // Expects year-month-day. Anything that does not split into exactly three parts yields
            // an empty string.
            val timeArr = timeStr.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (timeArr.size == 3) {
                val year = Integer.parseInt(timeArr[0])
                val month = Integer.parseInt(timeArr[1])
                val day = Integer.parseInt(timeArr[2])

                val calendar = Calendar.getInstance()
                // Calendar months are zero-based, so November (11) becomes 10. For 2016-11-15
                // DAY_OF_WEEK returns 3, which selects "星期二".
                calendar.set(year, month - 1, day)
                val indexDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                weekday = weekdayNames[indexDayOfWeek]
            }
            return weekday
        } catch (e: Exception) {
            return e.toString()
        }

    }

    /**
     * listview 滚动到指定 position 的竖向位置；
     */
    fun selectPosition(y: Int) {
        // y is the index of the clicked popup row, which matches a posList index. Values outside
        // posList's range make the lookup throw.
        selectedPosition = y;
        if (posList.size > 0) {
            // Converts the page index into that page's header row position in the list.
            val currentPosition: Int = posList[selectedPosition]["sum"]!!.toInt()
            if (context!!.resources.getInteger(R.integer.epaper_style) == 0) {
                // Style 0 sets the selection and also smooth-scrolls to bring the header to the
                // top. The other style only jumps via setSelection.
                val listViewPW = view!!.findViewById<AutoScrollListView>(R.id.fragment2_lv)!!
                listViewPW.setSelection(currentPosition)
                listViewPW.smoothScrollToPositionFromTop(currentPosition, 0)
                listViewPW.setSelected(true)
            } else {
                view!!.findViewById<AutoScrollListView>(R.id.fragment2_lv)!!.setSelection(currentPosition)
            }
            // The popup is dismissed only when there were positions to select; with an empty
            // posList nothing happens.
            selectPopup?.dismiss()
        }
    }

    /**
     * 点击处理
     */
    override fun onClick(v: View?) {
        // Clicks are dropped while FastClickGuard reports a fast repeat.
        if (FastClickGuard.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.tv_epaperlist_selectitem -> {
                val location = intArrayOf(0, 0)
                // location[1] receives the selector's Y coordinate on screen, which is passed to
                // the popup together with a 100dp size value.
                selectItemView?.getLocationOnScreen(location)
                if (posList != null && posList.size > 0) {
                    selectPopup = EPaperSelectPopup(ScreenInfo.screenWidth, activity, PopupItemClickListener(), DensityUtils.dp2px(context, 100f), location[1], posList)
                    // Losing focus dismisses the popup. Its dismiss listener then clears
                    // selectPopup, so getSelectPopup returns null after any dismissal.
                    selectPopup?.contentView?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                        if (!hasFocus) {
                                getSelectPopup()?.dismiss()
                        }
                    }
                    selectPopup?.setFocusable(true)
                    selectPopup?.showAsDropDown(selectItemView, 0, 0)
                    selectPopup?.update()
                    selectPopup?.setOnDismissListener{
                        Logger.log("popWinSelectItem", "dismiss")
                        setSelectPopup(null)
                    }
                }
            }
            R.id.epaper_error_layout -> {
                if (errorLayout != null) {
                    // Hides the error view and retries with the remembered page and date.
                    errorLayout?.visibility = View.GONE
                }
                loadLayout(lastDataStr ?: "")
            }
            else -> {
            }
        }
    }

    /**
     * Inner class, so it can call selectPosition on this fragment instance.
     */
    inner class PopupItemClickListener : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>, arg1: View, postion: Int, arg3: Long) {
            selectPosition(postion)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy. The sticky event is delivered
        // at registration, so needRefresh can be set before the first load.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_epaperlist, container, false) as RelativeLayout
        titleLayout = rootView.findViewById(R.id.epaper_list_title)
        if (titleLayout != null) {
            titleLayout?.setOnClickListener(this)
        }

        listView = rootView.findViewById(R.id.fragment2_lv)
        dateText = rootView.findViewById(R.id.main_date)
        selectItemView = rootView.findViewById(R.id.tv_epaperlist_selectitem)
        if (selectItemView != null) {
            selectItemView?.setOnClickListener(this)
        }
        errorLayout = rootView.findViewById(R.id.epaper_error_layout)
        logoImage = rootView.findViewById(R.id.img_epaperlist_logo)

        // List style hides the title bar, uses layoutAdapter and adds 12dp side margins. The cast
        // requires the list's parent to provide LinearLayout.LayoutParams.
        if (isListStyle) {
            if (titleLayout != null) {
                titleLayout?.visibility = View.GONE
            }
            layoutAdapter = PaperListAdapterK()
            listView?.setAdapter(layoutAdapter)
            var lp = listView?.layoutParams as LinearLayout.LayoutParams
            lp?.leftMargin = DensityUtils.dp2px(getContext(), 12f)
            lp?.rightMargin = DensityUtils.dp2px(getContext(), 12f)
            listView?.layoutParams = lp
        } else {
            paperAdapter = PaperListAdapterK()
            listView?.setAdapter(paperAdapter)
        }

        // An unset custom color in normal theme mode is rewritten on the shared application theme
        // to mode 2, which selects the app's default theme color below.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2
        }

        // Mode 1 is grey, mode 0 parses the configured color string, and any other value uses
        // R.color.theme_color.
        if (theme.themeGray == 1) {
            themeColorValue = resources.getColor(R.color.one_key_grey)
        } else {
            if (theme.themeGray == 0) {
                themeColorValue = Color.parseColor(theme.themeColor)
            } else {
                themeColorValue = resources.getColor(R.color.theme_color)
            }
        }
        selectItemView?.setTextColor(themeColorValue)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // hasLoaded is false from construction, and while it stays false every resume triggers
        // loadLayout with the remembered key.
        if (hasLoaded == false) {
            loadLayout(lastDataStr ?: "")
        }
    }

    /**
     * Sticky and MAIN mode: the flag is written on the main thread, and the latest posted value
     * arrives even when it was posted before registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun paperListRefreshEV(paperRefreshME: EventMessages.BoolFlagEvent) {
        needRefresh = paperRefreshME.flag
    }

    fun setLoading(isLoading: Boolean) {
        // Looks up the progress bar in the current view, so before onCreateView or after the view
        // is destroyed the call does nothing.
        val viewLoading = view?.findViewById<View>(R.id.pro_newslist) as MaterialProgressBar?
        if (viewLoading != null) {
            val modeLoading = if (isLoading) View.VISIBLE else View.GONE
            viewLoading.visibility = modeLoading
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
