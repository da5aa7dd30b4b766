/*
 * Receives a topic detail discussion list response through a single callback method.
 */
package dskb.cn.dskbandroidphone.network.callback;

import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDetailDiscussListResponse;

public interface TopicDiscussListCallback {
    void getTopicDiscussList(TopicDetailDiscussListResponse response);
}
