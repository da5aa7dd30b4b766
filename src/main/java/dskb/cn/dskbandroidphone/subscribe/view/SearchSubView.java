package dskb.cn.dskbandroidphone.subscribe.view;

import dskb.cn.dskbandroidphone.base.view.LoadingView;

/**
 * 订阅操作所在的界面。
 */
public interface SearchSubView extends LoadingView {
}
