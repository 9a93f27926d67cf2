/*
 * A response body with a single createTime string, readable only through its getter; it extends
 * BaseBodys like the app's other bodies.
 */
package com.brirevel.moofit.module.hardware.entity;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

/**
 * 设备名称列表的更新时间（/devices/devicestime）
 */
public class DeviceNameAddTimeEntity extends BaseBodys {
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }
}
