package com.base.materialcalendarview;

/** An interface to customize the display of specific dates */
public interface DayViewDecorator {

    /**
     * Decide if this decorator will decorate a specific day
     *
     * @param day day to possibly decorate
     * @return true if this decorator should decorate this element
     */
    boolean shouldDecorate(CalendarDay day);

    /**
     * Set decoration options onto a facade of the view
     *
     * @param view View facade to style
     */
    void decorate(DayViewFacade view);
}
