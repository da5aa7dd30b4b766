/*
 * Loads the subscription columns for a column id, optionally scoped to a user, and passes the raw
 * response text to MoreSubView. loadSubColumns posts the URL from buildSubColumnsUrl through
 * RequestManager and does not keep the returned call, so this presenter cannot cancel the request.
 * A successful non-empty response and any failure both go to getSubColumnsView.
 */
package dskb.cn.dskbandroidphone.presenter2

import com.founder.common.util.Logger
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.subscribe.view.MoreSubView
import dskb.cn.dskbandroidphone.network.request.RequestManager
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter
import dskb.cn.dskbandroidphone.share.ServerConfig

class SubMorePresenter(moreSubViewK: MoreSubView) : BasePresenter {
    val moreSubView: MoreSubView? = moreSubViewK

    fun loadSubColumns(cid: String, uid: String) {
        RequestManager.getInstance().simplePost(this.buildSubColumnsUrl(cid, uid), object : RequestCallback<String> {

            override fun onStart() {
            }

            // An empty successful body is ignored, and no loading state is managed here.
            override fun onSuccess(result: String) {
                if (moreSubView != null && !StringUtils.isEmpty(result)) {
                    Logger.debug("======SubMorePresenterImlK.getSubColumnsData==", "" + result)
                    if (moreSubView != null) moreSubView!!.getSubColumnsView(result)
                }
            }

            // Failure text is sent to getSubColumnsView in the same way as data.
            override fun onFail(result: String) {
                if (moreSubView != null) {
                    Logger.debug("======SubMorePresenterImlK.getSubColumnsData.false==", "" + result)
                    if (moreSubView != null) moreSubView!!.getSubColumnsView(result)
                }

            }
        })
    }
    //拼接网络请求的Url
    fun buildSubColumnsUrl(cid: String, uid: String): String {
        val url = ServerConfig.getInstance().getBaseUrl() + "/api/"
        Logger.debug("=====getSubColumnsUrl=====", url.replace("api/", "") + "subscribe/getSubColumns?" + "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid + "&uid=" + uid)
        // An empty uid leaves out the uid parameter. Otherwise the result is
        // base/subscribe/getSubColumns?sid=…&cid=…&uid=…, with the values not encoded.
        if (uid.equals("")) {
            return url.replace("api/", "") + "subscribe/getSubColumns?" + "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid
        } else {
            return url.replace("api/", "") + "subscribe/getSubColumns?" + "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid + "&uid=" + uid
        }

    }

    /**
     * Empty, so the view reference is kept after detach.
     */
    override fun detachView() {

    }

}
