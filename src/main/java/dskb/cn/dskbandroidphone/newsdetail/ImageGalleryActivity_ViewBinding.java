/*
 * Connects an image gallery activity to its layout. Seven views are looked up by id and stored in
 * the target's fields, so those fields must be visible from this package. Clicks on the back image
 * and on the download button go to the target's onClick. unbind clears the fields and listeners
 * and may run only once; a later call throws IllegalStateException.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

public class ImageGalleryActivity_ViewBinding implements Unbinder {
    private ImageGalleryActivity target;
    /**
     * Views that got click listeners, kept so that unbind can detach them.
     */
    private View view2131298192;
    private View view2131297445;

    public ImageGalleryActivity_ViewBinding(final ImageGalleryActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from the layout or the view has
        // another type. The quoted text names the field in that message.
        target.tvPageHeader = Utils.findRequiredViewAsType(source, R.id.tv_page_header, "field 'tvPageHeader'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.see_image_gallery_viewpager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.see_image_gallery_back, "field 'seeImageGalleryBack' and method 'onClick'");
        target.seeImageGalleryBack = Utils.castView(view, R.id.see_image_gallery_back, "field 'seeImageGalleryBack'", ImageView.class);
        view2131298192 = view;
        // Both clicks reach the same onClick, which receives the clicked view. The debouncing
        // listener ignores a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        target.layoutDetailDownloadImage = Utils.findRequiredViewAsType(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'", RelativeLayout.class);
        // These two header views are cast to TypefaceTextView from the widget package, so the
        // layout must use that class for these ids or binding fails.
        target.tvPageHeaderSingle = Utils.findRequiredViewAsType(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'", TypefaceTextView.class);
        target.tvPageHeaderSum = Utils.findRequiredViewAsType(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'", TypefaceTextView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
        target.imgBtnDetailPhotoDownloadNews = Utils.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'", ImageButton.class);
        view2131297445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
    }

    @Override
    public void unbind() {
        ImageGalleryActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageHeader = null;
        target.viewPager = null;
        target.seeImageGalleryBack = null;
        target.layoutDetailDownloadImage = null;
        target.tvPageHeaderSingle = null;
        target.tvPageHeaderSum = null;
        target.imgBtnDetailPhotoDownloadNews = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131298192.setOnClickListener(null);
        view2131298192 = null;
        view2131297445.setOnClickListener(null);
        view2131297445 = null;
    }
}
