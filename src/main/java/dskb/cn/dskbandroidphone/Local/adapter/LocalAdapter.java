/*
 * Feeds a RecyclerView with rows built from a list of column groups, where each inner list is one
 * row. getItemViewType looks at the first column of a row to choose between a grid row, which
 * hands the whole group to a LocalHomeGridAdapter inside a MyGridView, and a banner row that shows
 * the first column's image and name. Taps on either kind open NewsColumnListActivity for a column
 * without sub columns, or LocalDetailActivity for one that has them. The theme object read from
 * the application context decides whether banner images are grayed.
 */
package dskb.cn.dskbandroidphone.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.Local.LocalDetailActivity;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.ExchangeColumnBean;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.home.ui.newsFragments.NewsColumnListActivity;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;
import dskb.cn.dskbandroidphone.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class LocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One entry per row; every inner list must hold at least one column, since both type selection
     * and banner binding read index 0.
     */
    List<ArrayList<NewColumn>> columns;
    Context context;
    /**
     * Passed on to LocalDetailActivity as columnName for each column opened there.
     */
    String columnName;
    int numColumns;
    /**
     * No setter exists in this class, so it stays null unless assigned from within the package.
     */
    ItemSelectedListener listener;
    /**
     * Assumes ReaderApplication.applicationContext is a ThemeData; otherwise the cast throws
     * ClassCastException when the adapter is created.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public LocalAdapter(Context context, List<ArrayList<NewColumn>> columns, String columnName,int numColumns) {
        this.columns = columns;
        this.context = context;
        this.columnName = columnName;
        this.numColumns= numColumns;
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        // Example: a row whose first column has isShowRaw 0 becomes a grid row (type 0); any other
        // value, such as 1, makes it a banner row (type 1).
        if (columns.get(position).get(0).isShowRaw == 0) {
            itemViewType = 0;
        } else {
            itemViewType = 1;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            final ArrayList<NewColumn> columnList = columns.get(position);
            LocalViewHolder viewHolder = (LocalViewHolder) holder;
            // A fresh grid adapter is built on every bind, so a recycled holder always shows the
            // group for its current position.
            LocalHomeGridAdapter adapter = new LocalHomeGridAdapter(context, columnList);
            viewHolder.scrollGrid.setNumColumns(numColumns);
            viewHolder.scrollGrid.setAdapter(adapter);
            viewHolder.scrollGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here position is the tapped cell inside the grid, not the row index.
                    NewColumn baseColumn = columnList.get(position);
                    // Columns without sub columns are converted with ExchangeColumnBean and opened
                    // as a news list; this branch does not consult FastClickGuard.
                    if (baseColumn.hasSubColumn == 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(baseColumn));
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsColumnListActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Detail launches are skipped when FastClickGuard.isFastClick() returns
                        // true; otherwise they carry the column itself plus the row title, its own
                        // name and its colLifeBg value.
                        if (!FastClickGuard.isFastClick()) {
                        Intent intent = new Intent(context, LocalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", baseColumn);
                        bundle.putString("columnName", columnName);
                        bundle.putString("columnDetailName", baseColumn.columnName);
                        bundle.putString("colLifeBg",baseColumn.colLifeBg);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }}
                }
            });
        } else {
            LocalRawViewHolder localRawViewHolder = (LocalRawViewHolder) holder;
            // A banner row shows only the first column of its group; any further columns in that
            // inner list are ignored.
            final NewColumn newColumn = columns.get(position).get(0);
            if (newColumn != null) {
                localRawViewHolder.localImg.setRatio(3.0F);
                // A blank imgUrl skips Glide and shows the placeholder drawable directly.
                if (!StringUtils.isBlank(newColumn.imgUrl)) {
                    Glide.with(context).load(newColumn.imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.holder_big_169)
                            .centerCrop()
                            .into(localRawViewHolder.localImg);
                } else {
                    localRawViewHolder.localImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
                }
                // With themeGray equal to 1 the image view gets a gray filter; any other value
                // leaves it in color.
                if (theme.themeGray == 1) {
                    GrayFilter.setGray(localRawViewHolder.localImg);
                }
                localRawViewHolder.localName.setText(newColumn.columnName);
                int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).
                        getDefaultDisplay().getWidth();
                // Worked example: on a 1080 px wide display where dp2px(40) returns 120, width
                // becomes 960; integer math then gives 960 / 3 = 320, times 1 is 320, and 320 / 3
                // = 106 px as the background height.
                width = width - DensityUtils.dp2px(context, 40);
                int margin = 10;
                int itemWidth = width / 3 * 1 / 3;
                // Both layout parameter casts require viewBg and localImg to carry margin-aware
                // params from their parents, or a ClassCastException is thrown.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) localRawViewHolder.viewBg.getLayoutParams();
                layoutParams.leftMargin = DensityUtils.dp2px(context, margin);
                layoutParams.rightMargin = DensityUtils.dp2px(context, margin);
                layoutParams.height = itemWidth;
                localRawViewHolder.viewBg.setLayoutParams(layoutParams);
                // The image gets the same 10 dp side margins as the background plus a 10 dp top
                // margin.
                ViewGroup.MarginLayoutParams imgLp = (ViewGroup.MarginLayoutParams) localRawViewHolder.localImg.getLayoutParams();
                imgLp.leftMargin = DensityUtils.dp2px(context, margin);
                imgLp.rightMargin = DensityUtils.dp2px(context, margin);
                imgLp.topMargin = DensityUtils.dp2px(context, margin);
                localRawViewHolder.localImg.setLayoutParams(imgLp);

               localRawViewHolder.localLayout.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The click re-reads columns at the position captured during this bind, so
                       // it sees the list contents at that index at tap time.
                       NewColumn baseColumn = columns.get(position).get(0);
                       if (baseColumn.hasSubColumn == 0) {
                           Intent intent = new Intent();
                           Bundle bundle = new Bundle();
                           bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(baseColumn));
                           intent.putExtras(bundle);
                           intent.setClass(context, NewsColumnListActivity.class);
                           context.startActivity(intent);
                       } else {
                           if (!FastClickGuard.isFastClick()) {
                               Intent intent = new Intent(context, LocalDetailActivity.class);
                               Bundle bundle = new Bundle();
                               bundle.putSerializable("column", baseColumn);
                               bundle.putString("columnName", columnName);
                               bundle.putString("columnDetailName", baseColumn.columnName);
                               bundle.putString("colLifeBg",baseColumn.colLifeBg);
                               intent.putExtras(bundle);
                               context.startActivity(intent);
                           }
                       }
                   }
               });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Inflating with a null parent means the root layout attributes of the item XML are
            // not turned into layout params for the RecyclerView.
            return new LocalViewHolder(LayoutInflater.from(context).inflate(R.layout.local_grid, null));
        } else {
            return new LocalRawViewHolder(LayoutInflater.from(context).inflate(R.layout.local_home_img_item, null));
        }
    }

    /**
     * Besides binding the grid, it reports taps on the whole item to listener as the adapter
     * position minus one, but only when a listener is set.
     */
    class LocalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.scroll_grid)
        MyGridView scrollGrid;
        public LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onItemSelected(this.getAdapterPosition() - 1);
        }
    }

    class LocalRawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.local_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.local_name)
        TextView localName;
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.local_layout)
        FrameLayout localLayout;

        public LocalRawViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callback for grid row taps; it receives the adapter position less one.
     */
    public interface ItemSelectedListener {
        void onItemSelected(int position);
    }

}
