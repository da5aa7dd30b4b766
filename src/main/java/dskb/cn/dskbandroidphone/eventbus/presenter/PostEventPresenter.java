/*
 * Reports a loaded post so that it can be broadcast as an event.
 */
package dskb.cn.dskbandroidphone.eventbus.presenter;

import dskb.cn.dskbandroidphone.model.entity.PostEntity;

public interface PostEventPresenter {

    void loadPostSuccessEvent (PostEntity post);
}
