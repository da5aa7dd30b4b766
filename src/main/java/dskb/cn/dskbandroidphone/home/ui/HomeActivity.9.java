package dskb.cn.dskbandroidphone.home.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;
import com.google.gson.Gson;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.WebView;

import dskb.cn.dskbandroidphone.Local.LocalFragment;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.ActivitesViewPagerFragment;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListFragment;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailFragment;
import dskb.cn.dskbandroidphone.audio.ui.AudioListFragment;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListFragment;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bookcase.ui.HomeServiceBookCaseFragment;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment2;
import dskb.cn.dskbandroidphone.home.model.HomeWxResponse;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnRvListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment2;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.mvp.presenter.HomePresenter;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.political.ui.AskPoliticalListFragment;
import dskb.cn.dskbandroidphone.political.ui.AskPoliticalParentFragment;
import dskb.cn.dskbandroidphone.political.ui.FlutterPoliticalFragment;
import dskb.cn.dskbandroidphone.smallVideo.fragment.SmallVideoFragment;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListFragment;
import dskb.cn.dskbandroidphone.topicPlus.fragment.TopicDiscussDetailFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListFragment;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastParentFragment;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtil;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener
        , MallView
        , NavigationDrawerFragment.DrawerCallback, DragGridView.DragItemListener
        , WxActivityCallback, SunColumnsView
        , SceneRestorable {

    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    ImageView headerImage;

    public int currentIndex;
    public NavigationDrawerFragment mNavigationDrawerFragment;

    private WebView webView;
    private HomePresenter homePresenter;

    //启动引导页 + 新消息提示点
    private ImageView imgLoginGuide;
    private ImageView imgMsgDotRight;

    private String homeStyleKey;
    private String mUserTabTitle;

    /**
     * One map per fragment type, each keyed by the column ID as a string. A new map needs a
     * matching hide step in hideFragments, or its fragment stays visible when another tab is
     * shown.
     */
    private HashMap<String, NewsViewPagerFragment> newsFragments;
    private HashMap<String, EpaperFragment> epaperFragments;
    private HashMap<String, EpaperFragment2> epaperDetailFragments;
    private HashMap<String, ActivitesViewPagerFragment> activitesFragments;
    private HashMap<String, LocalFragment> localFragments;
    private HashMap<String, HomeServiceFragment> homeServiceFragments;
    private HashMap<String, HomeServiceBookCaseFragment> bookCaseFragments;
    private HashMap<String, HomeServiceFragment2> serviceFragments;
    private HashMap<String, HomeWebViewFragment> webViewFragments;
    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicColumnDetailFragments;
    private HashMap<String, AskBarPlusDetailFragment> askBarDetailFragments;
    private HashMap<String, YouzanFragment> columnDetailFragments;
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragments;
    private HashMap<String, BaoliaoListFragment> baoliaoListFragments;
    private HashMap<String, NewsColumnListFragment> newsFragments2;
    private HashMap<String, FlutterPoliticalFragment> politicalFragments;
    private HashMap<String, HomeScoreMallFragment> scoreMallFragments;
    private HashMap<String, AskBarPlusColumnListFragment> askBarColumnListFragments;
    private HashMap<String, TopicPlusColumnListFragment> topicColumnListFragments;
    private HashMap<String, HomeUserCenterFragment> userCenterFragments;
    private HashMap<String, SubListFragment> subscribeFragments;
    private HashMap<String, NewsColumnListFragment> localNewsFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> columnDetailFragments2;
    private HashMap<String, Fragment> fragmentCache;
    private HashMap<String, SmallVideoFragment> smallVideoFragments;
    private HashMap<String, NewsColumnRvListFragment> newsColumnFragments;
    private HashMap<String, TvCastParentFragment> tvCastFragments;
    private HashMap<String, AskPoliticalListFragment> askPoliticalListFragments;
    private HashMap<String, AskPoliticalParentFragment> askPoliticalParentFragments;
    private HashMap<String, AudioListFragment> audioListFragments;

    /**
     * Hides every fragment attached for any column in the global column list, so the caller can
     * then show just one. Only IDs in that list at call time are visited, so a fragment whose
     * column has since been removed from the list is not hidden here.
     */
    public void hideFragments(FragmentTransaction fragmentTransaction) {

        for (int i = 0; i < AppState.getInstance().columns.size(); i++) {

            // Every map is keyed by the decimal string of columnID; the user tab added in
            // initBottomUserTab has ID 10000, so its key is "10000". One ID may have entries in
            // several maps, and all of them are hidden.
            String column = "" + AppState.getInstance().columns.get(i).columnID;
            if (newsFragments.get(column) != null) {
                fragmentTransaction.hide(newsFragments.get(column));
            }
            if (epaperFragments.get(column) != null) {
                fragmentTransaction.hide(epaperFragments.get(column));
            }
            if (epaperDetailFragments.get(column) != null) {
                fragmentTransaction.hide(epaperDetailFragments.get(column));
            }
            if (localFragments.get(column) != null) {
                fragmentTransaction.hide(localFragments.get(column));
            }
            if (activitesFragments.get(column) != null) {
                fragmentTransaction.hide(activitesFragments.get(column));
            }
            if (homeServiceFragments.get(column) != null) {
                fragmentTransaction.hide(homeServiceFragments.get(column));
            }
            if (webViewFragments.get(column) != null) {
                fragmentTransaction.hide(webViewFragments.get(column));
            }
            if (topicDiscussFragments.get(column) != null) {
                fragmentTransaction.hide(topicDiscussFragments.get(column));
            }
            if (topicColumnDetailFragments.get(column) != null) {
                fragmentTransaction.hide(topicColumnDetailFragments.get(column));
            }
            if (askBarDetailFragments.get(column) != null) {
                fragmentTransaction.hide(askBarDetailFragments.get(column));
            }
            if (columnDetailFragments.get(column) != null) {
                fragmentTransaction.hide(columnDetailFragments.get(column));
            }
            if (baoliaoFragments.get(column) != null) {
                fragmentTransaction.hide(baoliaoFragments.get(column));
            }
            if (baoliaoListFragments.get(column) != null) {
                fragmentTransaction.hide(baoliaoListFragments.get(column));
            }
            if (audioListFragments.get(column) != null) {
                fragmentTransaction.hide(audioListFragments.get(column));
            }
            if (newsFragments2.get(column) != null) {
                fragmentTransaction.hide(newsFragments2.get(column));
            }
            if (this.politicalFragments.get(column) != null) {
                fragmentTransaction.hide(this.politicalFragments.get(column));
            }
            if (scoreMallFragments.get(column) != null) {
                fragmentTransaction.hide(scoreMallFragments.get(column));
            }
            if (askBarColumnListFragments.get(column) != null) {
                fragmentTransaction.hide(askBarColumnListFragments.get(column));
            }
            if (topicColumnListFragments.get(column) != null) {
                fragmentTransaction.hide(topicColumnListFragments.get(column));
            }
            if (userCenterFragments.get(column) != null) {
                fragmentTransaction.hide(userCenterFragments.get(column));
            }
            if (serviceFragments.get(column) != null) {
                fragmentTransaction.hide(serviceFragments.get(column));
            }
            if (columnDetailFragments2.get(column) != null) {
                fragmentTransaction.hide(columnDetailFragments2.get(column));
            }
            if (subscribeFragments.get(column) != null) {
                fragmentTransaction.hide(subscribeFragments.get(column));
            }
            if (localNewsFragments.get(column) != null) {
                fragmentTransaction.hide(localNewsFragments.get(column));
            }
            if (fragmentCache.get(column) != null) {
                fragmentTransaction.hide(fragmentCache.get(column));
            }
            if (smallVideoFragments.get(column) != null) {
                fragmentTransaction.hide(smallVideoFragments.get(column));
            }
            if (newsColumnFragments.get(column) != null) {
                fragmentTransaction.hide(newsColumnFragments.get(column));
            }
            if (tvCastFragments.get(column) != null) {
                fragmentTransaction.hide(tvCastFragments.get(column));
            }
            if (askPoliticalListFragments.get(column) != null) {
                fragmentTransaction.hide(askPoliticalListFragments.get(column));
            }
            if (askPoliticalParentFragments.get(column) != null) {
                fragmentTransaction.hide(askPoliticalParentFragments.get(column));
            }
            if (bookCaseFragments.get(column) != null) {
                fragmentTransaction.hide(bookCaseFragments.get(column));
            }
        }
    }

    //初始化 底部的 个人中心Tab
    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> columns
                    , String newTitle
                    , String position) {
        // The list is returned unchanged only when it has at least two entries and its last entry
        // already counts as the user-center tab by this check.
        if (columns != null && columns.size() >= 2 && (columns.get(columns.size() - 1).columnStyle == "个人中心")) {
            return columns;
        } else {
            ArrayList<NewColumn> newColumns = new ArrayList<>();
            // The user tab is added only when newTitle is exactly "1". In every case the resulting
            // list replaces the global column list.
            if (null != newTitle && newTitle.equals("1")) {
                NewColumn newUserCol = new NewColumn();
                newUserCol.columnID = 10000;
                newUserCol.columnName = mUserTabTitle;
                newUserCol.description = "";
                newUserCol.hasSubColumn = 0;
                newUserCol.linkUrl = "";
                newUserCol.columnStyle = "个人中心";
                newUserCol.channelType = "";
                newUserCol.topCount = 0;
                newUserCol.imgUrl = "";
                newUserCol.keyword = "";
                newUserCol.isHide = 0;
                newUserCol.fullColumn = mUserTabTitle;

                // position must hold a decimal integer, or Integer.parseInt throws
                // NumberFormatException.
                int index = Integer.parseInt(position);
                // A position from 1 to size inserts the tab before the element at that index, in a
                // new list. For example, with four columns and position "2" the result is c0, c1,
                // user, c2, c3.
                if (index > 0 && index <= columns.size()) {
                    for (int i = 0; i < index; i++) {
                        newColumns.add(columns.get(i));
                    }
                    newColumns.add(newUserCol);
                    for (int i = index; i < columns.size(); i++) {
                        newColumns.add(columns.get(i));
                    }
                    columns = newColumns;
                } else if (index == -1 || index > columns.size()) {
                    columns.add(newUserCol);
                }
            }
            AppState.getInstance().columns = columns;
            return AppState.getInstance().columns;
        }
    }

    ThemeData themeData12;

    private boolean hasWxMsg;
    private boolean hasLoginEntry;

    /**
     * This is a sticky event handled on the main thread. It is removed at the end, so a later
     * registration does not deliver it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.UserScoresEvent event) {
        //保存积分数据
        Account account = getAccountInfo();
        // The invite bonus is added to the stored score, but any score of 0 or more overwrites it
        // next. The bonus only survives when score is negative. With a stored 10 and a bonus of 5,
        // a score of 20 gives 20 and a score of -1 gives 15.
        if (event.inviteNum > 0) {
            int order = account.getScores() + event.inviteNum;
            account.setScores(order);
        }
        if (event.score >= 0) {
            account.setScores(event.score);
        }
        if (event.interaction > 0) {
            account.setInviteNum(event.interaction);
        }
        // These three fields are always overwritten from the event, even when the event's values
        // are empty.
        account.setFaceUrl(event.faceUrl);
        account.setAddress(event.address);
        account.setNickName(event.nickname);


        Gson gson = new Gson();
        String accountInfo = gson.toJson(account);
        // The merged account is saved as JSON before the drawer is refreshed, so the drawer reads
        // the same values that were stored.
        updateAccountInfo(accountInfo);
        mNavigationDrawerFragment.refreshPending = false;
        //用户积分
        int myScore = account.getScores();
        mNavigationDrawerFragment.tvUserScore.setText(myScore > 0 ? myScore
                + activity.getResources().getString(R.string.scoreMallUnit)
                : myScore + activity.getResources().getString(R.string.scoreMallUnit));
        // With no nickname, the name shown is the app name plus the last six characters of the
        // mobile number. For example, "12345678" gives "345678". The mobile number must be at
        // least six characters long, or substring throws.
        if (StringUtils.isEmpty(account.getNickName())) {
            mNavigationDrawerFragment.titleNicknameLeft
                    .setText(
                            getString(R.string.app_name)
                                    + account
                                    .getMobile()
                                    .substring(account.getMobile().length() - 6, account.getMobile().length())
                    );
        } else {
            mNavigationDrawerFragment.titleNicknameLeft.setText(account.getNickName());
        }
        //昵称标识
        if (readApp.isAuditingName) {
            mNavigationDrawerFragment.name_audit_tv.setVisibility(View.VISIBLE);
            GradientDrawable nameDrawable = DrawableUtil.createGradientDrawable(DensityUtils.dip2px(activity, 8.0F), Color.parseColor("#999999"), true, 0);
            mNavigationDrawerFragment.name_audit_tv.setBackground(nameDrawable);
        } else {
            mNavigationDrawerFragment.name_audit_tv.setVisibility(View.GONE);
        }

        // When isWiFi is false, the default icon is shown and no face image is loaded.
        if (!themeData12.isWiFi) {
            mNavigationDrawerFragment.loginHeadLeft.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.sub_normal_icon11));
        } else {
            //头像标识
            if (readApp.isAuditingPic) {
                mNavigationDrawerFragment.header_shadow_img.setVisibility(View.VISIBLE);
                mNavigationDrawerFragment.header_shadow_tv.setVisibility(View.VISIBLE);
            } else {
                mNavigationDrawerFragment.header_shadow_img.setVisibility(View.GONE);
                mNavigationDrawerFragment.header_shadow_tv.setVisibility(View.GONE);
            }
            // The disk cache is skipped, so a new picture at the same face URL is not served from
            // an old disk copy.
            Glide
                    .with(activity)
                    .load(account.getFaceUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(mNavigationDrawerFragment.loginHeadLeft);
        }

        if (event.interactionEntity != null) {
            mNavigationDrawerFragment.updateInteractionTips(event.interactionEntity);
            // Any one of the four reply flags equal to 1 marks an unread interaction. In that case
            // the tabs are rebuilt with the entity so the indicator appears.
            if (event.interactionEntity.getTipoffReply() == 1
                    || event.interactionEntity.getUnRedMsgReply() == 1
                    || event.interactionEntity.getPoliticsReply() == 1
                    || event.interactionEntity.getCommentReply() == 1) {
                hasLoginEntry = true;
                setupColumnTabs(AppState.getInstance().columns, currentIndex, event.interactionEntity);
                //login_guide
                if (headerImage != null && headerImage.getVisibility() == View.VISIBLE && imgLoginGuide != null) {
                    imgLoginGuide.setVisibility(View.VISIBLE);
                    if (themeData12.themeGray == 1) {
                        GrayFilter.setGray(imgLoginGuide);
                    }
                }
                if (imgMsgDotRight != null) {
                    imgMsgDotRight.setVisibility(View.VISIBLE);
                    if (themeData12.themeGray == 1) {
                        GrayFilter.setGray(imgMsgDotRight);
                    }
                }
            } else {
                hasLoginEntry = false;
                setupColumnTabs(AppState.getInstance().columns, currentIndex, null);
                if (imgLoginGuide != null) {
                    imgLoginGuide.setVisibility(View.GONE);
                }
                if (imgMsgDotRight != null) {
                    imgMsgDotRight.setVisibility(View.GONE);
                }
            }
        } else {
            // With no interaction data only the tips are cleared. hasLoginEntry, the tabs and both
            // markers keep their previous state.
            mNavigationDrawerFragment.updateInteractionTips(null);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void getWxActivityData(HomeWxResponse respWx) {
        // The response can arrive after the activity starts finishing, so views are touched only
        // while it is still alive.
        if (respWx != null && !isFinishing() && !isDestroyed()) {
            if (respWx.isSuccess()) {
                ArrayList<HomeWxResponse.WxListEntity> wxList = respWx.getWxList();
                // Only the first entry with wxMsgPos 0 is used. If a successful response has no
                // such entry, hasWxMsg and the icon keep their previous state. Only a failed
                // response hides the icon.
                if (wxList.size() > 0) {
                    for (int i = 0; i < wxList.size(); i++) {
                        HomeWxResponse.WxListEntity wxListEntity = wxList.get(i);
                        if (wxListEntity.getWxMsgPos() == 0) {
                            updateWxMsg(wxListEntity);
                            return;
                        }
                    }
                }
            } else {
                hasWxMsg = false;
                imgWxHomeMsg.setVisibility(View.GONE);
            }
        }
    }

}
