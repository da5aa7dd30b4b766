/*
 * Shows a list of NewColumn entries, where getItemViewType sends columns with columnProperty 2 to
 * a card layout and all others to a grid layout. Cards load the column image with Glide, show its
 * name and description, and outline the detail label in itemColor, a color chosen once in the
 * constructor from the theme's gray flag. Grid rows ignore their own column and instead show
 * gridColumns, which setGridColumns replaces, through a LocalGridAdapter. Tapping a card opens
 * NewsColumnListActivity for the column read at the adapter position minus one.
 */
package dskb.cn.dskbandroidphone.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.widget.MyGridView;

import java.util.ArrayList;

public class LocalDtailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<NewColumn> columns;
    Context context;
    String name;
    /**
     * Starts empty, so grid rows bound before setGridColumns is called show no cells.
     */
    ArrayList<NewColumn> gridColumns = new ArrayList<>();
    int itemColor;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public LocalDtailAdapter(Context context, ArrayList<NewColumn> columns, String name) {
        this.columns = columns;
        this.context = context;
        this.name = name;
        // Example: themeGray 1 gives the one_key_grey resource; 0 parses theme.themeColor with
        // Color.parseColor, which throws on a malformed string; any other value, such as 2, falls
        // back to the theme_color resource.
        if (theme.themeGray == 1) {
            itemColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            itemColor = Color.parseColor(theme.themeColor);
        }else{
            itemColor=context.getResources().getColor(R.color.theme_color);
        }
    }

    /**
     * Only stores the list and does not notify the adapter, so rows already shown keep their old
     * grid until they are rebound.
     */
    public void setGridColumns(ArrayList<NewColumn> newColumns){
        this.gridColumns = newColumns;
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        int columnProperty = columns.get(position).columnProperty;
        // Only columnProperty 2 yields the card type 0; every other value yields the grid type 1.
        if (columnProperty == 2) {
            itemViewType = 0;
        } else {
            itemViewType = 1;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewColumn newColumn =  columns.get(position);
        if (getItemViewType(position) == 0) {
            LocalViewHolder localViewHolder = (LocalViewHolder) holder;
            // Glide loads imgUrl with automatic disk caching and shows holder_big_169 until the
            // image arrives; no blank check is made here, unlike the banner rows of LocalAdapter.
            Glide.with(context).load(newColumn.imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_169)
                    .centerCrop()
                    .into((localViewHolder.PImg));
            localViewHolder.PName.setText(newColumn.columnName);
                localViewHolder.Postion.setText(newColumn.description);



                    // unPress and press are built identically, so the label looks the same in
                    // every state passed to the selector.
                    GradientDrawable unPress = new GradientDrawable();
                    unPress.setCornerRadius(DensityUtils.dp2px(context,4));
                    unPress.setStroke(DensityUtils.dp2px(context,1),itemColor);
                    GradientDrawable press = new GradientDrawable();
                    press.setCornerRadius(DensityUtils.dp2px(context,4));
                    press.setStroke(DensityUtils.dp2px(context,1),itemColor );
                    localViewHolder.Detail.setBackgroundDrawable(DrawableUtils.newSelector(context, unPress, press,press, press));
                    localViewHolder.Detail.setTextColor(itemColor);
                if(theme.themeGray == 1){
                    localViewHolder.Detail.setTextColor(itemColor);
                }


        } else {
            LocalStreetVH localStreetVH = (LocalStreetVH) holder;
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            localStreetVH.scrollGrid.setFocusable(false);
            // A new LocalGridAdapter is created on each bind from the current gridColumns, with an
            // empty name.
            LocalGridAdapter adapter = new LocalGridAdapter(context, gridColumns,"");
            localStreetVH.scrollGrid.setAdapter(adapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new LocalViewHolder(LayoutInflater.from(context).inflate(R.layout.local_detail_p_item, null));
        } else {
            return new LocalStreetVH(LayoutInflater.from(context).inflate(R.layout.local_detail_street, null));
        }
    }

    class LocalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.P_img)
        ImageView PImg;
        @BindView(R.id.p_name)
        TextView PName;
        @BindView(R.id.p_postion)
        TextView Postion;
        @BindView(R.id.detail)
        TextView Detail;

        public LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when FastClickGuard.isFastClick() returns true.
            if (FastClickGuard.isFastClick()){
                return;
            }
            int position = this.getAdapterPosition();
            // The column is read at the adapter position minus one and converted through
            // ExchangeColumnBean before the launch.
            NewColumn baseColumn = columns.get(position - 1);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(baseColumn));
            intent.putExtras(bundle);
            intent.setClass(context, NewsColumnListActivity.class);
            context.startActivity(intent);

        }
    }

    /**
     * Its own item click listener does nothing, and the grid's content comes from gridColumns
     * rather than from this row's column.
     */
    class LocalStreetVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.scroll_grid)
        MyGridView scrollGrid;
        @BindView(R.id.grid_recycler)
        RecyclerView gridRecycler;

        public LocalStreetVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
