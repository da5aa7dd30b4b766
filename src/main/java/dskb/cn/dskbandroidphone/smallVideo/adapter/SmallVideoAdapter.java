/*
 * Feeds a RecyclerView with short-video cards built from string maps holding title, publishTime
 * and image or video URLs. onCreateViewHolder inflates and binds a row. onBindViewHolder then
 * sizes each card to half the screen width at 9:16, toggles side and bottom views by position, and
 * loads a cover through Glide with a placeholder. The Glide callback checks a position tag so a
 * recycled holder skips a stale load, then reloads the image with centerInside or centerCrop
 * depending on its shape. Row clicks go to the listener passed to setOnItemClickListener.
 */
package dskb.cn.dskbandroidphone.smallVideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.SmallViewHolder> {

    Context context;
    OnItemClickListener listener;
    /**
     * Screen size captured once at construction; onResourceReady uses half its width, while
     * onBindViewHolder reads the display width again on every bind.
     */
    private Point displaySize = new Point();
    Drawable placeholderDrawable;
    Drawable defaultDrawable;
    /**
     * Maps a position, as a decimal string, to the image view last bound there; each bind
     * overwrites that entry.
     */
    public HashMap<String, ImageView> imageViews = new HashMap<String, ImageView>();
    /**
     * Held by reference, so later changes the caller makes to this list show up on the next bind
     * and in getItemCount.
     */
    public ArrayList<HashMap<String, String>> videoList;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public SmallVideoAdapter(Context context, ArrayList<HashMap<String, String>> videoList) {
        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        displaySize.x = dm.widthPixels;
        displaySize.y = dm.heightPixels;

        this.videoList = videoList;

        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_916);
        defaultDrawable = context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image);
    }

    /**
     * True only for positive odd numbers, because Java's remainder is -1 for negative odd values;
     * it is used with the list size to tell whether the last row holds one card or two.
     */
    public boolean isOddPosition(int position) {
        boolean flag = false;

        if (position % 2 == 1) {
            flag = true;
        }

        return flag;
    }

    @Override
    public void onBindViewHolder(final SmallViewHolder holder, final int position) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float width = wm.getDefaultDisplay().getWidth();
        imageViews.put("" + position,holder.smallVideoImg);
        // Parity alternates the side views: even positions show rootRightView, and odd positions
        // show rootLeftView.
        if (position % 2 == 0) {
            holder.rootLeftView.setVisibility(View.GONE);
            holder.rootRightView.setVisibility(View.VISIBLE);
        } else {
            holder.rootLeftView.setVisibility(View.VISIBLE);
            holder.rootRightView.setVisibility(View.GONE);
        }
        ViewGroup.MarginLayoutParams rooview = (ViewGroup.MarginLayoutParams) holder.getRootView().getLayoutParams();
        // Example: on a 1080px-wide screen where dp2px returns 2, the card width is 540 - 2 = 538
        // and its height is 538 / 9 * 16 ≈ 956.4, stored as 956.
        float item_height = (width / 2 - DensityUtils.dp2px(context, (float)0.5)) / 9 * 16;
        rooview.width = (int) (width / 2) - DensityUtils.dp2px(context, (float)0.5);
        rooview.height = (int) item_height;
        holder.getRootView().setLayoutParams(rooview);
        //最后一行的item隐藏rootBackView
        if (isOddPosition(videoList.size())) {
            // With an odd count the last row has one card, so with 5 items only position 4 loses
            // rootBackView.
            if (position == videoList.size()-1) {
                holder.rootBackView.setVisibility(View.GONE);
            }else{
                holder.rootBackView.setVisibility(View.VISIBLE);
            }
        } else {
            // With an even count both last cards lose it, so with 6 items positions 4 and 5 do;
            // every other position is set back to VISIBLE because holders are recycled.
            if(position == videoList.size()-1 || position == videoList.size()-2){
                holder.rootBackView.setVisibility(View.GONE);
            }else{
                holder.rootBackView.setVisibility(View.VISIBLE);
            }
        }

        final HashMap<String, String> picMap = videoList.get(position);
        String video_content = picMap.get("title");
        holder.videoContent.setText(video_content);
        String video_time = picMap.get("publishTime");
        holder.videoTime.setText(video_time);
        holder.videoTime.setVisibility(View.GONE);
        // Cover priority is pic1 if non-empty, then videoImgUrl if non-empty, and otherwise
        // videoUrl plus an OSS video snapshot query that asks for the frame at time 0.
        final String url=!TextUtils.isEmpty(picMap.get("pic1")) ? picMap.get("pic1") : !TextUtils.isEmpty(picMap.get("videoImgUrl")) ? picMap.get("videoImgUrl") : (picMap.get("videoUrl")+"?x-oss-process=video/snapshot,t_0");
        // Records the position this holder is bound to, so the asynchronous callbacks can tell
        // whether the holder was rebound before the image arrived.
        holder.smallVideoImg.setTag(R.id.imageloader_uri,position);
        Glide.with(context)
        .load(url)
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholderDrawable)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        holder.smallVideoImg.setImageDrawable(placeholderDrawable);
                    }
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        // If a recycled holder now carries another position's tag, this result is
                        // dropped, so a late load never overwrites the newer card's image.
                        if(position != (int)holder.smallVideoImg.getTag(R.id.imageloader_uri)){
                            holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                            return;
                        }
                        holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                        Bitmap bitmap = DrawableUtils.drawableToBitmap(drawable);
                        holder.smallVideoImg.setImageDrawable(drawable);
                        ImageView imageView = imageViews.get("" + position);
                        float width = displaySize.x / 2;
                        ViewGroup.LayoutParams layoutParams = holder.smallVideoImg.getLayoutParams();
                        // Example: with a 1080px screen the width is 540, so a 1280x720 image
                        // gives a height of 303.75 < 540 and is reloaded with centerInside to show
                        // it whole, while a 720x1280 image gives 960 and uses centerCrop.
                        float height = bitmap.getHeight() * width / bitmap.getWidth();
                        if (height < width) {
                            holder.smallVideoImg.setVisibility(View.VISIBLE);
                            holder.smallVideo_img169.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(url)
                                    .centerInside()
                                    .dontAnimate()
                                    .into(holder.smallVideoImg);
                        } else {
                            holder.smallVideoImg.setVisibility(View.VISIBLE);
                            holder.smallVideo_img169.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(url)
                                    .centerCrop()
                                    .dontAnimate()
                                    .into(holder.smallVideoImg);
                        }
                    }


                    @Override
                    public void onStart() {
                        super.onStart();
                        holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                    }

                });
        if (themeData.themeGray == 1)
            GrayFilter.apply(holder.smallVideoImg);
    }



    @Override
    public SmallViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent so the layout params suit it, but not attached; RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.small_video_item, viewGroup, false);
        SmallViewHolder putbackViewHolder = new SmallViewHolder(view);
        return putbackViewHolder;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class SmallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.smallVideo_img)
        SelfadaptionImageView smallVideoImg;
        @BindView(R.id.smallVideo_img169)
        SelfadaptionImageView smallVideo_img169;
        @BindView(R.id.rootView)
        RelativeLayout mRootView;
        @BindView(R.id.root_back_view)
        View rootBackView;
        @BindView(R.id.video_content)
        TextView videoContent;
        @BindView(R.id.root_right_view)
        View rootRightView;
        @BindView(R.id.root_left_view)
        View rootLeftView;
        @BindView(R.id.video_time)
        TextView videoTime;

        public SmallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initClickListener();
        }

        public ViewGroup getRootView() {
            return mRootView;
        }

        public void initClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it stays correct after items move; the listener is also looked
                        // up per click, so it can be set after the holders exist.
                        int adapterPosition = getAdapterPosition();
                        listener.onItemClick(adapterPosition);
                    }
                }
            });
        }
    }
}
