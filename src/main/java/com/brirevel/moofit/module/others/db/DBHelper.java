/*
 * Defines the SQLite schema for the app's local sleep, step, weight, plan reminder and training
 * records, and getInstance keeps one shared helper object. The nested Skin class builds each
 * CREATE TABLE and DROP TABLE statement as a string. onCreate runs the five create statements in
 * turn, and deleteAllTable runs one drop for each of the same tables. Schema version 7 goes to the
 * superclass constructor. onUpgrade handles an upgrade whose new version is 7 by dropping every
 * table and rebuilding it through onCreate, so rows stored before that upgrade are discarded. The
 * TB_ constants hold the table names that both the builders and the drops read.
 */
package com.brirevel.moofit.module.others.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBHelper extends CommonDB {
    public static final String TB_JUMP = "sleepdata";
    /**
     * Both the create builders and the drops read these names, so each table is created and
     * dropped under the same name.
     */
    public static final String TB_SLEEP = "sleepdaydata";
    public static final String TB_STEP = "stepdata";
    public static final String TB_PLAN_REMIND = "planremind";
    public static final String TB_WEIGHT = "weightdata";
    public static final String TB_TRAIN = "tcaretrain";
    private static DBHelper instance;

    /**
     * Passes the database file name and schema version 7 to the superclass; onUpgrade checks its
     * new version against this same 7.
     */
    public DBHelper(Context mContext) {
        super(mContext, "moofit.db", 7);
    }

    /**
     * Creates the shared helper on the first call and returns that instance afterwards. The
     * context passed on later calls is ignored, so the instance keeps the first caller's context.
     */
    public static DBHelper getInstance(Context mContext) {
        if (instance == null) {
            instance = new DBHelper(mContext);
        }
        return instance;
    }

    /**
     * Runs the five CREATE TABLE statements one after another. None of them uses IF NOT EXISTS, so
     * this only succeeds on a database where these tables are absent. No table references another,
     * so their order does not matter.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(Skin.newCreateTableString1());
        sqLiteDatabase.execSQL(Skin.newCreatestepTableString());
        sqLiteDatabase.execSQL(Skin.newCreateWeightTable());
        sqLiteDatabase.execSQL(Skin.newCreatePlanRemindTable());//创建训练提醒表
        sqLiteDatabase.execSQL(Skin.newCreateTrainTable());

    }

    /**
     * Chooses by version: an upgrade whose target is 7 wipes and rebuilds all five tables, and any
     * other target falls through to the switch on the old version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (newVersion == 7) {
            // The drops must come before onCreate, because its plain create table statements would
            // fail on tables that already exist. For example, an upgrade from 6 to 7 drops
            // stepdata, sleepdaydata, planremind, weightdata and tcaretrain and then recreates
            // them empty.
            deleteAllTable(sqLiteDatabase);
            onCreate(sqLiteDatabase);
        } else {
            switch (oldVersion) {
                case 12:
                    onCreate(sqLiteDatabase);
                    break;
                default:
                    sqLiteDatabase.execSQL(Skin.newDeleteTableString());
                    break;
            }
        }
    }

    //删除所有表
    private void deleteAllTable(SQLiteDatabase db) {
        // Drops the same five tables that onCreate builds. Each statement uses IF EXISTS, so a
        // table absent from an older schema does not make its statement fail.
        db.execSQL(Skin.deleteTable(TB_STEP));
        db.execSQL(Skin.deleteTable(TB_SLEEP));
        db.execSQL(Skin.deleteTable(TB_PLAN_REMIND));
        db.execSQL(Skin.deleteTable(TB_WEIGHT));
        db.execSQL(Skin.deleteTable(TB_TRAIN));
    }

    /**
     * Static string builders for the schema, usable without a helper instance. Each create method
     * appends, for every column, the name, a space, the type and a comma. After the last column
     * the closing parenthesis follows directly, with no comma.
     */
    public static class Skin {
        //创建睡眠数据表
        public static String newCreateTableString1() {
            // 512 is only the starting capacity, and StringBuffer grows if the statement is
            // longer. The result begins "create table sleepdaydata (id integer primary key
            // autoincrement,userId integer,starttime varchar," and ends "record varchar)", with no
            // space after any comma.
            StringBuffer szBuffer = new StringBuffer(512);
            // SQLite takes column affinity from these type words: varchar gives TEXT, integer
            // gives INTEGER and real gives REAL. Here starttime is stored as text, while endtime
            // and the time and quality columns are integers. When adding a column, put a comma
            // after the previous one, because a comma right before the closing parenthesis makes
            // the statement invalid.
            szBuffer.append("create table ")
                    .append(TB_SLEEP)
                    .append(" (")
                    .append("id")
                    .append(" ")
                    .append("integer primary key autoincrement")
                    .append(",")
                    .append("userId")
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("starttime")
                    .append(" ")
                    .append("varchar")
                    .append(",")
                    .append("endtime")
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("totaltime")
                    .append(" ")
                    .append("integer")
                    .append(",")

                    .append("deeptime")
                    .append(" ")
                    .append("integer")
                    .append(",")

                    .append("shallowtime")
                    .append(" ")
                    .append("integer")
                    .append(",")

                    .append("sobertime")
                    .append(" ")
                    .append("integer")
                    .append(",")

                    .append("sleepquality")
                    .append(" ")
                    .append("integer")
                    .append(",")

                    .append("isupdate")
                    .append(" ")
                    .append("integer")
                    .append(",")

                    .append("marktime")
                    .append(" ")
                    .append("varchar")
                    .append(",")

                    .append("record")
                    .append(" ")
                    .append("varchar")


                    .append(")");
            return szBuffer.toString();
        }

        //创建计步数据表
        public static String newCreatestepTableString() {
            // Step table, built the same way. Here starttime and endtime are both varchar,
            // detailJson holds text, and mileage is the only real column and the last one, so no
            // comma follows it.
            StringBuffer szBuffer = new StringBuffer(512);
            szBuffer.append("create table ")
                    .append(TB_STEP)
                    .append(" (")
                    .append("id")
                    .append(" ")
                    .append("integer primary key autoincrement")
                    .append(",")
                    .append("userId")
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("starttime")
                    .append(" ")
                    .append("varchar")
                    .append(",")
                    .append("endtime")
                    .append(" ")
                    .append("varchar")
                    .append(",")

                    .append("walkCounts")
                    .append(" ")
                    .append("integer")
                    .append(",")

                    .append("calorie")
                    .append(" ")
                    .append("integer")
                    .append(",")

                    .append("timeConsuming")
                    .append(" ")
                    .append("integer")
                    .append(",")

                    .append("detailJson")
                    .append(" ")
                    .append("varchar")
                    .append(",")

                    .append("marktime")
                    .append(" ")
                    .append("varchar")
                    .append(",")

                    .append("isupdate")
                    .append(" ")
                    .append("integer")
                    .append(",")

                    .append("goalWalk")
                    .append(" ")
                    .append("integer")
                    .append(",")

                    .append("mileage")
                    .append(" ")
                    .append("real")

                    .append(")");
            return szBuffer.toString();
        }

        public static String newCreateWeightTable() {
            // No capacity argument is given, so the buffer starts at the default size and grows as
            // columns are appended. The measurement columns from weight through water are real, so
            // they keep fractional values.
            StringBuffer szBuffer = new StringBuffer();
            szBuffer.append("create table ")
                    .append(TB_WEIGHT)
                    .append(" (")
                    .append("id")
                    .append(" ")
                    .append("integer primary key autoincrement")
                    .append(",")
                    .append("userId")
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("marktime")
                    .append(" ")
                    .append("varchar")
                    .append(",")
                    .append("weightTime")
                    .append(" ")
                    .append("varchar")
                    .append(",")
                    .append("weight")
                    .append(" ")
                    .append("real")
                    .append(",")
                    .append("bodyfat")
                    .append(" ")
                    .append("real")
                    .append(",")

                    .append("bmr")
                    .append(" ")
                    .append("real")
                    .append(",")

                    .append("bmi")
                    .append(" ")
                    .append("real")
                    .append(",")

                    .append("visceralFat")
                    .append(" ")
                    .append("real")
                    .append(",")

                    .append("bone")
                    .append(" ")
                    .append("real")
                    .append(",")

                    .append("muscleMass")
                    .append(" ")
                    .append("real")
                    .append(",")

                    .append("water")
                    .append(" ")
                    .append("real")
                    .append(",")
                    .append("isupdate")//是否上传
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("scalesMacAddress")//体重称的mac
                    .append(" ")
                    .append("varchar")
                    .append(",")
                    .append("scalesUserId")//体重称的用户id
                    .append(" ")
                    .append("integer")
                    .append(")");

            return szBuffer.toString();
        }

        /**
         * 创建计划提醒表
         */
        public static String newCreatePlanRemindTable() {
            StringBuffer szBuffer = new StringBuffer();
            // Plan reminder table. planID, numbers and openStatus are integers, and the name,
            // repeat and remind times are stored as text. openStatus is last and closes the
            // statement.
            szBuffer.append("create table ")
                    .append(TB_PLAN_REMIND)
                    .append(" (")
                    .append("id")
                    .append(" ")
                    .append("integer primary key autoincrement")
                    .append(",")
                    .append("userId")
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("planID")
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("numbers")
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("isupdate")
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("planName")
                    .append(" ")
                    .append("varchar")
                    .append(",")
                    .append("repeatTime")
                    .append(" ")
                    .append("varchar")
                    .append(",")
                    .append("remindTime")
                    .append(" ")
                    .append("varchar")
                    .append(",")
                    .append("openStatus")
                    .append(" ")
                    .append("integer")
                    .append(")");
            return szBuffer.toString();
        }

        /**
         * 创建训练表
         */
        public static String newCreateTrainTable() {
            // Training table. The zone durations, calorie and the three heart-rate figures are
            // integers, and dataDetail is last and holds text.
            StringBuffer szBuffer = new StringBuffer(512);
            szBuffer.append("create table ")
                    .append(TB_TRAIN)
                    .append(" (")
                    .append("id")
                    .append(" ")
                    .append("integer primary key autoincrement")
                    .append(",")
                    .append("userId")
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("trainId")
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("isupdate")
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("startTime")//开始时间
                    .append(" ")
                    .append("varchar")
                    .append(",")
                    .append("endTime")//结束时间
                    .append(" ")
                    .append("varchar")
                    .append(",")
                    .append("timeConsuming")//训练时长
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("betterTime")//好身体时长
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("extremeTime")//极限时长
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("fatburingTime")//燃脂时长
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("decompressionTime")//减压时长
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("quietTime")//安静时长
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("calorie")//卡路里
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("avgRate")//平均心率
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("fasterRate")//最快的心率
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("slowlyRate")//最慢的心率
                    .append(" ")
                    .append("integer")
                    .append(",")
                    .append("dataDetail")//详细的json数据
                    .append(" ")
                    .append("varchar")
                    .append(")");

            return szBuffer.toString();
        }

        //删除表
        public static String newDeleteTableString() {
            StringBuffer szBuffer = new StringBuffer(64);
            szBuffer.append("DROP TABLE IF EXISTS ")
                    .append(TB_SLEEP)
                    .append(TB_STEP)
                    .append(TB_PLAN_REMIND)
                    .append(TB_WEIGHT)
                    .append(TB_TRAIN);
            return szBuffer.toString();
        }

        //删除表
        public static String deleteTable(String tableName) {
            // Example: deleteTable(TB_STEP) returns "DROP TABLE IF EXISTS stepdata". The name is
            // appended as given, with no quoting or checks, so callers pass the TB_ constants.
            StringBuffer szBuffer = new StringBuffer(64);
            szBuffer.append("DROP TABLE IF EXISTS ")
                    .append(tableName);
            return szBuffer.toString();
        }
    }
}
