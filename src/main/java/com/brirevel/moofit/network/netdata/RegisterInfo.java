/*
 * Read-only result; userId is a String here, not an int.
 */
package com.brirevel.moofit.network.netdata;

/**
 * 注册返回：新用户id
 */
public class RegisterInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
