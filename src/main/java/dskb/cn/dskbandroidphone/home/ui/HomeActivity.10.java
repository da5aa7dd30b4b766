package dskb.cn.dskbandroidphone.home.ui;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import com.founder.common.util.Logger;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.home.downTemplate.DownTemplateService;
import dskb.cn.dskbandroidphone.home.model.SplashBean;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.jifenMall.MallPresenter;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.mvp.presenter.ColumnsPresenter;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.topicPlus.fragment.TopicDiscussDetailFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.util.ClipboardUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 主界面
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallView, NavigationDrawerFragment.DrawerCallback, DragGridView.DragGridListener, WxActivityCallback, SunColumnsView, SceneRestorable {

    private MallPresenter jifenMallHelper;

    Scene mobLinkScene;

    private int tabIndex = 0;

    SplashBean splashBean;

    private boolean isFromGeTui;

    private boolean hasAdArticalContent;
    private ConfigResponse.AdvEntity advEntity;

    String pendingValue;
    private ColumnsPresenter columnsPresenter;
    private HashMap<String, NewsViewPagerFragment> newsFragments;
    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragments;
    private HashMap<String, ColumnFragment> columnFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicPlusFragments;

    @Override
    protected void initData() {
        jifenMallHelper = new MallPresenter(this);
        jifenMallHelper.start();

        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                refreshAccount();
            }
        });

        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override

            public void run() {
                loadAllColumns();
            }
        }, 500);

        if (isFromGeTui) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isFromGeTui-" + isFromGeTui);
            Intent notificationIntent = createPushIntent();
            if (notificationIntent != null) {
                isFromGeTui = false;
                startActivity(notificationIntent);
            }
        }

        if (hasAdArticalContent) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isHasAdArticalContent-" + hasAdArticalContent);
            if (advEntity != null) {
                Intent intent = null;
                Bundle bundle = new Bundle();
                //否带ADLinkType1是跳转跳连接
                if (advEntity.getAdLinkType() == 1) {
                    bundle.putString("news_title", advEntity.getTitle());
                    bundle.putString("article_type", String.valueOf(8));
                    bundle.putInt("news_id", advEntity.getAdvID());
                    bundle.putString("leftImageUrl", advEntity.getImgUrl());
                    bundle.putString("share_pic", advEntity.getSharePic());
                    bundle.putInt("discussClosed", 0);
                    if (!StringUtils.isEmpty(advEntity.getContentUrl()) && advEntity.getContentUrl().toLowerCase().contains("duiba")) {//跳转多吧
                        Account account = getAccountInfo();
                        String accountURL = advEntity.getContentUrl();
                        if (account != null) {
                            accountURL += "&uid=" + account.getUid();
                            advEntity.setContentUrl(accountURL);
                        }
                        intent = new Intent(this, CreditActivity.class);
                    } else {//跳转广告详情
                        intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    }
                    bundle.putString("url", advEntity.getContentUrl());
                    intent.putExtras(bundle);
                } else {
                    if (advEntity.getArticleID() != 0 && advEntity.getArticleLinkID() != 0) {
                        bundle.putInt("id", advEntity.getArticleType() == 6 || advEntity.getArticleType() == 3 ? advEntity.getArticleLinkID() : advEntity.getArticleID());
                        bundle.putInt("aid", advEntity.getArticleType() == 20 ? advEntity.getArticleLinkID() : advEntity.getArticleID());
                        bundle.putString("ti", advEntity.getTitle());
                        bundle.putInt("ty", advEntity.getArticleType());
                        bundle.putString("link", advEntity.getContentUrl());
                        intent = getActivityFromLinkType(bundle);
                    }
                }
                if (intent != null) {
                    hasAdArticalContent = false;
                    startActivity(intent);
                }

            }
        }

        if (splashBean != null) {
            initappLinkIntent(new Bundle(), splashBean.getId(), splashBean.getAid(), splashBean.getTy(), splashBean.getTi(), splashBean.getJson(), splashBean.getLink(), splashBean.getKey(), splashBean.getInviteCode());
        }

        if (mobLinkScene != null) {//MobLink跳转
            try {
                HashMap<String, Object> sceneMap = mobLinkScene.params;
                String id = (String) sceneMap.get("id");
                String aid = (String) sceneMap.get("aid");
                String ty = (String) sceneMap.get("ty");
                String ti = (String) sceneMap.get("ti");
                String contentUrl = (String) sceneMap.get("contentUrl");
                String link = (String) sceneMap.get("link");
                String key = (String) sceneMap.get("key");
                String inviteCode = (String) sceneMap.get("inviteCode");
                Bundle extraBundle = new Bundle();
                if ("220".equalsIgnoreCase(ty)) {
                    String colLifeBg = (String) sceneMap.get("colLifeBg");
                    String countClick = (String) sceneMap.get("countClick");
                    String description = (String) sceneMap.get("description");
                    String total = (String) sceneMap.get("total");

                    extraBundle.putString("colLifeBg", colLifeBg);
                    extraBundle.putString("countClick", countClick);
                    extraBundle.putString("description", description);
                    extraBundle.putString("total", total);
                }
                initLinkIntent(extraBundle, id, aid, ty, ti, contentUrl, link, key, inviteCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String newsFirst = mCache.getAsString("news_first");
        //根据剪切板的内容判断是否符合跳转条件
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Logger.d("TomSample", ClipboardUtils.getClipboardText());
                //先判断是不是appLink唤醒app的
                if (splashBean == null && mobLinkScene == null) {
                    if (newsFirst == null || newsFirst.equals("")) {
                        Uri uri = Uri.parse(ClipboardUtils.getClipboardText());
                        if (uri != null) {
                            String scheme = uri.getScheme();
                            try {
                                if (scheme.equals(getResources().getString(R.string.post_sid) + "app")) {
                                    splashBean = new SplashBean();
                                    String aid = uri.getQueryParameter("aid");
                                    String ti = uri.getQueryParameter("ti") != null ? uri.getQueryParameter("ti") : "";
                                    ti = URLDecoder.decode(ti);
                                    String id = uri.getQueryParameter("id");
                                    String ty = uri.getQueryParameter("ty") != null ? uri.getQueryParameter("ty") : "";
                                    ty = URLDecoder.decode(ty);
                                    String contentUrl = uri.getQueryParameter("contentUrl") != null ? uri.getQueryParameter("contentUrl") : "";
                                    contentUrl = URLDecoder.decode(contentUrl);
                                    String link = uri.getQueryParameter("link") != null ? uri.getQueryParameter("link") : "";
                                    link = URLDecoder.decode(link);
                                    String inviteCode = uri.getQueryParameter("inviteCode");

                                    if (aid != null)
                                        splashBean.setAid(aid);
                                    if (ti != null)
                                        splashBean.setTi(ti);
                                    if (id != null)
                                        splashBean.setId(id);
                                    if (ty != null)
                                        splashBean.setTy(ty);
                                    if (contentUrl != null)
                                        splashBean.setJson(contentUrl);
                                    if (link != null)
                                        splashBean.setLink(link);
                                    if (inviteCode != null)
                                        splashBean.setInviteCode(inviteCode);

                                    Logger.print("appLinkScheme", uri.toString() + "==============>" + aid);

                                    if (splashBean != null) {
                                        Bundle bundle = new Bundle();
                                        if (splashBean.getId() != null) {
                                            initappLinkIntent(bundle, splashBean.getId(), splashBean.getAid(), splashBean.getTy(), splashBean.getTi(), splashBean.getJson(), splashBean.getLink(), splashBean.getKey(), splashBean.getInviteCode());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                String string = ClipboardUtils.getClipboardText();
                String sid = getResources().getString(R.string.post_sid) + "app";
                if (string.contains(sid)) {
                    ClipboardUtils.clearClipboard();
                }
                mCache.put("news_first", "home");
            }
        });

        startService(new Intent(this, DownTemplateService.class));

        try {
            checkUpdate(false);
        } catch (Exception e) {
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-checkUpdate-" + e.getMessage());
        }

    }


}
