/*
 * Read-only result of adding a plan reminder: every field has a getter and no setter, so values
 * only arrive through parsing. Unlike PlanRemindEntity, repeatTime stays raw JSON text that the
 * caller must parse itself.
 */
package com.brirevel.moofit.module.mine.entity;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

/**
 * 添加计划提醒的返回（/remind/addPlanRemind）；repeatTime 为 JSON 数组字符串
 */
public class AddPlanRemindResponeEntity extends BaseBodys {
    private int id;
    private String planName;
    private String repeatTime;
    private String remindTime;
    private int openStatus;
    private int numbers;

    public int getId() {
        return id;
    }

    public String getPlanName() {
        return planName;
    }

    public String getRepeatTime() {
        return repeatTime;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public int getNumbers() {
        return numbers;
    }
}
