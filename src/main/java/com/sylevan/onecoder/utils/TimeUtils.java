/*
 * Splits a minute count into hours and minutes, so 135 gives 2 hours 15 minutes; negative input
 * gives negative parts.
 */
package com.sylevan.onecoder.utils;

import com.sylevan.onecoder.ble.activity_link.mode.TimeInfo;

public class TimeUtils {

    public static TimeInfo getTimeInfoFromMin(int MinuteTime){
        TimeInfo timeInfo = new TimeInfo();

        int hour = MinuteTime/60;
        int minute = MinuteTime%60;
        timeInfo.setHour(hour);
        timeInfo.setMinute(minute);
        return timeInfo;
    }

}
