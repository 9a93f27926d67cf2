package com.brirevel.moofit.network.network.respondModel;

/**
 * 服务器返回 bodys 的基类
 */
public class BaseBodys {
}
