package dskb.cn.dskbandroidphone.home.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.dm.mdstream.ui.StreamFragment;
import com.dm.mdstream.utils.StreamPageUtils;
import com.founder.common.util.Logger;
import com.mob.moblink.SceneRestorable;

import dskb.cn.dskbandroidphone.Local.LocalFragment;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.activites.ActivitesViewPagerFragment;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListFragment;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailFragment;
import dskb.cn.dskbandroidphone.audio.ui.AudioListFragment;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListFragment;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bookcase.ui.HomeServiceBookCaseFragment;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment2;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnRvListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment2;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.crypto.LocationPresenter;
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
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Home screen that hosts one fragment per top-level column in R.id.container. A column's fragment
 * is created once, then kept in a style-specific map keyed by the column id string, so returning
 * to a column reuses the same instance and its state.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallView,
        NavigationDrawerFragment.DrawerCallback, DragGridView.DragItemListener,
        WxActivityCallback, SunColumnsView,
        SceneRestorable {

    ImageView imgTopBack;
    private LocationPresenter locationPresenter;
    View headerView;
    private FragmentManager fragmentManager;
    private NewColumn currentColumn;
    View toolbarTopView1;
    private ActionBar actionBar;
    String currentTabKey;
    View dividerView;
    TextView titleTextView;
    RelativeLayout msgLayout;
    @BindView(R.id.home_top_tb)
    Toolbar homeToolbar;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    ImageView headerImage;
    ImageView imgTitleIcon;
    @BindView(R.id.container)
    FrameLayout layoutContainer;
    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    private RelativeLayout rlSearchBar;
    private LinearLayout llNormalTitle;
    ImageView imgTopMenu;
    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;
    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    public HomeUserCenterFragment userCenterFragmentK;
    FrameLayout frameLayout;
    int currentPosition;
    private int selectedIndex = 0;
    private int currentColumnId;
    private String homeStyleKey;
    int statusBarHeight;
    private boolean hasTransparentToolbar;
    private boolean isTitleHidden;
    private boolean hzFeelMode;
    /**
     * Every map below is keyed by columnID + "", the same string used as the fragment tag in the
     * container, so a map entry and a tagged fragment refer to the same column.
     */
    private HashMap<String, NewsViewPagerFragment> newsFragments;
    private HashMap<String, EpaperFragment> epaperFragments;
    private HashMap<String, EpaperFragment2> epaperDetailFragments;
    private HashMap<String, ActivitesViewPagerFragment> activitesFragments;
    private HashMap<String, LocalFragment> localFragments;
    private HashMap<String, HomeServiceFragment> homeServiceFragments;
    private HashMap<String, HomeServiceBookCaseFragment> bookCaseFragments;
    private HashMap<String, HomeServiceFragment2> serviceFragments;
    private HashMap<String, HomeWebViewFragment> webViewFragments;    // 外链类型
    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicColumnDetailFragments;
    private HashMap<String, AskBarPlusDetailFragment> askBarDetailFragments;//问答详情
    /**
     * YouZan link columns are cached here, not in webViewFragments.
     */
    private HashMap<String, YouzanFragment> columnDetailFragments;
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragments;
    private HashMap<String, BaoliaoListFragment> baoliaoListFragments;
    /**
     * Shared by the 直播, 推荐 and 生活 styles. localNewsFragments holds the same fragment class for 本地
     * columns in a separate map.
     */
    private HashMap<String, NewsColumnListFragment> newsFragments2;
    private HashMap<String, FlutterPoliticalFragment> politicalFragments;
    private HashMap<String, HomeScoreMallFragment> scoreMallFragments;
    private HashMap<String, AskBarPlusColumnListFragment> askBarColumnListFragments;
    private HashMap<String, TopicPlusColumnListFragment> topicColumnListFragments;
    private HashMap<String, HomeUserCenterFragment> userCenterFragments;
    private HashMap<String, SubListFragment> subscribeFragments;
    private HashMap<String, NewsColumnListFragment> localNewsFragments;
    /**
     * Used only for the 话题详情 style. Topic links inside 外链 columns are cached in
     * topicColumnDetailFragments instead.
     */
    private HashMap<String, TopicPlusColumnDetailRvFragment> columnDetailFragments2;
    private HashMap<String, Fragment> fragmentCache;    // 人民日报推荐界面的fragment
    private HashMap<String, NewsColumnRvListFragment> newsColumnFragments;
    private HashMap<String, SmallVideoFragment> smallVideoFragments;
    private HashMap<String, TvCastParentFragment> tvCastFragments;    //电视广播
    private HashMap<String, AskPoliticalListFragment> askPoliticalListFragments;
    private HashMap<String, AskPoliticalParentFragment> askPoliticalParentFragments;
    private HashMap<String, AudioListFragment> audioListFragments;
    /**
     * A news column shown at this position is created with isHomeLocation true. The int default of
     * 0 means the first column.
     */
    public int LocationColumnPos;
    private boolean hasHomeLocation;
    private boolean hasLoginEntry;
    private String currentEpaperKey;//当前显示的读报组

    /**
     * 显示栏目内容
     */
    private void showColumnFragment(NewColumn column, int position, int tag) {
        // Picks the fragment for the column's style, creating and caching it on first use, and
        // commits everything in one transaction. tagName and attid are the same string, so the tag
        // in the container always matches the map key. A style that matches no branch adds
        // nothing, and the transaction then holds only what hideFragments queued.
        currentColumnId = column.columnID;
        String tagName = currentColumnId + "";//fragment的tag,标记fragment
        String columnName = column.columnName;
        String columnStyle = column.columnStyle;
        String attid = column.columnID + "";
        setToolBarShowContent(column);
        // hideFragments gets this same transaction before the chosen fragment is added or reused,
        // so both sets of changes are committed together.
        FragmentTransaction transaction = fragmentManager.a();
        hideFragments(transaction);
        // The tag argument is used only here, paired with position.
        EventBus.c().l(new EventMessages.IntPairEvent(tag, position));
        String isShowIcon = "0";

        // Worked values for 新闻icon. With currentTabKey "1", position 0 gives "2" whatever
        // hzFeelMode is, and a later position gives "1" only when hzFeelMode is off. With any
        // other tab key the result is always "1". Every other style keeps "0". currentTabKey must
        // be non-null when the style is 新闻icon.
        if (!"新闻icon".equalsIgnoreCase(columnStyle)) {
            isShowIcon = "0";
        } else {
            if (!currentTabKey.equals("1") || position != 0 && !hzFeelMode) {
                isShowIcon = "1";
            } else {
                isShowIcon = "2";
            }
        }
        //移除首页定位栏目的缓存
        if (position != 0) {
            // Runs only when switching to a non-first column while the location column sits at
            // position 0 and hasHomeLocation is false. The fragment tagged with the location
            // column's id goes to the transaction, and its map entry is dropped. The next visit to
            // that column through this method therefore builds a new NewsViewPagerFragment.
            if (LocationColumnPos == 0 && !hasHomeLocation) {
                if (newsFragments.size() > 0 && ReaderApplication.homeLocationColumn != null) {
                    List<Fragment> list = fragmentManager.h();
                    // Only the first fragment whose tag matches is handled. The map entry is
                    // removed even when no tagged fragment is found.
                    for (int i = 0; i < list.size(); i++) {
                        Fragment fragment = list.get(i);
                        if ((ReaderApplication.homeLocationColumn != null) && fragment.getTag() != null && fragment.getTag().equalsIgnoreCase(ReaderApplication.homeLocationColumn.getColumnID() + "")) {
                            transaction.q(fragment);
                            break;
                        }
                    }
                    newsFragments.remove(ReaderApplication.homeLocationColumn.getColumnID() + "");
                }
            }
        }

        // Both news styles share newsFragments. Unlike the other styles, NewsViewPagerFragment is
        // always built with the toolbar views, plus layoutContainer and imgFloatingHomeMsg,
        // whatever R.bool.isScroll says.
        if ("新闻".equalsIgnoreCase(columnStyle) || "新闻icon".equalsIgnoreCase(columnStyle)) {
            if (newsFragments.get(attid) != null) {
                transaction.u(newsFragments.get(attid));
                NewsViewPagerFragment newsViewPagerFragment = newsFragments.get(attid);
                // showCurrentAdv runs only when a cached fragment is reused, not when the fragment
                // is first created.
                newsViewPagerFragment.showCurrentAdv();
            } else {
                NewsViewPagerFragment fragment = new NewsViewPagerFragment(homeToolbar,
                        layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0, layoutContainer, imgFloatingHomeMsg);

                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putString("theParentColumnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", position);
                // True only for the position stored in LocationColumnPos.
                bundle.putBoolean("isHomeLocation", position == LocationColumnPos);
                fragment.setArguments(bundle);

                transaction.c(R.id.container, fragment, tagName);
                newsFragments.put(attid, fragment);
            }
            // A freshly created fragment is never hidden, so creating one always posts the
            // visible-column event. For a reused fragment, the result depends on its hidden state
            // at this point.
            if (!newsFragments.get(attid).isHidden()) {
                Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-ListViewToTopMessageEvent-" + attid);
                postVisibleColumnEvent();
            }
        } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
            if (activitesFragments.get(attid) != null) {
                transaction.u(activitesFragments.get(attid));
            } else {
                Fragment fragment = null;
                // The toolbar-aware constructor is used only when three things hold:
                // R.bool.isScroll is true, the column is first or hzFeelMode is on, and
                // isShowToolsBarHeader is "1". Every other case uses the no-argument constructor.
                // The branches below repeat the same rule.
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new ActivitesViewPagerFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new ActivitesViewPagerFragment();
                    }
                } else {
                    fragment = new ActivitesViewPagerFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", column.columnID);
                bundle.putSerializable("column", column);
                bundle.putString("theParentColumnName", column.columnName);
                bundle.putString("activites_ismine", "0");
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", position);
                bundle.putBoolean("isLvOneColumn", true);
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                // The cast holds because both constructors above build an
                // ActivitesViewPagerFragment.
                activitesFragments.put(attid, (ActivitesViewPagerFragment) fragment);

            }
        } else if ("地方".equalsIgnoreCase(column.columnStyle)) {
            if (localFragments.get(attid) != null) {
                transaction.u(localFragments.get(attid));
            } else {
                LocalFragment fragment = new LocalFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", column.columnID);
                bundle.putSerializable("column", column);
                bundle.putString("theParentColumnName", column.columnName);
                bundle.putInt("spanCount", column.lifeColumnRowNum);
                bundle.putString("activites_ismine", "0");
                bundle.putString("isShowIcon", isShowIcon);

                bundle.putInt("currentIndex", position);

                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                localFragments.put(attid, fragment);
            }
        } else if ("读报".equalsIgnoreCase(columnStyle)) {
            // epaper_style 1 selects EpaperFragment2, and any other value uses EpaperFragment. The
            // two types are cached in separate maps.
            boolean newStyle = getResources().getInteger(R.integer.epaper_style) == 1;
            if (newStyle) {
                if (epaperDetailFragments.get(attid) != null) {
                    transaction.u(epaperDetailFragments.get(attid));
                } else {
                    Fragment fragment;
                    fragment = new EpaperFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putBoolean("isHome", true);
                    bundle.putString("leftOrTab", homeStyleKey);
                    bundle.putString("ColumnLvPosition", "1");
                    bundle.putBoolean("showDotStarted", hasLoginEntry);
                    bundle.putInt("staBarHeight", statusBarHeight);
                    bundle.putString("columnId", attid);
                    fragment.setArguments(bundle);
                    epaperDetailFragments.put(attid, (EpaperFragment2) fragment);
                    transaction.c(R.id.container, fragment, tagName);
                    // currentEpaperKey changes only when an epaper fragment is created. Reusing a
                    // cached one leaves it on whichever epaper fragment was created last.
                    currentEpaperKey = tagName;
                }
            } else {
                if (epaperFragments.get(attid) != null) {
                    transaction.u(epaperFragments.get(attid));
                } else {
                    Fragment fragment = null;
                    if (getResources().getBoolean(R.bool.isScroll)) {
                        if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new EpaperFragment(homeToolbar,
                                    layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                        } else {
                            fragment = new EpaperFragment();
                        }
                    } else {
                        fragment = new EpaperFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putString("leftOrTab", homeStyleKey);
                    bundle.putBoolean("showDotStarted", hasLoginEntry);
                    bundle.putInt("staBarHeight", statusBarHeight);
                    bundle.putString("columnId", attid);
                    fragment.setArguments(bundle);
                    epaperFragments.put(attid, (EpaperFragment) fragment);

                    transaction.c(R.id.container, fragment, tagName);
                    currentEpaperKey = tagName;

                }
            }
        } else if ("服务".equalsIgnoreCase(columnStyle)) {

            if (homeServiceFragments.get(attid) != null) {
                transaction.u(homeServiceFragments.get(attid));
            } else {
                Fragment homeServiceFragment = null;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        homeServiceFragment = new HomeServiceFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        homeServiceFragment = new HomeServiceFragment();
                    }
                } else {
                    homeServiceFragment = new HomeServiceFragment();
                }
                Bundle bundle = new Bundle();
                // This style creates its fragment with isHomeScroll false. The web view built
                // after a failed askPlusColumn parse also passes false.
                bundle.putBoolean("isHomeScroll", false);
                bundle.putInt("thisAttID", currentColumnId);

                homeServiceFragment.setArguments(bundle);
                transaction.c(R.id.container, homeServiceFragment, tagName);
                homeServiceFragments.put(attid, (HomeServiceFragment) homeServiceFragment);
            }
        } else if ("服务分类".equalsIgnoreCase(columnStyle)) {

            if (serviceFragments.get(attid) != null) {
                transaction.u(serviceFragments.get(attid));
            } else {
                Fragment homeServiceFragment = null;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        homeServiceFragment = new HomeServiceFragment2(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        homeServiceFragment = new HomeServiceFragment2();
                    }
                } else {
                    homeServiceFragment = new HomeServiceFragment2();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                homeServiceFragment.setArguments(bundle);
                transaction.c(R.id.container, homeServiceFragment, tagName);
                serviceFragments.put(attid, (HomeServiceFragment2) homeServiceFragment);
            }
        } else if ("书架".equalsIgnoreCase(columnStyle)) {
            if (bookCaseFragments.get(attid) != null) {
                transaction.u(bookCaseFragments.get(attid));
            } else {
                Fragment homeServiceFragment = null;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        homeServiceFragment = new HomeServiceBookCaseFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        homeServiceFragment = new HomeServiceBookCaseFragment();
                    }
                } else {
                    homeServiceFragment = new HomeServiceBookCaseFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putSerializable("NewColumn", column);
                homeServiceFragment.setArguments(bundle);
                transaction.c(R.id.container, homeServiceFragment, tagName);
                bookCaseFragments.put(attid, (HomeServiceBookCaseFragment) homeServiceFragment);
            }
        } else if ("外链".equalsIgnoreCase(columnStyle)) {
            // isYouZan is true only when keyword is JSON whose "isYouZan" reads as the integer 1.
            // A null or non-JSON keyword, a missing key or a non-numeric value all end in the
            // catch and leave it false.
            boolean isYouZan = false;
            String keyword = column.keyword;


            try {
                JSONObject json = new JSONObject(keyword);
                int flag = json.getInt("isYouZan");
                if (flag == 1) {
                    isYouZan = true;
                }
            } catch (Exception e) {
                isYouZan = false;
            }


            if (isYouZan) {
                if (columnDetailFragments.get(attid) != null) {
                    transaction.u(columnDetailFragments.get(attid));
                } else {
                    Fragment fragment;
                    if (getResources().getBoolean(R.bool.isScroll)) {
                        if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new YouzanFragment(homeToolbar,
                                    layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                        } else {
                            fragment = new YouzanFragment();
                        }
                    } else {
                        fragment = new YouzanFragment();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", currentColumnId);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putString("url", column.linkUrl);
                    bundle.putString("isYouZan", column.keyword);
                    fragment.setArguments(bundle);
                    transaction.c(R.id.container, fragment, tagName);
                    columnDetailFragments.put(attid, (YouzanFragment) fragment);
                }
            } else {
                // The lookup order matters. A column id already cached as a web view, ask detail,
                // topic discussion or topic detail fragment is reused as that type, even if
                // linkUrl would now parse differently. linkUrl must be non-null for the checks
                // below.
                if (webViewFragments.get(attid) != null) {
                    transaction.u(webViewFragments.get(attid));
                } else if (askBarDetailFragments.get(attid) != null) {
                    transaction.u(askBarDetailFragments.get(attid));
                } else if (topicDiscussFragments.get(attid) != null) {
                    transaction.u(topicDiscussFragments.get(attid));
                } else if (topicColumnDetailFragments.get(attid) != null) {
                    transaction.u(topicColumnDetailFragments.get(attid));
                } else if (column.linkUrl.contains("askPlusColumn")) {
                    /*    外链跳转问答详情*/
                    try {
                        // Example: "…askPlusColumn?newsid=123_<sid>" leaves "newsid=123_<sid>",
                        // then "123_<sid>", then "123", where <sid> is the post_sid string. Two
                        // cases throw and send the column to the catch, which shows it as a plain
                        // web view: nothing after "askPlusColumn?", or an id that is not a number.
                        String indexLink = column.linkUrl.split("askPlusColumn\\?")[1];
                        indexLink = indexLink.replace("newsid=", "");
                        indexLink = indexLink.replace("_" + getResources().getString(R.string.post_sid), "");
                        Fragment fragment;
                        if (getResources().getBoolean(R.bool.isScroll)) {
                            if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                fragment = new AskBarPlusDetailFragment(homeToolbar,
                                        layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                            } else {
                                fragment = new AskBarPlusDetailFragment();
                            }
                        } else {
                            fragment = new AskBarPlusDetailFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHome", true);
                        bundle.putBoolean("isHomeScroll", true);
                        // parseInt also limits the id to the int range. A larger number throws
                        // into the catch.
                        bundle.putInt("news_id", Integer.parseInt(indexLink));
                        bundle.putString("news_title", column.columnName);

                        fragment.setArguments(bundle);
                        transaction.c(R.id.container, fragment, tagName);
                        askBarDetailFragments.put(attid, (AskBarPlusDetailFragment) fragment);
                    } catch (Exception e) {
                        // On a parse failure the column is cached as a web view. Later visits find
                        // it in webViewFragments first and never retry the parse.
                        e.printStackTrace();
                        //解析失败时按普通外链显示
                        Fragment fragment;
                        if (getResources().getBoolean(R.bool.isScroll)) {
                            if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                fragment = new HomeWebViewFragment(homeToolbar,
                                        layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                            } else {
                                fragment = new HomeWebViewFragment();
                            }
                        } else {
                            fragment = new HomeWebViewFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHomeScroll", false);
                        bundle.putInt("thisAttID", currentColumnId);
                        bundle.putString("theParentColumnName", columnName);
                        bundle.putString("description", column.description);
                        bundle.putString("url", column.linkUrl);
                        bundle.putString("isYouZan", column.keyword);
                        fragment.setArguments(bundle);
                        transaction.c(R.id.container, fragment, tagName);
                        webViewFragments.put(attid, (HomeWebViewFragment) fragment);
                    }
                } else if (column.linkUrl.contains("topicColumn")) {
                    try {
                        // split treats urlFlag as a regular expression, so characters in post_sid
                        // that have regex meaning change the match. Example:
                        // "…topicColumn/<sid>/12/34" yields ["12", "34"] and a discussion
                        // fragment, while "…topicColumn/<sid>/12" yields ["12"] and a topic detail
                        // fragment. A URL lacking the full flag throws on [1] and ends up as a
                        // plain web view.
                        String urlFlag = "topicColumn" + "/" + getResources().getString(R.string.post_sid) + "/";
                        String topicIDs = column.linkUrl.split(urlFlag)[1];
                        //话题id，可能为topicid  或 topicid/discussid
                        topicIDs = topicIDs.replace(urlFlag, "");
                        String[] array = topicIDs.split("/");

                        // Example keywords: two parts give "{topicDetailID:12,discussID:34}", and
                        // one part gives "{topicDetailID:12}". The ints serve only as a check: a
                        // non-numeric id throws and sends the column to the catch. An empty
                        // remainder splits to one empty string and fails the same way.
                        String topicKeyword = "{";
                        /*话题id  │ 话题id/话题详情id */
                        if (array.length >= 2) {
                            for (int i = 0; i < array.length; i++) {
                                if (i == 0) {
                                    int topicID = Integer.parseInt(array[0]);
                                    topicKeyword = topicKeyword + "topicDetailID:" + array[0];
                                } else {
                                    int discussID = Integer.parseInt(array[1]);
                                    topicKeyword = topicKeyword + ",discussID:" + array[1] + "}";
                                }
                            }
                        } else {
                            for (int i = 0; i < array.length; i++) {
                                if (i == 0) {
                                    int topicID = Integer.parseInt(array[0]);
                                    topicKeyword = topicKeyword + "topicDetailID:" + array[0] + "}";
                                }
                            }
                        }
                        // This overwrites keyword on the column object that was passed in, before
                        // it is converted for the bundle. The caller's column keeps the built
                        // string.
                        column.keyword = topicKeyword;
                        if (array.length >= 2) {
                            Fragment fragment;
                            if (getResources().getBoolean(R.bool.isScroll)) {
                                if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                    fragment = new TopicDiscussDetailFragment(homeToolbar,
                                            layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                                } else {
                                    fragment = new TopicDiscussDetailFragment();
                                }
                            } else {
                                fragment = new TopicDiscussDetailFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                            bundle.putBoolean("isHome", true);
                            bundle.putString("topicTitle", column.fullColumn);
                            fragment.setArguments(bundle);
                            transaction.c(R.id.container, fragment, tagName);
                            topicDiscussFragments.put(attid, (TopicDiscussDetailFragment) fragment);
                        } else {
                            Fragment fragment;
                            if (getResources().getBoolean(R.bool.isScroll)) {
                                if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                    fragment = new TopicPlusColumnDetailRvFragment(homeToolbar,
                                            layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                                } else {
                                    fragment = new TopicPlusColumnDetailRvFragment();
                                }
                            } else {
                                fragment = new TopicPlusColumnDetailRvFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                            bundle.putBoolean("isHome", true);
                            bundle.putString("topicTitle", column.fullColumn);
                            fragment.setArguments(bundle);
                            transaction.c(R.id.container, fragment, tagName);
                            topicColumnDetailFragments.put(attid, (TopicPlusColumnDetailRvFragment) fragment);
                        }
                    } catch (Exception e) {
                        // As with the ask link, a failed topic parse caches a web view that later
                        // visits reuse without parsing again.
                        e.printStackTrace();
                        //解析失败时按普通外链显示
                        Fragment fragment;
                        if (getResources().getBoolean(R.bool.isScroll)) {
                            if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                fragment = new HomeWebViewFragment(homeToolbar,
                                        layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                            } else {
                                fragment = new HomeWebViewFragment();
                            }
                        } else {
                            fragment = new HomeWebViewFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", currentColumnId);
                        bundle.putString("theParentColumnName", columnName);
                        bundle.putString("description", column.description);
                        bundle.putString("url", column.linkUrl);
                        bundle.putString("isYouZan", column.keyword);
                        fragment.setArguments(bundle);
                        transaction.c(R.id.container, fragment, tagName);
                        webViewFragments.put(attid, (HomeWebViewFragment) fragment);
                    }
                } else {
                    Fragment fragment;
                    if (getResources().getBoolean(R.bool.isScroll)) {
                        if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new HomeWebViewFragment(homeToolbar,
                                    layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                        } else {
                            fragment = new HomeWebViewFragment();
                        }
                    } else {
                        fragment = new HomeWebViewFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", currentColumnId);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putString("description", column.description);
                    bundle.putString("url", column.linkUrl);
                    bundle.putString("isYouZan", column.keyword);
                    fragment.setArguments(bundle);
                    transaction.c(R.id.container, fragment, tagName);
                    webViewFragments.put(attid, (HomeWebViewFragment) fragment);
                }
            }
            // Runs for every 外链 column, whether its fragment was cached or newly created.
            setYouZanWebViewBack(false);

        } else if ("报料".equalsIgnoreCase(columnStyle)) {
            // Both tip-off maps are checked before tipOffType, so a column keeps whichever
            // fragment type it got first, even if tipOffType changes later. Type 1 builds
            // HomeBaoliaoFragment, and any other value builds the list.
            if (baoliaoListFragments.get(attid) != null) {
                transaction.u(baoliaoListFragments.get(attid));
            } else if (baoliaoFragments.get(attid) != null) {
                transaction.u(baoliaoFragments.get(attid));
            } else if (column.getTipOffType() == 1) {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new HomeBaoliaoFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new HomeBaoliaoFragment();
                    }
                } else {
                    fragment = new HomeBaoliaoFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putString("theParentColumnName", columnName);
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                baoliaoFragments.put(attid, (HomeBaoliaoFragment) fragment);
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new BaoliaoListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new BaoliaoListFragment();
                    }

                } else {
                    fragment = new BaoliaoListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", column.columnID);
                bundle.putString("theParentColumnName", column.columnName);
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                baoliaoListFragments.put(attid, (BaoliaoListFragment) fragment);
            }
        } else if ("音频".equalsIgnoreCase(columnStyle)) {
            if (audioListFragments.get(attid) != null) {
                transaction.u(audioListFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new AudioListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new AudioListFragment();
                    }
                } else {
                    fragment = new AudioListFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                // Unlike most styles, the id goes in as a string under "columnID".
                bundle.putString("columnID", attid);
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                audioListFragments.put(attid, (AudioListFragment) fragment);
            }
        } else if ("直播".equalsIgnoreCase(columnStyle) || "推荐".equalsIgnoreCase(columnStyle) || "生活".equalsIgnoreCase(columnStyle)) {
            if (newsFragments2.get(attid) != null) {
                transaction.u(newsFragments2.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new NewsColumnListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                } else {
                    fragment = new NewsColumnListFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                newsFragments2.put(attid, (NewsColumnListFragment) fragment);
            }
            if (!newsFragments2.get(attid).isHidden()) {
                postVisibleColumnEvent();
            }

        } else if ("政情".equalsIgnoreCase(columnStyle)) {

            if (politicalFragments.get(attid) != null) {
                transaction.u(politicalFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new FlutterPoliticalFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new FlutterPoliticalFragment();
                    }
                } else {
                    fragment = new FlutterPoliticalFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putString("theParentColumnName", columnName);
                bundle.putBoolean("isLv1Column", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                politicalFragments.put(attid, (FlutterPoliticalFragment) fragment);
            }

        } else if ("积分商城".equalsIgnoreCase(columnStyle)) {

            if (scoreMallFragments.get(attid) != null) {
                transaction.u(scoreMallFragments.get(attid));
                // Only the reuse path can post the refresh event. A freshly created mall fragment
                // does not get it.
                if (shouldRefreshScoreMall()) {
                    EventBus.c().o(new EventMessages.BoolFlagFourthEvent(true));
                }
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new HomeScoreMallFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new HomeScoreMallFragment();
                    }
                } else {
                    fragment = new HomeScoreMallFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                scoreMallFragments.put(attid, (HomeScoreMallFragment) fragment);
            }
            // These toolbar changes run on every visit to the mall column, cached or new. The
            // header image and message layout are hidden only when homeStyleKey is "1".
            // imgTopMenu, imgTopBack and imgTitleIcon must be non-null here.
            imgTopMenu.setVisibility(View.VISIBLE);
            imgTopBack.setVisibility(View.VISIBLE);
            if ("1".equals(homeStyleKey)) {
                headerImage.setVisibility(View.INVISIBLE);
                msgLayout.setVisibility(View.INVISIBLE);
            }
            imgTitleIcon.setVisibility(View.INVISIBLE);
            Logger.info("img_score_rank", "VISIBLE");
        } else if ("问答+".equalsIgnoreCase(columnStyle)) {
            if (askBarColumnListFragments.get(attid) != null) {
                transaction.u(askBarColumnListFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new AskBarPlusColumnListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new AskBarPlusColumnListFragment();
                    }
                } else {
                    fragment = new AskBarPlusColumnListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                askBarColumnListFragments.put(attid, (AskBarPlusColumnListFragment) fragment);
            }
            if (!askBarColumnListFragments.get(attid).isHidden()) {
                postVisibleColumnEvent();
            }
        } else if ("话题+".equalsIgnoreCase(columnStyle)) {
            if (topicColumnListFragments.get(attid) != null) {
                transaction.u(topicColumnListFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new TopicPlusColumnListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new TopicPlusColumnListFragment();
                    }
                } else {
                    fragment = new TopicPlusColumnListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                topicColumnListFragments.put(attid, (TopicPlusColumnListFragment) fragment);
            }
            if (!topicColumnListFragments.get(attid).isHidden()) {
                postVisibleColumnEvent();
            }
        } else if ("话题详情".equals(columnStyle)) {
            if (columnDetailFragments2.get(attid) != null) {
                transaction.u(columnDetailFragments2.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new TopicPlusColumnDetailRvFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new TopicPlusColumnDetailRvFragment();
                    }
                } else {
                    fragment = new TopicPlusColumnDetailRvFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                columnDetailFragments2.put(attid, (TopicPlusColumnDetailRvFragment) fragment);
            }
            if (!columnDetailFragments2.get(attid).isHidden()) {
                postVisibleColumnEvent();
            }
        } else if ("个人中心".equalsIgnoreCase(columnStyle)) {
            if (userCenterFragments.get(attid) != null) {
                // The event is posted only when an existing user center fragment is reused, and
                // before the cached fragment goes to the transaction.
                EventBus.c().o(new EventMessages.BoolFlagSixthEvent(true));
                transaction.u(userCenterFragments.get(attid));
            } else {
                // The new instance is also kept in the public userCenterFragmentK field. This
                // style never gets the toolbar-aware constructor.
                userCenterFragmentK = new HomeUserCenterFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                userCenterFragmentK.setArguments(bundle);
                transaction.c(R.id.container, userCenterFragmentK, tagName);
                userCenterFragments.put(attid, userCenterFragmentK);
            }

        } else if ("订阅".equalsIgnoreCase(columnStyle)) {
            if (subscribeFragments.get(attid) != null) {
                transaction.u(subscribeFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new SubListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new SubListFragment();
                    }
                } else {
                    fragment = new SubListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                subscribeFragments.put(attid, (SubListFragment) fragment);
            }
            if (!subscribeFragments.get(attid).isHidden()) {
                postVisibleColumnEvent();
            }
        } else if ("问政".equalsIgnoreCase(columnStyle)) {
            // politicsType 0 selects AskPoliticalParentFragment, and any other value selects
            // AskPoliticalListFragment. Each type has its own map.
            int mPoliticsType = column.politicsType;
            if (mPoliticsType == 0) {
                if (askPoliticalParentFragments.get(attid) != null) {
                    transaction.u(askPoliticalParentFragments.get(attid));
                } else {
                    Fragment fragment;
                    if (getResources().getBoolean(R.bool.isScroll)) {
                        if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new AskPoliticalParentFragment(homeToolbar,
                                    layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                    } else {
                        fragment = new AskPoliticalParentFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("columnName", column.columnName);
                    bundle.putString("isShowIcon", isShowIcon);
                    bundle.putInt("currentIndex", position);

                    bundle.putBoolean("isMyPolitical", false);
                    bundle.putSerializable("column", column);
                    fragment.setArguments(bundle);

                    transaction.c(R.id.container, fragment, tagName);
                    askPoliticalParentFragments.put(attid, (AskPoliticalParentFragment) fragment);
                }
            } else {
                if (askPoliticalListFragments.get(attid) != null) {
                    transaction.u(askPoliticalListFragments.get(attid));
                } else {
                    // Only type 1 turns on the ask button. Other non-zero types pass their number
                    // as a string, so 2 becomes "2".
                    String type = mPoliticsType + "";
                    boolean showAskPoliticalButton = false;
                    if (mPoliticsType == 0) {
                        type = "";
                    } else if (mPoliticsType == 1) {
                        type = mPoliticsType + "";
                        showAskPoliticalButton = true;
                    } else {
                        type = mPoliticsType + "";
                    }
                    Fragment fragment;
                    if (getResources().getBoolean(R.bool.isScroll)) {
                        if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new AskPoliticalListFragment(homeToolbar,
                                    layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                        } else {
                            fragment = new AskPoliticalListFragment();
                        }
                    } else {
                        fragment = new AskPoliticalListFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", column);
                    bundle.putString("columnId", "");
                    bundle.putString("politicsType", type);
                    bundle.putBoolean("isMyPolitical", false);
                    bundle.putBoolean("isShowAskPoliticalButton", showAskPoliticalButton);
                    fragment.setArguments(bundle);


                    transaction.c(R.id.container, fragment, tagName);
                    askPoliticalListFragments.put(attid, (AskPoliticalListFragment) fragment);
                }
            }
        } else if ("本地".equalsIgnoreCase(columnStyle)) {
            if (localNewsFragments.get(attid) != null) {
                transaction.u(localNewsFragments.get(attid));
            } else {
                // The title is cleared only when the 本地 fragment is first created. The bundled
                // column comes from currentColumn rather than from the column argument.
                titleTextView.setText("");
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new NewsColumnListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                } else {
                    fragment = new NewsColumnListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putBoolean("searchbar", false);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                bundle.putString("clickFrom", "bottom_tab");
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                localNewsFragments.put(attid, (NewsColumnListFragment) fragment);

            }
            if (!localNewsFragments.get(attid).isHidden()) {
                postVisibleColumnEvent();
            }

        } else if ("人民日报推荐".equalsIgnoreCase(columnStyle)) {
            if (fragmentCache.get(attid) != null) {
                transaction.u(fragmentCache.get(attid));
            } else {
                // The stream fragment needs both the mana_init_switch_flag resource and
                // isAgreePrivacy. Otherwise a BlankFragment is cached under this id. Because the
                // cached entry is found first, it stays for later visits even if privacy is agreed
                // afterwards.
                if (getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {
                    StreamFragment streamFragment = StreamPageUtils.createStreamListFragment(context.getString(R.string.mana_recommend_key));
                    transaction.c(R.id.container, streamFragment, tagName);
                    fragmentCache.put(attid, streamFragment);
                } else {
                    BlankFragment blankFragment = new BlankFragment();
                    transaction.c(R.id.container, blankFragment, tagName);
                    fragmentCache.put(attid, blankFragment);
                }
            }
        } else if ("视频".equalsIgnoreCase(columnStyle)) {
            if (newsColumnFragments.get(attid) != null) {
                transaction.u(newsColumnFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new NewsColumnRvListFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new NewsColumnRvListFragment();
                    }
                } else {
                    fragment = new NewsColumnRvListFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                // Both video styles pass TopCount 0 and videoPlayer true. They differ only in
                // fragment class and map.
                bundle.putBoolean("videoPlayer", true);
                bundle.putInt("TopCount", 0);
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                newsColumnFragments.put(attid, (NewsColumnRvListFragment) fragment);
            }
        } else if ("小视频".equalsIgnoreCase(columnStyle)) {
            if (smallVideoFragments.get(attid) != null) {
                transaction.u(smallVideoFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new SmallVideoFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new SmallVideoFragment();
                    }
                } else {
                    fragment = new SmallVideoFragment();
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                bundle.putBoolean("videoPlayer", true);
                bundle.putInt("TopCount", 0);
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                smallVideoFragments.put(attid, (SmallVideoFragment) fragment);
            }
        } else if ("电视".equalsIgnoreCase(columnStyle) || "广播".equalsIgnoreCase(columnStyle)) {
            if (tvCastFragments.get(attid) != null) {
                transaction.u(tvCastFragments.get(attid));
            } else {
                Fragment fragment;
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if ((position == 0 || hzFeelMode) && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new TvCastParentFragment(homeToolbar,
                                layout_toolbar_container, headerView, llNormalTitle, toolbarTopView1, position, toolbar_top_v0);
                    } else {
                        fragment = new TvCastParentFragment();
                    }
                } else {
                    fragment = new TvCastParentFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putString("theParentColumnName", columnName);
                bundle.putString("isShowIcon", isShowIcon);
                bundle.putInt("currentIndex", position);

                bundle.putSerializable("column", column);
                fragment.setArguments(bundle);
                transaction.c(R.id.container, fragment, tagName);
                tvCastFragments.put(attid, (TvCastParentFragment) fragment);
            }
        }

        transaction.i();
        // The refresh and click tracking run only when isCommit is true. The click counter below
        // runs either way.
        boolean isCommit = fragmentManager.c();
        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isCommit:" + isCommit);
        if (isCommit) {
            refreshVisibleFragments();
            // The runnable reads currentColumn when the thread runs, not when it is created. A
            // later switch that happens before the thread starts changes what gets reported.
            // currentColumn must be non-null here and below.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    DataAnalysisManager.getInstance().trackColumnClick(currentColumn.fullColumn);
                    EventTracker.getInstance(readApp).trackNavClick(currentColumn);
                }
            };
            // A new thread is started for every committed switch.
            Thread columnClickReport = new Thread(runnable);
            columnClickReport.start();
        }
        // When fullColumn is empty, the plain columnName is counted instead.
        if (!StringUtils.isEmpty(currentColumn.fullColumn)) {
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.fullColumn);
        } else {
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.columnName);
        }
        // The actionBar field is reassigned here on every switch. 地方, 读报 and 个人中心 get one action
        // bar call, and every other style gets the other.
        if ((actionBar = getSupportActionBar()) != null) {
            if ("地方".equalsIgnoreCase(columnStyle)
                    || "读报".equalsIgnoreCase(columnStyle) || "个人中心".equalsIgnoreCase(columnStyle)) {
                actionBar.l();
            } else {
                actionBar.C();
            }
        }
        if (columnStyle.equalsIgnoreCase("地方")) {
            if (actionBar != null) {
                actionBar.l();
            }
            // setStatusBarColor exists only from API 21, hence the version check. The layout flags
            // let content draw under the status bar, which is then made transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //改变状态栏样式
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);//颜色
            }
            // This method resets these flags, toolbar_top_v2 and the divider only for 地方 columns.
            hasTransparentToolbar = false;
            isTitleHidden = false;
            toolbar_top_v2.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }
}
