/*
 * Carries one training session's record: start and end times as "yyyy-MM-dd HH:mm:ss" strings,
 * duration, heart-rate statistics, seconds per heart-rate zone, calories and the ten-second chart
 * points. MFTrainModel fills it at the end of a session, and TrainHistoryRespondModel returns
 * lists of it. It is Serializable, its nested point class included, and compareTo orders records
 * by start time.
 */
package com.brirevel.moofit.module.train.model;

import com.sylevan.lib.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainDetailModel implements Serializable,Comparable<TrainDetailModel> {
    private int id;
    private String startTime;
    private String endTime;
    private int trainId;
    private String dataJson;
    /**
     * Seconds, from MFTrainModel's millisecond difference divided by 1000.
     */
    private int timeConsuming;
    /**
     * Truncated integer mean of the two-second samples.
     */
    private int avgRate;
    /**
     * The five zone fields hold seconds: MFTrainModel counts two-second samples and doubles the
     * count.
     */
    private int betterTime;
    private int quietTime;
    private int decompressionTime;
    private int fatburingTime;
    private int extremeTime;
    /**
     * Lowest and highest sampled heart rate; 0 when a cleared session took no samples.
     */
    private int slowlyRate;
    private int fasterRate;
    /**
     * Sum of the ten-second calorie increments.
     */
    private double calorie;
    private int isUpload;


    /**
     * Chart points taken every ten seconds; MFTrainModel hands over its ratelist and starts a new
     * one for the next session.
     */
    private ArrayList<DataDetailBean> dataDetail;

    public int getTrainId() {
        return trainId;
    }

    public void setTrainId(int trainId) {
        this.trainId = trainId;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getFasterRate() {
        return fasterRate;
    }

    public void setFasterRate(int fasterRate) {
        this.fasterRate = fasterRate;
    }

    public int getTimeConsuming() {
        return timeConsuming;
    }

    public void setTimeConsuming(int timeConsuming) {
        this.timeConsuming = timeConsuming;
    }


    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getQuietTime() {
        return quietTime;
    }

    public void setQuietTime(int quietTime) {
        this.quietTime = quietTime;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAvgRate() {
        return avgRate;
    }

    public void setAvgRate(int avgRate) {
        this.avgRate = avgRate;
    }

    public int getExtremeTime() {
        return extremeTime;
    }

    public void setExtremeTime(int extremeTime) {
        this.extremeTime = extremeTime;
    }

    public int getSlowlyRate() {
        return slowlyRate;
    }

    public void setSlowlyRate(int slowlyRate) {
        this.slowlyRate = slowlyRate;
    }

    public int getBetterTime() {
        return betterTime;
    }

    public void setBetterTime(int betterTime) {
        this.betterTime = betterTime;
    }

    public int getDecompressionTime() {
        return decompressionTime;
    }

    public void setDecompressionTime(int decompressionTime) {
        this.decompressionTime = decompressionTime;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public int getFatburingTime() {
        return fatburingTime;
    }

    public void setFatburingTime(int fatburingTime) {
        this.fatburingTime = fatburingTime;
    }

    public ArrayList<DataDetailBean> getDataDetail() {
        return dataDetail;
    }

    public void setDataDetail(ArrayList<DataDetailBean> dataDetail) {
        this.dataDetail = dataDetail;
    }


    @Override
    public int compareTo(TrainDetailModel rightObject) {
        // Returns 0 whenever either start time or the other record is missing, so such records
        // compare equal to any record. Otherwise the sign of the difference getDurationTwoTime
        // reports between the two start times is flipped, and only the sign is kept, so the size
        // of the gap never matters.
        if(startTime!=null&&rightObject!=null&&rightObject.getStartTime()!=null){
            return -Long.signum(TimeUtils.getDurationTwoTime(startTime,rightObject.getStartTime(),"yyyy-MM-dd HH:mm:ss"));
        }else {
            return 0;
        }
    }


    /**
     * One chart point per ten seconds, all as strings: the capture timestamp, the heart rate as
     * read, and that rate as a whole percentage of maximum heart rate.
     */
    public static class DataDetailBean implements Serializable {
        private String nowTime;
        private String rateNum;
        private String rateLine;


        public String getRateNum() {
            return rateNum;
        }

        public void setRateNum(String rateNum) {
            this.rateNum = rateNum;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }

        public String getRateLine() {
            return rateLine;
        }

        public void setRateLine(String rateLine) {
            this.rateLine = rateLine;
        }
    }



}
