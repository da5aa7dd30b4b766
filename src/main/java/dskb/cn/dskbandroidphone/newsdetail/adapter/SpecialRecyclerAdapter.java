/*
 * Binds one tab per map in tabs and shows its "title" value. Taps are forwarded, as a position in
 * tabs, to the listener set by setOnItemClickListener.
 */
package dskb.cn.dskbandroidphone.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import dskb.cn.dskbandroidphone.R;

/**
 * The sub-column tabs of a special topic in a row: each shows its "title"; a tap reports the
 * tab's position.
 */
public class SpecialRecyclerAdapter extends RecyclerView.Adapter<SpecialRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final ArrayList<HashMap<String, Object>> tabs;
    /**
     * May stay null, and taps then do nothing. It is read at tap time, so setting it after rows
     * are bound still works.
     */
    private OnItemClickListener onItemClickListener;

    public SpecialRecyclerAdapter(Context context, ArrayList<HashMap<String, Object>> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.special_sub_column_gridview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A value of any type is shown through toString, and a map without "title" shows an empty
        // tab.
        Object title = tabs.get(position).get("title");
        holder.title.setText(title == null ? "" : title.toString());
        // Each bind replaces the listener of the recycled row, so a tap always belongs to the
        // row's current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, not captured at bind, so it stays
                    // right after items move. It can be RecyclerView.NO_POSITION (-1) if the row
                    // was removed before the tap ran.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sp_sub_column_gv_item);
        }
    }
}
