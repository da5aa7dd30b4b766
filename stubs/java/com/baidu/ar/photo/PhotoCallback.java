// Stand-in for the Baidu DuMix AR SDK (com.baidu.ar, not served): PhotoCallback.
package com.baidu.ar.photo;

public interface PhotoCallback {
    void onPictureTake(boolean success, String message);
}
