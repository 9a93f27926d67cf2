/*
 * Sets up process-wide state when the app starts, in this order: session data, preferences, user
 * data, the band, heart-rate belt, scale and Bluetooth managers, and sharing. It keeps a static
 * reference to itself for code that has no Context, and it tracks opened activities so exit can
 * finish them together. It also builds one Retrofit adapter on first use, and that adapter
 * resolves its endpoint on every request from a system property.
 */
package com.brirevel.moofit.windows;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.network.https.URLConstants;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.google.gson.Gson;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.balance.BalanceManager;
import com.sylevan.onecoder.ble.heartrate.HeartRateBeltManager;
import com.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * 应用：启动时初始化会话、用户、蓝牙与分享；记录打开的页面；提供服务器接口。
 * 服务器地址在每次请求时取系统属性 "moofit.endpoint"，未设置时为 URLConstants.ENDPOINT。
 */
public class SysApplication extends Application {
    /**
     * Assigned in onCreate. Before then, getInstance returns null and getAppContext throws.
     */
    private static SysApplication instance;

    /** 打开的页面，exit 时全部关闭 */
    public List<Activity> mActivities = new ArrayList<Activity>();
    private ServerReqFactory serverReqFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SessionUtils.initSession(this);
        SharedPreUtils.getInstance(this);
        MFUserManager.getInstance().reSetParam();// 用户资料从本应用的存储读取
        MFUserManager.getInstance().init(this);
        // 手环、心率带、体重秤（init 注释：在 application onCreate 调用）
        TracherLinkManager.getInstance().init(this);
        HeartRateBeltManager.getInstance().init(this);
        BalanceManager.getInstance().init(this);
        BlutoothManage.getInstance().init(this);
        ShareSDK.initSDK(this);
    }

    public static SysApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** 服务器地址 */
    public static String getEndpoint() {
        // The property is read on every call, so setting moofit.endpoint while the app runs
        // redirects later requests without rebuilding the adapter.
        return System.getProperty("moofit.endpoint", URLConstants.ENDPOINT);
    }

    public ServerReqFactory getServerReqFactory() {
        // Built on the first call and reused afterwards, so all APIs share one adapter.
        if (serverReqFactory == null) {
            serverReqFactory = new ServerReqFactory();
        }
        return serverReqFactory;
    }

    public void addActivity(Activity activity) {
        // Duplicates are ignored, so adding the same activity twice keeps a single entry.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /** 关闭所有打开的页面（进程不退出，之后打开的页面不受影响） */
    public void exit() {
        // Iterates over a copy, so changes to mActivities during the finish calls cannot break the
        // loop.
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    /** 登录标记（SharedPreUtils "login"）；登出时同时清除用户id */
    public void setLogin(boolean login) {
        // Stored as 1 or 0 under the key "login".
        SharedPreUtils.getInstance(this).addOrModify("login", login ? 1 : 0);
        if (!login) {
            // Logging out also resets the stored user id to 0.
            setUserId(0);
        }
    }

    public void setUserId(int userId) {
        SharedPreUtils.getInstance(this).saveUserID(userId);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 服务器接口（Retrofit）
     */
    public static class ServerReqFactory {
        private final RestAdapter restAdapter;

        ServerReqFactory() {
            // The anonymous Endpoint's getUrl defers to getEndpoint, so the URL is looked up each
            // time a request is made instead of being fixed when the adapter is built.
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(new Endpoint() {
                        @Override
                        public String getUrl() {
                            return getEndpoint();
                        }

                        @Override
                        public String getName() {
                            return "moofit";
                        }
                    })
                    .setConverter(new GsonConverter(new Gson()))
                    .build();
        }

        /**
         * Each call returns a new proxy for the interface, and all proxies share this adapter's
         * endpoint and Gson converter.
         */
        public <T> T createRequestApi(Class<T> cls) {
            return restAdapter.create(cls);
        }
    }
}
