/*
 * Base activity for asking a question in a bottom-sheet dialog and submitting it through a
 * QuestionApi. showAskBarQuestionCommit stores the title, publish status, aid, uid and callback in
 * fields, inflates the sheet, and creates the ViewHolder, the keyboard manager and the
 * CommentBottomSheet. The holder's right-button click checks the text and calls submitQuestion,
 * which reads those stored fields. detailAskBarPlusPresenterIml is not assigned here, so a
 * subclass must set it before any submit, and subclasses also supply the loading and error display
 * methods.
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
 * 问政base
 */
public abstract class AskBarBaseActivity extends CommentBaseActivity  {
	public QuestionApi detailAskBarPlusPresenterIml;
	public Account account = null;
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	private int themeColor;
	public String askbarTitle;
	public String publishStatus;
	public String aid;
	public String uid ;
	public CommentBottomSheet mAskBarMyBottomSheetDialog;
	public SoftInputManager softInputManagerAskBar;
	public AnswerCallback detailAskBarPlusView;


	/**
	 * Counts a question as accepted only when the reply is non-empty JSON with success true. An
	 * empty reply, a parse error or success false all lead to the failure toast. For example,
	 * {"success":true,"questionStatus":0} calls commitAnswerSucess, shows the awaiting-review
	 * toast and dismisses the sheet, and a missing questionStatus reads as 0 through optInt.
	 */
	private void submitQuestion(final String text, String uid, String publishStatus, String aid) {
		detailAskBarPlusPresenterIml.commitQuestion(text,uid, publishStatus,aid,new RequestCallback<String>() {
			@Override
			public void onStart() {
			}
			/**
			 * 网络数据交互完成，返回数据
			 * @param jsonStr
			 */
			@Override
			public void onSuccess(String jsonStr) {
				boolean submitted = false;
				if(!StringUtils.isEmpty(jsonStr)){
					try {
						JSONObject jsonObject = new JSONObject(jsonStr);
						//是否提交成功
						boolean issuccess = jsonObject.optBoolean("success");
						//1表示无需审核，其他表示待审核

						int   questionStatus  = jsonObject.optInt("questionStatus");
						if(issuccess){
							submitted = true;
							// detailAskBarPlusView is the callback stored by
							// showAskBarQuestionCommit; it is told of success before any toast is
							// shown.
							detailAskBarPlusView.commitAnswerSucess();
							if (questionStatus==1){
								ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
										"问题提交成功");
							}else{
								ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
										"您的提问已经提交，请等待审核");
							}

						}
					} catch (Exception e) {
					}
				}
				// The keyboard is hidden after every reply. The sheet closes only when the question
				// was accepted; otherwise it stays open so the typed question is kept for another try.
				softInputManagerAskBar.hide();
				if (submitted) {
					mAskBarMyBottomSheetDialog.dismiss();
				} else {
					ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "问题提交失败");
				}
			}

			@Override
			public void onFail(String errorMsg) {
				// A network failure only hides the keyboard: the sheet stays open and no toast is
				// shown.
				softInputManagerAskBar.hide();
			}
		});
	}

	/**
	 * 显示问政评论弹窗
	 */
	public void showAskBarQuestionCommit(String askbarTitle,String publishStatus ,String aid ,String uid , AnswerCallback detailAskBarPlusView){
		// These values are kept in fields because submitQuestion runs later, from the button
		// click. Opening the sheet again overwrites them and replaces the dialog and the keyboard
		// manager.
		this.askbarTitle = askbarTitle;
		this.publishStatus = publishStatus;
		this.aid = aid;
		this.uid = uid;
		this.detailAskBarPlusView = detailAskBarPlusView;
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog_askbar_question, null);
		final ViewHolder viewHolder = new ViewHolder(layout);
		// An empty title hides the title view instead of showing a blank line.
		if(StringUtils.isEmpty(askbarTitle)){
			viewHolder.tvAskbarTitle.setVisibility(View.GONE);
		}else{
			viewHolder.tvAskbarTitle.setText(askbarTitle);
			viewHolder.tvAskbarTitle.setVisibility(View.VISIBLE);
		}
		// Same colour choice as the tab screen: grey for themeGray 1, the parsed themeColor string
		// for 0, and the theme_color resource for any other value. An unparsable string makes
		// Color.parseColor throw.
		if (themeData.themeGray == 1) {
			themeColor = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0) {
			themeColor = Color.parseColor(themeData.themeColor);
		}else{
			themeColor = getResources().getColor(R.color.theme_color);
		}
		EditTextUtils.setCursorColor(viewHolder.setCommentEdittext, themeColor);
		//键盘监听
		softInputManagerAskBar = SoftInputManager.attach(viewHolder.editAskbarQuestionContent);
		mAskBarMyBottomSheetDialog = new CommentBottomSheet(activity, layout, viewHolder.bottomSheetDialogLayoutAskbarQuestion);
		// The focus request is posted so it runs on a later turn of the main thread, after the
		// sheet and its views have been set up.
		if (DeviceUtils.shouldRequestInputFocus()) {
			viewHolder.setCommentEdittext.post(new Runnable() {
				@Override
				public void run() {
					viewHolder.setCommentEdittext.requestFocus();
				}
			});
		}

	}


	/**
	 * A non-static inner class, so onClick can reach the activity's keyboard manager and dialog
	 * fields directly.
	 */
	class ViewHolder {
		@BindView(R.id.bottom_sheet_dialog_layout_askbar_question)
		LinearLayout bottomSheetDialogLayoutAskbarQuestion;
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
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		@OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right})
		public void onClick(View view) {
			switch (view.getId()) {
				// Left button: hides the keyboard and dismisses the sheet if one exists.
				case R.id.comment_btn_left:
					//关闭评论窗口
					softInputManagerAskBar.hide();
					if (mAskBarMyBottomSheetDialog != null) {
						mAskBarMyBottomSheetDialog.dismiss();
					}
					break;
				// Right button: text that is blank after trimming shows the comment_not_null
				// toast. When isOpenCommitMinLimit is on, the untrimmed length is checked against
				// openCommitMinLimitSize; otherwise the trimmed text is submitted. For example,
				// with a limit of 5, "  ab  " has length 6, passes the check and submits "ab".
				case R.id.comment_btn_right:
					//提交评论
					if (!editAskbarQuestionContent.getText().toString().trim().equals("")) {
						// 如果设置评论字数不能少于，判断


						if (getResources().getBoolean(R.bool.isOpenCommitMinLimit) && (editAskbarQuestionContent.getText().toString().length() < getResources().getInteger(R.integer.openCommitMinLimitSize)) ) {
							//字数不能少于x
							ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
									"评论字数不能少于"+getResources().getInteger(R.integer.openCommitMinLimitSize)+"个字符");
						}else{
							//提交
							String contents = editAskbarQuestionContent.getText().toString().trim();
							submitQuestion(contents,uid,publishStatus,aid);
						}
					} else {
						ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
								getString(R.string.comment_not_null));
					}
					break;
			}
		}
	}



	/**
	 * Redeclared abstract, so every concrete subclass must provide its own loading and error
	 * display.
	 */
	@Override
	public abstract void showLoading();

	@Override
	public abstract void hideLoading();

	@Override
	public abstract void showNetError();

	@Override
	public abstract void showException(String message);

	@Override
	public abstract void showError(String msg);
}
