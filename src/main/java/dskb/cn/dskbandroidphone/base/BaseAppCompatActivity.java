/*
 * Base activity that runs every subclass through a fixed startup in onCreate. It optionally hides
 * the system bars, plays the enter animation and sets the subclass theme, then calls the platform
 * onCreate. Next it passes the intent extras to handleIntentExtras, binds the layout from
 * getLayoutResId with ButterKnife and registers the activity in ActivityStack. Last it enables
 * swipe-back edge tracking and calls initViews, then initData. finish and onDestroy both remove
 * the activity from ActivityStack, and finish also plays the exit animation. Subclasses change
 * this path through the boolean hook methods.
 */
package dskb.cn.dskbandroidphone.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.swipeBack.SwipeBackActivity;
import dskb.cn.dskbandroidphone.swipeBack.SwipeBackLayout;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;

public abstract class BaseAppCompatActivity extends SwipeBackActivity {
    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    public ReaderApplication readApp = null;

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化View
     */
    protected abstract void initViews();

    protected abstract void handleIntentExtras(Bundle extras);

    /**
     * 获得应用程序上下文
     */
    public ReaderApplication getBaseApplication() {
        // Falls back to getApplication without caching when readApp has not been set yet.
        if (readApp == null) {
            return (ReaderApplication) this.getApplication();
        } else {
            return readApp;
        }
    }


    private SwipeBackLayout swipeBackLayout;
    public Bundle savedInstanceState;
    /**
     * Static, so all activities share it; it holds the simple class name of whichever activity ran
     * onCreate most recently.
     */
    protected static String activityName;
    protected Context activity = null;
    /**
     * Replaced by each setContentView call.
     */
    Unbinder unbinder;

    /**
     * 返回当前布局Id
     */
    protected abstract int getLayoutResId();

    public boolean getDarkModeStatus(Context context) {
        // The mask keeps only the night bits, so the result is true only for UI_MODE_NIGHT_YES;
        // UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give false.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView is needed because the views must exist before
        // ButterKnife can find them.
        unbinder = ButterKnife.bind(this);
    }

    protected boolean shouldHideNavigationBar() {
        return false;
    }

    public void hideNavigationBar() {
        int uiOptions;
        // Where immersive mode is supported, the sticky flag lets bars swiped back into view hide
        // again on their own; otherwise LOW_PROFILE is added instead.
        if (DeviceUtils.supportsImmersiveMode()) {
            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar and nav bar
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE; // hide status bar and nav bar

        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        if (shouldHideNavigationBar()) {
            hideNavigationBar();
        }
        if (hasEnterAnimation()) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        Logger.log("darkmode", "正常模式");
        // The theme is set before super.onCreate so it is in place before the window and the
        // layout's views are created.
        setTheme(getThemeResId());

        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Subclasses always receive a Bundle, empty when the intent carries no extras.
        if (bundle == null) {
            bundle = new Bundle();
        }
        handleIntentExtras(bundle);

        activity = this;
        if (readApp == null) {
            readApp = (ReaderApplication) getApplication();
            // isDarkMode is reset to false only when readApp is first assigned.
            readApp.isDarkMode = false;
        }
        activityName = this.getClass().getSimpleName();
        // 0 is not a valid layout id, so startup stops here rather than inflating nothing.
        if (getLayoutResId() == 0)
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        setContentView(getLayoutResId());
        ActivityStack.getInstance().push(this);
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(1);

        // Called after binding, so ButterKnife fields are already set when initViews and then
        // initData run.
        initViews();
        initData();
    }

    /**
     * 进出动画
     */
    protected boolean hasEnterAnimation() {
        return true;
    }

    protected boolean hasExitAnimation() {
        return true;
    }

    public abstract int getThemeResId();

    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().remove(this);
        if (hasExitAnimation()) {
            overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }
}
