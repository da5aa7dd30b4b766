/*
 * A Service subclass used only as a holder for the e-paper article activity nested inside it.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import dskb.cn.dskbandroidphone.newsdetail.NewsDetailService;

/**
 * Holds the screen of an e-paper article, as NewsDetailService holds the article screen; the
 * service itself does nothing.
 */
public class EpaperNewsDetailService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Null means no client can bind to it.
        return null;
    }

    /**
     * An e-paper article (type 99): the article screen, opened with the e-paper article's id,
     * title, content address and version.
     */
    public static class EpapaerNewsDetailActivity extends NewsDetailService.NewsDetailActivity {
    }
}
