/*
 * Requests a web interaction call from a source string, with or without a target string.
 */
package dskb.cn.dskbandroidphone.eventbus.presenter;

public interface WebInteractiveEventPresenter {

    void executeWebInteractiveCall(String source);

    void executeWebInteractiveCallWithTarget(String source, String target);
}
