/*
 * Profile sent to the older band: weight, birth year, month and day, sleep hour and minute, step
 * distance and target steps. Plain getters and setters store values as given, with no range or
 * unit checks.
 */
package com.sylevan.onecoder.ble.activity_link.mode;

/**
 * 旧手环的用户信息
 */
public class UserInfo {
    /**
     * Field names are spelled as they stand and match the getter and setter names; toString prints
     * these same spellings as its keys.
     */
    private int Weigth;
    private int BrithYear;
    private int BrithMonth;
    private int BrithDay;
    /**
     * The sleep time is split into separate hour and minute fields rather than one value.
     */
    private int SleepHour;
    private int SleepMinute;
    /**
     * Stored as a whole number; no unit conversion happens here.
     */
    private int StepDistance;
    private int TargetSteps;

    public int getWeigth() {
        return Weigth;
    }

    public void setWeigth(int weigth) {
        Weigth = weigth;
    }

    public int getBrithYear() {
        return BrithYear;
    }

    public void setBrithYear(int brithYear) {
        BrithYear = brithYear;
    }

    public int getBrithMonth() {
        return BrithMonth;
    }

    public void setBrithMonth(int brithMonth) {
        BrithMonth = brithMonth;
    }

    public int getBrithDay() {
        return BrithDay;
    }

    public void setBrithDay(int brithDay) {
        BrithDay = brithDay;
    }

    public int getSleepHour() {
        return SleepHour;
    }

    public void setSleepHour(int sleepHour) {
        SleepHour = sleepHour;
    }

    public int getSleepMinute() {
        return SleepMinute;
    }

    public void setSleepMinute(int sleepMinute) {
        SleepMinute = sleepMinute;
    }

    public int getStepDistance() {
        return StepDistance;
    }

    public void setStepDistance(int stepDistance) {
        StepDistance = stepDistance;
    }

    public int getTargetSteps() {
        return TargetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        TargetSteps = targetSteps;
    }

    @Override
    public String toString() {
        // The printed keys are the field names verbatim, so renaming a field changes this output.
        return "UserInfo{" +
                "Weigth=" + Weigth +
                ", BrithYear=" + BrithYear +
                ", BrithMonth=" + BrithMonth +
                ", BrithDay=" + BrithDay +
                ", SleepHour=" + SleepHour +
                ", SleepMinute=" + SleepMinute +
                ", StepDistance=" + StepDistance +
                ", TargetSteps=" + TargetSteps +
                '}';
    }
}
