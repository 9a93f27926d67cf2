/*
 * Third-party login result made of the CommonResultInfo fields plus a payload typed as
 * LoginInfoBase, the parent of LoginInfo. Only the base fields are reachable without a cast.
 */
package com.brirevel.moofit.network.netdata;

import com.brirevel.moofit.tools.ParamName;

public class ThirdLoginResultInfo extends CommonResultInfo {
    @ParamName("bodys")
    private LoginInfoBase bodys;

    public LoginInfoBase getBodys() {
        return bodys;
    }

    public void setBodys(LoginInfoBase loginInfoBase) {
        this.bodys = loginInfoBase;
    }

    @Override
    public String toString() {
        return "ThirdLoginResultInfo{" +
               "bodys=" + bodys +
               "} " + super.toString();
    }
}
