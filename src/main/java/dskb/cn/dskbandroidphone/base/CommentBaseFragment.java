/*
 * Lets a fragment write and submit news comments from a bottom sheet. showCommentDialog inflates
 * the sheet, binds a ViewHolder to it and stores the dialog in bottomSheetDialog. The holder's
 * onClick checks the text, then sends either a plain comment built from the fragment arguments or
 * a reply built from the ids set by setNewsInfo; both go through buildCommentParams and
 * commentPresenter. The presenter reports back through isCommitCommentSucess, which shows the
 * outcome, broadcasts it and closes the sheet. Both submit paths read args, so readArguments must
 * have run before a submit.
 */
package dskb.cn.dskbandroidphone.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.remark;
import dskb.cn.dskbandroidphone.comment.bean.CommentMsg;
import dskb.cn.dskbandroidphone.comment.ui.dialog.CommentBottomSheet;
import dskb.cn.dskbandroidphone.comment.view.CommentView;
import dskb.cn.dskbandroidphone.common.UserInfoManager;
import dskb.cn.dskbandroidphone.commentdata.presenter.CommentSubmitPresenter;
import dskb.cn.dskbandroidphone.getuigs.EventTracker;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.EditTextUtils;
import dskb.cn.dskbandroidphone.util.JsonUtils;
import dskb.cn.dskbandroidphone.util.SoftInputManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.StatPresenter;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.HashMap;

public abstract class CommentBaseFragment extends BaseFragment implements CommentView {

    public CommentSubmitPresenter commentPresenter;

    public CommentBottomSheet bottomSheetDialog;

    StatPresenter remarkPresenter;

    /**
     * Trimmed text of the last submitted comment, kept so the success callback can include it in
     * the reported event.
     */
    String commentContent;

    private int parentId;
    private int newsId;
    private String topic;
    private String newsTitle;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public long lastCommentTime;
    public Bundle args;
    private int editColor;


    /**
     * Shows the bottom sheet used to write a comment.
     */
    public void showCommentDialog(final boolean  isMobileComment) {
        LinearLayout commentFragmentView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_bottom_sheet_dialog, null);
        final ViewHolder viewHolder = new ViewHolder(commentFragmentView, isMobileComment);
        // The cursor color follows the theme. A themeGray of 1 uses the grey resource, 0 parses
        // themeColor (Color.parseColor throws on a string it cannot parse), and any other value
        // uses the default theme color.
        if (themeData.themeGray == 1) {
            editColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            editColor = Color.parseColor(themeData.themeColor);
        } else {
            editColor = getResources().getColor(R.color.theme_color);
        }
        EditTextUtils.setCursorColor(viewHolder.commentInitEdit, editColor);

        // Replies show the news title as the hint, so setNewsInfo must be called before this.
        if (isMobileComment)
            viewHolder.commentInitEdit.setHint(newsTitle);
        final SoftInputManager softInputManager = SoftInputManager.attach(viewHolder.commentInitEdit);


