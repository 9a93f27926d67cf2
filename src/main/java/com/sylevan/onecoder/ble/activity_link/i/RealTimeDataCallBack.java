/*
 * Callback that passes a StepsDataInfo to its listener through onDataChange.
 */
package com.sylevan.onecoder.ble.activity_link.i;

import com.sylevan.onecoder.ble.activity_link.mode.StepsDataInfo;

public interface RealTimeDataCallBack {
    void onDataChange(StepsDataInfo stepsDataInfo);
}
