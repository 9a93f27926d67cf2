/*
 * A response body carrying a version number and a download URL as strings, readable only through
 * getters; any comparison is left to callers.
 */
package com.brirevel.moofit.module.login.entity;

import com.brirevel.moofit.network.network.respondModel.BaseBodys;

/**
 * 最新版本信息（/common/newVersion）
 */
public class MFNewVersionEntity extends BaseBodys {
    private String versionNo;
    private String downUrl;

    public String getVersionNo() {
        return versionNo;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
