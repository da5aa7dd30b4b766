/*
 * Callbacks for loading the profile and for signing out, each reporting success or the error.
 */
package dskb.cn.dskbandroidphone.view;

import dskb.cn.dskbandroidphone.model.entity.ProfileEntity;

public interface HZNewsPreferencesView {

    void onLoadProfileSuccess(ProfileEntity profileEntity);
    void onLoadProfileFailure(Throwable throwable);

    void onSignOutSuccess();
    void onSignOutFailure(Throwable throwable);

}
