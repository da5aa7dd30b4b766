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
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", attId);
        bundle.putString("theParentColumnName", parentColumnName);
        Fragment fragment = createFragment(bundle);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.topic, fragment);
        transaction.commit();
    }

    /**
     * The page this screen hosts; its arguments already hold the column's id and title. The
     * screens of other column styles host their own page here.
     */
    protected Fragment createFragment(Bundle arguments) {
        return "服务分类".equals(columnStyle) ? new HomeServiceFragment2() : new HomeServiceFragment();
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
