/*
 * Holds one training session's state and turns live heart-rate readings into its summary. The
 * caller stores each reading with setLastHeartRate and calls collectHeartRateValue once per
 * elapsed second; that keeps a sample every two seconds, and every ten seconds a chart point plus
 * a calorie increment. handDetailTrainAction folds the samples into the TrainDetailModel, and
 * clearData resets everything for the next session.
 */
package com.brirevel.moofit.module.train.model;

import android.util.Log;

import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_tracker.model.UserBodyInfo;
import com.sylevan.onecoder.ble.heartrate.model.HeartRateDataInfo;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.train.model.TrainDetailModel.DataDetailBean;

import java.util.ArrayList;
import java.util.List;

public class MFTrainModel {

    private static final String TAG=MFTrainModel.class.getSimpleName();

    /**
     * Only TRAIN_STATUS_DOING_TRAIN counts as training in isTraining, which gates the heart-rate
     * alarm.
     */
    public static final int TRAIN_STATUS_NO_TRAIN=0;

    public static final int TRAIN_STATUS_STARTTRAIN=1;

    public static final int TRAIN_STATUS_DOING_TRAIN=2;

    public static final int TRAIN_STATUS_STOP_TRAIN=3;



    //是否戴着心率带
    private boolean isHaveHeartRate=false;

    /**
     * Only sampled by collectHeartRateValue, so a reading replaced before a sampled second is
     * never stored.
     */
    private HeartRateDataInfo lastHeartRate = null;
    private List<HeartRateDataInfo> heartRateDataInfoList = new ArrayList<>();
    private TrainDetailModel detailMode=new TrainDetailModel();
    ArrayList<DataDetailBean> ratelist = new ArrayList<>();
    private Long trainStartUtc;


    public int trainStatus=TRAIN_STATUS_NO_TRAIN;

    //是否开启心率提醒开关 1开 2关
    private int isHeartRemind=0;
    //提醒心率值
    private int remindHeart=0;
    //是否开启屏蔽手机联系人提醒
    private int isRingPhone=0;

    private int highest_heart_rate = 0;
    int lowest_heart_rate = 0;


    private double kacls;


    //年龄
    private int age=22;

    /**
     * Fetched once when the model is built; the calorie formulas read age, weight and sex from it,
     * not from the age field.
     */
    private final UserBodyInfo userBodyInfo= MFUserManager.getInstance().getUserBodyInf();




    public MFTrainModel() {

    }

    //获取训练时长,单位秒
    public int getTrainDuration(Long currentUtc){
        // A start of 0, as set by clearData, yields 0. Example: start 1000000 and now 1045500 give
        // 45500 ms, which the integer division turns into 45 s.
        return trainStartUtc==0?0:(int)(currentUtc-trainStartUtc)/1000;
    }


    public void clearData(){
        heartRateDataInfoList.clear();
        // A new list, so the finished session's detail keeps its own samples.
        ratelist = new ArrayList<>();
        detailMode=new TrainDetailModel();
        highest_heart_rate = 0;
        lowest_heart_rate = 0;
        kacls = 0;
        trainStartUtc = 0L;

    }

    //第10秒收集心率数据，采样一次 十秒收集一次
    public void collectHeartRateValue(int trainDuration){
        if(lastHeartRate!=null){
            // Both checks use only the duration, so two calls in the same second store the same
            // reading twice; at multiples of ten both branches run.
            if (trainDuration%10 == 0) {
                DataDetailBean ratedata = new DataDetailBean();
                ratedata.setNowTime(TimeUtils.getNowTime("yyyy-MM-dd HH:mm:ss"));
                ratedata.setRateNum(String.valueOf(lastHeartRate.getHeartRateNum()));
                // rateLine is the truncated percentage of maximum heart rate: 150 bpm at age 22
                // gives 75.
                ratedata.setRateLine(String.valueOf((int) getRealityHR(lastHeartRate.getHeartRateNum())));
                ratelist.add(ratedata);

                // Adds ten seconds' worth of calories, as if the current reading held for the
                // whole interval.
                detailMode.setCalorie(detailMode.getCalorie() + calculateCalorie((int) lastHeartRate.getHeartRateNum(),10)
                );
                kacls = detailMode.getCalorie();
            }

            if (trainDuration % 2 == 0) {
                heartRateDataInfoList.add(lastHeartRate);
            }

        }
    }



    private double calculateCalorie(int heartRateValue,int collectDuration){
        Log.e(TAG,userBodyInfo.toString());
        double calorie=0;
        // Sex 1 uses the first coefficient set, any other value the second; the result is not
        // clamped, so a low enough heart rate adds a negative amount. Example, male, 30 years, 70
        // kg, 150 bpm, 10 s: 6.051+13.916+94.635-55.0969=59.505, times 10 is 595.05, divided by
        // 251.04 gives about 2.37.
        if(userBodyInfo.getSex()==1){//男
            calorie=(0.2017*userBodyInfo.getAge()+0.1988*userBodyInfo.getWeight()+0.6309*heartRateValue-55.0969)
                    * collectDuration/ 251.04000000000002;

        }else{
            calorie=(0.074*userBodyInfo.getAge()+0.1263*userBodyInfo.getWeight()+0.4472*heartRateValue-20.4022)
                    * collectDuration/ 251.04000000000002;
        }
        return calorie;
    }



