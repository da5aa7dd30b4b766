package dskb.cn.dskbandroidphone.subscribe.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import com.bravizo.model.widget.AliyunScreenMode
import com.bravizo.model.widget.AliyunVodPlayerView
import com.bumptech.glide.Glide
import com.google.gson.Gson

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.base.BaseActivity
import dskb.cn.dskbandroidphone.base.BaseFragment2
import dskb.cn.dskbandroidphone.bean.Column
import dskb.cn.dskbandroidphone.common.ApiUrls
import dskb.cn.dskbandroidphone.common.ArticleListBuilder
import dskb.cn.dskbandroidphone.common.EventMessages
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard
import dskb.cn.dskbandroidphone.home.ui.HomeActivity
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListActivity
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2
import dskb.cn.dskbandroidphone.subscribe.view.MySubscribeView
import dskb.cn.dskbandroidphone.subscribe.view.RecListView
import dskb.cn.dskbandroidphone.subscribe.view.SearchSubView
import dskb.cn.dskbandroidphone.subscribe.view.SubColumnView
import dskb.cn.dskbandroidphone.presenter2.SubFollowPresenter
import dskb.cn.dskbandroidphone.presenter2.SubListPresenter
import dskb.cn.dskbandroidphone.subscribe.adapter.SubAdapter
import dskb.cn.dskbandroidphone.subscribe.adapter.SubRecommendGridAdapter
import dskb.cn.dskbandroidphone.subscribe.bean.FolSubscribeBean
import dskb.cn.dskbandroidphone.subscribe.bean.HomeSubscribeBean
import dskb.cn.dskbandroidphone.subscribe.bean.RecSubscribeBean
import dskb.cn.dskbandroidphone.util.DensityUtils
import dskb.cn.dskbandroidphone.util.NetworkUtils
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoListFragmentActivity
import dskb.cn.dskbandroidphone.widget.TypefaceTextView

import com.founder.common.util.GrayFilter
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtil
import com.founder.common.util.DeviceUtils

import kotlinx.android.synthetic.main.fragment_sub_list.*

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the view for SubListPresenter through the MySubscribeView, SubColumnView, RecListView
 * and SearchSubView callbacks, and as the FragmentCallback that receives onDataLoaded rows. It
 * also listens for grid tile taps and for the explore button. The empty constructor leaves every
 * toolbar reference null, and the toolbar code checks for null before using them.
 */
