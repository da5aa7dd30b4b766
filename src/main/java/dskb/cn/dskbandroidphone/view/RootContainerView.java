/*
 * Callbacks telling the root container that the newspaper (with its URL), the news or the
 * preferences content has loaded.
 */
package dskb.cn.dskbandroidphone.view;

public interface RootContainerView {

    void onLoadNewspaperSuccess(String url);

    void onLoadHZNewswSuccess();

    void onLoadPreferencesSuccess();

}
