/*
 * A BaseAdapter over a list owned by the caller. Each row shows the title, the asker with the
 * time, and a status that reads as replied when currentStatus is 1 and waiting otherwise. A tap
 * fills a Bundle from the row and starts LinkPoliticalDetailActivity. setAllowDiscuss controls the
 * discussClosed flag, and subclasses mark the screen through isMyPolitical.
 */
package dskb.cn.dskbandroidphone.political.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.political.model.PoliticalBean;
import dskb.cn.dskbandroidphone.political.ui.LinkPoliticalDetailActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问政列表的行：标题、提问人与时间、办理状态；点行打开问政详情。
 */
public class PoliticalListAdatper extends BaseAdapter {
    protected final Activity activity;
    protected final Context context;
    /**
     * The caller's list, not a copy. setData and appendData change it in place, so it must not be
     * null.
     */
    private final ArrayList<PoliticalBean.PoliticalListchildBean> dataList;
    private final int columnId;
    /**
     * Defaults to 0, so comments stay closed on the detail screen until setAllowDiscuss(1) is
     * called.
     */
    private int allowDiscuss = 0;

    public PoliticalListAdatper(Activity activity, Context context, ArrayList<PoliticalBean.PoliticalListchildBean> dataList, int columnId) {
        this.activity = activity;
        this.context = context;
        this.dataList = dataList;
        this.columnId = columnId;
    }

    /**
     * Clears the list and refills it, replacing every row; appendData keeps the existing rows.
     */
    public void setData(List<PoliticalBean.PoliticalListchildBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void appendData(List<PoliticalBean.PoliticalListchildBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 1 允许评论；否则详情页关闭评论。
     */
    public void setAllowDiscuss(int allowDiscuss) {
        this.allowDiscuss = allowDiscuss;
    }

    public ArrayList<PoliticalBean.PoliticalListchildBean> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when rows shift.
        return position;
    }

    /**
     * A subclass hook; its value is sent as "isMyPolitical" on every tap.
     */
    protected boolean isMyPolitical() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and views are looked up again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.political_list_item, parent, false);
        }
        final PoliticalBean.PoliticalListchildBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.political_item_title)).setText(item.getTitle());
        // The user name is followed by two spaces. For example, "abc" with a time T shows "abc
        // T", a missing name shows only T, and a null time adds nothing.
        String info = StringUtils.isEmpty(item.getUserName()) ? "" : item.getUserName() + "  ";
        ((TextView) convertView.findViewById(R.id.political_item_info)).setText(info + (item.getCreateTime() == null ? "" : item.getCreateTime()));
        ((TextView) convertView.findViewById(R.id.political_item_status)).setText(item.getCurrentStatus() == 1
                ? R.string.political_status_replied : R.string.political_status_waiting);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("news_id", item.getFileID());
                // The row's own column wins when it is above 0. Otherwise the adapter's columnId
                // is used.
                bundle.putInt("column_id", item.getColumnID() > 0 ? item.getColumnID() : columnId);
                bundle.putString("news_title", item.getTitle());
                // The title doubles as the abstract.
                bundle.putString("news_abstract", item.getTitle());
                bundle.putString("newsUrl", item.getContentUrl());
                bundle.putInt("countPraise", item.getCountPraise());
                bundle.putInt("countComment", item.getCountDiscuss());
                // The meaning is inverted: allowDiscuss 1 sends discussClosed 0, and any other
                // value, including the default 0, sends 1.
                bundle.putInt("discussClosed", allowDiscuss == 1 ? 0 : 1);
                bundle.putBoolean("isMyPolitical", isMyPolitical());
                // The activity is preferred as the launch context, with the plain context used
                // only when no activity was given.
                Intent intent = new Intent(activity != null ? activity : context, LinkPoliticalDetailActivity.class);
                intent.putExtras(bundle);
                (activity != null ? activity : context).startActivity(intent);
            }
        });
        return convertView;
    }
}
