/*
 * Contract for liking a post by its id and for cancelling that pending request.
 */
package dskb.cn.dskbandroidphone.model;

public interface PostWebViewModel {
    void like(int id);

    void unsubscribe();
}
