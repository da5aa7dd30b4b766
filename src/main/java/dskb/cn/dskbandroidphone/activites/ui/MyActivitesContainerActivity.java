/*
 * Hosts ActivitesViewPagerFragment with the argument "activites_ismine" = "1" in
 * R.id.my_activites_container and colours the two tabs above it. initViews() finds the tabs before
 * adding the fragment, so checkViewPager() can run as soon as the page shows; it is first called
 * with page 0.
 */
package dskb.cn.dskbandroidphone.activites.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.ActivitesViewPagerFragment;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

/**
 * 我的活动：ActivitesViewPagerFragment 的“我的”模式（我报名的、我收藏的两页），上方两个标签随翻页高亮。
 */
public class MyActivitesContainerActivity extends BaseActivity {
    private TextView signedTab;
    private TextView collectedTab;

    @Override
    protected void handleIntentExtras(Bundle extras) {
    }

    @Override
    protected void initViews() {
        signedTab = findViewById(R.id.my_activites_tab_signed);
        collectedTab = findViewById(R.id.my_activites_tab_collected);
        ActivitesViewPagerFragment fragment = new ActivitesViewPagerFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this argument; the value "1" is what selects its "mine" pages.
        bundle.putString("activites_ismine", "1");
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.my_activites_container, fragment).commit();
        // Highlights the first tab before any page change is reported, so the tab colours match
        // the page shown at start.
        checkViewPager(0);
    }

    /**
     * 第 position 页显示时，高亮对应的标签。
     */
    public void checkViewPager(int position) {
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        // The selected colour comes first from themeGray 1, which gives grey. Next, themeGray 0
        // with a non-empty themeColor gives that colour, parsed with Color.parseColor (e.g.
        // "#ff0000" gives red). Anything else, such as themeGray 0 with an empty colour, falls
        // back to R.color.theme_color.
        int selected = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey)
                : (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(themeData.themeColor)
                : getResources().getColor(R.color.theme_color));
        int normal = getResources().getColor(R.color.text_color_666);
        // Only positions 0 and 1 highlight a tab; any other position leaves both tabs in the
        // normal colour.
        signedTab.setTextColor(position == 0 ? selected : normal);
        collectedTab.setTextColor(position == 1 ? selected : normal);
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
        return getString(R.string.my_activites);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_activites_container;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
