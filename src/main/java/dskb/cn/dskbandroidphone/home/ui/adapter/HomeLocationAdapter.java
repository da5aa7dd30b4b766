/*
 * Lists the location columns of a classify and marks the one whose ID matches the ID given at
 * construction. Views are reused through a view holder. Each item is redrawn with a rounded,
 * transparent outline: the matching item gets its outline and text in the theme color, and the
 * others get fixed greys. A null entry in the list leaves the reused view unchanged.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;

import java.util.ArrayList;

public class HomeLocationAdapter extends BaseAdapter {

    private Context context;
    public ArrayList<ColumnClassifyResponse.ColumnsBean> columns;
    /**
     * Compared with each bean's getColumnID in getView; only items with an equal ID get the
     * theme-colored style.
     */
    private int selectedId;
    private ThemeData theme;
    private int themeColor;

    public class LocationViewHolder {
        TypefaceTextView label;
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for every position, so all items share one ID.
        return 0;
    }

    public HomeLocationAdapter(Context context, ArrayList<ColumnClassifyResponse.ColumnsBean> columns, int selectedId) {
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.columns = columns;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        if (this.columns == null) {
            return 0;
        }
        return this.columns.size();
    }

    @Override
    public Object getItem(int position) {
        return this.columns.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView;
        LocationViewHolder holder;
        if (view == null) {
            holder = new LocationViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.home_location_item_layout, viewGroup, false);
            holder.label = (TypefaceTextView) convertView.findViewById(R.id.home_location_item_tv);
            convertView.setTag(holder);
        } else {
            convertView = view;
            holder = (LocationViewHolder) convertView.getTag();
        }
        // If the bean is null, nothing below runs, and a reused view keeps the text and colors
        // from whatever item it showed before.
        ColumnClassifyResponse.ColumnsBean columnBean = this.columns.get(position);
        if (columnBean != null) {
            // themeGray 1 gives the grey resource, 0 parses the theme's color string, and any
            // other value uses the theme_color resource.
            if (this.theme.themeGray == 1) {
                this.themeColor = this.context.getResources().getColor(R.color.one_key_grey);
            } else if (this.theme.themeGray == 0) {
                this.themeColor = Color.parseColor(this.theme.themeColor);
            } else {
                this.themeColor = this.context.getResources().getColor(R.color.theme_color);
            }
            // Both branches use a 10px corner radius, a 1px stroke and a transparent fill; only
            // the stroke and text colors differ.
            if (columnBean.getColumnID() == selectedId) {
                holder.label.setTextColor(themeColor);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(10);
                gradientDrawable.setStroke(1,themeColor);
                gradientDrawable.setColor(Color.TRANSPARENT);
                holder.label.setBackgroundDrawable(gradientDrawable);
            } else {
                holder.label.setTextColor(Color.parseColor("#333333"));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(10);
                gradientDrawable.setStroke(1,Color.parseColor("#D2D2D2"));
                gradientDrawable.setColor(Color.TRANSPARENT);
                holder.label.setBackgroundDrawable(gradientDrawable);
            }
            holder.label.setText(columnBean.getColumnName());
        }
        return convertView;
    }
}
