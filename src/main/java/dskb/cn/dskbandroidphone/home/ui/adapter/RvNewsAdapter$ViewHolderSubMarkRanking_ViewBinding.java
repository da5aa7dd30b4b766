/*
 * Attaches twenty-three views of the SubMarkRanking row to its holder's fields by resource id,
 * then detaches them on unbind. The constructor takes the holder and the row's root view. Each
 * lookup throws if its id is absent or the view has the wrong type, so construction fails at once
 * on a mismatched layout. The views are a title button, a see-ranking layout and text, three
 * parallel groups numbered 1 to 3, a divider, a parent layout and six icons. unbind must follow
 * construction and may run only once.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderSubMarkRanking_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubMarkRanking target;

  public RvNewsAdapter$ViewHolderSubMarkRanking_ViewBinding(
      RvNewsAdapter.ViewHolderSubMarkRanking target, View source) {
    this.target = target;

    // title is looked up as a TypefaceButton, so a layout with a different view type under this id
    // makes construction throw.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // The lv1, lv2 and lv3 lines repeat one pattern: a parent RelativeLayout, a CircleImageView, a
    // name text and a hot text. Each view has its own id, so the three groups map to distinct
    // views.
    target.lv1_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv1_parent_layout, "field 'lv1_parent_layout'", RelativeLayout.class);
    target.lv1_img = Utils.findRequiredViewAsType(source, R.id.lv1_img, "field 'lv1_img'", CircleImageView.class);
    target.lv1_name = Utils.findRequiredViewAsType(source, R.id.lv1_name, "field 'lv1_name'", TypefaceTextView.class);
    target.lv1_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv1_hot_tv, "field 'lv1_hot_tv'", TypefaceTextView.class);
    target.lv2_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv2_parent_layout, "field 'lv2_parent_layout'", RelativeLayout.class);
    target.lv2_img = Utils.findRequiredViewAsType(source, R.id.lv2_img, "field 'lv2_img'", CircleImageView.class);
    target.lv2_name = Utils.findRequiredViewAsType(source, R.id.lv2_name, "field 'lv2_name'", TypefaceTextView.class);
    target.lv2_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv2_hot_tv, "field 'lv2_hot_tv'", TypefaceTextView.class);
    target.lv3_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv3_parent_layout, "field 'lv3_parent_layout'", RelativeLayout.class);
    target.lv3_img = Utils.findRequiredViewAsType(source, R.id.lv3_img, "field 'lv3_img'", CircleImageView.class);
    target.lv3_name = Utils.findRequiredViewAsType(source, R.id.lv3_name, "field 'lv3_name'", TypefaceTextView.class);
    target.lv3_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv3_hot_tv, "field 'lv3_hot_tv'", TypefaceTextView.class);
    // viewNomalLine is fetched with findRequiredView and no cast, so any View type under this id
    // is accepted, but the view must still exist.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    target.subRankParentLayout = Utils.findRequiredViewAsType(source, R.id.subRankParentLayout, "field 'subRankParentLayout'", RelativeLayout.class);
    // Six icon ImageViews, two for each digit 1 to 3, are bound separately from the lv groups'
    // parent layouts.
    target.v1_icon = Utils.findRequiredViewAsType(source, R.id.v1_icon, "field 'v1_icon'", ImageView.class);
    target.v2_icon = Utils.findRequiredViewAsType(source, R.id.v2_icon, "field 'v2_icon'", ImageView.class);
    target.v3_icon = Utils.findRequiredViewAsType(source, R.id.v3_icon, "field 'v3_icon'", ImageView.class);
    target.fire1_icon = Utils.findRequiredViewAsType(source, R.id.fire1_icon, "field 'fire1_icon'", ImageView.class);
    target.fire2_icon = Utils.findRequiredViewAsType(source, R.id.fire2_icon, "field 'fire2_icon'", ImageView.class);
    target.fire3_icon = Utils.findRequiredViewAsType(source, R.id.fire3_icon, "field 'fire3_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // unbind works on a local copy so that this.target can be cleared before the fields are.
    RvNewsAdapter.ViewHolderSubMarkRanking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above instead of nulling fields
    // on the holder again.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. Any binding added above
    // needs a matching line here, or the holder keeps that view.
    target.title = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.lv1_parent_layout = null;
    target.lv1_img = null;
    target.lv1_name = null;
    target.lv1_hot_tv = null;
    target.lv2_parent_layout = null;
    target.lv2_img = null;
    target.lv2_name = null;
    target.lv2_hot_tv = null;
    target.lv3_parent_layout = null;
    target.lv3_img = null;
    target.lv3_name = null;
    target.lv3_hot_tv = null;
    target.viewNomalLine = null;
    target.subRankParentLayout = null;
    target.v1_icon = null;
    target.v2_icon = null;
    target.v3_icon = null;
    target.fire1_icon = null;
    target.fire2_icon = null;
    target.fire3_icon = null;
  }
}
