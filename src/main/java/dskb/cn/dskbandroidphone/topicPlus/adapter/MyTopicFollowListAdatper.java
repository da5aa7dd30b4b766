/*
 * Fills a ListView with the topics the user follows, each row using either a normal or a
 * big-picture layout. The list and its label config come out of a map passed to the constructor.
 * getView re-reads the config on every row before it sets the follow and participation counts, the
 * follow button text, the title and the cover image. Rows are reused through a holder stored in
 * the view tag. Each row gets a click listener that opens the topic detail screen, passing the
 * topic's id, title, image URL and column name in a bundle.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicListBean;
import dskb.cn.dskbandroidphone.topicPlus.ui.TopicDetailActivity;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.RippleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MyTopicFollowListAdatper extends BaseAdapter {
    /**
     * Holds the map that the list and config were taken from; getView reads its topicconfig entry
     * again for every row.
     */
    private HashMap<String, Object> dataMap = new HashMap<>();
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    private Context context;
    /**
     * Type 0 is the normal row and type 1 the big-picture row. The switches in getView use the
     * literals 0 and 1, which match these values.
     */
    private final int itemTypeNormal = 0;
    private final int itemTypeBig = 1;

    private Activity activity;
    private ThemeData themeData;
    private Drawable placeholderDrawable;
    private String columnFullName;
    public CacheManager cacheManager;
    private TopicListBean.ConfigBean configBean;


    public MyTopicFollowListAdatper(Activity activity, Context context, HashMap<String, Object> dataMap, String columnFullName) {
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.activity = activity;
        this.context = context;
        this.dataMap = dataMap;
        // Both keys must be present for either value to be taken. If one is missing, topicList
        // stays the empty list and getCount returns 0.
        if (dataMap != null && dataMap.containsKey("topiclist") && dataMap.containsKey("topicconfig")) {
            this.topicList = (ArrayList<TopicListBean.ListBean>) dataMap.get("topiclist");
            this.configBean = (TopicListBean.ConfigBean) dataMap.get("topicconfig");
        }
        this.columnFullName = columnFullName;
    }

    @Override
    public int getCount() {
        return topicList.size();
    }

    @Override
    public Object getItem(int position) {
        return topicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With two view types, the ListView only hands back a convertView of the same type, so the
        // cached holder fits the row's layout.
        return 2;
    }

    /**
     * A null item or an isBigPic of 0 gives the normal row; any other value, including a negative
     * one, gives the big row.
     */
    @Override
    public int getItemViewType(int position) {
        TopicListBean.ListBean news = topicList.get(position);
        if (news != null && news.getIsBigPic() != 0) {
            return itemTypeBig;
        } else {
            return itemTypeNormal;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        TopicListBean.ListBean topic = topicList.get(position);
        // Refreshed per row, so label changes in the shared map show up on the next getView.
        configBean = (TopicListBean.ConfigBean) dataMap.get("topicconfig");
        int viewType = getItemViewType(position);
        // A new row is inflated when there is nothing to reuse or the reused view carries no
        // holder tag. The holder is then stored as the plain tag, and the view type is stored
        // under a keyed tag.
        if (convertView == null || convertView.getTag() == null) {
            switch (viewType) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_nomal_list_item, parent, false);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_big_list_item, parent, false);
                    break;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            convertView.setTag(R.id.WHAT_TYPE_TAG, viewType);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The bottom divider shows only on the last row. The else branch matters because a
        // recycled view may still have it shown.
        if (position == topicList.size() - 1) {
            viewHolder.topicView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topicView.setVisibility(View.GONE);
        }

        // Counts above 9999 are capped in the text: 12000 shows as 9999+ followed by the label,
        // while 42 shows as 42 plus the label. The label is the configured attention text when it
        // is non-empty, otherwise the topic_follow string.
        if (topic.getInterestCount() > 9999) {
            viewHolder.topicGZtv.setText("9999+" + (configBean != null && configBean.getAttention() != null && !configBean.getAttention().equals("") ? configBean.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        } else {
            viewHolder.topicGZtv.setText(topic.getInterestCount() + (configBean != null && configBean.getAttention() != null && !configBean.getAttention().equals("") ? configBean.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        }

        // Applies the same cap to the participation count, using the configured participate text
        // or, if that is empty, topic_join.
        if (topic.getTopicCount() > 9999) {
            viewHolder.topicCYtv.setText("9999+" + (configBean != null && configBean.getParticipate() != null && !configBean.getParticipate().equals("") ? configBean.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");

        } else {
            viewHolder.topicCYtv.setText(topic.getTopicCount() + (configBean != null && configBean.getParticipate() != null && !configBean.getParticipate().equals("") ? configBean.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");

        }
        // An isFollow of 0 shows the plain follow label in white on the follow background. Any
        // other value shows the followed state.
        if (topic.getIsFollow() == 0) {
            viewHolder.topicGZbtn.setText((configBean != null && configBean.getAttention() != null && !configBean.getAttention().equals("") ? configBean.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_gz);

        } else {
            // A configured label gets 已 prefixed to it; without one, the topic_followed string is
            // used. The color and background of the followed state then depend on the row type.
            viewHolder.topicGZbtn.setText((configBean != null && configBean.getAttention() != null && !configBean.getAttention().equals("") ? "已" + configBean.getAttention() : context.getResources().getString(R.string.topic_followed)) + "");

            switch (viewType) {
                case 0:
                    viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz_s);
                    break;
                case 1:
                    viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz);
                    break;
            }
        }

        viewHolder.topictitle.setText(topic.getTitle());
        // The placeholder is rebuilt for every row. It is a bitmap from the image directory when
        // the theme names a placeholder image and that file exists, otherwise the default list
        // drawable.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && (new File(AppPaths.imageDir + "/bitmap_md169.png")).exists()) {
            this.placeholderDrawable = new BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md169.png"));
        } else {
            this.placeholderDrawable = context.getResources().getDrawable(R.drawable.list_image_default);
        }

        // An empty URL skips loading and shows the placeholder directly. Otherwise a resize query
        // for a 480x270 fill crop is added, with a webp format step unless the URL ends in .gif or
        // .GIF.
        if (!StringUtils.isEmpty(topic.getImgUrl())) {

            //Glide加载图片
            Glide.with(context).load(topic.getImgUrl() + (topic.getImgUrl() != null && (topic.getImgUrl().endsWith(".gif") || topic.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(viewHolder.topicUrl);
            // Graying happens only when themeGray equals 1, and only on rows that load an image.
            if (themeData.themeGray == 1) {
                GrayFilter.makeGray(viewHolder.topicUrl);
            }
        } else {
            viewHolder.topicUrl.setImageDrawable(placeholderDrawable);
        }

        // The follow button is hidden on every row, after its text and style have been set above.
        viewHolder.topicGZbtn.setVisibility(View.GONE);

        // news_id and discussID both carry the topic ID, so the detail screen can read it under
        // either key.
        Bundle bundle = new Bundle();
        bundle.putString("news_title", topic.getTitle());
        bundle.putInt("news_id", topic.getTopicID());
        bundle.putInt("discussID", topic.getTopicID());
        bundle.putString("columnFullName", columnFullName);
        bundle.putString("imageTopPathUrl", topic.getImgUrl());


        // A fresh listener is set on each bind, so a recycled row opens the topic it now shows
        // rather than the one it showed before.
        convertView.setOnClickListener(new TopicClickListener(viewHolder.topicUrl, bundle));


        return convertView;
    }


    /**
     * 给绑定事件
     */
    public class TopicClickListener implements View.OnClickListener {
        /**
         * Stored alongside the bundle; onClick reads only the bundle.
         */
        ImageView imageView;
        Bundle bundle;


        public TopicClickListener(ImageView imageView, Bundle bundle) {
            this.imageView = imageView;
            this.bundle = bundle;

        }

        @Override
        public void onClick(View v) {
            // The intent is started from the adapter's context, which the constructor receives
            // separately from the activity.
            Intent intent = new Intent(context,
                    TopicDetailActivity.class);
            intent.putExtras(bundle);
            if (DeviceUtils.check()) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Holds one row's views and is stored in the row's tag, so getView binds them once per
     * inflated view.
     */
    static class ViewHolder {
        @BindView(R.id.topic_item_tv_gz)
        TextView topicGZtv;
        @BindView(R.id.topic_item_tv_cy)
        TextView topicCYtv;
        @BindView(R.id.topic_item_btn_gz)
        TextView topicGZbtn;
        @BindView(R.id.topic_item_rv_gz)
        RippleView topicGZrv;
        @BindView(R.id.topic_item_tv_title)
        TextView topictitle;
        @BindView(R.id.topic_item_iv)
        ImageView topicUrl;
        @BindView(R.id.topic_item_view)
        View topicView;

        /**
         * Binding fails if the row layout lacks any of the seven ids, so both row layouts must
         * contain all of them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
