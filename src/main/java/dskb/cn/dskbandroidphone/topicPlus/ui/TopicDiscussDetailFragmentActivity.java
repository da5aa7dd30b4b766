/*
 * Hosts a TopicDiscussDetailFragment. The extras saved by handleIntentExtras are passed unchanged
 * as the fragment's arguments when initViews places the fragment into the topic_fragment
 * container. If initViews ran before handleIntentExtras, the fragment would receive null
 * arguments.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.topicPlus.fragment.TopicDiscussDetailFragment;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

public class TopicDiscussDetailFragmentActivity extends BaseActivity {
    /**
     * Null until handleIntentExtras stores the extras.
     */
    Bundle intentExtras;


    @Override
    protected void handleIntentExtras(Bundle extras) {
        intentExtras = extras;
    }

    @Override
    protected void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment frag = new TopicDiscussDetailFragment();

        Bundle bundle = new Bundle();
        frag.setArguments(intentExtras);
        // replace removes any fragment already in the topic_fragment container. commit only
        // schedules the transaction, so the fragment is not yet attached when initViews returns.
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

    /**
     * Both network callbacks are empty, so connectivity changes cause no action on this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
