/*
 * Connects each view of the comment bottom-sheet layout to the matching field of a
 * CommentBaseActivity.ViewHolder, and sends clicks on eight of those views to the holder's
 * onClick. The constructor looks up each id under the source view, casts it to the field's type
 * and stores it. For each clickable id it also keeps the untyped view in a private field, so that
 * unbind can later remove the listener. unbind clears the holder fields and the listeners. It can
 * run only once, because a second call finds the target already null and throws.
 */
package dskb.cn.dskbandroidphone.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class CommentBaseActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private CommentBaseActivity.ViewHolder target;

  /**
   * These eight fields keep the raw clickable views only so that unbind can remove their click
   * listeners; each matches one id that the constructor wires to onClick.
   */
  private View viewCommentBtnLeft;

  private View viewCommentBtnRight;

  private View viewCommentInitEdit;

  private View viewCommentTitleText;

  private View viewBtnSpeech;

  private View viewBtnKey;

  private View viewRightBottomSubmit;

  private View viewBtnStartSpeech;

  /**
   * The source view must contain every id looked up here, because Utils.findRequiredView throws
   * when an id is missing and puts the quoted field description in the message.
   */
  public CommentBaseActivity$ViewHolder_ViewBinding(final CommentBaseActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Views without a click handler are looked up and cast in one call.
    target.bottom_sheet_dialog_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'", LinearLayout.class);
    // Clickable views take two steps, find and then cast, so that the untyped view can be stored
    // for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    viewCommentBtnLeft = view;
    // ButterKnife's debouncing listener ignores further clicks until the re-enable step it posts
    // to the main thread has run, so a fast double tap produces a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same holder method, which branches on the clicked view's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
    viewCommentBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
    viewCommentTitleText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = Utils.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'", TypefaceEditText.class);
    viewCommentInitEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Layouts and labels that are only shown, hidden or changed in text are bound without
    // listeners.
    target.bottom_new_style_layout = Utils.findRequiredViewAsType(source, R.id.bottom_new_style_layout, "field 'bottom_new_style_layout'", RelativeLayout.class);
    target.bottom_speech_layout = Utils.findRequiredViewAsType(source, R.id.bottom_speech_layout, "field 'bottom_speech_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_speech, "field 'btn_speech' and method 'onClick'");
    target.btn_speech = Utils.castView(view, R.id.btn_speech, "field 'btn_speech'", ImageView.class);
    viewBtnSpeech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_key, "field 'btn_key' and method 'onClick'");
    target.btn_key = Utils.castView(view, R.id.btn_key, "field 'btn_key'", ImageView.class);
    viewBtnKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_bottom_submit, "field 'right_bottom_submit' and method 'onClick'");
    target.right_bottom_submit = Utils.castView(view, R.id.right_bottom_submit, "field 'right_bottom_submit'", TypefaceTextView.class);
    viewRightBottomSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_speech, "field 'btn_start_speech' and method 'onClick'");
    target.btn_start_speech = Utils.castView(view, R.id.btn_start_speech, "field 'btn_start_speech'", ImageView.class);
    viewBtnStartSpeech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_start_speech = Utils.findRequiredViewAsType(source, R.id.tv_start_speech, "field 'tv_start_speech'", TypefaceTextView.class);
    target.speech_bo = Utils.findRequiredViewAsType(source, R.id.speech_bo, "field 'speech_bo'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the field can be cleared before the views are
    // released.
    CommentBaseActivity.ViewHolder target = this.target;
    // Calling unbind a second time fails here, because the first call already set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder fields drops its references to the inflated layout views.
    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentBtnRight = null;
    target.commentTitleText = null;
    target.commentInitEdit = null;
    target.bottom_new_style_layout = null;
    target.bottom_speech_layout = null;
    target.btn_speech = null;
    target.btn_key = null;
    target.right_bottom_submit = null;
    target.btn_start_speech = null;
    target.tv_start_speech = null;
    target.speech_bo = null;

    // Removing each listener means the views no longer hold the anonymous listeners, and through
    // them the target holder.
    viewCommentBtnLeft.setOnClickListener(null);
    viewCommentBtnLeft = null;
    viewCommentBtnRight.setOnClickListener(null);
    viewCommentBtnRight = null;
    viewCommentTitleText.setOnClickListener(null);
    viewCommentTitleText = null;
    viewCommentInitEdit.setOnClickListener(null);
    viewCommentInitEdit = null;
    viewBtnSpeech.setOnClickListener(null);
    viewBtnSpeech = null;
    viewBtnKey.setOnClickListener(null);
    viewBtnKey = null;
    viewRightBottomSubmit.setOnClickListener(null);
    viewRightBottomSubmit = null;
    viewBtnStartSpeech.setOnClickListener(null);
    viewBtnStartSpeech = null;
  }
}
