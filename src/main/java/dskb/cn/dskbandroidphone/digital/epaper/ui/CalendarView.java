/*
 * Draws one month into a seven-column grid: a weekday header, blank cells up to the first day,
 * then one cell per day. position counts months from minMonth within pageCount months. build sets
 * both, and showLastMonth and showNextMonth move position and redraw through onMonthChanged. The
 * chosen day lives in CalendarUtils, shared with DateCell, so a tap redraws only after the tap
 * listener has selected the cell. Each listener is optional and called only when set.
 */
package dskb.cn.dskbandroidphone.digital.epaper.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import dskb.cn.dskbandroidphone.digital.epaper.bean.DateCell;
import dskb.cn.dskbandroidphone.digital.epaper.ui.listener.OnItemChangeListener;
import dskb.cn.dskbandroidphone.digital.epaper.ui.listener.OnItemClickListener;
import dskb.cn.dskbandroidphone.digital.epaper.ui.listener.OnRangeListener;
import dskb.cn.dskbandroidphone.util.DensityUtils;

/**
 * The e-paper's calendar: one month at a time, from the month of the first issue to the month of
 * the last. Days on which an issue came out (the keys of the date map, "yyyy.M.d") can be chosen;
 * the chosen day shows on the selected background. Configure it with the setters, then build().
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final GridLayout grid;
    /**
     * Keys must be unpadded, because showMonth builds "2024.5.2" from ints; a padded "2024.05.02"
     * never matches, and that day shows as having no issue.
     */
    private HashMap<String, String> dateMap = new HashMap<>();
    private HashMap<String, String> dateMarks = new HashMap<>();
    /**
     * Parsed {year, month, day}; only year and month are used, through monthIndex.
     */
    private int[] minMonth;
    private int[] maxMonth;
    private int[] initDate;
    private Drawable selectedBackground;
    private OnItemChangeListener onItemChangeListener;
    private OnRangeListener onPageStateListener;
    private OnRangeListener onPagerChangeListener;
    private OnItemClickListener onSingleChooseListener;
    /**
     * Offset of the shown month from minMonth, kept between 0 and pageCount - 1.
     */
    private int position;
    /**
     * Stays 0 until build succeeds, which keeps navigation and line reports inert.
     */
    private int pageCount;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new GridLayout(context);
        // Seven columns make the header and the days wrap into weeks, with Sunday first.
        grid.setColumnCount(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CalendarView setDateMap(HashMap<String, String> dateMap) {
        this.dateMap = dateMap;
        return this;
    }

    /**
     * The issues' ids by date ("yyyy.MM.dd").
     */
    public CalendarView setDateMarks(HashMap<String, String> dateMarks) {
        this.dateMarks = dateMarks;
        return this;
    }

    public CalendarView setDateRange(String minDate, String maxDate) {
        minMonth = CalendarUtils.parse(minDate);
        maxMonth = CalendarUtils.parse(maxDate);
        return this;
    }

    /**
     * The day whose month shows first.
     */
    public CalendarView setInitDate(String date) {
        initDate = CalendarUtils.parse(date);
        return this;
    }

    public CalendarView setSelectedDate(String date) {
        // Writes the shared selection at once, so it also affects any calendar drawn afterward; a
        // date that cannot be parsed clears it.
        CalendarUtils.select(CalendarUtils.parse(date));
        return this;
    }

    public CalendarView setSelectedBackground(Drawable selectedBackground) {
        this.selectedBackground = selectedBackground;
        return this;
    }

    public CalendarView setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
        return this;
    }

    /**
     * Hears where the shown month stands in the range when the calendar is built.
     */
    public void setOnPageStateListener(OnRangeListener onPageStateListener) {
        this.onPageStateListener = onPageStateListener;
    }

    /**
     * Hears each change of the shown month.
     */
    public void setOnPagerChangeListener(OnRangeListener onPagerChangeListener) {
        this.onPagerChangeListener = onPagerChangeListener;
    }

    /**
     * Hears the taps on days.
     */
    public void setOnSingleChooseListener(OnItemClickListener onSingleChooseListener) {
        this.onSingleChooseListener = onSingleChooseListener;
    }

    /**
     * Lays out the month of the initial day (or of the last issue) within the range.
     */
    public void build() {
        // If either end is unset or cannot be parsed, the view stays empty and pageCount stays 0.
        if (minMonth == null || maxMonth == null) {
            return;
        }
        // Reversed ends are swapped, not rejected.
        if (monthIndex(minMonth) > monthIndex(maxMonth)) {
            int[] swap = minMonth;
            minMonth = maxMonth;
            maxMonth = swap;
        }
        // Example: 2023.11 to 2024.2 gives indices 24286 and 24289, so 4 months.
        pageCount = monthIndex(maxMonth) - monthIndex(minMonth) + 1;
        int[] start = initDate != null ? initDate : maxMonth;
        // Clamping keeps the first month in range; in the example an initial 2024.1 gives 2, and a
        // day before 2023.11 gives 0.
        position = Math.max(0, Math.min(pageCount - 1, monthIndex(start) - monthIndex(minMonth)));
        showMonth();
        if (onPageStateListener != null) {
            // build reports only to the page-state listener; it calls neither
            // onPagerChangeListener nor the line report.
            onPageStateListener.onRangeChanged(position, pageCount);
        }
    }

    /**
     * Reports the shown month's day count and number of week lines.
     */
    public void getCurrentMonthViewsData() {
        if (pageCount == 0 || onItemChangeListener == null) {
            return;
        }
        int[] yearMonth = yearMonth();
        int days = CalendarUtils.daysInMonth(yearMonth[0], yearMonth[1]);
        // Week lines are the blank leading cells plus the days, rounded up to sevens, without the
        // header; May 2024 gives (3 + 31 + 6) / 7 = 5.
        int lines = (CalendarUtils.firstDayColumn(yearMonth[0], yearMonth[1]) + days + 6) / 7;
        onItemChangeListener.onLineChanged(days, lines);
    }

    public void showLastMonth() {
        if (position > 0) {
            position--;
            onMonthChanged();
        }
    }

    public void showNextMonth() {
        if (position < pageCount - 1) {
            position++;
            onMonthChanged();
        }
    }

    /**
     * Order: redraw, report the new month and position, then report its day count and lines.
     */
    private void onMonthChanged() {
        showMonth();
        if (onPagerChangeListener != null) {
            onPagerChangeListener.onPageChanged(yearMonth(), position, pageCount);
        }
        getCurrentMonthViewsData();
    }

    private static int monthIndex(int[] date) {
        // Months since year 0, so neighbouring months differ by 1 across a year boundary: December
        // 2023 is 24287 and January 2024 is 24288.
        return date[0] * 12 + date[1] - 1;
    }

    /**
     * {year, month} of the shown month.
     */
    private int[] yearMonth() {
        int index = monthIndex(minMonth) + position;
        // Inverse of monthIndex: 24289 gives 2024 and 2.
        return new int[]{index / 12, index % 12 + 1};
    }

    private void showMonth() {
        grid.removeAllViews();
        // Cells take a ninth of the screen width, so the seven columns fill seven ninths of it.
        int cellWidth = getResources().getDisplayMetrics().widthPixels / 9;
        int cellHeight = DensityUtils.dp2px(getContext(), 36);
        for (String week : WEEK) {
            grid.addView(cell(week, Color.parseColor("#999999")), cellParams(cellWidth, cellHeight));
        }
        int[] yearMonth = yearMonth();
        int year = yearMonth[0];
        int month = yearMonth[1];
        for (int i = 0; i < CalendarUtils.firstDayColumn(year, month); i++) {
            grid.addView(new View(getContext()), cellParams(cellWidth, cellHeight));
        }
        // Read once per draw; a day matches only if year, month and day all agree.
        int[] selected = CalendarUtils.getSelectedDate();
        for (int day = 1; day <= CalendarUtils.daysInMonth(year, month); day++) {
            final DateCell dateCell = new DateCell(year, month, day,
                    dateMap.containsKey(year + "." + month + "." + day) ? 1 : 0);
            boolean isSelected = selected != null && selected[0] == year && selected[1] == month && selected[2] == day;
            TextView dayView = cell(String.valueOf(day), dateCell.getType() == 1 ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
            if (dateCell.getType() == 1) {
                dayView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // Without a selected background, the chosen day looks like any other day.
            if (isSelected && selectedBackground != null) {
                dayView.setBackgroundDrawable(selectedBackground);
                dayView.setTextColor(Color.WHITE);
            }
            // Every day reaches the listener, with or without an issue; if the listener selected
            // the cell, the month is redrawn to move the highlight.
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSingleChooseListener != null) {
                        onSingleChooseListener.onItemClick(view, dateCell);
                    }
                    if (dateCell.isSelected()) {
                        showMonth();
                    }
                }
            });
            grid.addView(dayView, cellParams(cellWidth, cellHeight));
        }
    }

    private TextView cell(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static GridLayout.LayoutParams cellParams(int width, int height) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = width;
        params.height = height;
        return params;
    }
}
