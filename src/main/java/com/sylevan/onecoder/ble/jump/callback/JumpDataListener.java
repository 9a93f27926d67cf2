/*
 * Callback through which JumpManager hands each parsed jump-rope notification to subscribers, as
 * computed sport data plus the model's last raw frame.
 */
package com.sylevan.onecoder.ble.jump.callback;

import com.sylevan.onecoder.ble.jump.entity.JumpPrimitivData;
import com.sylevan.onecoder.ble.jump.entity.JumpSportData;

public interface JumpDataListener {
    /**
     * 跳绳数据
     * @param sportEntity  本次跳绳数据
     * @param primitivEntity  最后一次跳绳数据
     */
    void onJumpData(JumpSportData sportEntity, JumpPrimitivData primitivEntity);
}
