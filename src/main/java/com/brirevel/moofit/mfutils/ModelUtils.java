/*
 * Static helpers that turn step and weight records into display form. They produce hourly buckets
 * for one day's steps, measurement results from scale or server records, labelled rows for the
 * weight screen, per-day slots for week and month charts, and the text for a reminder's repeat
 * days. No state is kept. Each method works only on its arguments, plus the user manager's metric
 * flag when formatting mass.
 */
package com.brirevel.moofit.mfutils;

import android.content.Context;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.step.entity.SingleStepDetailEntity;
import com.brirevel.moofit.module.weight.entity.HistroyWeightInfo;
import com.brirevel.moofit.module.weight.entity.WeightItemData;
import com.brirevel.moofit.module.weight.network.bean.WeightHistroyResult;
import com.brirevel.moofit.tools.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevan.onecoder.ble.balance.model.BHistoryDataInfo;
import com.sylevan.onecoder.ble.balance.model.BMeasureResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面数据整理的静态方法
 */
public class ModelUtils {

    /**
     * 一天的明细按小时累加为 24 个值,小时取自 createTime("yyyy-MM-dd HH:mm:ss")
     */
    public static int[] getDayDetailSteps(List<SingleStepDetailEntity> detailList) {
        // Indexes 0 to 23 are hours; a null list returns 24 zeros.
        int[] hourSteps = new int[24];
        if (detailList == null) {
            return hourSteps;
        }
        for (SingleStepDetailEntity detail : detailList) {
            String createTime = detail.getCreateTime();
            // At least 13 characters are needed to reach the hour at positions 11-12 of
            // "yyyy-MM-dd HH:mm:ss". Entries without a time or a count are skipped.
            if (createTime == null || createTime.length() < 13 || detail.getWalkCounts() == null) {
                continue;
            }
            try {
                int hour = Integer.parseInt(createTime.substring(11, 13));
                // The count is truncated to an int: if characters 11-12 are "14" and walkCounts is
                // "120.7", then hourSteps[14] grows by 120. An hour above 23 throws the index
                // exception caught below.
                hourSteps[hour] += (int) Double.parseDouble(detail.getWalkCounts());
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // 格式不对的明细不计入
            }
        }
        return hourSteps;
    }

    /**
     * 体重秤离线记录的测量结果; 记录里没有体重时为 null
     */
    public static BMeasureResultInfo getBMeasureResultInfo(BHistoryDataInfo historyData) {
        // A missing wrapper at either level means there is no record.
        if (historyData == null || historyData.getHistoryData() == null) {
            return null;
        }
        BMeasureResultInfo result = historyData.getHistoryData().getMeasureResult();
        // A zero or negative weight counts as no measurement, so null is returned.
        return result == null || result.getWeight() <= 0 ? null : result;
    }

    /**
     * 数据库/服务器的一条体重记录转为测量结果
     */
    public static BMeasureResultInfo getBMeasureResultInfo(HistroyWeightInfo info) {
        // A null record yields a default-constructed result rather than null; the list overload
        // relies on this when nothing qualifies.
        if (info == null) {
            return new BMeasureResultInfo();
        }
        // BMI and BMR are rounded to the nearest whole number, so 22.6 becomes 23; the other
        // fields pass through unchanged.
        return new BMeasureResultInfo(info.getWeight(), info.getBodyfat(), Math.round(info.getBmi()),
                Math.round(info.getBmr()), info.getVisceralFat(), info.getBone(), info.getMuscleMass(), info.getWater());
    }

    /**
     * 一段时间(周/月)里最近一次有体重的记录,列表按日期排好
     */
    public static BMeasureResultInfo getBMeasureResultInfo(List<HistroyWeightInfo> infos) {
        HistroyWeightInfo latest = null;
        if (infos != null) {
            // The loop keeps the last entry with a positive weight, which is the most recent one
            // when the list is in date order. An empty list, a null list or all-zero weights fall
            // through to the default result.
            for (HistroyWeightInfo info : infos) {
                if (info.getWeight() > 0) {
                    latest = info;
                }
            }
        }
        return getBMeasureResultInfo(latest);
    }

    /**
     * /weight/history 的 bodys.dataArrays 转为记录; 回复里没有数据数组时为 null
     */
    public static List<HistroyWeightInfo> getHistroyWeights(WeightHistroyResult result) {
        if (result == null || result.getBodys() == null || result.getBodys().getDataArrays() == null) {
            return null;
        }
        // The data array is parsed as JSON into a list of records; JSON that does not match makes
        // Gson throw.
        return new Gson().fromJson(result.getBodys().getDataArrays(),
                new TypeToken<List<HistroyWeightInfo>>() { }.getType());
    }

