/*
 * BaseActivity drives the setup; initData places one e-paper fragment in epaper_container and
 * passes it the extras saved earlier by handleIntentExtras.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

/**
 * 数字报: the e-paper on a screen of its own. It holds the e-paper page that the app's e-paper
 * style chooses (style 1 EpaperFragment2, otherwise EpaperFragment) and hands it the extras it
 * was opened with (leftOrTab, isHomeLeft, isBackVisible, column).
 */
public class EpapaerActivity extends BaseActivity {

    /**
     * Null until handleIntentExtras runs; initData needs that call to come first, or the fragment
     * gets no arguments.
     */
    private Bundle extras;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_epaper;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // After recreation the fragment manager already holds the fragment, so adding another
        // would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.epaper_container) != null) {
            return;
        }
        Fragment fragment = getResources().getInteger(R.integer.epaper_style) == 1 ? new EpaperFragment2() : new EpaperFragment();
        fragment.setArguments(extras);
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // add can be lost in that case.
        getSupportFragmentManager().beginTransaction().add(R.id.epaper_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return "";
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
