/*
 * Shows a user's submitted tip-offs as list rows and opens the tip-off detail screen when a row is
 * tapped; each row has a topic, a creation time and a status badge. The constructor picks one
 * accent colour from the application's theme settings. getView reuses or inflates a row, fills it
 * through a ButterKnife-bound holder kept in the view's tag, and colours the badge by the reply
 * and review status. The list passed in is kept as-is and read on every count and bind.
 */
package dskb.cn.dskbandroidphone.baoliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.baoliao.bean.MySourceReplyListResponse;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;

import java.util.ArrayList;

public class MyNewsSourceReplyListAdatper extends BaseAdapter {
    private Activity activity;
    private Context context;
    private ArrayList<MySourceReplyListResponse> replies;
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The application context is cast to ThemeData, so construction fails with ClassCastException
     * if the application is not a ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Badge colour for rows still waiting on a reply. It is fixed at construction, so a theme
     * change needs a new adapter.
     */
    private int accentColor;

    public MyNewsSourceReplyListAdatper(Activity activity, Context context,
                                        ArrayList<MySourceReplyListResponse> replies) {
        this.activity = activity;
        this.context = context;
        this.replies = replies;
        // Example: themeGray 1 gives the one_key_grey resource whatever themeColor is. themeGray 0
        // with themeColor "#1E88E5" gives that parsed colour. themeGray 0 with an empty
        // themeColor, or any other themeGray, falls back to theme_color. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (theme.themeGray == 1) {
            //灰色
            accentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
            accentColor = Color.parseColor(theme.themeColor);
        } else {
            accentColor = context.getResources().getColor(R.color.theme_color);
        }

    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show on the next
     * bind.
     */
    public ArrayList<MySourceReplyListResponse> getReplies() {
        return replies;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MySourceReplyListResponse replie = replies.get(position);
        getItemViewType(position);
        ViewHolder holder;
        // A recycled view without a holder tag is treated like no view, and a fresh row is
        // inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_baolaio_nomal, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Both image frames are hidden on every bind, so rows show only text and the badge,
        // recycled rows included.
        holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
        holder.flNewsListNomalRightImage.setVisibility(View.GONE);
        holder.tvNewsItemTitle.setText(replie.getTopic());
        holder.baoliaoTime.setText(DateUtils.reformatDate(replie.getCreateTime(), "yyyy-MM-dd HH:mm"));

        // getReplyStatus unboxes an Integer, so a row whose replyStatus is missing throws
        // NullPointerException here.
        if (replie.getReplyStatus() == 0) {

            // Review status 0 means pending review, 2 awaiting reply and 3 rejected. Any other
            // value leaves the text the row already had.
            if (replie.getShStatus() == 0) {
                holder.political_item_status.setText("待审核");
            } else if (replie.getShStatus() == 2) {
                holder.political_item_status.setText("待回复");
            } else if (replie.getShStatus() == 3) {
                holder.political_item_status.setText("未通过");
            }
            // The normal and pressed drawables are the same 10dp rounded outline with a 1dp
            // stroke, so the badge does not change when pressed.
            GradientDrawable normalDrawable = new GradientDrawable();        //create a normal drawable
            normalDrawable.setCornerRadius(DensityUtils.dp2px(context, 10));
            normalDrawable.setStroke(DensityUtils.dp2px(context, 1), accentColor);
            //initialize a pressed drawable
            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setCornerRadius(DensityUtils.dp2px(context, 10));
            pressedDrawable.setStroke(DensityUtils.dp2px(context, 1), accentColor);
            //statelist
            holder.political_item_status.setBackgroundDrawable(DrawableUtils.newSelector(context, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
            holder.political_item_status.setTextColor(accentColor);
            holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.saImgNewsImageRou.setAdjustViewBounds(true);
        } else if (replie.getShStatus() == 1) {
            holder.political_item_status.setText("已回复");
            int colorGray = context.getResources().getColor(R.color.text_color_999);
            GradientDrawable normalDrawable = new GradientDrawable();        //create a normal drawable
            normalDrawable.setCornerRadius(DensityUtils.dp2px(context, 10));
            normalDrawable.setStroke(DensityUtils.dp2px(context, 1), colorGray);
            //initialize a pressed drawable
            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setCornerRadius(DensityUtils.dp2px(context, 10));
            pressedDrawable.setStroke(DensityUtils.dp2px(context, 1), colorGray);
            //statelist
            holder.political_item_status.setBackgroundDrawable(DrawableUtils.newSelector(context, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
            holder.political_item_status.setTextColor(colorGray);
            holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.saImgNewsImageRou.setAdjustViewBounds(true);
        }
        // In the grey theme this overrides the text colour of every badge, replied ones included,
        // with the grey accent. The outline keeps its colour.
        if (theme.themeGray == 1) {
            holder.political_item_status.setTextColor(accentColor);
        }
        // A new listener is set on each bind, so a recycled row opens the reply it now shows.
        convertView.setOnClickListener(new ReplyClickListener(replie));
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.baoliao_time)
        TextView baoliaoTime;
        @BindView(R.id.political_item_status)
        TextView political_item_status;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Opens the detail screen for one reply, using the adapter's context.
     */
    public class ReplyClickListener implements View.OnClickListener {
        MySourceReplyListResponse reply;

        public ReplyClickListener(MySourceReplyListResponse reply) {
            this.reply = reply;
        }

        @Override
        public void onClick(View view) {
            ArticleNavigator.openTipOffDetail(context, reply, "4");
        }
    }
}
