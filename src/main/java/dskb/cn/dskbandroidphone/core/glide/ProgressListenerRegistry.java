/*
 * Keeps download listeners in a copy-on-write list, so a listener can be removed while another
 * thread iterates the list. This class offers only removal.
 */
package dskb.cn.dskbandroidphone.core.glide;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of picture downloads; a screen takes its listener out when it closes.
 */
public class ProgressListenerRegistry {

    private static final List<DownloadProgressListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void removeListener(DownloadProgressListener listener) {
        LISTENERS.remove(listener);
    }
}
