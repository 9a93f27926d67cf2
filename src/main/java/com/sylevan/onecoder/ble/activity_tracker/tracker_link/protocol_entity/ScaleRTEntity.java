/*
 * One weight record from the scale, made by the protocol parser and read by BalanceManager for
 * both realtime and history data. deviceType is a packed byte, not a plain type code.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity;

/**
 * 体脂秤上传的一条体重数据 (实时或历史)
 */
public class ScaleRTEntity {
    /**
     * Passed unchanged to BHistoryDataInfo as the record's time.
     */
    private long weightUtc;          // ms
    /**
     * Used directly as the weight in BMeasureResultInfo.calculate.
     */
    private float weight;            // kg
    private float eleImpedance;
    /**
     * Stored code only; no conversion is made on it here.
     */
    private int weightUnit;
    private float encryptImpedance;
    /**
     * bit0 is the stable flag and the high four bits are the user number, e.g. 0x31 means user 3,
     * stable.
     */
    private int deviceType;

    public long getWeightUtc() {
        return weightUtc;
    }

    public void setWeightUtc(long weightUtc) {
        this.weightUtc = weightUtc;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getEleImpedance() {
        return eleImpedance;
    }

    public void setEleImpedance(float eleImpedance) {
        this.eleImpedance = eleImpedance;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public float getEncryptImpedance() {
        return encryptImpedance;
    }

    public void setEncryptImpedance(float encryptImpedance) {
        this.encryptImpedance = encryptImpedance;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "ScaleRTEntity{" +
                "weightUtc=" + weightUtc +
                ", weight=" + weight +
                ", eleImpedance=" + eleImpedance +
                ", weightUnit=" + weightUnit +
                ", encryptImpedance=" + encryptImpedance +
                ", deviceType=" + deviceType +
                '}';
    }
}
