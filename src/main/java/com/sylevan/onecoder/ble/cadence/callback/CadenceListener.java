/*
 * Receives each parsed cadence notification from CadenceManager; the primitive entity argument may
 * be null.
 */
package com.sylevan.onecoder.ble.cadence.callback;

import com.sylevan.onecoder.ble.cadence.entity.CadencePrimitivEntity;
import com.sylevan.onecoder.ble.cadence.entity.CadenceSportEntity;

/**
 * 定义与踏频传感器通信的接口,
 */
public interface CadenceListener {
    void onCadenceData(CadencePrimitivEntity primitivData, CadenceSportEntity sportData);

}
