/*
 * Callbacks the bind-device presenter uses to push the scanned device list to the screen and to
 * report whether a bind attempt succeeded or failed.
 */
package com.brirevel.moofit.module.mine.iview;

import com.brirevel.moofit.baseclass.MFBaseViewInterface;
import com.brirevel.moofit.module.mine.entity.BlueTooth;

import java.util.List;

/**
 * 绑定设备的View
 */
public interface IMFBindDeviceView extends MFBaseViewInterface{



    /**
     * 扫描到设备，更新列表
     */
    void updateScanResult(boolean isNeedRefurbish , List<BlueTooth> mLeDevices);

    void bindDeviceSuccess();

    void bindDeviceFail();
}
