/*
 * Connects CommentActivity's annotated fields to views found under source and routes clicks on the
 * back and comment buttons to its onClick. The constructor looks each id up, casts it to the
 * field's type and keeps the two clickable views so unbind can detach their listeners. unbind then
 * nulls every bound field and may be called only once.
 */
package dskb.cn.dskbandroidphone.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View imgBackView;
  private View imgBtnCommentView;

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails with an IllegalStateException that includes the given field description,
    // so a layout change shows which binding broke.
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debouncing listeners ignore further clicks, on any view, until a runnable posted to the
    // clicked view re-enables them, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment, "field 'imgBtnComment' and method 'onClick'");
    target.imgBtnComment = Utils.castView(view, R.id.img_btn_comment, "field 'imgBtnComment'", TextView.class);
    imgBtnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vCommentContent = Utils.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentInitProgressbar = null;
    target.imgBack = null;
    target.imgBtnComment = null;
    target.vCommentContent = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgBtnCommentView.setOnClickListener(null);
    imgBtnCommentView = null;
  }
}
