package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.ActivitesViewPagerFragment;
import dskb.cn.dskbandroidphone.adv.bean.ColumenAdvBean;
import dskb.cn.dskbandroidphone.adv.bean.NoOneFloatingAdvBean;
import dskb.cn.dskbandroidphone.audio.ui.AudioListFragment;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.columnmodule.view.ColumnChangeView;
import dskb.cn.dskbandroidphone.columnmodule.view.NewsColumnsView;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.home.ui.adapter.NewsPagerAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.SubColumnAdapter;
import dskb.cn.dskbandroidphone.newsdetail.view.NewsDetailView;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻FRAGMENT
 * <p>
 * 顶部悬浮广告
 */
public class NewsViewPagerFragment extends BaseFragment implements
        NewsColumnsView,
        ViewPager.OnPageChangeListener,
        SubColumnAdapter.SubColumnListener, ColumnChangeView,
        NewsDetailView {

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    private NewsPagerAdapter adapter;
    //-------------------top广告-------------------
    int pageIndex = 0;
    public int attId = 0;
    ColumenAdvBean.ListBean advListBean;
    Drawable holder;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    //-------------------top广告-------------------

    private String columnId = "";
    //记录当前页面
    private int currentPosition = 0;
    private ArrayList<String> columnTitles = new ArrayList<>();
    private ArrayList<String> titleIds = new ArrayList<>();
    private ArrayList<String> iconUrls = new ArrayList<>();
    private ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> homeColumns = new ArrayList<>();
    //fragments
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String columnIndexText;
    boolean showNiceTab;
    int pendingTab = 0;
    private Column childColumn = new Column();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean firstTabSetup = true;
    LinearLayout bottomLayout;
    Toolbar toolbar;
    LinearLayout bottomBarLayout;
    View divider2;
    int currentIndex;
    View bottomView;

    /**
     * Slides the toolbar from its current offset back to 0 over 100 ms, then the bottom bar the
     * same way. Colours and status bar are applied only once the toolbar finishes.
     */
    private void animateTopBarsIn() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                int color;
                // themeGray 1 uses the grey colour and 0 uses the configured themeColor. Any other
                // value uses the default theme colour. With 0, themeColor must parse with
                // Color.parseColor, which throws on a malformed string.
                if (themeData.themeGray == 1) {
                    color = getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    color = Color.parseColor(themeData.themeColor);
                } else {
                    color = getResources().getColor(R.color.theme_color);
                }
                // A solid colour is used only when no top background is set; otherwise the bars
                // are transparent.
                bottomLayout.setBackgroundColor(StringUtils.isEmpty(themeData.themTopBg) ? color : Color.TRANSPARENT);
                divider2.setBackgroundColor(StringUtils.isEmpty(themeData.themTopBg) ? color : Color.TRANSPARENT);
                bottomView.setVisibility(View.GONE);
                if (StringUtils.isEmpty(themeData.themTopBg)&& DeviceUtils.supportsLightStatusBar()){
                    // Only a pure white bar gets dark status-bar text. Setting LAYOUT_STABLE
                    // replaces the whole flag set, so the light-status-bar flag is cleared for any
                    // other colour.
                    if (color == getResources().getColor(R.color.white))
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色变黑
                    else
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//字体变白色
                }
            }
        });
        animator.setDuration(100);
        animator.start();


        animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(bottomBarLayout, "translationY", bottomBarLayout.getTranslationY(), 0f);
        animator3.setDuration(100);
        animator3.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
        animator3.start();
    }

    /**
     * The lists are cleared first so repeated calls don't append. Afterwards the three lists are
     * index-aligned with the given columns, one entry per column.
     */
    private void fillColumnLists(ArrayList<NewColumn> list) {
        columnTitles.clear();
        titleIds.clear();
        iconUrls.clear();
        for (NewColumn column : list) {
            titleIds.add(column.imgUrlUncheck);
            iconUrls.add(column.imgUrl);
            columnTitles.add(column.columnName);
        }
    }

    private void applyFloatingAdv(ColumenAdvBean advBean) {
        if (advBean.getSuccess()) {
            List<ColumenAdvBean.ListBean> list = advBean.getList();
            // Every type-11 entry is applied in turn, so when several exist the last one decides
            // the image, size and placeholder.
            for (int i = 0; i < list.size(); i++) {
                ColumenAdvBean.ListBean bean = list.get(i);
                int type = bean.getType();//11 的类型是顶部悬浮
                // A 25dp base from which the width is derived. Division runs before multiplication
                // and truncates. At density 2 the base is 50, so 16:9 gives 50/9*16 = 5*16 = 80 px
                // and 3:4 gives 50/4*3 = 12*3 = 36 px.
                int maxWidth = DensityUtils.dp2px(context, 25.0F);
                // sizeScale is unboxed in the comparisons below, so it must be non-null when type
                // is 11.
                Integer sizeScale = bean.getSizeScale();  //1->4:3,2->2:1,3->3:1,4->4:1,5->16:9,6->6:1,7->大瀑布 16:9，8->普通竖图3:4,9->正方形1:1
                if (type == 11) {//type=11时代表顶部悬浮
                    advListBean = bean;
                    holder = context.getResources().getDrawable(R.drawable.holder_34);
                    // Width and placeholder default to the 3:4 values when sizeScale matches none
                    // of 1–9.
                    pageIndex = maxWidth / 4 * 3;
                    if (sizeScale == 1) {//1->4:3
                        pageIndex = maxWidth / 3 * 4;
                        holder = context.getResources().getDrawable(R.drawable.holder_43);
                    } else if (sizeScale == 2) {//2->2:1
                        pageIndex = maxWidth / 1 * 2;
                        holder = context.getResources().getDrawable(R.drawable.holder_21);
                    } else if (sizeScale == 3) {//3->3:1
                        pageIndex = maxWidth / 1 * 3;
                        holder = context.getResources().getDrawable(R.drawable.holder_31);
                    } else if (sizeScale == 4) {//4->4:1
                        pageIndex = maxWidth / 1 * 4;
                        holder = context.getResources().getDrawable(R.drawable.holder_41);
                    } else if (sizeScale == 5) {//5->16:9
                        pageIndex = maxWidth / 9 * 16;
                        holder = context.getResources().getDrawable(R.drawable.holder_169);
                    } else if (sizeScale == 6) {//6->6:1
                        pageIndex = maxWidth / 1 * 6;
                        holder = context.getResources().getDrawable(R.drawable.holder_41);
                    } else if (sizeScale == 7) {//7->大瀑布 16:9
                        pageIndex = maxWidth / 16 * 9;
                        holder = context.getResources().getDrawable(R.drawable.holder_big_916);
                    } else if (sizeScale == 8) {//8->普通竖图 3:4
                        pageIndex = maxWidth / 4 * 3;
                        holder = context.getResources().getDrawable(R.drawable.holder_34);
                    } else if (sizeScale == 9) {//9->正方形1:1
                        pageIndex = maxWidth / 1 * 1;
                        holder = context.getResources().getDrawable(R.drawable.holder_11);
                    }
                    // The width is capped at half the screen width, e.g. 540 px on a 1080 px
                    // screen.
                    if (pageIndex > (DensityUtils.getScreenWidth(context) / 2)) {
                        pageIndex = DensityUtils.getScreenWidth(context) / 2;
                    }

                    // Only the width is set here; the height comes from the layout.
                    ViewGroup.LayoutParams vlp = imgFloatingHomeMsg.getLayoutParams();
                    vlp.width = pageIndex;
                    imgFloatingHomeMsg.setLayoutParams(vlp);

                    String imgUrl = advListBean.getImgUrl();
                    ((RequestBuilder) Glide.with(context)
                            .load(imgUrl)
                            .c())
                            .into(imgFloatingHomeMsg);

                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);

                    if (themeData.themeGray == 1) {
                        //黑白
                        GrayUtils.setGray(imgFloatingHomeMsg);
                    }

                    //Fragment通讯 更新列表的样式
                    for (int j = 0; j < fragments.size(); j++) {
                        Fragment fragment = fragments.get(j);
                        if (fragment instanceof NewsColumnListFragment) {
                            ((NewsColumnListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof AudioListFragment) {
                            ((AudioListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof NewsColumnRvListFragment) {
                            ((NewsColumnRvListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof ActivitesViewPagerFragment) {
                            ((ActivitesViewPagerFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        }
                    }
                }
            }
        }
    }

    /**
     * 本地模块的列的名字更新
     */
    private void updateLocalColumn(String columnName, String columnIdText, String imgUrl) {
        // If nothing is cached under "localBean", childColumn keeps its previous values.
        if (cache.h("localBean") != null) {
            ColumnClassifyResponse classifyResponse = (ColumnClassifyResponse) cache.h("localBean");
            for (int i = 0; i < classifyResponse.getColumns().size(); i++) {
                if (classifyResponse.getColumns().get(i).getColumns() != null) {
                    for (int j = 0; j < classifyResponse.getColumns().get(i).getColumns().size(); j++) {
                        String temColumnID = "" + classifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                        // Each matching id overwrites childColumn, so with duplicate ids the last
                        // match wins.
                        if (temColumnID.equals(columnIdText)) {
                            childColumn.columnStyle = classifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = classifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(classifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(classifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(classifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = classifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = classifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(classifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }

        //更新fragments里面的columns
        for (int i = 0; i < columns.size(); i++) {
            // Only columns whose style is 本地 are renamed, in both the pager columns and
            // homeColumns.
            if ("本地".equalsIgnoreCase(columns.get(i).columnStyle)) {
                columns.get(i).columnName = columnName;
                columns.get(i).imgUrl = imgUrl;
            }
        }
        for (int i = 0; i < homeColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(homeColumns.get(i).columnStyle)) {
                homeColumns.get(i).columnName = columnName;
                homeColumns.get(i).imgUrl = imgUrl;
            }
        }

        //更新bottom
        ((HomeActivity) activity).setIsShowNiceTab(showNiceTab, false, StringUtils.isNull(columnId) ? "" : columnId);
        fillColumnLists(columns);
        // The fragment list is rebuilt from columns and a new adapter is created, so the column
        // lists must be refilled first.
        fragments = createFragments(columns);
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-fragments-" + fragments.size());
        setupPagerAdapter(fragments);
    }

    private void setupPagerAdapter(ArrayList<Fragment> fragments) {
        adapter = new NewsPagerAdapter(getChildFragmentManager(), fragments, columnTitles, titleIds, iconUrls);
        vpNews.setFragment(this);
        vpNews.setAdapter(adapter);
        vpNews.addOnPageChangeListener(this);
        // A position larger than the fragment count is moved back to the last index.
        if (currentPosition > fragments.size()) {
            currentPosition = fragments.size() - 1;
        }
        selectPosition(currentPosition);
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "--titles--" + columnTitles.toString());
        // The tab layout is touched only while this fragment and its activity are still alive.
        if (!isDetached() && !isRemoving() && !activity.isDestroyed() && !activity.isFinishing()) {
            if (((HomeActivity) activity).getTabSlideLayout(attId + "", currentIndex) != null) {
                int tempColumnId = 0;
                // A non-numeric columnIndexText falls back to 0.
                if (StringUtils.isNumeric(columnIndexText)) {
                    tempColumnId = Integer.parseInt(columnIndexText);
                }
                String isSubColumnIconColor = getResources().getString(R.string.isSubColumnIconColor);
                if (themeData.themeGray == 1) {
                    // In grey mode icon colour mode "0" becomes "2"; any other value is kept.
                    if ("0".equals(isSubColumnIconColor)) {
                        isSubColumnIconColor = "2";
                    }
                }

                ((HomeActivity) activity).getTabSlideLayout(attId + "", currentIndex).setViewPager(vpNews, tempColumnId, titleIds, iconUrls, isSubColumnIconColor);
                // On the first setup a position of 0 goes through selectTab(0) and any other
                // position through setCurrentTab. Later setups always use setCurrentTab.
                if (firstTabSetup) {
                    firstTabSetup = false;
                    if (currentPosition != 0) {
                        ((HomeActivity) activity).getTabSlideLayout(attId + "", currentIndex).setCurrentTab(currentPosition);
                    } else {
                        ((HomeActivity) activity).getTabSlideLayout(attId + "", currentIndex).selectTab(0);
                    }
                } else {
                    ((HomeActivity) activity).getTabSlideLayout(attId + "", currentIndex).setCurrentTab(currentPosition);
                }
                // Runs once: the flag is set inside the delayed task, so later setups skip the
                // automatic bottom-tab click.
                if (((HomeActivity) activity).currentIndex != 0 && !((HomeActivity) activity).firstAutoSelectBottomColumn) {
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may have been removed during the 100 ms delay, so
                            // attachment is checked again before clicking.
                            if (!isDetached() && !isRemoving() && isAdded()) {
                                ((HomeActivity) activity).firstAutoSelectBottomColumn = true;
                                ((HomeActivity) activity).bottomTabView.get(((HomeActivity) activity).currentIndex).performClick();
                            }
                        }
                    }, 100);
                }
            }
        }
        updateTabs();
    }

}
