/*
 * Backs a list of question comments, drawing each row with an optional "hot" or "new" section
 * header, author and parent-comment markers, a delete action on the signed-in user's own comments,
 * an avatar, and a praise counter. getView reads the comment at a position and recomputes the
 * theme color into the shared color field. Because rows are recycled, it sets every view state
 * explicitly. Praise taps go through PraiseClickListener, which posts an event; on success it
 * updates the row, animates the floating label and writes the comment to CommentPraiseCache.
 * getView reads that cache to show the praised state, and deletion and row taps are handed to the
 * listeners given to the constructor.
 */
package dskb.cn.dskbandroidphone.askbarPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayFilter;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.EventResponse;
import dskb.cn.dskbandroidphone.comment.bean.NewsComment;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.newsdetail.model.EventModel;
import dskb.cn.dskbandroidphone.provider.CommentPraiseCache;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;
import dskb.cn.dskbandroidphone.wxapi.AccountHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//最新评论和热门评论adapter
public class DetailAskBarPlusQuestionCommentListAdapter extends BaseAdapter {

    Context context;
    /**
     * Theme-derived text and tint color, recomputed at the start of every getView. The praise
     * callback also reads it later, so it holds whatever the most recent bind computed.
     */
    int color;

    /**
     * Index of the first comment in the newest-comments section; the row at this index shows the
     * "new" header.
     */
    private int newCommentPosition;
    private int sourceType;
    /**
     * User ID of the question's asker; comments and parent comments by this user get the asker
     * marker.
     */
    private int questionAuthorId;

    /**
     * Local record of comments the user has praised, read in getView and written after a
     * successful praise.
     */
    CommentPraiseCache praiseCache;

    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();

    private ItemClickListener itemClickListener = null;

