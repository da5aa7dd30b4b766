// Replacement for the Tencent X5 web SDK (com.tencent.smtt, not served): its ValueCallback, the framework's callback type.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
