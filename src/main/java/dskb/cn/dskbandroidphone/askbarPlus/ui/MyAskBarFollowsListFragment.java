/*
 * Shows the signed-in user's followed ask-bar items as a list with pull-to-refresh and load-more.
 * onMyRefresh and onMyGetBootom set the isRefreshing or isLoadingMore flag and ask
 * MyAskBarFollowsPresenter for a page. The presenter answers through getMyAskBarFollowsList, which
 * uses those flags to replace or extend the follows list shared with the adapter, advances page
 * and decides whether more pages exist. A sticky EventBus event can also force a refresh, and the
 * fragment is registered for events only between onResume and onPause. initViews must run first,
 * since it builds the presenter, adapter and uid that every loading call uses.
 */
package dskb.cn.dskbandroidphone.askbarPlus.ui;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.askbarPlus.adapter.MyAskBarFollowsListAdatper;
import dskb.cn.dskbandroidphone.askbarPlus.bean.MyAskBarFollowsBean;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.mvp.presenter.MyAskBarFollowsPresenter;
import dskb.cn.dskbandroidphone.mvp.view.MyAskBarFollowsView;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAskBarFollowsListFragment extends BaseFragment2 implements MyAskBarFollowsView, BaseFragment2.FragmentCallback {
    @BindView(R.id.lv_my_askbar_follows)
    ListViewOfNews lvMyAskbarFollows;
    private MyAskBarFollowsPresenter presenter;
    private MyAskBarFollowsListAdatper adapter;
    /**
     * initViews hands this same list object to the adapter, so clearing or adding here changes
     * what the adapter shows once notifyDataSetChanged runs.
     */
    private List<MyAskBarFollowsBean.ListEntity> follows = new ArrayList<>();
    private String uid;
    /**
     * At most one of these two flags is set by the request paths; getMyAskBarFollowsList reads
     * them to choose between replacing and appending.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Page number sent with the next request; it is set to 0 for a refresh and raised by one after
     * each non-empty reply.
     */
    private int page = 1;
    /**
     * The application context object is cast to ThemeData to read the theme settings.
     */
    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
    private int loadingColor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_askbar_followslist;
    }

    protected void onStartLoading() {

    }

    protected void onStopLoading() {

    }

    protected void restoreState(Bundle savedInstanceState) {
        // Replaces the follows reference with the list saved under this key.
        follows= (ArrayList<MyAskBarFollowsBean.ListEntity>) savedInstanceState.getSerializable("my_askbar_follows_list_data");
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected void onRelease() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showError(String error) {

    }


    @Override
    public void showNetError() {

    }

    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> list) {
        // Example: a refresh sends page 0; a reply of 10 entries replaces the list, moves page to
        // 1 and keeps load-more on, while a reply of 4 entries does the same but turns load-more
        // off.
        if (list != null && list.size() > 0) {
            this.page++;
            if (this.isRefreshing) {
                this.follows.clear();
                this.follows.addAll(list);
            }
            if (this.isLoadingMore) {
                this.follows.addAll(list);
            }
            // a page shorter than 10 entries means there is nothing more to load
            boolean isHasMore = true;
            if (list.size() < 10) {
                isHasMore = false;
            }
            setHasMore(isHasMore);
            this.isRefreshing = false;
            this.isLoadingMore = false;
            this.adapter.notifyDataSetChanged();
        } else {
            // An empty reply to a refresh empties the shown list; otherwise the list is left as it
            // is.
            if (this.isRefreshing) {
                this.follows.clear();
                this.adapter.notifyDataSetChanged();
            }
            this.isRefreshing = false;
            setHasMore(false);
        }
        // Runs on every reply, so the list's refresh indicator stops either way.
        lvMyAskbarFollows.onRefreshComplete();
    }

    /**
     * Sticky: EventBus also delivers the latest such event at registration, so it is applied again
     * on each onResume.
     */
    @Subscribe(sticky = true)
    public void UpdateMyFollows(EventMessages.BoolStringIntAltEvent event) {
        refreshFollows(event.success);
    }

    /**
     * A false argument does nothing; true restarts from page 0 like a pull-down refresh, but skips
     * the network check.
     */
    public void refreshFollows(boolean isRefresh) {
        if (isRefresh) {
            this.isRefreshing = true;
            this.isLoadingMore = false;
            this.page = 0;
            this.presenter.loadFollowsList("" + this.page, this.uid);
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        setListViewListener(this.lvMyAskbarFollows, this);
        // themeGray 1 uses the grey color, 0 parses the configured themeColor string, and any
        // other value falls back to the theme_color resource.
        if (theme.themeGray == 1) {
            loadingColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            loadingColor = Color.parseColor(theme.themeColor);
        } else {
            loadingColor = getResources().getColor(R.color.theme_color);
        }
        lvMyAskbarFollows.setLoadingColor(loadingColor);
        // Without an account, requests are made with uid "-1".
        if (getAccountInfo() != null) {
            this.uid = ("" + getAccountInfo().getUid());
        } else {
            this.uid = ("-1");
        }
        this.presenter = new MyAskBarFollowsPresenter(this.context, this);
        this.adapter = new MyAskBarFollowsListAdatper(this.context, this.follows);
        this.lvMyAskbarFollows.setAdapter(this.adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initViews having run, since presenter is created only there.
        this.presenter.detachView();
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            // Offline, a toast is shown and load-more is switched off instead of sending a
            // request.
            this.isRefreshing = false;
            this.isLoadingMore = true;
            this.presenter.loadFollowsList("" + this.page, this.uid);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setHasMore(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-onMyRefresh-");
            this.isRefreshing = true;
            this.isLoadingMore = false;
            this.page = 0;
            this.presenter.loadFollowsList("" + this.page, this.uid);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Offline, the refresh indicator is stopped here, since no reply will reach
            // getMyAskBarFollowsList.
            lvMyAskbarFollows.onRefreshComplete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume; EventBus rejects registering the same
        // subscriber twice, so the two calls must stay matched.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
