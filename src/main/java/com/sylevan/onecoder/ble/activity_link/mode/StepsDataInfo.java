/*
 * Mutable record of one day's totals for the older band: a TimeInfo date plus step, calorie,
 * distance and time totals, each set on its own through setters with no range checks.
 */
package com.sylevan.onecoder.ble.activity_link.mode;

/**
 * 旧手环一天的运动总数据
 */
public class StepsDataInfo {
    /**
     * Expected to use the year-month-day form of TimeInfo; toString prints it through
     * TimeInfo.toString, or "null" when unset.
     */
    private TimeInfo date;
    private int totalSteps;
    private int totalCalorie;
    /**
     * Distance is the only float total; the other totals are whole numbers.
     */
    private float totalDistance;
    private int totalTime;

    public TimeInfo getDate() {
        return date;
    }

    public void setDate(TimeInfo date) {
        this.date = date;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String toString() {
        // Each field is printed with its raw value and no unit conversion.
        return "StepsDataInfo{" +
                "date=" + date +
                ", totalSteps=" + totalSteps +
                ", totalCalorie=" + totalCalorie +
                ", totalDistance=" + totalDistance +
                ", totalTime=" + totalTime +
                '}';
    }
}
