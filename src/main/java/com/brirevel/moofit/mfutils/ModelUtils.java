package com.brirevel.moofit.mfutils;

import android.content.Context;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.step.entity.SingleStepDetailEntity;

import java.util.List;

/**
 * 界面数据整理的静态方法
 */
public class ModelUtils {

    /**
     * 一天的明细按小时累加为 24 个值,小时取自 createTime("yyyy-MM-dd HH:mm:ss")
     */
    public static int[] getDayDetailSteps(List<SingleStepDetailEntity> detailList) {
        int[] hourSteps = new int[24];
        if (detailList == null) {
            return hourSteps;
        }
        for (SingleStepDetailEntity detail : detailList) {
            String createTime = detail.getCreateTime();
            if (createTime == null || createTime.length() < 13 || detail.getWalkCounts() == null) {
                continue;
            }
            try {
                int hour = Integer.parseInt(createTime.substring(11, 13));
                hourSteps[hour] += (int) Double.parseDouble(detail.getWalkCounts());
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // 格式不对的明细不计入
            }
        }
        return hourSteps;
    }

    /**
     * 计划提醒的重复日显示：1~7 为周一至周日，单个 0 为单次
     */
    public static String getRepeatTimeName(int[] repeatTime, Context context) {
        if (repeatTime == null || repeatTime.length == 0) {
            return "";
        }
        String days = java.util.Arrays.toString(repeatTime);
        if (repeatTime.length == 1 && (repeatTime[0] == 0 || repeatTime[0] == 8)) {
            return context.getString(R.string.once_remind);
        } else if ("[6, 7]".equals(days)) {
            return context.getString(R.string.weekend);
        } else if ("[1, 2, 3, 4, 5]".equals(days)) {
            return context.getString(R.string.working_days);
        } else if ("[1, 2, 3, 4, 5, 6, 7]".equals(days)) {
            return context.getString(R.string.every_day);
        }
        int[] nameID = {R.string.monday, R.string.tuseday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};
        StringBuilder name = new StringBuilder();
        for (int day : repeatTime) {
            if (day >= 1 && day <= 7) {
                name.append(name.length() > 0 ? " " : "").append(context.getString(nameID[day - 1]));
            }
        }
        return name.toString();
    }
}
