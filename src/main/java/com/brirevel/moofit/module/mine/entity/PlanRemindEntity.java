/*
 * Plan reminder shared by the server reply, the local table and the screens; being Serializable
 * lets it travel in an Intent or Bundle. It carries the repeat days twice, as a list and as JSON
 * text, and nothing here keeps the two in step, so whoever changes one must also set the other.
 */
package com.brirevel.moofit.module.mine.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 计划提醒（服务器 /remind/planRemind 与本地表 planremind）
 */
public class PlanRemindEntity implements Serializable {
    private int id;
    private String planName;
    private ArrayList<Integer> repeatTime;   //重复的星期
    private String repeatTimeJson;      //repeatTime 的 JSON 数组
    private String remindTime;
    private int openStatus;
    private int numbers;                //在手环上的序号，-1 未分配
    private int isUpdate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public ArrayList<Integer> getRepeatTime() {
        return repeatTime;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show up here, and repeatTimeJson
     * is left as it was.
     */
    public void setRepeatTime(ArrayList<Integer> repeatTime) {
        this.repeatTime = repeatTime;
    }

    public String getRepeatTimeJson() {
        return repeatTimeJson;
    }

    public void setRepeatTimeJson(String repeatTimeJson) {
        this.repeatTimeJson = repeatTimeJson;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }
}
