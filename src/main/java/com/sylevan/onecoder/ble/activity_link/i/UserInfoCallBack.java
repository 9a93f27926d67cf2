/*
 * Callback that passes a UserInfo to its listener through onDataChange.
 */
package com.sylevan.onecoder.ble.activity_link.i;

import com.sylevan.onecoder.ble.activity_link.mode.UserInfo;

public interface UserInfoCallBack {
    void onDataChange(UserInfo userInfo);
}
