/*
 * Loads one page of the user's own reward list for a MyPayListView and passes the parsed
 * PayCommentBean to it, or null on failure. The request's Call is not kept, so it cannot be
 * cancelled from here, and onDestroy does nothing.
 */
package dskb.cn.dskbandroidphone.pay.presenter

import com.founder.common.util.Logger

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.network.request.RequestManager
import dskb.cn.dskbandroidphone.pay.PayCommentBean
import dskb.cn.dskbandroidphone.pay.view.MyPayListView
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter
import dskb.cn.dskbandroidphone.share.ServerConfig

class MyPayListPresenter constructor(myPayListViewK: MyPayListView) : BasePresenter {

    val view: MyPayListView = myPayListViewK

    var payComment: PayCommentBean? = null

    /**
     * 加载我的打赏列表
     */
    fun loadMyPayList(uid: String, pageNum: String) {
        // Each call starts a new request without touching any earlier one.
        RequestManager.getInstance().simpleGet(buildMyPayListUrl(uid, pageNum), object : RequestCallback<String> {
            override fun onStart() {

            }

            override fun onSuccess(result: String) {
                Logger.log("==getMyPayList.success.result==", result)
                // payComment keeps the latest successful page; a failure leaves it unchanged.
                payComment = PayCommentBean.objectFromData(result)
                view.getMyPayListView(payComment)
            }

            override fun onFail(result: String) {
                Logger.log("==getMyPayList.fail.result==", result)
                view.getMyPayListView(null)
            }
        })
    }

    fun buildMyPayListUrl(uid: String, pageNum: String): String {
        // This builds the same host root as the article presenter: "/api/" is appended and then
        // every "api/" is stripped.
        val mApiUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "")
        val mApi = "payApi/"//端口路由
        val mMethods = "getMyPayList"//方法名

        val mSid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)//网站ID

        var mParams = "?"
        // The query starts with "?&", so for sid S, uid U and page 2 it reads
        // ?&sid=S&uid=U&pageNum=2, with the values left unencoded.
        mParams += "&sid=" + mSid + "&uid=" + uid + "&pageNum=" + pageNum

        Logger.log("=====getMyPayListUrl=====", mApiUrl + mApi + mMethods + mParams)

        return mApiUrl + mApi + mMethods + mParams
    }

    override fun onDestroy() {

    }
}
