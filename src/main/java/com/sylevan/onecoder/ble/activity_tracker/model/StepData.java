/*
 * One minute of step history, made by Funtion. steptime is utctime formatted in the default zone,
 * marktime is its first ten characters, and marktime is the key that groups minutes into
 * DaysTotal.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

/**
 * 一分钟的历史计步数据
 */
public class StepData {
    private String steptime;   // yyyy-MM-dd HH:mm:ss
    /**
     * One unsigned frame byte, so 0 to 255.
     */
    private int stepdata;
    /**
     * One unsigned frame byte in tenths of a kcal, so 0 to 255 and not yet divided by 10.
     */
    private int caloriedata;
    private String marktime;   // yyyy-MM-dd
    /**
     * Seconds value cast from long; 60 larger than the previous minute within the same frame.
     */
    private int utctime;

    public String getSteptime() {
        return steptime;
    }

    public void setSteptime(String steptime) {
        this.steptime = steptime;
    }

    public int getStepdata() {
        return stepdata;
    }

    public void setStepdata(int stepdata) {
        this.stepdata = stepdata;
    }

    public int getCaloriedata() {
        return caloriedata;
    }

    public void setCaloriedata(int caloriedata) {
        this.caloriedata = caloriedata;
    }

    public String getMarktime() {
        return marktime;
    }

    public void setMarktime(String marktime) {
        this.marktime = marktime;
    }

    public int getUtctime() {
        return utctime;
    }

    public void setUtctime(int utctime) {
        this.utctime = utctime;
    }

    @Override
    public String toString() {
        return "StepData{" +
                "steptime='" + steptime + '\'' +
                ", stepdata=" + stepdata +
                ", caloriedata=" + caloriedata +
                ", marktime='" + marktime + '\'' +
                ", utctime=" + utctime +
                '}';
    }
}
