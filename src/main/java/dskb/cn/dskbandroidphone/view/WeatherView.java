/*
 * Callbacks for weather loading, to which WeatherPresenterImpl forwards its model's result or
 * error.
 */
package dskb.cn.dskbandroidphone.view;

import dskb.cn.dskbandroidphone.model.entity.WeatherEntity;

public interface WeatherView {

    void onLoadWeatherSuccess(WeatherEntity weatherEntity);
    void onLoadWeatherFailure(Throwable throwable);

}
