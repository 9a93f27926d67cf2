/*
 * Declares the callbacks that receive history sync results: changed daily totals, sleep and step
 * lists, sync state flags, and a whole-data model.
 */
package com.sylevan.onecoder.ble.activity_tracker.i;

import com.sylevan.onecoder.ble.activity_tracker.model.DaysTotal;
import com.sylevan.onecoder.ble.activity_tracker.model.SleepData;
import com.sylevan.onecoder.ble.activity_tracker.model.StepData;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.NrtDataTypeModel;

import java.util.List;

public interface SynchHistoryDataCallBack {
    /**
     * 同步数据的过程中发生的同步历史数据变动的回调逻辑
     * @param daysTotals 每日汇总数据
     * @param sleepChanges 睡眠数据变化
     * @param stepChanges 步数变化
     */
    void onSynchHistoryDataChange(List<DaysTotal> daysTotals,List<SleepData> sleepChanges,List<StepData> stepChanges);

    /**
     * 同步状态变化的回调
     * @param flag 同步状态
     */
    void onSynchStateChange(int flag);

    /**
     * Receives a single NrtDataTypeModel instead of the three separate lists passed to
     * onSynchHistoryDataChange.
     */
    void onSynchAllHistoryData(NrtDataTypeModel nrtDataTypeModel);
}
