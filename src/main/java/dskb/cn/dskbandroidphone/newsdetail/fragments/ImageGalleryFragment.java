/*
 * Shows one gallery picture, given by the "imgGalleryUrl" argument. Addresses ending in .gif or
 * GIF go into a plain ImageView loaded by Glide, and all others go into a zoomable PhotoView.
 * Loading starts in onResume and runs again on every resume, while initViews only sets the tap
 * handler. Gray mode desaturates the image, and off Wi-Fi a default drawable is set before the GIF
 * load or in place of the still-image load. A tap either finishes ImageGalleryActivityNew or asks
 * ImageViewActivity to hide its button bar.
 */
package dskb.cn.dskbandroidphone.newsdetail.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseConstants;
import dskb.cn.dskbandroidphone.base.BaseFragment;
import dskb.cn.dskbandroidphone.newsdetail.ImageViewActivity;
import dskb.cn.dskbandroidphone.newsdetail.ImageGalleryActivityNew;
import dskb.cn.dskbandroidphone.util.StringUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

public class ImageGalleryFragment extends BaseFragment {
    @BindView(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @BindView(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;
    private String imageUrl;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    /**
     * The application object cast to ThemeData, supplying themeGray, themeColor and isWiFi.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.image_gallery_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void readArguments(Bundle bundle) {
        // A missing bundle leaves imageUrl unset; onResume loads only when StringUtils reports the
        // URL non-empty.
        if (bundle != null) {
            imageUrl = bundle.getString("imgGalleryUrl");
        }
    }

    @Override
    protected void initViews() {
        // A tap finishes ImageGalleryActivityNew. Any other host is cast to ImageViewActivity,
        // so this fragment must live in one of those two activities.
        imgDetailImageview.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v1) {
                if (activity instanceof ImageGalleryActivityNew) {
                    ((ImageGalleryActivityNew) activity).finish();
                } else {
                    ((ImageViewActivity) activity).setButtonBarInvisible();
                }
            }
        });
    }

    protected void onViewReady() {

    }

    /**
     * themeColor must be a parseable color string here, because Color.parseColor throws otherwise
     * and this method has no theme_color fallback. The bar is hidden again by the load callbacks
     * in onResume.
     */
    @Override
    public void showLoading() {
        if (theme.themeGray == 1) {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
        }
        contentInitProgressbar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onResume() {
        super.onResume();
        String uri = imageUrl;
        Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-0-url-" + uri);
        if (!StringUtils.isEmpty(uri)){
            // GIFs are loaded into the plain ImageView without any resize query.
            if (uri.endsWith(".gif") || uri.endsWith("GIF")) {
                Logger.d(BaseConstants.TAG, BaseConstants.TAG + "-1-url-" + uri);
                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);


                if(theme.themeGray == 1){
                    // A saturation of 0 turns the color matrix into a grayscale filter.
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    imgDetailImageviewGif.setColorFilter(filter);
                }

                // Off Wi-Fi the placeholder is set first, but the GIF is still fetched afterwards.
                if (!theme.isWiFi) {
                    imgDetailImageviewGif.setImageDrawable(context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image));
                }
                // Both callbacks hide the progress bar and return false, so Glide still places the
                // result or error on the view itself.
                Glide.with(this).load(uri).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgDetailImageviewGif);

                // Taps on the GIF view act the same as taps on the PhotoView.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity instanceof ImageGalleryActivityNew) {
                            ((ImageGalleryActivityNew) activity).finish();
                        } else {
                            ((ImageViewActivity) activity).setButtonBarInvisible();
                        }
                    }
                });
            } else {
                imgDetailImageviewGif.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);


                if(theme.themeGray == 1){
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    imgDetailImageview.setColorFilter(filter);
                }

                // Off Wi-Fi only the placeholder is shown and nothing is fetched.
                if (!theme.isWiFi) {
                    imgDetailImageview.setImageDrawable(context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image));
                } else {
                    // Requests a copy with a resize query for width 720 and webp conversion, and
                    // hands it to a SimpleTarget.
                    Glide.with(this).load(uri + ((uri.endsWith(".gif") || uri.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" :
                            "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            imgDetailImageview.setImageDrawable(resource);
                            contentInitProgressbar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showNetError() {

    }

}
