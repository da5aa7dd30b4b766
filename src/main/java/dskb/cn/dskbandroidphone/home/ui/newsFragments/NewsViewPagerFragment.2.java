package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.dm.mdstream.utils.StreamPageUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.activites.ActivitesViewPagerFragment;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListFragment;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailFragment;
import dskb.cn.dskbandroidphone.audio.ui.AudioListFragment;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListFragment;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bookcase.ui.HomeServiceBookCaseFragment;
import dskb.cn.dskbandroidphone.crypto.ColumnsPresenter;
import dskb.cn.dskbandroidphone.callback.ColumnTreeView;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.common.DataAnalysisManager;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperDefaultFragment;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperMainFragment;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.home.ui.BlankFragment;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeBaoliaoFragment;
import dskb.cn.dskbandroidphone.home.ui.HomeScoreMallFragment;
import dskb.cn.dskbandroidphone.home.ui.HomeUserCenterFragment;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.home.ui.political.HomePoliticalTabFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment;
import dskb.cn.dskbandroidphone.newsdetail.callback.NewsDetailCallback;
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

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Holds the column pager for one parent column, building one child fragment per sub-column. It
 * also records which tab opens first.
 */
public class NewsViewPagerFragment extends BaseFragment implements ColumnTreeView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsChangedListener, SunColumnsView, NewsDetailCallback {
    /**
     * Static, so it is shared by every instance for the whole process and never reset here. Only
     * the first news-list or local column ever built across all instances can get a search bar or
     * fire the first-view tracking calls. Later columns and later rebuilds always get "searchbar"
     * false.
     */
    private static boolean firstTabInit;
    private String columnIndexText;
    private NewColumn selectedColumn;
    ColumenAdvBean.ListBean advListBean;
    View bottomView;
    LinearLayout bottomLayout, bottomBarLayout;
    Toolbar toolbar;
    View contentView;
    View divider2;
    public int attId = 0;
    private int currentPosition = 0;
    private boolean defaultSwitchFound = false;
    private Column childColumn = new Column();
    private boolean dataLoaded = false;
    FrameLayout floatingFrame;
    int currentIndex;

