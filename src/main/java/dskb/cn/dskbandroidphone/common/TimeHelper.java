/*
 * Parses an end time in the fixed yyyy-MM-dd HH:mm:ss pattern and compares it with the device
 * clock.
 */
package dskb.cn.dskbandroidphone.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Whether a dated item (an advert's end time, "yyyy-MM-dd HH:mm:ss") still holds.
 */
public class TimeHelper {

    /**
     * True while the end time lies ahead, and when the item gives no end time that can be read.
     */
    public static boolean isNotExpired(String endTime) {
        if (endTime == null || endTime.trim().length() == 0) {
            return true;
        }
        try {
            // A new formatter is built per call. The text is read in the device's default time
            // zone, and an end equal to the current millisecond already counts as expired.
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime.trim());
            return end == null || end.getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }
}
