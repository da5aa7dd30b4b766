/*
 * Shows a paged list of comments for the post passed under ARG_POST, loaded through
 * CommentPresenterImpl into a RecyclerView inside a pull-to-refresh layout. A refresh resets to
 * page 1 and rebuilds the adapter; pulling up asks for the next page while mPage is below
 * mMaxPage. The presenter answers through the BaseCommentView callbacks, which store the page
 * count, extend or rebuild the list, and close the matching indicator.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.adapter.BaseCommentRecyclerAdapter;
import dskb.cn.dskbandroidphone.layout.DividerItemDecoration;
import dskb.cn.dskbandroidphone.model.Comment;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.presenter.BaseCommentPresenter;
import dskb.cn.dskbandroidphone.presenter.CommentPresenterImpl;
import dskb.cn.dskbandroidphone.view.BaseCommentView;

import java.util.List;

public class BaseCommentListFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseCommentView {
    public static final String ARG_POST = "post";
    private static final String STATE_ACTIVATED_POSITION = "activated_position";

    @BindView(R.id.refresh_news)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view_comment_list)
    RecyclerView mRecyclerView;

    private RecyclerView.ItemDecoration itemDecoration;

    private int mActivatedPosition = ListView.INVALID_POSITION;

    private PostEntity mPost;
    private String mPostType;

    private List<PostEntity> newsDataSet;
    private List<Comment> comments;

    private BaseCommentRecyclerAdapter mAdapter;

    private BaseCommentPresenter commentPresenter;

    /**
     * mPage is the last page requested, counting from 1. mMaxPage is the page count from the
     * latest successful load and stays 0 until then, which blocks loading more.
     */
    private int mPage;
    private int mMaxPage;

    public BaseCommentListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments holding a parcelable under ARG_POST; mPost supplies the id for every
        // request.
        mPost = getArguments().getParcelable(ARG_POST);
        mPostType = "news";  // 目前只加载新闻类型的评论

        commentPresenter = new CommentPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_comment_list,
                container, false);
        ButterKnife.bind(this, rootView);

        initRefreshLayout();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 新消息开启刷新
        if (mRefreshLayout != null &&
                mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE) {
            // beginRefreshing shows the header and, through the delegate set in initRefreshLayout,
            // leads to refreshComments loading page 1. The IDLE check avoids restarting a refresh
            // already under way.
            mRefreshLayout.beginRefreshing();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView has bound the views, so the list has a layout manager before any
        // adapter arrives.
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    protected void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));

        itemDecoration = new DividerItemDecoration(getContext(), 1);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    protected void refreshComments() {
        mPage = 1;
        try {
            // An exception thrown while starting the request is caught and ignored here; this
            // method makes no failure callback of its own.
            commentPresenter.loadComments(mPostType, mPost.getId(), mPage);
        } catch (Exception e) {

        }
    }

    protected boolean loadMoreComments() {
        boolean hasMore = false;

        // Worked case: with mMaxPage 3 after page 1, pages 2 and 3 load. The next call returns
        // false with mPage left at 3, and the false return tells the refresh layout there is
        // nothing more to load.
        if (mMaxPage > mPage) {
            mPage++;
            commentPresenter.loadComments(mPostType, mPost.getId(), mPage);
            hasMore = true;
        }

        return hasMore;
    }

    private void addMoreDataToAdapter(List<Comment> newsData) {
        mAdapter.addItems(newsData);
    }

    private void setupAdapter() {
        // A new adapter is built over the first page's list each time page 1 arrives, replacing
        // any earlier adapter and its items.
        mAdapter = new BaseCommentRecyclerAdapter(getActivity(), getContext(), comments);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();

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
    public void onDestroy() {
        super.onDestroy();

        // Ends the presenter's work along with the fragment, then passes the fragment to the
        // watcher from ThemeData.getRefWatcher.
        commentPresenter.onDestroy();

        ThemeData.getRefWatcher(getActivity()).watch(this);
    }

    // implement BGARefreshLayout.BGARefreshLayoutDelegate interface
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refreshComments();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return loadMoreComments();
    }

    @Override
    public void onLoadCommentsSuccess(List<Comment> commentData, int maxPage) {
        // mPage picks the path: at 1 the adapter is rebuilt and the pull-down header closed; above
        // 1 the page is appended and the footer closed. maxPage is stored either way.
        if (mPage == 1) {
            // 第一次获取数据
            mMaxPage = maxPage;
            comments = commentData;
            setupAdapter();
            if (mRefreshLayout != null) {
                mRefreshLayout.endRefreshing();
            }
        } else {
            // 后续获取数据
            mMaxPage = maxPage;
            comments = commentData;
            addMoreDataToAdapter(comments);
            if (mRefreshLayout != null) {
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    @Override
    public void onLoadCommentsFailure(Throwable error) {
        // Only a failed later page rolls mPage back, so the next pull-up retries it: a failure on
        // page 3 leaves mPage at 2, and the retry asks for 3 again. A failed refresh keeps mPage
        // at 1.
        boolean loadingMore = mPage > 1;
        if (loadingMore) {
            mPage--;
        }
        if (mRefreshLayout != null) {
            if (loadingMore) {
                mRefreshLayout.endLoadingMore();
            } else {
                mRefreshLayout.endRefreshing();
            }
            Snackbar.make(getView(), "遇到网络问题, 请稍候再试。", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }
}
