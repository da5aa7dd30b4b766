/*
 * Shows a list of messages, each with a title, time, content, an unread-style dot and a left icon.
 * Long titles are checked after layout: if the last line is ellipsized, the title's LinearLayout
 * weight becomes 1 so it takes the remaining width. Short titles are reset to weight 0. The dot
 * shows only for status "3", and in the gray theme it is tinted with dotColor. The gray theme also
 * gets a gray filter on the left icon. Row clicks go with their adapter position to an optional
 * listener.
 */
package dskb.cn.dskbandroidphone.activites.adapter;

import android.content.Context;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.activites.bean.MsgListBean;

import java.util.ArrayList;

public class MyMsgListAdapter extends RecyclerView.Adapter<MyMsgListAdapter.MyViewHolder> {

    private ItemClickListener itemClickListener = null;
    private ArrayList<MsgListBean> beans;
    private Context context;
    /**
     * Tint for the red dot, used only when themeGray is 1.
     */
    private int dotColor;

    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    public interface ItemClickListener {
        void onItemClick(View view, int tag);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public MyMsgListAdapter(ArrayList<MsgListBean> beans, int dotColor, Context context) {
        this.beans = beans;
        this.dotColor = dotColor;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MsgListBean bean = (MsgListBean) beans.get(position);
        if (bean == null) {
        } else {
            // The title must be non-null, because its length is read right after it is set.
            String title = bean.getTitle();
            holder.title.setText(title);
            // Titles of 15 characters or fewer get weight 0 at once. Longer titles keep the
            // recycled row's weight until layout shows whether the text was cut.
            if (title.length() > 15) {
                // Once laid out, let an ellipsized title take the remaining width
                holder.title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes it run once per bind. Otherwise it
                        // would fire on every layout pass and pile up across rebinds.
                        holder.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Layout layout = holder.title.getLayout();
                        int lines = holder.title.getLineCount();
                        if (lines > 0) {
                            // A positive ellipsis count on the last line means the text was cut.
                            // For example, a 20-character title that fits keeps its current
                            // weight.
                            if (layout.getEllipsisCount(lines - 1) > 0) {
                                // Assumes the title's parent is a LinearLayout, because the cast
                                // fails for any other parent.
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
                                params.weight = 1.0f;
                                holder.title.setLayoutParams(params);
                            }
                        }
                    }
                });
            } else {
                // Setting the weight to 0 is needed because a recycled holder may still have
                // weight 1 from an earlier long title.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
                params.weight = 0;
                holder.title.setLayoutParams(params);
            }
            String time = bean.getTime();
            holder.time.setText(time);
            String content = bean.getContent();
            holder.content.setText(content);
            String status = bean.getMsgStatus();
            // Putting the literal first keeps a null status on the GONE branch instead of
            // throwing.
            if ("3".equalsIgnoreCase(status)){
                holder.red_dot.setVisibility(View.VISIBLE);
                // Outside the gray theme the dot keeps whatever look the layout gives it.
                if (themeData.themeGray == 1){
                    holder.red_dot.setColorFilter(dotColor);
                }
            }else {
                holder.red_dot.setVisibility(View.GONE);
            }
            // The gray filter is applied on each bind whenever themeGray is 1.
            if (themeData.themeGray == 1){
                GrayFilter.applyGray(holder.system_left_icon);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, and RecyclerView attaches
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.my_msg_list_item_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return beans == null ? 0 : beans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.title)
        TextView title;
    @BindView(R.id.time)
        TextView time;
    @BindView(R.id.content)
        TextView content;
    @BindView(R.id.red_dot)
        ImageView red_dot;
        @BindView(R.id.system_left_icon)
        ImageView system_left_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class before any bind uses
            // them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // The position passed on can be NO_POSITION (-1) while a removal is still pending.
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
