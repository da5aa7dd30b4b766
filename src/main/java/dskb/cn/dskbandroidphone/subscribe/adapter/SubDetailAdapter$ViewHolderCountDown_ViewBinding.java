/*
 * Wires the countdown card by resolving five ids under the row's root view into the holder's
 * fields in the constructor, and nulling those fields once in unbind; the holder reference kept in
 * between is the binder's only state.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import dskb.cn.dskbandroidphone.R;

/**
 * Binds the views of SubDetailAdapter.ViewHolderCountDown by id, as Butter Knife's generated binders do.
 * Every lookup is required: a missing id or a view of another type throws.
 */
public class SubDetailAdapter$ViewHolderCountDown_ViewBinding implements Unbinder {
    private SubDetailAdapter.ViewHolderCountDown target;

    public SubDetailAdapter$ViewHolderCountDown_ViewBinding(final SubDetailAdapter.ViewHolderCountDown target, View source) {
        this.target = target;
        // All five lookups are typed, two as ImageView and three as TextView, so each id must
        // resolve to that widget or a subclass of it.
        target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
        target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
        target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
        target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
        target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderCountDown target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind throws at the null check instead of running again.
        this.target = null;

        target.countDownImg = null;
        target.countDownTextCount = null;
        target.countDownTextLeft = null;
        target.countDownTextRight = null;
        target.countDownbgImg = null;
    }
}
