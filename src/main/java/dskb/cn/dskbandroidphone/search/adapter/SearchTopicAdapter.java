/*
 * Shows up to four search topics as cards in a RecyclerView, each with a title, a cover image
 * loaded through Glide and a shadow strip sized to the title. The first bound item measures itself
 * after layout and caches the shadow height and the 16:9 cover height in adapter fields. Every
 * later bind reuses those cached heights instead of measuring again. Tapping a card opens
 * TopicDetailActivity for that topic, then hides the soft-input manager if one was set through
 * setActionListener.
 */
package dskb.cn.dskbandroidphone.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.search.bean.SearchHotBean;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.SoftInputManager;

import java.util.List;

public class SearchTopicAdapter extends RecyclerView.Adapter<SearchTopicAdapter.TopicViewHolder> {
    /**
     * Held by the reference passed to the constructor; a null list is treated as empty by
     * getItemCount.
     */
    private List<SearchHotBean.TopicListBean> topics;
    private Context context;
    private SoftInputManager actionListener;
    /**
     * Pixel heights shared by every row; 0 means not yet measured, so the next bind attaches a
     * layout listener to measure them.
     */
    private int coverHeight = 0;
    private int itemHeight;
    private boolean grayMode=false;
    public SearchTopicAdapter(List<SearchHotBean.TopicListBean> useTopics, Context context,boolean grayMode) {
        topics = useTopics;
        this.context = context;
        this.grayMode=grayMode;
    }

    @Override
    public int getItemCount() {
        // Caps the list at four rows: 7 topics give 4, 3 give 3, and null gives 0.
        int count = 4;
        if (topics == null) {
            count = 0;
        } else {
            if (topics.size() <= 4) {
                count = topics.size();
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, final int position) {
        holder.title.setText(topics.get(position).getTitle());
        // Until one title has been laid out, each bind registers its own one-shot listener, and
        // whichever fires sets itemHeight for all later binds.
        if (itemHeight == 0) {
            // Shadow height follows the measured title height plus a small margin
            holder.title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the listener runs only once, not on every later layout
                    // pass.
                    holder.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int title_height = holder.title.getHeight();
                    ViewGroup.LayoutParams para = holder.bottomShadow.getLayoutParams();
                    para.height = title_height + DensityUtils.dp2px(context, 4.0f);
                    holder.bottomShadow.setLayoutParams(para);
                    itemHeight = para.height;
                }
            });
        } else {
            ViewGroup.LayoutParams para = holder.bottomShadow.getLayoutParams();
            para.height = itemHeight;
            holder.bottomShadow.setLayoutParams(para);
        }
        Glide.with(context)
                .load(topics.get(position).getPic())
                .centerCrop()
                .placeholder(context.getResources().getDrawable(R.drawable.holder_big_169))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(holder.image);
        // Applied to the ImageView right after the Glide request is queued.
        if(grayMode){
            GrayFilter.toGray(holder.image);
        }
        if (coverHeight == 0) {
            // Cover image keeps a 16:9 ratio of the item width
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int holderWidth = holder.itemView.getWidth();
                    ViewGroup.LayoutParams para = holder.image.getLayoutParams();
                    // The division happens before the multiply, so a 1080 px wide item gets 1080 /
                    // 16 = 67, times 9 = 603 px.
                    para.height = holderWidth / 16 * 9;
                    holder.image.setLayoutParams(para);
                    coverHeight = para.height;
                }
            });
        } else {
            ViewGroup.LayoutParams para = holder.image.getLayoutParams();
            para.height = coverHeight;
            holder.image.setLayoutParams(para);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("news_title", topics.get(position).getTitle());
                bundle.putInt("isAskPlus", 1);
                // topicId must be a decimal integer string, because Integer.valueOf throws
                // NumberFormatException otherwise, before the activity starts. The same id is
                // stored under both news_id and discussID.
                bundle.putInt("news_id", Integer.valueOf(topics.get(position).getTopicId()));
                bundle.putInt("discussID", Integer.valueOf(topics.get(position).getTopicId()));
                bundle.putString("article_type", String.valueOf(102));
                intent.putExtras(bundle);
                context.startActivity(intent);
                // actionListener stays null unless setActionListener was called, hence the check.
                if(actionListener !=null && actionListener.isShowing()){
                    actionListener.hide();
                }
            }
        });
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.search_topic_list_item_layout, parent, false);
        TopicViewHolder holder = new TopicViewHolder(view);
        return holder;
    }

    /**
     * Caches the three child views, looked up once per inflated row; bottomShadow is kept as a
     * plain View since only its layout height is changed.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        View bottomShadow;

        public TopicViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.img);
            bottomShadow = itemView.findViewById(R.id.bottom_shadow);
        }
    }

    public void setActionListener(SoftInputManager actionListener) {
        this.actionListener = actionListener;
    }
}
