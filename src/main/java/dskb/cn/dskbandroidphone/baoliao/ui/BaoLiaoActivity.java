/*
 * Hosts the reporting form as a HomeBaoliaoFragment inside a themed toolbar screen, and guards
 * against leaving it with unsaved input. handleIntentExtras reads the left-side flag and the title
 * before initViews runs. initViews then picks the theme color, tints the back icon and places the
 * fragment with those flags. Back presses from the system key or the toolbar icon both go through
 * onBackPressed, which asks the fragment whether the form is empty or still uploading. In any
 * other case it opens the save-or-discard dialog built in cancelAction, and onDestroy reports how
 * long the screen was open when isOpenForce is on.
 */
package dskb.cn.dskbandroidphone.baoliao.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.home.ui.HomeBaoliaoFragment;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;

public class BaoLiaoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    //fragment
    HomeBaoliaoFragment homeFragment;
    /**
     * Assigned each time cancelAction builds a dialog; both button handlers dismiss it through
     * this field before finishing.
     */
    AlertDialog dialog;

    int themeColor;
    private int toolbarIconColor;

    /**
     * Passed to the fragment as isHomeLeft; stays false when the activity receives no extras.
     */
    private boolean homeLeft = false;
    private ThemeData themeData = new ThemeData();//获取主题

    private String title = "";//标题
    /**
     * Set in initViews and read back by onDestroy as the start of the reported view.
     */
    long viewStartTime;//页面浏览开始时间（秒）
    StatPresenter statPresenter;
    @Override
    protected void handleIntentExtras(Bundle extras) {
        // With null extras nothing is read, so title stays the empty string and the toolbar shows
        // no title; otherwise the resource title is the default and a "title" extra replaces it.
        if (extras != null) {
            homeLeft = extras.getBoolean("isHomeLeft");
            title = getResources().getString(R.string.baoliao_activity_title);
            if (extras.containsKey("title")) {
                title = extras.getString("title");
            }
        }
    }

    /**
     * 初始化页面：状态栏、返回按钮颜色和Fragment
     */
    @Override
    protected void initViews() {
        viewStartTime = System.currentTimeMillis()/1000;
        setSwipeBackEnable(false);
        if (DeviceUtils.isTransparentStatusBarSupported()) {
            Window window = getWindow();
            // Adding then clearing the translucent flag leaves it off, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint its own status bar color.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // The application object must be a ThemeData or this cast throws ClassCastException; it
        // replaces the instance made by the field initializer.
        themeData = (ThemeData) getApplication();
        // themeGray 1 selects grey and 0 parses the configured themeColor string, which
        // Color.parseColor rejects with IllegalArgumentException if unparseable; any other value,
        // e.g. 2, falls back to the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        applyStatusBarColor();

        // The icon follows the theme color when the icon resource equals theme_color or the
        // toolbar background is white, otherwise it keeps toolbar_icon_bg; grey mode then forces
        // white over either branch.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color) || getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.white)) {
            toolbarIconColor = themeColor;
        } else {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);
        }

        Drawable imgNavagationspace = getResources().getDrawable(R.drawable.new_title_imagebtn_back);
        imgLeftNavagationBack.setImageDrawable(DrawableUtils.tintDrawable(imgNavagationspace, ColorStateList.valueOf(toolbarIconColor)));

        //开始Fragment的处理
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        homeFragment = new HomeBaoliaoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHomeLeft", homeLeft);
        bundle.putBoolean("isActivity", true);
        homeFragment.setArguments(bundle);
        fragmentManager.replace(R.id.fl_baoliao_container, homeFragment);
        fragmentManager.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 退出前弹窗，选择保存或放弃草稿后关闭页面
     */
    @Override
    public void cancelAction() {
        // Recomputes themeColor with the same three-way rule as initViews, so the dialog text
        // matches the current theme.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.video_edit_dialog, null);
        TextView content = (TextView) view.findViewById(R.id.edit_content);
        content.setTextColor(themeColor);
        TextView save = (TextView) view.findViewById(R.id.edit_save);
        save.setTextColor(themeColor);
        TextView cancel = (TextView) view.findViewById(R.id.edit_cancle);

        // Saves the draft, then closes the dialog and the activity; the discard button below
        // follows the same order with clearDraft.
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                homeFragment.saveDraft();
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                homeFragment.clearDraft();

                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
        // Width is fixed at 300dp converted to pixels for the screen density, and height wraps the
        // content; it is set after show() so it applies to the dialog window being shown.
        int dp2px = DensityUtils.dp2px(activity, 300.0F);
        dialog.getWindow().setLayout(dp2px, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 点击Toolbar回退按钮
     */
    @Override
    public void onBackPressed() {
        // There are three outcomes: a missing fragment or an empty form closes at once, an upload
        // in progress only shows a toast and stays, and anything else asks whether to keep the
        // draft.
        if (homeFragment == null || homeFragment.isFormEmpty()) {
            finish();
        } else {
            if (homeFragment.isSubmitInProgress()) {
                ToastUtil.show(getApplicationContext(), getResources().getString(R.string.baoliao_upload_alert));
            } else {
                cancelAction();
            }
        }
    }

    /**
     * The toolbar back icon takes the same path as the system back key, so the draft check applies
     * to both.
     */
    @OnClick({R.id.img_left_navagation_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baoliao_activity;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports only when the isOpenForce boolean resource is true; the presenter is created on
        // first use.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statPresenter==null) {
                statPresenter = new StatPresenter();
            }
            // news_id is always "0" here, and news_view_duration_end carries the end time in
            // seconds rather than a difference; e.g. start 1000 and end 1090 send both numbers,
            // not 90.
            long viewEndTime = System.currentTimeMillis()/1000;
            statPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + "0" + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\"}");
        }
    }
}
