/*
 * Holds one shared float constant, SETP_FACTOR, fixed at 0.414.
 */
package com.sylevan.onecoder.ble.activity_tracker.ble;

public class BLECommon {

    public final static float SETP_FACTOR = 0.414f;
}
