/*
 * Screen that hosts an ActivitesViewPagerFragment for one column. handleIntentExtras reads the
 * column and parent name; initData then builds the fragment arguments from the column and puts the
 * fragment into the topic container.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.activites.ActivitesViewPagerFragment;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

public class ActivityViewCaseActivity extends BaseActivity {

    Fragment fragment = null;
    NewColumn column;
    int attId;
    String theParentColumnName;

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleIntentExtras(Bundle extra) {
        // "column" must be present, because initData dereferences it without a check.
        column = (NewColumn) extra.getSerializable("column");
        attId = extra.getInt("thisAttID");
        theParentColumnName = extra.getString("theParentColumnName");
    }

    @Override
    protected String getToolbarTitleText() {
        // The toolbar shows the parent name from the extras, while the fragment receives
        // column.columnName.
        return theParentColumnName;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initData() {
    	applyStatusBarColor();
        FragmentTransaction beginTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragment = new ActivitesViewPagerFragment();
        Bundle bundle = new Bundle();
        // The fragment's "thisAttID" comes from column.columnID, not from the "thisAttID" extra.
        bundle.putInt("thisAttID", column.columnID);
        bundle.putSerializable("column", column);
        bundle.putString("theParentColumnName", column.columnName);
        bundle.putString("activites_ismine", "0");
        bundle.putBoolean("isNewsViewPager", true);
        fragment.setArguments(bundle);
        // replace, not add, so a second run of initData swaps the old fragment instead of stacking
        // another.
        beginTransaction.replace(R.id.topic, fragment);
        beginTransaction.commit();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {

    }


}
