/*
 * Feeds a grid with one cell per column bean. Each cell shows a 16:9 cover, the column name and a
 * relative label for the latest update time. getView reuses holders through the view tag and sets
 * every field for the position. getItem and getItemId return the position itself.
 */
package dskb.cn.dskbandroidphone.tvcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;
import dskb.cn.dskbandroidphone.welcome.beans.ColumnClassifyResponse;

import java.util.List;

public class TvVideoGridAdapter extends BaseAdapter {
    Context context;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    List<ColumnClassifyResponse.ColumnBean> columns;

    public TvVideoGridAdapter(Context context, List<ColumnClassifyResponse.ColumnBean> columns) {
        this.context = context;
        this.columns = columns;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_video_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.liveImg.setRatio(1.7778F);
        ColumnClassifyResponse.ColumnBean columnBean = columns.get(position);
        // For three named column styles the cover comes from colLifeBg, and for every other style
        // from getImgUrl. getColumnStyle must not be null, or equals throws.
        String imgUrl = "";
        if (columnBean.getColumnStyle().equals("视频") || columnBean.getColumnStyle().equals("小视频") || columnBean.getColumnStyle().equals("新闻")) {
            imgUrl = columnBean.colLifeBg;
        } else {
            imgUrl = columnBean.getImgUrl();
        }
        // The holder_big_43 placeholder shows until the cover loads or when the URL fails.
        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_43).centerCrop().into(holder.liveImg);
        if(theme.themeGray==1){
            GrayFilter.applyGrayFilter(holder.liveImg);
        }
        holder.liveName.setText(columnBean.getColumnName());
        // articleNewUpdateTime must not be null. An empty value clears the text, and any other
        // value becomes a relative label, so a recycled cell never shows the previous column's
        // time.
        if (columnBean.articleNewUpdateTime.equals("")) {
            holder.liveTime.setText("");
        } else {
            holder.liveTime.setText(DateUtils.getRelativeTimeLabel(columnBean.articleNewUpdateTime));
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.live_img)
        SelfadaptionImageView liveImg;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_time)
        TextView liveTime;
        View rootView;

        public ViewHolder(View holder) {
            ButterKnife.bind(this, holder);
            rootView = holder;
        }
    }
}
