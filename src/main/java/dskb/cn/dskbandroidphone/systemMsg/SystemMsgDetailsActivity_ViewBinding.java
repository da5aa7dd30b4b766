/*
 * Connects SystemMsgDetailsActivity's annotated fields to the views in its layout, and sends
 * clicks on the error layout to onViewClicked. The constructor looks up each of the eight fields
 * from the source view and fails if one is absent. unbind reverses this once, clearing every field
 * and the listener.
 */
package dskb.cn.dskbandroidphone.systemMsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

public class SystemMsgDetailsActivity_ViewBinding implements Unbinder {
  private SystemMsgDetailsActivity activity;

  private View layoutErrorView;

  public SystemMsgDetailsActivity_ViewBinding(final SystemMsgDetailsActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.viewErrorIv, "field 'viewErrorIv'", ImageView.class);
    activity.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.viewErrorTv, "field 'viewErrorTv'", TypefaceTextView.class);
    // The error layout is looked up untyped first, so the same view can be both cast into the
    // field and given the click listener.
    view = Utils.findRequiredView(source, R.id.layoutError, "field 'layoutError' and method 'onViewClicked'");
    activity.layoutError = Utils.castView(view, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    // Kept here because unbind clears the activity's field before it removes this listener.
    layoutErrorView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // These remaining lookups throw if the layout lacks the id or the view has another type,
    // naming the field in the message.
    activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextViewInCircle.class);
    activity.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TypefaceTextViewInCircle.class);
    activity.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    activity.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    activity.system_left_icon = Utils.findRequiredViewAsType(source, R.id.system_left_icon, "field 'system_left_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SystemMsgDetailsActivity activity = this.activity;
    // Unbinding twice throws, because the first call sets activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.viewErrorIv = null;
    activity.viewErrorTv = null;
    activity.layoutError = null;
    activity.title = null;
    activity.time = null;
    activity.topLayout = null;
    activity.content = null;
    activity.system_left_icon = null;

    // Removing the listener stops the view from holding this binding and, through it, the
    // activity.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
