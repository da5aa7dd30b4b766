/*
 * Supplies grid cells for a list of NewColumn items, each showing a square image and the column
 * name. Tapping a cell opens NewsColumnListActivity for that column. getView reuses a recycled
 * cell through the ViewHolder kept as its tag, loads the image with Glide, grays it when the
 * app-wide theme asks for it, and attaches a click listener. The adapter reads the caller's list
 * directly, so changes to that list show on the next layout.
 */
package dskb.cn.dskbandroidphone.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListActivity;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

import java.util.ArrayList;

public class LocalGridAdapter extends BaseAdapter {

    Context context;
    ArrayList<NewColumn> columns;
    /**
     * The application context is cast to ThemeData so the global gray-mode flag can be read.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    String category;

    public LocalGridAdapter(Context context, ArrayList<NewColumn> columns,String category) {
        this.columns = columns;
        this.context = context;
        this.category=category;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself and not the NewColumn, so callers that need the item must read
        // it from columns.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder viewHolder = null;
        // A new cell is inflated only when no recycled view is offered. Its ViewHolder is stored
        // as the tag, so a later reuse skips the view lookups.
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(R.layout.local_detail_street_item, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) v.getTag();
        }
        NewColumn item = columns.get(position);
        if (item != null) {
            // A ratio of 1 keeps the image square.
            viewHolder.localImg.setRatio(1f);

            Glide.with(context).load(item.imgUrl)
                    .diskCacheStrategy( DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_11)
                    .centerCrop()
                    .into(viewHolder.localImg);
            // Gray mode is on only when themeGray equals 1, and any other value leaves the image
            // in color.
            if (theme.themeGray == 1) {
                GrayFilter.applyGray(viewHolder.localImg);
            }
            viewHolder.localName.setText(item.columnName);
            // The listener is replaced on every bind, so a recycled cell opens the column at its
            // current position.
            viewHolder.streetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeat taps are dropped so that one tap starts one activity.
                    if (!FastClickGuard.isFastClick()) {
                        NewColumn column = columns.get(position);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        intent.putExtras(bundle);//把参数封装进意图中
                        intent.setClass(context, NewsColumnListActivity.class);
                        context.startActivity(intent);
                    }

                }
            });
        }

        return v;
    }

    class ViewHolder {
        @BindView(R.id.street_img)
        SelfadaptionImageView localImg;

        @BindView(R.id.street_name)
        TextView localName;

        @BindView(R.id.street_layout)
        LinearLayout streetLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
