/*
 * Result holder pairing an int status and an errorCode string with a DeviceRmindManager payload in
 * bodys. Each field is tagged by ParamName with its own name.
 */
package com.brirevel.moofit.network.netdata;

import com.brirevel.moofit.module.mine.entity.DeviceRmindManager;
import com.brirevel.moofit.tools.ParamName;

public class ForResultRmind {
    @ParamName("status")
    private int status;
    @ParamName("errorCode")
    private String errorCode;
    @ParamName("bodys")
    private DeviceRmindManager bodys;


    public String getErrorCode() {return errorCode;    }
    public DeviceRmindManager getBodys() {        return bodys;    }
    public int getStatus() {        return status;    }
    public void setStatus(int status) {        this.status = status;    }
    /**
     * Reads errorCode, and setErrormsg overwrites that same field, so it changes what getErrorCode
     * returns.
     */
    public String getErrormsg() {        return errorCode;    }
    public void setErrormsg(String err) {        this.errorCode = err;    }


}
