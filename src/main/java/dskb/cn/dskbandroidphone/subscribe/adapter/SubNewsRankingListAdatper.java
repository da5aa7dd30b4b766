/*
 * Feeds a ranked list of subscription-column articles to a list widget. The constructor picks an
 * accent colour from the application theme. getView reuses or inflates a row, fills the column
 * name, title and heat count, and numbers the top three rows. It also loads the column avatar and
 * article picture with Glide and greys images when the theme's gray mode is on. Tapping the avatar
 * or name opens the column's home page through ArticleNavigator, and tapping elsewhere on the row
 * opens the article; each tap goes through only when FastClickGuard.isFastClick returns false.
 * setItems swaps the data and asks the widget to redraw.
 */
package dskb.cn.dskbandroidphone.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.widget.RoundImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewNoPadding;

import java.util.ArrayList;

public class SubNewsRankingListAdatper extends BaseAdapter {
    private int accentColor;
    private Context context;
    /**
     * The Activity is kept apart from context because openSubColumn takes both.
     */
    private Activity activity;
    private ArrayList<RecSubColumn.RecSubsArticlesBean> items;
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The application object is cast to ThemeData and read at every bind, so gray mode is checked
     * per row.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public SubNewsRankingListAdatper(Activity activity,Context context, ArrayList<RecSubColumn.RecSubsArticlesBean> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;

        // themeGray 1 gives the grey resource. 0 gives the configured themeColor when one is set,
        // and the built-in theme colour otherwise. Any other value also falls back to the built-in
        // colour. Color.parseColor throws IllegalArgumentException on a themeColor it cannot
        // parse.
        if (theme.themeGray == 1) {//一键变灰时使用灰色
            accentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {//非一键变灰，则根据是否配置了themeColor决定是否动态换色
            boolean isDynamicColor = !StringUtils.isEmpty(theme.themeColor);//未配置themeColor时使用App自带主题颜色
            if (isDynamicColor) {
                accentColor = Color.parseColor(theme.themeColor);
            } else {
                accentColor = context.getResources().getColor(R.color.theme_color);
            }
        } else {
            accentColor = context.getResources().getColor(R.color.theme_color);
        }

    }


    /**
     * Replaces the list reference without copying it, then calls notifyDataSetChanged so visible
     * rows are rebound. The list must not be null, because getCount reads its size directly.
     */
    public void setItems(ArrayList<RecSubColumn.RecSubsArticlesBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RecSubColumn.RecSubsArticlesBean article = items.get(position);

        ViewHolder holder;
        // A recycled row is reused only if its tag carries a holder. Otherwise a new row is
        // inflated against parent without being attached, and its holder is stored in the tag for
        // later reuse.
        if (convertView != null && (convertView.getTag() != null)) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.sub_news_ranking_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        String columnName;
        // Column names longer than six characters are cut to six plus an ellipsis: an
        // eight-character name ABCDEFGH becomes ABCDEF... getColumnName must not return null here.
        if(article.getColumnName().length()>6){
            columnName=article.getColumnName().substring(0,6)+"...";
        }else{
            columnName=article.getColumnName();
        }
        holder.name.setText(columnName);
        holder.title.setText(article.getTitle());
        // The subscription degree is converted to a Float, formatted by StringUtils.formatCount,
        // and followed by the heat suffix.
        holder.hot_count.setText(StringUtils.formatCount(Float.valueOf(article.getSubDegree())) + "热度");
        //前三名显示序号并按position设置序号颜色


        if (position < 3) {
            // Only positions 0 to 2 get a label, so the number is always one digit and the leading
            // zero yields 01/, 02/ and 03/. Each of the three ranks has its own fixed colour
            // unless gray mode forces the grey resource. Other rows hide the label with GONE,
            // which also clears a label left on a recycled row.
            holder.lv_number.setText("0" + (position + 1) + "/");
            holder.lv_number.setVisibility(View.VISIBLE);
            if (position == 0) {
                if (theme.themeGray == 1) {
                    holder.lv_number.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    holder.lv_number.setTextColor(Color.parseColor("#F45E23"));
                }
            } else if (position == 1) {
                if (theme.themeGray == 1) {
                    holder.lv_number.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    holder.lv_number.setTextColor(Color.parseColor("#13B7F6"));
                }
            } else if (position == 2) {
                if (theme.themeGray == 1) {
                    holder.lv_number.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    holder.lv_number.setTextColor(Color.parseColor("#05AF61"));
                }
            }
        } else {
            holder.lv_number.setVisibility(View.GONE);
        }

        //加载订阅号头像和稿件图片
        holder.header_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Center-crop fills each image view, trimming whatever overflows its bounds.
        holder.left_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.right_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (theme.themeGray == 1) {
            GrayFilter.applyGray(holder.fire_icon);
        }
        // With a column image URL, Glide loads the avatar using a default icon as placeholder, and
        // it is greyed in gray mode. Without a URL, the default icon is set directly and no
        // request is made.
        if(! StringUtils.isEmpty(article.getColumnImgUrl())){
            Glide.with(context)
                    .load(article.getColumnImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                    .into(holder.header_img);
            if (theme.themeGray == 1){
                GrayFilter.applyGray(holder.header_img);
            }
        }else{
            holder.header_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
        }
        // The newListImageIsLeft string resource picks the picture side: "0" shows the left frame
        // and hides the right, and any other value does the reverse. The article picture goes into
        // the image inside whichever frame is visible.
        if ("0".equalsIgnoreCase(context.getString(R.string.newListImageIsLeft))) {
            holder.layoutAdRatioLeft.setVisibility(View.VISIBLE);
            holder.layoutAdRatioRight.setVisibility(View.GONE);
            Glide.with(context).load(article.getPic1())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(context.getResources().getDrawable(R.drawable.holder_big_43))
                    .into(holder.left_img);
            if (theme.themeGray == 1) {
                GrayFilter.applyGray(holder.left_img);
            }
        } else {
            holder.layoutAdRatioLeft.setVisibility(View.GONE);
            holder.layoutAdRatioRight.setVisibility(View.VISIBLE);
            Glide.with(context).load(article.getPic1())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(context.getResources().getDrawable(R.drawable.holder_big_43))
                    .into(holder.right_img);
            if (theme.themeGray == 1) {
                GrayFilter.applyGray(holder.right_img);
            }
        }
        // Avatar and name share the same handler. It passes the Activity, the column id as a
        // string, the name, the image URL and the avatar view to openSubColumn.
        holder.header_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("ranklist", "进入该订阅号稿件所属的订阅号首页");
                if (!FastClickGuard.isFastClick()) {
                    ArticleNavigator.openSubColumn(activity, context, ""+article.getColumnID(),article.getColumnName(),article.getColumnImgUrl(),holder.header_img,"");
                }


            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("ranklist", "进入该订阅号稿件所属的订阅号首页");
                if (!FastClickGuard.isFastClick()) {
                    ArticleNavigator.openSubColumn(activity, context, ""+article.getColumnID(),article.getColumnName(),article.getColumnImgUrl(),holder.header_img,"");
                }


            }
        });
        // A new listener is attached on each bind, so a recycled row acts on the article it now
        // shows rather than the one it held before.
        convertView.setOnClickListener(new ArticleClickListener(article));

