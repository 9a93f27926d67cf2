/*
 * One step-record entry: start and creation times as strings, an int duration, int mileage, float
 * calorie, and detail strings in an array. The fields are package-private and mirrored by plain
 * getters and setters.
 */
package com.brirevel.moofit.network.netdata;

public class StpesDataArr {
    String startTime;
    String createTime;
    int timeConsuming;
    /**
     * An int here, while StpehistoryDate keeps its total allMileage as a float.
     */
    int allMileage;
    float allCalorie;
    String[] detailJson;

    public String getStartTime() {
        return startTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getTimeConsuming() {
        return timeConsuming;
    }

    public int getAllMileage() {
        return allMileage;
    }

    public float getAllCalorie() {
        return allCalorie;
    }

    /**
     * Returns the stored array itself, so changes to its elements show through this object.
     */
    public String[] getDetailJson() {
        return detailJson;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTimeConsuming(int timeConsuming) {
        this.timeConsuming = timeConsuming;
    }

    public void setAllMileage(int allMileage) {
        this.allMileage = allMileage;
    }

    public void setAllCalorie(float allCalorie) {
        this.allCalorie = allCalorie;
    }

    public void setDetailJson(String[] detailJson) {
        this.detailJson = detailJson;
    }
}
