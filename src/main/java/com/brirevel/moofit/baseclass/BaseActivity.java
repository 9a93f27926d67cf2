/*
 * Checks a subclass's list of runtime permissions when the activity is created and takes the user
 * through asking for them. onCreate builds two modal dialogs and calls initPermission, which uses
 * needRequestPermissions to find a missing permission; requestPermissions then either shows the
 * rationale dialog or starts the system request. Button clicks return through onClick, where the
 * isRationale and isGoto flags tell the dialogs apart: confirming re-requests or opens the app's
 * settings page, cancelling finishes the activity. The system result and the return from settings
 * end in onRequestPermissionCompleted, the settings dialog or finish.
 */
package com.brirevel.moofit.baseclass;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Window;

import com.brirevel.moofit.R;
import com.brirevel.moofit.tools.Constant;
import com.brirevel.moofit.tools.PermissionRationaleUtils;
import com.brirevel.moofit.windows.SysApplication;

/**
 * The activity itself is the click and show listener for both permission dialogs, so all their
 * buttons land in onClick below.
 */
public class BaseActivity extends ActivityGroup implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {
    public static final String TAG = BaseActivity.class.getSimpleName();
    private boolean isNeedLoadPressdialog = false;
    private int currentErrorCode = -1;
    Handler handler;
    Handler msgHandler;
    private static boolean isExit = false;
    private Resources rescources;
    public BaseActivity() {}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //取消标题栏,这句必须放在setContentView();之前
        SysApplication.getInstance().mActivities.add(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //将Activity添加到Activity的容器里
        Constant.activityList.add(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {//18
            //针对4.3以下
            isCode = false;
        }else {
            //>=4.3
            isCode = true;
        }
        // Comes last, so the permission check and any dialog start before the subclass code that
        // follows its super.onCreate call.
        initPermission();
    }

    protected void setIsNeedLoadPressdialog(boolean isNeed) {
        this.isNeedLoadPressdialog = isNeed;
    }

    boolean isCode = true;

    /**
     * Both dialogs can't be dismissed by back or an outside touch, so the user can only leave them
     * by pressing a button, and onClick gets BUTTON_POSITIVE or BUTTON_NEGATIVE. Only the settings
     * dialog gets the show listener.
     */
    protected void initPermissionView() {
        isShowingRequestPermissionInSettingsDialog = false;

        // 请求权限
        requestPermissionRationaleDialog = new AlertDialog.Builder(this).setTitle(R.string.permission_request_title).create();
        requestPermissionRationaleDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.confirm), this);
        requestPermissionRationaleDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), this);
        requestPermissionRationaleDialog.setCanceledOnTouchOutside(false);
        requestPermissionRationaleDialog.setCancelable(false);


        // 提示
        requestPermissionInSettingsDialog = new AlertDialog.Builder(this).setTitle(R.string.permission_request_title).create();
        requestPermissionInSettingsDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.permission_request_goto_settings), this);
        requestPermissionInSettingsDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), this);
        requestPermissionInSettingsDialog.setCanceledOnTouchOutside(false);
        requestPermissionInSettingsDialog.setCancelable(false);
        requestPermissionInSettingsDialog.setOnShowListener(this);
    }


    //--权限说明弹窗 + 系统权限请求 + 跳转设置页面----------------------------------------------------------------

    /*标记位，是否在显示设置跳转弹窗*/
    protected boolean isShowingRequestPermissionInSettingsDialog;
    /**权限说明弹窗与跳转设置弹窗：点击确定重新申请权限或跳转到app设置页面，
     * 点击取消直接关闭页面*/
    protected AlertDialog requestPermissionRationaleDialog, requestPermissionInSettingsDialog;
    /*标记位，是否在显示权限说明弹窗*/
    protected boolean isRationale;
    /*标记位，是否是跳转设置操作*/
    protected boolean isGoto;


    /**
     * 是否在onCreated里面请求权限
     *
     * @return
     */
    protected boolean requestPermissionsInOnCreate() {
        // Returning false lets a subclass defer the check; it must then call
        // requestPermissions(false) itself.
        return true;
    }

    protected String[] getNeedCheckPermissions() {
        // Subclasses list the permissions to check; the default null means nothing is missing, so
        // the check reports completion at once.
        return null;
    }

    /**
     * 是否需要进行权限检查申请
     *
     * @return
     */
    protected boolean needRequestPermissions() {
        // Stops at the first permission not granted; for example {CAMERA, RECORD_AUDIO} with only
        // CAMERA granted breaks at RECORD_AUDIO and returns true.
        boolean result = false;
        String[] permissions = getNeedCheckPermissions();
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                int ret = ActivityCompat.checkSelfPermission(this, permission);
                if (ret != PackageManager.PERMISSION_GRANTED) {//检查权限
                    result = true;
                    break;
                }
            }
        }

        // When nothing is missing the completion callback runs here as a side effect, so
        // requestPermissions and onActivityResult both reach it through this check.
        if (!result) {
            onRequestPermissionCompleted();
        }
        // Leaves requestPermissionCompleted false while a request is pending and true once all are
        // granted.
        requestPermissionCompleted = !result ? true : false;
        return result;
    }

    /**
     * 请求权限申请。
     * 注意，true和false都只是表示任务是否添加，并没有表示申请权限结果。
     * false：无需申请，直接返回
     * true：已显示权限说明弹窗{@link #onShowRequestPermissionRationale(String, String)}或已发起系统权限请求
     *
     * @param isConfirmed 用户在权限说明弹窗里确认后为true，此时直接申请权限，不再判断ActivityCompat.shouldShowRequestPermissionRationale
     * @return false：无需申请；true：已显示权限说明弹窗或已发起系统权限请求
     */
    protected boolean requestPermissions(boolean isConfirmed) {
        boolean result = false;
        if (needRequestPermissions()) {//是否需要进行权限检查申请
            String[] permissions = getNeedCheckPermissions();
            if (permissions != null || permissions.length > 0) {
                if (isConfirmed) {
                    result = true;
                    // After the user confirmed the rationale the whole list is requested, already
                    // granted entries included, without a second rationale check.
                    ActivityCompat.requestPermissions(this, permissions, CMD_REQUEST_PERMISSIONS);
                } else {
                    String permission = null;
                    boolean shouldShowRequestPermissionRationale = false;
                    // Only the first permission that needs a rationale is explained; its text
                    // fills the dialog, and the system request waits for the confirm button in
                    // onClick.
                    for (String p : permissions) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {//是否需要向用户说明申请该权限的理由
                            permission = p;

                            shouldShowRequestPermissionRationale = true;
                            break;
                        }
                    }
                    if (shouldShowRequestPermissionRationale) {//任意一个权限需要说明理由
                        result = true;
                        String permissionString = getPermissionRationaleString(permission);
                        onShowRequestPermissionRationale(permission, permissionString);
                    } else {
                        result = true;
                        // No entry needs a rationale, as on a first request or after the user
                        // chose not to be asked again; a denial then comes back through
                        // onRequestPermissionsResult and opens the settings dialog.
                        ActivityCompat.requestPermissions(this, permissions, CMD_REQUEST_PERMISSIONS);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 权限请求的提示信息
     *
     * @param permission
     * @return
     */
    protected String getPermissionRationaleString(String permission) {
        return PermissionRationaleUtils.getPermissionRationaleString(this, permission);
    }

    /**
     * 需要向用户说明申请权限理由时会触发的视图变化
     *
     * @param permission              权限的名称
     * @param permissionRationaleText 权限的描述
     */
    protected void onShowRequestPermissionRationale(String permission, String permissionRationaleText) {
        Log.i(TAG, "onShowRequestPermissionRationale" + " permissionRationaleString:" + permissionRationaleText);
        // If initPermissionView has not run, the dialog is null, nothing shows and isRationale
        // stays false, though requestPermissions still returned true.
        if (requestPermissionRationaleDialog != null) {
            requestPermissionRationaleDialog.setMessage(permissionRationaleText);//显示信息
            requestPermissionRationaleDialog.show();//显示弹窗
            isRationale = true;//标志为true，正在显示权限说明弹窗
        }
    }

    /**
     * 权限申请被拒绝时会触发的视图变化，提示用户到设置页面开启
     *
     * @param permission              被拒绝权限的名称
     * @param permissionRationaleText 被拒绝权限的描述
     */
    protected void onGotoSettingsForPermission(String permission, String permissionRationaleText) {
        // Sets isGoto so the next button click is handled as a settings-dialog choice.
        if (requestPermissionInSettingsDialog != null) {
            requestPermissionInSettingsDialog.setMessage(permissionRationaleText);
            requestPermissionInSettingsDialog.show();
            isGoto = true;
        }
    }

    /**
     * 当权限申请完成会触发的事件，说明肯定是允许所有权限的
     */
    protected void onRequestPermissionCompleted() {
        // Subclasses override this to go on once everything is granted; calling super keeps
        // requestPermissionCompleted in step.
        requestPermissionCompleted = true;
    }

    /**
     * Null until the first check, then false while permissions are missing and true once all are
     * granted.
     */
    protected  Boolean requestPermissionCompleted = null;

    /**
     * Used both for the system permission request and for starting the settings page, so
     * onRequestPermissionsResult and onActivityResult each match it.
     */
    protected final int CMD_REQUEST_PERMISSIONS = 9998;


    /**
     * 系统权限请求的结果回调
     *
     * @param requestCode
     * @param permissions  申请的权限
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case CMD_REQUEST_PERMISSIONS: {

                // Empty arrays, which the system can deliver when a request is interrupted,
                // trigger neither callback.
                if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
                    boolean granted = true;
                    String permission = null;
                    // Bounded by the shorter array and stops at the first denial, so permission
                    // names the denied entry; for example results [GRANTED, DENIED] stop at i = 1
                    // and the settings dialog explains permissions[1].
                    for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
                        permission = permissions[i];
                        int result = grantResults[i];
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }

                    if (!granted) {
                        //权限被拒绝
                        onGotoSettingsForPermission(permission, getPermissionRationaleString(permission));
                    } else {
                        //权限允许，执行
                        onRequestPermissionCompleted();
                    }
                }
            }
            // Returning here skips the super call for this request code; other codes fall through
            // to the superclass.
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached on return from the settings page started in onClick; if everything is now
        // granted, the check itself fires the completion callback.
        switch (requestCode) {
            case CMD_REQUEST_PERMISSIONS:
                // The permissions are checked again on return from the settings screen; the page
                // closes if any is still not granted.
                if (needRequestPermissions()) {
                    //如果设置跳转界面设置回来还是权限不够 ，关掉界面
                    finish();
                }
                break;
        }
    }


    protected void initPermission() {
        initPermissionView();
        if (requestPermissionsInOnCreate()) {
            // 首次申请传false，先判断是否需要显示权限说明弹窗
            requestPermissions(false);
        }
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog argument is ignored; the flag set when a dialog was shown tells which one the
        // click came from, and each flag is cleared after its click.
        if (isRationale) {
            // 权限说明弹窗，等待用户选择重新申请或者取消
            switch (which) {
                case AlertDialog.BUTTON_NEGATIVE:// 取消，退出页面
                    finish();
                    break;

                case AlertDialog.BUTTON_POSITIVE:// 请求权限
                    // Requests without another rationale check, so the same explanation dialog is
                    // not shown again.
                    requestPermissions(true);
                    break;
            }
            isRationale = false;
        }

        if (isGoto) {
            switch (which) {
                case AlertDialog.BUTTON_NEGATIVE: // 取消，退出页面
                    finish();
                    break;

                case AlertDialog.BUTTON_POSITIVE: // 跳转到应用设置页面
                    Intent intent = new Intent();
                    // Gingerbread and later open the app details screen for this package; older
                    // levels use the settings app's own component and extra, so the two branches
                    // cover every API level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    // Started for result with the shared request code so onActivityResult rechecks
                    // the permissions on return.
                    startActivityForResult(intent, CMD_REQUEST_PERMISSIONS);
                    break;
            }
            isGoto = false;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Set only when the settings dialog shows; initPermissionView is the one place it is
        // reset.
        isShowingRequestPermissionInSettingsDialog = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
