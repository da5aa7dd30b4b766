// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): RecordCallback.
package com.baidu.ar.record;

public interface RecordCallback {
    void onRecorderStart(boolean result);

    void onRecorderProcess(int process);

    void onRecorderComplete(boolean result, String message);
}
