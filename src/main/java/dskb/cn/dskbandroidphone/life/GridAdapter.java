/*
 * Supplies the cells of a grid of NewColumn entries, showing either a folded or an expanded
 * leading slice of the list. getCount uses the expanded flag to decide how many items are shown.
 * getView sizes each cell's image by the column count and loads it through Glide only when the
 * theme's isWiFi flag is set. setFoldedCount and setRowCount only store values, while setExpanded
 * also asks the grid to redraw, so the count setters take effect at the next refresh.
 */
package dskb.cn.dskbandroidphone.life;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.widget.RoundImageView;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    private boolean expanded = false;
    private int rowCount = 1;
    private int foldedCount = 1;
    private int columnCount = 1;
    private int screenWidth;

    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private ArrayList<NewColumn> items;
    private Context context;

    public GridAdapter(ArrayList<NewColumn> items, Context context, int foldedCount, int columnCount, ThemeData theme) {
        this.items = items;
        this.context = context;
        this.foldedCount = foldedCount;
        this.columnCount = columnCount;
        this.theme = theme;
        // Screen width is read once here and reused for every cell's image size.
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setFoldedCount(int foldedCount) {
        this.foldedCount = foldedCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (expanded) {
            return rowCount * columnCount > items.size() ? items.size() : rowCount * columnCount;
        } else {
            return foldedCount > items.size() ? items.size() : foldedCount;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        // Reuses the holder stored in the view's tag, so recycled cells skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.more_item_layout, null);
            holder = new GridItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        NewColumn item = items.get(position);
        // Titles are shown only for three or more columns.
        if (columnCount == 1 || columnCount == 2) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.columnName);
        }

        ViewGroup.LayoutParams imgParams = holder.image.getLayoutParams();
        int resId = 0;
        if (columnCount >= 3) {//3-4个 1:1比例
            imgParams.width = DensityUtils.dp2px(context, 43);
            imgParams.height = DensityUtils.dp2px(context, 43);
            resId = R.drawable.holder_11;
        } else if (columnCount == 2) {//2个 2:1比例
            // e.g. a 1080px screen where 43dp is 129px at density 3 gives width (1080-129)/2 = 475
            // and height 237, a 2:1 image.
            imgParams.width = (screenWidth - DensityUtils.dp2px(context, 43)) / columnCount;
            imgParams.height = imgParams.width / 2;
            resId = R.drawable.holder_big_21;
        } else {//一个 4:1比例
            // A single column spans the screen minus 28dp with a 4:1 height, and the placeholder
            // chosen here matches that ratio.
            imgParams.width = screenWidth - DensityUtils.dp2px(context, 28);
            imgParams.height = imgParams.width / 4;
            resId = R.drawable.holder_41;
        }
        holder.image.setLayoutParams(imgParams);


        // Without the isWiFi flag no network load is made and only the placeholder is shown.
        if (theme.isWiFi) {
            if (columnCount >= 3) {
                holder.image.setType(0);//圆角
            } else {
                holder.image.setType(1);//直角
            }
            Glide.with(context).load(item.imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(resId).into(holder.image);
            holder.image.setBackground(null);
            if (theme.themeGray == 1) {//设置黑白滤镜
                GrayFilter.apply(holder.image);
            }
        } else {
            holder.image.setImageResource(resId);
        }
        return convertView;
    }

    /**
     * Caches the cell's image and title views and is stored as the inflated view's tag.
     */
    static class GridItemHolder {
        RoundImageView image;
        TextView title;

        GridItemHolder(View view) {
            image = (RoundImageView) view.findViewById(R.id.imageview);
            title = (TextView) view.findViewById(R.id.title);
        }
    }
}
