package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewNoPadding;

/**
 * Binds the views of SubDetailAdapter.ViewHolderNomal by id, as Butter Knife's generated binders do.
 * Every lookup is required: a missing id or a view of another type throws.
 */
public class SubDetailAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and cleared by the first unbind; null marks the bindings as
     * already released.
     */
    private SubDetailAdapter.ViewHolderNomal target;

    /**
     * source is searched at any depth for each id, so views nested inside the include containers
     * bound below are reachable directly by their own ids.
     */
    public SubDetailAdapter$ViewHolderNomal_ViewBinding(final SubDetailAdapter.ViewHolderNomal target, View source) {
        this.target = target;
        target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
        // view_nomal_line is untyped here; the Big binder fills a field of the same name from a
        // different id, news_item_big_top_view.
        target.view_nomal_line = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'view_nomal_line'");
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        // tvNewsLivingReminder and tvNewsLivingReminderRight are bound from two distinct ids, each
        // of which must be present.
        target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
        target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
        // ll_videoplayer must be a LinearLayout and item_bottom a RelativeLayout; these container
        // lookups fail on any other layout class.
        target.ll_videoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'll_videoplayer'", LinearLayout.class);
        target.itemBottom = Utils.findRequiredViewAsType(source, R.id.item_bottom, "field 'itemBottom'", RelativeLayout.class);
        // Both image frames, left and right, are required FrameLayouts, so the layout must define
        // both ids.
        target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
        target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
        // includeNewsListItemIncludeNomal and, further down,
        // includeNewsListItemIncludeNomalThreeImages are plain View lookups, so the widget type at
        // those ids is not checked.
        target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
        target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
        // old_style_images_layout must be a LinearLayout here, as in the ImageNomal binder; the
        // Big binder expects a FrameLayout under the same id.
        target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
        // center_play_icon and center_play_icon2 are two separate required ImageView ids.
        target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
        // The field and id names diverge: layNewsNomalContext comes from news_list_nomal_par_lay,
        // and the next line's layNewsNomalTitle from item_sub_title_lay.
        target.layNewsNomalContext = Utils.findRequiredViewAsType(source, R.id.news_list_nomal_par_lay, "field 'layNewsNomalContext'", LinearLayout.class);
        target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
        target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
        target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", TextView.class);
        target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
        target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
        target.tvNewsItemPublishTime1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'", TextView.class);
        target.imgNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'", ImageView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
        target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
        target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
        target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
        target.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
        target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
        target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
        // The numbered round-image trio uses the same ids and field names as the ImageNomal
        // binder.
        target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
        target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
        target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
        target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        // three_imgs_title requires the app's TypefaceTextViewNoPadding; a plain TextView under
        // this id fails the type check.
        target.three_imgs_title = Utils.findRequiredViewAsType(source, R.id.three_imgs_title, "field 'three_imgs_title'", TypefaceTextViewNoPadding.class);
        target.sub_top_old_layout = Utils.findRequiredViewAsType(source, R.id.sub_top_old_layout, "field 'sub_top_old_layout'", LinearLayout.class);
        // tv_news_item_type_left is checked only as a TextView here, whereas the Big binder
        // requires TypefaceTextViewInCircle under the same id.
        target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
        target.newstyle_bottom_layout = Utils.findRequiredViewAsType(source, R.id.newstyle_bottom_layout, "field 'newstyle_bottom_layout'", LinearLayout.class);
        target.tvNewsItemPublishTime11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_11, "field 'tvNewsItemPublishTime11'", TextView.class);
        target.tv_read_count_11 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_11, "field 'tv_read_count_11'", TextView.class);
        target.imgNewsItemTag11 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_11, "field 'imgNewsItemTag11'", ImageView.class);
        target.tvCommentCount11 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_11, "field 'tvCommentCount11'", TextView.class);
        target.tvNewsItemCopyright11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_11, "field 'tvNewsItemCopyright11'", TextView.class);
        target.tvNewsItemTag11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_11, "field 'tvNewsItemTag11'", TextView.class);
        // The last lookup; only when it succeeds is every field of the holder assigned.
        target.tv_news_item_publish_time_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_left, "field 'tv_news_item_publish_time_left'", TextView.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderNomal target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a second unbind throws at the check above
        // rather than repeating the work.
        this.target = null;

        // This list mirrors the constructor field for field; a view added to one must be added to
        // the other, or the holder keeps that view's reference after unbind.
        target.title_bottom_splite_view = null;
        target.view_nomal_line = null;
        target.tvNewsItemTitle = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsLivingReminderRight = null;
        target.ll_videoplayer = null;
        target.itemBottom = null;
        target.flNewsListNomalLeftImage = null;
        target.flNewsListNomalRightImage = null;
        target.includeNewsListItemIncludeNomal = null;
        target.saImgNewsImageRou = null;
        target.center_play_icon = null;
        target.old_style_images_layout = null;
        target.center_play_icon2 = null;
        target.layNewsNomalContext = null;
        target.layNewsNomalTitle = null;
        target.tvNewsItemTag = null;
        target.imgNewsItemTag = null;
        target.tvNewsItemType = null;
        target.tvNewsItemTag1 = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsItemPublishTime1 = null;
        target.imgNewsItemTag1 = null;
        target.tvReadCount = null;
        target.tvReadCount1 = null;
        target.readCountIco = null;
        target.tvCommentCount = null;
        target.tvCommentCount1 = null;
        target.imgCommentIco = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemCopyright1 = null;
        target.tvNewsItemTitle1 = null;
        target.saImgNewsImageRightRou = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.three_imgs_title = null;
        target.sub_top_old_layout = null;
        target.tv_news_item_type_left = null;
        target.newstyle_bottom_layout = null;
        target.tvNewsItemPublishTime11 = null;
        target.tv_read_count_11 = null;
        target.imgNewsItemTag11 = null;
        target.tvCommentCount11 = null;
        target.tvNewsItemCopyright11 = null;
        target.tvNewsItemTag11 = null;
        target.tv_news_item_publish_time_left = null;
    }
}
