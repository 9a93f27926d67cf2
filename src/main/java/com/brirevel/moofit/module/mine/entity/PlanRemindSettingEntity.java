/*
 * Body carrying a list of plan reminders under dataArrays. Each entry is a SinglePlanRemind with
 * an id, a name, a time string such as '10:00', a sequence number, an open status and a list of
 * repeat-day numbers. The list is null until it is set.
 */
package com.brirevel.moofit.module.mine.entity;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

import java.util.List;

public class PlanRemindSettingEntity extends BaseBodys {
    private List<SinglePlanRemind> dataArrays;


    public List<SinglePlanRemind> getDataArrays() {
        return dataArrays;
    }

    public void setDataArrays(List<SinglePlanRemind> dataArrays) {
        this.dataArrays = dataArrays;
    }


    /**
     * SinglePlanRemind is a non-static inner class, so creating one with new needs an enclosing
     * instance, as in outer.new SinglePlanRemind().
     */
    public class SinglePlanRemind {
        private int id;
        private String planName;//事项活动名称
        private String remindTime;//提醒时间 '10:00'
        private int numbers;//事项序号
        private int openStatus;//提醒开关
        /**
         * Repeat days are a List<Integer> here, while PlanRemindEntity keeps them as a JSON array
         * string that MFPlanRemindAdapter parses to int[]. Moving data between the two means
         * converting the list to or from that string.
         */
        private List<Integer> repeatTime;//提醒日期重复周期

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

        public String getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public List<Integer> getRepeatTime() {
            return repeatTime;
        }

        public void setRepeatTime(List<Integer> repeatTime) {
            this.repeatTime = repeatTime;
        }
    }
}
