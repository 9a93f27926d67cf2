package com.base.materialcalendarview;

/** An interface to get view updates when the header month changes */
public interface OnMonthChangedListener {

    /**
     * @param widget
     *            the view showing the change
     * @param date
     *            new month shown, day is irrelevant
     */
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);

}
