/*
 * Records the Activity in front in a lazily created singleton and starts navigation from it.
 * Activities register through setCurrentActivity. The forward methods then start the target from
 * that Activity, or start it for a result, and skip the launch when the target's class name equals
 * the last recorded or launched one. The backward methods set a result on the recorded Activity
 * and finish it. Every static entry point except finishSingleActivity goes through getInstance, so
 * they share currentActivity and activityClassName.
 */
package com.brirevel.moofit.mfutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * Acitivty页面跳转控制管理单例，
 *  记录当前Activity，并从当前Activity进行页面跳转和返回
 */

public class MFActivityNaviUtils {

    private static MFActivityNaviUtils instance                         = null ;  //定义唯一实例
    private Activity                   currentActivity                  = null ;   //当前Activity record
    /**
     * Canonical name of the last recorded or launched page. It starts empty, so the first forward
     * to any class passes the same-page check.
     */
    private String                     activityClassName                = "";      //当前跳页面class
    /**
     * isBaseActivityName matches these four names as substrings of a superclass's canonical name,
     * not as exact names.
     */
    private final String               BASEACTIVITYCLASSNAME            = "MFBaseActivity";
    private final String               BASEFRAGMENTACTIVITYCLASSNAME    = "MFBaseFragmentActivity";
    private final String               BASETABACTIVITYCLASSNAME         = "MFBaseTabActivity";
    private final String               BASETABFRAGMENTACTIVITYCLASSNAME = "MFBaseTabFragmentActivity";
    public MFActivityNaviUtils() {




    }

    /**
     *   获取实例，单例加载，第一次获取加载一次
     */
    public static MFActivityNaviUtils getInstance() {

        // Created on the first call with no locking; later calls return the same object.
        if (instance == null ) {

            instance = new MFActivityNaviUtils();
        }
        return instance ;
    }


    /**
     * 获取activity
     * @return currentActivity
     */
    public static Activity getCurrentContext() {
        return getInstance().currentActivity;
    }

    /**
     * 设置当前Activity
     * @param  context 当前Activity
     */
    public void setCurrentActivity(Activity context) {
        // Only a different Activity replaces the record, and the class name is refreshed with it.
        // Passing null throws NullPointerException at getClass.
        if (getInstance().currentActivity == null || !getInstance().currentActivity.equals(context)) {
            getInstance().currentActivity = context;
            this.activityClassName        = context.getClass().getCanonicalName();
        }
    }


    /**
     * 调用本地相册获取图片
     * @param requestCode 请求码
     */
    public static void forwardNativeImageFromGallery(int requestCode) {

        getInstance().selectNativeImageFromGallery(requestCode);
    }

