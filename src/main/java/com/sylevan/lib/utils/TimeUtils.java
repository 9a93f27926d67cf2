/*
 * Reads clock fields from the device's current time and default time zone, formats and parses date
 * strings in the default locale, and steps through weeks and months. The parsing helpers catch
 * ParseException and return their input (or 0) instead, except subValueForTwoDate, which passes
 * the exception on. The week helpers share one Calendar setup, with Sunday first and a one-day
 * minimum first week, so getFormatWeek and getDateOfWeek agree on which days make up a week.
 */
package com.sylevan.lib.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类：当前时间各字段、时区、日期字符串、周与月的翻页
 */
public class TimeUtils {

    public static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    private static final String YMD = "yyyy-MM-dd";
    private static final String YM = "yyyy-MM";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    protected TimeUtils() {
    }

    /**
     * Each call takes a fresh Calendar, so reading several fields one after another can cross a
     * minute or day boundary between reads.
     */
    private static int now(int field) {
        return Calendar.getInstance().get(field);
    }

    public static int getYear() {
        return now(Calendar.YEAR);
    }

    /** 月份 1~12 */
    public static int getMonth() {
        // Calendar months run from 0 to 11, hence the +1.
        return now(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return now(Calendar.DAY_OF_MONTH);
    }

    /** 星期 0(周日)~6(周六) */
    public static int getWeek() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6.
        return now(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getHour() {
        return now(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return now(Calendar.MINUTE);
    }

    public static int getSecond() {
        return now(Calendar.SECOND);
    }

    /** 时区，整点小时数 */
    public static int getTimeZone() {
        // Integer division drops partial hours: an offset of 19800 s (+5:30) gives 5, and -12600 s
        // gives -3.
        return getZoneOffset() / 3600;
    }

    /** 手机时间制式：24 或 12 */
    public static int getTimeMode(Context context) {
        return DateFormat.is24HourFormat(context) ? 24 : 12;
    }

    /** 当前时间戳(毫秒) */
    public static long getTimeChuo() {
        return System.currentTimeMillis();
    }

    /** 本地时区相对 UTC 的偏移(秒) */
    public static int getZoneOffset() {
        // Uses the offset at the current instant, so daylight saving time is included.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }

    /** 加上时区偏移的当前 UTC 秒数 */
    public static long getLocalUTC() {
        // Gives wall-clock seconds counted as if local time were UTC; with a +8 h offset it adds
        // 28800.
        return System.currentTimeMillis() / 1000 + getZoneOffset();
    }

    /** 毫秒时间戳字符串转 "yyyy-MM-dd HH:mm:ss" */
    public static String stampToDate(String ms) {
        // Whitespace is trimmed before parsing; a string that is not a number throws
        // NumberFormatException.
        return getDateString(Long.parseLong(ms.trim()), YMDHMS);
    }

    /** 两个 "yyyy-MM-dd HH:mm:ss" 时间之差 (a - b)，单位秒 */
    public static long subValueForTwoDate(String a, String b) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(YMDHMS, Locale.getDefault());
        // Both strings must start with text matching the pattern. The result is negative when a is
        // earlier than b.
        return (format.parse(a).getTime() - format.parse(b).getTime()) / 1000;
    }

    /** 把日期时间字符串规整为 "yyyy-MM-dd HH:mm:ss"；无法解析时原样返回 */
    public static String formtYMDHMS(String time) {
        if (time == null) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(YMDHMS, Locale.getDefault());
            // Parsing and then formatting normalizes the text; for example, a single-digit month 1
            // comes back as 01.
            return format.format(format.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /** "yyyy-MM-dd" 的前一天 */
    public static String getPreviousDate(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(YMD, Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Calendar.add rolls over month and year boundaries, so the first of a month becomes
            // the last day of the month before.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getNowTime(String pattern) {
        return getDateString(System.currentTimeMillis(), pattern);
    }

    public static String getDateString(long ms, String pattern) {
        // Builds a new formatter on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    /** 两个时间之差 (a - b)，单位毫秒 */
    public static long getDurationTwoTime(String a, String b, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return format.parse(a).getTime() - format.parse(b).getTime();
        } catch (ParseException e) {
            // Unparseable input gives 0, which looks the same as two equal times.
            return 0;
        }
    }

    /** 某年某月(1~12)的天数 */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time so only the given year and month count. Day 1 avoids
        // the rollover that a day such as 31 would cause in short months; month 2 of a leap year
        // gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 当前月 "yyyy-MM" */
    public static String getCurrentMonth() {
        return getNowTime(YM);
    }

    public static String getPreviusMonth(String month) {
        return addMonth(month, -1);
    }

    public static String getNextMonth(String month) {
        return addMonth(month, 1);
    }

    private static String addMonth(String month, int amount) {
        SimpleDateFormat format = new SimpleDateFormat(YM, Locale.getDefault());
        try {
            Calendar calendar = Calendar.getInstance();
            // Spaces are removed before parsing. Adding -1 to month 01 moves to month 12 of the
            // previous year.
            calendar.setTime(format.parse(month.replace(" ", "")));
            calendar.add(Calendar.MONTH, amount);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return month;
        }
    }

    private static Calendar weekCalendar(long ms) {
        Calendar calendar = Calendar.getInstance();
        // With Sunday first and a first week of at least one day, the week that holds the first
        // day of the year is always week 1.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setTimeInMillis(ms);
        return calendar;
    }

    /** 所在周 "yyyy-w" (周日为一周的第一天) */
    public static String getFormatWeek(long ms) {
        Calendar calendar = weekCalendar(ms);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        // 年末几天已属于下一年的第 1 周
        if (week == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            year++;
        }
        // The week number is not padded, so week 5 appears as the year followed by -5.
        return year + "-" + week;
    }

    public static String getCurrentWeek() {
        return getFormatWeek(System.currentTimeMillis());
    }

    public static long getPreviousWeekTime(long ms) {
        // Steps by a fixed 7 × 24 hours. Across a daylight saving change the time of day shifts by
        // an hour, but the result still falls in the neighboring week.
        return ms - 7 * DAY_MS;
    }

    public static long getNextWeekTime(long ms) {
        return ms + 7 * DAY_MS;
    }

    /** 所在周从周日到周六 7 天的 "MM-dd" */
    public static String[] getDateOfWeek(long ms) {
        Calendar calendar = weekCalendar(ms);
        // Setting DAY_OF_WEEK to SUNDAY moves to the start of this Sunday-first week, and the loop
        // then walks forward one day at a time.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String[] days = new String[7];
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            days[i] = format.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** "yyyy-w" 换位为 " w, yyyy" */
    public static String transformPosition(String formatWeek) {
        String[] split = formatWeek.split("-");
        // Input without a hyphen is returned unchanged; otherwise the week comes first, so week 12
        // becomes " 12, " followed by the year.
        return split.length < 2 ? formatWeek : " " + split[1] + ", " + split[0];
    }
}
