/*
 * Connects the picture-live detail activity to eight views in its layout. The constructor finds
 * each one by id under the source root, checks its class and stores it on the activity. Five of
 * the views get a debounced click listener that forwards to the activity's onClick(View). unbind,
 * which may run only once, sets the eight activity fields to null and detaches the five listeners.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import dskb.cn.dskbandroidphone.R;

/**
 * One instance per activity. A null target marks the bindings as released and makes a second
 * unbind throw.
 */
public class LivingPicListItemDetailActivity_ViewBinding implements Unbinder {
  private LivingPicListItemDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these five views.
   */
  private View viewSeeListItemDetailShare;
  private View viewSeeListItemDetailBack;
  private View viewSeeListItemDetailBtnLiving;
  private View viewSeeListItemDetailBtnDiscussing;
  private View viewSeeListItemDetailComment;

  /**
   * Lookups run in order. A missing id or wrong view class throws an exception that includes the
   * quoted description, leaving earlier fields already set.
   */
  public LivingPicListItemDetailActivity_ViewBinding(final LivingPicListItemDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = Utils.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'", ImageView.class);
    viewSeeListItemDetailBack = view;
    // All five listeners filter rapid repeated clicks and call the same onClick, so the activity
    // tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = Utils.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'", ImageView.class);
    viewSeeListItemDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    // Here the comment view is checked as an ImageView, so the layout used with this activity must
    // declare that id as an ImageView or a subclass.
    target.seeListItemDetailComment = Utils.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'", ImageView.class);
    viewSeeListItemDetailComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    target.seeListItemDetailBtnLiving = Utils.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'", TextView.class);
    viewSeeListItemDetailBtnLiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
    target.seeListItemDetailBtnDiscussing = Utils.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'", TextView.class);
    viewSeeListItemDetailBtnDiscussing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last three views are bound without click handlers and are not kept here, so unbind only
    // sets them to null on the activity.
    target.seeListItemDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'", FrameLayout.class);
    target.viewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'", ViewPager.class);
    // The field seeListItemRlay is bound to the id living_list_item_detail_rl. Their names differ,
    // so renaming one does not update the other.
    target.seeListItemRlay = Utils.findRequiredViewAsType(source, R.id.living_list_item_detail_rl, "field 'seeListItemRlay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LivingPicListItemDetailActivity target = this.target;
    // Clearing target first means a repeated call throws here instead of failing on the view
    // fields, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeListItemDetailBack = null;
    target.seeListItemDetailShare = null;
    target.seeListItemDetailComment = null;
    target.seeListItemDetailBtnLiving = null;
    target.seeListItemDetailBtnDiscussing = null;
    target.seeListItemDetailFragmentContent = null;
    target.viewpagerDetailFragmentContent = null;
    target.seeListItemRlay = null;

    // Each removed listener had captured the activity, so detaching it stops the views from
    // keeping the activity reachable.
    viewSeeListItemDetailShare.setOnClickListener(null);
    viewSeeListItemDetailShare = null;
    viewSeeListItemDetailBack.setOnClickListener(null);
    viewSeeListItemDetailBack = null;
    viewSeeListItemDetailBtnLiving.setOnClickListener(null);
    viewSeeListItemDetailBtnLiving = null;
    viewSeeListItemDetailBtnDiscussing.setOnClickListener(null);
    viewSeeListItemDetailBtnDiscussing = null;
    viewSeeListItemDetailComment.setOnClickListener(null);
    viewSeeListItemDetailComment = null;
  }
}
