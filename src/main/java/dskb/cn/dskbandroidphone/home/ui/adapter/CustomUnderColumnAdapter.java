/*
 * Shows the columns the user has not chosen, each labelled with a leading "+", in a grid below the
 * chosen ones. CustomAboveColumnAdapter calls setColumns and notifyDataSetChanged whenever it
 * moves a column here, and it passes the same list it changes. Views are reused through a view
 * holder. Each item's background is a selector built from a neutral-stroked drawable and a
 * theme-stroked one. The dimmed flag switches the fill to transparent and the text to grey.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.util.DrawableUtils;

import java.util.ArrayList;

public class CustomUnderColumnAdapter extends BaseAdapter {

    /**
     * Keeps the label and its container found at inflate time, so reused views skip findViewById.
     */
    private class ColumnViewHolder {
        private RelativeLayout container;
        private TextView label;
    }

    private ArrayList<NewColumn> columns;
    private Context context;
    private LayoutInflater inflater;
    private String tag;
    public CacheManager cache;
    private ThemeData theme;
    private boolean dimmed;
    public int themeColor;

    /**
     * isDimmed replaces the false default set just before it and controls the text color and fill
     * for every item.
     */
    public CustomUnderColumnAdapter(Context context, boolean isDimmed) {
        this.tag = "CustomUnderColumnAdapter";
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.dimmed = false;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dimmed = isDimmed;
    }

    @Override
    public NewColumn getItem(int i) {
        return this.columns.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setColumns(ArrayList<NewColumn> columns) {
        this.columns = columns;
    }

    @Override
    public int getCount() {
        // No null check, so setColumns must be called before the adapter is given to a view.
        return this.columns.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView;
        ColumnViewHolder colViewHolder;
        if (view == null) {
            colViewHolder = new ColumnViewHolder();
            convertView = this.inflater.inflate(R.layout.channel_item, viewGroup, false);
            colViewHolder.label = (TextView) convertView.findViewById(R.id.text_item);
            colViewHolder.container = (RelativeLayout) convertView.findViewById(R.id.lay_channel_item);
            convertView.setTag(colViewHolder);
        } else {
            convertView = view;
            colViewHolder = (ColumnViewHolder) convertView.getTag();
        }
        NewColumn column = getItem(position);
        // The "+" prefix is only display text; the NewColumn's columnName itself is left as it is.
        colViewHolder.label.setText("+" + column.columnName);
        // The theme color is worked out again for every item and kept in the public themeColor
        // field: themeGray 1 gives grey, 0 parses the theme string, and anything else gives the
        // theme_color resource.
        if (this.theme.themeGray == 1) {
            this.themeColor = this.context.getResources().getColor(R.color.one_key_grey);
        } else if (this.theme.themeGray == 0) {
            this.themeColor = Color.parseColor(this.theme.themeColor);
        } else {
            this.themeColor = this.context.getResources().getColor(R.color.theme_color);
        }
        colViewHolder.label.setTextColor(Color.parseColor(this.dimmed ? "#999999" : "#000000"));
        // drawable1 has the neutral disabled-stroke color; drawable2 has the same fill and corners
        // but a theme-colored stroke.
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(this.dimmed ? this.context.getResources().getColor(R.color.transparent) : this.context.getResources().getColor(R.color.button_bg_color_light));
        drawable1.setCornerRadius(8.0f);
        drawable1.setStroke(1, this.context.getResources().getColor(R.color.subscribe_item_disabled_stroke));
        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor(this.dimmed ? this.context.getResources().getColor(R.color.transparent) : this.context.getResources().getColor(R.color.button_bg_color_light));
        drawable2.setCornerRadius(8.0f);
        drawable2.setStroke(1, this.themeColor);
        // The selector gets drawable1 in its first slot and drawable2 in all three remaining
        // slots.
        colViewHolder.container.setBackgroundDrawable(DrawableUtils.newSelector(this.context, drawable1, drawable2, drawable2, drawable2));
        return convertView;
    }
}
