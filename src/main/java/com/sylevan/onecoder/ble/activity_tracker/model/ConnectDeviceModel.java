/*
 * Extends BaseBleDevice with the user's body info and sleep time settings kept for a connected
 * device. The constructor passes name, MAC address and device type to the base class and fills
 * both fields with new default objects, so the getters are non-null until a setter stores null.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

import com.sylevan.onecoder.ble.common.baseclass.BaseBleDevice;

/**
 * 连接设备的model
 */
public class ConnectDeviceModel extends BaseBleDevice {

    private UserBodyInfo userBodyInfo;
    private UserSleepTimeModel sleepTimeModel;

    public ConnectDeviceModel(String name, String macAddress, int deviceType) {
        super(name, macAddress, deviceType);
        userBodyInfo=new UserBodyInfo();

        sleepTimeModel=new UserSleepTimeModel();

    }

    public UserBodyInfo getUserBodyInfo() {
        return userBodyInfo;
    }

    public void setUserBodyInfo(UserBodyInfo userBodyInfo) {
        this.userBodyInfo = userBodyInfo;
    }

    public UserSleepTimeModel getSleepTimeModel() {
        return sleepTimeModel;
    }

    public void setSleepTimeModel(UserSleepTimeModel sleepTimeModel) {
        this.sleepTimeModel = sleepTimeModel;
    }

    @Override
    public String toString() {
        // Prints only the two fields added here, not those of the base class.
        return "ConnectDeviceModel{" +
                "userBodyInfo=" + userBodyInfo +
                ", sleepTimeModel=" + sleepTimeModel +
                '}';
    }
}
