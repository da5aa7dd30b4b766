/*
 * Shows the live-stream lines of a LivingResponse as selectable tiles in a RecyclerView, in one of
 * two looks: a text tile with a line icon, or an image tile with the line's picture. The caller
 * picks the look with setType, the tile size with setLarge and the highlighted tile with
 * setSelectedPosition, and each bind reads these fields together with an accent colour fixed at
 * construction. Taps from either holder go to the OnItemClickListener as an adapter position; the
 * highlight moves only through setSelectedPosition. Lists with fewer than two entries show no
 * tiles.
 */
package dskb.cn.dskbandroidphone.newsdetail.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter {
    /**
     * Selects the bigger tile sizes and text sizes in onBindViewHolder; it is changed only through
     * setLarge, which rebinds every row.
     */
    boolean large;
    /**
     * Adapter position drawn with the accent border and accent text; it starts at 0, so the first
     * tile is highlighted until setSelectedPosition is called.
     */
    int selectedPosition;
    Context context;
    /**
     * The application context cast to ThemeData; its themeGray and themeColor choose accentColor,
     * and themeGray is checked again on each bind.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    ArrayList<LivingResponse.MainEntity.liveStreamArray> items;
    OnItemClickListener listener;
    /**
     * Read by getItemViewType: "2" gives image tiles, and any other value gives text tiles.
     */
    String type;
    /**
     * Colour for the selected tile's border, text and icon tint. It is computed once in the
     * constructor, so later theme changes don't reach an existing adapter.
     */
    int accentColor;

    public void setLarge(boolean large) {
        this.large = large;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * This doesn't notify the RecyclerView, so it should be called before the list is first laid
     * out or be followed by a notify call. A null type makes getItemViewType throw.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The adapter keeps the caller's list reference, so changes to that list show after the next
     * notify call.
     */
    public ChannelAdapter(Context context, ArrayList<LivingResponse.MainEntity.liveStreamArray> items) {
        this.context = context;
        this.items = items;
        // themeGray 1 selects the grey resource. 0 parses themeColor as a colour string, and
        // Color.parseColor throws IllegalArgumentException if it isn't one. Any other value falls
        // back to the theme_color resource.
        if (theme.themeGray == 1) {
            accentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            accentColor = Color.parseColor(theme.themeColor);
        } else {
            accentColor = context.getResources().getColor(R.color.theme_color);
        }

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Both a null list and a one-entry list give 0 rows. For example, size 1 gives 0 rows and
        // size 3 gives 3 rows.
        if (items == null) {
            return 0;
        } else if (items != null && items.size() <= 1) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The result doesn't depend on position, so all rows share one holder class; type is the
        // receiver of equals, so it must be non-null.
        if (type.equals("2")) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 pairs with the text tile layout and ChannelViewHolder, and any other value
        // with the image layout and ChannelImgViewHolder; the casts in onBindViewHolder rely on
        // this pairing.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_item, null);
            ChannelViewHolder holder = new ChannelViewHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_img_item, null);
            ChannelImgViewHolder holder = new ChannelImgViewHolder(view);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // These two colours are only assigned and used in the text-tile branch.
        int bgColor;
        int selectBgColor;
        // The branch repeats getItemViewType so that the cast matches the holder built in
        // onCreateViewHolder.
        if (getItemViewType(position) == 1) {
            ChannelImgViewHolder holder = (ChannelImgViewHolder) viewHolder;
            ViewGroup.LayoutParams params = holder.lay_channel_item.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.lineDistance.getLayoutParams();

            // Sizes are in dp, converted to pixels. With large the image tile is 107×60 dp with 12
            // sp name text and a 12 dp top margin; otherwise it is 75×43 dp with 8 sp text and an
            // 8 dp margin.
            if (large) {
                marginLayoutParams.topMargin = DensityUtils.dp2px(context, 12);
                params.width = DensityUtils.dp2px(context, 107);
                params.height = DensityUtils.dp2px(context, 60);
                holder.channel_name.setTextSize(12);
            } else {
                marginLayoutParams.topMargin = DensityUtils.dp2px(context, 8);
                params.width = DensityUtils.dp2px(context, 75);
                params.height = DensityUtils.dp2px(context, 43);
                holder.channel_name.setTextSize(8);
            }
            // The params are edited in place and then set back, so the views lay out again with
            // the new margin and size, including recycled views.
            holder.lineDistance.setLayoutParams(marginLayoutParams);
            holder.lay_channel_item.setLayoutParams(params);

            LivingResponse.MainEntity.liveStreamArray data = items.get(position);

            String url = data.getLiveLineImage();
            // A null or empty image address becomes an empty string before it is passed to Glide.
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_21)
                    .centerCrop()
                    .into(holder.channelImg);
            // A selected image tile hides the unSelectBg frame and gets a 1 dp accentColor border
            // with 4 dp corners. An unselected tile shows the frame and gets a transparent border
            // of the same size, with white text.
            if (selectedPosition == position) {

                holder.unSelectBg.setVisibility(View.GONE);
                GradientDrawable selectGradientDrawable = new GradientDrawable();
                selectGradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 4));
                selectGradientDrawable.setStroke(DensityUtils.dp2px(context, 1), accentColor);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DensityUtils.dp2px(context, 4));
                drawable.setStroke(DensityUtils.dp2px(context, 1), accentColor);

                // Both GradientDrawables are built identically and handed to
                // DrawableUtils.newSelector, whose result becomes the tile background.
                holder.lay_channel_item.setBackgroundDrawable(DrawableUtils.newSelector(context, selectGradientDrawable, drawable, drawable, drawable));

                holder.channel_line.setTextColor(accentColor);
                holder.channel_name.setTextColor(accentColor);
                if (theme.themeGray == 1) {
                    holder.channel_line.setTextColor(accentColor);
                    holder.channel_name.setTextColor(accentColor);
                }
            } else {
                holder.unSelectBg.setVisibility(View.VISIBLE);
                GradientDrawable selectGradientDrawable = new GradientDrawable();
                selectGradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 4));
                selectGradientDrawable.setStroke(DensityUtils.dp2px(context, 1), Color.TRANSPARENT);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DensityUtils.dp2px(context, 4));
                drawable.setStroke(DensityUtils.dp2px(context, 1), Color.TRANSPARENT);
                holder.lay_channel_item.setBackgroundDrawable(DrawableUtils.newSelector(context, selectGradientDrawable, drawable, drawable, drawable));

                holder.channel_line.setTextColor(Color.WHITE);
                holder.channel_name.setTextColor(Color.WHITE);
                if (theme.themeGray == 1) {
                    holder.channel_line.setTextColor(Color.WHITE);
                    holder.channel_name.setTextColor(Color.WHITE);
                }
            }
            // Positions 0 to 3 each get their own fixed line label, while channel_name below is
            // taken from the data for the row.
            if (position == 0) {
                holder.channel_line.setText("线路一");
            } else if (position == 1) {
                holder.channel_line.setText("线路二");
            } else if (position == 2) {
                holder.channel_line.setText("线路三");

            } else if (position == 3) {
                holder.channel_line.setText("线路四");

            }
            holder.channel_name.setText(data.getLiveLineName());
        } else {
            ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
            // Text tiles give the outer item and the inner lineLayout the same box. With large
            // this is 107×60 dp with 15 sp name text and 12 sp line text; otherwise it is 75×45 dp
            // with 12 sp and 10 sp text.
            ViewGroup.LayoutParams imgParams = holder.lineLayout.getLayoutParams();
            ViewGroup.LayoutParams params = holder.lay_channel_item.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.lineDistance.getLayoutParams();

            if (large) {
                marginLayoutParams.topMargin = DensityUtils.dp2px(context, 12);
                imgParams.width = DensityUtils.dp2px(context, 107);
                imgParams.height = DensityUtils.dp2px(context, 60);

                params.width = DensityUtils.dp2px(context, 107);
                params.height = DensityUtils.dp2px(context, 60);
                holder.channel_name.setTextSize(15);
                holder.channel_line.setTextSize(12);
            } else {
                marginLayoutParams.topMargin = DensityUtils.dp2px(context, 8);
                imgParams.width = DensityUtils.dp2px(context, 75);
                imgParams.height = DensityUtils.dp2px(context, 45);

                params.width = DensityUtils.dp2px(context, 75);
                params.height = DensityUtils.dp2px(context, 45);
                holder.channel_name.setTextSize(12);
                holder.channel_line.setTextSize(10);
            }
            holder.lineDistance.setLayoutParams(marginLayoutParams);
            holder.lay_channel_item.setLayoutParams(params);
            holder.lineLayout.setLayoutParams(imgParams);

            // Both branches load the same pair of colours: b3_black fills unselected tiles and
            // D3_black fills the selected one.
            if (large) {
                bgColor = context.getResources().getColor(R.color.b3_black);
                selectBgColor = context.getResources().getColor(R.color.D3_black);
            } else {
                bgColor = context.getResources().getColor(R.color.b3_black);
                selectBgColor = context.getResources().getColor(R.color.D3_black);
            }

            // A selected text tile gets an accent border over the selectBgColor fill, accent text,
            // and the select_line_rect icon tinted to accentColor. An unselected tile gets a
            // transparent border over bgColor, white text and the untinted line_rect icon.
            if (selectedPosition == position) {

                GradientDrawable selectGradientDrawable = new GradientDrawable();
                selectGradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 4));
                selectGradientDrawable.setStroke(DensityUtils.dp2px(context, 1), accentColor);
                selectGradientDrawable.setColor(selectBgColor);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DensityUtils.dp2px(context, 4));
                drawable.setStroke(DensityUtils.dp2px(context, 1), accentColor);
                drawable.setColor(selectBgColor);

                holder.lay_channel_item.setBackgroundDrawable(DrawableUtils.newSelector(context, selectGradientDrawable, drawable, drawable, drawable));

                holder.channel_line.setTextColor(accentColor);
                holder.channel_name.setTextColor(accentColor);
                if (theme.themeGray == 1) {
                    holder.channel_line.setTextColor(accentColor);
                    holder.channel_name.setTextColor(accentColor);
                }

                holder.imgSelelct.setImageDrawable(
                        DrawableUtils.tintDrawable(context.getResources().getDrawable(R.drawable.select_line_rect),
                                ColorStateList.valueOf(accentColor)));

            } else {
                GradientDrawable selectGradientDrawable = new GradientDrawable();
                selectGradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 4));
                selectGradientDrawable.setStroke(DensityUtils.dp2px(context, 1), Color.TRANSPARENT);
                selectGradientDrawable.setColor(bgColor);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DensityUtils.dp2px(context, 4));
                drawable.setColor(bgColor);
                drawable.setStroke(DensityUtils.dp2px(context, 1), Color.TRANSPARENT);
                holder.lay_channel_item.setBackgroundDrawable(DrawableUtils.newSelector(context, selectGradientDrawable, drawable, drawable, drawable));

                holder.channel_line.setTextColor(Color.WHITE);
                holder.channel_name.setTextColor(Color.WHITE);
                if (theme.themeGray == 1) {
                    holder.channel_line.setTextColor(Color.WHITE);
                    holder.channel_name.setTextColor(Color.WHITE);
                }

                holder.imgSelelct.setImageDrawable(context.getResources().getDrawable(R.drawable.line_rect));

            }
            if (position == 0) {
                holder.channel_line.setText("线路一");
            } else if (position == 1) {
                holder.channel_line.setText("线路二");
            } else if (position == 2) {
                holder.channel_line.setText("线路三");

            } else if (position == 3) {
                holder.channel_line.setText("线路四");

            }
            // The name is read from items again by position and is set for every row.
            holder.channel_name.setText(items.get(position).getLiveLineName());
        }

    }

    /**
     * Receives the position of a tapped tile. The adapter never changes selectedPosition on a tap,
     * so the listener has to call setSelectedPosition to move the highlight.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holder for text tiles. It is non-static so that onClick can read the adapter's listener
     * field, and ButterKnife.bind fills the annotated fields from the item view.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.lay_channel_item)
        View lay_channel_item;
        @BindView(R.id.channel_line)
        TextView channel_line;
        @BindView(R.id.channel_name)
        TextView channel_name;
        @BindView(R.id.img_selelct)
        ImageView imgSelelct;
        @BindView(R.id.line_layout)
        LinearLayout lineLayout;
        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;

        public ChannelViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
                // current position, so the listener can receive -1.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for image tiles, with the same binding and click forwarding as ChannelViewHolder.
     * Here lay_channel_item is typed as LinearLayout, and the fields include channelImg and the
     * unSelectBg frame.
     */
    class ChannelImgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.lay_channel_item)
        LinearLayout lay_channel_item;
        @BindView(R.id.channel_line)
        TextView channel_line;
        @BindView(R.id.channel_name)
        TextView channel_name;
        @BindView(R.id.channel_img)
        ImageView channelImg;
        @BindView(R.id.unselect_bg)
        FrameLayout unSelectBg;
        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;

        public ChannelImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // When no listener has been set, a tap does nothing.
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
