/*
 * Shows the detail screen of one subscribable column, identified by cid. The screen has a
 * collapsing header with the logo, name, follower count and a subscribe button. Below the header
 * sits either a paged article list or a ViewPager of child-column tabs. initData starts a
 * ServiceViewPagerPresenter, and its child columns reach loadColumnTabs, which picks the layout,
 * builds the tab fragments and makes the first SubDetailPresenter request. Each detail response
 * passes through getSubDetailViewK into initTitleData for the header and initListData for the
 * list, while pageNum, lastFileID and rowNumber carry the paging cursor between requests.
 * Subscribe toggles go through SubFollowPresenter, and inline video players move between their
 * list rows and the video_layout2 container for full screen.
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
import android.widget.ImageView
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
import com.igexin.sdk.PushManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.wang.avi.AVLoadingIndicatorView

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.base.BaseActivity
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity
import dskb.cn.dskbandroidphone.bean.Column
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean
import dskb.cn.dskbandroidphone.bean.NewColumn
import dskb.cn.dskbandroidphone.common.AppPaths
import dskb.cn.dskbandroidphone.common.EventMessages
import dskb.cn.dskbandroidphone.common.ArticleListBuilder
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsPagerAdapter
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnRvListFragment
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity
import dskb.cn.dskbandroidphone.share.ServerConfig
import dskb.cn.dskbandroidphone.crypto.ServiceViewPagerPresenter
import dskb.cn.dskbandroidphone.callback.ServiceViewPagerView
import dskb.cn.dskbandroidphone.subscribe.adapter.SubDetailAdapter
import dskb.cn.dskbandroidphone.subscribe.bean.DetailSubscribeBean
import dskb.cn.dskbandroidphone.subscribe.bean.FolSubscribeBean
import dskb.cn.dskbandroidphone.subscribe.bean.TabMenuSubBean
import dskb.cn.dskbandroidphone.presenter2.EmptyPresenter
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
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView
import dskb.cn.dskbandroidphone.widget.NewShareAlertDialog
import dskb.cn.dskbandroidphone.widget.RippleView
import dskb.cn.dskbandroidphone.widget.RoundImageView
import dskb.cn.dskbandroidphone.widget.TypefaceTextView
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewNoPadding
import dskb.cn.dskbandroidphone.widget.XMyRecyclerView
import dskb.cn.dskbandroidphone.widget.tabSlideLayout.TabSlideLayout

import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import dskb.cn.dskbandroidphone.base.BaseConstants
/**
 * Serves as the view for three presenters (detail, follow and service columns) and as listener for
 * the app bar offset, clicks and ViewPager page changes, so almost all screen state lives in the
 * mutable fields below and is changed from these callbacks on the main thread.
 */
