/*
 * Looks up the fragment's four bound views by id in the given root view and casts them, naming the
 * field in the error if a view is missing or has the wrong type. unbind clears the same fields and
 * may run only once.
 */
package dskb.cn.dskbandroidphone.tvcast.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import dskb.cn.dskbandroidphone.R;

public class TvCastGonggeFragment_ViewBinding implements Unbinder {
    private TvCastGonggeFragment target;

    public TvCastGonggeFragment_ViewBinding(TvCastGonggeFragment target, View source) {
        this.target = target;

        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.tvRecyclerView = Utils.findRequiredViewAsType(source, R.id.tv_recyclerView, "field 'tvRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        TvCastGonggeFragment target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws
        // IllegalStateException instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_error = null;
        target.loading_layout = null;
        target.avloadingprogressbar = null;
        target.tvRecyclerView = null;
    }
}
