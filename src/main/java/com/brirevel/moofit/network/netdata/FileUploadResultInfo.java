package com.brirevel.moofit.network.netdata;

/**
 * 文件上传返回
 */
public class FileUploadResultInfo extends CommonResultInfo {
}
