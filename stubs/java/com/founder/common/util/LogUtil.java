// Stand-in for the maker's common library (com.founder.common, not served): LogUtil, writing through the same Logger.
package com.founder.common.util;

public class LogUtil {

    public static void debug(String tag, String message) {
        Logger.debug(tag, message);
    }

    public static void info(String tag, String message) {
        Logger.info(tag, message);
    }

    public static void log(String tag, String message) {
        Logger.log(tag, message);
    }
}
