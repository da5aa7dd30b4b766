/*
 * Tells the root container view which section to show. No model is involved, so each load method
 * calls its view success method at once.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.view.RootContainerView;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class RootContainerPresenterImpl implements RootContainerPresenter {

    private RootContainerView rootContainerView;

    public RootContainerPresenterImpl(RootContainerView rootContainerView) {
        this.rootContainerView = rootContainerView;
    }

    @Override
    public void loadHZNews() {
        rootContainerView.onLoadHZNewswSuccess();
    }

    /**
     * The newspaper address is the configured server base URL with "/epaper/" appended.
     */
    @Override
    public void loadNewspaper() {
        rootContainerView.onLoadNewspaperSuccess(ServerConfig.getInstance().getBaseUrl() + "/epaper/");
    }

    @Override
    public void onDestroy() {
        this.rootContainerView = null;
    }

    @Override
    public void loadPreferences() {
        rootContainerView.onLoadPreferencesSuccess();
    }

}
