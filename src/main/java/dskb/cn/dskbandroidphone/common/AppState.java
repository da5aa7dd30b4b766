/*
 * Process-wide holder of the loaded column list, a loaded flag and the cache manager, created
 * lazily through double-checked locking on a volatile instance.
 */
package dskb.cn.dskbandroidphone.common;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;

import java.util.ArrayList;

public class AppState {
    private static volatile AppState instance;
    /**
     * Public and mutable; every caller shares this one list through the singleton.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();
    public boolean loaded = false;
    public CacheManager cache ;


    private AppState() {
        cache = CacheManager.getInstance(ReaderApplication.getInstace());

    }

    public static AppState getInstance() {
        if (instance == null) {
            synchronized (AppState.class) {
                if (instance == null) {
                    instance = new AppState();
                }
            }
        }
        return instance;
    }
}
