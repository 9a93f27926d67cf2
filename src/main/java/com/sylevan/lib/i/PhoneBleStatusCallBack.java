package com.sylevan.lib.i;

/**
 * 描述：手机蓝牙状态回调
 */

public abstract class PhoneBleStatusCallBack {
    /**
     * Subclasses must handle the disable event; handling the enable event is optional.
     */
    public abstract void onDisableBluetooth();
    public void onEnableBluetooth(){}
}
