package dskb.cn.dskbandroidphone.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.WebView;

import dskb.cn.dskbandroidphone.Local.LocalFragment;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.ActivitesViewPagerFragment;
import dskb.cn.dskbandroidphone.c.cache.AdvDialogHelper;
import dskb.cn.dskbandroidphone.c.cache.PresenterProvider;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListFragment;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bookcase.ui.HomeServiceBookCaseFragment;
import dskb.cn.dskbandroidphone.common.ColumnsManager;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.crypto.ColumnLoader;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment2;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.jifenMall.MallPresenter;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.beans.AccountBaseInfo;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.political.ui.AskPoliticalParentFragment;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.topicPlus.fragment.TopicDiscussDetailFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.widget.materialdialogs.MaterialDialog;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen that builds the bottom navigation tabs from the column list, plays the toolbar
 * reveal animation and installs the callbacks for the credits mall pages.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallView, NavigationDrawerFragment.DrawerCallback, DragGridView.DragItemListener,
        WxActivityCallback, SunColumnsView, SceneRestorable {

    private NewColumn currentColumn;
    public int currentIndex;
    public ArrayList<RelativeLayout> bottomTabView;
    public ArrayList<Integer> bottomHumpIndexs;
    public int LocationColumnPos;
    private HashMap<String, ActivitesViewPagerFragment> activitesFragments;
    private HashMap<String, LocalFragment> localFragments;
    private HashMap<String, HomeServiceFragment> homeServiceFragments;
    private HashMap<String, HomeServiceBookCaseFragment> bookCaseFragments;
    private HashMap<String, HomeServiceFragment2> serviceFragments;
    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragments;
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragments;
    private HashMap<String, HomeScoreMallFragment> scoreMallFragments;
    private HashMap<String, AskBarPlusColumnListFragment> askBarColumnListFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> columnDetailFragments2;
    private HashMap<String, AskPoliticalParentFragment> askPoliticalParentFragments;

    private MallPresenter jifenMallHelper;
    private WebView webView;
    private String autoSwitchFlag;
    private String homeStyleKey;
    private String personalTabIndex;
    private ArrayList<ImageView> imageViews;
    private boolean isMoreCategoryShown;
    private boolean hasTransparentToolbar;
    private ArrayList<TextView> tabTextViews;
    int themeColor;
    int columnCount;
    private boolean isColumnLoaded;
    private int defaultTabIndex = 0;

    ThemeData themeData12;
    ObjectAnimator toolbarAnimator;
    ObjectAnimator toolbarAnimator2;
    View toolbarTopView1;
    @BindView(R.id.home_top_tb)
    Toolbar homeToolbar;
    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;

    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;

    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;

    private LinearLayout llNormalTitle;

    private boolean hzFeelMode;

    private ColumnLoader columnLoader;

    /**
     * Slides the toolbar and its container from their current vertical offset back to 0, each over
     * 100 ms with a linear curve. When the toolbar slide ends, the title area is made transparent
     * only on the first tab or in hzFeelMode, and only if the toolbar is marked transparent.
     * Otherwise it is filled with the theme color.
     */
    private void startToolbarAnimations() {
        toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
        toolbarAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (llNormalTitle != null)
                    llNormalTitle.setBackgroundColor(hasTransparentToolbar && (currentIndex == 0 || hzFeelMode) ? Color.TRANSPARENT : themeColor);
                if (toolbarTopView1 != null) {
                    toolbarTopView1.setBackgroundColor(hasTransparentToolbar && (currentIndex == 0 || hzFeelMode) ? Color.TRANSPARENT : themeColor);
                }

                if (toolbar_top_v0 != null) {
                    toolbar_top_v0.setVisibility(View.GONE);
                }

                // The light status bar flag makes the status icons dark so they stay visible on a
                // white theme. setSystemUiVisibility replaces all previous flags, so the two
                // branches set exactly one flag each.
                if (DeviceUtils.supportsLightStatusBar()) {
                    if (themeColor == getResources().getColor(R.color.white)) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
        });
        toolbarAnimator.setDuration(100);
        toolbarAnimator.start();
        toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.interpolator.linear));
        toolbarAnimator2 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), 0);
        toolbarAnimator2.setDuration(100);
        toolbarAnimator2.setInterpolator(AnimationUtils.loadInterpolator(this,
                android.R.interpolator.linear));
        toolbarAnimator2.start();
    }

    /**
     * Rebuilds the bottom bar from scratch. The tab list comes from initBottomUserTab, so the
     * personal tab settings can change which columns appear. At most five tabs are built: 3
     * columns give 3 tabs, 8 columns give 5.
     */
    private void setupBottomTabs(ArrayList<NewColumn> columns, int initIndex) {
        ArrayList<NewColumn> finalColumns = initBottomUserTab(columns, autoSwitchFlag, personalTabIndex);
        // Old tabs are removed first so a rebuild does not append a second set. Later,
        // getChildAt(i) relies on child i being the tab added in pass i.
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
        }
        if (imageViews != null && imageViews.size() > 0) {
            imageViews.clear();
        }
        if (tabTextViews != null && tabTextViews.size() > 0) {
            tabTextViews.clear();
        }

        int tabCount = finalColumns != null && finalColumns.size() <= 5 ? finalColumns.size() : 5;
        final float heightDp = 52f;

        // These lists are refilled on every call, so they always describe the current set of tabs.
        // Both must already exist.
        bottomTabView.clear();
        bottomHumpIndexs.clear();

        for (int i = 0; i < tabCount; i++) {
            RelativeLayout bottomTabLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            final NewColumn column = finalColumns.get(i);
            RelativeLayout relativeLayout = bottomTabLayout.findViewById(R.id.ll_navigation_bottom_item_news);
            ImageView imageView = bottomTabLayout.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView textView = bottomTabLayout.findViewById(R.id.tv_navigation_bottom_item_title);
            ImageView up_bg = bottomTabLayout.findViewById(R.id.up_bg);
            // Only the tab whose position equals initIndex is drawn as selected.
            updateColumnTab(column, imageView, textView, initIndex == i);
            bindTabClick(relativeLayout, i, column);

            bottomTabView.add(relativeLayout);
            imageViews.add(imageView);
            tabTextViews.add(textView);
            // The personal center tab gets the raised hump background only when autoSwitchFlag is
            // "1" and the more category entry is shown.
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                boolean humpNeeded = "1".equals(autoSwitchFlag) && isMoreCategoryShown;
                layoutColumnTab(heightDp, up_bg, relativeLayout, imageView, tabCount, humpNeeded);
                if (humpNeeded) {
                    bottomHumpIndexs.add(i);
                }
            } else {
                // Any other tab is raised when its colNaviType is "2", or when it is the location
                // column and the columns have finished loading.
                boolean nextNaviTypeCondition = column.colNaviType != null
                        && ("2").equals(column.colNaviType);
                if (nextNaviTypeCondition || (i == LocationColumnPos && isColumnLoaded)) {
                    bottomHumpIndexs.add(i);
                }
                layoutColumnTab(heightDp, up_bg, relativeLayout, imageView, tabCount, nextNaviTypeCondition ||
                        (i == LocationColumnPos && isColumnLoaded));
            }
            llHomeBottomNavigationBottom.addView(bottomTabLayout);
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(initIndex == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        // With a single column there is nothing to switch between, so the whole bar is hidden.
        // This check uses the full list size, not the capped tab count.
        if (finalColumns.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
        // 广告弹窗未显示且当前栏目还没有广告记录时，加载该栏目的广告
        AdvDialogHelper advDialogHelper = PresenterProvider.getPresenter(context);
        if (!advDialogHelper.isDialogShowing()) {
            // advMap is keyed by the column id as a string. A null entry means this column has no
            // advert record yet, so the load below runs only for a listed style and only while no
            // advert dialog is showing.
            Boolean adv = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
            if ((currentColumn.columnStyle.equals("新闻") || currentColumn.columnStyle.equals("读报") ||
                    currentColumn.columnStyle.equals("外链") || currentColumn.columnStyle.equals("直播")
                    || currentColumn.columnStyle.equals("本地") || currentColumn.columnStyle.equals("生活")
                    || currentColumn.columnStyle.equals("政情") || currentColumn.columnStyle.equals("新闻icon")
                    || currentColumn.columnStyle.equals("问答+") || currentColumn.columnStyle.equals("话题+")
                    || currentColumn.columnStyle.equals("话题详情") || currentColumn.columnStyle.equals("推荐")
                    || currentColumn.columnStyle.equals("订阅") || currentColumn.columnStyle.equals("视频")
                    || currentColumn.columnStyle.equals("小视频") || currentColumn.columnStyle.equals("定位栏目")
                    || currentColumn.columnStyle.equals("电视") || currentColumn.columnStyle.equals("广播")
                    || currentColumn.columnStyle.equals("问政") || currentColumn.columnStyle.equals("活动")
                    || currentColumn.columnStyle.equals("地方") || currentColumn.columnStyle.equals("音频")
                    || currentColumn.columnStyle.equals("话题") || currentColumn.columnStyle.equals("问答")) && adv == null) {
                advDialogHelper.load(String.valueOf(currentColumn.getColumnID()));
            }
        }
    }

    /**
     * Same layout as setupBottomTabs, plus a red dot for unread interaction replies. This version
     * uses the columns exactly as passed and does not refill bottomTabView or bottomHumpIndexs.
     */
    private void setupBottomTabsWithBadges(ArrayList<NewColumn> columns, int initIndex, AccountBaseInfo.InteractionEntity interactionEntity) {
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
            //如果布局中已经存在子view，则先删除所有子view
        }
        if (imageViews != null && imageViews.size() > 0) {
            imageViews.clear();
        }
        if (tabTextViews != null && tabTextViews.size() > 0) {
            tabTextViews.clear();
        }

        int tabCount = columns != null && columns.size() <= 5 ? columns.size() : 5;
        final float heightDp = 52f;
        for (int i = 0; i < tabCount; i++) {
            RelativeLayout bottomTabLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            final NewColumn column = columns.get(i);
            RelativeLayout relativeLayout = bottomTabLayout.findViewById(R.id.ll_navigation_bottom_item_news);
            ImageView imageView = bottomTabLayout.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView textView = bottomTabLayout.findViewById(R.id.tv_navigation_bottom_item_title);
            ImageView bottom_red_dot = bottomTabLayout.findViewById(R.id.bottom_red_dot);
            ImageView up_bg = bottomTabLayout.findViewById(R.id.up_bg);
            updateColumnTab(column, imageView, textView, initIndex == i);
            bindTabClick(relativeLayout, i, column);
            imageViews.add(imageView);
            tabTextViews.add(textView);

            // The dot is shown when any one of the four reply flags equals 1. In that case, tabs
            // other than personal center keep the dot visibility set in the layout. Otherwise
            // every tab hides its dot.
            if (interactionEntity != null && (interactionEntity.getTipoffReply() == 1 || interactionEntity.getUnRedMsgReply() == 1
                    || interactionEntity.getPoliticsReply() == 1 || interactionEntity.getCommentReply() == 1)) {
                if (column.columnStyle.equalsIgnoreCase("个人中心")) {
                    bottom_red_dot.setVisibility(View.VISIBLE);
                    // When themeGray is 1, the dot is drawn in gray to match the rest of the gray
                    // theme.
                    if (themeData12.themeGray == 1) {
                        GrayFilter.apply(bottom_red_dot);
                    }
                    /*个人中心右上角红点位置调整*/
                    if (isMoreCategoryShown) {
                        // With the more category entry shown, the dot is moved to 10dp from the
                        // top and 20dp from the right. These values are converted to pixels for
                        // the current screen density.
                        RelativeLayout.LayoutParams imageParam = (RelativeLayout.LayoutParams) bottom_red_dot.getLayoutParams();
                        imageParam.topMargin = DensityUtils.dp2px(context, 10);
                        imageParam.rightMargin = DensityUtils.dp2px(context, 20);
                        bottom_red_dot.setLayoutParams(imageParam);
                    }
                }
            } else {
                bottom_red_dot.setVisibility(View.GONE);
            }
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                boolean humpNeeded = "1".equals(autoSwitchFlag) && isMoreCategoryShown;
                layoutColumnTab(heightDp, up_bg, relativeLayout, imageView, tabCount, humpNeeded);
            } else {
                boolean nextNaviTypeCondition = column.colNaviType != null
                        && ("2").equals(column.colNaviType);
                boolean humpNeeded = nextNaviTypeCondition || (i == LocationColumnPos && isColumnLoaded);
                layoutColumnTab(heightDp, up_bg, relativeLayout, imageView, tabCount, humpNeeded);
            }

            llHomeBottomNavigationBottom.addView(bottomTabLayout);
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(initIndex == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        if (columns.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is a static field on CreditActivity, so each call replaces the previous one. It
     * keeps a reference to this activity until it is replaced.
     */
    private void initCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onCreditsUpdated(WebView view, String jifenValue) {
                // 积分刷新回调
                ToastUtil.show(context, getString(R.string.home_jifen_total_title) + jifenValue);
                // After the credit balance changes, the user base info is fetched again using the
                // uid as a string. Nothing is fetched when no account is stored.
                Account mAccount = getAccountInfo();
                if (mAccount != null) {
                    UserInfoManager.getInstance().fetchUserBaseInfo(
                            "" + mAccount.getUid()
                    );
                }
            }

            @Override
            public void onCopyCode(WebView view, final String quanCode) {
                // 点击兑换按钮获取优惠券码回调
                copy(quanCode, context);
                new MaterialDialog.Builder(context).title(getString(R.string.home_quan_title)).content(getString(R.string.home_quan_already_title) + quanCode).positiveText(getString(R.string.base_yes)).buttonColor(themeColor).negativeText(getString(R.string.base_no)).buttonColor(themeColor).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            }

            @Override
            public void onLoginClick(WebView view, String url) {
                // 登陆回调，参数为当前商城界面的URL
                Logger.debug("initCreditsListener", "-initCreditsListener-" + url);
                // This only runs when the user is not logged in. The mall WebView is kept and
                // given the app user agent. The login screen receives the mall URL as "redirect"
                // along with the isMallCredit flag.
                if (!readApp.isLogins) {
                    webView = view;
                    webView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }

            @Override
            public void onShareClick(WebView view, String linkUrl, String imgUrl, String title, String content) {
                // The share text comes from a resource template with the app name filled in. The
                // title, image and link come from the mall page.
                String shareContent = String.format(ReaderApplication.getInstace().getResources()
                        .getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources()
                        .getString(R.string.app_name));
                ShareManager.getInstance(context).showShare(shareContent, title, "",
                        imgUrl, linkUrl, null);
            }
        };
    }

    /**
     * LocationColumnPos must be a valid index into the shared ColumnsManager list. The badge is
     * keyed by that column's id.
     */
    private void updateLocationBadge() {
        setBadgeCount(ColumnsManager.getInstance().columns.get(LocationColumnPos).columnID);
    }
}
