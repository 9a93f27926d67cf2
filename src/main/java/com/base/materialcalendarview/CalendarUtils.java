/*
 * Gives a Calendar for the current day with the time cleared to midnight, in the default time zone
 * and locale.
 */
package com.base.materialcalendarview;

import java.util.Calendar;

/**
 * 日历工具
 */
public class CalendarUtils {

    /**
     * @return 当天零点的 Calendar
     */
    public static Calendar getInstance() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Milliseconds are cleared as well, so two calls on the same day give equal times.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
