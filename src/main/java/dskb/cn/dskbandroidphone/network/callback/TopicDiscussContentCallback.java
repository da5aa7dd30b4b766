/*
 * Receives a topic discussion content response through a single callback method.
 */
package dskb.cn.dskbandroidphone.network.callback;

import dskb.cn.dskbandroidphone.topicPlus.bean.TopicDiscussContentResponse;

public interface TopicDiscussContentCallback {
    void setTopicDiscussContent(TopicDiscussContentResponse response);
}
