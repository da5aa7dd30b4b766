/*
 * Shows a column's activities as a horizontally paged list, with a scrolling strip of pill-shaped
 * tabs above the pager and an optional floating advertisement image. When the activites_ismine
 * argument is "0", it asks ActivitesPresenter for the activity groups; the result comes back
 * through getActivitesGroup, which builds one tab per group, one ActivitesChildListFragment per
 * group, and the pager adapter, in that order. For any other value it builds two fixed
 * MyActivitesListFragment pages instead. Tab clicks move the pager, and page changes click the
 * matching tab back, with selectedTabId stopping the loop. A click on the floating ad opens a
 * target chosen by its link type, either through a column lookup or through buildIntent.
 */
package dskb.cn.dskbandroidphone.activites;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.igexin.sdk.PushManager;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesDetailsBean;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesGroupBean;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesListBean;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesSataBean;
import dskb.cn.dskbandroidphone.activites.presenter.ActivitesPresenter;
import dskb.cn.dskbandroidphone.activites.view.ActivityDetailView;
import dskb.cn.dskbandroidphone.activites.ui.ActivitesDetailsActivity;
import dskb.cn.dskbandroidphone.activites.ui.MyActivitesContainerActivity;
import dskb.cn.dskbandroidphone.advert.ColumnAdPresenter;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.adv.bean.NoOneFloatingAdvBean;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListActivity;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusDetailActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioContentActivity;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoLiaoActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListActivity;
import dskb.cn.dskbandroidphone.baoliao.ui.LinkBaoliaoDetailActivity;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.reminder.ReminderManager2;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpapaerActivity;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperNewsDetailService;
import dskb.cn.dskbandroidphone.home.ui.ActivityViewCaseActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeInviteCodeWebViewActivity;
import dskb.cn.dskbandroidphone.home.ui.HomePoliticalActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeServiceActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeServiceBookCaseActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsAgentActivity;
import dskb.cn.dskbandroidphone.home.ui.NewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceViewPagerNewsListActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceWebViewActivity;
import dskb.cn.dskbandroidphone.jifenMall.CreditActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.LinkAndAdvDetailService;
import dskb.cn.dskbandroidphone.newsdetail.LivingListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.LivingPicListItemDetailActivity;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.SeeLiving;
import dskb.cn.dskbandroidphone.political.ui.LinkPoliticalDetailActivity;
import dskb.cn.dskbandroidphone.political.ui.MyPoliticalListActivity;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoActivity;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.subscribe.ui.NewSubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubDetailActivityK;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListActivityK;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailActivity;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoDetailsActivity;
import dskb.cn.dskbandroidphone.videoPlayer.ui.VideoListFragmentActivity;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * 活动分类列表
 */
public class ActivitesViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener, ActivityDetailView {
    /**
     * Divider under the tab strip. It is shown in group mode and hidden in the personal-lists
     * mode, and also hidden when there is at most one group.
     */
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    /**
     * Pixel size worked out from the floating ad's sizeScale and capped at half the screen width.
     * Although it is named as a height, initViewsAndEvents applies it as the floating image's
     * layout width.
     */
    int imageHeight = 0;
    @BindView(R.id.typefacetextview_error_tv)
    TypefaceTextView viewErrorTv;
    private ArrayList<String> titles = new ArrayList<String>();//头部列表标题
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();//头部列表Fragment
    private ActivitesPagerAdapter pagerAdapter;//导航分类viewpager
    private NewColumn column;//栏目
    /**
     * setCurrentPosition updates this even while vpNews does not exist yet, and setupPager
     * re-applies it once the adapter is attached, so a page chosen early still takes effect.
     */
    private int currentPosition = 0;//当前viewpage显示的页面
    /**
     * Copied from column.topCount in readArguments. It stays 0 when the column is null or in the
     * personal-lists mode.
     */
    private int topCount = 0;
    /**
     * Becomes true only when the column keyword parses as JSON whose hideReadCount value is 1.
     * Otherwise it keeps its default of false.
     */
    private boolean hideReadCount;
    private String showIcon;
    /**
     * The application context cast to ThemeData. Its themeGray value (1, 0 or anything else)
     * chooses the tab text colours, the tab backgrounds and themeColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Filled in initViewsAndEvents before requestGroups runs, so it is already set when addTab and
     * createTabBackground read it after the groups arrive.
     */
    private int themeColor;
    boolean isEnabled = true;
    private int currentIndex;
    private int parentColumnId;
    private boolean isLvOneColumn;//当前页面是否是一级页面
    /**
     * Read from the arguments. When true, initViewsAndEvents requests the column's floating ad,
     * and buildFragments passes the flag to every child list. NoOneFloatingAdv may change it, but
     * only while the parent fragment is a NewsViewPagerFragment.
     */
    boolean isFloatAdv = false;
    boolean isHomeScroll = false;
    private int homeCurrentIndex;
    /**
     * Set by NoOneFloatingAdv and passed to each child list through buildFragments. Children built
     * before a later change do not see the new value.
     */
    boolean isPetsOneFloatAdv = false;
    /**
     * Holds the tab ID, which equals the tab index, of the last tab whose click was handled. Its
     * initial 0 matches the first tab, which addTab checks at creation.
     */
    private int selectedTabId;//当前选中的tab
    /**
     * The last ad entry of type 11 from the column-window response. While it is null, the floating
     * image's click does nothing, and NoOneFloatingAdv does not show the image.
     */
    ColumenAdvBean.ListBean floatingAdvBean;
    Drawable holderDrawable;
    View tabView;
    View headerView;
    LinearLayout bottomLayout;
    LinearLayout headerLayout;
    /**
     * "0" (the default in readArguments) means group mode with a server request. Any other value
     * builds the two personal lists locally.
     */
    private String activitesMine;
    @BindView(R.id.liner_error_msg)
    LinearLayout layoutError;

    /**
     * This view, and the header views below it, are stored only by the toolbar constructor.
     * buildFragments forwards them to the child lists, and a non-null toolbar also turns on the
     * header-padding branches.
     */
    Toolbar toolbar;
    int toolbarMode = 0;
    ObjectAnimator showAnimator = null;
    ObjectAnimator hideAnimator = null;
    private float downX = 0, downY = 0;
    View shadowView;

    /**
     * Android recreates fragments through a public no-argument constructor. An instance made this
     * way keeps toolbar and the header views null, so the padding branches that test toolbar !=
     * null are skipped.
     */
    public ActivitesViewPagerFragment() {
    }

    int lastPosition = 0;

    /**
     * All the view references are stored together, and only when toolbar is non-null. With a null
     * toolbar the instance behaves like one made by the no-argument constructor.
     */
    public ActivitesViewPagerFragment(Toolbar toolbar, LinearLayout headerLayout, View headerView, LinearLayout bottomLayout, View tabView, int toolbarMode, View shadowView) {
        if (toolbar != null) {
            this.bottomLayout = bottomLayout;
            this.headerLayout = headerLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.tabView = tabView;
            this.toolbarMode = toolbarMode;
            this.shadowView = shadowView;
        }
    }

    /**
     * Brings the tab strip in line with the pager after a swipe or a programmatic page change by
     * clicking the tab at the same index; RadioButton is a TextView, so tabs pass the check. With
     * one group or fewer no tabs exist, getChildAt returns null, and the call does nothing.
     */
    private void clickTab(int index) {
        View childAt = political_group_layout.getChildAt(index);
        if (childAt instanceof TextView) {
            childAt.performClick();
        }
    }

