/*
 * An immutable year, month and day that converts to a Date at midnight of that day in the default
 * time zone.
 */
package com.base.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历中的一天(年、月、日)
 */
public final class CalendarDay {

    private final int year;
    /**
     * Passed straight to Calendar.set, so it is zero-based: 0 is January.
     */
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * @return 这一天零点的 Date
     */
    public Date getDate() {
        Calendar calendar = CalendarUtils.getInstance();
        // Only the date fields change; the time stays at the 00:00:00.000 set by
        // CalendarUtils.getInstance.
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
