/*
 * Shows the episodes of one audio column and starts playback through the shared static state of
 * AudioPlayerManager. onBindViewHolder builds each row from its ListBean. It compares the row's
 * file id with AudioPlayerManager.currentFileId and playState to colour the current row and to
 * pick the play or pause icon, and that comparison only counts while isPlayingList is true. A row
 * tap marks this list as the play list, updates the fragment's play button and hands the position
 * and bean to the OnItemClickListener. startPlay is the direct path: it sets the player's fields
 * itself and then redraws every row.
 */
package dskb.cn.dskbandroidphone.audiomodule.adapter;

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

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.audio.manager.AudioPlayerManager;
import dskb.cn.dskbandroidphone.audio.ui.AudioDetailsListFragment;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;

/**
 * The episodes of an audio column. A tap makes this list the play list; the playing episode is
 * marked in the theme colour. A show flag of 1 hides the publish time or the read count.
 */
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.ViewHolder> {
    /**
     * The owner's list is stored as given, so its later changes show at the next bind; a null list
     * is shown as empty by getItemCount.
     */
    private ArrayList<AudioColumnsBean.ColumnBean.ListBean> items;
    private Context context;
    private int themeColor;
    /**
     * A value of 1 selects 4:3 covers and the 4:3 placeholder; any other value selects the 1.778
     * shape.
     */
    private int ratio;
    private AudioDetailsListFragment fragment;
    private int showPubTime;
    private int showReadCount;
    private OnItemClickListener onItemClickListener;
    // This list is the player's play list.
    public boolean isPlayingList;

    public interface OnItemClickListener {
        void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean bean);
    }

    public AudioListAdapter(ArrayList<AudioColumnsBean.ColumnBean.ListBean> items, Context context, boolean isPlayingList,
                            int themeColor, int ratio, AudioDetailsListFragment fragment, int showPubTime, int showReadCount) {
        this.items = items;
        this.context = context;
        this.isPlayingList = isPlayingList;
        this.themeColor = themeColor;
        this.ratio = ratio;
        this.fragment = fragment;
        this.showPubTime = showPubTime;
        this.showReadCount = showReadCount;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Takes effect only at the next bind; rows already on screen keep their old info line until
     * they are redrawn.
     */
    public void setShowPubTime(int showPubTime) {
        this.showPubTime = showPubTime;
    }

    public void setShowReadCount(int showReadCount) {
        this.showReadCount = showReadCount;
    }

    /**
     * Makes this list the play list and plays the episode at index, or its first episode when
     * fromFirst.
     */
    public void startPlay(int index, boolean fromFirst) {
        // An out-of-range index returns before any player state changes, so on an empty list the
        // call does nothing.
        if (index < 0 || index >= items.size()) {
            return;
        }
        // isPlayingList is set first so that the redraw at the end marks the current row; the
        // player fields written next are static, so every screen that shares AudioPlayerManager
        // sees the change.
        isPlayingList = true;
        fragment.setPlayButtonState(true);
        AudioPlayerManager.isLinkMode = false;
        AudioPlayerManager.isListPlaying = false;
        AudioPlayerManager.currentIndex = index;
        AudioPlayerManager.getInstance().resetProgress();
        AudioPlayerManager.getInstance().startPlay(fromFirst);
        // Every row is redrawn because both the old current row and the new one change colour and
        // icon.
        notifyDataSetChanged();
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
        StringBuilder info = new StringBuilder();
        // The parts are joined with two spaces, and a separator goes only before a part that
        // follows another part. Example: with a blank audio time and both flags at 0, the line is
        // the publish time, two spaces, then the formatted count and its suffix. The count is
        // added even when it is zero.
        if (!StringUtils.isBlank(item.getAudioTime())) {
            info.append(item.getAudioTime());
        }
        if (showPubTime != 1 && !StringUtils.isBlank(item.getPublishTime())) {
            info.append(info.length() > 0 ? "  " : "").append(item.getPublishTime());
        }
        if (showReadCount != 1) {
            info.append(info.length() > 0 ? "  " : "").append(StringUtils.formatCount(item.getCountClick())).append("次播放");
        }
        holder.info.setText(info);
        // The height follows the width: a width of 400 gives 300 when ratio is 1 (400*3/4) and 224
        // otherwise (400/1.778, truncated).
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.height = ratio == 1 ? params.width * 3 / 4 : (int) (params.width / 1.778f);
        holder.image.setLayoutParams(params);
        Glide.with(context).load(item.getPic1()).placeholder(ratio == 1 ? R.drawable.holder_43 : R.drawable.holder_169).into(holder.image);
        // current needs isPlayingList, so another list that plays the same file id does not mark
        // this row; playing also needs the Playing state, otherwise the play icon shows.
        boolean current = isPlayingList && item.getFileID() == AudioPlayerManager.currentFileId;
        boolean playing = current && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing;
        // A recalled row clears the colour filter because a reused holder may still carry the
        // theme filter from an earlier row.
        if (item.isRecall()) {
            holder.title.setTextColor(Color.parseColor("#CACACA"));
            holder.state.setImageResource(R.drawable.audio_play_gray_icon);
            holder.state.clearColorFilter();
        } else {
            // Both branches set the colour and the icon every time because holders are reused
            // between rows.
            holder.title.setTextColor(current ? themeColor : Color.parseColor("#333333"));
            holder.state.setImageResource(playing ? R.drawable.audio_pause_icon : R.drawable.audio_play_icon);
            holder.state.setColorFilter(themeColor);
        }
        // The position is captured at bind time, so a tap reports this index until the row is
        // bound again.
        final int index = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recalled rows ignore taps, which matches their grey look.
                if (item.isRecall()) {
                    return;
                }
                // No redraw happens here; the row marking changes only when the adapter is next
                // notified.
                isPlayingList = true;
                fragment.setPlayButtonState(true);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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
