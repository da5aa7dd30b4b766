/*
 * Preferences screen requests: sign out, and load the profile for an access token.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.view.HZNewsPreferencesView;

public interface HZNewsPreferencesPresenter extends BasePresenter<HZNewsPreferencesView> {

    void signout();

    void getProfile(String access_token);

    void onDestroy();
}
