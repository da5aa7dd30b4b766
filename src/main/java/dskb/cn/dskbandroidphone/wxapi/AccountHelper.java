/*
 * A screen builds one helper with the activity, the view to anchor the panel to, and the listener
 * that receives the payment outcome. It then passes each appreciation link to handleAppreciateUrl.
 * The login state is read fresh on every call, so a reader who logs in and taps again gets the
 * panel.
 */
package dskb.cn.dskbandroidphone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.pay.callback.PayResultListener;
import dskb.cn.dskbandroidphone.pay.ui.PayPopupWindow;
import dskb.cn.dskbandroidphone.util.StringUtils;

/**
 * The account side of a web page's appreciation link (goappreciate://?aid=...): a guest is sent to
 * log in, a logged-in reader gets the payment panel over the page, whose outcome goes to the
 * screen's PayResultListener.
 */
public class AccountHelper {

    private final Activity activity;
    private final View anchor;
    private final PayResultListener listener;

    public AccountHelper(Activity activity, View anchor, PayResultListener listener) {
        this.activity = activity;
        this.anchor = anchor;
        this.listener = listener;
    }

    /**
     * The logged-in account, null for a guest.
     */
    public static Account getAccount() {
        return ReaderApplication.getInstace().getAccountInfo();
    }

    public void handleAppreciateUrl(String url) {
        // A guest gets the login screen with both redirect flags set and a please-login toast. No
        // panel opens and the link is not kept.
        if (getAccount() == null) {
            Intent intent = new Intent(activity, NewLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isdetail", true);
            bundle.putBoolean("isRedirectLogin", true);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            ToastUtil.show(activity, activity.getString(R.string.please_login));
            return;
        }
        // The panel gets the display's height and the link's aid parameter. It opens at the bottom
        // centre of the window that holds the anchor.
        PayPopupWindow payWindow = new PayPopupWindow(activity,
                activity.getWindowManager().getDefaultDisplay().getHeight(), StringUtils.getUrlParam(url, "aid"));
        payWindow.setPayResultListener(listener);
        payWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
