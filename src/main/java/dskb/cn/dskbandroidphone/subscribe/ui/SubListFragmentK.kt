/*
 * Drives a subscription screen with three parts: a header linking to the user's own subscriptions
 * and to a browse page, a grid of recommended columns that a signed-in user can tick and subscribe
 * to in one request, and a feed of articles grouped by subscribed column. Two presenter calls,
 * loadRecSubColumns and loadMySubscribe, answer through getRecSubColumns and getMySubscribe. Each
 * answer sets its own loaded flag, and renderSubList rebuilds the feed only once both flags are
 * set, then clears them for the next round. The refreshing and loadingMore flags are set before
 * each round and decide whether articleMaps is cleared or appended to. Login, logout,
 * recommendation-state and scroll-to-top events arrive on the main thread through EventBus,
 * registered in initView and unregistered in onDestroy.
 */
package dskb.cn.dskbandroidphone.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.igexin.sdk.PushManager
import com.wang.avi.AVLoadingIndicatorView

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.ThemeData
import dskb.cn.dskbandroidphone.base.NewsListBaseFragment
import dskb.cn.dskbandroidphone.bean.Column
import dskb.cn.dskbandroidphone.common.ArticleListBuilder
import dskb.cn.dskbandroidphone.common.event.LoginEvent
import dskb.cn.dskbandroidphone.common.event.LogoutEvent
import dskb.cn.dskbandroidphone.common.event.RecStateEvent
import dskb.cn.dskbandroidphone.common.event.TopStateEvent
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2
import dskb.cn.dskbandroidphone.subscribe.adapter.SubAdapter
import dskb.cn.dskbandroidphone.subscribe.adapter.SubRecommendAdapter
import dskb.cn.dskbandroidphone.subscribe.adapter.SubRecommendAdapter.RecommendItemListener
import dskb.cn.dskbandroidphone.subscribe.presenter.SubPresenter
import dskb.cn.dskbandroidphone.subscribe.presenter.SubActionPresenter
import dskb.cn.dskbandroidphone.subscribe.view.SubRecommendView
import dskb.cn.dskbandroidphone.subscribe.view.MySubscribeView
import dskb.cn.dskbandroidphone.subscribe.view.SubscribeActionView
import dskb.cn.dskbandroidphone.subscribe.bean.FolSubscribeBean
import dskb.cn.dskbandroidphone.subscribe.bean.HomeSubscribeBean
import dskb.cn.dskbandroidphone.subscribe.bean.RecSubscribeBean
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback
import dskb.cn.dskbandroidphone.digital.utils.DigitalGuard
import com.founder.common.util.LogUtil
import dskb.cn.dskbandroidphone.util.NetworkUtils
import dskb.cn.dskbandroidphone.util.StringUtils
import com.founder.common.util.ToastUtil
import dskb.cn.dskbandroidphone.widget.ListViewOfNews
import dskb.cn.dskbandroidphone.widget.TypefaceTextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the view for both presenters, as the grid adapter's item listener and as the list's
 * refresh and load-more listener, so every callback lands on this one instance and works on the
 * shared fields below.
 */
