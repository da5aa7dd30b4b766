/*
 * Lets the user pick a local sub-column from a four-column grid where sub-columns are grouped
 * under their parent column, while the header shows the device's city and whether that city's
 * column is selected. Rows come from one of two sources: a cached ColumnClassifyResponse (chosen
 * by clickFrom) read through initColumnData, or a string handed to getSunColumnsX after
 * LocationPresenter loads the columns. Both paths flatten the column tree into dataList and
 * dataColList and set the same shared selection flags. A tap on a grid item, or on the header when
 * a city is known, marks the choice, stores its id in mCache, posts EventBus events and finishes.
 * initData reads cid, selectID and clickFrom, which handleIntentExtras fills.
 */
package dskb.cn.dskbandroidphone.home.ui

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.base.BaseActivity
import dskb.cn.dskbandroidphone.base.PermissionActivity
import dskb.cn.dskbandroidphone.crypto.LocationPresenter
import dskb.cn.dskbandroidphone.callback.SunColumnsView
import dskb.cn.dskbandroidphone.common.EventMessages
import dskb.cn.dskbandroidphone.home.ui.adapter.LocationAdapter
import dskb.cn.dskbandroidphone.util.CityUtils
import dskb.cn.dskbandroidphone.util.NetworkUtils
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse.ColumnBean
import com.founder.common.util.DeviceUtils
import com.founder.common.util.Logger
import kotlinx.android.synthetic.main.activity_location.*
import org.greenrobot.eventbus.EventBus

class LocationActivityK : BaseActivity(), SunColumnsView , LocationAdapter.OnLocationItemClickListener, View.OnClickListener{
    /**
     * Created only when the columns have to be loaded through the presenter; stays null when the
     * cache supplies them.
     */
    var locPreImlK: LocationPresenter? = null
    var adapter: LocationAdapter? = null
    /**
     * True once any shown sub-column's name occurs inside locationName, for example column
     * "Springfield" in location "Springfield City"; with locSelectState it picks the status text
     * in location_top_tv3.
     */
    var locationState: Boolean = false
    /**
     * True when the city-matched sub-column is also the selected one; every city-matching row
     * overwrites it, so with several matches the last one checked decides.
     */
    var locSelectState: Boolean = false
    var isLocStartState: Boolean = false
    var cid = ""  //传过来的栏目ID
    var selectID = 0  //传过来的栏目id，匹配是否选中
    /**
     * Scratch value written and returned by the span-size lookups; it only has meaning inside a
     * single getSpanSize call.
     */
    var gridsize = 1
    /**
     * Starts as an empty bean; its columnStyle and imgUrl go into the event posted on an item tap.
     */
    var selectColumn = ColumnBean()  //人为选择的栏目信息
    var clickFrom = ""
    var columnsResponse = ColumnClassifyResponse()
    /**
     * One map per grid row in display order: "type" is "0" for a parent header and "1" for a
     * sub-column, and "state" "1" marks a highlighted row. Each map also holds the name, id, image
     * and, from initColumnData only, the style.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * ColumnBean for each type-1 row in the same order, used to turn a row's columnID back into
     * the bean kept in selectColumn.
     */
    var dataColList: ArrayList<ColumnBean> = ArrayList()
    var startSelected = false  //是否定位栏目选中进入
    var firstSelected = false //是否其他栏目选中进入
    var locationName: String = ""
    /**
     * Accent colour chosen in initViews and reused for the status bar, the progress tint and the
     * location_top_tv3 text.
     */
    var dialogColor: Int = 0
    /**
     * The cast requires the application object to implement ThemeData; otherwise creating the
     * activity throws ClassCastException.
     */
    var themeData = ReaderApplication.applicationContext as ThemeData
    override fun getLayoutResId(): Int = R.layout.activity_location

    override fun getThemeResId(): Int = R.style.MyAppTheme

    override fun handleIntentExtras(extras: Bundle?) {
        // get returns null for a missing key, and toString on null yields the text "null", so cid
        // is never null but may hold that text.
        cid = extras?.get("cid").toString()
        // selectID stays 0 when the extra is absent, so a column whose id is 0 would then count as
        // preselected.
        if (extras?.containsKey("selectID")!!){
            selectID = extras?.getInt("selectID")!!
        }
        // clickFrom picks the cache keys used later; any value other than "bottom_tab" or
        // "top_tab" always loads through the presenter.
        if (extras?.containsKey("clickFrom")!!){
            clickFrom = extras?.getString("clickFrom").toString()
        }else{
            clickFrom = ""
        }
    }

