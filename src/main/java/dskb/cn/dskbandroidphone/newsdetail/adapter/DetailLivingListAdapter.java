/*
 * Shows one row per live post: its publish time, its text and, when it has pictures, the first of
 * them. The list comes in through the constructor or setData, and each bind reads the post's
 * attachments to size, load and wire the picture. A tap on the picture packs all of the post's
 * picture addresses into an ArrayList of LivingPicDetailsBean and starts ImageGalleryActivityNew
 * at the first one.
 */
package dskb.cn.dskbandroidphone.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.newsdetail.ImageGalleryActivityNew;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingPicDetailsBean;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;

/**
 * The posts of a live event: time, text and the first picture. A tap on the picture opens the
 * post's pictures in the gallery.
 */
public class DetailLivingListAdapter extends RecyclerView.Adapter<DetailLivingListAdapter.ViewHolder> {

    /**
     * Used to inflate rows and as Glide's context. The activity is kept apart because it is the
     * one that starts the gallery.
     */
    private final Context context;
    private final Activity activity;
    /**
     * Held as passed, not copied. It may be null, which getItemCount reports as no rows.
     */
    private List<LivingResponse.MainEntity> items;

    public DetailLivingListAdapter(Context context, Activity activity, List<LivingResponse.MainEntity> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
    }

    /**
     * Replaces the list and redraws every row; updateData does exactly the same.
     */
    public void setData(List<LivingResponse.MainEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void updateData(List<LivingResponse.MainEntity> items) {
        setData(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_living_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LivingResponse.MainEntity entity = items.get(position);
        holder.time.setText(entity.getPublishTime());
        holder.content.setText(entity.getContent());
        final LivingResponse.MainEntity.AttachmentsEntity attachments = entity.getAttachments();
        if (attachments != null && attachments.getPics() != null && attachments.getPics().size() > 0) {
            holder.pic.setVisibility(View.VISIBLE);
            // The presenter sized a single picture; others keep the picture's own size.
            ViewGroup.LayoutParams params = holder.pic.getLayoutParams();
            // Both sizes must be positive to be used: 600 and 400 give a 600×400 px picture. A 0
            // for either falls back to WRAP_CONTENT, which also clears a size left on a recycled
            // row.
            if (attachments.getPic1width() > 0 && attachments.getPic1height() > 0) {
                params.width = attachments.getPic1width();
                params.height = attachments.getPic1height();
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Setting the params back makes the view lay itself out again with the new size.
            holder.pic.setLayoutParams(params);
            Glide.with(context).load(attachments.getPics().get(0)).placeholder(R.drawable.holder_big_11).into(holder.pic);
            holder.pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is built at tap time from every picture of the post, each with an
                    // empty link. Both the list and its items are Serializable, which putExtra
                    // needs.
                    ArrayList<LivingPicDetailsBean> pics = new ArrayList<>();
                    for (String pic : attachments.getPics()) {
                        pics.add(new LivingPicDetailsBean(pic, ""));
                    }
                    Intent intent = new Intent(activity, ImageGalleryActivityNew.class);
                    intent.putExtra("urls", pics);
                    intent.putExtra("position", 0);
                    activity.startActivity(intent);
                }
            });
        } else {
            // A recycled row may come from a post that had pictures, so hiding the view and
            // clearing its listener stop that post's gallery from opening here.
            holder.pic.setVisibility(View.GONE);
            holder.pic.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView content;
        final ImageView pic;

        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.living_item_time);
            content = itemView.findViewById(R.id.living_item_content);
            pic = itemView.findViewById(R.id.living_item_pic);
        }
    }
}
