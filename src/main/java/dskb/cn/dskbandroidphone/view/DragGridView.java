/*
 * Turns long presses into a drag: the long-press listener enters editing and records the pressed
 * view and position, and the touch handlers then move that view with the finger and report the
 * drop. CustomAboveColumnAdapter.dragEnabled is static, so its state is shared by every instance
 * and with the adapter. bindAdapters must be called for refresh to redraw anything and for fixed
 * columns to be recognised; without it, isFixed is always false.
 */
package dskb.cn.dskbandroidphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomAboveColumnAdapter;
import dskb.cn.dskbandroidphone.home.ui.adapter.CustomUnderColumnAdapter;

/**
 * The grid of chosen columns in the column editor. It takes the full height of its rows (it sits
 * in a ScrollView with the grid of columns that can still be added).
 * <p>
 * Outside editing, a tap opens the column through DragItemListener. A long press starts editing
 * (DragGridListener.onLongClick(true)) and picks the pressed column up; it follows the finger and,
 * when it is let go over another column, DragGridListener.onChange(from, to) reorders the list.
 * Fixed columns (fixedPosition 1) are neither picked up nor dropped on.
 */
public class DragGridView extends GridView {

    /** Whether the rows are drawn with their remove buttons; the above adapter sets it on bind. */
    public static boolean editMode;

    /** Whether the grid is in editing state; callers clear it and then call refreshEditState. */
    public boolean isEditing;

    /**
     * Set on the first long press and cleared only by refreshEditState once isEditing is off, so
     * onLongClick(true) is reported once per editing session.
     */
    private boolean isLongClick;
    private DragGridListener changeListener;
    private DragItemListener itemClickListener;
    private CustomAboveColumnAdapter aboveAdapter;
    private CustomUnderColumnAdapter underAdapter;
    /**
     * The caller's list, read by isFixed; grid positions are taken to be the same as indexes in
     * it.
     */
    private ArrayList<NewColumn> columns;

    private View dragView;
    /**
     * INVALID_POSITION while nothing is picked up; dragView and dragPosition are set together and
     * cleared together.
     */
    private int dragPosition = INVALID_POSITION;
    /**
     * Where the finger went down, in grid coordinates; the lifted view's translation is measured
     * from here.
     */
    private float downX;
    private float downY;

    public interface DragGridListener {
        void onLongClick(boolean isLongClick);

        void onChange(int from, int to);
    }

    public interface DragItemListener {
        void OnDragGridViewItemClick(int position);
    }

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps while editing are not passed on.
                if (!isEditing && itemClickListener != null) {
                    itemClickListener.OnDragGridViewItemClick(position);
                }
            }
        });
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Read before setIsLongClick, so only the press that starts editing calls
                // onLongClick(true); later presses in the same session just pick up another
                // column.
                boolean firstLongClick = !isLongClick;
                setIsLongClick(true);
                setEditState(1);
                refresh();
                if (firstLongClick && changeListener != null) {
                    changeListener.onLongClick(true);
                }
                // A fixed column still turns editing on but is not picked up, so no drag follows.
                if (!isFixed(position)) {
                    dragPosition = position;
                    dragView = view;
                    dragView.setAlpha(0.7f);
                }
                // Returning true consumes the press, so no item click fires when the finger lifts.
                return true;
            }
        });
    }

    public void bindAdapters(CustomAboveColumnAdapter aboveAdapter, CustomUnderColumnAdapter underAdapter, ArrayList<NewColumn> columns) {
        this.aboveAdapter = aboveAdapter;
        this.underAdapter = underAdapter;
        this.columns = columns;
    }

    public void setIsLongClick(boolean isLongClick) {
        this.isLongClick = isLongClick;
    }

    public void setOnChangeListener(DragGridListener listener) {
        this.changeListener = listener;
    }

    public void setDragGridViewItemClickListener(DragItemListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 0 leaves editing; any other state (1 after a long press, 2 from the edit button) enters it.
     * The above adapter draws the remove buttons while editing.
     */
    public void setEditState(int state) {
        isEditing = state != 0;
        // dragEnabled is static on the adapter class, so this switches drag drawing for every
        // instance of it.
        CustomAboveColumnAdapter.dragEnabled = isEditing;
    }

    /** Applies isEditing after a caller changed it, and redraws both grids. */
    public void refreshEditState() {
        // Leaving editing resets isLongClick, so the next long press reports onLongClick(true)
        // again.
        if (!isEditing) {
            isLongClick = false;
        }
        CustomAboveColumnAdapter.dragEnabled = isEditing;
        refresh();
    }

    /** Redraws the chosen and the remaining columns. */
    public void refresh() {
        if (aboveAdapter != null) {
            aboveAdapter.notifyDataSetChanged();
        }
        if (underAdapter != null) {
            underAdapter.notifyDataSetChanged();
        }
    }

    private boolean isFixed(int position) {
        // Out-of-range positions, INVALID_POSITION included, and an unbound list all count as not
        // fixed.
        return columns != null && position >= 0 && position < columns.size() && columns.get(position).fixedPosition == 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a column is picked up, the rest of the gesture comes to onTouchEvent, so the grid's
        // own item handling does not compete with the drag.
        if (dragView != null) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    // Stops the enclosing ScrollView from taking the gesture over as a scroll
                    // while the column follows the finger.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The translation is the finger's distance from the down point: down at (100,
                    // 40) and now at (180, 60) shifts the view by 80 and 20.
                    dragView.setTranslationX(ev.getX() - downX);
                    dragView.setTranslationY(ev.getY() - downY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragView != null) {
                    View view = dragView;
                    int from = dragPosition;
                    // State is cleared before calling out, so a listener that refreshes or starts
                    // a new drag sees no leftover drag.
                    dragView = null;
                    dragPosition = INVALID_POSITION;
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                    view.setAlpha(1f);
                    // to is the cell under the release point, or INVALID_POSITION over a gap or
                    // outside the grid.
                    int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                    // Movement within touch slop counts as no move: with a 24 px slop, a release
                    // 10 px from the down point does not reorder, so a long press released in
                    // place only enters editing.
                    boolean moved = Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                            || Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    // A cancel restores the view without reordering, and so does a drop on the
                    // same cell, on a fixed column or off the grid.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && moved && to != INVALID_POSITION
                            && to != from && !isFixed(to) && changeListener != null) {
                        changeListener.onChange(from, to);
                    }
                    // Both grids are redrawn in every case, so the views match the list whether or
                    // not onChange ran.
                    refresh();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The same full-height measure as CustomGridView, so every row shows inside the
        // ScrollView.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
