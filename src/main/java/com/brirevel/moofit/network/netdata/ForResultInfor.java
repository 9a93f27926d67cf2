/*
 * Result envelope whose bodys field holds a DataStatus, added on top of whatever CommonResultInfo
 * carries.
 */
package com.brirevel.moofit.network.netdata;

import com.brirevel.moofit.tools.ParamName;

public class ForResultInfor extends CommonResultInfo {

    @ParamName("bodys")
    private DataStatus bodys;

    public DataStatus getBodys() {
        return bodys;
    }

    public void setBodys(DataStatus bodys) {
        this.bodys = bodys;
    }
}
