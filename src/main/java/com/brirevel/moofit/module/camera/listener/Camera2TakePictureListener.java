/*
 * Callbacks that take a bitmap, one of which also takes a share flag.
 */
package com.brirevel.moofit.module.camera.listener;

import android.graphics.Bitmap;

public interface Camera2TakePictureListener {
    void onTakePictureEnd(Bitmap bitmap);
    void onAnimtionEnd(Bitmap bitmap,boolean isNeedShare);
}
