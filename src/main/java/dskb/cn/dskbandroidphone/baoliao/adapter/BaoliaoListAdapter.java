/*
 * Shows a list of TipOffList entries as RecyclerView rows. Each row has a title, a status badge
 * with a colored rounded outline, a relative time, an image count or video play icon, and one
 * cover image on the left or the right. The constructor reads two string resources once to fix the
 * image side and choose a placeholder. onBindViewHolder then fills holders made by
 * onCreateViewHolder, whose fields ButterKnife binds in the holder constructor. Row clicks pass
 * through the holder to the listener given to setOnItemClickListener, together with the adapter
 * position.
 */
package dskb.cn.dskbandroidphone.baoliao.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.common.AspectRatio;
import dskb.cn.dskbandroidphone.home.model.TipOffListBean;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;

import java.io.File;
import java.util.List;

public class BaoliaoListAdapter extends RecyclerView.Adapter<BaoliaoListAdapter.BaoliaoViewHolder> {
    Context context;
    List<TipOffListBean.TipOffList> dataList;
    /**
     * Passed to every Glide request; AUTOMATIC lets Glide decide per source what to keep in its
     * disk cache.
     */
    com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC;
    /**
     * True only when the newListImageIsLeft resource is exactly "0"; any other value puts the
     * image on the right.
     */
    private boolean isLeftImage = true;
    /**
     * The application object cast to ThemeData; onBindViewHolder reads its themeGray and isWiFi
     * flags on every bind.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Outline and text color for the badge of entries whose replyStatus is 0, and for every badge
     * in the gray theme.
     */
    int statusColor;
    /**
     * Chosen once in the constructor and reused for every row. It serves as Glide's placeholder
     * and as the only image when isWiFi is false.
     */
    private Drawable placeholderDrawable;

    public BaoliaoListAdapter(Context context, List<TipOffListBean.TipOffList> dataList, int statusColor) {
        this.context = context;
        this.dataList = dataList;
        this.statusColor = statusColor;
        isLeftImage = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        // The ratio string is matched exactly, so a value such as "1.33" takes the final branch,
        // which picks the same files as "1.3334".
        String ratio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if (ratio.equals("1.3334")) {
            // A downloaded placeholder is used only when the theme names one and the file already
            // exists under AppPaths.imageDir; otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
                placeholderDrawable = new BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md43.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (ratio.equals("1.7778")) {
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {
                placeholderDrawable = new BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md169.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
                placeholderDrawable = new BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md43.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
    }


    @Override
    public void onBindViewHolder(BaoliaoViewHolder holder, int position) {
        TipOffListBean.TipOffList baoliaoBean = dataList.get(position);
        holder.tvNewsItemTitle.setText(baoliaoBean.getTopic());
        // For replyStatus 0 the time comes from the creation time and the badge uses statusColor.
        // Any other replyStatus is styled only when shStatus is 1, using the reply time and the
        // text_color_999 color.
        if (baoliaoBean.getReplyStatus() == 0) {
            //未回复
            holder.baoliaoTime.setText(DateUtils.getRelativeTimeLabel(baoliaoBean.getCreateTime()));
            if (baoliaoBean.getShStatus() == 0) {
                holder.political_item_status.setText("待审核");
            } else if (baoliaoBean.getShStatus() == 2) {
                holder.political_item_status.setText("待回复");
            } else if (baoliaoBean.getShStatus() == 3) {
                holder.political_item_status.setText("未通过");
            }
            // The normal and pressed states share the same 10dp radius and 1dp outline, so the
            // badge does not change look when pressed.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 10));
            gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), statusColor);

            GradientDrawable gradientDrawablePressed = new GradientDrawable();
            gradientDrawablePressed.setCornerRadius(DensityUtils.dp2px(context, 10));
            gradientDrawablePressed.setStroke(DensityUtils.dp2px(context, 1), statusColor);

            holder.political_item_status.setBackgroundDrawable(DrawableUtils.newSelector(context, gradientDrawable, gradientDrawablePressed, gradientDrawablePressed, gradientDrawablePressed));
            holder.political_item_status.setTextColor(statusColor);
        } else {
            //已回复
            if (baoliaoBean.getShStatus() == 1) {
                holder.political_item_status.setText("已回复");
                holder.baoliaoTime.setText(DateUtils.getRelativeTimeLabel(baoliaoBean.getReplyTime()));
                int colorID = context.getResources().getColor(R.color.text_color_999);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 10));
                gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), colorID);

                GradientDrawable gradientDrawablePressed = new GradientDrawable();
                gradientDrawablePressed.setCornerRadius(DensityUtils.dp2px(context, 10));
                gradientDrawablePressed.setStroke(DensityUtils.dp2px(context, 1), colorID);

