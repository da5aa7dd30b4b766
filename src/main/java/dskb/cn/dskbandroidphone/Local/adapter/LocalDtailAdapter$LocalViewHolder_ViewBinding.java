/*
 * Binds the image, name, position and detail views of a LocalDtailAdapter.LocalViewHolder from its
 * item view, and clears all four references on unbind.
 */
package dskb.cn.dskbandroidphone.Local.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class LocalDtailAdapter$LocalViewHolder_ViewBinding implements Unbinder {
    private LocalDtailAdapter.LocalViewHolder target;

    public LocalDtailAdapter$LocalViewHolder_ViewBinding(LocalDtailAdapter.LocalViewHolder target, View source) {
        this.target = target;

        // The field names differ from the ids in case and spelling, so the mapping here, not the
        // names, decides which view fills each field.
        target.PImg = Utils.findRequiredViewAsType(source, R.id.P_img, "field 'PImg'", ImageView.class);
        target.PName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'PName'", TextView.class);
        target.Postion = Utils.findRequiredViewAsType(source, R.id.p_postion, "field 'Postion'", TextView.class);
        target.Detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'Detail'", TextView.class);
    }

    @Override
    public void unbind() {
        LocalDtailAdapter.LocalViewHolder target = this.target;
        // Only the first unbind succeeds; later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.PImg = null;
        target.PName = null;
        target.Postion = null;
        target.Detail = null;
    }
}
