/*
 * Hosts a BaoliaoListFragment, passing it the integer received as the thisAttID extra, inside the
 * same layout and toolbar styling as the reporting screen. handleIntentExtras stores the id before
 * initViews runs. initViews themes the status bar and back icon, then hands the id to the
 * fragment. Back always closes the screen, and onDestroy reports the time spent with that id when
 * isOpenForce is on.
 */
package dskb.cn.dskbandroidphone.baoliao.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;

public class BaoliaoListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    //fragment
    BaoliaoListFragment listFragment;

    int themeColor;
    private int toolbarIconColor;

    private boolean homeLeft = false;
    private ThemeData themeData = new ThemeData();//获取主题

    /**
     * Never assigned in this class, so getToolbarTitleText returns the empty string.
     */
    private String title = "";//标题
    /**
     * Defaults to 0 when the extra is absent or extras are null; it is sent to the fragment and
     * used as news_id in the view report.
     */
    int attId;
    long viewStartTime;//页面浏览开始时间（秒）
    StatPresenter statPresenter;
    @Override
    protected void handleIntentExtras(Bundle extras) {
        if (extras != null) {
            attId = extras.getInt("thisAttID", 0);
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
            // Net effect leaves translucent status off and enables
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS so the window can paint the status bar color
            // itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        themeData = (ThemeData) getApplication();
        // themeGray 1 gives grey and 0 parses themeData.themeColor, which throws
        // IllegalArgumentException if the string is unparseable; any other value uses the
        // theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        applyStatusBarColor();

        // The icon takes the theme color when toolbar_icon_bg equals theme_color or the toolbar
        // background is white, otherwise it keeps toolbar_icon_bg; grey mode always overrides to
        // white.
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
        listFragment = new BaoliaoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", attId);
        listFragment.setArguments(bundle);
        fragmentManager.replace(R.id.fl_baoliao_container, listFragment);
        fragmentManager.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击Toolbar回退按钮
     */
    @Override
    public void onBackPressed() {
        finish();
    }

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
        // Same report as the reporting screen but with attId as news_id; e.g. thisAttID 15 sends
        // "news_id":"15" alongside the start and end times in seconds.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statPresenter==null) {
                statPresenter = new StatPresenter();
            }
            long viewEndTime = System.currentTimeMillis()/1000;
            statPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + attId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\"}");
        }
    }
}
