/*
 * Binds the four views of a LocalRawViewHolder row (image, name text, background view and
 * clickable frame) from its item view, and clears them again on unbind.
 */
package dskb.cn.dskbandroidphone.Local.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

public class LocalAdapter$LocalRawViewHolder_ViewBinding implements Unbinder {
    private LocalAdapter.LocalRawViewHolder target;

    public LocalAdapter$LocalRawViewHolder_ViewBinding(LocalAdapter.LocalRawViewHolder target, View source) {
        this.target = target;

        target.localImg = Utils.findRequiredViewAsType(source, R.id.local_img, "field 'localImg'", SelfadaptionImageView.class);
        target.localName = Utils.findRequiredViewAsType(source, R.id.local_name, "field 'localName'", TextView.class);
        // viewBg is kept as a plain View, so it is only checked to exist and is not cast to a
        // narrower type.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.localLayout = Utils.findRequiredViewAsType(source, R.id.local_layout, "field 'localLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LocalAdapter.LocalRawViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.localImg = null;
        target.localName = null;
        target.viewBg = null;
        target.localLayout = null;
    }
}
