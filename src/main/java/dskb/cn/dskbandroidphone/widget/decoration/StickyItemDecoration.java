/*
 * Makes room above the first item of each letter group in getItemOffsets and paints the letter
 * bands into that room in onDrawOver. It then paints one more band at the top for the group of the
 * first visible child. Letters come from the adapter's getIndexItems and are cached by position.
 * Band size and text size are set once from the first measured view.
 */
package dskb.cn.dskbandroidphone.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dskb.cn.dskbandroidphone.memberCenter.beans.Indexable;

/**
 * Group headers for a list sorted by index letter (the country codes): a band with the letter
 * sits above the first item of each group, and the band of the group at the top stays pinned
 * while its items scroll under it, pushed away by the next group's band.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    /** An adapter whose items carry the index letter they are grouped by. */
    public interface IndexAdapter {
        List<? extends Indexable> getIndexItems();
    }

    private final IndexAdapter adapter;
    /**
     * Letters by adapter position, filled on demand and kept until clearCache; if the data changes
     * without clearCache, the bands keep following the old letters.
     */
    private final SparseArray<String> letterCache = new SparseArray<>();
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 until measure sets it from the first view.
     */
    private int headerHeight = -1;

    public StickyItemDecoration(IndexAdapter adapter) {
        this.adapter = adapter;
        backgroundPaint.setColor(0xFFF2F2F2);
        textPaint.setColor(Color.GRAY);
    }

    /** Forgets the letters worked out so far; the list data changed. */
    public void clearCache() {
        letterCache.clear();
    }

    private String letterAt(int position) {
        String letter = letterCache.get(position);
        if (letter == null) {
            List<? extends Indexable> items = adapter.getIndexItems();
            // A position outside the list, such as RecyclerView.NO_POSITION, or a null item or
            // letter gives null and is not cached, so it is looked up again next time.
            if (items == null || position < 0 || position >= items.size() || items.get(position) == null) {
                return null;
            }
            letter = items.get(position).getIndex();
            if (letter == null) {
                return null;
            }
            letterCache.put(position, letter);
        }
        return letter;
    }

    private boolean isGroupStart(int position) {
        String letter = letterAt(position);
        // Position 0 starts a group whenever it has a letter; any other position starts one when
        // its letter differs from the one before.
        return letter != null && (position == 0 || !letter.equals(letterAt(position - 1)));
    }

    private void measure(View view) {
        // Done once: a 28 dp band and 14 sp text, from the first view's display metrics.
        if (headerHeight < 0) {
            float density = view.getResources().getDisplayMetrics().density;
            headerHeight = (int) (28 * density);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, view.getResources().getDisplayMetrics()));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        measure(view);
        int position = parent.getChildAdapterPosition(view);
        // Only the top offset changes; a group's first item is pushed down by headerHeight to
        // leave the gap its band is drawn in.
        outRect.set(0, isGroupStart(position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(position)) {
                // The band fills the gap reserved above the child, ending at the child's top.
                drawHeader(c, left, right, child.getTop() - headerHeight, letterAt(position));
            }
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        String letter = letterAt(firstPosition);
        if (letter == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The pinned band is pushed up only when the item after the first visible one opens a new
        // group.
        String nextLetter = letterAt(firstPosition + 1);
        if (nextLetter != null && !nextLetter.equals(letter) && first.getBottom() < top + headerHeight) {
            // Example: with top padding 0, headerHeight 84 and the first child's bottom at 50, top
            // becomes −34 and 50 px of the band remain visible.
            top = first.getBottom() - headerHeight;
        }
        // Drawn after the per-group bands, so the pinned band covers any band beneath it.
        drawHeader(c, left, right, top, letter);
    }

    private void drawHeader(Canvas c, int left, int right, int top, String letter) {
        c.drawRect(left, top, right, top + headerHeight, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically in the band; the text starts half a band height from the
        // left edge.
        float baseline = top + (headerHeight - metrics.bottom - metrics.top) / 2f;
        c.drawText(letter, left + headerHeight / 2f, baseline, textPaint);
    }
}
