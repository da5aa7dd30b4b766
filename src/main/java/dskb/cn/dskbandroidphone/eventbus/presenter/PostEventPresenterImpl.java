/*
 * Wraps the post in a LoadPostSuccessEvent and posts it on the default EventBus. A null post is
 * passed through unchecked.
 */
package dskb.cn.dskbandroidphone.eventbus.presenter;

import dskb.cn.dskbandroidphone.eventbus.event.LoadPostSuccessEvent;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;

import org.greenrobot.eventbus.EventBus;

public class PostEventPresenterImpl implements PostEventPresenter {

    @Override
    public void loadPostSuccessEvent(PostEntity post) {
        LoadPostSuccessEvent event = new LoadPostSuccessEvent(post);
        EventBus.getDefault().post(event);
    }
}
