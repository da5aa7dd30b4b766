/*
 * Shows the current user's activity entries in a list with pull to refresh and load more, for one
 * attId and list type. initViews picks the theme color, builds the list, registers for events and
 * asks the presenter for the first page. The presenter calls back getNewData, which replaces the
 * list, or getNextData, which appends to it. Each of them records the last entry's file id and the
 * running count, and onLoadMore sends those two values back for the next page. dataList is the
 * same object the adapter reads, so it is changed in place and then the adapter is notified. A
 * refresh can come from a pull, a tap on the error layout, or a sticky BooleanEvent whose success
 * flag is set.
 */
package dskb.cn.dskbandroidphone.activites;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.adapter.MyActivitesListAdapter;
import dskb.cn.dskbandroidphone.activites.presenter.ActivitesListPresenter;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesListBean;
import dskb.cn.dskbandroidphone.activites.view.ActivityListView;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.widget.FooterView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActivitesListFragment extends BaseFragment implements XRecyclerView.LoadingListener, ActivityListView {
    private MyActivitesListAdapter adapter;
    private boolean isLoading;
    private int attId;
    /**
     * The adapter is given this same list, so reassigning the field would leave the adapter
     * showing the old data.
     */
    private ArrayList<ActivitesListBean> dataList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    /**
     * The file id of the last entry loaded, sent along with itemCount in onLoadMore to ask for the
     * following page.
     */
    private int lastFileId;
    private int itemCount;
    private int listType;
    private ActivitesListPresenter presenter;
    private int themeColor;
    /**
     * The application object doubles as the theme holder and supplies themeGray and themeColor.
     */
    private ThemeData themeData=(ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activites_list_layout;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Bundle.getInt gives 0 when the key is absent.
        attId = bundle.getInt("thisAttID");
        // The list type defaults to 1. It goes to both the adapter and the presenter's first load.
        listType = bundle.getInt("collectListOrMyActivitesList", 1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Registering here is paired with unregistering in onDestroy. A sticky event posted
        // earlier is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        FooterView footerView = new FooterView(context);
        // themeGray 1 gives the grey color and a grayscale error image. 0 parses the configured
        // color string, where Color.parseColor throws on a malformed value. Any other value falls
        // back to the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
            GrayFilter.applyGray(errorIv);
        } else if (themeData.themeGray == 0) {
            themeColor =Color.parseColor( themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        footerView.setGrayColor(themeColor);
        loadingView.setIndicatorColor(themeColor);
        recyclerView.setLoadingColor(themeColor);
        recyclerView.setFootView(footerView);
        loadingView.setVisibility(View.VISIBLE);
        adapter = new MyActivitesListAdapter(listType, dataList, themeColor, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyActivitesListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is one ahead of the dataList index, so position 1 opens
                // dataList entry 0.
                ActivitesListBean activity = dataList.get(position - 1);
                ArticleNavigator.openActivity(context, activity.getActiveListType(), activity.getFileID() + "", "1", "我的活动", activity.getSharePic());
            }
        });
        presenter = new ActivitesListPresenter(context, this, attId, readApp);
        // Only the first page is requested here. Later pages depend on lastFileId and itemCount
        // being filled in by the callbacks.
        presenter.loadFirstData(listType);
    }

    @Override
    protected void initListeners() {

    }

    protected void onPageVisible() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {
        // This stays visible until a non-empty first page arrives or the user taps it, which hides
        // it and retries.
        layoutError.setVisibility(View.VISIBLE);
        view_error_tv.setText(errorMsg);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> dataLists) {
        // Results that arrive after the fragment has started leaving are dropped, so no view is
        // touched at that point.
        if (dataLists == null || this.isRemoving() || this.isDetached()) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (dataLists.size() > 0) {
            isLoading = false;
            dataList.clear();
            dataList.addAll(dataLists);
            // For example, entries with file ids 10, 8 and 5 give lastFileId 5 and itemCount 3.
            lastFileId = dataLists.get(dataLists.size() - 1).getFileID();
            itemCount = dataList.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new MyActivitesListAdapter(listType, dataList, themeColor, context);
            }
        } else {
            // An empty first page shows the no-data message, hides the list and empties the shared
            // list.
            showError(getResources().getString(R.string.activites_no_data));
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            Logger.log("========", "dataLists的长度：" + dataLists.size());
            dataList.clear();
        }
        // Runs for both outcomes, so the pull indicator stops either way.
        recyclerView.refreshComplete();
    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> dataLists) {
        if (dataLists == null || this.isRemoving() || this.isDetached()) {
            return;
        }
        if (dataLists.size() > 0) {
            isLoading = false;
            // Appends to what is shown, so itemCount is the running total: 3 entries followed by a
            // page of 2 gives 5.
            dataList.addAll(dataLists);
            lastFileId = dataLists.get(dataLists.size() - 1).getFileID();
            itemCount = dataList.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new MyActivitesListAdapter(listType, dataList, themeColor, context);
            }
        }
        recyclerView.loadMoreComplete();
        // An empty page ends loading more. A non-empty one turns it back on after onLoadMore
        // turned it off.
        recyclerView.setNoMore(dataLists.size() > 0 ? false : true);
    }

    /**
     * 监听取消活动的事件，刷新活动列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void listenerCancleActiviteRefresh(EventMessages.BooleanEvent event) {
        // The sticky event is removed before it is handled, so it is not delivered again when this
        // or another subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null) {
            if (event.success) {
                // Only a successful result reloads the list from its first page.
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches the view from the presenter so that later results do not call back into a
            // destroyed fragment.
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-onMyRefresh-");
            if (presenter != null) {
                // Resetting the presenter's paging state makes refreshData start again from the
                // first page.
                presenter.lastFileId = 0;
                presenter.loadedCount = 0;
                presenter.refreshData();
            }
        } else {
            ToastUtil.show(ReaderApplication.getInstace()
                    .getApplicationContext(), getResources().getString(R.string.network_error));
            // Without a network no request is made, so the indicator is stopped here or it would
            // keep spinning.
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.debug(BaseConstants.TAG, BaseConstants.TAG + "-onMyRefresh-");
            if (presenter != null) {
                presenter.loadMoreData(lastFileId, itemCount);
            }
            // Set while the next page is on its way; only a non-empty page in getNextData sets
            // it back to false.
            recyclerView.setNoMore(true);
        } else {
            ToastUtil.show(ReaderApplication.getInstace()
                    .getApplicationContext(), getResources().getString(R.string.network_error));
            // Stops the load-more footer, because no request will finish it.
            recyclerView.loadMoreComplete();
        }
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_error) {
            layoutError.setVisibility(View.GONE);
            if (presenter != null) {
                // The same reset as a pull refresh, so a retry from the error screen reloads from
                // the first page.
                presenter.lastFileId = 0;
                presenter.loadedCount = 0;
                presenter.refreshData();
            }
        }
    }
}