    /**
     * ReaderApplication.applicationContext is cast to ThemeData, so creating the adapter requires
     * the application object to be a ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;


    /**
     * The adapter keeps the caller's list itself rather than a copy, so clear, setComments and
     * appendComments also change the list the caller passed in.
     */
    public DetailAskBarPlusQuestionCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> freeCommentList, int newCommentPosition,
                                                      int sourceType, int questionAuthorId, ItemClickListener itemClickListener, CommentDeleteListener deleteListener) {
        this.context = context;
        comments = freeCommentList;
        this.newCommentPosition = newCommentPosition;
        this.sourceType = sourceType;
        this.questionAuthorId = questionAuthorId;
        this.itemClickListener = itemClickListener;
        praiseCache = new CommentPraiseCache(context);
        this.deleteListener = deleteListener;
    }


    public void clear() {
        this.comments.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place and moves the "new" header. For example, passing 3 puts the
     * header on the fourth row.
     */
    public void setComments(ArrayList<NewsComment.ListEntity> comments, int newCommentPosition) {
        this.comments.clear();
        this.newCommentPosition = newCommentPosition;
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Adds to the end without moving newCommentPosition, so appended rows get a header only if one
     * of them lands on that index.
     */
    public void appendComments(List<NewsComment.ListEntity> list) {
        this.comments.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    /**
     * Uses the position as the id, so ids do not stay with a comment across setComments or clear.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled view without a holder tag is treated like no view at all, and a fresh row is
        // inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_askbar_quest_comment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewsComment.ListEntity comment = comments.get(position);

        //设置标题
        if (position == 0 && comment.getIsHotComment()) {
            // The hot header appears only on row 0, and only if that comment is flagged hot.
            // Otherwise the row at newCommentPosition gets the new header, and every other row
            // shows the thin divider, which is hidden whenever a header is shown. The bottom
            // divider that follows is shown only on the last row, e.g. position 4 of 5.
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (position == newCommentPosition) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
            holder.flCommentHead.setVisibility(View.GONE);
        }

        //底部分割线
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        // A themeGray of 1 uses the grey resource, 0 parses the configured theme color string, and
        // any other value falls back to the default theme color. Color.parseColor throws if
        // themeColor is not a valid color string.
        if (theme.themeGray == 1) {
            color = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            color = Color.parseColor(theme.themeColor);
        } else {
            color = context.getResources().getColor(R.color.theme_color);
        }
        holder.textNewcommentAuthor.setTextColor(color);
        holder.dianzanTv.setTextColor(color);
        holder.textNewcommentParentUserName.setTextColor(color);
        // The praised-state icon is re-tinted with the current color on every bind, using the grey
        // icon variant in the grey theme.
        Bitmap bitmap = DrawableUtils.tintBitmap(DrawableUtils.drawableToBitmap(context.getResources().getDrawable(theme.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button)), color);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        holder.newcommentGreatCancleImage.setImageDrawable(drawable);

        // A user ID of 0 is checked before the asker match, so if questionAuthorId were 0 the row
        // would be marked as a system reply. In the grey theme the marker icon is tinted grey. The
        // author name and avatar border take the fixed marker color instead of the theme color.
        if (comment.getUserID() == 0) {//系统回复，特殊标记
            if (theme.themeGray == 1) {
                drawable = new BitmapDrawable(DrawableUtils.tintBitmap(DrawableUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon)), color));
                holder.imgAuthorFlag.setImageDrawable(drawable);
            } else {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
            }
            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.askbar_comment_guanfang));

        } else if (comment.getUserID() == questionAuthorId) {//楼主发言，特殊标记
            if (theme.themeGray == 1) {
                drawable = new BitmapDrawable(DrawableUtils.tintBitmap(DrawableUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_icon)), color));
                holder.imgAuthorFlag.setImageDrawable(drawable);
            } else {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_icon);
            }
            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.askbar_comment_author));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.askbar_comment_author));
        } else {
            holder.imgAuthorFlag.setVisibility(View.GONE);
            holder.textNewcommentAuthor.setTextColor(color);
            holder.commentHeadLeftIcon.setBorderColor(color);
        }

        holder.textNewcommentAuthor.setText(CommonUtils.maskPhoneNumber(comment.getUserName()));
        holder.textNewcommentContent.setText(comment.getContent());
        holder.textNewcommentTime.setText(DateUtils.getRelativeTimeLabel(comment.getCreateTime()));

        // The quoted parent block needs both a positive parent ID and non-empty parent content, so
        // a reply whose parent text is empty shows no quote. The parent author gets the same
        // marker rules as the comment author.
        if (comment.getParentID() > 0 && !StringUtils.isEmpty(comment.getParentContent())) {
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            holder.textNewcommentParentContent.setText(comment.getParentContent());
            if (comment.getParentUserID() == 0) {//系统回复，特殊标记
                if (theme.themeGray == 1) {
                    drawable = new BitmapDrawable(DrawableUtils.tintBitmap(DrawableUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon)), color));
                    holder.imgAuthorParentFlag.setImageDrawable(drawable);
                } else {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.askbar_comment_guanfang));

            } else if (comment.getParentUserID() == questionAuthorId) {//楼主发言，特殊标记
                if (theme.themeGray == 1) {
                    drawable = new BitmapDrawable(DrawableUtils.tintBitmap(DrawableUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_icon)), color));
                    holder.imgAuthorParentFlag.setImageDrawable(drawable);
                } else {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.askbar_comment_author));
            } else {
                holder.imgAuthorParentFlag.setVisibility(View.GONE);
                holder.textNewcommentParentUserName.setTextColor(color);
            }
        } else {//评论上级(remark)不显示
            holder.llParentComment.setVisibility(View.GONE);
        }

        holder.img_bj.setBackgroundColor(color);
        holder.delete.setTextColor(color);

        Account account = AccountHelper.getAccount();
        //未登录时使用-2，不会与任何评论者匹配
        String userId = "-2";
        // A signed-in account's uid is turned into a string and parsed back to an int for the
        // comparison, so the delete button shows only on the user's own comments.
        if (null != account) {
            userId = account.getUid() + "";
        }
        if (comment.getUserID() == Integer.parseInt(userId)) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        // The click handler is replaced on every bind, so a recycled row acts on the comment it
        // now shows. The map carries the post sid, the user ID and the comment ID. Sending the
        // actual request is left to the delete listener, and nothing happens if that listener is
        // null.
        String finalUserId = userId;
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> commentParams = new HashMap<>();
                commentParams.put("sid", context.getResources().getString(R.string.post_sid));
                commentParams.put("userID", finalUserId);
                commentParams.put("commentID", comment.getCommentID() + "");
                if (deleteListener != null)
                    deleteListener.onCommentItemDelete(commentParams);
            }
        });

        // The avatar URL gets an image-processing query for a 160 by 160 fill. GIF URLs, with the
        // extension in either case, keep their format, while others also request WebP. In the grey
        // theme a grey filter is applied to the avatar view once loading starts, and without a URL
        // the default icon is set directly.
        if (!StringUtils.isEmpty(comment.getFaceUrl())) {
            Glide.with(context)
                    .load(comment.getFaceUrl() + (
                            (null != comment.getFaceUrl() && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF")))
                                    ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(holder.commentHeadLeftIcon);
            if (theme.themeGray == 1) {
                GrayFilter.setGray(holder.commentHeadLeftIcon);
            }
        } else {
            holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
        }


        // A cached entry means this comment was already praised here, so the praised icon shows
        // and the cached count is used in place of the list's possibly older count. Otherwise the
        // normal icon and the list's count are shown in grey text.
        NewsComment.ListEntity item = praiseCache.findPraise(comment.getCommentID());
        float praise;

        if (item != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            praise = item.getCountPraise();
            holder.newcommentGreatCount.setTextColor(color);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            praise = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }
        holder.newcommentGreatCount.setText(StringUtils.formatCount(praise));
        // The floating praise label stays hidden except while its animation runs after a
        // successful praise.
        holder.dianzanTv.setVisibility(View.GONE);
        holder.commentPriseLl.setOnClickListener(new PraiseClickListener(holder, comment));
        // Row taps hand this row's comment to itemClickListener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(comment);
            }
        });
        return convertView;
    }

    /**
     * Receives the tapped row's comment as a plain Object.
     */
    public static interface ItemClickListener {
        void onItemClick(Object object);
    }

    /**
     * Receives the parameters for deleting a comment; carrying out the request is up to the
     * implementer.
     */
    public static interface CommentDeleteListener {
        void onCommentItemDelete(HashMap map);

    }

    private CommentDeleteListener deleteListener;

    /**
     * The fields are filled through the binding class when the constructor runs, so every
     * annotated id must exist in the row layout.
     */
    public class ViewHolder {
        //是否显示头部区域
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;

        //是否显示头部的虚线分割线
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;

        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;

        @BindView(R.id.text_newcomment_author)
        TypefaceTextViewInCircle textNewcommentAuthor;
        @BindView(R.id.img_author_flag)
        ImageView imgAuthorFlag;
        @BindView(R.id.text_newcomment_time)
        TypefaceTextViewInCircle textNewcommentTime;


        @BindView(R.id.newcomment_great_count)
        TypefaceTextViewInCircle newcommentGreatCount;
        @BindView(R.id.dianzan_tv)
        TypefaceTextViewInCircle dianzanTv;
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseLl;

        @BindView(R.id.text_newcomment_content)
        TypefaceTextViewInCircle textNewcommentContent;

        @BindView(R.id.img_author_parent_flag)
        ImageView imgAuthorParentFlag;
        @BindView(R.id.text_newcomment_parentUserName)
        TypefaceTextViewInCircle textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TypefaceTextViewInCircle textNewcommentParentContent;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;


        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;


        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;

        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;

        /**
         * The Unbinder returned by bind is not kept, so these bindings are never cleared.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //点赞按钮
    private class PraiseClickListener implements View.OnClickListener {

        /**
         * Captures the holder and the comment as they were bound when this listener was set on the
         * row.
         */
        final ViewHolder holder;
        final NewsComment.ListEntity comment;

        PraiseClickListener(ViewHolder holder, NewsComment.ListEntity comment) {
            this.holder = holder;
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            //已点赞时只提示
            if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                // The visible praised icon is the only check for an earlier praise, so a repeat
                // tap just shows a notice and sends nothing.
                ToastUtil.show(context, context.getString(R.string.comment_dianzan_des));
                return;
            }

            //点赞处理
            String commentId = comment.getCommentID() + "";
            // Sends the praise event for this comment ID, and the result arrives in
            // PraiseResponseCallback.
            EventModel.getInstance().postEvent(commentId, "1", "2", "0",
                    new PraiseResponseCallback());
        }

        /**
         * Handles the praise request's result for the captured holder and comment.
         */
        class PraiseResponseCallback implements RequestCallback<EventResponse> {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(EventResponse error) {
                // An explicit failure, an unsuccessful response and an exception while applying a
                // success all end here with a generic failure notice.
                ToastUtil.show(context, context.getString(R.string.base_operator_fail));
            }


            @Override
            public void onSuccess(EventResponse response) {
                if (response != null && response.isSuccess()) {
                    try {
                        // The server count replaces the comment's count rounded to an int, e.g.
                        // 12.6 becomes 13, while the label shows the unrounded value through
                        // formatCount.
                        float praise = response.getCountPraise();
                        comment.setCountPraise(Math.round(praise));

                        // The views are changed only while the holder's count view is still set.
                        if (holder.newcommentGreatCount != null) {
                            holder.newcommentGreatImage.setVisibility(View.GONE);
                            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);

                            Animation anim = AnimationUtils.loadAnimation(context,
                                    R.anim.dianzan);

                            anim.setAnimationListener(new DianzanAnimationListener());
                            holder.dianzanTv.startAnimation(anim);
                            holder.newcommentGreatCount.setTextColor(color);
                            holder.newcommentGreatCount.setText(StringUtils.formatCount(praise));

                        }
                        // Saving the comment lets getView show the praised state and this count
                        // when the row is bound again.
                        praiseCache.savePraise(comment);
                    } catch (Exception e) {
                        onFail(null);
                    }
                } else {
                    onFail(null);
                }
            }


            /**
             * Shows the praise label when the animation starts and hides it again when the
             * animation ends.
             */
            class DianzanAnimationListener implements Animation.AnimationListener {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // 文字向上移动完成,恢复原来状态
                    holder.dianzanTv.setVisibility(View.GONE);
                    holder.dianzanTv.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    // 显示文字
                    holder.dianzanTv.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
