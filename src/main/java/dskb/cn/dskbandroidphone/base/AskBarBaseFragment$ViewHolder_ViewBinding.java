/*
 * Wires an AskBarBaseFragment.ViewHolder to the views inside an inflated layout and later undoes
 * that wiring. The constructor looks up each required view by id in source, casts it to the
 * field's declared type and stores it on the target. Three of the views also get a click listener
 * that forwards to target.onClick. unbind may run only once: it clears every target field,
 * detaches the three listeners and drops the references kept for that purpose.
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

public class AskBarBaseFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; set to null by unbind, and that null is what marks the bindings as
   * already cleared.
   */
  private AskBarBaseFragment.ViewHolder target;

  /**
   * The three clickable views are kept apart from the target's fields only so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View commentTitleTextView;

  private View commentBtnRightView;

  private View commentBtnLeftView;

  /**
   * Every findRequired call throws if its id is missing from source, so the layout must contain
   * all eleven ids; the quoted text names the field (and method) for that error message.
   */
  public AskBarBaseFragment$ViewHolder_ViewBinding(final AskBarBaseFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.bottomSheetDialogLayoutAskbarQuestion = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout_askbar_question, "field 'bottomSheetDialogLayoutAskbarQuestion'", LinearLayout.class);
    target.tvAskbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'", TextView.class);
    // For clickable views, lookup and cast are split so the plain View can be stored here and
    // given a listener as well as being assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    commentBtnLeftView = view;
    // DebouncingOnClickListener calls doClick only for a click that is not a rapid repeat, so a
    // double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
    commentTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
    commentBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.CommentHeader = Utils.findRequiredViewAsType(source, R.id.CommentHeader, "field 'CommentHeader'", LinearLayout.class);
    target.setCommentTextview = Utils.findRequiredViewAsType(source, R.id.set_comment_textview, "field 'setCommentTextview'", TypefaceTextView.class);
    target.setCommentEdittext = Utils.findRequiredViewAsType(source, R.id.set_comment_edittext, "field 'setCommentEdittext'", TypefaceEditText.class);
    target.linearCommentTextview = Utils.findRequiredViewAsType(source, R.id.linear_comment_textview, "field 'linearCommentTextview'", LinearLayout.class);
    target.commentBottom = Utils.findRequiredViewAsType(source, R.id.comment_bottom, "field 'commentBottom'", LinearLayout.class);
    target.editAskbarQuestionContent = Utils.findRequiredViewAsType(source, R.id.edit_askbar_question_content, "field 'editAskbarQuestionContent'", TypefaceEditText.class);
  }

  @Override
  public void unbind() {
    AskBarBaseFragment.ViewHolder target = this.target;
    // A second unbind fails loudly with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else is what makes a repeated call hit the check above.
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

    // Removing the listeners stops clicks from reaching a holder whose fields are already null.
    commentBtnLeftView.setOnClickListener(null);
    commentBtnLeftView = null;
    commentTitleTextView.setOnClickListener(null);
    commentTitleTextView = null;
    commentBtnRightView.setOnClickListener(null);
    commentBtnRightView = null;
  }
}
