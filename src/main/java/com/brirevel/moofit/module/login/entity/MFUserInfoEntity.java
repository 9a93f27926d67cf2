/*
 * A user profile body holding identity, personal details, body measurements and scale pairing
 * fields. userId and photo only have getters; every other field can also be set. Height and weight
 * are stored as double, but their getters narrow to float, so callers only see float precision.
 */
package com.brirevel.moofit.module.login.entity;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

/**
 * 用户资料（/userbase/userinfo 返回，本地以 JSON 保存）
 */
public class MFUserInfoEntity extends BaseBodys {
    /**
     * There is no setter for this field, so it keeps whatever value the object was built with.
     */
    private int userId;
    private String nickname;
    private int sex;            //1 男 2 女
    private String photo;
    private int age;
    private String birthday;
    /**
     * The field is a double, but getHeight returns a float, so digits beyond float precision are
     * lost on read.
     */
    private double height;      //cm
    private double weight;      //kg
    /**
     * The waistline is a whole number of centimetres, unlike height and weight.
     */
    private int waistline;      //cm
    private String scalesMacAddress;
    private int scalesUserId;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhoto() {
        return photo;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Narrowing from double to float keeps about seven significant digits, which is plenty for a
     * height in centimetres.
     */
    public float getHeight() {
        return (float) height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * The same double-to-float narrowing as getHeight applies here.
     */
    public float getWeight() {
        return (float) weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getWaistline() {
        return waistline;
    }

    public void setWaistline(int waistline) {
        this.waistline = waistline;
    }

    public String getScalesMacAddress() {
        return scalesMacAddress;
    }

    public void setScalesMacAddress(String scalesMacAddress) {
        this.scalesMacAddress = scalesMacAddress;
    }

    public int getScalesUserId() {
        return scalesUserId;
    }

    public void setScalesUserId(int scalesUserId) {
        this.scalesUserId = scalesUserId;
    }
}
