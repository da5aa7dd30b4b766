/*
 * Assigns the fragment's four annotated view fields by looking each id up in the given root view;
 * the required lookup fails if a view is missing or has the wrong type. unbind sets those same
 * fields back to null.
 */
package dskb.cn.dskbandroidphone.tvcast.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.ListViewOfNews;

public class TvCastFragment_ViewBinding implements Unbinder {
    private TvCastFragment target;

    public TvCastFragment_ViewBinding(TvCastFragment target, View source) {
        this.target = target;

        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewOfNews.class);
    }

    @Override
    public void unbind() {
        TvCastFragment target = this.target;
        // The target is dropped on the first unbind, so a second call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_error = null;
        target.loading_layout = null;
        target.avloadingprogressbar = null;
        target.listView = null;
    }
}
