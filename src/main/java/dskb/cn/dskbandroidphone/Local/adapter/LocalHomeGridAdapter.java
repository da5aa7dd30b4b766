/*
 * Supplies grid cells for NewColumn items, each with a 16:9 image, the column name and a
 * background view whose width is a third of the screen after spacing. getView recycles cells
 * through the ViewHolder tag. It then either loads the image with Glide or sets a fixed
 * placeholder, applies the gray filter in gray theme mode, and sets the background height.
 */
package dskb.cn.dskbandroidphone.Local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

import java.util.ArrayList;

public class LocalHomeGridAdapter extends BaseAdapter {

    private ThemeData theme = (ThemeData)ReaderApplication.applicationContext;
    Context context;
    ArrayList<NewColumn> columns;

    public LocalHomeGridAdapter(Context context, ArrayList<NewColumn> columns) {
        this.columns = columns;
        this.context = context;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the item, so callers read columns themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = null;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(R.layout.local_img_item, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) v.getTag();
        }
        NewColumn item = columns.get(position);
        if (item != null) {
            // 1.7778 approximates 16/9, which matches the placeholder and the background height
            // set below.
            viewHolder.localImg.setRatio(1.7778f);
            // Only a non-empty colLifeBg starts the load of imgUrl. Otherwise the 16:9 placeholder
            // is set directly, which also replaces any image left on a recycled cell.
            if(!StringUtils.isEmpty(item.colLifeBg)){
                Glide.with(context).load(item.imgUrl)
                        .diskCacheStrategy( DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.holder_big_169)
                        .centerCrop()
                        .into(viewHolder.localImg);
            }else {
                viewHolder.localImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
            }
            if(theme.themeGray==1){
                GrayFilter.applyGray(viewHolder.localImg);
            }
            viewHolder.localName.setText(item.columnName);
            // 40 dp is the total horizontal spacing removed before the width is split into three
            // columns.
            int widthSpacein = 40;
            // For example, on a 1080 px wide screen where 40 dp is 120 px, each cell gets (1080 -
            // 120) / 3 = 320 px, and the next line gives a height of 320 * 9 / 16 = 180 px.
            int width = (((WindowManager) context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()-DensityUtils.dp2px(context, widthSpacein))/3;
            int height = width*9/16;
            // The height is recomputed on every bind, so recycled cells always match the current
            // display width.
            ViewGroup.LayoutParams paramsView = viewHolder.viewBg.getLayoutParams();
            paramsView.height = height;
            viewHolder.viewBg.setLayoutParams(paramsView);
        }


        return v;
    }

    class ViewHolder {
        @BindView(R.id.local_img)
        SelfadaptionImageView localImg;

        @BindView(R.id.local_name)
        TextView localName;

        @BindView(R.id.view_bg)
        View viewBg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
