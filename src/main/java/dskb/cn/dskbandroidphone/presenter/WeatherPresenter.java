/*
 * Weather requests: load the weather, then tear down.
 */
package dskb.cn.dskbandroidphone.presenter;

public interface WeatherPresenter {

    void loadWeather();

    void onDestroy();

}
