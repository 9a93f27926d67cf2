/*
 * Extends HttpRequestResult with a WeightData payload, annotated with ParamName "bodys";
 * WeightDataDao receives it as the history reply.
 */
package com.brirevel.moofit.module.weight.network.bean;

import com.brirevel.moofit.tools.ParamName;

public class WeightHistroyResult extends HttpRequestResult {
    
    
    @ParamName("bodys")
    private WeightData bodys;

    public WeightData getBodys() {
        return bodys;
    }

    public void setBodys(WeightData bodys) {
        this.bodys = bodys;
    }
}
