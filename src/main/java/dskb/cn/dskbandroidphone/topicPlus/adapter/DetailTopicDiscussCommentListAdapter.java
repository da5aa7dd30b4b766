/*
 * Feeds a list of discussion comments to a list view and fills one recycled row per comment.
 * getView reuses the holder kept in the row's tag and decides the section header from the row
 * position. It picks a text colour from the app theme and shows either official or user identity.
 * It also renders the quoted parent comment, takes the praise state from a local cache, and shows
 * delete only on the signed-in user's own comments. The comment list, the position of the "new"
 * header and the official config are shared by all rows. The mutators change them and then call
 * notifyDataSetChanged. Delete and row clicks go to the caller's listeners.
 */
package dskb.cn.dskbandroidphone.topicPlus.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.provider.CommentPraiseCache;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDiscussContentResponse;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.CommonUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewInCircle;
import dskb.cn.dskbandroidphone.wxapi.AccountHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailTopicDiscussCommentListAdapter extends BaseAdapter {


    Context context;
    /**
     * The constructor replaces this with the caller's list object, so clear, resetComments and
     * addComments modify that same list.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    private ItemClickListener itemClickListener = null;
    /**
     * Index of the row that shows the "new comments" header. For example, a value of 3 puts the
     * header on the fourth row.
     */
    private int newCommentPosition;
    /**
     * Recomputed on every getView call and reused within that call for names, the header, the
     * praise count, the delete text and the img_bj background.
     */
    int textColor;
    /**
     * Holds the theme values. themeGray 1 selects gray mode, 0 uses the themeColor string, and any
     * other value falls back to the theme_color resource.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    CommentPraiseCache praiseCache;
    /**
     * Supplies the official name and avatar. While it is null, official rows fall back to the
     * bundled icon and string resources, so setGovConfig should run before rows are drawn.
     */
    private TopicDiscussContentResponse.ConfigEntity govConfig;
    CommentDeleteListener deleteListener;

    public DetailTopicDiscussCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int newCommentPosition, ItemClickListener itemClickListener, CommentDeleteListener deleteListener) {
        this.context = context;
        this.comments = comments;
        this.newCommentPosition = newCommentPosition;
        this.govConfig = govConfig;
        this.itemClickListener = itemClickListener;
        praiseCache = new CommentPraiseCache(context);
        this.deleteListener = deleteListener;
    }

    public void clear() {
        comments.clear();
        notifyDataSetChanged();
    }

    public void setGovConfig(TopicDiscussContentResponse.ConfigEntity configEntity) {
        this.govConfig = configEntity;
    }

    /**
     * Replaces the contents and the header position together, so the single notify redraws every
     * row against the new position.
     */
    public void resetComments(ArrayList<NewsComment.ListEntity> newComments, int position) {
        this.comments.clear();
        this.newCommentPosition = position;
        this.comments.addAll(newComments);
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

    @Override
    public long getItemId(int position) {
        // The id is just the index, so ids are not stable across resetComments or clear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows whose tag is not a holder are inflated again rather than reused.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_topic_discuss_comment_list_item,parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final NewsComment.ListEntity comment = comments.get(position);

        // Header choice: row 0 gets the "hot" header only when that comment is flagged hot.
        // Otherwise a row equal to newCommentPosition gets the "new" header, and every other row
        // hides the header and shows the divider. For example, with a position of 2 and a non-hot
        // first comment, only row 2 has a header.
        if (position == 0 && comment.getIsHotComment()) {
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

        // Gray mode uses a fixed grey, mode 0 parses the themeColor string as a colour, and any
        // other value uses the default theme colour resource.
        if (theme.themeGray == 1) {
            textColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            String themeColor = theme.themeColor;
            textColor = Color.parseColor(themeColor);
        } else {
            textColor = context.getResources().getColor(R.color.theme_color);
        }
        holder.commentListHeader.setTextColor(textColor);
        holder.textNewcommentAuthor.setTextColor(textColor);
        holder.textNewcommentParentUserName.setTextColor(textColor);
        Resources r = context.getResources();
        // The praise-cancel icon is drawn as a bitmap and tinted to the row colour, so it always
        // matches the author name colour.
        Drawable cancleImage = theme.themeGray == 1 ? r.getDrawable(R.drawable.great_image_cancle_gray) : r.getDrawable(R.drawable.great_cancel_button);
        // 修改图标颜色
        Bitmap bitmap = DrawableUtils.tintBitmap(DrawableUtils.drawableToBitmap(cancleImage), textColor);
        Drawable greatCancleImage = new BitmapDrawable(bitmap);
        holder.newcommentGreatCancleImage.setImageDrawable(greatCancleImage);

        // Only the last row shows the bottom divider. With 5 comments that is position 4.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        // The plain user name is shown masked by default. Official rows overwrite it below.
        holder.textNewcommentAuthor.setText(CommonUtils.maskPhoneNumber(comment.getUserName()));

        Logger.d("configBean", comment.getUserID() + "configBean:" + comment.getContent());

        // user IDs -1, 0 and -3 mark official comments
        if (comment.getUserID() == -1 || comment.getUserID() == 0 || comment.getUserID() == -3) {
            // In gray mode the official badge is desaturated with a zero-saturation colour matrix.
            // Avatars loaded elsewhere go through GrayFilter instead.
            holder.imgDiscussCommentGuanFang.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                holder.imgDiscussCommentGuanFang.setColorFilter(cf);
            }
            // With a config, a non-empty official image URL replaces the default avatar. An empty
            // config name falls back to the topic_gov_name string.
            if (govConfig != null) {
                if (!StringUtils.isEmpty(govConfig.getGovImage())) {
                    Glide.with(context).load(govConfig.getGovImage()).into(holder.commentHeadLeftIcon);
                    if (theme.themeGray == 1) {//灰度模式
                        GrayFilter.setGrayscale(holder.commentHeadLeftIcon);
                    }
                } else {
                    holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
                }
                // User ID -3 always shows the second official name string, whether or not a config
                // is set.
                if (comment.getUserID() == -3) {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));
                } else {
                    holder.textNewcommentAuthor.setText(!StringUtils.isEmpty(govConfig.getGovName()) ? govConfig.getGovName() : context.getResources().getString(R.string.topic_gov_name));

                }
            } else {
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
                if (comment.getUserID() == -3) {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));
                } else {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name));
                }
            }
        } else {
            holder.imgDiscussCommentGuanFang.setVisibility(View.GONE);
            // The avatar URL gets an image-processing query that fills a 160 by 160 frame. Non-GIF
            // files also get a webp format step, so animated GIFs keep their original format. The
            // default icon serves as the placeholder while loading.
            if (!StringUtils.isEmpty(comment.getFaceUrl())) {
                StringBuilder buffer =new StringBuilder();
                buffer.append(comment.getFaceUrl());
                if(comment.getFaceUrl()!=null&&(comment.getFaceUrl().endsWith(".gif")||comment.getFaceUrl().endsWith(".GIF"))){
                    buffer.append("?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0");
                }else {
                    buffer.append("?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp");
                }
                Glide.with(context).load(buffer.toString()).placeholder(R.drawable.sub_normal_icon11).into(holder.commentHeadLeftIcon);
                if (theme.themeGray == 1) {//灰度模式
                    GrayFilter.setGrayscale(holder.commentHeadLeftIcon);
                }
            } else {
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        }

        holder.textNewcommentContent.setText(comment.getContent());
        holder.textNewcommentTime.setText(DateUtils.getRelativeTimeLabel(comment.getCreateTime()));

        // The quoted parent block appears only when parentID is at least 0 and the parent text is
        // non-empty. Otherwise the block is hidden.
        if (comment.getParentID() >= 0 && !StringUtils.isEmpty(comment.getParentContent())) {
            holder.llParentComment.setVisibility(View.VISIBLE);

            holder.textNewcommentParentContent.setText(comment.getParentContent());

            // Parent user IDs -1 and 0 show the official name, from the config when it is present
            // and non-empty.
            if (comment.getParentUserID() == -1 || comment.getParentUserID() == 0) {
                holder.textNewcommentParentUserName.setText(govConfig != null && !StringUtils.isEmpty(govConfig.getGovName()) ? govConfig.getGovName() : context.getResources().getString(R.string.topic_gov_name));
            }else {
                holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            }

        } else {
            holder.llParentComment.setVisibility(View.GONE);
        }

        // A cached praise means the current user already praised this comment. That flips which
        // icon is visible, and the count comes from the cached copy rather than from the list
        // item.
        NewsComment.ListEntity praiseComment = praiseCache.findPraise(comment.getCommentID());
        float praiseCount;
        if (praiseComment != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            praiseCount = praiseComment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(textColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            praiseCount = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }
        // A count of zero or less is hidden with INVISIBLE, which keeps its layout space so the
        // icon does not shift.
        if (praiseCount <= 0) {
            holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        } else {
            holder.newcommentGreatCount.setText(StringUtils.formatCount(praiseCount));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        }
        holder.img_bj.setBackgroundColor(textColor);
        holder.delete.setTextColor(textColor);
        // Without an account the ID becomes "-2". It is parsed back to an int, and the delete
        // button appears only when it equals the comment's user ID.
        Account account= AccountHelper.getAccount();
        String userID = account!=null?account.getUid()+"":"-2";
        if (comment.getUserID() == Integer.parseInt(userID)) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        // The account is read again at click time. The map carries the sid resource, the user ID
        // and the comment ID, all as strings, and the listener may be null, in which case the
        // click does nothing.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Account account= AccountHelper.getAccount();
                String userID = account!=null?account.getUid()+"":"-2";
                HashMap map=new HashMap();
                map.put("sid",context.getResources().getString(R.string.post_sid));
                map.put("userID",userID);
                map.put("commentID",comment.getCommentID()+"");
                    if (deleteListener != null) {
                        deleteListener.onCommentItemDelete(map);
                    }
            }
        });
        holder.dianzanTv.setVisibility(View.GONE);

        // Praise clicks get this adapter, the holder and the comment so the listener can act on
        // this exact row.
        holder.commentPriseLl.setOnClickListener(new CommentPraiseClickListener(this, holder, comment));

        // The row click calls the item listener without a null check, so the constructor must
        // receive a listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(comment);
            }
        });

        return convertView;
    }

    /**
     * Appends after the current items. The header position is unchanged, so its index must already
     * account for the appended rows.
     */
    public void addComments(List<NewsComment.ListEntity> entities) {
        comments.addAll(entities);
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, using the matching view ids in
     * the row layout.
     */
    public class ViewHolder {
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.text_newcomment_author)
        TypefaceTextViewInCircle textNewcommentAuthor;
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
        @BindView(R.id.img_discuss_comment_guanfang)
        ImageView imgDiscussCommentGuanFang;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public interface ItemClickListener {
        void onItemClick(Object obj);
    }
    public interface CommentDeleteListener {
        /**
         * Receives the request parameters built in the delete button's click handler.
         */
        void onCommentItemDelete(HashMap map);
    }

}
