/*
 * Sends a subscribe request for a column as a signed form post and passes the outcome to a
 * callback supplied by the caller. subscribe takes the endpoint from buildSubscribeUrl and the
 * fields from buildSubscribeParams, and wraps the caller's callback in FollowCallback, which logs
 * each result and forwards it. The view given to the constructor is never stored.
 */
package dskb.cn.dskbandroidphone.presenter2

import com.founder.common.util.Logger
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.crypto.CryptoUtil
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.subscribe.view.SearchSubView
import dskb.cn.dskbandroidphone.network.request.RequestManager
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter
import dskb.cn.dskbandroidphone.share.ServerConfig

class SubFollowPresenter(subFollowViewK: SearchSubView) : BasePresenter {
    //数据订阅
    fun subscribe(uid: String, cid: String, type: String, deviceID: String, callBackListener: RequestCallback<String>) {
        RequestManager.getInstance().postForm(this.buildSubscribeUrl(), this.buildSubscribeParams(uid, cid, type, deviceID), FollowCallback(callBackListener))
    }

    fun buildSubscribeParams(uid: String, cid: String, type: String, deviceID: String): HashMap<String, String> {
        val subColFollowMap = HashMap<String, String>()
        val CRYPTO_KEY = "YOUR_SIGN_KEY"
        // The signed text joins sid, uid, cid, deviceID and type in that order with no separator,
        // so the server must rebuild it in exactly this order. This order differs from the order
        // the fields are put into the map.
        val SourceStr = ReaderApplication.getInstace().resources.getString(R.string.post_sid) + uid + cid + deviceID + type
        val newSign = CryptoUtil.encrypt(CRYPTO_KEY, SourceStr)
        subColFollowMap["sid"] = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
        subColFollowMap["cid"] = cid
        subColFollowMap["uid"] = uid
        subColFollowMap["type"] = type
        subColFollowMap["deviceID"] = deviceID
        subColFollowMap["sign"] = newSign
        Logger.info("=====subColFollowMap=====", "subColFollowMap:" + subColFollowMap.toString())
        return subColFollowMap
    }

    //拼接网络请求的Url
    fun buildSubscribeUrl(): String {
        val url = ServerConfig.getInstance().getBaseUrl() + "/api/"
        Logger.debug("=====subColFollowUrl=====", url.replace("api/", "") + "subscribe/subColFollow?")
        // Uses the same base-URL rewrite as the other subscribe presenters. The trailing ? adds no
        // query, because the fields travel in the form body.
        return url.replace("api/", "") + "subscribe/subColFollow?"
    }

    override fun detachView() {

    }

    /**
     * Forwards onSuccess and onFail unchanged, null results included, and drops onStart, so the
     * caller never receives a start notification.
     */
    internal class FollowCallback(private val callBackListener: RequestCallback<String>) : RequestCallback<String> {

        override fun onStart() {
        }

        override fun onSuccess(result: String?) {
            Logger.debug("==subColFollow.success.result==", result)
            callBackListener.onSuccess(result)
        }

        override fun onFail(result: String?) {
            Logger.debug("==subColFollow.fail.result==", result)
            callBackListener.onFail(result)

        }
    }
}
