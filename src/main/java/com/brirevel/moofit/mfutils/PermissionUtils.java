/*
 * Static helpers for Android runtime permissions. checkNeedSelfPermission builds a list of the
 * permissions that are denied and show no rationale, then requests them together under code 100.
 * checkPermission uses checkSinglePermission to stop at the first denied permission, then requests
 * the whole array under code 200 and returns whether all were granted. The grant results come back
 * later through the activity's onRequestPermissionsResult, told apart by those codes.
 * getAppDetailSettingIntent opens the system settings screen for this app so the user can change
 * permissions there.
 */
package com.brirevel.moofit.mfutils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Request code passed by checkPermission, so its results arrive in the activity's callback
     * with code 200.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 200;

    /**
     * These groups are public and not final, so any caller can reassign them or change their
     * elements.
     */
    public static String[] READWRITE_PERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] CAMERA_PERMISSION = new String[]{Manifest.permission.CAMERA,Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,Manifest.permission.RECORD_AUDIO};
    public static String[] LOCATION_PERMISSION = new String[]{Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,Manifest.permission.ACCESS_COARSE_LOCATION};


    /**
     * Request code passed by checkNeedSelfPermission, so the result callback can tell this path
     * from the code 200 one.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 100;

    /**
     * Example: CAMERA granted, RECORD_AUDIO denied with no rationale and MOUNT_UNMOUNT_FILESYSTEMS
     * denied with a rationale gives a request for RECORD_AUDIO alone. The method returns nothing,
     * and the outcome arrives only in the callback.
     */
    public static void checkNeedSelfPermission(Activity activity, String[] permissionCodes){
        // Holds one check result per permission, at the same index as in permissionCodes.
        int[] permissionResult = new int[permissionCodes.length];
        for (int i = 0; i< permissionCodes.length; i++){
            permissionResult[i]=1;
            permissionResult[i] = ContextCompat.checkSelfPermission(activity,permissionCodes[i]);
        }

        List<String> notPermission = new ArrayList<>();
        for (int i=0; i<permissionResult.length; i++){
            //如果没有权限则获取到list中
            if (permissionResult[i]!= PackageManager.PERMISSION_GRANTED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity,permissionCodes[i])){
                notPermission.add(permissionCodes[i]);
            }
        }

        // An empty list skips the request, so no dialog appears when every permission is granted
        // or every denied one shows a rationale.
        if (notPermission.size() > 0){
            // Copies the list into an array because requestPermissions takes String[].
            String[] needRequstPermission = new String[notPermission.size()];
            for (int i=0; i<needRequstPermission.length; i++){
                needRequstPermission[i] = notPermission.get(i);
            }
            //一次性请求list中的权限
            ActivityCompat.requestPermissions(activity, needRequstPermission, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
        }

    }

    /**
     * 检查单组权限
     * @param needPermission 比如 String[] needPermission = new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};
     */
    public static boolean checkPermission(Activity activity, String[] needPermission){
        // A null activity or null array returns false and requests nothing.
        if (null == activity || null == needPermission){
            return false;
        }

        // An empty array leaves this true, so the method returns true with no request.
        boolean isPermission = true;
        for (String permission : needPermission){
            boolean singlePermission = checkSinglePermission(activity, permission);
            if (!singlePermission){
                isPermission = false;
                break;
            }
        }

        // The request covers the whole array, including permissions already granted, not just the
        // first one denied.
        if (!isPermission){
            //一次性申请多个Permission
            ActivityCompat.requestPermissions(activity, needPermission, REQUEST_CAMERA_PERMISSION);
        }
        return isPermission;
    }

    /**
     * 检查单个权限
     */
    private static boolean checkSinglePermission(
            Activity activity, String permission ){
        // Becomes true only when checkSelfPermission returns PERMISSION_GRANTED, and the rationale
        // check below leaves it unchanged.
        boolean isGranted = false;
        // Verify that the given permission has been granted.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(activity,
                permission);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            // Permission has not been granted.
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){

            }else {

            }
        } else {
            isGranted = true;
        }
        return isGranted;
    }


    /**
     * 到系统设置界面修改权限
     */
    public static void getAppDetailSettingIntent(Activity activity){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and up open the app details screen through a package: URI. Any lower level uses
        // the other branch, which names the settings app's InstalledAppDetails activity and passes
        // the package name as an extra.
        if(Build.VERSION.SDK_INT >= 9){
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if(Build.VERSION.SDK_INT <= 8){
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        activity.startActivity(intent);
    }

}
