/*
 * Handles a tap on a discussion row's praise area. A row that is already praised only gets a
 * toast. Otherwise the icons switch to the praised state and the label animation starts with
 * DianzanAnimationListener. Then the entity's count rises by one, is cached, and a signed request
 * goes out with PraiseRequestCallback. Both helpers reach the adapter, holder and entity through
 * this listener's fields.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailDiscussListResponse;

final class PraiseClickListener implements View.OnClickListener {
  /**
   * These fields are package-visible so DianzanAnimationListener and PraiseRequestCallback can
   * reach the adapter, holder and entity through this listener.
   */
  final TopicColumnDetailRvAdapter adapter;
  
  final TopicColumnDetailRvAdapter.ViewHolder holder;
  
  final TopicDetailDiscussListResponse.ListEntity entity;
  
  PraiseClickListener(TopicColumnDetailRvAdapter detailAdapter, TopicColumnDetailRvAdapter.ViewHolder viewHolder, TopicDetailDiscussListResponse.ListEntity listEntity) {
    adapter = detailAdapter;
    holder = viewHolder;
    entity = listEntity;
  }
  
  @Override
  public void onClick(View v) {
    // Clicks made while the view is not pressed are ignored, such as a performClick call from
    // code.
    if (v.isPressed()) {
      // A row that already shows the cancel icon only gets a toast and sends no request, so each row
      // can be praised once while its cached state stands.
      if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
        ToastUtil.show(adapter.context, adapter.context.getString(R.string.comment_dianzan_des));
        return;
      }
      if (holder.tvTopicDiscussGreatCount != null) {
        holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
        holder.imgTopicDiscussCancelImage.setColorFilter(adapter.themeColor);
        holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
        // The animation only begins on a later frame, after this handler has already raised the
        // count. So onAnimationStart shows the new value: a count of 4 appears as 5.
        Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.dianzan);
        animation.setAnimationListener(new DianzanAnimationListener(this));
        holder.tvTopicDiscussDianzan1.startAnimation(animation);
      } 
      holder.tvTopicDiscussGreatCount.setTextColor(adapter.context.getResources().getColor(R.color.jhd_theme_blue));
      // The count text is grey under the grey theme and otherwise takes the parsed theme color
      // string.
      if (adapter.theme.themeGray == 1) {
        holder.tvTopicDiscussGreatCount.setTextColor(adapter.context.getResources().getColor(R.color.one_key_grey));
      } else {
        holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(adapter.theme.themeColor));
      } 
      // The count rises before the request is sent, and the failure callback only shows a toast.
      // So after a failed request the raised count and the cached praise both remain.
      entity.setPraiseCount(entity.getPraiseCount() + 1);
      // Storing the count makes later binds show this row as praised, and the cancel-icon check
      // then refuses a second tap.
      adapter.praiseStore.savePraise(entity.getDiscussID(), entity.getPraiseCount());
      RequestManager.getInstance().getWithParams(adapter.getPraiseUrl(), adapter.buildPraiseParams(entity.getDiscussID() + ""), new PraiseRequestCallback(this));
    } 
  }
}
