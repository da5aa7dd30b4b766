/*
 * Shows the user's chosen news columns as a grid and lets each one be moved to the unchosen list
 * shown by CustomUnderColumnAdapter. The static fields dragEnabled, selectedColumnId and
 * selectedPosition are shared by every instance and are read both when drawing and when moving.
 * getView highlights the current column, sets the remove icon and clamps selectedPosition after a
 * removal. moveColumn then changes both lists, refreshes the under adapter and the grid, writes
 * both lists to TemplateManager's column cache and calls the listener. setColumns, setUnderAdapter
 * and setGridView must be called before any remove icon is tapped.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.template.TemplateManager;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsViewPagerFragment;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.view.DragGridView;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

public class CustomAboveColumnAdapter extends BaseAdapter {

    /**
     * Set from outside this class; getView reads it to decide whether the remove icons show and
     * what DragGridView.editMode becomes.
     */
    public static boolean dragEnabled;
    /**
     * Starts at -1 from the static block; getView sets it to the column ID at selectedPosition
     * each time that item is drawn.
     */
    public static int selectedColumnId;
    /**
     * Index into selectedColumns of the current column, shared by all instances; moveColumn and
     * getView both adjust it after a removal.
     */
    public static int selectedPosition;

    public interface OnColumnsChangedListener {
        void onColumnsChanged(boolean changed);
    }

    static {
        selectedColumnId = -1;
    }

    private GridView gridView;
    private String selectedName;
    private ArrayList<NewColumn> selectedColumns;
    public ArrayList<NewColumn> unselectedColumns;
    private int highlightPosition;
    private LayoutInflater inflater;
    protected String tag;
    public CacheManager cache;
    private ThemeData theme;
    private boolean isDark;
    private Context context;
    private NewsViewPagerFragment fragment;
    public CustomUnderColumnAdapter underAdapter;
    private int classifyId;
    private OnColumnsChangedListener listener;
    public int themeColor;

    /**
     * The isDark flag picks the dark or light fill for the highlighted item; classifyId becomes
     * part of the cache keys that moveColumn writes.
     */
    public CustomAboveColumnAdapter(Context context, NewsViewPagerFragment fragment, int classifyId, OnColumnsChangedListener onColumnsChangedListener, boolean isDark) {
        this.selectedColumns = new ArrayList();
        this.highlightPosition = -1;
        this.tag = "CustomAboveColumnAdapter";
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.isDark = false;
        this.context = context;
        this.fragment = fragment;
        this.classifyId = classifyId;
        this.inflater = LayoutInflater.from(context);
        this.listener = onColumnsChangedListener;
        this.isDark = isDark;
    }

    public void setColumns(ArrayList<NewColumn> selectColumns, ArrayList<NewColumn> unSelectColumns) {
        this.selectedColumns = selectColumns;
        this.unselectedColumns = unSelectColumns;
    }

    public void setHighlightPosition(int position) {
        this.highlightPosition = position;
        notifyDataSetChanged();
    }

    public void setUnderAdapter(CustomUnderColumnAdapter adapter) {
        this.underAdapter = adapter;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    /**
     * Read before any check, so selectedPosition must be a valid index into selectedColumns when
     * this runs; its column ID is used to find that column again after the list shrinks.
     */
    public void moveColumn(int position) {
        int selectId = this.selectedColumns.get(selectedPosition).columnID;
        NewColumn column = this.selectedColumns.get(position);
        int fixedPosition = this.selectedColumns.get(position).fixedPosition;
        boolean isFixed = false;
        if (fixedPosition == 1) {
            isFixed = true;
        }
        // Fixed columns and the last remaining column are never moved; in that case nothing
        // changes and the listener is not called, matching getView hiding the icon in those cases.
        if (this.selectedColumns.size() > 1 && !isFixed) {
            boolean isExist = false;
            int i = 0;
            // A column is added to the unchosen list only if no entry there has the same
            // columnName; entries whose name equals the literal below are removed while the list
            // is scanned.
            while (i < this.unselectedColumns.size()) {
                NewColumn c = this.unselectedColumns.get(i);
                if (c.columnName.equals(column.columnName)) {
                    isExist = true;
                }
                if (c.columnName.equals("测试")) {
                    this.unselectedColumns.remove(c);
                }
                i++;
            }
            if (!isExist) {
                // Inserted at index 0, so a column that is moved out appears first in the under
                // grid.
                this.unselectedColumns.add(0, column);
            }
            this.underAdapter.setColumns(this.unselectedColumns);
            this.underAdapter.notifyDataSetChanged();
            // The under adapter is refreshed before the column is removed from the chosen list;
            // both adapters share the same column objects.
            this.selectedColumns.remove(position);

            // Example: chosen [A,B,C] with selectedPosition 2 (C); removing position 0 leaves
            // [B,C], the loop finds C's ID at index 1 and sets selectedPosition and the fragment
            // page to 1.
            if (position != selectedPosition) {
                for (int j = 0; j < this.selectedColumns.size(); j++) {
                    if (this.selectedColumns.get(j).columnID == selectId) {
                        selectedPosition = j;
                        if (this.fragment != null) {
                            this.fragment.setPosition(j);
                        }
                    }
                }
            } else if (position - 1 > 0) {
                if (this.fragment != null) {
                    this.fragment.setPosition(selectedPosition);
                }
            }
            // Scrolls the grid given to setGridView to the index of the last unchosen column,
            // using the under adapter's new count.
            this.gridView.setSelection(this.underAdapter.getCount() - 1);
            notifyDataSetChanged();
            // Copies of both lists are wrapped in ColumnsResponse objects and stored under keys
            // built from classifyId and the app version name, so each classify and app version has
            // its own saved layout.
            ColumnsResponse selectedResponse = new ColumnsResponse();
            selectedResponse.columns = new ArrayList();
            selectedResponse.columns.addAll(this.selectedColumns);
            ColumnsResponse unselectedResponse = new ColumnsResponse();
            unselectedResponse.columns = new ArrayList();
            unselectedResponse.columns.addAll(this.unselectedColumns);
            TemplateManager.getInstance().columnCache.put("cache_selected_columns_" + this.classifyId + "_" + ReaderApplication.getInstace().appVersionName, selectedResponse);
            TemplateManager.getInstance().columnCache.put("cache_unselected_columns_" + this.classifyId + "_" + ReaderApplication.getInstace().appVersionName, unselectedResponse);
            this.listener.onColumnsChanged(true);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero items; getItem and getView do not check for null.
        return this.selectedColumns == null ? 0 : this.selectedColumns.size();
    }

    @Override
    public Object getItem(int position) {
        return this.selectedColumns.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The item ID is just the position, so IDs change as columns are moved.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and the recycled view is ignored, so every item's
        // styling is rebuilt each time.
        View columnView = this.inflater.inflate(R.layout.custom_gridview_item, viewGroup, false);
        final TextView columnTextView = (TextView) columnView.findViewById(R.id.custom_item_text);
        ImageView extractView = (ImageView) columnView.findViewById(R.id.custom_item_image);
        boolean isFixed = false;
        if (this.selectedColumns.get(position).fixedPosition == 1) {
            isFixed = true;
        }

        if (selectedPosition == position) {
            selectedColumnId = this.selectedColumns.get(position).columnID;
            // Taken from the freshly inflated TextView before setText runs below.
            this.selectedName = columnTextView.getText().toString();
            columnTextView.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
            // themeGray 1 picks the grey resource, 0 parses the theme's color string, and any
            // other value falls back to the theme_color resource.
            if (this.theme.themeGray == 1) {
                this.themeColor = this.context.getResources().getColor(R.color.one_key_grey);
            } else if (this.theme.themeGray == 0) {
                this.themeColor = Color.parseColor(this.theme.themeColor);
            } else {
                this.themeColor = this.context.getResources().getColor(R.color.theme_color);
            }
            GradientDrawable itemBox = new GradientDrawable();
            itemBox.setColor(this.isDark ? this.context.getResources().getColor(R.color.button_bg_color_dark) : this.context.getResources().getColor(R.color.button_bg_color_light));
            itemBox.setCornerRadius(8.0f);
            // The highlight is a 2px stroke in the theme color on an 8px-rounded fill whose color
            // depends on isDark.
            itemBox.setStroke(2, this.themeColor);
            columnTextView.setBackgroundDrawable(itemBox);
            columnTextView.setTextColor(this.themeColor);
        } else if (isFixed) {
            columnTextView.setBackground(DrawableUtils.createShape(DensityUtils.dp2px(this.context, this.context.getResources().getInteger(R.integer.news_list_round_size2)), Color.parseColor("#EEEEEE"), Color.parseColor("#DDDDDD"), 1));
        } else {
            columnTextView.setBackground(this.context.getResources().getDrawable(R.drawable.border_bg_textview_cornner));
        }

        // keep the selected position inside the list after a removal
        if (selectedPosition > -1 && selectedPosition > getCount() - 1) {
            selectedPosition--;
        }

        columnTextView.setText(this.selectedColumns.get(position).columnName);
        // Adapter positions are never negative, so both branches give dragEnabled; the resource
        // flag does not change the result for normal positions.
        boolean addColumnEnabled = this.context.getResources().getBoolean(R.bool.columnFirstCustom) ? dragEnabled : dragEnabled && position >= 0;

        if (!addColumnEnabled) {
            extractView.setVisibility(View.GONE);
            // editMode is a static field on DragGridView, so each drawn item overwrites it with
            // the same value derived from dragEnabled.
            DragGridView.editMode = false;
        } else {
            // Hiding the icon here follows the same rules as the guard in moveColumn: fixed
            // columns and a last single column cannot be removed.
            if (isFixed || this.selectedColumns.size() <= 1) {
                extractView.setVisibility(View.GONE);
            } else {
                extractView.setVisibility(View.VISIBLE);
            }
            DragGridView.editMode = true;
            extractView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position this view was built for, so the adapter must be redrawn
                    // after each move; moveColumn calls notifyDataSetChanged for that.
                    moveColumn(position);
                }
            });
        }
        return columnView;
    }
}
