/*
 * Hands out an OkHttp CookieJar and switches whether its cookies persist.
 */
package dskb.cn.dskbandroidphone.api;

import okhttp3.CookieJar;

public interface CookieManager {
    void persistent(boolean persistent);
    CookieJar cookieJar();
}
