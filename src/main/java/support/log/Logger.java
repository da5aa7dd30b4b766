/*
 * Calls to these level methods, which take a tag and message (plus a Throwable for error), return
 * at once and write no output anywhere.
 */
package support.log;

/**
 * 日志入口，各方法均为空实现
 */
public class Logger {

    public static void error(String tag, String message,Throwable throwable) {
    }

    public static void info(String tag, String message) {
    }

    public static void debug(String tag, String message) {
    }

    public static void verbose(String tag, String message) {
    }

    public static void warning(String tag, String message) {
    }

}
