/*
 * Decodes a picture file at a reduced sample size, scales it so its longer side is at most
 * MAX_SIDE, and writes it as a JPEG at QUALITY. compressImage drives decodeBitmap and falls back
 * to the input path whenever decoding or writing fails.
 */
package dskb.cn.dskbandroidphone.util.multiplechoicealbun.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import dskb.cn.dskbandroidphone.common.AppPaths;

/**
 * Shrinks picked pictures before they are uploaded.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * The picture decoded at no more than reqWidth x reqHeight times two, to save memory.
     */
    public static Bitmap decodeBitmap(Context context, String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight; decodeFile returns null here and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while both halved sides stay at least the requested size. Example: a
        // 4000x3000 file with 640x640 requested passes at 2000x1500 and at 1000x750, then stops at
        // 500x375, so the sample is 4 and the decode is 1000x750.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes a JPEG copy of the picture, no larger than 1280 pixels on its longer side, into
     * AppPaths.imageDir and returns its path; the original path when the picture can't be read.
     */
    public static String compressImage(String path) {
        Bitmap bitmap = decodeBitmap(null, path, MAX_SIDE / 2, MAX_SIDE / 2);
        if (bitmap == null) {
            return path;
        }
        // Continuing the example, 1000x750 gives 1280/1000, which is capped at 1, so there is no
        // scaling; a 2000x1500 decode would scale by 0.64 to 1280x960.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
        }
        File dir = new File(AppPaths.imageDir);
        dir.mkdirs();
        // The timestamp keeps repeated compressions of the same file from overwriting each other;
        // the original name, extension included, comes before ".jpg".
        File out = new File(dir, "compressed_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
