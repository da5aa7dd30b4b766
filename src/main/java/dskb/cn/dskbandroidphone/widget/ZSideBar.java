/*
 * Builds its letter list from the items of the RecyclerView's adapter, keeping each letter once in
 * the order of its first occurrence, and spreads the letters evenly over its height. A touch maps
 * its y to one letter cell, marks it, and asks the list to scroll to the first item with that
 * letter. Lifting or cancelling clears the mark. When the adapter is not an IndexAdapter there are
 * no letters, nothing is drawn and touches go to the base View.
 */
package dskb.cn.dskbandroidphone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dskb.cn.dskbandroidphone.memberCenter.beans.Indexable;
import dskb.cn.dskbandroidphone.widget.decoration.StickyItemDecoration;

/**
 * The letter bar beside a list sorted by index letter (the country codes). It shows the letters
 * that occur in the list, in list order; touching or sliding over a letter marks it in the select
 * colour and scrolls the list to the first item of that letter. The list's adapter must be a
 * StickyItemDecoration.IndexAdapter.
 */
public class ZSideBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each letter appears once; its index here is its cell counted from the top.
     */
    private final List<String> letters = new ArrayList<>();
    private RecyclerView recyclerView;
    private int selectColor = Color.BLUE;
    /**
     * Index into letters of the marked cell, or -1 while the bar is not touched.
     */
    private int selected = -1;

    public ZSideBar(Context context) {
        this(context, null);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    /** Takes the letters from the list's adapter; call it again after the data changed. */
    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        letters.clear();
        // A null list leaves the bar empty; null items and items without a letter add nothing.
        List<? extends Indexable> items = items();
        if (items != null) {
            for (Indexable item : items) {
                String letter = item == null ? null : item.getIndex();
                // contains keeps only the first occurrence, so the order follows the list and not
                // the alphabet.
                if (letter != null && !letters.contains(letter)) {
                    letters.add(letter);
                }
            }
        }
        // The letter count may have changed, so both the size and the drawing are refreshed.
        requestLayout();
        invalidate();
    }

    private List<? extends Indexable> items() {
        if (recyclerView != null && recyclerView.getAdapter() instanceof StickyItemDecoration.IndexAdapter) {
            return ((StickyItemDecoration.IndexAdapter) recyclerView.getAdapter()).getIndexItems();
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        // Each letter gets an equal slice of the inner height.
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == selected ? selectColor : Color.GRAY);
            // top is negative in font metrics, so subtracting both top and bottom centres the text
            // vertically in its cell.
            float baseline = getPaddingTop() + cell * i + (cell - metrics.bottom - metrics.top) / 2f;
            canvas.drawText(letters.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
                // Example: an inner height of 500 with top padding 10 and 20 letters gives cells
                // of 25; a touch at y 110 lands in cell (110 − 10) / 25 = 4.
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                // Touches above or below the bar still select the first or last letter.
                index = Math.max(0, Math.min(letters.size() - 1, index));
                // Scrolling happens only when the cell changes, not on every move inside one cell.
                if (index != selected) {
                    selected = index;
                    scrollTo(letters.get(index));
                    invalidate();
                }
                // Consuming the down event is what makes the view receive the moves that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(String letter) {
        // items() is non-null only when recyclerView is set, so the uses of recyclerView below
        // cannot meet null.
        List<? extends Indexable> items = items();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && letter.equals(items.get(i).getIndex())) {
                // With a LinearLayoutManager the item is put at the top edge; other managers only
                // bring it into view.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }
}
