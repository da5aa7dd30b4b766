/*
 * Hosts an AudioListFragment for one column and reports how long the page was open.
 * handleIntentExtras stores the title and column id. initViews then sets up the status bar, binds
 * this activity to the AudioPlayerManager singleton, and installs the fragment with the column id.
 * Because the fragment gets whatever columnId holds when initViews runs, the extras must be read
 * first. onDestroy sends a page-view event with the start time and duration in seconds, only when
 * the isOpenForce boolean resource is true.
 */
package dskb.cn.dskbandroidphone.audio.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;

public class AudioListActivity extends BaseActivity {

    StatPresenter statPresenter;

    // page open time in seconds
    long startTime;

    /**
     * Only stored by setNetWorkListener; the shown code never calls it.
     */
    public NetWorkListener netWorkListener;

    private String title;
    private String columnId;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    private ThemeData themeData;

    @Override
    protected int getLayoutResId() {
        return R.layout.audio_list_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        startTime = System.currentTimeMillis() / 1000;
        Window window = getWindow();
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it off.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS then lets the window paint the status bar itself,
        // which applyStatusBarColor relies on.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The cast needs the Application subclass to be a ThemeData; any other application class
        // throws ClassCastException here.
        themeData = (ThemeData) getApplication();
        applyStatusBarColor();
        setSwipeBackEnable(false);
        // The singleton is fetched before bindActivity, which is static.
        AudioPlayerManager.getInstance();
        AudioPlayerManager.bindActivity(this);
        AudioListFragment audioListFragment = new AudioListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnId);
        audioListFragment.setArguments(bundle);
        // replace removes any fragment already in frameLayout. commit is asynchronous, so the
        // fragment is attached on a later main-thread pass.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, audioListFragment).commit();
    }

    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // A null bundle leaves title and columnId null, so the toolbar title and the fragment's
        // "columnID" argument are both null.
        if (bundle != null) {
            title = bundle.getString("title");
            columnId = bundle.getString("columnID");
        }
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public int getThemeResId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statistics event is sent only when the boolean resource isOpenForce is true. A
        // presenter is created the first time one is needed and reused after that.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statPresenter == null) {
                statPresenter = new StatPresenter();
            }
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            // The JSON is built by joining strings, and columnId is inserted as is, so a null id
            // appears as the text null. For example, a start of 1000 and an end of 1045 give a
            // news_view_duration of "45".
            statPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + columnId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + currentTimeMillis + "\",\"news_view_duration\":\"" + (currentTimeMillis - startTime) + "\"}");
        }
    }

    public void setNetWorkListener(NetWorkListener netWorkListener) {
        this.netWorkListener = netWorkListener;
    }

    /**
     * Declares no methods, so a registered listener gets no callbacks from this activity.
     */
    public interface NetWorkListener {
    }
}
