/*
 * Holds an unchanging day and issue type plus a selected flag, which select also publishes as the
 * calendar's shared chosen day.
 */
package dskb.cn.dskbandroidphone.digital.epaper.bean;

import dskb.cn.dskbandroidphone.digital.epaper.ui.CalendarUtils;

/**
 * One day of the e-paper calendar. type 1: an issue came out that day, 0: none, -1: a day of the
 * next or last month filling the grid.
 */
public class DateCell {
    private final int[] date;
    private final int type;
    private boolean selected;

    public DateCell(int year, int month, int day, int type) {
        this.date = new int[]{year, month, day};
        this.type = type;
    }

    /**
     * {year, month (1-12), day}.
     */
    public int[] getDate() {
        // Returns the stored array itself, the same one that select hands to CalendarUtils.
        return date;
    }

    public int getType() {
        return type;
    }

    /**
     * Makes this the calendar's chosen day.
     */
    public void select() {
        selected = true;
        // CalendarView redraws the month after a tap when this flag is set.
        CalendarUtils.select(date);
    }

    public boolean isSelected() {
        return selected;
    }
}
