/*
 * Builds the form for topicApi/modifyDiscuss, signs it with CryptoUtil and posts it through
 * RequestManager.postForm to the given callback. If signing or building the picture JSON throws,
 * the callback gets onFail("") and no request is sent.
 */
package dskb.cn.dskbandroidphone.network.upload;

import android.content.Context;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.ServerConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Changes a published topic discussion (topicApi/modifyDiscuss): its text and pictures, signed
 * like a new discussion.
 */
public class TopicDiscussModel {

    private final Context context;

    public TopicDiscussModel(Context context) {
        this.context = context;
    }

    /** images null or empty: the discussion keeps no pictures. */
    public void modifyDiscuss(String content, String uid, String discussId, String topicId, ArrayList<String> images,
                              RequestCallback<String> callback) {
        String sid = context.getString(R.string.post_sid);
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("topicID", topicId);
        params.put("discussID", discussId);
        params.put("uid", uid);
        params.put("content", content);
        try {
            // The signed text joins sid, uid, topicId and content in that order. discussID and
            // attUrls are not part of it, and a null argument enters the text as "null".
            params.put("sign", CryptoUtil.sign("SIGN_KEY_PLACEHOLDER", sid + uid + topicId + content));
            if (images != null && images.size() > 0) {
                JSONArray pics = new JSONArray();
                for (String url : images) {
                    pics.put(new JSONObject().put("url", url));
                }
                // Example: two urls a and b give {"pics":[{"url":"a"},{"url":"b"}]} as one form
                // field.
                params.put("attUrls", new JSONObject().put("pics", pics).toString());
            } else {
                // The attUrls field is still sent, empty, when there are no pictures.
                params.put("attUrls", "");
            }
        } catch (GeneralSecurityException | JSONException e) {
            if (callback != null) {
                callback.onFail("");
            }
            return;
        }
        // Unlike in the presenters, the address is simply the base plus "/topicApi/modifyDiscuss",
        // with no "/api/" step.
        RequestManager.getInstance().postForm(ServerConfig.getInstance().getBaseUrl() + "/topicApi/modifyDiscuss", params, callback);
    }
}
