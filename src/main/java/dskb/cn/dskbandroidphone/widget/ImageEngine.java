/*
 * Implements PictureSelector's image-loading interface by passing each request to Glide, with one
 * shared instance from getInstance. Plain and preview loads load the URL as it is; folder covers
 * and grid cells are cut to square thumbnails, with a placeholder shown while they load.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import dskb.cn.dskbandroidphone.R;

/**
 * Loads the pictures of the picture picker (PictureSelector) with Glide: the album grid, the
 * folder covers and the preview.
 */
public class ImageEngine implements com.luck.picture.lib.engine.ImageEngine {

    private static ImageEngine instance;

    private ImageEngine() {
    }

    /**
     * Synchronized so that two threads calling at the same moment still get the same instance.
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
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Decoded as a bitmap at 180 × 180 px and centre-cropped, so a cover fills its square
        // without stretching.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells load at 200 × 200 px and are centre-cropped, which keeps memory low across a
        // full album grid.
        Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }
}
