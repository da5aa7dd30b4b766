/*
 * Subclasses reach the listener through the protected field. While it is null their events are
 * dropped, so each subclass checks it before calling.
 */
package dskb.cn.dskbandroidphone.ar.module;

import com.baidu.ar.ARType;

/**
 * A feature module of the AR engine for one kind of case; it reports to its listener what it
 * recognises and how its case stands.
 */
public class ArModule {
    protected ArModuleListener moduleListener;

    public interface ArModuleListener {
        void onCaseRecognized(ARType type, String caseId);

        void onStatusChanged(String status);
    }

    public void setModuleListener(ArModuleListener listener) {
        this.moduleListener = listener;
    }
}
