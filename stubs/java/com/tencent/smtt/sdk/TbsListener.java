// Stand-in for the Tencent X5 web SDK (com.tencent.smtt, not served): TbsListener; no X5 core is ever downloaded or installed.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
