/*
 * Pairs one stored scale measurement with the user it belongs to and the time it was taken. The
 * constructor wraps its arguments into two nested holders whose fields are final. Callers reach
 * the user and result through getHistoryData and the time through getHistoryTime. Nothing is
 * recomputed after construction.
 */
package com.sylevan.onecoder.ble.balance.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 体脂秤离线保存的一条历史记录：测量结果与测量时间
 */
public class BHistoryDataInfo {
    private final HistoryData historyData;
    private final HistoryTime historyTime;

    public BHistoryDataInfo(BUserInfo user, BMeasureResultInfo measureResult, long timeMillis) {
        this.historyData = new HistoryData(user, measureResult);
        this.historyTime = new HistoryTime(timeMillis);
    }

    public HistoryData getHistoryData() {
        return historyData;
    }

    public HistoryTime getHistoryTime() {
        return historyTime;
    }

    public static class HistoryData {
        private final BUserInfo user;
        private final BMeasureResultInfo measureResult;

        HistoryData(BUserInfo user, BMeasureResultInfo measureResult) {
            this.user = user;
            this.measureResult = measureResult;
        }

        public BUserInfo getUser() {
            return user;
        }

        public BMeasureResultInfo getMeasureResult() {
            return measureResult;
        }
    }

    public static class HistoryTime {
        private final long timeMillis;

        HistoryTime(long timeMillis) {
            this.timeMillis = timeMillis;
        }

        /** yyyy-MM-dd HH:mm:ss */
        public String getFormatTime() {
            // A new formatter on every call, with the default locale and time zone, means calls
            // never share a SimpleDateFormat, which is not thread-safe. The same instant prints
            // differently under different zones.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
        }
    }
}
