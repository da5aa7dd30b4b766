package dskb.cn.dskbandroidphone.subscribe.adapter;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.widget.RoundImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceButton;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewNoPadding;

/**
 * RecyclerView adapter with four row holder types. The ranking holder takes no clicks. The other
 * three send a tap on the whole row to itemClickListener, giving the row's current adapter
 * position.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean showLiveReadCount;
    private String subTitle;
    private String defaultImageFlag;
    /**
     * May stay null. Each holder's onClick checks for null, so rows then ignore taps instead of
     * throwing.
     */
    public SubDetailAdapter.OnItemClickListener itemClickListener;


    /**
     * The position comes from getAdapterPosition() at click time. It can be
     * RecyclerView.NO_POSITION (-1) if the row was removed or the data changed before layout ran,
     * so implementations should check for it before indexing data.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Static because it never touches the adapter. No click listener is attached, so taps on this
     * row never reach itemClickListener. The lv1/lv2/lv3 views form three parallel slots, each
     * with its own name, hot count, avatar, fire icon and v icon.
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;
        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;
        @BindView(R.id.v1_icon)
        ImageView v1_icon;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubMarkRanking(View itemView) {
            super(itemView);
            // Every @BindView id here is required. The inflated layout must contain each one with
            // a compatible view type, or ButterKnife throws at bind time.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inner, not static, so onClick can read the adapter's itemClickListener.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.news_item_big_top_view)
        View view_nomal_line;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @BindView(R.id.hide_title_View)
        View hide_title_View;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;
        @BindView(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        /**
         * This id is a FrameLayout here but a LinearLayout in ViewHolderImageNomal and
         * ViewHolderNomal. Each holder's layout must use the matching type, or the cast fails when
         * binding.
         */
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        RoundImageView roundImageOne, roundImageTwo, roundImageThree;
        ViewStub viewStub;
        View rootView;

        public ViewHolderBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // rootView is the same object as itemView.
            rootView = itemView;
            // Set once when the holder is created, not on every bind. Because the position is read
            // when the click happens, a recycled holder still reports the row it currently shows.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without this check, a row tapped before a listener is set would throw a
            // NullPointerException.
            if (itemClickListener != null)
                itemClickListener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * Holder for image rows. Up to three images go in the sa_img_news_round_image1..3 views, and
     * imagelist_count shows a count beside them. It is inner for the same reason as ViewHolderBig.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.news_list_nomal_img_view)
        View news_list_nomal_img_view;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        /**
         * imageStation and the three sa_img views are required bindings, so this layout must
         * include them even when a row shows fewer images.
         */
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        /**
         * Not bound by ButterKnife; null until assigned elsewhere.
         */
        RoundImageView roundImageOne, roundImageTwo, roundImageThree;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;

        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;

        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        /**
         * Neither field is bound. rootView is set in the constructor; viewStub stays null unless
         * assigned elsewhere.
         */
        ViewStub viewStub;
        View rootView;

        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Same null guard and click-time position lookup as ViewHolderBig.
            if (itemClickListener != null)
                itemClickListener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * One layout holds several alternative arrangements of the same row. There are plain fields,
     * "_1" and "_11" copies, left and right image frames, and a three-image block. All of them are
     * required bindings, so the layout must keep every variant even when only one is visible.
     */
    class ViewHolderNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.view_nomal_line)
        View view_nomal_line;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;

        /**正常直播图片*/
        @BindView(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @BindView(R.id.item_bottom)
        RelativeLayout itemBottom;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        /**
         * Not bound; null unless assigned elsewhere.
         */
        ViewStub viewStub;

        /**直播切换图片结束*/

        @BindView(R.id.news_list_nomal_par_lay)
        LinearLayout layNewsNomalContext;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        /**
         * Not bound by ButterKnife, unlike the sa_img views around it.
         */
        RoundImageView roundImageOne, roundImageTwo, roundImageThree;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.three_imgs_title)
        TypefaceTextViewNoPadding three_imgs_title;
        @BindView(R.id.sub_top_old_layout)
        LinearLayout sub_top_old_layout;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;//左边信息头部直播
        @BindView(R.id.newstyle_bottom_layout)
        LinearLayout newstyle_bottom_layout;
        @BindView(R.id.tv_news_item_publish_time_11)
        TextView tvNewsItemPublishTime11;
        @BindView(R.id.tv_read_count_11)
        TextView tv_read_count_11;
        @BindView(R.id.img_news_item_tag_11)
        ImageView imgNewsItemTag11;
        @BindView(R.id.tv_comment_count_11)
        TextView tvCommentCount11;
        @BindView(R.id.tv_news_item_copyright_11)
        TextView tvNewsItemCopyright11;
        @BindView(R.id.tv_news_item_tag_11)
        TextView tvNewsItemTag11;
        @BindView(R.id.tv_news_item_publish_time_left)
        TextView tv_news_item_publish_time_left;
        /**
         * Set to itemView in the constructor.
         */
        View rootView;

        public ViewHolderNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Same null guard and click-time position lookup as the other clickable holders.
            if (itemClickListener != null)
                itemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
