/*
 * Sends the user's name and password to a verify endpoint in a GET request and forwards the
 * outcome to the view. Loading is shown on start and hidden on either outcome, and then the error
 * or the server's reply is passed on. The view is nullable, so the callbacks do nothing once it is
 * null.
 */
package dskb.cn.dskbandroidphone.presenter

import dskb.cn.dskbandroidphone.network.request.RequestManager
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback
import dskb.cn.dskbandroidphone.user.view.VerifyView
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter
import java.net.URLEncoder
import dskb.cn.dskbandroidphone.share.ServerConfig

class UserInfoVerifyPresenter(userInfoVerifyView: VerifyView) : BasePresenter {
    private var verifyView: VerifyView? = userInfoVerifyView

    fun verifyUserInfo(verifyPwd: String, verifyName: String) {

        RequestManager.getInstance()
            .simpleGet(
                buildVerifyUrl(verifyPwd, verifyName),
                object : RequestCallback<String> {
                    override fun onFail(msg: String?) {
                        verifyView?.hideLoading()
                        verifyView?.showError(msg)
                    }

                    override fun onSuccess(message: String?) {
                        verifyView?.hideLoading()
                        verifyView?.verifyResult(message)
                    }

                    override fun onStart() {
                        verifyView?.showLoading()
                    }
                }
            )
    }

    fun buildVerifyUrl(verifyPwd: String, verifyName: String): String {
        // Base address with its "api/" suffix stripped, then the verify endpoint appended
        var url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "api/verifyBaseUserInfo?name=" + URLEncoder.encode(verifyName, "UTF-8") + "&pwd=" + URLEncoder.encode(verifyPwd, "UTF-8")
        return url
    }

    override fun detachView() {

    }
}
