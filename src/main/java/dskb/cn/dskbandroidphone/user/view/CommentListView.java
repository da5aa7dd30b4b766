/*
 * View contract for a paged list of the user's comments, adding to LoadingView an empty state,
 * refresh completion, and separate delivery of first-page and later-page items.
 */
package dskb.cn.dskbandroidphone.user.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.memberCenter.beans.MyComment;

import java.util.ArrayList;

public interface CommentListView extends LoadingView {

    void showEmpty(boolean isEmpty);

    void onRefreshComplete(boolean hasData,boolean isNetGood);

    void showNewComments(ArrayList<MyComment.ListEntity> newData);

    void showMoreComments(ArrayList<MyComment.ListEntity> moreData);

}
