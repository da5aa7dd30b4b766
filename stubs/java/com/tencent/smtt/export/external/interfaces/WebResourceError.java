// Replacement for the Tencent X5 web SDK (com.tencent.smtt, not served): WebResourceError.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {

    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
