/*
 * Callback for loading the splash post, giving either the post or the error.
 */
package dskb.cn.dskbandroidphone.view;

import dskb.cn.dskbandroidphone.model.entity.PostEntity;

public interface InitView {

    void onLoadSplashPostSucess(PostEntity postEntity);
    void onLoadSplashPostFailure(Throwable t);

}
