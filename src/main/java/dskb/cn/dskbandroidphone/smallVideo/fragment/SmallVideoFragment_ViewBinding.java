/*
 * Butter Knife binding for SmallVideoFragment: the constructor finds the recycler and no_data
 * views in the inflated layout and assigns them to the fragment's fields, failing if an id is
 * absent or has the wrong type. unbind nulls both fields and throws if the bindings were already
 * cleared.
 */
package dskb.cn.dskbandroidphone.smallVideo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dskb.cn.dskbandroidphone.R;

public class SmallVideoFragment_ViewBinding implements Unbinder {
    private SmallVideoFragment target;

    @UiThread
    public SmallVideoFragment_ViewBinding(SmallVideoFragment target, View source) {
        this.target = target;

        // The description string names the field in the error thrown when the view can't be found.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", XRecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SmallVideoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycler = null;
        target.no_data = null;
    }
}
