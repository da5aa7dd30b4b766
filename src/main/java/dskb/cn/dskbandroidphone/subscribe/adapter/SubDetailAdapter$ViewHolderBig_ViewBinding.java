/*
 * Wires the large-image card, whose layout holds both a picture area and player controls. The
 * constructor resolves thirty-six ids under the row's root view and assigns each result to the
 * matching holder field, and unbind reverses that by nulling every field. Lookups run in the order
 * written, so the first missing or mistyped id stops construction and leaves the fields before it
 * already set on the holder. The binder's own state is just the holder reference, which the
 * constructor sets and unbind clears exactly once.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

/**
 * Binds the views of SubDetailAdapter.ViewHolderBig by id, as Butter Knife's generated binders do.
 * Every lookup is required: a missing id or a view of another type throws.
 */
public class SubDetailAdapter$ViewHolderBig_ViewBinding implements Unbinder {
    /**
     * Holds the holder between construction and unbind; unbind uses it both to reach the fields
     * and as its already-cleared flag.
     */
    private SubDetailAdapter.ViewHolderBig target;

    /**
     * source must contain every id below somewhere in its subtree, since each lookup searches
     * descendants at any depth rather than only direct children.
     */
    public SubDetailAdapter$ViewHolderBig_ViewBinding(final SubDetailAdapter.ViewHolderBig target, View source) {
        this.target = target;
        // The field name and the id differ here: view_nomal_line is filled from
        // news_item_big_top_view, so renaming either side must keep this pairing.
        target.view_nomal_line = Utils.findRequiredView(source, R.id.news_item_big_top_view, "field 'view_nomal_line'");
        target.news_item_big_top_view2 = Utils.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
        target.bottom_shape = Utils.findRequiredViewAsType(source, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
        // item_sub_title_lay is also read by the ImageNomal and Nomal binders into their own
        // fields, so these card layouts share this id.
        target.layNewsBigTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsBigTitle'", LinearLayout.class);
        target.layNewsItemBigLay = Utils.findRequiredViewAsType(source, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'", LinearLayout.class);
        target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
        // rfl_news_item_big_image is typed as RatioFrameLayout, so a layout that puts a plain
        // FrameLayout under this id fails the cast check.
        target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
        target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
        target.imgNewsItemBigImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'", ImageView.class);
        target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", TextView.class);
        target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
        target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.imgReadCountIco = Utils.findRequiredViewAsType(source, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.imgCommentCountIco = Utils.findRequiredViewAsType(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
        target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
        // From here to tv_news_item_living_time_angle the fields demand the app's TypefaceTextView
        // or TypefaceTextViewInCircle widgets, so a stock TextView under any of these ids fails
        // the type check.
        target.news_style_angle = Utils.findRequiredViewAsType(source, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
        target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TypefaceTextViewInCircle.class);
        target.tv_news_item_type_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
        target.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
        // Like the three other untyped lookups in this constructor, hide_title_View accepts any
        // widget under its id.
        target.hide_title_View = Utils.findRequiredView(source, R.id.hide_title_View, "field 'hide_title_View'");
        target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
        target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
        target.bottom_tag_layout = Utils.findRequiredViewAsType(source, R.id.bottom_tag_layout, "field 'bottom_tag_layout'", RelativeLayout.class);
        target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TypefaceTextView.class);
        target.right_bottom_time = Utils.findRequiredViewAsType(source, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
        target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
        // The player controls are typed narrowly: controller_stop_play2 must be an ImageButton and
        // bottom_progress_bar2 a SeekBar, not just any image or progress view.
        target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
        target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
        // old_style_images_layout is a FrameLayout in this holder but a LinearLayout in the
        // ImageNomal and Nomal binders, so each card layout must use the container type its own
        // binder expects.
        target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
        target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderBig target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so calling unbind twice throws at the check
        // above rather than nulling an already-empty holder.
        this.target = null;

        // Fields are nulled in the same order they were bound; afterwards the holder keeps no view
        // references and reading any of these fields yields null.
        target.view_nomal_line = null;
        target.news_item_big_top_view2 = null;
        target.bottom_shape = null;
        target.layNewsBigTitle = null;
        target.layNewsItemBigLay = null;
        target.tvNewsItemTag = null;
        target.imgNewsItemTag = null;
        target.rflNewsItemBigImage = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemCopyright = null;
        target.title_bottom_splite_view = null;
        target.imgNewsItemBigImageRou = null;
        target.tvNewsItemType = null;
        target.imgNewsItemTimeIcon = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemLivingTime = null;
        target.tvReadCount = null;
        target.imgReadCountIco = null;
        target.tvCommentCount = null;
        target.imgCommentCountIco = null;
        target.tvNewsLivingReminder = null;
        target.news_style_angle = null;
        target.tv_news_item_type_left = null;
        target.tv_news_item_type_angle = null;
        target.tv_news_item_living_time_angle = null;
        target.hide_title_View = null;
        target.center_play_icon = null;
        target.player_layout = null;
        target.bottom_tag_layout = null;
        target.videoplayer_title = null;
        target.right_bottom_time = null;
        target.video_top_layout = null;
        target.controller_stop_play2 = null;
        target.bottom_progress_bar2 = null;
        target.old_style_images_layout = null;
        target.small_player_layout = null;
    }
}
