/*
 * Response body that adds, on top of BaseBodys, the list of plan reminders under dataArrays. The
 * list stays null until it is set or filled.
 */
package com.brirevel.moofit.module.mine.entity;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

import java.util.List;

public class PlanRemindResoponEntity extends BaseBodys {
    private List<PlanRemindEntity> dataArrays;

    public List<PlanRemindEntity> getDataArrays() {
        return dataArrays;
    }

    public void setDataArrays(List<PlanRemindEntity> dataArrays) {
        this.dataArrays = dataArrays;
    }
}
