/*
 * Fetches an article and its interaction counts and hands the results to an ArticleStatCallback
 * view. loadArticle builds the request from the common headers' sid and source, keeps the call so
 * detach can cancel it, and reports a null map when the server returns success false.
 * loadArticleStatCount goes through NewsDetailModel instead. After detach the view is null, and
 * both callbacks then skip delivery.
 */
package dskb.cn.dskbandroidphone.smallVideo.presenter;

import com.alibaba.fastjson.JSON;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.model.NewsDetailModel;
import dskb.cn.dskbandroidphone.smallVideo.view.ArticleStatCallback;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class SmallVideoPresenter implements BasePresenter {

    ArticleStatCallback view;
    private Call call;

    public SmallVideoPresenter(ArticleStatCallback view) {
        this.view = view;
    }

    /**
     * Joins the configured base URL with the three values as query parameters, concatenated
     * exactly as given.
     */
    public static String buildArticleUrl(int aid, String sid, String source) {
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getArticle" + "?aid=" + aid + "&sid=" + sid + "&source=" + source;

        return url;
    }

    @Override
    public void detach() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        view = null;
    }

    //获取稿件
    public void loadArticle(final int articleId) {

        HashMap<String, String> headers = ApiUrls.getCommonHeaders();

        // Only the latest handle is kept, so a second loadArticle replaces it and detach cancels
        // just that request.
        call = RequestManager.getInstance().simpleGet(buildArticleUrl(articleId, headers.get("sid"), headers.get("source")), new RequestCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                HashMap<String, String> contentMap = JSON.parseObject(msg, HashMap.class);
                if (contentMap != null && view != null) {
                    try {
                        // The body is parsed again with org.json only to read the success flag; if
                        // that field is missing or not a boolean, the catch still delivers the
                        // fastjson map.
                        JSONObject result = new JSONObject(msg);
                        boolean success = result.getBoolean("success");
                        if (!success) {
                            view.getArticle(null, "" + articleId);
                        } else {
                            view.getArticle(contentMap, "" + articleId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        view.getArticle(contentMap, "" + articleId);
                    }
                }
            }

            @Override
            public void onFail(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 获取稿件交互统计数
     */
    public void loadArticleStatCount(final String articleId) {

        final String articleIdString = articleId;
        // This request is not stored in call, so detach cannot cancel it; the view check below is
        // what drops a late result.
        NewsDetailModel.getInstance().fetchSignedDetail(articleIdString, new RequestCallback() {
            @Override
            public void onSuccess(Object msg) {
                String response = (String) msg;
                // The bean is built before the emptiness check, and it is delivered only for a
                // non-empty response while a view is attached.
                ArticalStatCountBean artical_stat_count = ArticalStatCountBean.objectFromData(response);
                if (!StringUtils.isEmpty(response)) {
                    if (view != null) {
                        view.getArticleStatCount(artical_stat_count, articleIdString);
                    }
                }

            }

            @Override
            public void onFail(Object error) {

            }

            @Override
            public void onStart() {

            }
        });
    }


}
