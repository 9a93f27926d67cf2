package com.brirevel.moofit.module.weight.network.bean;

import com.brirevel.moofit.network.netdata.CommonResultInfo;

/**
 * 体重接口返回的公共部分（status、errorCode）
 */
public class HttpRequestResult extends CommonResultInfo {
}
