/*
 * Adapts the same group rows to RecyclerView: onCreateViewHolder inflates tv_cast_group_item, and
 * onBindViewHolder fills it through TvCastAdapter.bindGroup, so layout and tap handling live in
 * one place. The groups are a private copy, replaced by updateData or emptied by clearData, each
 * followed by a full refresh.
 */
package dskb.cn.dskbandroidphone.tvcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of a TV column for a recycler view, each row as in TvCastAdapter.
 */
public class TvCastColumnAdapter extends RecyclerView.Adapter<TvCastColumnAdapter.GroupHolder> {
    private Context context;
    private List<ColumnClassifyResponse.ColumnsBean> groups = new ArrayList<>();
    private int themeColor;

    /**
     * A null list throws here; later changes to the caller's list do not reach this adapter.
     */
    public TvCastColumnAdapter(Context context, List<ColumnClassifyResponse.ColumnsBean> groups, int themeColor) {
        this.context = context;
        this.groups.addAll(groups);
        this.themeColor = themeColor;
    }

    public void updateData(List<ColumnClassifyResponse.ColumnsBean> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.groups.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.tv_cast_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        // The holder keeps no view references, so each bind looks the views up again and installs
        // a fresh grid adapter.
        TvCastAdapter.bindGroup(context, holder.itemView, groups.get(position), themeColor);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        GroupHolder(View itemView) {
            super(itemView);
        }
    }
}
