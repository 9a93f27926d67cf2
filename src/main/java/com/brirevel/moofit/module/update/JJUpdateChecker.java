/*
 * Checks the server for a newer app version, asks the user, and downloads and installs the APK
 * while watching network changes. The caller must call registerDateTransReceiver on the shared
 * instance before doCheck, because that sets the context and API used everywhere else. A positive
 * reply goes through goToDownloadApk and AppUpdateTask, which either installs a complete cached
 * APK or starts a resumable xUtils download whose callback feeds the handler's progress
 * notification and install step. The connectivity receiver pauses the download on mobile data,
 * resumes it on Wi-Fi, and stops it when offline. close() tears down every piece of state and
 * drops the singleton.
 */
package com.brirevel.moofit.module.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.major.net.MD5;
import com.project.busEvent.BaseEvent;
import com.project.busEvent.IBusReceiver;
import com.brirevel.moofit.R;
import com.brirevel.moofit.module.login.entity.MFNewVersionEntity;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.network.respondModel.BaseRespondModel;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;
import com.utils.ExternalStorageUtils;
import com.utils.GlobalFunction;
import com.utils.SessionUtils;
import com.utils.ToastUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * APP 自动检测更新提示
 */
public class JJUpdateChecker implements IBusReceiver {
    /**
     * This is the same action string as ConnectivityManager.CONNECTIVITY_ACTION.
     */
    private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private NetworkStateReceiver networkStateReceiver;
    private static JJUpdateChecker INSTANCE;
    private NotificationManager manager;
    private Notification notifi;
    private final int NOTIFI_ID = 111111;
    private Context context;
    private AlertDialog dialog;
    /**
     * A value of -1 means no notification has been built yet. AppUpdateTask checks it so a resumed
     * download reuses the existing notification.
     */
    private int lastPercent = -1;
    private Boolean isCompulsoryRenewal = false;
    /**
     * This is non-null only while an xUtils download is in flight. The receiver relies on it to
     * avoid starting a second download on Wi-Fi.
     */
    private HttpHandler<File> httpHandler = null;
    /**
     * The URL is remembered so a reconnect or the mobile-data dialog can resume without being
     * given the URL again.
     */
    private String downloadUrl = "";
    /**
     * It holds "wifi_network", "gprs_network", "no_network" or "". An empty value makes the first
     * broadcast always count as a change.
     */
    private String currNetworkState = ""; //当前网络状态
    private AccountApi accountApi;
    /**
     * When true, responseHandle shows the "no update needed" dialog instead of staying silent.
     */
    private boolean unUpdateTips;

    public JJUpdateChecker() {
    }

    /**
     * This must run before doCheck. The guard stops a second registration, and close() nulls the
     * receiver so a later call can register again.
     */
    public void registerDateTransReceiver(Activity activityCtx) {
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);

