// Replacement for the TaiShan image compressor (com.lengyue524, not served): the Luban-style compression itself, and saving its result.
package com.lengyue524.taishan;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class TaiShan {

    /** Third gear: the longer side is brought down to at most this many pixels. */
    public static final int THIRD_GEAR = 3;
    private static final int THIRD_GEAR_MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    /** JPEG bytes of the picture, scaled down for the third gear. */
    public static byte[] compress(BitmapInfo info, int gear) {
        Bitmap bitmap = info.bitmap;
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (gear == THIRD_GEAR && longSide > THIRD_GEAR_MAX_SIDE) {
            float scale = THIRD_GEAR_MAX_SIDE / (float) longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        return out.toByteArray();
    }

    public static File saveImage(String path, byte[] bytes) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
