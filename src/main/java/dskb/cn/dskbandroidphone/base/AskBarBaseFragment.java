/*
 * Base fragment for asking a question about a news item. showQuestionDialog stores the news
 * context, inflates the question bottom sheet, binds it through ViewHolder, picks a cursor colour
 * from the theme and builds a CommentBottomSheet. The holder's onClick either closes the sheet or
 * checks the typed question and calls submitQuestion, which posts it through questionApi and reads
 * the JSON reply. textCounter, commentDialog and answerCallback are shared fields set by
 * showQuestionDialog, so it must run before any click or reply handler uses them.
 */
package dskb.cn.dskbandroidphone.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.askbar.presenter.QuestionApi;
import dskb.cn.dskbandroidphone.comment.ui.dialog.CommentBottomSheet;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.newsdetail.callback.AnswerCallback;
import dskb.cn.dskbandroidphone.util.EditTextUtils;
import dskb.cn.dskbandroidphone.util.SoftInputManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import org.json.JSONObject;

/**
 * Description：问吧提问基类Fragment
 *
 */
public abstract class AskBarBaseFragment extends CommentBaseFragment {
    public Account account = null;
    public String title;
    public String contentId;
    public String typeId;
    public String sourceId;
    public AnswerCallback answerCallback;
    public QuestionApi questionApi;
    /**
     * The application context is cast to ThemeData, so the application object must be a ThemeData;
     * its themeGray and themeColor choose the cursor colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Wraps the question input; the cancel button and both reply handlers call hide on it.
     */
    public SoftInputManager textCounter;
    public CommentBottomSheet commentDialog;

    public AskBarBaseFragment() {
    }

    /**
     * Recomputed on every showQuestionDialog call from the current theme values.
     */
    private int commentColor;

    /**
     * 提交问题
     */
    private void submitQuestion(String questionTitle, String newsTitle, String newsContentId, String attId) {
        // questionApi must be assigned before this runs; the reply arrives in the callback below.
        questionApi.commitQuestion(questionTitle, newsTitle, newsContentId, attId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String content) {
                // Stays false for an empty reply, for text that is not valid JSON (the exception
                // is swallowed) and for success false, so all three end in the failure toast
                // below.
                boolean submitted = false;
                if (!StringUtils.isEmpty(content)) {
                    try {
                        JSONObject result = new JSONObject(content);
                        // optBoolean gives false and optInt gives 0 for a missing key, so
                        // {"success":true,"questionStatus":1} shows the success toast while
                        // {"success":true} shows the awaiting-review toast.
                        boolean success = result.optBoolean("success");
                        int questionStatus = result.optInt("questionStatus");
                        if (success) {
                            submitted = true;
                            answerCallback.commitAnswerSucess();
                            if (questionStatus == 1) {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "问题提交成功");
                            } else {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "您的提问已经提交，请等待审核");
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // The input is hidden after every reply. The dialog closes only when the question
                // was accepted; otherwise it stays open so the typed question is kept for another try.
                textCounter.hide();
                if (submitted) {
                    commentDialog.dismiss();
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "问题提交失败");
                }
            }

            @Override
            public void onFail(String t) {
                // A failed request only hides the input: the dialog stays open and no toast is
                // shown.
                textCounter.hide();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 显示问答提问弹窗
     */
    public void showQuestionDialog(String title, String contentId, String typeId, String sourceId, AnswerCallback answerCallback) {
        this.title = title;
        this.contentId = contentId;
        this.typeId = typeId;
        this.sourceId = sourceId;
        this.answerCallback = answerCallback;
        // Inflated with no parent; the whole view is handed to the bottom sheet below.
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_sheet_dialog_askbar_question, null);
        ViewHolder holder = new ViewHolder(view);
        // An empty or missing title removes the title row with GONE so it takes no space.
        if (!StringUtils.isEmpty(title)) {
            holder.tvAskbarTitle.setText(title);
            holder.tvAskbarTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvAskbarTitle.setVisibility(View.GONE);
        }
        // themeGray 1 gives the grey colour and 0 parses the themeColor string; any other value
        // falls back to the default theme colour.
        if (themeData.themeGray == 1) {
            commentColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            commentColor = Color.parseColor(themeData.themeColor);
        } else {
            commentColor = getResources().getColor(R.color.theme_color);
        }
        EditTextUtils.setCursorColor(holder.setCommentEdittext, commentColor);

        // Replaced on each call, so it always refers to the input of the most recent sheet.
        textCounter = SoftInputManager.attach(holder.editAskbarQuestionContent);
        // A new sheet is created on every call; onClick and the reply handler dismiss whichever
        // one this field holds last.
        commentDialog = new CommentBottomSheet(context, view, holder.bottomSheetDialogLayoutAskbarQuestion);

        // The focus request is posted, so it runs later from the view's message queue rather than
        // while the sheet is still being built.
        if (DeviceUtils.canRequestFocus()) {
            holder.setCommentEdittext.post(new Runnable() {
                @Override
                public void run() {
                    holder.setCommentEdittext.requestFocus();
                }
            });
        }
    }

    /**
     * Inner class, so onClick can reach the fragment's textCounter, commentDialog, resources and
     * submitQuestion.
     */
    class ViewHolder {
        @BindView(R.id.tv_askbar_title)
        TextView tvAskbarTitle;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;
        @BindView(R.id.set_comment_textview)
        TypefaceTextView setCommentTextview;
        @BindView(R.id.set_comment_edittext)
        TypefaceEditText setCommentEdittext;
        @BindView(R.id.linear_comment_textview)
        LinearLayout linearCommentTextview;
        @BindView(R.id.comment_bottom)
        LinearLayout commentBottom;
        @BindView(R.id.edit_askbar_question_content)
        TypefaceEditText editAskbarQuestionContent;
        @BindView(R.id.bottom_sheet_dialog_layout_askbar_question)
        LinearLayout bottomSheetDialogLayoutAskbarQuestion;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    // textCounter is set by showQuestionDialog before this holder exists, so it is
                    // present when a button is clicked.
                    textCounter.hide();
                    if (commentDialog != null) {
                        commentDialog.dismiss();
                    }
                    break;
                case R.id.comment_btn_right:
                    // Trimming first means a question of only spaces is rejected with the
                    // comment_not_null toast.
                    if (!editAskbarQuestionContent.getText().toString().trim().equals("")) {
                        // The length is counted on the untrimmed text; with isOpenCommitMinLimit
                        // on and a limit of 5, "abcd" is refused with the toast and "abcde" is
                        // sent.
                        if (getResources().getBoolean(R.bool.isOpenCommitMinLimit) && editAskbarQuestionContent.getText().toString().length() < getResources().getInteger(R.integer.openCommitMinLimitSize)) {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "评论字数不能少于" + getResources().getInteger(R.integer.openCommitMinLimitSize) + "个字符");
                            return;
                        }
                        // Arguments go in as the trimmed question, sourceId, contentId and typeId,
                        // filling submitQuestion's newsTitle, newsContentId and attId slots in
                        // that order.
                        submitQuestion(editAskbarQuestionContent.getText().toString().trim(), sourceId, contentId, typeId);
                    } else {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                    }
                    break;
            }
        }
    }
}
