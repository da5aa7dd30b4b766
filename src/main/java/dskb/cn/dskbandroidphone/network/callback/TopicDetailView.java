/*
 * Loading view for a topic detail screen, fed separately with the topic's main info response and
 * with its discussion list response.
 */
package dskb.cn.dskbandroidphone.network.callback;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailDiscussListResponse;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailMainInfoResponse;

public interface TopicDetailView extends LoadingView {
    void setTopicDetailBaseInfo(TopicDetailMainInfoResponse response);
    void setTopicDetailDiscussListData(TopicDetailDiscussListResponse response);
}
