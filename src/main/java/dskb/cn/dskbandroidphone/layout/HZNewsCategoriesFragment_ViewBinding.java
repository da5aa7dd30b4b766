/*
 * Binds the fragment's GridView field to the view with id gridCategoriesView inside the view the
 * fragment passes in, and nulls the field again on unbind.
 */
package dskb.cn.dskbandroidphone.layout;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class HZNewsCategoriesFragment_ViewBinding implements Unbinder {
    private HZNewsCategoriesFragment target;

    /**
     * There is only this constructor, so the fragment must pass its own inflated view as the
     * source.
     */
    public HZNewsCategoriesFragment_ViewBinding(HZNewsCategoriesFragment target, View source) {
        this.target = target;

        target.gridCategoriesView = Utils.findRequiredViewAsType(source, R.id.gridCategoriesView, "field 'gridCategoriesView'", GridView.class);
    }

    @Override
    public void unbind() {
        HZNewsCategoriesFragment target = this.target;
        // unbind may run only once per binding; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridCategoriesView = null;
    }
}
