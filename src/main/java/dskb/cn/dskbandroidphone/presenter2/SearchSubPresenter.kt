/*
 * Searches subscribable columns by name. loadSearchSubColumns builds a query URL with
 * buildSearchUrl, posts it through RequestManager.simplePost and passes the response text to the
 * LoadView given at construction. Success and failure text both arrive at searchSubColumnsView, so
 * the view must tell them apart by content.
 */
package dskb.cn.dskbandroidphone.presenter2

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.network.request.RequestManager
import dskb.cn.dskbandroidphone.subscribe.view.LoadView
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter
import com.founder.common.util.Logger
import dskb.cn.dskbandroidphone.share.ServerConfig

/**
 * 说明：搜索订阅
 */
class SearchSubPresenter(searchSubViewK: LoadView) : BasePresenter {

    override fun onDestroy() {
    }

    /**
     * Nullable, and each callback checks it before use; the code here only sets it from the
     * constructor.
     */
    private var view: LoadView? = searchSubViewK

    fun getView(): LoadView? {
        return view
    }

    fun loadSearchSubColumns(cid: String, uid: String, searchColName: String) {
            val url = buildSearchUrl(cid, uid, searchColName)
            RequestManager.getInstance().simplePost(url, object : RequestCallback<String> {
                override fun onStart() {
                }

                // An empty success body is dropped and the view is not called.
                override fun onSuccess(result: String) {
                    if (getView() != null) {
                        if (!StringUtils.isEmpty(result)) {
                            Logger.debug("======SubSearchPresenterImlK.getSearSubColumnsData==", result + "")
                            getView()?.searchSubColumnsView(result)
                        }
                    }
                }

                // Unlike onSuccess, failure text is forwarded even when empty.
                override fun onFail(result: String) {
                    if (getView() != null) {
                        Logger.debug("======SubSearchPresenterImlK.getSearSubColumnsData.false==", result + "")
                        getView()?.searchSubColumnsView(result)
                    }
                }
            })
    }


    fun buildSearchUrl(cid: String, uid: String, searchColName: String): String {
        // The logged URL always shows uid, even when it is empty and the returned URL omits it.
        Logger.debug("=====getSearSubColumnsUrl=====", "${(ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "")}subscribe/searchSubColumns"+
                "?sid="+ ReaderApplication.getInstace().resources.getString(R.string.post_sid) +
                "&cid="+ cid +"&uid=" + uid +
                "&searchColName="+ searchColName)
        // 未登录时不带uid
        if (uid==""){
            // Only an exactly empty uid drops the parameter; e.g. cid "3", searchColName "news"
            // gives base + "subscribe/searchSubColumns?sid=S&cid=3&searchColName=news". The name
            // is concatenated as given.
            return "${(ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/","")}subscribe/searchSubColumns"+
                    "?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) +
                    "&cid="+ cid +
                    "&searchColName="+ searchColName
        }
        return "${(ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/","")}subscribe/searchSubColumns"+
                "?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) +
                "&cid="+ cid +"&uid=" + uid +
                "&searchColName="+ searchColName
    }

}
