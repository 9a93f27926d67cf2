/*
 * Base of the server replies, holding status and errorCode, which other result types extend;
 * toString prints both fields.
 */
package com.brirevel.moofit.network.netdata;

import com.brirevel.moofit.tools.ParamName;

/**
 * 服务器返回的公共部分：status 1 成功，2 失败（errorCode 为错误码）
 */
public class CommonResultInfo {
    @ParamName("status")
    private int status;
    @ParamName("errorCode")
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

    @Override
    public String toString() {
        // errorCode prints as 'null' when absent.
        return "CommonResultInfo{status=" + status + ", errorCode='" + errorCode + "'}";
    }
}
