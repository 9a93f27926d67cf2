/*
 * Two callbacks that each return a boolean: sign-in with a source flag and a data map, and sign-up
 * with a UserMsg.
 */
package com.brirevel.moofit.module.others.interfaces;

import com.brirevel.moofit.module.mine.entity.UserMsg;

import java.util.HashMap;

//用户登录事件后回调接口
public interface OnLoginListener {
    boolean onSignin(String sourceFlag, HashMap<String, Object> data);

    boolean onSignUp(UserMsg account);
}
