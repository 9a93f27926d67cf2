/*
 * Holds one sleep record: a long time value, an int sleep level and a marker time string, as a
 * plain bean.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

public class SleepData {
	private long sleeptime;
	private int sleepdata;
    private String marktime;

    public long getSleeptime() {
        return sleeptime;
    }

    public int getSleepdata() {
        return sleepdata;
    }

    public String getMarktime() {
        return marktime;
    }

    public void setSleeptime(long sleeptime) {
        this.sleeptime = sleeptime;
    }

    /**
     * Stores any int; nothing here limits it to a range such as the 0 to 3 codes of
     * Constant.SleepStatus.
     */
    public void setSleepdata(int sleepdata) {
        this.sleepdata = sleepdata;
    }

    public void setMarktime(String marktime) {
        this.marktime = marktime;
    }

    @Override
    public String toString() {
        return "SleepData{" +
                "sleeptime=" + sleeptime +
                ", sleepdata=" + sleepdata +
                ", marktime='" + marktime + '\'' +
                '}';
    }
}
