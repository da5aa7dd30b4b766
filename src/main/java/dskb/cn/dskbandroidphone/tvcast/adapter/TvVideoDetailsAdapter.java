/*
 * Shows a list of videos in which each item is a map read by the keys "videoImgUrl" and "title".
 * The row at selectedPosition gets the red_D9 title color and all others get black.
 * setSelectedPosition only stores the index, so rows change color only when they are bound again.
 * Row taps go to the registered OnItemClickListener.
 */
package dskb.cn.dskbandroidphone.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class TvVideoDetailsAdapter extends RecyclerView.Adapter<TvVideoDetailsAdapter.VideoViewHolder> {
    Context context;
    ArrayList<HashMap<String, String>> items;
    TvVideoDetailsAdapter.OnItemClickListener clickListener;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    int selectedPosition;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public TvVideoDetailsAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public TvVideoDetailsAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_video_details_item, null);
        VideoViewHolder viewHolder = new VideoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TvVideoDetailsAdapter.VideoViewHolder holder, int position) {
        HashMap<String, String> map = items.get(position);
        // A ratio of about 16:9 for the video thumbnail.
        holder.videoImg.setRatio(1.7778F);
        String imgUrl = map.get("videoImgUrl");
        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_11).centerCrop().into(holder.videoImg);
        if(theme.themeGray==1){
            GrayFilter.applyGrayFilter(holder.videoImg);
        }
        // Both branches set a color, so a recycled holder never keeps the highlight from its
        // earlier row.
        if (selectedPosition == position) {
            holder.videoName.setTextColor(context.getResources().getColor(R.color.red_D9));
        } else {
            holder.videoName.setTextColor(Color.BLACK);
        }
        holder.videoName.setText(map.get("title"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(TvVideoDetailsAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.voideo_img)
        SelfadaptionImageView videoImg;
        @BindView(R.id.video_name)
        TextView videoName;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener receives the adapter position minus one; a tap on the row at position 3
            // reports 2. If no listener is set, the tap is ignored.
            int postion = getAdapterPosition();
            if (clickListener != null) {
                clickListener.onItemClick(postion - 1);
            }
        }
    }
}
