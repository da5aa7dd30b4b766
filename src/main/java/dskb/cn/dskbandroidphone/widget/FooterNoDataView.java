/*
 * Builds a centred, padded footer holding one line of small grey text from R.string.map_no_data in
 * the app typeface. setGrayView can switch the whole row, text and background alike, to greyscale
 * drawing and back.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;

/**
 * The row under a list that has nothing (more) to show: "暂无数据". In the grey theme the whole
 * row is drawn in greys.
 */
public class FooterNoDataView extends LinearLayout {

    public FooterNoDataView(Context context) {
        this(context, null);
    }

    public FooterNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 20 dp turned into pixels for this screen's density, used on all four sides; at density 3
        // that is 60 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF999999);
        textView.setText(R.string.map_no_data);
        TypefaceTextView.applyAppTypeface(textView);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** true draws the row without colour (grey theme); false draws it as it is. */
    public void setGrayView(boolean gray) {
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 maps every colour to its grey of equal luminance, so the row keeps its
            // light and dark but loses all hue.
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            // The filter works through the layer paint: the view and its children are drawn into a
            // hardware layer, which is then composited through the grey filter.
            setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            // Dropping the layer also drops its paint, so the filter goes with it and the row
            // draws in colour again.
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