class SubDetailActivityK : BaseActivity(), AppBarLayout.OnOffsetChangedListener, SubDetailView, View.OnClickListener,
        SearchSubView, ServiceViewPagerView, ViewPager.OnPageChangeListener {

    /**
     * Built only when loadColumnTabs receives a non-empty column list; it stays null in the
     * single-list layout.
     */
    var pagerAdapter: NewsPagerAdapter? = null
    /**
     * Holds the player view while it sits in the video_layout2 full-screen container, so it can be
     * handed back to the list adapter later and released in onDestroy.
     */
    var fullScreePlayer: AliyunVodPlayerView? = null
    /**
     * Rounded background of the subscribe button. It is created in initTitleData and reapplied by
     * onOffsetChanged and subColFollow, so it must exist before those paths run.
     */
    var myGrad: GradientDrawable? = null

    /**
     * Paging cursor for loadSubDetail: pageNum counts non-empty pages received, rowNumber is the
     * size of the last page, and lastFileID (below) is the fileID of its last article. All three
     * reset to zero on refresh.
     */
    var pageNum: Int = 0
    var rowNumber: Int = 0 //服务器传递返回的条数
    /**
     * isRefresh marks a pull-to-refresh in flight, so that the next page replaces dataAllList.
     * isLoadMore doubles as the flag that more pages may be requested: it is set after the first
     * non-empty page and cleared by an empty one.
     */
    var isRefresh: Boolean = false
    var isLoadMore: Boolean = false
    /**
     * Follower count shown in the header, adjusted locally by plus or minus one after each
     * subscribe toggle.
     */
    var subFolCount: Int = 0

    var subDetailImlK: SubDetailPresenter? = null
    var subFollowImlK: SubFollowPresenter? = null
    var subTabMeunImlK: EmptyPresenter? = null
        set(value) {}

    var adapter: SubDetailAdapter? = null
    /**
     * Last app bar state seen by onOffsetChanged; it starts null, so the first offset always sets
     * a state.
     */
    var state: CollapsingToolbarLayoutState? = null
    /**
     * Placeholder for the round logo. It is a custom bitmap from the image directory when the
     * theme supplies one and the file exists, and the bundled holder_big_11 drawable otherwise.
     */
    var drawable11: Drawable? = null //默认圆形背景图
    /**
     * isAddNoData and noDataHeader record whether the "no data" header view is currently attached
     * to the list, so a later non-empty page can remove it.
     */
    var isAddNoData: Boolean = false
    private var noDataHeader: View? = null
    /**
     * Cast of the application context to ThemeData; themeGray 1 means grey mode, 0 means the
     * configured themeColor string, and any other value falls back to the theme_color resource.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Theme-dependent accent colour picked in initViews. The status bar path and the tab indicator
     * in loadColumnTabs both read it, so it stays 0 when the device lacks transparent status bar
     * support.
     */
    internal var dialogColor: Int = 0
    var iconColor: Int = 0 // 主题与工具条上icon统一使用的颜色

    var serviceViewPagerNewListPresenterIml: ServiceViewPagerPresenter? = null
    /**
     * Three parallel lists filled together in loadColumnTabs: index i of titles, unselected icons
     * and selected icons all describe the same tab and fragment.
     */
    val titles: ArrayList<String> = ArrayList()
    val iconUnSelectImagesList: ArrayList<String> = ArrayList()
    val iconSelectImagesList: ArrayList<String> = ArrayList()

    /**
     * Values from handleIntentExtras keep the text "null" when the key is absent, because a null
     * String? is turned into a string with toString().
     */
    var cid: String = ""
    var uid: String = ""
    var lastFileID: String = "0"
    /**
     * "0" means the user is subscribed and "1" means not; this value is sent as the action type to
     * SubFollowPresenter.subscribe and is flipped from its response.
     */
    var type: String = "0"   //0--已订阅|||1--未订阅
    var logoUrl: String = ""
    /**
     * Cleared when a subscribe request starts and set again by the failure callback or a non-empty
     * success, so repeated taps do not send parallel requests.
     */
    var clickState: Boolean = true //订阅按钮点击状态判断
    /**
     * True while the user is not subscribed; onOffsetChanged uses it to decide whether the
     * collapsed toolbar shows its add button.
     */
    var showAdd: Boolean = true //是否显示订阅未订阅按钮
    var columnFullName: String = ""
    /**
     * Compared with "service_h5" in initTitleData, where that source loads the header image
     * without the RESOURCE disk cache strategy.
     */
    var clickFrom: String = "" // 点击的来源. 如 service_h5

    /**
     * Column descriptor rebuilt from the detail response in initTitleData and passed to the
     * SubDetailAdapter when the adapter is first created.
     */
    var colBean = Column()
    var subFolBean = FolSubscribeBean()
    var subDetailBean = DetailSubscribeBean()
    var tabMeunSubBean = TabMenuSubBean()
    var subDetailTitleBean = DetailSubscribeBean.SubcolumnBean()
    /**
     * dataList holds only the latest page built by ArticleListBuilder; dataAllList accumulates
     * every page and is the list the adapter displays.
     */
    var dataList = ArrayList<HashMap<String, String>>()//头条列表数据
    var dataAllList = ArrayList<HashMap<String, String>>()//头条列表数据
    /**
     * Input map for ArticleListBuilder, holding the keys version, hasMore and articles set in
     * initListData.
     */
    var map = HashMap<String, Any>()//专门用于适配器数据处理时需要传入HashMap需要传入的数据
    var column: Column? = null

    var theParentColumnName: String? = null

    /**
     * Reads the launch extras. A null bundle throws after the three safe-call reads, so cid,
     * columnFullName and logourl are assigned before the failure. The "column" extra, when
     * present, must be a NewColumn, because the cast is unchecked.
     */
    override fun handleIntentExtras(bundle: Bundle?) {
        cid = bundle?.getString("cid").toString()
        columnFullName = bundle?.getString("columnFullName").toString()
        logoUrl = bundle?.getString("logourl").toString()
        if (bundle == null) {
            throw NullPointerException()
        }

        if (bundle.containsKey("click_from")) {
            clickFrom = bundle.getString("click_from").toString()
        }
        // Shown as the toolbar title through getToolbarTitleText; it may be null when the extra is
        // missing.
        this.theParentColumnName = bundle.getString("columnName")
        if (bundle.containsKey("column")) {
            this.column = ExchangeColumnBean.exchangeNewColumn(bundle.getSerializable("column")
                    as NewColumn)
        }
    }

    /**
     * Wires listeners and applies theme colours. It registers this activity with EventBus, so the
     * sticky AccountEvent handler subDetailLogin can fire right here, and onDestroy must
     * unregister it.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)
        findViewById<AppBarLayout>(R.id.sub_detail_abl).addOnOffsetChangedListener(this)
        findViewById<View>(R.id.sub_detail_back_lay).setOnClickListener(this)
        findViewById<View>(R.id.sub_detail_share_lay).setOnClickListener(this)
        findViewById<View>(R.id.sub_detail_title_top_back_lay).setOnClickListener(this)
        findViewById<View>(R.id.sub_detail_title_top_share_lay).setOnClickListener(this)
        findViewById<View>(R.id.sub_detail_title_dy_tv).setOnClickListener(this)
        findViewById<View>(R.id.sub_detail_title_top_add_lay).setOnClickListener(this)
        findViewById<View>(R.id.sub_detail_tb).setOnClickListener(this)


        val dirs = AppPaths.imageDir
        // The custom placeholder is used only when themeData names one and bitmap_md11.png is
        // already on disk; either failing check falls back to the bundled drawable.
        if (!StringUtils.isEmpty(themeData.placeholderImg)
                && File("$dirs/bitmap_md11.png").exists()) {
            drawable11 = BitmapDrawable(DrawableUtils.loadBitmap("$dirs/bitmap_md11.png"))
        } else {
            drawable11 = resources.getDrawable(R.drawable.holder_big_11)
        }

        val themeGray = themeData.themeGray
        // Grey mode tints the ripple and the list's loading indicator grey, mode 0 uses the parsed
        // theme colour for both, and other modes tint only the ripple with the resource colour.
        if (themeGray == 1) {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv).setRippleColor(resources.getColor(R.color.one_key_grey), 0)
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setLoadingColor(resources.getColor(R.color.one_key_grey))
        } else if (themeGray == 0) {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv).setRippleColor(Color.parseColor(themeData.themeColor), 0)
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setLoadingColor(Color.parseColor(themeData.themeColor))
        } else {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv).setRippleColor(resources.getColor(R.color.theme_color), 0)
        }

        // A logo URL of four characters or fewer counts as absent and shows the placeholder
        // directly.
        if (!StringUtils.isEmpty(logoUrl) && logoUrl.length > 4) {
            val context = activity
            if (context != null) {
                Glide.with(context)
                        .load(logoUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(drawable11)
                        .into(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                if (themeData.themeGray == 1) {
                    GrayFilter.setGray(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                }
            }
        } else {
            findViewById<RoundImageView>(R.id.sub_detail_title_iv).setImageDrawable(drawable11)
        }

        Logger.info("initData", cid + columnFullName)
        // Uses cid as the shared-element transition name of the logo, so the launching screen must
        // use the same cid for the transition to match.
        ViewCompat.setTransitionName(findViewById<View>(R.id.sub_detail_title_iv), cid)

        if (DeviceUtils.supportsTransparentStatusBar()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            //当灰色模式时 颜色值变灰
            val statusBarThemeGray = themeData.themeGray
            // Same three-way theme choice as above, stored in dialogColor for the status bar and
            // later for the tab indicator.
            if (statusBarThemeGray == 1) {
                dialogColor = activity.resources.getColor(R.color.one_key_grey)
            } else if (statusBarThemeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = activity.resources.getColor(R.color.theme_color)
            }
            applyStatusBarColor()
            // When toolbar_icon_bg and theme_color resolve to the same colour, icons follow the
            // runtime accent instead; grey mode then overrides both choices with white.
            if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
                iconColor = dialogColor
            } else {
                iconColor = resources.getColor(R.color.toolbar_icon_bg)
            }

            //当灰色主题时 工具条上的icon颜色改为白色
            if (themeData.themeGray == 1) {
                iconColor = resources.getColor(R.color.white)
            }
        }
        // A plain colour background on the tab strip is replaced with white; drawable or gradient
        // backgrounds are left as they are.
        val background = findViewById<TabSlideLayout>(R.id.main_slide_layout).background
        if (background is ColorDrawable) {
            background.color
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setBackgroundColor(
                    resources.getColor(R.color.white))
        }
    }

    /**
     * Moves the list adapter's player between its inline row and the video_layout2 container.
     * isFull true takes the player out of full screen: it empties the container, returns
     * fullScreePlayer to the adapter and shows the system UI. false detaches the player from its
     * RelativeLayout parent and puts it in the container under FLAG_FULLSCREEN.
     */
    private fun updateVideoLayout(isFull: Boolean) {
        // Nothing happens until the adapter exists and currently owns a player.
        if (adapter == null || adapter!!.playerView == null) {
            return
        }
        if (isFull) {
            // The player is only handed back when the container still holds it; otherwise the
            // adapter keeps its current player view.
            if (findViewById<RelativeLayout>(R.id.video_layout2).childCount > 0) {
                findViewById<RelativeLayout>(R.id.video_layout2).removeAllViews()
                adapter!!.setPlayerView(fullScreePlayer)
            }
            val subVideoLayoutView = findViewById<RelativeLayout>(R.id.video_layout2)

            if (subVideoLayoutView != null) {
                subVideoLayoutView.visibility = View.GONE
            }
            adapter!!.playerView.screenMode = AliyunScreenMode.Small
            adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            val decorView = window.decorView
            ScreenUtils.showSystemUI(decorView)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            val view = adapter!!.playerView
            // The cast assumes the inline parent is a RelativeLayout; removeAllViews clears that
            // whole parent, not just the player.
            val viewGroup = view.parent as RelativeLayout
            viewGroup.removeAllViews()
            fullScreePlayer = view
            findViewById<RelativeLayout>(R.id.video_layout2).removeAllViews()
            findViewById<RelativeLayout>(R.id.video_layout2).addView(view)

            val subVideoLayoutView = findViewById<RelativeLayout>(R.id.video_layout2)
            if (subVideoLayoutView != null) {
                subVideoLayoutView.visibility = View.VISIBLE
            }
            adapter!!.playerView.screenMode = AliyunScreenMode.Full
            adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // After refreshScreenMode the screen mode is written again to match isFull. Gestures are
        // enabled only in full screen, because setOpenGesture receives !isFull.
        adapter!!.playerView.refreshScreenMode()
        adapter!!.playerView.setOpenGesture(!isFull)
        if (isFull) {
            adapter!!.playerView.screenMode = AliyunScreenMode.Small
            adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
        } else {
            adapter!!.playerView.screenMode = AliyunScreenMode.Full
            adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
        }

    }


    /**
     * Portrait yields isFull = true, which updateVideoLayout takes as the signal to put the player
     * back inline; landscape moves it into the full-screen container.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isFull: Boolean
        isFull = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        //竖屏
        updateVideoLayout(isFull)
    }

    /**
     * Fills the header from subDetailTitleBean and sets up the list; getSubDetailViewK calls it
     * for every successful detail response, not only the first.
     */
    fun initTitleData() {
        val name = findViewById<TypefaceTextView>(R.id.sub_detail_title_top_tv)
        name.text = subDetailTitleBean.getColumnName()

        // The four branches differ only in grey filtering and caching: service_h5 loads skip the
        // RESOURCE disk strategy, and grey mode adds GrayFilter to the banner image.
        if (themeData.themeGray == 1) {
            if (clickFrom == "service_h5") {
                val context = activity
                if (context != null) {
                    Glide.with(context)
                            .load(subDetailTitleBean.getImgBigUrl()).placeholder(resources.getDrawable(
                            R.drawable.icon_sub_bg)).into(findViewById<View>(R.id
                            .sub_detail_title_siv) as SelfadaptionImageView)
                }
                GrayFilter.setGray(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
            } else {

                val context = activity
                if (context != null) {
                    Glide.with(context)
                            .load(subDetailTitleBean.getImgBigUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(resources.getDrawable(R
                                    .drawable.icon_sub_bg)).into(findViewById<View>(R
                            .id.sub_detail_title_siv) as SelfadaptionImageView)
                    GrayFilter.setGray(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
                }
            }
        } else {
            if (clickFrom == "service_h5") {
                if (activity != null) {
                    Glide.with(applicationContext)
                            .load(subDetailTitleBean.getImgBigUrl()).placeholder(resources.getDrawable(
                            R.drawable.icon_sub_bg)).into(findViewById<View>(R.id
                            .sub_detail_title_siv) as SelfadaptionImageView)
                }
            } else {
                if (activity != null) {
                    Glide.with(applicationContext)
                            .load(subDetailTitleBean.getImgBigUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(resources.getDrawable(R
                                    .drawable.icon_sub_bg)).into(findViewById<View>(R
                            .id.sub_detail_title_siv) as SelfadaptionImageView)
                }
            }
        }


        // Same four-character rule as in initViews: a short or empty imgUrl shows drawable11
        // instead of loading. The isDestroyed check keeps Glide away from a dead activity.
        if (!StringUtils.isEmpty(subDetailTitleBean.getImgUrl()) && subDetailTitleBean.getImgUrl().length >
                4) {
            if (themeData.themeGray == 1) {
                if (activity != null && !isDestroyed) {
                    Glide.with(activity).load(subDetailTitleBean.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(drawable11)
                            .into(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                    GrayFilter.setGray(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                }
            } else {
                if (activity != null && !isDestroyed) {
                    Glide.with(activity).load(subDetailTitleBean.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(drawable11)
                            .into(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                }
            }
        } else {
            findViewById<RoundImageView>(R.id.sub_detail_title_iv).setImageDrawable(drawable11)
        }

        val title = findViewById<TypefaceTextView>(R.id.sub_detail_title_name_tv)
        title.text = subDetailTitleBean.getColumnName()

        subFolCount = subDetailTitleBean.getColSubCount()
        // Counts of 10000 and above are shown in units of ten thousand with one decimal, rounded
        // half up: 123456 gives 12.3456, shown as "12.3" followed by 万 and the sub_dy text. 9999
        // is printed as is.
        if (subFolCount >= 10000) {
            val africaViewCount = BigDecimal(subFolCount.toDouble() * 0.0001)
            val per = findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)
            per.text = africaViewCount.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(
                    R.string.sub_dy)
        } else {
            val per = findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)
            per.text = subFolCount.toString() + resources.getString(R.string.sub_dy)
        }

        if (themeData.themeGray == 1) {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv).setTextColor(
                    resources.getColor(
                            R.color.one_key_grey))
        } else {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv).setTextColor(
                    Color.parseColor(
                            themeData.themeColor))
        }

        val con = findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_con_tv)
        con.text = subDetailTitleBean.getDescription()

        // The server flag decides the toggle direction of the next subscribe request: subscribed
        // becomes "0", so the button will send an unsubscribe.
        type = if (subDetailTitleBean.isIsSubscribed) "0" else "1"

        // Solid fill and a 1 px stroke in the same accent colour, with 4 px corners; the null
        // checks that follow never fail, because the object was just created.
        myGrad = GradientDrawable()

        if (themeData.themeGray == 1) {
            myGrad!!.setStroke(1, resources.getColor(R.color.one_key_grey))
            if (myGrad != null) {
                myGrad!!.setColor(resources.getColor(R.color.one_key_grey))
            }
        } else {
            myGrad!!.setStroke(1, Color.parseColor(themeData.themeColor))
            if (myGrad != null) {
                myGrad!!.setColor(Color.parseColor(themeData.themeColor))
            }
        }

        if (myGrad != null) {
            myGrad!!.setCornerRadius(4f)
        }
        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setBackgroundDrawable(
                myGrad)

        // Subscribed users get the sub_ydy label and no add button in the collapsed toolbar.
        // showAdd records this so onOffsetChanged can repeat the choice while scrolling.
        if (type == "0") {
            showAdd = false
            findViewById<View>(R.id.sub_detail_title_top_add_lay).visibility = View.GONE
            val dy = findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)
            dy.text = resources.getString(R.string.sub_ydy)
        } else {
            showAdd = true
            findViewById<View>(R.id.sub_detail_title_top_add_lay).visibility = View.VISIBLE
            val ydy = findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)
            ydy.text = resources.getString(R.string.sub_dy)
        }

        // Copies the subcolumn fields into colBean; the adapter reads this object, so it is filled
        // before the adapter is created just below.
        colBean.columnName = subDetailTitleBean.getColumnName()
        colBean.setColumnImgUrl(subDetailTitleBean.getImgUrl())
        colBean.columnStyle = subDetailTitleBean.getColumnStyle()
        colBean.showColRead = subDetailTitleBean.showColRead
        colBean.showColPubTime = subDetailTitleBean.showColPubTime
        colBean.setColumnType(subDetailTitleBean.getChannelType())
        colBean.setDescription(subDetailTitleBean.getDescription())
        colBean.setFullNodeName(subDetailTitleBean.getFullColumn())
        colBean.setLinkUrl(subDetailTitleBean.getLinkUrl())
        colBean.setColumnId(subDetailTitleBean.getColumnID())
        colBean.setKeyword(subDetailTitleBean.getKeyword())
        colBean.setTopCount(subDetailTitleBean.getTopCount())

        // The adapter is created only on the first response and bound to dataAllList; later pages
        // only mutate that list and call notifyDataSetChanged.
        if (adapter == null) {
            adapter = SubDetailAdapter(activity, dataAllList, 0, colBean, logoUrl)
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setAdapter(adapter)
        }

        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setCurrentColumnID(
                colBean.getColumnId().toString())
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setRefreshProgressStyle(22)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setLoadingMoreProgressStyle(22)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setLayoutManager(LinearLayoutManager(activity))

        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setNestedScrollingEnabled(true)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                isRefresh = true
                isLoadMore = false
                pageNum = 0
                lastFileID = "0"
                rowNumber = 0
                // A refresh always asks for the first page: pageNum "0", lastFileID "0", rowNumber
                // "0". The results land in initListData, which clears dataAllList because
                // isRefresh is true.
                subDetailImlK?.loadSubDetail(cid, uid, pageNum.toString() + "", lastFileID, rowNumber.toString() + "", "")
            }

            override fun onLoadMore() {
                // Load-more requests are sent only while isLoadMore is true, which holds after a
                // non-empty page and ends after an empty one. The request reuses the cursor left
                // by the last page.
                if (isLoadMore) {
                    isRefresh = false
                    isLoadMore = true
                    subDetailImlK?.loadSubDetail(cid, uid, pageNum.toString() + "", lastFileID, rowNumber.toString() + "", "")
                }
            }
        })
        adapter?.notifyDataSetChanged()

        val layoutManager = findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).layoutManager as LinearLayoutManager
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

            // Releases the inline player once its row leaves the screen. With selectedIndex 3, a
            // first visible position of 5 gives 5 - 1 = 4 > 3, so the player is released. The
            // player is also released when the last fully visible position is below 3.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (adapter!!.selectedIndex >= 0) {
                    if (layoutManager.findFirstVisibleItemPosition() - 1 > adapter!!.selectedIndex) {
                        adapter!!.releasePlayer()
                    }
                    // findLastCompletelyVisibleItemPosition returns -1 when no row is fully
                    // visible, and the check is then skipped.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= 0) {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() < adapter!!.selectedIndex) {
                            adapter!!.releasePlayer()
                            return
                        }
                    } else {
                        return
                    }
                }
            }
        })
    }


    /**
     * Hides the toolbar until onOffsetChanged fades it in, and reads uid from the logged-in
     * account, or empty. The service column presenter depends on cid from handleIntentExtras, and
     * its result starts the detail loading in loadColumnTabs.
     */
    override fun initData() {
        findViewById<View>(R.id.sub_detail_tb).setAlpha(0f)
        uid = if (accountInfo != null) accountInfo!!.uid.toString() + "" else ""
        subFollowImlK = SubFollowPresenter(this)

        serviceViewPagerNewListPresenterIml = ServiceViewPagerPresenter(activity, cid, this)
        serviceViewPagerNewListPresenterIml!!.init()
    }


    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun getToolbarTitleText(): String? {
        return theParentColumnName
    }

    override fun getThemeResId(): Int {
        return R.style.TopicDetailTheme
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sub_detail
    }

    override fun shouldHideNavigationBar(): Boolean {
        return false
    }

    override fun onNetDisConnect() {

    }

    override fun onNetConnected(type: NetworkUtils.NetType) {

    }

    /**
     * Back, share, subscribe and toolbar taps. Each action except the toolbar scroll is skipped
     * when FastClickGuard reports a fast click.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sub_detail_back_lay, R.id.sub_detail_title_top_back_lay -> if (!FastClickGuard.isFastClick()) {
                onBackPressed()
            }
            R.id.sub_detail_share_lay, R.id.sub_detail_title_top_share_lay -> {
                if (FastClickGuard.isFastClick()) return
                // Share link: base URL plus "/subDetail?subID=", then cid, an underscore and the
                // post_sid string resource.
                val strShareUrl =
                    (ServerConfig.getInstance().getBaseUrl()
                            + "/subDetail?subID=" + cid + "_" + resources.getString(R.string.post_sid))
                var imageUrl = ""
                imageUrl = if (subDetailTitleBean.getImgUrl() != null && subDetailTitleBean.getImgUrl() != "")
                    subDetailTitleBean.getImgUrl()
                else
                    ""

                var content = ""
                content = subDetailTitleBean.getDescription() ?: ""

                var title = ""
                // The share title wraps the column name in the sub_rec_left and sub_rec_right
                // strings; with no name the title is empty and the dialog is not shown.
                title =
                    if (subDetailTitleBean.getColumnName() != null) resources.getString(R.string.sub_rec_left) + subDetailTitleBean.getColumnName() + resources.getString(
                        R.string.sub_rec_right
                    ) else ""
                if (StringUtils.isEmpty(title) || StringUtils.isEmpty(strShareUrl)) {
                    return
                }

                val dialog = NewShareAlertDialog(
                    activity, columnFullName, this, title, content, "0", "-1",
                    "" + cid, "" + cid, imageUrl, null, strShareUrl, null
                )
                // The share dialog is opened without poster creation for this screen.
                dialog.setCreatePosterEnabled(false)
                dialog.show()
            }
            R.id.sub_detail_title_dy_tv, R.id.sub_detail_title_top_add_lay -> {
                // A logged-out user is sent to NewLoginActivity by reusing this activity's own
                // intent, extras included, with its target class changed.
                if (readApp.isLogins) {
                    if (FastClickGuard.isFastClick()) return
                    if (clickState) {
                        subColFollow()
                        clickState = false
                    }
                } else {
                    intent.setClass(this, NewLoginActivity::class.java)
                    startActivity(intent)
                    ToastUtil.show(applicationContext, resources.getString(R.string.please_login))
                }
            }
            // Tapping the collapsed toolbar scrolls the list to the top and expands the app bar
            // with animation.
            R.id.sub_detail_tb -> {
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).smoothScrollToPosition(
                        0)
                findViewById<AppBarLayout>(R.id.sub_detail_abl).setExpanded(true, true)
            }
        }
    }

    /**
     * States derived from the app bar offset in onOffsetChanged.
     */
    enum class CollapsingToolbarLayoutState {
        EXPANDED, //扩张状态
        COLLAPSED, //折叠状态
        INTERNEDIATE//中间状态
    }


    /**
     * Cross-fades header and toolbar over the second half of the scroll range. AppBarLayout
     * offsets run from 0 down to -totalScrollRange. With a range of 400 the midpoint is 200, and
     * an offset of -300 gives tempAlpha (300 - 200) / 200 = 0.5, so header and toolbar both sit at
     * half opacity.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        /*
            在这里主要做了title显示和隐藏时候的动画效果
         */

        val scrollRange = appBarLayout.totalScrollRange / 2
        val tep = Math.abs(i)
        //显示title
        if (tep >= scrollRange) {
            val tempAlpha = (tep - scrollRange).toFloat() / scrollRange
            //设置header的透明度
            findViewById<View>(R.id.sub_detail_home_lay).setAlpha(1 - tempAlpha)
            //设置toolbar 透明度
            val subDetailTb = findViewById<Toolbar>(R.id.sub_detail_tb)
            subDetailTb.visibility = View.VISIBLE
            subDetailTb.setAlpha(tempAlpha)


            // Repeats the subscribe button state from showAdd on each offset past the midpoint,
            // keeping the collapsed add button consistent with the latest toggle.
            if (!showAdd) {
                findViewById<View>(R.id.sub_detail_title_top_add_lay).visibility = View.GONE
                val ydy = findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)
                ydy.text = resources.getString(R.string.sub_ydy)
            } else {
                findViewById<View>(R.id.sub_detail_title_top_add_lay).visibility = View.VISIBLE
                val ydy = findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)
                ydy.text = resources.getString(R.string.sub_dy)
            }

            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setBackgroundDrawable(
                    myGrad)
        }

        // Fully expanded resets the header to opaque and hides the toolbar. Offsets within 20 dp
        // of the midpoint count as collapsed. Dropping back from collapsed into the middle band
        // restores the header to full opacity.
        if (i == 0) {
            if (state !== CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED
                findViewById<View>(R.id.sub_detail_home_lay).setAlpha(1.0f)
                findViewById<View>(R.id.sub_detail_tb).setAlpha(0f)
            }
        } else if (Math.abs(i) >= appBarLayout.totalScrollRange / 2 - DensityUtils.dp2px(activity, 20f)) {
            if (state !== CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED
            }
        } else {
            if (state !== CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (state === CollapsingToolbarLayoutState.COLLAPSED) {
                    findViewById<View>(R.id.sub_detail_home_lay).setAlpha(1.0f)
                }
                state = CollapsingToolbarLayoutState.INTERNEDIATE
            }
        }
    }

    /**
     * Toggles the subscription with the current type and the push client id. The first entry of
     * the response's cids decides the outcome: a response type "1" becomes subscribed with count +
     * 1, any other becomes unsubscribed with count - 1. The method then posts events and
     * re-enables clicks.
     */
    fun subColFollow() {
        // uid is refreshed from the account first, because this can run right after login through
        // subDetailLogin.
        uid = if (accountInfo != null) accountInfo!!.uid.toString() + "" else ""
        val phoneId = uid
        if (subFollowImlK != null) {
            subFollowImlK!!.subscribe(phoneId, cid, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext), object : RequestCallback<String> {
                override fun onStart() {

                }

                override fun onSuccess(folResultStr: String?) {
                    if (folResultStr != null && folResultStr != "") {
                        subFolBean = FolSubscribeBean.objectFromData(folResultStr)
                        if (subFolBean != null) {
                            val iterator = subFolBean.getCids().iterator()
                            if (iterator.hasNext()) {
                                val folSubBean = iterator.next()
                                if (folSubBean.isSuccess) {
                                    if (subFolBean.getType() == "1") {
                                        type = "0"
                                        showAdd = false
                                        val ydy = findViewById<View>(R.id
                                                .sub_detail_title_dy_tv) as TypefaceTextView
                                        ydy.text = resources.getString(R.string.sub_ydy)
                                        subFolCount = subFolCount + 1
                                        // Same ten-thousand formatting as initTitleData, applied
                                        // to the locally adjusted count.
                                        if (subFolCount >= 10000) {
                                            val africaViewCount = BigDecimal(subFolCount * 0.0001)
                                            val per = findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)
                                            per.text =
                                                    africaViewCount.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy)
                                        } else {
                                            val per = findViewById<View>(R.id
                                                    .sub_detail_title_per_tv) as TypefaceTextView
                                            per.text = subFolCount.toString() + resources.getString(R.string.sub_dy)
                                        }
                                        // Tells other screens which column id changed and in which
                                        // direction: true for a new subscription, false for a
                                        // removal.
                                        EventBus.getDefault().post(EventMessages.BoolStringThirdEvent(true, folSubBean.getCid().toString()))

                                    } else {
                                        type = "1"
                                        showAdd = true
                                        val ydy = findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)
                                        ydy.text = resources.getString(R.string.sub_dy)

                                        subFolCount = subFolCount - 1

                                        if (subFolCount >= 10000) {
                                            val africaViewCount = BigDecimal(subFolCount * 0.0001)
                                            val per = findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)
                                            per.text =
                                                    africaViewCount.setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy)
                                        } else {
                                            val per =
                                                    findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)
                                            per.text =
                                                    subFolCount.toString() + resources.getString(R.string.sub_dy)
                                        }
                                        EventBus.getDefault().post(
                                                EventMessages.BoolStringThirdEvent(
                                                        false,
                                                        folSubBean.getCid().toString()
                                                )
                                        )
                                    }
                                    findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setBackgroundDrawable(myGrad)

                                    ToastUtil.show(applicationContext, "" + folSubBean.getMsg())
                                    // Posted only on a successful entry, and carries the response
                                    // type. StringBoolEvent below is posted for any non-empty
                                    // response, success or not.
                                    EventBus.getDefault().post(EventMessages.BoolStringsEvent(true, folSubBean.getCid(), subFolBean.getType()))
                                }
                            }
                        }
                        EventBus.getDefault().post(EventMessages.StringBoolEvent(type, true))
                        clickState = true
                    }
                }

                // On failure the type, count and button stay unchanged; only the click lock is
                // released and a toast is shown.
                override fun onFail(result: String) {
                    clickState = true
                    ToastUtil.show(
                        applicationContext,
                        resources.getString(R.string.sub_dy_fail)
                    )
                }
            })
        }
    }

    /**
     * Sticky, so an AccountEvent posted before this activity registered is still delivered on the
     * main thread. Calling subColFollow first updates uid, so the page-zero reload below uses the
     * new account. The reload is skipped while subDetailImlK is still null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subDetailLogin(event: EventMessages.AccountEvent) {
        subColFollow()
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh = true
        subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
    }

    /**
     * Glide requests are cleared only when the activity is finishing. The inline player and the
     * full-screen player are always released. Any pending
     * detail request is cancelled.
     */
    override fun onDestroy() {
        // Unregisters from EventBus. Glide requests are paused only when finishing; on devices
        // without isDestroyed support the destroyed check is skipped. Then both players and the
        // pending detail request are shut down.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (DeviceUtils.supportsIsDestroyed()) {
            if (isFinishing && !isDestroyed) {
                Glide.with(activity).pauseRequests()
            }
        } else {
            if (isFinishing) {
                Glide.with(activity).pauseRequests()
            }
        }
        if (adapter != null) {
            if (adapter!!.playerView != null) {
                adapter!!.releasePlayer()
            }
        }
        // The full-screen player is released separately and cleared, because it may sit in
        // video_layout2 rather than in the adapter.
        if (fullScreePlayer != null) {
            fullScreePlayer!!.release()
            fullScreePlayer = null
        }
        subDetailImlK?.cancelRequest()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // In landscape, back forces portrait instead of leaving the screen; a second back
            // press in portrait leaves through onBackPressed.
            KeyEvent.KEYCODE_BACK -> if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                return true
            } else {
                onBackPressed()
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        if (adapter != null) {
            if (adapter!!.playerView != null) {
                val player = adapter!!.playerView
                // Only a playing inline player is paused; the player stays attached, so returning
                // does not need a reload.
                if (player.isPlaying()) {
                    adapter!!.playerView.pauseIfSurfaceReady()
                }
            }
        }
    }

    /**
     * Makes the status bar transparent and lets content draw under it with stable layout flags
     * before the layout is inflated, so the header can extend to the top of the screen.
     */
    override fun setContentView(layoutResID: Int) {
        if (DeviceUtils.supportsTransparentStatusBar()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(Color.TRANSPARENT)
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.setSystemUiVisibility(option)
        }

        super.setContentView(layoutResID)

    }

    override fun leftMoveEvent() {

    }

    override fun rightMoveEvent() {

    }

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {

    }

    /**
     * Posts a sticky EventMessages with code 100 and the selected page index as a string, so
     * subscribers registering later still receive the current page.
     */
    override fun onPageSelected(i: Int) {
        EventBus.getDefault().postSticky(EventMessages(100, i.toString()))
    }

    override fun onPageScrollStateChanged(i: Int) {

    }

    override fun getServiceViewPagerColumns(parentColumn: NewColumn, columns: ArrayList<NewColumn>) {
        loadColumnTabs(columns)
    }

    /**
     * Keeps visible columns of the five supported styles (新闻, 直播, 生活, 推荐, 话题详情). No match shows
     * the plain list, one match shows the ViewPager without tabs, several show it with tabs. Only
     * the first five kept columns get fragments, and the method always starts the first detail
     * request.
     */
    private fun loadColumnTabs(columns: ArrayList<NewColumn>?) {
        val columnList = ArrayList<NewColumn>()
        // A null column list throws here, because of the non-null assertion.
        if (columns!!.size > 0) {
            for (columnBean in columns) {
                when (columnBean.columnStyle) {
                    "新闻", "直播", "生活", "推荐", "话题详情" -> {
                        if (columnBean.isHide == 0) {
                            columnList.add(columnBean)
                        }
                    }
                }
            }
        }
        val fragments = ArrayList<Fragment>()
        Logger.debug(BaseConstants.TAG, "viewpage:1")
        // With no usable child column, the article list in sub_detail_xrv is the only content, and
        // both the ViewPager and the tab strip are hidden.
        if (columnList.size == 0) {
            findViewById<View>(R.id.sub_detail_xrv).visibility = View.VISIBLE
            findViewById<View>(R.id.vp_service_news).visibility = View.GONE
            findViewById<View>(R.id.sub_detail_ctl_tab).visibility = View.GONE
        } else if (columnList.size == 1) {
            //单栏目 不显示tabs
            findViewById<View>(R.id.sub_detail_xrv).visibility = View.GONE
            findViewById<View>(R.id.vp_service_news).visibility = View.VISIBLE
            findViewById<View>(R.id.sub_detail_ctl_tab).visibility = View.GONE
            if (columnList.size > 0) {
                // 最多取前5个栏目
                var selectedPosition = if (columnList.size > 5) 4 else columnList.size - 1
                for (i in 0..selectedPosition) {
                    val columnBean = columnList[i]

                    when (columnBean.columnStyle) {
                        "新闻" -> {
                            if (columnBean.isHide == 0) {
                                iconUnSelectImagesList.add(columnBean.imgUrlUncheck)
                                iconSelectImagesList.add(columnBean.imgUrl)
                                // Tab titles keep at most the first four characters of the column
                                // name.
                                if (columnBean.columnName.length > 4) {
                                    titles.add(columnBean.columnName.substring(0, 4))
                                } else {
                                    titles.add(columnBean.columnName)
                                }
                                val fragment = NewsColumnRvListFragment()
                                val bundle = Bundle()
                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean))
                                bundle.putInt("TopCount", 0)
                                fragment.arguments = bundle
                                fragments.add(fragment)
                            }
                        }
                        "直播", "推荐" -> {
                            iconUnSelectImagesList.add(columnBean.imgUrlUncheck)
                            iconSelectImagesList.add(columnBean.imgUrl)
                            if (columnBean.columnName.length > 4) {
                                titles.add(columnBean.columnName.substring(0, 4))
                            } else {
                                titles.add(columnBean.columnName)
                            }
                            val fragment = NewsColumnRvListFragment() //普通栏目 直播
                            val bundle = Bundle()
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean))
                            bundle.putInt("TopCount", 0)
                            fragment.arguments = bundle
                            fragments.add(fragment)
                        }
                        "生活" -> {
                            if (columnBean.isHide == 0) {
                                iconUnSelectImagesList.add(columnBean.imgUrlUncheck)
                                iconSelectImagesList.add(columnBean.imgUrl)
                                if (columnBean.columnName.length > 4) {
                                    titles.add(columnBean.columnName.substring(0, 4))
                                } else {
                                    titles.add(columnBean.columnName)
                                }
                                val fragment = NewsColumnRvListFragment()
                                val bundle = Bundle()
                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean))
                                bundle.putInt("TopCount", 0)
                                fragment.arguments = bundle
                                fragments.add(fragment)
                            }
                        }
                        "话题详情" -> {
                            if (columnBean.isHide == 0) {
                                iconUnSelectImagesList.add(columnBean.imgUrlUncheck)
                                iconSelectImagesList.add(columnBean.imgUrl)
                                if (columnBean.columnName.length > 4) {
                                    titles.add(columnBean.columnName.substring(0, 4))
                                } else {
                                    titles.add(columnBean.columnName)
                                }
                                // Topic detail columns use TopicPlusColumnDetailRvFragment, and
                                // their bundle carries no TopCount, unlike the news-type branches.
                                val fragment = TopicPlusColumnDetailRvFragment()
                                val bundle = Bundle()
                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean))
                                fragment.arguments = bundle
                                fragments.add(fragment)
                            }
                        }
                    }
                }
            }
        } else {
            //多栏目 显示viewpager tabs
            findViewById<View>(R.id.sub_detail_xrv).visibility = View.GONE
            findViewById<View>(R.id.vp_service_news).visibility = View.VISIBLE
            findViewById<View>(R.id.sub_detail_ctl_tab).visibility = View.VISIBLE
            if (columnList.size > 0) {
                // 最多取前5个栏目
                var selectedPosition = if (columnList.size > 5) 4 else columnList.size - 1
                for (i in 0..selectedPosition) {
                    val columnBean = columnList[i]
                    when (columnBean.columnStyle) {
                        "新闻" -> {
                            if (columnBean.isHide == 0) {
                                iconUnSelectImagesList.add(columnBean.imgUrlUncheck)
                                iconSelectImagesList.add(columnBean.imgUrl)
                                if (columnBean.columnName.length > 4) {
                                    titles.add(columnBean.columnName.substring(0, 4))
                                } else {
                                    titles.add(columnBean.columnName)
                                }
                                val fragment = NewsColumnRvListFragment()
                                val bundle = Bundle()
                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean))
                                bundle.putInt("TopCount", 0)
                                // Only news tabs in the multi-column layout also receive the
                                // logoUrl argument.
                                bundle.putString("logoUrl", logoUrl)
                                fragment.arguments = bundle
                                fragments.add(fragment)
                            }
                        }
                        "直播", "推荐" -> {
                            iconUnSelectImagesList.add(columnBean.imgUrlUncheck)
                            iconSelectImagesList.add(columnBean.imgUrl)
                            if (columnBean.columnName.length > 4) {
                                titles.add(columnBean.columnName.substring(0, 4))
                            } else {
                                titles.add(columnBean.columnName)
                            }
                            val fragment = NewsColumnRvListFragment() //普通栏目 直播
                            val bundle = Bundle()
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean))
                            bundle.putInt("TopCount", 0)
                            fragment.arguments = bundle
                            fragments.add(fragment)
                        }
                        "生活" -> {
                            if (columnBean.isHide == 0) {
                                iconUnSelectImagesList.add(columnBean.imgUrlUncheck)
                                iconSelectImagesList.add(columnBean.imgUrl)
                                if (columnBean.columnName.length > 4) {
                                    titles.add(columnBean.columnName.substring(0, 4))
                                } else {
                                    titles.add(columnBean.columnName)
                                }
                                val fragment = NewsColumnRvListFragment()
                                val bundle = Bundle()
                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean))
                                bundle.putInt("TopCount", 0)
                                fragment.arguments = bundle
                                fragments.add(fragment)
                            }
                        }
                        "话题详情" -> {
                            if (columnBean.isHide == 0) {
                                iconUnSelectImagesList.add(columnBean.imgUrlUncheck)
                                iconSelectImagesList.add(columnBean.imgUrl)
                                if (columnBean.columnName.length > 4) {
                                    titles.add(columnBean.columnName.substring(0, 4))
                                } else {
                                    titles.add(columnBean.columnName)
                                }
                                val fragment = TopicPlusColumnDetailRvFragment()
                                val bundle = Bundle()
                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean))
                                fragment.arguments = bundle
                                fragments.add(fragment)
                            }
                        }
                    }
                }
            }
        }

        // The detail presenter is created here, so calls that use subDetailImlK before this point
        // (refresh, login reload, onDestroy cancel) do nothing. This first request uses the
        // cursor's current values.
        subDetailImlK = SubDetailPresenter(this)
        subDetailImlK!!.loadSubDetail(cid, uid, pageNum.toString() + "", lastFileID, rowNumber.toString() + "", "")

        // Checks the original list, not the filtered one, so a non-empty response builds the pager
        // even when no column passed the filter.
        if (columns.size > 0) {
            pagerAdapter = NewsPagerAdapter(supportFragmentManager, fragments, titles, iconUnSelectImagesList, iconSelectImagesList)

            findViewById<ViewPager>(R.id.vp_service_news).adapter = pagerAdapter
            findViewById<ViewPager>(R.id.vp_service_news).addOnPageChangeListener(this)
            // Keeps two pages on each side of the current one alive.
            findViewById<ViewPager>(R.id.vp_service_news).setOffscreenPageLimit(2)


            var isColumnIconColor = resources.getString(R.string.isSubColumnIconColor)
            // In grey mode an icon-colour setting of "0" is switched to "2" before being passed to
            // the tab strip.
            if (themeData.themeGray == 1 && isColumnIconColor == "0") {
                isColumnIconColor = "2"
            }

            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorStyle(0)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorWidth(20f)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorHeight(2f)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorColor(dialogColor)

            // Sizes tab padding so the titles fill the screen width. With width 1080 px, title
            // widths summing to 480 px and 4 titles, the padding is (1080 - 480) / 8 = 75 px per
            // side, converted to dp. Titles wider than the screen give negative padding.
            var totalLength = 0f
            for (i in titles.indices) {
                val paint = Paint()
                paint.textSize = resources.getDimension(R.dimen.toolbar_home_news_colomn_text_size)
                val textPaintWidth = paint.measureText(titles[i])
                totalLength += textPaintWidth
            }
            val average = (resources.displayMetrics.widthPixels - totalLength) / (titles.size * 2)
            Logger.info("zzz", "每个tab平均值：" + DensityUtils.px2dp(activity, average) + "字符串的总宽度:" + totalLength)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setTabPadding(DensityUtils.px2dp(activity, average))
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setViewPager(findViewById<ViewPager>(R.id.vp_service_news), 0, iconUnSelectImagesList, iconSelectImagesList, isColumnIconColor)
        }

    }

    /**
     * Hides the tab container and shows the spinner, tinted grey in grey mode and otherwise with
     * the theme colour.
     */
    override fun showLoading() {
        findViewById<View>(R.id.fl_news_nice_tab_contaner).visibility = View.GONE
        findViewById<View>(R.id.avloadingprogressbar).visibility = View.VISIBLE
        if (themeData.themeGray == 1) {
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).setIndicatorColor(resources.getColor(R.color.one_key_grey))
        } else {
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).setIndicatorColor(Color.parseColor(themeData.themeColor))
        }
    }

    override fun hideLoading() {
        findViewById<View>(R.id.fl_news_nice_tab_contaner).visibility = View.VISIBLE
        findViewById<View>(R.id.avloadingprogressbar).visibility = View.GONE
    }

    override fun showNetError() {
    }

    override fun showError(errorMsg: String) {

    }

    fun showException(errorMsg: String?) {

    }

    /**
     * Callback with the raw detail JSON. It is ignored once the activity is finishing or
     * destroyed, and an empty string or an unsuccessful bean changes nothing. The header is
     * refreshed only when a subcolumn is present, but the list is parsed on every successful
     * response.
     */
    override fun getSubDetailViewK(str: String) {
        if (isFinishing || isDestroyed) {
            return
        }

        if (str != "") {
            subDetailBean = DetailSubscribeBean.objectFromData(str)
            if (subDetailBean != null && subDetailBean.isSuccess) {
                if (subDetailBean.getSubcolumn() != null) {
                    subDetailTitleBean = subDetailBean.getSubcolumn()
                    initTitleData()
                }
                initListData(str)
            }
        }
    }

    /**
     * Same player move as updateVideoLayout, but for the adapter of a NewsColumnRvListFragment
     * tab. isFull true returns the player to the fragment's adapter through restorePlayerView, and
     * false moves it into video_layout2. Unlike updateVideoLayout it does not check that the
     * fragment's adapter or player exist.
     */
    fun hideTopView(isFull: Boolean, fragment: NewsColumnRvListFragment, player: AliyunVodPlayerView) {
        if (isFull) {
            if (findViewById<RelativeLayout>(R.id.video_layout2).childCount > 0) {
                findViewById<RelativeLayout>(R.id.video_layout2).removeAllViews()
                fragment.adapter!!.restorePlayerView(fullScreePlayer)
            }

            val subVideoLayoutView = findViewById<RelativeLayout>(R.id.video_layout2)
            if (subVideoLayoutView != null) {
                subVideoLayoutView.visibility = View.GONE
            }
            fragment.adapter!!.playerView.screenMode = AliyunScreenMode.Small
            fragment.adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            val decorView = window.decorView
            ScreenUtils.showSystemUI(decorView)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {//如果视频播放器在小屏幕上
            val view = fragment.adapter!!.playerView
            // Here the inline parent only needs to be a ViewGroup; all of its children are
            // removed.
            val viewGroup = view.parent as ViewGroup
            viewGroup.removeAllViews()
            fullScreePlayer = view
            findViewById<RelativeLayout>(R.id.video_layout2).removeAllViews()
            findViewById<RelativeLayout>(R.id.video_layout2).addView(view)

            val subVideoLayoutView = findViewById<RelativeLayout>(R.id.video_layout2)
            if (subVideoLayoutView != null) {
                subVideoLayoutView.visibility = View.VISIBLE
            }
            fragment.adapter!!.playerView.screenMode = AliyunScreenMode.Full
            fragment.adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        fragment.adapter!!.playerView.refreshScreenMode()
        fragment.adapter!!.playerView.setOpenGesture(!isFull)
        if (isFull) {
            fragment.adapter!!.playerView.screenMode = AliyunScreenMode.Small
            fragment.adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
        } else {
            fragment.adapter!!.playerView.screenMode = AliyunScreenMode.Full
            fragment.adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
        }


    }

    /**
     * Turns the response's subArticallist into rows and updates the paging cursor. A response
     * without that key is ignored entirely, including the refresh completion.
     */
    fun initListData(str: String) {
        Logger.debug(BaseConstants.TAG, "viewpage:0")
        // Inflated fresh on each call with the content view as layout parent but not attached; it
        // is only added when the list has no header.
        val sub404View = LayoutInflater.from(this).inflate(R.layout.view_sub_error, findViewById<ViewGroup>(android.R.id.content), false)
        if (str.contains("subArticallist")) {
            val result = JSONObject(str).getString("subArticallist")
            if (!StringUtils.isEmpty(result)) {
                // The raw articles JSON and a fixed version "0" and hasMore true are handed to
                // ArticleListBuilder, with 0 as its second argument.
                map["version"] = "0"
                map["hasMore"] = true
                map["articles"] = result
            }
            dataList.clear()
            dataList = ArticleListBuilder.buildArticleList(map, 0)

            // On a non-empty page the cursor moves forward. If the first page has 20 items,
            // pageNum goes from 0 to 1, rowNumber becomes 20 and lastFileID the last item's
            // fileID, and the next load-more sends those values.
            if (dataList != null && dataList.size > 0) {
                pageNum++
                if (isRefresh) {
                    dataAllList.clear()
                }
                // A previously shown no-data header is removed once real rows arrive, and both
                // markers are reset.
                if (noDataHeader != null && findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).headersCount > 0) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).removeHeaderView(noDataHeader)
                    noDataHeader = null
                    isAddNoData = false
                }
                if (dataList != null) {
                    dataAllList.addAll(dataList)
                    Logger.trace("-----------" + dataList.size, "=========" + dataList[dataList.size - 1]["fileID"])
                    lastFileID = dataList[dataList.size - 1]["fileID"].toString()
                    rowNumber = dataList.size
                    // The inline player is released whenever a new page arrives, since the
                    // appended rows may change positions.
                    adapter?.releasePlayer()
                }
                if (isLoadMore) {
                    adapter?.notifyDataSetChanged()
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).loadMoreComplete()
                } else {
                    // After the first page the list is marked as having more, so onLoadMore starts
                    // issuing requests.
                    isLoadMore = true
                    adapter?.notifyDataSetChanged()
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setNoMore(false)
                }
            } else {
                // An empty page ends paging: load-more is marked finished and isLoadMore is
                // cleared. A no-data header, greyed in grey mode, is added only if the list has no
                // header yet.
                if (isRefresh) {
                    dataAllList.clear()
                }
                if (isLoadMore) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setNoMore(true)
                }
                val tv = sub404View.findViewById<TextView>(R.id.view_sub_error_tv)
                val iv = sub404View.findViewById<ImageView>(R.id.view_sub_error_iv)
                tv.text = resources.getString(R.string.sub_detail_no_data2)
                if (themeData.themeGray == 1) {
                    val cm = ColorMatrix()
                    cm.setSaturation(0f)
                    iv.colorFilter = ColorMatrixColorFilter(cm)
                }
                if (findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).headersCount == 0) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).addHeaderView(sub404View)
                    noDataHeader = sub404View
                    isAddNoData = true
                }
                // During load-more the fresh sub404View is removed again, so an empty later page
                // does not leave a placeholder under existing rows.
                if (isLoadMore) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).removeHeaderView(sub404View)
                }
                isLoadMore = false
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setPullRefreshEnabled(true)
            }
            // A pull-to-refresh in progress is completed whether the page was empty or not, and
            // isRefresh is then cleared for the next response.
            if (isRefresh) {
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).refreshComplete()
            }
            isRefresh = false
        }

    }

    override fun onCreate(saveBundle: Bundle?) {
        // Locks portrait before the base onCreate runs, so the screen starts in portrait;
        // landscape only follows an explicit orientation change for video.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        super.onCreate(saveBundle)
    }

}
