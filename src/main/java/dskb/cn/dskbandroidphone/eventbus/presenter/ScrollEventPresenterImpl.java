package dskb.cn.dskbandroidphone.eventbus.presenter;

import dskb.cn.dskbandroidphone.eventbus.event.NeedScrollTopEvent;

import org.greenrobot.eventbus.c;

public class ScrollEventPresenterImpl implements ScrollEventPresenter {

    @Override
    public void needScrollToTopEvent(int position) {
        c.a().d(new NeedScrollTopEvent(position));
    }
}
