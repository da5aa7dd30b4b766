/*
 * Submits a user-info change through SignedPostClient and relays the outcome to a ModifyInfoView,
 * acting as the request callback itself. Success and failure both hide loading and pass the text
 * they receive to modifyInfo. That text is the raw response body, or an empty string for transport
 * and token failures, so the view has to interpret it.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.account.SignedPostClient;
import dskb.cn.dskbandroidphone.user.view.ModifyInfoView;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;

import com.founder.common.util.Logger;

import java.util.HashMap;

/**
 * 修改用户信息
 */

public class ModifyInfoPresenter implements BasePresenter, RequestCallback<String> {


    private ModifyInfoView view;

    public ModifyInfoPresenter(ModifyInfoView view) {
        this.view = view;
    }

    @Override
    public void init() {

    }


    public void submitModifyInfo(HashMap param) {
        if (param != null) {
            Logger.log("modifyLoginInfo", "" + param.toString());
        }
        // postSignedRequest adds sign, deviceID and source to this same map.
        SignedPostClient.getInstance().postSignedRequest(param, this);
    }


    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void onFail(String data) {
        view.hideLoading();
        view.modifyInfo(data);
    }

    @Override
    public void onSuccess(String data) {
        view.hideLoading();
        view.modifyInfo(data);
    }
}
