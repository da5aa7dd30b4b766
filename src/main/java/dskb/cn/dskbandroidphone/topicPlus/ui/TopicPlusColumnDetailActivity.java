/*
 * Shows a topic column's detail list. It reads the column from the intent extras, uses its name as
 * the toolbar title, and places a TopicPlusColumnDetailRvFragment in the R.id.topic container with
 * the column and its id as arguments. handleIntentExtras must run before the title and initData,
 * since both read column.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import org.json.JSONObject;

/**
 * 专题栏目详情页
 */
public class TopicPlusColumnDetailActivity extends BaseActivity {

    private NewColumn column;
    private String topicId;
    private TopicPlusColumnDetailRvFragment columnDetailFragment;

    @Override protected int getLayoutResId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override protected void initViews() {
    }

    @Override protected String getToolbarTitleText() {
        return column.columnName;
    }

    @Override protected boolean shouldShowToolbar() {
        return true;
    }

    @Override public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override protected void handleIntentExtras(Bundle bundle) {
        column = (NewColumn) bundle.getSerializable("column");
        // The "0" default does not last: the try block below overwrites topicId on every path. It
        // becomes topicDetailID from the keyword JSON, or an empty string if that key is absent.
        // It becomes null if column or keyword is blank or the JSON fails to parse.
        topicId = bundle.getString("topicID", "0");

        try {
            if(column != null){
                String keyword = column.keyword;
                if (!StringUtils.isBlank(keyword)) {
                    JSONObject jsKeyword = new JSONObject(keyword);
                    topicId = jsKeyword.optString("topicDetailID");
                } else {
                    topicId = null;
                }
            }else {
                topicId = null;
            }
        } catch (Exception e) {
            topicId = null;
        }
    }

    @Override protected void initData() {
        applyStatusBarColor();

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        columnDetailFragment = new TopicPlusColumnDetailRvFragment();
        // The column is converted by ExchangeColumnBean before being passed. The fragment's
        // topicID argument is columnID, not the topicId parsed above.
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        bundle.putString("topicID", column.columnID + "");
        columnDetailFragment.setArguments(bundle);

        transaction.replace(R.id.topic, columnDetailFragment);
        // commit() schedules the transaction, so the fragment is attached after this method
        // returns, not during it.
        transaction.commit();
    }

    @Override public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override public void onNetDisConnect() {

    }
}
