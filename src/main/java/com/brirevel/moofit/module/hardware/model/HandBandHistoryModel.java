/*
 * Turns step and sleep samples read from a wristband into per-day records in the local database,
 * and returns the records that database still marks as not uploaded. For each kind of data, cached
 * samples for the current day are loaded from shared preferences. Device samples newer than the
 * last cached one are appended to them, and the current day's share is written back to the cache.
 * The combined samples are deduplicated, grouped by day and summarised. Each day is then inserted
 * or updated per user through CommentDBHelper. The returned lists are fields of this object: each
 * handling call clears and refills its own list, so a caller holding the list sees it replaced on
 * the next call.
 */
package com.brirevel.moofit.module.hardware.model;

import android.content.Context;
import android.util.Log;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_tracker.model.DaysTotal;
import com.sylevan.onecoder.ble.activity_tracker.model.SleepData;
import com.sylevan.onecoder.ble.activity_tracker.model.StepData;
import com.sylevan.onecoder.utils.Util;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.MFUserInfoEntity;
import com.brirevel.moofit.module.login.entity.ParamSetsInfoEntity;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.sleep.entity.UploadSleep;
import com.brirevel.moofit.module.step.entity.UpdateStep;
import com.brirevel.moofit.tools.LogUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.SysApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the pending step and sleep lists plus counters that callers can read and set; none of this
 * state is synchronised, so each instance is meant to be driven from one thread at a time.
 */
public class HandBandHistoryModel {
    private static final String TAG = HandBandHistoryModel.class.getSimpleName();
    /**
     * Filled by getHandledSteps with the step records the database reports as not uploaded; the
     * same list object is returned to callers and cleared again on the next call.
     */
    private List<UpdateStep> updateSteps = new ArrayList<UpdateStep>();
    /**
     * Set to the number of pending step records found at the end of getHandledSteps, and stays 0
     * when the database returns null.
     */
    private int maxlength = 0;
    /**
     * Reset to 0 by getHandledSteps; otherwise only changed through setIndex.
     */
    private int index = 0;
    private boolean isEnableSysch = false;//是否开启同步
    /**
     * Reads the walking goal from the current user's parameter set; the first getWalkGoal call's
     * result is discarded and the second one is returned.
     */
    public int getGoalWalk() {
        ParamSetsInfoEntity paramSetsInfo = MFUserManager.getInstance().getParamSetsInfo();
        paramSetsInfo.getWalkGoal();
        return paramSetsInfo.getWalkGoal();
    }

