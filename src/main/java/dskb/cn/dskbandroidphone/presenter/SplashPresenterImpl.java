/*
 * Runs the splash countdown with RxCountDown and reports its progress and end to the splash view.
 * It also owns a SplashImpl, whose loaded post goes to the view's loadImage and whose failure goes
 * to onFailure. The countdown subscription is kept so that countDownCancel can stop it. onDestroy
 * unsubscribes the splash model and clears the view.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.Splash;
import dskb.cn.dskbandroidphone.model.SplashImpl;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.service.RxCountDown;
import dskb.cn.dskbandroidphone.view.SplashView;

import rx.functions.Action0;
import rx.Subscriber;
import rx.Subscription;

public class SplashPresenterImpl implements SplashImpl.SplashLoaderOnListener, SplashPresenter {

    /**
     * Only the subscription from the latest countDownStart call is held, and a new start replaces
     * it.
     */
    private Subscription subscription;
    private SplashView splashView;
    private Splash splash;

    public SplashPresenterImpl(SplashView splashView) {
        this.splashView = splashView;
        splash = new SplashImpl(this);
    }

    /**
     * The countdown value given is also the base for the percentage. The countdown > 0 test makes
     * a zero countdown report 100 instead of dividing by zero. Both completion and an error end in
     * onCountDownEnd.
     */
    @Override
    public void countDownStart(final int countdown) {
        subscription = RxCountDown.countdown(countdown)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        splashView.onCountDownEnd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onDestroy the view is gone and there is nothing to end.
                        if (splashView != null) {
                            splashView.onCountDownEnd();
                        }
                    }

                    // Example: a countdown of 500 and a tick value of 400 give (500 - 400) * 100
                    // / 500 = 20 percent, in integer arithmetic.
                    @Override
                    public void onNext(Integer integer) {
                        // progress as a percentage of the elapsed countdown
                        splashView.countDownProgress(countdown > 0 ? (countdown - integer) * 100 / countdown : 100);
                    }
                });
    }

    /**
     * The null and isUnsubscribed checks make a call before any start, or a second cancel, do
     * nothing.
     */
    @Override
    public void countDownCancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        splash.unsubscribe();
        this.splashView = null;
    }

    @Override
    public void onLoadSuccess(PostEntity postEntity) {
        splashView.loadImage(postEntity);
    }

    @Override
    public void onLoadFailure(Throwable throwable) {
        splashView.onFailure();
    }
}
