package com.brirevel.moofit.module.weight.network.bean;

/**
 * Common part of the weight replies: status 1 = ok, else errorCode says why.
 */
public class HttpRequestResult {

    private int status;
    private String errorCode;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
