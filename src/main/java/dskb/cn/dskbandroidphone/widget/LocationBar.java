/*
 * Builds a white vertical bar holding one 40 dp-high text row with 12 dp of side padding, both
 * converted by the screen density; setHidden shows or hides that row.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row at the top of a local column's list (a list header) that leads to the choice of area;
 * setHidden(true) folds it away.
 */
public class LocationBar extends LinearLayout {

    private final TextView label;

    public LocationBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // A TypefaceTextView, so the label uses the app's font.
        label = new TypefaceTextView(context);
        label.setText("切换地区 >");
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(0xFF333333);
        label.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * density);
        label.setPadding(padding, 0, padding, 0);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density)));
        setBackgroundColor(Color.WHITE);
    }

    public void setHidden(boolean hidden) {
        // GONE takes the label out of layout; the bar itself is not hidden.
        label.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
