/*
 * Keeps one SQLite connection in a static field and turns app records for steps, sleep, weight,
 * reminder plans and training sessions into rows of their own tables and back. A caller gets the
 * shared instance and opens the connection with openWrite or openRead, and only then runs queries;
 * with no open connection most readers return null and most writers return -1. Each record carries
 * an isupdate flag, 0 for not uploaded, that readers use to list pending rows and merge methods
 * use to decide whether an incoming list inserts, updates or skips a row. Step, sleep and weight
 * rows are keyed by user and a day string cut from the first ten characters of a timestamp, and
 * the day, week and month queries filter on that string with SQLite date functions.
 */
package com.brirevel.moofit.module.others.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.sylevan.onecoder.ble.balance.model.BMeasureResultInfo;
import com.brirevel.moofit.module.mine.entity.PlanRemindEntity;
import com.brirevel.moofit.module.sleep.entity.SleepData;
import com.brirevel.moofit.module.sleep.entity.UploadSleep;
import com.brirevel.moofit.module.step.entity.UpdateStep;
import com.brirevel.moofit.module.train.model.TrainDetailModel;
import com.brirevel.moofit.module.weight.entity.HistroyWeightInfo;
import com.brirevel.moofit.tools.GsonUtils;
import com.brirevel.moofit.tools.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plain helper around the shared connection; callers obtain it through getInstance and must open a
 * connection before any query or write.
 */
public class CommentDBHelper {

    /**
     * Database helper taken from DBHelper.getInstance; every connection this class opens comes
     * from it, and close shuts it together with the connection.
     */
    private DBHelper dbbase = null;
    /**
     * Static, so every CommentDBHelper shares one connection: an openRead or openWrite on any
     * instance closes and replaces the connection all the others are using. Null until the first
     * open call.
     */
    private static SQLiteDatabase db;
    /**
     * Cached instance returned by getInstance, built on the first call with the Context given
     * then; Contexts passed on later calls are ignored.
     */
    private static CommentDBHelper instance;


    /**
     * Returns the cached instance, creating it on the first call. The constructor is public too,
     * but any extra instance still shares the static connection.
     */
    public static CommentDBHelper getInstance(Context mContext) {
        if (instance == null) {
            instance = new CommentDBHelper(mContext);
        }
        return instance;
    }

    /**
     * Only fetches the database helper; no connection exists until openWrite or openRead is
     * called.
     */
    public CommentDBHelper(Context context) {
        dbbase = DBHelper.getInstance(context);
    }

    /**
     * Closes whatever connection is currently held, even one opened for reading, and replaces it
     * with a writable one; returns this so a query can be chained straight after it.
     */
    public CommentDBHelper openWrite() throws SQLException {
        if (db != null) {
            db.close();
        }
        db = dbbase.getWritableDatabase();
        return this;
    }

    /**
     * Same as openWrite but asks the helper for a readable connection; the insert, update and
     * delete methods should be preceded by openWrite instead.
     */
    public CommentDBHelper openRead() throws SQLException {
        if (db != null) {
            db.close();
        }
        db = dbbase.getReadableDatabase();
        return this;
    }

    /**
     * Starts a transaction on the current connection and does nothing when none is open. It must
     * be paired with setTransactionSucess or setTransactionFailure on the same connection, so no
     * openRead or openWrite may come in between, since those close the connection the transaction
     * lives on.
     */
    public void setTransactionBegin() {
        if (db != null) {
            db.beginTransaction();
        }
    }

    /**
     * Marks the transaction successful and then ends it, committing every write made since
     * setTransactionBegin. Requires an open connection.
     */
    public void setTransactionSucess() {
        db.setTransactionSuccessful();
        if (db != null && db.inTransaction()) {
            db.endTransaction();
        }
    }

    /**
     * Ends the transaction without marking it successful, which in Android's SQLiteDatabase rolls
     * back every write since setTransactionBegin. Does nothing when no transaction is active.
     */
    public void setTransactionFailure() {
        if (db != null && db.inTransaction()) {
            db.endTransaction();
        }
    }

    /**
     * Closes the shared connection and then the helper. The static field still holds the closed
     * connection object afterwards, so a new openRead or openWrite is needed before any other
     * method here is used again.
     */
    public void close() {
        if (db != null) {
            db.close();
        }
        if (dbbase != null) {
            dbbase.close();
        }
    }

    /**
     * Hands the table name sleepdata to the helper's deleteAll; what that clears is decided there.
     */
    public void deleteDBAll() {

        dbbase.deleteAll("sleepdata");
    }