    /**
     * 调用本地相册获取图片
     * @param requestCode 请求码
     */
    private void selectNativeImageFromGallery(int requestCode) {

        /** 调用系统图库获取图片 */
        if (Build.VERSION.SDK_INT < 19) {
            // Below API 19, the ACTION_PICK given to the constructor is replaced by
            // ACTION_GET_CONTENT. The image comes back through the recorded Activity's
            // onActivityResult with requestCode.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            currentActivity.startActivityForResult(intent, requestCode);
        } else {
            // From API 19 on, the pick targets the MediaStore collection of external images.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            currentActivity.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * 跳页面时候传参数
     * @param   paramsData 传参
     */
    public static <T extends Activity> void forward(Class<T> activityClass, Bundle paramsData) {

        getInstance().showWindows(activityClass, paramsData);
    }

    /**
     * 跳页面，不传参数
     */
    public static <T extends Activity> void forward(Class<T> activityClass) {

        getInstance().showWindows(activityClass,null);
    }

    /**
     * 跳页面时候传参并等待返回数据
     * @param  paramsData 传参
     */
    public static <T extends Activity> void forwardReturnData(Class<T> activityClass, Bundle paramsData) {

        // With no explicit request code, 1 is used.
        getInstance().showReturnDataWindows(activityClass, paramsData, 1);
    }

    /**
     * 跳页面并等待返回数据
     */
    public static <T extends Activity> void forwardReturnData(Class<T> activityClass) {

        getInstance().showReturnDataWindows(activityClass, null, 1);
    }

    /**
     * 跳页面并等待返回数据
     * @param  requestCode 请求码
     */
    public static <T extends Activity> void forwardReturnData(Class<T> activityClass, int requestCode) {

        getInstance().showReturnDataWindows(activityClass, null, requestCode);
    }

    /**
     * 跳页面时候传参并等待返回数据
     * @param  paramsData 传参
     * @param  requestCode 请求码
     */
    public static <T extends Activity> void forwardReturnData(Class<T> activityClass, Bundle paramsData, int requestCode) {

        getInstance().showReturnDataWindows(activityClass, paramsData, requestCode);
    }

    /**
     * 跳页面时候传参并等待返回数据
     * @param  paramsData 传参
     * @param  requestCode 请求码
     */
    private <T extends Activity> void showReturnDataWindows(Class<T> activityClass, Bundle paramsData, int requestCode) {

        // There is no base-class check here. The name is recorded before the launch, so a repeat
        // call for the same class is ignored until another forward or a different registered
        // Activity changes activityClassName.
        if(!activityClassName.equals(activityClass.getCanonicalName())) {   //还在同样页面就不再跳了

            this.activityClassName  = activityClass.getCanonicalName();
            Intent intent = new Intent(currentActivity, activityClass);
            if (paramsData != null) {
                // The receiver reads the parameters as a Bundle extra under "paramsdata".
                intent.putExtra("paramsdata", paramsData);
            }
            currentActivity.startActivityForResult(intent, requestCode);
        }
    }

    private <T extends Activity> void showWindows(Class<T> activityClass, Bundle paramsData) {

        if(!activityClassName.equals(activityClass.getCanonicalName())) {  //还在同样页面就不再跳了
            // Every superclass up the chain is checked, so a class several levels below a base
            // class is accepted.
            Class<?> superClass = activityClass.getSuperclass();
            String baseActivity = superClass.getCanonicalName();
            // Stops at the first matching name or at the top of the hierarchy, where getSuperclass
            // returns null. For example, with A extends B extends MFBaseActivity, B fails and
            // MFBaseActivity then matches.
            while (!isBaseActivityName(baseActivity) && superClass.getSuperclass() != null) {
                superClass = superClass.getSuperclass();
                baseActivity = superClass.getCanonicalName();
            }
            if (isBaseActivityName(baseActivity)) {

                this.activityClassName  = activityClass.getCanonicalName();
                Intent intent = new Intent(currentActivity, activityClass);
                if (paramsData != null) {
                    intent.putExtra("paramsdata", paramsData);
                }
                currentActivity.startActivity(intent);
            } else {

                // Reached only when the target differs from the recorded page and no superclass
                // name matches any of the bases.
                throw new ClassCastException("activityclass 必须要继承MFBaseActivity");
            }
        }
    }

    private boolean isBaseActivityName(String baseActivity) {
        // Rejects a null or empty name. Otherwise the name passes if it contains any base name
        // anywhere, so any canonical name ending in MFBaseTabActivity passes.
        return !TextUtils.isEmpty(baseActivity) && (baseActivity.indexOf(BASEACTIVITYCLASSNAME) != -1 ||
                baseActivity.indexOf(BASEFRAGMENTACTIVITYCLASSNAME) != -1 || baseActivity.indexOf(BASETABACTIVITYCLASSNAME) != -1
                || baseActivity.indexOf(BASETABFRAGMENTACTIVITYCLASSNAME) != -1);
    }

    /**
     * 设置返回结果并退出当前页面
     */
    public static void backwardBySystemReturnData() {

        // -1 is Activity.RESULT_OK. The result is set before finish() so that it reaches the
        // Activity that started this one.
        getInstance().finishReturnData(null, -1);
        getInstance().exitCurrentActivity();
    }
    /**
     * 返回并携带数据
     * @param returnData 页面中返回数据
     *
     */
    public static void backwardBySystemReturnData(Bundle returnData) {

        getInstance().finishReturnData(returnData, -1);
        getInstance().exitCurrentActivity();
    }

    /**
     * 设置返回结果码并退出当前页面
     */
    public static void backwardBySystemReturnData(int requestCode) {

        // The int is passed on as the result code, not as a request code.
        getInstance().finishReturnData(null, requestCode);
        getInstance().exitCurrentActivity();
    }
    /**
     * 返回并携带数据
     * @param returnData 页面中返回数据
     * @param requestCode 请求码
     *
     */
    public static void backwardBySystemReturnData(Bundle returnData, int requestCode) {

        getInstance().finishReturnData(returnData, requestCode);
        getInstance().exitCurrentActivity();
    }

    /**
     * 退回页面，通过系统方式退回
     *
     */
    public static void backwardBySystem() {

        getInstance().exitCurrentActivity();
    }

    /**
     * Finish返回传递数据
     * @param returndata 返回数据
     * @param requestCode 请求码
     *
     */
    public void finishReturnData(Bundle returndata, int requestCode) {

        // Sends an empty Intent even when returndata is null. currentActivity must already be
        // recorded, since it is used here without a null check.
        Intent intent = new Intent();
        if (returndata != null) {
            intent.putExtra("returndata", returndata);
        }
        currentActivity.setResult(requestCode, intent);
    }

    /**
     * 结束当前activity
     *
     */
    private void exitCurrentActivity() {
        // Lets backwardBySystem run before any Activity has been recorded.
        if(currentActivity != null){
            currentActivity.finish();
        }
    }

    /**
     * 结束进程以关闭所有的activity
     */
    public static void finishAllActivity() {
        getInstance().emptyHistroyList();
    }

    public void emptyHistroyList() {
        // Kills this app's process, which ends every Activity at once; System.exit(0) runs only if
        // the process is still alive.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 结束activity
     * @param activity 需要finish的activity
     *
     */
    public static void finishSingleActivity(Activity activity) {
        // Ignores null. The Activity may be any one, and the record is not cleared, so
        // currentActivity can still point at an Activity that has finished.
        if (activity != null) {
            activity.finish();
        }
    }

}
