/*
 * Holds the view references for one topic discussion entry in a RecyclerView list and forwards
 * taps on an entry to a listener set on the adapter. Each ViewHolder keeps a reference to its
 * adapter, and on click it reads the adapter's public itemClickListener field. The listener can
 * therefore be replaced at any time, and the next click uses the new one. The bound views cover
 * the poster's avatar, name, date, expandable text, like and comment counters, and picture groups
 * for one, two or three images.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dskb.cn.dskbandroidphone.R;
import uk.co.senab.photoview.PhotoView;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.widget.MoreTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

public class DetailTopicRVListAdapter extends RecyclerView.Adapter<DetailTopicRVListAdapter.ViewHolder> {

    /**
     * Every ViewHolder reads this field through its adapter reference. While it is null, clicks do
     * nothing.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        /**
         * Receives the tapped holder's adapter position. RecyclerView reports this as NO_POSITION
         * (-1) when the holder is no longer tied to a data item, such as during a pending removal.
         */
        void onItemClick(int Item);
    }


    /**
     * The _ViewBinding assigns these fields by name. Renaming or retyping one means changing the
     * binding's constructor and unbind to match. Names that spell ids differently (Dicuss, Tow) stay as
     * they are.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        @BindView(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @BindView(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @BindView(R.id.tv_topic_discuss_content)
        MoreTextView tvTopicDiscussContent;
        @BindView(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;
        @BindView(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @BindView(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @BindView(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @BindView(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @BindView(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        @BindView(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @BindView(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;
        /**
         * The picture groups below hold one ImageView, two ImageViews and three PhotoViews. The
         * three-picture group uses PhotoView, which supports zoom gestures.
         */
        @BindView(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @BindView(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @BindView(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @BindView(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @BindView(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @BindView(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        @BindView(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @BindView(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @BindView(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;

        @BindView(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        /**
         * This must be assigned before the first click, because onClick dereferences it without a
         * null check.
         */
        DetailTopicRVListAdapter adapter;

        protected ViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than cached at bind time, so it still
            // matches the data after items above this one are inserted or removed.
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(this.getAdapterPosition());
            }
        }
    }

}
