/*
 * Formats durations for display, with digits fixed to the US locale.
 */
package com.bravizo.model.utils;

import java.util.Locale;

public class TimeFormatUtils {

    /**
     * Milliseconds as mm:ss, or HH:mm:ss from one hour on: 125400 gives "02:05", 3725000 gives
     * "01:02:05". Negative values count as 0.
     */
    public static String formatTime(long millis) {
        // Counts whole seconds only, since integer division drops the remainder, so 125999 still
        // gives "02:05".
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Hours are not capped at two digits: 100 hours prints as "100:00:00".
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
