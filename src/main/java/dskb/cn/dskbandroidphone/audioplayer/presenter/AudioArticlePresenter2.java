/*
 * Fetches one article by file id and column id, turns the reply into an AudioArticleParentBean,
 * and starts it on the shared AudioPlayerManager. loadArticle is the entry point for a tapped
 * link: it parses the ids, calls loadAudioArticle, then plays the article and opens
 * AudioDialogActivity; on a failure or an unusable article it only shows a toast. play looks the
 * file id up in the manager's current list. An episode already queued keeps that list and its
 * neighbours, while an unknown one replaces the list with a single item. After playback starts,
 * every registered listener receives the article.
 */
package dskb.cn.dskbandroidphone.audioplayer.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.founder.common.util.ToastUtil;
import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.audio.bean.AudioArticleBean;
import dskb.cn.dskbandroidphone.audio.bean.AudioArticleParentBean;
import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.audioplayer.listener.AudioPlayerListenerRegistry;
import dskb.cn.dskbandroidphone.audiocolumn.view.SuccessCallback;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.StringUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads one audio article (getArticle) and plays it: the item of the play list with its file id,
 * or the article alone when the list has no such item. A failed load is tried again up to three
 * times; callers set retryCount back to 0 before each new load.
 */
public class AudioArticlePresenter2 {
    private static final int MAX_RETRIES = 3;
    /**
     * The count is shared by every load on this presenter; with MAX_RETRIES at 3, a load that
     * keeps failing makes four requests before it gives up.
     */
    public int retryCount = 0;
    private Context context;

    public AudioArticlePresenter2(Context context) {
        this.context = context;
    }

    /**
     * The reply of getArticle: the article when it has a file id, else the server's message.
     */
    static AudioArticleParentBean parseArticle(String response) {
        AudioArticleParentBean parent = new AudioArticleParentBean();
        try {
            JSONObject json = new JSONObject(response);
            // A reply whose success field is present and false returns early with only msg set; a
            // reply with no success field is parsed as the article itself.
            if (json.has("success") && !json.optBoolean("success")) {
                parent.msg = json.optString("msg");
                return parent;
            }
            parent.data = new Gson().fromJson(response, AudioArticleBean.class);
            // Only a positive file id counts as success; a parsed article with file id 0 keeps
            // data, but success is false.
            parent.success = parent.data != null && parent.data.getFileID() > 0;
        } catch (Exception e) {
            // Malformed JSON and Gson errors end here, with the exception text as msg.
            parent.msg = e.getMessage();
        }
        return parent;
    }

    public void loadAudioArticle(final int fileId, final int columnId, final SuccessCallback<AudioArticleParentBean> callback) {
        String sid = context.getResources().getString(R.string.post_sid);
        RequestManager.getInstance().simpleGet(ApiUrls.getArticleUrl(fileId, columnId, sid), new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(parseArticle(response));
            }

            @Override
            public void onFail(String error) {
                // Each retry is a new request with the same arguments; after the third retry the
                // callback gets null instead of a bean, so callers check for null as well as for
                // success being false.
                if (retryCount < MAX_RETRIES) {
                    retryCount++;
                    loadAudioArticle(fileId, columnId, callback);
                } else {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Plays the article of the tapped item and opens the player screen on it.
     */
    public void loadArticle(String columnId, final String fileId) {
        // fileId must be an integer string or parseInt throws; a columnId that is not an integer
        // becomes 0.
        loadAudioArticle(Integer.parseInt(fileId), StringUtils.isInteger(columnId) ? Integer.parseInt(columnId) : 0,
                new SuccessCallback<AudioArticleParentBean>() {
                    @Override
                    public void onSuccess(AudioArticleParentBean response) {
                        if (response == null || !response.success) {
                            ToastUtil.show(context, "链接内容已失效");
                            return;
                        }
                        // Playback starts before the player screen opens.
                        play(response.data);
                        Intent intent = new Intent(context, AudioDialogActivity.class);
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK on Android.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                });
    }

    private void play(AudioArticleBean article) {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        int index = -1;
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> items = manager.getAudioList();
        // Takes the first item with the article's file id: for list ids 5, 8, 9 and article 8,
        // index is 1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getFileID() == article.getFileID()) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            // The article is added as a ListBean, which the typed list accepts, so it plays as a
            // list of one.
            ArrayList<AudioColumnsBean.ColumnBean.ListBean> single = new ArrayList<>();
            single.add(article);
            manager.setAudioList(single);
            index = 0;
        } else if (StringUtils.isBlank(items.get(index).getAudioUrl())) {
            items.get(index).setAudioUrl(article.getAudioUrl());
        }
        // Link mode is cleared, but unlike the adapter's startPlay this path leaves isListPlaying
        // as it was.
        AudioPlayerManager.isLinkMode = false;
        AudioPlayerManager.currentIndex = index;
        manager.resetProgress();
        manager.startPlay(false);
        // Listeners receive the article only after the player has been started.
        AudioPlayerListenerRegistry.getInstance().setPlayingArticle(article);
    }
}
