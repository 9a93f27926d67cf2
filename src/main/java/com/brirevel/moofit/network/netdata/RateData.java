/*
 * Holder for one heart-rate reading: the rate value, the current time and the electrocardiogram
 * line. All three are kept as strings in package-private fields.
 */
package com.brirevel.moofit.network.netdata;

public class RateData {
    String  rateNum;//心率
    String  nowTime;//当前时间
    String rateLine;//心电

    public void setRateNum(String rateNum) {
        this.rateNum = rateNum;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setRateLine(String rateLine) {
        this.rateLine = rateLine;
    }

    public String getRateNum() {
        return rateNum;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getRateLine() {
        return rateLine;
    }
}
