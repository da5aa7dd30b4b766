/*
 * Handles a click on the subscribe button of a recommended-column item in NewsAdapter. A user who
 * is not logged in is sent to the login screen. A logged-in user who must bind a phone is sent to
 * the binding screen instead. Otherwise it builds a signed form request that toggles the
 * subscription. The request is posted with a SubscribeCallback that holds this listener, and the
 * callback later uses the adapter, holder and subs fields to update the UI.
 */
package dskb.cn.dskbandroidphone.home.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.igexin.sdk.PushManager;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewRegisterActivity2;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.StringUtils;

import com.founder.common.util.ToastUtil;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import dskb.cn.dskbandroidphone.share.ServerConfig;

class SubscribeClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final RecSubColumn.RecSubsBean bean;
    final NewsAdapter.ViewHolderOneSubRec holder;
    /**
     * This is a raw list, and SubscribeCallback casts its entries to RecSubsBean.
     */
    final List subs;

    SubscribeClickListener(NewsAdapter adapter, RecSubColumn.RecSubsBean bean, NewsAdapter.ViewHolderOneSubRec holder, List subs) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.subs = subs;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Both the login flag and a non-null account are required; otherwise the final branch
        // opens the login screen.
        if (ReaderApplication.getInstace().isLogins && ReaderApplication.getInstace().getAccountInfo() != null) {
            Account account = ReaderApplication.getInstace().getAccountInfo();
            // Phone binding is enforced only when uType is above 0, the mobile is empty and the
            // isMustBingPhone resource is "1". In that case no request is sent.
            if (account != null && account.getuType() > 0 && StringUtils.isEmpty(account.getMobile()) && adapter.context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(adapter.context, NewRegisterActivity2.class);
                adapter.context.startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),  adapter.context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                String uid = String.valueOf(account.getUid());
                String cid = String.valueOf(bean.getColumnID());
                // This toggles the subscription: a subscribed item sends "0" and any other item
                // sends "1".
                String typeSid = bean.isIsSubscribed()==true ? "0" : "1";
                String deviceId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
                HashMap map = new HashMap();
                try {
                    // The signed text joins the fields with no separators. For example, uid 12,
                    // cid 34 and type "1" give post_sid + "1234" + deviceId + "1". The same fields
                    // are also sent separately.
                    String rawValue = adapter.context.getResources().getString(R.string.post_sid) + uid + cid + deviceId + typeSid;
                    String password = "SIGN_KEY_PLACEHOLDER";
                    String sign = CryptoUtil.encrypt(password, rawValue);
                    map.put("sid", adapter.context.getResources().getString(R.string.post_sid));
                    map.put("cid", cid);
                    map.put("uid", uid);
                    map.put("type", typeSid);
                    map.put("deviceID", deviceId);
                    map.put("sign", sign);
                    // Appending "/api/" and then removing every "api/" leaves base + "/". For a
                    // base of X, the final URL is "X/subscribe/subColFollow?". Any "api/" inside
                    // the base itself would be removed too.
                    String baseUrl = ServerConfig.getInstance().getBaseUrl() + "/api/";
                    RequestManager.getInstance().postForm(baseUrl.replace("api/", "") + "subscribe/subColFollow?", map, new SubscribeCallback(this, typeSid));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        } else {
            intent.setClass(adapter.context, NewLoginActivity.class);
            adapter.context.startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_login));
        }
    }
}
