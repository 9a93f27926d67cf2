/*
 * Result holder with status, errorCode and a SleephistoryDate payload in bodys. Its shape matches
 * ForResultStpe and ForResultRmind except for the bodys type.
 */
package com.brirevel.moofit.network.netdata;

import com.brirevel.moofit.tools.ParamName;

public class ForResultSleep {
    @ParamName("status")
    private int status;
    @ParamName("errorCode")
    private String errorCode;
    @ParamName("bodys")
    private SleephistoryDate bodys;


    public String getErrorCode() {return errorCode;    }
    public SleephistoryDate getBodys() {        return bodys;    }
    public int getStatus() {        return status;    }
    public void setStatus(int status) {        this.status = status;    }
    /**
     * Both errormsg accessors share the errorCode field.
     */
    public String getErrormsg() {        return errorCode;    }
    public void setErrormsg(String err) {        this.errorCode = err;    }


}
