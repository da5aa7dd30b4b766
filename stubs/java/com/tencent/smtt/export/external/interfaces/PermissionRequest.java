// Replacement for the Tencent X5 web SDK (com.tencent.smtt, not served): PermissionRequest, a page asking for camera or microphone.
package com.tencent.smtt.export.external.interfaces;

/**
 * Only deny exists in this stub, whereas the SDK's request can also be granted.
 */
public abstract class PermissionRequest {
    public abstract void deny();
}
