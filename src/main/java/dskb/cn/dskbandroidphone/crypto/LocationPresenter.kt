/*
 * Fetches the column list for a region code and hands the raw JSON text to the view.
 * loadSunColumns builds the URL with buildUrl, posts it through RequestManager and keeps the
 * returned Call so that cancelRequest can stop it. The view gets the full response only when it
 * parses and its "success" flag is not false. It gets an empty string on failure, on a false flag
 * or on unparsable JSON.
 */
package dskb.cn.dskbandroidphone.crypto

import com.founder.common.util.Logger
import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.network.request.RequestManager
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.callback.SunColumnsView
import dskb.cn.dskbandroidphone.util.StringUtils
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter
import org.json.JSONObject
import retrofit2.Call
import dskb.cn.dskbandroidphone.share.ServerConfig

/**
 * 区编码获取栏目presenter
 */
class LocationPresenter(val view: SunColumnsView) : BasePresenter {
    /**
     * Holds only the latest request, so a second loadSunColumns replaces it and cancelRequest then
     * cancels only that newest one.
     */
    private var call: Call<*>? = null

    fun cancelRequest() {
        if (call != null) {
            call!!.cancel()
        }
    }

    /**
     * 获取栏目数据
     *
     */
    fun loadSunColumns(cid: String) {
        call=RequestManager.getInstance().simplePost( buildUrl(cid),object :
                RequestCallback<String> {
            override fun onSuccess(result: String) {
                if (view != null) {
                    // An empty body returns without calling the view, so the view gets no callback
                    // at all in this case.
                    if (StringUtils.isEmpty(result)) {
                        return
                    }
                    Logger.log("======LocationPresenterImlK.getSunColumnsXData==","$result")
                    try {
                        val jsonObject = JSONObject(result)
                        // A response without a "success" key counts as successful and is passed
                        // through whole.
                        val success = jsonObject.optBoolean("success", true)
                        if (!success) {
                            view.getSunColumnsX("")
                        } else {
                            view.getSunColumnsX(result)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.getSunColumnsX("")
                    }
                }
            }

            override fun onFail(result: String) {
                if (view != null) {
                    Logger.log("======LocationPresenterImlK.getSunColumnsXData.false==","$result")
                    view.getSunColumnsX("")
                }
            }

            override fun onStart() {

            }
        } )
    }


    fun buildUrl(cid: String): String {
       // Appending "/api/" and then removing every "api/" leaves the base with one trailing slash:
       // a base of B gives "B/", and a base of "B/api" gives "B/api/api/" and then "B/".
       val   URL = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/","")
        // The sid comes from the post_sid string resource, and cid is appended after it.
        val url = (URL + "api/getSunColumnsX?sid="
                +ReaderApplication.getInstace().resources.getString(R.string.post_sid)+"&cid="+cid)
        Logger.log("=====getSunColumnsXUrl=====","$url")
        return url
    }

    override fun onDetach() {
    }


}
