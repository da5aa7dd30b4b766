/*
 * Shows one subscription column in detail: a collapsing header with logo, name, subscriber count,
 * description and a follow button, above either an article list or a ViewPager of child-column
 * tabs. initData has ServiceViewPagerPresenter fetch the child columns, and its callback chooses
 * the layout and creates SubDetailPresenter, whose result comes back through getSubDetailViewK to
 * fill the header and the list. pageNum, lastFileID, rowNumber, isRefresh and isLoadMore are
 * shared by pull-to-refresh, load-more and the login event. Follows go through SubFollowPresenter
 * and are announced as sticky EventBus events, and the AppBar offset fades between the header and
 * a compact toolbar.
 */
package dskb.cn.dskbandroidphone.subscribe.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bravizo.model.widget.AliyunScreenMode
import com.bravizo.model.widget.AliyunVodPlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.founder.common.util.DeviceUtils
import com.founder.common.util.GrayFilter
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.igexin.sdk.PushManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.wang.avi.AVLoadingIndicatorView

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.base.BaseActivity
import dskb.cn.dskbandroidphone.bean.Column
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean
import dskb.cn.dskbandroidphone.bean.NewColumn
import dskb.cn.dskbandroidphone.crypto.ServiceViewPagerPresenter
import dskb.cn.dskbandroidphone.callback.ServiceViewPagerView
import dskb.cn.dskbandroidphone.common.AppPaths
import dskb.cn.dskbandroidphone.common.EventMessages
import dskb.cn.dskbandroidphone.common.ArticleListBuilder
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard
import dskb.cn.dskbandroidphone.getuigs.EventTracker
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsPagerAdapter
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnRvListFragment
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity
import dskb.cn.dskbandroidphone.share.ServerConfig
import dskb.cn.dskbandroidphone.subscribe.adapter.SubDetailAdapter
import dskb.cn.dskbandroidphone.subscribe.bean.DetailSubscribeBean
import dskb.cn.dskbandroidphone.subscribe.bean.FolSubscribeBean
import dskb.cn.dskbandroidphone.presenter2.SubDetailPresenter
import dskb.cn.dskbandroidphone.presenter2.SubFollowPresenter
import dskb.cn.dskbandroidphone.subscribe.view.SearchSubView
import dskb.cn.dskbandroidphone.subscribe.view.SubDetailView
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment
import dskb.cn.dskbandroidphone.util.DensityUtils
import dskb.cn.dskbandroidphone.util.DrawableUtils
import dskb.cn.dskbandroidphone.util.NetworkUtils
import dskb.cn.dskbandroidphone.util.ScreenUtils
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse
import dskb.cn.dskbandroidphone.widget.FooterView
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog
import dskb.cn.dskbandroidphone.widget.RippleView
import dskb.cn.dskbandroidphone.widget.RoundImageView
import dskb.cn.dskbandroidphone.widget.TypefaceTextView
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewNoPadding
import dskb.cn.dskbandroidphone.widget.XMyRecyclerView
import dskb.cn.dskbandroidphone.widget.tabSlideLayout.TabSlideLayout

import java.io.File
import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The activity is its own listener for AppBar offsets, clicks and ViewPager page changes, and it
 * is also the view for the detail, follow and column presenters. Every callback therefore writes
 * straight into the fields below and into views looked up by id. Several interface methods are
 * left empty where this screen has nothing to do.
 */
