/*
 * Step history summary with the total count, mileage and calorie as numbers, plus the per-entry
 * data as a raw Gson JsonArray.
 */
package com.brirevel.moofit.network.netdata;

import com.google.gson.JsonArray;

public class StpehistoryDate {
    private int allCounts;
    private float allMileage;
    private float allCalorie;
    /**
     * Package-private with a getter but no setter, so only same-package code or reflection can
     * assign it; otherwise it stays null.
     */
    JsonArray dataArrays;

    public JsonArray getDataArrays() {
        return dataArrays;
    }

    public int getAllCounts() {
        return allCounts;
    }

    public float getAllMileage() {
        return allMileage;
    }

    public float getAllCalorie() {
        return allCalorie;
    }

    public void setAllCounts(int allCounts) {
        this.allCounts = allCounts;
    }

    public void setAllMileage(float allMileage) {
        this.allMileage = allMileage;
    }

    public void setAllCalorie(float allCalorie) {
        this.allCalorie = allCalorie;
    }
}
