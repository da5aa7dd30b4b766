/*
 * Shows a recommended stream list under a toolbar titled with the "theParentColumnName" extra.
 * initData replaces the R.id.topic container with a stream list fragment built from the
 * mana_recommend_key string, but only when the mana_init_switch_flag resource is true and privacy
 * has been agreed. Otherwise it uses a BlankFragment.
 */
package dskb.cn.dskbandroidphone.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dm.mdstream.utils.StreamPageUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

public class NewsAgentActivity extends BaseActivity {
    @Override
    protected String getToolbarTitleText() {
        return parentColumnName;
    }

    int attId;
    String parentColumnName;
    NewColumn column;

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // Requires a non-null bundle. The "column" value must be a NewColumn, or the cast throws
        // ClassCastException.
        column = (NewColumn) bundle.getSerializable("column");
        attId = bundle.getInt("thisAttID");
        parentColumnName = bundle.getString("theParentColumnName");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initViews() {
    }
    Fragment fragment = null;
    @Override
    protected void initData() {

        applyStatusBarColor();  //设置系统状态栏
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {
            fragment = StreamPageUtils.createStreamListFragment(activity.getString(R.string.mana_recommend_key));
        } else {
            fragment = new BlankFragment();
        }

        transaction.replace(R.id.topic, fragment);
        // Unlike commitAllowingStateLoss, a plain commit throws IllegalStateException if it runs
        // after the activity state is saved.
        transaction.commit();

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
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
