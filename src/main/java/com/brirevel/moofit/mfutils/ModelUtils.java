package com.brirevel.moofit.mfutils;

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
}
