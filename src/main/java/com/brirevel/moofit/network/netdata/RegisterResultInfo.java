/*
 * Registration result envelope made of the CommonResultInfo fields plus a RegisterInfo payload in
 * bodys.
 */
package com.brirevel.moofit.network.netdata;

import com.brirevel.moofit.tools.ParamName;

public class RegisterResultInfo extends CommonResultInfo {
    @ParamName("bodys")
    private RegisterInfo bodys;

    public RegisterInfo getBodys() {
        return bodys;
    }

    public void setBodys(RegisterInfo registerInfo) {
        this.bodys = registerInfo;
    }

    /**
     * Renders bodys first, then a space and the CommonResultInfo toString output.
     */
    @Override
    public String toString() {
        return "RegisterResultInfo{" +
               "bodys=" + bodys +
               "} " + super.toString();
    }
}