                holder.political_item_status.setBackgroundDrawable(DrawableUtils.newSelector(context, gradientDrawable, gradientDrawablePressed, gradientDrawablePressed, gradientDrawablePressed));
                holder.political_item_status.setTextColor(colorID);
            }
        }
        holder.layoutAdRatio.setRatioCusCode(AspectRatio.getInstance().getRatio(1));
        //灰色主题
        if (themeData.themeGray == 1) {
            holder.political_item_status.setTextColor(statusColor);

        }
        //图片处理
        List<String> videoList = baoliaoBean.getAttachments().getVideos();
        List<String> imgList = baoliaoBean.getAttachments().getPics();
        List<String> videoPicList = baoliaoBean.getAttachments().getVideoPics();
        // When an entry has both videos and video cover pictures, the count label is hidden and
        // imgList becomes the covers, so the first cover is shown as the row image. An entry with
        // videos but no covers falls through and shows its picture count.
        if (videoList != null && videoList.size() > 0 && videoPicList != null && videoPicList.size() > 0) {
            holder.imgNumber.setVisibility(View.GONE);
            imgList = videoPicList;
        } else if (imgList != null) {
            // For example, three pictures give the label "3图"; an empty but non-null list gives
            // "0图".
            holder.imgNumber.setText(imgList.size() + "图");
            holder.imgNumber.setVisibility(View.VISIBLE);
        } else {
            holder.imgNumber.setVisibility(View.GONE);
        }

        // Only the frame on the configured side is shown, and its play icon appears when the entry
        // has at least one video. The icon image is set in both branches, so a reused view always
        // carries it.
        if (isLeftImage) {
            holder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
            holder.flNewsListNomalRightImage.setVisibility(View.GONE);
            if (videoList != null && videoList.size() > 0) {
                holder.center_play_icon.setVisibility(View.VISIBLE);
                holder.center_play_icon.setImageResource(R.drawable.video_play_start);
            } else {
                holder.center_play_icon.setVisibility(View.GONE);
                holder.center_play_icon.setImageResource(R.drawable.video_play_start);
            }
        } else {
            holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            holder.flNewsListNomalRightImage.setVisibility(View.VISIBLE);
            if (videoList != null && videoList.size() > 0) {
                holder.center_play_icon2.setVisibility(View.VISIBLE);
                holder.center_play_icon2.setImageResource(R.drawable.video_play_start);
            } else {
                holder.center_play_icon2.setVisibility(View.GONE);
                holder.center_play_icon2.setImageResource(R.drawable.video_play_start);
            }
        }
        // Without WiFi no image is requested. Both image views get the placeholder, and the
        // configured frame stays visible.
        if (themeData.isWiFi == false) {
            holder.saImgNewsImageRou.setImageDrawable(placeholderDrawable);
            holder.saImgNewsImageRightRou.setImageDrawable(placeholderDrawable);

        } else {
            // Only the first URL is loaded, into the view on the configured side, and Glide shows
            // the placeholder until it arrives.
            if (imgList != null && imgList.size() > 0) {
                String imgUrl=imgList.get(0);
                if (isLeftImage) {
                    Glide.with(context)
                            .load(imgUrl)
                            .diskCacheStrategy(diskCacheStrategy)
                            .placeholder(placeholderDrawable)
                            .into(holder.saImgNewsImageRou);
                } else {
                    Glide.with(context)
                            .load(imgUrl)
                            .diskCacheStrategy(diskCacheStrategy)
                            .placeholder(placeholderDrawable)
                            .into(holder.saImgNewsImageRightRou);
                }
                //图片是否灰色
                if (themeData.themeGray == 1) {
                    // The filter is applied to both image views, including the one inside the
                    // hidden frame.
                    GrayFilter.setGray(holder.saImgNewsImageRightRou);
                    GrayFilter.setGray(holder.saImgNewsImageRou);

                }
            }else{
                // With WiFi on but no image URL, both frames are hidden. The next bind of this
                // holder makes the configured frame visible again in the block above, so this step
                // has to come after that block.
                holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
                holder.flNewsListNomalRightImage.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public BaoliaoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sub_baolaio_nomal, null);
        BaoliaoViewHolder baoliaoViewHolder = new BaoliaoViewHolder(itemView);
        return baoliaoViewHolder;
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor each time it is called, so changes the caller
        // makes to that list show here directly.
        return dataList.size();
    }

    /**
     * An inner, non-static class, so its click handler can read the adapter's onItemClickListener
     * field.
     */
    class BaoliaoViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.img_number)
        TextView imgNumber;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        public BaoliaoViewHolder(View itemView) {
            super(itemView);
          // Fills the @BindView fields through BaoliaoListAdapter$BaoliaoViewHolder_ViewBinding;
          // this has to happen before onBindViewHolder touches any of them.
          ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after rows exist still gets
                    // clicks; while none is set, clicks are ignored.
                    if (onItemClickListener != null) {
                        // The position is read at click time rather than fixed at bind time, so it
                        // follows inserts and moves. It is RecyclerView.NO_POSITION (-1) when the
                        // position cannot be determined, for example after removal.
                        onItemClickListener.onItemClick(getAdapterPosition(), v);
                    }
                }
            });
        }

    }

    /**
     * One listener shared by all rows; replacing it changes what every existing row calls on its
     * next click.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * pos is the adapter position at click time, and v is the clicked row's root view.
         */
        void onItemClick(int pos, View v);
    }
}
