/*
 * Models a step history reply as nested beans: a status code plus a body with overall totals and a
 * list of per-session records. Each record carries its own list of detail points.
 * MFStepsModel.getTotalDataEntity reads one DataArraysBean to build a day's summary. It takes the
 * record's calorie, mileage, step count and goal.
 */
package com.brirevel.moofit.module.step.entity;

import java.util.List;

public class StepHistoryRespondModel {

    /**
     * Reply status code; nothing in these beans checks or interprets its value.
     */
    private int status;
    /**
     * Null until set, so read status before touching the body.
     */
    private BodysBean bodys;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BodysBean getBodys() {
        return bodys;
    }

    public void setBodys(BodysBean bodys) {
        this.bodys = bodys;
    }

    /**
     * Totals across all returned records plus the records themselves. Only allCounts is an int;
     * mileage and calorie are doubles.
     */
    public static class BodysBean {

        private int allCounts;
        private double allMileage;
        private double allCalorie;
        /**
         * Null until set; an empty list means no records.
         */
        private List<DataArraysBean> dataArrays;

        public int getAllCounts() {
            return allCounts;
        }

        public void setAllCounts(int allCounts) {
            this.allCounts = allCounts;
        }

        public double getAllMileage() {
            return allMileage;
        }

        public void setAllMileage(double allMileage) {
            this.allMileage = allMileage;
        }

        public double getAllCalorie() {
            return allCalorie;
        }

        public void setAllCalorie(double allCalorie) {
            this.allCalorie = allCalorie;
        }

        public List<DataArraysBean> getDataArrays() {
            return dataArrays;
        }

        public void setDataArrays(List<DataArraysBean> dataArrays) {
            this.dataArrays = dataArrays;
        }

        /**
         * One step record. MFStepsModel narrows its calorie and mileage to float. When the
         * record's date is today, the model ignores goalWalk and uses the user's current goal.
         */
        public static class DataArraysBean {

            /**
             * Times here are kept as strings; no format is enforced by this class.
             */
            private String startTime;
            private String createTime;
            /**
             * Stored as an int with no unit conversion done here.
             */
            private int timeConsuming;
            private double mileage;
            /**
             * Goal stored with the record. It becomes the summary target only for dates other than
             * today.
             */
            private int goalWalk;
            private int walkCounts;
            private double calorie;
            private int walkId;
            /**
             * Null until set; holds the record's fine-grained points.
             */
            private List<DetailJsonBean> detailJson;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getTimeConsuming() {
                return timeConsuming;
            }

            public void setTimeConsuming(int timeConsuming) {
                this.timeConsuming = timeConsuming;
            }

            public double getMileage() {
                return mileage;
            }

            public void setMileage(double mileage) {
                this.mileage = mileage;
            }

            public int getGoalWalk() {
                return goalWalk;
            }

            public void setGoalWalk(int goalWalk) {
                this.goalWalk = goalWalk;
            }

            public int getWalkCounts() {
                return walkCounts;
            }

            public void setWalkCounts(int walkCounts) {
                this.walkCounts = walkCounts;
            }

            public double getCalorie() {
                return calorie;
            }

            public void setCalorie(double calorie) {
                this.calorie = calorie;
            }

            public int getWalkId() {
                return walkId;
            }

            public void setWalkId(int walkId) {
                this.walkId = walkId;
            }

            public List<DetailJsonBean> getDetailJson() {
                return detailJson;
            }

            public void setDetailJson(List<DetailJsonBean> detailJson) {
                this.detailJson = detailJson;
            }

            /**
             * Has the same three fields as SingleStepDetailEntity, all strings, unlike the numeric
             * fields of its parent record.
             */
            public static class DetailJsonBean {

                /**
                 * Text even though it is a count, so callers must parse it before doing
                 * arithmetic.
                 */
                private String walkCounts;
                private String createTime;
                private String calorie;

                public String getWalkCounts() {
                    return walkCounts;
                }

                public void setWalkCounts(String walkCounts) {
                    this.walkCounts = walkCounts;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getCalorie() {
                    return calorie;
                }

                public void setCalorie(String calorie) {
                    this.calorie = calorie;
                }
            }
        }
    }
}
