/*
 * Response body that adds a list of SingleDeviceName to BaseBodys, exposed through a getter and a
 * setter.
 */
package com.brirevel.moofit.module.hardware.entity;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

import java.util.List;

public class DeviceNameListEntity extends BaseBodys {
    /**
     * Null until set, because there is no initializer.
     */
    private List<SingleDeviceName> dataArrays;

    public List<SingleDeviceName> getDataArrays() {
        return dataArrays;
    }

    public void setDataArrays(List<SingleDeviceName> dataArrays) {
        this.dataArrays = dataArrays;
    }

}
