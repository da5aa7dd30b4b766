/*
 * Connects SystemMsgActivity's annotated fields to the views in its layout, and routes clicks on
 * the error layout to onViewClicked. The constructor fills the fields from the given source view.
 * unbind clears them and detaches the click listener, and can run only once.
 */
package dskb.cn.dskbandroidphone.systemMsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  private SystemMsgActivity activity;

  private View layoutErrorView;

  public SystemMsgActivity_ViewBinding(final SystemMsgActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    activity.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    activity.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.viewErrorIv, "field 'viewErrorIv'", ImageView.class);
    activity.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.viewErrorTv, "field 'viewErrorTv'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutError, "field 'layoutError' and method 'onViewClicked'");
    activity.layoutError = Utils.castView(view, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    // The view is kept so that unbind can still remove its listener after the activity's field is
    // cleared.
    layoutErrorView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SystemMsgActivity activity = this.activity;
    // A second call throws, because the first one sets activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.recyclerView = null;
    activity.loadingView = null;
    activity.viewErrorIv = null;
    activity.viewErrorTv = null;
    activity.layoutError = null;

    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