    /**
     * 体重历史的 8 行: Weight, BMI, Body Fat, Bone, Visceral Fat, Bmr, Muscle Mass, Water
     * (HistoryWeightAdapter.weightTypts 的顺序)
     */
    public static List<WeightItemData> getWeightItemDatas(Context context, BMeasureResultInfo info) {
        // The three arrays are parallel: index i supplies the icon, name and text of one row. They
        // must therefore keep the same length and order.
        int[] icons = {R.mipmap.w03, R.mipmap.w04, R.mipmap.w05, R.mipmap.w06, R.mipmap.w07,
                R.mipmap.w08, R.mipmap.w09, R.mipmap.w10};
        int[] names = {R.string.Weight, R.string.weight_index, R.string.weight_body_fat, R.string.weight_bone,
                R.string.weight_visceral_fat, R.string.weight_metabolism, R.string.weight_muscle, R.string.weight_water};
        // This flag only affects the three mass values; BMI, BMR, visceral fat and the two
        // percentages are shown the same either way.
        boolean metric = MFUserManager.getInstance().isMetric();
        String[] contents = {massText(info.getWeight(), metric), "" + info.getBmi(), info.getBodyFat() + "%",
                massText(info.getBone(), metric), "" + (int) info.getVisceralFat(), "" + info.getBmr(),
                massText(info.getMuscleMass(), metric), info.getWater() + "%"};
        List<WeightItemData> items = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            WeightItemData item = new WeightItemData();
            item.setLeftIconID(icons[i]);
            item.setItemName(context.getString(names[i]));
            item.setContent(contents[i]);
            items.add(item);
        }
        return items;
    }

    /**
     * In metric mode, 60.5 gives "60.5Kg". Otherwise the text is Util.kgToLb's result followed by
     * "lb".
     */
    private static String massText(float kg, boolean metric) {
        return metric ? kg + "Kg" : Util.kgToLb(kg) + "lb";
    }

    /**
     * 一周 7 天各一条(周日到周六,xLabels 为 "MM-dd"),没有记录的一天为空记录
     */
    public static List<HistroyWeightInfo> getFilledWeekWeights(List<HistroyWeightInfo> infos, String[] xLabels) {
        List<HistroyWeightInfo> filled = new ArrayList<>();
        // Each label scans every record, and a later match replaces an earlier one, so the last
        // record for a day wins. A day with no match keeps an empty record. infos must be
        // non-null.
        for (String label : xLabels) {
            HistroyWeightInfo day = new HistroyWeightInfo();
            for (HistroyWeightInfo info : infos) {
                // Characters 5-9 of "yyyy-MM-dd" are "MM-dd", the same form as the labels.
                if (info.getDates() != null && info.getDates().length() >= 10 && info.getDates().substring(5, 10).equals(label)) {
                    day = info;
                }
            }
            filled.add(day);
        }
        return filled;
    }

    /**
     * 一个月 31 天各一条(第 i 条为 i+1 日),没有记录的一天为空记录
     */
    public static List<HistroyWeightInfo> getFilledMobthWeights(List<HistroyWeightInfo> infos) {
        List<HistroyWeightInfo> filled = new ArrayList<>();
        // Filling all 31 slots first lets any day of the month, from 1 to 31, be set by index.
        for (int i = 0; i < 31; i++) {
            filled.add(new HistroyWeightInfo());
        }
        for (HistroyWeightInfo info : infos) {
            if (info.getDates() != null && info.getDates().length() >= 10) {
                // Characters 8-9 hold the day: a date ending in "-07" goes to index 6. A later
                // record for the same day replaces the earlier one. A non-numeric day throws
                // NumberFormatException, which is not caught.
                filled.set(Integer.parseInt(info.getDates().substring(8, 10)) - 1, info);
            }
        }
        return filled;
    }

    /**
     * 计划提醒的重复日显示：1~7 为周一至周日，单个 0 为单次
     */
    public static String getRepeatTimeName(int[] repeatTime, Context context) {
        // A null or empty array gives an empty string.
        if (repeatTime == null || repeatTime.length == 0) {
            return "";
        }
        // Arrays.toString produces "[1, 2]" form, so the presets below match only for exactly that
        // order with no duplicates.
        String days = java.util.Arrays.toString(repeatTime);
        // A single 0 or a single 8 both show as a one-time reminder.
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
        // Any other combination lists weekday names in array order, separated by spaces. Values
        // outside 1-7 are skipped, so {1, 3} gives the Monday and Wednesday strings.
        for (int day : repeatTime) {
            if (day >= 1 && day <= 7) {
                name.append(name.length() > 0 ? " " : "").append(context.getString(nameID[day - 1]));
            }
        }
        return name.toString();
    }
}
