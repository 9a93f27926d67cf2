/*
 * Login result: userId is read-only, updateStatus can be changed, and both fields are
 * package-private and default to 0.
 */
package com.brirevel.moofit.network.netdata;

/**
 * 登录返回的用户id与资料状态（updateStatus 1：新用户，资料未完善）
 */
public class LoginInfoBase {
    int userId;
    int updateStatus;

    public int getUserId() {
        return userId;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }
}
