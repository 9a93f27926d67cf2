/*
 * Sleep history summary holding three int totals, named deep, Shaow and sober time. The individual
 * entries are kept as a raw Gson JsonArray rather than as typed objects.
 */
package com.brirevel.moofit.network.netdata;

import com.google.gson.JsonArray;

public class SleephistoryDate {
    private int allDeepTime;
    private int allShaowTime;
    private int allSoberTime;
    /**
     * Kept as a Gson tree, so each element's shape is decided by whoever reads it; getDataArrays
     * returns this same instance.
     */
    private JsonArray dataArrays;

    public int getAllDeepTime() {
        return allDeepTime;
    }

    public int getAllShaowTime() {
        return allShaowTime;
    }

    public int getAllSoberTime() {
        return allSoberTime;
    }

    public JsonArray getDataArrays() {
        return dataArrays;
    }

    public void setAllDeepTime(int allDeepTime) {
        this.allDeepTime = allDeepTime;
    }

    public void setAllShaowTime(int allShaowTime) {
        this.allShaowTime = allShaowTime;
    }

    public void setAllSoberTime(int allSoberTime) {
        this.allSoberTime = allSoberTime;
    }

    public void setDataArrays(JsonArray dataArrays) {
        this.dataArrays = dataArrays;
    }
}
