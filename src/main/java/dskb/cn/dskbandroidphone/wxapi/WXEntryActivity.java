/*
 * The WeChat SDK delivers its result by starting this activity. handleIntent passes the intent to
 * the shared API object, which calls back onReq or onResp. A granted sign-in keeps the screen open
 * while the presenter exchanges the code, and the screen closes only in onAuthorizeSuccess or
 * onAuthorizeFailure. Every other path closes it at once.
 */
package dskb.cn.dskbandroidphone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.eventbus.presenter.AuthEventPresenterImpl;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.presenter.WXEntryPresenter;
import dskb.cn.dskbandroidphone.presenter.WXEntryPresenterImpl;
import dskb.cn.dskbandroidphone.view.WXEntryView;

/**
 * The screen WeChat returns to after a WeChat sign-in or share. A granted sign-in's code is
 * exchanged for the user (WXEntryPresenter), who is then announced as AuthWeChatSuccessEvent, a
 * failure as AuthWeChatFailureEvent. A confirmed subscription to a message goes to its page
 * (HomeWxHuodongActivity) as a sticky FourStringEvent: openId, templateID, reserved, scene.
 * Anything else just closes the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, WXEntryView {

    private WXEntryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before handleIntent, because onResp may call it straight away.
        presenter = new WXEntryPresenterImpl(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the existing screen is
        // reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An intent the API cannot handle gets no callback, so the screen closes here instead.
        if (!ThemeData.getWXApi(this).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A refused or cancelled sign-in has a non-OK code and falls to the last branch. The
        // screen then closes with no failure event.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            presenter.authorize(((SendAuth.Resp) resp).code);
        } else if (resp instanceof SubscribeMessage.Resp && "confirm".equals(((SubscribeMessage.Resp) resp).action)) {
            SubscribeMessage.Resp subscribe = (SubscribeMessage.Resp) resp;
            // The event is posted sticky, so a subscriber that registers after this screen closes
            // still receives it. scene is sent as its decimal string.
            EventBus.getDefault().postSticky(new EventMessages.FourStringEvent(subscribe.openId, subscribe.templateID,
                    subscribe.reserved, String.valueOf(subscribe.scene)));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onAuthorizeSuccess(User user) {
        new AuthEventPresenterImpl().authWeChatSuccessEvent(user);
        finish();
    }

    @Override
    public void onAuthorizeFailure(Throwable throwable) {
        new AuthEventPresenterImpl().authWeChatFailureEvent(throwable);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestory();
    }
}
