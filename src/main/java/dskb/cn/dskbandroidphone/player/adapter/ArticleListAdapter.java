/*
 * A RecyclerView adapter that binds each sub-column to a card with cover, name and episode count.
 * Cover height is computed at bind time from the screen width, the columnType and the childRadio.
 * A tap starts AudioContentActivity with the sub-column's fields in a Bundle. addData appends
 * further pages to the same list.
 */
package dskb.cn.dskbandroidphone.player.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.audio.bean.AudioColumnsBean;
import dskb.cn.dskbandroidphone.audio.ui.AudioContentActivity;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;

/**
 * The sub-columns of an audio column as cards: cover, name and episode count. A tap opens the
 * sub-column's page (AudioContentActivity) on its episode list.
 */
public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ViewHolder> {
    /**
     * This is the caller's own list, not a copy, so addData grows the caller's list too.
     */
    private ArrayList<AudioColumnsBean.ColumnsBean> columns;
    private Context context;
    private int columnType;
    private int childRadio;
    private String columnId;
    private int showColPubTime;
    private int showColRead;
    /**
     * Stays 0 until setParentColumnId is called, and while it is 0 a tap sends columnId as the
     * parent.
     */
    private int parentColumnId;

    /**
     * columnType 1 and 2 are grid styles, 3 the list style; childRadio 1 shows 4:3 covers,
     * otherwise 16:9.
     */
    public ArticleListAdapter(ArrayList<AudioColumnsBean.ColumnsBean> columns, Context context, int columnType, int childRadio,
                              String columnId, int showColPubTime, int showColRead) {
        this.columns = columns;
        this.context = context;
        this.columnType = columnType;
        this.childRadio = childRadio;
        this.columnId = columnId;
        this.showColPubTime = showColPubTime;
        this.showColRead = showColRead;
    }

    public void setParentColumnId(int parentColumnId) {
        this.parentColumnId = parentColumnId;
    }

    /**
     * New rows are announced from the old size. For example, 10 rows plus 5 more notifies an
     * insertion of 5 rows at position 10, so rows 0 to 9 are not rebound.
     */
    public void addData(ArrayList<AudioColumnsBean.ColumnsBean> more) {
        int start = columns.size();
        columns.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.audio_sub_column_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AudioColumnsBean.ColumnsBean column = columns.get(position);
        holder.name.setText(column.columnName);
        // The server's total is used when it is not blank. Otherwise the count of the sub-column's
        // list is used, or 0 if the list is null. For example, a blank total with 8 items shows
        // "共8集", and the same string is passed on as "total".
        final String total = !StringUtils.isBlank(column.total) ? column.total : String.valueOf(column.list == null ? 0 : column.list.size());
        holder.count.setText("共" + total + "集");
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // Type 2 halves the screen width for a two-across grid, and every other type uses the full
        // width.
        int width = context.getResources().getDisplayMetrics().widthPixels / (columnType == 2 ? 2 : 1);
        // With a width of 1080, ratio 1 gives 1080*3/4 = 810, and any other ratio gives
        // (int)(1080/1.778) = 607. In the type 2 grid the width is 540, which gives 405 or 303.
        params.height = childRadio == 1 ? width * 3 / 4 : (int) (width / 1.778f);
        if (columnType == 3) {
            // The list style halves the height again, so a 1080-wide 16:9 cover becomes 303 tall.
            params.height = params.height / 2;
        }
        holder.image.setLayoutParams(params);
        // The cover falls back to colLifeBg when imgUrl is blank. The same chosen cover is later
        // sent as "topImgUrl".
        final String cover = !StringUtils.isBlank(column.imgUrl) ? column.imgUrl : column.colLifeBg;
        Glide.with(context).load(cover).placeholder(childRadio == 1 ? R.drawable.holder_big_43 : R.drawable.holder_big_169).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AudioContentActivity.class);
                Bundle extras = new Bundle();
                extras.putString("topTitle", column.columnName);
                extras.putString("columnName", column.columnName);
                extras.putString("columnID", String.valueOf(column.columnID));
                // A parent id given through setParentColumnId wins over the adapter's own
                // columnId.
                extras.putString("parentColumnID", parentColumnId > 0 ? String.valueOf(parentColumnId) : columnId);
                // The card's ratio is passed on as "ratio", so the next screen can size its covers
                // the same way.
                extras.putInt("ratio", childRadio);
                extras.putString("topImgUrl", cover);
                extras.putString("colLifeBg", column.colLifeBg);
                extras.putString("description", column.description);
                extras.putString("clickCount", String.valueOf(column.countClick));
                extras.putString("total", total);
                extras.putInt("ShowColRead", showColRead);
                extras.putInt("ShowColPubTime", showColPubTime);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe, but addData and onBindViewHolder still read the list directly.
        return columns == null ? 0 : columns.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.audio_column_img);
            name = itemView.findViewById(R.id.audio_column_name);
            count = itemView.findViewById(R.id.audio_column_count);
        }
    }
}