    // Builds one pager fragment per column, choosing the fragment type from the column's style.
    private ArrayList<Fragment> createFragments(ArrayList<NewColumn> list) {
        ArrayList<Fragment> arrayList = new ArrayList<>();
        // getResources() and getString() below need an attached host, so a detached fragment or
        // missing context returns an empty list instead of throwing.
        if (isDetached() || this.mContext == null) {
            return new ArrayList<>();
        }
        // A null or empty list also yields an empty list.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Fragment fragment;
                NewColumn newColumn = list.get(i);
                // The key is scoped by attId, so each parent column keeps its own remembered
                // default tab.
                String defaultSwitchPostionID = KeyValueCache.getAsString("cache_first_defaultswitch_column_id_" + this.attId);
                // The first match wins. The flag is an instance field that nothing here clears, so
                // a second call on the same instance keeps the position found earlier even if the
                // list changed.
                if (!this.defaultSwitchFound) {
                    // A cached id takes priority, and the server's default flag is only consulted
                    // when nothing is cached. If the cached id matches no column in this list, no
                    // column is selected and the flags are ignored.
                    if (!StringUtils.isBlank(defaultSwitchPostionID)) {
                        // The cached value is only ever written below from a column id, so it
                        // parses as an int. Any other value in that key would throw here.
                        if (newColumn.columnID == Integer.valueOf(defaultSwitchPostionID).intValue()) {
                            this.currentPosition = i;
                            this.defaultSwitchFound = true;
                        }
                    } else if (newColumn.defaultSwitchPostion == 1) {
                        // Persists the first flagged column per parent id. Later launches follow
                        // this cached id rather than a changed flag from the server.
                        KeyValueCache.put("cache_first_defaultswitch_column_id_" + this.attId, newColumn.columnID + "");
                        this.currentPosition = i;
                        this.defaultSwitchFound = true;
                    }
                }
                if ("活动".equalsIgnoreCase(newColumn.columnStyle)) {
                    // This condition repeats in each branch. The constructor that receives the
                    // toolbar, bottom bars and content views is used only when the scroll resource
                    // is true, this fragment sits at bottom index 0 and the header string is "1".
                    // Otherwise the no-argument constructor is used.
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new ActivitesViewPagerFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new ActivitesViewPagerFragment();
                    }
                    Bundle bundle2 = new Bundle();
                    // True when no advertisement bean is set. Branches that omit this key leave
                    // the receiving fragment's own default in effect.
                    bundle2.putBoolean("isFloatAdv", advListBean == null);
                    bundle2.putBoolean("isHomeScroll", true);
                    bundle2.putInt("thisAttID", newColumn.columnID);
                    bundle2.putSerializable("column", newColumn);
                    bundle2.putString("theParentColumnName", newColumn.columnName);
                    bundle2.putString("activites_ismine", "0");
                    bundle2.putString("isShowIcon", this.columnIndexText);
                    if (getActivity() instanceof HomeActivity) {
                        // Reads the bottom index from the host activity. Under any other host the
                        // key is simply absent.
                        bundle2.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                    }
                    bundle2.putInt("currentViewpagerIndex", i);
                    bundle2.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle2);
                    // Set only by this branch and the TV/radio branch.
                    this.dataLoaded = true;
                } else if ("音频".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new AudioListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new AudioListFragment();
                    }
                    Bundle bundle3 = new Bundle();
                    bundle3.putBoolean("isFloatAdv", advListBean == null);
                    bundle3.putBoolean("isHomeScroll", true);
                    bundle3.putString("columnID", newColumn.columnID + "");
                    bundle3.putString("paentcolumnID", this.attId + "");
                    fragment.setArguments(bundle3);
                } else if ("电视".equalsIgnoreCase(newColumn.columnStyle) || "广播".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new TvCastParentFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new TvCastParentFragment();
                    }
                    Bundle bundle8 = new Bundle();
                    bundle8.putBoolean("isHomeScroll", true);
                    bundle8.putInt("thisAttID", newColumn.columnID);
                    bundle8.putString("theParentColumnName", newColumn.columnName);
                    bundle8.putString("isShowIcon", this.columnIndexText);
                    if (getActivity() instanceof HomeActivity) {
                        bundle8.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                    }
                    bundle8.putInt("currentViewpagerIndex", i);
                    bundle8.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle8);
                    this.dataLoaded = true;
                } else if ("新闻".equalsIgnoreCase(newColumn.columnStyle) || "新闻icon".equalsIgnoreCase(newColumn.columnStyle) || "推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                    boolean gjz = false;
                    String keyword = newColumn.keyword;
                    try {
                        // Detects a news column flagged as political from its JSON keyword. For
                        // example {"wenzheng":1} selects the political parent fragment. A null or
                        // malformed keyword, a missing key or any other value all throw or leave
                        // the flag false, which gives the ordinary news list.
                        JSONObject jsonke = new JSONObject(keyword);
                        if (!jsonke.has("wenzheng") || jsonke.getInt("wenzheng") != 1) {
                            gjz = false;
                        } else {
                            gjz = true;
                        }
                    } catch (Exception e) {
                    }
                    if (gjz) {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new AskPoliticalParentFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                        Bundle bundle9 = new Bundle();
                        bundle9.putBoolean("isHomeScroll", true);
                        bundle9.putInt("thisAttID", newColumn.columnID);
                        bundle9.putString("columnName", newColumn.columnName);
                        bundle9.putString("isShowIcon", this.columnIndexText);
                        // Uses this fragment's own index, not the host activity's index as in the
                        // branches above.
                        bundle9.putInt("currentIndex", this.currentIndex);
                        bundle9.putBoolean("isMyPolitical", false);
                        bundle9.putBoolean("parentColumnIsNews", true);
                        bundle9.putSerializable("column", newColumn);
                        fragment.setArguments(bundle9);
                        // Overwritten for every matching column, so after the loop it holds the
                        // last news, political-news or local column in list order. That need not
                        // be the default-position column.
                        this.selectedColumn = newColumn;
                    } else {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            NewsColumnListFragment newsColumnListFragment = new NewsColumnListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView, this.floatingFrame);
                            fragment = newsColumnListFragment;
                        } else {
                            NewsColumnListFragment newsColumnListFragment2 = new NewsColumnListFragment();
                            fragment = newsColumnListFragment2;
                        }
                        Bundle bundle10 = new Bundle();
                        if (!firstTabInit) {
                            firstTabInit = true;
                            // The search bar is shown only when the resource is "1" and this is
                            // the very first column in the list.
                            if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar)) && i == 0) {
                                bundle10.putBoolean("searchbar", true);
                            } else {
                                bundle10.putBoolean("searchbar", false);
                            }
                            // Tracking for the first view of a list column fires once per process,
                            // tied to the same static flag.
                            DataAnalysisManager.getInstance().trackColumnClick(newColumn.fullColumn);
                            EventTracker.getInstance(this.appContext).trackNewsListClick(newColumn);
                        } else {
                            bundle10.putBoolean("searchbar", false);
                        }
                        bundle10.putString("paentcolumnID", this.attId + "");
                        bundle10.putBoolean("isFloatAdv", this.advListBean == null);
                        bundle10.putBoolean("isHomeScroll", true);
                        bundle10.putInt("fragmentIndex", i);
                        // The receiver reads "column" as the converted type here. Branches that
                        // put the raw NewColumn under the same key are read by fragments expecting
                        // NewColumn, so the type must match the receiving fragment.
                        bundle10.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        fragment.setArguments(bundle10);
                        this.selectedColumn = newColumn;
                    }
                } else if ("读报".equalsIgnoreCase(newColumn.columnStyle)) {
                    // Epaper style 1 selects the main epaper fragment, and any other value selects
                    // the default one.
                    if (getResources().getInteger(R.integer.epaper_style) == 1) {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new EpaperMainFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new EpaperMainFragment();
                        }
                        Bundle epaperBundle = new Bundle();
                        epaperBundle.putBoolean("isHomeScroll", true);
                        epaperBundle.putInt("epaper", 1);
                        epaperBundle.putInt("from_state", 1);
                        epaperBundle.putString("columnId", newColumn.columnID + "");
                        String columnLvPosition = "1";
                        if (this.mActivity instanceof HomeActivity) {
                            // ColumnLvPosition is "2" when the bottom index is 0 and "1"
                            // otherwise. The index comes from the activity under the home activity
                            // and from this fragment elsewhere.
                            if (((HomeActivity) getActivity()).currentIndex == 0) {
                                columnLvPosition = "2";
                            }
                            epaperBundle.putString("ColumnLvPosition", columnLvPosition);
                        } else {
                            if (this.currentIndex == 0) {
                                columnLvPosition = "2";
                            }
                            epaperBundle.putString("ColumnLvPosition", columnLvPosition);
                        }
                        fragment.setArguments(epaperBundle);
                    } else {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new EpaperDefaultFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new EpaperDefaultFragment();
                        }
                        Bundle epaperBundle = new Bundle();
                        epaperBundle.putBoolean("isHomeScroll", true);
                        epaperBundle.putInt("epaper", 1);
                        epaperBundle.putInt("from_state", 1);
                        epaperBundle.putString("columnId", newColumn.columnID + "");
                        fragment.setArguments(epaperBundle);
                    }
                } else if ("书架".equalsIgnoreCase(newColumn.columnStyle)) {
                    // The condition is negated and the branches are swapped, so the outcome
                    // matches the other branches.
                    if (!getResources().getBoolean(R.bool.isScroll) || this.currentIndex != 0 || !getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new HomeServiceBookCaseFragment();
                    } else {
                        fragment = new HomeServiceBookCaseFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    }
                    Bundle bundle5 = new Bundle();
                    bundle5.putBoolean("isHomeScroll", true);
                    bundle5.putInt("thisAttID", newColumn.columnID);
                    bundle5.putSerializable("NewColumn", newColumn);
                    fragment.setArguments(bundle5);
                } else if ("服务".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new HomeServiceFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new HomeServiceFragment();
                    }
                    Bundle bundle11 = new Bundle();
                    bundle11.putBoolean("isHomeScroll", true);
                    bundle11.putInt("thisAttID", newColumn.columnID);
                    fragment.setArguments(bundle11);
                } else if ("服务分类".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment2(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment2();
                    }
                    Bundle bundle12 = new Bundle();
                    bundle12.putBoolean("isHomeScroll", true);
                    bundle12.putInt("thisAttID", newColumn.columnID);
                    fragment.setArguments(bundle12);
                } else if ("外链".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (newColumn.linkUrl.contains("askPlusColumn")) {
                        try {
                            // Takes the text after "askPlusColumn?", drops "newsid=" and keeps
                            // what comes before the first underscore. For example
                            // ".../askPlusColumn?newsid=123_abc" gives "123". A link without "?"
                            // after the marker, or a non-numeric id, throws and falls through to
                            // the web view below.
                            String theNewsID = newColumn.linkUrl.split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                            if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                AskBarPlusDetailFragment askBarPlusDetailFragment = new AskBarPlusDetailFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                                fragment = askBarPlusDetailFragment;
                            } else {
                                AskBarPlusDetailFragment askBarPlusDetailFragment2 = new AskBarPlusDetailFragment();
                                fragment = askBarPlusDetailFragment2;
                            }
                            Bundle bundle6 = new Bundle();
                            bundle6.putBoolean("isHomeScroll", true);
                            bundle6.putBoolean("isHome", true);
                            bundle6.putInt("news_id", Integer.parseInt(theNewsID));
                            bundle6.putString("news_title", newColumn.columnName);
                            fragment.setArguments(bundle6);
                        } catch (Exception e2) {
                            // Any parse failure still yields a fragment, so the page for this
                            // column loads the raw link in a web view instead of leaving a gap.
                            e2.printStackTrace();
                            if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                fragment = new NewsWebViewFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                            } else {
                                fragment = new NewsWebViewFragment();
                            }
                            Bundle bundle13 = new Bundle();
                            bundle13.putBoolean("isHomeScroll", true);
                            bundle13.putInt("theParentColumnID", newColumn.columnID);
                            bundle13.putString("theParentColumnName", newColumn.columnName);
                            bundle13.putInt("fragmentIndex", i);
                            bundle13.putString("URL", newColumn.linkUrl);
                            bundle13.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                            fragment.setArguments(bundle13);
                        }
                    } else if (newColumn.linkUrl.contains("topicColumn")) {
                        String theNewsID2 = "=====>" + newColumn.linkUrl;
                        try {
                            String topicURL = "{";
                            // Splits the link after "topicColumn/" into slash-separated ids. For
                            // ".../topicColumn/5/42" the parts are ["5","42"] and the keyword
                            // becomes "{topicDetailID:42}". For ".../topicColumn/5/42/7" the parts
                            // are ["5","42","7"] and it becomes "{topicDetailID:42,discussID:7}".
                            // The first part is never read, and parts past the third are ignored.
                            // A link with one part leaves the keyword as "{". A non-numeric id
                            // throws from parseInt, and a missing "topicColumn/" throws from the
                            // index, so both land in the web view fallback.
                            String[] theNewsIDList = newColumn.linkUrl.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                            if (theNewsIDList.length < 3) {
                                for (int j = 0; j < theNewsIDList.length; j++) {
                                    if (j == 1) {
                                        int topicDetailNewsID = Integer.parseInt(theNewsIDList[1]);
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(topicURL);
                                        sb.append("topicDetailID:" + theNewsIDList[1]);
                                        sb.append("}");
                                        topicURL = sb.toString();
                                    }
                                }
                            } else {
                                for (int i2 = 0; i2 < theNewsIDList.length; i2++) {
                                    if (i2 == 1) {
                                        int topicDetailNewsID2 = Integer.parseInt(theNewsIDList[1]);
                                        StringBuilder sb2 = new StringBuilder();
                                        sb2.append(topicURL);
                                        sb2.append("topicDetailID:" + theNewsIDList[1]);
                                        topicURL = sb2.toString();
                                    } else if (i2 == 2) {
                                        int topicDiscuzNewsID = Integer.parseInt(theNewsIDList[2]);
                                        StringBuilder sb3 = new StringBuilder();
                                        sb3.append(topicURL);
                                        sb3.append(",discussID:" + theNewsIDList[2]);
                                        sb3.append("}");
                                        topicURL = sb3.toString();
                                    }
                                }
                            }
                            // Rewrites the keyword on the list's own column object before it is
                            // converted below. The topic fragment receives the rebuilt ids, and
                            // the change stays on the list entry after this call.
                            newColumn.keyword = topicURL;
                            // Fewer than three parts means a topic detail with no discussion id.
                            // Three or more means a discussion detail.
                            if (theNewsIDList.length < 3) {
                                if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                    TopicPlusColumnDetailRvFragment topicPlusColumnDetailRvFragment = new TopicPlusColumnDetailRvFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                                    fragment = topicPlusColumnDetailRvFragment;
                                } else {
                                    TopicPlusColumnDetailRvFragment topicPlusColumnDetailRvFragment2 = new TopicPlusColumnDetailRvFragment();
                                    fragment = topicPlusColumnDetailRvFragment2;
                                }
                            } else if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                TopicDiscussDetailFragment topicDiscussDetailFragment = new TopicDiscussDetailFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                                fragment = topicDiscussDetailFragment;
                            } else {
                                TopicDiscussDetailFragment topicDiscussDetailFragment2 = new TopicDiscussDetailFragment();
                                fragment = topicDiscussDetailFragment2;
                            }
                            Bundle bundle6 = new Bundle();
                            bundle6.putBoolean("isHomeScroll", true);
                            bundle6.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                            bundle6.putBoolean("isHome", true);
                            bundle6.putString("topicTitle", newColumn.fullColumn);
                            fragment.setArguments(bundle6);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                                fragment = new NewsWebViewFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                            } else {
                                fragment = new NewsWebViewFragment();
                            }
                            Bundle bundle14 = new Bundle();
                            bundle14.putBoolean("isHomeScroll", true);
                            bundle14.putInt("theParentColumnID", newColumn.columnID);
                            bundle14.putString("theParentColumnName", newColumn.columnName);
                            bundle14.putInt("fragmentIndex", i);
                            bundle14.putString("URL", newColumn.linkUrl);
                            bundle14.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                            fragment.setArguments(bundle14);
                        }
                    } else {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new NewsWebViewFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new NewsWebViewFragment();
                        }
                        Bundle bundle15 = new Bundle();
                        bundle15.putBoolean("isHomeScroll", true);
                        bundle15.putInt("theParentColumnID", newColumn.columnID);
                        bundle15.putString("theParentColumnName", newColumn.columnName);
                        bundle15.putInt("fragmentIndex", i);
                        bundle15.putString("URL", newColumn.linkUrl);
                        bundle15.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        fragment.setArguments(bundle15);
                    }
                } else if ("报料".equalsIgnoreCase(newColumn.columnStyle)) {
                    // A tip-off type of 1 gets the home form fragment, and any other type gets the
                    // list.
                    if (newColumn.getTipOffType() == 1) {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new HomeBaoliaoFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new HomeBaoliaoFragment();
                        }
                        Bundle bundle16 = new Bundle();
                        bundle16.putBoolean("isHomeScroll", true);
                        bundle16.putInt("thisAttID", newColumn.columnID);
                        bundle16.putString("theParentColumnName", newColumn.columnName);
                        fragment.setArguments(bundle16);
                    } else {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new BaoliaoListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new BaoliaoListFragment();
                        }
                        String str = "column.columnID================>" + newColumn.columnID;
                        Bundle bundle17 = new Bundle();
                        bundle17.putBoolean("isHomeScroll", true);
                        bundle17.putInt("thisAttID", newColumn.columnID);
                        bundle17.putString("theParentColumnName", newColumn.columnName);
                        fragment.setArguments(bundle17);
                    }
                } else if ("政情".equalsIgnoreCase(newColumn.columnStyle)) {
                    // When this resource is true, the tab fragment is used regardless of the
                    // scroll condition and never receives the shared views.
                    if (getResources().getBoolean(R.bool.isShowPoliticalListLeftAndRight)) {
                        HomePoliticalTabFragment homePoliticalTabFragment = new HomePoliticalTabFragment();
                        fragment = homePoliticalTabFragment;
                    } else if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        FlutterPoliticalFragment flutterPoliticalFragment = new FlutterPoliticalFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        fragment = flutterPoliticalFragment;
                    } else {
                        FlutterPoliticalFragment flutterPoliticalFragment2 = new FlutterPoliticalFragment();
                        fragment = flutterPoliticalFragment2;
                    }
                    // No "isHomeScroll" is passed for this style.
                    Bundle bundle18 = new Bundle();
                    bundle18.putInt("thisAttID", newColumn.columnID);
                    bundle18.putString("theParentColumnName", newColumn.columnName);
                    fragment.setArguments(bundle18);
                } else if ("问答+".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        AskBarPlusColumnListFragment askBarPlusColumnListFragment = new AskBarPlusColumnListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        fragment = askBarPlusColumnListFragment;
                    } else {
                        AskBarPlusColumnListFragment askBarPlusColumnListFragment2 = new AskBarPlusColumnListFragment();
                        fragment = askBarPlusColumnListFragment2;
                    }
                    Bundle bundle19 = new Bundle();
                    bundle19.putBoolean("isHomeScroll", true);
                    bundle19.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle19);
                } else if ("话题+".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        TopicPlusColumnListFragment topicPlusColumnListFragment = new TopicPlusColumnListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        fragment = topicPlusColumnListFragment;
                    } else {
                        TopicPlusColumnListFragment topicPlusColumnListFragment2 = new TopicPlusColumnListFragment();
                        fragment = topicPlusColumnListFragment2;
                    }
                    Bundle bundle20 = new Bundle();
                    bundle20.putBoolean("isHomeScroll", true);
                    bundle20.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle20);
                } else if ("话题详情".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        TopicPlusColumnDetailRvFragment topicPlusColumnDetailRvFragment3 = new TopicPlusColumnDetailRvFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        fragment = topicPlusColumnDetailRvFragment3;
                    } else {
                        TopicPlusColumnDetailRvFragment topicPlusColumnDetailRvFragment4 = new TopicPlusColumnDetailRvFragment();
                        fragment = topicPlusColumnDetailRvFragment4;
                    }
                    Bundle bundle21 = new Bundle();
                    bundle21.putBoolean("isHomeScroll", true);
                    bundle21.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle21);
                } else if ("个人中心".equalsIgnoreCase(newColumn.columnStyle)) {
                    // The user center never receives the scroll-linked views.
                    fragment = new HomeUserCenterFragment();
                    Bundle bundle22 = new Bundle();
                    bundle22.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle22);
                } else if ("订阅".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new SubListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new SubListFragment();
                    }
                    Bundle bundle23 = new Bundle();
                    bundle23.putBoolean("isHomeScroll", true);
                    bundle23.putInt("fragmentIndex", i);
                    bundle23.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle23);
                } else if ("积分商城".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new HomeScoreMallFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new HomeScoreMallFragment();
                    }
                    Bundle bundle24 = new Bundle();
                    bundle24.putBoolean("isHomeScroll", true);
                    bundle24.putInt("thisAttID", newColumn.columnID);
                    fragment.setArguments(bundle24);
                } else if ("本地".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        // Unlike the news branch, the local list never receives the floating
                        // frame.
                        fragment = new NewsColumnListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                    Bundle bundle25 = new Bundle();
                    if (!firstTabInit) {
                        firstTabInit = true;
                        if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar)) && i == 0) {
                            bundle25.putBoolean("searchbar", true);
                        } else {
                            bundle25.putBoolean("searchbar", false);
                        }
                        // For local columns a shown search icon overrides the earlier choice and
                        // always hides the pull-down search bar.
                        if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))) {
                            bundle25.putBoolean("searchbar", false);
                        }
                        DataAnalysisManager.getInstance().trackColumnClick(newColumn.fullColumn);
                        EventTracker.getInstance(this.appContext).trackNewsListClick(newColumn);
                    } else {
                        bundle25.putBoolean("searchbar", false);
                    }
                    bundle25.putString("paentcolumnID", this.attId + "");
                    bundle25.putBoolean("isFloatAdv", this.advListBean == null);
                    bundle25.putBoolean("isHomeScroll", true);
                    bundle25.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    // The same child column instance goes into every local column's arguments.
                    bundle25.putSerializable("childColumn", this.childColumn);
                    bundle25.putString("clickFrom", "top_tab");
                    bundle25.putInt("fragmentIndex", i);
                    // Stores the id of the shared child column, not of this column. Every local
                    // column writes the same value.
                    SettingsCache.put("selectTabID", this.childColumn.columnId + "");
                    fragment.setArguments(bundle25);
                    this.selectedColumn = newColumn;
                } else if ("人民日报推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                    // The stream list is created only when the resource switch is on and privacy
                    // consent has been given. Otherwise a blank placeholder still fills the slot,
                    // keeping pages aligned with tabs. Neither fragment gets arguments here.
                    if (getResources().getBoolean(R.bool.mana_init_switch_flag) && ColumnsPresenter.isAgreePrivacy) {
                        fragment = StreamPageUtils.createStreamListFragment(mContext.getString(R.string.mana_recommend_key));
                    } else {
                        fragment = new BlankFragment();
                    }
                } else if ("视频".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        fragment = new NewsColumnRvListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                    } else {
                        fragment = new NewsColumnRvListFragment();
                    }
                    Bundle bundle26 = new Bundle();
                    bundle26.putString("paentcolumnID", this.attId + "");
                    bundle26.putBoolean("isFloatAdv", this.advListBean == null);
                    bundle26.putBoolean("isHomeScroll", true);
                    bundle26.putBoolean("videoPlayer", true);
                    bundle26.putInt("TopCount", 0);
                    bundle26.putInt("fragmentIndex", i);
                    bundle26.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle26);
                } else if ("小视频".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        SmallVideoFragment smallVideoFragment = new SmallVideoFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        fragment = smallVideoFragment;
                    } else {
                        SmallVideoFragment smallVideoFragment2 = new SmallVideoFragment();
                        fragment = smallVideoFragment2;
                    }
                    Bundle bundle27 = new Bundle();
                    bundle27.putBoolean("isHomeScroll", true);
                    bundle27.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    bundle27.putBoolean("videoPlayer", true);
                    bundle27.putInt("TopCount", 0);
                    fragment.setArguments(bundle27);
                } else if ("问政".equalsIgnoreCase(newColumn.columnStyle)) {
                    // Type 0 opens the parent fragment with the full column. Any other type opens
                    // the list filtered by that type.
                    int askType = newColumn.politicsType;
                    if (askType == 0) {
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            fragment = new AskPoliticalParentFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                        Bundle bundle28 = new Bundle();
                        bundle28.putBoolean("isHomeScroll", true);
                        bundle28.putInt("thisAttID", newColumn.columnID);
                        bundle28.putString("columnName", newColumn.columnName);
                        bundle28.putString("isShowIcon", this.columnIndexText);
                        bundle28.putInt("currentIndex", this.currentIndex);
                        bundle28.putBoolean("isMyPolitical", false);
                        bundle28.putSerializable("column", newColumn);
                        fragment.setArguments(bundle28);
                    } else {
                        String askTypeString = askType + "";
                        boolean isShowAskPoliticalButton = false;
                        if (askType == 0) {
                            askTypeString = "";
                            isShowAskPoliticalButton = false;
                        } else if (askType == 1) {
                            // Only type 1 shows the ask button. For example type 2 sends
                            // politicsType "2" with the button hidden.
                            isShowAskPoliticalButton = true;
                        }
                        if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            AskPoliticalListFragment askPoliticalListFragment = new AskPoliticalListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                            fragment = askPoliticalListFragment;
                        } else {
                            AskPoliticalListFragment askPoliticalListFragment2 = new AskPoliticalListFragment();
                            fragment = askPoliticalListFragment2;
                        }
                        Bundle bundle29 = new Bundle();
                        // The list receives a copy carrying only the id and name, not the whole
                        // column.
                        NewColumn newcc = new NewColumn();
                        newcc.columnID = newColumn.columnID;
                        newcc.columnName = newColumn.columnName;
                        bundle29.putBoolean("isHomeScroll", true);
                        bundle29.putSerializable("column", newcc);
                        bundle29.putString("columnId", "");
                        bundle29.putString("politicsType", askTypeString + "");
                        bundle29.putBoolean("isMyPolitical", false);
                        bundle29.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                        fragment.setArguments(bundle29);
                    }
                } else {
                    if (getResources().getBoolean(R.bool.isScroll) && this.currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        NewsColumnListFragment newsColumnListFragment3 = new NewsColumnListFragment(this.toolbar, bottomBarLayout, contentView, bottomLayout, divider2, currentIndex, bottomView);
                        fragment = newsColumnListFragment3;
                    } else {
                        NewsColumnListFragment newsColumnListFragment4 = new NewsColumnListFragment();
                        fragment = newsColumnListFragment4;
                    }
                    Bundle bundle30 = new Bundle();
                    // Only this style forces floating adverts off. Other unmatched styles leave
                    // "isFloatAdv" unset.
                    if ("快讯公告".equalsIgnoreCase(newColumn.columnStyle)) {
                        bundle30.putBoolean("isFloatAdv", false);
                    }
                    bundle30.putString("paentcolumnID", this.attId + "");
                    bundle30.putBoolean("isHomeScroll", true);
                    bundle30.putInt("fragmentIndex", i);
                    bundle30.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(bundle30);
                }
                // Every branch assigns a fragment, so the result has exactly one entry per input
                // column in the same order. "fragmentIndex" and "currentViewpagerIndex" rely on
                // that index matching the tab position.
                arrayList.add(fragment);
            }
        }
        return arrayList;
    }
}
