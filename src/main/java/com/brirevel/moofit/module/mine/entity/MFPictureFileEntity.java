/*
 * Upload result; fileId has no setter and defaults to 0, the failure value.
 */
package com.brirevel.moofit.module.mine.entity;

/**
 * 头像上传返回：文件id（0 表示失败）
 */
public class MFPictureFileEntity {
    private int fileId;

    public int getFileId() {
        return fileId;
    }
}
