/*
 * Binds NewColumn entries into a RecyclerView of fixed-width cards whose shape depends on
 * layoutType: types 1 and 2 are wide images with 4:1 and 2:1 heights and no title, and types 3 and
 * 4 are 43dp square icons with a title. onBindViewHolder computes one item width on the first bind
 * and reuses it for later rows. It then sets sizes and margins on the recycled views and hands the
 * image to loadImage, which checks the shared theme for the isWiFi flag and gray mode. Tapping a
 * card opens its column through ArticleNavigator.
 */
package dskb.cn.dskbandroidphone.life;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.ScreenUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.RoundImageView;

import java.util.ArrayList;

public class LifeBannerAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private Context context;
    private int columnCount = 0;
    private int layoutType = 0;
    private int screenWidth = 0;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int itemWidth = 0;
    private ArrayList<NewColumn> items;
    /**
     * Changes the width formulas: value 1 makes types 3 and 4 divide the screen by 3.5 or 4.5, and
     * value 3 lowers the padding multiplier for types 1 and 2.
     */
    private int displayMode;

    public LifeBannerAdapter(Activity activity, Context context, ArrayList<NewColumn> items, int columnCount, int layoutType, int displayMode) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.columnCount = columnCount;
        this.layoutType = layoutType;
        this.displayMode = displayMode;
        screenWidth = ScreenUtils.getScreenWidth(context);

    }

    /**
     * Loads imgUrl into imageView only when isWiFi is set and the URL is non-empty, and otherwise
     * shows the local fallback. With isFixRect the placeholder resId is used; without it the
     * drawable is shown as a background until a load succeeds.
     */
    private void loadImage(final ImageView imageView, String imgUrl, int resId, final Drawable drawable, final boolean isFixRect) {
        if (theme.isWiFi && !StringUtils.isEmpty(imgUrl)) {
            if (isFixRect) {//比例固定的占位图
                Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(resId).into(imageView);
            } else {//不固定的需要去加载图片后设置，此时不需要设置占位图
                // No placeholder here: the listener puts the background drawable in on failure and
                // removes it on success, and returning false lets Glide still deliver the result
                // into the view.
                Glide.with(context)
                        .load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                                if (!isFixRect) {
                                    imageView.setBackground(drawable);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (!isFixRect) {
                                    imageView.setBackground(null);
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            }
            if (theme.themeGray == 1) {//设置黑白滤镜
                GrayFilter.apply(imageView);
            }
        } else {
            // isFixRect:比例固定的需要加载占位图
            if (isFixRect) {
                imageView.setImageResource(resId);
            } else {
                // Clearing the image keeps a recycled view from showing an earlier row's picture
                // over the background.
                imageView.setImageDrawable(null);
                imageView.setBackground(drawable);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final NewColumn column = items.get(position);
        // Side padding in dp: 10 for type 1 and 12 for the others.
        int padding = layoutType == 1 ? 10 : 12;
        // The width is computed once from the first bound row and the item count at that time,
        // then reused; a layoutType outside 1 to 4 leaves it 0, so it is recomputed on every bind.
        if (itemWidth <= 0) {/*缓存item宽度*/
            if (layoutType == 3) {
                // e.g. a 1080px screen with displayMode 1 gives 1080/3.5 = 308px, so three and a
                // half cards are visible; otherwise exactly three fit.
                itemWidth = (int) ((double) screenWidth / (displayMode == 1 ? 3.5 : 3));
            } else if (layoutType == 4) {
                itemWidth = (int) ((double) screenWidth / (displayMode == 1 ? 4.5 : 4));
            } else if (layoutType == 1) {
                // A type 1 card fills the screen minus three paddings when more cards follow and
                // displayMode is not 3, else minus two; e.g. 1080px at density 3 with three 10dp
                // paddings gives 1080-90 = 990px.
                itemWidth = screenWidth - DensityUtils.dp2px(context, padding * (items.size() != 1 && displayMode != 3 ? 3 : 2));
            } else if (layoutType == 2) {
                // Type 2 fits two cards across after subtracting three or four 12dp paddings.
                itemWidth = (screenWidth - DensityUtils.dp2px(context, padding * (displayMode == 3 ? 3 : 4))) / 2;
            }
        }

        final BannerViewHolder bannerViewHolder = ((BannerViewHolder) holder);

        ViewGroup.MarginLayoutParams parentParams = (ViewGroup.MarginLayoutParams) bannerViewHolder.parentLayout.getLayoutParams();
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) bannerViewHolder.image.getLayoutParams();

        parentParams.width = itemWidth;

        if (layoutType == 1 || layoutType == 2) {
            int yu = layoutType == 1 ? 4 : 2;//比例关系：4:1 , 2:1
            linearLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Image height follows the cached width: 990/4 = 247px for type 1, and width/2 for
            // type 2.
            linearLayout.height = itemWidth / yu;
            // Each wide card gets a left margin, and only the last one also gets a right margin so
            // the row ends with the same gap.
            parentParams.setMargins(DensityUtils.dp2px(context, padding), 0, position == items.size() - 1 ? DensityUtils.dp2px(context, padding) : 0, 0);
        } else {
            // Icon types use a fixed 43dp square and leave the parent margins as they are.
            linearLayout.width = DensityUtils.dp2px(context, 43);
            linearLayout.height = DensityUtils.dp2px(context, 43);
            linearLayout.setMargins(0, 0, 0, 0);
        }

        if (layoutType == 3 || layoutType == 4) {
            bannerViewHolder.title.setText(column.columnName);
            bannerViewHolder.title.setVisibility(View.VISIBLE);
            linearLayout.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            bannerViewHolder.title.setVisibility(View.GONE);
            linearLayout.gravity = Gravity.START;
        }

        bannerViewHolder.image.setLayoutParams(linearLayout);
        bannerViewHolder.parentLayout.setLayoutParams(parentParams);

        // Fallback background passed to loadImage; every call below uses fixed-ratio mode, so
        // resId is what shows until or unless the image loads.
        Drawable drawable = context.getResources().getDrawable(R.drawable.life_banner_item_bg);
        if (layoutType == 1) {
            loadImage(bannerViewHolder.image, column.imgUrl, R.drawable.holder_41, drawable, true);
            bannerViewHolder.image.setType(1);//直角
        } else if (layoutType == 2) {
            loadImage(bannerViewHolder.image, column.imgUrl, R.drawable.holder_21, drawable, true);
            bannerViewHolder.image.setType(1);//直角
        } else {
            loadImage(bannerViewHolder.image, column.imgUrl, R.drawable.holder_11, drawable, true);
            bannerViewHolder.image.setType(0);//圆角
        }

        // The listener captures this row's column, so a rebind replaces it with the new row's
        // entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleNavigator.openColumn(activity, context, column);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the RecyclerView as parent but not attached, so the root view's layout
        // params come from the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.manual_scroll_item_layout, viewGroup, false);
        return new BannerViewHolder(view);
    }


    /**
     * Holds the card's image, its title and the layout whose width and margins are set on each
     * bind.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView image;
        private TextView title;
        private LinearLayout parentLayout;

        public BannerViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            image = (RoundImageView) view.findViewById(R.id.item_img);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layot);
        }
    }
}
