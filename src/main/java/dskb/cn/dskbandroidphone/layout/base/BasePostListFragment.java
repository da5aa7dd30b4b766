/*
 * Abstract base for paged post lists: subclasses supply the observable that loads the first page,
 * the call that loads later pages, and whether category names are shown. Page 1 is requested on
 * activity creation and on pull-down. The work runs on an IO thread, and results are handled on
 * the main thread, where each success rebuilds the adapter over the shared list field. Between
 * onResume and onStop the fragment is registered on the default EventBus, so it scrolls to the top
 * when its pager index is named. Any image slider in the view cycles only while the fragment is
 * resumed.
 */
package dskb.cn.dskbandroidphone.layout.base;

import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.daimajia.slider.library.SliderLayout;

import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.adapter.NewsRecyclerAdapter;
import dskb.cn.dskbandroidphone.eventbus.event.NeedScrollTopEvent;
import dskb.cn.dskbandroidphone.layout.DividerItemDecoration;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public abstract class BasePostListFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String STATE_ACTIVATED_POSITION = "activated_position";
    private static final String ARG_PARAM_CATEGORY_ID = "categoryId";
    private static final String ARG_PARAM_PAGER_INDEX = "pagerIndex";

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.refresh_news)
    protected BGARefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view_post_list)
    RecyclerView mRecyclerView;

    RecyclerView.ItemDecoration itemDecoration;

    private int mActivatedPosition = ListView.INVALID_POSITION;

    private int mPage;
    /**
     * This class never assigns it; while it is 0, loadMoreNews requests no further page.
     */
    protected int mMaxPage;
    private int mParamCategoryId;
    private int mPagerIndex;

    protected List<PostEntity> newsDataSet;
    protected List<PostEntity> newsHeadlines;

    protected NewsRecyclerAdapter mAdapter;

    /**
     * Items the adapter shows, created empty in onCreateView. setupAdapter wraps it, so whatever
     * it holds when onNext runs is what appears.
     */
    protected List<Object> list;

    /**
     * Holds the running first-page load, so a new refresh or onDestroy can cancel it.
     */
    private Subscription mLoadSubscription;

    public BasePostListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, mParamCategoryId and mPagerIndex stay 0, so the fragment loads
        // category 0 and answers scroll events for pager index 0.
        if (getArguments() != null) {
            mParamCategoryId = getArguments().getInt(ARG_PARAM_CATEGORY_ID);
            mPagerIndex = getArguments().getInt(ARG_PARAM_PAGER_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_newspost_list,
                container, false);
        ButterKnife.bind(this, rootView);

        list = new ArrayList<Object>(); // 列表适配器使用的数据

        initRefreshLayout();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Calls refreshNews directly rather than beginRefreshing, so the first load shows the
        // progress bar instead of the pull-down header.
        refreshNews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs between onCreateView and onActivityCreated, so the layout manager is in place
        // before the first load.
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mActivatedPosition != ListView.INVALID_POSITION) {
            // Serialize and persist the activated item position.
            outState.putInt(STATE_ACTIVATED_POSITION, mActivatedPosition);
        }
    }

    @Override
    public void onResume() {
        // Registration is checked first because EventBus.register throws if this subscriber is
        // already registered.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        super.onResume();

        // 重启轮播效果
        SliderLayout sliderLayout = (SliderLayout) getView().findViewById(R.id.slider_news);
        // The slider is looked up by id inside the current view, so lists without one skip this
        // step; onStop stops it again.
        if (sliderLayout != null) {
            sliderLayout.startAutoCycle();
        }
    }

    @Override
    public void onStop() {
        // Unregistering here means scroll events are ignored while stopped; the check in onDestroy
        // covers the case where onStop has already done it.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

        // 停止轮播效果
        SliderLayout sliderLayout = (SliderLayout) getView().findViewById(R.id.slider_news);
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

        super.onDestroy();

        // Cancels a pending first-page load so its observer does not run against the fields nulled
        // below.
        if (mLoadSubscription != null && !mLoadSubscription.isUnsubscribed()) {
            mLoadSubscription.unsubscribe();
        }

        mRefreshLayout = null;
        mRecyclerView = null;
        mAdapter = null;
        newsDataSet = null;
        newsHeadlines = null;
        list = null;

        ThemeData.getRefWatcher(getActivity()).watch(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedScrollToTop(NeedScrollTopEvent event) {
        // Every list page hears each NeedScrollTopEvent, but only the matching one scrolls: an
        // event for position 2 moves only the fragment created with pagerIndex 2.
        if (event.getPosition() == mPagerIndex && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    // implement BGARefreshLayout.BGARefreshLayoutDelegate interface
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refreshNews();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return loadMoreNews();
    }

    /**
     * @param isVisible 是否显示进度条
     */
    protected void showProgress(boolean isVisible) {
        int visibility;
        if (isVisible) {
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        progressBar.setVisibility(visibility);
    }

    protected void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));

        itemDecoration = new DividerItemDecoration(getContext(), 1);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    protected void refreshNews() {
        mPage = 1;

        if (progressBar != null) {
            showProgress(true);
        }

        // cancel previous subscribe, 以下句已经考虑了mLoadSubscription为null的情况
        if (mLoadSubscription != null && !mLoadSubscription.isUnsubscribed()) {
            mLoadSubscription.unsubscribe();
        }

        // The request runs on Schedulers.io(), and the observer runs on the Android main thread,
        // where it may touch views.
        mLoadSubscription = loadInitObservable(mParamCategoryId, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver());
    }

    protected boolean loadMoreNews() {
        // mPage is incremented before the check and never rolled back. Pages count from 1, so
        // mMaxPage is the last page: with mMaxPage 3 after page 1, pages 2 and 3 load; the next
        // call moves mPage to 4 and only calls mRefreshLayout.endLoadingMore().
        mPage += 1;
        boolean hasMore = false;

        if (mMaxPage >= mPage) {
            loadMoreObservable(mParamCategoryId, mPage);
            hasMore = true;
        } else {
            mRefreshLayout.endLoadingMore();
        }

        return hasMore;
    }

    protected void addMoreDataToAdapter(List<PostEntity> newsData) {
        mAdapter.addItems(newsData);
    }

    protected void setupAdapter() {
        // Each call creates a fresh adapter, dropping any items added by addMoreDataToAdapter, and
        // applies the subclass's getCategoryNameVisible choice.
        mAdapter = new NewsRecyclerAdapter(getActivity(), getContext(), list);
        mAdapter.setCategoryNameVisible(getCategoryNameVisible());
        mRecyclerView.setAdapter(mAdapter);
    }

    private Observer<Boolean> getObserver() {
        return new Observer<Boolean>() {
            @Override
            public void onCompleted() {
            }

            // Any load error hides the progress bar, closes the pull-down header and shows a
            // Snackbar about the network problem that suggests pulling down again.
            @Override
            public void onError(Throwable e) {
                if (progressBar != null) {
                    showProgress(false);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.endRefreshing();
                }

                Snackbar.make(getView(), "遇到网络问题, 无法获取最新新闻, 请下拉刷新.", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                setupAdapter();

                if (progressBar != null) {
                    showProgress(false);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.endRefreshing();
                }
            }
        };
    }

    /**
     * Each value this observable emits counts as a finished first-page load and triggers onNext
     * above.
     */
    protected abstract Observable<Boolean> loadInitObservable(int categoryId, int page);
    /**
     * Starts loading the given page and returns its Subscription; loadMoreNews calls it only while
     * the page is within mMaxPage.
     */
    protected abstract Subscription loadMoreObservable(int categoryId, int page);

    protected abstract Boolean getCategoryNameVisible();
}
