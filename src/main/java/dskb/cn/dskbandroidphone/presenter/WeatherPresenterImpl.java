/*
 * Connects a weather screen to its data source: the view asks this presenter to load, the
 * presenter starts the model, and the model reports back through the listener methods, which pass
 * the result or error straight to the view.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.Weather;
import dskb.cn.dskbandroidphone.model.WeatherImpl;
import dskb.cn.dskbandroidphone.model.entity.WeatherEntity;
import dskb.cn.dskbandroidphone.view.WeatherView;

public class WeatherPresenterImpl implements WeatherImpl.WeatherLoaderOnListener, WeatherPresenter{

    WeatherView weatherView;
    Weather weather;

    public WeatherPresenterImpl(WeatherView weatherView){
        this.weatherView = weatherView;
        // Passing this as the listener routes the model's success and failure callbacks back into
        // this presenter.
        this.weather = new WeatherImpl(this);
    }

    @Override
    public void loadWeather() {
        weather.loadWeather();
    }

    @Override
    public void onDestroy() {
        // Unsubscribe from the model first, then drop the view reference so the presenter no
        // longer holds the screen.
        weather.unsubscribe();
        weatherView = null;
    }

    /**
     * 加载成功
     * @param weatherEntity
     */
    @Override
    public void onLoadWeatherSuccess(WeatherEntity weatherEntity) {
        weatherView.onLoadWeatherSuccess(weatherEntity);
    }

    /**
     * 获取天气失败
     * @param throwable
     */
    @Override
    public void onLoadWeatherFailure(Throwable throwable) {
        weatherView.onLoadWeatherFailure(throwable);
    }
}
