/*
 * Feeds a list of related entries to an AdapterView. It inflates one row per entry and fills it
 * with text and a Glide-loaded picture. The list is the caller's own and is read directly, so
 * changes to it show after notifyDataSetChanged. Taps report both the position and the entry, so
 * the listener does not have to look the entry up.
 */
package dskb.cn.dskbandroidphone.videoPlayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.videoPlayer.bean.VideoDetailResponse;

import java.util.List;

/**
 * The related articles under a video: picture, title and time; a tap goes to the listener.
 */
public class RelatedAdapter extends BaseAdapter {
    private Context context;
    private List<VideoDetailResponse.RelatedEntity> related;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, VideoDetailResponse.RelatedEntity entity);
    }

    public RelatedAdapter(Context context, List<VideoDetailResponse.RelatedEntity> related) {
        this.context = context;
        this.related = related;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView index the list directly and rely on the
        // widget asking only for counted positions.
        return related == null ? 0 : related.size();
    }

    @Override
    public Object getItem(int position) {
        return related.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled: a reused convertView keeps its old contents and listener, so
            // every field and the click listener are set again below.
            convertView = LayoutInflater.from(context).inflate(R.layout.related_video_item, parent, false);
        }
        final VideoDetailResponse.RelatedEntity entity = related.get(position);
        ImageView image = convertView.findViewById(R.id.related_item_img);
        TextView title = convertView.findViewById(R.id.related_item_title);
        TextView time = convertView.findViewById(R.id.related_item_time);
        title.setText(entity.getTitle());
        time.setText(entity.getPublishTime());
        // Glide cancels any earlier load into the same ImageView, so a recycled row does not end
        // up with the picture of the entry it held before.
        Glide.with(context).load(entity.getPic1()).placeholder(R.drawable.holder_169).into(image);
        // The listener captures this call's position and entity, so a recycled row reports the
        // entry it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, entity);
                }
            }
        });
        return convertView;
    }
}
