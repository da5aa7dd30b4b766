package dskb.cn.dskbandroidphone.home.ui;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.WebView;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activity.HelpActivity;
import dskb.cn.dskbandroidphone.c.cache.AdvDialogHelper;
import dskb.cn.dskbandroidphone.c.cache.PresenterProvider;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.AppState;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.crypto.ColumnLoader;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.digital.epaper.ui.EpaperFragment;
import dskb.cn.dskbandroidphone.jifenMall.MallPresenter;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListFragment;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.welcome.ui.SplashActivity;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallView, NavigationDrawerFragment.DrawerCallback, DragGridView.DragGridListener, WxActivityCallback, SunColumnsView, SceneRestorable {
    public static boolean isMagicWindowCome;
    FrameLayout contentFrameLayout;
    private MallPresenter jifenMallHelper;
    private WebView webView;
    private ActionBar actionBar;
    View dividerView;
    boolean stateFlag;
    TextView titleTextView;
    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    private ColumnLoader columnLoader;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    ImageView topImageView;
    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    FrameLayout overlayFrameLayout;
    int themeColor;
    Boolean isLoggedIn;
    private ArrayList<ImageView> imageViews;
    private ArrayList<TextView> tabTextViews;
    private String extraInfo;
    private String autoSwitchFlag;
    private String pendingUrl;
    private String pendingScheme;
    ThemeData themeData12;
    private boolean isDrawerEnabled;
    private boolean hzFeelMode;
    private HashMap<String, EpaperFragment> epaperFragments;
    private HashMap<String, TopicPlusColumnListFragment> topicPlusListFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicPlusDetailFragments;

    private boolean isTabAnimEnabled;
    private int stateCode = 0;
    private String currentColumnTitle;

    @Override
    protected void onResume() {
        super.onResume();
        // All resume work below runs only while AppState reports the app as not loaded. Once that
        // flag is set, resuming does nothing here except reset isMagicWindowCome.
        if (!AppState.getInstance().loaded) {
            // isTabAnimEnabled is a one-shot skip. When it is set, this resume does not refresh
            // the visible fragments and clears the flag, so the next resume refreshes again.
            if (!isTabAnimEnabled) {
                // Posting to the decor view queues the refresh on the main thread after the
                // current resume pass, not inside it.
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        refreshVisibleFragments();
                    }
                });
            } else {
                isTabAnimEnabled = false;
            }
            // Presenter setup is posted the same way, so it runs after the refresh queued above,
            // if any.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    initPresenter();
                }
            });
            // Base user info is fetched only when the session is logged in and account info is
            // present. The uid is turned into a string by concatenating it with "".
            if (readApp.isLogins && readApp.getAccountInfo() != null) {
                UserInfoManager.getInstance().fetchUserBaseInfo("" +
                        readApp.getAccountInfo().getUid());
            }
        }
        // This static flag lives for the whole process and is reset on the first resume after it
        // is set.
        if (isMagicWindowCome) {
            isMagicWindowCome = false;
        }
        getResources().getBoolean(R.bool.istest);
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        if (scene != null) {
            Logger.info("appLinkScheme", "home" + "willRestoreScene --------> " + scene.getParams().toString());
            Logger.info("appLinkScheme", "=========" + "home" + "onReturnSceneData" + "onReturnSceneData" + "===========>" + scene.getPath());
            // Scene data opens a link only when isLoggedIn is true. Otherwise the scene is logged
            // and dropped.
            if (isLoggedIn) {
                ReaderApplication.getInstace().isMoblink = true;
                // Every param is cast to String. A missing key gives null, and a non-string value
                // throws ClassCastException.
                String id = (String) scene.params.get("id");
                String aid = (String) scene.params.get("aid");
                String type = (String) scene.params.get("ty");
                String title = (String) scene.params.get("ti");
                String content = (String) scene.params.get("key");
                String contentUrl = (String) scene.params.get("contentUrl");
                String link = (String) scene.params.get("link");
                String inviteCode = (String) scene.params.get("inviteCode");
                Bundle bundle = new Bundle();
                // Only types "220" and "221" add extra keys to the bundle. Any other type passes
                // an empty bundle to initLinkIntent.
                if ("220".equalsIgnoreCase(type)) {
                    bundle.putString("colLifeBg", (String) scene.params.get("colLifeBg"));
                    bundle.putString("countClick", (String) scene.params.get("countClick"));
                    bundle.putString("description", (String) scene.params.get("description"));
                    bundle.putString("total", (String) scene.params.get("total"));
                } else if ("221".equalsIgnoreCase(type)) {
                    bundle.putString("pic", (String) scene.params.get("pic"));
                    bundle.putString("editor", (String) scene.params.get("editor"));
                    bundle.putString("reporter", (String) scene.params.get("reporter"));
                    bundle.putString("audioTime", (String) scene.params.get("audioTime"));
                }
                initLinkIntent(bundle, id, aid, type, title, contentUrl, link, content, inviteCode);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The column is saved only when one is selected. Code that reads "currentColumn" back must
        // handle the key being absent.
        if (currentColumn != null)
            outState.putSerializable("currentColumn", currentColumn);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // isDrawerEnabled makes this run once, on the first gain of focus after it is set. The
        // splash and help screens are closed only when this window has focus.
        if (hasFocus && isDrawerEnabled) {
            isDrawerEnabled = false;

            SplashActivity.finishSplashActivity();
            HelpActivity.finishHelpActivity();
        }
    }

    /**
     * The event is sticky, so its last value is delivered again to each new subscriber. It arrives
     * on the main thread, which makes the direct TextView update valid.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshHomeTitle(EventMessages.IntStringOrderEvent refresh) {
        if (refresh != null) {
            if(AppState.getInstance().columns != null && AppState.getInstance().columns.size() > 0){
                for (int i = 0; i < AppState.getInstance().columns.size(); i++) {
                    // Every column whose id matches is renamed, so duplicate ids are all updated.
                    if(refresh.columnId == AppState.getInstance().columns.get(i).columnID){
                        AppState.getInstance().columns.get(i).columnName = refresh.columnName;
                    }
                }
            }
            // The toolbar title changes even when no column id matches.
            titleTextView.setText(refresh.columnName);
        }
    }

    private NewColumn currentColumn;
    /**
     * Slides the bottom bar by its own height. Show moves it from 100% below its position up to 0,
     * and hide moves it from 0 down to 100%. Both run for 300 ms.
     */
    public void setBottomHideShow(boolean show) {
        // Clearing first stops a slide that is still running, so a quick show followed by hide
        // does not start from a half-moved bar.
        llHomeBottomNavigationBottom.clearAnimation();
        TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(300);
        TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llHomeBottomNavigationBottom.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnimation.setDuration(300);
        if (show) {
            llHomeBottomNavigationBottom.setAnimation(showAnimation);
            // Visibility changes at once. The attached animation plays on the next draw.
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        } else {
            llHomeBottomNavigationBottom.setAnimation(hideAnimation);
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.AccountEvent refresh) {
        // refresh.account is dereferenced here, so the event must carry a non-null account.
        Logger.d(activityName, activityName + "-refreshLoginInfo-" + refresh.account.getNickName());
        if (readApp.isLogins) {
            mNavigationDrawerFragment.refreshAccountInfo(refresh.account);
        }
        // The cached column title is cleared on every account event, whether or not the user is
        // logged in.
        currentColumnTitle = "";
    }

    String currentTabKey;
    public int lastCurrIndex;
    /**
     * position indexes AppState columns and must be below columns.size(). currentColumn must be
     * non-null, because its style and id are read without a check.
     */
    public void setBottomSelected(int position) {
        final int index = position;

        AdvDialogHelper advDialogHelper = PresenterProvider.getPresenter(HomeActivity.this.activity);
        // The promo dialog is loaded only when none is showing, only for the listed column styles,
        // and at most once per column. advMap is keyed by the column id as a string.
        if (!advDialogHelper.isDialogShowing()) {// 宣传弹窗未显示
            boolean isShowed = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID())) != null;// 当前栏目宣传弹窗是否已显示
            if (!(currentColumn.columnStyle.equals("新闻")|| currentColumn.columnStyle.equals("读报")
                    || currentColumn.columnStyle.equals("外链")|| currentColumn.columnStyle.equals("直播")
                    || currentColumn.columnStyle.equals("本地")|| currentColumn.columnStyle.equals("生活")
                    || currentColumn.columnStyle.equals("政情")|| currentColumn.columnStyle.equals("新闻icon")
                    || currentColumn.columnStyle.equals("问答+")|| currentColumn.columnStyle.equals("话题+")
                    || currentColumn.columnStyle.equals("话题详情")|| currentColumn.columnStyle.equals("推荐")
                    || currentColumn.columnStyle.equals("订阅")|| currentColumn.columnStyle.equals("视频")
                    || currentColumn.columnStyle.equals("小视频")|| currentColumn.columnStyle.equals("定位栏目")
                    ||currentColumn.columnStyle.equals("电视")||currentColumn.columnStyle.equals("广播")
                    ||currentColumn.columnStyle.equals("问政")||currentColumn.columnStyle.equals("活动")
                    ||currentColumn.columnStyle.equals("地方")||currentColumn.columnStyle.equals("音频")
                    ||currentColumn.columnStyle.equals("话题")||currentColumn.columnStyle.equals("问答")))
            {// 其他栏目不加载宣传弹窗
            } else if (!isShowed)// 栏目支持&&宣传弹窗未显示：加载宣传弹窗
            {
                advDialogHelper.load(String.valueOf(currentColumn.getColumnID()));
            }
        }
        // Header style "1" is used only when currentTabKey is "1" and either this is the first tab
        // or hzFeelMode is on. Every other case uses "0".
        if ((position == 0 || hzFeelMode) && "1".equalsIgnoreCase(currentTabKey)) {
            initHeaderUI("1", position);
        } else {
            initHeaderUI("0", position);
        }

        if (actionBar != null) {
            // 地方, 读报 and 个人中心 columns draw under a transparent status bar on API 21 and up. All
            // other columns get the status bar colour reapplied.
            if (!"地方".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle) && !"读报".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle) && !"个人中心".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle)) {
                applyStatusBarColor();
                actionBar.C();
            } else {
                actionBar.l();
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                toolbar_top_v2.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        }
        if (!"地方".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle) && !"读报".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle) && !"个人中心".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle)) {
            //非地方栏目恢复样式
            if (getResources().getInteger(R.integer.epaper_style) == 1 && getResources().getColor(R.color.toolbar_status_color) != Color.WHITE && DeviceUtils.supportsTransparentStatusBar()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            layout_toolbar_container.setVisibility(View.VISIBLE);
            // For the other columns, toolbar_top_v2 is shown only for 读报 with tab key "1" and the
            // status-colour switch on.
            if ("1".equalsIgnoreCase(currentTabKey) && getResources().getBoolean(R.bool.toolbar_status_color_switch) && "读报".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle)) {
                toolbar_top_v2.setVisibility(View.VISIBLE);
            } else {
                toolbar_top_v2.setVisibility(View.GONE);
            }
        } else {//地方、读报和个人中心还原样式
            layout_toolbar_container.setVisibility(View.GONE);
            if ("1".equalsIgnoreCase(currentTabKey) && getResources().getBoolean(R.bool.toolbar_status_color_switch)) {
                if("读报".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle)){
                    // With epaper_style 1, 读报 hides the top bar and asks for dark status bar icons
                    // where supported. The flag replaces all earlier system UI flags.
                    if (getResources().getInteger(R.integer.epaper_style) == 1) {
                            toolbar_top_v2.setVisibility(View.GONE);
                        if (DeviceUtils.supportsLightStatusBar()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏深色文字
                        }
                    }else {
                        toolbar_top_v2.setVisibility(View.VISIBLE);
                    }
                } else{
                    toolbar_top_v2.setVisibility(View.VISIBLE);
                }
            } else if ("0".equals(currentTabKey)&& "读报".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle)&& "1".equalsIgnoreCase(autoSwitchFlag)){
                toolbar_top_v2.setVisibility(View.VISIBLE);
            } else {
                toolbar_top_v2.setVisibility(View.GONE);
            }
            // 地方 always hides the top bar, whatever the branches above decided.
            if("地方".equalsIgnoreCase(AppState.getInstance().columns.get(index).columnStyle)){
                toolbar_top_v2.setVisibility(View.GONE);
            }
        }

        int columnNum;
        // The bar holds at most 5 tabs. For example, 8 columns give 5 tabs and 3 columns give 3.
        // imageViews, tabTextViews and the bar's children need at least columnNum entries.
        if (AppState.getInstance().columns == null || AppState.getInstance().columns.size() > 5) {
            columnNum = 5;//默认最多5个
        } else {
            columnNum = AppState.getInstance().columns.size();//根据个数显示
        }
        if (llHomeBottomNavigationBottom != null) {
            for (int i = 0; i < columnNum; i++) {
                // With news_tab_style 1, unselected tabs use imgUrlUncheck. 个人中心 always goes to
                // the else branch, which uses its own icons.
                if (getResources().getInteger(R.integer.news_tab_style) == 1 && !"个人中心".equalsIgnoreCase(AppState.getInstance().columns.get(i).columnStyle)) {
                    String imgIncomeUrl, imgOutgoUrl;
                    Object defImg;
                    if (index == i) {
                        imgIncomeUrl = AppState.getInstance().columns.get(i).imgUrl;
                        imgOutgoUrl = imgIncomeUrl;
                        defImg = R.drawable.bottom_new_normal;
                    } else {
                        imgIncomeUrl = getResources().getInteger(R.integer.news_tab_style) == 1 ? AppState.getInstance().columns.get(i).imgUrlUncheck : AppState.getInstance().columns.get(i).imgUrl;
                        imgOutgoUrl = imgIncomeUrl;
                        defImg = R.drawable.bottom_new_normal;
                    }
                    // A final copy of i is needed because the Glide callback runs later, after the
                    // loop has moved on.
                    final int position1 = i;
                    if (index == i) {//当前选中
                        // A blank URL falls back to a bundled drawable. Each loaded icon is grayed
                        // when themeGray is 1.
                        Glide.with(HomeActivity.this.activity)
                                .load(StringUtils.isBlank(imgIncomeUrl) ? defImg : imgIncomeUrl)
                                .X(imageViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        imageViews.get(position1).setImageDrawable(drawable);
                                        if (themeData12.themeGray == 1) {
                                            GrayFilter.applyGray(imageViews.get(position1));
                                        }
                                    }
                                });
                    } else {
                        Glide.with(HomeActivity.this.activity)
                                .load(StringUtils.isBlank(imgOutgoUrl) ? defImg : imgOutgoUrl)
                                .X(imageViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        imageViews.get(position1).setImageDrawable(drawable);
                                        if (themeData12.themeGray == 1) {
                                            GrayFilter.applyGray(imageViews.get(position1));
                                        }
                                    }
                                });
                    }
                } else {
                    String imgIncomeUrl, imgOutgoUrl;
                    if ("个人中心".equalsIgnoreCase(AppState.getInstance().columns.get(i).columnStyle)) {
                        // 个人中心 takes pendingUrl when selected and pendingScheme when not. It falls
                        // back to the user icons chosen by news_head_icon_style.
                        imgIncomeUrl = pendingUrl;
                        imgOutgoUrl = pendingScheme;
                    } else {
                        imgIncomeUrl = AppState.getInstance().columns.get(i).imgUrl;
                        imgOutgoUrl = AppState.getInstance().columns.get(i).imgUrl;
                    }
                    final int position1 = i;
                    if (index == i) {//当前选中
                        Glide.with(HomeActivity.this.activity)
                                .load(StringUtils.isBlank(imgIncomeUrl) ?
                                        ("个人中心".equalsIgnoreCase(AppState.getInstance().columns.get(i).columnStyle) ?
                                                (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected)
                                                : R.drawable.bottom_new_normal) : imgIncomeUrl)
                                .X(imageViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        imageViews.get(position1).setImageDrawable(drawable);
                                        if (themeData12.themeGray == 1) {
                                            GrayFilter.applyGray(imageViews.get(position1));
                                        }
                                    }
                                });
                    } else {
                        Glide.with(HomeActivity.this.activity)
                                .load(StringUtils.isBlank(imgOutgoUrl) ?
                                        ("个人中心".equalsIgnoreCase(AppState.getInstance().columns.get(i).columnStyle) ?
                                                (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_nomal_new : R.drawable.icon_tab_user_nomal)
                                                : R.drawable.bottom_new_normal) : imgOutgoUrl)
                                .X(imageViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        imageViews.get(position1).setImageDrawable(drawable);
                                        if (themeData12.themeGray == 1) {
                                            GrayFilter.applyGray(imageViews.get(position1));
                                        }
                                    }
                                });

                    }
                }
                // The selected tab's text uses themeColor, and the others use bottom_bar_text.
                tabTextViews.get(i).setTextColor(index == i ? themeColor : getResources().getColor(R.color.bottom_bar_text));
                // When the same index as lastCurrIndex is chosen again while the current column is
                // 电视, 广播 or 视频, the selected state of the tabs is left as it was.
                if (index == lastCurrIndex) {
                    if (!currentColumn.columnStyle.equalsIgnoreCase("电视") && !currentColumn.columnStyle.equalsIgnoreCase("广播") && !currentColumn.columnStyle.equalsIgnoreCase("视频")) {
                        llHomeBottomNavigationBottom.getChildAt(i).setSelected(index == i);
                    }
                } else {
                    llHomeBottomNavigationBottom.getChildAt(i).setSelected(index == i);
                }
            }
        }
    }
}
