/*
 * Shows one answered question of a 问答+ session with its comments. The launch extras give the
 * question id, the title, the cover and the question entity. initViews puts the question and
 * answer into a list header and wires the adapter, and initData starts a CommentListPresenter that
 * loads hot comments once and normal comments page by page. The presenter answers through the
 * CommentListView callbacks: hot comments go ahead of the others, each non-empty page of normal
 * comments is appended and advances pageIndex, and hasMore decides whether reaching the bottom
 * loads again.
 */
package dskb.cn.dskbandroidphone.askbarPlus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.askbarPlus.adapter.DetailAskBarPlusQuestionCommentListAdapter;
import dskb.cn.dskbandroidphone.askbarPlus.bean.AskBarPlusQuestListResponse;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.base.BaseFragment2;
import dskb.cn.dskbandroidphone.comment.bean.NewsComment;
import dskb.cn.dskbandroidphone.comment.ui.CommentHelper;
import dskb.cn.dskbandroidphone.comment.view.CommentListView;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentListPresenter;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 问答+的一个已回答问题：问题与回答在列表头部，下面是这个问题的热门评论和最新评论；点底部输入框写评论。
 */
public class AskBarPlusQuestionDetailActivity extends BaseActivity implements CommentListView,
        DetailAskBarPlusQuestionCommentListAdapter.ItemClickListener, DetailAskBarPlusQuestionCommentListAdapter.CommentDeleteListener {
    /**
     * 问答+问题的评论来源
     */
    private static final int SOURCE_TYPE_ASKBAR_QUESTION = 3;

    @BindView(R.id.img_askbar_plus_detail_top_img)
    ImageView imgAskbarPlusDetailTopImg;
    @BindView(R.id.tv_askbar_plus_title)
    TextView tvAskbarPlusTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.lldetail_back)
    LinearLayout lldetailBack;
    @BindView(R.id.edt_askbar_plus_input_comment)
    TextView edtAskbarPlusInputComment;
    @BindView(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.lv_askbar_question_comment)
    ListViewOfNews lvAskbarQuestionComment;
    @BindView(R.id.edt_askbar_plus_input_ask)
    TypefaceTextViewInCircle edtAskbarPlusInputAsk;
    @BindView(R.id.ll_askbar_plus_detail_bottom)
    LinearLayout llAskbarPlusDetailBottom;
    @BindView(R.id.content_botom)
    LinearLayout contentBotom;

    /**
     * Defaults to an empty string when the extra is missing; every comment request and the comment
     * page use it.
     */
    private String qid = "";
    private String title = "";
    private String topImage;
    private int authorId;
    private AskBarPlusQuestListResponse.ListEntity question;
    /**
     * comments is the list handed to the adapter. hotComments keeps the latest hot set so
     * getHotCommentsData can put it in front without repeating entries.
     */
    private final ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    private final ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    private DetailAskBarPlusQuestionCommentListAdapter adapter;
    private CommentListPresenter commentPresenter;
    /**
     * Counts the non-empty pages of normal comments received so far and is sent with each request.
     * It goes back to 0 after a delete.
     */
    private int pageIndex = 0;
    private boolean hasMore = false;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        if (extras != null) {
            qid = extras.getString("askbar_question_qid", "");
            title = extras.getString("askbar_title", "");
            topImage = extras.getString("askbar_top_img");
            authorId = extras.getInt("askbar_author_id");
            // getSerializable gives null when no entity was passed, and the header then keeps the
            // layout's own text.
            question = (AskBarPlusQuestListResponse.ListEntity) extras.getSerializable("askbar_question");
        }
    }

    @Override
    protected void initViews() {
        tvAskbarPlusTitle.setText(title);
        // Without a cover URL the image view is removed from the layout rather than left empty.
        if (!StringUtils.isEmpty(topImage)) {
            Glide.with(this).load(topImage).into(imgAskbarPlusDetailTopImg);
        } else {
            imgAskbarPlusDetailTopImg.setVisibility(View.GONE);
        }
        // Inflated with no parent and added as a header, so the question and answer scroll with
        // the comments.
        View header = LayoutInflater.from(this).inflate(R.layout.askbar_plus_question_header, null);
        if (question != null) {
            ((TextView) header.findViewById(R.id.askbar_question_content)).setText(question.getContent());
            ((TextView) header.findViewById(R.id.askbar_question_answer)).setText(question.getAnswerContent());
        }
        lvAskbarQuestionComment.addHeaderView(header);
        // This activity is passed twice, as the adapter's item-click listener and as its delete
        // listener.
        adapter = new DetailAskBarPlusQuestionCommentListAdapter(this, comments, 0, SOURCE_TYPE_ASKBAR_QUESTION, authorId, this, this);
        lvAskbarQuestionComment.setAdapter(adapter);
        lvAskbarQuestionComment.setOnGetBottomListener(new ListViewOfNews.ListBottomListener() {
            @Override
            public void onGetBottom() {
                // hasMore comes from setHasMoretData. While it is false, reaching the bottom of
                // the list loads nothing.
                if (hasMore) {
                    loadNormalComments();
                }
            }
        });
        lldetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtAskbarPlusInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same call as a tap on any comment: it opens a new comment on the question, with
                // the question's qid, title and source type.
                CommentHelper.openCommentPage(true, readApp, AskBarPlusQuestionDetailActivity.this, getAccountInfo(), qid, title, "", 0, SOURCE_TYPE_ASKBAR_QUESTION);
            }
        });
    }

    @Override
    protected void initData() {
        commentPresenter = new CommentListPresenter(this);
        // Hot and normal comments are requested together. Whichever arrives first,
        // getHotCommentsData places the hot set ahead of the comments already held.
        commentPresenter.loadHotComments(qid, SOURCE_TYPE_ASKBAR_QUESTION);
        loadNormalComments();
    }

    private void loadNormalComments() {
        // The last comment's ID is the paging cursor once comments holds more entries than
        // hotComments, otherwise "0" is sent. For example, with 3 hot comments and 5 in comments
        // the fifth comment's ID is sent; with 3 and 3, "0" is sent.
        String lastFileId = comments.size() > hotComments.size() ? comments.get(comments.size() - 1).getCommentID() + "" : "0";
        commentPresenter.loadNormalComments(qid, SOURCE_TYPE_ASKBAR_QUESTION, lastFileId, pageIndex);
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> commentList) {
        hotComments.clear();
        if (commentList != null) {
            hotComments.addAll(commentList);
        }
        // The hot comments come first, then each entry of comments not already among them;
        // contains compares with NewsComment.ListEntity's equals. For example, hot [A,B] and
        // comments [B,C] give [A,B,C].
        ArrayList<NewsComment.ListEntity> all = new ArrayList<>(hotComments);
        for (NewsComment.ListEntity comment : comments) {
            if (!hotComments.contains(comment)) {
                all.add(comment);
            }
        }
        // The adapter also gets the number of hot entries, which is the length of the leading hot
        // part of the list.
        adapter.setComments(all, hotComments.size());
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> commentList) {
        avLoadingIndicatorView.setVisibility(View.GONE);
        if (commentList != null && commentList.size() > 0) {
            // A null or empty page changes nothing, so pageIndex only counts pages that brought
            // comments.
            pageIndex++;
            adapter.appendComments(commentList);
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String message) {
        // Read by the bottom listener before the next page is asked for.
        this.hasMore = hasMore;
    }

    @Override
    public void showLoading() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avLoadingIndicatorView.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        avLoadingIndicatorView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        avLoadingIndicatorView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(Object object) {
        // The tapped object is not used: every item tap opens the comment page for the question
        // itself.
        CommentHelper.openCommentPage(true, readApp, this, getAccountInfo(), qid, title, "", 0, SOURCE_TYPE_ASKBAR_QUESTION);
    }

    @Override
    public void onCommentItemDelete(HashMap map) {
        // After a delete the paging starts over. pageIndex and comments are reset, and both loads
        // run again through initData, which also builds a new presenter.
        pageIndex = 0;
        comments.clear();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commentPresenter != null) {
            // The null check covers a screen destroyed before initData created the presenter.
            commentPresenter.cancel();
        }
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_askbar_plus_question_detail;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
