/*
 * Lists the user's own activities. Each row shows a formatted title, the activity time range, a
 * joined or not-joined label, and a status badge. The joined label reads "已参加" in the gray
 * resource color when listType is 1 or takepartStatus is 1 or 2. Otherwise it reads "未参加" in
 * activeColor. The badge text and colors come from ActivityStatusHelper.getActiveState on the
 * start and end times: 0 means not started, 1 means ongoing, and any other value means ended. Row
 * clicks go with their adapter position to an optional listener.
 */
package dskb.cn.dskbandroidphone.activites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesListBean;
import dskb.cn.dskbandroidphone.activites.helper.ActivityStatusHelper;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;

public class MyActivitesListAdapter extends RecyclerView.Adapter<MyActivitesListAdapter.MyViewHolder> {

    private ItemClickListener itemClickListener = null;
    private ArrayList<ActivitesListBean> beans;
    /**
     * Color int used for the not-joined label and for the text and outline of not-started and
     * ongoing badges.
     */
    private int activeColor;
    private Context context;
    /**
     * A value of 1 marks every row as joined, whatever each bean's takepartStatus is.
     */
    private int listType;

    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    public interface ItemClickListener {
        void onItemClick(View view, int tag);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public MyActivitesListAdapter(int listType, ArrayList<ActivitesListBean> arrayList, int activeColor, Context context) {
        this.listType = listType;
        this.beans = arrayList;
        this.activeColor = activeColor;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null bean skips binding, so the recycled row keeps its previous contents.
        ActivitesListBean activityBean = beans.get(position);
        if (activityBean == null) {
        } else {
            String activiteslist_type = activityBean.getActiveListType() + "";
            String activites_type = activityBean.getActiveType() + "";
            String start_time = activityBean.getActiveStartTime();
            String end_time = activityBean.getActiveEndTime();
            int takepartStatus = activityBean.getTakepartStatus();
            String title = activityBean.getTitle();
            holder.title.setText(StringUtils.formatTitle(title, context));
            // The times are joined as raw strings, so a null time appears as the text "null".
            holder.start_time.setText("活动时间：" + start_time + " - "+end_time);
            // Example: listType 0 with takepartStatus 2 shows joined in gray, while takepartStatus
            // 0 shows not joined in activeColor.
            if (listType == 1 || takepartStatus == 1 || takepartStatus == 2) {
                holder.join_type.setText("已参加");
                holder.join_type.setTextColor(context.getResources().getColor(R.color.activites_gray));
            } else {
                holder.join_type.setText("未参加");
                holder.join_type.setTextColor(activeColor);
            }
            // Only 0 and 1 get their own branches. Every other value returned by the helper falls
            // through to the ended style.
            int status = ActivityStatusHelper.getActiveState(start_time,end_time);
            if (status == 0) {
                holder.left_type.setTextColor(activeColor);
                holder.left_type.setText("活动未开始");
                // The badge background is rebuilt on every bind with the same shape arguments.
                // Only the color changes between the active and ended cases.
                holder.left_type.setBackground(DrawableUtils.createShape(30, 0, activeColor, 1));
            } else if (status == 1) {
                holder.left_type.setTextColor(activeColor);
                holder.left_type.setText("活动进行中");
                holder.left_type.setBackground(DrawableUtils.createShape(30, 0, activeColor, 1));
            } else {
                // The ended badge uses the gray resource color for both the text and the outline,
                // matching the joined label.
                holder.left_type.setTextColor(context.getResources().getColor(R.color.activites_gray));
                holder.left_type.setText("活动已结束");
                holder.left_type.setBackground(DrawableUtils.createShape(30, 0, context.getResources().getColor(R.color.activites_gray), 1));
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.activites_my_item_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list means an empty adapter, not an exception.
        return beans == null ? 0 : beans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.start_time)
        TextView start_time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.join_type)
        TextView join_type;
    @BindView(R.id.left_type)
        TextView left_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every row view forwards its clicks to this holder's onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The position can be NO_POSITION (-1) while the item's removal is still pending
                // in layout.
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
