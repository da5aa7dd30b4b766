/*
 * Connects a LocalFragment to the views of its layout: the constructor looks up five views by id
 * in the given root and stores each one in a field of the fragment, and unbind later clears those
 * fields and its own reference to the fragment.
 */
package dskb.cn.dskbandroidphone.Local;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

public class LocalFragment_ViewBinding implements Unbinder {
    private LocalFragment target;

    public LocalFragment_ViewBinding(LocalFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent from source or
        // the view has another type, so the layout must contain all five views.
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.local_appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
        target.localToolbar = Utils.findRequiredViewAsType(source, R.id.local_toolbar, "field 'localToolbar'", Toolbar.class);
        target.local_toolbar_text = Utils.findRequiredViewAsType(source, R.id.local_toolbar_text, "field 'local_toolbar_text'", TextView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", SelfadaptionImageView.class);
        target.localRecyclerView = Utils.findRequiredViewAsType(source, R.id.local_recyclerView, "field 'localRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        LocalFragment target = this.target;
        // A second unbind call finds target already null and throws, so a binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appbarLayout = null;
        target.localToolbar = null;
        target.local_toolbar_text = null;
        target.headImg = null;
        target.localRecyclerView = null;
    }
}
