package com.base.materialcalendarview.format;

import com.base.materialcalendarview.CalendarUtils;

/**
 * Used to format weekdays on the header of {@link com.base.materialcalendarview.MaterialCalendarView}
 */
public interface WeekDayFormatter {

    /**
     * Default instance, which uses {@link CalendarUtils}
     */
    WeekDayFormatter DEFAULT = new CalendarWeekDayFormatter(CalendarUtils.getInstance());

    /**
     * format a day of a week for display on the header of {@link com.base.materialcalendarview.MaterialCalendarView}
     *
     * @param dayOfWeek day of the week
     * @return displayable char sequence of the day of the week
     */
    CharSequence format(int dayOfWeek);
}