    //处理蓝牙获取到日常步数数据历史
    public List<UpdateStep> getHandledSteps(Context context, List<StepData> liststep, List<DaysTotal> listdaysTotal) {

        // Clearing the shared list and counters first means the result reflects only this call's
        // database query.
        updateSteps.clear();
        index = 0;
        maxlength = 0;
        // Uses the same yyyy-MM-dd form as StepData marktime, so the cache filter below can
        // compare the two strings directly.
        String todaytime = TimeUtils.getNowTime("yyyy-MM-dd");
        int walkCounts = 0;
        int calorie = 0;
        List<StepData> datas = new ArrayList<StepData>();
        // The stepjson preference holds only the current day's samples, written at the end of the
        // previous call; an empty string means nothing was cached yet.
        String ddd = SharedPreUtils.getInstance(context).getString("stepjson", "");
        int targetutc = 0;
        // Both an empty array and a missing value leave targetutc at 0, so every device sample
        // with a positive utctime is accepted.
        if (ddd.equals("[]")) {
            //当日存储数据为空，从合集找到最小的时间点
            targetutc = 0;
        } else if (ddd.equals("")) {
            targetutc = 0;
        } else {
            //当日存储数据存在，直接提取当日json转换的JSONArray中的最后time
            try {
                // Cached samples are rebuilt as StepData so they flow through the same merging as
                // new device samples.
                JSONArray jsonArray1 = new JSONArray(ddd);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject object1 = jsonArray1.getJSONObject(i);
                    StepData data = new StepData();
                    data.setCaloriedata(object1.getInt("calorie"));
                    data.setMarktime(object1.getString("marktime"));
                    data.setStepdata(object1.getInt("walkCounts"));
                    data.setSteptime(object1.getString("createTime"));
                    data.setUtctime(object1.getInt("utctime"));
                    datas.add(data);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            Log.e("ly", "datas.size()" + datas.size());
            // The cache is written in the order samples were collected, so its last entry is taken
            // as the newest time already processed.
            targetutc = datas.get(datas.size() - 1).getUtctime();
        }

        // Only device samples strictly newer than the newest cached one are appended, which keeps
        // the day's earlier samples from being counted twice.
        for (int l = 0; l < liststep.size(); l++) {
            StepData stepData = liststep.get(l);
            int thisutctime = stepData.getUtctime();
            if (thisutctime > targetutc) {
                datas.add(stepData);
            }
        }

        //保存当前日期数据
        JSONArray jsonArray2 = new JSONArray();
        // Only samples whose marktime is the current day are written back, so the cache never
        // carries earlier days into the next call.
        for (int i = 0; i < datas.size(); i++) {
            StepData stepData = datas.get(i);
            String markime = stepData.getMarktime();
            if (markime.equals(todaytime)) {
                JSONObject object = new JSONObject();
                try {
                    object.put("walkCounts", stepData.getStepdata());
                    object.put("createTime", stepData.getSteptime());
                    object.put("calorie", stepData.getCaloriedata());
                    object.put("marktime", stepData.getMarktime());
                    object.put("utctime", stepData.getUtctime());
                    jsonArray2.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String detailJson = jsonArray2.toString();
        SharedPreUtils.getInstance(context).addOrModify("stepjson", detailJson);

        // Keyed by steptime, so a later sample with the same timestamp replaces an earlier one;
        // the HashMap also drops the original ordering.
        Map<String, StepData> newmap = new HashMap<String, StepData>();
        for (int i = 0; i < datas.size(); i++) {
            String key = datas.get(i).getSteptime();
            StepData data = datas.get(i);
            newmap.put(key, data);
        }

        datas.clear();
        Iterator iter = newmap.keySet().iterator();
        while (iter.hasNext()) {
            String test = (String) iter.next();
            datas.add(newmap.get(test));
        }

        // Truncates each time to its hour: "yyyy-MM-dd 14:37:00" becomes "yyyy-MM-dd 14:00:00". A
        // time with non-numeric minutes makes Integer.valueOf throw NumberFormatException.
        for (int l = 0; l < datas.size(); l++) {
            StepData stepData = datas.get(l);
            int fenzhong = Integer.valueOf(stepData.getSteptime().substring(14, 16));
            // Any two-digit minute value from 00 to 59 passes this check, so every well-formed
            // time is truncated.
            if (fenzhong <= 59) {
                stepData.setSteptime(stepData.getSteptime().substring(0, 14) + "00:00");
            }
        }

        //将步数数据按照1小时为单位进行合并处理
        HashMap<String, StepData> map = new HashMap<String, StepData>();
        // Samples in the same hour are summed into one record. Example: 120 steps at 14:05 and 80
        // at 14:40 become 200 steps at 14:00. The merged record only carries steps, calories and
        // time, not marktime or utctime.
        for (int i = 0; i < datas.size(); i++) {
            String key = datas.get(i).getSteptime();
            int stepdata = datas.get(i).getStepdata();
            int caloriedata = datas.get(i).getCaloriedata();
            if (map.containsKey(key)) {
                StepData data = new StepData();
                int mapstep = map.get(key).getStepdata() + stepdata;
                int mapcalorie = map.get(key).getCaloriedata() + caloriedata;
                data.setCaloriedata(mapcalorie);
                data.setStepdata(mapstep);
                data.setSteptime(key);
                map.put(key, data);
            } else {
                map.put(key, datas.get(i));
            }
        }

        // Iteration order of a HashMap is unspecified, so the hourly records and the per-day lists
        // built from them are not in time order.
        List<StepData> list11 = new ArrayList<StepData>();
        Iterator iter2 = map.keySet().iterator();
        while (iter2.hasNext()) {
            String test = (String) iter2.next();
            list11.add(map.get(test));
        }
        for (int s = 0; s < list11.size(); s++) {
            Log.e("ly", "" + list11.get(s).getSteptime());
        }

        //将步数数据按照日期进行分组处理
        HashMap<String, List<StepData>> hashMap = new HashMap<String, List<StepData>>();
        // The first ten characters of the hour key are the yyyy-MM-dd date, which becomes the
        // grouping key and the record's marktime.
        for (int j = 0; j < list11.size(); j++) {
            String key = list11.get(j).getSteptime().substring(0, 10);
            if (hashMap.containsKey(key)) {
                List<StepData> existingList = hashMap.get(key);
                existingList.add(list11.get(j));
                hashMap.put(key, existingList);
            } else {
                List<StepData> newList = new ArrayList<StepData>();
                newList.add(list11.get(j));
                hashMap.put(key, newList);
            }
        }
        Log.e("ly", "天数" + hashMap.size());

        // Each pass builds one day's record from its hourly entries; walkCounts and calorie are
        // declared outside the loop and are zeroed again at its end.
        Iterator iter3 = hashMap.keySet().iterator();
        while (iter3.hasNext()) {
            JSONArray jsonArray = new JSONArray();
            String data_time1 = (String) iter3.next();
            List<StepData> dayList = hashMap.get(data_time1);
            Log.e("ly", "++++++++" + data_time1);
            for (int k = 0; k < dayList.size(); k++) {
                Log.e("ly", "---------" + dayList.get(k).getCaloriedata());
                JSONObject object = new JSONObject();
                // Running totals for the current day only, summed from the hourly entries.
                walkCounts += dayList.get(k).getStepdata();
                calorie += dayList.get(k).getCaloriedata();
                try {
                    object.put("walkCounts", dayList.get(k).getStepdata());
                    object.put("createTime", dayList.get(k).getSteptime());
                    object.put("calorie", dayList.get(k).getCaloriedata());
                    jsonArray.put(object);
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            }

            // detailJson is reused here, so the per-day hourly array replaces the cache string
            // built earlier; that string was already saved.
            detailJson = jsonArray.toString();
            UpdateStep update = new UpdateStep();
            update.setDetailJsonStr(detailJson);
            update.setEndtime(data_time1 + " 23:59:59");
            update.setIsupdate(0);
            update.setMarktime(data_time1);
            update.setStartTime(data_time1 + " 00:00:00");
            update.setTimeConsuming(0);
            update.setWalkCounts(walkCounts);
            // Integer division by ten, so a summed calorie of 57 is stored as 5; the two overrides
            // below set calorie without this division.
            update.setCalorie(calorie / 10);
            addMilleage(walkCounts, update);


            // 日常数据结果检查,
            // step1:判断是否存在当天的每日统计数据
            // step2:如果当天有日常数据，则用当天的每日统计数据结果替换

            if (listdaysTotal != null) {
                for (int total = 0; total < listdaysTotal.size(); total++) {
                    String daystime = listdaysTotal.get(total).getTime();
                    String daystime1 = daystime.substring(0, 10);
                    if (daystime1.equals(data_time1)) {
                        update.setWalkCounts(listdaysTotal.get(total).getTotalStpe());
                        update.setCalorie(listdaysTotal.get(total).getTotalKcl());
                        addMilleage(listdaysTotal.get(total).getTotalStpe(), update);
                    }
                }
            }
            // For the current day, the totals held in ArrayTools.RtCtrlData take precedence over
            // both the hourly sum and any device daily total.
            if (data_time1.equals(todaytime)) {//当天，则替换当天每日统计数据
                update.setWalkCounts(ArrayTools.RtCtrlData.totalSteps);
                update.setCalorie((int) ArrayTools.RtCtrlData.totalCalorie);
                addMilleage(ArrayTools.RtCtrlData.totalSteps, update);
            }

            // Looks up an existing step record for this day and user to decide between insert and
            // update.
            UpdateStep isexist = CommentDBHelper.getInstance(context).getstepbiaoji(data_time1, MFUserManager.getInstance().getUserID());
            String[] date_time = new String[]{String.valueOf(data_time1)};

            // A new day is inserted with whatever values were chosen above.
            if (isexist == null) {//不存在
                Log.e("ly", "不存在");
                CommentDBHelper.getInstance(context).insertstepData(update, MFUserManager.getInstance().getUserID());
            } else {//存在
                Log.e("ly", "存在");
                // The current day is always overwritten with the freshly computed record.
                if (data_time1.equals(todaytime)) {
                    CommentDBHelper.getInstance(context).updatestep(update, data_time1, MFUserManager.getInstance().getUserID());//存在
                    Log.e("moofit", "getWalkCounts:   ***************** " + update.getWalkCounts());
                } else {
                    // Past days get a fresh record. Its mileage comes from the summed walkCounts,
                    // and its steps and calorie keep the stored values unless a matching device
                    // daily total replaces them.
                    int calorieNumber = isexist.getCalorie();
                    int walkCountsNum = isexist.getWalkCounts();
                    UpdateStep step = new UpdateStep();
                    step.setDetailJsonStr(detailJson);
                    step.setEndtime(data_time1 + " 23:59:59");
                    step.setIsupdate(0);
                    step.setMarktime(data_time1);
                    step.setStartTime(data_time1 + " 00:00:00");
                    step.setTimeConsuming(0);
                    // Mileage is derived from the hour-summed walkCounts before the step count is
                    // set, so it does not follow the stored or device-total steps.
                    addMilleage(walkCounts, step);
                    step.setWalkCounts(walkCountsNum);
                    step.setCalorie(calorieNumber);

                    // When listdaysTotal is null, no update is issued here and the stored record
                    // for this past day stays as it was.
                    if (listdaysTotal != null) {
                        for (int total = 0; total < listdaysTotal.size(); total++) {
                            String daystime = listdaysTotal.get(total).getTime();
                            String daystime1 = daystime.substring(0, 10);
                            if (daystime1.equals(data_time1)) {
                                step.setWalkCounts(listdaysTotal.get(total).getTotalStpe());
                                step.setCalorie(listdaysTotal.get(total).getTotalKcl());
                            }
                        }

                        // This update runs once for the day, after any matching device daily
                        // total has been applied.
                        CommentDBHelper.getInstance(context).updatestep(step, data_time1, MFUserManager.getInstance().getUserID());
                    }

                }

            }
            // Zeroing here keeps one day's totals from leaking into the next day's record.
            walkCounts = 0;
            calorie = 0;
        }

        // After all days are written, every record not yet marked uploaded for the user is loaded;
        // this can include days not present in this call's samples.
        ArrayList<UpdateStep> newUpdateSteps = CommentDBHelper.getInstance(context).selectNoUpdateStepAll(MFUserManager.getInstance().getUserID());
        if (newUpdateSteps != null) {
            maxlength = newUpdateSteps.size();
            updateSteps.addAll(newUpdateSteps);
            LogUtils.e(HandBandHistoryModel.class, "未上传步数==" + newUpdateSteps.toString());
        }
        // Returns the field itself, so later calls or setUpdateSteps change what the caller sees.
        return updateSteps;
    }

    /**
     * 根据步数计算里程并写入步数记录，同时写入目标步数
     *
     * @param walkCounts 步数
     * @param update     要写入的步数记录
     */
    private void addMilleage(int walkCounts, UpdateStep update) {
        // Also stores the goal on the record, so every path that sets mileage also refreshes the
        // goal.
        Log.e("ly", "addMilleage");
        MFUserInfoEntity userInfo = MFUserManager.getInstance().getUserInfo();
        update.setGoalWalk(getGoalWalk());
        // Mileage is height × 0.414 × steps ÷ 100000. Example: height 170 and 10000 steps give 170
        // × 0.414 × 10000 / 100000 = 7.038 before it is passed to Util.getDigit with 2 and 1.
        float mileage2 = (float) ((userInfo.getHeight() * 0.414 * walkCounts) / 100000);//跑步步幅也是按照日常步幅来计算的
        update.setMileage(Util.getDigit(mileage2, 2, 1));
        com.sylevan.lib.utils.LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_STORE, "" + update.toString());
    }

    //处理蓝牙获取到睡眠数据历史
    private List<UploadSleep> uploadSleeps = new ArrayList<UploadSleep>();
    /**
     * Set to the number of pending sleep records at the end of getHandledSleepData.
     */
    private int sleepmax = 0;
    /**
     * Reset to 0 by getHandledSleepData; otherwise only changed through setSleepIndex.
     */
    private int sleepIndex = 0;

    /**
     * Works like getHandledSteps but groups samples by their marktime and summarises each night
     * into total, deep, shallow and awake minutes plus a quality grade.
     */
    public List<UploadSleep> getHandledSleepData(Context context, List<SleepData> listsleep) {
        uploadSleeps.clear();
        sleepIndex = 0;
        List<SleepData> datas = new ArrayList<SleepData>();
        // The sleepjson preference holds the current sleep day's samples written by the previous
        // call.
        String ddd = SharedPreUtils.getInstance(context).getString("sleepjson", "");
        Log.e("jj", "ddd+++++++++++" + ddd);
        long targetutc = 0;
        if (ddd.equals("[]")) {
            //当日存储数据为空，从合集找到最小的时间点
            targetutc = 0;
        } else if (ddd.equals("")) {
            targetutc = 0;
        } else {
            //当日存储数据存在，直接提取当日json转换的JSONArray中的最后time
            try {
                JSONArray jsonArray1 = new JSONArray(ddd);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject object1 = jsonArray1.getJSONObject(i);
                    SleepData data = new SleepData();
                    data.setSleepdata(object1.getInt("sleepdata"));
                    data.setMarktime(object1.getString("marktime"));
                    data.setSleeptime(object1.getInt("sleeptime"));
                    datas.add(data);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Sorting by sleeptime makes the last element the newest cached sample, whatever order
            // the cache was written in.
            Collections.sort(datas, new SortByid());
            targetutc = datas.get(datas.size() - 1).getSleeptime();
        }

        // Only device samples later than the newest cached one are added.
        for (int l = 0; l < listsleep.size(); l++) {
            SleepData sleepData = listsleep.get(l);
            long thisutctime = sleepData.getSleeptime();
            if (thisutctime > targetutc) {
                datas.add(sleepData);
            }
        }

        // 开始将已经存储的时间存进SP
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        Log.e("jj", "System.currentTimeMillis()" + System.currentTimeMillis());
        String todaytime1 = formatter.format(curDate);

        // From noon onward the sleep day is taken as the date twelve hours ahead. Example: at
        // 22:00 the key is the next calendar date, while at 08:00 it is the current date. A night
        // that starts in the evening and ends the next morning therefore keeps one key.
        int hour = Integer.valueOf(todaytime1.substring(11, 13));
        String todaytime;
        if (hour >= 12) {
            Date newdate = new Date(System.currentTimeMillis() + 3600 * 12 * 1000);
            String todaytimenew = formatter.format(newdate);
            todaytime = todaytimenew.substring(0, 10);
            Log.e("jj", "todaytime------" + todaytime);
        } else {
            todaytime = todaytime1.substring(0, 10);
            Log.e("jj", "todaytime++++++" + todaytime);
        }
        Log.e("jj", "todaytime" + todaytime);

        JSONArray jsonArray2 = new JSONArray();
        Log.e("jj", "datas.size()" + datas.size());
        for (int i = 0; i < datas.size(); i++) {
            SleepData sleepData = datas.get(i);
            String markime = sleepData.getMarktime();
            Log.e("jj", "markime" + markime);
            // Only samples whose marktime equals that sleep-day key are cached for the next call.
            if (markime.equals(todaytime)) {
                JSONObject object = new JSONObject();
                try {
                    object.put("sleepdata", sleepData.getSleepdata());
                    object.put("marktime", sleepData.getMarktime());
                    object.put("sleeptime", sleepData.getSleeptime());
                    jsonArray2.put(object);
                } catch (JSONException e5) {
                    e5.printStackTrace();
                }
            }
        }

        String detailJson = jsonArray2.toString();

        SharedPreUtils.getInstance(context).addOrModify("sleepjson", detailJson);

        // Keyed by sleeptime, so samples sharing a timestamp collapse into the later one.
        Map<String, SleepData> newmap = new HashMap<String, SleepData>();
        for (int i = 0; i < datas.size(); i++) {
            String key = "" + datas.get(i).getSleeptime();
            SleepData data = datas.get(i);
            newmap.put(key, data);
        }
        datas.clear();
        Iterator iter = newmap.keySet().iterator();
        while (iter.hasNext()) {
            String test = (String) iter.next();
            datas.add(newmap.get(test));
        }

        // Groups by the device-supplied marktime, which becomes the record's day key and the
        // database lookup key.
        HashMap<String, List<SleepData>> hashMap = new HashMap<String, List<SleepData>>();
        for (int j = 0; j < datas.size(); j++) {
            String key = datas.get(j).getMarktime();
            if (hashMap.containsKey(key)) {
                List<SleepData> existingList = hashMap.get(key);
                existingList.add(datas.get(j));
                hashMap.put(key, existingList);
            } else {
                List<SleepData> newList = new ArrayList<SleepData>();
                newList.add(datas.get(j));
                hashMap.put(key, newList);
            }
        }
        Log.e("jj", "睡眠天数hashMap" + ".size" + hashMap.size());
        Iterator iter3 = hashMap.keySet().iterator();
        while (iter3.hasNext()) {
            JSONArray jsonArray = new JSONArray();
            String data_time1 = (String) iter3.next();
            List<SleepData> dayList = hashMap.get(data_time1);
            Log.e("jj", "具体睡眠天数" + data_time1);

            // Sorting puts the first and last samples at the ends, which the start, end and total
            // calculations below rely on.
            Collections.sort(dayList, new SortByid());
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            int shengshui = 0;//深睡时长
            int qianshui = 0;//浅睡时长
            int tota = 0;
            // Each sample covers 300 seconds, so the span runs from the first sample to five
            // minutes after the last. Example: first at 0 s and last at 3300 s gives (300 + 3300)
            // / 60 = 60 minutes. A single sample gives 5, so tota is never zero here.
            tota = (int) ((300 + dayList.get(dayList.size() - 1).getSleeptime() - dayList.get(0).getSleeptime()) / 60);
            Date startdate = new Date(dayList.get(0).getSleeptime() * 1000);
            String starttime = sd.format((startdate.getTime()));
            // sleeptime is handled as seconds, multiplied by 1000 for Date, and the end adds the
            // last sample's five minutes.
            Date enddate = new Date(dayList.get(dayList.size() - 1).getSleeptime() * 1000 + 300 * 1000);
            String endtime = sd.format((enddate.getTime()));
            Log.e("xxy", data_time1 + "+++starttime++++++++" + starttime + "endtime++++++" + endtime);
            for (int k = 0; k < dayList.size(); k++) {
                int dongzuoshu = dayList.get(k).getSleepdata();
                // A sample with at most one movement counts as five minutes of deep sleep,
                // anything higher as five minutes of light sleep.
                if (dongzuoshu <= 1) {
                    shengshui = shengshui + 5;
                } else {
                    qianshui = qianshui + 5;
                }
                Date date = new Date(dayList.get(k).getSleeptime() * 1000);
                String createTime = sd.format((date.getTime()));
                JSONObject object = new JSONObject();
                try {
                    object.put("moveCounts", dayList.get(k).getSleepdata());
                    object.put("createTime", createTime);
                    jsonArray.put(object);
                } catch (JSONException e7) {
                    e7.printStackTrace();
                }
            }

            // Awake time is the part of the span not covered by samples, such as gaps between
            // readings.
            int qingxing = tota - shengshui - qianshui;
            // The integer division truncates the deep-sleep ratio to three decimals. Example: 20
            // deep minutes of 60 give 20000 / 60 = 333, then 0.333.
            double quality = shengshui * 1000 / tota / 1000.00;
            int sleepquality = 0;
            // Grades run from 1 for a ratio above 0.3 to 4 for below 0.2; 0.25 exactly falls in
            // grade 3 and 0.3 exactly in grade 2.
            if (quality > 0.3) {
                sleepquality = 1;
            } else if (quality > 0.25 && quality <= 0.3) {
                sleepquality = 2;
            } else if (quality >= 0.2 && quality <= 0.25) {
                sleepquality = 3;
            } else if (quality < 0.2) {
                sleepquality = 4;
            }
            String record = jsonArray.toString();
            UploadSleep sleep = new UploadSleep();
            sleep.setStartTime(starttime);
            sleep.setEndTime(endtime);
            sleep.setTotalTime(tota);
            sleep.setDeepTime(shengshui);
            sleep.setShallowTime(qianshui);
            sleep.setSoberTime(qingxing);
            sleep.setRecordJson(record);
            sleep.setSleepQuality(sleepquality);
            sleep.setIsupload(0);
            sleep.setMarktime(data_time1);
            Log.e("jj", data_time1 + "timesign++record++++" + record);
            String timesign = String.valueOf(data_time1);
            // Each night's record replaces an existing one for the same day and user, or is
            // inserted; the application context is used here rather than the caller's.
            if (CommentDBHelper.getInstance(SysApplication.getAppContext()).getsleepdataisexit(data_time1, MFUserManager.getInstance().getUserID())) {//存在
                CommentDBHelper.getInstance(SysApplication.getAppContext()).updatesleep(sleep, timesign, MFUserManager.getInstance().getUserID());

            } else {//不存在
                CommentDBHelper.getInstance(SysApplication.getAppContext()).insertsleepdayData(sleep, MFUserManager.getInstance().getUserID());
            }
        }
        if (datas != null) {
            datas.clear();
        }
        // Loads every sleep record not yet marked uploaded for the user, and its count goes into
        // sleepmax.
        List<UploadSleep> newUploadSleeps = CommentDBHelper.getInstance(SysApplication.getAppContext()).selectNoUpdateSleepAll(MFUserManager.getInstance().getUserID());
        if (newUploadSleeps != null) {
            sleepmax = newUploadSleeps.size();
            uploadSleeps.addAll(newUploadSleeps);
        }
        // Returns the field list itself, which the next call clears and refills.
        return uploadSleeps;
    }

    public List<UploadSleep> getUploadSleeps() {
        return uploadSleeps;
    }

    public void setUploadSleeps(List<UploadSleep> uploadSleeps) {
        this.uploadSleeps = uploadSleeps;
    }

    /**
     * Orders SleepData by ascending sleeptime; Long.compare avoids the overflow a subtraction
     * could cause.
     */
    class SortByid implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            SleepData s1 = (SleepData) o1;
            SleepData s2 = (SleepData) o2;
            long id1 = s1.getSleeptime();
            long id2 = s2.getSleeptime();
            return Long.compare(id1, id2);
        }
    }

    public int getSleepIndex() {
        return sleepIndex;
    }

    public void setSleepIndex(int sleepIndex) {
        this.sleepIndex = sleepIndex;
    }

    public List<UpdateStep> getUpdateSteps() {
        return updateSteps;
    }

    public void setUpdateSteps(List<UpdateStep> updateSteps) {
        this.updateSteps = updateSteps;
    }

    public int getMaxlength() {
        return maxlength;
    }

    public void setMaxlength(int maxlength) {
        this.maxlength = maxlength;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The sync flag is only stored and exposed here; nothing in this class reads it.
     */
    public boolean isEnableSysch() {
        return isEnableSysch;
    }

    public void setEnableSysch(boolean enableSysch) {
        isEnableSysch = enableSysch;
    }
}
