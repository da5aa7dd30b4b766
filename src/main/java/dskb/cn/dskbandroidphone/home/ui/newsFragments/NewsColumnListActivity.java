/*
 * Shows one column's article list on its own screen, with two switches a full-screen video can
 * flip: one hides or shows the toolbar, the other sets or clears the window's full-screen flag.
 */
package dskb.cn.dskbandroidphone.home.ui.newsFragments;

import android.view.View;
import android.view.WindowManager;

import dskb.cn.dskbandroidphone.home.ui.NewsListActivity;

/**
 * The article list of one column ("column") on its own screen. A video in the list can go full
 * screen; the list then hides this screen's toolbar and sets the window full screen.
 */
public class NewsColumnListActivity extends NewsListActivity {

    /**
     * With no toolbar set up, nothing changes.
     */
    public void hideShowFullScreenViews(boolean show) {
        if (mToolbar != null) {
            mToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * While FLAG_FULLSCREEN is set, the system status bar is hidden.
     */
    public void changeFullFlag(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