class SubListFragment() : BaseFragment2(),
    MySubscribeView,
    SubColumnView,
    RecListView,
    SearchSubView,
    BaseFragment2.FragmentCallback,
    SubRecommendGridAdapter.OnSubscribeClickListener,
    View.OnClickListener {

    /**
     * Created in initViews or on demand by the event handlers that can run first. Its answers
     * arrive in getRecSubColumns and getMySubscribe.
     */
    var presenter: SubListPresenter? = null

    /**
     * While true, requestSubList sends an empty user id. The delayed check in getMySubscribe sets
     * it when the stored sublist is empty. It is cleared when that check finds items, or by a
     * rec-state event whose message is "1".
     */
    private var localOnly = false
    /**
     * One-shot flag that lets getMySubscribe merge a response even though no recommendation
     * response has arrived since the last merge. getMySubscribe clears it as it merges.
     */
    private var needsRefresh = false
    /**
     * Created only when the explore button submits picked columns; subscribeSelected uses it.
     */
    private var recPresenter: SubFollowPresenter? = null
    /**
     * Set by the login handler after it has already requested the sublist, so that initViews does
     * not send a second request.
     */
    private var needRecReload = false
    /**
     * When true, the explore button subscribes to selectedIds instead of opening SubMoreActivity.
     * onSubscribeClick sets it once at least one tile is picked, and getRecSubColumns sets it on
     * an empty response.
     */
    private var recFinished = false

    /**
     * Once a rec-state event has loaded the recommended columns, initViews and the login handler
     * skip their own loadRecSubColumns call.
     */
    private var recStateReceived = false
    /**
     * Reset before each subscribe result is parsed; it becomes true when any returned cid reports
     * success.
     */
    var isSubscribeSuccess = false

    /**
     * Used by hosts that pass in their toolbar views for the collapse animation. An
     * initialScrollOffset of 0 is what enables the touch-driven collapse in initViews.
     */
    constructor(
        homeToolbar: Toolbar,
        layout_toolbar_container: LinearLayout,
        toolbar_top_v1: View,
        logo_search_custom_column_layout: LinearLayout,
        toolHeaderLine: View,
        initialScrollOffset: Int,
        toolbar_top_v0: View
    ) : this() {
        this.toolbar = homeToolbar
        this.toolbarContainer = layout_toolbar_container
        this.toolbarTopV1 = toolbar_top_v1
        this.logoSearchLayout = logo_search_custom_column_layout
        this.toolHeaderLine = toolHeaderLine
        // The secondary constructor body runs after the init block, so this value replaces the 0
        // that init assigns.
        this.scrollOffset = initialScrollOffset
        this.toolbarTopView = toolbar_top_v0
    }

    /**
     * Page number sent with loadMySubscribe. Refresh, login and a successful subscribe set it back
     * to 0, and handleSubscribeData raises it only when a page came back with items.
     */
    private var pageIndex = 0
    /**
     * onMyRefresh sets isFirstPage true and isLoadingMore false, onMyGetBootom does the reverse,
     * and handleSubscribeData sets both false once it has built rows from a sublist.
     */
    private var isFirstPage = true
    private var isLoadingMore = false
    /**
     * Decides in handleSubscribeData whether rows are built or the recommendation grid is shown
     * instead.
     */
    private var hasNoData = false
    /**
     * True after onDataLoaded has put host rows at the top, so handleSubscribeData keeps them
     * instead of clearing the list.
     */
    private var hasPrevData = false

    /**
     * getMySubscribe sets homeLoaded, and handleSubscribeData clears both homeLoaded and
     * recLoaded. Only recLoaded gates the merge in getMySubscribe.
     */
    private var homeLoaded = false

    private var recLoaded = false

    /**
     * Becomes true once subAdapter is attached to the list; before that, onDataLoaded only stores
     * rows.
     */
    private var adapterReady = false

    /**
     * Counts successful subscription responses that reached handleSubscribeData.
     */
    private var loadCount = 0

    /**
     * Set when the delayed empty-sublist check is scheduled. While it is true, no second check is
     * scheduled and requestSubList sends an empty user id. onMyRefresh and the rec-state event
     * clear it.
     */
    private var pendingSubRequest = false

    var column = Column()
    var uid = ""
    /**
     * Comma-joined ids of the grid tiles whose state is "true", rebuilt on every tap, for example
     * "5,12".
     */
    private var selectedIds = ""
    private var subType = "1"
    lateinit var subRecommendGv: GridView
    lateinit var subRecommendTv: TypefaceTextView
    /**
     * Last parsed recommendation response, passed into handleSubscribeData. Every non-empty
     * getRecSubColumns result replaces it, even when parsing fails and yields null.
     */
    private var recBean: RecSubscribeBean? = RecSubscribeBean()
    /**
     * Last parsed subscription response; the delayed check in getMySubscribe reads its sublist
     * size.
     */
    var homeSubBean: HomeSubscribeBean? = HomeSubscribeBean()
    private var mHomeSubItemBean = HomeSubscribeBean.SublistBean()
    /**
     * mRecColData holds the raw grid columns. recList holds at most 20 grid rows keyed id, url,
     * name and state. recSubList holds the recommended columns handed to SubAdapter, and mDataList
     * holds the rows SubAdapter shows. The code edits these lists in place and then notifies the
     * adapter.
     */
    private var mRecColData = ArrayList<RecSubscribeBean.RecSubColsBean>()
    private var recList = ArrayList<HashMap<String, String>>()
    private var recSubList = ArrayList<HashMap<String, String>>()
    private var mDataList = ArrayList<HashMap<String, String>>()

    private var recAdapter: SubRecommendGridAdapter? = null
    var subAdapter: SubAdapter? = null
    /**
     * Holds the player view while it sits in video_layout in landscape, so applyFullScreen can
     * hand it back to the adapter.
     */
    private var videoPlayer: AliyunVodPlayerView? = null
    /**
     * One Intent is reused for every launch. Each click path sets the class and overwrites "cid"
     * before starting it.
     */
    var subIntent = Intent()
    private var startPage = 1
    /**
     * Derived from themeGray: 1 gives the grey colour, 0 parses themeData.themeColor, and any
     * other value uses R.color.theme_color.
     */
    private var themeColor = 0


    private lateinit var themeData: ThemeData

    /**
     * Read from arguments; together with R.bool.isScroll it enables the toolbar padding and touch
     * handling in initViews.
     */
    private var isHomeScroll = false
    /**
     * The HomeActivity tab index captured in initViews and compared with the player events.
     */
    private var homeTabIndex = 0
    /**
     * This fragment's position, read from arguments and compared with pager positions and event
     * sizes.
     */
    private var fragmentIndex = 0
    var screenHeight = 0
    /**
     * Set when "my subscriptions" is tapped while logged out. onUserVisible opens MySubActivityK
     * after the user has logged in.
     */
    private var needLoginJump = false
    private var headerParentLayout: LinearLayout? = null
    private var headerSubLayout: LinearLayout? = null
    /**
     * Only the value 0 enables the touch collapse in initViews and the scroll in onUserVisible.
     */
    private var scrollOffset: Int? = 0
    private var toolbar: Toolbar? = null
    private var toolbarContainer: LinearLayout? = null
    private var toolbarTopV1: View? = null
    private var logoSearchLayout: LinearLayout? = null
    private var toolHeaderLine: View? = null
    var toolbarTopView: View? = null
    /**
     * updateHeaderAnimation cancels any of these that is still running before it starts new ones.
     */
    private var toolbarAnimator: ObjectAnimator? = null
    private var layoutAnimator: ObjectAnimator? = null
    private var valueAnimator: ValueAnimator? = null
    /**
     * Touch positions in pixels. lastY follows every move event, so the 20 px threshold is
     * measured between consecutive events rather than from the initial press.
     */
    var downY = 0
    var moveY = 0
    var touchY: Float? = 0.0f
    var lastY = 0
    var isAtTop = true

    /**
     * The value of the last logout event handled, used to drop repeats.
     */
    private var lastLogoutKey = ""

    /**
     * The application context is cast to ThemeData, so the application must implement it.
     */
    init {
        themeData = ReaderApplication.applicationContext as ThemeData
        this.scrollOffset = 0
        this.isAtTop = true
        this.lastLogoutKey = ""
    }

    /**
     * The spinner appears only when both flags are false, the state left after a finished merge.
     * During a pull refresh or a load-more, the list's own indicator shows instead.
     */
    override fun showLoading() {
        if (!isFirstPage && !isLoadingMore) {
            avloadingprogressbar?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Also ends the list's refresh animation, so every error path leaves the list idle.
     */
    override fun hideLoading() {
        avloadingprogressbar?.setVisibility(View.GONE)
        sub_main_lv?.onRefreshComplete()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_list
    }

    /**
     * The bundle must be non-null and must hold a Column under "column". fragmentIndex falls back
     * to 0 and isHomeScroll to false when absent.
     */
    override fun readArguments(arguments: Bundle?) {
        this.column = arguments?.getSerializable("column") as Column
        this.fragmentIndex = arguments!!.getInt("fragmentIndex")
        this.isHomeScroll = arguments.getBoolean("isHomeScroll", false)
    }

    /**
     * Every request asks for page pageIndex of this column. The uid is replaced with an empty
     * string while localOnly or pendingSubRequest is set.
     */
    fun requestSubList(uidT: String) {
        if (localOnly || pendingSubRequest) {
            presenter?.loadMySubscribe("", pageIndex.toString(), "1", column.columnId.toString())
        } else {
            presenter?.loadMySubscribe(uidT, pageIndex.toString(), "1", column.columnId.toString())
        }
    }

    /**
     * Inflates a fresh grid header into sub_recommend_main_lay. It wires the explore button with
     * the theme colour and a 1 px stroke, then fills recList from at most 20 recommended columns.
     * Null data or an empty column list shows the no-data text instead, greyed in the grey theme.
     */
    fun showRecommend(recData: RecSubscribeBean?) {
        val headerview = LayoutInflater.from(context).inflate(R.layout.fragment_sub_recommend, null)
        // The grid takes the place of the last one in sub_recommend_main_lay, above the list.
        sub_recommend_main_lay?.removeAllViews()
        sub_recommend_main_lay?.addView(headerview)
        sub_recommend_main_lay?.setVisibility(View.VISIBLE)
        subRecommendGv = headerview.findViewById(R.id.sub_recommend_gv)
        // Rows left from an earlier call are shown until the new data replaces them below.
        if (recList.size > 0) {
            recAdapter = SubRecommendGridAdapter(recList, context, activity, this)
            subRecommendGv.setAdapter(recAdapter)
        }
        subRecommendTv = headerview.findViewById(R.id.sub_recommend_tv)
        subRecommendTv.setTextColor(themeColor)
        subRecommendTv.setOnClickListener(this)
        // The explore button's background must be a GradientDrawable for this cast to work.
        val recDrawable = subRecommendTv.getBackground() as GradientDrawable
        recDrawable.setStroke(1, themeColor)

        if (recData != null) {
            if (recData.getRecSubCols() != null) {
                mRecColData = recData.getRecSubCols() as ArrayList<RecSubscribeBean.RecSubColsBean>
            }
            // The list stays visible alongside the error text, so any rows already shown remain.
            if (mRecColData.size <= 0) {
                if (themeData.themeGray == 1) {
                    val vettrix = ColorMatrix()
                    vettrix.setSaturation(0.0f)
                    view_error_iv.setColorFilter(ColorMatrixColorFilter(vettrix))
                }
                view_error_tv.setText(resources.getString(R.string.sub_rec_no_data))
                sub_main_lv?.setVisibility(View.VISIBLE)
            } else {
                sub_main_lv?.setVisibility(View.VISIBLE)
                recList.clear()
                var recSize = 0
                // Caps the grid: 35 columns give 20 tiles, 7 give 7.
                if (mRecColData.size > 0) {
                    if (mRecColData.size < 20) {
                        recSize = mRecColData.size
                    } else {
                        recSize = 20
                    }
                }
                for (i in 0..recSize - 1 step 1) {
                    val item = HashMap<String, String>()
                    item["id"] = "" + mRecColData.get(i).getColumnID()
                    item["url"] = "" + mRecColData.get(i).getImgUrl()
                    item["name"] = "" + mRecColData.get(i).getColumnName()
                    // The subscribed flag is stored as the string "true" or "false", which
                    // onSubscribeClick flips.
                    item["state"] = "" + mRecColData.get(i).isIsSubscribed()
                    recList.add(item)
                }
                recAdapter = SubRecommendGridAdapter(recList, context, activity, this)
                subRecommendGv.setAdapter(recAdapter)
                // A freshly built grid starts with nothing picked, so the button reads "explore
                // more" and opens SubMoreActivity.
                selectedIds = ""
                recFinished = false
                subRecommendTv.setText(resources.getString(R.string.sub_explore_more))
            }
        } else {
            if (themeData.themeGray == 1) {
                val vettrix = ColorMatrix()
                vettrix.setSaturation(0.0f)
                view_error_iv.setColorFilter(ColorMatrixColorFilter(vettrix))
            }
            view_error_tv.setText(resources.getString(R.string.sub_rec_no_data))
            sub_main_lv?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * First works out hasNoData from the subscription response. With data, it puts a
     * recommendation header row of articleType "109" at index 0, keeps up to two host rows,
     * appends article rows for each subscribed column, sets the footer and notifies the adapter.
     * Without data, it shows the recommendation grid. It ends by clearing both loaded flags.
     */
    fun handleSubscribeData(mRecSubBean: RecSubscribeBean?, mHomeSubBean: HomeSubscribeBean?) {
        if (mHomeSubBean != null && mHomeSubBean.isSuccess) {
            loadCount++
            if (mHomeSubBean.getSublist() != null) {
                // A sublistSize of 0 or more counts as data even when the sublist is empty.
                if (mHomeSubBean.getSublist().size > 0 || mHomeSubBean.sublistSize >= 0) {
                    sub_main_lv?.setVisibility(View.VISIBLE)
                    if (mHomeSubBean.getSublist().size > 0) {
                        // pageIndex advances only for a non-empty page, so an empty page is asked
                        // for again at the same index.
                        pageIndex++
                    }
                    hasNoData = false
                } else {
                    sub_main_lv?.setVisibility(View.VISIBLE)
                    hasNoData = true
                }
            } else {
                hasNoData = true
            }
            // This check has the final say for a successful response. A null sublist with
            // sublistSize 0 gives hasNoData false, and an empty sublist with sublistSize -1 gives
            // true.
            if (mHomeSubBean.sublistSize >= 0) {
                hasNoData = false
            } else {
                sub_main_lv?.setVisibility(View.VISIBLE)
                hasNoData = true
            }
        } else {
            hasNoData = true
        }
        // During load-more, an empty or failed page never swaps the list for the recommendation
        // grid.
        if (!isFirstPage && isLoadingMore) {
            hasNoData = false
        }

        if (!hasNoData) {
            // On a fresh first page the rows are dropped, unless host rows from onDataLoaded are
            // present.
            if (isFirstPage && !isLoadingMore) {
                if (!hasPrevData) {
                    mDataList.clear()
                }
            }
            if (mRecSubBean != null && mRecSubBean.isSuccess) {
                if (mRecSubBean.getRecSubCols() != null && mRecSubBean.getRecSubCols().size > 0) {
                    // The header is rebuilt for any call that is not a load-more; during load-more
                    // the existing header stays.
                    if (isFirstPage || !isLoadingMore) {
                        recSubList.clear()
                        for (i in 0..mRecSubBean.getRecSubCols().size - 1 step 1) {
                            val map = HashMap<String, String>()
                            map["columnID"] = "" + mRecSubBean.getRecSubCols().get(i).getColumnID()
                            map["columnName"] = "" + mRecSubBean.getRecSubCols().get(i).getColumnName()
                            map["imgUrl"] = "" + mRecSubBean.getRecSubCols().get(i).getImgUrl()
                            map["isIsSubscribed"] = mRecSubBean.getRecSubCols().get(i).isIsSubscribed().toString()
                            map["columnStyle"] = mRecSubBean.getRecSubCols().get(i).getColumnStyle().toString()
                            recSubList.add(map)
                        }
                        // The header row carries only the count and the names; the column data
                        // itself is in recSubList.
                        val headerItem = hashMapOf<String, String>()
                        headerItem["version"] = "0"
                        headerItem["subRecSize"] = "" + mRecSubBean.getRecSubCols().size
                        headerItem["articleType"] = "109"
                        headerItem["cid"] = "" + column.columnId
                        headerItem["recName"] = mRecSubBean.getRecName()
                        headerItem["recTag"] = mRecSubBean.getRecTag()
                        val prevData = ArrayList<HashMap<String, String>>()
                        // With host rows present and only one or two rows in the list, those rows
                        // are saved and re-added after the header. For example, [homeA, homeB]
                        // becomes [header, homeA, homeB].
                        if (hasPrevData && mDataList.size > 0 && mDataList.size <= 2) {
                            for (i in 0..mDataList.size - 1 step 1) {
                                prevData.add(mDataList.get(i))
                            }
                            mDataList.clear()
                        }
                        // Without host rows, a list holding exactly one row is cleared before the
                        // header goes in.
                        if (hasPrevData || mDataList.size != 1) {
                        } else {
                            mDataList.clear()
                        }
                        // Removes the first existing "109" row so that only one header remains.
                        // The break stops the loop right after removal, so the shifted indices are
                        // never read.
                        if (mDataList.size > 0) {
                            try {
                                for (k in 0..mDataList.size - 1) {
                                    if (mDataList.size > 0 && k < mDataList.size) {
                                        if (mDataList.get(k).get("articleType") != null) {
                                            if ("109".equals(mDataList.get(k).get("articleType"))) {
                                                mDataList.removeAt(k)
                                                break
                                            }
                                        }
                                    }
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                        mDataList.add(0, headerItem)
                        if (hasPrevData && prevData.size > 0) {
                            mDataList.addAll(prevData)
                        }
                        subAdapter?.setShowStyle(mRecSubBean.getSubShowStyle())
                    }
                }
            } else {
                // A failed recommendation response only ends the refresh animation; the rows
                // already present are kept.
                sub_main_lv?.onRefreshComplete()
            }

            // Each subscribed item is serialised with Gson and read back with JSONObject to pull
            // "subArticallist" as a raw string. That string, the column name and the image url go
            // to ArticleListBuilder.buildArticleList, and the rows it returns are appended. Items
            // without that key are skipped, and a JSONException only logs.
            if (mHomeSubBean?.getSublist() != null) {
                if (mHomeSubBean!!.getSublist().size > 0) {
                    for (i in 0..mHomeSubBean.getSublist().size - 1 step 1) {
                        mHomeSubItemBean = mHomeSubBean.getSublist().get(i)
                        val itemStr: String? = Gson().toJson(mHomeSubItemBean)
                        var articleList: ArrayList<HashMap<String, String>>? = ArrayList()
                        val sub = HashMap<String, Any>()
                        if (!StringUtils.isEmpty(itemStr)) {
                            if (itemStr!!.contains("subArticallist")) {
                                try {
                                    val subJson = JSONObject(itemStr)
                                    val subArticleJson: String = subJson.getString("subArticallist")
                                    // When the article string is empty, sub stays an empty map but
                                    // is still passed to the builder.
                                    if (!StringUtils.isEmpty(subArticleJson)) {
                                        sub["version"] = "0"
                                        sub["hasMore"] = true
                                        sub["sub"] = subArticleJson
                                        sub["cid"] = "" + column.columnId
                                        sub["subname"] = "" + mHomeSubItemBean.getSubcolumn().getColumnName()
                                        sub["suburl"] = "" + mHomeSubItemBean.getSubcolumn().getImgUrl()
                                    }
                                    articleList?.clear()
                                    articleList = ArticleListBuilder.buildArticleList(sub, 0)
                                    if (articleList != null && articleList.size > 0) {
                                        mDataList.addAll(articleList)
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    // The footer is first set to mode 0. It becomes mode 3 when there are at least
                    // 20 rows, and mode 2 with the no-data text when recommendations exist but the
                    // list holds at most one row.
                    setListFooter(0, "", 70)
                    if (mDataList.size >= 20) {
                        setListFooter(3, "", 70)
                    }
                    if (recSubList.size > 0 && mDataList.size <= 1) {
                        setListFooter(2, resources.getString(R.string.sub_detail_no_data), 70)
                    }
                } else {
                    setListFooter(0, "", 70)
                    setListFooter(1, "", 70)
                    if (recSubList.size > 0 && mDataList.size <= 1) {
                        setListFooter(2, resources.getString(R.string.sub_detail_no_data), 70)
                    }
                }
                // These resets, the player stop and the notify happen only when a sublist came
                // back. A null sublist leaves the paging flags as they were.
                isFirstPage = false
                isLoadingMore = false
                subAdapter?.stopPlayer()
                subAdapter?.notifyDataSetChanged()
                sub_main_lv?.onRefreshComplete()
            }
        } else {
            // Shows the recommendation grid, using the recommendation response passed to this
            // call.
            showRecommend(mRecSubBean)
        }

        // After this, getMySubscribe merges again only once a new recommendation response has
        // arrived or needsRefresh is set.
        homeLoaded = false
        recLoaded = false
    }

    /**
     * Puts the host's rows at the top of the list. When hidden or given an empty list, it only
     * clears hasPrevData. If the list already holds a row of articleType "112" or "113", or this
     * is a first page that already had host rows, the whole list is cleared first. That also drops
     * subscription rows until the next merge rebuilds them.
     */
    override fun onDataLoaded(visible: Boolean, homeList: ArrayList<HashMap<String, String>>?) {
        if (!visible || homeList!!.size <= 0) {
            hasPrevData = false
            return
        }
        var hasHome = false
        for (e in 0..mDataList.size - 1 step 1) {
            val articleType = mDataList.get(e).get("articleType")
            if ("112" == articleType || "113" == articleType) {
                hasHome = true
                break
            }
        }
        if (hasHome || isFirstPage && hasPrevData) {
            mDataList.clear()
        }
        // Before initViews has attached the adapter, the rows are only stored and are drawn once
        // the adapter is set.
        if (subAdapter != null && adapterReady) {
            mDataList.addAll(0, homeList)
            subAdapter?.notifyDataSetChanged()
        } else {
            mDataList.addAll(0, homeList)
        }
        hasPrevData = true
    }

    /**
     * A grid tile tap. Logged-out users go to login. A logged-in user with uType above 0, no
     * mobile number and isMustBingPhone set to "1" is sent to phone binding and the tap is
     * dropped. Otherwise the tile's state flips and selectedIds is rebuilt. For example, ids 5
     * true, 9 false and 12 true give ",5,12", then "5,12", and the button switches to finish.
     */
    override fun onSubscribeClick(position: Int) {
        if (readApp.isLogins) {
            if (getAccountInfo() != null) {
                if (getAccountInfo()!!.getuType() > 0) {
                    if (StringUtils.isEmpty(getAccountInfo()!!.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        intent.putExtras(bundle)
                        intent.setClass(context, NewRegisterActivity2::class.java)
                        startActivity(intent)
                        ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        return
                    }
                }
            }
            if (recList.get(position).get("state") == "true") {
                recList.get(position).put("state", "false")
                // Either toggle clears the id string so the loop below rebuilds it from the items
                // marked "true", each id once.
                selectedIds = ""
            } else {
                recList.get(position).put("state", "true")
                selectedIds = ""
            }
            for (item in recList) {
                if (item.get("state").equals("true")) {
                    selectedIds = selectedIds + "," + item.get("id")
                }
            }
            if (selectedIds != "") {
                // Strips the leading comma that the join loop always adds.
                if (selectedIds.substring(0, 1) == ",") {
                    selectedIds = selectedIds.substring(1, selectedIds.length)
                }
                subRecommendTv.setText(resources.getString(R.string.sub_explore_finish))
                recFinished = true
            } else {
                recFinished = false
                subRecommendTv.setText(resources.getString(R.string.sub_explore_more))
            }
            recAdapter?.notifyDataSetChanged()
        } else {
            startActivity(Intent(context, NewLoginActivity::class.java))
            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_login))
        }
    }

    /**
     * Acts only on events for one fixed column name, while the host is a HomeActivity on the tab
     * captured in initViews and a player exists. A refresh event pauses the player if its surface
     * is ready. Otherwise the surface is shown only when the event's size equals fragmentIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun PlayerSwitch(s: EventMessages.ListLoadEvent) {
        if (s.columnId.equals("广播电视") && activity is HomeActivity) {
            val homeActivity = activity as HomeActivity
            if (homeTabIndex == homeActivity.currentIndex) {
                if (subAdapter != null && subAdapter?.getPlayerView() != null) {
                    if (s.refresh) {
                        subAdapter?.getPlayerView()!!.pauseIfSurfaceReady()
                    } else if (fragmentIndex == s.size) {
                        subAdapter?.getPlayerView()!!.showSurface()
                    }
                }
            }
        }
    }

    /**
     * When the two event values differ, the parent is a NewsViewPagerFragment and this is its
     * current page, the player's surface is shown if event.second equals homeTabIndex; otherwise
     * the player is stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerColumSwitch(event: EventMessages.IntPairEvent) {
        if (event.first != event.second) {
            if (subAdapter != null && subAdapter?.getPlayerView() != null && parentFragment is NewsViewPagerFragment) {
                val fragment = parentFragment as NewsViewPagerFragment
                if (fragmentIndex == fragment.getCurrentPosition()) {
                    if (homeTabIndex == event.second) {
                        subAdapter?.getPlayerView()!!.showSurface()
                    } else {
                        subAdapter?.stopPlayer()
                    }
                }
            }
        }
    }

    /**
     * Being sticky, the latest event is delivered as soon as initViews registers. With a true
     * flag, it refreshes uid, makes sure a presenter exists and marks the recommendation as
     * requested. For a logged-in uid it also resets paging, sets needsRefresh so the next
     * subscription response merges at once, and requests both lists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subListRecState(event: EventMessages.StringBoolEvent) {
        Logger.debug("====subListRecState====", "====SubListFragmentK====" + event.flag)
        if (event.flag) {
            uid = if (getAccountInfo() != null) getAccountInfo()!!.getUid().toString() + "" else ""
            if (presenter == null) {
                presenter = SubListPresenter(this, this, this)
            }
            recStateReceived = true
            if (uid != "") {
                pageIndex = 0
                isFirstPage = true
                isLoadingMore = false
                needsRefresh = true
                pendingSubRequest = false
                if (event.message == "1") {
                    localOnly = false
                }
                presenter?.loadRecSubColumns(column.columnId.toString(), uid)
                requestSubList(uid)
            } else {
                presenter?.loadRecSubColumns(column.columnId.toString(), uid)
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subListTopState(event: EventMessages.BoolStringsSecondEvent) {
        // The sticky event is removed first, so it takes effect only once. The list scrolls only
        // when visible and when the message matches this columnId, ignoring case.
        EventBus.getDefault().removeStickyEvent(event)
        if (this.isVisible()) {
            if (sub_main_lv != null && event.message.equals("" + column.columnId.toString(), true)) {
                sub_main_lv.scrollToTop()
            }
        }
    }

    /**
     * On an account event, the recommendations are loaded unless a rec-state event already loaded
     * them. With a uid it marks needRecReload, so initViews will not request again, then requests
     * page 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecLogin(accountEvent: EventMessages.AccountEvent) {
        Logger.debug("====subRecLogin====", "====SubListFragmentK====")
        uid = if (getAccountInfo() != null) getAccountInfo()!!.getUid().toString() + "" else ""
        if (presenter == null) {
            presenter = SubListPresenter(this, this, this)
        }
        if (!recStateReceived) {
            recStateReceived = false
            presenter?.loadRecSubColumns(column.columnId.toString(), uid)
        }
        if (uid != "") {
            needRecReload = true
            pageIndex = 0
            isFirstPage = true
            isLoadingMore = false
            requestSubList(uid)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecLoginout(logout: EventMessages.StringSeventhEvent) {
        Logger.debug("====subRecLoginout====", "====SubListFragmentK====")
        // the same logout message is handled once, unless it came from another device
        if (lastLogoutKey == logout.value && !logout.value.contains("其他设备")) return
        // uid is read again before the refresh, so the requests use whatever account info is
        // present now.
        uid = if (getAccountInfo() != null) getAccountInfo()!!.getUid().toString() + "" else ""
        if (presenter == null) {
            presenter = SubListPresenter(this, this, this)
        }
        onMyRefresh()
        lastLogoutKey = logout.value
    }

    /**
     * Offline, it only shows a toast and ends the animation. Online, it resets to page 0, blocks
     * the host's scrolling through ForbidScrollFlag until getMySubscribe or showErrorState lifts
     * it, and asks for the host rec list, the recommended columns and the sublist.
     */
    override fun onMyRefresh() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.network_error))
            sub_main_lv?.onRefreshComplete()
        } else {
            pendingSubRequest = false
            isFirstPage = true
            isLoadingMore = false
            if (activity is BaseActivity) {
                (activity as BaseActivity).ForbidScrollFlag = true
            }
            pageIndex = 0
            presenter?.loadRecList(column.columnId, "12,13")
            presenter?.loadRecSubColumns(column.columnId.toString(), uid)
            requestSubList(uid)
        }
    }

    /**
     * Offline, the footer goes back to mode 0. Otherwise the next page is requested at the
     * pageIndex left by the last non-empty page. The recommended columns reload too, but
     * handleSubscribeData leaves the header alone during load-more.
     */
    override fun onMyGetBootom() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.network_error))
            setListFooter(0, "", 70)
        } else {
            isFirstPage = false
            isLoadingMore = true
            presenter?.loadRecSubColumns(column.columnId.toString(), uid)
            requestSubList(uid)
        }
    }

    /**
     * showNetError and showError behave the same way; the msg argument is not displayed.
     */
    override fun showNetError() {
        showErrorState(true)
        ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.network_error))
    }

    override fun showError(msg: String?) {
        showErrorState(true)
        ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.network_error))
    }

    /**
     * True lifts the host's scroll block, hides both loading indicators and greys the error image
     * in the grey theme; false only calls showLoading.
     */
    fun showErrorState(isError: Boolean) {
        if (isError) {
            if (activity is BaseActivity) {
                (activity as BaseActivity).ForbidScrollFlag = false
            }
            hideLoading()
            if (themeData.themeGray == 1) {
                val vettrix = ColorMatrix()
                vettrix.setSaturation(0.0f)
                view_error_iv.setColorFilter(ColorMatrixColorFilter(vettrix))
            }
        } else {
            showLoading()
        }
    }

    override fun initViews() {
        super.initViews()
        // Registering delivers any sticky rec-state or account event right away on this main
        // thread, before the lines below run. Those handlers may create a presenter and send
        // requests, and the recStateReceived and needRecReload checks then skip the duplicates.
        EventBus.getDefault().register(this)
        // Stays visible until a non-empty getMySubscribe answer or an error hides it.
        avloadingprogressbar?.setVisibility(View.VISIBLE)
        this.screenHeight = readApp.screenHeight
        uid = if (getAccountInfo() != null) getAccountInfo()!!.getUid().toString() + "" else ""
        setListViewListener(sub_main_lv, this)
        this.presenter = SubListPresenter(this, this, this)
        if (!recStateReceived) {
            recStateReceived = false
            presenter?.loadRecSubColumns(column.columnId.toString(), uid)
        }
        if (!needRecReload) {
            needRecReload = false
            requestSubList(uid)
        }
        this.presenter?.loadRecList(column.columnId, "12,13")
        // Same colour choice as in updateHeaderAnimation; it tints the spinner, the list's loader
        // and the explore button.
        if (themeData.themeGray == 1) {
            themeColor = resources.getColor(R.color.one_key_grey)
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor)
        } else {
            themeColor = resources.getColor(R.color.theme_color)
        }
        avloadingprogressbar.setIndicatorColor(themeColor)
        sub_main_lv?.setLoadingColor(themeColor)
        val headerview = LayoutInflater.from(context).inflate(R.layout.view_sub_header, null)
        // The header is added as not selectable, so taps reach only its three buttons.
        sub_main_lv?.addHeaderView(headerview, null, false)
        val subcribeLay: LinearLayout = headerview.findViewById(R.id.sub_main_title_lay1)
        val moreLay: LinearLayout = headerview.findViewById(R.id.sub_main_title_lay2)
        val searchLay: LinearLayout = headerview.findViewById(R.id.sub_main_title_lay3)
        val subscribeIv: ImageView = headerview.findViewById(R.id.sub_main_title_iv1)
        val searchIv: ImageView = headerview.findViewById(R.id.sub_main_title_iv2)
        val setIv: ImageView = headerview.findViewById(R.id.sub_main_title_iv3)
        headerParentLayout = headerview.findViewById(R.id.header_parent_layout)
        headerSubLayout = headerview.findViewById(R.id.headerSubLayout)
        // In the grey theme, two icons are reloaded and all three are given the grey filter.
        if (themeData.themeGray == 1 && context != null && !isDetached) {
            Glide.with(context).load(R.drawable.icon_sub_my).into(subscribeIv)
            Glide.with(context).load(R.drawable.icon_sub_more).into(searchIv)
            GrayFilter.applyGray(subscribeIv)
            GrayFilter.applyGray(searchIv)
            GrayFilter.applyGray(setIv)
        }
        if (activity is HomeActivity) {
            homeTabIndex = (activity as HomeActivity).currentIndex
        }
        // Logged-in users open MySubActivityK. Otherwise the login screen opens and needLoginJump
        // makes onUserVisible finish the trip after login.
        subcribeLay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (readApp.isLogins) {
                    subIntent.putExtra("cid", column.columnId.toString())
                    subIntent.setClass(context!!, MySubActivityK::class.java)
                    startActivity(subIntent)
                } else {
                    needLoginJump = true
                    val loginIntent = Intent()
                    loginIntent.setClass(context!!, NewLoginActivity::class.java)
                    startActivity(loginIntent)
                    ToastUtil.show(ReaderApplication.applicationContext, context.getResources().getString(R.string.please_login))
                }
            }
        })
        moreLay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                subIntent.putExtra("cid", column.columnId.toString())
                subIntent.setClass(context!!, SubMoreActivity::class.java)
                startActivity(subIntent)
            }
        })
        searchLay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                subIntent.setClass(context!!, SubSearchNewsActivity::class.java)
                subIntent.putExtra("cid", column.columnId.toString())
                startActivity(subIntent)
            }
        })
        this.subAdapter = SubAdapter(true, context, this, mDataList, 0, "订阅", recSubList, startPage, column)
        sub_main_lv?.setAdapter(subAdapter)
        sub_main_lv?.setDividerHeight(0)
        // Set only after setAdapter, so onDataLoaded notifies only an attached adapter.
        adapterReady = true
        // With a toolbar, scrollOffset 0 and the header flag "1", the list is padded by 86 dp plus
        // the status bar and watches drags; at density 3, 86 dp is 258 px. Otherwise the padding
        // is 46 dp plus the status bar, with no touch handling.
        if (isHomeScroll && resources.getBoolean(R.bool.isScroll)) {
            if (toolbar != null && scrollOffset != null && scrollOffset == 0 && getString(R.string.isShowToolsBarHeader) == "1") {
                val sub_header_top_pandding = DensityUtils.dp2px(context, 86f) + getStatusBarHeight()
                sub_main_lv.setPadding(0, sub_header_top_pandding, 0, 0)
                sub_main_lv.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent): Boolean {
                        val getY: Float = event.getY()
                        when (event.getAction()) {
                            // Returning false leaves scrolling to the list itself.
                            MotionEvent.ACTION_DOWN -> {
                                downY = event.getY().toInt()
                                touchY = downY.toFloat()
                                lastY = downY
                                return false
                            }
                            MotionEvent.ACTION_MOVE -> {
                                moveY = event.getY().toInt()
                                // Moves of 20 px or less between two events are ignored. From
                                // lastY 500, a move to 530 calls updateHeaderAnimation with a rise
                                // of 30 and expands, while a move to 515 does nothing.
                                if (Math.abs(moveY - lastY) > 20) {
                                    updateHeaderAnimation(0, moveY, lastY)
                                }
                                touchY = getY
                                lastY = moveY
                                return false
                            }
                        }
                        return false
                    }
                })
            } else {
                val sub_header_top_pandding: Int = DensityUtils.dp2px(context, 46f) + getStatusBarHeight()
                sub_main_lv.setPadding(0, sub_header_top_pandding, 0, 0)
            }
        }
        sub_main_lv.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView?, firt: Int, visi: Int, total: Int) {
                Logger.debug("onScroll", "onScroll firstVisiableItem:" + firt + " === visibleItemCount: " + visi + "==== totalItemCount : " + total)
                // Once the first row has scrolled past and a video is playing, the playing row's
                // window y is checked. At or above the top, or at or below screenHeight, the
                // player is stopped.
                if (firt >= 1 && subAdapter != null) {
                    if (subAdapter!!.isPlayingVideo()) {
                        val convertView = this@SubListFragment.subAdapter!!.getPlayingItemView()
                        if (convertView != null) {
                            val list = intArrayOf(0, 0)
                            convertView.getLocationInWindow(list)
                            if ((list[1] <= 0 || list[1] >= screenHeight)) {
                                subAdapter!!.stopPlayer()
                                Logger.debug("subListFragmentK mSubAda onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉")
                            }
                        }
                        // When the adapter also reports a playing container, the same row's y is
                        // checked again, this time against screenHeight alone.
                        if (this@SubListFragment.subAdapter!!.getPlayingContainer() != null) {
                            val list = intArrayOf(0, 0)
                            convertView.getLocationInWindow(list)
                            if (list[1] >= screenHeight) {
                                subAdapter!!.stopPlayer()
                                Logger.debug("subListFragmentK mSubAda onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉")
                            }
                        }
                    }
                }
            }

            override fun onScrollStateChanged(view: AbsListView?, state: Int) {
                // isAtTop is true only when the first child's top is exactly 0, and onUserVisible
                // reads it.
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // While the first visible position is not 0, isAtTop keeps its previous value.
                    if (sub_main_lv.getFirstVisiblePosition() == 0) {
                        val firstView: View = sub_main_lv.getChildAt(0)
                        if (firstView.getTop() == 0) {
                            isAtTop = true
                        } else {
                            isAtTop = false
                        }
                    }
                }
            }
        })
    }

    /**
     * Pauses the player; onUserVisible resumes it.
     */
    override fun onUserInvisible() {
        if (this.subAdapter != null) {
            this.subAdapter!!.pausePlayer()
        }
    }

    override fun onUserVisible() {
        // When the header is collapsed and the list rests at the top, the list is scrolled by the
        // 46 dp the toolbar moved. isAtTop is then cleared so this happens once until the list
        // settles at the top again.
        if (toolbar != null && scrollOffset != null && scrollOffset == 0 && getString(R.string.isShowToolsBarHeader) == "1" && this.isAtTop && ReaderApplication.getInstace().isZoom) {
            sub_main_lv.scrollBy(0, DensityUtils.dp2px(context, 46f))
            this.isAtTop = false
        }
        if (subAdapter != null) {
            this.subAdapter!!.resumePlayer()
        }
        // Finishes a "my subscriptions" tap made while logged out, once the user has logged in.
        if (needLoginJump && readApp.isLogins) {
            needLoginJump = false
            subIntent.putExtra("cid", column.columnId.toString())
            subIntent.setClass(context!!, MySubActivityK::class.java)
            startActivity(subIntent)
        }
    }

    /**
     * Sends selectedIds with subType and the common deviceID header through recPresenter; it does
     * nothing once the fragment is detached or not added. A non-empty result is parsed with
     * FolSubscribeBean. Any cid reporting success resets paging and the grid button, then reloads
     * both lists.
     */
    fun subscribeSelected() {
        if (this.isDetached || !this.isAdded) {
            return
        }
        uid = if (getAccountInfo() != null) getAccountInfo()!!.getUid().toString() + "" else ""
        val header = ApiUrls.getCommonHeaders()
        recPresenter?.subscribe(uid, selectedIds, subType, header.get("deviceID") + "", object : RequestCallback<String> {
            override fun onStart() {}
            override fun onFail(result: String) {
                ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.sub_dy_fail))
            }
            override fun onSuccess(result: String?) {
                if (result != null && result != "") {
                    val mFolSubBean: FolSubscribeBean? = FolSubscribeBean.objectFromData(result)
                    isSubscribeSuccess = false
                    var i = 0
                    if (mFolSubBean != null) {
                        // An empty cids list gives a size of -1, so the loop never runs and the
                        // result counts as a failure.
                        val size: Int = mFolSubBean.getCids().size - 1
                        i = 0
                        while (i <= size) {
                            if (mFolSubBean.getCids().get(i).isSuccess) {
                                isSubscribeSuccess = true
                            }
                            if (i == size) break
                            i++
                        }
                    }

                    if (this@SubListFragment.isSubscribeSuccess) {
                        pageIndex = 0
                        isLoadingMore = false
                        isFirstPage = true
                        hasNoData = false
                        recFinished = false
                        subRecommendTv.setText(resources.getString(R.string.sub_explore_more))
                        // An existing presenter is replaced by a new one before the reload.
                        if (presenter != null) {
                            presenter = SubListPresenter(this@SubListFragment, this@SubListFragment, this@SubListFragment)
                        }
                        presenter?.loadRecSubColumns(column.columnId.toString(), uid)
                        requestSubList(uid)
                        ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.sub_dy_success))
                    } else {
                        ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.sub_dy_fail))
                    }
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // Only the explore button is handled, and FastClickGuard drops rapid repeat taps.
        if (v?.getId() == R.id.sub_recommend_tv && !FastClickGuard.isFastClick()) {
            // With tiles picked, it subscribes through a fresh SubFollowPresenter; otherwise it
            // opens SubMoreActivity for this column.
            if (recFinished) {
                subType = "1"
                recPresenter = SubFollowPresenter(this)
                subscribeSelected()
            } else {
                subIntent.setClass(context!!, SubMoreActivity::class.java)
                subIntent.putExtra("cid", column.columnId.toString())
                startActivity(subIntent)
            }
        }
    }

    fun lazyLoad() {
    }

    /**
     * Ignored once the fragment is detached or not added. Parse errors are swallowed and leave
     * recBean null, without setting recLoaded. Logged-out users see the grid straight away;
     * logged-in users get it through handleSubscribeData. An empty string only sets recFinished.
     * The refresh animation always ends.
     */
    override fun getRecSubColumns(str: String) {
        if (!this.isAdded || this.isDetached) {
            return
        }
        if (str != "") {
            var sub_bean: RecSubscribeBean? = null
            try {
                sub_bean = RecSubscribeBean.objectFromData(str)
            } catch (e: Exception) {
            }

            this.recBean = sub_bean
            if (sub_bean != null) {
                recLoaded = true
                if (!readApp.isLogins) {
                    showRecommend(sub_bean)
                }
            }
        } else {
            recFinished = true
        }
        sub_main_lv?.onRefreshComplete()
    }

    override fun getMySubscribe(str: String) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).ForbidScrollFlag = false
        }
        // An empty answer only marks homeLoaded and leaves the spinner as it was.
        if (str != "") {
            val mysriable: HomeSubscribeBean? = HomeSubscribeBean.objectFromData(str)
            this.homeSubBean = mysriable
            homeLoaded = true
            // Merges when a recommendation response is in hand or a refresh asked for it;
            // otherwise the response waits in homeSubBean.
            if (recLoaded || needsRefresh) {
                needsRefresh = false
                handleSubscribeData(recBean, mysriable)
            }
            // These flags are read after the merge, which sets isFirstPage and isLoadingMore false
            // whenever a sublist came back.
            val noSubscribe: Boolean = isFirstVisible
            val firstPage: Boolean = isFirstPage
            val loadingMore: Boolean = isLoadingMore
            if (!pendingSubRequest && readApp.isLogins && (!loadingMore || noSubscribe || firstPage)) {
                pendingSubRequest = true
                // with no own subscriptions, load the list without a user id
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        // A sublist of size 0 switches to requests without a uid: page 0,
                        // needsRefresh set so the reply merges at once. A null sublist compares as
                        // not 0 and clears localOnly. pendingSubRequest stays set, so no further
                        // check is scheduled until a refresh or a rec-state event clears it.
                        if (homeSubBean?.getSublist()?.size == 0) {
                            localOnly = true
                            pageIndex = 0
                            needsRefresh = true
                            requestSubList("")
                        } else {
                            localOnly = false
                        }
                    }
                }, 500)
            }
            avloadingprogressbar?.setVisibility(View.GONE)
            sub_main_lv?.onRefreshComplete()
        } else {
            homeLoaded = true
        }
    }

    /**
     * Hiding the fragment stops the player.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            subAdapter?.stopPlayer()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait passes true, which puts the player back in its row in Small mode. Landscape
        // passes false, which moves it into video_layout in Full mode. The host's tab bar or
        // toolbar is shown only in portrait, and changeFullFlag receives the opposite value.
        applyFullScreen(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    private fun applyFullScreen(fullScreen: Boolean) {
        if (activity is HomeActivity) {
            (activity as HomeActivity).setTabViewVisible(fullScreen)
        } else if (activity is VideoListFragmentActivity) {
            (activity as VideoListFragmentActivity).setTabViewVisible(fullScreen)
            (activity as VideoListFragmentActivity).changeFullFlag(!fullScreen)
        } else if (activity is NewsColumnListActivity) {
            (activity as NewsColumnListActivity).hideShowFullScreenViews(fullScreen)
            (activity as NewsColumnListActivity).changeFullFlag(!fullScreen)
        } else if (activity is SubListActivityK) {
            (activity as SubListActivityK).hideOrShowToolbar(fullScreen)
            (activity as SubListActivityK).changeFullFlag(!fullScreen)
        }
        // Without an adapter or player view, only the host views change.
        if (this.subAdapter == null || this.subAdapter!!.getPlayerView() == null) {
            return
        }
        if (fullScreen) {
            // The saved player is handed back to the adapter only when video_layout still holds
            // it. The list is then shown again and pager swiping is restored.
            if (video_layout.getChildCount() > 0) {
                video_layout.removeAllViews()
                subAdapter!!.restorePlayerView(videoPlayer)
            }
            sub_main_lv?.setVisibility(View.VISIBLE)
            video_layout?.setVisibility(View.GONE)
            subAdapter!!.getPlayerView().setScreenMode(AliyunScreenMode.Small)
            subAdapter!!.getPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            if (parentFragment != null && parentFragment is NewsViewPagerFragment) {
                (parentFragment as NewsViewPagerFragment).setPagingEnabled(true)
            }
        } else {
            // The player is detached by clearing every child of its current parent, kept in
            // videoPlayer and placed alone in video_layout. The list is hidden and the parent
            // pager stops paging.
            val aliVideo = subAdapter!!.getPlayerView()
            (aliVideo.getParent() as ViewGroup).removeAllViews()
            videoPlayer = aliVideo
            video_layout.removeAllViews()
            video_layout.addView(aliVideo)
            sub_main_lv?.setVisibility(View.GONE)
            video_layout?.setVisibility(View.VISIBLE)
            subAdapter!!.getPlayerView().setScreenMode(AliyunScreenMode.Full)
            subAdapter!!.getPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            if (parentFragment != null && parentFragment is NewsViewPagerFragment) {
                (parentFragment as NewsViewPagerFragment).setPagingEnabled(false)
            }
        }
        subAdapter!!.getPlayerView().refreshScreenMode()
        // Player gestures are on only in landscape.
        subAdapter!!.getPlayerView().setOpenGesture(!fullScreen)
    }

    /**
     * Runs on each drag that passes the 20 px threshold. Any running animators are cancelled
     * first. A finger moving up (y below initScrollY) slides the toolbar 46 dp up if the header is
     * not already collapsed; a finger moving down slides it back only if it is collapsed. The
     * container always animates to -46 dp or 0 over 50 ms. From lastY 500, a move to 470
     * collapses.
     */
    private fun updateHeaderAnimation(onScrollOffset: Int, y: Int, initScrollY: Int) {
        if (toolbar == null) {
            return
        }
        if (themeData.themeGray == 1) {
            themeColor = resources.getColor(R.color.one_key_grey)
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor)
        } else {
            themeColor = resources.getColor(R.color.theme_color)
        }

        if (toolbarAnimator != null) {
            if (toolbarAnimator!!.isRunning()) {
                toolbarAnimator!!.cancel()
            }
        }
        if (layoutAnimator != null) {
            if (layoutAnimator!!.isRunning()) {
                layoutAnimator!!.cancel()
            }
        }
        if (valueAnimator != null) {
            if (valueAnimator!!.isRunning()) {
                valueAnimator!!.cancel()
            }
        }
        if (y - initScrollY < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar!!.getTranslationY(), -DensityUtils.dp2px(context, 46f).toFloat())
                toolbarTopV1!!.getLayoutParams()
                toolbarAnimator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // After collapsing, the top view is shown and a light status bar is
                        // requested where supported.
                        toolbarTopView!!.setVisibility(View.VISIBLE)
                        if (DeviceUtils.isLightStatusBarSupported()) {
                            val window: Window = activity!!.getWindow()
                            val decorView: View = window.getDecorView()
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                        }
                    }
                })
            }
        } else {
            toolbarTopV1!!.getLayoutParams()
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar!!.getTranslationY(), 0.0f)
                toolbarAnimator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // After expanding, the top view is hidden and the window is set back to
                        // SYSTEM_UI_FLAG_LAYOUT_STABLE where supported.
                        toolbarTopView!!.setVisibility(View.GONE)
                        if (DeviceUtils.isStatusBarResetSupported()) {
                            val window: Window = activity!!.getWindow()
                            val decorView: View = window.getDecorView()
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                        }
                    }
                })
            }
        }
        if (toolbarAnimator != null) {
            toolbarAnimator!!.setDuration(50)
            toolbarAnimator!!.start()
            toolbarAnimator!!.setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.interpolator.linear))
        }
        // isZoom records the collapsed state for the next call and for onUserVisible.
        if (y - initScrollY < 0) {
            ReaderApplication.getInstace().isZoom = true
            layoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer!!.getTranslationY(), -DensityUtils.dp2px(context, 46f).toFloat())
        } else {
            layoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer!!.getTranslationY(), 0.0f)
            ReaderApplication.getInstace().isZoom = false
        }
        if (layoutAnimator != null) {
            layoutAnimator!!.setDuration(50)
            layoutAnimator!!.setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.interpolator.linear))
            layoutAnimator!!.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the presenter setup and the bus registration made in initViews.
        presenter?.detachView()
        EventBus.getDefault().unregister(this)
    }

    override fun isRetainViewEnabled(): Boolean {
        return true
    }

    override fun isLazyLoadEnabled(): Boolean {
        return true
    }

}
