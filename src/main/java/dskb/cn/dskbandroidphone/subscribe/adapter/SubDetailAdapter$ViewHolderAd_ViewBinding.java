/*
 * Wires an ad row: the constructor searches the row's root view for eight ids in turn and writes
 * each view straight into a field of the holder it is given, and unbind later writes null into
 * those same fields. All lookups run in the constructor, so the holder's fields are ready once
 * construction returns. The only state the binder keeps is the holder reference, which unbind
 * consumes once.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;

/**
 * Binds the views of SubDetailAdapter.ViewHolderAd by id, as Butter Knife's generated binders do.
 * Every lookup is required: a missing id or a view of another type throws.
 */
public class SubDetailAdapter$ViewHolderAd_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind, so null here means the holder's
     * views were already released.
     */
    private SubDetailAdapter.ViewHolderAd target;

    public SubDetailAdapter$ViewHolderAd_ViewBinding(final SubDetailAdapter.ViewHolderAd target, View source) {
        this.target = target;
        target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
        target.imgNewsItemImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'", ImageView.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TextView.class);
        target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
        target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
        // vNewsItem is taken as a plain View with no type check, so any widget carrying that id
        // satisfies it.
        target.vNewsItem = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
        target.news_list_ad_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderAd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference before the fields makes a repeated unbind hit the check above and
        // throw.
        this.target = null;

        target.imgNewsItemImage = null;
        target.imgNewsItemImageRou = null;
        target.tvNewsItemTitle = null;
        target.tv_news_item_title_ad = null;
        target.layoutAdRatio = null;
        target.hide_title_left_tag = null;
        target.vNewsItem = null;
        target.news_list_ad_par_lay = null;
    }
}