class NewSubDetailActivityK : BaseActivity(), AppBarLayout.OnOffsetChangedListener, SubDetailView,
        View.OnClickListener, SearchSubView, ServiceViewPagerView, ViewPager.OnPageChangeListener {

    /**
     * Built only when at least one child column survives filtering in setupColumnTabs, and stays
     * null when the plain list layout is used.
     */
    var pagerAdapter: NewsPagerAdapter? = null
    /**
     * Holds the player while it sits in video_layout2 for full screen. It is handed back to the
     * list adapter on return to small screen and released in onDestroy.
     */
    var fullScreePlayer: AliyunVodPlayerView? = null
    /**
     * Paging cursor sent to loadSubDetail. pageNum counts the non-empty pages received, rowNumber
     * is the size of the last page, and lastFileID is the fileID of that page's last article.
     * Refresh and the login event reset all three to 0, 0 and "0".
     */
    var pageNum: Int = 0
    var rowNumber: Int = 0
    /**
     * isRefresh marks a request started by pull-to-refresh or login, so that the next result
     * replaces dataAllList. isLoadMore stays false until the first non-empty page arrives, and it
     * also acts as the switch that lets onLoadMore request more.
     */
    var isRefresh: Boolean = false
    var isLoadMore: Boolean = false
    /**
     * Subscriber count shown in the header. It is set from the server in initTitleData and moved
     * by one on each successful follow or unfollow.
     */
    var subFolCount: Int = 0
    /**
     * Created in setupColumnTabs, so it stays null until the child-column callback has arrived.
     * onRefresh, onLoadMore and the login handler skip their request while it is null.
     */
    var subDetailImlK: SubDetailPresenter? = null
    var subFollowImlK: SubFollowPresenter? = null
    /**
     * Built once by initTitleData over dataAllList. It also owns the in-list video player, which
     * the screen-mode, scroll, pause and destroy code reach through playerView.
     */
    var adapter: SubDetailAdapter? = null
    /**
     * Last collapse state recorded by onOffsetChanged. It starts null, so the first offset
     * callback always stores a state.
     */
    var state: NewSubDetailActivityK.CollapsingToolbarLayoutState? = null
    /**
     * Placeholder for the column logo, chosen in initViews from a cached file or a bundled
     * drawable.
     */
    var drawable11: Drawable? = null
    /**
     * isAddNoData and noDataHeader track the empty-list header added by initListData, so that the
     * header can be removed once real articles arrive.
     */
    var isAddNoData: Boolean = false
    private var noDataHeader: View? = null
    /**
     * Set when the follow button is tapped while logged out. subDetailLogin then sends the follow
     * once and clears the flag.
     */
    private var followAfterLogin: Boolean = false
    var column: Column? = null
    var theParentColumnName: String? = null
    /**
     * Accent colour for the loading footer, the tab indicator and the status bar. initViews sets
     * it before applyStatusBarColor reads it.
     */
    internal var dialogColor: Int = 0
    var iconColor: Int = 0
    /**
     * Loads the child columns of cid. It is created and started in initData.
     */
    var serviceViewPagerNewListPresenterIml: ServiceViewPagerPresenter? = null
    /**
     * titles and the two icon lists are filled in step in setupColumnTabs, one entry per tab, so
     * index i in each list belongs to the same tab. All three are handed to NewsPagerAdapter and
     * TabSlideLayout together.
     */
    val titles: ArrayList<String> = ArrayList()
    val iconUnSelectImagesList: ArrayList<String> = ArrayList();
    val iconSelectImagesList: ArrayList<String> = ArrayList();
    var columnName: String = "";
    /**
     * The application object viewed as ThemeData. Its themeGray and themeColor drive the accent
     * colours on this screen.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * Column id from the intent. An absent "cid" extra becomes the text "null", because toString
     * is called on the nullable result.
     */
    var cid: String = ""
    /**
     * Current account uid, or empty when logged out. It is re-read in initData, before each
     * follow, and on login.
     */
    var uid: String = ""
    var lastFileID: String = "0"
    /**
     * Follow state sent with each subscribe request. "0" goes with the subscribed look (showAdd
     * false) and "1" with the follow button. initTitleData sets it from isIsSubscribed, and the
     * follow callback flips it.
     */
    var type: String = "0"
    /**
     * Logo image url. It comes first from the intent and is then replaced by the server's imgUrl
     * in getSubDetailViewK. initViews loads it only when it is longer than four characters.
     */
    var logoUrl: String = ""
    /**
     * False while a follow request is in flight, so follow taps are ignored until onSuccess with a
     * non-empty result, or onFail, sets it back to true.
     */
    var clickState: Boolean = true
    /**
     * Whether the follow button and the add icon show. onOffsetChanged re-applies the button style
     * from this value.
     */
    var showAdd: Boolean = true
    var columnFullName: String = ""
    /**
     * Value of the "click_from" extra. The value "service_h5" makes initTitleData reload the logo
     * from the server data.
     */
    var clickFrom: String = ""
    /**
     * Column info that initTitleData fills from the server title data and passes to
     * SubDetailAdapter.
     */
    var colBean: Column = Column()

    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    var subDetailBean: DetailSubscribeBean = DetailSubscribeBean()
    /*栏目图标、名称、订阅数、简介等*/
    var subDetailTitleBean: DetailSubscribeBean.SubcolumnBean = DetailSubscribeBean.SubcolumnBean()
    /**
     * dataList holds the page just parsed. dataAllList accumulates every page and is the list
     * SubDetailAdapter shows, so it is cleared only on refresh and never reassigned.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    var dataAllList: ArrayList<HashMap<String, String>> = ArrayList()

    /**
     * Input to ArticleListBuilder.buildArticleList, filled from the subArticallist text with
     * version "0" and hasMore true.
     */
    var map: HashMap<String, Any> = HashMap()

    override fun getLayoutResId(): kotlin.Int {
        return R.layout.fragment_sub_detail_new
    }

    override fun shouldHideNavigationBar(): Boolean {
        return false
    }

    /**
     * 获取栏目名称
     */
    override fun getToolbarTitleText(): kotlin.String? {
        // The title comes from the "columnName" extra read in handleIntentExtras.
        return theParentColumnName
    }


    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate, so the screen starts upright.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
    }

    /**
     * 透明状态栏，布局延伸到状态栏下
     */
    override fun setContentView(layoutResID: Int) {
        // Applies only where DeviceUtils.supportsStatusBarColor is true. Elsewhere the default
        // window flags are kept before the layout is inflated.
        if (DeviceUtils.supportsStatusBarColor()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        super.setContentView(layoutResID)
    }

    /**
     * 初始化栏目标签和ViewPager
     */
    private fun setupColumnTabs(columnList: java.util.ArrayList<NewColumn>?) {
        // Keeps only entries whose columnStyle is one of the five listed styles and whose isHide
        // is 0. Null styles are skipped, and a null list throws at the !!. The input order is kept
        // and becomes the tab order.
        val colList = java.util.ArrayList<NewColumn>()
        if (columnList!!.size > 0) {
            val iterator = columnList.iterator()
            while (iterator.hasNext()) {
                val column = iterator.next()
                if (column.columnStyle == null) continue
                when (column.columnStyle) {
                    "新闻", "直播", "生活", "推荐", "话题详情" -> if (column!!.isHide == 0) {
                        colList.add(column)
                    }
                    else -> {
                    }
                }
            }
        }
        val fragmentList = ArrayList<Fragment>()
        Logger.d("zzz", "集合的长度：" + colList.size)
        // The layout depends on how many columns survive. None shows only the subscription article
        // list. One shows the pager without the tab strip. Two or more show the pager with the tab
        // strip inside its collapsing layout.
        when {
            colList.size == 0 -> {
                // In the plain list layout the recycler is the only content, and the article
                // request below fills it.
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setVisibility(View.VISIBLE)
                findViewById<ViewPager>(R.id.vp_service_news_new).setVisibility(View.GONE)
                findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab_new).setVisibility(View.GONE)
            }
            colList.size == 1 -> {
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setVisibility(View.GONE)
                findViewById<ViewPager>(R.id.vp_service_news_new).setVisibility(View.VISIBLE)
                findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab_new).setVisibility(View.GONE)

                // Every entry of colList already has isHide 0, so the isHide checks in these
                // branches always pass. Each entry adds exactly one title, two icon urls and one
                // fragment.
                var i = 0
                val max = colList.size - 1
                while (i <= max) {
                    val newcolumn = colList[i]
                    if ("新闻".equals(newcolumn.columnStyle, ignoreCase = true) && newcolumn.isHide == 0) {

                        iconUnSelectImagesList.add(newcolumn.imgUrlUncheck)
                        iconSelectImagesList.add(newcolumn.imgUrl)
                        titles.add(newcolumn.columnName)
                        val newsColumnFragment = NewsColumnRvListFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newcolumn))
                        newsColumnFragment.arguments = bundle
                        bundle.putInt("TopCount", 0)//不使用置顶
                        fragmentList.add(newsColumnFragment)

                    } else if ("直播".equals(newcolumn.columnStyle, ignoreCase = true)
                            || "推荐".equals(newcolumn.columnStyle, ignoreCase = true)
                            || "生活".equals(newcolumn.columnStyle, ignoreCase = true) && newcolumn.isHide == 0) {

                        iconUnSelectImagesList.add(newcolumn.imgUrlUncheck)
                        iconSelectImagesList.add(newcolumn.imgUrl)
                        titles.add(newcolumn.columnName)
                        val newsColumnFragment = NewsColumnRvListFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newcolumn))
                        bundle.putInt("TopCount", 0)//不使用置顶

                        newsColumnFragment.arguments = bundle
                        fragmentList.add(newsColumnFragment)

                    } else if ("话题详情".equals(newcolumn.columnStyle, ignoreCase = true) && newcolumn.isHide == 0) {

                        iconUnSelectImagesList.add(newcolumn.imgUrlUncheck)
                        iconSelectImagesList.add(newcolumn.imgUrl)
                        titles.add(newcolumn.columnName)

                        // Topic-detail tabs get a TopicPlusColumnDetailRvFragment. Its bundle
                        // carries only the column, without TopCount.
                        val topicNewsColumnFragment = TopicPlusColumnDetailRvFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newcolumn))
                        topicNewsColumnFragment.arguments = bundle

                        fragmentList.add(topicNewsColumnFragment)
                    }
                    ++i
                }
            }
            else -> {
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setVisibility(View.GONE)
                findViewById<ViewPager>(R.id.vp_service_news_new).setVisibility(View.VISIBLE)
                findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab_new).setVisibility(View.VISIBLE)
                // Builds fragments per style exactly as in the single-column case. Only the tab
                // strip visibility differs.
                var i = 0
                val max = colList.size - 1
                while (i <= max) {
                    val newcolumn = colList[i]
                    if ("新闻".equals(newcolumn.columnStyle, ignoreCase = true) && newcolumn.isHide == 0) {

                        iconUnSelectImagesList.add(newcolumn.imgUrlUncheck)
                        iconSelectImagesList.add(newcolumn.imgUrl)
                        titles.add(newcolumn.columnName)
                        val newsColumnFragment = NewsColumnRvListFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newcolumn))
                        bundle.putInt("TopCount", 0)//不使用置顶
                        newsColumnFragment.arguments = bundle

                        fragmentList.add(newsColumnFragment)
                    } else if ("直播".equals(newcolumn.columnStyle, ignoreCase = true)
                            || "推荐".equals(newcolumn.columnStyle, ignoreCase = true)
                            || "生活".equals(newcolumn.columnStyle, ignoreCase = true) && newcolumn.isHide == 0) {

                        iconUnSelectImagesList.add(newcolumn.imgUrlUncheck)
                        iconSelectImagesList.add(newcolumn.imgUrl)
                        titles.add(newcolumn.columnName)
                        val newsColumnFragment = NewsColumnRvListFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newcolumn))
                        bundle.putInt("TopCount", 0)//不使用置顶
                        newsColumnFragment.arguments = bundle

                        fragmentList.add(newsColumnFragment)

                    } else if ("话题详情".equals(newcolumn.columnStyle, ignoreCase = true) && newcolumn.isHide == 0) {

                        iconUnSelectImagesList.add(newcolumn.imgUrlUncheck)
                        iconSelectImagesList.add(newcolumn.imgUrl)
                        titles.add(newcolumn.columnName)
                        val topicNewsColumnFragment = TopicPlusColumnDetailRvFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newcolumn))
                        topicNewsColumnFragment.arguments = bundle

                        fragmentList.add(topicNewsColumnFragment)
                    }
                    ++i
                }
            }
        }
        // The article list request is made here, after the column callback, whatever layout was
        // chosen. Each call creates a new presenter and starts from the current paging cursor.
        subDetailImlK = SubDetailPresenter(this)
        subDetailImlK!!.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
        if (colList.size > 0) {
            pagerAdapter = NewsPagerAdapter(supportFragmentManager, fragmentList, titles, iconUnSelectImagesList, iconSelectImagesList)
            findViewById<ViewPager>(R.id.vp_service_news_new).setAdapter(pagerAdapter)
            findViewById<ViewPager>(R.id.vp_service_news_new).addOnPageChangeListener(this)
            // An offscreen limit of 2 keeps up to two pages on each side of the current one alive,
            // so switching between nearby tabs does not rebuild their fragments.
            findViewById<ViewPager>(R.id.vp_service_news_new).setOffscreenPageLimit(2)

            // Resource flag handed to TabSlideLayout. In the gray theme a value of "0" is replaced
            // by "2", and other values pass unchanged.
            var isGrayType = resources.getString(R.string.isSubColumnIconColor)
            if (themeData.themeGray == 1 && isGrayType == "0") {
                isGrayType = "2"
            }

            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorStyle(0)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorWidth(20f)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorHeight(2.0f)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorColor(dialogColor)

            // Measures each title at the toolbar tab text size and spreads the leftover screen
            // width over both sides of every tab. For example, a 1080 px screen with titles
            // totalling 600 px and 4 tabs gives (1080 - 600) / 8 = 60 px per side. The result is
            // only logged.
            var tabForAllLenth = 0f
            var i = 0
            val max = titles.size - 1
            while (i <= max) {
                val title = titles[i]
                val textPaint = Paint()
                val textSize = resources.getDimension(R.dimen.toolbar_home_news_colomn_text_size)
                textPaint.setTextSize(textSize)
                tabForAllLenth += textPaint.measureText(title)
                ++i
            }

            val barWidth: Int = resources.getDisplayMetrics().widthPixels
            val barEmptyArea = barWidth - tabForAllLenth
            val everyTabLeftArea = barEmptyArea / (2 * titles.size)
            Logger.d("zzz", "每个tab平均值：" + DensityUtils.px2dp(activity, everyTabLeftArea) + "字符串的总宽度:" + tabForAllLenth)

            // Binds the strip to the pager starting at tab 0, with the parallel icon lists and the
            // gray flag.
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setViewPager(findViewById<ViewPager>(R.id.vp_service_news_new), 0, iconUnSelectImagesList, iconSelectImagesList, isGrayType.toString())
        }
    }

    /**
     * 更新视频的大小屏的图标
     */
    private fun updateVideoScreenMode(isFullScreen: Boolean) {
        // The flag is true for portrait (see onConfigurationChanged). That branch moves the player
        // out of video_layout2 back into the list and restores the system UI. False moves the
        // list's player into video_layout2 and makes the window full screen. Nothing happens while
        // no adapter or player exists.
        if (adapter != null) {
            if (adapter!!.playerView != null) {
                if (isFullScreen) {
                    // video_layout2 holds a child only after a full-screen switch, so the player
                    // is handed back to the adapter only in that case.
                    if (findViewById<RelativeLayout>(R.id.video_layout2).getChildCount() > 0) {
                        findViewById<RelativeLayout>(R.id.video_layout2).removeAllViews()
                        adapter!!.setPlayerView(fullScreePlayer)
                    }

                    val layout = findViewById<RelativeLayout>(R.id.video_layout2)
                    if (layout != null) {
                        layout.setVisibility(View.GONE)
                    }
                    // After the handback, the small-screen branch restores the system UI, clears
                    // FLAG_FULLSCREEN and asks for dark status-bar text.
                    adapter!!.playerView.setScreenMode(AliyunScreenMode.Small)
                    adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
                    ScreenUtils.showSystemUI(window.decorView)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    ScreenUtils.setStatusBarDarkText(this)
                } else {
                    // The player is detached by clearing its parent. That parent must be a
                    // RelativeLayout here, or the cast throws. The player is then kept in
                    // fullScreePlayer so the small-screen branch can return it.
                    val playerView = adapter!!.playerView
                    val parent = playerView.getParent()
                    (parent as RelativeLayout).removeAllViews()
                    fullScreePlayer = playerView
                    findViewById<RelativeLayout>(R.id.video_layout2).removeAllViews()
                    findViewById<RelativeLayout>(R.id.video_layout2).addView(playerView)
                    val layout = findViewById<RelativeLayout>(R.id.video_layout2)
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE)
                    }
                    adapter!!.playerView.setScreenMode(AliyunScreenMode.Full)
                    adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
                // The screen mode is set again after refreshScreenMode. Gestures are on only in full
                // screen.
                adapter!!.playerView.refreshScreenMode()
                adapter!!.playerView.setOpenGesture(!isFullScreen)
                if (isFullScreen) {
                    adapter!!.playerView.setScreenMode(AliyunScreenMode.Small)
                    adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
                } else {
                    adapter!!.playerView.setScreenMode(AliyunScreenMode.Full)
                    adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
                }
            }
        }
    }

    /**
     * 切换资讯列表中视频的大小屏
     */
    fun hideTopView(toSmallScreen: Boolean, fragment: NewsColumnRvListFragment, player: AliyunVodPlayerView) {
        // Does the same move as updateVideoScreenMode, but for a player owned by a news fragment's
        // adapter. True returns it to the fragment's list through restorePlayerView, and false
        // lifts it into video_layout2.
        if (toSmallScreen) {
            if (findViewById<RelativeLayout>(R.id.video_layout2).getChildCount() > 0) {
                findViewById<RelativeLayout>(R.id.video_layout2).removeAllViews()
                fragment.adapter!!.restorePlayerView(fullScreePlayer)
            }
            val layout = findViewById<RelativeLayout>(R.id.video_layout2)
            if (layout != null) {
                layout.setVisibility(View.GONE)
            }
            fragment.adapter!!.playerView.setScreenMode(AliyunScreenMode.Small)
            fragment.adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            ScreenUtils.showSystemUI(window.decorView)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            // Here the parent is cast only to ViewGroup, so any kind of container works.
            val playerView = fragment.adapter!!.playerView
            (playerView.getParent() as ViewGroup).removeAllViews()
            fullScreePlayer = playerView
            findViewById<RelativeLayout>(R.id.video_layout2).removeAllViews()
            findViewById<RelativeLayout>(R.id.video_layout2).addView(playerView)
            val layout = findViewById<RelativeLayout>(R.id.video_layout2)
            if (layout != null) {
                layout.setVisibility(View.VISIBLE)
            }
            fragment.adapter!!.playerView.setScreenMode(AliyunScreenMode.Full)
            fragment.adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Screen mode is reapplied after refreshScreenMode, matching updateVideoScreenMode.
        fragment.adapter!!.playerView.refreshScreenMode()
        fragment.adapter!!.playerView.setOpenGesture(!toSmallScreen)
        if (toSmallScreen) {
            fragment.adapter!!.playerView.setScreenMode(AliyunScreenMode.Small)
            fragment.adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
        } else {
            fragment.adapter!!.playerView.setScreenMode(AliyunScreenMode.Full)
            fragment.adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
        }
    }


    override fun leftMoveEvent() {

    }

    override fun rightMoveEvent() {

    }

    override fun handleIntentExtras(extras: Bundle?) {
        // Absent cid, columnFullName or logourl extras become the text "null". A null Bundle gets
        // past these three lines but throws at the !! on click_from.
        cid = extras?.getString("cid").toString()
        columnFullName = extras?.getString("columnFullName").toString()
        logoUrl = extras?.getString("logourl").toString()
        if (extras!!.containsKey("click_from")) {
            clickFrom = extras.getString("click_from").toString()
        }

        theParentColumnName = extras.getString("columnName")

        // The column extra is converted by ExchangeColumnBean.exchangeNewColumn into the Column
        // held in column.
        if (extras.getSerializable("column") != null) {
            val column = extras.getSerializable("column") as NewColumn
            this.column = ExchangeColumnBean.exchangeNewColumn(column)
        }
    }

    override fun initViews() {

        // Makes sure readApp and its configresponse theme exist before themeColor is read. A
        // configured themeColor overrides the one in themeData.
        if (readApp == null) {
            readApp = ReaderApplication.getInstace()
        }

        if (readApp.configresponse == null) {
            readApp.configresponse = ConfigResponse()
            if (readApp.configresponse.theme == null) {
                readApp.configresponse.theme = ConfigResponse.ThemeBean()
            }
        }

        if (themeData == null) {
            themeData = ReaderApplication.applicationContext as ThemeData
        }

        val themeColor = readApp.configresponse.theme.themeColor
        if (themeColor != null) {
            themeData.themeColor = themeColor
        }
        // This registration pairs with the unregister in onDestroy, and subDetailLogin depends on
        // it.
        EventBus.getDefault().register(this)
        //AppBar滑动监听
        findViewById<AppBarLayout>(R.id.sub_detail_abl_new).addOnOffsetChangedListener(this)
        //返回
        findViewById<ImageView>(R.id.sub_detail_back_lay_new).setOnClickListener(this)
        //右上角分享
        findViewById<ImageView>(R.id.sub_detail_share_lay_new).setOnClickListener(this)
        //标题返回
        findViewById<ImageView>(R.id.sub_detail_title_top_back_lay_new).setOnClickListener(this)
        //标题分享
        findViewById<ImageView>(R.id.sub_detail_title_top_share_lay_new).setOnClickListener(this)
        //订阅图标、订阅文字
        findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setOnClickListener(this)
        findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new).setOnClickListener(this)
        findViewById<Toolbar>(R.id.sub_detail_tb_new).setOnClickListener(this)

        /**
         * 头像占位图加载
         */
        val theme = themeData
        // Uses the cached placeholder file only when the theme has a placeholderImg and the file
        // exists on disk. Otherwise it falls back to the bundled holder_big_11.
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && File(AppPaths.imageDir + "/bitmap_md11" + ".png").exists()) {
            val bitmap11 = DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md11" + ".png")
            drawable11 = BitmapDrawable(bitmap11)
        } else {
            drawable11 = resources.getDrawable(R.drawable.holder_big_11)
        }
        //检测灰度主题
        if (themeData.themeGray == 1) {
            // Ripple and loading colours follow the theme: gray for themeGray 1, the parsed
            // themeColor for 0, and the bundled theme_color ripple for any other value.
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv_new).setRippleColor(resources.getColor(R.color.one_key_grey), 0)

            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setLoadingColor(resources.getColor(R.color.one_key_grey))

        } else if (themeData.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException for text that is not a colour, and
            // the same parse recurs wherever the custom theme applies.
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv_new).setRippleColor(Color.parseColor(themeData.themeColor), 0)
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setLoadingColor(Color.parseColor(themeData.themeColor))
        } else {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv_new).setRippleColor(resources.getColor(R.color.theme_color), 0)
        }
        //加载图片
        if (!StringUtils.isBlank(logoUrl) && logoUrl.length > 4) {
            //非WIFI状态下就显示默认图
            if (!themeData.isWiFi) {
                findViewById<RoundImageView>(R.id.sub_detail_title_iv_new).setImageDrawable(drawable11)
            } else {
                val imageId = R.id.sub_detail_title_iv_new
                // Glide caches the decoded resource on disk and shows drawable11 until the logo
                // arrives. In the gray theme the image view is then filtered gray.
                Glide.with(activity).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawable11).into(findViewById<RoundImageView>(imageId))
                //兼容灰度处理
                if (themeData.themeGray == 1) {
                    GrayFilter.applyGray(findViewById<RoundImageView>(imageId))
                }
            }
        } else {
            findViewById<RoundImageView>(R.id.sub_detail_title_iv_new).setImageDrawable(drawable11)
        }



        Logger.d("initData", cid + columnFullName)

        // Names the logo view with cid for shared-element transitions.
        ViewCompat.setTransitionName(findViewById<RoundImageView>(R.id.sub_detail_title_iv_new), cid)


        // Computed before the status bar code below, which reads dialogColor through
        // applyStatusBarColor. themeGray 1 gives gray, 0 gives the parsed themeColor, and any
        // other value gives the bundled theme_color.
        if (themeData.themeGray == 1) {
            dialogColor = activity.resources.getColor(R.color.one_key_grey)
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor)
        } else {
            dialogColor = activity.resources.getColor(R.color.theme_color)
        }

        val footerView = FooterView(activity)
        footerView.setGrayColor(dialogColor)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setFootView(footerView)

        if (DeviceUtils.supportsStatusBarColor()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            applyStatusBarColor()
            // Toolbar icons take the accent colour when toolbar_icon_bg equals theme_color, and
            // toolbar_icon_bg otherwise. The gray theme forces white.
            if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
                iconColor = dialogColor
            } else {
                iconColor = resources.getColor(R.color.toolbar_icon_bg)
            }
            if (themeData.themeGray == 1) {
                iconColor = resources.getColor(R.color.white)
            }
        }

        // A plain colour background on the tab strip is replaced with white.
        if (findViewById<TabSlideLayout>(R.id.main_slide_layout).background is ColorDrawable) {
            (findViewById<TabSlideLayout>(R.id.main_slide_layout).background as ColorDrawable).color
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    override fun initData() {
        // The compact toolbar starts fully transparent, and onOffsetChanged fades it in as the
        // header collapses.
        findViewById<Toolbar>(R.id.sub_detail_tb_new).setAlpha(0.0f)
        // uid is empty when logged out. The presenters are created before init() asks for child
        // columns, and the callback to that request is what starts the article request.
        if (getAccountInfo() != null) {
            uid = getAccountInfo()!!.uid.toString() + ""
        } else {
            uid = ""
        }
        subFollowImlK = SubFollowPresenter(this)
        serviceViewPagerNewListPresenterIml = ServiceViewPagerPresenter(activity, cid, this)
        serviceViewPagerNewListPresenterIml!!.init()
    }

    /**
     * 过滤外链栏目后初始化栏目
     */
    override fun getServiceViewPagerColumns(parentColumn: NewColumn, columns: ArrayList<NewColumn>) {
        // Drops columns whose columnStyle is "外链" before setupColumnTabs filters by style and
        // isHide.
        val list = ArrayList<NewColumn>()
        for (i in 0 until columns.size) {
            if (!columns[i].columnStyle.equals("外链")) {
                list.add(columns[i])
            }
        }
        setupColumnTabs(list)
    }

    /**
     * 获取订阅详情界面H5内容
     * @param result
     */
    override fun getSubDetailViewK(result: String) {
        // Only a non-empty result whose parsed bean reports success is used. The header is
        // refreshed only when the bean carries subcolumn, but the article list is parsed for every
        // successful result.
        if (result != null && result != "") {
            subDetailBean = DetailSubscribeBean.objectFromData(result)
            if (subDetailBean != null && subDetailBean!!.isSuccess) {
                if (subDetailBean != null && subDetailBean!!.getSubcolumn() != null) {
                    subDetailTitleBean = subDetailBean!!.getSubcolumn()
                    if (subDetailTitleBean != null && subDetailTitleBean!!.getImgUrl() != null) {
                        // A server imgUrl replaces the intent's logoUrl. The adapter receives this
                        // value only if it has not been built yet.
                        logoUrl = subDetailTitleBean!!.getImgUrl()
                    }
                    if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    }
                    // initTitleData builds the SubDetailAdapter over dataAllList on the first call only.
                    initTitleData()
                }
                initListData(result);
            }
        }
    }

    override fun showLoading() {
        // The content frame is hidden while loading, and the spinner is tinted gray or in the
        // theme colour. hideLoading reverses both.
        findViewById<FrameLayout>(R.id.fl_news_nice_tab_contaner_new).setVisibility(View.GONE)
        val loadingView = R.id.avloadingprogressbar;
        findViewById<AVLoadingIndicatorView>(loadingView).setVisibility(View.VISIBLE)
        if (themeData.themeGray == 1) {
            findViewById<AVLoadingIndicatorView>(loadingView).setIndicatorColor(resources.getColor(R.color.one_key_grey))
        } else {
            findViewById<AVLoadingIndicatorView>(loadingView).setIndicatorColor(Color.parseColor(themeData.themeColor))
        }
    }

    override fun hideLoading() {
        findViewById<FrameLayout>(R.id.fl_news_nice_tab_contaner_new).setVisibility(View.VISIBLE)
        findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).setVisibility(View.GONE)
    }

    override fun showNetError() {

    }

    /**
     * 解析订阅栏目文章列表内容
     */
    fun initListData(subDetailList: String) {
        Logger.d("-----------", "String:" + subDetailList)
        // The no-data header is inflated on every call without being attached, and it is added
        // only when this page turns out empty.
        val layoutInflater = LayoutInflater.from(this)
        val headLayout = layoutInflater.inflate(R.layout.view_sub_error, findViewById<ViewGroup>(android.R.id.content),
                false)
        // Only text containing subArticallist is handled. Otherwise the paging flags, headers and
        // refresh state are left as they were.
        if (subDetailList.contains("subArticallist")) {
            val subArticallist: String = JSONObject(subDetailList).getString("subArticallist")
            if (!StringUtils.isBlank(subArticallist)) {
                map["version"] = "0"
                map["hasMore"] = true
                map["articles"] = subArticallist
            }

            dataList.clear()
            // buildArticleList turns the map into one string map per article, and this code reads
            // each one by its fileID key.
            dataList = ArticleListBuilder.buildArticleList(map, 0)
            if (dataList != null && dataList.size > 0) {
                if (isAddNoData) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).removeHeaderView(noDataHeader)
                    isAddNoData = false
                }
                // For example, a first page of 20 articles ending with fileID "905" leaves pageNum
                // 1, lastFileID "905" and rowNumber 20, which the next load-more request sends.
                pageNum += 1
                // Refresh replaces rather than appends: the accumulated list is cleared before
                // this page is added.
                if (isRefresh) {
                    dataAllList.clear()
                }
                if (dataList.size > 0) {
                    dataAllList.addAll(dataList)
                    Logger.i("-----------" + dataAllList.size, "=========" + dataList[dataList.size - 1]["fileID"])
                    lastFileID = dataList[dataList.size - 1]["fileID"].toString()
                    rowNumber = dataList.size
                }
                // The first non-empty page sets isLoadMore true, which is what lets onLoadMore
                // request further pages. Later pages only end the footer's loading state.
                if (isLoadMore) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).loadMoreComplete()
                } else {
                    isLoadMore = true
                    if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    }
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setNoMore(false)
                }

            } else {
                // On an empty page, load-more is marked finished, and the no-data header is added
                // only when the list has no header yet.
                if (isRefresh) {
                    dataAllList.clear()
                }
                if (isLoadMore) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setNoMore(true)
                }
                //如果集合为空没数据的时候显示暂无数据图片
                (headLayout.findViewById<TextView>(R.id.view_sub_error_tv)).text = resources.getString(R.string.sub_detail_no_data2)
                //兼容灰度主题问题
                val img = headLayout.findViewById<ImageView>(R.id.view_sub_error_iv)
                if (themeData.themeGray == 1) {
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(matrix)
                    img.colorFilter = filter
                }
                if (findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).getHeadersCount() == 0) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).addHeaderView(headLayout)
                    noDataHeader = headLayout
                    isAddNoData = true
                }
                // During load-more the header is removed again, so the no-data image stays only
                // when the first page comes back empty. isLoadMore false then blocks further
                // load-more requests until a non-empty page arrives.
                if (isLoadMore) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).removeHeaderView(headLayout)
                }
                isLoadMore = false
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setPullRefreshEnabled(true)
            }

            // refreshComplete is called only for refresh-started requests. isRefresh is then
            // cleared so the next page appends.
            if (isRefresh) {
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).refreshComplete()
            }
            isRefresh = false

        }


    }

    /**
     * 获取标题各个数据
     */
    fun initTitleData() {
        // Fills the header from subDetailTitleBean and, on the first call only, builds the adapter
        // and the list listeners. getSubDetailViewK calls it after every successful detail load
        // that carries subcolumn.
        findViewById<TypefaceTextView>(R.id.sub_detail_title_top_tv_new).setText(subDetailTitleBean!!.getColumnName())
        //兼容灰度主题
        if (themeData.themeGray == 1) {
            // With click_from "service_h5", the logo is reloaded from the server imgUrl. In the
            // gray theme only the gray filter is applied instead.
            if (clickFrom == "service_h5") {
                GrayFilter.applyGray(findViewById<RoundImageView>(R.id.sub_detail_title_iv_new))
            }
        } else {
            if (clickFrom == "service_h5" && activity != null) {
                Glide.with(applicationContext).load(subDetailTitleBean!!.getImgUrl()).placeholder(resources.getDrawable(R.drawable.holder_big_11)).into(findViewById<RoundImageView>(R.id.sub_detail_title_iv_new))
            }
        }

        findViewById<TypefaceTextView>(R.id.sub_detail_title_name_tv_new).setText(subDetailTitleBean!!.getColumnName())
        // Counts of 10000 and more are shown in units of 万, rounded half-up to one decimal. For
        // example, 12345 gives 1.2345, shown as 1.2万 followed by the sub_dy text. Smaller counts
        // are shown as they are.
        subFolCount = subDetailTitleBean!!.getColSubCount().toInt()
        if (subFolCount >= 10000) {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).setText(BigDecimal((subFolCount * 0.0001).toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy))
        } else {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).setText(subFolCount.toString() + resources.getString(R.string.sub_dy))
        }
        //订阅数颜色
        if (themeData.themeGray == 1) {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).setTextColor(resources.getColor(R.color.one_key_grey))
        } else {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).setTextColor(Color.parseColor(themeData.themeColor))
        }
        findViewById<TypefaceTextView>(R.id.sub_detail_title_con_tv_new).setText(subDetailTitleBean!!.getDescription())
        //刚进入订阅详情界面时候改变成已订阅与订阅的样式
        //先获取是否订阅字段isSubscribed
        type = if (subDetailTitleBean!!.isIsSubscribed) "0" else "1"
        // Subscribed shows a grey outlined button with the sub_ydy text and hides the top add
        // icon. Not subscribed shows a filled button in gray or the theme colour with the sub_dy
        // text. onOffsetChanged and the follow callback repeat the same styling.
        if (type == "0") {
            showAdd = false
            findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new).setVisibility(View.GONE)
            findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setTextColor(resources.getColor(R.color.text_color_999))
            findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setText(resources.getString(R.string.sub_ydy))
            findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setBackgroundDrawable(DrawableUtils.createShape(4, Color.TRANSPARENT, Color.parseColor("#FF999999"), 1))
        } else {
            showAdd = true
            findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new).setVisibility(View.VISIBLE)
            findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setTextColor(resources.getColor(R.color.white))
            findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setText(resources.getString(R.string.sub_dy))
            val gradientDrawable = GradientDrawable()
            if (themeData.themeGray == 1) {
                gradientDrawable.setStroke(1, resources.getColor(R.color.one_key_grey))
                gradientDrawable.setColor(resources.getColor(R.color.one_key_grey))
            } else {
                gradientDrawable.setStroke(1, Color.parseColor(themeData.themeColor))
                gradientDrawable.setColor(Color.parseColor(themeData.themeColor))
            }
            gradientDrawable.setCornerRadius(4f)
            findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setBackgroundDrawable(gradientDrawable)
        }


        //列表评论分享所需数据

        colBean!!.columnName = subDetailTitleBean!!.getColumnName()
        // colBean is the object later passed to SubDetailAdapter, and its fields are overwritten
        // from the server data on each call.
        colBean!!.setColumnImgUrl(subDetailTitleBean!!.getImgUrl())
        colBean!!.columnStyle = subDetailTitleBean!!.getColumnStyle()
        //是否显示阅读数、日期
        colBean!!.showColRead = subDetailTitleBean!!.showColRead
        colBean!!.showColPubTime = subDetailTitleBean!!.showColPubTime
        colBean!!.setColumnType(subDetailTitleBean!!.getChannelType())
        colBean!!.setDescription(subDetailTitleBean!!.getDescription())
        colBean!!.setFullNodeName(subDetailTitleBean!!.getFullColumn())
        colBean!!.setLinkUrl(subDetailTitleBean!!.getLinkUrl())
        colBean!!.setColumnId(subDetailTitleBean!!.getColumnID())
        colBean!!.setKeyword(subDetailTitleBean!!.getKeyword())
        colBean!!.setTopCount(subDetailTitleBean!!.getTopCount())


        // The adapter and its listeners are set up once. Later calls only refresh the title.
        if (adapter != null) {
            return
        }
        adapter = SubDetailAdapter(activity, dataAllList, 0, colBean, logoUrl)
        // The recycler gets the column id, progress style 22 for both refresh and load-more, a
        // vertical LinearLayoutManager, and nested scrolling.
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setCurrentColumnID(colBean.columnId.toString())
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setAdapter(adapter)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setRefreshProgressStyle(22)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setLoadingMoreProgressStyle(22)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setLayoutManager(LinearLayoutManager(activity))
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setNestedScrollingEnabled(true)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setLoadingListener(object : XRecyclerView.LoadingListener {
            // 下拉刷新数据
            override fun onRefresh() {
                // Refresh rewinds the paging cursor to the first page and clears isLoadMore, so
                // the result then replaces dataAllList.
                isRefresh = true
                isLoadMore = false
                pageNum = 0
                lastFileID = "0"
                rowNumber = 0
                subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
            }

            // 上拉加载数据
            override fun onLoadMore() {
                // Load-more fires only after a non-empty page has set isLoadMore. The request
                // resumes from the saved pageNum, lastFileID and rowNumber.
                if (isLoadMore) {
                    isRefresh = false
                    isLoadMore = true
                    subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
                }

            }
        })

        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        //RecyclerView的滚动监听使用LinearLayoutManager的findFirstVisibleItemPosition或findLastVisibleItemPosition
        // 可以直接获取RecyclerView最上面或最下面的Item的下标
        val layoutManager = findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new)!!.getLayoutManager() as LinearLayoutManager
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A selectedIndex of 0 or more means a row holds the video player, which is
                // released once that row leaves the view above or below. For example, with
                // selectedIndex 3, a first visible position of 5 gives 5 - 1 = 4 > 3, which
                // releases it. A last fully visible position of 2 < 3 also releases it.
                if (adapter!!.selectedIndex >= 0) {
                    //正在播放的条目滑出屏幕时释放视频
                    if (layoutManager.findFirstVisibleItemPosition() - 1 > adapter!!.selectedIndex) {
                        adapter!!.releasePlayer()
                    }
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= 0 && layoutManager.findLastCompletelyVisibleItemPosition() < adapter!!.selectedIndex) {
                        adapter!!.releasePlayer()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * 设置各种点击
     */
    override fun onClick(v: View?) {

        // Back and share exist in both the expanded header and the compact toolbar, so each pair
        // of ids shares a branch.
        val vId = v?.id
        if (vId == R.id.sub_detail_back_lay_new || vId == R.id.sub_detail_title_top_back_lay_new) {
            // FastClickGuard drops rapid repeat taps, so a double tap does not run the action
            // twice.
            if (!FastClickGuard.isFastClick()) {
                onBackPressed()
            }

        } else if (vId == R.id.sub_detail_share_lay_new || vId == R.id.sub_detail_title_top_share_lay_new) {
            if (!FastClickGuard.isFastClick()) {
                //订阅详情界面分享
                val headerUrlUtils = ServerConfig.getInstance()
                // The share link is the server base url plus /subDetail?subID=, then cid, an
                // underscore and the post_sid string. For example, cid 12 gives subID=12_ followed
                // by that string.
                val str_url = headerUrlUtils.getBaseUrl() + "/subDetail?subID=" + cid + "_" +
                        resources.getString(R.string.post_sid)
                var topImg = ""
                var desc = ""
                if (subDetailTitleBean != null && subDetailTitleBean!!.imgUrl != null && subDetailTitleBean!!.imgUrl != "") {
                    topImg = subDetailTitleBean!!.imgUrl
                }
                if (subDetailTitleBean != null && subDetailTitleBean!!.description != null) {
                    desc = subDetailTitleBean!!.description
                }
                var str_title = ""
                if (subDetailTitleBean != null && subDetailTitleBean!!.columnName != null) {
                    str_title = resources.getString(R.string.sub_rec_left) +
                            subDetailTitleBean!!.columnName + resources.getString(R.string.sub_rec_right)
                }
                // The url always has text, so the dialog opens only when the title bean has a
                // column name, which str_title wraps in the sub_rec_left and sub_rec_right
                // strings.
                if (!StringUtils.isBlank(str_title) && !StringUtils.isBlank(str_url)) {

                    //分享
                    val shareDialog = NewShareAlertDialog(activity, columnFullName, this, str_title,
                            desc, "0", "-1", "" + cid, "" + cid, topImg, null, str_url, null)
                    shareDialog.setTargetType("106")
                    shareDialog.setColumnId("" + cid)
                    shareDialog.setCreatePosterEnabled(false)
                    shareDialog.show()
                }
            }
        } else if (vId == R.id.sub_detail_title_dy_tv_new || vId == R.id.sub_detail_title_top_add_lay_new) {
            // When logged in, only one follow request runs at a time, gated by clickState. When
            // logged out, followAfterLogin is set and this screen's own intent is retargeted to
            // NewLoginActivity, so the login screen receives the same extras.
            if (readApp.isLogins) {
                if (FastClickGuard.isFastClick()) {//双击过滤
                    return
                }
                if (clickState) {
                    subColFollow()
                    clickState = false
                }
            } else {
                followAfterLogin = true
                intent.setClass(this, NewLoginActivity::class.java)
                this.startActivity(intent)
                ToastUtil.show(applicationContext, resources.getString(R.string.please_login))
            }
        } else if (vId == R.id.sub_detail_tb_new) {
            // Tapping the compact toolbar scrolls the list to the top and expands the header with
            // animation.
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).smoothScrollToPosition(0)
            findViewById<AppBarLayout>(R.id.sub_detail_abl_new).setExpanded(true, true)
        }
    }

    /**
     * 返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            // In landscape, back only requests portrait and is consumed. Otherwise it leaves
            // through onBackPressed. Both paths return true, so the base key handling never sees
            // the back key.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return true
            } else {
                onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait maps to true, which updateVideoScreenMode treats as a return to the small
        // in-list player. Any other orientation moves the player to full screen.
        updateVideoScreenMode(if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) true else false)
    }

    /**
     * viewPager滑动翻页
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * viewPager选中
     */
    override fun onPageSelected(position: Int) {
        // Each page change posts EventMessages with code 100 and the new position as text.
        EventBus.getDefault().post(EventMessages(100, position.toString()))
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onNetDisConnect() {

    }

    override fun onNetConnected(type: NetworkUtils.NetType) {

    }


    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

        // Over the lower half of the scroll range, the header fades out while the compact toolbar
        // fades in. For example, a range of 400 gives halfDistance 200, and an offset of -300
        // gives alpha (300 - 200) / 200 = 0.5, so both sit at half opacity. At -400 the toolbar is
        // fully shown.
        val halfDistance = appBarLayout.getTotalScrollRange() / 2
        val dy = Math.abs(verticalOffset)
        if (dy >= halfDistance) {
            val alphaValue = (dy - halfDistance).toFloat() / halfDistance
            findViewById<LinearLayout>(R.id.sub_detail_home_lay_new).setAlpha(1 - alphaValue)
            findViewById<Toolbar>(R.id.sub_detail_tb_new).setVisibility(View.VISIBLE)
            findViewById<Toolbar>(R.id.sub_detail_tb_new).setAlpha(alphaValue)
            //处理订阅状态
            if (!showAdd) {
                // Re-applies the same follow button styling as initTitleData, from showAdd, on
                // every offset in this range.
                findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new).setVisibility(View.GONE)
                findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setTextColor(resources.getColor(R.color.text_color_999))
                findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setText(resources.getString(R.string.sub_ydy))
                findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setBackgroundDrawable(DrawableUtils.createShape(4, Color.TRANSPARENT, Color.parseColor("#FF999999"), 1))
            } else {
                findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new).setVisibility(View.VISIBLE)
                findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setTextColor(resources.getColor(R.color.white))
                findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setText(resources.getString(R.string.sub_dy))
                val gradientDrawable = GradientDrawable()
                if (themeData.themeGray == 1) {
                    gradientDrawable.setStroke(1, resources.getColor(R.color.one_key_grey))
                    gradientDrawable.setColor(resources.getColor(R.color.one_key_grey))
                } else {
                    gradientDrawable.setStroke(1, Color.parseColor(themeData.themeColor))
                    gradientDrawable.setColor(Color.parseColor(themeData.themeColor))
                }
                gradientDrawable.setCornerRadius(4f)
                findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setBackgroundDrawable(gradientDrawable)
            }

        }

        // The state changes only on a transition. Offset 0 is expanded and resets the header and
        // toolbar opacity. From half the range minus 20 dp it counts as collapsed. Anything
        // between is intermediate, and moving there from collapsed restores full header opacity.
        if (verticalOffset == 0) {
            if (state !== NewSubDetailActivityK.CollapsingToolbarLayoutState.EXPANDED) {
                state = NewSubDetailActivityK.CollapsingToolbarLayoutState.EXPANDED//修改状态标记为展开
                findViewById<LinearLayout>(R.id.sub_detail_home_lay_new).setAlpha(1.0f)
                findViewById<Toolbar>(R.id.sub_detail_tb_new).setAlpha(0.0f)
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(activity, 20f)) {
            if (state !== NewSubDetailActivityK.CollapsingToolbarLayoutState.COLLAPSED) {

                state = NewSubDetailActivityK.CollapsingToolbarLayoutState.COLLAPSED//修改状态标记为折叠

            }
        } else {
            if (state !== NewSubDetailActivityK.CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (state === NewSubDetailActivityK.CollapsingToolbarLayoutState.COLLAPSED) {
                    findViewById<LinearLayout>(R.id.sub_detail_home_lay_new).setAlpha(1.0f)
                }
                state = NewSubDetailActivityK.CollapsingToolbarLayoutState.INTERNEDIATE//修改状态标记为中间

            }
        }
    }


    /**
     * 订阅接口
     */
    public fun subColFollow() {
        // uid is re-read from the account, so a follow sent after login uses the new id. The push
        // client id from PushManager is sent with the request.
        if (getAccountInfo() != null) {
            uid = getAccountInfo()!!.uid.toString() + ""
        } else {
            uid = ""
        }
        val linkuid = uid
        if (subFollowImlK != null) {
            subFollowImlK!!.subscribe(linkuid, cid, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()), object : RequestCallback<String> {
                public override fun onSuccess(result: String?) {
                    if (result != null && result != "") {
                        subFolBean = FolSubscribeBean.objectFromData(result)
                        if (subFolBean != null) {
                            // 只处理第一条返回结果
                            for (cid in subFolBean.cids) {
                                // The loop breaks after its first pass, and the UI changes only
                                // when that entry reports success. Server type "1" means the
                                // column is now followed: count +1, grey button, type "0". Any
                                // other type is an unfollow: count -1, filled button, type "1".
                                if (cid.isSuccess) {
                                    if (subFolBean.type == "1") {
                                        //去订阅
                                        type = "0"
                                        showAdd = false
                                        findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setTextColor(resources.getColor(R.color.text_color_999))
                                        findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setText(resources.getString(R.string.sub_ydy))
                                        findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setBackgroundDrawable(DrawableUtils.createShape(4, Color.TRANSPARENT, Color.parseColor("#FF999999"), 1))
                                        // For example, 9999 followers plus one gives 10000, which
                                        // switches the label to 1.0万.
                                        subFolCount += 1
                                        if (subFolCount >= 10000) {
                                            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).setText(BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy))
                                        } else {
                                            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).setText(subFolCount.toString() + resources.getString(R.string.sub_dy))
                                        }
                                        // Sticky events carry the outcome to other screens: a
                                        // BoolStringThirdEvent with the followed flag and column
                                        // id, a BoolStringsEvent with the server type, and, after
                                        // the loop, a StringBoolEvent with the new type.
                                        EventBus.getDefault().postSticky(EventMessages.BoolStringThirdEvent(true, cid.cid.toString()))
                                    } else {
                                        //退订
                                        type = "1"
                                        showAdd = true
                                        findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setTextColor(resources.getColor(R.color.white))
                                        findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setText(resources.getString(R.string.sub_dy))
                                        val gradientDrawable = GradientDrawable()
                                        if (themeData.themeGray == 1) {
                                            gradientDrawable.setStroke(1, resources.getColor(R.color.one_key_grey))
                                            gradientDrawable.setColor(resources.getColor(R.color.one_key_grey))
                                        } else {
                                            gradientDrawable.setStroke(1, Color.parseColor(themeData.themeColor))
                                            gradientDrawable.setColor(Color.parseColor(themeData.themeColor))
                                        }
                                        gradientDrawable.setCornerRadius(4f)
                                        findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).setBackgroundDrawable(gradientDrawable)
                                        // On unfollow the count is decremented, and a count
                                        // falling below 10000 goes back to the plain number.
                                        subFolCount -= 1
                                        if (subFolCount >= 10000) {
                                            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).setText(BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy))
                                        } else {
                                            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).setText(subFolCount.toString() + resources.getString(R.string.sub_dy))
                                        }
                                        EventBus.getDefault().postSticky(EventMessages.BoolStringThirdEvent(false, cid.cid.toString()))
                                    }
                                    ToastUtil.show(applicationContext, "" + cid.msg)
                                    EventBus.getDefault().postSticky(EventMessages.BoolStringsEvent(true, cid.cid, subFolBean.type))
                                }
                                break
                            }
                        }
                        // Posted whenever the result is non-empty, even if no entry succeeded.
                        // clickState is then reopened for the next tap.
                        EventBus.getDefault().postSticky(EventMessages.StringBoolEvent(type, true))
                        clickState = true
                    }
                }

                // On failure the button is unlocked and a failure toast is shown. type and the
                // count stay as they were.
                public override fun onFail(result: String) {
                    clickState = true
                    ToastUtil.show(applicationContext, resources.getString(R.string.sub_dy_fail))
                }

                public override fun onStart() {}
            })
        }
    }

    /**
     * 登录事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subDetailLogin(event: EventMessages.AccountEvent) {
        // Sticky, so a login posted before this screen registered is still delivered. After login,
        // a follow tapped while logged out is sent and the list reloads from the first page with the new uid.
        if (getAccountInfo() != null) {
            uid = getAccountInfo()!!.uid.toString() + ""
        } else {
            uid = ""
        }
        // The pending follow is sent once and the flag is cleared, so a later login event does not
        // repeat it.
        if (followAfterLogin) {
            followAfterLogin = false
            subColFollow()
        }
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh = true
        // uid here is the one just re-read from the account.
        if (subDetailImlK != null) {
            subDetailImlK!!.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
        }

    }

    /**
     * 方法描述：设置状态栏颜色
     */
    override fun applyStatusBarColor() {
        // Starts from white and uses dialogColor only when white is also the theme colour. A white
        // bar asks for dark status icons where supported. The gray theme instead sets only
        // LAYOUT_STABLE and takes dialogColor.
        var color = resources.getColor(R.color.white)
        if (color == resources.getColor(R.color.theme_color)) {
            color = dialogColor
        }

        if (color == resources.getColor(R.color.white)) {
            if (DeviceUtils.supportsLightStatusBar()) {
                val decorView = window.decorView
                val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                decorView.systemUiVisibility = option
            }
        }

        if (this.themeData.themeGray == 1) {

            if (DeviceUtils.supportsLayoutStable()) {
                val decorView = window.decorView
                val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option

            }
            color = dialogColor
        }

        if (DeviceUtils.supportsStatusBarColor()) {
            window.statusBarColor = color
        }
    }

    override fun getThemeResId(): Int {
        return R.style.TopicDetailTheme
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses the list video if it is playing, but does not release it here.
        if (adapter != null) {
            if (adapter!!.playerView != null) {
                val playerView = adapter!!.playerView
                if (playerView.isPlaying()) {
                    adapter!!.playerView.pausePlayback()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume ends the column-stay tracking for EventTracker.currentColumn.
        EventTracker.getInstance(readApp).endColumnStay(true, EventTracker.currentColumn)
    }

    fun showException(result: String) {}

    override fun showError(result: String) {}

    /**
     * 页面销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here means no sticky or later event reaches this destroyed screen.
        EventBus.getDefault().unregister(this)
        try {
            // When EventTracker reports a restart pending, stay tracking resumes under "订阅". Any
            // exception there is printed and ignored.
            if (EventTracker.TrackingState.restartPending) {
                EventTracker.getInstance(readApp).resumeColumnStay("订阅")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Glide requests are paused only when the activity is finishing. Where isDestroyed can be
        // checked, an activity that is already destroyed is skipped.
        if (DeviceUtils.supportsDestroyedCheck()) {
            if (this.isFinishing && !this.isDestroyed) {
                Glide.with(activity).pauseRequests()
            }
        } else {
            if (this.isFinishing) {
                Glide.with(activity).pauseRequests()
            }
        }
        if (adapter != null) {
            if (adapter!!.playerView != null) {
                val pv = adapter!!.playerView
                // The list player is released whether or not it is playing. The full-screen player, if
                // any, is always destroyed below.
                if (pv != null) {
                    adapter!!.releasePlayer()
                }
            }
        }

        // Releases the player last moved to full screen and clears the reference.
        if (fullScreePlayer != null) {
            fullScreePlayer?.release()
            fullScreePlayer = null
        }
        // The detail presenter is detached last.
        if (subDetailImlK != null) {
            subDetailImlK!!.detachView()
        }

    }

    /**
     * Collapse states tracked by onOffsetChanged. Only entering EXPANDED and leaving COLLAPSED
     * change view opacity.
     */
    enum class CollapsingToolbarLayoutState {
        EXPANDED,//展开状态
        COLLAPSED,//折叠状态
        INTERNEDIATE//中间状态
    }


}
