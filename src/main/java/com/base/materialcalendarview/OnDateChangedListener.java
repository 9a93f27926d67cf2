package com.base.materialcalendarview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/** An interface to receive updates when a date is selected */
public interface OnDateChangedListener {

    /**
     * @param widget
     *            the MaterialCalendarView that this click happened on
     * @param date
     *            the CalendarDay that was clicked, null if the selection got cleared
     */
    void onDateChanged(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date);

}
