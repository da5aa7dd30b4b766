/*
 * Carries a loaded PostEntity to EventBus receivers; the post is kept by reference and returned as
 * given.
 */
package dskb.cn.dskbandroidphone.eventbus.event;

import dskb.cn.dskbandroidphone.model.entity.PostEntity;

public class LoadPostSuccessEvent {

    PostEntity post;

    public LoadPostSuccessEvent(PostEntity post) {
        this.post = post;
    }

    public PostEntity getPost() {
        return this.post;
    }
}