    /**
     * @param index
     * @param name
     * @return RabioButton
     * 用代码动态加的Tab
     */
    private RadioButton addTab(int index, String name, ActivitesGroupBean bean) {
        // The view ID is set to the tab index. The click listener compares it with selectedTabId
        // and passes the same index to vpNews.setCurrentItem. The bean parameter is not read here.
        RadioButton rb = new RadioButton(context);
        rb.setId(index);//设置tab的索引，用以判断选中
        rb.setTextSize(13);//字体大小

        int[] colors;
        // The two colours pair with stateSet below: the first is used when checked and the second
        // in every other state. In dark mode both are the same colour, so the checked tab is not
        // set apart by its text colour; with the grey theme the checked text is black instead of
        // themeColor.
        if (readApp.isDarkMode) {//字体颜色
            colors = new int[]{getResources().getColor(R.color.item_bg__color_dark), getResources().getColor(R.color.item_bg__color_dark)};
        } else {
            colors = new int[]{themeData.themeGray == 1 ? getResources().getColor(R.color.black) : themeColor, getResources().getColor(R.color.gray_999_light)};
        }
        // ColorStateList uses the first state set that matches, so the empty catch-all set has to
        // come last, or it would hide the checked colour.
        int[][] stateSet = new int[][]{{android.R.attr.state_checked}, {}};//字体色颜色的状态集，和上面的颜色对应
        ColorStateList colorStateList = new ColorStateList(stateSet, colors);
        rb.setTextColor(colorStateList);
        rb.setButtonDrawable(null);//设为Null,让图片不显示
        rb.setGravity(Gravity.CENTER);//设置文本在tab中居中
        rb.setText(name);//设置tab文本
        // The 2dp vertical and 10dp horizontal padding, together with the 50dp minimum width and
        // the 25dp row height from createTabLayoutParams, set the pill size.
        int paddingTB = DensityUtils.dp2px(context, 2f);
        int paddingH = DensityUtils.dp2px(context, 10f);
        rb.setPadding(paddingH, paddingTB, paddingH, paddingTB);

        // Only the tab at index 0 also gets a left margin, so the strip has 14dp of space at both
        // ends and between tabs.
        RadioGroup.LayoutParams layoutParams = createTabLayoutParams(index == 0);

        rb.setLayoutParams(layoutParams);//设置布局
        rb.setMinWidth(DensityUtils.dp2px(context, 50f));
        rb.setBackground(createTabBackground(themeData.themeGray));
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a loop. A tab click changes the page, onPageSelected calls clickTab for
                // that same index, and performClick comes back into this listener, where the equal
                // IDs make it return.
                if (selectedTabId == rb.getId()) {
                    return;
                }
                //设置tab置于可见区域并居中
                int width = readApp.screenWidth;
                // Centres the tab on screen. The tab is looked up by the captured index, and its
                // current left edge and width are used together with the screen width.
                View tabView = political_group_layout.getChildAt(index);
                int tabWidth = tabView.getWidth();
                int tabMarginLeft = tabView.getLeft();

                // Example: with a screen 1080px wide and a 200px tab whose left edge is at 900, x
                // = 900 - (540 - 100) = 460. Scrolling to 460 puts the tab's middle at 560 - 460 +
                // ... that is, at the centre of the screen.
                int x = tabMarginLeft - (width / 2 - tabWidth / 2);
                top_scroll_view.smoothScrollTo(x, 0);
                // Recorded before setCurrentItem, so the clickTab call coming back through
                // onPageSelected already finds the ID equal and returns.
                selectedTabId = rb.getId();
                vpNews.setCurrentItem(index);
            }
        });
        // The first tab starts checked so the strip matches page 0 before any click.
        if (rb.getId() == 0) {
            rb.setChecked(true);
        }
        political_group_layout.addView(rb, layoutParams);
        return rb;
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the order of the entries
     * matters. In the grey theme no entry lists state_checked, so an idle checked tab matches the
     * not-focused, not-pressed entry and shows the normal outline; only pressed, selected or
     * focused tabs get the grey fill. In other themes state_checked comes first, so the checked
     * tab gets the themeColor outline.
     */
    private StateListDrawable createTabBackground(int gray) {
        GradientDrawable gradientNorm = new GradientDrawable();
        // A 30dp corner radius on a 25dp-high tab is more than half the height, so both ends are
        // fully rounded.
        int radio = DensityUtils.dp2px(context, 30);
        gradientNorm.setColor(Color.TRANSPARENT);
        // The normal state is a transparent fill with a fixed 1px outline colour, shared by both
        // theme branches.
        gradientNorm.setStroke(1, Color.parseColor("#FFDDDDDD"));
        gradientNorm.setCornerRadius(radio);
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (gray == 1) {
            GradientDrawable gradientPress = new GradientDrawable();
            gradientPress.setColor(getResources().getColor(R.color.one_key_grey));
            gradientPress.setCornerRadius(radio);

            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientPress);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientPress);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, gradientNorm);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, gradientPress);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, gradientNorm);
        } else {
            GradientDrawable gradientPress = new GradientDrawable();
            gradientPress.setColor(Color.TRANSPARENT);
            gradientPress.setStroke(1, themeColor);
            gradientPress.setCornerRadius(radio);

            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, gradientPress);
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientPress);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientPress);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, gradientNorm);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, gradientPress);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, gradientNorm);
        }
        return stateListDrawable;
    }

    private RadioGroup.LayoutParams createTabLayoutParams(boolean isFirst) {
        // Tabs wrap their text in width and have a fixed 25dp height, with 14dp between
        // neighbours.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 25f));
        layoutParams.rightMargin = DensityUtils.dp2px(context, 14f);
        if (isFirst) {
            layoutParams.leftMargin = DensityUtils.dp2px(context, 14f);
        }
        return layoutParams;
    }

    //创建活动列表fragment
    private ArrayList<Fragment> buildFragments(ArrayList<ActivitesGroupBean> datas) {
        // Returns an empty list in three cases: when the fragment is detached, when context is
        // null, and when the data is null or empty. The caller then builds an adapter with no
        // pages.
        ArrayList<Fragment> list = new ArrayList<>();
        // getResources and getString below need an attached fragment, so this check comes before
        // the loop.
        if (isDetached() || context == null) return new ArrayList<>();
        if (datas == null || datas.size() <= 0)
            return list;
        Fragment fragment;
        for (int i = 0; i < datas.size(); i++) {
            ActivitesGroupBean bean = datas.get(i);
            // Child lists receive the toolbar and header views only when the isScroll resource is
            // true, toolbarMode is 0, and isShowToolsBarHeader is "1". In every other case they
            // receive only the floating image view.
            if (getResources().getBoolean(R.bool.isScroll) && this.toolbarMode == 0) {
                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                    fragment = new ActivitesChildListFragment(toolbar, this.headerLayout, this.headerView, this.bottomLayout, this.tabView, this.toolbarMode, this.shadowView, this.imgFloatingHomeMsg);
                } else {
                    fragment = new ActivitesChildListFragment(this.imgFloatingHomeMsg);//创建活动列表Fragment
                }
            } else
                fragment = new ActivitesChildListFragment(this.imgFloatingHomeMsg);//创建活动列表Fragment
            Bundle bundle = new Bundle();
            // The child reads its group from thisAttID, the parent column from cid and its own
            // page slot from currentViewpagerIndex. This line needs column to be non-null, which
            // holds in group mode once readArguments has stored it.
            bundle.putInt("thisAttID", bean.getId());
            bundle.putBoolean("isFloatAdv", isFloatAdv);
            bundle.putInt("cid", this.column.columnID);
            bundle.putBoolean("isPetsOneFloatAdv", isPetsOneFloatAdv);
            bundle.putString("activites_columnName", bean.getName());
            // The host's currentIndex is passed on only when the host is a HomeActivity. Other
            // hosts leave the key out of the bundle.
            if (getActivity() instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) getActivity();
                bundle.putInt("currentIndex", homeActivity.currentIndex);
            }
            bundle.putInt("currentViewpagerIndex", i);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        return list;
    }

    /**
     * 请求活动分类
     */
    private void requestGroups() {
        // The presenter is created once, with this fragment as its view. Group results come back
        // through getActivitesGroup.
        if (presenter == null) {
            presenter = new ActivitesPresenter(context, this, this.column.columnID, this.readApp);
        }
        // Each call starts the presenter from a retry count of zero, whether it is the first load
        // or a retry from the error area.
        presenter.retryCount = 0;
        presenter.loadGroups();
    }

    private void setupTabs(ArrayList<ActivitesGroupBean> datas) {
        // titles is cleared first because the pager adapter reads this same list. Without
        // clearing, another call would leave old titles next to the new ones.
        titles.clear();
        for (ActivitesGroupBean bean :
                datas) {
            titles.add(bean.getName());
        }

        //设置顶部tab分类
        if (datas.size() > 1) {
            // Tabs appear only with two or more groups. With a single group the strip and divider
            // are hidden, and clickTab finds no children.
            this.top_scroll_view.setVisibility(View.VISIBLE);
            for (int i = 0; i < datas.size(); i++) {
                ActivitesGroupBean bean = datas.get(i);
                addTab(i, bean.getName(), bean);
            }
        } else {
            this.splite_line.setVisibility(View.GONE);
            this.top_scroll_view.setVisibility(View.GONE);
        }
    }

    //配置适配器，将分类数据渲染到界面上
    private void setupPager(ArrayList<Fragment> fragments) {
        // The adapter receives titles, so titles must already be filled: by setupTabs in group
        // mode, or by initViewsAndEvents in the personal-lists mode.
        pagerAdapter = new ActivitesPagerAdapter(getChildFragmentManager(), fragments, titles);
        vpNews.setAdapter(pagerAdapter);
        // This fragment is added as a page listener each time setupPager runs.
        vpNews.addOnPageChangeListener(this);
        String defaultColumnIcon = getResources().getString(R.string.isSubColumnIconColor);
        if (this.themeData.themeGray == 1) {
            defaultColumnIcon.equals("0");
        }
        //设置默认页显示
        if (currentPosition > fragments.size()) {
            // Example: with 3 fragments and a stored position of 5, the position becomes 2.
            currentPosition = fragments.size() - 1;
        }
        // The page is set without animation, so the chosen page appears directly.
        setCurrentPosition(currentPosition, false);

    }

    /**
     * @param bundle 初始化参数
     */
    @Override
    protected void readArguments(Bundle bundle) {
        // The mode flags are read from the bundle with fallbacks: isFloatAdv and isHomeScroll
        // default to false, and activites_ismine defaults to "0".
        this.isFloatAdv = bundle.getBoolean("isFloatAdv", false);
        this.activitesMine = bundle.getString("activites_ismine", "0");
        this.isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        if ("0".equalsIgnoreCase(this.activitesMine)) {
            // Column data is read only in group mode. In the other mode column stays null and
            // topCount stays 0.
            this.column = (NewColumn) getArguments().getSerializable("column");
            this.showIcon = getArguments().getString("isShowIcon");
            this.currentIndex = getArguments().getInt("currentIndex");
            this.parentColumnId = getArguments().getInt("thisParentColumnId");
            this.isLvOneColumn = getArguments().getBoolean("isLvOneColumn", false);
            if (column != null) {
                topCount = column.topCount;
            }
            // A null column, a keyword that is not JSON, or a missing hideReadCount key all end in
            // the catch block, which leaves hideReadCount false.
            try {
                if (!StringUtils.isEmpty(column.keyword)) {
                    JSONObject object = new JSONObject(column.keyword);
                    int hideVal = object.getInt("hideReadCount");
                    if (hideVal == 1) {
                        hideReadCount = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Applies the no-one floating ad state. When isVs is true, the floating image is hidden and
     * isPetsOneFloatAdv is set. Otherwise the image is shown again, but only if an ad has loaded.
     * In both cases isFloatAdv changes only while the parent is a NewsViewPagerFragment, and a
     * null argument changes nothing.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean data) {
        if (data == null) {
            return;
        }
        if (data.isVs()) {
            if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                this.isFloatAdv = false;
            }
            isPetsOneFloatAdv = true;
            if (imgFloatingHomeMsg != null) {
                imgFloatingHomeMsg.setVisibility(View.GONE);
            }
        } else {
            if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                this.isFloatAdv = true;
            }
            isPetsOneFloatAdv = false;
            if (this.floatingAdvBean != null && imgFloatingHomeMsg != null) {
                imgFloatingHomeMsg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 业务操作 控件初始化
     */
    @Override
    protected void initViewsAndEvents() {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-initViewsAndEvents-");
        // The floating-ad request runs in the background. Its callback fills floatingAdvBean and
        // sizes the image, and the click handler set up below reads those fields later.
        if (this.isFloatAdv) {
            ColumnAdPresenter columnAdPresenter = new ColumnAdPresenter();
            columnAdPresenter.loadColumnWindow(this.column.columnID + "", new RequestCallback<String>() {
                @Override
                public void onSuccess(String data, String message) {
                    if (data != null) {
                        // Only a successful response is used. Every entry of type 11 overwrites
                        // floatingAdvBean, imageHeight and the placeholder, so the last matching
                        // entry wins.
                        ColumenAdvBean floatingAdv = ColumenAdvBean.objectFromData(data);
                        if (floatingAdv.getSuccess()) {
                            List<ColumenAdvBean.ListBean> listBeans = floatingAdv.getList();
                            for (int j = 0; j < listBeans.size(); j++) {
                                ColumenAdvBean.ListBean adv = listBeans.get(j);
                                Integer type = adv.getType();
                                // The base is 25dp, and integer division happens before the
                                // multiplication. At 3x density w = 75, so sizeScale 5 gives 75/9
                                // = 8, then 8 * 16 = 128; sizeScale 7 gives 75/16 = 4, then 4 * 9
                                // = 36; and a scale with no matching branch keeps the starting
                                // 75/4*3 = 54.
                                int w = DensityUtils.dp2px(context, 25f);
                                Integer sizeScale = adv.getSizeScale();
                                if (type == 11) {
                                    ActivitesViewPagerFragment.this.floatingAdvBean = adv;
                                    ActivitesViewPagerFragment.this.holderDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                                    ActivitesViewPagerFragment.this.imageHeight = w / 4 * 3;
                                    if (sizeScale == 1) {
                                        ActivitesViewPagerFragment.this.imageHeight = w / 4 * 3;
                                        ActivitesViewPagerFragment.this.holderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                                    } else if (sizeScale == 2) {
                                        ActivitesViewPagerFragment.this.imageHeight = w / 1 * 2;
                                        ActivitesViewPagerFragment.this.holderDrawable = context.getResources().getDrawable(R.drawable.holder_21);
                                    } else if (sizeScale == 3) {
                                        ActivitesViewPagerFragment.this.imageHeight = w / 1 * 3;
                                        ActivitesViewPagerFragment.this.holderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
                                    } else if (sizeScale == 4) {
                                        ActivitesViewPagerFragment.this.imageHeight = w / 1 * 4;
                                        ActivitesViewPagerFragment.this.holderDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 5) {
                                        ActivitesViewPagerFragment.this.imageHeight = w / 9 * 16;
                                        ActivitesViewPagerFragment.this.holderDrawable = context.getResources().getDrawable(R.drawable.holder_169);
                                    } else if (sizeScale == 6) {
                                        ActivitesViewPagerFragment.this.imageHeight = w / 1 * 6;
                                        ActivitesViewPagerFragment.this.holderDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 7) {
                                        ActivitesViewPagerFragment.this.imageHeight = w / 16 * 9;
                                        ActivitesViewPagerFragment.this.holderDrawable = context.getResources().getDrawable(R.drawable.holder_big_916);
                                    } else if (sizeScale == 8) {
                                        //8:3/4  （宽：高）
                                        ActivitesViewPagerFragment.this.imageHeight = w / 4 * 3;
                                        ActivitesViewPagerFragment.this.holderDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                                    } else if (sizeScale == 9) {
                                        ActivitesViewPagerFragment.this.imageHeight = w / 1 * 1;
                                        ActivitesViewPagerFragment.this.holderDrawable = context.getResources().getDrawable(R.drawable.holder_11);
                                    }
                                    // Caps the size at half the screen width. For example, on a
                                    // 1080px-wide screen nothing larger than 540 is applied.
                                    if (ActivitesViewPagerFragment.this.imageHeight > DensityUtils.getScreenWidth(context) / 2) {
                                        ActivitesViewPagerFragment.this.imageHeight = DensityUtils.getScreenWidth(context) / 2;
                                    }
                                    // Only the layout width is changed. Glide then loads the image
                                    // URL with centerCrop into the floating image, and the image
                                    // is made visible.
                                    ViewGroup.LayoutParams layoutParams = ActivitesViewPagerFragment.this.imgFloatingHomeMsg.getLayoutParams();
                                    layoutParams.width = ActivitesViewPagerFragment.this.imageHeight;
                                    ActivitesViewPagerFragment.this.imgFloatingHomeMsg.setLayoutParams(layoutParams);

                                    String imgUrl = adv.getImgUrl();
                                    Glide.with(ActivitesViewPagerFragment.this.context).load(imgUrl).centerCrop().into(imgFloatingHomeMsg);
                                    ActivitesViewPagerFragment.this.imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFail(String data, String message) {

                }
            });
        }

        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActivitesViewPagerFragment.this.floatingAdvBean != null) {
                    Bundle bundle = new Bundle();
                    // Routing depends on the link type. Type 1 opens a link page, type 3 looks up
                    // a column, and any other type needs both an article ID and a link ID and goes
                    // through buildIntent.
                    int adLinkType = ActivitesViewPagerFragment.this.floatingAdvBean.getAdLinkType();
                    Intent linkIntent = null;
                    // A link-type ad with a blank content URL leaves linkIntent null, so the click
                    // opens nothing.
                    if (adLinkType == 1) {
                        bundle.putString("news_title", ActivitesViewPagerFragment.this.floatingAdvBean.getTitle());
                        bundle.putString("article_type", String.valueOf(8));
                        bundle.putInt("news_id", ActivitesViewPagerFragment.this.floatingAdvBean.getAdvID());
                        //广告
                        bundle.putString("leftImageUrl", ActivitesViewPagerFragment.this.floatingAdvBean.getImgUrl());
                        bundle.putString("share_pic", "");
                        bundle.putInt("discussClosed", 0);
                        if (!StringUtils.isEmpty(ActivitesViewPagerFragment.this.floatingAdvBean.getContentUrl())) {
                            // A content URL containing this fixed marker opens CreditActivity.
                            // When an account exists, its uid is appended to the URL and saved
                            // back on the bean, so the url extra carries the uid.
                            if (!StringUtils.isEmpty(ActivitesViewPagerFragment.this.floatingAdvBean.getContentUrl()) && ActivitesViewPagerFragment.this.floatingAdvBean.getContentUrl().toLowerCase().contains("duiba")) {
                                Account account = getAccountInfo();
                                String duibaurl = ActivitesViewPagerFragment.this.floatingAdvBean.getContentUrl();
                                if (account != null) {
                                    duibaurl = duibaurl + "&uid=" + account.getUid();
                                    ActivitesViewPagerFragment.this.floatingAdvBean.setContentUrl(duibaurl);
                                }
                                linkIntent = new Intent(context, CreditActivity.class);
                            } else
                                linkIntent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            bundle.putString("url", ActivitesViewPagerFragment.this.floatingAdvBean.getContentUrl());
                            linkIntent.putExtras(bundle);
                        }
                    } else if (ActivitesViewPagerFragment.this.floatingAdvBean.getAdLinkType() == 3) {//栏目
                        // The ad's article ID is sent through requestUserInfo, and the reply is
                        // parsed as a ColumnsResponse. The column's style string then chooses the
                        // screen to open; a style with no matching branch opens nothing.
                        RequestManager.getInstance().requestUserInfo(String.valueOf(ActivitesViewPagerFragment.this.floatingAdvBean.getArticleID()), "",
                                new RequestCallback<String>() {

                                    @Override
                                    public void onSuccess(String data) {
                                        if (data != null && data.length() > 0) {
                                            ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(data);
                                            NewColumn column = columnsResponse.column;
                                            // getColumnStyle is called before columnStyle is read,
                                            // so the field is set by the time the branches compare
                                            // it.
                                            column.getColumnStyle();
                                            String columnStyle = column.columnStyle;

                                            // The broadcast and TV styles are converted to a
                                            // ColumnBean and handed to
                                            // ArticleNavigator.openBroadcastColumn.
                                            if (columnStyle.equalsIgnoreCase("广播") || columnStyle.equalsIgnoreCase("电视")) {
                                                ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                                                ArticleNavigator.openBroadcastColumn(context, columnBean);
                                            } else if ("外链".equalsIgnoreCase(columnStyle)) {
                                                // For the external-link style, a linkUrl containing
                                                // the same marker goes to CreditActivity, with the
                                                // uid appended when logged in. Any other URL opens
                                                // in HomeServiceWebViewActivity with the column
                                                // name.
                                                Intent intent = new Intent();
                                                Bundle extras = new Bundle();
                                                String columnLinkUrl = column.linkUrl;
                                                if (columnLinkUrl != null && columnLinkUrl.contains("duiba")) {
                                                    Account account = getAccountInfo();
                                                    String duibaurl = column.linkUrl;
                                                    if (account != null) {
                                                        duibaurl = duibaurl + "&uid=" + account.getUid();
                                                    }
                                                    intent.putExtra("url", duibaurl);
                                                    Logger.w("duiba url", duibaurl);
                                                    intent.setClass(context, CreditActivity.class);
                                                    context.startActivity(intent);
                                                } else {
                                                    extras.putString("url", column.linkUrl);
                                                    extras.putString("columnName", column.columnName);
                                                    intent.putExtras(extras);
                                                    intent.setClass(context, HomeServiceWebViewActivity.class);
                                                    context.startActivity(intent);
                                                }
                                            } else if ("小视频".equalsIgnoreCase(columnStyle)) {
                                                Intent intent = new Intent(context, SmallVideoActivity.class);
                                                Bundle extras = new Bundle();
                                                extras.putSerializable("column", column);
                                                extras.putString("columnName", column.columnName);
                                                intent.putExtras(extras);
                                                context.startActivity(intent);
                                            } else if ("直播".equalsIgnoreCase(columnStyle) || ("生活".equalsIgnoreCase(columnStyle))
                                                    || (("新闻".equalsIgnoreCase(columnStyle) || ("新闻icon".equalsIgnoreCase(columnStyle))) && column.hasSubColumn == 0)) {
                                                /* 新闻 */
                                                Intent intent = new Intent();
                                                // This branch covers the live and life styles, and
                                                // the news styles only when hasSubColumn is 0. News
                                                // columns with sub-columns fall to the later branch,
                                                // which opens HomeServiceViewPagerNewsListActivity.
                                                Bundle extras = new Bundle();
                                                extras.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                intent.putExtras(extras);
                                                intent.setClass(context, NewsListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("读报".equalsIgnoreCase(columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle extras = new Bundle();
                                                intent.setClass(context, EpapaerActivity.class);
                                                extras.putString("leftOrTab", "0");
                                                extras.putBoolean("isHomeLeft", true);
                                                extras.putBoolean("isBackVisible", true);
                                                intent.putExtras(extras);
                                                context.startActivity(intent);
                                            } else if (("新闻".equalsIgnoreCase(columnStyle) || ("新闻icon".equalsIgnoreCase(columnStyle))) && column.hasSubColumn > 0) {
                                                /* 新闻 */
                                                Intent intent = new Intent();
                                                Bundle extras = new Bundle();
                                                extras.putString("thisAttID", column.columnID + "");
                                                extras.putString("columnName", column.columnName + "");
                                                extras.putSerializable("column", column);
                                                intent.putExtras(extras);
                                                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("报料".equalsIgnoreCase(columnStyle)) {/*报料*/
                                                // Tip-off type 1 opens the submission screen, unless
                                                // ReminderManager2 reports an upload in progress, in
                                                // which case it shows a waiting toast. Any other
                                                // type opens the tip-off list for the column.
                                                if (column.getTipOffType() == 1) {
                                                    if (!ReminderManager2.getInstance().isUploading()) {/*是否有正在上传的报料*/
                                                        Intent intent = new Intent();
                                                        Bundle extras = new Bundle();
                                                        intent.setClass(context, BaoLiaoActivity.class);
                                                        intent.putExtra("isHomeLeft", true);
                                                        intent.putExtra("title", column.columnName);
                                                        intent.putExtras(extras);
                                                        context.startActivity(intent);
                                                    } else {
                                                        ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.baoliao_uploading_waiting));
                                                    }
                                                } else {
                                                    Intent intent = new Intent();
                                                    Bundle extras = new Bundle();
                                                    intent.setClass(context, BaoliaoListActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtras(extras);
                                                    context.startActivity(intent);
                                                }
                                            } else if ("话题+".equals(columnStyle)) {/*话题+*/
                                                Intent intent = new Intent();
                                                Bundle extras = new Bundle();
                                                intent.setClass(context, TopicPlusColumnListActivity.class);
                                                extras.putBoolean("isAddTopImage", true);
                                                extras.putSerializable("column", column);
                                                intent.putExtras(extras);
                                                context.startActivity(intent);
                                            } else if ("话题详情".equals(columnStyle)) {/*话题详情*/
                                                Intent intent = new Intent();
                                                Bundle extras = new Bundle();
                                                intent.setClass(context, TopicPlusColumnDetailActivity.class);
                                                extras.putString("topicID", column.columnID + "");
                                                extras.putSerializable("column", column);
                                                intent.putExtras(extras);
                                                context.startActivity(intent);
                                            } else if ("视频".equals(columnStyle)) { /*视频*/
                                                Intent intent = new Intent();
                                                Bundle extras = new Bundle();
                                                // The video screen takes a Column, so the NewColumn
                                                // fields are copied into one field by field before
                                                // being passed in.
                                                Column col = new Column();
                                                col.setColumnStyle(column.columnStyle);
                                                col.setColumnType(column.channelType);
                                                col.setColumnId(column.columnID);
                                                col.setColumnName(column.columnName);
                                                col.setDescription(column.description);
                                                col.setLinkUrl(column.linkUrl);
                                                col.setColumnImgUrl(column.imgUrl);
                                                col.setTopCount(column.topCount);
                                                col.hasSubColumn = column.hasSubColumn;
                                                col.setKeyword(column.keyword);
                                                col.setFullNodeName(column.fullColumn);
                                                col.showColRead = column.showColRead + "";

                                                extras.putSerializable("column", col);
                                                extras.putString("style", column.columnStyle);
                                                extras.putString("thisAttID", column.columnID + "");
                                                extras.putString("columnName", column.columnName);
                                                intent.putExtras(extras);
                                                intent.setClass(context, VideoListFragmentActivity.class);
                                                context.startActivity(intent);
                                            } else if ("问答+".equals(columnStyle)) { /*问答+*/
                                                Intent intent = new Intent();
                                                Bundle extras = new Bundle();
                                                intent.setClass(context, AskBarPlusColumnListActivity.class);
                                                extras.putSerializable("column", column);
                                                extras.putBoolean("isAddTopImage", true);
                                                extras.putBoolean("isFromMyAskbar", true);
                                                intent.putExtras(extras);
                                                context.startActivity(intent);
                                            } else if ("问政".equalsIgnoreCase(columnStyle)) {/*问政*/
                                                Intent intent = new Intent();
                                                Bundle extras = new Bundle();
                                                extras.putString("columnName", column.columnName);
                                                extras.putBoolean("isMyPolitical", false);
                                                extras.putSerializable("column", column);
                                                intent.putExtras(extras);
                                                intent.setClass(context, MyPoliticalListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("服务".equals(columnStyle) || "服务分类".equals(columnStyle)) {/*服务*/
                                                Intent intent = new Intent();
                                                Bundle extras = new Bundle();
                                                intent.setClass(context, HomeServiceActivity.class);
                                                intent.putExtra("thisAttID", column.columnID);
                                                intent.putExtra("theParentColumnName", column.columnName);
                                                intent.putExtra("columnStyle", column.columnStyle);
                                                intent.putExtras(extras);
                                                context.startActivity(intent);
                                            } else if ("订阅".equals(columnStyle)) {/*订阅*/
                                                Intent intent = new Intent();
                                                Bundle extras = new Bundle();
                                                intent.setClass(context, SubListActivityK.class);
                                                Column columnBean = ExchangeColumnBean.exchangeNewColumn(column);
                                                // The subscription list uses colSubRelID as the
                                                // column ID, parsed with Integer.valueOf. A value
                                                // that is not numeric throws inside this callback.
                                                columnBean.columnId = Integer.valueOf(column.colSubRelID);
                                                extras.putSerializable("column", columnBean);
                                                intent.putExtras(extras);
                                                context.startActivity(intent);
                                            } else if ("人民日报推荐".equalsIgnoreCase(columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle extras = new Bundle();
                                                intent.setClass(context, NewsAgentActivity.class);
                                                intent.putExtra("thisAttID", column.columnID);
                                                intent.putExtra("theParentColumnName", column.columnName);
                                                intent.putExtra("columnStyle", column.columnStyle);
                                                intent.putExtras(extras);
                                                context.startActivity(intent);
                                            } else if ("政情".equals(columnStyle)) {
                                                Intent intent = new Intent();
                                                intent.setClass(context, HomePoliticalActivity.class);
                                                Bundle extras = new Bundle();
                                                extras.putInt("thisAttID", column.columnID);
                                                extras.putString("theParentColumnName", column.columnName);
                                                extras.putBoolean("isLv1Column", true);
                                                extras.putSerializable("column", column);
                                                intent.putExtras(extras);
                                                context.startActivity(intent);
                                            } else if ("活动".equalsIgnoreCase(columnStyle)) {/*活动*/
                                                Intent intent = new Intent();
                                                intent.setClass(context, ActivityViewCaseActivity.class);
                                                Bundle extras = new Bundle();
                                                extras.putInt("thisAttID", column.columnID);
                                                extras.putSerializable("column", column);
                                                extras.putString("theParentColumnName", column.columnName);
                                                extras.putString("activites_ismine", "0");
                                                extras.putBoolean("isNewsViewPager", true);
                                                intent.putExtras(extras);
                                                context.startActivity(intent);
                                            } else if ("书架".equals(columnStyle)) {/*书架*/
                                                Intent intent = new Intent();
                                                Bundle extras = new Bundle();
                                                intent.setClass(context, HomeServiceBookCaseActivity.class);
                                                intent.putExtra("thisAttID", column.columnID);
                                                intent.putExtra("theParentColumnName", column.columnName);
                                                extras.putSerializable("column", column);
                                                intent.putExtras(extras);
                                                context.startActivity(intent);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(String data) {
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                });
                    } else if (ActivitesViewPagerFragment.this.floatingAdvBean.getArticleID() == 0 || ActivitesViewPagerFragment.this.floatingAdvBean.getArticleLinkID() == 0) {
                        //没有选择跳转分类
                    } else {
                        // Example: with adArticleType 3 or 6, id takes articleLinkID; with any
                        // other type it takes articleID. aid takes articleLinkID only for type 20,
                        // and articleID otherwise. So type 20 with articleID 5 and articleLinkID 9
                        // gives id 5 and aid 9.
                        bundle.putInt("id", (ActivitesViewPagerFragment.this.floatingAdvBean.getAdArticleType() != 6 && ActivitesViewPagerFragment.this.floatingAdvBean.getAdArticleType() != 3) ? ActivitesViewPagerFragment.this.floatingAdvBean.getArticleID() : ActivitesViewPagerFragment.this.floatingAdvBean.getArticleLinkID());
                        bundle.putInt("aid", ActivitesViewPagerFragment.this.floatingAdvBean.getAdArticleType() == 20 ? ActivitesViewPagerFragment.this.floatingAdvBean.getArticleLinkID() : ActivitesViewPagerFragment.this.floatingAdvBean.getArticleID());
                        bundle.putString("ti", ActivitesViewPagerFragment.this.floatingAdvBean.getTitle());
                        bundle.putInt("ty", ActivitesViewPagerFragment.this.floatingAdvBean.getAdArticleType());
                        bundle.putString("link", ActivitesViewPagerFragment.this.floatingAdvBean.getContentUrl());
                        // buildIntent reads only id, aid, ti, ty and link from this bundle. Keys
                        // such as sharePic, json, inviteCode or ratio come back as null or 0 on
                        // this path.
                        linkIntent = buildIntent(bundle);
                    }
                    // linkIntent stays null for a blank link URL, for a type-3 column lookup
                    // (which starts screens from its own callback), and for ads missing an ID.
                    if (linkIntent != null) {
                        context.startActivity(linkIntent);
                    }
                }
            }
        });
        //设置主题色
        if (themeData.themeGray == 1) {
            // themeGray 1 uses the grey resource and 0 parses themeData.themeColor; any other
            // value uses the theme_color resource. This runs before requestGroups, which matters
            // because the tabs read themeColor.
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        if (activity instanceof HomeActivity) {
            // Stores the host's current index when the host is a HomeActivity. The activity field
            // is tested, but the value is read through getActivity().
            homeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        // On a scrolling home page the strip is pushed below the toolbar by 54dp plus the status
        // bar height. The first tab page adds another 40dp when isShowToolsBarHeader is "1", and
        // 8dp of bottom padding is always added.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && currentIndex == 0) {
                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                    top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 54 + 40) + getStatusBarHeight(), 0, DensityUtils.dp2px(context, 8f));
                } else {
                    top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 54) + getStatusBarHeight(), 0, DensityUtils.dp2px(context, 8f));
                }
            } else {
                top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 54) + getStatusBarHeight(), 0, DensityUtils.dp2px(context, 8f));
            }
        }
        // Keeps two pages on each side of the current page alive, so nearby child lists are not
        // rebuilt on every page change.
        vpNews.setOffscreenPageLimit(2);
        // Both branches lock the pager and stop swiping, so pages change only through tab clicks,
        // clickTab or setCurrentPosition.
        if (isLvOneColumn) {
            setSlideEnabled(false);
            this.vpNews.setSlideLocked(true);
        } else {
            setSlideEnabled(false);
            this.vpNews.setSlideLocked(true);
        }
        if ("0".equalsIgnoreCase(this.activitesMine)) {
            this.splite_line.setVisibility(View.VISIBLE);
            // In group mode the pager is set up later, from the getActivitesGroup callback.
            requestGroups();
        } else {
            this.splite_line.setVisibility(View.GONE);
            titles.add("我报名的活动");
            titles.add("我收藏的活动");
            // The personal-lists mode fills titles before creating the pages, because setupPager
            // hands titles to the adapter. No tabs are added here; page changes are reported to
            // MyActivitesContainerActivity when that is the host.
            Fragment fragment;
            Bundle bundle;
            fragment = new MyActivitesListFragment();
            bundle = new Bundle();
            bundle.putInt("thisAttID", -1);
            bundle.putString("activites_columnName", titles.get(0));
            bundle.putInt("currentViewpagerIndex", 0);
            // collectListOrMyActivitesList is 1 for the first page (registrations) and 0 for the
            // second (collections). thisAttID -1 marks that no group is selected.
            bundle.putInt("collectListOrMyActivitesList", 1);
            fragment.setArguments(bundle);
            fragments.add(fragment);

            fragment = new MyActivitesListFragment();
            bundle = new Bundle();
            bundle.putInt("thisAttID", -1);
            bundle.putString("theParentColumnName", titles.get(1));
            bundle.putInt("currentViewpagerIndex", 1);
            bundle.putInt("collectListOrMyActivitesList", 0);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            setupPager(fragments);
        }
    }

    /**
     * 当第一次用户可见时才触发
     */
    @Override
    protected void onFirstUserVisible() {
        // Only logs. The group request has already been started from initViewsAndEvents.
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onFirstUserVisible-");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actives_view_pager;
    }

    protected void onReloadData() {

    }

    @Override
    protected void applyHeaderPadding() {
        // Applies the same top padding as the header branch of initViewsAndEvents, 54dp + 40dp
        // plus the status bar, whatever isZoom is. It runs only for a scrolling home page with a
        // toolbar, on index 0, with the header shown.
        if (isHomeScroll && toolbar != null) {
            if (currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (ReaderApplication.getInstace().isZoom) {
                    top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 54 + 40) + getStatusBarHeight(), 0, DensityUtils.dp2px(context, 8f));
                } else {
                    top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 54 + 40) + getStatusBarHeight(), 0, DensityUtils.dp2px(context, 8f));
                }
            }
        }
    }


    //显示活动分类
    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> groups) {
        // A non-null list, even an empty one, hides the error layout and builds tabs, then
        // fragments, then the pager, in that order, because setupPager needs the titles from
        // setupTabs. A null list shows the no-data message instead.
        if (groups != null) {
            if (layoutError.getVisibility() == View.VISIBLE) {
                layoutError.setVisibility(View.GONE);
            }
            setupTabs(groups);
            this.fragments = buildFragments(groups);
            setupPager(fragments);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            viewErrorTv.setText(getResources().getString(R.string.activites_no_data));
            Logger.w("activites", "getActivitesGroup 没有活动分类数据");
        }
    }

    /**
     * This fragment uses only the group result from ActivityDetailView. The detail, statistics,
     * paging and loading callbacks below are left empty.
     */
    @Override
    public void getActivitesSataData(ActivitesSataBean data) {

    }

    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean data) {

    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> lists) {

    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> lists) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        // The toast uses the application context, so it can show even if the fragment's own
        // context is gone.
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msg);
    }

    /**
     * Maps the article type ty to a target screen and its extras. A missing ty reads as 0, and an
     * unmatched type falls to the final branch, which opens NewsDetailActivity. If any exception
     * is thrown, the result falls back to HomeActivity. All extras are attached at the end, and
     * the NEW_TASK flag is added.
     */
    public Intent buildIntent(Bundle bundle) {
        Intent intent;
        Bundle extras = new Bundle();
        try {
            int ty = bundle.getInt("ty");
            if (ty == -1) {
                // Types -1, 9, 10 and 103 all open HomeActivity with no extras.
                intent = new Intent(this.context, HomeActivity.class);
            } else if (ty == 4) {
                // Types 4, 107 and 108 all open the link detail screen, with article_type "4" and
                // the link passed as newsLink. Type 8 opens the same screen but without newsLink.
                intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));//稿件id
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
                extras.putString("article_type", String.valueOf(4));//稿件类型
                //链接
                extras.putString("newsLink", bundle.getString("link"));

            } else if (ty == 1) {
                intent = new Intent(this.context, ImageViewActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));//稿件id
                extras.putInt("column_id", 0);
                extras.putInt("countPraise", 0);
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
            } else if (ty == 2 && this.context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                // Type 2 opens VideoDetailsActivity only when the isUseNewOriginalVideDetails flag
                // is true. With the flag off, no later branch matches 2, so it ends in the default
                // news detail screen.
                intent = new Intent(this.context, VideoDetailsActivity.class);
                extras.putInt("countPraise", 0);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", 0);
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
                extras.putString("article_type", String.valueOf(2));//稿件类型
            } else if (ty == 3) {
                // Special topics receive id as linkID and aid as fileID, both converted to
                // strings.
                intent = new Intent(this.context, NewsSpecialActivity.class);
                extras.putString("specialTitle", bundle.getString("ti"));//栏目名
                extras.putString("linkID", bundle.getInt("id") + "");//新闻ID
                extras.putString("fileID", bundle.getInt("aid") + "");//新闻ID
            } else if (ty == 6) {
                // The isLivingShowVideo resource picks the screen: the string "0" opens the
                // picture live screen, and anything else opens the video live screen.
                boolean liveInnerPlayer = "0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
                if (liveInnerPlayer) {
                    intent = new Intent(this.context, LivingPicListItemDetailActivity.class);
                } else {
                    intent = new Intent(this.context, LivingListItemDetailActivity.class);
                }
                SeeLiving living = new SeeLiving();
                // living.fileId takes aid as text, which is "0" when the bundle has no aid, while
                // linkID takes id.
                int aid = bundle.getInt("aid");
                if (!StringUtils.isEmpty(aid + "")) {
                    living.fileId = aid + "";//新闻id
                } else {
                    living.fileId = bundle.getInt("id") + "";//新闻id
                }
                living.linkID = bundle.getInt("id") + "";//新闻id
                living.title = bundle.getString("ti");//标题
                extras.putSerializable("seeLiving", living);
                extras.putString("aid", aid + "");
            } else if (ty == 7) {
                intent = new Intent(this.context, NewsDetailService.NewsDetailActivity.class);
                extras.putInt("countPraise", 0);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", 0);
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
            } else if (ty == 8) {
                intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));//稿件id
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
                extras.putString("article_type", String.valueOf(4));//稿件类型
            } else if (ty == 9) {
                intent = new Intent(this.context, HomeActivity.class);
            } else if (ty == 10) {
                intent = new Intent(this.context, HomeActivity.class);
            } else if (ty == 16) {
                intent = new Intent(this.context, LinkPoliticalDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));//稿件id
                extras.putInt("column_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
                extras.putString("news_abstract", bundle.getString("ti"));
                extras.putBoolean("isMyPolitical", true);
            } else if (ty == 21) {//小视频
                intent = new Intent(context, SmallVideoListPlayerActivity.class);
                // Small videos open on an empty list at position 0, with the article id as aid and
                // columnID "0".
                extras.putSerializable("dataMapList", new ArrayList<Column>());
                extras.putInt("currentPostion", 0);
                extras.putString("aid", bundle.getInt("id") + "");
                extras.putString("columnID", "0");
                extras.putSerializable("currentColumn", null);
            } else if (ty == 23) {
                intent = new Intent(this.context, LinkBaoliaoDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));//稿件id
                extras.putInt("column_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
                extras.putString("news_abstract", bundle.getString("ti"));
            } else if (ty == 102) {
                //问答+链接
                intent = new Intent(this.context, AskBarPlusDetailActivity.class);
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
                extras.putInt("isAskPlus", 1);
                // Q&A-plus and topic details (102 and 104) read the article from aid, not from id.
                extras.putInt("news_id", bundle.getInt("aid"));//稿件id
                extras.putString("article_type", String.valueOf(101));//稿件类型
            } else if (ty == 103) {
                intent = new Intent(this.context, HomeActivity.class);
            } else if (ty == 104) {
                //话题详情
                intent = new Intent(this.context, TopicDetailActivity.class);
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
                extras.putInt("isAskPlus", 1);
                extras.putInt("news_id", bundle.getInt("aid"));//稿件id
                extras.putString("article_type", String.valueOf(102));//稿件类型
            } else if (ty == 105) {
                //话题信息页
                intent = new Intent(this.context, TopicDiscussDetailFragmentActivity.class);
                extras.putString("topicID", bundle.getInt("aid") + "");//新闻ID
                extras.putString("topicTitle", bundle.getString("ti"));//稿件标题
                extras.putInt("discussID", bundle.getInt("aid"));//话题ID
                extras.putString("newsTitle", bundle.getString("ti"));//话题标题
                extras.putString("columnFullName", bundle.getString("ti"));//话题标题
                extras.putBoolean("isFromTopicDetail", true);
            } else if (ty == 106) {
                //订阅
                int subStyle = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
                // The Subscribe_style integer resource picks the screen: 0 opens
                // SubDetailActivityK, and any other value opens NewSubDetailActivityK.
                if (subStyle == 0) {
                    Logger.i("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                    intent = new Intent(this.context, SubDetailActivityK.class);
                } else {
                    Logger.i("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                    intent = new Intent(this.context, NewSubDetailActivityK.class);
                }
                extras.putString("cid", bundle.getInt("id") + "");//cId
                extras.putString("news_title", bundle.getString("ti"));//订阅标题
                extras.putString("columnFullName", bundle.getString("ti"));//订阅标题
                extras.putString("click_from", "service_h5");
            } else if (ty == 107) {
                intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));//稿件id
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
                extras.putString("article_type", String.valueOf(4));//稿件类型
                //链接
                extras.putString("newsLink", bundle.getString("link"));

            } else if (ty == 108) {
                intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));//稿件id
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
                extras.putString("article_type", String.valueOf(4));//稿件类型
                //链接
                extras.putString("newsLink", bundle.getString("link"));
            } else if (ty == 109) {
                String inviteCode = "";
                int invite = 0;
                int uid = 0;
                // Without an account, the uid and inviteNum sent are 0 and the code is empty.
                Account account = getAccountInfo();
                if (account != null) {
                    uid = account.getUid();
                    invite = account.getInviteNum();
                    inviteCode = account.inviteCode;
                }
                String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                // The invite page URL is built from the server base URL, the post_sid resource,
                // and the account's uid, invite code and invite count.
                String url = ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" + uid + "&code=" + inviteCode + "&inviteNum=" + invite;
                try {
                    //设备号、sign拼接到url结尾
                    String deviceId = "";
                    // The device ID is the push client ID, or an empty string when none is
                    // available. CryptoUtil.sign signs it, and both values are added to the URL.
                    if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext))) {
                        Random rand = new Random();
                        rand.nextInt(100);
                        deviceId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
                    }
                    String xkySign = CryptoUtil.sign("YOUR_SIGN_KEY", deviceId);
                    Logger.d("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + deviceId);
                    // The device ID and signature are appended only if the URL does not already
                    // contain either parameter name.
                    if (!url.contains("xky_deviceid") && !url.contains("xky_sign"))
                        url = url + "&xky_deviceid=" + deviceId + "&xky_sign=" + xkySign;
                    //添加邀请码，邀请码生效
                    if (null != bundle.getString("inviteCode") && !bundle.getString("inviteCode").equals("")) {
                        // A non-empty inviteCode argument is added to the URL and also stored on
                        // the application instance.
                        url = url + "&inviteCode=" + bundle.getString("inviteCode");
                        ReaderApplication.getInstace().inviteCode = bundle.getString("inviteCode");
                    }
                } catch (Exception e) {
                    // An exception while building the signature leaves the URL as it was at that
                    // point, and the invite screen still opens.
                    e.printStackTrace();
                }
                intent = new Intent(this.context, HomeInviteCodeWebViewActivity.class);
                extras.putString("url", url);
                if (null != bundle.getString("inviteCode") && !bundle.getString("inviteCode").equals("")) {
                    extras.putString("inviteCode", bundle.getString("inviteCode"));
                }
                extras.putString("columnName", context.getResources().getString(R.string.share_invite_code));
                extras.putString("isInviteCode", "1");
            } else if (ty == 99) {
                //读报文章
                intent = new Intent(this.context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));//稿件id
                extras.putInt("column_id", 999999999);
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
                if (null != bundle.getString("json") && !bundle.getString("json").equals("")) {
                    extras.putString("column_url", bundle.getString("json"));
                }
                extras.putString("news_abstract", "");
            } else if (ty == 20) {//活动+
                // The activity detail screen takes its file ID from aid, matching the type-20
                // choice of aid made in the floating-ad click handler.
                intent = new Intent(this.context, ActivitesDetailsActivity.class);
                extras.putString("activites_fileid", bundle.getInt("aid") + "");//稿件id
                extras.putString("activites_sharePic", bundle.getString("sharePic"));//分享图片
            } else if (ty == 221 || ty == 22) {//有声电台
                // Types 221 and 22 open the audio player dialog. id is passed as the column ID and
                // aid as the playing article.
                intent = new Intent(this.context, AudioDialogActivity.class);
                extras.putBoolean("isLinkInto", true);
                extras.putString("columnID", bundle.getInt("id") + "");//栏目ID
                extras.putInt("playingID", bundle.getInt("aid"));//稿件id
                extras.putString("activites_sharePic", bundle.getString("sharePic"));//分享图片
            } else if (ty == 220) {
                //有声栏目
                intent = new Intent(context, AudioContentActivity.class);
                extras.putString("topTitle", bundle.getString("ti"));
                extras.putString("columnName", bundle.getString("ti"));
                extras.putString("columnID", bundle.getInt("aid") + "");//栏目ID ;稿件id
                extras.putString("parentColumnID", bundle.getInt("id") + "");//父级栏目ID
                extras.putInt("ratio", bundle.getInt("ratio"));//ratio
                extras.putString("colLifeBg", bundle.getString("colLifeBg"));
                // An empty or missing countClick is sent on as "0".
                if (!StringUtils.isEmpty(bundle.getString("countClick"))) {
                    extras.putString("clickCount", bundle.getString("countClick"));
                } else {
                    extras.putString("clickCount", "0");
                }
                extras.putString("total", bundle.getString("total"));
                extras.putString("description", bundle.getString("description"));
                extras.putInt("allowShare", bundle.getInt("allowShare"));
                extras.putString("activites_sharePic", bundle.getString("sharePic"));//分享图片
            } else {
                // The fallback for every unlisted type, including the 0 that a missing ty key
                // produces.
                intent = new Intent(this.context, NewsDetailService.NewsDetailActivity.class);
                extras.putInt("countPraise", 0);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", 0);
                extras.putString("news_title", bundle.getString("ti"));//稿件标题
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the mapping discards the chosen target and opens HomeActivity. The
            // extras gathered so far are still attached below.
            intent = new Intent(this.context, HomeActivity.class);
        }
        intent.putExtras(extras);
        // NEW_TASK lets the intent be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Of the three pager callbacks, only onPageSelected does more than log.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onPageScrolled-");

    }

    @Override
    public void onPageSelected(int position) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onPageSelected-news-columns-position-" + position);
        // In the personal-lists host, the container activity is told the position. Everywhere else
        // the matching tab is clicked so the strip follows the pager.
        if (activity instanceof MyActivitesContainerActivity) {
            MyActivitesContainerActivity containerActivity = (MyActivitesContainerActivity) activity;
            containerActivity.checkViewPager(position);
        } else {
            clickTab(position);
        }
    }

    /**
     * Moves the pager when it exists, and always stores the position so setupPager can apply it
     * later. The boolean chooses whether the move is animated.
     */
    public void setCurrentPosition(int i, boolean b) {
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-setCurrentPosition-" + i);
        if (this.vpNews != null) {
            vpNews.setCurrentItem(i, b);
        }
        currentPosition = i;
    }

    /**
     * Turns swiping on or off, and turns the pager's child-scroll blocking the opposite way, so
     * with swiping off the pager is set to stop child scrolling.
     */
    public void setSlideEnabled(boolean scrollable) {
        vpNews.setSlide(scrollable);
        vpNews.setStopChildScroll(!scrollable);
    }

    @OnClick(R.id.liner_error_msg)
    public void onViewClicked(View view) {
        // Calls requestGroups again only when the clicked view's ID is layout_error. requestGroups
        // resets the retry count before loading.
        if (view.getId() == R.id.layout_error) {
            requestGroups();
        }
    }

    /**
     * Created lazily by requestGroups and kept for later retries.
     */
    private ActivitesPresenter presenter;

}
