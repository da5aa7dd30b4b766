// Replacement for the Tencent X5 web SDK (com.tencent.smtt, not served): JsResult of a page's alert or confirm dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
