/*
 * Callbacks for the home screen: the results of loading headlines and the e-paper, the
 * authenticated state with avatar and user id, and the sign-out outcome.
 */
package dskb.cn.dskbandroidphone.view;

import dskb.cn.dskbandroidphone.model.entity.HeadlineListEntity;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;

public interface HomeView {

    void onLoadHeadlinesSuccess(HeadlineListEntity headlineListEntity);
    void onLoadHeadlineFailure(Throwable t);

    void onLoadEpaperSuccess(PostEntity postEntity);
    void onLoadEpaperFailure(Throwable t);

    void onAuthenedSuccess(String avatar, String userId);
    void onSignOutSuccess();
    void onSignOutFailure(Throwable t);

}
