package com.brirevel.moofit.module.mine.entity;

/**
 * 闹钟计划（旧的闹钟页面用），与手环库的 AlarmPlanData 成员相同
 */
public class AlarmPlanData extends com.sylevan.onecoder.ble.activity_tracker.model.AlarmPlanData {
}
