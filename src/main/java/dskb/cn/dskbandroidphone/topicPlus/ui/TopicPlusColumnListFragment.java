/*
 * Lists a column's topics page by page. onMyRefresh resets the page counter and reloads from the
 * start, and onMyGetBootom fetches the next page; both go through loadTopics, which requests a
 * page, parses it and appends to topicList. dataMap holds that same list instance and the reply's
 * config, so nothing is handed to the adapter again and it is only notified. setErrorVisible
 * switches between the list and the error layout and always hides the loading indicator.
 */
package dskb.cn.dskbandroidphone.topicPlus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.bean.Column;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.share.ServerConfig;
import dskb.cn.dskbandroidphone.topicPlus.adapter.MyTopicFollowListAdatper;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicListBean;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

import com.founder.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 话题+栏目：分页列出栏目下的话题，点话题进入话题详情。
 */
public class TopicPlusColumnListFragment extends BaseFragment2 implements BaseFragment2.FragmentCallback {

    @BindView(R.id.topic_list_fragment)
    ListViewOfNews topicListFragment;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView proNewslist;
    @BindView(R.id.parent_layout)
    FrameLayout parent_layout;

    public Column column;
    private boolean homeScroll = false;
    /**
     * Index of the next page to request; it advances only when a page returns at least one topic,
     * so an empty or failed page is requested again on the next bottom reach.
     */
    private int pageNum = 0;
    private final ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    private final HashMap<String, Object> dataMap = new HashMap<>();
    private MyTopicFollowListAdatper adapter;
    private Toolbar toolbar;
    private int toolbarMode = 0;

    public TopicPlusColumnListFragment() {
    }

    /**
     * 首页可滚动标题栏时使用：列表让出标题栏的高度。
     */
    public TopicPlusColumnListFragment(Toolbar toolbar, LinearLayout tabLayout, View headerView, LinearLayout secondaryLayout, View spacerView, int toolbarMode, View shadowView) {
        // toolbar and toolbarMode decide in initViews whether the list is padded below the title
        // bar; the no-argument constructor leaves toolbar null, so no padding applies then.
        this.toolbar = toolbar;
        this.toolbarMode = toolbarMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_plus_column_list_fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("column");
        homeScroll = bundle.getBoolean("isHomeScroll", false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setListViewListener(topicListFragment, this);
        dataMap.put("topiclist", topicList);
        // topicconfig stays null until the first successful reply replaces it.
        dataMap.put("topicconfig", null);
        adapter = new MyTopicFollowListAdatper(getActivity(), getContext(), dataMap, column != null ? column.getColumnName() : "");
        topicListFragment.setAdapter(adapter);
        // Padding applies only when all four conditions hold; its height is the status bar plus 86
        // dp, for example a 24 px status bar on a screen where 86 dp is 258 px gives 282 px.
        if (homeScroll && toolbar != null && toolbarMode == 0 && getResources().getBoolean(R.bool.isScroll)) {
            topicListFragment.setPadding(0, getStatusBarHeight() + DensityUtils.dp2px(getContext(), 86.0F), 0, 0);
        }
        onMyRefresh();
    }

    private void loadTopics(final boolean reset) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            // Without a network no request is made; existing topics stay visible, and the error
            // layout shows only when nothing has loaded yet.
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            topicListFragment.onRefreshComplete();
            setErrorVisible(topicList.isEmpty());
            return;
        }
        // Empty when getAccountInfo returns null; otherwise the uid as text.
        String uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        // The request goes to topicApi/getTopicList under the server base, with the site id, the
        // column id (0 without a column), the uid and pageNum as query values.
        String url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "topicApi/getTopicList?sid="
                + getResources().getString(R.string.post_sid) + "&cid=" + (column != null ? column.getColumnId() : 0)
                + "&uid=" + uid + "&pageNum=" + pageNum;
        RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply can arrive after the fragment is detached; it then does nothing,
                // leaving the list and the page counter as they were.
                if (!isAdded()) {
                    return;
                }
                TopicListBean bean = TopicListBean.objectFromData(result);
                proNewslist.setVisibility(View.GONE);
                topicListFragment.onRefreshComplete();
                // A null bean means the reply could not be parsed; either way the old list is
                // kept, because clearing for a reset happens only after this check.
                if (bean == null || !bean.success) {
                    setErrorVisible(topicList.isEmpty());
                    return;
                }
                // On refresh the old topics are cleared here, only once the new page is known
                // good, so a failed refresh keeps the old ones on screen.
                if (reset) {
                    topicList.clear();
                }
                dataMap.put("topicconfig", bean.getConfig());
                boolean more = bean.getList() != null && bean.getList().size() > 0;
                if (more) {
                    topicList.addAll(bean.getList());
                    pageNum++;
                }
                // An empty page sets has-more to false; a non-empty page has already moved pageNum
                // on, for example from 0 to 1 after the first load.
                setHasMore(more);
                setErrorVisible(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                if (!isAdded()) {
                    return;
                }
                topicListFragment.onRefreshComplete();
                setErrorVisible(topicList.isEmpty());
            }
        });
    }

    private void setErrorVisible(boolean visible) {
        proNewslist.setVisibility(View.GONE);
        layoutError.setVisibility(visible ? View.VISIBLE : View.GONE);
        topicListFragment.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.layout_error && !FastClickGuard.isFastClick()) {
            proNewslist.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            onMyRefresh();
        }
    }

    @Override
    public void onMyRefresh() {
        // Reset before loading so the first page is fetched again; loadTopics(true) then replaces
        // the list rather than appending to it.
        pageNum = 0;
        loadTopics(true);
    }

    @Override
    public void onMyGetBootom() {
        loadTopics(false);
    }
}
