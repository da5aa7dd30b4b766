/*
 * Every method has an empty or forwarding default, so an implementer overrides only the outcomes
 * it handles; one that overrides just onSuccess(T) still receives tagged successes through the
 * forwarding.
 */
package dskb.cn.dskbandroidphone.digital.callback;

/**
 * Callback of one request. A request reports onStart first, then onSuccess with the reply or
 * onFail with the error. Requests that carry a tag (the column id of an ad request, for one)
 * report through the two-argument forms, which fall back to the one-argument ones.
 */
public interface RequestCallback<T> {

    default void onStart() {
    }

    default void onSuccess(T result) {
    }

    default void onFail(T error) {
    }

    default void onSuccess(T result, String tag) {
        onSuccess(result);
    }

    default void onFail(T error, String tag) {
        onFail(error);
    }
}
