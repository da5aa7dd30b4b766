// Replacement for the Tencent X5 web SDK (com.tencent.smtt, not served): JsPromptResult of a page's prompt dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
