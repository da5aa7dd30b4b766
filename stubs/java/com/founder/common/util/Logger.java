// Stand-in for the maker's common library (com.founder.common, not served): its Logger, joined to the project's own support.log.Logger.
package com.founder.common.util;

public class Logger extends support.log.Logger {

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    public static void v(String tag, String message) {
        verbose(tag, message);
    }

    public static void w(String tag, String message) {
        warning(tag, message);
    }

    public static void warn(String tag, String message) {
        warning(tag, message);
    }

    public static void e(String tag, String message) {
        error(tag, message, null);
    }

    public static void error(String tag, String message) {
        error(tag, message, null);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void trace(String tag, String message) {
        verbose(tag, message);
    }

    public static void print(String tag, String message) {
        info(tag, message);
    }
}
