/*
 * Holds the three image views of one media entry in a RecyclerView, a picture, a close icon and a
 * video icon, and forwards a tap on the entry to a listener set on the adapter. Each holder
 * reaches the listener through its own adapter reference when clicked.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dskb.cn.dskbandroidphone.R;

public class TopicDiscussCommitVideoAdapter extends RecyclerView.Adapter<TopicDiscussCommitVideoAdapter.ViewHolder> {

    /**
     * Read by each holder at click time. A null value means taps are ignored.
     */
    public VideoItemClickListener itemClickListener;

    public interface VideoItemClickListener {
        void onItemClick(int position);
    }



    /**
     * The matching _ViewBinding assigns these three fields by name. Keep the names and types in step
     * with its constructor and unbind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{

        @BindView(R.id.img_topic_dicuss_image)
        ImageView imgTopicDicussImage;
        @BindView(R.id.img_topic_discuss_image_close)
        ImageView imgTopicDicussImageClose;
        @BindView(R.id.video_icon)
        ImageView videoIcon;

        /**
         * This must be assigned before onClick runs, because it is dereferenced there without a
         * null check.
         */
        TopicDiscussCommitVideoAdapter adapter;

        protected ViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View v) {
            if (adapter.itemClickListener!=null){
                // getAdapterPosition gives the current position, or NO_POSITION (-1) if the holder
                // has been detached from its data.
                adapter.itemClickListener.onItemClick(this.getAdapterPosition());
            }
        }
    }

}
