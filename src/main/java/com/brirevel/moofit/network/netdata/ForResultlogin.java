/*
 * Login result envelope made of the CommonResultInfo fields plus a LoginInfo payload in bodys.
 */
package com.brirevel.moofit.network.netdata;

import com.brirevel.moofit.tools.ParamName;

public class ForResultlogin extends CommonResultInfo {

    @ParamName("bodys")
    private LoginInfo bodys;

    public void setBodys(LoginInfo bodys) {
        this.bodys = bodys;
    }

    public LoginInfo getBodys() {
        return bodys;
    }

    /**
     * Prints bodys through LoginInfo's toString, then appends the superclass rendering after a
     * space.
     */
    @Override
    public String toString() {
        return "ForResultlogin{" +
               "bodys=" + bodys +
               "} " + super.toString();
    }
}
