/*
 * Receives a TopicListBean response for topic follow data.
 */
package dskb.cn.dskbandroidphone.network.callback;

import dskb.cn.dskbandroidphone.topicPlus.bean.TopicListBean;

public interface TopicFollowCallback {
    void getTopicFollow(TopicListBean response);
}
