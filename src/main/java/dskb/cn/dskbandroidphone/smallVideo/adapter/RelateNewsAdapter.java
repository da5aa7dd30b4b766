/*
 * Shows the related items for a small video, each row with a title, source, relative publish time
 * and an optional thumbnail, and opens the matching screen when a row is tapped. onBindViewHolder
 * normalises the publish time, picks a placeholder and chooses the left or right image layout from
 * a string resource. The holder's click handler switches on the item's article type to call
 * ArticleNavigator or to start the small-video player or the audio screen. The item list and
 * column id given to the constructor are read directly at bind and click time.
 */
package dskb.cn.dskbandroidphone.smallVideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.audio.ui.AudioDialogActivity;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.smallVideo.SmallVideoListPlayerActivity;
import dskb.cn.dskbandroidphone.smallVideo.bean.SmallRelatedVideoBean;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RelateNewsAdapter extends RecyclerView.Adapter<RelateNewsAdapter.MyViewHolder> {
    List<SmallRelatedVideoBean> relatedVideos;
    Context context;
    String columnId;
    HashMap<String, String> extras;
    /**
     * Reassigned on every bind and shared by all rows.
     */
    Drawable placeholderDrawable;
    /**
     * The application context is cast to ThemeData when the adapter is created; the placeholder
     * check below also handles it being null.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public RelateNewsAdapter(Context context, List<SmallRelatedVideoBean> relatedVideos, HashMap<String, String> extras, String columnId) {
        this.context = context;
        this.relatedVideos = relatedVideos;
        this.extras = extras;
        this.columnId = columnId;
        // Screen size is captured once here and used to size each row's abstract layout.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenSize.x = dm.widthPixels;
        screenSize.y = dm.heightPixels;
    }
    /**
     * Parses the time with the pattern yyyy-MM-dd HH:m:s, turns it into relative text through
     * DateUtils, and switches to an absolute MM-dd HH:mm form when that text says more than seven
     * days ago. Any exception, including one from a null or unparsable input, returns whatever
     * result held so far, which is an empty string if parsing failed.
     */
    private String formatPublishTime(String publishTime) {
        String result = "";
        try {
            // Single m and s still parse two-digit minutes and seconds, so both 08:05:09 and 8:5:9
            // are accepted.
            SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date d1 = fmt1.parse(publishTime);
            result = DateUtils.getRelativeTimeText(new Date().getTime(), d1.getTime());
            if (result != null) {
                if (result.contains("天前")) {
                    String tag = "天";
                    int tagIndex = result.indexOf(tag);
                    // E.g. 10天前 gives a dayNum of 10, which is above 7, so the absolute form
                    // replaces it; 7天前 keeps the relative text.
                    String dayNum = String.valueOf(result.substring(0, tagIndex)).trim();
                    if (Integer.parseInt(dayNum) > 7) {
                        result = new SimpleDateFormat("MM-dd HH:mm").format(d1);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
    private Point screenSize = new Point();
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SmallRelatedVideoBean bean = relatedVideos.get(position);
        String title = bean.getTitle();
        holder.tv_news_item_title.setText(title);

        String publishTime = bean.getPublishTime();
        String globeDatetiemFormatString = context.getResources().getString(R.string.unifyPatternFormat);
        if (publishTime != null && !publishTime.equals("")) {
            /** 判断是否是标准时间格式 */
            if (publishTime.contains("T") && publishTime.endsWith("Z")) {
                // ISO-style UTC values are converted to the yyyy-MM-dd HH:mm:ss form that
                // formatPublishTime parses.
                publishTime = DateUtils.formatUtcTime(publishTime, "yyyy-MM-dd HH:mm:ss");
            } else {
                DateUtils.reformatDate(publishTime, globeDatetiemFormatString);
            }
        }
        // A null or empty time fails to parse and is shown as an empty string.
        holder.tv_news_item_publish_time.setText(formatPublishTime(publishTime));
        holder.tv_news_item_publish_time.setTextColor(context.getResources().getColor(R.color.gray_999999));
        holder.tv_news_item_type.setVisibility(View.GONE);

        String source = bean.getSource();
        holder.tvSource.setText(source);
        holder.tvSource.setTextColor(context.getResources().getColor(R.color.gray_999999));
        // 时间
        holder.tv_news_item_publish_time.setVisibility(View.VISIBLE);

        // 摘要
        ViewGroup.LayoutParams imagePresetLp = holder.abstract_layout.getLayoutParams();
        // Width is reset to full screen on every bind because a recycled holder may carry the
        // narrower width set by the right-image branch.
        imagePresetLp.width = screenSize.x;
        holder.abstract_layout.setLayoutParams(imagePresetLp);

        // # 来源
        if (!TextUtils.isEmpty(source)) {
            holder.tvSource.setVisibility(View.VISIBLE);
        } else {
            holder.tvSource.setVisibility(View.GONE);
        }

        // 占位图片
        String localImagePath = AppPaths.imageDir + "/bitmap_md43.png";
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                && new File(localImagePath).exists()) {
            placeholderDrawable = new BitmapDrawable(DrawableUtils.loadBitmap(localImagePath));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
        }


        String newListImageIsLeft = context.getResources().getString(R.string.newListImageIsLeft);

        // A string resource value of 0 selects the left image frame; any other value selects the
        // right one.
        if (newListImageIsLeft.equals("0")) {

            holder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
            holder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
            Glide.with(context)
                    .load(bean.getPic1())
                    .centerCrop()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .into(holder.sa_img_news_image_rou);
        } else {

            holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            holder.fl_news_list_nomal_right_image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(bean.getPic1())
                    .centerCrop()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .into(holder.sa_img_news_image_right_rou);

            // # 右侧   标题右移
            ViewGroup.LayoutParams imageRightPresetLp = holder.abstract_layout.getLayoutParams();
            // Right-image rows shrink the abstract layout by 18dp from the screen width, e.g.
            // 1080px minus 54px at a density of 3.
            int paddingLeft = DensityUtils.dp2px(context, 18.0F);
            imageRightPresetLp.width = screenSize.x - paddingLeft;
            holder.abstract_layout.setLayoutParams(imageRightPresetLp);
        }


        // Rows without a pic1 hide both frames after the image request is issued, leaving a
        // text-only row.
        if (StringUtils.isEmpty(bean.getPic1())) {
            holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            holder.fl_news_list_nomal_right_image.setVisibility(View.GONE);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the item root's layout_ attributes are not resolved
        // against the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.relate_news_item, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return relatedVideos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout fl_news_list_nomal_right_image;
        @BindView(R.id.tv_news_item_type)
        TypefaceTextViewInCircle tv_news_item_type;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView sa_img_news_image_rou;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView sa_img_news_image_right_rou;
        @BindView(R.id.tv_news_item_title)
        TextView tv_news_item_title;
        @BindView(R.id.tv_source)
        TypefaceTextViewInCircle tvSource;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tv_news_item_publish_time;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;
        @BindView(R.id.abstract_layout)
        LinearLayout abstract_layout;
        public  MyViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through the generated binding class, and
            // the whole item view is made clickable.
            ButterKnife.bind(this,view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects the item's current place in the
            // adapter.
            int position = getAdapterPosition();
            String s = relatedVideos.get(position).getArticleType() +
                    "====================>"+position;
            SmallRelatedVideoBean adNews = relatedVideos.get(position);
            int articleType = relatedVideos.get(position).getArticleType();
            if (articleType == 0) {
                // Only type 0 passes the column id, normalised through parseInt: an empty id gives
                // 0 and 012 gives 12, while a non-numeric id throws NumberFormatException.
                ArticleNavigator.openByArticleType(context, 0, relatedVideos.get(position).getRelId() + "",
                        columnId.equals("") ? "0" : "" + Integer.parseInt(columnId), "title",
                        relatedVideos.get(position).getPic1());
            } else if (articleType == 2) {
                // Types 1 to 4 and 6 to 8 open the same way, with column 0 and an empty title; a
                // type matched by no branch, such as 5, does nothing.
                ArticleNavigator.openByArticleType(context, articleType, adNews.getRelId() + "", "0", "", adNews.getPic1());
            } else if (articleType == 1) {
                ArticleNavigator.openByArticleType(context, articleType, adNews.getRelId() + "", "0", "", adNews.getPic1());
            } else if (articleType == 3) {
                ArticleNavigator.openByArticleType(context, articleType, adNews.getRelId() + "", "0", "", adNews.getPic1());
            } else if (articleType == 4) {
                ArticleNavigator.openByArticleType(context, articleType, adNews.getRelId() + "", "0", "", adNews.getPic1());
            } else if (articleType == 6) {
                ArticleNavigator.openByArticleType(context, articleType, adNews.getRelId() + "", "0", "", adNews.getPic1());
            } else if (articleType == 7) {
                ArticleNavigator.openByArticleType(context, articleType, adNews.getRelId() + "", "0", "", adNews.getPic1());
            } else if (articleType ==8){
                ArticleNavigator.openByArticleType(context, articleType, adNews.getRelId() + "", "0", "", adNews.getPic1());
            }else if (articleType ==20) {
                // Type 20 converts the type to text and back, so the navigator receives 20 with
                // the relation id and an empty title.
                String notificationID = adNews.getRelId()+"";
                String articleTypeStr = adNews.getArticleType()+"";
                String title = "";
                ArticleNavigator.openByArticleType(context, Integer.valueOf(articleTypeStr), notificationID, "0",
                        title, adNews.getPic1());
            } else if (articleType ==21){
                //小视频
                Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
                // The player receives a one-entry list whose map holds the thumbnail and the
                // relation id as fileID; currentPostion 0 selects that entry, and aid is also set
                // to the relation id.
                Bundle bundle = new Bundle();
                ArrayList<HashMap<String, String>> dataMapList = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> map = new HashMap<>();
                dataMapList.add(map);
                map.put("videoImgUrl", adNews.getPic1());
                map.put("fileID", adNews.getRelId() + "");
                bundle.putSerializable("dataMapList", dataMapList);
                bundle.putInt("currentPostion", 0);
                bundle.putString("aid", adNews.getRelId() + "");
                bundle.putString("columnID", adNews.getColumnID() + "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (22 == articleType) {
                //音频
                Intent intent = new Intent(context, AudioDialogActivity.class);
                Bundle bundle = new Bundle();
                // The audio screen gets the relation id as the item to play, plus the column id
                // and flags for link entry and a loading indicator.
                bundle.putBoolean("isLinkInto", true);
                bundle.putString("columnID", adNews.getColumnID() + "");
                bundle.putInt("playingID", adNews.getRelId());
                bundle.putBoolean("showLoading", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }
}
