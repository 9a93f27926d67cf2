/*
 * Scan callback receiving each found device, plus a not-found notification.
 */
package com.sylevan.lib.i;

import com.sylevan.lib.bean.BluetoothBean;

/**
 * 描述：搜索蓝牙的回调
 */

public interface BleScanCallBack {
    public void findDevice(BluetoothBean bluetoothBean);
    public void unFindDevice();
}
