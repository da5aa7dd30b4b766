/*
 * Shows a full list of either hot search words or search topics in one RecyclerView, chosen by the
 * hotOrTopicDetails extra. handleIntentExtras reads the mode, the toolbar title and the serialized
 * list. initViews then builds a SearchHotAdapter for that list and passes it the app's gray-theme
 * flag. In word mode, tapping a word finishes the screen and returns the word to the caller as the
 * keyword extra, with RESULT_OK.
 */
package dskb.cn.dskbandroidphone.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.search.adapter.SearchHotAdapter;
import dskb.cn.dskbandroidphone.search.bean.SearchHotBean;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

import java.util.ArrayList;

public class SearhHotListDetailsActivity extends BaseActivity {
    private ArrayList<SearchHotBean.WordListBean> wordList;
    private ArrayList<SearchHotBean.TopicListBean> topicList;
    @BindView(R.id.hot_recyclerview)
    RecyclerView hot_recyclerview;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    private SearchHotAdapter listAdapter;
    private int listType = 0;
    /**
     * Reads the gray-theme flag from the application object, which must be a ThemeData for this
     * cast to succeed.
     */
    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
    private String title;
    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // A value of 0, or a missing key, selects the word list; any other value selects the topic
        // list.
        listType = extras.getInt("hotOrTopicDetails", 0);
        title = extras.getString("title");
        if (listType == 0) {
            // The list must be stored as an ArrayList or this cast throws, and its element types
            // are not checked here. A missing key leaves the field null.
            wordList = (ArrayList<SearchHotBean.WordListBean>) extras.getSerializable("list");
        } else {
            topicList = (ArrayList<SearchHotBean.TopicListBean>) extras.getSerializable("list");
        }
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isTransparentStatusBarSupported()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        parent_layout.setPadding(0, 0, 0, 0);
        hot_recyclerview.setVisibility(View.VISIBLE);
        hot_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Relies on handleIntentExtras having already set listType and the matching list.
        if (listType == 0) {
            listAdapter = new SearchHotAdapter(wordList, this, true, theme.themeGray == 1);
            listAdapter.setOnWordClickListener(new SearchHotAdapter.OnHotWordClickListener() {
                @Override
                public void onWordClick(int position, SearchHotBean.WordListBean wordListBean, boolean isHot) {
                    // The chosen word goes back to the caller through its activity result rather
                    // than starting a search here.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", wordListBean.getTitle());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            // In topic mode no click listener is registered on the adapter here.
            listAdapter = new SearchHotAdapter(topicList, this, theme.themeGray == 1);
        }
        hot_recyclerview.setAdapter(listAdapter);
    }

    /**
     * Nothing is fetched, because both lists arrive through the extras.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public int getThemeResId() {
        return R.style.LivingTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.search_hot_list_details_layout;
    }

}
