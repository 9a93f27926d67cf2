/*
 * Picks the explanation text to show for a runtime permission request.
 */
package com.brirevel.moofit.tools;

import android.Manifest;
import android.content.Context;

import com.brirevel.moofit.R;

/**
 * 权限申请的说明文字
 */
public class PermissionRationaleUtils {

    /**
     * Read and write storage share one text, as do coarse and fine location. Any other permission,
     * null included because equals is called on the constants, gets the generic text with the
     * permission string filled in.
     */
    public static String getPermissionRationaleString(Context context, String permission) {
        int res;
        if (Manifest.permission.CAMERA.equals(permission)) {
            res = R.string.permission_rationale_camera;
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            res = R.string.permission_rationale_storage;
        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            res = R.string.permission_rationale_location;
        } else {
            return context.getString(R.string.permission_rationale_other, permission);
        }
        return context.getString(res);
    }
}
