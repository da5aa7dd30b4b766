/*
 * Feeds a RecyclerView with one card per live stream line of a channel broadcast so the user can
 * see and pick a line. There are two card looks: a picture card when layoutStyle is "3" and a text
 * card otherwise. Each card is sized and coloured by whether the view is enlarged and whether its
 * position is the selected one. The caller sets layoutStyle, itemMargin, enlarged and
 * selectedPosition through setters, and only setEnlarged and setSelectedPosition trigger a redraw.
 * Taps reach the OnItemClickListener as positions, and the adapter never moves selectedPosition by
 * itself.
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

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;
import dskb.cn.dskbandroidphone.util.DensityUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;

import java.util.ArrayList;

/**
 * 频道直播-- 线路直播
 */
public class ChannelBottomAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<LivingResponse.MainEntity.liveStreamArray> streams;
    /**
     * Index into streams of the card drawn as selected; it starts at 0, so the first line is
     * highlighted until setSelectedPosition is called.
     */
    int selectedPosition;
    /**
     * Accent colour for the selected card's border and text, fixed once in the constructor from
     * the theme.
     */
    int highlightColor;
    boolean enlarged;//是否是全屏状态
    /**
     * Must be set before the first bind, since getItemViewType calls equals on it.
     */
    String layoutStyle;//3：图片
    /**
     * Right margin in pixels after each card; 0 means unset, and the first bind replaces it with
     * 10dp.
     */
    int itemMargin;
    /**
     * ReaderApplication.applicationContext cast to ThemeData; its themeGray and themeColor choose
     * the colours used here.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Picks highlightColor from theme.themeGray: 1 gives the one_key_grey resource, 0 parses
     * theme.themeColor as a colour string, and any other value uses the theme_color resource.
     */
    public ChannelBottomAdapter(Context context, ArrayList<LivingResponse.MainEntity.liveStreamArray> streams) {
        this.context = context;
        this.streams = streams;
        if (theme.themeGray == 1) {
            this.highlightColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            this.highlightColor = Color.parseColor(theme.themeColor);
        } else {
            this.highlightColor = context.getResources().getColor(R.color.theme_color);
        }
    }
    /**
     * Redraws every card so sizes and colours switch between the full-screen and normal forms.
     */
    public void setEnlarged(boolean enlarged) {
        this.enlarged = enlarged;
        notifyDataSetChanged();
    }
    /**
     * The whole list is refreshed, which repaints both the previously selected card and the new
     * one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
    /**
     * Unlike the two setters above, this one and setItemMargin do not refresh the list, so new
     * values only take effect on cards bound afterwards.
     */
    public void setLayoutStyle(String layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
    }
    @Override
    public int getItemCount() {
        // A single stream gives 0 items just as null does, so the line picker only shows when
        // there are at least two lines to choose from.
        if (streams == null) {
            return 0;
        } else if (streams != null && streams.size() <= 1) {
            return 0;
        } else {
            return streams.size();
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, decided by layoutStyle alone: "3" gives the picture
        // card (1), and any other value gives the text card (0).
        if (layoutStyle.equals("3")) {
            return 1;
        }
        return 0;
    }
    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Picture card branch.
        if (getItemViewType(position) == 1) {
            ChannelImgViewHolder holder = (ChannelImgViewHolder) viewHolder;
            // Fills in the default 10dp margin on first use; the unselected text colour check
            // below compares against this same default.
            if (itemMargin == 0) {
                itemMargin = DensityUtils.dp2px(context, 10);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.lineDistance.getLayoutParams();//外层父布局
            layoutParams.rightMargin = itemMargin;
            // Full-screen cards are 107x60dp and normal ones 90x52dp; the text card branch uses
            // the same sizes.
            if (enlarged) {//全屏
                layoutParams.width = DensityUtils.dp2px(context, 107);
                layoutParams.height = DensityUtils.dp2px(context, 60);
            } else {
                layoutParams.width = DensityUtils.dp2px(context, 90);
                layoutParams.height = DensityUtils.dp2px(context, 52);
            }
            holder.lineDistance.setLayoutParams(layoutParams);
            // A null image address becomes an empty string, so Glide always gets a non-null model
            // and the card shows the holder_big_21 placeholder while loading.
            String liveLineImage = streams.get(position).getLiveLineImage();
            if (TextUtils.isEmpty(liveLineImage)) {
                liveLineImage = "";
            }
            Glide.with(context)
                    .load(liveLineImage)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_21)
                    .centerCrop()
                    .into(holder.channelImg);
            // Selected picture card: the unselected overlay is hidden and the card gets a 1dp
            // highlightColor border with 4dp corners. The first drawable and three uses of the
            // second are passed to DrawableUtils.newSelector, and both drawables are built the
            // same way.
            if (selectedPosition == position) {
                holder.unSelectBg.setVisibility(View.GONE);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 4));
                gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), highlightColor);
                GradientDrawable gradientDrawable1 = new GradientDrawable();
                gradientDrawable1.setCornerRadius(DensityUtils.dp2px(context, 4));
                gradientDrawable1.setStroke(DensityUtils.dp2px(context, 1), highlightColor);
                holder.lay_channel_item.setBackgroundDrawable(DrawableUtils.newSelector(context, gradientDrawable, gradientDrawable1, gradientDrawable1, gradientDrawable1));
                holder.channel_line.setTextColor(highlightColor);
                holder.channel_name.setTextColor(highlightColor);
                if (theme.themeGray == 1) {
                    holder.channel_line.setTextColor(highlightColor);
                    holder.channel_name.setTextColor(highlightColor);
                }
            } else {
                int borderColor;
                // The unselected text colour depends on the margin. With the default 10dp (for
                // example itemMargin left at 0 and filled in above) it is text_color_666, and any
                // other margin set by the caller gives white. borderColor only colours the text.
                if (DensityUtils.dp2px(context, 10) == itemMargin) {
                    borderColor = context.getResources().getColor(R.color.text_color_666);
                } else {
                    borderColor = Color.WHITE;
                }
                // Unselected cards show the unSelectBg overlay and keep a 1dp stroke that is
                // transparent, the same width as the selected card's border.
                holder.unSelectBg.setVisibility(View.VISIBLE);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 4));
                gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), Color.TRANSPARENT);
                GradientDrawable gradientDrawable1 = new GradientDrawable();
                gradientDrawable1.setCornerRadius(DensityUtils.dp2px(context, 4));
                gradientDrawable1.setStroke(DensityUtils.dp2px(context, 1), Color.TRANSPARENT);
                holder.lay_channel_item.setBackgroundDrawable(DrawableUtils.newSelector(context, gradientDrawable, gradientDrawable1, gradientDrawable1, gradientDrawable1));
                holder.channel_line.setTextColor(borderColor);
                holder.channel_name.setTextColor(borderColor);
                // In grey theme mode the text keeps highlightColor even when the card is
                // unselected, so selection shows only through the border and the overlay.
                if (theme.themeGray == 1) {
                    holder.channel_line.setTextColor(highlightColor);
                    holder.channel_name.setTextColor(highlightColor);
                }
            }
            // Fixed labels, numbered from one, for the first four streams.
            if (position == 0) {
                holder.channel_line.setText("线路一");
            } else if (position == 1) {
                holder.channel_line.setText("线路二");
            } else if (position == 2) {
                holder.channel_line.setText("线路三");
            } else if (position == 3) {
                holder.channel_line.setText("线路四");
            }
            // The name under the label comes from the stream's own live line name.
            holder.channel_name.setText(streams.get(position).getLiveLineName());
        } else {
            // Text card branch.
            ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
            if (itemMargin == 0) {
                itemMargin = DensityUtils.dp2px(context, 10);
            }
            // normalColor paints unselected cards (their fill when enlarged, their border and text
            // otherwise). selectedFillColor fills the selected card only when enlarged, and it is
            // D3_black in both modes.
            int normalColor;
            int selectedFillColor;
            // Full-screen uses the darker b3_black and D3_black colours.
            if (enlarged) {
                normalColor = context.getResources().getColor(R.color.b3_black);
                selectedFillColor = context.getResources().getColor(R.color.D3_black);
            } else {
                normalColor = context.getResources().getColor(R.color.gray_999999);
                selectedFillColor = context.getResources().getColor(R.color.D3_black);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.lineDistance.getLayoutParams();//外层父布局
            layoutParams.rightMargin = itemMargin;
            // The line name sits 5dp lower in full-screen mode and has no top margin otherwise;
            // its layout params are changed in place.
            ViewGroup.MarginLayoutParams lineName = (ViewGroup.MarginLayoutParams) holder.channel_name.getLayoutParams();//线路名
            if (enlarged) {
                layoutParams.width = DensityUtils.dp2px(context, 107);
                layoutParams.height = DensityUtils.dp2px(context, 60);
                lineName.topMargin = DensityUtils.dp2px(context, 5);
            } else {
                layoutParams.width = DensityUtils.dp2px(context, 90);
                layoutParams.height = DensityUtils.dp2px(context, 52);
                lineName.topMargin = DensityUtils.dp2px(context, 0);
            }
            holder.lineDistance.setLayoutParams(layoutParams);
            // Selected text card: border and text in highlightColor, a D3_black fill when enlarged
            // or a white fill otherwise, and the select_line_rect marker tinted to highlightColor.
            if (selectedPosition == position) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                // A corner radius of 20 is in raw pixels, not dp, unlike the picture card's
                // dp2px(4).
                gradientDrawable.setCornerRadius(20);
                gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), highlightColor);
                if (enlarged) {
                    gradientDrawable.setColor(selectedFillColor);
                } else {
                    gradientDrawable.setColor(Color.WHITE);
                }
                GradientDrawable gradientDrawable1 = new GradientDrawable();
                gradientDrawable1.setCornerRadius(20);
                gradientDrawable1.setStroke(DensityUtils.dp2px(context, 1), highlightColor);
                if (enlarged) {
                    gradientDrawable1.setColor(selectedFillColor);
                } else {
                    gradientDrawable1.setColor(Color.WHITE);
                }
                holder.lay_channel_item.setBackgroundDrawable(DrawableUtils.newSelector(context, gradientDrawable, gradientDrawable1, gradientDrawable1, gradientDrawable1));
                holder.channel_line.setTextColor(highlightColor);
                holder.channel_name.setTextColor(highlightColor);
                if (theme.themeGray == 1) {
                    holder.channel_line.setTextColor(highlightColor);
                    holder.channel_name.setTextColor(highlightColor);
                }
                holder.imgSelelct.setImageDrawable(
                        DrawableUtils.tintDrawable(context.getResources().
                                        getDrawable(R.drawable.select_line_rect), ColorStateList.valueOf(highlightColor)));
            } else {
                // Unselected text card. When enlarged it has a normalColor fill, a transparent
                // border, white text and the line_rect marker. Otherwise it has a white fill, a
                // normalColor border and text, and the line_rect_gray marker; with enlarged false,
                // for example, that is gray_999999 on white.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(20);
                if (enlarged) {
                    gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), Color.TRANSPARENT);
                } else {
                    gradientDrawable.setStroke(DensityUtils.dp2px(context, 1), normalColor);
                }
                if (enlarged) {
                    gradientDrawable.setColor(normalColor);
                } else {
                    gradientDrawable.setColor(Color.WHITE);
                }
                GradientDrawable gradientDrawable1 = new GradientDrawable();
                gradientDrawable1.setCornerRadius(20);
                if (enlarged) {
                    gradientDrawable1.setColor(normalColor);
                } else {
                    gradientDrawable1.setColor(Color.WHITE);
                }
                if (enlarged) {
                    gradientDrawable1.setStroke(DensityUtils.dp2px(context, 1), Color.TRANSPARENT);
                } else {
                    gradientDrawable1.setStroke(DensityUtils.dp2px(context, 1), normalColor);
                }
                holder.lay_channel_item.setBackgroundDrawable(DrawableUtils.newSelector(context, gradientDrawable, gradientDrawable1, gradientDrawable1, gradientDrawable1));
                if (enlarged) {
                    holder.channel_line.setTextColor(Color.WHITE);
                    holder.channel_name.setTextColor(Color.WHITE);
                    holder.imgSelelct.setImageDrawable(context.getResources().getDrawable(R.drawable.line_rect));
                } else {
                    holder.channel_line.setTextColor(normalColor);
                    holder.channel_name.setTextColor(normalColor);
                    holder.imgSelelct.setImageDrawable(context.getResources().getDrawable(R.drawable.line_rect_gray));
                }
                // In grey theme mode the text colour is replaced with highlightColor here too,
                // overriding the white or normalColor set just above.
                if (theme.themeGray == 1) {
                    holder.channel_line.setTextColor(highlightColor);
                    holder.channel_name.setTextColor(highlightColor);
                }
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
            holder.channel_name.setText(streams.get(position).getLiveLineName());
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 builds the text card and any other value builds the picture card, matching
        // the values returned by getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_bottom_item, null);
            return new ChannelViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_bottom_img_item, null);
            return new ChannelImgViewHolder(view);
        }

    }
    /**
     * Holder for the text card. ButterKnife fills its fields from the item view, and the whole
     * item view is the click target.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.lay_channel_item)
        View lay_channel_item;
        @BindView(R.id.channel_line)
        TextView channel_line;//线路一
        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;//外层父布局
        @BindView(R.id.channel_name)     //线路名：
        TextView channel_name;
        @BindView(R.id.img_selelct)   //线路选中标识
        ImageView imgSelelct;

        public ChannelViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        /**
         * Passes getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) when the holder has
         * no position in the current adapter data. The listener gets this value unchanged and must
         * call setSelectedPosition itself to move the highlight.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for the picture card, which has the image and the unselected overlay in place of the
     * text card's marker icon.
     */
    class ChannelImgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.lay_channel_item)
        LinearLayout lay_channel_item;
        @BindView(R.id.channel_line)
        TextView channel_line;//线路一
        @BindView(R.id.channel_name)
        TextView channel_name;
        @BindView(R.id.channel_img)
        ImageView channelImg;//频道图标
        @BindView(R.id.unselect_bg)
        FrameLayout unSelectBg;//非选中背景
        @BindView(R.id.line_distance)
        RelativeLayout lineDistance;//外层父布局
        public ChannelImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
        /**
         * Same click path as the text card holder: the raw adapter position goes to the listener,
         * if one is set.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
