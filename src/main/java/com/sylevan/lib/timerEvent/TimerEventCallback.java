/*
 * The single method BleTimerManager posts to the main thread when a timer fires.
 */
package com.sylevan.lib.timerEvent;

public interface TimerEventCallback {
    void onTimeCallback();
}
