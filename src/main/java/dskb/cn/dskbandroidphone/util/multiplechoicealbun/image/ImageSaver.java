/*
 * Saves a bitmap by handing it to DrawableUtils.saveBitmap at quality 90 and returns that call's
 * result unchanged.
 */
package dskb.cn.dskbandroidphone.util.multiplechoicealbun.image;

import android.content.Context;
import android.graphics.Bitmap;

import dskb.cn.dskbandroidphone.util.DrawableUtils;

/**
 * Saves a taken photo for the post it goes with.
 */
public class ImageSaver {

    /**
     * Saves the bitmap as a JPEG named fileName and returns its path, or null.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName, Context context) {
        return DrawableUtils.saveBitmap(bitmap, fileName, 90);
    }
}
