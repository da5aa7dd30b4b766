// Stand-in for the Tencent X5 web SDK (com.tencent.smtt, not served): the X5 core's extension, which the system WebView never has.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);
}
