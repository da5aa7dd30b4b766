/*
 * Cancels an RxJava subscription for the loaders; a null subscription or one already cancelled is
 * ignored, so the call can safely repeat.
 */
package dskb.cn.dskbandroidphone.model.base;

import rx.Subscription;

public class BaseImpl {
    protected void doUnsubscribe(Subscription subscription) {
        if (!(subscription == null || subscription.isUnsubscribed())) {
            subscription.unsubscribe();
        }
    }
}
