package dskb.cn.dskbandroidphone.home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import com.founder.common.util.Logger;
import com.mob.moblink.SceneRestorable;

import dskb.cn.dskbandroidphone.Local.LocalFragment;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailFragment;
import dskb.cn.dskbandroidphone.baoliao.ui.LinkBaoliaoDetailActivity;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.crypto.ColumnLoader;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment2;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingPicListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.political.ui.FlutterPoliticalFragment;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.util.CityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.widget.niceTabLayoutVp.NiceTabLayout;
import dskb.cn.dskbandroidphone.widget.tabSlideLayout.TabSlideLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener , MallView,
        NavigationDrawerFragment.DrawerCallback, DragGridView.DragItemListener , WxActivityCallback, SunColumnsView, SceneRestorable {
    /**
     * Fallback column from the server, used when neither area nor city gives a match.
     */
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;

    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;
    public CustomAboveColumnAdapter aboveAdapter;

    private String defaultTitle;
    View topHeadView;
    View dividerView;
    private NewColumn currentColumn;
    private ColumnLoader columnLoader;
    private int currentPosition = 0;
    public int currentIndex;
    String currentTabKey;

    private boolean isFromGeTui;
    private String homeStyleKey;
    private String pendingUrl;
    boolean hasToolbarImage;
    private boolean isDrawerEnabled;
    private boolean hzFeelMode;
    private HashMap<String, NiceTabLayout> niceTabLayouts;
    private HashMap<String, TabSlideLayout> tabSlideLayouts;
    private HashMap<String, View> columnViewMap;
    private HashMap<String, View> tabViews;
    private HashMap<String, NewsViewPagerFragment> newsFragments;
    private HashMap<String, EpaperFragment> epaperFragments;
    private HashMap<String, EpaperFragment2> epaperDetailFragments;
    private HashMap<String, LocalFragment> localFragments;
    private HashMap<String, AskBarPlusDetailFragment> askBarDetailFragments;
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragments;
    private HashMap<String, FlutterPoliticalFragment> politicalFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> columnDetailFragments2;
    /**
     * Index in AppState columns that the location column replaces.
     */
    public int LocationColumnPos;
    private boolean hasHomeLocation;
    private int locationColumnIndex;
    private boolean defaultColumnSet;
    private int defaultSwitchIndex;


    /**
     * Puts a location-matched column into AppState columns at LocationColumnPos, replacing what
     * was there, and refreshes the tabs. With no children the parent column itself is used. With
     * hasHomeLocation set, the city match is skipped, so the first child is always taken and the
     * parent's attributes are used.
     */
    private void updateLocationColumn(ColumnClassifyResponse.ColumnBean columnBean1, final List<ColumnClassifyResponse.ColumnsBean> children, boolean useLocCity){
        if (children.size() > 0) {
            // Without home location, fallback is the first child that is not hidden. If every
            // child is hidden, locationColumnIndex keeps its earlier value.
            if (!hasHomeLocation) {
                for (int i = 0; i < children.size(); i++) {
                    if (children.get(i).getIsHide() == 0) {
                        locationColumnIndex = i;
                        break;
                    }
                }
            }
            String locCity;
            if (useLocCity) {
                locCity = CityUtils.getLocationCity();
            } else {
                locCity = CityUtils.getLocationArea();
            }
            String col_key = columnBean1.getKeyword();
            ArrayList<String> ignoreLoctions = new ArrayList<>();
            // The keyword is parsed as JSON only when it mentions ignoreLocation. A parse error
            // leaves the list with whatever entries were read before it.
            if (col_key.contains("ignoreLocation")) {
                try {
                    JSONObject jsonObject = new JSONObject(col_key);
                    String ignoreJson = jsonObject.getString("ignoreLocation");
                    JSONArray jsonArray = new JSONArray(ignoreJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ignoreLoctions.add(jsonArray.getString(i));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            boolean isColumnTypeOtherLoc;
            for (ColumnClassifyResponse.ColumnsBean columnsBean : children) {
                // Names longer than two characters lose their last character before matching. For
                // example, a three-character name "ABC" gives the keyword "AB".
                String column_keyword = "";
                if (columnsBean.getColumnName().length() > 2) {
                    column_keyword = columnsBean.getColumnName().substring(0, columnsBean.getColumnName().length() - 1);
                } else {
                    column_keyword = columnsBean.getColumnName();
                }
                // The city also loses its last character, and a child matches when what is left
                // contains the keyword. For example, city "ABD" becomes "AB", which contains "AB".
                // The empty check runs first, so substring never sees an empty string.
                if (StringUtils.isEmpty(locCity) || !locCity.substring(0, locCity.length() - 1).contains(column_keyword)) {
                    if (!hasHomeLocation) {
                        continue;
                    }
                }
                isColumnTypeOtherLoc = false;

                // A matched child whose keyword appears in an ignoreLocation entry is swapped for
                // the child at locationColumnIndex.
                for (int j = 0; j < ignoreLoctions.size(); j++) {
                    if (ignoreLoctions.get(j).contains(column_keyword)) {
                        isColumnTypeOtherLoc = true;
                        break;
                    }
                }
                if (!hasHomeLocation) {
                    if (columnsBean.getIsHide() == 1) { //包含定位城市的栏目是隐藏栏目，改用第一个未隐藏的栏目
                        isColumnTypeOtherLoc = true;
                    }
                }
                if (isColumnTypeOtherLoc) { //找到的栏目类别非本地
                    if (locationColumnIndex < 0)
                        return;
                    else
                        columnsBean = children.get(locationColumnIndex);
                }

                if (!hasHomeLocation) {
                    ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                }
                Logger.info("location", "定位到的栏目：" + columnsBean.getColumnName());
                // Remove followed by add at the same index is a replacement. LocationColumnPos
                // must be a valid index into columns, or this throws.
                AppState.getInstance().columns.remove(LocationColumnPos);
                NewColumn newColumn = null;
                if (hasHomeLocation) { // 添加首页定位栏目的栏目属性
                    newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(columnBean1);
                } else {
                    newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                }
                newColumn.columnStyle = "新闻";
                AppState.getInstance().columns.add(LocationColumnPos, newColumn);
                // The visible column is switched only for home location, for position 0, or when
                // the default column is this position. Otherwise only the tab list is rebuilt.
                if (hasHomeLocation || LocationColumnPos == 0 || (defaultColumnSet && defaultSwitchIndex == LocationColumnPos)) { //设置默认栏目第一个的时候更新
                    currentColumn = AppState.getInstance().columns.get(LocationColumnPos);
                    switchColumn(newColumn, currentIndex);
                }
                refreshColumns(AppState.getInstance().columns, currentIndex);
                // Only the first matching child is applied.
                break;
            }
            // The area pass found nothing, so it retries once with the city. The recursive call
            // has useLocCity true and cannot come back into this branch. With no city, the
            // server's default column is used. If that is also null, the column list is left as it
            // was.
            if (!useLocCity && ReaderApplication.homeCurrentLocationId <= 0) { //定位失败 非本地相关栏目 取地级市 还定位不到取接口返回的默认地级市栏目
                if (!StringUtils.isEmpty(CityUtils.getLocationCity())) {
                    updateLocationColumn(columnBean1 , children , true);
                    return;
                }
                if (defaultLocationColumn != null) {
                    Logger.info("location", "locCity为空，定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
                    if (!hasHomeLocation) {
                        ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                    }
                    AppState.getInstance().columns.remove(LocationColumnPos);
                    NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                    newColumn.columnStyle = "新闻";
                    AppState.getInstance().columns.add(LocationColumnPos, newColumn);
                    if (hasHomeLocation || LocationColumnPos == 0 || (defaultColumnSet && defaultSwitchIndex == LocationColumnPos)) { //设置默认栏目第一个的时候更新
                        currentColumn = AppState.getInstance().columns.get(LocationColumnPos);
                        switchColumn(newColumn, currentIndex);
                    }
                    refreshColumns(AppState.getInstance().columns, currentIndex);
                }
                return;
            }
            // The city pass found no match either, so the first child is used. Unlike the other
            // branches, position 0 alone does not switch the visible column here.
            if (useLocCity && ReaderApplication.homeCurrentLocationId <= 0) {
                ColumnClassifyResponse.ColumnsBean columnsBean = children.get(0);
                ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                AppState.getInstance().columns.remove(LocationColumnPos);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                newColumn.columnStyle = "新闻";
                AppState.getInstance().columns.add(LocationColumnPos, newColumn);
                if (defaultColumnSet && defaultSwitchIndex == LocationColumnPos) { //设置默认栏目第一个的时候更新
                    currentColumn = AppState.getInstance().columns.get(LocationColumnPos);
                    switchColumn(newColumn, currentIndex);
                }
                refreshColumns(AppState.getInstance().columns, currentIndex);
            }

        } else {
            AppState.getInstance().columns.remove(LocationColumnPos);
            NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(columnBean1);
            newColumn.columnStyle = "新闻";
            AppState.getInstance().columns.add(LocationColumnPos, newColumn);
            if (hasHomeLocation || LocationColumnPos == 0 || (defaultColumnSet && defaultSwitchIndex == LocationColumnPos)) { //设置默认栏目第一个的时候更新
                currentColumn = AppState.getInstance().columns.get(LocationColumnPos);
                switchColumn(newColumn, currentIndex);
            }
            refreshColumns(AppState.getInstance().columns, currentIndex);
        }
    }
    private boolean notificationsEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * Rebuilds the current news pager's adapters, then syncs the header with the subscribe panel.
     * The rebuild is delayed 100 ms when aboveAdapter is null and runs on the next frame
     * otherwise.
     */
    private void refreshCurrentColumnView() {
        if (getCurrentNewsViewPagerFragment() != null) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment is looked up again when the delayed task runs, not captured
                    // beforehand.
                    getCurrentNewsViewPagerFragment().setupColumnAdapters();
                    getCurrentNewsViewPagerFragment().refreshAfterDismiss();
                }
            }, aboveAdapter == null? 100 : 0);

            // While the subscribe panel is shown, the top header is visible and the custom column
            // layout is hidden. Otherwise it is the reverse.
            if (popViewSubScribe.getVisibility() == View.VISIBLE) { //订阅显示栏目
                if (topHeadView != null)
                    topHeadView.setVisibility(View.VISIBLE);
                setCustomColumnLayoutHideShow(false);
            } else {
                if (topHeadView!= null)
                    topHeadView.setVisibility(View.GONE);
                setCustomColumnLayoutHideShow(true);
            }
        }
    }

    ThemeData themeData12;
    /**
     * Downloads the top toolbar image to fileName. An empty url does nothing. On success, only
     * "toolbar_image.jpg" is applied, read back from AppPaths.downloadDir.
     */
    private void downloadToolbarImage(final String url, final String fileName) {
        //下载保存顶部设置图片
        if (!StringUtils.isEmpty(url)) {
            RequestManager.getInstance().downloadToPath(url, fileName, new RequestCallback<Object>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(final Object result) {
                    Logger.debug(activityName, activityName + "-downLoadBitmap-onSuccess:" + result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback can arrive after the activity is closing. The finishing
                            // and destroyed checks keep a dead activity from being touched.
                            if (!isFinishing() && !isDestroyed() &&
                                    fileName.equals("toolbar_image.jpg")
                                    && result != null) {
                                Logger.debug(activityName, activityName + "-downLoadBitmap-onSuccess-toolbar_img.png-:" + result);
                                Bitmap bitmap = DrawableUtils.getBitmapFromPath(AppPaths.downloadDir + "/toolbar_image.jpg");

                                // themeData12 must be set before a download completes, because it
                                // is read here without a null check.
                                if (themeData12.themeGray==1) {
                                    bitmap = DrawableUtils.tintBitmap(bitmap, getResources().getColor(R.color.one_key_grey));
                                }
                                // The bitmap becomes the toolbar background only on the first tab
                                // or in hzFeelMode.
                                if (currentIndex == 0 || hzFeelMode)
                                    setToolbarBitmapBackground(bitmap);
                                if (mCache != null && !StringUtils.isEmpty(themeData12.themTopBg)) {
                                    //对比缓存的url,看是否相同
                                    if (!StringUtils.isEmpty(mCache.getAsString("theme_top_bg")) && mCache.getAsString("theme_top_bg").equals(themeData12.themTopBg)) {
                                        hasToolbarImage = true;
                                    } else {
                                        hasToolbarImage = false;
                                        mCache.put("theme_top_bg", themeData12.themTopBg);
                                    }
                                }

                            }
                        }
                    });
                }

                @Override
                public void onFail(Object result) {
                    Logger.debug(activityName, activityName + "-downLoadBitmap-onFail:" + result);
                    // A failure retries once while isDownloadRetry is set. The flag is cleared
                    // after the retry is issued, so later failures do not loop.
                    if (isDownloadRetry) {
                        downloadToolbarImage(url,fileName);
                        isDownloadRetry = false;
                    }
                }
            });
        }

    }


    /**
     * Allows one retry of the toolbar download. It is cleared after use.
     */
    private boolean isDownloadRetry;

    /**
     * Builds the detail intent for a push payload held in defaultTitle as JSON. Returns null when
     * the payload is null or empty. isFromGeTui is always put in the extras.
     */
    private Intent createPushIntent() {
        final Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isFromGeTui", isFromGeTui);

        Intent intent = null;
        // GeTui Task 获取个推推送云平台透传消息
        String pushLog = "=======>" + defaultTitle;
        if (defaultTitle != null && !defaultTitle.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(defaultTitle);
                // optInt gives 0 for a missing "ty", which falls through to the plain news detail
                // branch.
                int value = jsonObject.optInt("ty");
                if (value == 4) {
                    intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    bundle2.putInt("news_id", jsonObject.getInt("id"));
                    bundle2.putString("news_title", jsonObject.getString("ti"));
                    bundle2.putString("article_type", String.valueOf(4));
                    if (jsonObject.has("sharePic")) {
                        bundle2.putString("share_pic", jsonObject.getString("sharePic"));
                    }

                } else if (value == 1) { //图集类型
                    intent = new Intent(this, ImageViewActivity.class);
                    bundle2.putInt("news_id", jsonObject.getInt("id"));
                    bundle2.putInt("column_id", 0);
                    bundle2.putInt("countPraise", 0);
                    if (jsonObject.has("sharePic")) {
                        bundle2.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                } else if (value == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) { //视频
                    intent = new Intent(this, VideoDetailsActivity.class);
                    bundle2.putInt("countPraise", 0);
                    bundle2.putInt("news_id", jsonObject.getInt("id"));
                    bundle2.putInt("column_id", 0);
                    bundle2.putString("article_type", String.valueOf(2));

                    if (jsonObject.has("sharePic")) {
                        bundle2.putString("share_pic", jsonObject.getString("sharePic"));
                    }

                } else if (value == 3) { //专题
                    intent = new Intent(this, NewsSpecialActivity.class);
                    bundle2.putString("specialTitle", jsonObject.getString("ti"));
                    bundle2.putString("linkID", "" + jsonObject.getInt("id"));
                    bundle2.putString("fileID", "" + jsonObject.getInt("aid"));
                    if (jsonObject.has("sharePic")) {
                        bundle2.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                } else if (value == 6) { //直播
                    // The string resource "0" picks the picture live screen. Any other value picks
                    // the video live screen.
                    if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                        intent = new Intent(this, LivingPicListItemDetailActivity.class);
                    } else {
                        intent = new Intent(this, LivingListItemDetailActivity.class);
                    }
                    SeeLiving seeLiving = new SeeLiving();
                    seeLiving.fileId = jsonObject.getString("aid");
                    seeLiving.linkID = jsonObject.getString("id");
                    seeLiving.title = jsonObject.getString("ti");
                    if (jsonObject.has("sharePic")) {
                        bundle2.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                    bundle2.putSerializable("seeLiving", seeLiving);
                } else if (value == 101) { //邀请码
                    intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                    bundle2.putString("news_title", jsonObject.getString("ti"));
                    bundle2.putInt("isAskPlus", 1);//区分是问哪里的详情传递
                    // These types read "aid" with optInt, so a missing id becomes 0 instead of an
                    // exception. Branches that use getInt throw on a missing "id".
                    bundle2.putInt("news_id", jsonObject.optInt("aid"));
                    bundle2.putString("article_type", String.valueOf(101));
                    if (jsonObject.has("sharePic")) {
                        bundle2.putString("share_pic", jsonObject.getString("sharePic"));
                    }

                } else if (value == 9) { //问吧
                    intent = new Intent(this, AskBarPlusDetailActivity.class);
                    bundle2.putString("news_title", jsonObject.getString("ti"));
                    bundle2.putInt("isAskPlus", 1);//区分是问哪里的详情传递
                    bundle2.putInt("news_id", jsonObject.optInt("aid"));
                    if (jsonObject.has("sharePic")) {
                        bundle2.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                } else if (value == 23) { //爆料
                    intent = new Intent(this, LinkBaoliaoDetailActivity.class);
                    bundle2.putInt("news_id", jsonObject.getInt("id"));
                    bundle2.putInt("column_id", jsonObject.getInt("id"));
                    bundle2.putString("news_title", jsonObject.getString("ti"));
                    bundle2.putString("news_abstract", jsonObject.getString("ti"));
                } else if (value == 102) { //问吧
                    intent = new Intent(this, AskBarPlusDetailActivity.class);
                    bundle2.putString("news_title", jsonObject.getString("ti"));
                    bundle2.putInt("isAskPlus", 1);//区分是问哪里的详情传递
                    bundle2.putInt("news_id", jsonObject.optInt("aid"));
                    bundle2.putString("article_type", String.valueOf(101));
                    if (jsonObject.has("sharePic")) {
                        bundle2.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                } else if (value == 103) { //话题
                    intent = new Intent(this, TopicDetailActivity.class);
                    bundle2.putString("news_title", jsonObject.getString("ti"));
                    bundle2.putInt("isAskPlus", 1);//区分是问哪里的详情传递
                    bundle2.putInt("news_id", jsonObject.optInt("aid"));
                    bundle2.putInt("discussID", jsonObject.optInt("aid"));
                    if (jsonObject.has("sharePic")) {
                        bundle2.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                } else if (value == 21) { //微视频
                    intent = new Intent(activity, SmallVideoListPlayerActivity.class);

                    // The small video player takes a one-element list. Its single map carries the
                    // cover image when sharePic is present, plus the file id.
                    ArrayList<HashMap<String, Object>> dataMapList = new ArrayList<>();
                    dataMapList.add(new HashMap<String, Object>());
                    if (jsonObject.has("sharePic"))
                        dataMapList.get(0).put("videoImgUrl", jsonObject.getString("sharePic"));
                    dataMapList.get(0).put("fileID", "" + jsonObject.optInt("aid"));
                    bundle2.putSerializable("dataMapList", dataMapList);
                    bundle2.putInt("currentPostion", 0);
                    bundle2.putString("aid", "" + jsonObject.optInt("aid"));
                    bundle2.putString("columnID", "0");
                } else {
                    intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                    bundle2.putInt("countPraise", 0);
                    bundle2.putInt("news_id", jsonObject.getInt("id"));
                    bundle2.putInt("column_id", 0);
                    if (jsonObject.has("sharePic")) {
                        bundle2.putString("share_pic", jsonObject.getString("sharePic"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (intent != null) {
                intent.putExtras(bundle2);
            }
        }
        return intent;
    }
    /**
     * This activity is passed as both arguments to ColumnLoader, and the columns start loading at
     * once.
     */
    private void initPresenter(){
        columnLoader = new ColumnLoader(this, this);
        columnLoader.loadColumns();
    }

    /**
     * The refresh flag is one-shot. It is removed on every read, so only the first check after "1"
     * is stored returns true.
     */
    private boolean shouldRefreshScoreMall() {
        String isRefresh = mCache.getAsString("score_mall_url_refresh");
        Logger.debug(activityName, activityName + "-ifRefreshWebView-isRefresh-" + isRefresh);
        mCache.remove("score_mall_url_refresh");
        return !StringUtils.isEmpty(isRefresh) && isRefresh.equals("1");//刷新
    }

}
