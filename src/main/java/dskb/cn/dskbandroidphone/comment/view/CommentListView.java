/*
 * Callback contract through which a comment list screen receives hot and ordinary comment lists,
 * and learns whether more pages exist, beside the inherited loading callbacks.
 */
package dskb.cn.dskbandroidphone.comment.view;

import dskb.cn.dskbandroidphone.comment.bean.NewsComment;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

import java.util.List;

//评论列表view（接收数据展示数据）
public interface CommentListView extends LoadingView {

    void getHotCommentsData(List<NewsComment.ListEntity> commentList);

    void getNomalCommentsData(List<NewsComment.ListEntity> commentList);

    void setHasMoretData(boolean hasMore, String message);
}
