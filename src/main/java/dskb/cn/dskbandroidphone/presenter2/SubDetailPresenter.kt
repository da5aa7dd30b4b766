/*
 * Requests a page of subscription detail data and hands the raw response string to SubDetailView.
 * loadSubDetail builds a query URL with buildSubDetailUrl, posts it through RequestManager and
 * keeps the returned Call so that cancelRequest can abort it. Success and failure both pass their
 * text to getSubDetailViewK and then call hideLoading.
 */
package dskb.cn.dskbandroidphone.presenter2

import com.founder.common.util.Logger
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.subscribe.view.SubDetailView
import dskb.cn.dskbandroidphone.network.request.RequestManager
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter
import retrofit2.Call
import dskb.cn.dskbandroidphone.share.ServerConfig

class SubDetailPresenter(subDetailViewK: SubDetailView) : BasePresenter {
    val subDetailView: SubDetailView? = subDetailViewK
    /**
     * Holds only the latest request: each loadSubDetail overwrites it, so cancelRequest reaches
     * the last one only.
     */
    private var call: Call<*>? = null

    fun cancelRequest() {
        if (call != null) {
            call?.cancel()
        }
    }

    fun loadSubDetail(cid: String, uid: String, pageNum: String, lastFileID: String, rowNumber: String, isShowAr: String) {
        this.call = RequestManager.getInstance().simplePost(
                this.buildSubDetailUrl(cid, uid, pageNum, lastFileID, rowNumber, isShowAr),
                object : RequestCallback<String> {

                    override fun onStart() {
                    }

                    // An empty successful result is dropped, so in that case the view gets neither
                    // data nor hideLoading.
                    override fun onSuccess(result: String) {
                        if (subDetailView != null && !StringUtils.isEmpty(result)) {
                            Logger.debug("======SubDetailPresenterImlK.getSubDetailData==", "" + result)
                            if (subDetailView != null) subDetailView!!.getSubDetailViewK(result)
                            subDetailView?.hideLoading()
                        }
                    }

                    // Failure text goes to the same view method as data, so the view must tell the
                    // two apart by their content.
                    override fun onFail(result: String) {
                        if (subDetailView != null) {
                            Logger.debug("======SubDetailPresenterImlK.getSubDetailData.false==", "" + result)
                            if (subDetailView != null) subDetailView!!.getSubDetailViewK(result)
                            subDetailView?.hideLoading()
                        }

                    }
                })
    }
    //拼接网络请求的Url
    fun buildSubDetailUrl(cid: String, uid: String, pageNum: String, lastFileID: String, rowNumber: String,isShowAr:String): String {
        // Appending /api/ and then removing every api/ leaves the base followed by one slash: base
        // X becomes X/api/, then X/. Any api/ already present in the base is removed as well.
        val url=ServerConfig.getInstance().getBaseUrl() + "/api/"
        Logger.debug("=====getSubColumnsUrl=====",url.replace("api/","")+"subscribe/getSubDetail?" + "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid + "&uid=" + uid+ "&pageNum=" + pageNum + "&lastFileID=" + lastFileID + "&rowNumber=" +rowNumber+"&isShowAr="+isShowAr)
        // An empty uid leaves out the uid parameter. Values are concatenated without URL encoding,
        // so callers must pass query-safe strings.
        if (uid.equals("")){
            return url.replace("api/","")+"subscribe/getSubDetail?" + "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid+ "&pageNum=" + pageNum + "&lastFileID=" + lastFileID + "&rowNumber="+rowNumber+"&isShowAr="+isShowAr
        }else{
            return url.replace("api/","")+"subscribe/getSubDetail?" + "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid + "&uid=" + uid+ "&pageNum=" + pageNum + "&lastFileID=" + lastFileID + "&rowNumber=" +rowNumber+"&isShowAr="+isShowAr
        }

    }

    /**
     * Empty, so the view reference is kept and the pending call is not cancelled; call
     * cancelRequest separately.
     */
    override fun detachView() {

    }

}
