/*
 * Keeps the day being viewed as a "yyyy-MM-dd" string, starting at today, and moves it one day at
 * a time, never past today. Each step disables the arrow view that caused it until
 * setCurrentViewEnbleClick is called once the data arrives. It also turns a date into a localized
 * label and shares a screenshot of the activity through Util.
 */
package com.brirevel.moofit.baseclass.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.brirevel.moofit.baseclass.MFBassPresenter;
import com.brirevel.moofit.tools.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 按天翻页的界面(步数、睡眠、体重)共用的日期控制:当前日期为 "yyyy-MM-dd",前一天/后一天,
 * 是否今天,以及截屏分享。
 */
public class MFTimeControlPresenter extends MFBassPresenter {
    /**
     * Formatted with Locale.US so the digits stay ASCII and isToday can compare strings exactly.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private String currentDate;
    /**
     * 最近一次翻页点击的箭头,数据到达前不可再点,setCurrentViewEnbleClick 恢复
     */
    private View clickedView;

    public MFTimeControlPresenter() {
        currentDate = today();
    }

    private static String today() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date());
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * 回到今天
     */
    public void resetCurrentDate() {
        currentDate = today();
    }

    public boolean isToday() {
        // Plain string comparison, so a date set through setCurrentDate must use the same
        // zero-padded pattern to match.
        return today().equals(currentDate);
    }

    /**
     * 非今天的日期标签,按系统语言显示
     */
    public String getShowData(String date) {
        try {
            Date day = new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date);
            return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(day);
        } catch (ParseException e) {
            // An unparseable input is returned unchanged as its own label.
            return date;
        }
    }

    /**
     * 后一天,不超过今天
     */
    public String nextDate(View clicked) {
        // On today nothing moves, and the clicked view stays clickable.
        if (!isToday()) {
            shiftDate(1, clicked);
        }
        return currentDate;
    }

    /**
     * 前一天
     */
    public String previousDate(View clicked) {
        shiftDate(-1, clicked);
        return currentDate;
    }

    private void shiftDate(int days, View clicked) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            // An unparseable currentDate falls back to today before the shift.
            calendar.setTime(format.parse(currentDate));
        } catch (ParseException e) {
            calendar.setTime(new Date());
        }
        // Calendar carries over month and year, so stepping back from the first of a month gives
        // the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        currentDate = format.format(calendar.getTime());
        clickedView = clicked;
        if (clicked != null) {
            clicked.setClickable(false);
        }
    }

    /**
     * 数据到达后恢复翻页箭头的点击
     */
    public void setCurrentViewEnbleClick() {
        if (clickedView != null) {
            // Cleared after re-enabling, so a second call does nothing.
            clickedView.setClickable(true);
            clickedView = null;
        }
    }

    /**
     * 截取当前界面,存为 imageName.png 后分享到 platformName
     */
    public void showShare(boolean flag, String platformName, Activity activity, String imageName) {
        String imagePath = Util.getSDPath() + "/" + imageName + ".png";
        // The screenshot is taken, saved as imageName.png and then shared by path, in that order.
        Bitmap bitmap = Util.myShot(activity);
        Util.saveBitmap(bitmap, imageName + ".png");
        Util.showShare(flag, platformName, activity, imagePath);
    }
}
