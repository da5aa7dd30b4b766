package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.Logger;
import com.igexin.sdk.PushManager;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.activites.ui.ActivitesDetailsActivity;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioContentActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.baoliao.ui.LinkBaoliaoDetailActivity;
import dskb.cn.dskbandroidphone.callback.ColumnTreeView;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperNewsDetailService;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingPicListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
import dskb.cn.dskbandroidphone.political.ui.LinkPoliticalDetailActivity;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * File description : 展示新闻栏目下的栏目组装页面
 */
public class NewsViewPagerFragment extends BaseFragment implements
        ColumnTreeView, ViewPager.OnPageChangeListener,
        CustomAboveColumnAdapter.OnColumnsChangedListener, SunColumnsView,
        NewsDetailCallback {
    /**
     * 当前页数
     */
    int pageIndex = 0;

    /**
     * Index into fragments for the page currently shown.
     */
    private int currentPosition = 0;
    /**
     * Holds one fragment per page, in page order, so currentPosition can index it directly.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * 是否打开了加号下拉面板
     */

    public boolean aboveMenuOpen = false;

    private boolean dataLoaded = false;

    /**
     * Maps a payload bundle to the screen it should open. "ty" picks the target, "id" and "aid"
     * are read as ints, and "ti" is the title. A missing "ty" reads as 0 and takes the final else
     * branch, which opens the generic news detail. A null bundle throws inside the try, so the
     * result is HomeActivity with no extras.
     */
    public Intent buildIntent(Bundle bundle) {
        Intent intent = null;
        Bundle bundle2 = new Bundle();
        try {
            int ty = bundle.getInt("ty");
            // Types -1, 9, 10 and 103 all open HomeActivity with empty extras.
            if (ty == -1) {
                intent = new Intent(context, HomeActivity.class);
            } else if (ty == 4) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putString("news_title",bundle.getString("ti"));
                bundle2.putString("article_type",String.valueOf(4));
                bundle2.putString("newsLink", bundle.getString("link"));
            } else if (ty == 1) {
                intent = new Intent(context, ImageViewActivity.class);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putInt("column_id",0);
                bundle2.putInt("countPraise",0);
                bundle2.putString("news_title",bundle.getString("ti"));
            } else if (ty == 2) {
                // A boolean resource decides between the dedicated video screen and the generic
                // news detail for the same video payload.
                if (context.getResources().getBoolean(
                        R.bool.isUseNewOriginalVideDetails)) {
                    intent = new Intent(context, VideoDetailsActivity.class);
                    bundle2.putInt("countPraise",0);
                    bundle2.putInt("news_id",bundle.getInt("id"));
                    bundle2.putInt("column_id",0);
                    bundle2.putString("news_title",bundle.getString("ti"));
                    bundle2.putString("article_type",String.valueOf(2));

                } else {
                    intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                    bundle2.putInt("countPraise",0);
                    bundle2.putInt("news_id",bundle.getInt("id"));
                    bundle2.putInt("column_id",0);
                    bundle2.putString("news_title",bundle.getString("ti"));

                }
            } else if (ty == 3) {//专题新闻列表
                intent = new Intent(context, NewsSpecialActivity.class);
                bundle2.putString("specialTitle", bundle.getString("ti"));
                bundle2.putString("linkID", bundle.getInt("id")+"");
                bundle2.putString("fileID", bundle.getInt("aid")+"");
            }  else if (ty == 6) {//直播详情

                String val = ReaderApplication.getInstace().getResources()
                        .getString(R.string.isLivingShowVideo);
                // Only the resource value "0" picks the picture live list. Any other value opens
                // the video live list.
                if ("0".equalsIgnoreCase(val)) {
                    intent = new Intent(context, LivingPicListItemDetailActivity.class);
                } else {
                    intent = new Intent(context, LivingListItemDetailActivity.class);
                }
                SeeLiving living = new SeeLiving();
                int aid = bundle.getInt("aid");
                // The int "aid" always turns into a non-blank string, so fileId comes from aid. A
                // missing "aid" reads as 0 and gives "0" for both fileId and the "aid" extra.
                if(!StringUtils.isBlank(aid + "")){
                    living.fileId = aid + "";
                }else{
                    living.fileId = bundle.getInt("id")+"";
                }
                living.linkID = bundle.getInt("id") + "";
                living.title = bundle.getString("ti");

                bundle2.putSerializable("seeLiving", living);
                bundle2.putString("aid", aid + "");

            } else if (ty == 7) {//文章详情新闻
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                bundle2.putInt("countPraise",0);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putInt("column_id",0);
                bundle2.putString("news_title",bundle.getString("ti"));
            } else if (ty == 8) {//文章详情链接
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putString("news_title",bundle.getString("ti"));
                bundle2.putString("article_type",String.valueOf(4));
            } else if (ty == 9) {
                intent = new Intent(context, HomeActivity.class);
            } else if (ty == 10) {
                intent = new Intent(context, HomeActivity.class);
            } else if(ty == 16){
                // Here "id" fills both news_id and column_id, and the title doubles as the
                // abstract. The 23 branch does the same.
                intent = new Intent(context, LinkPoliticalDetailActivity.class);
                bundle2.putInt("news_id", bundle.getInt("id"));
                bundle2.putInt("column_id", bundle.getInt("id"));
                bundle2.putString("news_title", bundle.getString("ti"));
                bundle2.putString("news_abstract", bundle.getString("ti"));
                bundle2.putBoolean("isMyPolitical", true);
            }else if(ty == 21){//小视频详情
                // The small-video player starts from an empty list at position 0 with no column.
                // Only the "aid" extra identifies the item.
                intent = new Intent(context, SmallVideoListPlayerActivity.class);
                bundle2.putSerializable("dataMapList",new ArrayList<>());
                bundle2.putInt("currentPostion", 0);
                bundle2.putString("aid", bundle.getInt("id")+"");
                bundle2.putString("columnID", 0+"");
                bundle2.putSerializable("currentColumn",null);
            } else if(ty == 23){
                intent = new Intent(context, LinkBaoliaoDetailActivity.class);
                bundle2.putInt("news_id", bundle.getInt("id"));
                bundle2.putInt("column_id", bundle.getInt("id"));
                bundle2.putString("news_title", bundle.getString("ti"));
                bundle2.putString("news_abstract", bundle.getString("ti"));
            }else if(ty == 102){
                intent = new Intent(context, AskBarPlusDetailActivity.class);
                bundle2.putString("news_title",bundle.getString("ti"));
                bundle2.putInt("isAskPlus", 1);
                bundle2.putInt("news_id", bundle.getInt("aid"));
                bundle2.putString("article_type", String.valueOf(101));
            }else if(ty == 103){
                intent = new Intent(context, HomeActivity.class);
            }else if(ty == 104){
                intent = new Intent(context, TopicDetailActivity.class);
                bundle2.putString("news_title",bundle.getString("ti"));
                bundle2.putInt("isAskPlus", 1);
                bundle2.putInt("news_id", bundle.getInt("aid"));
                bundle2.putString("article_type", String.valueOf(102));
            }else if(ty == 105){
                intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                bundle2.putString("topicID", bundle.getInt("aid")+"");
                bundle2.putString("topicTitle", bundle.getString("ti"));
                bundle2.putInt("discussID",bundle.getInt("aid"));
                bundle2.putString("newsTitle", bundle.getString("ti"));
                bundle2.putString("columnFullName", bundle.getString("ti"));
                bundle2.putBoolean("isFromTopicDetail", true);
            }else if(ty == 106){//订阅
                // A Subscribe_style of 0 opens SubDetailActivityK. Every other value opens
                // NewSubDetailActivityK.
                int Subscribestyle = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
                if(Subscribestyle == 0){
                    Logger.log("zzz","SubDetailActivityK得到订阅的样式值：" + Subscribestyle);
                    intent = new Intent(context, SubDetailActivityK.class);
                }else{
                    Logger.log("zzz","NewSubDetailActivityK得到订阅的样式值：" + Subscribestyle);
                    intent = new Intent(context, NewSubDetailActivityK.class);
                }
                bundle2.putString("cid", bundle.getInt("id")+"");
                bundle2.putString("news_title", bundle.getString("ti"));
                bundle2.putString("columnFullName", bundle.getString("ti"));
                bundle2.putString("click_from","service_h5");
            }else if(ty == 107){
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putString("news_title",bundle.getString("ti"));
                bundle2.putString("article_type",String.valueOf(4));
                bundle2.putString("newsLink",bundle.getString("link"));
            }else if(ty == 108){
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putString("news_title",bundle.getString("ti"));
                bundle2.putString("article_type",String.valueOf(4));
                bundle2.putString("newsLink",bundle.getString("link"));
            }else if(ty == 109){ //进入邀请码界面
                Account account = this.getLoginAccount();
                int uid = 0;
                int inviteNum = 0;
                String code = "";
                // When nobody is logged in, uid and inviteNum stay 0 and code stays empty in the
                // url.
                if (null != account) {
                    uid = account.getUid();
                    inviteNum = account.getInviteNum();
                    code = account.inviteCode;
                }
                String sid = ReaderApplication.getInstace().getResources()
                        .getString(R.string.post_sid);
                String url = ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid
                        + "&uid=" + uid + "&code=" + code + "&inviteNum="
                        + inviteNum;
                // Failures while reading the push client id or signing are swallowed here. The
                // invite page still opens with the url built so far, minus the device parameters.
                try {
                    String deviceid="";
                    // deviceid stays empty when the push SDK has no client id yet. The signature
                    // is then computed over that empty value.
                    if(!StringUtils.isBlank(PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext))){
                        new Random().nextInt(100);
                        deviceid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
                    }
                    String sign = CryptoUtil.sign("SIGN_KEY_PLACEHOLDER", deviceid);
                    Logger.debug("NavigationDrawerFragment","NavigationDrawerFragment-xky_deviceid-"+deviceid);
                    // The device parameters are appended only once, even if the url somehow
                    // already carries them.
                    if (!url.contains("xky_deviceid") && !url.contains("xky_sign") ){
                        url += "&xky_deviceid=" + deviceid + "&xky_sign="+sign;
                    }
                    // A non-empty "inviteCode" is added to the url and kept on the application
                    // instance. Null and "" are both skipped.
                    if(bundle.getString("inviteCode") != null){
                        if(!bundle.getString("inviteCode").equals("")){
                            url += "&inviteCode=" + bundle.getString("inviteCode");
                            ReaderApplication.getInstace().inviteCode = bundle.getString("inviteCode");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                intent = new Intent(context, HomeInviteCodeWebViewActivity.class);
                bundle2.putString("url", url);
                if(bundle.getString("inviteCode") != null){
                    if(!bundle.getString("inviteCode").equals("")){
                        bundle2.putString("inviteCode",bundle.getString("inviteCode"));
                    }
                }
                bundle2.putString("columnName", context.getResources().getString(R.string.share_invite_code));
                bundle2.putString("isInviteCode", "1");
            }else if (ty == 99) {//电子报新闻详情
                intent = new Intent(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putInt("column_id",999999999);
                bundle2.putString("news_title",bundle.getString("ti"));
                // column_url is set only when "json" is present and non-empty.
                if(bundle.getString("json") != null){
                    if(!bundle.getString("json").equals("")){
                        bundle2.putString("column_url", bundle.getString("json"));
                    }
                }
                bundle2.putString("news_abstract", "");
            }else if (ty == 20) {//活动详情
                intent = new Intent(context, ActivitesDetailsActivity.class);
                bundle2.putString("activites_fileid", bundle.getInt("aid")+"");
                bundle2.putString("activites_sharePic", bundle.getString("sharePic"));
            }else if (ty == 221||ty == 22) {

                intent = new Intent(context, AudioDialogActivity.class);
                bundle2.putBoolean("isLinkInto", true);
                bundle2.putString("columnID", bundle.getInt("id")+"");
                bundle2.putInt("playingID", bundle.getInt("aid"));
                bundle2.putString("activites_sharePic", bundle.getString("sharePic"));

            } else if (ty == 220) {
                intent = new Intent(context, AudioContentActivity.class);
                bundle2.putString("topTitle", bundle.getString("ti"));
                bundle2.putString("columnName", bundle.getString("ti"));
                // For an audio column, "aid" is the column itself and "id" is its parent.
                bundle2.putString("columnID", bundle.getInt("aid")+"");
                bundle2.putString("parentColumnID", bundle.getInt("id")+"");
                bundle2.putInt("ratio", bundle.getInt("ratio"));
                bundle2.putString("colLifeBg", bundle.getString("colLifeBg"));
                // A blank or missing "countClick" is passed on as "0".
                if (!StringUtils.isBlank(bundle.getString("countClick"))) {
                    bundle2.putString("clickCount", bundle.getString("countClick"));
                } else {
                    bundle2.putString("clickCount", "0");
                }
                bundle2.putString("total", bundle.getString("total"));
                bundle2.putString("description", bundle.getString("description"));
                bundle2.putInt("allowShare", bundle.getInt("allowShare"));
                bundle2.putString("activites_sharePic", bundle.getString("sharePic"));
            } else {
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                bundle2.putInt("countPraise",0);
                bundle2.putInt("news_id",bundle.getInt("id"));
                bundle2.putInt("column_id",0);
                bundle2.putString("news_title",bundle.getString("ti"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = new Intent(context, HomeActivity.class);
        }
        // Every branch above assigns an intent and the catch falls back to HomeActivity, so intent
        // is never null here. After an exception, bundle2 still carries whatever extras were put
        // before the failure.
        intent.putExtras(bundle2);
        // This flag lets the intent be started from a non-Activity context, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onColumnsChanged(boolean open) {
        aboveMenuOpen = open;
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).customGridviewAbove.refresh();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Returns null when currentPosition is negative or not yet backed by an entry in fragments.
     * Callers must handle null.
     */
    public Fragment getCurrentFragment() {
        if (this.currentPosition < 0) {
            return null;
        }
        if (this.fragments.size() > this.currentPosition) {
            return this.fragments.get(this.currentPosition);
        }
        return null;
    }
}
