/*
 * Parses, formats and compares dates for display, mostly as Chinese relative labels such as "N
 * 分钟前" or "N 天后" and as zero-padded clock or duration text. Each SimpleDateFormat and Calendar is
 * created inside the method that uses it, so none is shared between calls, and all of them use the
 * device's default time zone and locale. String inputs are expected as "yyyy-MM-dd HH:mm:ss" or an
 * ISO-like form with T and a trailing Z. getRelativeTimeLabel takes the label from
 * getRelativeTimeText and, for older dates, reformats through reformatDate or formatUtcTime;
 * formatCompressedDate relies on daysBetween for calendar-day counts.
 */
package dskb.cn.dskbandroidphone.util;

import com.founder.common.util.Logger;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 处理 日期格式的工具类
 */
public class DateUtils {

    public static String toDateString(String temp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String lastToday = "";
        Date daoshuDate = null;
        try {
            // Both formatters use the same pattern, so either branch succeeds only for text that
            // starts with a yyyy-MM-dd HH:mm:ss value. Anything else raises ParseException and the
            // method returns the empty string; a null input throws.
            if (temp.contains("T") && temp.endsWith("Z")) {// 是否包括T
                daoshuDate = sdf.parse(temp);
            } else {
                daoshuDate = sdf1.parse(temp);
            }

            Date imagedate = new Date();
            lastToday = DateUtils.getRelativeTimeText(imagedate.getTime(), daoshuDate.getTime());

            // The value returned comes from this call, so the result is only the yyyy-MM-dd part
            // of the input.
            lastToday = reformatDate(temp, "yyyy-MM-dd");

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lastToday;
    }

    public static String toTimeString(String temp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String lastToday = "";
        Date daoshuDate = null;
        try {
            if (temp.contains("T") && temp.endsWith("Z")) {// 是否包括T
                daoshuDate = sdf.parse(temp);
            } else {
                daoshuDate = sdf1.parse(temp);
            }

            Date imagedate = new Date();
            lastToday = DateUtils.getRelativeTimeText(imagedate.getTime(), daoshuDate.getTime());

            // Likewise only the HH:mm part is returned: a time of 10:03:16 gives "10:03".
            lastToday = reformatDate(temp, "HH:mm");

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lastToday;
    }

    /**
     * Only 0 to 9 get a leading zero: 5 gives "05", 12 gives "12", and a negative value is left as
     * is.
     */
    private static String padTwoDigits(long number) {
        return (number >= 0 && number < 10) ? "0" + number : "" + number;
    }

    /**
     * Writes the minutes value passed in as two digits plus a colon, then takes seconds from
     * duration itself. With duration 125 and playTime 2, the buffer gains "02:05"; values above 99
     * keep all their digits.
     */
    private static void appendTime(long duration, int playTime, StringBuffer durationBuf) {
        durationBuf.append(playTime < 10 ? "0" + playTime + ":" : "" + playTime + ":");
        playTime = (int) ((duration % 3600) % 60);
        durationBuf.append(playTime < 10 ? "0" + playTime : "" + playTime);
    }

    public static String getRelativeTimeText(long currentTime, long referenceTime) {
        String suffix = "前";
        String relativeTimeText = "";

        // A zero timestamp on either side yields "正在" without any arithmetic.
        if (currentTime == 0 || referenceTime == 0) {
            return "正在";
        }

        // Difference in whole seconds, truncated toward zero; a reference time in the future gives
        // a negative value.
        long timeDiff = (currentTime - referenceTime) / 1000;

        // 不足一分钟（含负值）显示“刚刚”
        if (timeDiff < 60) {
            return ReaderApplication.getInstace().getString(R.string.gangang);
        }

        long minuteDiff = timeDiff / 60;

        // Each unit is truncated from the one before. 7,300 s is 121 min, which is 2 h, giving "2
        // 小时前"; 90,000 s is 25 h, which gives "1 天前".
        if (minuteDiff < 60) {
            if (minuteDiff == 0) {
                minuteDiff = 1;
            }
            relativeTimeText = String.valueOf(minuteDiff) + " 分钟" + suffix;
        } else {

            long hourDiff = minuteDiff / 60;

            if (hourDiff < 24) {
                if (hourDiff == 0) {
                    hourDiff = 1;
                }
                relativeTimeText = String.valueOf(hourDiff) + " 小时" + suffix;
            } else {
                long dayDiff = hourDiff / 24;
                if (dayDiff == 0) {
                    dayDiff = 1;
                }
                relativeTimeText = String.valueOf(dayDiff) + " 天" + suffix;
            }

        }
        if (relativeTimeText.startsWith("-")) {
            return ReaderApplication.getInstace().getString(R.string.gangang);
        }

        return relativeTimeText;
    }

    /**
     * 格式化压缩时间
     *
     * @param strDate           未使用
     * @param currentQdate      当前时间
     * @param packagingDateTime 输入的时间
     */
    public static String formatCompressedDate(String strDate, Date currentQdate, Date packagingDateTime) {
        int currentDay = currentQdate.getDate();
        int packagingDay = packagingDateTime.getDate();
        strDate = "";
        if (currentDay != 0 || packagingDay != 0) {
            int cmDate = daysBetween(currentQdate, packagingDateTime);//获取inputDate与当前天的相差天数
            // days is the fractional number of days from currentQdate to the target, so every past
            // target also passes the 2-day test below. cmDate is the calendar-day count from
            // daysBetween.
            float days = Float.valueOf(packagingDateTime.getTime() - currentQdate.getTime()) / (float) (24 * 60 * 60 * 1000);
            Logger.d("compressDataTime", "compressDataTime-days-1:" + days + ",cmDate：" + cmDate);
            if (days <= 2) {
                // Inside that range the calendar difference picks the word: 0 gives "今天", 1 "明天"
                // and 2 "后天", each followed by padded HH:mm, so a target tomorrow at 9:05 yields
                // "明天09:05". Past days fall through to the date form.
                if (cmDate == 0) {
                    int hourss = packagingDateTime.getHours();
                    int minutess = packagingDateTime.getMinutes();
                    strDate = "今天" + (hourss < 10 ? "0" : "") + packagingDateTime.getHours()
                            + ":" + (minutess < 10 ? "0" : "") + minutess;
                } else if (cmDate == 1) {
                    int hourss = packagingDateTime.getHours();
                    int minutess = packagingDateTime.getMinutes();
                    strDate = "明天" + (hourss < 10 ? "0" : "") + packagingDateTime.getHours()
                            + ":" + (minutess < 10 ? "0" : "") + minutess;
                } else if (cmDate == 2) {
                    int hourss = packagingDateTime.getHours();
                    int minutess = packagingDateTime.getMinutes();
                    strDate = "后天" + (hourss < 10 ? "0" : "") + packagingDateTime.getHours()
                            + ":" + (minutess < 10 ? "0" : "") + minutess;
                } else {
                    String strDay = (packagingDateTime.getDate() < 10) ? "0" + packagingDateTime.getDate() : packagingDateTime.getDate() + "";
                    String strMonth = ((packagingDateTime.getMonth() + 1) < 10) ? "0" + (packagingDateTime.getMonth() + 1) : (packagingDateTime.getMonth() + 1) + "";
                    Logger.d("compressData", "-compressData-strMonth- : " + strMonth);
                    String char_temp = (packagingDateTime.getYear() + 1900) + "-" + strMonth + "-" + strDay;
                    // For a four-digit year, substring(2) drops the century, so the result reads
                    // yy-MM-dd with month and day zero-padded.
                    strDate = char_temp.substring(2, char_temp.length());
                }
            } else {
                String strDay = (packagingDateTime.getDate() < 10) ? "0" + packagingDateTime.getDate() : packagingDateTime.getDate() + "";
                String strMonth = ((packagingDateTime.getMonth() + 1) < 10) ? "0" + (packagingDateTime.getMonth() + 1) : (packagingDateTime.getMonth() + 1) + "";
                Logger.d("compressData", "-compressData-strMonth- : " + strMonth);
                String char_temp = (packagingDateTime.getYear() + 1900) + "-" + strMonth + "-" + strDay;
                strDate = char_temp.substring(2, char_temp.length());
            }
        }
        Logger.d("compressData", "-compressData-strDate- : " + strDate + ",,,,,strMonth:");
        return strDate;
    }

    /**
     * 计算距离目标时间还有多久（xx分钟后、xx小时后、xx天后），
     * 大于3天时显示为 MM.dd
     *
     * @param currentQdate      当前时间
     * @param packagingDateTime 目标时间
     */
    public static String getDaysLaterLabel(Date currentQdate, Date packagingDateTime) {
        int currentDay = currentQdate.getDate();
        int packagingDay = packagingDateTime.getDate();
        String labelStr = "";
        if (currentDay != 0 || packagingDay != 0) {
            long endDayflag = 0;
            endDayflag = packagingDateTime.getTime() - currentQdate.getTime();

            // Holds whole seconds until the target, truncated toward zero. Under 60 seconds,
            // including any past target, the label stays empty.
            long days = endDayflag / (1000);
            if (days >= 60) {
                long minute = days / 60;
                // Each larger unit applies once the smaller one reaches 60 or 24: 90 minutes gives
                // "1 小时后" and 30 hours gives "1 天后".
                if (minute >= 60) {
                    long hour = minute / 60;
                    if (hour >= 24) {
                        long day = hour / 24;
                        if (day != 0) {
                            labelStr = day + " 天后";
                        } else {
                            labelStr = 1 + " 天后";
                        }
                    } else {
                        minute = ((hour != 0) ? hour : 1);
                        labelStr = minute + " 小时后";
                    }
                } else {
                    minute = ((minute != 0) ? minute : 1);
                    labelStr = minute + " 分钟后";
                }
            } else {
                labelStr = "";
            }


            // The day count is read back out of the label text. Above 3 days the label is replaced
            // by month and day, each zero-padded to two digits and joined by a dot; exactly 3 days
            // keeps "3 天后".
            if (labelStr.contains("天后")) {
                int endStr = labelStr.indexOf("天");
                String daysInsti = String.valueOf(labelStr.substring(0, endStr)).trim();
                if (Integer.parseInt(daysInsti) > 3) {
                    String strDay = (packagingDateTime.getDate() < 10) ? "0" + packagingDateTime.getDate() : packagingDateTime.getDate() + "";
                    if (((packagingDateTime.getMonth() + 1) < 10)) {
                        labelStr = "0" + (packagingDateTime.getMonth() + 1) + "." + strDay;
                    } else {
                        labelStr = (packagingDateTime.getMonth() + 1) + "." + strDay;
                    }
                }
            }

        }

        Logger.d("compressData", "-compressData-strDate- : " + labelStr);
        return labelStr;
    }

    /**
     * 计算距离目标时间还有多久，
     * 大于3天，不显示xx天后
     *
     * @param currentQdate      当前时间
     * @param packagingDateTime 目标时间
     */
    public static String getFutureDateLabel(Date currentQdate, Date packagingDateTime) {
        int currentDay = currentQdate.getDate();
        int packagingDay = packagingDateTime.getDate();
        String labelStr = "";
        if (currentDay != 0 || packagingDay != 0) {
            long endDayflag = 0;
            endDayflag = packagingDateTime.getTime() - currentQdate.getTime();

            long days = endDayflag / (1000);
            if (days >= 60) {
                long minute = days / 60;
                if (minute >= 60) {
                    long hour = minute / 60;
                    if (hour >= 24) {
                        long day = hour / 24;
                        if (day != 0) {
                            labelStr = day + " 天后";
                        } else {
                            labelStr = 1 + " 天后";
                        }
                    } else {
                        minute = ((hour != 0) ? hour : 1);
                        labelStr = minute + " 小时后";
                    }
                } else {
                    minute = ((minute != 0) ? minute : 1);
                    labelStr = minute + " 分钟后";
                }
            } else {
                labelStr = "";
            }


            // Uses the same unit steps as getDaysLaterLabel, but here a count above 3 clears the
            // label. So 3 days 23 hours still reads "3 天后", 4 days gives empty text, and so does a
            // target less than a minute ahead or in the past.
            if (labelStr.contains("天后")) {
                int endStr = labelStr.indexOf("天");
                String daysInsti = String.valueOf(labelStr.substring(0, endStr)).trim();
                if (Integer.parseInt(daysInsti) > 3) {
                    labelStr = "";
                }
            }
        }

        Logger.d("compressData", "-compressData-strDate- : " + labelStr);
        return labelStr;
    }

    /**
     * 获取时间格式
     */
    public static String formatTime(Date date) {
        int currentDay = parseDate(getCurrentDateTime(), "yyyy-MM-dd HH:mm").getDate();
        int day = date.getDate();
        int month = date.getMonth();
        int week = date.getDay();
        int hour = date.getHours();
        int minute = date.getMinutes();

        // Neither part is zero-padded, so 9 h 5 min gives "9:5".
        return hour + ":" + minute;
    }

    public static String formatDateTime(Date date) {
        int currentDay = parseDate(getCurrentDateTime(), "yyyy-MM-dd HH:mm").getDate();
        int day = date.getDate();
        int month = date.getMonth();
        int week = date.getDay();
        int hour = date.getHours();
        int minute = date.getMinutes();

        // getMonth() is zero-based, so the month < 9 test pads months one to nine: zero-based 8
        // prints "09" and 9 prints "10". The result is MM-dd HH:mm with every field padded.
        String strTime = (month < 9 ? "0" + (date.getMonth() + 1) : (date.getMonth() + 1)) + "-"
                + (day < 10 ? "0" + (date.getDate()) : (date.getDate()))
                + " "
                + (hour < 10 ? "0" + (hour) : (hour))
                + ":"
                + (minute < 10 ? "0" + (minute) : (minute)) + "";

        return strTime;
    }

    /**
     * 按指定格式输出日期字符串
     */
    public static String formatDate(Date date, String formatter) {
        // An empty pattern falls back to millisecond precision.
        if (StringUtils.isEmpty(formatter)) {
            formatter = "yyyy-MM-dd HH:mm:ss.SSS";
        }
        SimpleDateFormat format = new SimpleDateFormat(formatter);
        String formatDate = format.format(date);
        return formatDate;
    }

    /**
     * 时长（秒）格式化
     */
    public static String formatDuration(long duration) {
        StringBuffer durationBuf = new StringBuffer();
        // More than an hour gives HH:MM:SS, so 3725 gives "01:02:05"; otherwise MM:SS, so 125
        // gives "02:05". Hours are padded only below 10.
        if (duration > 60 * 60) {
            int playTime = (int) ((duration / 3600));
            durationBuf.append((playTime < 10 ?
                    "0" + playTime : "" + playTime) + ":");
            playTime = (int) ((duration % 3600) / 60);
            appendTime(duration, playTime, durationBuf);
        } else {
            int playTime = (int) ((duration % 3600) / 60);
            appendTime(duration, playTime, durationBuf);
        }
        return durationBuf.toString();
    }

    /**
     * Current time as yyyy-MM-dd HH:mm:ss in the default zone; formatTime and formatDateTime parse
     * it back with a minute-level pattern.
     */
    public static final String getCurrentDateTime() {
        Date days = new Date();
        SimpleDateFormat sfl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sfl.format(days);
    }

    public static final String getCurrentDate() {
        Date days = new Date();
        SimpleDateFormat sfl = new SimpleDateFormat("yyyy-MM-dd");
        return sfl.format(days);
    }


    /**
     * UTC时间修改格式
     */
    public static String formatUtcTime(String date, String pattern) {
        //UTC 日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date strdate = null;
        try {
            // Every "Z" is removed and the rest is read without a zone, so the clock fields are
            // taken as local time. Trailing text such as ".000" is ignored because parse(String)
            // may stop before the end of the text. On failure the method returns null, not empty
            // text.
            strdate = format.parse(date.replace("Z", ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String str = null;
        if (strdate != null) {
            SimpleDateFormat simple = new SimpleDateFormat(pattern);
            str = simple.format(strdate);
        }
        return str;
    }

    /**
     * 获取时间：08:30
     *
     * @param dateTime yyyy-MM-dd HH:mm:ss
     */
    public static String formatHourMinute(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date strdate = null;
        try {
            // Returns null when the input does not start with a yyyy-MM-dd HH:mm:ss value.
            strdate = format.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String str = null;
        if (strdate != null) {
            SimpleDateFormat simple = new SimpleDateFormat("HH:mm");
            str = simple.format(strdate);
        }
        return str;
    }

    public static String reformatDate(String datetime, String targetFormat) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date strdate = null;
        try {
            // A parse failure returns the empty string, unlike formatHourMinute and
            // normalizeDateTime, which return null. toDateString, toTimeString and
            // getRelativeTimeLabel pass its result straight through.
            strdate = format.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String str = null;
        if (strdate != null) {
            SimpleDateFormat simple = null;
            simple = new SimpleDateFormat(targetFormat);
            str = simple.format(strdate);
        }
        return str;
    }

    public static String normalizeDateTime(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date strdate = null;
        try {
            // Parsing is lenient by default, so out-of-range fields roll over before reformatting:
            // minute 75 becomes the next hour plus 15 minutes. The output is the zero-padded form,
            // or null if parsing fails.
            strdate = format.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String str = null;
        if (strdate != null) {
            SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            str = simple.format(strdate);
        }
        return str;
    }

    public static String convertDate(String dateTime, String strFormat1, String strFormat2) {
        // strFormat1 must describe the input and strFormat2 the output; a parse failure gives
        // empty text.
        SimpleDateFormat format = new SimpleDateFormat(strFormat1);
        Date strdate = null;
        try {
            strdate = format.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String str = null;
        if (strdate != null) {
            SimpleDateFormat simple = new SimpleDateFormat(strFormat2);
            str = simple.format(strdate);
        }
        return str;
    }

    /**
     * 计算两个日期相差的天数（按自然日）。
     */
    public static int daysBetween(Date dateF, Date dateT) {
        // Both dates are cut to local midnight before subtracting, so 23:00 today to 01:00
        // tomorrow gives 1. A dateT earlier than dateF gives a negative count.
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateF);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar caT = Calendar.getInstance();
        caT.setTime(dateT);
        caT.set(Calendar.HOUR_OF_DAY, 0);
        caT.set(Calendar.MINUTE, 0);
        caT.set(Calendar.SECOND, 0);
        caT.set(Calendar.MILLISECOND, 0);

        //多少天
        long days = (caT.getTime().getTime() - cal.getTime().getTime()) / (24 * 60 * 60 * 1000);

        return (int) days;
    }

    /**
     * Milliseconds from {@code from} to {@code to}; negative when {@code to} is earlier.
     */
    public static long getTimeDiff(Date from, Date to) {
        return to.getTime() - from.getTime();
    }

    public static String formatSeconds(long runTime) {
        long h, m, s;
        // Hours appear only when non-zero: 3725 gives "01:02:05" and 125 gives "02:05".
        h = runTime / 3600;
        m = (runTime % 3600) / 60;
        s = (runTime % 3600) % 60;
        String secondStr;
        if (h > 0) {
            secondStr = padTwoDigits(h) + ":" + padTwoDigits(m) + ":" + padTwoDigits(s);
        } else {
            secondStr = padTwoDigits(m) + ":" + padTwoDigits(s);
        }
        return secondStr;
    }

    /**
     * 毫秒时间戳字符串转换为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatMillisTimestamp(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The string is read as epoch milliseconds. A non-numeric string makes the Long
        // constructor throw NumberFormatException, which is not caught here.
        Long date = new Long(timestamp);

        String result = format.format(new Date(date));
        return result;
    }

    /**
     * 将字符串类型的日期，转换成自定义格式的日期类型
     *
     * @param date    被转换的日期字符串
     * @param pattern 日期格式
     * @return Date 日期类型
     */
    public static Date parseDate(String date, String pattern) {
        // Empty input and parse failures both return null. The default millisecond pattern needs
        // the input to carry a .SSS part.
        if (StringUtils.isEmpty(date)) {
            return null;
        }
        if (pattern == null || "".equals(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss.SSS";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatDateString(final String strDate, final String strParttern) {
        String result = "";
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Only a leading yyyy-MM-dd is needed, since the parse ignores any time part after it;
            // a failure leaves the empty result.
            Date date = simpleDateformat.parse(strDate);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(strParttern);
            result = simpleDateFormat2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    //yyyy-MM-dd HH:mm:ss
    public static Timestamp toTimestamp(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date strdate = null;
        try {
            // Z characters are removed before parsing. The date is then formatted back to text for
            // Timestamp.valueOf, so the result has no milliseconds; any parse failure returns
            // null.
            strdate = format.parse(date.replace("Z", ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Timestamp ts = null;
        if (strdate != null) {
            SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ts = Timestamp.valueOf(simple.format(strdate));
        }
        return ts;
    }

    /**
     * @param date1
     * @param date2
     * @return long 的时间差，单位：分钟
     */
    public static long minutesBetween(Timestamp date1, Timestamp date2) {
        // Integer division truncates toward zero: 150 seconds apart gives 2, and minus 90 seconds
        // gives -1.
        long min = (date2.getTime() - date1.getTime()) / (60 * 1000);
        return min;
    }

    /**
     * @param date1
     * @param date2
     * @return long 的时间差，单位：秒（分钟差 * 60）
     */
    @SuppressWarnings("unused")
    public static long hoursBetween(Timestamp date1, Timestamp date2) {
        long mins = minutesBetween(date1, date2);
        // Seconds come from whole minutes, so 150 seconds apart gives 2 × 60 = 120.
        long hour = 1L * mins * 60;
        return hour;
    }

    /**
     * 按指定格式输出毫秒时间
     */
    public static String formatTimestamp(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // SimpleDateFormat.format(Object) accepts the boxed long as epoch milliseconds.
        String str = sdf.format(time);//time是一个long型的数字
        return str;
    }

    /**
     * @param temp 时间 2016-11-16(T)10:03:16.000(Z)
     * @return 当前 时间 到 传入时间 的差 ？天前、？小时前、
     */
    public static String getRelativeTimeLabel(String temp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String label = "";
        Date daoshuDate = null;
        try {
            // Text with a T and a trailing Z uses the T pattern, anything else the space pattern.
            // Fractional seconds before the Z are ignored because the parse reads only a prefix.
            if (temp.contains("T") && temp.endsWith("Z")) {// 是否包括T
                daoshuDate = sdf.parse(temp);
            } else {
                daoshuDate = sdf1.parse(temp);
            }

            Date imagedate = new Date();
            label = DateUtils.getRelativeTimeText(imagedate.getTime(), daoshuDate.getTime());

            // Only day labels are reworked; minute, hour and "刚刚" labels are returned as produced.
            if (label != null && label.contains("天前")) {
                //只是做了两天到365天的显示。
                int endStr = label.indexOf("天");

                int whatDay = Integer.parseInt(String.valueOf(label.substring(0, endStr)).trim());


                boolean isDifferentYear = false;
                // The input's year is taken with the same T/Z routing. If formatUtcTime returns
                // null, equals throws inside the empty catch and isDifferentYear stays false.
                String oldYr = temp.contains("T") && temp.endsWith("Z") ?
                        formatUtcTime(temp, "yyyy") :
                        reformatDate(temp, "yyyy");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                String curYr = formatter.format(new Date(System.currentTimeMillis()));//获取当前年份

                try {
                    isDifferentYear = !oldYr.equals(curYr);
                } catch (Exception e) {
                }


                // Same year and 3 to 364 days ago gives MM-dd, and any other year gives
                // yyyy-MM-dd. One or two days in the same year keep labels such as "2 天前".
                if (whatDay > 2 && whatDay < 365 && !isDifferentYear) {
                    if (temp.contains("T") && temp.endsWith("Z")) {// 是否包括T
                        label = formatUtcTime(temp, "MM-dd");
                    } else {
                        label = reformatDate(temp, "MM-dd");
                    }
                } else if (isDifferentYear) {//年份不一样
                    if (temp.contains("T") && temp.endsWith("Z")) {// 是否包括T
                        label = formatUtcTime(temp, "yyyy-MM-dd");
                    } else {
                        label = reformatDate(temp, "yyyy-MM-dd");
                    }
                }


            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return label;
    }
}
