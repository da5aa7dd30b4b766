package dskb.cn.dskbandroidphone.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment;
import dskb.cn.dskbandroidphone.home.ui.service.HomeServiceFragment2;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

/**
 * Opens a 服务 or 服务分类 column outside the home tabs: the service grid of column "thisAttID"
 * under the title "theParentColumnName".
 */
public class HomeServiceActivity extends BaseActivity {

    private int attId;
    private String parentColumnName;
    private String columnStyle;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        attId = extras.getInt("thisAttID");
        parentColumnName = extras.getString("theParentColumnName");
        columnStyle = extras.getString("columnStyle");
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
        Fragment fragment = "服务分类".equals(columnStyle) ? new HomeServiceFragment2() : new HomeServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", attId);
        bundle.putString("theParentColumnName", parentColumnName);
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
