/*
 * Feeds a grid with one cell per column bean. Each cell shows a 4:3 cover, the column name, the
 * current program's title and time range, and a bordered state label tinted with the color passed
 * to the constructor. getView reuses a cell's holder through the view tag, then sets every text
 * and the label's visibility for the new position, so a recycled cell keeps nothing from its
 * earlier use. getItem and getItemId both return the position itself, not the bean.
 */
package dskb.cn.dskbandroidphone.tvcast.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;

import java.util.List;

public class TvLiveGridAdapter extends BaseAdapter {
    Context context;
    /**
     * Cast from the application context. When themeGray is 1, every cover loaded below gets a gray
     * filter.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    List<ColumnClassifyResponse.ColumnBean> columns;
    /**
     * Used both for the state label's border stroke and for its text color.
     */
    int color;

    public TvLiveGridAdapter(Context context, List<ColumnClassifyResponse.ColumnBean> columns, int color) {
        this.context = context;
        this.columns = columns;
        this.color = color;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A ratio of about 4:3, matching the columnHomeCover43 image loaded below.
        holder.liveImg.setRatio(1.3334F);
        // The card gets 60% of one third of the screen width after 40dp is taken away. For
        // example, a 1080px screen at density 3 loses 120px, giving (1080-120)/3 = 320, so the
        // card is (int)(320*0.6) = 192px wide.
        int width = (DensityUtils.getScreenWidth(context)-DensityUtils.dp2px(context,40))/3;
        ViewGroup.LayoutParams params = holder.cardLayout.getLayoutParams();
        params.width = (int) (width*0.6);
        holder.cardLayout.setLayoutParams(params);
        ColumnClassifyResponse.ColumnBean columnBean = columns.get(position);
        String imgUrl = columnBean.columnHomeCover43;
        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_11).centerCrop().into(holder.liveImg);
        if(theme.themeGray==1){
            GrayFilter.applyGrayFilter(holder.liveImg);
        }
        // Two drawables with the same shape: 10dp corners and a 1dp stroke in color. Because every
        // state passed to newSelector gets one of them, the label keeps the same border whichever
        // state it is in.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dp2px(context, 10));
        drawable.setStroke(DensityUtils.dp2px(context, 1), color);
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setCornerRadius(DensityUtils.dp2px(context, 10));
        drawable1.setStroke(DensityUtils.dp2px(context, 1), color);
        holder.live_state_d.setBackgroundDrawable(DrawableUtils.newSelector(context, drawable,
                drawable1, drawable1, drawable1));
        holder.live_state_d.setTextColor(color);


        if (columnBean.nowSvgInfo != null) {
            holder.live_state_d.setVisibility(View.VISIBLE);
            // The label is hidden when the current program has neither a title nor a create time,
            // even though nowSvgInfo is present.
            if (columnBean.nowSvgInfo.getTitle() == null && columnBean.nowSvgInfo.getCreateTime() == null) {
                holder.live_state_d.setVisibility(View.GONE);
            }
            holder.liveNowInfo.setText(columnBean.nowSvgInfo.getTitle());
            holder.liveName.setText(columnBean.getColumnName());
            String startTime = null, endTime = null;
            // Both times are reformatted to "HH:mm", giving text such as "08:00~09:30". If either
            // call throws or returns null, the time text is cleared.
            try {
                startTime = DateUtils.reformatDate(columnBean.nowSvgInfo.getStartTime(), "HH:mm");
                endTime = DateUtils.reformatDate(columnBean.nowSvgInfo.getEndTime(), "HH:mm");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (startTime != null && endTime != null) {
                holder.liveTime.setText(startTime + "~" + endTime);
            } else {
                holder.liveTime.setText("");
            }
        } else {
            holder.live_state_d.setVisibility(View.GONE);
            holder.liveName.setText(columnBean.getColumnName());
            holder.liveNowInfo.setText("");
            holder.liveTime.setText("");
        }
        // This check runs last, so a non-empty liveAddress makes the label visible even after
        // either branch above set it to GONE.
        String liveAddress = columnBean.liveAddress;
        if (liveAddress != null && !liveAddress.equals("")) {
            holder.live_state_d.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Stored as the cell view's tag; getView reads it back on reuse instead of looking up the
     * views again.
     */
    class ViewHolder {
        @BindView(R.id.live_img)
        SelfadaptionImageView liveImg;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_time)
        TextView liveTime;
        @BindView(R.id.live_nowInfo)
        TextView liveNowInfo;
        @BindView(R.id.live_state_d)
        TextView live_state_d;
        @BindView(R.id.card_layout)
        CardView cardLayout;
        View rootView;

        public ViewHolder(View holder) {
            this.rootView = holder;
            ButterKnife.bind(this, holder);
        }
    }
}
