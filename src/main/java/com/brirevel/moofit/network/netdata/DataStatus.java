package com.brirevel.moofit.network.netdata;

/**
 * bodys of ForResultInfor / ForResultInfor1；no member is read
 */
public class DataStatus {
}