        IntentFilter filter = new IntentFilter();
        filter.addAction(CONNECTIVITY_CHANGE_ACTION);
        filter.setPriority(1000);
        context = activityCtx;
        if (networkStateReceiver == null) {
            networkStateReceiver = new NetworkStateReceiver();
            // Connectivity change is a sticky broadcast, so registering delivers the current state
            // at once. With no URL stored yet, that first call to goToDownloadApk returns without
            // doing anything.
            context.registerReceiver(networkStateReceiver, filter);
        }
    }

    class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (TextUtils.equals(action, CONNECTIVITY_CHANGE_ACTION)) {
                boolean isNetworkConnect = false;
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                //wifi网络
                NetworkInfo.State wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                if (wifi == NetworkInfo.State.CONNECTED) {
                    isNetworkConnect = true;
                    // Only a transition into Wi-Fi acts. It starts or resumes the download when
                    // none is running, and goToDownloadApk ignores the call if no URL has been
                    // stored.
                    if (!currNetworkState.equals("wifi_network")) {
                        currNetworkState = "wifi_network";
                        if (httpHandler == null)
                            goToDownloadApk(downloadUrl);
                    }
                }
                //GPRS网络
                NetworkInfo mobileInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo.State gprs = mobileInfo == null ? null : mobileInfo.getState();
                if (gprs == NetworkInfo.State.CONNECTED) {
                    isNetworkConnect = true;
                    // Switching to mobile data always cancels the download first. The user is
                    // asked to continue only if an update had actually started.
                    if (!currNetworkState.equals("gprs_network")) {
                        httpCancel();
                        currNetworkState = "gprs_network";
                        if (!isUpdate)
                            return;
                        networkChangeDialog();
                    }
                }
                // When neither network is connected, the download is cancelled and the state is
                // set so the next Wi-Fi connection counts as a change and resumes.
                if (!isNetworkConnect) {
                    httpCancel();
                    currNetworkState = "no_network";
                }
            }

        }
    }

    /**
     * Choosing continue resumes with the stored URL. Declining leaves the download cancelled and
     * shows a paused message with the last percentage in the notification, if one exists.
     */
    private void networkChangeDialog() {
        Dialog alert = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.marked_words75))
                .setCancelable(false)
                .setMessage(context.getString(R.string.marked_words76))
                .setPositiveButton(context.getString(R.string.continue_update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToDownloadApk(downloadUrl);
                    }
                }).setNegativeButton(context.getString(R.string.temporarily_not_updated), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (notifi != null) {
                            notifi.contentView.setTextViewText(R.id.content_view_text1, context.getString(R.string.marked_words77));
                            notifi.contentView.setProgressBar(R.id.content_view_progress, 100, lastPercent, false);
                            manager.notify(NOTIFI_ID, notifi);
                        }
                    }
                }).create();
        alert.show();
    }

    /**
     * Creates the singleton lazily. Because close() nulls INSTANCE, the next call returns a fresh
     * checker that has to be registered again.
     */
    public static JJUpdateChecker getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new JJUpdateChecker();
        }
        return INSTANCE;
    }

    public void doCheck(boolean unUpdateTips) {
        this.unUpdateTips=unUpdateTips;

        int applicationScope=1;
        // The scope is 1 by default and 2 when Util.isZh reports a Chinese locale. It is sent as a
        // string.
        if (Util.isZh(context)) {  //中文语言环境下获取APP更新
            applicationScope = 2;
        }
        accountApi.getNewVersion(Encryption.getApiToken(), "1",applicationScope + "", new retrofit.Callback<BaseRespondModel<MFNewVersionEntity>>() {
            @Override
            public void success(final BaseRespondModel<MFNewVersionEntity> versionEntity, Response response) {
                if (versionEntity != null && versionEntity.getBodys() != null) {
                    // responseHandle is posted to the handler so it runs on the handler's thread,
                    // which it needs because it builds dialogs. A failed request is silently
                    // ignored.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseHandle(versionEntity.getBodys());
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }
    /**
     * Consumes JJAppDownloadRequestCallBack messages. Both cases are ignored unless isUpdate is
     * true, so messages that arrive after close() cannot touch the nulled notification.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isUpdate) {
                        float percentFloat = (float) msg.obj;
                        // The Float percentage is rounded, so 42.6 becomes 43. The notification is
                        // only updated when the whole-number percentage changes, which avoids a
                        // notify call for every chunk.
                        int percent = Math.round(percentFloat);
                        if (lastPercent != percent) {
                            lastPercent = percent;
                            notifi.contentView.setTextViewText(R.id.content_view_text1, context.getString(R.string.app_name) + " - " + context.getString(R.string.file_download) + "：[" + lastPercent + "%]");
                            notifi.contentView.setProgressBar(R.id.content_view_progress, 100, lastPercent, false);
                            manager.notify(NOTIFI_ID, notifi);
                        }
                    }
                    break;
                case 2:
                    if (isUpdate) {
                        ToastUtils.showToast(context.getString(R.string.download_success) + "！！");
                        manager.cancel(NOTIFI_ID);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType((Uri) msg.obj, "application/vnd.android.package-archive");
                        // After the installer is launched, close() releases the receiver and the
                        // singleton, so the update flow runs once per registration.
                        context.startActivity(intent);
                        close();
                    }
                    break;
            }
        }
    };

    public void responseHandle(MFNewVersionEntity entity) {
        String serverVer = entity.getVersionNo();
        String updateUrl = entity.getDownUrl();
        String description = "";
        int vlaue = 0;
        isCompulsoryRenewal=vlaue>0;

        String versionName = "";
        // A "-debug" suffix is stripped before comparing. If the local version is empty, nothing
        // is shown at all.
        versionName = SessionUtils.version.replace("-debug", "");
        if (!TextUtils.isEmpty(versionName)) {
            // When GlobalFunction.checkVersion returns false, the app is treated as up to date and
            // only the optional "no update" dialog is shown.
            if (!GlobalFunction.checkVersion(versionName, serverVer)) {
                if (unUpdateTips) {
                    showNoNeedUpdateDailog();
                }
                return;
            }
            String messInfo = context.getString(R.string.current_version) + ":" + versionName + ", " + context.getString(R.string.found_new_version) + ":" + serverVer;

            if (description != null && description != "") {
                messInfo += "\n" + context.getString(R.string.update_content) + ":" + "\n" + description.replaceAll("\\^", "\n");
            }
            doUpdateTips(messInfo, updateUrl);
        }
    }


    private void showNoNeedUpdateDailog() {

        // The cancel button dismisses through the dialog field, which is assigned just below
        // before the button can be clicked.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        View view = View.inflate(context, R.layout.dialog_updata, null);
        Button btn_updata_cancel = (Button) view.findViewById(R.id.btn_updata_cancel);
        btn_updata_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The dialog cannot be cancelled, so one of its two buttons must be pressed. Choosing update
     * stores the URL and downloads at once unless the current network is mobile, in which case the
     * user is asked first. Choosing not to update calls close(), which unregisters the receiver
     * and discards the singleton.
     */
    private void doUpdateTips(String mess, String url) {
        final String downUrl = url;
        Dialog alert = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.software_update))
                .setCancelable(false)
                .setMessage(mess)
                .setPositiveButton(context.getString(R.string.update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadUrl = downUrl;
                        if (!currNetworkState.equals("gprs_network")) {
                            goToDownloadApk(downUrl);
                        } else {
                            networkChangeDialog();
                        }
                    }
                }).setNegativeButton(context.getString(R.string.temporarily_not_updated), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        close();
                        if (isCompulsoryRenewal) {
                        }
                    }
                }).create();
        alert.show();
    }

    /**
     * Picks the URL to use. If both URLs are empty it does nothing; a non-empty argument replaces
     * the stored URL; an empty argument reuses the stored one. The receiver's call with
     * downloadUrl lands in the second branch.
     */
    private void goToDownloadApk(String urlStr) {
        if (TextUtils.isEmpty(urlStr) && TextUtils.isEmpty(downloadUrl)) {
            return;
        } else if (!TextUtils.isEmpty(urlStr)) {
            downloadUrl = urlStr;
        } else {
            urlStr = downloadUrl;
        }
        AppUpdateTask appUpdateTask = new AppUpdateTask();
        appUpdateTask.execute(urlStr);

    }

    /**
     * The server's APK size is cached across AppUpdateTask runs, so it is fetched only once per
     * instance. A value of -1 means it is still unknown.
     */
    private long fileLength = -1;

    class AppUpdateTask extends AsyncTask<String, Integer, Map<String, Object>> {

        @Override
        protected void onPostExecute(Map<String, Object> result) {
            if (result != null) {
                String urlStr = (String) result.get("urlString");
                File file = (File) result.get("file");
                Boolean needupdate = (Boolean) result.get("needupdate");
                if (needupdate) {
                    // The xUtils download is called with autoResume and autoRename set to true, so
                    // bytes already in the MD5-named file are kept and the transfer continues from
                    // where it stopped. Up to 20 retries are configured.
                    HttpUtils httpUtils = new HttpUtils().configRequestRetryCount(20);
                    JJAppDownloadRequestCallBack requestCallBack = new JJAppDownloadRequestCallBack(handler);
                    httpHandler = httpUtils.download(urlStr, file.getAbsolutePath(), true, true, requestCallBack);
                    if (lastPercent < 0) {
                        initNotification();
                    }
                    // Setting this enables the handler's progress and install cases and the
                    // mobile-data prompt in the receiver.
                    isUpdate = true;
                } else {
                    // The cached file already matches the server size, so it is installed directly
                    // and no download runs.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }
            }
        }

        @Override
        protected Map<String, Object> doInBackground(String... params) {
            String urlStr = params[0];
            String updateFileFolder = ExternalStorageUtils.getSDCardFilePath("AppUpdateCheckerUpdate", null);
            // The file name is the MD5 of the URL, so the same URL always maps to the same partial
            // file, and that is what makes resuming possible.
            String appName = new MD5().getMD5ofStr(urlStr) + ".apk";
            File file = new File(updateFileFolder + "/" + appName);
            long fileLen = 0;
            if (file.isFile() && file.exists()) {
                fileLen = file.length();
            }
            Map<String, Object> reultMap = new HashMap<>();
            reultMap.put("urlString", urlStr);
            reultMap.put("file", file);
            HttpURLConnection urlcon;
            // The server is asked for the size only while it is unknown. If the request fails, a
            // toast is shown and the length stays -1.
            if (fileLength < 0) {
                try {
                    URL u = new URL(urlStr);
                    urlcon = (HttpURLConnection) u.openConnection();
                    urlcon.setRequestMethod("GET");
                    urlcon.setRequestProperty("Accept-Encoding", "identity");
                    urlcon.setRequestProperty("Referer", urlStr);
                    urlcon.setRequestProperty("Charset", "UTF-8");
                    urlcon.setRequestProperty("Connection", "Keep-Alive");
                    urlcon.connect();
                    // The length is taken only on a 200 response. getContentLength can itself
                    // return -1 if the server sends none.
                    if (urlcon.getResponseCode() == 200)
                        fileLength = urlcon.getContentLength();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(SessionUtils.appContext, R.string.marked_words79);
                }
            }

            // With a server size of 5,000,000 bytes, a local file of 5,000,000 is installed, a
            // file of 3,000,000 is resumed, and a file of 6,000,000 is deleted and downloaded
            // again. If the size is unknown (-1), a missing file (length 0) falls into the last
            // branch and is downloaded.
            if (fileLen == fileLength) {
                reultMap.put("needupdate", false);
            } else if (fileLen < fileLength) {
                reultMap.put("needupdate", true);
            } else {
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
                reultMap.put("needupdate", true);
            }
            return reultMap;
        }
    }

    /**
     * Builds the progress notification from a custom RemoteViews layout and obtains the
     * NotificationManager. Until this runs, both manager and notifi are null, which is why the
     * pause dialog checks notifi before using them.
     */
    private void initNotification() {
        //实例化一个通知，指定图标、概要
        notifi = new Notification();
        notifi.icon = R.drawable.ic_launcher;
        notifi.tickerText = context.getString(R.string.app_name) + "-" + context.getString(R.string.start_download);
        notifi.contentView = new RemoteViews(context.getPackageName(), R.layout.update_notifi_bar);
        notifi.contentView.setTextViewText(R.id.content_view_text1, context.getString(R.string.app_name) + " - " + context.getString(R.string.file_download) + "：[0%]");
        manager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFI_ID, notifi);
    }

    /**
     * The string variant yields no event, while the no-argument variant returns a new
     * JJCheckVersionEvent.
     */
    @Override
    public BaseEvent getBaseEvent(String s) {
        return null;
    }

    @Override
    public BaseEvent getBaseEvent() {
        return new JJCheckVersionEvent();
    }

    /**
     * Cancels the transfer and detaches the callback so no further progress or success messages
     * reach the handler. It then nulls httpHandler so the receiver sees that nothing is in flight.
     */
    public void httpCancel() {
        if (httpHandler != null) {
            httpHandler.cancel();
            httpHandler.setRequestCallBack(null);
            httpHandler = null;
        }
    }

    /**
     * The receiver is only unregistered while a context is held, so calling close() a second time
     * skips that step. Clearing isUpdate makes the handler ignore late messages, and nulling
     * INSTANCE makes getInstance build a new checker.
     */
    public void close() {
        if (context != null) {
            context.unregisterReceiver(networkStateReceiver);
            networkStateReceiver = null;
        }
        httpCancel();
        httpHandler = null;
        context = null;
        downloadUrl = "";
        isUpdate = false;
        INSTANCE = null;
        context = null;
        manager = null;
        notifi = null;
        dialog = null;
        httpHandler = null;
        downloadUrl = "";
        currNetworkState = "";
    }

    /**
     * This is true from the start of an xUtils download until close().
     */
    private Boolean isUpdate = false;
}
