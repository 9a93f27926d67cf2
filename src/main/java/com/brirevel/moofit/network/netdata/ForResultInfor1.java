/*
 * Standalone result holder with its own status, errorCode and DataStatus bodys, not extending
 * CommonResultInfo. Each field is tagged by ParamName with its own name.
 */
package com.brirevel.moofit.network.netdata;

import com.brirevel.moofit.tools.ParamName;

public class ForResultInfor1 {

@ParamName("status")
private int status;
@ParamName("errorCode")
private String errorCode;
@ParamName("bodys")
private DataStatus bodys;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public void setBodys(DataStatus bodys) {
        this.bodys = bodys;
    }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public DataStatus getBodys() { return bodys; }
    public String getErrorCode() { return errorCode; }
    /**
     * Same field as getErrorCode: the errormsg accessors read and write errorCode, so there is no
     * separate message.
     */
    public String getErrormsg() { return errorCode; }
    public void setErrormsg(String err) { this.errorCode = err; }

}
