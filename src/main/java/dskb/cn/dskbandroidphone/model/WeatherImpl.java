/*
 * Loads the current weather on a background IO thread and passes the WeatherEntity inside the
 * result to a listener on the Android main thread. An error goes to the listener's failure
 * callback instead. The request takes no arguments, and unsubscribe cancels it through BaseImpl.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.base.BaseImpl;
import dskb.cn.dskbandroidphone.model.entity.WeatherEntity;
import dskb.cn.dskbandroidphone.model.entity.WeatherResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class WeatherImpl extends BaseImpl implements Weather {
    private Subscription weatherSubscription;
    private WeatherLoaderOnListener weatherLoaderOnListener;

    public WeatherImpl(WeatherLoaderOnListener weatherLoaderOnListener) {
        this.weatherLoaderOnListener = weatherLoaderOnListener;
    }

    @Override
    public void loadWeather() {
        ApiManager.getInstance().init();
        // The field is assigned on each call, so a second load replaces the first subscription and
        // only the newest one can be cancelled.
        weatherSubscription = ApiManager.getWeatherRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeatherResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        weatherLoaderOnListener.onLoadWeatherFailure(e);
                    }

                    @Override
                    public void onNext(WeatherResult weatherResult) {
                        // Only the public weather field is forwarded; if the result carried none,
                        // the listener receives null.
                        weatherLoaderOnListener.onLoadWeatherSuccess(weatherResult.weather);
                    }
                });
    }

    @Override
    public void unsubscribe() {
        doUnsubscribe(weatherSubscription);
    }

    public interface WeatherLoaderOnListener {
        void onLoadWeatherSuccess(WeatherEntity weather);

        void onLoadWeatherFailure(Throwable e);
    }
}
