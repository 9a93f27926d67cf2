/*
 * Turns one night's sleep data into two view entities. The data comes either from a network
 * history response or from a stored UploadSleep. One entity is a duration summary with the
 * deep-sleep percentage; the other is a detail entity with HH:mm start and end times and a
 * movement timeline in five-minute steps. Each handleHistorySleep call first swaps in fresh empty
 * entities and then fills them, so the getters return the latest call's result. A JSONException or
 * ParseException is printed and leaves both entities empty, because every parse runs before any
 * setter.
 */
package com.brirevel.moofit.module.sleep.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sylevan.lib.utils.LogUtils;
import com.sylevan.onecoder.utils.GsonUtils;
import com.google.gson.JsonArray;
import com.brirevel.moofit.module.sleep.entity.MFSleepDurationEntity;
import com.brirevel.moofit.module.sleep.entity.MFSleepTimeDetailEntity;
import com.brirevel.moofit.module.sleep.entity.SleepRecord;
import com.brirevel.moofit.module.sleep.entity.UploadSleep;
import com.brirevel.moofit.network.netdata.ForResultSleep;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFSleepModel {

    /**
     * Tag passed to LogUtils when placeholder samples are logged.
     */
    private static final Object TAG = MFSleepModel.class.getSimpleName();

    /**
     * Results of the last handleHistorySleep call. Each call replaces them with new objects, so a
     * caller still holding an earlier reference keeps the earlier data.
     */
    MFSleepDurationEntity     durationEntity     = new MFSleepDurationEntity();
    MFSleepTimeDetailEntity   detailEntity       = new MFSleepTimeDetailEntity();

    public void handleHistorySleep(ForResultSleep netHistorySleep) {
        // Reset before anything else, so a null response, an empty array or a parse failure leaves
        // empty entities instead of the previous night's values.
        durationEntity = new MFSleepDurationEntity();
        detailEntity = new MFSleepTimeDetailEntity();
        if (netHistorySleep != null) {
            // These body-level totals are used only for the percentage. The displayed durations
            // come from the first array element, so the two can differ.
            int allDeepTime = netHistorySleep.getBodys().getAllDeepTime();
            int allShaowTime = netHistorySleep.getBodys().getAllShaowTime(); // 实际的浅睡时间
            int allSoberTime = netHistorySleep.getBodys().getAllSoberTime();
            JsonArray getArray = netHistorySleep.getBodys().getDataArrays();

            if (getArray != null) {
                // The Gson JsonArray is turned into text and re-parsed with org.json, and the rest
                // of this method reads that copy.
                String json = getArray.toString();
                String startTime = "";
                String endTime = "";
                int totalTime = 0;
                int deepTime = 0;
                int shallowTime = 0;
                int soberTime = 0;
                String sleepPercent = "";

                Date startdate = null;
                Date enddate = null;

                SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    JSONArray arr = new JSONArray(json);

                    // Only the first night in the array is used. An empty array leaves both
                    // entities empty.
                    if (arr.length() > 0) {
                        JSONObject obj = arr.getJSONObject(0);

                        startTime = obj.getString("startTime");
                        endTime = obj.getString("endTime");
                        // Durations arrive as strings. A non-numeric value throws
                        // NumberFormatException, which neither catch clause handles, so it reaches
                        // the caller.
                        totalTime = Integer.parseInt(obj.getString("totalTime"));
                        deepTime = Integer.parseInt(obj.getString("deepTime"));
                        shallowTime = Integer.parseInt(obj.getString("shallowTime"));
                        soberTime = Integer.parseInt(obj.getString("soberTime"));
                        JSONArray R_detailJson = obj.getJSONArray("record");

                        List<SleepRecord> recordlist = new ArrayList<>();

                        for (int k = 0; k < R_detailJson.length(); k++) {
                            // obj is reused for each record element. This is harmless because the
                            // night-level fields were all read above.
                            obj = R_detailJson.getJSONObject(k);
                            String detailCreateTime = obj.getString("createTime");
                            String moveCounts = obj.getString("moveCounts");
                            SleepRecord sleepRecord = new SleepRecord();
                            sleepRecord.setCreateTime(detailCreateTime);
                            sleepRecord.setMoveCounts(moveCounts);
                            recordlist.add(sleepRecord);
                        }

                        // Example: 120 deep, 300 shallow and 60 sober gives 120 / 480.0 = 0.25,
                        // which "0%" formats as "25%". If all three are 0 the division is 0/0.0,
                        // which is NaN, and the format prints its NaN symbol.
                        int allcount = allDeepTime + allShaowTime + allSoberTime;
                        DecimalFormat nf = new DecimalFormat("0%");
                        double percent = allDeepTime / (double) allcount;
                        sleepPercent = nf.format(percent);

                        // Both times must match "yyyy-MM-dd HH:mm:ss" or a ParseException skips
                        // all the setters below.
                        startdate = sFormat.parse(startTime);
                        enddate = sFormat.parse(endTime);

                        // Rebuilds the timeline. Each sample is copied in order, and when the next
                        // sample is not exactly five minutes later, placeholder samples with
                        // moveCounts "-1" are inserted after it.
                        List<SleepRecord> recordlist_new = new ArrayList<>();
                        for (int k = 0; k < recordlist.size(); k++) {
                            if (k != recordlist.size() - 1) {
                                Date date = sFormat.parse(recordlist.get(k).getCreateTime());
                                Date date2 = sFormat.parse(recordlist.get(k + 1).getCreateTime());
                                Long between = date2.getTime() - date.getTime();
                                // 300000 ms.
                                Long fiveMin = 1000L * 60 * 5;
                                Date j1TimeTemp = null;
                                SleepRecord sleepRecord1 = new SleepRecord();

                                // Long.equals compares values, so a gap of exactly 300000 ms
                                // copies the sample with no filling.
                                if (between.equals(fiveMin)) {
                                    sleepRecord1.setCreateTime(recordlist.get(k).getCreateTime());
                                    sleepRecord1.setMoveCounts(recordlist.get(k).getMoveCounts());
                                    recordlist_new.add(sleepRecord1);
                                } else {
                                    j1TimeTemp = sFormat.parse(recordlist.get(k).getCreateTime());
                                    sleepRecord1.setCreateTime(recordlist.get(k).getCreateTime());
                                    sleepRecord1.setMoveCounts(recordlist.get(k).getMoveCounts());
                                    recordlist_new.add(sleepRecord1);

                                    // count is the number of whole five-minute steps in the gap,
                                    // and count - 1 placeholders follow the sample. A 20-minute
                                    // gap gives count 4 and inserts +5, +10 and +15 minutes. A
                                    // 17-minute gap gives count 3 and inserts only +5 and +10. A
                                    // gap under five minutes, or a negative one, gives count 0 and
                                    // inserts nothing.
                                    Long count = between / fiveMin;
                                    for (Long j = 0L; j < count - 1; j++) {
                                        SleepRecord sleepRecord11 = new SleepRecord();
                                        Date insertTime = new Date(j1TimeTemp.getTime() + fiveMin);
                                        String newDate = sFormat.format(insertTime);
                                        sleepRecord11.setCreateTime(newDate);
                                        sleepRecord11.setMoveCounts("-1");
                                        recordlist_new.add(sleepRecord11);
                                        // Moves the cursor forward so the next placeholder lands
                                        // five minutes after this one.
                                        j1TimeTemp = new Date(j1TimeTemp.getTime() + fiveMin);
                                    }

                                }
                            } else {
                                // The last sample has no successor to compare with, so it is
                                // copied as is.
                                SleepRecord sleepRecord1 = new SleepRecord();
                                sleepRecord1.setCreateTime(recordlist.get(k).getCreateTime());
                                sleepRecord1.setMoveCounts(recordlist.get(k).getMoveCounts());
                                recordlist_new.add(sleepRecord1);
                            }
                        }
                        // Only the clock part of the start and end times is shown, so a night that
                        // crosses midnight shows, for example, 23:10 to 06:40.
                        SimpleDateFormat MMhhFormat = new SimpleDateFormat("HH:mm");

                        //明细数据(新)
                        detailEntity.setRecordlist(recordlist_new);
                        detailEntity.setStartTime(MMhhFormat.format(startdate));                          //setStartTime
                        detailEntity.setEndTime(MMhhFormat.format(enddate));                              //setEndTime
                        //实际睡眠数据(实际)
                        durationEntity.setTotalTime(totalTime);
                        durationEntity.setDeepTime(deepTime);
                        durationEntity.setShallowTime(shallowTime);
                        durationEntity.setSoberTime(soberTime);
                        durationEntity.setSleepPercent(sleepPercent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析睡眠对象
     *
     * @param sleep
     */
    public void handleHistorySleep(UploadSleep sleep) {
        // Reset first, as in the other overload, so a null sleep or a failure leaves empty
        // entities.
        durationEntity = new MFSleepDurationEntity();
        detailEntity = new MFSleepTimeDetailEntity();
        if (sleep != null) {
            // Here the percentage totals and the displayed durations come from the same fields, so
            // the percentage always matches the shown deep, shallow and sober times.
            int allDeepTime = sleep.deepTime;
            int allShaowTime = sleep.shallowTime; // 实际的浅睡时间
            int allSoberTime = sleep.soberTime;
            String startTime = "";
            String endTime = "";
            int totalTime = 0;
            int deepTime = 0;
            int shallowTime = 0;
            int soberTime = 0;
            String sleepPercent = "";

            Date startdate = null;
            Date enddate = null;

            SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                startTime = sleep.getStartTime();
                endTime = sleep.getEndTime();
                totalTime = sleep.totalTime;
                deepTime = sleep.deepTime;
                shallowTime = sleep.shallowTime;
                soberTime = sleep.soberTime;

                // Same calculation as the network overload: deep / (deep + shallow + sober),
                // formatted with "0%". All zeros give NaN.
                int allcount = allDeepTime + allShaowTime + allSoberTime;
                DecimalFormat nf = new DecimalFormat("0%");
                double percent = allDeepTime / (double) allcount;
                sleepPercent = nf.format(percent);

                startdate = sFormat.parse(startTime);
                enddate = sFormat.parse(endTime);

                // Can return null when recordJson is empty or yields no records. That null is
                // stored in the detail entity unchanged.
                List<SleepRecord> recordlist_new = getSleepDetailRecord(sleep, sFormat);

                SimpleDateFormat MMhhFormat = new SimpleDateFormat("HH:mm");

                //明细数据(新)
                detailEntity.setRecordlist(recordlist_new);
                detailEntity.setStartTime(MMhhFormat.format(startdate));                          //setStartTime
                detailEntity.setEndTime(MMhhFormat.format(enddate));                              //setEndTime
                //实际睡眠数据(实际)
                durationEntity.setTotalTime(totalTime);
                durationEntity.setDeepTime(deepTime);
                durationEntity.setShallowTime(shallowTime);
                durationEntity.setSoberTime(soberTime);
                durationEntity.setSleepPercent(sleepPercent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取明细，自动填空，不含起始和结束
     *
     * @param sleep
     * @param sFormat
     * @return
     * @throws JSONException
     * @throws ParseException
     */
    @NonNull
    private List<SleepRecord> getSleepDetailRecord(UploadSleep sleep, SimpleDateFormat sFormat) throws JSONException, ParseException {
        List<SleepRecord> recordlist_new;
        // Returns null rather than an empty list when there is no record text.
        if (TextUtils.isEmpty(sleep.recordJson)){
            return null;
        }
        List<SleepRecord> recordlist = new ArrayList<SleepRecord>();
        // GsonUtils fills recordlist in place from the recordJson array. If nothing is added, null
        // is returned below.
        GsonUtils.parseNoHeaderJArray(sleep.recordJson, SleepRecord.class, recordlist);
        if (recordlist.size() == 0){
            return null;
        }

        recordlist_new = new ArrayList<>();
        for (int k = 0; k < recordlist.size(); k++) {
            if (k != recordlist.size() - 1) {
                Date date = sFormat.parse(recordlist.get(k).getCreateTime());
                Date date2 = sFormat.parse(recordlist.get(k + 1).getCreateTime());
                long between = date2.getTime() - date.getTime();
                // 300000 ms, computed in int arithmetic, where it fits without overflow.
                long fiveMin = 1000 * 60 * 5;

                SleepRecord sleepRecord1 = null;

                // The current sample is copied before any gap filling, so the original samples
                // keep their order and values.
                sleepRecord1 = new SleepRecord();
                sleepRecord1.setCreateTime(recordlist.get(k).getCreateTime());
                sleepRecord1.setMoveCounts(recordlist.get(k).getMoveCounts());
                recordlist_new.add(sleepRecord1);

                // Placeholders go at each five-minute step strictly before the next sample. For
                // example, 10:00 followed by 10:17 adds 10:05, 10:10 and 10:15. The loop in the
                // network overload adds only 10:05 and 10:10 for the same gap. A gap of five
                // minutes or less, or a negative one, adds nothing here.
                if (between != fiveMin) {
                    // fill the gap with placeholder records every five minutes
                    long j1Time = date.getTime();
                    for (long j = j1Time + fiveMin; j < date2.getTime(); j = j + fiveMin) {
                        SleepRecord sleepRecord11 = new SleepRecord();
                        Date insertTime = new Date(j);
                        String newDate = sFormat.format(insertTime);
                        sleepRecord11.setCreateTime(newDate);
                        sleepRecord11.setMoveCounts("-1");
                        recordlist_new.add(sleepRecord11);
                        // Logs every inserted placeholder, so a long gap produces one log line per
                        // five minutes.
                        LogUtils.i(TAG, sleepRecord11.toString());
                    }
                }
            } else {
                // The final sample is copied without a look-ahead, so no placeholder ever follows
                // it.
                SleepRecord sleepRecord1 = new SleepRecord();
                sleepRecord1.setCreateTime(recordlist.get(k).getCreateTime());
                sleepRecord1.setMoveCounts(recordlist.get(k).getMoveCounts());
                recordlist_new.add(sleepRecord1);
            }

        }
        return recordlist_new;
    }

    /**
     * Before any handleHistorySleep call, returns the empty entity created with the model.
     */
    public MFSleepDurationEntity getDurationEntity() {
        return durationEntity;
    }

    /**
     * The entity set here is discarded by the next handleHistorySleep call.
     */
    public void setDurationEntity(MFSleepDurationEntity durationEntity) {
        this.durationEntity = durationEntity;
    }

    public MFSleepTimeDetailEntity getDetailEntity() {
        return detailEntity;
    }

    /**
     * Like setDurationEntity, this is overwritten by the next handleHistorySleep call.
     */
    public void setDetailEntity(MFSleepTimeDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }
}
