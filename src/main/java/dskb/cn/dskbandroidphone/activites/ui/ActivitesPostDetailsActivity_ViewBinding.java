/*
 * Fills ActivitesPostDetailsActivity's view fields from the inflated layout passed as source and
 * clears them in unbind(). Only the view with id baoliao_save is clickable; its clicks go to
 * target.onViewClicked. unbind() works once, nulls the same fields the constructor set, and then
 * throws if called again.
 */
package dskb.cn.dskbandroidphone.activites.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.wang.avi.AVLoadingIndicatorView;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

/**
 * Binds the views of ActivitesPostDetailsActivity by id, as Butter Knife's generated binders do, and wires its.
 * click handlers. Every lookup is required: a missing id or a view of another type throws.
 */
public class ActivitesPostDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which marks the bindings as cleared.
     */
    private ActivitesPostDetailsActivity target;
    /**
     * Kept only so unbind() can remove the click listener.
     */
    private View viewBaoliaoSave;

    public ActivitesPostDetailsActivity_ViewBinding(final ActivitesPostDetailsActivity target, View source) {
        this.target = target;
        View view;
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
        target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
        target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
        // The id here is R.id.loadingView, not loading_view, so the layout must use this exact id
        // or construction throws.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
        target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
        // The field is named right_submit while the id is baoliao_save; the description text names
        // the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'right_submit' and method 'onViewClicked'");
        target.right_submit = Utils.castView(view, R.id.baoliao_save, "field 'right_submit'", TextView.class);
        viewBaoliaoSave = view;
        // Debounced, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivitesPostDetailsActivity target = this.target;
        // A repeated unbind() throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.toorbar_back_lay = null;
        target.img_left_navagation_back = null;
        target.right_submit = null;
        target.tv_home_title = null;
        target.loadingView = null;
        target.layoutError = null;
        target.viewErrorIv = null;
        target.viewErrorTv = null;

        // The listener holds the activity, so it is detached before the view reference is dropped.
        viewBaoliaoSave.setOnClickListener(null);
        viewBaoliaoSave = null;
    }
}
