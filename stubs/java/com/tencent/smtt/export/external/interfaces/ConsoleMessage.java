// Replacement for the Tencent X5 web SDK (com.tencent.smtt, not served): ConsoleMessage, a page's console line.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {

    enum MessageLevel {
        TIP, LOG, WARNING, ERROR, DEBUG
    }

    MessageLevel messageLevel();

    String message();

    String sourceId();

    int lineNumber();
}
