/*
 * Connects each view field of the adapter's row holder to its view in the row layout, and
 * disconnects them again. The constructor looks up every id under the row's root view, checks the
 * view's class and assigns it to the matching holder field. unbind sets all those fields back to
 * null and drops the holder. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name plus _ViewBinding, so the class name must keep matching the holder's
 * nesting.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import uk.co.senab.photoview.PhotoView;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.widget.MoreTextView;
import dskb.cn.dskbandroidphone.widget.MyRecycelView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

public class TopicColumnDetailRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. It is cleared by unbind, and that clearing is how a repeated
   * unbind is detected.
   */
  private TopicColumnDetailRvAdapter.ViewHolder holder;

  /**
   * Every lookup is required. A missing id, or a view of another class, makes the lookup throw
   * with the quoted field description in its message. The row layout must therefore contain all of
   * these ids with these classes.
   */
  public TopicColumnDetailRvAdapter$ViewHolder_ViewBinding(TopicColumnDetailRvAdapter.ViewHolder holder, View view) {
    this.holder = holder;
    // Video area: the cover image and its ratio frame, and the player container. It also holds the
    // small-player, player and top layouts, plus the play button, title and progress bar that
    // releasePlayer toggles.
    holder.img_news_item_big_riv_image = Utils.findRequiredViewAsType(view, R.id.img_news_item_big_riv_image, "field 'img_news_item_big_riv_image'", ImageView.class);
    holder.rflNewsItemBigImage = Utils.findRequiredViewAsType(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    holder.llVideoplayer = Utils.findRequiredViewAsType(view, R.id.ll_videoplayer, "field 'llVideoplayer'", LinearLayout.class);
    holder.small_player_layout = Utils.findRequiredViewAsType(view, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    holder.player_layout = Utils.findRequiredViewAsType(view, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    holder.video_top_layout = Utils.findRequiredViewAsType(view, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    holder.controller_stop_play2 = Utils.findRequiredViewAsType(view, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    holder.videoplayer_title = Utils.findRequiredViewAsType(view, R.id.videoplayer_title, "field 'videoplayer_title'", TypefaceTextView.class);
    holder.bottom_progress_bar2 = Utils.findRequiredViewAsType(view, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    // Discussion header and text: the avatar, nickname, relative date and the collapsible content
    // view.
    holder.imgTopicDiscussFace = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'", CircleImageView.class);
    holder.tvTopicDicussName = Utils.findRequiredViewAsType(view, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'", TextView.class);
    holder.tvTopicDiscussDate = Utils.findRequiredViewAsType(view, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'", TextView.class);
    holder.tvTopicDiscussContent = Utils.findRequiredViewAsType(view, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'", MoreTextView.class);
    // This field is a plain View, so it is fetched without a class check.
    holder.viewAskbarPlusLine = Utils.findRequiredView(view, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
    // Praise area: the clickable container, the count, the animated label, and the two icons.
    // Whichever icon is visible records whether the row counts as praised.
    holder.llTopicDiscussGreat = Utils.findRequiredViewAsType(view, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'", LinearLayout.class);
    holder.tvTopicDiscussGreatCount = Utils.findRequiredViewAsType(view, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'", TextView.class);
    holder.tvTopicDiscussDianzan1 = Utils.findRequiredViewAsType(view, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'", TextView.class);
    holder.imgTopicDiscussGreatImage = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'", ImageView.class);
    holder.imgTopicDiscussCancelImage = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'", ImageView.class);
    // Comment count text and comment icon, recolored by the adapter when the count is above 0.
    holder.tvTopicDiscussCommentCount = Utils.findRequiredViewAsType(view, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'", TextView.class);
    holder.imgTopicDiscussCommentImage = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'", ImageView.class);
    // Picture layouts: the three-column grid recycler, the single-picture container and view, and
    // the two- and three-picture layouts.
    holder.rvTopicDiscussImage = Utils.findRequiredViewAsType(view, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", MyRecycelView.class);
    holder.llTopicDiscussImages = Utils.findRequiredViewAsType(view, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'", LinearLayout.class);
    holder.imgTopicDiscussOnePic = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'", ImageView.class);
    holder.llTopicDiscussTwo = Utils.findRequiredViewAsType(view, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'", LinearLayout.class);
    holder.imgTopicDiscussTow1Pic = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'", ImageView.class);
    holder.imgTopicDiscussTow2Pic = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'", ImageView.class);
    holder.llTopicDiscussThree = Utils.findRequiredViewAsType(view, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'", LinearLayout.class);
    // The three-picture views must be PhotoView instances in the layout, or the lookup throws.
    holder.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", PhotoView.class);
    holder.imgTopicDiscussThree2Pic = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'", PhotoView.class);
    holder.imgTopicDiscussThree3Pic = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'", PhotoView.class);
    // The more-label and the expandable text's more view; the adapter recolors both on each bind.
    holder.tvTopicContentMore = Utils.findRequiredViewAsType(view, R.id.tv_topic_content_more, "field 'tvTopicContentMore'", TypefaceTextViewInCircle.class);
    holder.expandable_text_more = Utils.findRequiredViewAsType(view, R.id.expandable_text_more, "field 'expandable_text_more'", TypefaceTextViewInCircle.class);
  }

  /**
   * Releases the view references so the holder no longer points at the row's views.
   */
  @Override
  public void unbind() {
    TopicColumnDetailRvAdapter.ViewHolder viewHolder = this.holder;
    // A second call finds the holder already null and throws. unbind must therefore run once per
    // binding.
    if (viewHolder != null) {
      // The holder is cleared before the fields, so any later call takes the throwing path.
      this.holder = null;
      viewHolder.img_news_item_big_riv_image = null;
      viewHolder.rflNewsItemBigImage = null;
      viewHolder.llVideoplayer = null;
      viewHolder.small_player_layout = null;
      viewHolder.player_layout = null;
      viewHolder.video_top_layout = null;
      viewHolder.controller_stop_play2 = null;
      viewHolder.videoplayer_title = null;
      viewHolder.bottom_progress_bar2 = null;
      viewHolder.imgTopicDiscussFace = null;
      viewHolder.tvTopicDicussName = null;
      viewHolder.tvTopicDiscussDate = null;
      viewHolder.tvTopicDiscussContent = null;
      viewHolder.viewAskbarPlusLine = null;
      viewHolder.llTopicDiscussGreat = null;
      viewHolder.tvTopicDiscussGreatCount = null;
      viewHolder.tvTopicDiscussDianzan1 = null;
      viewHolder.imgTopicDiscussGreatImage = null;
      viewHolder.imgTopicDiscussCancelImage = null;
      viewHolder.tvTopicDiscussCommentCount = null;
      viewHolder.imgTopicDiscussCommentImage = null;
      viewHolder.rvTopicDiscussImage = null;
      viewHolder.llTopicDiscussImages = null;
      viewHolder.imgTopicDiscussOnePic = null;
      viewHolder.llTopicDiscussTwo = null;
      viewHolder.imgTopicDiscussTow1Pic = null;
      viewHolder.imgTopicDiscussTow2Pic = null;
      viewHolder.llTopicDiscussThree = null;
      viewHolder.imgTopicDiscussThree1Pic = null;
      viewHolder.imgTopicDiscussThree2Pic = null;
      viewHolder.imgTopicDiscussThree3Pic = null;
      viewHolder.tvTopicContentMore = null;
      viewHolder.expandable_text_more = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
