/*
 * Supplies the rows of a comment list. getView inflates or reuses a row, then fills it from the
 * NewsComment.ListEntity at that position, showing a section header on a hot first comment and on
 * the caller-given position where new comments begin. Each bind also works out the theme colour
 * into the shared themeColor field, looks the comment up in CommentPraiseCache to show it as
 * praised or not, and attaches listeners. Delete and row taps go back to the caller through
 * CommentActionListener, while praise taps go to PraiseClickListener, whose PraiseCallback later
 * reads this adapter's context, themeColor and praiseProvider and the row's holder.
 */
package dskb.cn.dskbandroidphone.comment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.comment.bean.NewsComment;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.provider.CommentPraiseCache;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.wxapi.AccountHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CommentAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list itself, so later changes by
     * the caller show up once the list view is refreshed.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    /**显示“最新评论”标题的位置*/
    private int newCommentPosition;
    private boolean showHeader = false;
    /*是否可以点击评论列表item*/
    private boolean clickEnabled = true;

    /**
     * The application context is cast to ThemeData; its themeGray and themeColor decide every tint
     * applied in getView.
     */
    private ThemeData theme = (ThemeData)ReaderApplication.applicationContext;
    /**
     * Recomputed on every getView and left package-visible so that PraiseCallback can colour the
     * praise count with the same value after a successful praise.
     */
    int themeColor;

    /**热评模式*/
    private boolean hotMode = false;

    /**评论列表内部监听器*/
     private CommentActionListener listener;

    Context context;
    int currentUserId;

    /**
     * Holds the child views of one row, looked up once, so a recycled row is refilled without
     * searching its layout again; it is stored as the row view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;
        @BindView(R.id.text_newcomment_content)
        TextView textNewcommentContent;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.text_newcomment_parentUserName)
        TextView textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TextView textNewcommentParentContent;
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.text_newcomment_time)
        TextView textNewcommentTime;
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseFl;
        @BindView(R.id.newcomment_great_count)
        TextView newcommentGreatCount;
        @BindView(R.id.dianzan_tv)
        TextView dianzanTv;
        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @BindView(R.id.item_height)
        LinearLayout item_height;

        @BindView(R.id.video_details_tv)
        TypefaceTextView video_details_tv;
        @BindView(R.id.splite_line_big)
        View splite_line_big;//线
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;

        /**
         * ButterKnife.bind fills the annotated fields from v, using the ViewBinding class for this
         * holder.
         */
        ViewHolder(View v){
            ButterKnife.bind(this, v);

        }
    }

    /**
     * Local record of comments praised on this device: getView asks it which rows to show as
     * praised, and PraiseCallback saves into it.
     */
    CommentPraiseCache praiseProvider;

    /**
     * newCommentPosition is the row index that gets the new-comments header; a value outside 0 to
     * count-1 gives no row that header. Delete taps check the listener for null, while row taps
     * call it whenever clickEnabled is true.
     */
    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> data, int newCommentPosition, CommentActionListener listener) {
        this.comments = data;
        this.newCommentPosition = newCommentPosition;
        this.context = context;
        this.praiseProvider = new CommentPraiseCache(context);
        this.listener = listener;
    }

    /**
     * Same as the four-argument constructor and also sets hotMode; in getView both hotMode
     * branches set the same text and visibilities.
     */
    public CommentAdapter(Context context,  ArrayList<NewsComment.ListEntity> data,int newCommentPosition,CommentActionListener listener, boolean hotMode) {
        this(context,data,newCommentPosition,listener);
        this.hotMode = hotMode;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot and not the comment when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Logger.d("CommentAdapter", "-CommentAdapter-hotCommentNum-" + newCommentPosition);
        // A recycled view without a holder tag is handled like no view at all and inflated afresh,
        // so the cast below always receives a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.xdkb_newcomment_list_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        final NewsComment.ListEntity entity = comments.get(position);
        // The hot header needs both position 0 and a hot comment; when the first comment is not
        // hot, position 0 can still get the new header if newCommentPosition is 0.
        if (position == 0 && entity.getIsHotComment()) {
            if(hotMode) {
                holder.commentListHeader
                        .setText(context.getString(R.string.comment_hot_des));
                holder.splite_line_big.setVisibility(View.GONE);
                holder.video_details_tv.setVisibility(View.GONE);
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentHeadDivider.setVisibility(View.GONE);
            }else {
                holder.commentListHeader
                        .setText(context.getString(R.string.comment_hot_des));
                holder.splite_line_big.setVisibility(View.GONE);
                holder.video_details_tv.setVisibility(View.GONE);
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentHeadDivider.setVisibility(View.GONE);

            }
        } else if (position == newCommentPosition) {
            // Reached only when the hot-header case did not apply, so with newCommentPosition 0
            // and a hot first comment, the hot header is shown instead.
            if(hotMode) {
                holder.commentListHeader
                        .setText(context.getString(R.string.comment_new_des));
                holder.splite_line_big.setVisibility(View.GONE);
                holder.video_details_tv.setVisibility(View.GONE);
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentHeadDivider.setVisibility(View.GONE);
            }else {
                holder.commentListHeader
                        .setText(context.getString(R.string.comment_new_des));
                holder.splite_line_big.setVisibility(View.GONE);
                holder.video_details_tv.setVisibility(View.GONE);
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentHeadDivider.setVisibility(View.GONE);

            }
        } else {
            // Every branch sets all four header views, because a recycled row may arrive with a
            // header still showing from an earlier position.
            holder.flCommentHead.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.splite_line_big.setVisibility(View.GONE);
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
        }

        // Only the last row shows the bottom divider: with three comments, position 2 shows it and
        // positions 0 and 1 hide it.
        if(position == (getCount()-1)){
            holder.commentBottomDivider.setVisibility(View.VISIBLE);
        }else{
            holder.commentBottomDivider.setVisibility(View.GONE);
        }

        //评论人
        holder.textNewcommentAuthor.setText(CommonUtils.maskPhoneNumber(entity.getUserName()));

        //评论内容
        holder.textNewcommentContent.setText(entity.getContent());

        //评论时间
        holder.textNewcommentTime.setText(formatTime(entity.getCreateTime()));

        // With no signed-in account the id stays -2, so delete appears only on a comment whose
        // user id is -2; with uid 15 it appears on comments whose getUserID() is 15.
        String userId = "-2";
        Account account = AccountHelper.getAccount();
        if (account != null){
            userId = account.getUid() + "";
        }
        if(entity.getUserID() == Integer.parseInt(userId)){
            holder.delete.setVisibility(View.VISIBLE);
        }else{
            holder.delete.setVisibility(View.GONE);
        }
        // Copied into a final local so the click listener below can capture it.
        final String finalUserId = userId;
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only builds the request parameters and hands them to the caller; the adapter
                // neither sends the request nor removes the row itself.
                HashMap<String, Object> params = new HashMap<>();
                params.put("sid",context.getResources().getString(R.string.post_sid));
                params.put("userID", finalUserId);
                params.put("commentID", entity.getCommentID()+"");
                if(listener!=null)listener.onCommentItemDelete(params);//处理删除评论请求回调
            }
        });

        //显示原评论
        if(entity.getParentID() <= 0){
            // A parent id of zero or less marks a top-level comment, so the quoted parent block is
            // hidden.
            holder.llParentComment.setVisibility(View.GONE);
        }else{
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(entity.getParentUserName());
            holder.textNewcommentParentContent.setText(entity.getParentContent());
        }

        //评论人头像

        if(entity.getUserID() == 0){
            // User id 0 gets the icon URL cached under officialicon when one is stored, and the
            // default icon otherwise.
            CacheManager cacheManager = CacheManager.getInstance(context);
            if(!StringUtils.isEmpty(cacheManager.getAsString("officialicon"))){
                Glide.with(context).load(cacheManager.getAsString("officialicon")).placeholder(R.drawable.sub_normal_icon11).into(holder.commentHeadLeftIcon);
                if(theme.themeGray == 1){
                    GrayFilter.applyGray(holder.commentHeadLeftIcon);
                }
            }else{
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        }else if (!StringUtils.isEmpty(entity.getFaceUrl())) {

            // Appends an image-processing query that fills a 160 by 160 crop; a non-GIF URL such
            // as photo.jpg also gets a trailing format,webp step, while anim.gif or anim.GIF ends
            // at auto-orient,0.
            StringBuilder stringBuffer = new StringBuilder().append(entity.getFaceUrl())
                    .append(entity.getFaceUrl() == null ||
                            (!entity.getFaceUrl().endsWith(".gif") &&
                                    !entity.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0");


            Glide
                    .with(context)
                    .load(stringBuffer.toString())
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(holder.commentHeadLeftIcon);
            if(theme.themeGray == 1){
                GrayFilter.applyGray(holder.commentHeadLeftIcon);
            }
        }else {
            holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
        }

        //字体及图标颜色
        if(theme.themeGray == 1){
            // themeGray 1 means the grey theme, 0 means the configured colour string is parsed,
            // and any other value falls back to the theme_color resource.
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        }else if(theme.themeGray == 0){
            themeColor = Color.parseColor(theme.themeColor);
        }else{
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        //配置点赞和点赞数量
        if(praiseProvider.findPraise(entity.getCommentID()) != null){
            // A cache hit means this device already praised the comment, so the filled icon is
            // shown and the count takes the theme colour.
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCount.setTextColor(themeColor);
        }else{
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }

        //是否可见
        if (entity.getCountPraise()>0) {
            // A positive count is shown through formatCount; zero uses INVISIBLE, so the count's
            // space in the row is kept.
            holder.newcommentGreatCount.setText(StringUtils.formatCount((float) entity.getCountPraise()));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        }else{
            holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        }

        holder.img_bj.setBackgroundColor(themeColor);
        holder.delete.setTextColor(themeColor);
        holder.commentListHeader.setTextColor(themeColor);
        holder.textNewcommentAuthor.setTextColor(themeColor);
        holder.dianzanTv.setTextColor(themeColor);
        holder.textNewcommentParentUserName.setTextColor(themeColor);
        // The filled praise icon is drawn into a bitmap and tinted with themeColor on every bind,
        // using the grey source image under the grey theme.
        Drawable great_image_cancle = context.getResources().getDrawable(theme.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button);
        Bitmap bpmBg = DrawableUtils.drawableToBitmap(great_image_cancle);
        Bitmap bitmap = DrawableUtils.tintBitmap(bpmBg, themeColor);
        BitmapDrawable bbd = new BitmapDrawable(bitmap);
        holder.newcommentGreatCancleImage.setImageDrawable(bbd);
        // dianzanTv gets the theme colour above but is hidden here on every bind.
        holder.dianzanTv.setVisibility(View.GONE);
        //点赞监听
        holder.commentPriseFl.setOnClickListener(new PraiseClickListener(this,holder,entity));

        //跳转监听
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps reach the caller only while clickEnabled is true.
                if(clickEnabled)listener.onCommentItemClick(entity);//处理点击评论回调
            }
        });

        return convertView;
    }

    /**
     * 格式化显示时间
     */
    private String formatTime(String timeString) {

        // Returned unchanged when parsing fails, so a time that cannot be parsed shows as empty
        // text.
        String relativeTime = "";
        try {
            // Expects a date and a time separated by a space; the single-letter minute and second
            // fields accept one or more digits.
            SimpleDateFormat timeFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:m:s");
            Date date = timeFormat.parse(timeString);
            long timeMilliseconds = date.getTime();
            long currentTimeMilliseconds = new Date().getTime();
            // DateUtils turns the gap between now and the comment time into relative text.
            relativeTime = DateUtils.getRelativeTimeText(
                    currentTimeMilliseconds, timeMilliseconds);


            //兼容处理， 7天前格式转换为自定格式
            if (relativeTime != null && relativeTime.contains("天前")){
                // The text before 天 is taken as the day count: 10天前 gives 10, which is over 7, so
                // the text becomes month-day hour:minute; 7天前 is kept as it is.
                String days = relativeTime.substring(0, relativeTime.indexOf("天"));
                int dayCount = Integer.parseInt(String.valueOf(days).trim());
                if (dayCount > 7){
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    relativeTime = sdf.format(date);
                }
            }

        } catch (Exception e) {
            // Any failure, including a day part that is not a number, is only printed, and
            // relativeTime keeps whatever it held at that point.
            e.printStackTrace();
        }

        return relativeTime;

    }

    /**
     *评论列表内部监听器接口
     */
    public interface CommentActionListener{
        /**
         * Receives the tapped row's ListEntity, passed as Object.
         */
        void onCommentItemClick(Object object);
        /**
         * Receives sid, userID and commentID, all as strings, built from the row's comment and the
         * signed-in user.
         */
        void onCommentItemDelete(HashMap params);
    }
}