    /**
     * 数据处理，计算最大，最小，平均心率值
     */
    public void handDetailTrainAction() {
        int count = 0;

        int quietTime=0;
        int decompressionTime=0;
        int fatburingTime=0;
        int betterTime=0;
        int extremeTime=0;

        // Seeding from the first sample lets the minimum fall below 0's starting value; with no
        // samples both keep their previous values, 0 after clearData.
        if (heartRateDataInfoList.size() > 0) {
            highest_heart_rate = (int) heartRateDataInfoList.get(0).getHeartRateNum();
            lowest_heart_rate = (int) heartRateDataInfoList.get(0).getHeartRateNum();
        }

        for (int i = 0; i < heartRateDataInfoList.size(); i++) {
            int heartRate = (int) heartRateDataInfoList.get(i).getHeartRateNum();
            if (heartRate > highest_heart_rate) {
                highest_heart_rate = heartRate;
            }
            if (heartRate < lowest_heart_rate) {
                lowest_heart_rate = heartRate;
            }
            count += heartRate;

            // Zone bounds are strict, so a percentage of exactly 60, 70, 80 or 90, or 100 and
            // above, lands in no zone. At age 22 (maximum 198), 150 bpm is 75.8, fat-burning; 198
            // bpm is 100, uncounted.
            double rate = getRealityHR(heartRate);
            if(rate>0&&rate<60){
                quietTime++;
            }
            if(rate>60&&rate<70){
                decompressionTime++;
            }
            if(rate>70&&rate<80){
                fatburingTime++;
            }
            if(rate>80&&rate<90){
                betterTime++;
            }
            if(rate>90&&rate<100){
                extremeTime++;
            }

        }

        // Reads the end and start times already stored in detailMode, before the end time is set
        // below, and converts milliseconds to seconds.
        long traintime = TimeUtils.getDurationTwoTime(detailMode.getEndTime(),detailMode.getStartTime(),"yyyy-MM-dd HH:mm:ss") / 1000;
        if (heartRateDataInfoList.size() != 0) {
            // Integer division truncates the average; the size check avoids dividing by zero.
            detailMode.setAvgRate(count / heartRateDataInfoList.size());
        }
        detailMode.setEndTime(TimeUtils.getNowTime("yyyy-MM-dd HH:mm:ss"));
        detailMode.setTimeConsuming((int) traintime);
        detailMode.setFasterRate(highest_heart_rate);
        detailMode.setSlowlyRate(lowest_heart_rate);
        // Each sample stands for two seconds, so counts become seconds.
        detailMode.setBetterTime(betterTime*2);
        detailMode.setDecompressionTime(decompressionTime*2);
        detailMode.setQuietTime(quietTime*2);
        detailMode.setFatburingTime(fatburingTime*2);
        detailMode.setExtremeTime(extremeTime*2);
        detailMode.setDataDetail(ratelist);
        detailMode.setCalorie(kacls);

    }

    public double getRealityHR(double rateNum) {
        // Maximum heart rate is taken as 220 minus the age field (default 22), and the reading is
        // returned as a percentage of it: 99 bpm at age 22 gives 50.
        return (rateNum) / (float) (220-age)* 100;
    }

    public boolean checkHeartRateAlarm(int heartRate) {
        if(isTraining()) {
            // True only while training, when the rate is strictly above remindHeart, the reminder
            // flag is 1 and isRingPhone is 0.
            return heartRate > remindHeart&&isHeartRemind==1&&isRingPhone==0;
        }else {
            return false;
        }
    }


    public int getIsRingPhone() {
        return isRingPhone;
    }

    public void setIsRingPhone(int isRingPhone) {
        this.isRingPhone = isRingPhone;
    }

    public int getRemindHeart() {
        return remindHeart;
    }

    public void setRemindHeart(int remindHeart) {
        this.remindHeart = remindHeart;
    }


    public int getIsHeartRemind() {
        return isHeartRemind;
    }

    public void setIsHeartRemind(int isHeartRemind) {
        this.isHeartRemind = isHeartRemind;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public List<HeartRateDataInfo> getHeartRateDataInfoList() {
        return heartRateDataInfoList;
    }

    /**
     * Later samples are appended to the list given here, and clearData clears it.
     */
    public void setHeartRateDataInfoList(List<HeartRateDataInfo> heartRateDataInfoList) {
        this.heartRateDataInfoList = heartRateDataInfoList;
    }

    public TrainDetailModel getDetailMode() {
        return detailMode;
    }

    public void setDetailMode(TrainDetailModel detailMode) {
        this.detailMode = detailMode;
    }

    public ArrayList<DataDetailBean> getRatelist() {
        return ratelist;
    }

    public void setRatelist(ArrayList<DataDetailBean> ratelist) {
        this.ratelist = ratelist;
    }

    public boolean isHaveHeartRate() {
        return isHaveHeartRate;
    }

    public void setHaveHeartRate(boolean haveHeartRate) {
        isHaveHeartRate = haveHeartRate;
    }

    public boolean isTraining() {
        return trainStatus==TRAIN_STATUS_DOING_TRAIN;
    }

    public Long getTrainStartUtc() {
        return trainStartUtc;
    }

    public void setTrainStartUtc(Long trainStartUtc) {
        this.trainStartUtc = trainStartUtc;
    }

    public double getKacls() {
        return kacls;
    }

    public void setKacls(double kacls) {
        this.kacls = kacls;
    }

    public HeartRateDataInfo getLastHeartRate() {
        return lastHeartRate;
    }

    /**
     * collectHeartRateValue sees only this reading; null stops all sampling and calorie counting.
     */
    public void setLastHeartRate(HeartRateDataInfo lastHeartRate) {
        this.lastHeartRate = lastHeartRate;
    }
}
