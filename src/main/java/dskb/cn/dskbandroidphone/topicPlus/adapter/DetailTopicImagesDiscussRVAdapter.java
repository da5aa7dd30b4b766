/*
 * Shows a list of image URLs as square thumbnails in a RecyclerView for a topic discussion. The
 * constructor sizes the thumbnails once from the screen width so that three fit across a row.
 * onCreateViewHolder applies that size to each new holder, and onBindViewHolder then only loads
 * the image for the position. Taps on a row reach the listener set through setOnItemClickListener,
 * which receives the adapter position. The theme data read from the application context decides
 * whether loaded images are turned gray.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.common.AppPaths;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

import java.io.File;
import java.util.ArrayList;

public class DetailTopicImagesDiscussRVAdapter extends RecyclerView.Adapter<DetailTopicImagesDiscussRVAdapter.ViewHolder> {
    private ArrayList<String> imageUrls;
    private Context context;
    private Activity activity;
    private int imageWidth;

    private Drawable placeholderDrawable;
    private int screenWidth;
    //减去三张图片之间的边距
    private int margin = 0;
    private int imageHeight;

    private ThemeData themeData;

    public OnItemClickListener listener = null;


    public DetailTopicImagesDiscussRVAdapter(Context context, ArrayList<String> imageUrls) {
        themeData = (ThemeData) ReaderApplication.applicationContext;
        // The margin is 126 dp in total and is subtracted once from the screen width before the
        // remaining width is divided by three.
        this.margin = 18 * 7;
        this.context = context;
        this.imageUrls = imageUrls;

        activity = (Activity) context;

        screenWidth = ScreenUtils.getScreenWidth(context);
        Logger.d("NewsAdapter", "NewsAdapter-displayWith-" + screenWidth);

        // Example: on a 1080 px screen where dp2px gives 378 px for 126 dp, each image is (1080 -
        // 378) / 3 = 234 px wide. The height equals the width to keep the 1:1 shape.
        imageWidth = (screenWidth - DensityUtils.dp2px(context, margin)) / 3;
        imageHeight = imageWidth;
        Logger.d("NewsAdapter", "NewsAdapter-listThreeImageHeightPx-" + imageHeight);

        // The bitmap file from the image directory is used only when the theme names a placeholder
        // image and that file exists; otherwise the built-in drawable is used.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && (new File(AppPaths.imageDir + "/bitmap_md11.png")).exists()) {
            this.placeholderDrawable = new BitmapDrawable(DrawableUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md11.png"));
        } else {
            this.placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_images_discuss_item, parent, false);
        DetailTopicImagesDiscussRVAdapter.ViewHolder holder = new DetailTopicImagesDiscussRVAdapter.ViewHolder(view);

        // The fixed size is set when the holder is created, so recycled holders keep the
        // constructor's size without resetting it on each bind.
        LinearLayout.LayoutParams ivLayputParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        holder.imgTopicDiscussThree1Pic.setLayoutParams(ivLayputParams);
        return holder;
    }

    /**
     * Appends a resize query to the URL asking for a 480x480 fill crop. A webp format step is
     * added unless the URL ends in .gif or .GIF, so GIF URLs are requested without it. The
     * transformed result is what gets cached on disk.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // 图集设为 1：1
        //Glide加载图片
        Glide.with(context).load(imageUrls.get(position) + (imageUrls.get(position) != null && (imageUrls.get(position).endsWith(".gif") || imageUrls.get(position).endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussThree1Pic);
        /*图片变灰处理*/
        if (themeData.themeGray == 1) {
            // Only a themeGray value of exactly 1 grays the image.
            GrayFilter.makeGray(holder.imgTopicDiscussThree1Pic);
        }
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }


    /**
     * 创建ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_topic_discuss_three_1_pic)
        SelfadaptionImageView imgTopicDiscussThree1Pic;

        /**
         * Binds the image field and makes the whole row clickable, routing taps to onClick below.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return NO_POSITION (-1) if the item was removed before the
            // tap is handled, and that value is passed on unchanged.
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());//将position传出
            }
        }

    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置RecyclerView Item 点击之后的监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; passing null turns click callbacks off.
        this.listener = listener;
    }


}
