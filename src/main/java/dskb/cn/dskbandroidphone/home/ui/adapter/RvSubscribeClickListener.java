/*
 * Handles a tap on a recommended column's subscribe button. It sends the user to login or phone
 * binding when needed. Otherwise it posts a signed form asking to subscribe to or unsubscribe from
 * the bean's column, and hands the reply to RvSubscribeCallback together with the type that was
 * sent. The tap itself changes nothing in the row; the callback restyles it only after a reply
 * arrives.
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
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * Click handler for the subscribe button of one recommended column row. It keeps the row's bean
 * and holder, plus the recSubs list that RvSubscribeCallback updates.
 */
class RvSubscribeClickListener implements View.OnClickListener {
    final RvNewsAdapter adapter;
    final RecSubColumn.RecSubsBean bean;
    final RvNewsAdapter.ViewHolderOneSubRec holder;
    /**
     * Raw List of the row's recommended subscriptions. The callback casts its entries to
     * RecSubsBean and updates them by reply index.
     */
    final List recSubs;

    RvSubscribeClickListener(RvNewsAdapter rvNewsAdapter, RecSubColumn.RecSubsBean recSubsBean, RvNewsAdapter.ViewHolderOneSubRec viewHolderOneSubRec, List list) {
        this.adapter = rvNewsAdapter;
        this.bean = recSubsBean;
        this.holder = viewHolderOneSubRec;
        this.recSubs = list;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // If the user is not logged in, this opens the login screen and stops without sending a
        // request.
        if (!ReaderApplication.getInstace().isLogins || ReaderApplication.getInstace().getAccountInfo() == null) {
            intent.setClass(adapter.context, NewLoginActivity.class);
            adapter.context.startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_login));
            return;
        }
        // Read again after the login check, which already returned when no account existed.
        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
        // Accounts with uType above 0 and no mobile must bind a phone first, but only when the
        // isMustBingPhone string is "1".
        if (accountInfo != null && accountInfo.getuType() > 0 && StringUtils.isEmpty(accountInfo.getMobile()) && adapter.context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            intent.putExtras(bundle);
            intent.setClass(adapter.context, NewRegisterActivity2.class);
            adapter.context.startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_bing_phone_msg));
            return;
        }
        String uid = String.valueOf(accountInfo.getUid());
        // The bean's column ID, sent as cid and included in the signed text.
        String cid = String.valueOf(bean.getColumnID());
        // "1" subscribes and "0" unsubscribes, chosen from the bean's current flag.
        String type = bean.isIsSubscribed() ? "0" : "1";
        // Read once and used both as deviceID in the form and inside the signed text, so the two
        // always agree.
        String clientid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
        HashMap hashMap = new HashMap();
        String str2;
        try {
            // The signed text is sid, uid, cid, deviceID and type joined with no separators, in
            // that order. For example, "s", 12, 7, "c" and "1" give "s127c1". Reordering them
            // changes the sign.
            str2 = CryptoUtil.sign("YOUR_SIGN_KEY", adapter.context.getResources().getString(R.string.post_sid) + uid + cid + clientid + type);
            hashMap.put("sid", adapter.context.getResources().getString(R.string.post_sid));
            hashMap.put("cid", cid);
            hashMap.put("uid", uid);
            hashMap.put("type", type);
            hashMap.put("deviceID", clientid);
            hashMap.put("sign", str2);
            // str2 is reused for the address, since the sign is already in the map.
            str2 = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "subscribe/subColFollow?";
            RequestManager.getInstance().postForm(str2, hashMap, new RvSubscribeCallback(this, type));
        } catch (GeneralSecurityException e) {
            // A signing failure only logs the stack trace. No request is sent and the user sees no
            // message.
            e.printStackTrace();
        }
    }
}
