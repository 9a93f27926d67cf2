/*
 * Holds one user's session token, name, password and login type, and hands them to
 * DataStorageUtils to read, save or blank out.
 */
package com.utils.login;

import com.utils.DataStorageUtils;

/**
 * 用户的登陆token
 */
public class UserToken {
    public String token = "";//会话
    public String userName = "";//客户名称
    public String password="";//password
    public LoginType loginType=null;//登录类型
    public void  pasteTokenData(){
        DataStorageUtils.inReadUserToken(this);
    }
    public void  saveTokenDataToDB(){
        DataStorageUtils.inStorageUserToken(token,userName,password,loginType);
    }
    public void  emptyTokenDataToDB(){
        // Stores empty strings and a null type, while the fields of this object keep their values.
        DataStorageUtils.inStorageUserToken("","","",null);
    }
}
