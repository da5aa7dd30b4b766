/*
 * Hosts a single AskBarPlusDetailFragment that fills the page and receives the launch extras as
 * its arguments. The activity itself shows no toolbar and ignores network changes.
 */
package dskb.cn.dskbandroidphone.askbarPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

/**
 * 问答+详情页：整页就是 AskBarPlusDetailFragment，启动时的 extras（news_id、news_title…）作为它的参数。
 */
public class AskBarPlusDetailActivity extends BaseActivity {
    Bundle intentExtras;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Kept until initViews, which builds the fragment.
        intentExtras = extras;
    }

    @Override
    protected void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment frag = new AskBarPlusDetailFragment();
        // A missing extras bundle becomes an empty one, so the fragment always has non-null
        // arguments to read.
        frag.setArguments(intentExtras != null ? intentExtras : new Bundle());
        // replace rather than add, so R.id.topic_fragment holds only this fragment.
        transaction.replace(R.id.topic_fragment, frag);
        transaction.commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_activity;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
