/*
 * Connects NewsPostDetailActivity to its layout: the seven annotated fields are filled from a root
 * view and four of those views get click listeners that call the activity's handlers. Each
 * listener is a DebouncingOnClickListener, so rapid repeated taps do not fire a handler more than
 * once. unbind undoes the work, clearing the fields and detaching the listeners, and may run only
 * once.
 */
package dskb.cn.dskbandroidphone.layout;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class NewsPostDetailActivity_ViewBinding implements Unbinder {
  private NewsPostDetailActivity target;

  /**
   * References to the four clickable views, kept only so unbind can detach their listeners.
   */
  private View view2131624131;

  private View view2131624132;

  private View view2131624133;

  private View view2131624134;

  public NewsPostDetailActivity_ViewBinding(NewsPostDetailActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public NewsPostDetailActivity_ViewBinding(final NewsPostDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if an id is missing from the layout or has the wrong
    // type, naming the field in the error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.commentToolbar = Utils.findRequiredViewAsType(source, R.id.comment_toolbar, "field 'commentToolbar'", Toolbar.class);
    // A view that is both a field and a click target is found once, cast for the field, then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.comment_placehoder, "field 'comment_textview' and method 'startComment'");
    target.comment_textview = Utils.castView(view, R.id.comment_placehoder, "field 'comment_textview'", EditText.class);
    view2131624131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ic_write, "field 'comment_ic_write' and method 'writeComment'");
    target.comment_ic_write = Utils.castView(view, R.id.comment_ic_write, "field 'comment_ic_write'", ImageView.class);
    view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ic_list, "field 'comment_ic_list' and method 'showCommentList'");
    target.comment_ic_list = Utils.castView(view, R.id.comment_ic_list, "field 'comment_ic_list'", ImageView.class);
    view2131624133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommentList();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_send, "field 'comment_send' and method 'startCommentSend'");
    target.comment_send = Utils.castView(view, R.id.button_send, "field 'comment_send'", Button.class);
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCommentSend();
      }
    });
  }

  @Override
  public void unbind() {
    NewsPostDetailActivity target = this.target;
    // A second unbind throws instead of running with cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.toolbar = null;
    target.commentToolbar = null;
    target.comment_textview = null;
    target.comment_ic_write = null;
    target.comment_ic_list = null;
    target.comment_send = null;

    // Listeners are removed so the views no longer refer back to the activity.
    view2131624131.setOnClickListener(null);
    view2131624131 = null;
    view2131624132.setOnClickListener(null);
    view2131624132 = null;
    view2131624133.setOnClickListener(null);
    view2131624133 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
  }
}
