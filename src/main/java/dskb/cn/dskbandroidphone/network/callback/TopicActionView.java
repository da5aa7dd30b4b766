/*
 * Loading view for topic actions that declares no methods of its own.
 */
package dskb.cn.dskbandroidphone.network.callback;

import dskb.cn.dskbandroidphone.base.view.LoadingView;

public interface TopicActionView extends LoadingView {
}
