/*
 * Splits a list of columns into pages of cols × rows cells and shows each page as a GridView
 * inside this ViewPager. A page's grid is built when the pager asks for it and removed when the
 * pager lets it go. The constructor works out the paging and the pager's fixed height once. The
 * adapter then cuts each page's slice out of the same list, and a tap on a cell opens the column
 * at that spot of the slice.
 */
package dskb.cn.dskbandroidphone.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;

/**
 * The sub-columns of a subscription shown as pages of a grid (cols x rows names a page), swiped
 * sideways; a tap opens the column.
 */
public class ViewPagerGridView extends ViewPager {

    public ViewPagerGridView(final Activity activity, final Context context, final ArrayList<NewColumn> columns, final int cols, int rows) {
        super(context);
        // Values below 1 for cols or rows count as 1, so a page always holds at least one cell and
        // the page count never divides by zero.
        final int perPage = Math.max(1, cols) * Math.max(1, rows);
        // Rounds up: 10 columns with cols 4 and rows 2 give perPage 8 and pages (10 + 7) / 8 = 2;
        // an empty list gives 0 pages.
        final int pages = (columns.size() + perPage - 1) / perPage;
        final float density = context.getResources().getDisplayMetrics().density;
        // The height uses only as many rows as the list can fill. With 10 columns and cols 4 that
        // is 3 rows, capped at rows 2, so 2 × 44 dp; with 3 columns it is 1 row, and an empty list
        // gives height 0.
        final int rowCount = Math.min(Math.max(1, rows), (columns.size() + Math.max(1, cols) - 1) / Math.max(1, cols));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (rowCount * 44 * density)));
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The last page takes only the remainder, e.g. positions 8 to 9 for 10 columns;
                // the grid's item positions match the slice's, which the click handler relies on.
                final List<NewColumn> pageColumns = columns.subList(position * perPage, Math.min(columns.size(), (position + 1) * perPage));
                List<Map<String, String>> items = new ArrayList<>();
                for (NewColumn column : pageColumns) {
                    Map<String, String> item = new HashMap<>();
                    item.put("title", column.columnName);
                    items.add(item);
                }
                GridView grid = new GridView(context);
                grid.setNumColumns(Math.max(1, cols));
                grid.setAdapter(new SimpleAdapter(context, items, R.layout.special_sub_column_gridview_item,
                        new String[]{"title"}, new int[]{R.id.sp_sub_column_gv_item}));
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                        // index is the position within this page's grid, so it is looked up in
                        // pageColumns, not in the whole list.
                        ArticleNavigator.openColumn(activity, context, pageColumns.get(index));
                    }
                });
                // The page must be added to the container here and the same view returned, since
                // isViewFromObject compares them by identity and destroyItem removes it by that
                // reference.
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
