/*
 * Wraps one PostEntity under a post field; PostWebViewModelImpl reads its upvote count after a
 * like request.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.model.entity.PostEntity;

public class PostResult {
    private PostEntity post;

    public PostEntity getPost() {
        return post;
    }

    public void setPost(PostEntity post) {
        this.post = post;
    }
}
