/*
 * Shows a grid of service columns: visible parent headers, each followed by its visible children.
 * Tapping a cell opens a destination chosen by that row's style string. A presenter loads the
 * catalog and calls back into showSunColumns or the error methods. showSunColumns fills dataMaps
 * and columns in the same order, so one adapter position indexes both lists on every click. When
 * the fragment is built with the host's toolbar views and placed in a scrolling home layout,
 * vertical drags slide the toolbar and its container. The collapsed state is kept in the
 * application-wide isZoom flag. The visibility callbacks then pad or scroll the list by 46dp to
 * match that flag, gated by hasScrolledToZoom and isUserVisibleFlag.
 */
package dskb.cn.dskbandroidphone.home.ui.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.founder.common.util.DeviceUtils
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtil

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.base.BaseConstants
import dskb.cn.dskbandroidphone.base.BaseActivity
import dskb.cn.dskbandroidphone.base.BaseFragment
import dskb.cn.dskbandroidphone.baoliao.ui.BaoLiaoActivity
import dskb.cn.dskbandroidphone.bean.Column
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean
import dskb.cn.dskbandroidphone.bean.NewColumn
import dskb.cn.dskbandroidphone.bean.SunColumnsBean
import dskb.cn.dskbandroidphone.crypto.PoliticalCatalogPresenter
import dskb.cn.dskbandroidphone.callback.ColumnListCallback
import dskb.cn.dskbandroidphone.common.ArticleNavigator
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard
import dskb.cn.dskbandroidphone.getuigs.EventTracker
import dskb.cn.dskbandroidphone.home.ui.HomeActivity
import dskb.cn.dskbandroidphone.home.ui.adapter.ColumnAdapter
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListActivity
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment
import dskb.cn.dskbandroidphone.political.ui.MyPoliticalListActivity
import dskb.cn.dskbandroidphone.share.ShareManager2
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK
import dskb.cn.dskbandroidphone.subscribe.ui.SubHomeMoreActivityK
import dskb.cn.dskbandroidphone.subscribe.ui.SubListActivityK
import dskb.cn.dskbandroidphone.subscribe.ui.SubMoreActivity
import dskb.cn.dskbandroidphone.util.DensityUtils
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoListFragmentActivity
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter

import kotlinx.android.synthetic.main.home_service_fragment.*

import org.json.JSONException
import org.json.JSONObject

