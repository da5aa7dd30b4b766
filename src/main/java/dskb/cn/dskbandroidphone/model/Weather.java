/*
 * Contract for loading the current weather and for cancelling that request.
 */
package dskb.cn.dskbandroidphone.model;

public interface Weather {
    void loadWeather();

    void unsubscribe();
}
