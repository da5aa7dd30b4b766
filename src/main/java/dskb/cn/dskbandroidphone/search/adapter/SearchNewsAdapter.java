/*
 * Fills a ListView with search-result articles stored as string maps. Each row shows the title
 * with the search keyword highlighted, a relative publish time and an article-type badge.
 * updateData swaps in new results and a new keyword together, then refreshes the list. Highlight
 * and badge colours come from the application-wide ThemeData: the gray theme uses the grey
 * resource, otherwise the theme colour is used, with the theme_color resource as a fallback.
 */
package dskb.cn.dskbandroidphone.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.common.MapUtils;
import dskb.cn.dskbandroidphone.util.ColorUtils;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchNewsAdapter extends BaseAdapter {
    private Context context;
    /**
     * This list is public and updateData replaces it whole. getCount and getView read it without a
     * null check.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private String keyword;
    /**
     * The application context cast to ThemeData is shared app-wide. The badge code below can write
     * a fallback colour into it, and every later reader then sees that colour.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private boolean hideArticleType;

    public SearchNewsAdapter(Context context,
                             ArrayList<HashMap<String, String>> listItems,
                             boolean hideArticleType) {
        this.context = context;
        this.items = listItems;
        this.keyword = "";
        this.hideArticleType = hideArticleType;
    }

    public void updateData(ArrayList<HashMap<String, String>> items, String keyword) {
        this.items = items;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // An index past the end is clamped to the last item. On an empty list this becomes index
        // -1, and get throws.
        if (position >= items.size()) position = items.size() - 1;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A recycled row's holder is kept in the view's tag. A convertView without a tag is
        // treated like no view and inflated fresh.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_listview_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> item = items.get(position);
        String title = MapUtils.getString(item, "title");    //文章标题
        String publishTime = MapUtils.getString(item, "publishTime");        //发布时间
        //设置发布时间
        publishTime = DateUtils.getRelativeTimeLabel(publishTime);

        //标题关键字高亮
        if (this.keyword != null) {
            String keyword_color = theme.themeColor;
            String color = "";
            // The gray theme wins over the theme colour. The theme_color resource is used only
            // when themeColor is null; an empty themeColor is passed through unchanged here.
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
            // The keyword is matched as literal text. Every match is wrapped in a font tag, which
            // Html.fromHtml below turns into coloured text.
            title = title.replace(keyword, "<font color='" + color + "'>" + keyword + "</font>");
        }

        // Html.fromHtml turns the inserted font tags into coloured spans. Any markup already in
        // the title is interpreted as well.
        viewHolder.newsItemTitle.setText(Html.fromHtml(title));
        viewHolder.time.setText(publishTime);

        // Article-type codes not listed below set no text, so the badge keeps whatever text it had
        // before.
        int articleType = MapUtils.getInt(item, "articleType");
        // hideArticleType is fixed for the adapter's whole life, so a badge hidden here never
        // needs to be shown again.
        if(hideArticleType) {
            viewHolder.tvArticleType.setVisibility(View.GONE);
        } else {
            if (articleType == 0) {
                viewHolder.tvArticleType.setText("图文");
            } else if (articleType == 1) {
                viewHolder.tvArticleType.setText("图集");
            } else if (articleType == 2) {
                viewHolder.tvArticleType.setText("视频");
            } else if (articleType == 3) {
                viewHolder.tvArticleType.setText("专题");
            } else if (articleType == 4) {
                viewHolder.tvArticleType.setText("链接");
            } else if(articleType == 6) {
                viewHolder.tvArticleType.setText("直播");
            } else if(articleType == 99) {
                viewHolder.tvArticleType.setText("数字报");
            } else if(articleType == 20) {
                viewHolder.tvArticleType.setText("活动");
            } else if(articleType == 21) {
                viewHolder.tvArticleType.setText("小视频");
            } else if(articleType == 22) {
                viewHolder.tvArticleType.setText("音频");
            }
        }

        if (theme.themeGray == 1) {
            // The badge background is cast to GradientDrawable, and its border and fill get the
            // same colour.
            GradientDrawable gd = (GradientDrawable) viewHolder.tvArticleType.getBackground();//获取shape
            gd.setStroke(1, context.getResources().getColor(R.color.one_key_grey));//边框颜色
            gd.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            GradientDrawable gd = (GradientDrawable) viewHolder.tvArticleType.getBackground();//获取shape
            // An empty themeColor is replaced with the theme_color resource and stored back into
            // the shared ThemeData before Color.parseColor reads it. Color.parseColor throws if
            // the stored string is not a valid colour.
            if(theme != null &&  StringUtils.isEmpty(theme.themeColor)) {
                theme.themeColor = ColorUtils.toHexString(context.getResources()
                        .getColor(R.color.theme_color));
            }
            gd.setStroke(1, Color.parseColor(theme.themeColor));//边框颜色
            gd.setColor(Color.parseColor(theme.themeColor));
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills the three annotated fields through
     * SearchNewsAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_article_type)
        TextView tvArticleType;
        @BindView(R.id.news_item_title)
        TextView newsItemTitle;
        @BindView(R.id.time)
        TextView time;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
