/*
 * Contract for loading one post named in a notification and cancelling it.
 */
package dskb.cn.dskbandroidphone.model;

public interface Notification {
    void loadPost(String entityType, int entityId);
    void unsubscribe();
}
