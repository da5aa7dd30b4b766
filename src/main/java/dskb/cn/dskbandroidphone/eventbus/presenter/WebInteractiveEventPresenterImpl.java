package dskb.cn.dskbandroidphone.eventbus.presenter;

import dskb.cn.dskbandroidphone.eventbus.event.WebInteractiveEvent;

import org.greenrobot.eventbus.c;

public class WebInteractiveEventPresenterImpl implements WebInteractiveEventPresenter {

    @Override
    public void executeWebInteractiveCall(String source) {
        // The single-argument form carries source only. The next method adds target.
        c.a().d(new WebInteractiveEvent(source));
    }

    @Override
    public void executeWebInteractiveCallWithTarget(String source, String target) {
        c.a().d(new WebInteractiveEvent(source, target));
    }


}
