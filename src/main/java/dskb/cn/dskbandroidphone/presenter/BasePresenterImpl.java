/*
 * Abstract base that only holds the BaseView passed to its constructor.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.view.base.BaseView;

public abstract class BasePresenterImpl implements BasePresenter<BaseView> {

    BaseView view;

    public BasePresenterImpl(BaseView view) {
        this.view = view;
    }

}
