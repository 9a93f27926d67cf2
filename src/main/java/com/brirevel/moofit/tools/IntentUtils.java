/*
 * Helpers for launching a screen, turning a file path into a file Uri, and starting the camera
 * with an output Uri.
 */
package com.brirevel.moofit.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 页面跳转与拍照
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            // A non-Activity context has no task to join, and Android requires NEW_TASK to start
            // an Activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Uri getImagePath(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * 拍照（输出到 out，宽高 width×height）
     */
    public static void doTakePhoto(Activity activity, Uri out, int width, int height, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT asks the camera to write the full image to out; the result comes back to
        // the activity's onActivityResult with requestCode.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        activity.startActivityForResult(intent, requestCode);
    }
}
