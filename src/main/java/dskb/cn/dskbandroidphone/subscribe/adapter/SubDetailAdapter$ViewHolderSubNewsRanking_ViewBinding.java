/*
 * Copies the views of a SubDetailAdapter.ViewHolderSubNewsRanking out of the row's view tree into
 * the holder's fields when it is constructed, and sets those fields back to null in unbind. The
 * holder's fields are filled only while an instance of this class holds it.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.subscribe.ui.SubNewsVerticalList;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

/**
 * Binds the views of SubDetailAdapter.ViewHolderSubNewsRanking by id, as Butter Knife's generated binders do.
 * Every lookup is required: a missing id or a view of another type throws.
 */
public class SubDetailAdapter$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private SubDetailAdapter.ViewHolderSubNewsRanking target;

    public SubDetailAdapter$ViewHolderSubNewsRanking_ViewBinding(final SubDetailAdapter.ViewHolderSubNewsRanking target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another class, and
        // the quoted text names the field in that error.
        target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
        target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
        target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
        // The line view is looked up without a type, so any View subclass is accepted here.
        target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderSubNewsRanking target = this.target;
        // A second unbind call fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_layout = null;
        target.see_ranking_layout = null;
        target.see_ranking_list = null;
        target.title = null;
        target.viewNomalLine = null;
    }
}