        return convertView;
    }

    /**
     * Opens the article's detail page through openByArticleType with type 0. It passes the file id
     * and column id as strings, the column name and the share picture.
     */
    public class ArticleClickListener implements View.OnClickListener {
        RecSubColumn.RecSubsArticlesBean article;

        public ArticleClickListener(RecSubColumn.RecSubsArticlesBean article) {
            this.article = article;
        }

        @Override
        public void onClick(View v) {
            Logger.log("ranklist", "订阅号稿件的稿件详情页");
            if (!FastClickGuard.isFastClick()) {
                ArticleNavigator.openByArticleType(context, 0,
                        ""+article.getFileID(),
                        "" + article.getColumnID(), article.getColumnName(),
                        article.getSharePic());
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.lv_number)
        TypefaceTextView lv_number;
        @BindView(R.id.title)
        TypefaceTextViewNoPadding title;
        @BindView(R.id.name)
        TypefaceTextView name;
        @BindView(R.id.header_img)
        CircleImageView header_img;
        @BindView(R.id.left_img)
        RoundImageView left_img;
        @BindView(R.id.right_img)
        RoundImageView right_img;
        @BindView(R.id.hot_count)
        TypefaceTextView hot_count;
        @BindView(R.id.item_layout)
        RelativeLayout item_layout;
        @BindView(R.id.fire_icon)
        ImageView fire_icon;
        @BindView(R.id.layoutAdRatioLeft)
        RatioFrameLayout layoutAdRatioLeft;
        @BindView(R.id.layoutAdRatioRight)
        RatioFrameLayout layoutAdRatioRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
