/*
 * Feeds a list of activity beans into a RecyclerView, with one inflated row per bean. Each row
 * shows a ratio-sized frame, a cover image, an optional tag label, a formatted title and a status
 * label. Binding reads the shared ThemeData object on every call. Covers load through Glide only
 * when a picture URL exists and isWiFi is set; otherwise the placeholder is shown. The gray theme
 * adds a gray filter to loaded covers. The status label is left to ActivityStatusHelper, which
 * gets the enrolment and activity time ranges plus displayType. Row clicks go to an optional
 * listener along with the adapter position.
 */
package dskb.cn.dskbandroidphone.activites.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesListBean;
import dskb.cn.dskbandroidphone.activites.helper.ActivityStatusHelper;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;

import java.util.ArrayList;

public class ActivitesListAdapter extends RecyclerView.Adapter<ActivitesListAdapter.MyViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    private ItemClickListener itemClickListener = null;
    private Drawable defaultDrawable;
    private Drawable bigDefaultDrawable;
    private ArrayList<ActivitesListBean> beans;
    private int displayType;
    private Context context;
    /**
     * The application context cast to ThemeData. isWiFi and themeGray are read at bind time, so a
     * change shows up on the next bind of each row.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    public interface ItemClickListener {
        void onItemClick(View view, int tag);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list appear only after the adapter
     * is notified. The drawables are resolved here once, so every bind reuses them.
     */
    public ActivitesListAdapter(ArrayList<ActivitesListBean> arrayList, int displayType, Context context) {
        this.beans = arrayList;
        this.displayType = displayType;
        this.context = context;
        initDrawables();
    }

    /**
     * Needs a non-null context, because the constructor calls this before any row exists.
     */
    private void initDrawables() {
        defaultDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        bigDefaultDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null bean skips all binding, so the recycled row keeps whatever its previous bind set.
        ActivitesListBean activityBean = beans.get(position);
        if (activityBean == null) {
        } else {
            String activiteslist_type = activityBean.getActiveListType() + "";
            String activites_type = activityBean.getActiveType() + "";
            String big_pic = activityBean.getBigPic() + "";
            Drawable defaultDrawable = this.defaultDrawable;
            // Every row gets the same 3.0 ratio value before its image is set.
            holder.ratioFrameLayout.setRatioCusCode(3.0F);
            String pic = activityBean.getPic1();
            String title = activityBean.getTitle();
            String tab = activityBean.getTag();
            holder.imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Clearing Glide cancels any pending load on this recycled view, so an earlier request
            // can't replace the placeholder later. For example, with isWiFi false a row that has a
            // URL still shows only the placeholder.
            if (StringUtils.isEmpty(pic)||!themeData.isWiFi){
                Glide.with(context).clear(holder.imageview);
                holder.imageview.setImageDrawable(defaultDrawable);
            }else {
                Glide.with(context).load(pic).placeholder(defaultDrawable).into(holder.imageview);
                // The gray filter is applied only when a cover is loaded, not on the placeholder
                // branch.
                if (themeData.themeGray == 1){
                    GrayFilter.applyGray(holder.imageview);
                }

            }
            holder.content.setText(StringUtils.formatTitle(title, context));
            // Visibility is set in both branches because holders are recycled. A GONE tag from an
            // earlier row must be made VISIBLE again, and GONE takes no layout space.
            if (!StringUtils.isEmpty(tab)) {
                holder.tag.setText(tab);
                holder.tag.setVisibility(View.VISIBLE);
            }else {
                holder.tag.setVisibility(View.GONE);
            }
            // The enter flag is passed as text built by string concatenation, and the time strings
            // are passed unchanged.
            ActivityStatusHelper.bindStatus(
                    context,
                    activityBean.getActiveIsEnter() + "",
                    activityBean.getEnterStartTime(),
                    activityBean.getEnterEndTime(),
                    activityBean.getActiveStartTime(),
                    activityBean.getActiveEndTime(),
                    holder.left_type,
                    displayType
            );
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.activites_item_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Non-static inner class, so onClick can read the adapter's current itemClickListener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ratioFrameLayout)
        RatioFrameLayout ratioFrameLayout;
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.tag)
        TextView tag;
    @BindView(R.id.left_type)
        TextView left_type;
    @BindView(R.id.content)
        TextView content;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewBinding class. This must run
            // before any bind touches the fields.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an item removal is
                // pending, and the listener receives that value as it is.
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
