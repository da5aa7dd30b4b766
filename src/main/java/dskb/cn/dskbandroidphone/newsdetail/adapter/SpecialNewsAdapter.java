/*
 * Lists one row per entry of specialData, showing the entry's column name. Rows are reused through
 * convertView as the list scrolls.
 */
package dskb.cn.dskbandroidphone.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.newsdetail.NewsSpecialActivity;
import dskb.cn.dskbandroidphone.newsdetail.bean.NewsSpecialDataResponse;

/**
 * The sub-columns of a special topic, one row each with the sub-column's name.
 */
public class SpecialNewsAdapter extends BaseAdapter {

    private final NewsSpecialActivity specialActivity;
    private final Context activity;
    /**
     * Kept as given, not copied; null counts as empty.
     */
    private final ArrayList<NewsSpecialDataResponse> specialData;
    private boolean hideReadCount;

    public SpecialNewsAdapter(NewsSpecialActivity specialActivity, Context activity, ArrayList<NewsSpecialDataResponse> specialData) {
        this.specialActivity = specialActivity;
        this.activity = activity;
        this.specialData = specialData;
    }

    public void setHideReadCount(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;
    }

    @Override
    public int getCount() {
        return specialData == null ? 0 : specialData.size();
    }

    @Override
    public Object getItem(int position) {
        return specialData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids change when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row already has the layout, so only new rows are inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.special_sub_column_gridview_item, parent, false);
        }
        NewsSpecialDataResponse.ColumnEntity column = specialData.get(position).getColumn();
        ((TextView) convertView.findViewById(R.id.sp_sub_column_gv_item)).setText(column == null ? "" : column.getColumnName());
        return convertView;
    }
}
