/*
 * Plain holder pairing a long sleeptime with an int sleepdata value and a marktime string. It has
 * no logic or checks, and its fields start as 0, 0 and null.
 */
package com.brirevel.moofit.module.sleep.entity;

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

    public String getMarktime(){
        return marktime;
    }

    public void setSleeptime(long sleeptime) {
        this.sleeptime = sleeptime;
    }

    public void setSleepdata(int sleepdata) {
        this.sleepdata = sleepdata;
    }

    public void setMarktime(String marktime){
        this.marktime = marktime;
    }

}
