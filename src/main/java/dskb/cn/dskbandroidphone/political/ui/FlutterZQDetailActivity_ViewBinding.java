/*
 * Looks up the four views that FlutterZQDetailActivity declares with BindView and stores them in
 * its fields by id, failing fast if a view is missing or has the wrong type. unbind clears those
 * fields again.
 */
package dskb.cn.dskbandroidphone.political.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;

public class FlutterZQDetailActivity_ViewBinding implements Unbinder {
    private FlutterZQDetailActivity target;

    /**
     * The source view must already contain every id, because each required lookup throws if a view
     * is absent.
     */
    public FlutterZQDetailActivity_ViewBinding(FlutterZQDetailActivity target, View source) {
        this.target = target;

        target.flutter_details_view = Utils.findRequiredViewAsType(source, R.id.flutter_details_view, "field 'flutter_details_view'", FrameLayout.class);
        target.flutter_details_view2 = Utils.findRequiredViewAsType(source, R.id.flutter_details_view2, "field 'flutter_details_view2'", FrameLayout.class);
        target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nfProgressBar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FlutterZQDetailActivity target = this.target;
        // Unbinding works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flutter_details_view = null;
        target.flutter_details_view2 = null;
        target.nfProgressBar = null;
        target.parent_layout = null;
    }
}
