/*
 * Lets the user search questions within one column. Extras supply the column id and the discussion
 * flag, and initViews wires the list adapter, the search button and the keyboard search action to
 * search(). search() builds the query URL with the URL-encoded keyword and fetches it unsigned. It
 * then hands the parsed list to the adapter and shows the empty notice when there are no results
 * or the request fails.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.political.adapter.PoliticalListAdatper;
import dskb.cn.dskbandroidphone.political.model.PoliticalBean;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 搜索问政：按关键词在本栏目（column_id）里搜索，结果点开问政详情。
 */
public class SearchPoliticalActivity extends BaseActivity {
    private int columnId;
    private int allowDiscuss;
    private EditText searchEdit;
    private TextView emptyView;
    private PoliticalListAdatper adapter;
    /**
     * Handed to the adapter at creation; the empty check after a reply reads this same list.
     */
    private final ArrayList<PoliticalBean.PoliticalListchildBean> results = new ArrayList<>();

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Missing extras leave the column id and the discussion flag at 0.
        if (extras != null) {
            columnId = extras.getInt("column_id");
            allowDiscuss = extras.getInt("allowDiscuss");
        }
    }

    @Override
    protected void initViews() {
        searchEdit = findViewById(R.id.search_political_edit);
        emptyView = findViewById(R.id.search_political_empty);
        ListView listView = findViewById(R.id.search_political_list);
        adapter = new PoliticalListAdatper(this, this, results, columnId);
        // Passed on so result rows follow the column's comment setting.
        adapter.setAllowDiscuss(allowDiscuss);
        listView.setAdapter(adapter);
        findViewById(R.id.search_political_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning true consumes it,
                // and other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        // Blank or whitespace-only input does nothing, so the previous results stay on screen.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        String url;
        try {
            // Example: the keyword "road repair" becomes road+repair in the query string, so
            // spaces and non-ASCII text survive in the URL. If encoding throws, the search is
            // dropped silently.
            url = ApiUrls.getPoliticsSearchUrl() + "sid=" + getResources().getString(R.string.post_sid) + "&columnID=" + columnId
                    + "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
        } catch (Exception e) {
            return;
        }
        RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                PoliticalBean bean = PoliticalBean.objectFromData(result);
                // A reply that cannot be parsed or has no list is shown as an empty result rather
                // than as an error.
                adapter.setData(bean != null && bean.list != null ? bean.list : new ArrayList<PoliticalBean.PoliticalListchildBean>());
                emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String error) {
                // A failure clears earlier results, so stale rows are not shown for the new
                // keyword.
                adapter.setData(new ArrayList<PoliticalBean.PoliticalListchildBean>());
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Nothing to preload; results appear only after a search.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.political_search);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_political;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
