/*
 * Connects TemplateManager's config load to a SplashView. requestData registers a callback whose
 * start, success and failure steps drive the view's loading indicator and then one of error,
 * close-app or splash content. The view field is shared with that callback and cleared by detach,
 * and every callback step checks it first, so results arriving after detach are dropped.
 */
package dskb.cn.dskbandroidphone.welcome.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.splash.view.SplashView;
import dskb.cn.dskbandroidphone.template.TemplateManager;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;

/**
 * Gets the app config through TemplateManager (the server's, else the cached one) and hands it to
 * the splash screen; a config whose closeApp is "1" closes the app instead.
 */
public class SplashPresenterImpl implements SplashPresenter {

    private final Context context;
    /**
     * Not final because detach clears it; the callback reads it when it fires, not when it is
     * created.
     */
    private SplashView view;

    public SplashPresenterImpl(Context context, SplashView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void requestData() {
        TemplateManager.getInstance().loadConfig(new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // After detach the result is dropped without parsing.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                ConfigResponse config = ConfigResponse.objectFromData(result);
                // Unparseable config text shows the same loading error as a failed request.
                if (config == null) {
                    view.showError(context.getString(R.string.loading_error));
                } else if ("1".equalsIgnoreCase(config.closeApp)) {
                    view.showCloseApp();
                } else {
                    view.loadSplashData(config);
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(context.getString(R.string.loading_error));
                }
            }
        });
    }

    /** The screen is gone: later results reach no view. */
    public void detach() {
        view = null;
    }
}
