/*
 * Binds a list of search-history strings to RecyclerView rows, shortening long entries for
 * display. Taps on a whole row and taps on its close icon go to two separate listeners that the
 * caller sets. The adapter holds the caller's list by reference and reads it on each bind and row
 * tap.
 */
package dskb.cn.dskbandroidphone.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder> {

    private List<String> historyList;
    private Context context;
    private OnHistoryItemClickListener itemClickListener;
    private OnHistoryDeleteClickListener deleteClickListener;

    public SearchHistoryAdapter(List<String> historyList, Context context) {
        this.historyList = historyList;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        String title = historyList.get(position);
        // Titles over 10 characters keep their first 10 plus "...", so a 14-character entry shows
        // 10 characters and the ellipsis. Shorter titles, and titles StringUtils.isEmpty accepts,
        // are set unchanged.
        if(!StringUtils.isEmpty(title) && title.length() > 10) {
            title = title.substring(0, 10) + "...";
            holder.titleView.setText(title);
        } else {
            holder.titleView.setText(title);
        }
        holder.closeView.setColorFilter(Color.parseColor("#FFCCCCCC"));
        // The delete callback reports the position this row was bound with. It looks up the
        // listener only at tap time, so a listener set after binding still fires.
        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    deleteClickListener.onDeleteClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return historyList == null ? 0 : historyList.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.search_history_item_layout, parent, false);
        HistoryViewHolder holder = new HistoryViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OnHistoryItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDeleteClickListener(OnHistoryDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }


    /**
     * This is an inner class so the row tap can reach the adapter's listener and list. The tap
     * reports getLayoutPosition() and the history string at that index.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView closeView;

        public HistoryViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            closeView = (ImageView) view.findViewById(R.id.right_close);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getLayoutPosition(), historyList.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public interface OnHistoryItemClickListener {
        void onItemClick(View v, int position, String history);
    }

    public interface OnHistoryDeleteClickListener {
        void onDeleteClick(View v, int position);

    }
}
