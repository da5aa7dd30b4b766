/*
 * Connects a Flutter political-news screen to native Android code over one method channel.
 * attachChannel opens the channel on the engine's Dart executor and registers a handler that holds
 * the context, category id, theme colour and page fragments. When Flutter calls a method by name,
 * onMethodCall either sends back a JSON string, updates the scroll flags on the current page
 * fragment, or starts a native screen (article, column detail, people list, audio). Only
 * getParamMethod and getDeviceInfo send a success reply. Unknown names get notImplemented, and a
 * branch that throws is caught and printed without any result call.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.home.ui.political.HomePoliticalDetailActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.util.ColorUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;

import com.founder.common.util.Logger;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PoliticalFlutterHandler implements MethodChannel.MethodCallHandler {
    /**
     * The Dart side must open a MethodChannel with exactly this name for its calls to reach this
     * handler.
     */
    public static String CHANNEL_NAME="com.founder/native_get";
    /**
     * Static and replaced by every attachChannel call, so it holds only the channel of the last
     * engine attached.
     */
    static MethodChannel channel;

    /**
     * Passed through Color.parseColor in getDeviceInfo, so it must be a colour string that
     * parseColor accepts. Otherwise the outer catch swallows the exception and Flutter gets no
     * reply.
     */
    private String themeColor;
    /**
     * Sent to Flutter as "cid" by getParamMethod.
     */
    private String categoryId;

    /**
     * Used to start every activity here. The ad branches also cast it to BaseActivity, so those
     * paths need an activity context.
     */
    private Context context;

    private FlutterPoliticalFragment flutterFragment;

    /**
     * May be null. scrollPosition checks it before touching the current page.
     */
    private NewsViewPagerFragment newsFragment;

    /**
     * Created lazily on the first goZqDetail report and reused after that.
     */
    StatPresenter statPresenter;

    /**
     * Private, so handlers are built only through attachChannel, which also registers them.
     */
    private PoliticalFlutterHandler(Context context, String categoryId, String theme_color, FlutterPoliticalFragment flutterFragment, NewsViewPagerFragment newsFragment) {
        this.context = context;
        this.flutterFragment = flutterFragment;
        this.newsFragment = newsFragment;
        this.themeColor = theme_color;
        this.categoryId = categoryId;
    }

    /**
     * Posts on the default EventBus. Subscribers react to the "addPoliticalFlutterView" string,
     * not to a dedicated event type.
     */
    public static void postAddPoliticalView(){
        EventBus.getDefault().post(new EventMessages.StringEvent("addPoliticalFlutterView"));
    }

    /**
     * Creates the channel first, then binds a fresh handler, so each attach gives a new handler
     * with its own state.
     */
    public static void attachChannel(FlutterEngine flutterEngine, Context context, String categoryId, String theme_color, FlutterPoliticalFragment flutterFragment, NewsViewPagerFragment newsFragment) {
        channel = new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL_NAME);

        PoliticalFlutterHandler handler = new PoliticalFlutterHandler(context, categoryId, theme_color, flutterFragment, newsFragment);

        channel.setMethodCallHandler(handler);

    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        int linkTo;
        String columnFullColumn;
        try {
            // Replies with the category id and the session id taken from the shared request
            // headers.
            if (call.method.equals("getParamMethod")) {
                Map<String, String> param = new HashMap<>();
                param.put("cid", categoryId);
                Map<String, String> headerMap =ApiUrls.getCommonHeaders();
                String sid = headerMap.get("sid");
                param.put("sid", sid);

                try {
                    // Map.toString text is parsed by JSONObject and serialised again, so Flutter
                    // receives a JSON string. If parsing throws, the error is printed and no
                    // result is sent.
                    result.success(new JSONObject(param.toString()).toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if (call.method.equals("intoZqListDetails")){
                // The argument is a bare boolean. A null or non-Boolean argument throws and is
                // caught by the outer catch.
                boolean isPeople = (boolean) call.arguments;
                // True opens the native people-detail screen. False only posts the event, so
                // listeners add the political Flutter view themselves.
                if (isPeople) {
                    Intent intent = new Intent();
                    intent.setClass(context, FlutterZQDetailActivity.class);
                    context.startActivity(intent);
                } else {
                    PoliticalFlutterHandler.postAddPoliticalView();
                }

            }else if (call.method.equals("scrollPosition")){
                // Expects the integer keys currentIndex and totalLength. This branch never answers
                // Flutter.
                HashMap<String, Object> map = (HashMap<String, Object>) call.arguments;
                int pos = (int) map.get("currentIndex");
                Integer size = (Integer) map.get("totalLength");
                Logger.debug("test66", "收到flutter传过来的position：" + pos);
                if (newsFragment != null) {
                    // Example with totalLength 5: index 0 sets isAtFirstItem and returns with
                    // isAtLastItem left unchanged. Index 4 clears first and sets last. Index 2
                    // clears both. The current page must be a FlutterPoliticalFragment, or the
                    // cast throws into the outer catch.
                    if (pos == 0) {
                        ((FlutterPoliticalFragment) newsFragment.getCurrentFragment()).isAtFirstItem = true;
                        return;
                    } else {
                        ((FlutterPoliticalFragment) newsFragment.getCurrentFragment()).isAtFirstItem = false;
                        // size is unboxed here, so a missing totalLength throws
                        // NullPointerException, which the outer catch handles.
                        if (pos == size - 1) {
                            ((FlutterPoliticalFragment) newsFragment.getCurrentFragment()).isAtLastItem = true;
                            return;
                        } else ((FlutterPoliticalFragment) newsFragment.getCurrentFragment()).isAtLastItem = false;
                    }
                }

            }else if (call.method.equals("getDeviceInfo")) {
                Map<String, String> param = new HashMap<>();
                Map<String, String> headerMap = ApiUrls.getCommonHeaders();
                String deviceID = headerMap.get("deviceID");
                param.put("deviceID", deviceID);
                String userAgent = WebViewUtils.getUserAgent();
                param.put("userAgent", userAgent);
                String sid = headerMap.get("sid");
                param.put("sid", sid);

                // The reply is assembled by string concatenation. The theme colour is normalised
                // by parsing it and formatting it again with ColorUtils.toHexString before it is
                // sent.
                String jsonS = "{\"deviceID\":\"" + deviceID
                        + "\", \"userAgent\":\"" + WebViewUtils.getUserAgent()
                        + "\", \"themeColor\":\"" + ColorUtils.toHexString(Color.parseColor(this.themeColor))
                        + "\", \"sid\":\"" + sid
                        + "\"}";

                Logger.info("flutter传值", "jsonS:" + jsonS);

                try {
                    result.success(jsonS);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else if (call.method.equals("goArticleDetail")){
                // The int fields articleType, columnID and discussClosed are cast straight from
                // the map. If any is missing or not an Integer, the call throws and no screen
                // opens.
                HashMap<String, Object> map = (HashMap<String, Object>) call.arguments;
                int articleType = (int) map.get("articleType");
                String countPraise = (String) map.get("countPraise");
                String countDiscuss = (String) map.get("countDiscuss");
                String title = (String) map.get("title");
                String abstractInfo = (String) map.get("abstract");
                String columnName = (String) map.get("columnName");
                columnFullColumn = (String) map.get("columnFullColumn");

                String pic1 = (String) map.get("pic1");
                String logourl = (String) map.get("logourl");
                if (pic1 == null
                        || "null".equalsIgnoreCase(pic1)
                        || "".equalsIgnoreCase(pic1)) {
                    pic1 = (String) map.get("pic1");
                }
                // These keys are read exactly as Flutter sends them, and the values are later
                // stored in articleMap under the English keys.
                String startTime = (String) map.get("活动开始时间");
                String contentUrl = (String) map.get("contentUrl");
                String version = (String) map.get("version");
                String audioStr = (String) map.get("音频文件");

                int columnID = (int) map.get("columnID");
                String fileID = (String) map.get("fileID");
                int discussClosed = (int) map.get("discussClosed");
                String sharePic = (String) map.get("sharePic");
                String countClick = (String) map.get("countClick");

                // articleMap carries every field as a String, so the int fields are converted. The
                // abstract is stored under "abstractX".
                HashMap articleMap = new HashMap<>();
                articleMap.put("columnName", columnName);
                articleMap.put("articleType", "" + articleType);
                articleMap.put("countPraise", countPraise);
                articleMap.put("countDiscuss", countDiscuss);
                articleMap.put("title", title);
                articleMap.put("abstractX", abstractInfo);
                articleMap.put("columnFullColumn", columnFullColumn);
                articleMap.put("pic1", pic1);
                articleMap.put("logourl", logourl);
                articleMap.put("startTime", startTime);
                articleMap.put("contentUrl", contentUrl);
                articleMap.put("version", version);
                articleMap.put("audioStr", audioStr);

                articleMap.put("columnID", columnID + "");
                articleMap.put("fileID", fileID + "");
                articleMap.put("discussClosed", "" + discussClosed);
                articleMap.put("sharePic", sharePic);
                articleMap.put("countClick", countClick);

                // Dispatches on articleType. Types 0, 1 and 7, and the final fallback, open by
                // column id. Type 4 passes its type as a string. Other types add their own fields
                // or open a specific screen first.
                if (articleType == 0) {
                    ArticleNavigator.openArticle(context, articleMap, columnID);
                } else if (articleType == 4) {
                    ArticleNavigator.openArticle(context, articleMap, "" + articleType);
                } else if (articleType == 2) {//视频
                    // The video fields are added only for type 2, before articleMap is handed to
                    // the navigator.
                    String videoUrl = (String) map.get("videoUrl");
                    String isShowReadCount = (String) map.get("isShowReadCount");
                    String publishTime = (String) map.get("publishTime");

                    articleMap.put("videoUrl", videoUrl);
                    articleMap.put("sharePic", sharePic);
                    articleMap.put("isShowReadCount", isShowReadCount);
                    articleMap.put("publishTime", publishTime);
                    ArticleNavigator.openArticle(context, articleMap);
                } else if (articleType == 1) {
                    ArticleNavigator.openArticle(context, articleMap, columnID);

                } else if (articleType == 3) {
                    // The link id is required as an int and stored as a string, like the other
                    // articleMap values.
                    int linkId = (int) map.get("linkID");
                    articleMap.put("linkID", linkId + "");
                    ArticleNavigator.openArticle(context, articleMap);

                } else if (articleType == 6) {//直播
                    int linkId = (int) map.get("linkID");
                    // Concatenation with an int always gives digits, so the fileID fallback
                    // applies only if that string counts as empty.
                    String linkIdS = "" + linkId;
                    if (StringUtils.isEmpty(linkIdS)) linkIdS = fileID;
                    String startTime2 = (String) map.get("直播开始时间");
                    String endTime = (String) map.get("直播结束时间");

                    articleMap.put("linkID", linkIdS);
                    articleMap.put("直播开始时间", startTime2);
                    articleMap.put("直播结束时间", endTime);

                    ArticleNavigator.openArticle(context, articleMap);

                } else if (articleType == 7) {
                    ArticleNavigator.openArticle(context, articleMap, columnID);

                } else if (articleType == 8) {//adLinkType: 1-跳转链接 2-跳转文章

                    // The ad fields are read through MapUtils rather than direct casts.
                    int adLinkType = MapUtils.getInt(map, "adLinkType");
                    if (adLinkType == 1) {
                        if (!StringUtils.isEmpty(contentUrl)) {
                            // Links whose lowercase form contains the checked substring open in
                            // CreditActivity, with the user id appended as an extra query
                            // parameter when an account exists. The return skips the generic
                            // opener.
                            if (contentUrl.toLowerCase().contains("duiba")) {
                                Account account = ((BaseActivity) context).getAccountInfo();
                                if (account != null) {
                                    contentUrl += "&uid=" + account.getUid();//需要拼接uid
                                }
                                Intent intent = new Intent(context, CreditActivity.class);
                                intent.putExtra("url", contentUrl);
                                context.startActivity(intent);
                                return;
                            }
                            // Other non-empty ad links open as type "8" articles. An empty
                            // contentUrl does nothing.
                            ArticleNavigator.openArticle(context, articleMap, "" + articleType);
                        }

                    } else if (adLinkType == 2) {
                        // Example: adArticleType 3, articleLinkID 55 and fileID "900" give id 55
                        // and aid 900. adArticleType 20 gives id 900 and aid 55. A non-numeric
                        // fileID throws NumberFormatException into the outer catch.
                        int adArticleType = MapUtils.getInt(map, "adArticleType");
                        int articleID = MapUtils.getInt(map, "articleLinkID");
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",
                                (adArticleType == 6 || adArticleType == 3) ? articleID : Integer.valueOf(fileID));
                        bundle.putInt("aid",
                                adArticleType == 20 ? articleID : Integer.valueOf(fileID));
                        bundle.putString("ti", title);
                        bundle.putInt("ty", adArticleType);
                        bundle.putString("link", contentUrl);
                        // The base activity maps the bundle to a target screen. A null intent
                        // means no screen is started.
                        Intent intent = ((BaseActivity) context).getActivityFromLinkType(bundle);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                } else if (articleType == 21) {
                    ArticleNavigator.openArticle(context, articleMap);

                } else if (articleType == 16) {
                    // Comment-style articles open with a body text read from the map's "content"
                    // key.
                    String articleContent = MapUtils.getString(map, "content");
                    ArticleNavigator.openCommentArticle(context, sharePic, Integer.valueOf(fileID), discussClosed, title, articleContent, columnID, false);

                } else if (articleType == 20) {//活动页面
                    // Both ids must be ints. They are turned into strings, and the list type is
                    // parsed back into an Integer for openActivity.
                    String activityId = "" + (int) map.get("activityFileID");
                    String activeListType = "" + (int) map.get("activeListType");
                    ArticleNavigator.openActivity(context, Integer.valueOf(activeListType), activityId, "0", columnName, sharePic);

                } else if ("22".equalsIgnoreCase("" + articleType)) {//音频播放
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    // When originColumnID is present, it takes precedence over columnID for the
                    // audio screen.
                    if (map.containsKey("originColumnID")) {
                        bundle.putString("columnID", "" + map.get("originColumnID"));
                    } else {
                        bundle.putString("columnID", "" + map.get("columnID"));
                    }
                    // fileID must be numeric, because it becomes the id of the item to play.
                    bundle.putInt("playingID", Integer.parseInt(fileID));
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                } else if (articleType == 4) {
                    ArticleNavigator.openArticle(context, articleMap, "" + articleType);
                } else {
                    ArticleNavigator.openArticle(context, articleMap, columnID);
                }
            }else if (call.method.equals("goZqDetail")){
                // Builds a NewColumn from the map and passes it as the Serializable extra
                // "political_column". The map's "description" value fills the description field,
                // and the failures here are caught by the inner catch.
                try {
                    HashMap<String, Object> map = (HashMap<String, Object>) call.arguments;
                    String columnName = (String) map.get("columnName");
                    linkTo = (int) map.get("articleType");
                    columnFullColumn = (String) map.get("description");
                    String logoUrl = (String) map.get("imgUrl");
                    String cl_read = (String) map.get("showColRead");
                    String cl_pubTime = (String) map.get("showColPubTime");
                    String keyword = (String) map.get("keyword");

                    // columnID and topCount must be ints. Missing values throw before any screen
                    // opens.
                    int columnId = (int) map.get("columnID");
                    int topCount = (int) map.get("topCount");
                    NewColumn newColumn = new NewColumn();
                    newColumn.columnID = columnId;
                    newColumn.columnName = columnName;
                    newColumn.description = columnFullColumn;
                    newColumn.imgUrl = logoUrl;
                    newColumn.topCount = topCount;
                    newColumn.keyword = keyword;
                    newColumn.showColPubTime = cl_pubTime;
                    newColumn.showColRead = cl_read;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, HomePoliticalDetailActivity.class);
                    bundle.putSerializable("political_column", newColumn);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    // The click is reported only when the isOpenForce boolean resource is true,
                    // and only after the detail screen has started.
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                        if (statPresenter == null) statPresenter = new StatPresenter();
                        // The event payload is hand-built JSON whose news_id is the column id,
                        // with a fixed source label.
                        statPresenter.reportEvent("news_page_click", "{" + "\"news_id\":\"" + (int) map.get("columnID")
                                + "\",\"category_column_source\":\"" + "政情人物详情"
                                + "\"" + "}");
                    }
                } catch (Exception e) {
                    // Any failure in this branch is printed and no result is sent to Flutter.
                    e.printStackTrace();
                }

            }else {
                // Only this branch and the two JSON replies ever call the result object.
                result.notImplemented();
            }
        } catch (Exception e) {
            // Catches anything the branches throw, including bad casts of call.arguments, so the
            // failure is printed instead of crashing.
            e.printStackTrace();
        }
    }
}
