/*
 * Supplies the picture picker's image loading through Glide, as one shared instance got from
 * getInstance. The grid and the folder covers get small, centre-cropped thumbnails with a
 * placeholder, and the plain loadImage loads the full image into its view. The preview loader
 * decodes a bitmap and then shows it in only one of two views: the long-image view for a very tall
 * picture, the ImageView for any other. While that bitmap loads, an optional callback shows and
 * hides the picker's loading indicator.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import dskb.cn.dskbandroidphone.R;

/**
 * Loads the pictures of the picture picker (PictureSelector) with Glide: the album grid, the
 * folder covers and the preview.
 */
public class ImageEngine implements com.luck.picture.lib.engine.ImageEngine {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ImageEngine instance;

    private ImageEngine() {
    }

    /**
     * Synchronized so that two threads making the first call at once cannot build two instances.
     */
    public static synchronized ImageEngine getInstance() {
        if (instance == null) {
            instance = new ImageEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The preview shows a very tall picture in the long-image view and reports its loading.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            // The loading indicator is shown when Glide starts the request, before any bitmap
            // exists.
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            // A failed load hides the indicator again, so the preview never keeps spinning after
            // an error.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                // A null bitmap is ignored here, and neither view is changed.
                if (resource == null) {
                    return;
                }
                if (callback != null) {
                    callback.onHideLoading();
                }
                // The library judges from the bitmap's width and height alone whether the picture
                // counts as long.
                boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // The two views are switched together, so exactly one of them is visible for each
                // loaded bitmap.
                longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImage) {
                    // With center-crop as the least scale, a picture much taller than the view is
                    // scaled until it covers the view, so its width fills the view.
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded as 180 by 180 bitmaps and centre-cropped, with the placeholder
        // shown until they arrive.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Without asBitmap the grid loads a drawable, and each cell is sized to 200 by 200 and
        // centre-cropped.
        Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }
}
