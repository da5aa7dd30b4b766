/*
 * Shows a detail page inside the single Flutter view that the application object shares between
 * screens. On start it shows a themed loading indicator in a placeholder frame. After a chain of
 * delayed steps it moves the shared view into its own frame, tells the Flutter side to push the
 * detail screen, reveals that frame and hides the placeholder. The isReady flag gates the back
 * key: only after the handoff does back send "popToList", close the screen and ask
 * PoliticalFlutterHandler to put the view back in its list host. Any StringEvent on EventBus also
 * closes the screen, and onDestroy undoes the EventBus registration made in initViews.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FlutterZQDetailActivity extends BaseActivity {
    @BindView(R.id.nfProgressBar)
    AVLoadingIndicatorView nfProgressBar;//加载动画
    @BindView(R.id.flutter_details_view2)
    FrameLayout flutter_details_view2;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.flutter_details_view)
    FrameLayout flutter_details_view;
    private ThemeData themeData;
    /**
     * Becomes true only in the last delayed step of initViews, and onKeyDown reads it to decide
     * whether back may leave.
     */
    private boolean isReady = false;

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean hasExitAnimation() {
        return true;
    }

    @Override
    protected boolean hasEnterAnimation() {
        return true;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }//是否显示栏目名字

    @Override
    protected void handleIntentExtras(Bundle extras) {
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_flutter_zq_detail;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        ScreenUtils.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        themeData = ((ThemeData) ReaderApplication.applicationContext);
        int themeGray = themeData.themeGray;
        // A themeGray of 1 picks the grey color and 0 parses the configured themeColor string. Any
        // other value falls back to the theme_color resource, so for example themeGray 2 gives
        // R.color.theme_color.
        int themeActivityColor = themeGray == 1 ? getResources().getColor(R.color.one_key_grey) : themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color);
        nfProgressBar.setIndicatorColor(themeActivityColor);
        // The real content frame stays hidden and the loading placeholder stays visible until the
        // shared view has been attached and has had time to draw.
        flutter_details_view.setVisibility(View.GONE);
        flutter_details_view2.setVisibility(View.VISIBLE);//flutter加载页面
        // 延迟挂载共享的flutterView，显示后再隐藏加载页面
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Timeline after initViews: at 500 ms the view is attached and the push is sent,
                // at 700 ms the content frame shows, and at 900 ms the placeholder hides and
                // isReady is set. If readApp or its flutterView is null, none of this runs, so the
                // placeholder stays and back is never let through.
                if (readApp != null && readApp.flutterView != null) {
                    // A View can have only one parent, so the shared view must be detached before
                    // addView. Note that removeAllViews clears every child of the old parent, not
                    // just the Flutter view.
                    ViewGroup parent = (ViewGroup) readApp.flutterView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    flutter_details_view.addView(readApp.flutterView);

                    // The screen is switched on the Flutter side before the frame is made visible,
                    // so the 200 ms wait hides the switch behind the placeholder.
                    PoliticalFlutterHandler.channel.invokeMethod("pushToDetails", "push");
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flutter_details_view.setVisibility(View.VISIBLE);
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    flutter_details_view2.setVisibility(View.GONE);
                                    isReady = true;
                                    // These layout flags let the content draw under the status
                                    // bar, which setTranslucentStatus made translucent in
                                    // initViews.
                                    if (DeviceUtils.supportsTranslucentStatus()) {
                                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                                    }
                                    applyStatusBarColorByType(1);
                                }
                            }, 200);
                        }
                    }, 200);
                }
            }
        }, 500);
    }

    @Override
    protected void initData() {
    }

    /**
     * Any non-null StringEvent closes the screen whatever its value, and the value is only logged.
     */
    @Subscribe
    public void listenerAddFlutterView(EventMessages.StringEvent msg) {
        if (msg != null) {
            Logger.log("FlutterZQDetailActivity listenerAddFlutterView", "msg:" + msg.value);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check makes sure unregister runs only for a subscriber that is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and returns true. Before isReady it does nothing, so the user
        // cannot leave while the view handoff is in progress. After that, Flutter is told to pop
        // first, then this screen finishes, then the view is re-added to its list host.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isReady) {
                PoliticalFlutterHandler.channel.invokeMethod("popToList", "pop");


                finish();
                PoliticalFlutterHandler.postAddPoliticalView();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Network changes are ignored on this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

}
