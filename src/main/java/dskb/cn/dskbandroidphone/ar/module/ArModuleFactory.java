/*
 * For any non-null type and manager, this returns a plain ArModule with no listener. Neither
 * argument is used beyond the null check.
 */
package dskb.cn.dskbandroidphone.ar.module;

import com.baidu.ar.ARProxyManager;
import com.baidu.ar.ARType;

/**
 * Makes the module of an AR case type from the engine's features; null without an engine.
 */
public class ArModuleFactory {

    public static ArModule create(ARType type, ARProxyManager proxyManager) {
        if (type == null || proxyManager == null) {
            return null;
        }
        return new ArModule();
    }
}
