/*
 * Binds each view field of a CommentAdapter.ViewHolder to its child in an inflated comment row,
 * and later clears those fields again. The constructor looks up every id inside the source view
 * through the ButterKnife Utils helpers, which fail when a view is missing or has the wrong type,
 * and stores each result straight into the holder. Construction must come first, and unbind may
 * run only once, because a second call finds the target already cleared and throws.
 */
package dskb.cn.dskbandroidphone.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Keeps the holder that was filled so unbind can reach the same fields; null marks a binding
   * that has already been released.
   */
  private CommentAdapter.ViewHolder target;

  /**
   * Every lookup searches inside source, so the ids must belong to the row layout the adapter
   * inflates. The quoted field names appear only in the error raised for a missing or mistyped
   * view.
   */
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.commentHeadLeftIcon = Utils.findRequiredViewAsType(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
    target.commentListHeader = Utils.findRequiredViewAsType(source, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
    // Dividers and the wide split line are bound as plain View because only their visibility is
    // changed, so no type is requested.
    target.commentHeadDivider = Utils.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    target.flCommentHead = Utils.findRequiredViewAsType(source, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
    target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TextView.class);
    target.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TextView.class);
    target.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
    target.textNewcommentParentUserName = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TextView.class);
    target.textNewcommentParentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TextView.class);
    target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    target.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TextView.class);
    target.newcommentGreatImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
    target.newcommentGreatCancleImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
    // The holder field is declared as LinearLayout, so the comment_prise_ll id is looked up and
    // cast to that type.
    target.commentPriseFl = Utils.findRequiredViewAsType(source, R.id.comment_prise_ll, "field 'commentPriseFl'", LinearLayout.class);
    target.newcommentGreatCount = Utils.findRequiredViewAsType(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TextView.class);
    target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'", TextView.class);
    target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.item_height = Utils.findRequiredViewAsType(source, R.id.item_height, "field 'item_height'", LinearLayout.class);
    target.video_details_tv = Utils.findRequiredViewAsType(source, R.id.video_details_tv, "field 'video_details_tv'", TypefaceTextView.class);
    target.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the holder while this binding is already marked as released.
    CommentAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and stops here, since nothing is left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the holder no longer keeps the row's views alive once it
    // is unbound.
    target.commentHeadLeftIcon = null;
    target.commentListHeader = null;
    target.commentHeadDivider = null;
    target.flCommentHead = null;
    target.textNewcommentAuthor = null;
    target.textNewcommentContent = null;
    target.llParentComment = null;
    target.textNewcommentParentUserName = null;
    target.textNewcommentParentContent = null;
    target.llCommentContent = null;
    target.textNewcommentTime = null;
    target.newcommentGreatImage = null;
    target.newcommentGreatCancleImage = null;
    target.commentPriseFl = null;
    target.newcommentGreatCount = null;
    target.dianzanTv = null;
    target.commentBottomDivider = null;
    target.item_height = null;
    target.video_details_tv = null;
    target.splite_line_big = null;
    target.delete = null;
    target.img_bj = null;
  }
}
