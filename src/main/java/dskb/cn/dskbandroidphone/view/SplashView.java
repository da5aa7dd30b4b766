/*
 * Callbacks for the splash screen: countdown progress and text updates, the end of the countdown,
 * failure, and the post whose image to load.
 */
package dskb.cn.dskbandroidphone.view;

import dskb.cn.dskbandroidphone.model.entity.PostEntity;

public interface SplashView {


    void onCountDownEnd();

    void countDownProgress(Integer time);

    void countDownText(Integer time);

    void onFailure();

    void loadImage(PostEntity postEntity);

}
