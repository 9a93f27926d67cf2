package com.base.materialcalendarview.format;

import com.base.materialcalendarview.CalendarDay;

/** Format Month and Year titles */
public interface TitleFormatter {

    /**
     * @param day date containing the current month and year
     * @return a char sequence to display on the header
     */
    CharSequence format(CalendarDay day);
}
