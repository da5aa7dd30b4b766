/*
 * Switches the root container between the news, newspaper and preferences sections.
 */
package dskb.cn.dskbandroidphone.presenter;

public interface RootContainerPresenter {

    void loadHZNews();

    void loadNewspaper();

    void loadPreferences();

    void onDestroy();

}