class SubListFragmentK : NewsListBaseFragment(), View.OnClickListener,
    NewsListBaseFragment.ListLoadListener, RecommendItemListener, SubRecommendView, MySubscribeView,
    SubscribeActionView {

    /**
     * Set to true in handleSuccess when any column in a subscribe response reports success; that
     * branch then resets paging and reloads both lists.
     */
    var subscribed = false

    /**
     * Starts true so the first round counts as a refresh. renderSubList then clears articleMaps
     * and rebuilds subColumnMaps, and showLoading keeps the full-screen spinner hidden.
     */
    private var refreshing = true
    private var loadingMore = false
    /**
     * Recomputed by renderSubList on every round. When it ends up true, renderSubList shows the
     * recommendation grid instead of extending the feed.
     */
    private var noMoreData = false
    /**
     * This flag and recLoaded are set as each of the two responses arrives. renderSubList runs
     * only when both are true, and it resets both, so each render pairs one recommendation
     * response with one subscription response.
     */
    private var mySubLoaded = false
    private var recLoaded = false

    /**
     * Becomes null when the recommendation JSON fails to parse, and renderSubList and
     * renderRecommend both accept null.
     */
    private var recBean: RecSubscribeBean? = RecSubscribeBean()//订阅推荐
    private var homeBean: HomeSubscribeBean? = HomeSubscribeBean()//订阅首页
    /**
     * Scratch holder that is overwritten for each entry while renderSubList walks
     * homeBean.sublist.
     */
    private var sublistItem = HomeSubscribeBean.SublistBean()//我的订阅

    /**
     * Columns from the most recent recommendation bean. It keeps its old contents when a bean
     * arrives with recSubCols null.
     */
    private var recColumns = ArrayList<RecSubscribeBean.RecSubColsBean>()

    /**
     * Backs the recommendation grid with one map per column, holding the keys id, url, name and
     * state. The state value is the text "true" or "false" and is toggled by onItemSelected.
     */
    private var recColumnMaps = ArrayList<HashMap<String, String>>()
    /**
     * Passed to SubAdapter in initView and rebuilt on each refresh, with one map per recommended
     * column holding the keys columnID, columnName, imgUrl and isIsSubscribed.
     */
    private var subColumnMaps = ArrayList<HashMap<String, String>>()
    /**
     * Passed to SubAdapter in initView and afterwards only cleared or appended to. On a refresh it
     * starts with one recommendation header entry, followed by the article entries that
     * ArticleListBuilder produces for each subscribed column.
     */
    private var articleMaps = ArrayList<HashMap<String, String>>()

    private var recAdapter: SubRecommendAdapter? = null
    private var subAdapter: SubAdapter? = null

    /**
     * One Intent is reused for every navigation to MySubActivityK or SubMoreActivity. Each use
     * rewrites the cid extra and the target class before starting the activity.
     */
    val moreIntent = Intent()

    private var displayMode = 1
    private var themeColor = 0
    /**
     * Reads the theme settings from the application object, which must implement ThemeData for
     * this cast to succeed.
     */
    private val theme = ReaderApplication.applicationContext as ThemeData

    /**
     * Bound by renderRecommend. The code that sets subRecommendTv text, in onItemSelected and on
     * the subscribe success path, relies on renderRecommend having run first, because reading an
     * unset lateinit throws.
     */
    lateinit var subRecommendGv: GridView
    lateinit var subRecommendTv: TypefaceTextView

    /**
     * Page number sent to loadMySubscribe. Refreshes reset it to 0, and renderSubList increments
     * it whenever it accepts a subscription response, so load-more asks for the following page.
     */
    var pageIndex: Int = 0
    var subPresenter: SubPresenter? = null
    private var actionPresenter: SubActionPresenter? = null

    /**
     * True while at least one grid item is ticked. The recommend button then submits selectedIds
     * instead of opening SubMoreActivity. getRecSubColumns also sets it when the recommendation
     * response is empty.
     */
    var canSubscribe: Boolean = false

    var column = Column()

    /**
     * Empty when there is no current account. It is recomputed from currentAccount before each
     * subscribe call and in initView and each account-related event handler.
     */
    var uid = ""

    /**
     * Comma-separated ids of the ticked grid items, for example "12,34", built by onItemSelected
     * and cleared whenever the grid is redrawn.
     */
    private var selectedIds = ""
    private var subscribeType: String = "1"

    override fun isLazyLoad(): Boolean {
        return true
    }

    /**
     * These public setters let other code prime the flags that showLoading and renderSubList read.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        refreshing = isRefreshing
    }

    fun setLoadingMore(loadMore: Boolean) {
        loadingMore = loadMore
    }

    fun setNoMoreData(noMoreData: Boolean) {
        this.noMoreData = noMoreData
    }

    /**
     * Shows the full-screen spinner only for a plain load. It stays hidden while a pull-to-refresh
     * or load-more round is running.
     */
    override fun showLoading() {
        if (!refreshing && !loadingMore) {
            requireView().findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)
                .visibility = View.VISIBLE
        }
    }

    /**
     * Hides the spinner and also ends the list's refresh state, so both indicators stop together.
     */
    override fun hideLoading() {
        requireView().findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).visibility =
            View.GONE
        requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).onRefreshComplete()
    }

    /**
     * Ignores errorMsg and always shows the generic network-error toast after switching to the
     * error state.
     */
    override fun showError(errorMsg: String?) {
        setErrorState(true)
        ToastUtil.show(
            ReaderApplication.applicationContext,
            resources.getString(R.string.network_error)
        )
    }

    /**
     * Passing true hides the loading indicators and, in the gray theme, desaturates the error
     * image. Passing false defers to showLoading, which still checks the refresh and load-more
     * flags.
     */
    fun setErrorState(isError: Boolean) {
        if (isError) {
            hideLoading()
            if (theme.themeGray == 1) {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)

                requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter =
                    ColorMatrixColorFilter(matrix)

            }
        } else {
            showLoading()
        }
    }

    /**
     * Handles a network failure the same way as showError.
     */
    override fun showNetError() {
        setErrorState(true)
        ToastUtil.show(
            ReaderApplication.applicationContext,
            resources.getString(R.string.network_error)
        )
    }

    /**
     * Sends the ticked ids to SubActionPresenter.subscribe together with uid, subscribeType and
     * this device's push client id. It does nothing while actionPresenter is null, so onClick
     * creates the presenter just before calling this method.
     */
    fun subscribeSelectedColumns() {
        var account = currentAccount
        uid = if (account != null) {
            account.uid.toString() + ""
        } else {
            ""
        }
        if (actionPresenter != null) {
            actionPresenter!!.subscribe(
                uid,
                selectedIds, subscribeType, PushManager.getInstance()
                    .getClientid(ReaderApplication.getInstace().applicationContext),
                object : ResultCallback<String> {
                    override fun onFailure(result: String) {
                        handleFailure(result)
                    }

                    override fun onSuccess(result: String?) {
                        handleSuccess(result)
                    }

                    override fun onComplete() {

                    }

                    // A null or empty result is ignored, with no toast shown.
                    private fun handleSuccess(result: String?) {
                        if (result != null && result != "") {
                            val errorCode: FolSubscribeBean? = FolSubscribeBean.objectFromData(result)
                            if (errorCode != null) {
                                // A single successful column is enough. For example, with cids
                                // reported as [failed, success], subscribed becomes true.
                                for(i in errorCode.cids.indices){
                                    if(errorCode.cids[i].isSuccess){
                                        subscribed = true
                                    }
                                }
                            }

                            // Resets paging so the reload counts as a fresh refresh from page 0,
                            // and returns the grid button to its explore-more text because nothing
                            // is ticked any more.
                            if (subscribed) {
                                pageIndex = 0
                                loadingMore = false
                                refreshing = true
                                noMoreData = false
                                canSubscribe = false

                                subRecommendTv.text =
                                    resources.getString(R.string.sub_explore_more)
                                if (subPresenter != null) {
                                    subPresenter = SubPresenter(
                                        this@SubListFragmentK,
                                        this@SubListFragmentK
                                    )
                                }

                                // Both lists are requested again. renderSubList will run only
                                // after both responses have come back.
                                if (subPresenter != null) {
                                    subPresenter!!.loadRecSubColumns(
                                        column.columnId.toString(),
                                        uid
                                    )
                                }
                                if (subPresenter != null) {
                                    subPresenter!!.loadMySubscribe(
                                        uid,
                                        pageIndex.toString(), "1", column.columnId.toString()
                                    )
                                }
                                ToastUtil.show(
                                    ReaderApplication.applicationContext,
                                    resources.getString(R.string.sub_dy_success)
                                )
                            } else {
                                ToastUtil.show(
                                    ReaderApplication.applicationContext,
                                    resources.getString(R.string.sub_dy_fail)
                                )
                            }
                        }
                    }

                    // The server's failure text is not shown; the user sees only the generic
                    // failure toast.
                    private fun handleFailure(result: String) {
                        ToastUtil.show(
                            ReaderApplication.applicationContext,
                            resources.getString(R.string.sub_dy_fail)
                        )
                    }

                })
        }
    }

    /**
     * Parses the recommendation response and marks it loaded. It renders the feed if the
     * subscription response is already in, and for guests it also draws the grid directly. An
     * empty response sets canSubscribe and leaves recLoaded false, so renderSubList keeps waiting.
     * The spinner and refresh indicator are stopped in every case.
     */
    override fun getRecSubColumns(recSubColumns: String) {

        if (recSubColumns != "") {

            // A parse failure yields null, which skips both renders below.
            recBean = try {
                RecSubscribeBean.objectFromData(recSubColumns)
            } catch (e: Exception) {
                null
            }

            if (recBean != null) {
                recLoaded = true
                if (mySubLoaded && recLoaded) {
                    renderSubList(recBean, homeBean)
                }
                // For a signed-in user the grid is drawn only through renderSubList, which does so
                // when noMoreData ends up true.
                if (!userInfo.isLogins) {
                    renderRecommend(recBean)
                }
            }
        } else {
            canSubscribe = true
        }
        // Uses the nullable view, so a response that arrives after the view is gone is skipped
        // instead of throwing as requireView would.
        val avloadingprogressbar =
            view?.findViewById<com.wang.avi.AVLoadingIndicatorView>(R.id.avloadingprogressbar)
        if (avloadingprogressbar != null) {
            avloadingprogressbar.visibility = View.GONE
        }
        val subMainLv = view?.findViewById<dskb.cn.dskbandroidphone.widget.ListViewOfNews>(R.id.sub_main_lv)
        if (subMainLv != null) {
            subMainLv.onRefreshComplete()
        }
    }

    /**
     * Shows the grid for bean, or the no-data message when bean is null or has no columns. In
     * every branch the container ends up visible.
     */
    fun renderRecommend(bean: RecSubscribeBean?) {
        // Inflates a fresh layout on every call, puts it in place of the last one in
        // sub_recommend_main_lay, and rebinds subRecommendGv and subRecommendTv to it.
        val v = LayoutInflater.from(mContext).inflate(R.layout.fragment_sub_recommend, null)
        requireView().findViewById<LinearLayout>(R.id.sub_recommend_main_lay).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.sub_recommend_main_lay).addView(v)
        subRecommendGv = v.findViewById<GridView>(R.id.sub_recommend_gv)

        // Gives the new grid the previous maps at once; they are replaced further down when bean
        // has columns.
        if (recColumnMaps.size > 0) {
            recAdapter = SubRecommendAdapter(
                recColumnMaps,
                mContext,
                activity,
                this
            )
            subRecommendGv.adapter = recAdapter
        }

        subRecommendTv = v.findViewById(R.id.sub_recommend_tv)
        subRecommendTv.setTextColor(themeColor)
        subRecommendTv.setOnClickListener(this)
        // The layout must give sub_recommend_tv a GradientDrawable background; any other drawable
        // makes this cast throw.
        val subRecommendBg = subRecommendTv.background
        (subRecommendBg as GradientDrawable).setStroke(1, themeColor)

        if (bean != null) {
            if (bean.recSubCols != null)
                // When recSubCols is null, recColumns keeps its previous list, and that list is
                // drawn again.
                recColumns = bean.recSubCols as ArrayList<RecSubscribeBean.RecSubColsBean>
            if (recColumns.size > 0) {
                requireView().findViewById<View>(R.id.sub_recommend_main_lay)
                    .visibility = View.VISIBLE
                recColumnMaps.clear()
                // Caps the grid at 20 tiles. For example, 35 recommended columns produce 20 maps
                // and 7 produce 7.
                val googleMapsInSize = if (recColumns.size > 0) {
                    if (recColumns.size >= 20) {
                        20
                    } else {
                        recColumns.size
                    }
                } else {
                    0
                }
                for (i in 0 until (googleMapsInSize)) {
                    val maps = HashMap<String, String>()
                    // Concatenating with "" turns a null field into the text "null" rather than
                    // failing. The state value is the column's subscribed flag written as "true"
                    // or "false".
                    maps["id"] = "" + recColumns[i].columnID
                    maps["url"] = "" + recColumns[i].imgUrl
                    maps["name"] = "" + recColumns[i].columnName
                    maps["state"] = "" + recColumns[i].isIsSubscribed
                    recColumnMaps.add(maps)
                }
                recAdapter = SubRecommendAdapter(
                    recColumnMaps,
                    mContext,
                    activity,
                    this
                )
                subRecommendGv.adapter = recAdapter
                // Ticks from the previous grid are dropped. Tile state now comes from the server's
                // subscribed flag, and the button returns to its explore-more text.
                selectedIds = ""
                canSubscribe = false
                subRecommendTv.text = resources.getString(R.string.sub_explore_more)
            } else {
                // With no columns, the error image is greyed in the gray theme and the no-data
                // text is set, and the container is still made visible.
                if (theme.themeGray == 1) {
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)

                    requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter =
                        ColorMatrixColorFilter(matrix)
                }
                requireView().findViewById<TypefaceTextView>(R.id.view_error_tv).text =
                    resources.getString(R.string.sub_rec_no_data)
                requireView().findViewById<View>(R.id.sub_recommend_main_lay)
                    .visibility = View.VISIBLE
            }
        } else {
            if (theme.themeGray == 1) {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter =
                    ColorMatrixColorFilter(matrix)
            }
            requireView().findViewById<TypefaceTextView>(R.id.view_error_tv).text =
                resources.getString(R.string.sub_rec_no_data)
            requireView().findViewById<View>(R.id.sub_recommend_main_lay).visibility = View.VISIBLE
        }
    }

    /**
     * Parses the subscription response and renders once the recommendation response has also
     * arrived. An empty response still counts as arrived, so the next recommendation response
     * alone can trigger renderSubList using the previous homeBean.
     */
    override fun getMySubscribe(mySubscribe: String) {
        if (mySubscribe != "") {
            homeBean = HomeSubscribeBean.objectFromData(mySubscribe)
            mySubLoaded = true
            if (mySubLoaded && recLoaded) {
                renderSubList(recBean, homeBean)
            }
            val avloadingprogressbar =
                view?.findViewById<com.wang.avi.AVLoadingIndicatorView>(R.id.avloadingprogressbar)
            if (avloadingprogressbar != null) {
                avloadingprogressbar.visibility = View.GONE
            }
            view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.onRefreshComplete()
        } else {
            mySubLoaded = true
        }
    }

    /**
     * Works out noMoreData from homeBean, then either extends the feed or falls back to the
     * recommendation grid. In both cases it clears the two loaded flags so that the next render
     * waits for a new pair of responses.
     */
    fun renderSubList(
        recSubBean: RecSubscribeBean?,
        homeBean: HomeSubscribeBean?
    ) {
        // A missing or unsuccessful subscription response counts as having no more data.
        if (homeBean == null || !(homeBean!!.isSuccess)) {
            noMoreData = true
        } else {
            if (homeBean!!.sublist != null) {
                // This branch runs when sublist is non-empty or sublistSize is zero or more. For
                // example, an empty sublist with sublistSize 0 still takes it and advances
                // pageIndex.
                if (homeBean!!.sublist.size > 0 || homeBean!!.sublistSize >= 0) { //有订阅数据
                    requireView().findViewById<View>(R.id.sub_recommend_main_lay).visibility = View.VISIBLE
                    pageIndex++
                    noMoreData = false
                } else {
                    requireView().findViewById<View>(R.id.sub_recommend_main_lay).visibility = View.VISIBLE
                    noMoreData = true
                }
            } else {
                noMoreData = true
            }
            // This check decides the final value for a successful response. noMoreData ends up
            // false whenever sublistSize is zero or more, even if sublist is null, and true only
            // when sublistSize is negative.
            if (homeBean!!.sublistSize >= 0) { // has sub
                noMoreData = false
            } else {
                requireView().findViewById<View>(R.id.sub_recommend_main_lay).visibility = View.VISIBLE
                noMoreData = true
            }
        }
        // A load-more round always goes on to the feed path, whatever the response said.
        if (!refreshing && loadingMore) {
            noMoreData = false
        }
        if (!noMoreData) {
            // Only a refresh clears the feed; load-more appends to it.
            if (refreshing && !loadingMore) {
                articleMaps.clear()
            }

            if (recSubBean != null && recSubBean.isSuccess) {
                // The recommendation header is added only on a refresh with at least one column.
                // It is one entry with articleType "109", and subColumnMaps gets every column with
                // no cap at 20. For example, 5 columns give 5 maps and one header entry with
                // subRecSize "5".
                if (recSubBean.recSubCols != null && recSubBean.recSubCols.size > 0 &&
                    refreshing && !loadingMore
                ) {
                    subColumnMaps.clear()
                    val googleMapsInSize = (recSubBean.recSubCols.size - 1)
                    for (i in 0..googleMapsInSize) {
                        val maps = HashMap<String, String>()
                        maps["columnID"] = "" + recSubBean.recSubCols[i].columnID.toString()
                        maps["columnName"] = "" + recSubBean.recSubCols[i].columnName
                        maps["imgUrl"] = "" + recSubBean.recSubCols[i].imgUrl
                        maps["isIsSubscribed"] =
                            recSubBean.recSubCols[i].isIsSubscribed.toString()
                        subColumnMaps.add(maps)
                    }
                    val map = HashMap<String, String>()
                    map["version"] = "0"
                    map["subRecSize"] = "" + recSubBean.recSubCols.size
                    map["articleType"] = "109"
                    map["cid"] = "" + column.columnId
                    articleMaps.add(map)
                }
            } else {
                // Without a usable recommendation bean the list's refresh state is ended here, and
                // the header entry is not added.
                requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).onRefreshComplete()
            }

            // When homeBean has no sublist, the flag reset, adapter notification and refresh
            // completion below are all skipped.
            if (homeBean?.sublist != null) {

                if (homeBean!!.sublist.size > 0) {
                    for (j in 0..(homeBean!!.sublist.size - 1)) {
                        sublistItem = homeBean!!.sublist[j]
                        // Each entry is serialized with Gson and read back with JSONObject, so the
                        // subArticallist value can be handed on as JSON text. Entries without that
                        // key are skipped, and a JSON failure is printed and skips only that
                        // entry.
                        val jsonStr =
                            Gson().toJson(
                                sublistItem
                            )
                        val maps = ArrayList<Any>()
                        val dayMaps = HashMap<String, Any>()

                        if (!StringUtils.isEmpty(jsonStr)) {
                            if (jsonStr.contains("subArticallist")) {
                                try {
                                    val json = JSONObject(jsonStr)
                                    val subArticallist = json.getString("subArticallist")
                                    if (!StringUtils.isEmpty(subArticallist)) {
                                        // The subscribed column's articles travel under the key
                                        // "sub", along with the column's name and image URL for
                                        // that group.
                                        dayMaps["version"] = "0"
                                        dayMaps["hasMore"] = true
                                        dayMaps["sub"] = subArticallist
                                        dayMaps["cid"] = "" + column.columnId
                                        dayMaps["subname"] = "" + sublistItem.subcolumn.columnName
                                        dayMaps["suburl"] = "" + sublistItem.subcolumn.imgUrl
                                    }
                                    maps.clear()
                                    // Only non-empty results from the builder are appended to the
                                    // feed.
                                    val listData = ArticleListBuilder.buildArticleList(
                                        dayMaps,
                                        0
                                    )
                                    if (listData != null && listData.size > 0) {
                                        articleMaps.addAll(listData)
                                    }
                                } catch (e1: JSONException) {
                                    e1.printStackTrace()
                                }
                            }
                        }
                    }
                    // Resets the footer to state 0 and then picks a state from the totals. With
                    // pageIndex 1, a feed of 15 entries gives state 1 because 20 >= 15, and a feed
                    // of 25 gives state 3. A feed of fewer than 10 entries stays at state 0.
                    showFooter(0, "", 70)
                    if (articleMaps.size >= 10 && pageIndex * 20 >= articleMaps.size) { //文章加载完正在下拉刷新
                        showFooter(1, "", 70)
                    } else if (articleMaps.size >= 10 && pageIndex * 20 < articleMaps.size) { //滚动到底部，准备加载更多文章
                        showFooter(3, "", 70)
                    }
                    // A feed of at most one entry holds just the recommendation header or nothing
                    // at all. When recommendations exist, footer state 2 shows the no-articles
                    // message.
                    if (subColumnMaps.size > 0 && articleMaps.size <= 1) {
                        showFooter(2, resources.getString(R.string.sub_detail_no_data), 70)
                    }
                } else {
                    if (subColumnMaps.size > 0 && articleMaps.size <= 1) {
                        showFooter(2, resources.getString(R.string.sub_detail_no_data), 70)
                    }
                }
                // The round is finished, so the flags are cleared and showLoading may show the
                // spinner again on a later plain load.
                refreshing = false
                loadingMore = false
                if (subAdapter != null) {
                    subAdapter!!.notifyDataSetChanged()
                }
                requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).onRefreshComplete()
            }
        } else {
            // When there is nothing more to show, the recommendation grid is drawn instead.
            renderRecommend(recSubBean)
        }
        mySubLoaded = false
        recLoaded = false
    }

    /**
     * Restarts from page 0 as a refresh and requests both lists. Offline, it shows a toast and
     * ends the pull-to-refresh state.
     */
    override fun onRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            refreshing = true
            loadingMore = false
            pageIndex = 0
            if (subPresenter != null) {
                subPresenter!!.loadRecSubColumns(column.columnId.toString(), uid)
            }
            if (subPresenter != null) {
                subPresenter!!.loadMySubscribe(uid, pageIndex.toString(), "1", column.columnId.toString())
            }
        } else {
            ToastUtil.show(
                ReaderApplication.applicationContext,
                resources.getString(R.string.network_error)
            )
            requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).onRefreshComplete()
        }
    }

    /**
     * Keeps pageIndex, which renderSubList has already advanced, and requests recommendations
     * again as well, because renderSubList runs only after both responses arrive. Offline, it
     * resets the footer to state 0.
     */
    override fun onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            refreshing = false
            loadingMore = true
            if (subPresenter != null) {
                subPresenter!!.loadRecSubColumns(column.columnId.toString(), uid)
            }

            if (subPresenter != null) {
                subPresenter!!.loadMySubscribe(
                    uid,
                    "" + pageIndex, "1", column.columnId.toString()
                )
            }

        } else {
            ToastUtil.show(
                ReaderApplication.applicationContext,
                resources.getString(R.string.network_error)
            )
            showFooter(0, "", 70)
        }
    }

    /**
     * The bundle must carry a Column under "column". A missing bundle or value makes this cast
     * throw.
     */
    override fun initArguments(bundle: Bundle?) {
        column = bundle?.getSerializable("column") as Column
    }

    override fun hasHeader(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_list
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registers for events and shows the spinner before anything loads. Only guests request data
     * here. Signed-in users load through the handlers below, which are sticky and so also receive
     * the last posted event of their type when register runs. Any handler that fires before the
     * presenter exists creates subPresenter itself.
     */
    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        requireView().findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).visibility =
            View.VISIBLE
        var account = currentAccount
        uid = if (account != null) {
            account.uid.toString() + ""
        } else {
            ""
        }
        this@SubListFragmentK.loadMoreFoot(requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv), this@SubListFragmentK)
        subPresenter = SubPresenter(this@SubListFragmentK, this@SubListFragmentK)
        if (!userInfo.isLogins) {
            if (subPresenter != null) {
                subPresenter!!.loadRecSubColumns(column.columnId.toString(), uid)
            }

            if (subPresenter != null) {
                subPresenter!!.loadMySubscribe(
                    uid,
                    pageIndex.toString(), "1", column.columnId.toString()
                )
            }
        }

        // A themeGray of 1 uses grey and 0 uses the theme's colour string; any other value uses
        // the app's default colour. The colour string goes through Color.parseColor, which throws
        // on text it cannot parse.
        if (theme.themeGray == 1) {
            themeColor = resources.getColor(R.color.one_key_grey)
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor)
        } else {
            themeColor = resources.getColor(R.color.theme_color)
        }
        requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).setLoadingColor(themeColor)
        // Both bars route to onClick, which guards against fast repeated clicks.
        requireView().findViewById<LinearLayout>(R.id.sub_main_lay1).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.sub_main_lay2).setOnClickListener(this)

        val headeView = LayoutInflater.from(mContext).inflate(R.layout.view_sub_header, null)
        requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).addHeaderView(headeView, null, false)

        val titleLay1: LinearLayout = headeView
            .findViewById<View>(R.id.sub_main_title_lay1) as LinearLayout
        val titleLay2: LinearLayout = headeView
            .findViewById<View>(R.id.sub_main_title_lay2) as LinearLayout

        val titleIv1: ImageView = headeView
            .findViewById<View>(R.id.sub_main_title_iv1) as ImageView
        val titleIv2: ImageView = headeView
            .findViewById<View>(R.id.sub_main_title_iv2) as ImageView
        // In the gray theme the two header icons are loaded through a grayscale transformation.
        // Otherwise they keep whatever the header layout sets.
        if(theme.themeGray==1){
            Glide
                .with(mContext)
                .load(R.drawable.icon_sub_my)
                .transform(jp.wasabeef.glide.transformations.GrayscaleTransformation())
                .into(titleIv1)

            Glide
                .with(mContext)
                .load(R.drawable.icon_sub_more)
                .transform(jp.wasabeef.glide.transformations.GrayscaleTransformation())
                .into(titleIv2)
        }

        // Opening the user's own subscriptions requires login; guests are sent to the login screen
        // with a toast.
        titleLay1.setOnClickListener(
            object: View.OnClickListener{
                override fun onClick(p0: View?) {
                    if (userInfo.isLogins) {
                        moreIntent.putExtra("cid", column.columnId.toString())
                        moreIntent.setClass(context, MySubActivityK::class.java)
                        startActivity(moreIntent)
                    } else {
                        val intent = Intent()
                        intent.setClass(context, NewLoginActivity::class.java)
                        startActivity(intent)
                        ToastUtil.show(
                            ReaderApplication.applicationContext,
                            mContext.resources.getString(R.string.please_login)
                        )
                    }
                }
            }
        )
        // Unlike the first header item, this link to SubMoreActivity needs no login and has no
        // fast-click guard.
        titleLay2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                moreIntent.putExtra("cid", column.columnId.toString())
                moreIntent.setClass(context, dskb.cn.dskbandroidphone.subscribe.ui.SubMoreActivity::class.java)
                startActivity(moreIntent)
            }
        })

        // The adapter receives articleMaps and subColumnMaps directly, and renderSubList later
        // refreshes it with notifyDataSetChanged.
        subAdapter = SubAdapter(
            context,
            articleMaps,
            0,
            "订阅",
            subColumnMaps,
            displayMode,
            false,
            column
        )

        requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).adapter = subAdapter
        requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).dividerHeight = 0
    }

    /**
     * Toggles a grid tile for a signed-in user and rebuilds selectedIds. If the account's uType is
     * above 0, it has no mobile number and the isMustBingPhone resource is "1", the user is sent
     * to bind a phone and nothing is toggled. Guests are sent to login.
     */
    override fun onItemSelected(position: Int) {
        if (userInfo.isLogins) {
            if(currentAccount!=null){
                if(currentAccount!!.uType>0){
                    if(StringUtils.isEmpty(currentAccount!!.mobile)){
                        if(resources.getString(R.string.isMustBingPhone)=="1"){
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(mContext, NewRegisterActivity2::class.java)
                            startActivity(intent)

                            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                            return
                        }
                    }
                }
            }
            if (recColumnMaps.get(position)["state"] == "true") {
                recColumnMaps.get(position)["state"] = "false"
                selectedIds = ""
            } else {
                recColumnMaps.get(position)["state"] = "true"
            }
            // rebuild the id list from all selected columns
            selectedIds = ""
            // For example, with tiles 12 and 34 ticked this builds ",12,34", and the leading comma
            // is removed below to give "12,34".
            for (map in recColumnMaps) {
                if (map["state"].equals("true")) {
                    selectedIds += "," + map["id"]
                }
            }
            // A non-empty selection switches the button to its finish text and enables
            // subscribing; an empty one switches back to explore-more.
            if (selectedIds != "") {
                if (selectedIds.substring(0, 1) == ",") {
                    selectedIds = selectedIds.substring(1, selectedIds.length)
                }
                subRecommendTv.text = resources.getString(R.string.sub_explore_finish)
                canSubscribe = true
            } else {
                canSubscribe = false
                subRecommendTv.text = resources.getString(R.string.sub_explore_more)
            }
            if (recAdapter != null) {
                recAdapter!!.notifyDataSetChanged()
            }
        } else {
            val intent = Intent(context, NewLoginActivity::class.java)
            startActivity(intent)
            ToastUtil.show(
                ReaderApplication.applicationContext,
                resources.getString(R.string.please_login)
            )
        }
    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    /**
     * Each branch is ignored when DigitalGuard reports a fast click. The recommend button either
     * subscribes the ticked ids or opens SubMoreActivity, depending on canSubscribe.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sub_main_lay1 -> {
                if (!DigitalGuard.isFastClick()) {
                    moreIntent.putExtra("cid", column.columnId.toString())
                    moreIntent.setClass(context, MySubActivityK::class.java)
                    startActivity(moreIntent)
                }
            }
            R.id.sub_main_lay2 -> {
                if (!DigitalGuard.isFastClick()) {
                    moreIntent.putExtra("cid", column.columnId.toString())
                    moreIntent.setClass(context, SubMoreActivity::class.java)
                    startActivity(moreIntent)
                }
            }
            R.id.sub_recommend_tv -> {
                if (!DigitalGuard.isFastClick()) {
                    if (canSubscribe) {
                        subscribeType = "1"
                        // A new SubActionPresenter is made for each subscribe press, which
                        // satisfies the null check in subscribeSelectedColumns.
                        actionPresenter = SubActionPresenter(this)
                        subscribeSelectedColumns()
                    } else {
                        moreIntent.setClass(context, SubMoreActivity::class.java)
                        moreIntent.putExtra("cid", column.columnId.toString())
                        startActivity(moreIntent)
                    }
                }
            }
        }
    }

    override fun onFirstShow() {

    }

    /**
     * Recomputes uid and always reloads recommendations. Subscriptions are loaded only when uid is
     * non-empty, as a fresh refresh from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subRecLogin(logOnEvent: LoginEvent) {
        LogUtil.log("====subRecLogin====", "====SubListFragmentK====")
        var account = currentAccount
        uid = if (account != null) {
            account.uid.toString() + ""
        } else {
            ""
        }
        if (subPresenter == null) {
            subPresenter = SubPresenter(this@SubListFragmentK, this@SubListFragmentK)
        }
        if (subPresenter != null) {
            subPresenter!!.loadRecSubColumns(column.columnId.toString(), uid)
        }
        if (uid != "") {
            pageIndex = 0
            refreshing = true
            loadingMore = false

            if (subPresenter != null) {
                subPresenter!!.loadMySubscribe(
                    uid,
                    pageIndex.toString(), "1", column.columnId.toString()
                )
            }
        }
    }

    /**
     * Reloads both lists for the current account. Unlike the login handler, it keeps the current
     * pageIndex and the refresh flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subRecLoginout(logoutEvent: LogoutEvent) {
        LogUtil.log("====subRecLoginout====", "====SubListFragmentK====")
        var account = currentAccount
        uid = if (account != null) {
            account.uid.toString() + ""
        } else {
            ""
        }
        if (subPresenter == null) {
            subPresenter = SubPresenter(this@SubListFragmentK, this@SubListFragmentK)
        }
        if (subPresenter != null) {
            subPresenter!!.loadRecSubColumns(column.columnId.toString(), uid)
        }

        if (subPresenter != null) {
            subPresenter!!.loadMySubscribe(
                uid,
                pageIndex.toString(), "1", column.columnId.toString()
            )
        }
    }

    /**
     * Acts only when needRefresh is set. Without an account, only recommendations are reloaded,
     * and for guests getRecSubColumns draws the grid directly. With an account, both lists are
     * reloaded as a fresh page-0 refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subListRecState(recStateEvent: RecStateEvent) {
        LogUtil.log("====subListRecState====", "====SubListFragmentK====" + recStateEvent.needRefresh)
        if (recStateEvent.needRefresh) {
            var account = currentAccount
            uid = if (account != null) {
                account.uid.toString() + ""
            } else {
                ""
            }
            if (subPresenter == null) {
                subPresenter = SubPresenter(this@SubListFragmentK, this@SubListFragmentK)
            }
            if (uid == "") {
                if (subPresenter != null) {
                    subPresenter!!.loadRecSubColumns(column.columnId.toString(), uid)
                }
            } else {
                pageIndex = 0
                refreshing = true
                loadingMore = false

                if (subPresenter != null) {
                    subPresenter!!.loadRecSubColumns(column.columnId.toString(), uid)
                }

                if (subPresenter != null) {
                    subPresenter!!.loadMySubscribe(
                        uid,
                        pageIndex.toString(), "1", column.columnId.toString()
                    )
                }
            }
        }
    }

    /**
     * Removes the sticky event so that it is handled only once. When this fragment is visible and
     * the event's column id matches this column, ignoring case, the list scrolls to the top and
     * refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subListTopState(topStateEvent: TopStateEvent) {
        EventBus.getDefault().removeStickyEvent(topStateEvent)
        if (isVisible && requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv) != null) {
            if (topStateEvent.columnId.equals(column.columnId.toString(), true)) {
                requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).scrollToTopAndRefresh()
            }
        }
    }
}
