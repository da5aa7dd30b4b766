/*
 * Static, stateless image helpers for theming and sharing. They tint or build drawables and colour
 * states, turn bitmaps into tinted, cropped, blurred or share-sized copies, and write bitmaps as
 * JPEG files. Each returns null for null input; cropBitmap and blur recycle the source only when
 * the caller passes recycle as true.
 */
package dskb.cn.dskbandroidphone.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import dskb.cn.dskbandroidphone.common.AppPaths;

/**
 * Theme tinting of icons, state backgrounds and bitmap helpers.
 */
public class DrawableUtils {

    /**
     * Largest side of a share thumbnail, in pixels.
     */
    private static final int THUMB_SIZE = 300;

    /**
     * Largest size of a share thumbnail once compressed, in bytes.
     */
    private static final int THUMB_BYTES = 120 * 1024;

    /**
     * A tinted copy of the drawable; the original stays as it is.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        // The first mutate keeps the tint off other drawables from the same resource, which share
        // one constant state; the wrapper is mutated again so its tint state is separate as well.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate()).mutate();
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static Drawable mutateDrawable(Drawable drawable) {
        return drawable == null ? null : drawable.mutate();
    }

    /**
     * A copy of the bitmap whose visible pixels all take the colour, keeping their alpha.
     */
    public static Bitmap tintBitmap(Bitmap source, int color) {
        if (source == null) {
            return null;
        }
        // A new ARGB_8888 bitmap of the same size, so the source is left untouched.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps each pixel's alpha from the bitmap and takes the colour from the filter, so
        // a grey icon becomes a solid icon of that colour with the same edges.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable hands back its own bitmap, not a copy, so callers must not recycle it
        // while the drawable is still in use.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, get a 1x1
        // bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A background that shows pressed while touched, selected while selected, focused while
     * focused and normal otherwise; a null state drawable falls back to normal.
     */
    public static StateListDrawable newSelector(Context context, Drawable normal, Drawable pressed,
                                                Drawable selected, Drawable focused) {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable takes the first matching entry in the order added, so pressed wins
        // over selected, selected wins over focused, and the empty state, added last, catches
        // everything else.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed != null ? pressed : normal);
        states.addState(new int[]{android.R.attr.state_selected}, selected != null ? selected : normal);
        states.addState(new int[]{android.R.attr.state_focused}, focused != null ? focused : normal);
        states.addState(new int[]{}, normal);
        return states;
    }

    public static StateListDrawable newSelector(Context context, Drawable normal, int pressedId,
                                                int selectedId, int focusedId) {
        // Each id must name a drawable resource; Resources.getDrawable throws NotFoundException
        // otherwise.
        return newSelector(context, normal, context.getResources().getDrawable(pressedId),
                context.getResources().getDrawable(selectedId), context.getResources().getDrawable(focusedId));
    }

    /**
     * Text colours by the same states as newSelector.
     */
    public static ColorStateList createColorStateList(int normal, int pressed, int selected, int focused) {
        int[][] states = new int[][]{
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_focused},
                {}
        };
        // Colours line up with states by index; a view that is both pressed and selected gets
        // pressed, the first match.
        return new ColorStateList(states, new int[]{pressed, selected, focused, normal});
    }

    /**
     * A rounded rectangle with a fill and a border; a stroke width of 0 draws no border.
     */
    public static GradientDrawable createShape(int radius, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        // Negative widths are skipped as well, leaving only the fill.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * The image file at path, or null when there is none.
     */
    public static Bitmap loadBitmap(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        // decodeFile gives null when the file is not an image it can decode.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The top part of the bitmap, height pixels high (the whole bitmap when it is not higher).
     */
    public static Bitmap cropBitmap(Bitmap source, int height, boolean recycle) {
        if (source == null) {
            return null;
        }
        // A height of 0 or less, or one not smaller than the bitmap, returns the source itself,
        // which is then not recycled even when recycle is true.
        if (height <= 0 || height >= source.getHeight()) {
            return source;
        }
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), height);
        // createBitmap can return the source itself; the source is recycled only when a separate
        // copy was made.
        if (recycle && result != source) {
            source.recycle();
        }
        return result;
    }

    /**
     * A share thumbnail of the bitmap: at most 300 pixels on its longer side and small enough
     * for the messaging apps once stored as JPEG.
     */
    public static Bitmap compressImage(Bitmap source) {
        if (source == null) {
            return null;
        }
        // The image is never scaled up: 1200x800 gets 300/1200 = 0.25 and becomes 300x200, while
        // 200x100 keeps a scale of 1.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(source.getWidth(), source.getHeight()));
        // Each side is at least 1 pixel, so a very thin image still gives a valid bitmap.
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, (int) (source.getWidth() * scale)),
                Math.max(1, (int) (source.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 90 until the JPEG fits in 120 KB or quality reaches 10; e.g. a
        // JPEG too big at 90 and 80 that fits at 70 stops there, while at 10 it may still be
        // larger.
        while (out.size() > THUMB_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // The thumbnail is decoded back from the JPEG bytes so that it carries the compression; if
        // decoding fails, the scaled bitmap is returned instead.
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return result != null ? result : scaled;
    }

    /**
     * Saves the bitmap as a JPEG named fileName in AppPaths.imageDir; returns its path, or null.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName, int quality) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(AppPaths.imageDir);
        // The folder is created when missing; an existing file with the same name is overwritten.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A blurred copy: a box blur of the given radius, run horizontally and vertically.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean recycle) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Two int arrays of width * height are held, costing about 8 bytes per pixel on top of the
        // bitmaps.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // The first pass blurs rows from pixels into buffer and the second blurs columns from
        // buffer back into pixels; away from the edges this equals averaging a square of side 2 *
        // radius + 1.
        boxBlur(pixels, buffer, width, height, radius, true);
        boxBlur(buffer, pixels, width, height, radius, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        // The source is recycled only after its pixels are copied, and the caller's reference must
        // not be used again.
        if (recycle) {
            source.recycle();
        }
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        // A horizontal pass walks height rows of width pixels each; a vertical pass walks width
        // columns of height pixels each.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            // The window is summed again for every pixel, so the time grows with radius as well as
            // with image size.
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts the pixels actually summed, so
                // edge pixels average fewer neighbours: radius 2 at i = 0 averages positions 0 to
                // 2, so n = 3. A radius of 0 copies each pixel unchanged.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    // Row-major indexing: in a row pass, line is the row and k the column; in a
                    // column pass, k is the row and line the column.
                    int c = horizontal ? in[line * width + k] : in[k * width + line];
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                // Integer division truncates each channel's average, e.g. a red sum of 767 over n
                // = 3 gives 255.
                out[index] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
    }
}
