/*
 * Carries one history record: body measurements stored as floats, plus a dates string.
 * WeightDataDao receives lists of these from ModelUtils when it converts the server reply, and
 * passes them on to its caller.
 */
package com.brirevel.moofit.module.weight.entity;

public class HistroyWeightInfo {

    /**
     * Float fields start at 0 until set, so a value the source never supplied reads as zero rather
     * than missing.
     */
    private float bone;
    private float muscleMass;
    private float visceralFat;
    private float water;
    private float bmr;
    private float weight;
    private float bodyfat;
    private float bmi;
    /**
     * Kept as the text it was given; nothing here parses or checks its format.
     */
    private String dates;

    public float getWater() {
        return water;
    }

    public void setWater(float water) {
        this.water = water;
    }

    public float getBmr() {
        return bmr;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(float bodyfat) {
        this.bodyfat = bodyfat;
    }

    public float getVisceralFat() {
        return visceralFat;
    }

    public void setVisceralFat(float visceralFat) {
        this.visceralFat = visceralFat;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    /**
     * Accessors store and return raw numbers with no unit conversion or suffix, unlike
     * MeasureResultData.
     */
    public float getBone() {
        return bone;
    }

    public void setBone(float bone) {
        this.bone = bone;
    }

    public float getMuscleMass() {
        return muscleMass;
    }

    public void setMuscleMass(float muscleMass) {
        this.muscleMass = muscleMass;
    }

}
