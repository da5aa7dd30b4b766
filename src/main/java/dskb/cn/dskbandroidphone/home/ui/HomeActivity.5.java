package dskb.cn.dskbandroidphone.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.mob.moblink.SceneRestorable;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.askbarPlus.ui.AskBarPlusColumnListFragment;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseAppCompatActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.crypto.ColumnLoader;
import dskb.cn.dskbandroidphone.callback.WxActivityCallback;
import dskb.cn.dskbandroidphone.callback.SunColumnsView;
import dskb.cn.dskbandroidphone.home.model.HomeWxResponse;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListFragment;
import dskb.cn.dskbandroidphone.jifenMall.MallView;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.political.ui.FlutterPoliticalFragment;
import dskb.cn.dskbandroidphone.subscribe.ui.SubListFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicPlusColumnListFragment;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

/**
 * Styling here depends on themeData12.themeGray. When it is 1, the toolbar, status bar, tab icons
 * and search buttons take themeColor or a gray filter instead of the configured resource colors.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallView
        , NavigationDrawerFragment.DrawerCallback, DragGridView.DragGridListener, WxActivityCallback, SunColumnsView
        , SceneRestorable {
    @BindView(R.id.home_top_tb)
    Toolbar homeToolbar;
    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;

    private int tabIndex=0;
    public int currentIndex;

    private ColumnLoader columnLoader;
    private HomeWxResponse.WxListEntity wxListEntity;


    FrameLayout contentContainer;
    ImageView customColumnIcon;
    ImageView imgLoginBadge;
    private ImageView imgMsgDotRight;
    private boolean hasWxMsg;
    String currentTabKey;
    public Account account;

    int statusBarHeight;
    boolean hasToolbarImage;
    private String autoSwitchFlag;
    private String personalTabIndex;
    private String pendingScheme;
    private String pendingUrl;


    private HashMap<String, NewsColumnListFragment> newsFragments2;
    private HashMap<String, FlutterPoliticalFragment> politicalFragments;
    private HashMap<String, HomeScoreMallFragment> scoreMallFragments;
    private HashMap<String, AskBarPlusColumnListFragment> askBarColumnListFragments;
    private HashMap<String, TopicPlusColumnListFragment> topicColumnListFragments;


    /**
     * 用户中心
     */
    private HashMap<String, HomeUserCenterFragment> userCenterFragments;
    private HashMap<String, SubListFragment> subscribeFragments;
    private HashMap<String, NewsColumnListFragment> localNewsFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> columnDetailFragments2;

    private HashMap<String, Fragment> fragmentCache;


    private boolean hasTransparentToolbar;
    ThemeData themeData12;
    private boolean hzFeelMode;
    int themeColor;
    // 栏目按钮和搜索按钮图标的着色
    int iconTintColor;

    /**
     * 设置toolbar背景
     */
    private void updateToolbarBackground() {
        // A transparent toolbar keeps whatever background it already has, so no fill or height
        // change is applied.
        if (hasTransparentToolbar) {
            return;
        }
        // 自定义ShapeDrawable
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        //设置画笔样式
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        // When a color resource is defined equal to theme_color, the runtime themeColor is used
        // instead of the resource value. This lets a changed theme reach every place configured as
        // theme_color.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            shapeDrawable.getPaint().setColor(themeColor);
        } else {
            shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolbar_bg));
        }


        // Each later check overrides the fill set before it. The order is base color, then
        // first-tab header color, then gray mode, then the toolbar-image case.
        if ((currentIndex == 0 || hzFeelMode) && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (getResources().getBoolean(R.bool.isShowLogoThemeColor)) {
                shapeDrawable.getPaint().setColor(themeColor);
            } else {
                shapeDrawable.getPaint().setColor(getResources().getColor(R.color.toolsbar_header_theme_color));
            }

        }
        if (themeData12.themeGray == 1) {
            shapeDrawable.getPaint().setColor(themeColor);
        }

        // The image case only applies off the first tab (currentIndex > 0), on tab key "1", with a
        // toolbar image or top background, on devices that can color the status bar.
        if ((hasToolbarImage || !StringUtils.isBlank(themeData12.themTopBg)) && currentIndex > 0 && "1".equalsIgnoreCase(currentTabKey) && DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            int color = getResources().getColor(R.color.toolbar_status_color);
            if (color == getResources().getColor(R.color.theme_color)) {
                color = themeColor;
            }
            if (themeData12.themeGray == 1) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                color = themeColor;
            }
            //设置以白色为主题，导致状态栏字体看不清
            if (color == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            shapeDrawable.getPaint().setColor(color);

        }
        Drawable[] drawables = new Drawable[1];
        drawables[0] = shapeDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        homeToolbar.setBackgroundDrawable(layerDrawable);
        // The content is laid out under the status bar, so the toolbar grows by its height. For
        // example, 46dp at density 3 is 138px, plus a 72px status bar gives 210px.
        DensityUtils.setViewHeight(homeToolbar, DensityUtils.dp2px(this, 46) + statusBarHeight);
    }

    private void setToolbarBitmapBackground(Bitmap bitmap) {
        if (hasTransparentToolbar) {
            return;
        }
        // 自定义ShapeDrawable
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        //设置画笔样式
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        // The white bottom layer shows through wherever the bitmap is transparent or does not
        // cover the toolbar.
        shapeDrawable.getPaint().setColor(Color.WHITE);

        Drawable[] drawables = new Drawable[2];
        drawables[0] = shapeDrawable;
        // The second layer is drawn over the first, so the bitmap sits on top of the white fill.
        drawables[1] = new BitmapDrawable(bitmap);
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        homeToolbar.setBackgroundDrawable(layerDrawable);
        DensityUtils.setViewHeight(homeToolbar, DensityUtils.dp2px(this, 46) + statusBarHeight);
    }

    private void updateColumnTab(NewColumn channel, ImageView iconView, TextView textView, boolean isSelected) {
        // Style 1 gives normal tabs separate checked and unchecked image URLs. The personal-center
        // tab always goes to the other branch.
        if (getResources().getInteger(R.integer.news_tab_style) == 1 && !"个人中心".equalsIgnoreCase(channel.columnStyle)) {
            String iconUrl = "";
            String selectedUrl = "";
            if (isSelected) {
                selectedUrl = channel.imgUrl;

            } else {
                // Inside this branch the ternary is always true, so imgUrlUncheck is used.
                iconUrl = getResources().getInteger(R.integer.news_tab_style) == 1 ? channel.imgUrlUncheck : channel.imgUrl;
            }

            if (isSelected) {
                // A blank URL falls back to the bundled bottom_new_normal drawable.
                Glide.with(activity).load(StringUtils.isBlank(selectedUrl) ? R.drawable.bottom_new_normal : selectedUrl)
                        .diskCacheStrategy(DiskCacheStrategy.d)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // A custom target sets the drawable itself so the gray filter can
                                // be applied again after every load replaces the image.
                                iconView.setImageDrawable(resource);
                                if (themeData12.themeGray == 1) {
                                    GrayFilter.applyGray(iconView);
                                }
                            }
                        });

            } else {
                Glide.with(activity).load(StringUtils.isBlank(iconUrl) ? R.drawable.bottom_new_normal : iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.d)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (themeData12.themeGray == 1) {
                                    GrayFilter.applyGray(iconView);
                                }
                            }
                        });
            }


        } else {
            String iconUrl = "";
            String selectedUrl = "";
            if ("个人中心".equalsIgnoreCase(channel.columnStyle)) {
                // For the personal-center tab the icon sources are pendingUrl when selected and
                // pendingScheme otherwise. If blank, they fall back to drawables chosen by
                // news_head_icon_style.
                selectedUrl = this.pendingUrl;
                iconUrl = this.pendingScheme;
            } else {
                iconUrl = channel.imgUrl;
                selectedUrl = channel.imgUrl;
            }


            if (isSelected) {
                Glide.with(activity).load(StringUtils.isBlank(selectedUrl) ?
                        ("个人中心".equalsIgnoreCase(channel.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected) : R.drawable.bottom_new_normal) : selectedUrl)
                        .diskCacheStrategy(DiskCacheStrategy.d)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (themeData12.themeGray == 1) {
                                    GrayFilter.applyGray(iconView);
                                }
                            }
                        });

            } else {
                // 个人中心未选择状态的图标（新版）
                // 个人中心未选择状态的图标 (老版)
                Glide.with(activity)
                        .load(StringUtils.isBlank(iconUrl) ?
                                ("个人中心".equalsIgnoreCase(channel.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_nomal_new : R.drawable.icon_tab_user_nomal) : R.drawable.icon_tab_user_nomal_new) : iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.d)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (themeData12.themeGray == 1) {
                                    GrayFilter.applyGray(iconView);
                                }
                            }
                        });
            }

        }
        textView.setText(channel.columnName);
        // Only the selected tab's label takes themeColor; the others are gray.
        textView.setTextColor(isSelected ? themeColor : getResources().getColor(R.color.gray));
    }

    private void layoutColumnTab(float indicatorWidthDp, ImageView indicator, RelativeLayout tabContainer, ImageView iconView, int tabCount, boolean isSelected) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int tabWidth = 0;
        int margin = 0;
        // A tabCount of 0 leaves width and margin at 0 and avoids dividing by zero.
        if (tabCount != 0) {
            tabWidth = screenWidth / tabCount;
            // The margin centers the indicator in one tab. For example, 1080px / 5 tabs = 216px; a
            // 20dp indicator at density 3 is 60px, so the margin is (216 - 60) / 2 = 78px.
            margin = (int) ((tabWidth - DensityUtils.dp2px(this, indicatorWidthDp)) * 0.5);
        }
        if (isSelected) {
            // 选中的tab显示指示条
            RelativeLayout.LayoutParams indicatorParam = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            indicatorParam.setMargins(margin, 0, margin, 0);
            indicator.setVisibility(View.VISIBLE);
            // The selected tab takes weight 1.0 with zero width and a fixed 59dp height.
            // Unselected tabs get a fixed width of screenWidth / tabCount and match the parent
            // height.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(this, 0), DensityUtils.dp2px(this, 59), 1.0f);
            tabContainer.setClipChildren(false);
            tabContainer.setLayoutParams(param);
            tabContainer.setBackgroundColor(android.graphics.Color.TRANSPARENT);

            RelativeLayout.LayoutParams ivParam = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this, 30), DensityUtils.dp2px(this, 30));
            ivParam.setMargins(DensityUtils.dp2px(this, 6), DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 6), DensityUtils.dp2px(this, 2));
            ivParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iconView.setLayoutParams(ivParam);

        } else {
            // 未选中的tab隐藏指示条
            indicator.setVisibility(View.GONE);
            tabContainer.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }

    }


    private void updateWxMsg(HomeWxResponse.WxListEntity wxListEntity) {
        this.wxListEntity = wxListEntity;
        // The icon is only shown on the first tab or in hzFeelMode. The image loads only when a
        // URL is present.
        if (wxListEntity.getWxMsgID() > 0 && (currentIndex == 0 || hzFeelMode)) {
            imgWxHomeMsg.setVisibility(View.VISIBLE);
            if (!StringUtils.isBlank(wxListEntity.getWxMsgImg())) {
                Glide.with(activity).load(wxListEntity.getWxMsgImg()).diskCacheStrategy(DiskCacheStrategy.d)
                        .into(imgWxHomeMsg);
            } else {
                hasWxMsg = false;
            }
        }

        // This runs after the block above. For any id > 0 hasWxMsg ends true, even when the image
        // URL was blank. For id <= 0 it is left unchanged.
        if (wxListEntity.getWxMsgID() > 0) {
            hasWxMsg = true;
            if (themeData12.themeGray == 1) {
                GrayFilter.applyGray(imgWxHomeMsg);
            }
        }
    }


    private void refreshAccount() {
        account = getAccountInfo();
        // A missing or unsuccessful account clears the login flag and the cached "login" entry.
        if (account == null || !account.isSuccess()) {
            readApp.isLogins = false;
            mCache.remove("login");
        } else {
            // The fallback nickname is the app name plus the last 6 digits of the mobile number.
            // For example, "13800001234" gives app_name + "001234". A mobile number shorter than 6
            // characters makes substring throw.
            if (StringUtils.isBlank(account.getNickName()) && !StringUtils.isBlank(account.getMobile())) {
                account.setNickName(getString(R.string.app_name) + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length()));
            }
            readApp.isLogins = true;
            /*
            如果是第三方登录，需要设置第三方登录
             */
            if (account.isIsThirdPartyLogin()) {
                // This only ever sets the third-party flag to true; it is never cleared here.
                readApp.isLoginOthers = true;
            }

            if (ReaderApplication.getInstace().isLogins && account != null) {
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-JifenBehaviorService-login");
                UserInfoManager.getInstance().commitUserBehavior("2", "0");

                // 请求用户信息 首页"我的"右上角的小红点需要用
                if (currentIndex == 0 || hzFeelMode) if (imgMsgDotRight != null)
                    UserInfoManager.getInstance().fetchUserBaseInfo(readApp.getAccountInfo().getUid() + "");


            }
            // The account event is only posted on the logged-in path, after the flags above are
            // set.
            EventBus.getDefault().o(new EventMessages.AccountEvent(account));

        }
    }

    /**
     * 沉浸式
     */

    private void updateStatusBar() {
        if (DeviceUtils.supportsStatusBarColor()) {

            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            /*
            使内容显示在状态栏下
             */
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            int color = getResources().getColor(R.color.toolbar_status_color);
            // && binds tighter than ||. themeColor is used either when autoSwitchFlag is "1" and
            // personalTabIndex equals currentIndex as a string, or when the status color resource
            // equals theme_color. personalTabIndex is only read when autoSwitchFlag is "1".
            if ("1".equals(autoSwitchFlag) && personalTabIndex.equals(currentIndex + "") || color == getResources().getColor(R.color.theme_color)) {
                color = themeColor;
            }
            if (themeData12.themeGray == 1) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                color = themeColor;
            }
            // With a toolbar image or top background the status bar is transparent so the image
            // shows beneath it. This overrides the gray-mode color.
            if (hasToolbarImage || !StringUtils.isBlank(themeData12.themTopBg)) {
                color = getResources().getColor(R.color.transparent);
            }
            //设置以白色为主题，导致状态栏字体看不清
            if (color == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {
                // This replaces the earlier flags and drops LAYOUT_STABLE.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.setStatusBarColor(color);
        }


    }

    private void updateSearchBarStyle() {
        // Only tab key "1" restyles the column and search buttons; other keys leave them
        // unchanged.
        if ("1".equalsIgnoreCase(currentTabKey)) {
            if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)
                    && themeData12.themeGray != 1) {
                customColumnIcon.setBackgroundColor(themeColor);
                imgLoginBadge.setBackgroundColor(themeColor);
            } else if (themeData12.themeGray != 1) {
                customColumnIcon.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
                imgLoginBadge.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
            }
            customColumnIcon.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(iconTintColor)));
            imgLoginBadge.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(iconTintColor)));

            // The second color set (the "2" resources) overrides the first only on the first tab
            // or in hzFeelMode, and only when isChangeSubColumnColor is "1".
            if ("1".equalsIgnoreCase(currentTabKey) && "1".equals(getResources().getString(R.string.isChangeSubColumnColor)) && (currentIndex == 0 || hzFeelMode)) {
                if (getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)
                        && themeData12.themeGray != 1) {
                    customColumnIcon.setBackgroundColor(themeColor);
                    imgLoginBadge.setBackgroundColor(themeColor);
                } else if (themeData12.themeGray != 1) {
                    customColumnIcon.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                    imgLoginBadge.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                }
                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)  && themeData12.themeGray != 1) {
                    customColumnIcon.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(themeColor)));
                    imgLoginBadge.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(themeColor)));
                } else if (themeData12.themeGray != 1) {
                    customColumnIcon.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));
                    imgLoginBadge.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));
                }

                if (themeData12.themeGray == 1) {
                    imgLoginBadge.setBackgroundColor(getResources().getColor(R.color.white));
                    // setColorFilter stays on the view until it is replaced. In gray mode the
                    // column icon is later filtered with themeColor.
                    customColumnIcon.setColorFilter(getResources().getColor(R.color.white));
                    imgLoginBadge.setImageDrawable(DrawableUtils.tint(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(themeColor)));
                }
            } else {
                if (themeData12.themeGray == 1) {
                    imgLoginBadge.setBackgroundColor(themeColor);
                }

            }
            // In gray mode this runs last, so customColumnIcon always ends on a white background
            // with a themeColor filter while on tab "1".
            if (themeData12.themeGray == 1) {
                if ("1".equalsIgnoreCase(currentTabKey)) {
                    customColumnIcon.setBackgroundColor(Color.WHITE);
                    customColumnIcon.setColorFilter(themeColor);
                } else {
                    customColumnIcon.setBackgroundColor(themeColor);
                }
            }

        }
    }


    private void updateToolbarPadding() {
        // && binds tighter than ||. The padding is added when a non-transparent toolbar has a top
        // background, or when off the first tab outside hzFeelMode.
        if (!hasTransparentToolbar && StringUtils.isNotBlank(themeData12.themTopBg) || currentIndex != 0 && !hzFeelMode) {
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
    }


    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The package is passed under both the platform extra and the "app_package"/"app_uid"
            // keys, so settings screens that read either set of keys can find this app.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }

    }


}
