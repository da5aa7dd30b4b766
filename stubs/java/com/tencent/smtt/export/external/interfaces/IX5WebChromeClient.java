// Replacement for the Tencent X5 web SDK (com.tencent.smtt, not served): IX5WebChromeClient, for its full-screen video callback.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
