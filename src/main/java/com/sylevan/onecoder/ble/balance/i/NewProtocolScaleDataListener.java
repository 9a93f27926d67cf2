/*
 * Callback for a scale's readings: one live weight entity at a time, or a whole list of stored
 * history entries.
 */
package com.sylevan.onecoder.ble.balance.i;

import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.ScaleRTEntity;

import java.util.List;

/**
 * 新协议体脂秤的原始数据回调
 */
public interface NewProtocolScaleDataListener {
    void onWeightData(ScaleRTEntity weight);

    void onHistoryWeightData(List<ScaleRTEntity> list);
}
