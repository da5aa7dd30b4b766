/*
 * A RecyclerView adapter for an audio column's top items. Each bind reads the player's current
 * file and play state from static fields of AudioPlayerManager and marks the matching row. A row's
 * look only changes when it is rebound, so a change in play state shows after the owner notifies
 * the adapter. Taps on items that are not recalled go to an optional OnItemClickListener.
 */
package dskb.cn.dskbandroidphone.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.List;

/**
 * The top items of an audio column, at the head of the column screen. The item the player plays
 * carries the pause mark in the theme colour while it plays; items taken back are greyed.
 */
public class ColumnListAdapter extends RecyclerView.Adapter<ColumnListAdapter.ViewHolder> {
    private List<AudioColumnsBean.ColumnBean.ListBean> items;
    private Context context;
    private boolean grayTheme;
    private int themeColor;
    private int childRadio;
    /**
     * Optional; with no listener set, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;
    // The player was released: no row shows a play state.
    public boolean isDestroyed = false;

    public interface OnItemClickListener {
        void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean fileItem);
    }

    /**
     * childRadio 1 shows 4:3 covers, otherwise 16:9.
     */
    public ColumnListAdapter(List<AudioColumnsBean.ColumnBean.ListBean> items, Context context, boolean grayTheme, int themeColor, int childRadio) {
        this.items = items;
        this.context = context;
        this.grayTheme = grayTheme;
        this.themeColor = themeColor;
        this.childRadio = childRadio;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.audio_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AudioColumnsBean.ColumnBean.ListBean item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.info.setText(StringUtils.isBlank(item.getAudioTime()) ? "" : item.getAudioTime());
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // Height is derived from the width fixed in the item layout. A width of 300 gives 225 at
        // ratio 1, or (int)(300/1.778) = 168 otherwise.
        params.height = childRadio == 1 ? params.width * 3 / 4 : (int) (params.width / 1.778f);
        holder.image.setLayoutParams(params);
        int placeholder = childRadio == 1 ? R.drawable.holder_43 : R.drawable.holder_169;
        Glide.with(context).load(item.getPic1()).placeholder(placeholder).into(holder.image);
        // The cover gets the grey filter only under the grey theme.
        if (grayTheme) {
            GrayFilter.setGray(holder.image);
        }
        // A row counts as playing only when the player is not released, its fileID equals the
        // player's current file, and the state is Playing. A paused current file shows the play
        // icon.
        boolean playing = !isDestroyed && item.getFileID() == AudioPlayerManager.currentFileId
                && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing;
        // A recalled item gets the grey title and grey icon whatever its play state. The colour
        // filter is cleared so the grey icon keeps its own colours and is not tinted.
        if (item.isRecall()) {
            holder.title.setTextColor(Color.parseColor("#CACACA"));
            holder.state.setImageResource(R.drawable.audio_play_gray_icon);
            holder.state.clearColorFilter();
        } else {
            holder.title.setTextColor(playing ? themeColor : Color.parseColor("#333333"));
            holder.state.setImageResource(playing ? R.drawable.audio_pause_icon : R.drawable.audio_play_icon);
            // In the normal state the theme colour tints both the play and pause icons. The title
            // takes the theme colour only while the row is playing.
            holder.state.setColorFilter(themeColor);
        }
        final int index = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on recalled items are swallowed, so the listener never sees them.
                if (!item.isRecall() && onItemClickListener != null) {
                    onItemClickListener.onItemClick(index, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView info;
        ImageView state;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.audio_item_img);
            title = itemView.findViewById(R.id.audio_item_title);
            info = itemView.findViewById(R.id.audio_item_info);
            state = itemView.findViewById(R.id.audio_item_state);
        }
    }
}
