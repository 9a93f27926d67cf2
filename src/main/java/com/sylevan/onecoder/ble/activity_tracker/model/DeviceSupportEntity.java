/*
 * Groups what a device supports into five nested holder classes, each a plain set of int fields
 * with getters and setters. The outer class only keeps references to one of each. No field is
 * initialised, so the outer getters return null until set, and every int field in the holders
 * reads 0 until set. Nothing checks the int values, so any int is stored as given.
 */
package com.sylevan.onecoder.ble.activity_tracker.model;

public class DeviceSupportEntity {

    /**
     * Null until setBigData is called; toString then prints "bigData=null" rather than failing.
     */
    private BigDataSaveSupport bigData;
    private RemindSupport remind;
    /**
     * BicycleSupport has no toString of its own, so this field prints in the default Object form,
     * class name and hash, in the outer toString.
     */
    private BicycleSupport bicycle;
    private HeartRateSupport heartRate;
    /**
     * The field, getter, setter and toString label all use the name antSupport, while the nested
     * class is ANTSupport.
     */
    private ANTSupport antSupport;


    public BigDataSaveSupport getBigData() {
        return bigData;
    }

    /**
     * Stores the reference as given, so later changes to the passed object show through this
     * entity too.
     */
    public void setBigData(BigDataSaveSupport bigData) {
        this.bigData = bigData;
    }

    public RemindSupport getRemind() {
        return remind;
    }

    public void setRemind(RemindSupport remind) {
        this.remind = remind;
    }

    public BicycleSupport getBicycle() {
        return bicycle;
    }

    public void setBicycle(BicycleSupport bicycle) {
        this.bicycle = bicycle;
    }

    public HeartRateSupport getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(HeartRateSupport heartRate) {
        this.heartRate = heartRate;
    }

    public ANTSupport getAntSupport() {
        return antSupport;
    }

    public void setAntSupport(ANTSupport antSupport) {
        this.antSupport = antSupport;
    }

    /**
     * Builds its text from each holder's own toString, so the output changes whenever a holder's
     * toString changes.
     */
    @Override
    public String toString() {
        return "DeviceSupportEntity{" +
                "bigData=" + bigData +
                ", remind=" + remind +
                ", bicycle=" + bicycle +
                ", heartRate=" + heartRate +
                ", antSupport=" + antSupport +
                '}';
    }


    /**
     * 大数据存储支持情况
     */
    public static class BigDataSaveSupport {
        /**
         * Like every field of this holder, starts at 0 and accepts any int; no range is enforced
         * here.
         */
        private int totalData;
        private int sleep;
        private int train;
        private int cadence;
        private int heartRate;
        private int sportDetail;

        public int getTotalData() {
            return totalData;
        }

        public void setTotalData(int totalData) {
            this.totalData = totalData;
        }

        public int getSleep() {
            return sleep;
        }

        public void setSleep(int sleep) {
            this.sleep = sleep;
        }

        public int getTrain() {
            return train;
        }

        public void setTrain(int train) {
            this.train = train;
        }

        public int getCadence() {
            return cadence;
        }

        public void setCadence(int cadence) {
            this.cadence = cadence;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public int getSportDetail() {
            return sportDetail;
        }

        public void setSportDetail(int sportDetail) {
            this.sportDetail = sportDetail;
        }

        @Override
        public String toString() {
            // Lists all six fields in declaration order.
            return "BigDataSaveSupport{" +
                    "totalData=" + totalData +
                    ", sleep=" + sleep +
                    ", train=" + train +
                    ", cadence=" + cadence +
                    ", heartRate=" + heartRate +
                    ", sportDetail=" + sportDetail +
                    '}';
        }
    }

    /**
     * Holds nine int flags for reminder and display features; like the other holders it stores raw
     * values without checks.
     */
    public static class RemindSupport {

        /**
         * Kept and printed like the other eight fields, under the name keepFiled.
         */
        private int keepFiled;
        private int drinkWater;
        private int longSeate;
        private int alarmShow;
        private int alarmReimd;
        private int messageShow;
        private int messageRemind;
        private int callMsgShow;
        private int telephone;


        public int getKeepFiled() {
            return keepFiled;
        }

        public void setKeepFiled(int keepFiled) {
            this.keepFiled = keepFiled;
        }

        public int getDrinkWater() {
            return drinkWater;
        }

        public void setDrinkWater(int drinkWater) {
            this.drinkWater = drinkWater;
        }

        public int getLongSeate() {
            return longSeate;
        }

        public void setLongSeate(int longSeate) {
            this.longSeate = longSeate;
        }

        public int getAlarmShow() {
            return alarmShow;
        }

        public void setAlarmShow(int alarmShow) {
            this.alarmShow = alarmShow;
        }

        public int getAlarmReimd() {
            return alarmReimd;
        }

        public void setAlarmReimd(int alarmReimd) {
            this.alarmReimd = alarmReimd;
        }

        public int getMessageShow() {
            return messageShow;
        }

        public void setMessageShow(int messageShow) {
            this.messageShow = messageShow;
        }

        public int getMessageRemind() {
            return messageRemind;
        }

        public void setMessageRemind(int messageRemind) {
            this.messageRemind = messageRemind;
        }

        public int getCallMsgShow() {
            return callMsgShow;
        }

        public void setCallMsgShow(int callMsgShow) {
            this.callMsgShow = callMsgShow;
        }

        public int getTelephone() {
            return telephone;
        }

        public void setTelephone(int telephone) {
            this.telephone = telephone;
        }

        @Override
        public String toString() {
            // Lists all nine fields, using their field names as labels, including the spellings
            // keepFiled and alarmReimd.
            return "RemindSupport{" +
                    "keepFiled=" + keepFiled +
                    ", drinkWater=" + drinkWater +
                    ", longSeate=" + longSeate +
                    ", alarmShow=" + alarmShow +
                    ", alarmReimd=" + alarmReimd +
                    ", messageShow=" + messageShow +
                    ", messageRemind=" + messageRemind +
                    ", callMsgShow=" + callMsgShow +
                    ", telephone=" + telephone +
                    '}';
        }
    }

    /**
     * The only holder without a toString override, unlike the other four.
     */
    public static class BicycleSupport {
        private int bicycle;

        public int getBicycle() {
            return bicycle;
        }

        public void setBicycle(int bicycle) {
            this.bicycle = bicycle;
        }
    }

    /**
     * Holds a single int and, unlike BicycleSupport, overrides toString.
     */
    public static class HeartRateSupport {
        private int heartRate;

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        @Override
        public String toString() {
            return "HeartRateSupport{" +
                    "heartRate=" + heartRate +
                    '}';
        }
    }

    /**
     * Holds a single int and prints it as "ANTSupport{ant=...}".
     */
    public static class ANTSupport {
        private int ant;

        public int getAnt() {
            return ant;
        }

        public void setAnt(int ant) {
            this.ant = ant;
        }

        @Override
        public String toString() {
            return "ANTSupport{" +
                    "ant=" + ant +
                    '}';
        }
    }
}
