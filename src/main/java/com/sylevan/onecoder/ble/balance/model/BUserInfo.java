/*
 * Describes one person on the scale. Height, age and sex are fixed at construction. Id, weight and
 * scale address start at 0, 0 and null and are filled in later through setters. calculate in
 * BMeasureResultInfo reads the height in centimetres, the age and a sex value where 1 means male.
 */
package com.sylevan.onecoder.ble.balance.model;

/**
 * 体脂秤上的用户：身高、年龄、性别 (1 男 0 女)、秤分配的用户号和秤的 MAC
 */
public class BUserInfo {
    private int id;
    private int height;
    private int age;
    private int sex;
    /**
     * Kept apart from any BMeasureResultInfo weight; nothing here keeps the two in step.
     */
    private float weight;
    private String userScaleAddress;

    public BUserInfo(int height, int age, int sex) {
        this.height = height;
        this.age = age;
        this.sex = sex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHeight() {
        return height;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getUserScaleAddress() {
        return userScaleAddress;
    }

    public void setUserScaleAddress(String userScaleAddress) {
        this.userScaleAddress = userScaleAddress;
    }

    @Override
    public String toString() {
        return "BUserInfo{" +
                "id=" + id +
                ", height=" + height +
                ", age=" + age +
                ", sex=" + sex +
                ", weight=" + weight +
                ", userScaleAddress='" + userScaleAddress + '\'' +
                '}';
    }
}
