/*
 * Defines presenter lifecycle hooks as empty default methods, so an implementer overrides only the
 * ones it needs and calling any other does nothing; no order between them is enforced here.
 */
package dskb.cn.dskbandroidphone.welcome.presenter;

/**
 * A screen's presenter. Each step is optional: a presenter overrides the ones it has (its first
 * load, a reload, its cached start, and its release when the screen goes).
 */
public interface BasePresenter {

    default void init() {
    }

    default void start() {
    }

    default void restart() {
    }

    default void initCache() {
    }

    default void detach() {
    }

    default void detachView() {
    }

    default void onDetach() {
    }

    default void onDestroy() {
    }
}
