/*
 * Runs one background template download per start. The config comes from the application object,
 * or else from the JSON cached under "cache_config". Without a templateUrl the service stops at
 * once. A successful download writes "newsTemplateDown" = "true" to the app cache, and both
 * success and failure stop the service.
 */
package dskb.cn.dskbandroidphone.home.downTemplate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.template.TemplateManager;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;

/**
 * Started by the home screen: fetches the article page template named by the config's templateUrl
 * in the background, so that the first article opens without waiting for it. The article screen
 * reads the same "newsTemplateDown" mark and downloads the template itself when it is missing.
 */
public class DownTemplateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        ConfigResponse configResponse = ((ThemeData) ReaderApplication.applicationContext).configResponse;
        if (configResponse == null) {
            String cachedConfig = TemplateManager.getInstance().appCache.getAsString("cache_config");
            if (cachedConfig != null) {
                configResponse = ConfigResponse.objectFromData(cachedConfig);
            }
        }
        if (configResponse == null || configResponse.templateUrl == null) {
            // stopSelf(startId) stops the service only if no later start has come in, so an
            // overlapping start is not cut short.
            stopSelf(startId);
            // START_NOT_STICKY: if the process is killed, the system does not restart the service
            // to retry.
            return START_NOT_STICKY;
        }
        TemplateManager.getInstance().downloadTemplate(configResponse.templateUrl, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object data) {
                TemplateManager.getInstance().appCache.put("newsTemplateDown", "true");
                stopSelf(startId);
            }

            @Override
            public void onFail(Object data) {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not supported.
        return null;
    }
}
