/*
 * Hosts the column's list fragment under a toolbar and passes the column and a video-player flag
 * through fragment arguments. setTabViewVisible and changeFullFlag are the full screen hooks: the
 * first hides or shows the toolbar and the status bar, and the second records the state that
 * onKeyDown checks.
 */
package dskb.cn.dskbandroidphone.videoPlayer.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnRvListFragment;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

/**
 * A video column on a page of its own ("视频" column clicks): its title bar over the column's
 * video list. When a video of the list goes full screen the bar and the status bar hide, and Back
 * first turns the screen back to portrait.
 */
public class VideoListFragmentActivity extends BaseActivity {
    private Column column;
    private String columnName;
    private boolean isFullScreen = false;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Either extra may be absent: a missing column is passed on to the fragment as null, and a
        // missing name leaves the title null.
        column = (Column) extras.getSerializable("column");
        columnName = extras.getString("columnName");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.column_fragment_activity;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return columnName;
    }

    @Override
    protected void initViews() {
        NewsColumnRvListFragment fragment = new NewsColumnRvListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        // Values go in as fragment arguments, which survive the fragment being recreated, unlike
        // constructor parameters.
        bundle.putBoolean("videoPlayer", true);
        bundle.putInt("TopCount", 0);
        fragment.setArguments(bundle);
        // replace removes any fragment already in the container, such as one restored after
        // recreation, so only one list is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.column_fragment_container, fragment).commit();
    }

    @Override
    protected void initData() {
    }

    /**
     * The title bar shows with the list and hides for a full screen video, with the status bar.
     */
    public void setTabViewVisible(boolean show) {
        View toolbar = findViewById(R.id.toolbar);
        View line = findViewById(R.id.view_toolbar_bottom_line);
        // The bottom line hides with the toolbar, so no divider is left over a full screen video.
        toolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        line.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // FLAG_FULLSCREEN hides the status bar; clearing it when the bar comes back returns
            // the layout to its normal height.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Only records the state for onKeyDown; it changes neither the views nor the orientation.
     */
    public void changeFullFlag(boolean fullScreen) {
        this.isFullScreen = fullScreen;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen) {
            // In full screen, Back only requests portrait and consumes the key, so the activity
            // stays open; the flag keeps its value until changeFullFlag(false) is called.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
