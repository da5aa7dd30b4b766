/*
 * Draws the theme's list divider between RecyclerView items. The constructor reads the drawable
 * and fixes the orientation. getItemOffsets then reserves room for the divider after each item,
 * and onDraw paints it into that room. In vertical mode the divider goes below each child; in
 * horizontal mode it goes to the right of each child. mDivider and mOrientation are shared by all
 * three steps.
 */
package dskb.cn.dskbandroidphone.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.SliderLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    /**
     * Holds one theme attribute, so index 0 of the styled array is the listDivider drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    protected Drawable mDivider;

    private int mOrientation;

    /**
     * mDivider is null if the theme defines no listDivider. The draw methods check for that;
     * getItemOffsets does not.
     */
    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Only HORIZONTAL_LIST (0) or VERTICAL_LIST (1) are accepted. Any other value throws before
     * the field changes.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // setOrientation allows only two values, so every non-vertical case here is
        // HORIZONTAL_LIST.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent, state);
        }
    }

    /**
     * With no divider it falls back to the base class's onDrawOver, which this class does not
     * override.
     */
    public void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }
        // The insets start from the parent's padding. They are set once before the loop and are
        // not reset for each child.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // no divider below the slider
            if(child.getClass() == SliderLayout.class)
                continue;
            // a RelativeLayout row sets the divider insets from its own padding
            if(child.getClass() == RelativeLayout.class)
            {
                left = child.getPaddingLeft();
                right = parent.getWidth() - child.getPaddingRight();
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider sits right under the child's bottom margin. Example: bottom 200, margin
            // 0 and intrinsic height 2 give the band 200 to 202.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
    public void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }
        // Every divider spans the parent's full padded height. Each one starts after the child's
        // right margin.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            // The space is reserved under every item, including a SliderLayout child that
            // drawVertical skips.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
