/*
 * Body profile sent to the band: age, height, weight, sex and step target. Height and weight are
 * floats here, unlike the int weight in tenths of a kg of Array.UserBodyInfo.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

/**
 * 用户身体信息 (发给手环)
 */
public class UserBodyInfo {
    /**
     * Setters store values as given; no range checks are made.
     */
    private int age;
    private float height;
    private float weight;
    /**
     * Only 1 has a meaning in this code; the default 0 is some other value.
     */
    private int sex;      // 1 男
    private int target;   // 目标步数

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return "UserBodyInfo{" +
                "age=" + age +
                ", height=" + height +
                ", weight=" + weight +
                ", sex=" + sex +
                ", target=" + target +
                '}';
    }
}
