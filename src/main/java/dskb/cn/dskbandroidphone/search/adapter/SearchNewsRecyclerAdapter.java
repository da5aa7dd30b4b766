/*
 * RecyclerView version of the search-result list: each article map becomes a row with a
 * keyword-highlighted title, a relative publish time and an article-type badge coloured from the
 * shared ThemeData. updateData replaces the results and the keyword together, then refreshes every
 * row. Row taps pass through NewsViewHolder to an OnNewsItemClickListener, which receives the
 * adapter position minus one.
 */
package dskb.cn.dskbandroidphone.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.util.ColorUtils;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchNewsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This list is public and updateData replaces it whole. getItemCount and onBindViewHolder read
     * it without a null check.
     */
    public ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    private String keyword;
    /**
     * This ThemeData is shared with the rest of the app. The badge code can write a fallback
     * colour into it.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private boolean hideArticleType;
    /**
     * This listener is package-private and NewsViewHolder reads it at tap time, so it can be set
     * after rows are bound.
     */
    OnNewsItemClickListener listener;

    public SearchNewsRecyclerAdapter(Context context,
                                     ArrayList<HashMap<String, String>> listItems,
                                     boolean hideArticleType) {
        this.context = context;
        this.newsList = listItems;
        this.keyword = "";
        this.hideArticleType = hideArticleType;
    }

    public void updateData(ArrayList<HashMap<String, String>> items, String keyword) {
        this.newsList = items;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnNewsItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HashMap<String, String> item = newsList.get(position);
        String title = MapUtils.getString(item, "title");    //文章标题
        String publishTime = MapUtils.getString(item, "publishTime");        //发布时间
        //设置发布时间
        publishTime = DateUtils.getRelativeTimeLabel(publishTime);

        //标题关键字高亮
        if (this.keyword != null) {
            String keyword_color = theme.themeColor;
            String color = "";
            // The gray theme wins over the theme colour. The theme_color resource is used only
            // when themeColor is null; an empty themeColor is passed through unchanged.
            if(theme.themeGray == 1) {
                color = ColorUtils.toHexString(context.getResources()
                        .getColor(R.color.one_key_grey));
            } else {
                color = keyword_color;
                if(color == null) {
                    color = ColorUtils.toHexString(context.getResources()
                            .getColor(R.color.theme_color));
                }
            }
            // The keyword is matched here as literal text, and each match
            // is wrapped in a coloured font tag.
            title = title.replace(keyword, "<font color='" + color + "'>" + keyword + "</font>");
        }

        // onCreateViewHolder builds only NewsViewHolder instances, so this cast holds for every
        // row.
        NewsViewHolder newslistViewHolder = (NewsViewHolder) viewHolder;
        // Html.fromHtml turns the inserted font tags into coloured spans, and any markup already
        // in the title is rendered too.
        newslistViewHolder.titleView.setText(Html.fromHtml(title));
        newslistViewHolder.timeView.setText(publishTime);

        // Article-type codes not listed below set no text, so the badge keeps whatever text it had
        // earlier.
        int articleType = MapUtils.getInt(item, "articleType");
        // hideArticleType never changes after construction, so a hidden badge is never made
        // visible again.
        if(hideArticleType) {
            newslistViewHolder.typeView.setVisibility(View.GONE);
        } else {
            if (articleType == 0) {
                newslistViewHolder.typeView.setText("图文");
            } else if (articleType == 1) {
                newslistViewHolder.typeView.setText("图集");
            } else if (articleType == 2) {
                newslistViewHolder.typeView.setText("视频");
            } else if (articleType == 3) {
                newslistViewHolder.typeView.setText("专题");
            } else if (articleType == 4) {
                newslistViewHolder.typeView.setText("链接");
            } else if(articleType == 6) {
                newslistViewHolder.typeView.setText("直播");
            } else if(articleType == 99) {
                newslistViewHolder.typeView.setText("数字报");
            } else if(articleType == 20) {
                newslistViewHolder.typeView.setText("活动");
            } else if(articleType == 21) {
                newslistViewHolder.typeView.setText("小视频");
            } else if(articleType == 22) {
                newslistViewHolder.typeView.setText("音频");
            }
        }

        if (theme.themeGray == 1) {
            // The badge background is cast to GradientDrawable, and its border and fill get the
            // same colour.
            GradientDrawable gd = (GradientDrawable) newslistViewHolder.typeView.getBackground();//获取shape
            gd.setStroke(1, context.getResources().getColor(R.color.one_key_grey));//边框颜色
            gd.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            GradientDrawable gd = (GradientDrawable) newslistViewHolder.typeView.getBackground();//获取shape
            // An empty themeColor is replaced with the theme_color resource and saved into the
            // shared ThemeData before Color.parseColor reads it.
            if(theme != null &&  StringUtils.isEmpty(theme.themeColor)) {
                theme.themeColor = ColorUtils.toHexString(context.getResources()
                        .getColor(R.color.theme_color));
            }
            gd.setStroke(1, Color.parseColor(theme.themeColor));//边框颜色
            gd.setColor(Color.parseColor(theme.themeColor));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.search_listview_item, parent, false);
        NewsViewHolder holder = new NewsViewHolder(view);
        return holder;
    }


    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView typeView;
        TextView titleView;
        TextView timeView;
        public NewsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.news_item_title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            typeView = (TextView) itemView.findViewById(R.id.tv_article_type);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener receives this position minus one: the first row reports -1 and the
            // third row reports 1. If the position is RecyclerView.NO_POSITION (-1), the listener
            // gets -2.
            int position = getAdapterPosition();
            if(listener != null) {
                listener.onItemClick(position-1);
            }
        }
    }

    public interface OnNewsItemClickListener {
        void onItemClick(int position);
    }
}
