/*
 * Step upload record with public fields: start and end times, walk count, calorie, duration,
 * detail JSON text, a mark time and an isupdate flag. Each field has a trivial getter and setter.
 */
package com.brirevel.moofit.network.netdata;

public class UpdateStep {
    public String starttime;
    public String endtime;
    public int walkCounts;
    public int calorie;
    public int timeConsuming;
    public String detailJson;
    /**
     * Held as a string, not a long, so ordering or arithmetic on it needs parsing by the reader.
     */
    public String marktime; //时间戳
    /**
     * Plain int flag, so values other than 1 and 0 are stored as given; nothing here checks the
     * range.
     */
    public int isupdate;//是否上传服务器过  1是  0否

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getWalkCounts() {
        return walkCounts;
    }

    public void setWalkCounts(int walkCounts) {
        this.walkCounts = walkCounts;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getTimeConsuming() {
        return timeConsuming;
    }

    public void setTimeConsuming(int timeConsuming) {
        this.timeConsuming = timeConsuming;
    }

    public String getDetailJson() {
        return detailJson;
    }

    public void setDetailJson(String detailJson) {
        this.detailJson = detailJson;
    }

    public String getMarktime() {
        return marktime;
    }

    public void setMarktime(String marktime) {
        this.marktime = marktime;
    }

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    /**
     * Wraps string fields in single quotes and prints int fields bare. A null string field appears
     * as 'null' in quotes, because concatenation turns null into that text.
     */
    @Override
    public String toString() {
        return "UpdateStep{" +
               "starttime='" + starttime + '\'' +
               ", endtime='" + endtime + '\'' +
               ", walkCounts=" + walkCounts +
               ", calorie=" + calorie +
               ", timeConsuming=" + timeConsuming +
               ", detailJson='" + detailJson + '\'' +
               ", marktime='" + marktime + '\'' +
               ", isupdate=" + isupdate +
               '}';
    }
}