    /**
     * Parses the column JSON string passed in and rebuilds dataList, dataColList and the grid
     * layout with the same steps as initColumnData, except that rows get no "style" key; an empty
     * string leaves everything unchanged.
     */
    override fun getSunColumnsX(str: String) {
        if ("" != str) {
            columnsResponse = ColumnClassifyResponse.objectFromData(str)
            if (columnsResponse == null) return
            // Running row totals per shown parent (its header plus its accepted children); the
            // span lookup uses them to find where each later header starts.
            val loopNumber: ArrayList<Int> = ArrayList()
            // Only a parent that reports sub-columns and has a non-empty list gets flattened;
            // otherwise the old rows stay and only the default pick and status text below run.
            if (columnsResponse.column != null && columnsResponse.column.hasSubColumn > 0 && columnsResponse.columns.size > 0) {
                var levelLoop = 0
                dataList.clear()
                dataColList.clear()
                for (j in columnsResponse.columns) {
                    // Hidden parents (isHide other than 0) add neither a row nor a running total.
                    if (j.isHide == 0) {
                        val mapTab = HashMap<String, String>()
                        mapTab["type"] = "0"
                        mapTab["columnName"] = j.columnName
                        mapTab["columnID"] = j.columnID.toString()
                        mapTab["state"] = "0"
                        mapTab["img"] = j.imgUrl
                        dataList.add(mapTab)
                        // Counts the header row; each accepted child adds one.
                        var groupCnt = 1
                        //判断一级栏目下二级栏目是否存在
                        if (j.columns != null && j.columns.size > 0) {
                            for (k in j.columns) {
                                // Only visible children with one of the three listed column styles
                                // become rows; others are neither added nor counted.
                                if (k.isHide == 0 && (k.columnStyle == "新闻" || k.columnStyle == "新闻icon" || k.columnStyle=="生活")) {
                                    groupCnt++
                                    val mapInner = HashMap<String, String>()
                                    mapInner["type"] = "1"
                                    // indexOf != -1 is a substring test of the column name inside
                                    // the located city text; an empty column name always matches
                                    // because indexOf of an empty string is 0.
                                    if (locationName.indexOf(k.columnName) != -1) {
                                        locationState = true
                                        Logger.debug("===========selectID=="+selectID , "==============j.columnID===" +k.columnID )
                                        // A match with the passed selectID preselects the row and
                                        // makes it selectColumn; startSelected then prevents the
                                        // default pick below.
                                        if (selectID == k.columnID) {
                                            locSelectState = true
                                            mapInner["state"] = "1"
                                            startSelected=true
                                            firstSelected=true
                                            selectColumn = k
                                        } else {
                                            locSelectState = false
                                            mapInner["state"] = "0"
                                        }
                                    } else {
                                        if (selectID == k.columnID) {
                                            mapInner["state"] = "1"
                                            locSelectState = false
                                            startSelected=true
                                            firstSelected=true
                                            selectColumn = k
                                        } else {
                                            mapInner["state"] = "0"
                                        }
                                    }
                                    mapInner["columnName"] = k.columnName
                                    mapInner["columnID"] = k.columnID.toString()
                                    mapInner["img"] = k.imgUrl
                                    dataList.add(mapInner)

                                    dataColList.add(k)
                                }
                            }
                            // startSelected is cumulative across parents, so every header
                            // processed after a match stays "0"; a parent without a child list
                            // keeps the "0" set above.
                            if (startSelected){  //已有选中的栏目时，分组标题不选中
                                mapTab["state"] = "0"
                            }else{
                                mapTab["state"] = "1"
                            }
                        }
                        // Example: a parent with two accepted children adds 3, so parents of 3 and
                        // 4 rows give loopNumber [3, 7].
                        levelLoop += groupCnt
                        loopNumber.add(levelLoop)
                    }
                }
            }
            //没有选中的栏目时，默认选中第一个二级栏目
            if (!startSelected){
                // Only the first type-1 row is marked, since firstSelected is set right after it;
                // clearing locationState there makes the status text below show the unselected
                // message.
                for (k in dataList){
                    if (!firstSelected && k["type"]=="1") {
                        k["state"]="1"
                        for (j in dataColList){
                            if (k["columnID"]==j.columnID.toString()){
                                selectColumn=j  //当前选中的栏目
                                locationState=false
                            }
                        }
                        firstSelected=true
                    }
                }
            }

            //自定义列表显示当前所在位置
            if (locationState && locSelectState){
                location_top_tv3.setText(resources.getString(R.string.map_city_selected))
            }else if(locationState && !locSelectState){
                location_top_tv3.setText("")
            }else{
                location_top_tv3.setText(resources.getString(R.string.map_city_unselect))
            }

            if(dataList.size>0){
                //自定义列表，分组标题占满一行
                val manager = GridLayoutManager(this, 4)
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        if(loopNumber.size>0) {
                            for (i in 0..(loopNumber.size - 1)) {
                                // Trace with loopNumber [3, 7]: position 3 (the second header)
                                // returns 4, while positions 1, 2, 4, 5 and 6 return 1. Position 0
                                // fails the test, so when totals exist it returns 1.
                                if (position != 0 && position == loopNumber[i]) {
                                    gridsize = 4
                                    break
                                } else {
                                    gridsize = 1
                                }
                            }
                        }else{
                            if(position == 0){
                                gridsize = 4
                            }else{
                                gridsize = 1
                            }
                        }
                        return gridsize
                    }
                }
                location_bottom_rv.layoutManager = manager
            }

        }
    }

    /**
     * Picks the accent colour from the theme's grey mode and, where the device supports a coloured
     * status bar, applies it to the status bar and the progress indicator.
     */
    override fun initViews() {
        setSwipeBackEnable(false)
        val themeGray = themeData.themeGray

        // themeGray 1 gives the grey resource and 0 parses the theme's colour string, where
        // Color.parseColor throws on text it cannot parse. Any other value gives the app theme
        // colour.
        dialogColor = if (themeGray == 1){
            resources.getColor(R.color.one_key_grey)
        }else if (themeGray == 0){
            Color.parseColor(themeData.themeColor)
        }else{
            resources.getColor(R.color.theme_color)
        }
        if (DeviceUtils.supportsStatusBarColor()) {
            val window = window
            // The translucent flag is added and then cleared, so the net state is not translucent;
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets statusBarColor take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            location_top_pb.setIndeterminateTintList(ColorStateList.valueOf(dialogColor))
            location_top_pb.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN)
            window.statusBarColor = dialogColor
        }
    }

    /**
     * Fills the header with a known city or starts locating, then loads the rows from cache or
     * network, and finally attaches the adapter and click handlers.
     */
    override fun initData() {
        // Uses dialogColor from initViews; if it is still 0 the text is drawn fully transparent.
        location_top_tv3.setTextColor(dialogColor)
        // A city already held by CityUtils is shown at once, with no permission check or location
        // request.
        if (!StringUtils.isEmpty(CityUtils.getCity())) {
            locationName = CityUtils.getCity()
            location_top_tv1.setText(locationName)
            location_top_tv2.visibility=View.VISIBLE
            location_top_tv3.visibility=View.VISIBLE
            isLocStartState = true
        } else {
            // With neither fine nor coarse permission, the progress and search text show before
            // initLocation asks for permission. With either granted, the city is re-read and
            // locating starts only if it is still empty, without showing the progress.
            if (DeviceUtils.needsRuntimePermission()) {  //系统需要动态获取权限，先验证；进一步判断是否通过
                val checkFinePermission = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                val checkCoarsePermission = checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                if (checkFinePermission != PackageManager.PERMISSION_GRANTED &&
                    checkCoarsePermission != PackageManager.PERMISSION_GRANTED
                ) {
                    location_top_pb.visibility=View.VISIBLE
                    location_top_tv1.setText(resources.getString(R.string.map_search_location))
                    location_top_tv2.visibility=View.GONE
                    location_top_tv3.visibility=View.GONE
                    isLocStartState = false
                    initLocation()
                } else {
                    if (!StringUtils.isEmpty(CityUtils.getCity())) {
                        locationName = CityUtils.getCity()
                        location_top_tv1.setText(locationName)
                        location_top_tv2.visibility=View.VISIBLE
                        location_top_tv3.visibility=View.VISIBLE
                        isLocStartState = true
                    }else{
                        initLocation()
                    }

                }
            } else {
                // This branch checks only fine location through ContextCompat; its two cases
                // mirror the runtime-permission branch above.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                    location_top_pb.visibility=View.VISIBLE
                    location_top_tv1.setText(resources.getString(R.string.map_search_location))
                    location_top_tv2.visibility=View.GONE
                    location_top_tv3.visibility=View.GONE
                    isLocStartState = false
                    initLocation()

                } else {
                    if (!StringUtils.isEmpty(CityUtils.getCity())) {
                        locationName = CityUtils.getCity()
                        location_top_tv1.setText(locationName)
                        location_top_tv2.visibility=View.VISIBLE
                        location_top_tv3.visibility=View.VISIBLE
                        isLocStartState = true
                    }else{
                        initLocation()
                    }
                }

            }

        }

        // A bottom-tab entry reads cache key localTabBean and a top-tab entry reads localBean. A
        // cached response with no columns, a missing entry or any other clickFrom falls back to
        // LocationPresenter.loadSunColumns(cid).
        if (clickFrom == "bottom_tab") {
            if (mCache.getAsObject("localTabBean") != null) {
                // The cast throws if the cached object is not a ColumnClassifyResponse.
                columnsResponse = mCache.getAsObject("localTabBean") as ColumnClassifyResponse
                if (columnsResponse.columns.size <= 0){
                    locPreImlK = LocationPresenter(this)
                    locPreImlK?.loadSunColumns(cid)
                }else{
                    // Runs before the adapter below exists; it only fills dataList and sets the
                    // layout manager.
                    initColumnData()
                }
            } else {
                locPreImlK = LocationPresenter(this)
                locPreImlK?.loadSunColumns(cid)
            }
        } else if (clickFrom == "top_tab") {
            if (mCache.getAsObject("localBean") != null) {
                columnsResponse = mCache.getAsObject("localBean") as ColumnClassifyResponse

                if (columnsResponse.columns.size <= 0){
                    locPreImlK = LocationPresenter(this)
                    locPreImlK?.loadSunColumns(cid)
                }else{
                    initColumnData()
                }
            } else {
                locPreImlK = LocationPresenter(this)
                locPreImlK?.loadSunColumns(cid)
            }
        } else {
            locPreImlK = LocationPresenter(this)
            locPreImlK?.loadSunColumns(cid)
        }

        // Created after any cached rows are built, so dataList is already filled when it is passed
        // in.
        adapter = LocationAdapter(dataList, this)
        location_bottom_rv.adapter=adapter
        // All four header views share onClick, which either retries locating or selects the city's
        // column.
        location_top_img.setOnClickListener(this)
        location_top_tv1.setOnClickListener(this)
        location_top_tv2.setOnClickListener(this)
        location_top_rly.setOnClickListener(this)

        adapter?.setListener(this)
    }

    /**
     * Builds the rows from the cached columnsResponse with the same steps as getSunColumnsX, but
     * also stores each column's style in its row, which onClick later puts into its event.
     */
    fun initColumnData() {
        // Running row totals per shown parent, with the same meaning as loopNumber in
        // getSunColumnsX.
        val levelCount = ArrayList<Int>()

        if (columnsResponse.column != null && columnsResponse.column.hasSubColumn > 0 && columnsResponse.columns.size > 0) {
            var levelNumber = 0
            dataList.clear()
            dataColList.clear()
            for (k in columnsResponse.columns) {
                if (k.isHide == 0) {
                    val mapTab = HashMap<String, String>()
                    mapTab["type"] = "0"
                    mapTab["columnName"] = k.columnName
                    mapTab["columnID"] = k.columnID.toString()
                    mapTab["state"] = "0"
                    // Style is stored on header and child rows alike; onClick reads it from the
                    // matched row.
                    mapTab["style"] = k.columnStyle
                    mapTab["img"] = k.imgUrl
                    dataList.add(mapTab)
                    var groupCount = 1
                    //判断一级栏目下二级栏目是否存在
                    if (k.columns != null && k.columns.size > 0) {
                        for (j in k.columns) {
                            if (j.isHide == 0 && (j.columnStyle == "新闻" || j.columnStyle == "新闻icon" || j.columnStyle=="生活")) {
                                groupCount++
                                val mapInner = HashMap<String, String>()
                                mapInner["type"] = "1"
                                // Same substring test as in getSunColumnsX: the row counts as the
                                // city's column when its name occurs in locationName.
                                if (locationName.indexOf(j.columnName) != -1) {
                                    locationState = true
                                    if (selectID == j.columnID) {
                                        locSelectState = true
                                        startSelected=true
                                        firstSelected=true
                                        mapInner["state"] = "1"
                                        selectColumn = j
                                    } else {
                                        mapInner["state"] = "0"
                                        locSelectState = false
                                    }
                                } else {
                                    if (selectID == j.columnID) {
                                        startSelected=true
                                        firstSelected=true
                                        locSelectState = false
                                        mapInner["state"] = "1"
                                        selectColumn = j
                                    } else {
                                        mapInner["state"] = "0"
                                    }
                                }
                                mapInner["columnName"] = j.columnName
                                mapInner["columnID"] = j.columnID.toString()
                                mapInner["style"] = j.columnStyle
                                mapInner["img"] = j.imgUrl
                                dataList.add(mapInner)

                                dataColList.add(j)
                            }
                        }
                        if (startSelected){  //已有选中的栏目时，分组标题不选中
                            mapTab["state"] = "0"
                        }else{
                            mapTab["state"] = "1"
                        }
                    }
                    levelNumber += groupCount
                    levelCount.add(levelNumber)
                }
            }
        }
        //没有选中的栏目时，默认选中第一个二级栏目
        if (!startSelected){
            for (k in dataList){
                if (!firstSelected && k["type"]=="1") {
                    k["state"]="1"
                    for (j in dataColList){
                        if (k["columnID"]==j.columnID.toString()){
                            selectColumn=j  //当前选中的栏目
                            locationState=false
                        }
                    }
                    firstSelected=true
                }
            }
        }

        //自定义列表显示当前所在位置
        if (locationState && locSelectState){
            location_top_tv3.setText(resources.getString(R.string.map_city_selected))
        }else if(locationState && !locSelectState){
            location_top_tv3.setText("")
        }else{
            location_top_tv3.setText(resources.getString(R.string.map_city_unselect))
        }

        if(dataList.size>0){
            //自定义列表，分组标题占满一行
            val manager = GridLayoutManager(this, 4)
            // Same span rule as in getSunColumnsX, reading levelCount: headers after the first
            // span all four cells.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if(levelCount.size>0){
                        for (i in 0..(levelCount.size-1)){
                            if(position != 0 && position==levelCount[i] ){
                                gridsize = 4
                                break
                            }else{
                                gridsize = 1
                            }
                        }
                    }else{
                        if(position == 0){
                            gridsize = 4
                        }else{
                            gridsize = 1
                        }
                    }
                    return gridsize
                }
            }
            location_bottom_rv.layoutManager = manager
        }
    }

    /**
     * Tries to obtain a city and update the header. The result is read from CityUtils right after
     * startLocation and once more after 5000 ms, with no further retries.
     */
    fun initLocation(){
        // Without privacy consent, no permission is requested and the header shows the no-location
        // text straight away.
        if (!readApp.isAgreePrivacy){
            val locationNo = resources.getString(R.string.map_no_location)
            location_top_tv1.setText(locationNo)
            location_top_tv2.visibility=View.VISIBLE
            location_top_tv3.visibility=View.VISIBLE
            location_top_pb.visibility=View.GONE
        }else{
            // The open_location_permission flag gates any location request; when it is false the
            // header falls back to the no-location text after 5000 ms.
            if (resources.getBoolean(R.bool.open_location_permission)) {
                checkPermissions(object : PermissionActivity.PermissionCallback {
                    // On denial the settings prompt opens, and after 5000 ms the header shows
                    // no-location and hides the status texts and progress.
                    override fun onDenied() {
                        onPermissionsGoSetting(getString(R.string.location))
                        Handler().postDelayed({
                            location_top_tv1.setText(resources.getString(R.string.map_no_location))
                            location_top_tv2.visibility=View.GONE
                            location_top_tv3.visibility=View.GONE
                            location_top_pb.visibility=View.GONE
                        }, 5000)  //Android隐藏加载框
                    }

                    override fun onGranted() {
                        // The city is read right after startLocation; if it is still empty, the
                        // progress stays visible beside the no-location text until the delayed
                        // re-read.
                        CityUtils(ReaderApplication.applicationContext).startLocation()
                        locationName=CityUtils.getCity()
                        if (StringUtils.isEmpty(CityUtils.getCity())) {
                            location_top_tv1.setText(resources.getString(R.string.map_no_location))
                            location_top_tv2.visibility=View.GONE
                            location_top_tv3.visibility=View.GONE
                            location_top_pb.visibility=View.VISIBLE
                            // This delayed read updates only the label; locationName keeps the
                            // value read before the delay, so later column matching uses that
                            // value.
                            Handler().postDelayed({
                                val cityName: String
                                if (!StringUtils.isEmpty(CityUtils.getCity())) {
                                    cityName = CityUtils.getCity()
                                } else {
                                    cityName = resources.getString(R.string.map_no_location)
                                }
                                location_top_tv1.setText(cityName)
                                location_top_tv2.visibility=View.VISIBLE
                                location_top_tv3.visibility=View.VISIBLE
                                location_top_pb.visibility=View.GONE
                            }, 5000)
                        } else {
                            location_top_tv1.setText(locationName)
                            location_top_tv2.visibility=View.VISIBLE
                            location_top_tv3.visibility=View.VISIBLE
                            location_top_pb.visibility=View.GONE
                        }
                    }

                }, resources.getString(R.string.location), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                Handler().postDelayed({
                    location_top_tv1.setText(resources.getString(R.string.map_no_location))
                    location_top_tv2.visibility=View.GONE
                    location_top_tv3.visibility=View.GONE
                    location_top_pb.visibility=View.GONE
                }, 5000)  //Android隐藏加载框
            }
        }
    }
    /**
     * Handles a grid tap: highlights the tapped sub-column, recomputes the location flags, stores
     * the id in mCache for the entry tab, posts the selection over EventBus and closes the screen.
     */
    override fun OnLocationItemClick(view: View?, position: Int, cid: String?, columnName: String?) {
        // Only type-1 rows are updated; header rows keep whatever state they had.
        for (k in dataList) {
            if (k["type"] == "1") {
                // locSelectState ends with the result of the last city-matching row. Example: with
                // city-matching rows A then B, a tap on A sets it true, then B resets it to false.
                if (locationName.indexOf(k["columnName"]!!) != -1) {
                    locationState = true
                    if(cid == k["columnID"]){
                        locSelectState = true
                        startSelected=true
                        firstSelected=true
                    }else{
                        locSelectState = false
                    }
                }else{
                    if(cid == k["columnID"]){
                        startSelected=true
                        firstSelected=true
                        locSelectState = false
                    }
                }
                // A tap on a row already in state "1" leaves selectColumn unchanged, so the event
                // carries the bean chosen when the rows were built.
                if (k["columnID"] == cid) {
                    if (k["state"] == "0") {
                        k["state"]="1"
                        for (u in dataColList){
                            if (k["columnID"]==u.columnID.toString()){
                                selectColumn=u  //当前选中的栏目
                            }
                        }
                    }
                }else{
                    k["state"]="0"
                }
            }
        }
        // The tapped id is kept per entry tab, under selectBottomID or selectTabID.
        if (clickFrom == "bottom_tab") {
            mCache.put("selectBottomID", cid)
        }else if(clickFrom == "top_tab"){
            mCache.put("selectTabID", cid)
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        //自定义列表显示当前所在位置
        if (locationState && locSelectState){
            location_top_tv3.setText(resources.getString(R.string.map_city_selected))
        }else if(locationState && !locSelectState){
            location_top_tv3.setText("")
        }else{
            location_top_tv3.setText(resources.getString(R.string.map_city_unselect))
        }
        // columnName and cid come from the adapter's callback; the style and image come from
        // selectColumn.
        EventBus.getDefault().post(EventMessages.FiveStringEvent(columnName, cid, clickFrom,selectColumn.columnStyle,selectColumn.imgUrl))
        if (clickFrom == "bottom_tab") {
            EventBus.getDefault().post(EventMessages.IntStringOrderEvent(this@LocationActivityK.cid.toInt(), columnName))
        }
        finish()
    }
    override fun getToolbarTitleText(): String {
        return resources.getString(R.string.map_change_city_title)
    }

    override fun shouldShowToolbar(): Boolean = true

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun showNetError() {

    }

    override fun onNetDisConnect() {

    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {

    }

    fun showException(msg: String?) {

    }

    /**
     * Header taps: while the no-location text shows, they start another location attempt.
     * Otherwise they select the first sub-column whose name occurs in locationName, post it like
     * an item tap and finish.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.location_top_img, R.id.location_top_tv1, R.id.location_top_tv2, R.id.location_top_rly -> {
                // The branch is chosen by comparing the label with the no-location string, so it
                // depends on the exact text set by initLocation or by earlier taps.
                if (location_top_tv1.text ==resources.getString(R.string.map_no_location)){
                    if (resources.getBoolean(R.bool.open_location_permission)) {
                        location_top_pb.visibility=View.VISIBLE
                        location_top_tv1.setText(resources.getString(R.string.map_search_location))
                        location_top_tv2.visibility=View.GONE
                        location_top_tv3.visibility=View.GONE
                        // Starts locating directly. The result is read at once and, if empty, once
                        // more after 5000 ms; as in initLocation, that delayed read updates only
                        // the label.
                        CityUtils(ReaderApplication.applicationContext).startLocation()
                        locationName=CityUtils.getCity()
                        if (StringUtils.isEmpty(CityUtils.getCity())) {
                            location_top_tv1.setText(resources.getString(R.string.map_no_location))
                            location_top_tv2.visibility=View.GONE
                            location_top_tv3.visibility=View.GONE
                            location_top_pb.visibility=View.VISIBLE
                            Handler().postDelayed({
                                val cityName: String
                                if (!StringUtils.isEmpty(CityUtils.getCity())) {
                                    cityName = CityUtils.getCity()
                                } else {
                                    cityName = resources.getString(R.string.map_no_location)
                                }
                                location_top_tv1.setText(cityName)
                                location_top_tv2.visibility=View.VISIBLE
                                location_top_tv3.visibility=View.VISIBLE
                                location_top_pb.visibility=View.GONE
                            }, 5000)
                        } else {
                            location_top_tv1.setText(locationName)
                            location_top_tv2.visibility=View.VISIBLE
                            location_top_tv3.visibility=View.VISIBLE
                            location_top_pb.visibility=View.GONE
                        }
                    } else {
                        Handler().postDelayed({
                            location_top_tv1.setText(resources.getString(R.string.map_no_location))
                            location_top_tv2.visibility=View.GONE
                            location_top_tv3.visibility=View.GONE
                            location_top_pb.visibility=View.GONE
                        }, 5000)  //Android隐藏加载框
                    }

                }else{
                    if(dataList.size>0){
                        // Rows are scanned in display order and the loop stops at the first city
                        // match, so rows after it keep their state.
                        for (k in dataList  ) {
                            if (k["type"].toString()=="1") {
                                // An empty locationName contains no non-empty name, so with no
                                // city nothing is posted here and the screen stays open.
                                if (locationName.indexOf(k["columnName"].toString()) != -1) {
                                    startSelected=true
                                    firstSelected=true
                                    k["state"] = "1"
                                    locationState = true
                                    locSelectState = true
                                    // The style is read from the row; rows built by getSunColumnsX
                                    // have no style key, so null is passed for them.
                                    EventBus.getDefault().post(EventMessages.FiveStringEvent(k["columnName"].toString(), k["columnID"], clickFrom,k["style"],k["img"]))
                                    if (clickFrom == "bottom_tab") {
                                        // cid here is the parent column id from the intent and
                                        // must parse as an Int.
                                        EventBus.getDefault().post(EventMessages.IntStringOrderEvent(cid.toInt() , k["columnName"].toString()))
                                    }
                                    // finish does not stop this method: after the break the code
                                    // below still runs, storing selectID rather than the matched
                                    // row's id.
                                    finish()
                                    break
                                }else{
                                    // A row that does not match the city is highlighted only if
                                    // its id equals the passed selectID; toInt throws on a
                                    // non-numeric id.
                                    if(selectID == k["columnID"]?.toInt()){
                                        k["state"] = "1"
                                        locSelectState = false
                                    }else{
                                        k["state"] = "0"
                                    }
                                }

                            }
                        }
                        if (clickFrom == "bottom_tab") {
                            mCache.put("selectBottomID", selectID.toString())
                        }else if(clickFrom == "top_tab"){
                            mCache.put("selectTabID", selectID.toString())
                        }
                    }
                    // Redraws the grid so the changed row states show, then refreshes the status
                    // text from the flags.
                    if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    }
                    //自定义列表显示当前所在位置
                    if (locationState && locSelectState){
                        location_top_tv3.setText(resources.getString(R.string.map_city_selected))
                    }else if(locationState && !locSelectState){
                        location_top_tv3.setText("")
                    }else{
                        location_top_tv3.setText(resources.getString(R.string.map_city_unselect))
                    }
                }
            }
        }
    }
}
