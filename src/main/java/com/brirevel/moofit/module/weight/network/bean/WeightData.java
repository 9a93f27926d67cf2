/*
 * Holds a Gson JsonArray as received; nothing here parses its elements into typed objects.
 */
package com.brirevel.moofit.module.weight.network.bean;

import com.google.gson.JsonArray;

public class WeightData {

    private JsonArray dataArrays;

    public JsonArray getDataArrays() {
        return dataArrays;
    }

    public void setDataArrays(JsonArray dataArrays) {
        this.dataArrays = dataArrays;
    }
}
