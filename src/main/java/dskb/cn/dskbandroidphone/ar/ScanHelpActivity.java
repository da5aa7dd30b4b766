/*
 * This is a static help screen. BaseActivity asks it only for its layout, theme and toolbar title.
 * Every other hook is empty because the screen takes no extras, loads no data and does nothing
 * when the network changes.
 */
package dskb.cn.dskbandroidphone.ar;

import android.os.Bundle;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

/**
 * The help of the scan screen: how to scan a code and an AR picture.
 */
public class ScanHelpActivity extends BaseActivity {

    @Override
    protected void handleIntentExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.scan_help_activity;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        // The toolbar is turned on so that the title from getToolbarTitleText has a place to show.
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "扫描帮助";
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
