// Replacement for the Tencent X5 web SDK (com.tencent.smtt, not served): WebResourceResponse, the HTTP error reply a page received.
package com.tencent.smtt.export.external.interfaces;

/**
 * This stub holds only a status code, whereas the SDK's response also carries headers and a body.
 */
public class WebResourceResponse {

    private final int statusCode;

    public WebResourceResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
