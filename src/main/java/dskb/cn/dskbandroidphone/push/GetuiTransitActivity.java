/*
 * Turns a tapped push notification into a screen launch, then closes itself without showing any
 * content. The bundle that handleIntentExtras stores is read by initViews. When that bundle is
 * present and the application's isExistsHome flag is set, getActivityFromType parses the JSON
 * string under "stringType" and opens the matching detail screen. Otherwise launchSplashFromPush
 * passes the same string, unparsed, to SplashActivity. finish is called on both routes, so this
 * activity does not remain behind the screen it opens.
 */
package dskb.cn.dskbandroidphone.push;

import android.content.Intent;
import android.os.Bundle;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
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
import dskb.cn.dskbandroidphone.util.NetworkUtils;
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

/**
 *   离线点击推送过渡Activity;
 */
public class GetuiTransitActivity extends BaseActivity{
    /**
     * Bundle saved by handleIntentExtras and read by initViews. When it is null, initViews takes
     * the splash route instead of the direct one.
     */
    private Bundle extras;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push_transit;
    }
    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }
    /**
     * This override and the next ones turn off the enter and exit animations and the toolbar, so
     * the pass-through step is not seen as a separate screen.
     */
    @Override
    protected boolean hasExitAnimation() {
        return false;
    }
    @Override
    protected boolean hasEnterAnimation() {
        return false;
    }
    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }
    @Override
    protected void handleIntentExtras(Bundle relayBundle) {
        extras = relayBundle;
    }
    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected void initViews() {
        // The detail screen opens directly only when both conditions hold. Otherwise the payload
        // goes to the splash screen, and that includes a null extras bundle.
        if (extras!=null && readApp.isExistsHome) {
            Intent intent = getActivityFromType(extras);
            // getActivityFromType returns null when the payload is not valid JSON or a required
            // key is missing or has the wrong type. In that case nothing is launched and the
            // activity just finishes.
            if (intent != null) {
                startActivity(intent);
            }
        }else {
            launchSplashFromPush(extras);
        }
        // Runs after either branch, so the activity always closes right after handing off.
        finish();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }


    /**
     *   实现点击通知栏推送启动APP
     */
    private void launchSplashFromPush(Bundle extras){
        // The raw JSON string is forwarded under getuiData, with isFromManyGeTui set to true, for
        // the splash screen to read. No parsing happens here, so even a malformed payload reaches
        // the splash screen.
        Intent intent = new Intent();
        String getuiData = extras.getString("stringType");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromManyGeTui",true);
        bundle.putString("getuiData",getuiData);
        intent.setClass(this, SplashActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     *   通过getui-data获取Intent
     */
    public Intent getActivityFromType(Bundle from) {
        // A missing key gives an empty string. JSONObject rejects an empty string with a
        // JSONException, so that case ends in the catch and returns null.
        String newsDataString = from.getString("stringType", "");
        Bundle bundle = new Bundle();
        Intent intent = null;
        // isFromGeTui is set before the type dispatch, so every target screen receives it as true.
        bundle.putBoolean("isFromGeTui",true);
        try {
            JSONObject jsonObject = new JSONObject(newsDataString);
            // optInt yields 0 when ty is absent or not numeric. No branch matches 0, so such
            // payloads open the plain news detail in the final else.
            int type = jsonObject.optInt("ty");
            if (type == 4) { //外链
                intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                // getInt and getString throw when id or ti is missing, which aborts the whole
                // method with null. sharePic is optional and is only copied when the key exists.
                bundle.putInt("news_id", jsonObject.getInt("id"));
                bundle.putString("news_title", jsonObject.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                if (jsonObject.has("sharePic")) {
                    bundle.putString("share_pic", jsonObject.getString("sharePic"));
                }
            } else if (type == 1) { //图集
                intent = new Intent(this, ImageViewActivity.class);
                bundle.putInt("news_id", jsonObject.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putInt("countPraise",0);
                if (jsonObject.has("sharePic")) {
                    bundle.putString("share_pic", jsonObject.getString("sharePic"));
                }
            }  else if (type == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {//新版视频---> 原创视频
                intent = new Intent(this, VideoDetailsActivity.class);
                bundle.putInt("countPraise",0);
                bundle.putInt("news_id", jsonObject.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putString("article_type", String.valueOf(2));
                if (jsonObject.has("sharePic")) {
                    bundle.putString("share_pic", jsonObject.getString("sharePic"));
                }
            } else if (type == 3) { //专题
                intent = new Intent(this, NewsSpecialActivity.class);
                bundle.putString("specialTitle", jsonObject.getString("ti"));
                // The special-topic screen takes its ids as strings. Both id and aid must be
                // integers, so for example id 12 and aid 34 become "12" and "34".
                bundle.putString("linkID", jsonObject.getInt("id") + "");
                bundle.putString("fileID", jsonObject.getInt("aid") + "");
                if (jsonObject.has("sharePic")) {
                    bundle.putString("share_pic", jsonObject.getString("sharePic"));
                }
            } else if (type == 6) { //直播
                // A resource value of "0" selects the picture-list live screen. Any other value
                // selects the video live screen.
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                    intent = new Intent(this, LivingPicListItemDetailActivity.class);
                } else {
                    intent = new Intent(this, LivingListItemDetailActivity.class);
                }
                SeeLiving data = new SeeLiving();
                // getString throws when aid is absent, and an empty aid makes fileId fall back to
                // id. Example: {"ty":6,"id":12,"aid":"","ti":"x"} gives fileId "12" and linkID
                // "12", and the bundle's aid extra is "".
                String fileID = jsonObject.getString("aid");
                if (!StringUtils.isEmpty(fileID)){
                    data.fileId = fileID;
                }else {
                    data.fileId = jsonObject.getString("id");
                }
                data.linkID = jsonObject.getString("id");
                data.title= jsonObject.getString("ti");
                if (jsonObject.has("sharePic")) {
                    bundle.putString("share_pic", jsonObject.getString("sharePic"));
                }
                bundle.putSerializable("seeLiving",data);
                bundle.putString("aid", fileID);
            } else if (type == 101) {//邀请码webView
                intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                bundle.putString("news_title", jsonObject.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                // optInt returns 0 for a missing aid, so here news_id becomes 0 instead of the
                // method failing.
                bundle.putInt("news_id", jsonObject.optInt("aid"));
                bundle.putString("article_type", String.valueOf(101));
                if (jsonObject.has("sharePic")) {
                    bundle.putString("share_pic", jsonObject.getString("sharePic"));
                }
            } else if (type == 102) {//问吧详情页
                intent = new Intent(this, AskBarPlusDetailActivity.class);
                bundle.putString("news_title", jsonObject.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", jsonObject.optInt("aid"));
                bundle.putString("article_type", String.valueOf(101));
                if (jsonObject.has("sharePic")) {
                    bundle.putString("share_pic", jsonObject.getString("sharePic"));
                }
            } else if (type == 103) {//话题详情页
                intent = new Intent(this, TopicDetailActivity.class);
                bundle.putString("news_title", jsonObject.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", jsonObject.optInt("aid"));
                // The same aid value is sent under both news_id and discussID.
                bundle.putInt("discussID", jsonObject.optInt("aid"));
                bundle.putString("article_type", String.valueOf(102));
                if (jsonObject.has("sharePic")) {
                    bundle.putString("share_pic", jsonObject.getString("sharePic"));
                }
            } else if (type ==21) { //短视频列表页
                // The short-video player receives a one-item list. The item holds the cover image
                // (only when sharePic exists) and aid as fileID, and playback starts at position 0
                // with column "0".
                intent = new Intent(activity, SmallVideoListPlayerActivity.class);
                List<Map<String,Object>> dataMapList ;
                dataMapList = new ArrayList<>();
                Map<String,Object> map1 = new HashMap<>();
                dataMapList.add(map1);
                Map<String, Object> map = dataMapList.get(0);
                if (jsonObject.has("sharePic")) {
                    map.put("videoImgUrl", jsonObject.getString("sharePic"));
                }
                map.put("fileID",jsonObject.optInt("aid")+"");
                bundle.putSerializable("dataMapList",(Serializable) dataMapList);
                bundle.putInt("currentPostion", 0);//列表位置
                bundle.putString("aid",jsonObject.optInt("aid")+"" );
                bundle.putString("columnID","0");
            }  else { //news_id新闻
                // Fallback for every ty value not matched above, including 0 and type 2 when the
                // new-video flag is off.
                intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise",0);
                bundle.putInt("news_id", jsonObject.getInt("id"));
                bundle.putInt("column_id", 0);
                if (jsonObject.has("sharePic")) {
                    bundle.putString("share_pic", jsonObject.getString("sharePic"));
                }
            }
        } catch (JSONException e) {
            // Any parse or key failure drops the route entirely, and initViews then launches
            // nothing.
            e.printStackTrace();
            return null;
        }
        // Every branch above assigns intent, so it is non-null here. NEW_TASK is added just as on
        // the splash route.
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }
}
