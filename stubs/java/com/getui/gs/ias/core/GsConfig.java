// Stand-in for the Getui GS analytics SDK (com.getui.gs, not served): its settings, kept and used by nothing.
package com.getui.gs.ias.core;

public class GsConfig {

    public static void setDebugEnable(boolean enable) {
    }

    public static void setSessionTimoutMillis(long millis) {
    }
}
