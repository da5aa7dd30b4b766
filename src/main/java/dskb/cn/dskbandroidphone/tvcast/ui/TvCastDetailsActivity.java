/*
 * handleIntentExtras keeps the launch extras, and initViews hands that whole bundle to a new
 * TvCastParentFragment placed in the container, so the fragment receives exactly what the channel
 * grid put in. The column read from the extras only supplies the initial title. setBarTitle and
 * initTopView let the fragment retitle, show or hide the bar later.
 */
package dskb.cn.dskbandroidphone.tvcast.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

/**
 * A TV channel on a page of its own, opened from a channel grid: its title bar over the column
 * fragment (TvCastParentFragment), which shows the channel's sub-columns or its player.
 */
public class TvCastDetailsActivity extends BaseActivity {
    private NewColumn column;
    private Bundle arguments;

    /**
     * The extras (column, thisAttID, isLive) are the column fragment's arguments.
     */
    @Override
    protected void handleIntentExtras(Bundle extras) {
        arguments = extras;
        // extras must be present, since it is read without a null check; a missing column leaves
        // the title empty.
        column = (NewColumn) extras.getSerializable("column");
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
        return column != null ? column.getColumnName() : "";
    }

    @Override
    protected void initViews() {
        TvCastParentFragment fragment = new TvCastParentFragment();
        fragment.setArguments(arguments);
        // replace swaps out any fragment the container already holds rather than stacking a second
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.column_fragment_container, fragment).commit();
    }

    @Override
    protected void initData() {
    }

    /**
     * The title bar shows over a channel's player; over a list of channels the list's own header
     * is enough.
     */
    public void initTopView(boolean show) {
        // The bar and its bottom line are shown or hidden together, so no divider is left behind
        // on its own.
        findViewById(R.id.toolbar).setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_toolbar_bottom_line).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The title of the bar: the name of the channel that plays. */
    public void setBarTitle(String title) {
        TextView titleView = findViewById(R.id.tv_home_title);
        titleView.setText(title);
        // Setting a title always shows the bar as well.
        initTopView(true);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
