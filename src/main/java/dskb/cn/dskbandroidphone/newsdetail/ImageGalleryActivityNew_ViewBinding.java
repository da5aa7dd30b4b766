/*
 * Connects the gallery activity to its layout. It looks up the page header, pager, download button
 * and link button by id and stores them in the activity's fields. Clicks on both buttons go to the
 * activity's onClick. unbind undoes this once, and a second call throws IllegalStateException.
 */
package dskb.cn.dskbandroidphone.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class ImageGalleryActivityNew_ViewBinding implements Unbinder {
    private ImageGalleryActivityNew target;
    /**
     * The clicked views are kept so that unbind can remove their listeners.
     */
    private View view2131297109;
    private View view2131297445;

    public ImageGalleryActivityNew_ViewBinding(final ImageGalleryActivityNew target, View source) {
        this.target = target;

        View view;
        // A required view that is missing from the layout or has another type makes the lookup
        // throw, naming the field in the message.
        target.tvPageHeader = Utils.findRequiredViewAsType(source, R.id.tv_page_header, "field 'tvPageHeader'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.see_image_gallery_viewpager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
        target.imgBtnDetailPhotoDownloadNews = Utils.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'", ImageButton.class);
        view2131297445 = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap starts only one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });

        view = Utils.findRequiredView(source, R.id.link_button, "field 'link_button' and method 'onClick'");
        target.link_button = Utils.castView(view, R.id.link_button, "field 'link_button'", ImageButton.class);
        view2131297109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImageGalleryActivityNew target = this.target;
        // target doubles as the bound flag: it is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageHeader = null;
        target.viewPager = null;
        target.imgBtnDetailPhotoDownloadNews = null;
        target.link_button = null;

        // Listeners are detached before the references are dropped, so the buttons no longer call
        // into the activity.
        view2131297445.setOnClickListener(null);
        view2131297445 = null;
        view2131297109.setOnClickListener(null);
        view2131297109 = null;
    }
}
