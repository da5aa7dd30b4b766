/*
 * A BaseAdapter over page labels with one TextView per label; setSelectedPosition moves the
 * highlight and asks the grid to redraw.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;

/**
 * The page numbers of an issue in a grid; the page shown now is marked in the theme colour.
 */
public class EditionGridAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> labels;
    /**
     * An index into labels; a value outside it highlights nothing.
     */
    private int selectedPosition;

    public EditionGridAdapter(Context context, ArrayList<String> labels, int selectedPosition) {
        this.context = context;
        this.labels = labels;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused; the root of the inflated layout must be a TextView for the
        // cast to hold.
        TextView label = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_epaper_edition, parent, false));
        label.setText(labels.get(position));
        if (position == selectedPosition) {
            // The application object is read as ThemeData for the colour settings.
            ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
            // Grey when themeGray is 1; the configured colour when themeGray is 0 and themeColor
            // is non-empty; otherwise the theme_color resource.
            int themeColor = themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                    : themeData.themeGray == 0 && themeData.themeColor != null && !themeData.themeColor.isEmpty()
                    ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color);
            label.setBackgroundColor(themeColor);
            label.setTextColor(Color.WHITE);
        } else {
            // Both colours are reset for unselected cells, because a recycled view may still carry
            // the selected styling.
            label.setBackgroundColor(Color.parseColor("#F2F2F2"));
            label.setTextColor(context.getResources().getColor(R.color.text_color_333));
        }
        return label;
    }
}
