/*
 * Response body for training history: the BaseBodys fields plus a list of TrainDetailModel session
 * records.
 */
package com.brirevel.moofit.module.train.model;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

import java.util.List;

public class TrainHistoryRespondModel extends BaseBodys{

    private List<TrainDetailModel> dataArrays;

    public List<TrainDetailModel> getDataArrays() {
        return dataArrays;
    }

    public void setDataArrays(List<TrainDetailModel> dataArrays) {
        this.dataArrays = dataArrays;
    }
}
