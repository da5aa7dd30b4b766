/*
 * Serves a PayCallback view with two requests: one page of the users who paid for an article, and
 * the article's details. Both Call objects are kept so that cancelRequests can stop them. The user
 * list is parsed into PayCommentBean, stored in payComment and passed on, with null on failure.
 * The article JSON reaches the view as a map. onDestroy does nothing, so callers must cancel the
 * requests themselves.
 */
package dskb.cn.dskbandroidphone.pay.presenter

import com.founder.common.util.Logger

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.common.ApiUrls
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.network.request.RequestManager
import dskb.cn.dskbandroidphone.pay.PayCommentBean
import dskb.cn.dskbandroidphone.pay.view.PayCallback
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter

import com.alibaba.fastjson.JSON

import retrofit2.Call
import dskb.cn.dskbandroidphone.share.ServerConfig

class ArticlePayUserListPresenter(articalPayUserListViewK: PayCallback) : BasePresenter {
    val view: PayCallback = articalPayUserListViewK
    var payComment: PayCommentBean? = null
    private var articleCall: Call<*>? = null
    private var payUserListCall: Call<*>? = null
    /**
     * A call that was never started is still null and is skipped.
     */
    fun cancelRequests() {
        //取消http请求
        if (articleCall != null) {
            articleCall!!.cancel()
        }
        if (payUserListCall != null) {
            payUserListCall!!.cancel()
        }
    }

    override fun onDestroy() {

    }

    /**
     * 加载支付用户列表
     */
    fun loadPayUserList(aid: String?, pageNum: String) {
        Logger.log("==getArticalPayUserList===", "=============")
        // Each load replaces the stored call, so only the latest list request can be cancelled.
        payUserListCall = RequestManager.getInstance().simpleGet(buildPayUserListUrl(aid, pageNum), object : RequestCallback<String> {
            override fun onStart() {

            }

            override fun onSuccess(result: String) {
                Logger.log("==getArticalPayUserList.success.result==", result)
                // payComment keeps the last successful page until the next success replaces it.
                payComment = PayCommentBean.objectFromData(result)
                view.getArticalPayUserListView(payComment)
            }

            override fun onFail(result: String) {
                Logger.log("==getArticalPayUserList.fail.result==", result)
                // Failure reaches the same view method with null, so the view must accept a
                // missing result.
                view.getArticalPayUserListView(null)
            }
        })
    }

    fun buildPayUserListUrl(aid: String?, pageNum: String): String {
        // The base URL gets "/api/" appended, then every "api/" is removed; for a base B this
        // gives "B/".
        val mApiUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "")
        val mApi = "payApi/"//端口路由
        val mMethods = "getArticalPayUserList"//方法名

        val mSid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)//网站ID

        // The query starts with "?&", so for sid S, aid 7 and page 1 it reads
        // ?&sid=S&aid=7&pageNum=1. Values are not encoded, and a null aid becomes the text null.
        var mParams = "?"
        mParams += "&sid=" + mSid + "&aid=" + aid + "&pageNum=" + pageNum

        Logger.log("=====getArticalPayUserListUrl=====", mApiUrl + mApi + mMethods + mParams)
        return mApiUrl + mApi + mMethods + mParams
    }

    /**
     * 加载文章详情
     */
    fun loadArticle(id: Int, rid: Int) {
        // The article URL uses the sid taken from the common headers, not the post_sid resource
        // used for the list URL.
        val headers = ApiUrls.getCommonHeaders()
        articleCall = RequestManager.getInstance().simpleGet(ApiUrls.getArticleUrl(id, rid, headers["sid"]), object : RequestCallback<String> {
            override fun onStart() {

            }

            override fun onSuccess(result: String) {
                // Empty responses never reach the view.
                if (!StringUtils.isEmpty(result)) {
                    if (null != view) {
                        // fastjson parses the response body into a map before it is handed to the
                        // view.
                        val map = JSON.parseObject(result, Map::class.java)
                        view.getArticle(map as HashMap<String, String>)
                    }
                }
            }

            override fun onFail(result: String) {
                // A failed request (not a cancelled one) reaches the view as an empty article, so
                // the screen shows its pages with the flags' defaults.
                if (articleCall?.isCanceled == false) {
                    view.getArticle(HashMap())
                }
            }
        })
    }
}
