/*
 * Checks that the home toolbar's WeChat message icon appears once its message has loaded, that it
 * opens the message's page in a web view with uid=0 in the URL, and that a subscription reply from
 * WeChat reaches the server. WeChat's side is played by building WXEntryActivity and handing its
 * onResp a reply. The success toast is the only sign that the server took the subscription.
 */
package dskb.cn.dskbandroidphone.memberCenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dskb.cn.dskbandroidphone.AppTestBase;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.home.ui.HomeActivity;
import dskb.cn.dskbandroidphone.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: WeChat account messages, from home's toolbar (getWxMsgList), and a subscription to one (sendWxSubMsg). */
@RunWith(RobolectricTestRunner.class)
public class WxMessagesJobTest extends AppTestBase {

    @Test
    public void theToolbarsWeChatMessageOpensItsPageWhichSendsTheSubscriptionWeChatConfirms() throws Exception {
        HomeActivity home = launchToHome();
        View icon = home.findViewById(R.id.img_wx_home_msg);
        waitFor("the WeChat message", 10000, () -> icon.getVisibility() == View.VISIBLE);
        press(icon);
        Activity message = startNext();
        assertEquals("活动提醒", ((TextView) message.findViewById(R.id.tv_home_title)).getText().toString());
        String url = shadowOf(SettingsJobTest.webView(message)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("server.url") + "/home_view?sid=1&uid=0&"));

        // WeChat answers the page's subscription request through its entry screen
        SubscribeMessage.Resp reply = new SubscribeMessage.Resp();
        reply.openId = "o-reader-1";
        // The template ID is read from the app's own resources so the reply names the same
        // template the app holds, and the action confirm stands for the reader's consent.
        reply.templateID = message.getString(R.string.wxAppTemplateID);
        reply.scene = 1001;
        reply.action = "confirm";
        // onResp is called on a freshly built entry activity, just as WeChat's callback would
        // reach it, and its outcome shows only through the toast.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(reply);
        waitFor("the server's taking the subscription", 10000, () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
