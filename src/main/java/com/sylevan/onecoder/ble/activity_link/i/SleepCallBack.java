/*
 * Callback with three outcomes: a sleep-time map on its own, a combined steps, sleep-map and
 * five-minute record list, or no data.
 */
package com.sylevan.onecoder.ble.activity_link.i;

import com.sylevan.onecoder.ble.activity_link.mode.FiveMinutesDataInfo;
import com.sylevan.onecoder.ble.activity_link.mode.StepsDataInfo;

import java.util.List;
import java.util.Map;

public interface SleepCallBack {
    void onSleepTimeData(Map<String, String> sleepTimeInfo);

    void onSuccess(StepsDataInfo stepsDataInfo, Map<String, String> sleepTimeInfo, List<FiveMinutesDataInfo> fiveMinutesDataInfos);

    void onNoData();
}
