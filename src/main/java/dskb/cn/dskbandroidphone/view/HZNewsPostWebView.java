/*
 * Callback for liking a post, reporting either its id or the error.
 */
package dskb.cn.dskbandroidphone.view;

public interface HZNewsPostWebView {

    void onLikeSuccess(int postId);
    void onLikeFailure(Throwable t);

}
