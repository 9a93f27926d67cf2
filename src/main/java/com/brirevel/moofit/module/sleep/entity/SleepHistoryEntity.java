/*
 * Sleep history response body that adds three summed times and a list of per-night records to the
 * fields inherited from BaseBodys. Every field is set through its accessor, and nothing here
 * derives one field from another.
 */
package com.brirevel.moofit.module.sleep.entity;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

import java.util.List;

public class SleepHistoryEntity extends BaseBodys {

    /**
     * The three totals start at 0 and are not recomputed from dataArrays, so they only agree with
     * the list if whoever sets them keeps them in step.
     */
    private int           allDeepTime;
    private int           allShaowTime;
    private int           allSoberTime;
    /**
     * Each element has the UploadSleep shape that MFSleepModel.handleHistorySleep(UploadSleep)
     * reads. The list is null until set.
     */
    private List<UploadSleep> dataArrays;

    public int getAllDeepTime() {
        return allDeepTime;
    }

    public void setAllDeepTime(int allDeepTime) {
        this.allDeepTime = allDeepTime;
    }

    public int getAllShaowTime() {
        return allShaowTime;
    }

    public void setAllShaowTime(int allShaowTime) {
        this.allShaowTime = allShaowTime;
    }

    public int getAllSoberTime() {
        return allSoberTime;
    }

    public void setAllSoberTime(int allSoberTime) {
        this.allSoberTime = allSoberTime;
    }

    public List<UploadSleep> getDataArrays() {
        return dataArrays;
    }

    public void setDataArrays(List<UploadSleep> dataArrays) {
        this.dataArrays = dataArrays;
    }
}
