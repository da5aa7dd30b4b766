/*
 * Wires an image-list card: the constructor resolves eighteen ids under the row's root view into
 * holder fields, and unbind nulls the same fields. Every lookup happens up front in the
 * constructor, in the order written, so a failure part way leaves the earlier fields assigned. The
 * binder keeps only the holder reference, which unbind consumes once.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import dskb.cn.dskbandroidphone.R;

/**
 * Binds the views of SubDetailAdapter.ViewHolderImageNomal by id, as Butter Knife's generated binders do.
 * Every lookup is required: a missing id or a view of another type throws.
 */
public class SubDetailAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private SubDetailAdapter.ViewHolderImageNomal target;

    public SubDetailAdapter$ViewHolderImageNomal_ViewBinding(final SubDetailAdapter.ViewHolderImageNomal target, View source) {
        this.target = target;
        // news_list_nomal_img_view and title_bottom_splite_view are fetched untyped, so any widget
        // under those ids is accepted.
        target.news_list_nomal_img_view = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'news_list_nomal_img_view'");
        target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
        // The field is named layNewsNomalTitle but the id is item_sub_title_lay, the same id the
        // Big and Nomal binders read into layNewsBigTitle and layNewsNomalTitle.
        target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
        // imageStation must be a LinearLayout; any other container type under image_station fails
        // the cast check.
        target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
        // The three numbered round-image ids are shared with the Nomal binder, which reads them
        // into fields of the same names.
        target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
        target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
        target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
        // Here old_style_images_layout must be a LinearLayout, while the Big binder requires a
        // FrameLayout under the same id.
        target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
        target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
        target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderImageNomal target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference first turns any repeated unbind into an IllegalStateException from
        // the check above.
        this.target = null;

        // Every field set in the constructor is cleared here, in the same order, so the two lists
        // must change together when a view is added or removed.
        target.news_list_nomal_img_view = null;
        target.title_bottom_splite_view = null;
        target.layNewsNomalTitle = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemPublishTime = null;
        target.imgReadCount = null;
        target.tvReadCount = null;
        target.imgCommentCount = null;
        target.tvCommentCount = null;
        target.tvNewsItemCopyright = null;
        target.imageStation = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
        target.old_style_images_layout = null;
        target.imgTimeIco = null;
        target.imagelistCount = null;
    }
}
