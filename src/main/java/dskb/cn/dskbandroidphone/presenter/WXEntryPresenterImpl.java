/*
 * Passes an authorization code to a WXAuthImpl model that reports back to this presenter, and
 * forwards the resulting User or error to the entry view.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.WXAuth;
import dskb.cn.dskbandroidphone.model.WXAuthImpl;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.view.WXEntryView;

public class WXEntryPresenterImpl implements WXAuthImpl.WXAuthOnListener, WXEntryPresenter {

    WXEntryView wxEntryView;
    WXAuth wxAuth;

    public WXEntryPresenterImpl(WXEntryView wxEntryView) {
        this.wxEntryView = wxEntryView;
        wxAuth = new WXAuthImpl(this);
    }

    /**
     * The code goes to the model unchanged. A user on success, or a throwable on failure, returns
     * through the two listener methods below.
     */
    @Override
    public void authorize(String code) {
        wxAuth.authorize(code);
    }

    @Override
    public void onDestory() {
        wxAuth.unsubscribe();
        this.wxEntryView = null;
    }

    @Override
    public void onAuthorizeSuccess(User user) {
        wxEntryView.onAuthorizeSuccess(user);
    }

    @Override
    public void onAuthorizeFailure(Throwable throwable) {
        wxEntryView.onAuthorizeFailure(throwable);
    }

}
