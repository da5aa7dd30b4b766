/*
 * Posts a NeedScrollTopEvent holding the given position on the default EventBus; each subscriber
 * decides what the position refers to.
 */
package dskb.cn.dskbandroidphone.eventbus.presenter;

import dskb.cn.dskbandroidphone.eventbus.event.NeedScrollTopEvent;

import org.greenrobot.eventbus.EventBus;

public class ScrollEventPresenterImpl implements ScrollEventPresenter {

    @Override
    public void needScrollToTopEvent(int position) {
        EventBus.getDefault().post(new NeedScrollTopEvent(position));
    }
}
