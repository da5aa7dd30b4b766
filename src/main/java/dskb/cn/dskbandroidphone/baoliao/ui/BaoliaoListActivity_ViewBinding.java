/*
 * Connects BaoliaoListActivity's toolbar and back icon fields to views in the given layout, and
 * forwards back-icon clicks to the activity's onClick. The constructor throws when either view is
 * absent or of the wrong type. unbind may be called only once and nulls every reference the
 * constructor set.
 */
package dskb.cn.dskbandroidphone.baoliao.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class BaoliaoListActivity_ViewBinding implements Unbinder {
    private BaoliaoListActivity target;

    private View backView;

    public BaoliaoListActivity_ViewBinding(final BaoliaoListActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener discards taps arriving right after an accepted one, so a quick
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaoliaoListActivity target = this.target;
        // Calling unbind again throws rather than touching the already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.imgLeftNavagationBack = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
