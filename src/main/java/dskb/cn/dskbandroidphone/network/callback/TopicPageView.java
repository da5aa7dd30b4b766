/*
 * Loading view for topic pages that adds no methods.
 */
package dskb.cn.dskbandroidphone.network.callback;

import dskb.cn.dskbandroidphone.base.view.LoadingView;

public interface TopicPageView extends LoadingView {
}
