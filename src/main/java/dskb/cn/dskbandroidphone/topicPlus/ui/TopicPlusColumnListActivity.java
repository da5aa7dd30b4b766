/*
 * Screen that hosts the topic column list. handleIntentExtras reads a NewColumn and a flag from
 * the incoming bundle. initData converts the column to the type TopicPlusColumnListFragment
 * expects and places that fragment in the R.id.topic container. The toolbar title is the column's
 * name, so column must be read before the title is requested.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

public class TopicPlusColumnListActivity extends BaseActivity {

    //fragment
    private TopicPlusColumnListFragment columnListFragment;

    private NewColumn column;
    private boolean addTopImage;

    /**
     * 设置toolbar的文字
     * @return
     */
    @Override
    protected String getToolbarTitleText() {
        // column is null until handleIntentExtras runs, so the title depends on that call having
        // happened first.
        return column.columnName;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    //从bundle里拿到Column
    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
        // The bundle must hold a NewColumn under "column"; isAddTopImage defaults to false when
        // absent.
        column = (NewColumn) savedInstanceState.getSerializable("column");
        addTopImage = savedInstanceState.getBoolean("isAddTopImage");
    }

    //开启fragment并放入布局
    @Override
    protected void initData() {
        applyStatusBarColor();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        //开启专题 详情列表Fragment
        columnListFragment = new TopicPlusColumnListFragment();
        // The fragment reads a Column, so the NewColumn is converted before being stored in its
        // arguments.
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        // The fragment always receives true here, whatever the incoming isAddTopImage value was.
        bundle.putBoolean("isAddTopImage", true);
        columnListFragment.setArguments(bundle);
        // replace discards any fragment already in R.id.topic, so repeated calls leave only one
        // list fragment.
        ft.replace(R.id.topic, columnListFragment);
        ft.commit();
    }

    @Override
    protected void initViews() {

    }


    /**
     * 获取布局
     * @return
     */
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
}
