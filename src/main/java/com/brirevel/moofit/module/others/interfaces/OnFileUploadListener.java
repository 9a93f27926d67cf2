/*
 * Callback that reports an upload's file path and whether it succeeded.
 */
package com.brirevel.moofit.module.others.interfaces;

public interface OnFileUploadListener {
    void CallUpload(String filePath, boolean isSuccess);
}
