/*
 * Static helpers for the calendar's dates, plus one static chosen day shared by every calendar in
 * the process.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui;

import java.util.Calendar;

/**
 * Date helpers of the e-paper calendar, and the day chosen in it (kept across its months until
 * reset).
 */
public class CalendarUtils {

    /**
     * Set by DateCell.select and CalendarView.setSelectedDate and read on each month draw; null
     * means no day is chosen.
     */
    private static int[] selectedDate;

    private CalendarUtils() {
    }

    /**
     * Forgets the chosen day, for a calendar that opens afresh.
     */
    public static void reset() {
        selectedDate = null;
    }

    public static void select(int[] date) {
        selectedDate = date;
    }

    public static int[] getSelectedDate() {
        return selectedDate;
    }

    /**
     * {year, month, day} from "2024.05.02", "2024.5.2" or "2024-05-02"; null when it isn't one.
     */
    public static int[] parse(String date) {
        if (date == null) {
            return null;
        }
        // Dots or dashes split the text, so "2024.5.2" gives {2024, 5, 2}, while "2024/5/2" stays
        // one part and yields null.
        String[] parts = date.trim().split("[.\\-]");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear drops the current time so only the given day counts, and Calendar months start at
        // 0; for 2024 and 2 this yields 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The column of the month's first day, Sunday being 0.
     */
    public static int firstDayColumn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK counts Sunday as 1; May 2024 starts on a Wednesday, which gives 3.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