        // Each call replaces bottomSheetDialog, which onClick and isCommitCommentSucess later
        // dismiss.
        bottomSheetDialog = new CommentBottomSheet(context, commentFragmentView, viewHolder.bottom_sheet_dialog_layout);
        if (DeviceUtils.isAutoFocusEnabled())
            // Focus the input and open the keyboard once the view is laid out
            viewHolder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    viewHolder.commentInitEdit.requestFocus();
                    softInputManager.show();
                }
            });


    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Subclasses receive the bundle as a parameter here, because args is only assigned after
        // initFromArguments returns.
        initFromArguments(arguments);
        this.args = arguments;
    }

    abstract protected void initFromArguments(Bundle arguments);

    class ViewHolder {
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        /**
         * Chooses the submit path in onClick: false sends a plain comment, true sends a reply.
         */
        boolean isMobileComment = false;

        ViewHolder(View view, boolean isMobilComment) {
            // Binding assigns the annotated fields and attaches the click listeners that call
            // onClick.
            ButterKnife.bind(this, view);
            this.isMobileComment = isMobilComment;
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_init_edit, R.id.comment_title_text})
        public void onClick(View view) {
            // Clicks on the edit field and the title also arrive here, but they match no case, so
            // they do nothing.
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    bottomSheetDialog.dismiss();
                    break;

                case R.id.comment_btn_right:
                    // With no network the click is ignored and no message is shown.
                    if (NetworkUtils.isNetworkAvailable(ReaderApplication.applicationContext)) {
                        if (!commentInitEdit.getText().toString().trim().equals("")) {
                            if (getResources().getBoolean(R.bool.isOpenCommitMinLimit)) {// optional minimum comment length
                                // The minimum is checked on the untrimmed text, while emptiness is
                                // checked on the trimmed text. With a limit of 5, an entry of "ab"
                                // followed by three spaces has length 5 and passes.
                                if (commentInitEdit.getText().toString().length() < getResources().getInteger(R.integer.openCommitMinLimitSize)) {
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "\u8bc4\u8bba\u5b57\u6570\u4e0d\u80fd\u5c11\u4e8e" + getResources().getInteger(R.integer.openCommitMinLimitSize) + "\u4e2a\u5b57\u7b26");
                                    return;
                                }
                            }
                            commentContent = commentInitEdit.getText().toString().trim();
                            if (!isMobileComment) {
                                submitComment(commentInitEdit.getText().toString().trim());
                            } else {
                                submitMobileComment(commentInitEdit.getText().toString().trim(), parentId, newsId);
                            }
                            // Only the keyboard is hidden here; the sheet stays open until the
                            // presenter's result reaches isCommitCommentSucess.
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        } else {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Supplies the reply target ids and the title used by the mobile comment path and the dialog
     * hint; submitComment later overwrites the topic set here.
     */
    public void setNewsInfo(int parentId, int newsId, String topic, String newsTitle) {
        this.parentId = parentId;
        this.newsId = newsId;
        this.topic = topic;
        this.newsTitle = newsTitle;
    }

    /**
     * Submits a comment using the ids stored in the fragment arguments.
     */
    private void submitComment(String content) {

        String userId = "", nickName = "";
        // Uses the account field as it stands, whereas submitMobileComment first refreshes it from
        // getAccountInfo. Without an account, the comment is sent anonymously with user id -1.
        if (account != null) {
            userId = account.getUid() + "";
            nickName = ReaderApplication.getInstace().originName;
        } else {
            nickName = getString(R.string.comment_niming);
            userId = "-1";
        }

        // Bundle.getInt yields 0 for a missing key, and buildCommentParams turns a parentID of 0
        // or below into "-1".
        int parentID = args.getInt("parentID");
        int sourceType = args.getInt("sourceType");
        int articleType = args.getInt("articleType");
        int rootID = args.getInt("newsid");

        // The topic comes from the "topic" argument and falls back to the news title argument;
        // buildCommentParams encodes it, so topic must end up non-null.
        if (args.getString("topic") != null) {
            topic = args.getString("topic");
        } else {
            topic = args.getString("news_title");
        }
        commentPresenter.submitComment(buildCommentParams(parentID, rootID, content, sourceType, articleType, userId, nickName));
    }


    /**
     * Submits a reply to the comment given by parentID.
     */
    private void submitMobileComment(String content, int parentID, int rootID) {
        String userId = "", nickName = "";
        // The assignment refreshes the shared account field, so later code such as the success
        // callback sees the current account.
        if ((account = getAccountInfo()) != null) {
            userId = account.getUid() + "";
            nickName = ReaderApplication.getInstace().originName;
        } else {
            nickName = getString(R.string.comment_mobile);
            userId = "-1";
        }

        // Unlike parentID and rootID, these two values still come from the fragment arguments, so
        // readArguments must have run.
        int sourceType = args.getInt("sourceType");
        int articleType = args.getInt("articleType");
        commentPresenter.submitComment(buildCommentParams(parentID, rootID, content, sourceType, articleType, userId, nickName));
    }

    /**
     * Builds the request parameters for submitting a comment.
     */
    public HashMap buildCommentParams(int parentID, int rootID, String content, int sourceType, int articleType, String userId, String nickName) {
        HashMap map = new HashMap();

        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", parentID <= 0 ? rootID + "" : rootID + "");
        // Any parentID of 0 or below is sent as "-1"; for example, 0 gives "-1" and 42 gives "42".
        if (parentID > 0) {
            map.put("parentID", String.valueOf(parentID));
        } else {
            map.put("parentID", "-1");
        }
        map.put("sourceType", "" + sourceType);
        map.put("articleType", "" + articleType);
        // URL-encode the topic, using %20 for spaces and leaving ~ ! ( ) * ' unescaped
        String topicUrlEncode = (URLEncoder.encode(topic).replaceAll("\\+", "%20").replaceAll("\\*", "%2A")
                .replaceAll("%7E", "~").replaceAll("%21", "!").replaceAll("%28", "(").replaceAll("%29", ")")
                .replaceAll("%2A", "*").replaceAll("%27", "'"));
        map.put("topic", topicUrlEncode);
        map.put("content", content);
        map.put("userID", userId);
        map.put("userName", nickName);
        // Logs the full map, including the comment text and the user name.
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-map-" + map);
        return map;
    }

    /**
     * Called after a comment has been submitted successfully.
     */
    protected void resetEditState(boolean b) {
    }


    @Override
    public void isCommitCommentSucess(String info, boolean isSuccess, int commentSrc) {
        if (isSuccess) {
            // A commentSrc of 1 shows the no-audit message; any other value shows the normal
            // success message.
            if (commentSrc == -1 || commentSrc != 1) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_success));
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_success_noAudit));
            }

            resetEditState(true);
            // Posted as sticky, so a subscriber that registers after this point still receives the
            // newest CommentMsg.
            EventBus.getDefault().postSticky(new CommentMsg(info, commentSrc));
            // Behaviour is recorded only when the app reports a login and an account is present.
            if (ReaderApplication.getInstace().isLogins && account != null) {
                UserInfoManager.getInstance().commitUserBehavior("3", newsId + "");
            }
            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                // The presenter is created on first use and reused for later comments.
                if (remarkPresenter == null)
                    remarkPresenter = new StatPresenter();
                remark remark = new remark();
                // The event payload is a JSON object holding the news id and the comment text
                // saved in onClick.
                remark.news_id = newsId + "";
                remark.comment = commentContent;
                String temp = JsonUtils.toJson(remark);
                long timestamp = System.currentTimeMillis() / 1000;
                remarkPresenter.reportEvent("news_comment", temp);
            }

            EventTracker.getInstance(readApp).trackPostComment(newsId + "", "", "", "");
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    StringUtils.isEmpty(info) ? getResources().getString(R.string.commit_fail) : info);
        }
        // The sheet closes on both success and failure.
        bottomSheetDialog.dismiss();
    }
}
