package dskb.cn.dskbandroidphone.home.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.founder.common.util.Logger;
import com.founder.common.util.SystemUtils;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.WebView;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewColumnListFragment;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.share.ShareManager;
import dskb.cn.dskbandroidphone.topicPlus.fragment.TopicDiscussDetailFragment;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.widget.niceTabLayoutVp.NiceTabLayout;
import dskb.cn.dskbandroidphone.widget.tabSlideLayout.TabSlideLayout;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen: switches column fragments and tab strips and sets toolbar, status bar and drawer to
 * match the current column and theme.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallView, NavigationDrawerFragment.DrawerItemListener,
        DragGridView.DragGridListener, WxActivityCallback, SunColumnsView, SceneRestorable {

	/**
	 * Keyed by column id as a string, the same key used by columnViewMap.
	 */
	private HashMap<String, NiceTabLayout> niceTabLayouts;
	private HashMap<String, TabSlideLayout> tabSlideLayouts;
	private HashMap<String, View> columnViewMap;

    /**
     * 导航色
     */
    int themeColor;

    private boolean hasHomeLocation;

    String currentTabKey;
    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    LinearLayout headerBackground;
    ImageView headerImage;
    FrameLayout contentContainer;
    LinearLayout layoutLinearOne;
    RelativeLayout msgLayout;
    public ImageView imgNewsSubcribe;
    ImageView customColumnIcon;
    FrameLayout frameContainer;

    private WebView webView;

    RelativeLayout logoRightContainer;
    ImageView ivTabIconFour;

    /**
     * 顶部联动标题view
     */
    View topHeadView;

    ImageView imgYouZanBack;
    ImageView imgTitleIcon;

    public int currentIndex;
    private boolean hasWxMsg;

    ThemeData themeData12;
    private LinearLayout llNormalTitle;
    private ImageView imgSubscribeSecond;
    ImageView imgNewsSearchIcon;
    private ImageView imgSearchToolbar;

    TextView columnEditorTopTitle;
    TextView titleTextView;
    ImageView imgTopMenu;
    ImageView imgTopBack;

    //标记该背景图片为大图
    boolean hasToolbarImage;
    GradientDrawable cornerDrawable;
    GradientDrawable logoRightDrawable;
    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg; // 微信消息提示
    @BindView(R.id.bottom_splite_line)
    View bottom_splite_line;
    @BindView(R.id.rl_home_bottom_navigation_bottom)
    RelativeLayout rl_home_bottom_navigation_bottom;
    FrameLayout bottomContainer;

    /**
     * Keyed like tabSlideLayouts; holds the view swapped into frameContainer.
     */
    private HashMap<String, View> tabViews;
    private HashMap<String, NewsViewPagerFragment> newsFragments;
    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragments;
    private HashMap<String, NewColumnListFragment> localNewsFragments;


    boolean isFullScreen;
    private FragmentManager fragmentManager;
    private final int themeStyleRes;

    private boolean hzFeelMode;
    private String autoSwitchFlag;

    private NewColumn currentColumn;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isTransitionEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void showError(String msg) {

    }

    public void onNavigationDrawerItemSelected(int position) {

    }

    public void setIsShowSubScribe(boolean isShow) {
        Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-setIsShowSubScribe-0-" + isShow);

        //显示订阅相关内容
        String isShowToolsBarHeader1 = getResources().getString(R.string.isShowToolsBarHeader);
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String homeSearchType = getResources().getString(R.string.home_nomal_toolbar_search);

        //判定图片是否为大图  规避亮色导航栏没有白底展示图标
        boolean isLightColor = true;
        // A toolbar image (flag or theme background) counts only when the header itself is enabled
        // with "1". In that case the title bar goes transparent instead of getting a solid color.
        if ((hasToolbarImage || !StringUtils.isNullOrEmpty(themeData12.themTopBg)) && "1".equalsIgnoreCase(isShowToolsBarHeader1)) {
            isLightColor = false;
        }

        // The full toolbar layout applies only to the first tab or in hzFeelMode; other tabs fall
        // to the else branch, which hides the second set of column icons.
        if (currentIndex == 0 || hzFeelMode) {
            if ("1".equalsIgnoreCase(isShowSearchIcon) && "1".equalsIgnoreCase(isShowToolsBarHeader1)) {
                if (llNormalTitle != null) {
                    //设置 图片与非图片模式
                    if (!isLightColor) {
                        llNormalTitle.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        int fontColor = activity.getResources().getColor(R.color.toolsbar_header_theme_color);
                        //白色背景的 订阅icon 搜索icon 时候
                        if (fontColor == activity.getResources().getColor(R.color.white)) {
                            llNormalTitle.setBackgroundColor(Color.WHITE);
                            if (headerBackground != null) {
                                GradientDrawable drawable = (GradientDrawable) headerBackground.getBackground();
                                drawable.setColor(activity.getResources().getColor(R.color.gray_ededed));
                            }
                            if (imgHeaderIcon != null) {
                                imgHeaderIcon.setColorFilter(themeColor);

                            }
                        } else {
                            //设置toolbar 与界面Theme 匹配
                            llNormalTitle.setBackgroundColor(themeColor);
                        }
                    }
                }

                if (customColumnIcon != null && imgSubscribeSecond != null) {

                    // 显示icon
                    customColumnIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    imgSubscribeSecond.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    imgNewsSubcribe.setVisibility(View.GONE);
                    imgSearchToolbar.setVisibility(View.GONE);
                    int sourceColor = getResources().getColor(R.color.toolbar_font_bg);
                    if (sourceColor == getResources().getColor(R.color.white)) {
                        // With a white toolbar font and subscription hidden, the top header view
                        // takes the theme color.
                        if (topHeadView != null && !isShow) {
                            topHeadView.setBackgroundColor(themeColor);
                        }
                    }
                }
                imgNewsSearchIcon.setVisibility(View.VISIBLE);
                //判定是否显示logo图标
                if (getResources().getBoolean(R.bool.logo_right_btn) && logoRightContainer != null) {
                    logoRightContainer.setVisibility(View.VISIBLE);
                    int logo_right_btn_type = getResources().getInteger(R.integer.logo_right_btn_type);
                    //logo 按钮分类
                    if (ivTabIconFour != null) {
                        // bgDrawable is the same object as logoRightDrawable, so the recolor below
                        // also changes the drawable passed to the selector at 292.
                        GradientDrawable bgDrawable = logoRightDrawable;
                        int sourceColor = getResources().getColor(R.color.toolbar_bg);
                        if (sourceColor == getResources().getColor(R.color.white) && isLightColor) {
                            logoRightDrawable.setColor(themeColor);
                        }
                        // Type 0, 1 or 2 picks the scan, e-paper or link icon. Any other value
                        // keeps the current image, but the background below is still replaced.
                        if (logo_right_btn_type == 0) {
                            //code扫描
                            ivTabIconFour.setImageDrawable(
                                    DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_logo_right_scan),
                                            ColorStateList.valueOf(getResources().getColor(R.color.logo_right_btn_color))
                                    ));
                        } else if (1 == logo_right_btn_type) {
                            ivTabIconFour.setImageDrawable(
                                    DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_logo_right_epaper),
                                            ColorStateList.valueOf(getResources().getColor(R.color.logo_right_btn_color))
                                    ));
                        } else if (2 == logo_right_btn_type) {
                            ivTabIconFour.setImageDrawable(
                                    DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_logo_right_link),
                                            ColorStateList.valueOf(getResources().getColor(R.color.logo_right_btn_color))
                                    ));
                        }
                        ivTabIconFour.setBackgroundDrawable(DrawableUtils.getSelectorDrawable(this, bgDrawable, cornerDrawable, cornerDrawable, cornerDrawable));
                    }
                }
            } else if ("1".equalsIgnoreCase(isShowToolsBarHeader1) && homeSearchType.equals("1")) {
                imgNewsSearchIcon.setVisibility(View.GONE);
                imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
                imgSearchToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            } else if ("1".equalsIgnoreCase(isShowToolsBarHeader1) && homeSearchType.equals("2")) {
                contentContainer.setVisibility(View.GONE);
                layoutLinearOne.setVisibility(View.VISIBLE);
                imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
                imgSearchToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            } else if ("2".equals(isShowSearchIcon) && "0".equals(homeSearchType)) {
                if (customColumnIcon != null && imgSubscribeSecond != null) {
                    // 显示icon
                    customColumnIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    imgSubscribeSecond.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    imgNewsSubcribe.setVisibility(View.GONE);
                    imgSearchToolbar.setVisibility(View.GONE);
                }
            }

        } else {
            imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
            imgSearchToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (customColumnIcon != null) {
                customColumnIcon.setVisibility(View.GONE);
            }
            if (imgSubscribeSecond != null) {
                imgSubscribeSecond.setVisibility(View.GONE);
            }
        }
        // Subscribe state is refreshed only when the icons are shown.
        if (isShow) {
            updateSubscribeState();
        }
    }

	public void shareClickListener(String Title, String Content, String ImgPath) {
        // Share title is prefix, app name and suffix joined; the link argument is empty.
        ShareManager.getInstance(ReaderApplication.getInstace().getApplicationContext())
                .showShare(getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text),
                        Title, "", Content, ImgPath, null);
    }

    public void setNewsNiceTabLayout(String flag) {
        // Nothing is swapped unless a tab layout is registered for this column key.
        if (niceTabLayouts.get(flag) != null) {
            // Clearing first also detaches the view if it was already in frameContainer, so its
            // parent is null below.
            frameContainer.removeAllViews();
            View view = columnViewMap.get(flag);
            if (view != null) {
                // A view can have only one parent; addView throws IllegalStateException if it is
                // still attached elsewhere. The previous parent must be a FrameLayout for the cast
                // to hold.
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((FrameLayout) parent).removeView(view);
                }
                frameContainer.addView(view);
            }
        }
    }
    public void setNewsTabSlideLayout(String flag) {
        // Same swap as setNewsNiceTabLayout, but gated on tabSlideLayouts and taking the view from
        // tabViews.
        if (tabSlideLayouts.get(flag) != null) {
            frameContainer.removeAllViews();
            View view = tabViews.get(flag);
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((FrameLayout) parent).removeView(view);
                }
                frameContainer.addView(view);
            }
        }
    }

    public void setShowColumnEditorTopTitle(boolean isShow) {
        // Looked up on every call; the layout may not contain this view, hence the null check.
        columnEditorTopTitle = findViewById(R.id.column_editor_top_title);
        if (columnEditorTopTitle != null) {
            columnEditorTopTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowTabLayout(boolean show) {
        if(frameContainer != null) {
            frameContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }

    public void setTabViewVisible(boolean show) {
        rl_home_bottom_navigation_bottom.setVisibility(show ? View.VISIBLE : View.GONE);
        layout_toolbar_container.setVisibility(show ? View.VISIBLE : View.GONE);
        bottom_splite_line.setVisibility(show ? View.VISIBLE : View.GONE);
        // The WeChat badge follows the bars only where setIsShowSubScribe shows the full toolbar
        // and a message is pending.
        if ((currentIndex == 0 || hzFeelMode) && hasWxMsg) {
            imgWxHomeMsg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // Hiding the bars also makes the window fullscreen; showing them clears the flag.
        if(show)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DrawerLayout mDrawer = findViewById(R.id.drawer_layout);
        // The drawer is locked closed only while the bars are hidden and autoSwitchFlag is "0";
        // every other call unlocks it.
        if ("0".equals(autoSwitchFlag) && !show) {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public void setToolBarShowContent(NewColumn column) {
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        // 显示订阅
        if ("\u65b0\u95fb".equalsIgnoreCase(column.columnStyle) || "\u65b0\u95fbicon".equalsIgnoreCase(column.columnStyle)) {
            imgNewsSubcribe.setVisibility(View.VISIBLE);
            imgSearchToolbar.setVisibility(View.VISIBLE);

            if ("1".equalsIgnoreCase(isShowSearchIcon) || "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                msgLayout.setVisibility(("1").equals(autoSwitchFlag) ? View.GONE : View.VISIBLE);
            }
            // These three calls override the visibility set above. With home_nomal_toolbar_search
            // "1", only imgNewsSearchIcon shows; with any other value, subscribe and toolbar
            // search show. The msgLayout choice at 405 is kept.
            imgNewsSubcribe.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals(  "1") ? View.GONE : View.VISIBLE);
            imgSearchToolbar.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals( "1") ? View.GONE : View.VISIBLE);
            imgNewsSearchIcon.setVisibility(activity.getResources().getString(R.string.home_nomal_toolbar_search).equals( "1") ? View.VISIBLE : View.GONE);
            // 切换tab
            frameContainer.setVisibility(View.VISIBLE);
            if("1".equals(column.subColumnAlign)){
                ViewGroup.LayoutParams lp = frameContainer.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the tab strip shrinks to its tabs
                // when subColumnAlign is "1".
                lp.width = -2;
                frameContainer.setLayoutParams(lp);
            }
            titleTextView.setVisibility(View.GONE);
            // The key is the column id as a string, matching the keys of tabViews and
            // tabSlideLayouts.
            setNewsTabSlideLayout("" + column.columnID);
            if (getCurrentNewsViewPagerFragment() != null) {
                getCurrentNewsViewPagerFragment().updateTabLayout();
            }
        } else { // 显示新闻名称
            if (!"1".equals(autoSwitchFlag) && !"2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.INVISIBLE);
                imgSearchToolbar.setVisibility(View.INVISIBLE);
            } else if ("1".equals(autoSwitchFlag) && "1".equalsIgnoreCase(currentTabKey) && "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.INVISIBLE);
                imgSearchToolbar.setVisibility(View.INVISIBLE);
                msgLayout.setVisibility(View.INVISIBLE);
            } else {
                imgNewsSubcribe.setVisibility(View.GONE);
                imgSearchToolbar.setVisibility(View.GONE);
                // msgLayout stays INVISIBLE (keeps its space) when isShowSearchIcon is not 0, 1 or
                // 2, or is "2" while autoSwitchFlag is not "1". In every other case it is GONE and
                // frees its space.
                msgLayout.setVisibility(!"1".equalsIgnoreCase(isShowSearchIcon) && !"0".equalsIgnoreCase(isShowSearchIcon) && (!"2".equalsIgnoreCase(isShowSearchIcon) || !"1".equals(autoSwitchFlag)) ? View.INVISIBLE : View.GONE);
            }

            frameContainer.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            // The title comes from currentColumn, which updateHomeLocationData sets, not from the
            // column argument.
            titleTextView.setText(currentColumn.columnName);
        }

        // INVISIBLE keeps the menu's space in the bar; GONE, used with autoSwitchFlag "1",
        // releases it.
        if ("1".equals(autoSwitchFlag)) {
            imgTopMenu.setVisibility(View.GONE);
        } else {
            imgTopMenu.setVisibility(View.INVISIBLE);
        }

        imgTopBack.setVisibility(View.GONE);
        imgTitleIcon.setVisibility(View.GONE);
    }

    ImageView imgHeaderIcon;


    public void setTopHomeToorbarCustomizeHeadHideShow(boolean isShow) {
        // The old animation is cleared so only the one attached below drives the view.
        topHeadView.clearAnimation();
        // Show slides up from one own height below to its place; hide slides from its place down
        // one own height. Both take 300 ms.
        TranslateAnimation TranslateY_SHOW = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        TranslateY_SHOW.setDuration(300);
        TranslateAnimation TranslateY_HIDE = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        TranslateY_HIDE.setDuration(300);
        TranslateY_SHOW.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only when the animation ends, so the view keeps its old state
                // while it moves.
                topHeadView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        TranslateY_HIDE.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topHeadView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (isShow) {
            // setAnimation only attaches the animation; unlike startAnimation at 518, it does not
            // start it itself.
            topHeadView.setAnimation(TranslateY_SHOW);
        } else {
            topHeadView.setAnimation(TranslateY_HIDE);
        }
    }

    public void setTopToolBarHideShow(boolean isShow) {
        frameContainer.clearAnimation();
        titleTextView.clearAnimation();
        // Showing only refreshes the tab layout; it does not change visibility here.
        if (isShow) {
            if (getCurrentNewsViewPagerFragment() != null) {
                getCurrentNewsViewPagerFragment().updateTabLayout();
            }
        } else {
            TranslateAnimation TranslateYOne = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            TranslateYOne.setDuration(300);
            // On hide the title is reset to the app name and both title and tabs become GONE.
            titleTextView.setText(activity.getResources().getString(R.string.app_name));
            frameContainer.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            titleTextView.startAnimation(TranslateYOne);
        }
    }

    // 设置有赞返回按钮
    public void setYouZanWebViewBack(boolean isBack) {
        if (isBack) {
            headerImage.setVisibility(View.GONE);
            imgYouZanBack.setVisibility(View.VISIBLE);
        } else {
            headerImage.setVisibility(View.VISIBLE);
            imgYouZanBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setStatusBar() {
        int color = getResources().getColor(R.color.toolbar_status_color);
        // A status color resource equal to theme_color means "follow the theme", so the runtime
        // themeColor is used.
        if (color == getResources().getColor(R.color.theme_color)) {
            color = themeColor;
        }
        // A white status bar gets dark icons where light status bars are supported.
        if (color == getResources().getColor(R.color.white) && SystemUtils.supportsLightStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // 灰色主题时统一使用主题色
        if (themeData12.themeGray == 1) {
            if (SystemUtils.supportsStableLayout()) {
                // setSystemUiVisibility replaces the whole flag set, so in the gray theme the
                // light-status-bar flag set at 540 is dropped and only LAYOUT_STABLE remains.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = themeColor;
        }
        ScreenUtils.setStatusBarColorForDrawerLayout(this, (DrawerLayout) findViewById(R.id.drawer_layout), color, 0);
    }

    public void updateHomeLocationData(NewColumn column) {
        hasHomeLocation = true;
        currentColumn = column;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragment maps use the id as a string, so id 12 is looked up as "12".
        NewsViewPagerFragment fragment = newsFragments.get("" + ReaderApplication.homeCurrentLocationId);
        if (fragment != null && fragment.isAdded()) {
            transaction.q(fragment);
            fragment.onDestroy();
        }
        newsFragments.remove("" + ReaderApplication.homeCurrentLocationId);
        transaction.i();
        // The old location's fragment is removed and dropped from the map before
        // homeCurrentLocationId is overwritten. This order lets the old id find it and makes
        // showColumnFragment build a new one for the new id.
        showColumnFragment(ReaderApplication.homeCurrentLocationId = column.columnID);
    }

    /**
     * Sticky, so an event posted before this activity registers is still delivered, on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.StringFlagEvent event) {
        // The event's type field carries the URL to load; empty or null is ignored.
        String url = event.type;
        if (StringUtils.isNullOrEmpty(url)) {
            return;
        }
        if (webView != null) {
            // Headers are built from the page currently loaded, not from the new URL.
            Map<String, String> Header = WebViewUtils.getHeaders(webView.getUrl());
            webView.loadUrl(url, Header);
            EventBus.getDefault().r(event);
        }
    }
}
