/*
 * All of RtCtrlData's fields are static and mutable, so one set of totals is shared by every
 * caller without an instance.
 */
package com.brirevel.moofit.module.hardware.model;

/**
 * 手环实时数据（MFStepPresenter 写入，HandBandHistoryModel 读取）
 */
public class ArrayTools {

    public static class RtCtrlData {
        public static int totalSteps;
        public static float totalCalorie;
        public static float totalDistance;
    }
}
