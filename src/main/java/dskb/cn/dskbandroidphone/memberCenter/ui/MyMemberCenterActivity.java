/*
 * Shows either the user's comments or the collections, depending on mctype, which is read from the
 * extras. In comments mode, initData builds a CommentPresenter only when an account is cached, and
 * the presenter drives the screen through the CommentListView callbacks. showNewComments replaces
 * the list, showMoreComments appends to it, and showEmpty sets hasMore, which gates paging.
 * hideLoading and showError end the pull-to-refresh. The comments list is the single store shared
 * by CommentAdapter and by the offset passed to loadMore.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.beans.MyComment;
import dskb.cn.dskbandroidphone.memberCenter.ui.fragments.MyCollectFragment;
import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;
import dskb.cn.dskbandroidphone.presenter.CommentPresenter;
import dskb.cn.dskbandroidphone.user.view.CommentListView;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

import java.util.ArrayList;

/**
 * The user's own lists, chosen by the extra mctype: 1 lists the user's comments (CommentPresenter,
 * pulled to refresh, paged at the bottom; a tap opens the article commented on), 4 hosts the
 * collections (MyCollectFragment).
 */
public class MyMemberCenterActivity extends BaseActivity implements CommentListView {

    /**
     * 1 selects comments; any other value, including the default 4 used when the extra is missing,
     * selects collections.
     */
    private int mctype;
    private ListViewOfNews commentListView;
    private TextView tvNoData;
    private CommentPresenter commentPresenter;
    /**
     * Final, and read directly by CommentAdapter, so every change must be followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<MyComment.ListEntity> comments = new ArrayList<>();
    private CommentAdapter commentAdapter;
    /**
     * Whether the last page was full, so another may follow.
     */
    private boolean hasMore;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_member_center;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(mctype == 1 ? R.string.navigation_left_comment : R.string.navigation_left_collect);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        mctype = extras.getInt("mctype", 4);
    }

    @Override
    protected void initViews() {
        commentListView = (ListViewOfNews) findViewById(R.id.lv_my_comment);
        tvNoData = (TextView) findViewById(R.id.tv_my_comment_no_data);
        // This path returns before the adapter is created; initData also builds no presenter
        // unless mctype is 1, so no comment callbacks arrive in this mode.
        if (mctype != 1) {
            commentListView.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_member_center_content, new MyCollectFragment()).commit();
            return;
        }
        commentAdapter = new CommentAdapter();
        commentListView.setAdapter(commentAdapter);
        commentListView.setOnRefreshListener(new ListViewOfNews.ListRefreshListener() {
            @Override
            public void onRefresh() {
                if (commentPresenter != null) {
                    // An offset of 0 asks for the list from its start again.
                    commentPresenter.refresh(0);
                } else {
                    // Without a presenter (no cached account), the refresh indicator is ended at
                    // once so it does not keep spinning.
                    commentListView.onRefreshComplete();
                }
            }
        });
        commentListView.setOnGetBottomListener(new ListViewOfNews.ListBottomListener() {
            @Override
            public void onGetBottom() {
                // Stops repeated bottom hits from asking past the last page.
                if (hasMore) {
                    // The offset is the number of comments already loaded; for example, with 20
                    // rows shown the next page starts at 20.
                    commentPresenter.loadMore(comments.size());
                }
            }
        });
        commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the list's own adapter, so a position that falls
                // on a header or footer yields something other than a ListEntity, and the
                // instanceof check ignores it.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof MyComment.ListEntity) {
                    openArticle((MyComment.ListEntity) item);
                }
            }
        });
    }

    @Override
    protected void initData() {
        Account account = getAccountInfo();
        // With no cached account, no presenter is made and the list stays empty.
        if (mctype == 1 && account != null) {
            // The presenter gets the uid as a decimal string.
            commentPresenter = new CommentPresenter(this, readApp, this, "" + account.getUid());
            commentPresenter.init();
        }
    }

    private void openArticle(MyComment.ListEntity comment) {
        Intent intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen is opened with the article id and the comment's topic as its title.
        bundle.putInt("news_id", comment.getArticleID());
        bundle.putString("news_title", comment.getTopic());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The presenter reports a full page (more may follow) as true.
     */
    @Override
    public void showEmpty(boolean isEmpty) {
        hasMore = isEmpty;
    }

    @Override
    public void onRefreshComplete(boolean hasData, boolean isNetGood) {
    }

    @Override
    public void showNewComments(ArrayList<MyComment.ListEntity> newData) {
        // A refresh result replaces the whole list rather than adding to it.
        comments.clear();
        if (newData != null) {
            comments.addAll(newData);
        }
        commentAdapter.notifyDataSetChanged();
        // The no-data text shows only after a result comes back with nothing in it.
        tvNoData.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMoreComments(ArrayList<MyComment.ListEntity> moreData) {
        // A null page leaves the list and the screen unchanged.
        if (moreData != null) {
            comments.addAll(moreData);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh indicator after either a refresh or a page load.
        commentListView.onRefreshComplete();
    }

    @Override
    public void showNetError() {
        ToastUtil.show(this, getString(R.string.network_error));
    }

    @Override
    public void showError(String msg) {
        commentListView.onRefreshComplete();
        // Comments already loaded stay on screen after an error; the no-data text shows only if
        // nothing was loaded.
        tvNoData.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commentPresenter != null) {
            // Only comments mode creates a presenter, so there is nothing to detach in collections
            // mode.
            commentPresenter.detach();
        }
    }

    /**
     * A comment row: what was written, on which article, when.
     */
    private class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public MyComment.ListEntity getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions, so they change whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated with no parent and then reused, so every text is set again on
                // each call.
                convertView = View.inflate(MyMemberCenterActivity.this, R.layout.item_my_comment, null);
            }
            MyComment.ListEntity comment = getItem(position);
            ((TextView) convertView.findViewById(R.id.my_comment_content_tv)).setText(comment.getContent());
            ((TextView) convertView.findViewById(R.id.my_comment_topic_tv)).setText(comment.getTopic());
            ((TextView) convertView.findViewById(R.id.my_comment_time_tv)).setText(comment.getCreateTime());
            return convertView;
        }
    }
}
