// Stand-in for the maker's common library (com.founder.common, not served): GrayFilter, grey (and dark) colour filters on images.
package com.founder.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.widget.ImageView;

public class GrayFilter {

    private static ColorMatrix grayMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        return matrix;
    }

    /** Puts the matrix on the view, after the colour matrix the view already has. */
    private static void applyMatrix(ImageView view, ColorMatrix matrix) {
        if (view == null) {
            return;
        }
        ColorFilter current = view.getColorFilter();
        if (current instanceof ColorMatrixColorFilter && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ColorMatrix before = new ColorMatrix();
            ((ColorMatrixColorFilter) current).getColorMatrix(before);
            matrix.preConcat(before);
        }
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void applyGray(ImageView view) {
        applyMatrix(view, grayMatrix());
    }

    public static void setGray(ImageView view) {
        applyGray(view);
    }

    public static void apply(ImageView view) {
        applyGray(view);
    }

    public static void applyGrayFilter(ImageView view) {
        applyGray(view);
    }

    public static void makeGray(ImageView view) {
        applyGray(view);
    }

    public static void setGrayFilter(ImageView view) {
        applyGray(view);
    }

    public static void grayscale(ImageView view) {
        applyGray(view);
    }

    public static void applyGrayscale(ImageView view) {
        applyGray(view);
    }

    public static void toGray(ImageView view) {
        applyGray(view);
    }

    public static void setGrayscale(ImageView view) {
        applyGray(view);
    }

    /** Dims the image for dark mode, in place of any filter it had. */
    public static void applyDarkFilter(ImageView view) {
        if (view == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(0.7f, 0.7f, 0.7f, 1f);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static Bitmap toGrayBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(grayMatrix()));
        new Canvas(gray).drawBitmap(source, 0, 0, paint);
        return gray;
    }
}
