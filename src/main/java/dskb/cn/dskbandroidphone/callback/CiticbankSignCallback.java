/*
 * Callback that receives the sign-in result bean once a sign request has completed.
 */
package dskb.cn.dskbandroidphone.callback;

import dskb.cn.dskbandroidphone.home.model.CiticbankSignBean;

public interface CiticbankSignCallback {
    /**
     * 获取中信银行签到结果
     */
    void onSignResult(CiticbankSignBean citicbankSignBean);

}
