/*
 * Loading view that takes topic list data two ways: paged, with a reset flag and template id, or
 * as a whole.
 */
package dskb.cn.dskbandroidphone.network.callback;

import dskb.cn.dskbandroidphone.base.view.LoadingView;
import dskb.cn.dskbandroidphone.topicPlus.bean.TopicListBean;

public interface TopicListView extends LoadingView {
    void showTopicPage(boolean isReset, int templateId, TopicListBean response);
    void showTopicList(TopicListBean templates);

}
