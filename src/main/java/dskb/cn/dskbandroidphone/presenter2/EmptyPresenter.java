package dskb.cn.dskbandroidphone.presenter2;

import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

/**
 * 没有任何操作的presenter
 */

public final class EmptyPresenter implements BasePresenter {
}
