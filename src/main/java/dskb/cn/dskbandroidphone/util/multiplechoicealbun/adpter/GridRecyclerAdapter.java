/*
 * Binds a list of path strings to grid cells: marker entries become add buttons, and real paths
 * are loaded with Glide. The adapter keeps references to the caller's lists and does not copy
 * them, so the caller changes them and then notifies the adapter. Clicks go out through
 * OnItemListener with the holder's current adapter position, and the caller decides what a tap or
 * a delete does.
 */
package dskb.cn.dskbandroidphone.util.multiplechoicealbun.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import dskb.cn.dskbandroidphone.R;

/**
 * The grid of pictures and videos picked for a post. The entries "camera_default" and
 * "video_default" are the buttons that add a picture or a video; the others are files, shown
 * with a button that takes them out again.
 */
public class GridRecyclerAdapter extends RecyclerView.Adapter<GridRecyclerAdapter.ViewHolder> {

    /**
     * Positions come from getAdapterPosition at click time, which is RecyclerView.NO_POSITION
     * while the item is being removed.
     */
    public interface OnItemListener {
        void onItemClick(int position);

        void onDelete(int position);
    }

    private final Context context;
    private final List<String> paths;
    /**
     * Only its first entry is read, as the picture for any video path.
     */
    private final List<String> videoThumbnails;
    private OnItemListener listener;

    public GridRecyclerAdapter(Context context, List<String> paths, List<String> videoThumbnails) {
        this.context = context;
        this.paths = paths;
        this.videoThumbnails = videoThumbnails;
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        String path = paths.get(position);
        // Markers are matched by substring, so any path containing camera_default or video_default
        // is drawn as a button and gets no delete icon.
        boolean button = path.contains("camera_default") || path.contains("video_default");
        if (path.contains("camera_default")) {
            holder.image.setImageResource(R.drawable.icon_sub_add);
        } else if (path.contains("video_default")) {
            holder.image.setImageResource(R.drawable.icon_sub_video);
        } else {
            // Only these three lowercase suffixes count as video; ".MP4" or any other format falls
            // through and is loaded from the path itself.
            boolean video = path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".mov");
            // Example: path /x/a.mp4 with thumbnails [/t/1.jpg] shows /t/1.jpg; with a null or
            // empty thumbnail list, Glide loads /x/a.mp4 itself.
            String shown = video && videoThumbnails != null && !videoThumbnails.isEmpty() ? videoThumbnails.get(0) : path;
            Glide.with(context).load(shown).into(holder.image);
        }
        holder.delete.setVisibility(button ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind and read the position at click time, not the bound
        // position, so moves and removals since binding still report the current row.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which indexes paths directly, is never
        // reached for it.
        return paths == null ? 0 : paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.media_grid_image);
            delete = itemView.findViewById(R.id.media_grid_delete);
        }
    }
}
