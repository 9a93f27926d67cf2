package com.base.materialcalendarview.format;

import android.support.annotation.NonNull;

import com.base.materialcalendarview.CalendarDay;

/** Converts days to strings for use labeling the days on calendars. */
public interface DayFormatter {

    /**
     * Use the default instance of {@link DateFormatDayFormatter}
     *
     * @see #format(CalendarDay)
     */
    DayFormatter DEFAULT = new DateFormatDayFormatter();

    /**
     * return the day number from a date
     *
     * @param day current day
     * @return string
     */
    @NonNull
    String format(@NonNull CalendarDay day);
}
