/*
 * Sends a user's discussion post for a topic, with either image attachments or one video and its
 * cover picture, as a form POST. insertDiscuss and insertVideoDiscuss each pair buildPublishUrl
 * with their own map builder. They wrap the caller's RequestCallback in a logging callback before
 * passing it to RequestManager.postForm. Both maps share the sid, topicID, uid, content,
 * publishStatus and sign fields and differ only in how attUrls is encoded.
 */
package dskb.cn.dskbandroidphone.network.upload

import dskb.cn.dskbandroidphone.R
import dskb.cn.dskbandroidphone.ReaderApplication
import dskb.cn.dskbandroidphone.crypto.CryptoUtil
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.network.request.RequestManager
import dskb.cn.dskbandroidphone.network.callback.TopicActionView
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicBean
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter
import com.founder.common.util.Logger
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import dskb.cn.dskbandroidphone.share.ServerConfig

/**
 * 说明：发布话题讨论
 */
class TopicPublishPresenter  constructor(private var view: TopicActionView? = null): BasePresenter {

    override fun onDestroy() {
    }

    /**
     * Clears the view passed to the constructor; a second call finds it null and does nothing.
     */
    override fun detachView() {
        if (view != null) {
            view = null
        }
    }

    fun buildPublishMap(topicid: String, uid: String, content: String, publishstatus: String, discussImagesList:ArrayList<String>): HashMap<String, String> {
        val map = HashMap<String, String>()
        // The signature covers only sid + uid + topicid + content, joined in that order with no
        // separator, under a fixed key; publishStatus and attUrls are not signed.
        val sign = CryptoUtil.sign("SIGN_KEY_PLACEHOLDER" ,ReaderApplication.getInstace().resources.getString(R.string.post_sid) + uid + topicid + content)
        map["sid"] = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
        map["topicID"] = topicid
        map["uid"] = uid
        map["content"] = content
        map["publishStatus"] = publishstatus
        map["sign"] = sign
        // Each URL becomes one entry in list order, e.g. ["a.jpg","b.jpg"] gives
        // {"pics":[{"url":"a.jpg"},{"url":"b.jpg"}]}. An empty list still sends attUrls, as an
        // empty string.
        if (discussImagesList.size > 0) {
            val data = JSONObject()
            val pics = JSONArray()
            for (i in discussImagesList.indices) {
                val pic = JSONObject()
                pic.put("url", discussImagesList[i])
                pics.put(pic)
            }
            data.put("pics",pics)
            map["attUrls"] = data.toString()
        } else {
            map["attUrls"] = ""
        }
        Logger.info("=====getTopicPublishMap=====", "getTopicPublishMap:" + map.toString())
        return map
    }

    fun buildPublishUrl(): String {
        Logger.debug("=====getTopicPublishUrl=====", "${(ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "")}topicApi/insertDiscuss")
        return "${(ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "")}topicApi/insertDiscuss"
    }

    fun buildVideoPublishMap(bean: TopicBean): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Signed the same way as buildPublishMap, over sid, uid, topicID and discussContent only.
        val sign = CryptoUtil.sign("SIGN_KEY_PLACEHOLDER" ,ReaderApplication.getInstace().resources.getString(R.string.post_sid) + bean.uid + bean.topicID + bean.discussContent)
        map["sid"] = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
        map["topicID"] = bean.topicID
        map["uid"] = bean.uid
        map["content"] = bean.discussContent
        map["publishStatus"] = bean.publishstatus
        map["sign"] = sign
        val data = JSONObject()
        val videoPic = JSONObject()
        val videoPicJsonArray = JSONArray()
        val video = JSONObject()
        // A null or empty cover or video URL leaves its key out, so with neither present attUrls
        // is "{}" rather than the image path's empty string. Otherwise, e.g.
        // {"videoPics":[{"url":"c.jpg"}],"videos":[{"url":"v.mp4"}]}.
        if (bean.videoPics != null && bean.videoPics !=""){
            videoPic.put("url", bean.videoPics)
            videoPicJsonArray.put(videoPic)
            data.put("videoPics",videoPicJsonArray)
        }
        val videoJsonArray = JSONArray()
        if (bean.videos != null && bean.videos !=""){
            video.put("url", bean.videos)
            videoJsonArray.put(video)
            data.put("videos",videoJsonArray)
        }

        map["attUrls"] = data.toString()
        Logger.info("=====getTopicVideoPublishMap=====", "getTopicPublishMap:" + map.toString())
        return map
    }

    fun insertDiscuss(
        topicID: String
        , uid: String
        , content: String
        , publishstatus: String
        , discussImagesList:ArrayList<String>
        , callBackListener: RequestCallback<String>
    ) {
        RequestManager.getInstance().postForm(buildPublishUrl(), buildPublishMap( topicID, uid, content, publishstatus,discussImagesList),InsertDiscussCallback(callBackListener))
    }

    fun insertVideoDiscuss(bean: TopicBean, callBackListener: RequestCallback<String>) {
        RequestManager.getInstance().postForm(buildPublishUrl(), buildVideoPublishMap(bean),InsertVideoCallback(callBackListener))
    }


    class InsertDiscussCallback(private val callback: RequestCallback<String>) :
        RequestCallback<String> {
        /**
         * onStart is not forwarded, so the caller only hears onSuccess or onFail.
         */
        override fun onStart() {
        }

        override fun onSuccess(s: String) {
            Logger.debug("==insertDiscuss.success.result==", s)
            callback.onSuccess(s)
        }

        override fun onFail(s: String) {
            Logger.debug("==insertDiscuss.fail.result==", s)
            callback.onFail(s)
        }
    }

    /**
     * Same behaviour and log tags as InsertDiscussCallback, so video results appear under the
     * insertDiscuss names.
     */
    class InsertVideoCallback(private val callback: RequestCallback<String>) :
        RequestCallback<String> {
        override fun onStart() {
        }

        override fun onSuccess(s: String) {
            Logger.debug("==insertDiscuss.success.result==", s)
            callback.onSuccess(s)
        }

        override fun onFail(s: String) {
            Logger.debug("==insertDiscuss.fail.result==", s)
            callback.onFail(s)
        }
    }
}
