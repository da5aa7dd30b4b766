/*
 * Binds the views of one discussion list item into a DetailTopicRVListAdapter.ViewHolder. The
 * constructor looks up each id in source and assigns the found view to a field of target. unbind
 * clears those same 22 fields and drops target. A second unbind throws, so it may be called only
 * once per constructed binding.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import uk.co.senab.photoview.PhotoView;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.widget.MoreTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

public class DetailTopicRVListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private DetailTopicRVListAdapter.ViewHolder target;

    /**
     * source is the item's root view, and every lookup searches under it. target's fields are
     * written directly, so none of them may be private.
     */
    public DetailTopicRVListAdapter$ViewHolder_ViewBinding(DetailTopicRVListAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is not in the layout passed as source, or
        // when the found view is not the field's type. The quoted field text only appears
        // in those error messages. So every id below must exist in the item layout, with a
        // matching view class.
        target.imgTopicDiscussFace = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'", CircleImageView.class);
        target.tvTopicDicussName = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'", TextView.class);
        target.tvTopicDiscussDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'", TextView.class);
        // This id must hold a MoreTextView or a subclass, so a plain TextView here fails the cast.
        target.tvTopicDiscussContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'", MoreTextView.class);
        // There is no cast here because the field is declared as plain View, so any view type at
        // this id is accepted.
        target.viewAskbarPlusLine = Utils.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
        // The praise controls are all required: container, count, label and both state icons.
        target.llTopicDiscussGreat = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'", LinearLayout.class);
        target.tvTopicDiscussGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'", TextView.class);
        target.tvTopicDiscussDianzan1 = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'", TextView.class);
        target.imgTopicDiscussGreatImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'", ImageView.class);
        target.imgTopicDiscussCancelImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'", ImageView.class);
        // The comment count and its icon are looked up whether or not the item has comments.
        target.tvTopicDiscussCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'", TextView.class);
        target.imgTopicDiscussCommentImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'", ImageView.class);
        // The one-, two- and three-picture containers are all looked up for every item, so each
        // must be in the layout even when an item has no pictures.
        target.llTopicDiscussImages = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'", LinearLayout.class);
        target.imgTopicDiscussOnePic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'", ImageView.class);
        target.llTopicDiscussTwo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'", LinearLayout.class);
        target.imgTopicDiscussTow1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'", ImageView.class);
        target.imgTopicDiscussTow2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'", ImageView.class);
        target.llTopicDiscussThree = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'", LinearLayout.class);
        // The three fields here are PhotoView. The views at these ids must be PhotoView or a
        // subclass, otherwise bind fails.
        target.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", PhotoView.class);
        target.imgTopicDiscussThree2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'", PhotoView.class);
        target.imgTopicDiscussThree3Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'", PhotoView.class);
        // This view must be a TypefaceTextViewInCircle or a subclass of it.
        target.tvTopicContentMore = Utils.findRequiredViewAsType(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'", TypefaceTextViewInCircle.class);
    }

    /**
     * Nulls every field set in the constructor so the holder stops referencing views after unbinding. Any
     * field added to the constructor should be cleared here as well.
     */
    @Override
    public void unbind() {
        DetailTopicRVListAdapter.ViewHolder target = this.target;
        // A repeated unbind fails with this exception instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the holder even if a later
        // line throws.
        this.target = null;
        // These 22 assignments mirror the 22 lookups in the constructor, so the holder keeps no
        // view after unbinding.
        target.imgTopicDiscussFace = null;
        target.tvTopicDicussName = null;
        target.tvTopicDiscussDate = null;
        target.tvTopicDiscussContent = null;
        target.viewAskbarPlusLine = null;
        target.llTopicDiscussGreat = null;
        target.tvTopicDiscussGreatCount = null;
        target.tvTopicDiscussDianzan1 = null;
        target.imgTopicDiscussGreatImage = null;
        target.imgTopicDiscussCancelImage = null;
        target.tvTopicDiscussCommentCount = null;
        target.imgTopicDiscussCommentImage = null;
        target.llTopicDiscussImages = null;
        target.imgTopicDiscussOnePic = null;
        target.llTopicDiscussTwo = null;
        target.imgTopicDiscussTow1Pic = null;
        target.imgTopicDiscussTow2Pic = null;
        target.llTopicDiscussThree = null;
        target.imgTopicDiscussThree1Pic = null;
        target.imgTopicDiscussThree2Pic = null;
        target.imgTopicDiscussThree3Pic = null;
        target.tvTopicContentMore = null;
    }
}
