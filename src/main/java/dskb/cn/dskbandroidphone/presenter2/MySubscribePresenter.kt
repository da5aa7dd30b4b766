/*
 * Loads the user's subscription list. loadMySubscribe builds a query URL with buildMySubscribeUrl,
 * posts it through RequestManager.simplePost and hands the response text to the MySubscribeView
 * given at construction. Success and failure text both reach getMySubscribe, so the view must tell
 * them apart by content.
 */
package dskb.cn.dskbandroidphone.presenter2

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.network.request.RequestManager
import dskb.cn.dskbandroidphone.subscribe.view.MySubscribeView
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter
import com.founder.common.util.Logger
import dskb.cn.dskbandroidphone.share.ServerConfig

/**
 * 说明：我的订阅
 */
class MySubscribePresenter(mySubViewK: MySubscribeView)   : BasePresenter {

    override fun onDestroy() {
    }

    /**
     * Nullable, and each callback checks it before use; the code here only sets it from the
     * constructor.
     */
    private var view: MySubscribeView? = mySubViewK

    fun getView(): MySubscribeView? {
        return view
    }

    fun loadMySubscribe(uid: String, pageNum: String, cid: String, isShowAr: String) {
            // The builder takes isShowAr before cid, the reverse of this method's parameter order,
            // so the arguments are reordered in this call to match.
            val url = buildMySubscribeUrl(uid,pageNum,isShowAr,cid)
            RequestManager.getInstance().simplePost(url, object : RequestCallback<String> {
                override fun onStart() {
                }

                // An empty success body is dropped and the view gets no call at all.
                override fun onSuccess(result: String) {
                    if (getView() != null) {
                        if (!StringUtils.isEmpty(result)) {
                            Logger.debug("======SubMyPresenterImlK.getMySubscribeData==", result + "")
                            getView()?.getMySubscribe(result)
                        }
                    }
                }

                // Unlike onSuccess, failure text is passed on even when empty.
                override fun onFail(result: String) {
                    if (getView() != null) {
                        Logger.debug("======SubMyPresenterImlK.getMySubscribe.false==", result + "")
                        getView()?.getMySubscribe(result)
                    }
                }
            })
    }


    fun buildMySubscribeUrl(uid: String, pageNum: String, isShowAr: String,cid: String): String {
        // The logged URL always shows uid, even when empty and left out of the returned URL.
        Logger.debug("=====getMySubscribeUrl=====", "${(ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "")}subscribe/getMySubscribe" +
                "?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) +
                "&uid=" + uid + "&cid=" + cid +
                "&pageNum=" + pageNum + "&isShowAr=" + isShowAr)
        // 未登录时不带uid
        if (uid ==""){
            // Only an exactly empty uid drops it; e.g. cid "5", pageNum "1", isShowAr "0" gives
            // base + "subscribe/getMySubscribe?sid=S&cid=5&pageNum=1&isShowAr=0".
            return "${(ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/","")}subscribe/getMySubscribe" +
                    "?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) +
                    "&cid=" + cid +
                    "&pageNum=" + pageNum + "&isShowAr=" + isShowAr

        }
        return "${(ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/","")}subscribe/getMySubscribe" +
                "?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) +
                "&uid=" + uid + "&cid=" + cid +
                "&pageNum=" + pageNum + "&isShowAr=" + isShowAr
    }

}
