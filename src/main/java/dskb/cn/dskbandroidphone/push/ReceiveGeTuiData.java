/*
 * Handles a push-notification click in the background. It first records a push-open event from the
 * JSON in the getuiData extra, and a tracking failure does not stop what follows. When the
 * application's isExistsHome flag is false, it starts SplashActivity with the original extras.
 * Otherwise buildTargetIntent maps the payload's ty to a content screen. The type dispatch mirrors
 * GetuiTransitActivity's, but it copies the incoming isFromGeTui flag, adds image extras for some
 * types and routes type 22 to an audio dialog. The service stops itself at the end of each start
 * command.
 */
package dskb.cn.dskbandroidphone.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.founder.common.util.Logger;
import com.youth.banner.util.LogUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.base.ActivityStack;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingPicListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import dskb.cn.dskbandroidphone.welcome.ui.SplashActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveGeTuiData extends Service {
    private static final String LOG_TAG = ReceiveGeTuiData.class.getSimpleName();
    /**
     * Application instance, assigned on every non-null start command and used for the isExistsHome
     * check and for event tracking.
     */
    private ReaderApplication app;
    private Intent AT;
    private String TT;

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service, so binding returns null.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Logs how many activities are currently on the app's activity stack.
        Logger.d(LOG_TAG, "onStartCommand-isAppOnForeground: " + ActivityStack.getInstance().size());
        // A null intent skips tracking and routing and goes straight to stopSelf.
        if (intent != null) {
            app = (ReaderApplication) getApplicationContext();
            try {
                // A JSONException here is only printed, and routing below still runs. Both ids
                // given to trackPushOpen come from the payload's id, while url and content are
                // passed as empty strings.
                JSONObject JO = new JSONObject(intent.getExtras().getString("getuiData"));
                LogUtils.d(JO.toString());
                String id1 = "" + JO.getInt("id");
                String id2 = "" + JO.getInt("id");
                String url = "";
                String content = "";
                String title = JO.getString("ti");
                EventTracker.getInstance(app).trackPushOpen(id1,id2,url,content,title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When the flag is false, all original extras are forwarded unchanged to the splash
            // screen. NEW_TASK is required because an activity started from a Service context has
            // no existing task to join.
            if (!app.isExistsHome) {

                AT = new Intent(this, SplashActivity.class);
                AT.putExtras(intent.getExtras());
                AT.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(AT);
                Logger.d(LOG_TAG, LOG_TAG + "-onStartCommand-启动应用");
            } else {
                // Null only when no target screen was chosen, for example when getuiData is not
                // valid JSON. In that case no screen opens.
                Intent dstIntent = buildTargetIntent(intent);
                if (dstIntent != null) {
                    startActivity(dstIntent);
                }
                Logger.d(LOG_TAG, LOG_TAG + "-onStartCommand-跳转到相应的页面");
            }
        }
        // Called on every path, so the service ends after handling a single command.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Parses getuiData, picks the screen by ty, and fills a bundle with the keys that screen
     * reads. null is returned when no target was assigned.
     */
    private Intent buildTargetIntent(Intent intent) {
        Intent dstIntent = null; //跳转到的页面
        Bundle bundle = new Bundle();
        TT = intent.getExtras().getString("getuiData");
        // The flag is copied from the incoming extras rather than forced, and getBoolean gives
        // false when it is absent.
        bundle.putBoolean("isFromGeTui", intent.getExtras().getBoolean("isFromGeTui"));
        try {
            JSONObject JO = new JSONObject(TT);
            // A missing ty gives 0, and 0 routes to the final news-detail branch.
            int type = JO.optInt("ty"); //新闻类型news_type
            if (type == 4) { //外链
                dstIntent = new Intent(ReceiveGeTuiData.this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", JO.getInt("id"));
                bundle.putString("news_title", JO.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                // optString gives "" when img is absent, so link screens always receive
                // leftImageUrl.
                bundle.putString("leftImageUrl", JO.optString("img"));
                if (JO.has("sharePic")) {
                    bundle.putString("share_pic", JO.optString("sharePic"));
                }
            } else if (type == 1) { //图集
                dstIntent = new Intent(ReceiveGeTuiData.this, ImageViewActivity.class);
                bundle.putInt("news_id", JO.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putInt("countPraise",0);
                if (JO.has("sharePic")) {
                    bundle.putString("share_pic", JO.optString("sharePic"));
                }
            } else if (type == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {//新版视频---> 原创视频
                dstIntent = new Intent(ReceiveGeTuiData.this, VideoDetailsActivity.class);
                bundle.putInt("countPraise",0);
                bundle.putInt("news_id", JO.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putString("article_type", String.valueOf(2));
                if (JO.has("sharePic")) {
                    bundle.putString("share_pic", JO.optString("sharePic"));
                }
            } else if (type == 3) { //专题
                dstIntent = new Intent(ReceiveGeTuiData.this, NewsSpecialActivity.class);
                bundle.putString("specialTitle", JO.getString("ti"));
                bundle.putString("linkID", JO.getInt("id") + "");
                bundle.putString("fileID", JO.getInt("aid") + "");
                // titleImageUrl comes from img and is "" when that key is missing.
                bundle.putString("titleImageUrl",JO.optString("img"));
                if (JO.has("sharePic")) {
                    bundle.putString("share_pic", JO.optString("sharePic"));
                }
            } else if (type == 6) { //直播
                String isLivingShowVideo = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
                // "0" selects the picture-list live screen. Any other resource value selects the
                // video live screen.
                if ("0".equalsIgnoreCase(isLivingShowVideo)) {
                    dstIntent = new Intent(ReceiveGeTuiData.this, LivingPicListItemDetailActivity.class);
                } else {
                    dstIntent = new Intent(ReceiveGeTuiData.this, LivingListItemDetailActivity.class);
                }
                SeeLiving data = new SeeLiving();
                // getString throws when aid is missing, and an empty aid makes fileId fall back to
                // id. Example: aid "" with id 12 gives fileId "12", while the aid extra stays "".
                String fileID = JO.getString("aid");
                if (!StringUtils.isEmpty(fileID)) {
                    data.fileId = fileID;
                } else {
                    data.fileId = JO.getString("id");
                }
                data.linkID = JO.getString("id");
                data.title = JO.getString("ti");
                if (JO.has("sharePic")) {
                    bundle.putString("share_pic", JO.optString("sharePic"));
                }
                bundle.putSerializable("seeLiving", data);
                bundle.putString("aid", fileID);
            } else if (type == 101) {//邀请码webView
                dstIntent = new Intent(ReceiveGeTuiData.this, HomeInviteCodeWebViewActivity.class);
                bundle.putString("news_title", JO.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                // optInt gives 0 when aid is missing, so this branch does not fail on that key.
                bundle.putInt("news_id", JO.optInt("aid"));
                bundle.putString("article_type", String.valueOf(101));
                if (JO.has("sharePic")) {
                    bundle.putString("share_pic", JO.optString("sharePic"));
                }
            } else if (type == 102) {//问吧详情页
                dstIntent = new Intent(ReceiveGeTuiData.this, AskBarPlusDetailActivity.class);
                bundle.putString("news_title", JO.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", JO.optInt("aid"));
                bundle.putString("article_type", String.valueOf(101));
                if (JO.has("sharePic")) {
                    bundle.putString("share_pic", JO.optString("sharePic"));
                }
            } else if (type == 103) {//话题详情页
                dstIntent = new Intent(ReceiveGeTuiData.this, TopicDetailActivity.class);
                bundle.putString("news_title", JO.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", JO.optInt("aid"));
                // The same aid value is sent under both news_id and discussID.
                bundle.putInt("discussID", JO.optInt("aid"));
                bundle.putString("article_type", String.valueOf(102));
                if (JO.has("sharePic")) {
                    bundle.putString("share_pic", JO.optString("sharePic"));
                }
            } else if (type ==21) { //短视频列表页
                // Builds a one-item list for the short-video player: an optional cover from
                // sharePic plus aid as fileID, starting at position 0 in column "0".
                dstIntent = new Intent(ReceiveGeTuiData.this, SmallVideoListPlayerActivity.class);
                List<Map<String,Object>> dataMapList ;
                dataMapList = new ArrayList<>();
                Map<String,Object> map1 = new HashMap<>();
                dataMapList.add(map1);
                Map<String, Object> map = dataMapList.get(0);
                if (JO.has("sharePic")) {
                    map.put("videoImgUrl", JO.getString("sharePic"));
                }
                map.put("fileID",JO.optInt("aid")+"");
                bundle.putSerializable("dataMapList",(Serializable) dataMapList);
                bundle.putInt("currentPostion", 0);//列表位置
                bundle.putString("aid",JO.optInt("aid")+"" );
                bundle.putString("columnID","0");
            }  else if(type == 22) {     // 音频直播
                dstIntent = new Intent(ReceiveGeTuiData.this, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise",0);
                bundle.putInt("news_id", JO.getInt("id"));
                bundle.putInt("column_id", 0);
                if (JO.has("sharePic")) {
                    bundle.putString("share_pic", JO.optString("sharePic"));
                }
                // This second assignment replaces the news-detail intent, so the audio dialog is
                // the screen that opens. The bundle keeps the keys added above and gains the audio
                // ones.
                dstIntent = new Intent(ReceiveGeTuiData.this, AudioDialogActivity.class);
                bundle.putBoolean("isLinkInto",true);
                // columnID is sent as a string. For example "columnID":5 gives "5", and a payload
                // without the key gives "0".
                bundle.putString("columnID",""+(JO.has("columnID")? JO.optInt("columnID"):0));
                bundle.putInt("playingID",JO.getInt("id"));
                bundle.putBoolean("showLoading",true);
            }
            else { //news_id新闻
                // Fallback for every ty not matched above, including 0 and type 2 when the
                // new-video flag is off.
                dstIntent = new Intent(ReceiveGeTuiData.this, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise",0);
                bundle.putInt("news_id", JO.getInt("id"));
                bundle.putInt("column_id", 0);
                if (JO.has("sharePic")) {
                    bundle.putString("share_pic", JO.optString("sharePic"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // dstIntent is still null when the JSONObject constructor throws before any branch runs.
        if (dstIntent == null) {
            return null;
        }
        dstIntent.putExtras(bundle);
        // NEW_TASK is required because this intent is started from a Service context.
        dstIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return dstIntent;
    }
}
