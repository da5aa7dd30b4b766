// Stand-in for the maker's common library (com.founder.common, not served): PlaySettings, the same mobile-play choice that NetworkState holds.
package com.founder.common.util;

public class PlaySettings {

    public static NetworkState getInstance() {
        return NetworkState.getInstance();
    }
}
