/*
 * Hosts one ask-bar column list screen. The activity reads a serialized column and two flags from
 * the launching intent and shows the column name as the toolbar title. In initData it places an
 * AskBarPlusColumnListFragment in the layout's topic container, passing the same column and flags
 * as arguments. handleIntentExtras must run before getToolbarTitleText and initData, because both
 * read the column it stores.
 */
package dskb.cn.dskbandroidphone.askbarPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

public class AskBarPlusColumnListActivity extends BaseActivity {
    private NewColumn column;
    private boolean addTopImage;
    private boolean fromMyAskbar;
    private AskBarPlusColumnListFragment columnListFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_plus_column_detail;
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
        // Needs a non-null column, which comes only from the "column" intent extra.
        return column.columnName;
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        column = (NewColumn) bundle.getSerializable("column");
        // Both flags default to true when the intent leaves them out.
        addTopImage = bundle.getBoolean("isAddTopImage", true);
        fromMyAskbar = bundle.getBoolean("isFromMyAskbar", true);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void initData() {
        applyStatusBarColor();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        Bundle arguments = new Bundle();
        columnListFragment=new AskBarPlusColumnListFragment();
        // The column is passed through ExchangeColumnBean.exchangeNewColumn before the fragment
        // gets it under the same "column" key.
        arguments.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        arguments.putBoolean("isAddTopImage", addTopImage);
        arguments.putBoolean("isFromMyAskbar", fromMyAskbar);
        columnListFragment.setArguments(arguments);
        fragmentManager.replace(R.id.topic, columnListFragment);
        fragmentManager.commit();
    }
}