class HomeServiceFragment2 : BaseFragment, ColumnAdapter.OnColumnClickListener,
    ColumnListCallback {

    /**
     * Both tags resolve to the same BaseConstants.TAG, so visibility-callback logs and
     * scroll-reconciliation logs appear under one tag.
     */
    companion object {
        val logTag = BaseConstants.TAG
        val scrollLogTag = BaseConstants.TAG
    }

    /**
     * Index into dataMaps that showSunColumns scrolls to. It stays 0 unless a parent marked as the
     * default switch is found by name.
     */
    private var scrollPosition = 0 // 当前滚动位置

    /**
     * Created on the first click that reports a stat event while the isOpenForce resource is true,
     * then reused for later clicks.
     */
    private var statPresenter: StatPresenter? = null

    //是否位于HomeScroll滑动模块
    private var isHomeScroll = false

    //showCols-横向展示
    var showCols = 4

    /**
     * A fresh instance is built on each retry tap from the error layout. onDestroy detaches
     * whichever instance is current.
     */
    var servicePresenter: PoliticalCatalogPresenter? = null
    /**
     * Built only when showSunColumns produced at least one row. It receives this fragment as its
     * click listener.
     */
    private var columnAdapter: ColumnAdapter? = null

    //附带默认切换的栏目名称
    private var defaultSelected: Boolean = false
    /**
     * Holds the name of the first parent column with defaultSwitchPostion 1. It is compared by
     * equality against each row's "column" entry, so the first row with that name wins.
     */
    private var selectedColumnName: String = ""

    /**
     * Span width for every row that does not start a section. With spanCount 4, each child cell
     * takes one of four columns.
     */
    val headerSpan: Int? = 1

    /**
     * Grid column count, 4 by default. It is replaced by the clamped showCols value only when the
     * root column's keyword is non-empty.
     */
    var spanCount: Int? = 4

    /**
     * onItemClick routes only when the adapter reports type 1 or 2. Any other type value gets just
     * the tracking call.
     */
    private val styleSingle = 1

    private val styleDouble = 2


    /**
     * Catalog id sent to requestCatalog. It is 0 when the arguments carry no thisAttID.
     */
    var attId: Int? = 0

    //当前状态0-1-2
    private var headerType: Int? = 0

    /**
     * One map per visible row, with the keys type ("0" for a parent header, "1" for a child),
     * column, style, url and showclo. Index i here and index i in columns describe the same row.
     */
    var dataMaps = ArrayList<HashMap<String, String>>()

    /**
     * Row objects in the same order as dataMaps. onItemClick reads columns[position] for ids,
     * names, links and keyword JSON.
     */
    private var columns = ArrayList<NewColumn>()

    /**
     * Scratch value written by the SpanSizeLookup before it returns. Every lookup call overwrites
     * it.
     */
    var spanSize = 1

    /**
     * The application context cast to ThemeData. Its themeGray value picks the toolbar color and
     * whether the error image is desaturated.
     */
    private val theme = ReaderApplication.applicationContext as ThemeData

    // 定义动画相关变量
    private var toolbarAnimator: ObjectAnimator? = null
    /**
     * Slides toolbarContainer. It is rebuilt on every qualifying drag step, so a running one is
     * always cancelled first.
     */
    private var containerAnimator: ObjectAnimator? = null
    /**
     * Cancelled together with the other animators at the start of animateToolbar when it is
     * running.
     */
    private var scrollAnimator: ValueAnimator? = null // 可用于滚动动画


    /**
     * Recomputed on each animateToolbar call from themeGray: 1 uses the grey resource, 0 parses
     * theme.themeColor, and any other value uses theme_color.
     */
    private var toolbarColor: Int = 0

    /**
     * True while the list cannot scroll further up, as set by the location scroll listener. It is
     * also forced true when the accumulated offset equals exactly 46dp. Both visibility callbacks
     * apply their 46dp scroll corrections only while it is true.
     */
    var isUserVisibleFlag = true

    // 工具栏已因缩放而滚动过
    private var hasScrolledToZoom = false

    /**
     * Null when the no-argument constructor is used. In that case initListeners uses the 46dp
     * padding, and the toolbar blocks in the visibility callbacks are skipped.
     */
    var toolbar: Toolbar? = null
    private var toolbarContainer: LinearLayout? = null
    private var toolbarTopV1: View? = null
    private var logoSearchLayout: LinearLayout? = null
    private var toolHeaderLine: View? = null
    /**
     * Shown after the toolbar finishes sliding out, and hidden after it slides back in.
     */
    var toolbarTopV0: View? = null

    /**
     * Leaves every toolbar view null and headerType at 0. No drag animation can run because the
     * toolbar check fails first.
     */
    constructor() : super()

    /**
     * Keeps references to views owned by the host. headerType 0, combined with the
     * isShowToolsBarHeader string "1", enables the drag-driven toolbar animation in initListeners.
     */
    constructor(
        toolbar: Toolbar,
        toolbarContainer: LinearLayout,
        toolbarTopV1: View,
        logoSearchLayout: LinearLayout,
        toolHeaderLine: View,
        haderType: Int,
        toolbarTopV0: View
    ) : super() {
        this.toolbar = toolbar
        this.toolbarContainer = toolbarContainer
        this.toolbarTopV1 = toolbarTopV1
        this.toolHeaderLine = toolHeaderLine
        this.logoSearchLayout = logoSearchLayout
        this.headerType = haderType
        this.toolbarTopV0 = toolbarTopV0
    }

    override fun getLayoutId(): Int {
        return R.layout.home_service_fragment
    }

    /**
     * args must be non-null because of the !! assertion. thisAttID is read as an Int and falls
     * back to 0. isHomeScroll defaults to false when absent.
     */
    override fun readArguments(args: Bundle?) {
        if (args!!.containsKey("thisAttID")) {
            attId = args.getInt("thisAttID")
        } else {
            attId = 0
        }
        isHomeScroll = args.getBoolean("isHomeScroll", false)
    }

    /**
     * Order matters here. The retry listener, the home-scroll padding and touch hook, and the
     * location scroll listener are installed before the first catalog request, so views are
     * configured before any results arrive.
     */
    override fun initListeners() {
        // Retry hides the error layout (which also shows the loading spinner), then builds a new
        // presenter and asks for page 0 again.
        layout_error.setOnClickListener {
            showErrorLayout(false)
            servicePresenter = PoliticalCatalogPresenter(this)
            servicePresenter?.pageIndex = 0
            servicePresenter?.requestCatalog(attId!!)
        }
        // Padding and the touch hook apply only inside the scrolling home layout with the isScroll
        // resource true. Otherwise the layout's own padding is kept.
        if (isHomeScroll) {
            if (resources.getBoolean(R.bool.isScroll)) {
                if (toolbar != null) {
                    when (headerType) {
                        0 -> {
                            if (getString(R.string.isShowToolsBarHeader) == "1") {
                                // The header mode reserves 86dp plus the status bar height at the
                                // top. Every other branch here reserves 46dp plus the status bar.
                                ww_home_service.setPadding(
                                    0,
                                    DensityUtils.dp2px(context, 86F) + getStatusBarHeight(),
                                    0,
                                    0
                                )
                                // Returns false, so the RecyclerView still receives the events and
                                // scrolls normally. The listener only observes the finger
                                // position.
                                ww_home_service!!.setOnTouchListener(object :
                                    View.OnTouchListener {
                                    override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
                                        // y and translationY are read on every event. The MOVE
                                        // branch stores y into touchOffset.
                                        var y = event!!.y
                                        var translationY = toolbar!!.getTranslationY()
                                        var action = event!!.getAction()
                                        when (action) {
                                            // The touch-down point seeds lastY, so the first MOVE
                                            // is measured against where the finger landed.
                                            MotionEvent.ACTION_DOWN -> {
                                                startY = event.y.toInt()
                                                touchOffset = startY.toFloat()
                                                lastY = startY
                                            }

                                            android.view.MotionEvent.ACTION_MOVE -> {
                                                // lastY is replaced after every MOVE, so the delta
                                                // is per event rather than cumulative. A slow drag
                                                // whose steps stay at or under 20px never triggers
                                                // animateToolbar.
                                                currentY = event.y.toInt()
                                                val log =
                                                    "${lastY}" + "Action_up" + "${currentY}" + "<==========>" + "${currentY - lastY}"

                                                // Animation needs more rows than the grid shows
                                                // comfortably: over 12 rows for 2 columns, over 13
                                                // for 3, over 20 for 4. Example: 4 columns, 25 rows,
                                                // the finger moves from y 300 to 270; the delta is
                                                // -30, which exceeds 20, so the toolbar hides.
                                                if (showCols == 2) {
                                                    if (dataMaps.size > 6 * 2 && Math.abs(currentY - lastY) > 20) {
                                                        animateToolbar(0, currentY, lastY)
                                                    }
                                                } else if (showCols == 3) {
                                                    if (dataMaps.size > 13 && Math.abs(currentY - lastY) > 20) {
                                                        animateToolbar(0, currentY, lastY)
                                                    }
                                                } else if (showCols == 4) {
                                                    if (dataMaps.size > 20 && Math.abs(currentY - lastY) > 20) {
                                                        animateToolbar(0, currentY, lastY)
                                                    }
                                                }
                                                touchOffset = y
                                                lastY = currentY
                                            }
                                        }
                                        // Not consuming the event keeps the RecyclerView's own
                                        // scrolling and flinging intact.
                                        return false
                                    }
                                })
                            } else {
                                // Without the header string flag the padding is 46dp and no touch
                                // hook is installed, so this fragment never moves the toolbar.
                                ww_home_service.setPadding(
                                    0,
                                    DensityUtils.dp2px(context, 46F) + getStatusBarHeight(),
                                    0,
                                    0
                                )
                            }
                        }
                        // Header types other than 0 also get 46dp plus the status bar and no drag
                        // animation.
                        1 -> {
                            ww_home_service.setPadding(
                                0,
                                DensityUtils.dp2px(context, 46F) + getStatusBarHeight(),
                                0,
                                0
                            )
                        }
                        else -> {
                            ww_home_service.setPadding(
                                0,
                                DensityUtils.dp2px(context, 46F) + getStatusBarHeight(),
                                0,
                                0
                            )
                        }
                    }
                } else {
                    // No toolbar was passed in, so the same 46dp offset is used with no animation.
                    ww_home_service.setPadding(
                        0,
                        DensityUtils.dp2px(context, 46F) + getStatusBarHeight(),
                        0,
                        0
                    )
                }

            }


        }

        // 添加位置滚动监听器
        setupLocationScrollListener()


        // First catalog request, page 0. Results come back through showSunColumns, showError or
        // showNetError.
        servicePresenter = PoliticalCatalogPresenter(this)
        servicePresenter?.pageIndex = 0
        servicePresenter?.requestCatalog(attId!!)
    }

    /**
     * Touch tracking in pixels, shared by the touch listener's DOWN and MOVE callbacks. startY is
     * only used to seed lastY and touchOffset.
     */
    var startY: Int = 0
    var currentY: Int = 0
    var lastY: Int = 0

    /**
     * The sign of currentY - lastY picks the direction: negative (finger moving up) hides,
     * anything else shows. The toolbar animator is created only when that direction changes the
     * isZoom state. The container animator is rebuilt on every call and isZoom is updated at the
     * end, so the next call sees the new state.
     */
    private fun animateToolbar(value: Int, currentY: Int, lastY: Int) {
        if (toolbar != null) {
            when (theme.themeGray) {
                1 -> {
                    toolbarColor = resources.getColor(R.color.one_key_grey)
                }

                0 -> {
                    toolbarColor = Color.parseColor(theme.themeColor)
                }

                else -> {
                    toolbarColor = resources.getColor(R.color.theme_color)
                }
            }

            var log = "${currentY}" + "<==========>" + "${lastY}"
            // Remembers the animator present before the branches below. Only an animator created
            // by a branch is started further down; when isZoom already matches the direction, the
            // old one is left alone.
            val previousToolbarAnimator = toolbarAnimator
            toolbarAnimator?.let {
                // The running toolbar animation is cancelled only when the requested direction
                // disagrees with isZoom. Example: moving up (delta < 0 is true) while isZoom is
                // false cancels it; moving up while isZoom is true lets it finish.
                if (it.isRunning && ((currentY - lastY) < 0) != ReaderApplication.getInstace().isZoom) {
                    it.cancel()
                }
            }
            // The container animator is always replaced below, so any running one is stopped to
            // keep two animations from fighting over translationY.
            containerAnimator?.let {
                if (it.isRunning) {
                    it.cancel()
                }
            }
            scrollAnimator?.let {
                if (it.isRunning) {
                    it.cancel()
                }
            }

            if ((currentY - lastY) < 0) {
                // 工具栏向上移动隐藏
                if (!ReaderApplication.getInstace().isZoom) {
                    // Starts from the current translationY, so an animation cancelled midway
                    // continues from where it stopped instead of jumping.
                    toolbarAnimator = ObjectAnimator.ofFloat(
                        toolbar!!,
                        "translationY",
                        toolbar!!.translationY,
                        -DensityUtils.dp2px(context, 46f).toFloat()
                    ).apply {
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // When the slide-out ends, toolbarTopV0 is revealed. On devices
                                // with light status bar support, the decor view's system UI
                                // visibility is replaced by a fixed flag value; this is an
                                // assignment, not a bitwise OR.
                                toolbarTopV0!!.visibility = View.VISIBLE
                                if (DeviceUtils.isLightStatusBarSupported()) {
                                    var window = activity!!.window
                                    var decorView = window.decorView
                                    decorView.systemUiVisibility = 8192
                                }
                            }
                        })
                    }
                    toolbarTopV1!!.layoutParams
                }
            } else {
                var layoutParamsNew = toolbarTopV1!!.layoutParams
                // 工具栏向下移动显示
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(
                        toolbar!!,
                        "translationY",
                        toolbar!!.translationY,
                        0F
                    ).apply {
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // When the slide-in ends, toolbarTopV0 is hidden. With stable
                                // layout support, the decor view's system UI visibility is
                                // assigned a different fixed value.
                                toolbarTopV0!!.visibility = View.GONE
                                if (DeviceUtils.isStableLayoutSupported()) {
                                    var window = activity!!.window
                                    var decorView = window.decorView
                                    decorView.systemUiVisibility = 256
                                }
                            }
                        })
                    }
                }
            }
            // 50 ms linear, short enough to track a drag. start() runs only for an animator
            // newly created by one of the branches above.
            toolbarAnimator?.takeIf { it !== previousToolbarAnimator }?.apply {
                duration = 50
                start()
                interpolator = AnimationUtils.loadInterpolator(
                    activity,
                    android.R.interpolator.linear
                )
            }

            // isZoom changes only after the toolbar branches have read it. Moving this above them
            // would stop those branches from ever firing. Example: isZoom is false and the finger
            // moves up 30px; the toolbar hides, then isZoom becomes true, so the next upward step
            // only retargets the container.
            if ((currentY - lastY) < 0) {
                ReaderApplication.getInstace().isZoom = true
                // 向下滑动动画
                containerAnimator =
                    ObjectAnimator.ofFloat(
                        toolbarContainer!!,
                        "translationY",
                        toolbarContainer!!.translationY,
                        -DensityUtils.dp2px(context, 46f).toFloat()
                    )

            } else {
                // 向上滑动动画
                containerAnimator =
                    ObjectAnimator.ofFloat(
                        toolbarContainer!!,
                        "translationY",
                        toolbarContainer!!.translationY,
                        0f
                    )
                ReaderApplication.getInstace().isZoom = false
            }
            // The container always runs for 50 ms with linear motion. Here the interpolator is set
            // before start(), unlike the toolbar animator above.
            containerAnimator?.apply {
                duration = 50
                interpolator = AnimationUtils.loadInterpolator(
                    activity,
                    android.R.interpolator.linear
                )
                start()
            }
        }
    }


    /**
     * Presenter callback. A null column or null list shows the error layout and returns. Otherwise
     * the root keyword JSON may set the column count, visible parents and children are flattened
     * into dataMaps and columns, section boundaries go into lastPositionsList, and the grid,
     * adapter and initial scroll position are set up.
     */
    override fun showSunColumns(column: NewColumn?, defaultColumns: List<SunColumnsBean.ColumnsBeanX>?) {
        if (column == null || defaultColumns == null) {
            showErrorLayout(true)
            return
        }
        //分段PositionList
        var lastPositionsList = ArrayList<Int>()
        var jsonObject: JSONObject?
        if (!StringUtils.isEmpty(column.keyword)) {
            try {
                jsonObject = JSONObject(column.keyword)
                //"聚合类型"解析方式
                if (jsonObject.has("showCols")) {
                    showCols = jsonObject.getInt("showCols")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            //showCols极限值检测
            if (showCols < 2) {
                showCols = 2
            } else if (showCols > 4) {
                showCols = 4
            }
            spanCount = showCols
        }
        //判定当前是否大于0
        if ((column.hasSubColumn > 0) && (defaultColumns.isNotEmpty())) {
            //parent
            var columnPosition: Int = 0
            for (sunColumns in defaultColumns) {
                // A parent with isHide other than 0 is skipped together with all of its children,
                // and it records no boundary.
                if (sunColumns.isHide == 0) {
                    var map: HashMap<String, String>
                    // Copies the fields into a NewColumn. An empty colSubRelID becomes "0", so the
                    // Integer.parseInt in the subscription branch of onItemClick gets a number for
                    // these rows.
                    val column = NewColumn().apply {
                        columnID = sunColumns.columnID
                        columnStyle = sunColumns.columnStyle
                        columnName = sunColumns.columnName
                        description = sunColumns.description
                        imgUrl = sunColumns.imgUrl
                        linkUrl = sunColumns.linkUrl
                        channelType = sunColumns.channelType
                        isHide = sunColumns.isHide
                        topCount = sunColumns.topCount
                        hasSubColumn = sunColumns.hasSubColumn
                        colSubType = sunColumns.colSubType
                        linkAppType = sunColumns.linkAppType
                        linkmpUserName = sunColumns.linkmpUserName
                        linkmpPath = sunColumns.linkmpPath
                        linkappAndroidpkg = sunColumns.linkappAndroidpkg
                        colSubRelID = if (StringUtils.isEmpty(sunColumns.colSubRelID)) {
                            "0"
                        } else {
                            sunColumns.getColSubRelID()
                        }
                        keyword = sunColumns.keyword
                    }


                    map = HashMap()

                    //标识父容器与子级item
                    map["type"] = 0.toString()
                    map["column"] = sunColumns.columnName
                    map["style"] = sunColumns.columnStyle
                    map["url"] = sunColumns.imgUrl
                    map["showclo"] = spanCount.toString()
                    dataMaps?.add(map)

                    //数据对象
                    columns?.add(column)

                    // Every visible parent advances columnPosition and records a
                    // boundary. Example: A with 3 visible children and B with 2 gives rows
                    // A,a1,a2,a3,B,b1,b2 and lastPositionsList [4, 7]. Row 4 is B's header; 7 lies
                    // past the last row.
                    columnPosition += 1
                    // Children are read when either hasSubColumn is positive or the nested list is
                    // non-empty. Hidden children are skipped and do not advance columnPosition.
                    if (sunColumns.hasSubColumn > 0 || sunColumns.columns.columns.size > 0) {
                        for (item in sunColumns.columns.columns) {
                            if (item.isHide == 0) {
                                var map_: HashMap<String, String>
                                val column_ = NewColumn().apply {
                                    columnID = item.columnID
                                    columnStyle = item.columnStyle
                                    columnName = item.columnName
                                    description = item.description
                                    imgUrl = item.imgUrl
                                    linkUrl = item.linkUrl
                                    channelType = item.channelType
                                    isHide = item.isHide
                                    topCount = item.topCount
                                    hasSubColumn = item.hasSubColumn
                                    colSubType = item.colSubType
                                    linkAppType = item.linkAppType
                                    linkmpUserName = item.linkmpUserName
                                    linkmpPath = item.linkmpPath
                                    linkappAndroidpkg = item.linkappAndroidpkg
                                    // Same "0" fallback as for parents, so every row's colSubRelID
                                    // is non-empty.
                                    colSubRelID = if (StringUtils.isEmpty(item.colSubRelID)) {
                                        "0"
                                    } else {
                                        item.colSubRelID
                                    }
                                    keyword = item.keyword
                                }
                                map_ = HashMap()

                                //标识父容器与子级item
                                map_["type"] = 1.toString()
                                map_["column"] = item.columnName
                                map_["style"] = item.columnStyle
                                map_["url"] = item.imgUrl
                                map_["showclo"] = spanCount.toString()
                                dataMaps?.add(map_)

                                //数据对象
                                columns?.add(column_)

                                columnPosition += 1
                            }
                        }
                    }
                    lastPositionsList.add(columnPosition)
                }
            }
        }


        // The grid is set up only when there are rows. With zero rows the RecyclerView gets no
        // layout manager or adapter from this call, and no error layout is shown.
        if (dataMaps.size > 0) {
            val manager = GridLayoutManager(activity, spanCount!!)
            // Full width (spanCount) for position 0 and for every recorded boundary; headerSpan
            // for everything else. Example: spanCount 4 and boundaries [4, 7] give position 0 → 4,
            // positions 1 to 3 → 1, position 4 → 4, positions 5 and 6 → 1. The loop breaks on the
            // first match, otherwise headerSpan remains after the scan.
            manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                //设置column定位方式
                override fun getSpanSize(position: Int): Int {
                    if (lastPositionsList!!.isNotEmpty()) {
                        for (i in 0..lastPositionsList!!.size - 1) {
                            if (position == 0 || position == lastPositionsList!!.get(i)) {
                                spanSize = (spanCount!!)
                                break
                            } else {
                                spanSize = (headerSpan!!)
                            }
                        }
                    } else {
                        if (position == 0) {
                            spanSize = (spanCount!!)
                        } else {
                            spanSize = (headerSpan!!)
                        }
                    }
                    return spanSize
                }
            })
            // The lookup captures lastPositionsList from this call, so span sizes follow this
            // call's section layout.
            ww_home_service.layoutManager = manager
            // A two-column grid gets 7.5dp on all four sides. This replaces the top padding set in
            // initListeners.
            if (spanCount == 2) {
                //修改padding值
                var padding7_5 = DensityUtils.dp2px(context, 7.5F)
                ww_home_service.setPadding(padding7_5, padding7_5, padding7_5, padding7_5)
            }
            // 数据适配器
            columnAdapter = ColumnAdapter(
                dataMaps,
                context,
                spanCount!!
            )
            ww_home_service.adapter = columnAdapter
            // Scans all default columns, hidden ones included, for the first parent with children
            // and defaultSwitchPostion 1. defaultSelected stays true afterwards, so later calls
            // keep the first choice.
            for ((position, itemShow) in defaultColumns!!.withIndex()) {
                //附带切换（第一个及第一个父容器的取第一个）
                if (!defaultSelected && itemShow.hasSubColumn > 0 && itemShow.defaultSwitchPostion == 1) {
                    selectedColumnName = itemShow.columnName
                    defaultSelected = true
                    break
                }
            }

            // Finds the first row whose name equals the selected name. Example: with rows A, a1,
            // a2, a3, B, b1, b2 and B selected, scrollPosition becomes 4.
            if (defaultSelected) {
                for (i in 0 until dataMaps.size) {
                    val map = dataMaps.get(i)
                    if (map["column"].equals(selectedColumnName)) {
                        scrollPosition = i
                        break
                    }
                }
            }

            //滑动指定位置
            ww_home_service.scrollToPosition(scrollPosition)

            // The click listener is attached right after the adapter is installed and the scroll
            // is requested.
            columnAdapter!!.setListener(this)
            ww_home_service.itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * 报错布局.
     */
    fun showErrorLayout(isShow: Boolean) {
        // true: hides the spinner, shows the error layout and hides the list; a grey theme also
        // desaturates the error image with a saturation-0 color matrix. false: shows the spinner
        // and the list while a request runs.
        if (isShow) {
            hideLoading()
            layout_error.visibility = View.VISIBLE
            ww_home_service.visibility = View.GONE
            if (theme.themeGray == 1) {
                val cm = ColorMatrix()
                cm.setSaturation(0F)
                val f = ColorMatrixColorFilter(cm)
                view_error_iv.colorFilter = f
            }
        } else {
            showLoading()
            layout_error.visibility = View.GONE
            ww_home_service.visibility = View.VISIBLE
        }
    }

    /**
     * Runs when the page stops being visible. Only in header mode with the string flag "1", and
     * only while the list is at the top, the list is nudged by 46dp to match isZoom.
     */
    override fun onUserInvisible() {
        Logger.d(
            logTag,
            isUserVisibleFlag.toString() + "-onUserInvisible-" + ReaderApplication.getInstace().isZoom
        )
        if (toolbar != null) {
            when (headerType) {
                0 -> {
                    if (getString(R.string.isShowToolsBarHeader) == "1") {
                        // Collapsed scrolls down by 46dp and expanded scrolls up by 46dp. This
                        // block does not read or change hasScrolledToZoom.
                        if (isUserVisibleFlag && ReaderApplication.getInstace().isZoom) {
                            ww_home_service.scrollBy(0, DensityUtils.dp2px(context, 46F))
                        } else if (isUserVisibleFlag && !ReaderApplication.getInstace().isZoom) {
                            ww_home_service.scrollBy(0, -DensityUtils.dp2px(context, 46F))

                        }
                    }
                }
            }
        }

        if (toolbar != null) {
            when (headerType) {
                0 -> {
                    if (getString(R.string.isShowToolsBarHeader) == "1") {
                        // Scrolls down by 46dp only when collapsed and not yet marked. It then
                        // sets hasScrolledToZoom, so onUserVisible knows the 46dp shift is in
                        // place.
                        if (isUserVisibleFlag && ReaderApplication.getInstace().isZoom && !hasScrolledToZoom) {
                            ww_home_service.scrollBy(0, DensityUtils.dp2px(context, 46F))
                            hasScrolledToZoom = true // 标记已经滚动过
                        }
                    }
                }
            }
        }
    }

    fun onLazyInit() {

    }

    /**
     * When the page becomes visible inside the scrolling home layout, the padding is fixed first
     * and the 46dp scroll shift is reconciled with isZoom afterwards.
     */
    override fun onUserVisible() {
        Logger.d(
            logTag,
            isUserVisibleFlag.toString() + "-onUserVisible-" + ReaderApplication.getInstace().isZoom
        )
        if (isHomeScroll) {
            if (context.resources.getBoolean(R.bool.isScroll)) {
                // Grids with too few rows for the drag animation (fewer than 12, 13 or 20 rows for
                // 2, 3 or 4 columns) get a static top padding: 46dp plus the status bar when
                // collapsed, 86dp plus the status bar when expanded. Counts above the threshold
                // are left to the drag animation instead.
                if (showCols == 2) {
                    if (dataMaps.size < 6 * 2) {
                        ww_home_service.setPadding(
                            0,
                            if (ReaderApplication.getInstace().isZoom) {
                                DensityUtils.dp2px(context, 46F)
                            } else {
                                DensityUtils.dp2px(context, 86F)
                            }
                                    + getStatusBarHeight(),
                            0,
                            0
                        )
                    }
                } else if (showCols == 3) {
                    if (dataMaps.size < 13) {
                        ww_home_service.setPadding(
                            0,
                            if (ReaderApplication.getInstace().isZoom) {
                                DensityUtils.dp2px(context, 46F)
                            } else {
                                DensityUtils.dp2px(context, 86F)
                            }
                                    + getStatusBarHeight(),
                            0,
                            0
                        )
                    }
                } else if (showCols == 4) {
                    if (dataMaps.size < 20) {
                        ww_home_service.setPadding(
                            0,
                            if (ReaderApplication.getInstace().isZoom) {
                                DensityUtils.dp2px(context, 46F)
                            } else {
                                DensityUtils.dp2px(context, 86F)
                            }
                                    + getStatusBarHeight(),
                            0,
                            0
                        )
                    }
                }
            }
        }

        // Keeps one 46dp shift in step with isZoom. Collapsed and unmarked scrolls down 46dp and
        // sets the mark. Expanded and marked scrolls up 46dp and clears it. This requires a
        // toolbar, header type 0, the string flag "1", and the list at the top.
        if (isHomeScroll) {
            if (resources.getBoolean(R.bool.isScroll)) {
                if (toolbar != null) {
                    when (headerType) {
                        0 -> {
                            if (getString(R.string.isShowToolsBarHeader) == "1") {
                                if (isUserVisibleFlag && ReaderApplication.getInstace().isZoom && !hasScrolledToZoom) {
                                    ww_home_service.scrollBy(0, DensityUtils.dp2px(context, 46F))
                                    hasScrolledToZoom = true // 标记已经滚动过
                                } else if (isUserVisibleFlag && !ReaderApplication.getInstace().isZoom && hasScrolledToZoom) {
                                    ww_home_service.scrollBy(0, -DensityUtils.dp2px(context, 46F))
                                    Logger.d(
                                        scrollLogTag,
                                        isUserVisibleFlag.toString() + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom
                                    )
                                    hasScrolledToZoom = false
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Last raw touch y in pixels, written on each DOWN and MOVE by the touch listener.
     */
    var touchOffset: Float? = 0F

    override fun hideLoading() {
        // The let skips the update when the synthetic view lookup returns null.
        avloadingprogressbar?.let {
            avloadingprogressbar.visibility = View.GONE
        }
    }

    /**
     * The current presenter is detached after the base class teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        servicePresenter?.detachView()
    }

    /**
     * The message is ignored; the error layout with its retry tap is shown instead.
     */
    override fun showError(errorMsg: String?) {
        showErrorLayout(true)
    }

    override fun showLoading() {
        avloadingprogressbar?.let {
            avloadingprogressbar.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the same error layout as showError, plus a network error toast using the application
     * context.
     */
    override fun showNetError() {
        showErrorLayout(true)
        ToastUtil.show(
            ReaderApplication.applicationContext,
            resources.getString(R.string.network_error)
        )
    }

    /**
     * position indexes columns and dataMaps together. The click is tracked first for every type.
     * For type 1 or 2, a keyword JSON holding wxUserName and wxPath takes precedence over the
     * style: it shows the privacy dialog if consent is missing, otherwise the mini-program dialog,
     * and returns either way. Otherwise the style string picks the destination.
     */
    override fun onItemClick(view: View?, position: Int, type: Int) {
        val intent = Intent()
        val bundle = Bundle()
        //添加统计
        val eventContentId = "${columns[position].columnID}"
        val eventContentName = columns[position].columnName
        EventTracker.getInstance(readApp).trackServiceClick(eventContentId, eventContentName)
        if (type == styleSingle || type == styleDouble) {
            // Every map built in showSunColumns sets a style key, so this check passes for those
            // rows. A malformed keyword prints the stack trace and falls through to style routing.
            if (dataMaps!![position].containsKey("style")) {
                var jsonObject: JSONObject?
                if (!StringUtils.isEmpty(columns[position]?.keyword)) {
                    try {
                        jsonObject = JSONObject(columns[position].keyword)
                        if (jsonObject.has("wxUserName") && jsonObject.has("wxPath")) {
                            val wxName = jsonObject.getString("wxUserName")
                            val wxPath = jsonObject.getString("wxPath")
                            //未同意协议
                            if (!ReaderApplication.getInstace().isAgreePrivacy) {
                                // When consent is missing, the tap only shows the privacy dialog.
                                // Accepting initializes the SDKs and checks permissions but does
                                // not reopen the mini-program, and declining clears the dialog
                                // reference. Hosts other than BaseActivity do nothing.
                                if (activity is BaseActivity) {
                                    (activity as BaseActivity).showPrivacyDialog()
                                    (activity as BaseActivity)
                                        .setmOnPrivacyClickListener(
                                            object : BaseActivity.OnPrivacyClickListener {
                                                override fun onPrivacyClick(agree: Boolean) {
                                                    if (!agree) {
                                                        (activity as BaseActivity).materialPrivacyDialog =
                                                            null
                                                    } else {
                                                        (activity as BaseActivity).initSDKMethod()
                                                        (activity as BaseActivity).checkReadPhoneStatusPermissions()
                                                    }
                                                }
                                            })
                                }
                            } else {
                                ShareManager2.showWechatMiniProgramDialog(
                                    activity,
                                    context,
                                    columns[position].columnName,
                                    wxName,
                                    wxPath
                                )
                            }
                            return
                        }
                    } catch (e:JSONException) {
                        e.printStackTrace()
                    }
                }
            }


            // A style that matches no branch opens nothing; only the tracking call above has run.
            val column = columns[position]

            when (dataMaps!![position]["style"]) {
                "新闻" -> {
                    bundle.putString("thisAttID", "${columns[position].columnID}")
                    bundle.putString("columnName", "${columns[position].columnName}")
                    bundle.putSerializable("column", columns[position])
                    intent.putExtras(bundle)
                    // A column with more than one sub column opens the paged list activity, and
                    // any other value opens the single list.
                    if (columns[position].hasSubColumn > 1) {
                        intent.setClass(activity.baseContext, HomeServiceViewPagerNewsListActivity::class.java)
                    } else {
                        intent.setClass(activity.baseContext, HomeServiceNewsListActivity::class.java)
                    }
                    activity.startActivity(intent)
                    // isOpenInhouseStatListener
                    if (ReaderApplication.getInstace().resources.getBoolean(R.bool.isOpenForce)) {
                        if (statPresenter == null) {
                            statPresenter = StatPresenter()
                        }
                        statPresenter?.reportEvent(
                            "news_page_click",
                            "{\"news_id\":\"${columns[position].getColumnID()}\",\"category_column_source\":\"新闻\"}"
                        )
                    }
                }

                "生活" -> {
                    bundle.putString("thisAttID", "${columns[position].columnID}")
                    bundle.putString("columnName", "${columns[position].columnName}")
                    // This branch converts the row with ExchangeColumnBean before passing it,
                    // unlike the news branch, which passes the NewColumn as is.
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columns[position]))
                    intent.putExtras(bundle)
                    intent.setClass(activity.baseContext, NewsColumnListActivity::class.java)
                    activity.startActivity(intent)
                    // isOpenInhouseStatListener
                    if (ReaderApplication.getInstace().resources.getBoolean(R.bool.isOpenForce)) {
                        if (statPresenter == null) {
                            statPresenter = StatPresenter()
                        }
                        statPresenter?.reportEvent(
                            "news_page_click",
                            "{\"news_id\":\"${columns[position].getColumnID()}\",\"category_column_source\":\"生活\"}"
                        )
                    }
                }

                "广播" -> {
                    // Opens the broadcast column with a converted bean. There is no fast-click
                    // guard and no stat report; the TV branch below does the same.
                    ArticleNavigator.openBroadcastColumn(
                        context, ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column)
                    )
                }

                "政情", "服务", "话题+", "问答+", "服务分类" -> {
                    // Five styles share one activity. The style string goes into the bundle so the
                    // target can tell them apart. Stat events for all five carry the same source
                    // label.
                    if (!FastClickGuard.isFastClick()) {
                        activity?.let {
                            intent.setClass(
                                it,
                                ServiceComonActivityK::class.java
                            )
                        }
                        val column = columns[position]
                        bundle.putSerializable("column", column)
                        bundle.putString("style", dataMaps!![position]["style"])
                        bundle.putString("thisAttID", "${column?.columnID}")
                        bundle.putString("columnName", column?.columnName)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        // isOpenInhouseStatListener
                        if (ReaderApplication.getInstace().resources.getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = StatPresenter()
                            }
                            statPresenter?.reportEvent(
                                "news_page_click",
                                "{\"news_id\":\"${columns[position].getColumnID()}\",\"category_column_source\":\"服务\"}"
                            )
                        }
                    }
                }

                "问政" -> {
                    val column = columns[position]
                    bundle.putString("columnName", column?.columnName)
                    // isMyPolitical false opens the general list rather than the user's own items.
                    bundle.putBoolean("isMyPolitical", false)
                    bundle.putSerializable("column", column)
                    intent.putExtras(bundle)
                    intent.setClass(context, MyPoliticalListActivity::class.java)
                    startActivity(intent)
                    // isOpenInhouseStatListener
                    if (ReaderApplication.getInstace().resources.getBoolean(R.bool.isOpenForce)) {
                        if (statPresenter == null) {
                            statPresenter = StatPresenter()
                        }
                        statPresenter?.reportEvent(
                            "news_page_click",
                            "{\"news_id\":\"${column.getColumnID()}\",\"category_column_source\":\"问政\"}"
                        )
                    }
                }

                "电视" -> {
                    ArticleNavigator.openBroadcastColumn(
                        context, ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column)
                    )
                }

                "视频" -> {
                    if (!FastClickGuard.isFastClick()) {
                        // Builds the older Column type that the video activity takes, copying
                        // showColRead as well.
                        val column = Column()
                        column.columnId = columns[position].columnID
                        column.columnName = columns[position].columnName
                        column.columnStyle = columns[position].columnStyle
                        column.setColumnImgUrl(columns[position].imgUrl)
                        column.columnType = columns[position].channelType
                        column.showColRead = columns[position].showColRead
                        activity?.let {
                            intent.setClass(
                                it,
                                VideoListFragmentActivity::class.java
                            )
                        }
                        bundle.putSerializable("column", column)
                        bundle.putString("columnName", columns[position].columnName)
                        intent.putExtras(bundle)
                        startActivity(intent)

                        // isOpenInhouseStatListener
                        if (ReaderApplication.getInstace().resources.getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = StatPresenter()
                            }
                            statPresenter?.reportEvent(
                                "news_page_click",
                                "{\"news_id\":\"${columns[position].getColumnID()}\",\"category_column_source\":\"视频\"}"
                            )
                        }
                    }
                }

                "音频" -> { //跳转音频
                    // Audio first opens the audio column. It then also shows the mini-program
                    // dialog when linkAppType is 1, or the open-app dialog when the column names
                    // an app package.
                    val columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column)
                    // The audio column opens first. The dialogs below then open on top of it when
                    // the conditions match. There is no stat report and no fast-click guard.
                    ArticleNavigator.openAudioColumn(
                        context,
                        "${columnBean.columnID}",
                        columnBean.columnName
                    )
                    val column2 = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column)
                    //0原生跳转1小程序跳转
                    if (column2.linkAppType == 1) {
                        ShareManager2.showWechatMiniProgramDialog(
                            activity,
                            context, column2.columnName, column2.linkmpUserName, column2.linkmpPath
                        )
                    } else if (!StringUtils.isEmpty(column2.linkappAndroidpkg)) {
                        ShareManager2.showOpenAppDialog(
                            context, column2.linkappAndroidpkg, column2.columnName
                        )
                    }
                }

                "直播" -> {
                    if (!FastClickGuard.isFastClick()) {
                        // Same target activity as the service styles, but a Column object is
                        // passed instead of the NewColumn, and showColRead is not copied.
                        val column = Column()
                        column.columnId = columns[position].columnID
                        column.columnName = columns[position].columnName
                        column.columnStyle = columns[position].columnStyle
                        column.setColumnImgUrl(columns[position].imgUrl)
                        column.columnType = columns[position].channelType
                        activity?.let {
                            intent.setClass(
                                it,
                                ServiceComonActivityK::class.java
                            )
                        }
                        bundle.putSerializable("column", column)
                        bundle.putString("style", dataMaps!![position]["style"])
                        bundle.putString("thisAttID", "${columns[position].columnID}")
                        bundle.putString("columnName", columns[position].columnName)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        // isOpenInhouseStatListener
                        if (ReaderApplication.getInstace().resources.getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = StatPresenter()
                            }
                            statPresenter?.reportEvent(
                                "news_page_click",
                                "{\"news_id\":\"${columns[position].getColumnID()}\",\"category_column_source\":\"直播\"}"
                            )
                        }
                    }
                }

                "外链" -> {
                    // The row's linkUrl is handed to the in-app web view together with the column
                    // name.
                    bundle.putString("url", columns[position].linkUrl)
                    bundle.putString("columnName", columns[position].columnName)
                    intent.putExtras(bundle)
                    intent.setClass(context, HomeServiceWebViewActivity::class.java)
                    startActivity(intent)
                    // isOpenInhouseStatListener
                    if (ReaderApplication.getInstace().resources.getBoolean(R.bool.isOpenForce)) {
                        if (statPresenter == null) {
                            statPresenter = StatPresenter()
                        }
                        statPresenter?.reportEvent(
                            "news_page_click",
                            "{\"news_id\":\"${columns[position].getColumnID()}\",\"category_column_source\":\"外链\"}"
                        )
                    }
                }

                "报料" -> {
                    // While ReminderManager2 reports an upload in progress, a waiting toast is
                    // shown instead of opening the form. The stat event below is still reported in
                    // every case, including fast clicks.
                    if (!ReminderManager2.getInstance().isUploading()) {
                        if (!FastClickGuard.isFastClick()) {
                            activity?.let {
                                intent.setClass(
                                    it,
                                    BaoLiaoActivity::class.java
                                )
                            }
                            intent.putExtra("isHomeLeft", true)
                            startActivity(intent)
                        }
                    } else {
                        ToastUtil.show(
                            ReaderApplication.getInstace().applicationContext,
                            resources.getString(R.string.baoliao_uploading_waiting)
                        )
                    }
                    // isOpenInhouseStatListener
                    if (ReaderApplication.getInstace().resources.getBoolean(R.bool.isOpenForce)) {
                        if (statPresenter == null) {
                            statPresenter = StatPresenter()
                        }
                        statPresenter?.reportEvent(
                            "news_page_click",
                            "{\"news_id\":\"${columns[position].getColumnID()}\",\"category_column_source\":\"报料\"}"
                        )
                    }
                }

                "读报" -> {
                    if (!FastClickGuard.isFastClick()) {
                        activity?.let {
                            intent.setClass(
                                it,
                                EpapaerActivity::class.java
                            )
                        }
                        // Flags for the e-paper screen: opened from the home side with a visible
                        // back button. The stat event below is reported even when a fast click
                        // suppresses the launch.
                        bundle.putString("leftOrTab", "1")
                        bundle.putBoolean("isHomeLeft", true)
                        bundle.putBoolean("isBackVisible", true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                    // isOpenInhouseStatListener
                    if (ReaderApplication.getInstace().resources.getBoolean(R.bool.isOpenForce)) {
                        if (statPresenter == null) {
                            statPresenter = StatPresenter()
                        }
                        statPresenter?.reportEvent(
                            "news_page_click",
                            "{\"news_id\":\"${columns[position].getColumnID()}\",\"category_column_source\":\"读报\"}"
                        )
                    }
                }

                "跳转App" -> {
                    val column2 =
                        ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(columns[position])
                    // linkAppType 1 goes through the same privacy gate as the keyword shortcut,
                    // then the mini-program dialog. Any other value shows the open-app dialog with
                    // the column's Android package.
                    if (column2.linkAppType == 1) {
                        //0原生跳转1小程序跳转
                        //未同意协议
                        if (!ReaderApplication.getInstace().isAgreePrivacy) {
                            if (activity is BaseActivity) {
                                (activity as BaseActivity).showPrivacyDialog()
                                (activity as BaseActivity)
                                    .setmOnPrivacyClickListener(
                                        object : BaseActivity.OnPrivacyClickListener {
                                            override fun onPrivacyClick(agree: Boolean) {
                                                if (!agree) {
                                                    (activity as BaseActivity).materialPrivacyDialog =
                                                        null
                                                } else {
                                                    (activity as BaseActivity).initSDKMethod()
                                                    (activity as BaseActivity).checkReadPhoneStatusPermissions()
                                                }
                                            }
                                        })
                            }
                        } else {
                            ShareManager2.showWechatMiniProgramDialog(
                                activity,
                                context,
                                column2.columnName,
                                column2.linkmpUserName,
                                column2.linkmpPath
                            )
                        }

                    } else {
                        ShareManager2.showOpenAppDialog(
                            context, column2.linkappAndroidpkg, column2.columnName
                        )
                    }
                }

                "积分商城" -> {
                    // The host activity must be a HomeActivity; the cast throws a
                    // ClassCastException for any other host.
                    if (!FastClickGuard.isFastClick()) {
                        (activity as HomeActivity).getMalllUrlInfo()
                    }
                    // isOpenInhouseStatListener
                    if (ReaderApplication.getInstace().resources.getBoolean(R.bool.isOpenForce)) {
                        if (statPresenter == null) {
                            statPresenter = StatPresenter()
                        }
                        statPresenter?.reportEvent(
                            "news_page_click",
                            "{\"news_id\":\"${columns[position].getColumnID()}\",\"category_column_source\":\"积分商城\"}"
                        )
                    }
                }

                "关联订阅" -> {
                    if (!FastClickGuard.isFastClick()) {
                        // colSubType picks the subscription screen. Subtypes 2 to 4 pass
                        // colSubRelID as cid with click_from service_h5. Other values open
                        // nothing, but the stat event is still reported.
                        when (columns[position]?.colSubType) {
                            1 -> {
                                intent.setClass(context, SubListActivityK::class.java)
                                val column = ExchangeColumnBean.exchangeNewColumn(
                                    columns[position]
                                )
                                // colSubRelID must parse as an Int. Rows built here use "0" when
                                // it is empty; non-numeric text throws a NumberFormatException.
                                column.columnId =
                                    Integer.parseInt(columns[position].getColSubRelID())
                                bundle.putSerializable("column", column)
                                intent.putExtras(bundle)
                                activity.startActivity(intent)
                            }
                            2 -> {
                                intent.setClass(context, SubHomeMoreActivityK::class.java)
                                intent.putExtra("click_from", "service_h5")
                                intent.putExtra("cid", columns[position].getColSubRelID().toString())
                                intent.putExtra("columnName", columns[position].columnName.toString())
                                activity.startActivity(intent)
                            }

                            3 -> {
                                intent.setClass(context, SubMoreActivity::class.java)
                                intent.putExtra("click_from", "service_h5")
                                intent.putExtra("cid", columns[position].getColSubRelID().toString())
                                intent.putExtra("columnName", columns[position].columnName.toString())
                                activity.startActivity(intent)
                            }

                            4 -> {
                                // The Subscribe_style integer resource picks the detail screen: 0
                                // selects SubDetailActivityK, and any other value selects
                                // NewSubDetailActivityK.
                                val subscribeStyle = context.resources.getInteger(R.integer.Subscribe_style)
                                if (subscribeStyle == 0) { //订阅样式
                                    Logger.log(
                                        "zzz",
                                        "SubDetailActivityK得到订阅的样式值：" + subscribeStyle
                                    )
                                    intent.setClass(context, SubDetailActivityK::class.java)
                                } else {
                                    Logger.log(
                                        "zzz",
                                        "NewSubDetailActivityK得到订阅的样式值：" + subscribeStyle
                                    )
                                    intent.setClass(context, NewSubDetailActivityK::class.java)
                                }
                                intent.putExtra("click_from", "service_h5")
                                intent.putExtra("cid", columns[position].getColSubRelID().toString())
                                intent.putExtra("columnName", columns[position].columnName.toString())
                                activity.startActivity(intent)
                            }
                        }
                        // isOpenInhouseStatListener
                        if (ReaderApplication.getInstace().resources.getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = StatPresenter()
                            }
                            statPresenter?.reportEvent(
                                "news_page_click",
                                "{\"news_id\":\"${columns[position].getColumnID()}\",\"category_column_source\":\"订阅号\"}"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置位置滚动监听器
     */
    fun setupLocationScrollListener() {
        // 检查资源配置
        if (!resources.getBoolean(R.bool.isAutoCheckLocationColumn)) {
            // Three guards: the isAutoCheckLocationColumn resource must be true, the parent must
            // be a NewsViewPagerFragment, and that parent must report isHomeLocation. Any failure
            // installs no listener.
            return
        }
        
        // 获取父Fragment
        if (parentFragment !is NewsViewPagerFragment) {
            return
        }
        
        // 检查是否是首页
        if (!(parentFragment as NewsViewPagerFragment).isHomeLocation) {
            return
        }
        
        // The listener keeps its own running offset for the lifetime of the list view. It also
        // drives isUserVisibleFlag, which gates the 46dp corrections in the visibility callbacks.
        ww_home_service.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var scrollOffset = 0
            
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The sum of every dy since the listener was added. Downward scrolling adds and
                // upward scrolling subtracts.
                scrollOffset += dy
                
                // 通知父Fragment显示/隐藏定位按钮
                if (dy > 0) {
                    // 向下滚动
                    (parentFragment as NewsViewPagerFragment).setHomeLocationButtonVisible(false)
                } else {
                    // 向上滚动
                    (parentFragment as NewsViewPagerFragment).setHomeLocationButtonVisible(true)
                }
            }


            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 判定当前是否到顶部
                val canScrollVertical = ww_home_service.canScrollVertically(-1)
                isUserVisibleFlag = !canScrollVertical
                if (!isUserVisibleFlag){
                    //解锁
                    if (Math.abs(scrollOffset)==Math.abs(DensityUtils.dp2px(context, 46F))){
                        isUserVisibleFlag=true
                        val log = scrollOffset.toString()+"----1111111111111111--->"+
                                " ???"+isUserVisibleFlag
                    }
                }
            }
        })
    }


}
