/*
 * Posts a WebInteractiveEvent on the default EventBus, built from the source alone or from both
 * source and target. The strings are passed through unchecked.
 */
package dskb.cn.dskbandroidphone.eventbus.presenter;

import dskb.cn.dskbandroidphone.eventbus.event.WebInteractiveEvent;

import org.greenrobot.eventbus.EventBus;

public class WebInteractiveEventPresenterImpl implements WebInteractiveEventPresenter {

    @Override
    public void executeWebInteractiveCall(String source) {
        EventBus.getDefault().post(new WebInteractiveEvent(source));
    }

    @Override
    public void executeWebInteractiveCallWithTarget(String source, String target) {
        EventBus.getDefault().post(new WebInteractiveEvent(source, target));
    }


}
