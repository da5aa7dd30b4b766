/*
 * getView inflates or reuses a tv_cast_group_item row and passes it to bindGroup, which
 * TvCastColumnAdapter also calls, so both adapters fill rows the same way. The group list is a
 * private copy: the constructor and setData copy the caller's list, so later changes to that list
 * reach the screen only through setData.
 */
package dskb.cn.dskbandroidphone.tvcast.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.tvcast.ui.TvCastDetailsActivity;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of a TV column as a list: each group's name over a grid of its channels. TV and
 * radio groups show live cards, the others programme cards; a tap opens the channel's page.
 */
public class TvCastAdapter extends BaseAdapter {
    private Context context;
    private List<ColumnClassifyResponse.ColumnsBean> groups = new ArrayList<>();
    private int themeColor;

    /**
     * The caller's list must not be null; its elements are copied, so the caller can change that
     * list afterwards without affecting the rows.
     */
    public TvCastAdapter(Context context, List<ColumnClassifyResponse.ColumnsBean> groups, int themeColor) {
        this.context = context;
        this.groups.addAll(groups);
        this.themeColor = themeColor;
    }

    public void setData(List<ColumnClassifyResponse.ColumnsBean> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.groups.clear();
        notifyDataSetChanged();
    }

    static boolean isLive(ColumnClassifyResponse.ColumnsBean group) {
        // The constant is compared on the left, so a group with no style counts as not live rather
        // than throwing.
        return "电视".equals(group.getColumnStyle()) || "广播".equals(group.getColumnStyle());
    }

    /**
     * Fills a tv_cast_group_item row with the group.
     */
    static void bindGroup(final Context context, View row, ColumnClassifyResponse.ColumnsBean group, int themeColor) {
        TextView name = row.findViewById(R.id.tv_cast_group_name);
        GridView grid = row.findViewById(R.id.tv_cast_group_grid);
        name.setText(group.getColumnName());
        // A group without channels gets an empty list, so its grid shows nothing and no tap can
        // reach it.
        final List<ColumnClassifyResponse.ColumnBean> channels = group.getColumns() != null
                ? group.getColumns() : new ArrayList<ColumnClassifyResponse.ColumnBean>();
        final boolean live = isLive(group);
        grid.setAdapter(live ? new TvLiveGridAdapter(context, channels, themeColor) : new TvVideoGridAdapter(context, channels));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is the same list handed to the grid adapter, so a tap's position indexes
                // the channel that was shown.
                ColumnClassifyResponse.ColumnBean channel = channels.get(position);
                Intent intent = new Intent(context, TvCastDetailsActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("column", channel);
                extras.putInt("thisAttID", channel.getColumnID());
                // Passed on with the other extras, which the details page uses unchanged as its
                // fragment's arguments.
                extras.putBoolean("isLive", live);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_cast_group_item, parent, false);
        }
        // Reused rows are rebound in full, including a new grid adapter and click listener, so no
        // state from an earlier group carries over.
        bindGroup(context, convertView, groups.get(position), themeColor);
        return convertView;
    }
}
