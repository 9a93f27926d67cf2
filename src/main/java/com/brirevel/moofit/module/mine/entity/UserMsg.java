package com.brirevel.moofit.module.mine.entity;

/**
 * OnLoginListener.onSignUp 的参数（无成员被调用）
 */
public class UserMsg {
}
