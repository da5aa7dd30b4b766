/*
 * Wires a row with a single view: the constructor resolves ll_gallery under the row's root view
 * into layoutGallery, and unbind nulls it once, using the stored holder reference as its cleared
 * flag.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import dskb.cn.dskbandroidphone.R;

/**
 * Binds the views of SubDetailAdapter.ViewHolderSubColumn by id, as Butter Knife's generated binders do.
 * Every lookup is required: a missing id or a view of another type throws.
 */
public class SubDetailAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
    private SubDetailAdapter.ViewHolderSubColumn target;

    public SubDetailAdapter$ViewHolderSubColumn_ViewBinding(final SubDetailAdapter.ViewHolderSubColumn target, View source) {
        this.target = target;
        // The field name differs from the id, and the view must be a LinearLayout.
        target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderSubColumn target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field so a second unbind throws.
        this.target = null;

        target.layoutGallery = null;
    }
}
