/*
 * Generic reply envelope: status and errorCode come from CommonResultInfo and bodys has the
 * caller-chosen type T, so one class serves every endpoint.
 */
package com.brirevel.moofit.network.network.respondModel;

import com.brirevel.moofit.network.netdata.CommonResultInfo;

/**
 * 服务器返回：{"status":1,"errorCode":"","bodys":{...}}
 */
public class BaseRespondModel<T> extends CommonResultInfo {
    private T bodys;

    public T getBodys() {
        return bodys;
    }

    public void setBodys(T bodys) {
        this.bodys = bodys;
    }
}