    /**
     * Reads sleepdata rows into SleepData objects. A max above 0 keeps only rows whose createTime
     * is at or below it; 0 or less reads the whole table. Returns null, never an empty list, when
     * no row matches or no connection is open.
     */
    public ArrayList<SleepData> getSkinListData(long max) {
        StringBuilder sql = null;
        SleepData sd = null;
        ArrayList<SleepData> sleeplist = null;
        sql = new StringBuilder("select *");
        sql.append(" from sleepdata");

        // max is a long written into the SQL text as digits; for example 1500 yields the filter
        // createTime<=1500.
        if (max > 0) {
            sql.append(" where  createTime<=" + max);
        }
        LogUtils.e(sql.toString());
        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), null);
            if (cur != null && cur.getCount() >= 1) {
                // Column positions are looked up once before the loop rather than on every row.
                int sleep_movecounts = cur.getColumnIndex("movecounts");
                int sleep_marktime = cur.getColumnIndex("marktime");
                int sleep_createTime = cur.getColumnIndex("createTime");
                sleeplist = new ArrayList<SleepData>();
                while (cur.moveToNext()) {
                    sd = new SleepData();
                    sd.setSleepdata(cur.getInt(sleep_movecounts));
                    sd.setMarktime(cur.getString(sleep_marktime));
                    sd.setSleeptime(cur.getInt(sleep_createTime));
                    sleeplist.add(sd);
                }
                cur.close();
            } else {
                if (cur != null) {
                    cur.close();
                }
                return null;
            }
        }
        return sleeplist;
    }

    /**
     * Maps the stored step row for that day to a status: no row gives NON_EXISTENT, isupdate 0
     * gives NON_UPLOAD and any other value gives UPLOADED. updateOrInsertStepsData uses this to
     * choose between insert, update and skip.
     */
    public CommonDB.DataStatus getStepDataStatus(String marktime, int userID) {
        UpdateStep updateStep = getstepbiaoji(marktime, userID);

        if (updateStep == null) {
            return CommonDB.DataStatus.NON_EXISTENT;
        } else if (updateStep.getIsupdate() == 0) {
            return CommonDB.DataStatus.NON_UPLOAD;
        } else {
            return CommonDB.DataStatus.UPLOADED;
        }
    }

    /**
     * Loads the stepdata row for one user and day string. If several rows match, the loop writes
     * each into the same object, so the last row the cursor returns wins. Returns null when
     * nothing matches or no connection is open. Unlike getStepData it does not read goalWalk or
     * mileage.
     */
    public UpdateStep getstepbiaoji(String marktime, int userID) {
        StringBuilder sql = null;
        UpdateStep updateStep = null;
        sql = new StringBuilder("select *");
        sql.append(" from stepdata");

        // marktime must be non-null; callers pass the ten-character day string.
        if (!marktime.equals("")) {
            sql.append(" where userId = ? and marktime=?");
        }
        LogUtils.e(sql.toString());
        if (db != null) {
            // Bind order follows the placeholders: userId first, then marktime.
            Cursor cur = db.rawQuery(sql.toString(),new String[]{String.valueOf(userID),marktime});
            if (cur != null && cur.getCount() >= 1) {
                int step_starttime = cur.getColumnIndex("starttime");
                int step_endtime = cur.getColumnIndex("endtime");
                int step_walkCounts = cur.getColumnIndex("walkCounts");
                int step_calorie = cur.getColumnIndex("calorie");
                int step_timeConsuming = cur.getColumnIndex("timeConsuming");
                int step_detailJson = cur.getColumnIndex("detailJson");
                int step_marktime = cur.getColumnIndex("marktime");
                int step_isupdate = cur.getColumnIndex("isupdate");

                updateStep = new UpdateStep();
                while (cur.moveToNext()) {
                    updateStep.startTime = cur.getString(step_starttime);
                    updateStep.endtime = cur.getString(step_endtime);
                    updateStep.walkCounts = cur.getInt(step_walkCounts);
                    updateStep.calorie = cur.getInt(step_calorie);
                    updateStep.timeConsuming = cur.getInt(step_timeConsuming);
                    updateStep.detailJsonStr = cur.getString(step_detailJson);
                    updateStep.marktime = cur.getString(step_marktime);
                    updateStep.isupdate = cur.getInt(step_isupdate);
                }
                cur.close();
            } else {
                if (cur != null) {
                    cur.close();
                }
                return updateStep;
            }
        }
        return updateStep;
    }

    /**
     * Inserts one stepdata row for the user and returns the new rowid, or -1 when the insert fails
     * or no connection is open. Nothing here checks for an existing row on the same day, so
     * callers check getStepDataStatus first, as updateOrInsertStepsData does.
     */
    public long insertstepData(UpdateStep sd, int userId) {
        ContentValues cv = new ContentValues();
        cv.put("userId", userId);
        cv.put("starttime", sd.startTime);
        cv.put("endtime", sd.endtime);
        cv.put("walkCounts", sd.walkCounts);
        cv.put("calorie", sd.calorie);
        cv.put("timeConsuming", sd.timeConsuming);
        // An empty or null detailJsonStr leaves the column out of the insert, so it takes whatever
        // default the table defines.
        if (!TextUtils.isEmpty(sd.detailJsonStr)) {
            cv.put("detailJson", sd.detailJsonStr);
        }
        cv.put("marktime", sd.marktime);
        cv.put("isupdate", sd.isupdate);
        cv.put("mileage", sd.mileage);
        cv.put("goalWalk", sd.goalWalk);
        return db != null ? db.insert("stepdata", null, cv) : -1;
    }

    /**
     * Rewrites the stepdata row matched by userId and the date argument and returns the number of
     * rows changed, or -1 without a connection. marktime is rewritten from sd.marktime rather than
     * from date, so passing a different day in sd moves the matched row to that day.
     */
    public long updatestep(UpdateStep sd, String date, int userId) {
        ContentValues cv = new ContentValues();
        cv.put("userId", userId);
        // Blank start time, end time and detail JSON are skipped so a partial record does not
        // erase stored values; the counters, goalWalk and mileage are always written, zeros
        // included.
        if (!TextUtils.isEmpty(sd.getStartTime())) {
            cv.put("starttime", sd.startTime);
        }
        if (!TextUtils.isEmpty(sd.getEndtime())) {
            cv.put("endtime", sd.endtime);
        }
        cv.put("walkCounts", sd.walkCounts);
        cv.put("calorie", sd.calorie);
        cv.put("timeConsuming", sd.timeConsuming);
        if (!TextUtils.isEmpty(sd.detailJsonStr)) {
            cv.put("detailJson", sd.detailJsonStr);
        }
        cv.put("marktime", sd.marktime);
        cv.put("isupdate", sd.isupdate);
        cv.put("goalWalk", sd.goalWalk);
        cv.put("mileage", sd.mileage);
        return db != null ? db.update("stepdata", cv, "userId=? and marktime=?", new String[]{String.valueOf(userId), date}) : -1;

    }

    /**
     * Merges a list of step records into stepdata for one user. Each record's day key is the first
     * ten characters of its start time, and it is stored marked uploaded with detailJson
     * serialized into detailJsonStr. A day with no row is inserted and an already uploaded day is
     * overwritten; a day whose local row is still pending upload matches no case and is left as it
     * is. Returns -1 for a null or empty list and 1 otherwise, whatever the individual writes
     * returned.
     */
    public long updateOrInsertStepsData(List<UpdateStep> steps, int userID) {
        if (steps != null && !steps.isEmpty()) {
            String date="";
            for (UpdateStep step : steps) {
                 // Needs a non-null start time of at least ten characters; a shorter one throws
                 // here and the remaining records are not processed.
                 date = step.getStartTime().substring(0, 10);
                // The record object itself is changed, so the caller's list ends up carrying the
                // uploaded flag, the day key and the JSON text.
                step.setIsupdate(CommonDB.DATA_STATUS_UPLOADED);
                step.setMarktime(date);
                String detailjosn = GsonUtils.getJsonString(step.detailJson);
                step.detailJsonStr = detailjosn;

                CommonDB.DataStatus dataStatus = getStepDataStatus(date, userID);
                switch (dataStatus) {
                    case NON_EXISTENT:
                        insertstepData(step, userID);
                        break;
                    case UPLOADED:
                        updatestep(step, date, userID);
                        break;
                }

            }
        }else {
            return -1;
        }
        return 1;
    }

    //修改标记
    public long updatestepstate(int sd, String marktime, int userID ) {
        // Changes only the isupdate flag of the user's row for that day; returns rows changed, 0
        // when the day has no row, or -1 without a connection.
        ContentValues cv = new ContentValues();
        cv.put("isupdate", sd);
        return db != null ? db.update("stepdata", cv, "marktime=? and userId=?", new String[]{marktime, String.valueOf(userID)}) : -1;

    }

    /**
     * Returns step rows for one user filtered by type: 1 matches one day exactly, 2 matches the
     * Sunday-to-Saturday week containing time, and 3 matches the calendar month of time. Returns
     * null when nothing matches or no connection is open. Each result's createTime is filled from
     * its marktime.
     */
    public ArrayList<UpdateStep> getStepData(int type, String time, int userID) {
        StringBuilder sql = null;
        UpdateStep updateStep = null;
        ArrayList<UpdateStep> updatastep= null;
        sql = new StringBuilder("select *");
        sql.append(" from stepdata");
        // userID is an int written into the text as digits, while time is always passed as a bound
        // parameter.
        sql.append(" where userId =" + userID + " and ");
        List<String> args = new ArrayList<>();
        String timeArg = String.valueOf(time);

        if (type == 1 && !time.equals("")) {
            sql.append("marktime =?");
            args.add(timeArg);
        }
        if (type == 3) {
            // strftime('%Y-%m', ...) reduces both sides to year and month, so any day string in
            // the same month matches whatever its day of month.
            sql.append("strftime('%Y-%m',marktime) = strftime('%Y-%m',?)");
            args.add(timeArg);
            Log.e("xxy", "sql++" + sql);
        }
        if (type == 2) {
            // Week range traced for a time falling on a Wednesday, where %w gives 3: the lower
            // bound subtracts 3 days to reach Sunday, truncates to midnight and steps back one
            // second to the Saturday 23:59:59 before. The upper bound computes 6 - '3 day', which
            // SQLite evaluates as 6 - 3, adds those 3 days plus 1 to reach the next Sunday
            // midnight, then steps back to Saturday 23:59:59. Compared as text, ten-character day
            // strings from Sunday through Saturday fall inside.
            sql.append("marktime between datetime(date(datetime(?,strftime('-%w day',?))),'-1 second') and datetime(date(datetime(?,(6 - strftime('%w day',?))||' day','1 day')),'-1 second')");
            // The week expression has four placeholders and all of them take the same time value.
            for (int i = 0; i < 4; i++) {
                args.add(timeArg);
            }
            Log.e("xxy", "sql++" + sql);
        }

        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), args.toArray(new String[0]));
            if (cur != null && cur.getCount() >= 1) {
                int step_starttime = cur.getColumnIndex("starttime");
                int step_endtime = cur.getColumnIndex("endtime");
                int step_walkCounts = cur.getColumnIndex("walkCounts");
                int step_calorie = cur.getColumnIndex("calorie");
                int step_timeConsuming = cur.getColumnIndex("timeConsuming");
                int step_detailJson = cur.getColumnIndex("detailJson");
                int step_marktime = cur.getColumnIndex("marktime");
                int step_isupdate = cur.getColumnIndex("isupdate");
                int step_goalWalk = cur.getColumnIndex("goalWalk");
                int step_millage = cur.getColumnIndex("mileage");

               updatastep = new ArrayList<>();
                while (cur.moveToNext()) {
                    updateStep = new UpdateStep();
                    updateStep.startTime = cur.getString(step_starttime);
                    updateStep.endtime = cur.getString(step_endtime);
                    updateStep.walkCounts = cur.getInt(step_walkCounts);
                    updateStep.calorie = cur.getInt(step_calorie);
                    updateStep.timeConsuming = cur.getInt(step_timeConsuming);
                    updateStep.detailJsonStr = cur.getString(step_detailJson);
                    updateStep.marktime = cur.getString(step_marktime);
                    updateStep.isupdate = cur.getInt(step_isupdate);
                    updateStep.goalWalk = cur.getInt(step_goalWalk);
                    updateStep.mileage = cur.getFloat(step_millage);
                    updateStep.createTime=cur.getString(step_marktime);
                   updatastep.add(updateStep);
                }
                cur.close();
            } else {
                if (cur != null) {
                    cur.close();
                }
                return null;
            }
        }
        return updatastep;
    }


    //查询没有上传的数据
    public ArrayList<UpdateStep> selectNoUpdateStepAll(int userID) {
        // Collects every step row of the user whose isupdate is 0, or returns null rather than an
        // empty list when there are none or no connection is open.
        StringBuilder sql = null;
        UpdateStep updateStep = null;
        ArrayList<UpdateStep> news = null;

        // userID is concatenated as digits; for user 42 the statement ends with userId=42.
        sql = new StringBuilder("select * from stepdata where isupdate=0 and userId="+userID);


        if (db != null) {


            Cursor cur = db.rawQuery(sql.toString(), null);

            if (cur != null && cur.getCount() >= 1) {
                int starttime = cur.getColumnIndex("starttime");
                int endtime = cur.getColumnIndex("endtime");
                int walkCounts = cur.getColumnIndex("walkCounts");
                int calorie = cur.getColumnIndex("calorie");
                int timeConsuming = cur.getColumnIndex("timeConsuming");
                int detailJson = cur.getColumnIndex("detailJson");
                int marktime = cur.getColumnIndex("marktime");
                int isupdate = cur.getColumnIndex("isupdate");
                int goalWalk = cur.getColumnIndex("goalWalk");
                int mileage = cur.getColumnIndex("mileage");

                news= new ArrayList<>();
                while (cur.moveToNext()) {
                    updateStep= new UpdateStep();
                    updateStep.startTime = cur.getString(starttime);
                    updateStep.endtime = cur.getString(endtime);
                    updateStep.walkCounts = cur.getInt(walkCounts);
                    updateStep.calorie = cur.getInt(calorie);
                    updateStep.timeConsuming = cur.getInt(timeConsuming);
                    updateStep.detailJsonStr = cur.getString(detailJson);
                    updateStep.marktime = cur.getString(marktime);
                    updateStep.isupdate = cur.getInt(isupdate);
                    updateStep.setGoalWalk(cur.getInt(goalWalk));
                    // Unlike getStepData, goalWalk and mileage go through setters here and mileage
                    // is read as a double.
                    updateStep.setMileage(cur.getDouble(mileage));
                    news.add(updateStep);
                }
                cur.close();
            } else {
                if (cur != null) {
                    cur.close();
                }
                return null;
            }
        }
        return news;
    }


    /**
     * Sleep counterpart of updateOrInsertStepsData: the day key is the first ten characters of
     * belongTime, each record is marked uploaded, and a non-empty record list is serialized into
     * recordJson. Missing days are inserted into sleepdaydata, uploaded days are overwritten, and
     * days whose local row is still pending upload are skipped. Returns false only for a null or
     * empty list.
     */
    public boolean updateOrInsertSleepData(List<UploadSleep> sleeps, int userID) {
        if (sleeps != null && !sleeps.isEmpty()) {
            for (UploadSleep sleep : sleeps) {
              // belongTime must be non-null and at least ten characters, or substring throws and
              // the rest of the list is not processed.
              String  marktime = sleep.getBelongTime().substring(0, 10);
                sleep.setMarktime(marktime);
                sleep.setIsupload(CommonDB.DATA_STATUS_UPLOADED);

                // With a null or empty record list, recordJson keeps whatever the object already
                // held; updatesleep then leaves the stored record column alone when that value is
                // empty.
                if (sleep.record != null && sleep.record.size() > 0) {
                    String sleepJson = GsonUtils.getJsonString(sleep.record);
                    sleep.recordJson = sleepJson;
                }
                CommonDB.DataStatus dataStatus = getSleepDataStatus(marktime, userID);
                switch (dataStatus) {
                    case NON_EXISTENT:
                        insertsleepdayData(sleep, userID);
                        break;
                    case UPLOADED:
                        updatesleep(sleep, marktime, userID);
                        break;
                }

            }
            return true;
        }
        return false;
    }

    /**
     * Same three-way mapping as getStepDataStatus, applied to sleepdaydata through
     * getSingleSleepData.
     */
    public CommonDB.DataStatus getSleepDataStatus(String marktime, int userID) {
        UploadSleep uploadSleep = getSingleSleepData(marktime, userID);
        if (uploadSleep == null) {
            return CommonDB.DataStatus.NON_EXISTENT;
        } else if ((uploadSleep.isupload == 0)) {
            return CommonDB.DataStatus.NON_UPLOAD;
        } else {
            return CommonDB.DataStatus.UPLOADED;
        }
    }

    // 根据日期查询当天的睡眠数据
    public UploadSleep getSingleSleepData(String marktime, int userID) {
        // Returns the user's sleepdaydata row for the day with belongTime set to the stored
        // marktime; an empty or null day string returns null before any query. When several rows
        // match, each pass builds a new object and only the last one is returned.
        if (TextUtils.isEmpty(marktime)) {
            return null;
        }
        StringBuilder sql = null;
        UploadSleep sleep = null;
        sql = new StringBuilder("select *");
        sql.append(" from sleepdaydata");
        // Always true at this point, because the empty case has already returned.
        if (!marktime.equals("")) {
            sql.append(" where userId = ? and marktime=?");
        }
        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), new String[]{String.valueOf(userID), marktime});
            if (cur != null && cur.getCount() >= 1) {
                int record = cur.getColumnIndex("record");
                int starttime = cur.getColumnIndex("starttime");
                int endtime = cur.getColumnIndex("endtime");
                int totaltime = cur.getColumnIndex("totaltime");
                int deeptime = cur.getColumnIndex("deeptime");
                int shallowtime = cur.getColumnIndex("shallowtime");
                int sobertime = cur.getColumnIndex("sobertime");
                int sleep_isupdate = cur.getColumnIndex("isupdate");
                int sleepquality = cur.getColumnIndex("sleepquality");
                int sleep_marktime = cur.getColumnIndex("marktime");
                while (cur.moveToNext()) {
                    sleep = new UploadSleep();
                    sleep.startTime = cur.getString(starttime);
                    sleep.recordJson = cur.getString(record);
                    sleep.endTime = cur.getString(endtime);
                    sleep.totalTime = cur.getInt(totaltime);
                    sleep.deepTime = cur.getInt(deeptime);
                    sleep.shallowTime = cur.getInt(shallowtime);
                    sleep.soberTime = cur.getInt(sobertime);
                    sleep.sleepQuality = cur.getInt(sleepquality);
                    sleep.marktime = cur.getString(sleep_marktime);
                    sleep.isupload = cur.getInt(sleep_isupdate);
                    sleep.belongTime = sleep.marktime;
                }
                cur.close();
            } else {
                if (cur != null) {
                    cur.close();
                }
                sleep = null;
            }
        }
        return sleep;
    }

    /**
     * Checks whether sleepdaydata holds any row for that day and user, closing the cursor before
     * returning; the row content is not read. marktime must be non-null.
     */
    public boolean getsleepdataisexit(String marktime, int userID) {
        StringBuilder sql = null;
        sql = new StringBuilder("select *");
        sql.append(" from sleepdaydata");

        if (!marktime.equals("")) {
            sql.append(" where marktime=? and userId=?");
        }
        LogUtils.e(sql.toString());
        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), new String[]{marktime, String.valueOf(userID)});
            if (cur != null && cur.getCount() >= 1) {
                cur.close();
                return true;
            } else {
                if (cur != null) {
                    cur.close();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Rewrites the user's sleepdaydata row for the given day and returns rows changed, or -1
     * without a connection. userId is not among the values, so the row keeps its owner, and the
     * record column is only replaced when recordJson is non-empty.
     */
    public long updatesleep(UploadSleep sd, String marktime, int userID) {
        ContentValues cv = new ContentValues();

        cv.put("starttime", sd.startTime);
        cv.put("endtime", sd.endTime);
        cv.put("totaltime", sd.totalTime);
        cv.put("deeptime", sd.deepTime);
        cv.put("shallowtime", sd.shallowTime);
        cv.put("sobertime", sd.soberTime);
        cv.put("marktime", sd.marktime);
        cv.put("isupdate", sd.isupload);
        cv.put("sleepquality", sd.sleepQuality);
        if (!TextUtils.isEmpty(sd.recordJson)) {
            cv.put("record", sd.recordJson);
        }
        return db != null ? db.update("sleepdaydata", cv, "marktime=? and userId=?", new String[]{marktime, String.valueOf(userID)}) : -1;
    }

    /**
     * Inserts a full sleepdaydata row, putting record even when recordJson is null, and returns
     * the new rowid or -1 on failure or without a connection.
     */
    public long insertsleepdayData(UploadSleep sd, int userID) {
        ContentValues cv = new ContentValues();
        cv.put("userId", userID);
        cv.put("starttime", sd.startTime);
        cv.put("endtime", sd.endTime);
        cv.put("totaltime", sd.totalTime);
        cv.put("deeptime", sd.deepTime);
        cv.put("shallowtime", sd.shallowTime);
        cv.put("sobertime", sd.soberTime);
        cv.put("sleepquality", sd.sleepQuality);
        cv.put("record", sd.recordJson);
        cv.put("isupdate", sd.isupload);
        cv.put("marktime", sd.marktime);
        return db != null ? db.insert("sleepdaydata", null, cv) : -1;
    }

    /**
     * Sets only the isupdate flag of that user's day row and returns rows changed, or -1 without a
     * connection.
     */
    public long updatesleepstate(int sd, String marktime, int userID) {
        ContentValues cv = new ContentValues();
        cv.put("isupdate", sd);
        return db != null ? db.update("sleepdaydata", cv, "marktime=? and userId=?", new String[]{marktime, String.valueOf(userID)}) : -1;

    }

    //查询没有上传的数据
    public List<UploadSleep> selectNoUpdateSleepAll(int userID) {
        // Lists every sleepdaydata row of the user with isupdate 0, or null when there are none or
        // no connection is open. The isupload field is not read back because every matched row has
        // it at 0, and belongTime is left unset.
        StringBuilder sql = null;
        UploadSleep sleep = null;
        ArrayList<UploadSleep> news = null;

        sql = new StringBuilder("select * from sleepdaydata where isupdate=0 and userId="+userID);


        if (db != null) {


            Cursor cur = db.rawQuery(sql.toString(), null);

            if (cur != null && cur.getCount() >= 1) {
                int record = cur.getColumnIndex("record");
                int starttime = cur.getColumnIndex("starttime");
                int endtime = cur.getColumnIndex("endtime");
                int totaltime = cur.getColumnIndex("totaltime");
                int deeptime = cur.getColumnIndex("deeptime");
                int shallowtime = cur.getColumnIndex("shallowtime");
                int sobertime = cur.getColumnIndex("sobertime");

                int sleepquality = cur.getColumnIndex("sleepquality");
                int marktime = cur.getColumnIndex("marktime");
                news = new ArrayList<>();
                while (cur.moveToNext()) {
                    sleep = new UploadSleep();

                    sleep.startTime = cur.getString(starttime);
                    sleep.recordJson = cur.getString(record);
                    sleep.endTime = cur.getString(endtime);
                    sleep.totalTime = cur.getInt(totaltime);
                    sleep.deepTime = cur.getInt(deeptime);
                    sleep.shallowTime = cur.getInt(shallowtime);
                    sleep.soberTime = cur.getInt(sobertime);
                    sleep.sleepQuality = cur.getInt(sleepquality);
                    sleep.marktime = cur.getString(marktime);
                    news.add(sleep);
                }
                cur.close();
            } else {
                if (cur != null) {
                    cur.close();
                }
                return null;
            }
        }
        return news;
    }



    /**
     * Sleep version of getStepData, reading sleepdaydata with the same type codes and the same
     * day, week and month expressions. Results carry marktime but not the isupdate flag, and null
     * is returned when nothing matches.
     */
    public ArrayList<UploadSleep> getSleepData(int type, String time,int userID) {
        StringBuilder sql = null;
        UploadSleep sleep = null;
        ArrayList<UploadSleep> updatastep= null;
        sql = new StringBuilder("select *");
        sql.append(" from sleepdaydata");
        // userID is written into the text as digits; time is bound through args.
        sql.append(" where userId =" + userID + " and ");
        List<String> args = new ArrayList<>();
        String timeArg = String.valueOf(time);

        if (type == 1 && !time.equals("")) {
            sql.append("marktime =?");
            args.add(timeArg);
        }
        if (type == 3) {
            sql.append("strftime('%Y-%m',marktime) = strftime('%Y-%m',?)");
            args.add(timeArg);
            Log.e("xxy", "sql++" + sql);
        }
        if (type == 2) {
            // Four placeholders, all bound to time by the loop below; getStepData traces how the
            // Sunday-to-Saturday bounds come out.
            sql.append("marktime between datetime(date(datetime(?,strftime('-%w day',?))),'-1 second') and datetime(date(datetime(?,(6 - strftime('%w day',?))||' day','1 day')),'-1 second')");
            for (int i = 0; i < 4; i++) {
                args.add(timeArg);
            }
            Log.e("xxy", "sql++" + sql);
        }

        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), args.toArray(new String[0]));
            if (cur != null && cur.getCount() >= 1) {
                int record = cur.getColumnIndex("record");
                int starttime = cur.getColumnIndex("starttime");
                int endtime = cur.getColumnIndex("endtime");
                int totaltime = cur.getColumnIndex("totaltime");
                int deeptime = cur.getColumnIndex("deeptime");
                int shallowtime = cur.getColumnIndex("shallowtime");
                int sobertime = cur.getColumnIndex("sobertime");

                int sleepquality = cur.getColumnIndex("sleepquality");
                int marktime = cur.getColumnIndex("marktime");
                updatastep = new ArrayList<>();
                while (cur.moveToNext()) {
                     sleep = new UploadSleep();

                    sleep.startTime = cur.getString(starttime);
                    sleep.recordJson = cur.getString(record);
                    sleep.endTime = cur.getString(endtime);
                    sleep.totalTime = cur.getInt(totaltime);
                    sleep.deepTime = cur.getInt(deeptime);
                    sleep.shallowTime = cur.getInt(shallowtime);
                    sleep.soberTime = cur.getInt(sobertime);
                    sleep.sleepQuality = cur.getInt(sleepquality);
                    sleep.marktime = cur.getString(marktime);
                    updatastep.add(sleep);
                }
                cur.close();
            } else {
                if (cur != null) {
                    cur.close();
                }
                return null;
            }
        }
        return updatastep;
    }

    //***************************************************  体重秤数据的数据库操作  **********************************************


    /**
     * 更新历史体重数据(也可能包含增加新的记录)
     *
     * @param weights     体重历史集合
     * @param userID      用户ID
     * @return boolean    false:集合为空 / true:已经更新了或者增加了新的数据
     */
    public boolean updateOrInsertWeightData(List<HistroyWeightInfo> weights, int userID) {
        // Null and empty lists return false before any query; otherwise the result is true
        // whatever each single write returned.
        if (weights == null || weights.isEmpty()) return false;

        for (HistroyWeightInfo weightInfo : weights) {
            // getDates must be non-null and at least ten characters; the full value goes into
            // weightTime while its first ten characters form the day key.
            String marktime = weightInfo.getDates();
            // 行以当天日期（前 10 位）存储，按同样的日期查状态
            CommonDB.DataStatus dataStatus = getWeightDataStatus(marktime.substring(0, 10), userID);

            // Only missing days are inserted and only uploaded days are overwritten, both with the
            // uploaded flag; a day whose local reading is still pending matches no case, so it is
            // kept and seleteAllNoUpdateHistroyWeight still lists it.
            switch (dataStatus) {
                case NON_EXISTENT:
                    addNewWeightData(CommonDB.DATA_STATUS_UPLOADED, userID, marktime, weightInfo);
                    break;
                case UPLOADED:
                    updateWeightData(CommonDB.DATA_STATUS_UPLOADED, userID, marktime, weightInfo);
                    break;
            }

        }

        return true;
    }

    /**
     * 查询体重表里该用户该记录的状态
     *
     * @param marktime
     * @param userID
     * @return
     */
    public CommonDB.DataStatus getWeightDataStatus(String marktime, int userID) {
        // Status of the user's weightdata row for one day string: no row gives NON_EXISTENT, a
        // flag of exactly 1 gives UPLOADED, and any other value gives NON_UPLOAD. Without a
        // connection it also returns NON_UPLOAD, which updateOrInsertWeightData treats as a skip.
        // marktime must be non-null.
        StringBuilder sql = null;

        sql = new StringBuilder("select *");
        sql.append(" from weightdata");
        if (!marktime.equals("")) {
            sql.append(" where marktime =?" + "and userId=?");
        }
        LogUtils.e(sql.toString());
        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), new String[]{marktime, String.valueOf(userID)});
            int isUpdate = 0;
            if (cur != null && cur.getCount() >= 1) {
                // With several rows for the same day, the flag of the last row read decides the
                // status.
                while (cur.moveToNext()) {
                    isUpdate = cur.getInt(cur.getColumnIndex("isupdate"));
                }
                cur.close();
            } else {
                if (cur != null)
                    cur.close();

                return CommonDB.DataStatus.NON_EXISTENT;
            }

            if (isUpdate == 1)
                return CommonDB.DataStatus.UPLOADED;
            else
                return CommonDB.DataStatus.NON_UPLOAD;
        }

        return CommonDB.DataStatus.NON_UPLOAD;
    }


    /**
     * 添加一条体重数据
     *
     * @param isUpdate
     * @param date
     * @param weightInfo
     * @return
     */
    public long addNewWeightData(int isUpdate, int userId, String date, HistroyWeightInfo weightInfo) {
        // Stores one reading: marktime gets the first ten characters of date and weightTime the
        // full string, so date must be at least ten characters long. Returns the new rowid, or -1
        // on failure or without a connection.
        ContentValues cv = new ContentValues();
        //时间标记，只到天
        cv.put("marktime", date.substring(0, 10));
        cv.put("userId", userId);
        cv.put("weightTime", date);
        cv.put("weight", weightInfo.getWeight());
        cv.put("bodyfat", weightInfo.getBodyfat());
        cv.put("bmr", weightInfo.getBmr());
        cv.put("bmi", weightInfo.getBmi());
        cv.put("visceralFat", weightInfo.getVisceralFat());
        cv.put("bone", weightInfo.getBone());
        cv.put("muscleMass", weightInfo.getMuscleMass());
        cv.put("water", weightInfo.getWater());

        // isUpdate comes from the caller; updateOrInsertWeightData passes DATA_STATUS_UPLOADED.
        cv.put("isupdate", isUpdate);

        return db != null ? db.insert("weightdata", null, cv) : -1;
    }

    /**
     * 添加一条体重
     *
     * @param isUpdate
     * @param mBMeasureResultInfo
     * @return
     */
    public long addNewWeightData(int isUpdate, int userId, String date, BMeasureResultInfo mBMeasureResultInfo) {
        // Same row layout as the HistroyWeightInfo overload, filled from a BMeasureResultInfo
        // measurement; only the getter names differ, such as getBodyFat.
        ContentValues cv = new ContentValues();
        //时间标记，只到天
        cv.put("marktime", date.substring(0, 10));
        cv.put("userId", userId);
        cv.put("weightTime", date);
        cv.put("weight", mBMeasureResultInfo.getWeight());
        cv.put("bodyfat", mBMeasureResultInfo.getBodyFat());
        cv.put("bmr", mBMeasureResultInfo.getBmr());
        cv.put("bmi", mBMeasureResultInfo.getBmi());
        cv.put("visceralFat", mBMeasureResultInfo.getVisceralFat());
        cv.put("bone", mBMeasureResultInfo.getBone());
        cv.put("muscleMass", mBMeasureResultInfo.getMuscleMass());
        cv.put("water", mBMeasureResultInfo.getWater());
        cv.put("isupdate", isUpdate);

        return db != null ? db.insert("weightdata", null, cv) : -1;
    }


    /**
     * 更新一条体重数据
     *
     * @param isUpdate
     * @param date
     * @param weightInfo
     * @return
     */
    public long updateWeightData(int isUpdate, int userId, String date, HistroyWeightInfo weightInfo) {
        // Overwrites the user's reading for the day of date and returns rows changed, or -1
        // without a connection. weight, weightTime and the flag are always written.
        ContentValues cv = new ContentValues();
        //时间标记，只到天
        cv.put("marktime", date.substring(0, 10));
        cv.put("weightTime", date);
        cv.put("weight", weightInfo.getWeight());
        // Each body-composition value is written only when above 0; a reading with body fat 0
        // keeps the stored body fat of that day while its weight is still replaced.
        if (weightInfo.getBodyfat() > 0)
            cv.put("bodyfat", weightInfo.getBodyfat());
        if (weightInfo.getBmr() > 0)
            cv.put("bmr", weightInfo.getBmr());
        if (weightInfo.getBmi() > 0)
        cv.put("bmi", weightInfo.getBmi());
        if (weightInfo.getVisceralFat() > 0)
            cv.put("visceralFat", weightInfo.getVisceralFat());
        if (weightInfo.getBone() > 0)
            cv.put("bone", weightInfo.getBone());
        if (weightInfo.getMuscleMass() > 0)
            cv.put("muscleMass", weightInfo.getMuscleMass());
        if (weightInfo.getWater() > 0)
            cv.put("water", weightInfo.getWater());
        cv.put("isupdate", isUpdate);

        // userId is also part of the match condition, so writing it again leaves it unchanged.
        cv.put("userId", userId);

        return db != null ? db.update("weightdata", cv, "marktime=? and userId=?", new String[]{date.substring(0, 10), String.valueOf(userId)}) : -1;
    }

    /**
     * 更新一条体重数据
     *
     * @param isUpdate
     * @param mBMeasureResultInfo
     * @return
     */
    public long updateWeightData(int isUpdate, int userId, String date, BMeasureResultInfo mBMeasureResultInfo) {
        // BMeasureResultInfo twin of the update above, with the same rule that zero or negative
        // composition values keep what is already stored.
        ContentValues cv = new ContentValues();
        //时间标记，只到天
        cv.put("marktime", date.substring(0, 10));
        cv.put("weightTime", date);
        cv.put("weight", mBMeasureResultInfo.getWeight());
        if (mBMeasureResultInfo.getBodyFat() > 0)
            cv.put("bodyfat", mBMeasureResultInfo.getBodyFat());
        if (mBMeasureResultInfo.getBmr() > 0)
            cv.put("bmr", mBMeasureResultInfo.getBmr());
        if (mBMeasureResultInfo.getBmi() > 0)
        cv.put("bmi", mBMeasureResultInfo.getBmi());
        if (mBMeasureResultInfo.getVisceralFat() > 0)
            cv.put("visceralFat", mBMeasureResultInfo.getVisceralFat());
        if (mBMeasureResultInfo.getBone() > 0)
            cv.put("bone", mBMeasureResultInfo.getBone());
        if (mBMeasureResultInfo.getMuscleMass() > 0)
            cv.put("muscleMass", mBMeasureResultInfo.getMuscleMass());
        if (mBMeasureResultInfo.getWater() > 0)
            cv.put("water", mBMeasureResultInfo.getWater());
        cv.put("isupdate", isUpdate);

        cv.put("userId", userId);

        // Both marktime and the where clause use the first ten characters of date, so a full
        // timestamp and a bare day string select the same row.
        return db != null ? db.update("weightdata", cv, "marktime=? and userId=?", new String[]{date.substring(0, 10), String.valueOf(userId)}) : -1;
    }

    /**
     * 查询某一天体重历史数据
     *
     * @param marktime
     * @return
     */
    public HistroyWeightInfo getSingleHistroyWeight(String marktime, int userId) {
        // Returns the user's reading for the day, or null when there is none or no connection is
        // open. marktime may be a full timestamp because only its first ten characters are bound,
        // but it must be at least ten characters long. If several rows share the day, one object
        // is overwritten and the last row wins; dates holds the full weightTime.
        StringBuilder sql = null;
        HistroyWeightInfo weightInfo = null;
        sql = new StringBuilder("select *");
        sql.append(" from weightdata");
        if (!marktime.equals("")) {
            sql.append(" where marktime =? and userId=?");
        }
        LogUtils.e(sql.toString());
        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), new String[]{marktime.substring(0, 10), String.valueOf(userId)});
            if (cur != null && cur.getCount() >= 1) {
                weightInfo = new HistroyWeightInfo();
                while (cur.moveToNext()) {
                    // Column indexes are looked up on every call here instead of being cached
                    // before the loop.
                    weightInfo.setWeight(cur.getFloat(cur.getColumnIndex("weight")));
                    weightInfo.setBmi(cur.getInt(cur.getColumnIndex("bmi")));
                    weightInfo.setBmr(cur.getFloat(cur.getColumnIndex("bmr")));

                    weightInfo.setBodyfat(cur.getFloat(cur.getColumnIndex("bodyfat")));
                    weightInfo.setBone(cur.getFloat(cur.getColumnIndex("bone")));
                    weightInfo.setDates(cur.getString(cur.getColumnIndex("weightTime")));
                    weightInfo.setMuscleMass(cur.getFloat(cur.getColumnIndex("muscleMass")));
                    weightInfo.setVisceralFat(cur.getFloat(cur.getColumnIndex("visceralFat")));
                    weightInfo.setWater(cur.getFloat(cur.getColumnIndex("water")));

                }
                cur.close();
            } else {
                if (cur != null)
                    cur.close();

                return null;
            }
        }
        return weightInfo;
    }


    /**
     * 按日、周或月查询体重历史数据
     *
     * @param type    1:日/2:周/3:月
     * @param time
     * @param userId
     * @return
     */
    public List<HistroyWeightInfo> getHistroyWeightInfo(int type, String time, int userId) {
        // Weight list for one user with the same type codes as getStepData: 1 for one day, 2 for
        // the Sunday-to-Saturday week holding time, 3 for its calendar month. Each entry's dates
        // field is the full weightTime, and null is returned when nothing matches.
        StringBuilder sql = null;
        List<HistroyWeightInfo> histroyWeights = null;
        HistroyWeightInfo weightInfo = null;
        sql = new StringBuilder("select *");
        sql.append(" from weightdata");
        sql.append(" where userId =" + userId + " and ");
        List<String> args = new ArrayList<>();
        String timeArg = String.valueOf(time);
        if (type == 1 && !time.equals("")) {
            sql.append("marktime =?");
            args.add(timeArg);
        }
        if (type == 3) {
            sql.append("strftime('%Y-%m',marktime) = strftime('%Y-%m',?)");
            args.add(timeArg);
            Log.e("xxy", "sql++" + sql);
        }
        if (type == 2) {
            // Same week expression as getStepData, with four placeholders all bound to time by the
            // loop.
            sql.append("marktime between datetime(date(datetime(?,strftime('-%w day',?))),'-1 second') and datetime(date(datetime(?,(6 - strftime('%w day',?))||' day','1 day')),'-1 second')");
            for (int i = 0; i < 4; i++) {
                args.add(timeArg);
            }
            Log.e("xxy", "sql++" + sql);
        }
        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), args.toArray(new String[0]));
            if (cur != null && cur.getCount() >= 1) {
                histroyWeights = new ArrayList<>();
                while (cur.moveToNext()) {
                    weightInfo = new HistroyWeightInfo();
                    weightInfo.setWeight(cur.getFloat(cur.getColumnIndex("weight")));
                    weightInfo.setBmi(cur.getInt(cur.getColumnIndex("bmi")));
                    weightInfo.setBmr(cur.getFloat(cur.getColumnIndex("bmr")));

                    weightInfo.setBodyfat(cur.getFloat(cur.getColumnIndex("bodyfat")));
                    weightInfo.setBone(cur.getFloat(cur.getColumnIndex("bone")));
                    weightInfo.setDates(cur.getString(cur.getColumnIndex("weightTime")));
                    weightInfo.setMuscleMass(cur.getFloat(cur.getColumnIndex("muscleMass")));
                    weightInfo.setVisceralFat(cur.getFloat(cur.getColumnIndex("visceralFat")));
                    weightInfo.setWater(cur.getFloat(cur.getColumnIndex("water")));
                    histroyWeights.add(weightInfo);
                }
                cur.close();
            } else {
                if (cur != null)
                    cur.close();

                return null;
            }
        }
        return histroyWeights;
    }

    /**
     * 查询所有未同步的历史数据
     *
     * @param userId
     * @return
     */
    public List<HistroyWeightInfo> seleteAllNoUpdateHistroyWeight(int userId) {
        // Every weightdata row of the user still flagged isupdate 0, as HistroyWeightInfo objects;
        // null instead of an empty list when there are none or no connection is open.
        StringBuilder sql = null;
        List<HistroyWeightInfo> histroyWeights = null;
        HistroyWeightInfo weightInfo = null;
        sql = new StringBuilder("select *");
        sql.append(" from weightdata");
        // userId is written into the SQL text as digits.
        sql.append(" where userId =" + userId + " and isupdate=0");

        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), null);
            if (cur != null && cur.getCount() >= 1) {
                histroyWeights = new ArrayList<>();
                while (cur.moveToNext()) {
                    weightInfo = new HistroyWeightInfo();
                    weightInfo.setWeight(cur.getFloat(cur.getColumnIndex("weight")));
                    weightInfo.setBmi(cur.getInt(cur.getColumnIndex("bmi")));
                    weightInfo.setBmr(cur.getFloat(cur.getColumnIndex("bmr")));

                    weightInfo.setBodyfat(cur.getFloat(cur.getColumnIndex("bodyfat")));
                    weightInfo.setBone(cur.getFloat(cur.getColumnIndex("bone")));
                    weightInfo.setDates(cur.getString(cur.getColumnIndex("weightTime")));
                    weightInfo.setMuscleMass(cur.getFloat(cur.getColumnIndex("muscleMass")));
                    weightInfo.setVisceralFat(cur.getFloat(cur.getColumnIndex("visceralFat")));
                    weightInfo.setWater(cur.getFloat(cur.getColumnIndex("water")));
                    histroyWeights.add(weightInfo);
                }
                cur.close();
            } else {
                if (cur != null)
                    cur.close();

                return null;
            }
        }
        return histroyWeights;
    }

    //***************************************************  用药数据的数据库操作  **********************************************

    /**
     * 更新或添加药品数据
     *
     * @param plans  药品集合
     * @param isSvae 当遇到没有上传成功的数据时 ， 选择是否还需要保存
     * @param userID 用户ID
     * @return
     */
    public boolean updateOrInsertPlanRemind(List<PlanRemindEntity> plans, boolean isSvae, int userID) {
        // Null or empty input returns false; otherwise the result is true whatever each single
        // write returned.
        if (plans == null || plans.isEmpty()) return false;

        for (PlanRemindEntity planEntity : plans) {
            // Existing rows are found by the entity's id, which is stored in the planID column,
            // for this user.
            PlanRemindEntity remindEntity = getPlanRemindByID(planEntity.getId(), userID);
            CommonDB.DataStatus dataStatus = CommonDB.DataStatus.NON_EXISTENT; //默认为未在数据库中找到

            if (remindEntity != null) {  //在数据库中找到该数据
                // A stored flag equal to DATA_STATUS_NO_UPLOAD marks a local row with changes
                // pending; any other value counts as uploaded.
                if (remindEntity.getIsUpdate() == CommonDB.DATA_STATUS_NO_UPLOAD)
                    dataStatus = CommonDB.DataStatus.NON_UPLOAD;
                else
                    dataStatus = CommonDB.DataStatus.UPLOADED;
            }

            // The JSON text must be set before the switch because both addNewPlanRemind and
            // editPlanRemind write getRepeatTimeJson, not the list.
            planEntity.setRepeatTimeJson(GsonUtils.getJsonString(planEntity.getRepeatTime())); //先将需要存储的repeatTime以Json格式转换

            switch (dataStatus) {
                case NON_EXISTENT: //未找到，新加一项数据
                    // New rows are stored flagged uploaded; edited rows keep whatever flag the
                    // incoming entity already carries, since editPlanRemind writes getIsUpdate
                    // unchanged.
                    planEntity.setIsUpdate(CommonDB.DATA_STATUS_UPLOADED);
                    addNewPlanRemind(planEntity, userID);
                    break;
                case NON_UPLOAD: //上一次未上传
                    // isSvae decides whether incoming data may overwrite a local row that is still
                    // pending upload; when false that row stays as it is.
                    if (isSvae) editPlanRemind(planEntity, userID);
                    break;
                case UPLOADED: //上传成功
                    editPlanRemind(planEntity, userID);  //编辑该条数据
                    break;
            }
        }

        return true;
    }


    /**
     * 添加一条数据
     *
     * @param entity
     * @param userId
     * @return
     */
    public long addNewPlanRemind(PlanRemindEntity entity, int userId) {
        // Writes every field of the entity, its id into planID and its flag into isupdate, and
        // returns the new rowid; -1 for a null entity, a failed insert or no connection.
        // repeatTime must already be JSON text in getRepeatTimeJson.
        if (entity == null) return -1;

        ContentValues cv = new ContentValues();
        cv.put("userId", userId);
        cv.put("planName", entity.getPlanName());
        cv.put("planID", entity.getId());
        cv.put("repeatTime", entity.getRepeatTimeJson());
        cv.put("remindTime", entity.getRemindTime());
        cv.put("openStatus", entity.getOpenStatus());
        cv.put("numbers", entity.getNumbers());
        cv.put("isupdate", entity.getIsUpdate());

        return db != null ? db.insert("planremind", null, cv) : -1;
    }


    /**
     * 添加一条药品 , 返回最后插入的行ID
     *
     * @param planName
     * @param repeatTime
     * @param remindTime
     * @return
     */
    public int addNewPlanRemind(String planName, String repeatTime, String remindTime, int userId) {
        // Takes the first free slot, which is the smallest because selectNumbers keeps 0 to 7 in
        // order. With slots 0, 1 and 3 taken, the free list is 2, 4, 5, 6, 7 and the new row gets
        // numbers 2. With all eight taken it returns -1 without inserting.
        List<Integer> disableNumbers = selectNumbers(userId);
        if (disableNumbers == null || disableNumbers.size() == 0) {
            return -1;
        }

        // planID and isupdate are not put here, so the new row gets the table's defaults for them;
        // openStatus starts at 1, and repeatTime is stored exactly as passed, so callers supply
        // JSON text.
        ContentValues cv = new ContentValues();
        cv.put("userId", userId);
        cv.put("planName", planName);
        cv.put("repeatTime", repeatTime);
        cv.put("remindTime", remindTime);
        cv.put("openStatus", 1);
        cv.put("numbers", disableNumbers.get(0));

        int newPlanRemindID = -1;
        if (db != null) {
            // insert returns -1 when it fails, and the method passes that value on.
            long result = db.insert("planremind", null, cv);
            if (result == -1)
                return -1;
            else {
                //读取最后插入的行ID
                String lastRowId = "select last_insert_rowid() from planremind";
                // last_insert_rowid() gives the rowid of this connection's latest insert, the row
                // just added; the query yields that value once per table row and only the first is
                // read. The returned number is that rowid, not a planID.
                Cursor cursor = db.rawQuery(lastRowId, null);
                if (cursor.moveToFirst()) {
                    newPlanRemindID = cursor.getInt(0);
                }
            }
        }

        return newPlanRemindID;
    }


    /**
     * 删除一条药品， 需要获取药品的ID
     *
     * @param planId
     * @return
     */
    public int deletePlanRemind(int planId, int userId) {
        // Deletes by planID and user and returns the number of rows removed; it uses the
        // connection directly, so openWrite must have been called first.
        return db.delete("planremind", "planID=? and userId=?", new String[]{String.valueOf(planId), String.valueOf(userId)});
    }


    /**
     * 修改一条药品
     *
     * @param remindEntity
     * @return
     */
    public int editPlanRemind(PlanRemindEntity remindEntity, int userId) {
        // Partial update keyed by planID and user. planID and isupdate are always written;
        // planName, remindTime and the repeat JSON are skipped when null, openStatus when 0 and
        // numbers when -1, so those values mean leave unchanged. Returns rows changed, or -1 for a
        // null entity or no connection.
        if (remindEntity == null) return -1;
        int effectedNumbers = -1;
        ContentValues cv = new ContentValues();
        cv.put("planID", remindEntity.getId());
        cv.put("isupdate", remindEntity.getIsUpdate());
        if (remindEntity.getPlanName() != null)
            cv.put("planName", remindEntity.getPlanName());
        // The test looks at the repeat list but writes the JSON text, so both must be set
        // together, as updateOrInsertPlanRemind does before calling here.
        if (remindEntity.getRepeatTime() != null)
            cv.put("repeatTime", remindEntity.getRepeatTimeJson());//格式为json
        if (remindEntity.getRemindTime() != null)
            cv.put("remindTime", remindEntity.getRemindTime());
        if (remindEntity.getOpenStatus() != 0)
            cv.put("openStatus", remindEntity.getOpenStatus());
        if (remindEntity.getNumbers() != -1)
            cv.put("numbers", remindEntity.getNumbers());

        if (db != null) {
            effectedNumbers = db.update("planremind", cv, "planID=? and userId=?", new String[]{String.valueOf(remindEntity.getId()), String.valueOf(userId)});
        }

        return effectedNumbers;
    }


    //----------------------------------  查询相关药品  -----------------------------------------------


    /**
     * 根据planID和用户ID查找一条药品数据
     *
     * @param planID
     * @return
     */
    public PlanRemindEntity getPlanRemindByID(int planID, int userId) {
        // Returns one plan for planID and user, or null when none matches or no connection is
        // open. The stored repeatTime JSON is parsed into an Integer list and set as repeatTime;
        // if rows repeat, the same entity is rewritten and the last one wins.
        StringBuilder sql = null;
        PlanRemindEntity remindEntity = null;
        sql = new StringBuilder("select *");
        sql.append(" from planremind");
        sql.append(" where planID=? and userId=?");

        LogUtils.e(sql.toString());
        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), new String[]{String.valueOf(planID), String.valueOf(userId)});
            if (cur != null && cur.getCount() >= 1) {
                remindEntity = new PlanRemindEntity();

                while (cur.moveToNext()) {
                    remindEntity.setOpenStatus(cur.getInt(cur.getColumnIndex("openStatus")));
                    remindEntity.setPlanName(cur.getString(cur.getColumnIndex("planName")));
                    remindEntity.setRepeatTimeJson(cur.getString(cur.getColumnIndex("repeatTime")));
                    remindEntity.setRemindTime(cur.getString(cur.getColumnIndex("remindTime")));
                    remindEntity.setNumbers(cur.getInt(cur.getColumnIndex("numbers")));
                    remindEntity.setId(cur.getInt(cur.getColumnIndex("planID")));
                    remindEntity.setIsUpdate(cur.getInt(cur.getColumnIndex("isupdate")));

                    //将查到的JSON格式转为List<>
                    ArrayList<Integer> repeateTime = new ArrayList<>();
                    // Parsing goes through the other GsonUtils imported by its full name, not the
                    // tools.GsonUtils used when the JSON is written.
                    com.sylevan.onecoder.utils.GsonUtils.parseNoHeaderJArray(remindEntity.getRepeatTimeJson(), Integer.class, repeateTime);
                    remindEntity.setRepeatTime(repeateTime);
                }

                cur.close();
            } else {//如果查询不到或者没有数据
                if (cur != null)
                    cur.close();

                return null;
            }
        }
        return remindEntity;
    }

    /**
     * 查找可用的序号列表(总共有8个,取0~7)
     *
     * @return
     */
    public List<Integer> selectNumbers(int userId) {
        // Eight slot numbers, 0 through 7; those held by any of the user's plans are removed and
        // the rest are returned in ascending order.
        Integer[] wholeIntege = {0, 1, 2, 3, 4, 5, 6, 7};
        List<Integer> listsNumbers = new ArrayList<>(Arrays.asList(wholeIntege));
        List<Integer> listsnumbersHas = new ArrayList<>();
        List<PlanRemindEntity> allPlanRemind = getAllPlanRemind(userId);

        if (allPlanRemind != null && allPlanRemind.size() > 0) {
            for (PlanRemindEntity s : allPlanRemind) {
                // Duplicate numbers are harmless because removeAll drops every occurrence, and a
                // number outside 0 to 7 removes nothing.
                listsnumbersHas.add(s.getNumbers());
            }
        }
        // Example: plans holding 5 and 0 leave 1, 2, 3, 4, 6, 7; an empty result means all eight
        // slots are taken.
        listsNumbers.removeAll(listsnumbersHas);

        return listsNumbers;
    }


    /**
     * 获取所有的原始药品信息 (不包含其他操作,如:排序/筛选)
     *
     * @return
     */
    public List<PlanRemindEntity> getAllPlanRemind(int userId) {
        // All plans of the user with repeatTime parsed from JSON, or null rather than an empty
        // list when there are none or no connection is open; no ordering is requested, so rows
        // come back in whatever order SQLite returns them.
        StringBuilder sql = null;
        List<PlanRemindEntity> planRemindEntityList = null;
        PlanRemindEntity remindEntity = null;
        sql = new StringBuilder("select *");
        sql.append(" from planremind");
        sql.append(" where userId=?");
        LogUtils.e(sql.toString());

        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), new String[]{String.valueOf(userId)});
            if (cur != null && cur.getCount() >= 1) {
                planRemindEntityList = new ArrayList<>();

                while (cur.moveToNext()) {
                    remindEntity = new PlanRemindEntity();

                    remindEntity.setOpenStatus(cur.getInt(cur.getColumnIndex("openStatus")));
                    remindEntity.setId(cur.getInt(cur.getColumnIndex("planID")));
                    remindEntity.setPlanName(cur.getString(cur.getColumnIndex("planName")));
                    remindEntity.setRepeatTimeJson(cur.getString(cur.getColumnIndex("repeatTime")));
                    remindEntity.setRemindTime(cur.getString(cur.getColumnIndex("remindTime")));
                    remindEntity.setNumbers(cur.getInt(cur.getColumnIndex("numbers")));
                    remindEntity.setIsUpdate(cur.getInt(cur.getColumnIndex("isupdate")));

                    //将查到的JSON格式转为List<>
                    ArrayList<Integer> repeateTime = new ArrayList<>();
                    com.sylevan.onecoder.utils.GsonUtils.parseNoHeaderJArray(remindEntity.getRepeatTimeJson(), Integer.class, repeateTime);
                    remindEntity.setRepeatTime(repeateTime);

                    planRemindEntityList.add(remindEntity);
                }

                cur.close();
            } else {//如果查询不到或者没有数据
                if (cur != null)
                    cur.close();

                return null;
            }
        }

        return planRemindEntityList;
    }


    /**
     * 获取所有的未上传的原始药品信息 (不包含其他操作,如:排序/筛选)
     *
     * @return
     */
    public List<PlanRemindEntity> getAllNoUploadPlanRemind(int userId) {
        // Same row mapping as getAllPlanRemind but limited to rows whose isupdate equals
        // DATA_STATUS_NO_UPLOAD; null when there are none.
        StringBuilder sql = null;
        List<PlanRemindEntity> planRemindEntityList = null;
        PlanRemindEntity remindEntity = null;
        sql = new StringBuilder("select *");
        sql.append(" from planremind");
        sql.append(" where userId=? and isupdate=?");
        LogUtils.e(sql.toString());

        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), new String[]{String.valueOf(userId), String.valueOf(CommonDB.DATA_STATUS_NO_UPLOAD)});
            if (cur != null && cur.getCount() >= 1) {
                planRemindEntityList = new ArrayList<>();

                while (cur.moveToNext()) {
                    remindEntity = new PlanRemindEntity();

                    remindEntity.setOpenStatus(cur.getInt(cur.getColumnIndex("openStatus")));
                    remindEntity.setId(cur.getInt(cur.getColumnIndex("planID")));
                    remindEntity.setPlanName(cur.getString(cur.getColumnIndex("planName")));
                    remindEntity.setRepeatTimeJson(cur.getString(cur.getColumnIndex("repeatTime")));
                    remindEntity.setRemindTime(cur.getString(cur.getColumnIndex("remindTime")));
                    remindEntity.setNumbers(cur.getInt(cur.getColumnIndex("numbers")));
                    remindEntity.setIsUpdate(cur.getInt(cur.getColumnIndex("isupdate")));

                    //将查到的JSON格式转为List<>
                    ArrayList<Integer> repeateTime = new ArrayList<>();
                    com.sylevan.onecoder.utils.GsonUtils.parseNoHeaderJArray(remindEntity.getRepeatTimeJson(), Integer.class, repeateTime);
                    remindEntity.setRepeatTime(repeateTime);

                    planRemindEntityList.add(remindEntity);

                }

                cur.close();
            } else {//如果查询不到或者没有数据
                if (cur != null)
                    cur.close();

                return null;
            }
        }

        return planRemindEntityList;
    }


    //***************************************************  训练数据的数据库操作  **********************************************



   /**
     * 更新历史训练记录数据(也可能包含增加新的记录)
     *
     * @param trainList     历史记录集合
     * @param userID      用户ID
     * @return boolean    false:集合为空 / true:已经更新了或者增加了新的数据
     */
    public boolean updateOrInsertTrainData(List<TrainDetailModel> trainList, int userID) {
        // Null or empty input returns false; otherwise true whatever each single write returned.
        if (trainList == null || trainList.isEmpty()) return false;
        // dataStatus is reassigned on every pass, so this starting value never reaches the switch.
        CommonDB.DataStatus dataStatus = CommonDB.DataStatus.NON_EXISTENT;
        for (TrainDetailModel train : trainList) {
            //转换成jsonstring
            train.setDataJson(GsonUtils.getJsonString(train.getDataDetail()));

            // Sessions are matched by startTime and user, so startTime acts as the key; the detail
            // beans were serialized into dataJson just before this call.
            dataStatus = getTrainDataStatus(train.getStartTime(), userID);

            // Unlike the step, sleep and weight merges, both NON_UPLOAD and UPLOADED rows are
            // overwritten here, and the isupdate written is the record's own getIsUpload rather
            // than a forced uploaded flag.
            switch (dataStatus) {
                case NON_EXISTENT:  //在数据库中找不到该条数据
                    insertTrainData(train, userID);
                    break;
                case NON_UPLOAD:   //在数据库中有该条数据但是没有上传过
                    updateTrainData(train, userID);
                    break;
                case UPLOADED:  //在数据库中有该条数据并且已经上传过
                    updateTrainData(train, userID);//根据开始时间更新
                    break;
            }

        }

        return true;
    }



    /**
     * 查询训练记录表里该用户该记录的状态
     *
     * @param startTime
     * @param userID
     * @return
     */
    public CommonDB.DataStatus getTrainDataStatus(String startTime, int userID) {
        // Status of the user's tcaretrain row with that startTime: no row gives NON_EXISTENT, a
        // flag of 1 gives UPLOADED and anything else NON_UPLOAD. Without a connection it returns
        // NON_UPLOAD, which updateOrInsertTrainData still routes to an update.
        StringBuilder sql = null;

        sql = new StringBuilder("select *");
        sql.append(" from tcaretrain");
        // startTime must be non-null; the same value is bound as the first parameter.
        if (!startTime.equals("")) {
            sql.append(" where startTime =?" + "and userId=?");
        }
        LogUtils.e(sql.toString());
        if (db != null) {
            Cursor cur = db.rawQuery(sql.toString(), new String[]{startTime, String.valueOf(userID)});
            int isUpdate = 0;
            if (cur != null && cur.getCount() >= 1) {
                // With several sessions sharing a startTime, the flag of the last row read
                // decides.
                while (cur.moveToNext()) {
                    isUpdate = cur.getInt(cur.getColumnIndex("isupdate"));
                }
                cur.close();
            } else {
                if (cur != null)
                    cur.close();

                return CommonDB.DataStatus.NON_EXISTENT;
            }

            if (isUpdate == 1)
                return CommonDB.DataStatus.UPLOADED;
            else
                return CommonDB.DataStatus.NON_UPLOAD;
        }

        return CommonDB.DataStatus.NON_UPLOAD;
    }



    /**
     * 添加一条训练记录数据
     *
     * @param userId
     * @param trainDetail
     * @return
     */
    public long insertTrainData(TrainDetailModel trainDetail, int userId) {
        // Inserts a full session row with its detail stored as the JSON in getDataJson, and
        // returns the new rowid or -1; there is no check here for an existing row with the same
        // startTime.
        ContentValues cv = new ContentValues();
        cv.put("userId", userId);
        cv.put("isupdate", trainDetail.getIsUpload());
        cv.put("trainId", trainDetail.getTrainId());
        cv.put("startTime", trainDetail.getStartTime());
        cv.put("endTime", trainDetail.getEndTime());
        cv.put("timeConsuming", trainDetail.getTimeConsuming());
        cv.put("betterTime", trainDetail.getBetterTime());
        cv.put("extremeTime", trainDetail.getExtremeTime());
        cv.put("fatburingTime", trainDetail.getFatburingTime());
        cv.put("decompressionTime", trainDetail.getDecompressionTime());
        cv.put("quietTime", trainDetail.getQuietTime());
        cv.put("calorie", trainDetail.getCalorie());
        cv.put("avgRate", trainDetail.getAvgRate());
        cv.put("fasterRate", trainDetail.getFasterRate());
        cv.put("slowlyRate", trainDetail.getSlowlyRate());
        cv.put("dataDetail", trainDetail.getDataJson());

        return db != null ? db.insert("tcaretrain", null, cv) : -1;
    }



    /**
     * 更新一条训练记录数据,
     *
     * @param userId
     * @param trainDetail
     * @return
     */
    public long updateTrainData(TrainDetailModel trainDetail, int userId) {
        ContentValues cv = new ContentValues();
        cv.put("userId", userId);
        cv.put("isupdate", trainDetail.getIsUpload());
        cv.put("trainId", trainDetail.getTrainId());
        cv.put("startTime", trainDetail.getStartTime());
        cv.put("endTime", trainDetail.getEndTime());
        cv.put("timeConsuming", trainDetail.getTimeConsuming());
        cv.put("betterTime", trainDetail.getBetterTime());
        cv.put("extremeTime", trainDetail.getExtremeTime());
        cv.put("fatburingTime", trainDetail.getFatburingTime());
        cv.put("decompressionTime", trainDetail.getDecompressionTime());
        cv.put("quietTime", trainDetail.getQuietTime());
        cv.put("calorie", trainDetail.getCalorie());
        cv.put("avgRate", trainDetail.getAvgRate());
        cv.put("fasterRate", trainDetail.getFasterRate());
        cv.put("slowlyRate", trainDetail.getSlowlyRate());
        cv.put("dataDetail", trainDetail.getDataJson());

        // Matches by user and startTime, so the startTime written equals the one matched and the
        // row keeps its key; returns rows changed, or -1 without a connection.
        return db != null ? db.update("tcaretrain", cv, "userId=? and startTime=?", new String[]{String.valueOf(userId), trainDetail.getStartTime()}) : -1;
    }



    /**
     * 删除一条训练记录数据 , 通过数据库的ID
     *
     * @param id
     * @return
     */
    public int deleteTrainData(int id, int userId) {

        // Deletes by the table's own id column, the value the list readers place in
        // TrainDetailModel.setId, not by trainId; returns rows removed or -1 without a connection.
        return db != null ? db.delete("tcaretrain", "id=? and userId=?", new String[]{String.valueOf(id), String.valueOf(userId)}) : -1;
    }




    /**
     * 获取所有的未上传的历史训练记录信息 (不包含其他操作,如:排序/筛选)
     *
     * @return
     */
    public List<TrainDetailModel> getNoUpdonwAllTrainData(int userId) {
        // Sessions of the user whose isupdate is 0, each rebuilt in full including the database id
        // and the parsed detail list; null when there are none or no connection is open.
        StringBuilder sql = null;
        ArrayList<TrainDetailModel> trainlist = null;
        sql = new StringBuilder("select *");
        sql.append(" from tcaretrain");
        sql.append(" where userId =? and isupdate=?");

        LogUtils.e(sql.toString());
        if (db != null) {
            // The literal "0" is bound as the not-uploaded flag.
            Cursor cur = db.rawQuery(sql.toString(), new String[]{String.valueOf(userId), "0"});
            if (cur != null && cur.getCount() >= 1) {
                //数据库id
                int _id = cur.getColumnIndex("id");
                //训练开始时间
                int train_startTime = cur.getColumnIndex("startTime");
                //训练结束时间
                int train_endTime = cur.getColumnIndex("endTime");
                //训练时长
                int train_timeConsuming = cur.getColumnIndex("timeConsuming");
                //良好时长
                int train_betterTime = cur.getColumnIndex("betterTime");
                //超负荷时长
                int train_extremeTime = cur.getColumnIndex("extremeTime");
                //燃脂时长
                int train_fatburingTime = cur.getColumnIndex("fatburingTime");
                //放松时长
                int train_decompressionTime = cur.getColumnIndex("decompressionTime");
                //安静时长
                int train_quietTime = cur.getColumnIndex("quietTime");
                //训练消耗卡路里
                int train_calorie = cur.getColumnIndex("calorie");
                //平均心率
                int train_avgRate = cur.getColumnIndex("avgRate");
                //最快心率
                int train_fasterRate = cur.getColumnIndex("fasterRate");
                //最慢心率
                int train_slowlyRate = cur.getColumnIndex("slowlyRate");
                //明细json  里面包含数组
                int train_dataDetail = cur.getColumnIndex("dataDetail");
                //是否上传到云端
                int train_isupdate = cur.getColumnIndex("isupdate");
                //训练ID
                int train_trainId = cur.getColumnIndex("trainId");
                trainlist = new ArrayList<>();
                TrainDetailModel sd = null;

                while (cur.moveToNext()) {
                    sd = new TrainDetailModel();
                    //数据库id
                    sd.setId(cur.getInt(_id));
                    //训练开始时间
                    sd.setStartTime(cur.getString(train_startTime));
                    //训练结束时间
                    sd.setEndTime(cur.getString(train_endTime));
                    //训练时长
                    sd.setTimeConsuming(cur.getInt(train_timeConsuming));
                    //良好时长
                    sd.setBetterTime(cur.getInt(train_betterTime));
                    //超负荷时长
                    sd.setExtremeTime(cur.getInt(train_extremeTime));
                    //燃脂时长
                    sd.setFatburingTime(cur.getInt(train_fatburingTime));
                    //放松时长
                    sd.setDecompressionTime(cur.getInt(train_decompressionTime));
                    //安静时长
                    sd.setQuietTime(cur.getInt(train_quietTime));
                    //训练消耗卡路里
                    sd.setCalorie(cur.getDouble(train_calorie));
                    //平均心率
                    sd.setAvgRate(cur.getInt(train_avgRate));
                    //最快心率
                    sd.setFasterRate(cur.getInt(train_fasterRate));
                    //最慢心率
                    sd.setSlowlyRate(cur.getInt(train_slowlyRate));
                    //明细json  里面包含数组
                    sd.setDataJson(cur.getString(train_dataDetail));
                    //训练ID
                    sd.setTrainId(cur.getInt(train_trainId));
                    //是否上传到云端
                    sd.setIsUpload(cur.getInt(train_isupdate));

                    //json转数组
                    ArrayList<TrainDetailModel.DataDetailBean> dataDetail = new ArrayList<>();
                    // A null or empty dataJson leaves the list empty, so dataDetail is never null
                    // on the returned objects.
                    if (!TextUtils.isEmpty(sd.getDataJson())) {
                        com.sylevan.onecoder.utils.GsonUtils.parseNoHeaderJArray(sd.getDataJson(), TrainDetailModel.DataDetailBean.class, dataDetail);
                    }
                    sd.setDataDetail(dataDetail);

                    trainlist.add(sd);
                }
                cur.close();
            } else {
                if (cur != null)
                    cur.close();
                return null;
            }
        }
        return trainlist;
    }


    /**
     * 获取所有训练数据
     * @param userId
     * @return
     */
    public  ArrayList<TrainDetailModel> getAllTrainData(int userId) {
        // Same row mapping as getNoUpdonwAllTrainData without the flag filter, returning every
        // session of the user, or null when there are none or no connection is open.
        StringBuilder sql = null;
        ArrayList<TrainDetailModel> trainlist = null;
        sql = new StringBuilder("select *");
        sql.append(" from tcaretrain");
        sql.append(" where userId =?");

        LogUtils.e(sql.toString());
        if (db != null) {

            Cursor cur = db.rawQuery(sql.toString(), new String[]{String.valueOf(userId)});
            if (cur != null && cur.getCount() >= 1) {
                //数据库id
                int train_id = cur.getColumnIndex("id");
                //训练开始时间
                int train_startTime = cur.getColumnIndex("startTime");
                //训练结束时间
                int train_endTime = cur.getColumnIndex("endTime");
                //训练时长
                int train_timeConsuming = cur.getColumnIndex("timeConsuming");
                //良好时长
                int train_betterTime = cur.getColumnIndex("betterTime");
                //超负荷时长
                int train_extremeTime = cur.getColumnIndex("extremeTime");
                //燃脂时长
                int train_fatburingTime = cur.getColumnIndex("fatburingTime");
                //放松时长
                int train_decompressionTime = cur.getColumnIndex("decompressionTime");
                //安静时长
                int train_quietTime = cur.getColumnIndex("quietTime");
                //训练消耗卡路里
                int train_calorie = cur.getColumnIndex("calorie");
                //平均心率
                int train_avgRate = cur.getColumnIndex("avgRate");
                //最快心率
                int train_fasterRate = cur.getColumnIndex("fasterRate");
                //最慢心率
                int train_slowlyRate = cur.getColumnIndex("slowlyRate");
                //明细json  里面包含数组
                int train_dataDetail = cur.getColumnIndex("dataDetail");
                //是否上传到云端
                int train_isupdate = cur.getColumnIndex("isupdate");
                //训练ID
                int train_trainId = cur.getColumnIndex("trainId");
                trainlist = new ArrayList<>();
                TrainDetailModel sd = null;

                while (cur.moveToNext()) {
                    sd = new TrainDetailModel();
                    //数据库id
                    sd.setId(cur.getInt(train_id));
                    //训练开始时间
                    sd.setStartTime(cur.getString(train_startTime));
                    //训练结束时间
                    sd.setEndTime(cur.getString(train_endTime));
                    //训练时长
                    sd.setTimeConsuming(cur.getInt(train_timeConsuming));
                    //良好时长
                    sd.setBetterTime(cur.getInt(train_betterTime));
                    //超负荷时长
                    sd.setExtremeTime(cur.getInt(train_extremeTime));
                    //燃脂时长
                    sd.setFatburingTime(cur.getInt(train_fatburingTime));
                    //放松时长
                    sd.setDecompressionTime(cur.getInt(train_decompressionTime));
                    //安静时长
                    sd.setQuietTime(cur.getInt(train_quietTime));
                    //训练消耗卡路里
                    sd.setCalorie(cur.getDouble(train_calorie));
                    //平均心率
                    sd.setAvgRate(cur.getInt(train_avgRate));
                    //最快心率
                    sd.setFasterRate(cur.getInt(train_fasterRate));
                    //最慢心率
                    sd.setSlowlyRate(cur.getInt(train_slowlyRate));
                    //明细json  里面包含数组
                    sd.setDataJson(cur.getString(train_dataDetail));
                    //训练ID
                    sd.setTrainId(cur.getInt(train_trainId));
                    //是否上传到云端
                    sd.setIsUpload(cur.getInt(train_isupdate));

                    //json转数组
                    ArrayList<TrainDetailModel.DataDetailBean> dataDetail = new ArrayList<>();
                    // Same rule as above: missing detail JSON gives an empty detail list rather
                    // than null.
                    if (!TextUtils.isEmpty(sd.getDataJson())) {
                        com.sylevan.onecoder.utils.GsonUtils.parseNoHeaderJArray(sd.getDataJson(), TrainDetailModel.DataDetailBean.class, dataDetail);
                    }
                    sd.setDataDetail(dataDetail);

                    trainlist.add(sd);
                }
                cur.close();
            } else {
                if (cur != null)
                    cur.close();
                return null;
            }
        }
        return trainlist;
    }


}
