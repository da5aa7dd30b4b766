/*
 * All methods default to doing nothing or to forwarding, so the boolean of the two-argument forms
 * is dropped unless they are overridden; an implementer of onSuccess(T) alone still gets token
 * results.
 */
package dskb.cn.dskbandroidphone.digital.callback;

/**
 * Callback of a request whose result also says whether it came out right: the token requests
 * report onSuccess(true, token) or onFail(false, message); plain requests report the
 * one-argument forms. onComplete follows either outcome where the request says so.
 */
public interface ResultCallback<T> {

    default void onStart() {
    }

    default void onSuccess(T result) {
    }

    default void onFail(T error) {
    }

    default void onSuccess(boolean success, T result) {
        onSuccess(result);
    }

    default void onFail(boolean success, T error) {
        onFail(error);
    }

    default void onComplete() {
    }
}
