/*
 * Binds FeedBackActivity's views and sends clicks on the back image and the commit button to its
 * onClick. Both listeners are DebouncingOnClickListener instances, which ignore a further click
 * arriving before the main thread has re-enabled them after the previous one. The two clickable
 * views are kept in fields so unbind can remove their listeners after clearing the activity's view
 * fields.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceEditText;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity activity;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View backView;

  private View commitView;

  public FeedBackActivity_ViewBinding(final FeedBackActivity activity, View source) {
    this.activity = activity;
    View view;
    // findRequiredView throws if the id is absent and castView checks the type, both naming the
    // field in the error.
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    this.activity.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on so onClick can switch on its id.
        activity.onClick(clicked);
      }
    });
    this.activity.edtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'", TypefaceEditText.class);
    this.activity.tvFeedbackWordnum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_wordnum, "field 'tvFeedbackWordnum'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_commit, "field 'btnFeedbackCommit' and method 'onClick'");
    this.activity.btnFeedbackCommit = Utils.castView(view, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    this.activity.mTitleTb = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTitleTb'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.activity;
    // A second unbind throws, because the first already cleared the stored activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.imgLeftNavagationBack = null;
    target.edtFeedbackContent = null;
    target.tvFeedbackWordnum = null;
    target.btnFeedbackCommit = null;
    target.mTitleTb = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
