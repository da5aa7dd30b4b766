/*
 * Wires a ranking card with three numbered slots: the constructor resolves twenty-three ids under
 * the row's root view, where each slot 1 to 3 contributes a parent layout, a name, a hot label, a
 * circular image, a fire icon and a v icon. Beyond the slots it binds a title button, an outer
 * layout, a see-ranking layout and label, and view_nomal_line. Unbind nulls the same fields once;
 * the holder reference the binder stores is its only state and doubles as the cleared flag.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

/**
 * Binds the views of SubDetailAdapter.ViewHolderSubMarkRanking by id, as Butter Knife's generated binders do.
 * Every lookup is required: a missing id or a view of another type throws.
 */
public class SubDetailAdapter$ViewHolderSubMarkRanking_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private SubDetailAdapter.ViewHolderSubMarkRanking target;

    public SubDetailAdapter$ViewHolderSubMarkRanking_ViewBinding(final SubDetailAdapter.ViewHolderSubMarkRanking target, View source) {
        this.target = target;
        // title is typed as the app's TypefaceButton rather than a text view, so the layout must
        // place that button class under R.id.title.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
        target.subRankParentLayout = Utils.findRequiredViewAsType(source, R.id.subRankParentLayout, "field 'subRankParentLayout'", RelativeLayout.class);
        // Each slot's views come from ids carrying the slot number, lv1_ to lv3_, fire1_ to fire3_
        // and v1_ to v3_; adding a fourth slot means new ids in the layout and new lines here and
        // in unbind.
        target.lv1_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv1_parent_layout, "field 'lv1_parent_layout'", RelativeLayout.class);
        target.lv2_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv2_parent_layout, "field 'lv2_parent_layout'", RelativeLayout.class);
        target.lv3_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv3_parent_layout, "field 'lv3_parent_layout'", RelativeLayout.class);
        target.lv1_name = Utils.findRequiredViewAsType(source, R.id.lv1_name, "field 'lv1_name'", TypefaceTextView.class);
        target.lv2_name = Utils.findRequiredViewAsType(source, R.id.lv2_name, "field 'lv2_name'", TypefaceTextView.class);
        target.lv3_name = Utils.findRequiredViewAsType(source, R.id.lv3_name, "field 'lv3_name'", TypefaceTextView.class);
        target.lv1_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv1_hot_tv, "field 'lv1_hot_tv'", TypefaceTextView.class);
        target.lv2_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv2_hot_tv, "field 'lv2_hot_tv'", TypefaceTextView.class);
        target.lv3_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv3_hot_tv, "field 'lv3_hot_tv'", TypefaceTextView.class);
        // The slot images must be the app's CircleImageView; a plain ImageView under lv1_img,
        // lv2_img or lv3_img fails the type check.
        target.lv1_img = Utils.findRequiredViewAsType(source, R.id.lv1_img, "field 'lv1_img'", CircleImageView.class);
        target.lv2_img = Utils.findRequiredViewAsType(source, R.id.lv2_img, "field 'lv2_img'", CircleImageView.class);
        target.lv3_img = Utils.findRequiredViewAsType(source, R.id.lv3_img, "field 'lv3_img'", CircleImageView.class);
        target.fire1_icon = Utils.findRequiredViewAsType(source, R.id.fire1_icon, "field 'fire1_icon'", ImageView.class);
        target.fire2_icon = Utils.findRequiredViewAsType(source, R.id.fire2_icon, "field 'fire2_icon'", ImageView.class);
        target.fire3_icon = Utils.findRequiredViewAsType(source, R.id.fire3_icon, "field 'fire3_icon'", ImageView.class);
        target.v1_icon = Utils.findRequiredViewAsType(source, R.id.v1_icon, "field 'v1_icon'", ImageView.class);
        target.v2_icon = Utils.findRequiredViewAsType(source, R.id.v2_icon, "field 'v2_icon'", ImageView.class);
        target.v3_icon = Utils.findRequiredViewAsType(source, R.id.v3_icon, "field 'v3_icon'", ImageView.class);
        // see_ranking_layout is a RelativeLayout and see_ranking_list a TypefaceTextView, both
        // required.
        target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
        target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
        // viewNomalLine is an untyped lookup, and view_nomal_line is the same id the Nomal binder
        // reads into its view_nomal_line field.
        target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderSubMarkRanking target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is nulled before the fields, so a second unbind throws at the check above.
        this.target = null;

        // Every field set in the constructor is nulled here in the same order, releasing the
        // holder's view references.
        target.title = null;
        target.subRankParentLayout = null;
        target.lv1_parent_layout = null;
        target.lv2_parent_layout = null;
        target.lv3_parent_layout = null;
        target.lv1_name = null;
        target.lv2_name = null;
        target.lv3_name = null;
        target.lv1_hot_tv = null;
        target.lv2_hot_tv = null;
        target.lv3_hot_tv = null;
        target.lv1_img = null;
        target.lv2_img = null;
        target.lv3_img = null;
        target.fire1_icon = null;
        target.fire2_icon = null;
        target.fire3_icon = null;
        target.v1_icon = null;
        target.v2_icon = null;
        target.v3_icon = null;
        target.see_ranking_layout = null;
        target.see_ranking_list = null;
        target.viewNomalLine = null;
    }
}
