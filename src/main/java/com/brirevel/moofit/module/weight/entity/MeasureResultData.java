/*
 * Keeps measurement values as display text, adding a unit suffix in most setters at store time, so
 * the getters return strings ready to show.
 */
package com.brirevel.moofit.module.weight.entity;

/**
 * Description:将返回的数据格式化
 */
public class MeasureResultData {
    private String weight;//体重
    private String bodyFat;//体脂率
    private String bmi;//bmi数值
    private String visceralFat;//内脏脂肪
    private String muscleMass;//肌肉量
    private String water;//水分比例
    private String bone;//骨量
    private String bmr;//基础代谢

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        // Concatenation stores "60.5" as "60.5Kg", and a null argument as "nullKg"; callers must
        // pass a bare number, or the unit appears twice.
        this.weight = weight + "Kg";
    }

    public String getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(String bodyFat) {
        this.bodyFat = bodyFat + "%";
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        // BMI is the only value stored exactly as passed, with no suffix.
        this.bmi = bmi;
    }

    public String getVisceralFat() {
        return visceralFat;
    }

    /**
     * Passing "3" for visceral fat stores "3Kg"; every setter from here down appends either "Kg"
     * or "%".
     */
    public void setVisceralFat(String visceralFat) {
        this.visceralFat = visceralFat + "Kg";
    }

    public String getMuscleMass() {
        return muscleMass;
    }

    public void setMuscleMass(String muscleMass) {
        this.muscleMass = muscleMass + "Kg";
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water + "%";
    }

    public String getBone() {
        return bone;
    }

    public void setBone(String bone) {
        this.bone = bone + "Kg";
    }

    public String getBmr() {
        return bmr;
    }

    public void setBmr(String bmr) {
        this.bmr = bmr + "%";
    }

}
