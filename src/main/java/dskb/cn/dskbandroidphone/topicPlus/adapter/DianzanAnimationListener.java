/*
 * Runs the praise animation on one tapped row's label. When the animation starts it shows the
 * label in the adapter's theme color and writes the entity's current praise count into the count
 * view. When it ends it hides the label and clears its animation.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.view.View;
import android.view.animation.Animation;

final class DianzanAnimationListener implements Animation.AnimationListener {
  final PraiseClickListener clickListener;
  
  DianzanAnimationListener(PraiseClickListener praiseclick) {
    clickListener = praiseclick;
  }
  
  @Override
  public void onAnimationEnd(Animation animation) {
    clickListener.holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
    clickListener.holder.tvTopicDiscussDianzan1.clearAnimation();
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {
    clickListener.holder.tvTopicDiscussDianzan1.setTextColor(clickListener.adapter.themeColor);
    clickListener.holder.tvTopicDiscussGreatCount.setText(clickListener.entity.getPraiseCount() + "");
    clickListener.holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
  }
}
