/*
 * Binds the question sheet's views to a ViewHolder and routes clicks on the left button, the title
 * text and the right button to the holder's single onClick, which switches on the view id. The
 * three clickable views are also kept in this object's own fields so that unbind can remove their
 * listeners. unbind sets every bound field to null and can run only once.
 */
package dskb.cn.dskbandroidphone.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class AskBarBaseActivity$ViewHolder_ViewBinding implements Unbinder {
  private AskBarBaseActivity.ViewHolder target;

  /**
   * These raw View references exist only so unbind can detach the click listeners; the typed
   * copies live on the target.
   */
  private View commentBtnLeftView;
  private View commentTitleTextView;
  private View commentBtnRightView;

  public AskBarBaseActivity$ViewHolder_ViewBinding(final AskBarBaseActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.bottomSheetDialogLayoutAskbarQuestion = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout_askbar_question, "field 'bottomSheetDialogLayoutAskbarQuestion'", LinearLayout.class);
    target.tvAskbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'", TextView.class);
    // Clickable views are found with findRequiredView and then cast separately, so the same View
    // is kept both as a typed field on the target and as a raw reference here.
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    commentBtnLeftView = view;
    // ButterKnife's debouncing listener drops a click that comes in quick succession after
    // another, then forwards the click to the holder's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
    commentTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
    commentBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound as fields only, with no listener.
    target.CommentHeader = Utils.findRequiredViewAsType(source, R.id.CommentHeader, "field 'CommentHeader'", LinearLayout.class);
    target.setCommentTextview = Utils.findRequiredViewAsType(source, R.id.set_comment_textview, "field 'setCommentTextview'", TypefaceTextView.class);
    target.setCommentEdittext = Utils.findRequiredViewAsType(source, R.id.set_comment_edittext, "field 'setCommentEdittext'", TypefaceEditText.class);
    target.linearCommentTextview = Utils.findRequiredViewAsType(source, R.id.linear_comment_textview, "field 'linearCommentTextview'", LinearLayout.class);
    target.commentBottom = Utils.findRequiredViewAsType(source, R.id.comment_bottom, "field 'commentBottom'", LinearLayout.class);
    target.editAskbarQuestionContent = Utils.findRequiredViewAsType(source, R.id.edit_askbar_question_content, "field 'editAskbarQuestionContent'", TypefaceEditText.class);
  }

  @Override
  public void unbind() {
    AskBarBaseActivity.ViewHolder target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetDialogLayoutAskbarQuestion = null;
    target.tvAskbarTitle = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.CommentHeader = null;
    target.setCommentTextview = null;
    target.setCommentEdittext = null;
    target.linearCommentTextview = null;
    target.commentBottom = null;
    target.editAskbarQuestionContent = null;

    // Clearing the listeners stops the views from holding anonymous classes that still refer to
    // the old target.
    commentBtnLeftView.setOnClickListener(null);
    commentBtnLeftView = null;
    commentTitleTextView.setOnClickListener(null);
    commentTitleTextView = null;
    commentBtnRightView.setOnClickListener(null);
    commentBtnRightView = null;
  }
}
