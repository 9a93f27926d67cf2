/*
 * Holds one set of body-composition figures. They arrive either whole through the full constructor
 * or are estimated by calculate from a weight and the user's height, age and sex. Fields are set
 * only at construction, and the getters just read them.
 */
package com.sylevan.onecoder.ble.balance.model;

/**
 * 一次测量的人体成分结果
 */
public class BMeasureResultInfo {
    private float weight;       // kg
    private float bodyFat;      // %
    private int bmi;
    private int bmr;            // kcal
    private float visceralFat;
    private float bone;         // kg
    private float muscleMass;   // kg
    private float water;        // %

    public BMeasureResultInfo() {
    }

    public BMeasureResultInfo(float weight, float bodyFat, int bmi, int bmr, float visceralFat,
                              float bone, float muscleMass, float water) {
        this.weight = weight;
        this.bodyFat = bodyFat;
        this.bmi = bmi;
        this.bmr = bmr;
        this.visceralFat = visceralFat;
        this.bone = bone;
        this.muscleMass = muscleMass;
        this.water = water;
    }

    /**
     * 由体重和用户的身高、年龄、性别算出人体成分 (BMI 法估算体脂，Mifflin-St Jeor 算基础代谢)
     */
    public static BMeasureResultInfo calculate(float weight, BUserInfo user) {
        // Example: 70 kg, 175 cm, age 30, sex 1 gives BMI 22.86, body fat 18.1, fat-free mass
        // 57.31 kg, BMR 1649, stored BMI 23, visceral fat 10, bone 2.9, muscle 54.4 and water
        // 59.8.
        float heightM = user.getHeight() / 100f;
        // A height of 0 or less gives BMI 0 instead of dividing by zero.
        float bmi = heightM > 0 ? weight / (heightM * heightM) : 0;
        // Any sex value other than 1 is treated as female, both here and in the BMR offset.
        int male = user.getSex() == 1 ? 1 : 0;
        // Clamped so a low BMI never yields negative body fat.
        float bodyFat = Math.max(0, 1.2f * bmi + 0.23f * user.getAge() - 10.8f * male - 5.4f);
        float fatFree = weight * (1 - bodyFat / 100f);
        int bmr = Math.round(10 * weight + 6.25f * user.getHeight() - 5 * user.getAge() + (male == 1 ? 5 : -161));
        // Visceral fat never drops below 1. A weight of 0 gives water 0, because the ratio is NaN
        // and Math.round of NaN is 0.
        return new BMeasureResultInfo(weight, round1(bodyFat), Math.round(bmi), bmr,
                Math.max(1, Math.round(bmi - 13)), round1(fatFree * 0.05f),
                round1(fatFree * 0.95f), round1(fatFree * 0.73f / weight * 100f));
    }

    /**
     * Rounds to one decimal, half up: 2.8655 becomes 28.655, then 29, then 2.9.
     */
    private static float round1(float v) {
        return Math.round(v * 10) / 10f;
    }

    public float getWeight() {
        return weight;
    }

    public float getBodyFat() {
        return bodyFat;
    }

    public int getBmi() {
        return bmi;
    }

    public int getBmr() {
        return bmr;
    }

    public float getVisceralFat() {
        return visceralFat;
    }

    public float getBone() {
        return bone;
    }

    public float getMuscleMass() {
        return muscleMass;
    }

    public float getWater() {
        return water;
    }

    @Override
    public String toString() {
        return "BMeasureResultInfo{" +
                "weight=" + weight +
                ", bodyFat=" + bodyFat +
                ", bmi=" + bmi +
                ", bmr=" + bmr +
                ", visceralFat=" + visceralFat +
                ", bone=" + bone +
                ", muscleMass=" + muscleMass +
                ", water=" + water +
                '}';
    }
}
