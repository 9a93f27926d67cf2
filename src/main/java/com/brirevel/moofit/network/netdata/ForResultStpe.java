/*
 * Result holder carrying status, errorCode and a StpehistoryDate payload in bodys. Its fields are
 * tagged by ParamName under their own names.
 */
package com.brirevel.moofit.network.netdata;

import com.brirevel.moofit.tools.ParamName;

public class ForResultStpe {
    @ParamName("status")
    private int status;
    @ParamName("errorCode")
    private String errorCode;
    @ParamName("bodys")
    private StpehistoryDate bodys;


    public String getErrorCode() {return errorCode;    }
    public StpehistoryDate getBodys() {        return bodys;    }
    public int getStatus() {        return status;    }
    public void setStatus(int status) {        this.status = status;    }
    /**
     * getErrormsg returns errorCode and setErrormsg overwrites it; there is no separate message
     * field.
     */
    public String getErrormsg() {        return errorCode;    }
    public void setErrormsg(String err) {        this.errorCode = err;    }


}
