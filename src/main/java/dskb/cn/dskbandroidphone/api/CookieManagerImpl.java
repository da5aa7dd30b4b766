package dskb.cn.dskbandroidphone.api;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps one cookie store for the whole process. It is keyed only by cookie name: a later cookie
 * with the same name replaces the earlier one. A request gets only the unexpired cookies whose
 * domain, path and secure flag match its URL.
 */
public class CookieManagerImpl implements CookieManager {
    private static boolean isPersistent = false;
    private static HashMap<String, Cookie> cookieStore;

    private static CookieManagerImpl ourInstance = new CookieManagerImpl();

    public static CookieManagerImpl getInstance() {
        return ourInstance;
    }

    @Override
    public void persistent(boolean persistent) {
        this.isPersistent = persistent;
    }

    private CookieManagerImpl() {
        persistent(isPersistent);
    }

    /**
     * The store is picked when this is called, not per request. If persistent(true) comes after
     * ApiManager has loaded, it has no effect on the client already built. Hawk must be
     * initialised before a persistent jar is created.
     */
    public CookieJar cookieJar() {
        if (isPersistent) {
            // Persistent storage
            cookieStore = Hawk.get("cookies", new HashMap<>());
        } else {
            // Memory
            cookieStore = new HashMap<>();
        }

        return new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                synchronized (CookieManagerImpl.class) {
                    for (Cookie cookie : cookies) {
                        cookieStore.put(cookie.name(), cookie);
                    }

                    // The whole map is rewritten on every response that sets cookies, so the saved
                    // copy always matches memory.
                    if (isPersistent) {
                        Hawk.put("cookies", cookieStore);
                    }
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = new ArrayList<>();
                synchronized (CookieManagerImpl.class) {
                    for (Cookie cookie : cookieStore.values()) {
                        if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                            cookies.add(cookie);
                        }
                    }
                }
                if (cookies.isEmpty()) {
                    return new ArrayList<>();
                } else {
                    return cookies;
                }
            }

        };
    }
}
