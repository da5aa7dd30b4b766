/*
 * Reserves space for and paints dividers in a RecyclerView. getItemOffsets pads each item on the
 * right and bottom by the drawable's intrinsic size, and onDraw paints the drawable into those
 * gaps. Both rely on the same helpers, spanCount, isLastColumn and isLastRow, so the space
 * reserved and the space painted agree; a null drawable turns both off.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable between the items of a RecyclerView. In a grid (the discussion
 * pictures) it goes on the right of each cell but the last of a row, and under each row but the
 * last; in a plain list (the country codes) under each item but the last. The drawable's size is
 * the gap; without a drawable the theme's list divider is used.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerItemDecoration(Context context) {
        // Reads the theme's listDivider attribute; the TypedArray is recycled straight after
        // reading it.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, Drawable divider) {
        this.divider = divider;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as a single column.
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // Treats every item as taking one cell: with 3 spans, positions 2, 5 and 8 end their rows.
        return spanCount == 1 || (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // Example: 7 items in 3 spans leave 1 item in the last row, so it starts at 6; 6 items
        // fill the last row, which starts at 3.
        int lastRowStart = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        return position >= lastRowStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        int itemCount = state.getItemCount();
        int right = isLastColumn(position, spanCount) ? 0 : divider.getIntrinsicWidth();
        int bottom = isLastRow(position, spanCount, itemCount) ? 0 : divider.getIntrinsicHeight();
        // Math.max turns the -1 that a drawable without intrinsic size reports into 0, so no
        // offset is negative.
        outRect.set(0, 0, Math.max(right, 0), Math.max(bottom, 0));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int spanCount = spanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children being removed have no adapter position and get no divider.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastRow(position, spanCount, itemCount)) {
                // In a list the line spans the parent's inner width; in a grid it spans the cell
                // plus the gap to its right, so the crossings between cells are filled too.
                int left = spanCount == 1 ? parent.getPaddingLeft() : child.getLeft() - params.leftMargin;
                int right = spanCount == 1 ? parent.getWidth() - parent.getPaddingRight() : child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
            if (!isLastColumn(position, spanCount)) {
                int left = child.getRight() + params.rightMargin;
                // The vertical line runs the cell's height including its margins; the corner below
                // it is covered by the horizontal line.
                divider.setBounds(left, child.getTop() - params.topMargin, left + divider.getIntrinsicWidth(), child.getBottom() + params.bottomMargin);
                divider.draw(c);
            }
        }
    }
}
