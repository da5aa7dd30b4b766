/*
 * Hosts the small-video list for one column. It reads the column from the launching intent and,
 * when one is present, places a SmallVideoFragment in the activity's frame with the column
 * converted by ExchangeColumnBean; the toolbar is shown with an empty title.
 */
package dskb.cn.dskbandroidphone.smallVideo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.smallVideo.fragment.SmallVideoFragment;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

public class SmallVideoActivity extends BaseActivity {
    NewColumn column;
    String columnName;
    @Override
    protected void handleIntentExtras(Bundle intentExtras) {
        column = (NewColumn) intentExtras.getSerializable("column");
        columnName = intentExtras.getString("columnName");
    }

    @Override
    protected void initViews() {
        applyStatusBarColor();

        // With no column extra, no fragment is added and the frame stays empty.
        if(column!=null){
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new SmallVideoFragment(this);

            Bundle bundle = new Bundle();
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
            // The fragment arguments are the converted column, a flag that enables the video
            // player, and a top count of zero.
            bundle.putBoolean("videoPlayer", true);
            bundle.putInt("TopCount", 0);
            fragment.setArguments(bundle);
            ft.replace(R.id.frament_video, fragment);
            // Commits even after state has been saved, at the cost that this fragment change can
            // be lost if the activity is later restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public int getThemeResId() {
        return 0;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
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

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_small_video;
    }
}
