package dskb.cn.dskbandroidphone.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.political.ui.FlutterPoliticalFragment;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

/**
 * Opens a 政情 column outside the home tabs: the political page of column "thisAttID".
 */
public class HomePoliticalActivity extends BaseActivity {

    private int attId;
    private String parentColumnName;
    private boolean isLv1Column;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        attId = extras.getInt("thisAttID");
        parentColumnName = extras.getString("theParentColumnName");
        isLv1Column = extras.getBoolean("isLv1Column");
    }

    @Override
    protected String getToolbarTitleText() {
        return parentColumnName;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        applyStatusBarColor();
        Fragment fragment = new FlutterPoliticalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", attId);
        bundle.putString("theParentColumnName", parentColumnName);
        bundle.putBoolean("isLv1Column", isLv1Column);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.topic, fragment);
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
