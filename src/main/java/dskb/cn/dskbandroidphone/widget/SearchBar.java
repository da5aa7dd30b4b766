/*
 * Builds its whole layout in code: a vertical white LinearLayout holding one rounded grey TextView
 * in the app font. setShow hides only that box, so the outer layout keeps its white background but
 * loses its content.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;

/**
 * The search box at the top of a news list (a list header): a rounded grey bar reading "搜索";
 * a tap opens the search screen. setShow(false) folds it away and setShow(true) shows it again.
 */
public class SearchBar extends LinearLayout {

    private final TextView box;

    /**
     * This is the only constructor and it takes just a Context, so the bar is made in code and not
     * inflated from XML.
     */
    public SearchBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        box = new TypefaceTextView(context);
        box.setText(R.string.base_search);
        box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        box.setTextColor(0xFF999999);
        box.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF2F2F2);
        // A radius of 16 dp is half the 32 dp height, so the ends of the box are fully round.
        background.setCornerRadius(16 * density);
        box.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (32 * density));
        int margin = (int) (12 * density);
        // Uses 12 dp at the sides and 7 dp above and below, so with the 32 dp box the bar is 46 dp
        // tall while shown.
        params.setMargins(margin, (int) (7 * density), margin, (int) (7 * density));
        addView(box, params);
        setBackgroundColor(Color.WHITE);
    }

    public void setShow(boolean show) {
        // Uses GONE rather than INVISIBLE, so the hidden box takes no space.
        box.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
