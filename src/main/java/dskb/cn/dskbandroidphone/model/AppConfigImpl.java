/*
 * Process-wide holder of the app configuration: loadConfig fetches it through ApiManager, and the
 * result replaces the entity that getAppConfigEntity returns. Until a fetch succeeds, callers get
 * a freshly constructed AppConfigEntity, and a failed fetch leaves the current entity in place.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.model.base.BaseImpl;
import dskb.cn.dskbandroidphone.model.entity.AppConfigEntity;

import rx.Observer;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class AppConfigImpl extends BaseImpl implements AppConfig{
    private Subscription appconfigSubscription;

    /**
     * Starts as an empty entity, so readers get an object rather than null before the first load
     * finishes.
     */
    private AppConfigEntity appConfigEntity = new AppConfigEntity();

    public AppConfigEntity getAppConfigEntity() {
        return appConfigEntity;
    }

    private AppConfigImpl() {

    }

    public static final AppConfigImpl getInstance() {
        return AppConfigHolder.INSTANCE;
    }

    @Override
    public void loadConfig() {
        ApiManager.getAppConfig().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<AppConfigEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AppConfigEntity appConfigEntity) {
                        // Runs on an io thread, because observeOn also uses Schedulers.io, so this
                        // write to the singleton happens off the main thread.
                        AppConfigImpl.getInstance().appConfigEntity = appConfigEntity;
                    }
                });
    }

    private static class AppConfigHolder {
        private static final AppConfigImpl INSTANCE = new AppConfigImpl();
    }

}
