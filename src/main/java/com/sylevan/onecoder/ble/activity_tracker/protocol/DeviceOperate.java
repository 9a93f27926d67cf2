/*
 * Transport-layer write exit. The device type fixed at construction chooses the target, and
 * writeData and reConnect forward to the scale manager or the tracker manager singleton.
 */
package com.sylevan.onecoder.ble.activity_tracker.protocol;

import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.balance.BalanceManager;
import com.sylevan.onecoder.ble.common.config.DeviceAttributes;

/**
 * 传输层的写数据出口：按设备类型写到手环 (1) 或体脂秤 (2)
 */
public class DeviceOperate {

    /**
     * Any value other than DeviceAttributes.BALANCE_DEVICE is treated as the tracker.
     */
    private final int deviceType;

    public DeviceOperate(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @param frame 传输层的一包数据
     * @param isAck true 为应答包
     */
    public boolean writeData(byte[] frame, boolean isAck) {
        // The scale path ignores isAck and always uses the single BalanceManager.writeData.
        if (isScale()) {
            return BalanceManager.getInstance().writeData(frame);
        }
        // Only the tracker writes ack packets apart from data packets; both calls pass false as
        // the second argument.
        if (isAck) {
            return TracherLinkManager.getInstance().writeDataACK(frame, false);
        }
        // Returns whatever the manager reports for the write.
        return TracherLinkManager.getInstance().writeData(frame, false);
    }

    public void reConnect() {
        if (isScale()) {
            BalanceManager.getInstance().reconnectBalance();
        } else {
            TracherLinkManager.getInstance().reconnectTrackerLink();
        }
    }

    public boolean isScale() {
        return deviceType == DeviceAttributes.BALANCE_DEVICE;
    }

    public int getDeviceType() {
        return deviceType;
    }
}
