/*
 * Keeps the single app-wide link to three paired Bluetooth devices: a hand band, a scale and a
 * heart-rate monitor. Each device's last pairing is stored as JSON in shared preferences, and init
 * turns those entries into live connections through the device managers. The managers report back
 * through state callbacks that update the in-memory connect status and post a
 * DeviceConnectChangeEvent. When the hand band becomes writable, the user's settings are pushed to
 * it and a history sync follows. Synced steps and sleep are then sent to the server one record at
 * a time, and each one is marked in the local database as it succeeds.
 */
package com.brirevel.moofit.module.hardware.blutooth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.lib.utils.Utils;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.activity_tracker.i.SynchHistoryDataCallBack;
import com.sylevan.onecoder.ble.activity_tracker.model.ConnectDeviceModel;
import com.sylevan.onecoder.ble.activity_tracker.model.DaysTotal;
import com.sylevan.onecoder.ble.activity_tracker.model.SleepData;
import com.sylevan.onecoder.ble.activity_tracker.model.StepData;
import com.sylevan.onecoder.ble.activity_tracker.model.UserBodyInfo;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.NrtDataTypeModel;
import com.sylevan.onecoder.ble.balance.BalanceManager;
import com.sylevan.onecoder.ble.balance.model.BUserInfo;
import com.sylevan.onecoder.ble.common.baseclass.BaseBleDevice;
import com.sylevan.onecoder.ble.heartrate.HeartRateBeltManager;
import com.project.busEvent.BusManagerUtils;
import com.brirevel.moofit.R;
import com.brirevel.moofit.mfutils.MusicUtils;
import com.brirevel.moofit.module.hardware.event.DeviceConnectChangeEvent;
import com.brirevel.moofit.module.hardware.event.SuccessEvent;
import com.brirevel.moofit.module.hardware.model.HandBandHistoryModel;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.mine.entity.DeviceEntity;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.sleep.entity.UploadSleep;
import com.brirevel.moofit.module.step.entity.UpdateStep;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.tools.DeviceIdUtils;
import com.brirevel.moofit.tools.GToast;
import com.brirevel.moofit.tools.GsonUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.TheAppCommon;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.SysApplication;
import com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 蓝牙设备管理
 */
public class BlutoothManage {
    private static final String TAG = BlutoothManage.class.getSimpleName();
    private Context context;
    private AccountApi accountApi;
    /**
     * Lazily created by getInstance and kept for the life of the process, so device fields and the
     * upload indexes are shared by every caller.
     */
    private static BlutoothManage instance;
    /**
     * Device objects for the current pairings, or null when nothing is paired. Their connect
     * status is overwritten by the state callbacks, and a status of 2 or more counts as connected
     * in the isConnected checks.
     */
    private BaseBleDevice bindedScale ;
    private BaseBleDevice bindedHandHand ;
    private BaseBleDevice heartRateMonitor;
    /**
     * Holds the prepared upload lists, the step and sleep upload cursors, and the flag that allows
     * a hand-band sync.
     */
    private HandBandHistoryModel handBandHistoryModel=new HandBandHistoryModel();

    private BlutoothManage() {}

    /**
     * The first call builds the instance and every later call returns that same object; init must
     * run before methods that use context or accountApi.
     */
    public static BlutoothManage getInstance() {
        if (instance == null) {
            instance = new BlutoothManage();
        }
        return instance;
    }

    /**
     * Passes the band's ring-phone request value unchanged to Util.RingPhone.
     */
    private TracherLinkManager.RingPhoneListner ringPhoneListner=new TracherLinkManager.RingPhoneListner() {
        @Override
        public void onNeedRingPhone(int switch_on) {
            Util.RingPhone(switch_on);
        }
    };

    /**
     * Call once, with a Context that outlives the manager, because uploads and the removeX methods
     * use it later.
     */
    public void init(Context context) {
        this.context = context;
        accountApi = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        //手环
        String handBandJson = SharedPreUtils.getInstance(context).getString("handband_info_user", null);
        // The callbacks are registered before any connect call, so state changes from the
        // automatic reconnect below are not missed.
        TracherLinkManager.getInstance().registerStateChangeCallback(handBandStateChangeCallback);
        TracherLinkManager.getInstance().setRingPhoneListner(ringPhoneListner);
        TracherLinkManager.getInstance().setMusicListner(musicListner);
        // A missing preference means no hand band is paired, so no reconnect is tried; a stored
        // one is reconnected at once.
        if (handBandJson != null) {
            BaseBleDevice handHand = GsonUtils.fromJson(handBandJson, BaseBleDevice.class);
            connectHandBand(handHand);
        }
        //称
        String scaleJson = SharedPreUtils.getInstance(context).getString("scaleinfo_info_user", null);
        BalanceManager.getInstance().registerStateChangeCallback(scaleStateChangeCallback);
        if (scaleJson != null) {
            final BaseBleDevice scale = GsonUtils.fromJson(scaleJson, BaseBleDevice.class);
            // new Handler() uses the calling thread's Looper, so init must run on a thread that
            // has one. The scale reconnect waits 800 ms and the monitor reconnect 1500 ms, which
            // spaces the three connection attempts apart.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectScale(scale);
                }
            },800);
        }

        //心率带
        String heartratemonitor_info = SharedPreUtils.getInstance(context).getString("heartratemonitor_info_user", null);
        HeartRateBeltManager.getInstance().registerStateChangeCallback(heartRateBleteStateChangeCallback);
        if (heartratemonitor_info != null) {
            final BaseBleDevice monitor  = GsonUtils.fromJson(heartratemonitor_info, BaseBleDevice.class);
                new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectHeartRateMonitor(monitor);
                }
            },1500);
        }
    }

    /**
     * Builds one DeviceEntity per stored pairing, always in the order hand band, scale, heart-rate
     * monitor. A missing preference or JSON that parses to null is skipped, so the list holds
     * between zero and three entries.
     */
    public List<DeviceEntity> getBindedDevices(Context context) {
        List<DeviceEntity> deviceEntityList = new ArrayList<>();
        //手环
        String handbandJson = SharedPreUtils.getInstance(context).getString("handband_info_user", null);
        //称
        String scaleInfoJson = SharedPreUtils.getInstance(context).getString("scaleinfo_info_user", null);
        //心率带
        String heartRateMonitorJson = SharedPreUtils.getInstance(context).getString("heartratemonitor_info_user", null);

        if(handbandJson!=null){
            BaseBleDevice bleDevice=GsonUtils.fromJson(handbandJson,BaseBleDevice.class);
            if(bleDevice!=null){
                DeviceEntity deviceEntity=new DeviceEntity();
                deviceEntity.setDevice(bleDevice);
                // The connected flag comes from the in-memory device held by this manager, not
                // from the JSON just parsed. A device stored but never reconnected therefore
                // reports false.
                boolean connectStatus = BlutoothManage.getInstance().isConnectedHandBand();
                deviceEntity.setConnected(connectStatus);
                deviceEntityList.add(deviceEntity);
            }
        }
        if(scaleInfoJson!=null){
            BaseBleDevice bleDevice=GsonUtils.fromJson(scaleInfoJson,BaseBleDevice.class);
            if(bleDevice!=null){
                DeviceEntity deviceEntity=new DeviceEntity();
                deviceEntity.setDevice(bleDevice);
                boolean connectStatus = BlutoothManage.getInstance().isConnectScale();
                deviceEntity.setConnected(connectStatus);
                deviceEntityList.add(deviceEntity);
            }
        }

        if(heartRateMonitorJson!=null){
            BaseBleDevice bleDevice=GsonUtils.fromJson(heartRateMonitorJson,BaseBleDevice.class);
            if(bleDevice!=null){
                DeviceEntity deviceEntity=new DeviceEntity();
                deviceEntity.setDevice(bleDevice);
                boolean connectStatus = BlutoothManage.getInstance().isConnectedHeartRateMonitor();
                deviceEntity.setConnected(connectStatus);
                deviceEntityList.add(deviceEntity);
            }
        }
       return deviceEntityList;
    }

    /**
     * 连接秤
     */
    public void connectScale(BaseBleDevice bleDevice) {
        // bleDevice must not be null, because it is dereferenced here. The status is reset to 0 so
        // that isConnectScale is false until the callback reports progress.
        bindedScale = bleDevice;
        bindedScale.setConnectStatus(0);
        //获取用户信息
        BUserInfo userInfo = MFUserManager.getInstance().getBUserInfo();
        // Without user info, which the scale connect needs, only a toast is shown; bindedScale
        // still points at the new device, with status 0.
        if (userInfo != null) {
            //断开连接
            BalanceManager.getInstance().disconnectBalanceDevice(false);
            BalanceManager.getInstance().closeAndRemoveBalanceDevice();
            SystemClock.sleep(500);
            // Reset again because the teardown above can fire a state callback that writes into
            // bindedScale while the thread sleeps.
            bindedScale.setConnectStatus(0);
            //连接秤
            BalanceManager.getInstance().connectBalance(bleDevice.getMacAddress(), bleDevice.getName(), 2, userInfo, 0, userInfo.getUserScaleAddress());
        } else {
            GToast.show(context, "无用户信息");
        }
    }

    /**
     * 秤连接状态回调
     */
    private BleDeviceStateChangeCallback scaleStateChangeCallback=new BleDeviceStateChangeCallback() {
        @Override
        public void onStateChange(String macAddress, int connectStateChange) {
            // A status is stored and an event posted only while a scale is held. After removeScale
            // sets the field to null, late callbacks are only logged.
            if (bindedScale != null){
                bindedScale.setConnectStatus(connectStateChange);
                BusManagerUtils.post(new DeviceConnectChangeEvent());
            }
            Log.e(TAG,macAddress+"  称连接状态==="+connectStateChange);
        }

        @Override
        public void onEnableWriteToDevice(String macAddress, boolean isNeedSetaram) {
            Log.e(TAG,macAddress+"  称是否需要设置参数==="+isNeedSetaram);
        }
    };
    /**
     * Mirrors the scale callback for the heart-rate monitor and does nothing on the write-ready
     * signal except log it.
     */
    private BleDeviceStateChangeCallback heartRateBleteStateChangeCallback=new BleDeviceStateChangeCallback() {
        @Override
        public void onStateChange(String macAddress, int connectStateChange) {
            if (heartRateMonitor != null){
                heartRateMonitor.setConnectStatus(connectStateChange);
                BusManagerUtils.post(new DeviceConnectChangeEvent());
            }
            Log.e(TAG,macAddress+"  心率带连接状态==="+connectStateChange);
        }

        @Override
        public void onEnableWriteToDevice(String macAddress, boolean isNeedSetaram) {
            Log.e(TAG,macAddress+"  心率带是否需要设置参数==="+isNeedSetaram);
        }
    };

    /**
     * A null device is ignored. Otherwise the old tracker link is disconnected and removed before
     * the new one is opened, so only one band link exists at a time.
     */
    public void connectHandBand(BaseBleDevice bleDevice) {
        if (bleDevice != null) {
            bindedHandHand = bleDevice;
            bindedHandHand.setConnectStatus(0);
            // 首先断开往连接
            TracherLinkManager.getInstance().disconnectTrackerLink();
            TracherLinkManager.getInstance().closeAndRemoveTrackerLink();

            // Body info is attached only when user info exists; if it is missing, the band is
            // connected with the model alone.
            ConnectDeviceModel connectModel = new ConnectDeviceModel(bleDevice.getName(), bleDevice.getMacAddress(), bleDevice.getDeviceType());
            BUserInfo bUserInfo = MFUserManager.getInstance().getBUserInfo();
            if (bUserInfo != null) {
                UserBodyInfo userBodyInfo = new UserBodyInfo();
                userBodyInfo.setAge(bUserInfo.getAge());
                userBodyInfo.setHeight(bUserInfo.getHeight());
                // Weight is cast to int, which drops the fraction, so 65.8 becomes 65. The step
                // goal is fixed at 10000.
                userBodyInfo.setWeight((int) bUserInfo.getWeight());
                userBodyInfo.setTarget(10000);
                connectModel.setUserBodyInfo(userBodyInfo);
            }
            TracherLinkManager.getInstance().connectTrackerLink(connectModel);
        }
    }

    /**
     * Unlike connectHandBand there is no null check, so a null device fails on the first line. Any
     * old belt link is dropped before the new connect call.
     */
    public void connectHeartRateMonitor(BaseBleDevice bleDevice) {
        heartRateMonitor=bleDevice;
        heartRateMonitor.setConnectStatus(0);
        HeartRateBeltManager.getInstance().disconnectHeartRateBelt();
        HeartRateBeltManager.getInstance().closeAndRemoveHeartRateBelt();
        HeartRateBeltManager.getInstance().connectHeartRateBelt(bleDevice.getMacAddress(), bleDevice.getName(),bleDevice.getDeviceType(),true);
    }

    /** 移除手环 */
    public void removeHandBand(boolean clearStore) {
        // When clearStore is false the pairing stays in preferences, so the next init reconnects
        // it.
        if (clearStore){
            SharedPreUtils.getInstance(context).deleteItem("handband_info_user");
        }
        // Disconnect happens at once, while close-and-remove waits 2000 ms on the main looper,
        // which gives the link time to finish disconnecting. The field is cleared right away, so
        // status callbacks arriving during that wait are only logged.
        TracherLinkManager.getInstance().disconnectTrackerLink();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                TracherLinkManager.getInstance().closeAndRemoveTrackerLink();
            }
        },2000);
        bindedHandHand = null;

    }

    /** 移除心率带 */
    public void removeHeartRateMonitor(boolean clearStore) {
        // Same order as removeHandBand: optional preference delete, immediate disconnect, then a
        // close-and-remove delayed by 2000 ms on the main looper.
        if (clearStore) {
            SharedPreUtils.getInstance(context).deleteItem("heartratemonitor_info_user");
        }
        HeartRateBeltManager.getInstance().disconnectHeartRateBelt();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                HeartRateBeltManager.getInstance().closeAndRemoveHeartRateBelt();
            }
        },2000);
        heartRateMonitor = null;
    }

    /** 解绑  移除秤 */
    public void removeScale(boolean clearStore) {
        //关闭连接
        BalanceManager.getInstance().disconnectBalanceDevice(false);
        // The scale is closed and removed 2000 ms after the disconnect. Here the preference is
        // deleted after the field is cleared, but the effect matches the other remove methods.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                BalanceManager.getInstance().closeAndRemoveBalanceDevice();
            }
        },2000);
        bindedScale = null;
        if (clearStore){
            SharedPreUtils.getInstance(context).deleteItem("scaleinfo_info_user");
        }
    }

    /**
     * 同步手环历史数据
     * @return -1 - 未开始同步
               10 - 同步历史数据失败
               其他 - 同步接口返回的状态
     */
    public int synchHandBandHistroyData() {
        // Only one branch starts a sync, so every other path returns -1: no band held, band not
        // connected, or band not yet writable. Only the first two show a toast.
        int reslut=-1;
        if (bindedHandHand == null){
            ToastUtils.showToast(R.string.bind);
        }else if (!isConnectedHandBand()){
            ToastUtils.showToast(R.string.un_stpes_walk);
        }else if(!handBandHistoryModel.isEnableSysch()){
            LogUtils.i(TAG,BleConstanst.BLE_DATA_OPATION,"设备未准备成功，不可同步数据");
        }else {
            reslut = TracherLinkManager.getInstance().synchHistoryData(synchHistoryDataCallBack);
            // A result of 10 matches the failure state logged by synchHistoryDataCallBack and
            // triggers a toast; any other value is passed back unchanged.
            if(reslut==10){
                ToastUtils.showToast(R.string.synchron_fail);
                reslut=10;
            }
        }
       return reslut;
    }

    public boolean isConnectScale(){
        boolean isConnect=false;
        // Status 2 and anything above it count as connected, so a scale at 3 passes while one at 0
        // or 1 does not.
        if (bindedScale != null && bindedScale.getConnectStatus()>=2){
            LogUtils.i(TAG,BleConstanst.BLE_FLOW_KEY_CONNECT,"判断秤是否连接，"+bindedScale.getConnectStatus());
            isConnect=true;
        }
        return isConnect;
    }

    public boolean isConnectedHandBand() {
        return bindedHandHand != null&&bindedHandHand.getConnectStatus()>=2;
    }

    public boolean isConnectedHeartRateMonitor() {
        return heartRateMonitor !=null&&heartRateMonitor.getConnectStatus()>= 2;
    }

    /**
     * Sets the status directly: device type 2 is the scale, 3 is the heart-rate monitor and 4 is
     * the hand band. Other types, or an unpaired device, are ignored, and no
     * DeviceConnectChangeEvent is posted.
     */
    public void updateConnectedDeviceStatus(int deviceType,int connectStatus){
        switch (deviceType){
            case 2://秤
                if (bindedScale != null){
                    LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT,"秤更新状态  connectStatus+" + connectStatus);
                    bindedScale.setConnectStatus(connectStatus);
                }
                break;
            case 3:
                if (heartRateMonitor != null){
                    heartRateMonitor.setConnectStatus(connectStatus);
                }
                break;
            case 4:
                if (bindedHandHand != null){
                    bindedHandHand.setConnectStatus(connectStatus);
                }
                break;
        }
    }

    /**
     * 设备手环连接状态
     */
    private BleDeviceStateChangeCallback handBandStateChangeCallback =new BleDeviceStateChangeCallback(){
        @Override
        public void onStateChange(String macAddress, int connectStateChange) {
            // Status 0 revokes permission to sync before anything else, so
            // synchHandBandHistroyData refuses until the band is writable again.
            if(connectStateChange==0){
                handBandHistoryModel.setEnableSysch(false);
            }
            if(bindedHandHand!=null){
                bindedHandHand.setConnectStatus(connectStateChange);
                BusManagerUtils.post(new DeviceConnectChangeEvent());
            }
            Log.e(TAG,macAddress+"  连接状态==="+connectStateChange);
        }

        // Runs when the band accepts writes: it enables syncing, pushes the six groups of user
        // settings in the order below, and then starts a history sync 2000 ms later on the main
        // looper.
        @Override
        public void onEnableWriteToDevice(String macAddress, boolean isNeedSetaram) {
            handBandHistoryModel.setEnableSysch(true);
            // 1. 同步用户睡眠信息
            TracherLinkManager.getInstance().setUserSleep(MFUserManager.getInstance().getUserSleepInfo());
            //   2.同步闹钟数据
            TracherLinkManager.getInstance().setAlarmPlan(MFUserManager.getInstance().getAlarmInfo());
            //   3.同步喝水数据
            TracherLinkManager.getInstance().setWaterInfo(MFUserManager.getInstance().getWaterInfo());
            //   4.同步久坐数据
            TracherLinkManager.getInstance().setMoveInfo(MFUserManager.getInstance().getMoveInfo());
            //   5.同步提醒开关
            TracherLinkManager.getInstance().setRemindInfo(MFUserManager.getInstance().getRemindSwitchInfo());
            //   6.同步用户身高体重等数据
            TracherLinkManager.getInstance().setUserBodyInfo(MFUserManager.getInstance().getUserBodyInf());
            Log.e(TAG,macAddress+"  是否需要设置参数==="+isNeedSetaram);
            // The sync started here ignores the returned status, so a failure shows only in the
            // state log below.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    TracherLinkManager.getInstance().synchHistoryData(synchHistoryDataCallBack);
                }
            },2000);

        }
    };

    /**
     * 同步历史数据回调接口
     */
    private SynchHistoryDataCallBack synchHistoryDataCallBack=new SynchHistoryDataCallBack() {
        // Only logs. States 7 to 10 are named in the log text, and any other state prints just the
        // raw value.
        @Override
        public void onSynchStateChange(int state) {
            Log.e(TAG,"  同步状态==="+state);
            switch (state) {
                case 7:
                    Log.e(TAG,"开始同步----------");
                    break;
                case 8:
                    Log.e(TAG,"同步中----------");
                    break;
                case 9:
                    Log.e(TAG,"同步成功----------");
                    break;
                case 10:
                    Log.e(TAG,"同步失败----------");
                    break;
            }
        }
        @Override
        public void onSynchHistoryDataChange(List<DaysTotal> listdaysTotal, List<SleepData> listsleep, List<StepData> liststep) {
            // Steps and sleep are handed to separate upload chains that run independently; both
            // start from record 0.
            updateHistoryStepsToServer(listdaysTotal,liststep);
            updateHistorySleepDataToServer(listsleep);
        }
        // Only logs the day totals. getListdaysTotal must not return null here, because toString
        // is called on it.
        @Override
        public void onSynchAllHistoryData(NrtDataTypeModel nrtDataTypeModel) {
            List<DaysTotal> listdaysTotal = nrtDataTypeModel.getListdaysTotal();//天统计
            Log.e(TAG,"  同步数据结果------listdaysTotal=="+listdaysTotal.toString());
        }
    };


    public BaseBleDevice getBindedScale() {
        return bindedScale;
    }

    public void setBindedScale(BaseBleDevice bindedScale) {
        this.bindedScale = bindedScale;
    }

    public BaseBleDevice getBindedHandHand() {
        return bindedHandHand;
    }

    public void setBindedHandHand(BaseBleDevice bindedHandHand) {
        this.bindedHandHand = bindedHandHand;
    }

    public BaseBleDevice getHeartRateMonitor() {
        return heartRateMonitor;
    }

    public void setHeartRateMonitor(BaseBleDevice heartRateMonitor) {
        this.heartRateMonitor = heartRateMonitor;
    }

    TracherLinkManager.MusicListner musicListner =new TracherLinkManager.MusicListner() {
        @Override
        public void onPlayMusic(int type) {
            // Maps the band's control code to a music action: 1 plays, 0 stops, 33 pauses, 3 goes
            // back, 5 skips ahead, and 17 and 9 call controlStreamVolume with true and false. Any
            // other code is ignored.
            switch (type) {
                case 1:
                    MusicUtils.playMusic(context);
                    break;
                case 0:
                    MusicUtils.stopMusic("stop",context);
                    break;
                case 33:
                    MusicUtils.pauseMusic("pause",context);
                    break;
                case 3:
                     MusicUtils.precoiusMusic("previous",context);
                    break;
                case 5:
                     MusicUtils.nextMusic("next",context);
                    break;
                case 17:
                    MusicUtils.controlStreamVolume(true,context);
                    break;
                case 9:
                    MusicUtils.controlStreamVolume(false,context);
                    break;
            }
        }
    };

    /**
     * 将同步的步数上传到服务器
     * @param listdaysTotal 天总数
     * @param liststep 步行模型
     */
    private void updateHistoryStepsToServer(List<DaysTotal> listdaysTotal,List<StepData> liststep){
        // The model fills its step upload list and counters from the raw data before the first
        // request is sent.
        handBandHistoryModel.getHandledSteps(context,liststep, listdaysTotal);
        uploadStepData(0,context);
    }
    /**
     * 将同步的睡眠到服务器
     * @param listsleep 睡眠模型
     */
    private void updateHistorySleepDataToServer(List<SleepData> listsleep) {
        // The model fills its sleep upload list before the first request is sent.
        handBandHistoryModel.getHandledSleepData(context,listsleep);
        uploadSleepData(0,context);
    }

    /**
     * 上传步  递归方法，用于递归地把每条数据上传到服务器
     *
     * @param position 数据下标
     */
    private void uploadStepData(final int position,final Context context) {
        // Sends one record per call and starts the next request only from the success callback, so
        // at most one step request is open at a time. The request is built from position, but
        // marking and advancing use the model's index, so the two must match when the chain
        // starts.
        final List<UpdateStep> updateSteps = handBandHistoryModel.getUpdateSteps();
        // A position past the end sends nothing, which also ends the chain quietly for an empty
        // list.
        if (position<updateSteps.size()) {
            final int userID = SharedPreUtils.getInstance(context).getUserId();
            int walkCounts = updateSteps.get(position).getWalkCounts();//步数
            int goalWalk = handBandHistoryModel.getGoalWalk();
            double calorie =updateSteps.get(position).getCalorie();
            // Distance uses a fixed 170 as the height. For 10000 steps, 10000 × 0.414 × 170 /
            // 100000 gives 7.038 before Utils.getReservedDecimal is applied with 2.
            String detailJson = updateSteps.get(position).detailJsonStr;
            //里程，单位是km
            double distance =(Utils.getReservedDecimal(walkCounts * 0.414F * 170.0F / 100000.0F,2));//里程=步数*0.414*身高/100000
            Log.i(TAG,"上传数据： walkCounts=="+walkCounts+"    goalWalk=="+goalWalk+"    calorie=="+calorie+"  mileage=="+distance+"  detailJson=="+detailJson);
            // Every numeric field is sent as a string. The fixed "0" argument is passed as is, and
            // the bracelet id is looked up from the bound band's name, or from null when no band
            // is held.
            accountApi.setStpesdata(String.valueOf(userID), String.valueOf(walkCounts), String.valueOf(goalWalk), String.valueOf(distance),
                    String.valueOf(calorie), "0",updateSteps.get(position).getStartTime(),detailJson, Encryption.getApiToken(),
                    DeviceIdUtils.getBraceletIdByName(bindedHandHand != null ? bindedHandHand.getName() : null),
                    new Callback<CommonResultInfo>() {
                @Override
                public void success(CommonResultInfo forResultInfor, Response response) {
                    // A null body or a status other than 1 ends the chain without moving the
                    // index; status 2 also shows the server's error code.
                    if (forResultInfor != null) {
                        switch (forResultInfor.getStatus()) {
                            case 1://成功
                                Log.e(TAG, "步行数据上传成功");
                                // The event is posted when the record just confirmed is the last
                                // one. With a maxlength of 3, it fires on the success at index 2,
                                // before that record is marked.
                                if(handBandHistoryModel.getIndex()==handBandHistoryModel.getMaxlength() -1) {
                                    Log.e(TAG, "历史数据上传成功，发Event");
                                    BusManagerUtils.post(new SuccessEvent());
                                }
                                // 这条已上传，标记之
                                String sign=String.valueOf(updateSteps.get(handBandHistoryModel.getIndex()).getMarktime());
                                // The record is flagged as uploaded in the local database by its
                                // mark time for the current user, so it counts as sent.
                                CommentDBHelper.getInstance(context).updatestepstate(1,sign,MFUserManager.getInstance().getUserID());
                                handBandHistoryModel.setIndex(handBandHistoryModel.getIndex()+1);
                                // The next call happens only while records remain, so the chain
                                // stops after index maxlength − 1.
                                if(handBandHistoryModel.getIndex()<handBandHistoryModel.getMaxlength()) {
                                    uploadStepData(handBandHistoryModel.getIndex(),context);//递归
                                }
                                break;
                            case 2://服务返回错误
                                TheAppCommon.showErrInToast(BlutoothManage.this.context.getApplicationContext(), forResultInfor.getErrorCode());
                                break;
                            default:
                                break;
                        }
                    }
                }
                @Override
                public void failure(RetrofitError error) {
                    // A network failure skips the record without marking it and does not start
                    // another request, so the chain ends here. The event check runs after the
                    // increment: with a maxlength of 3, a failure at index 1 moves the index to 2
                    // and posts SuccessEvent.
                    handBandHistoryModel.setIndex(handBandHistoryModel.getIndex()+1);
                    if(handBandHistoryModel.getIndex()==handBandHistoryModel.getMaxlength() -1) {
                        Log.e(TAG, "历史数据缓存成功，发Event");
                        BusManagerUtils.post(new SuccessEvent());
                    }
                }
            });
        }
    }

    /**
     * 上传睡眠
     *
     * @param position 数据下标
     */
    private void uploadSleepData(int position,final Context context) {
        // Works like uploadStepData, but uses the sleep list and sleepIndex, and its end is the
        // list size instead of maxlength.
        final List<UploadSleep> uploadSleeps = handBandHistoryModel.getUploadSleeps();
        if (position<uploadSleeps.size()) {
            // Reads the user id through the application context rather than the context passed in;
            // the toast on error uses the passed context.
            final int userID = SharedPreUtils.getInstance(SysApplication.getAppContext()).getUserId();
            // The start and end times and the record JSON are sent as stored, and the four
            // durations are turned into strings.
            accountApi.setSleepdata(String.valueOf(userID),
                    uploadSleeps.get(position).getStartTime(), uploadSleeps.get(position).getEndTime()
                    , String.valueOf(uploadSleeps.get(position).getTotalTime()), String.valueOf(uploadSleeps.get(position).getDeepTime())
                    , String.valueOf(uploadSleeps.get(position).getShallowTime()), String.valueOf(uploadSleeps.get(position).getSoberTime())
                    , uploadSleeps.get(position).getRecordJson(), Encryption.getApiToken(),
                    DeviceIdUtils.getBraceletIdByName(bindedHandHand != null ? bindedHandHand.getName() : null),
                    new Callback<CommonResultInfo>() {
                @Override
                public void success(CommonResultInfo forResultInfor, Response response) {
                    if (forResultInfor != null) {
                        switch (forResultInfor.getStatus()) {
                            case 1://成功
                                Log.i("moofit", "睡眠数据上传成功");
                                // Sleep records are tracked by their own sleep index.
                                if(handBandHistoryModel.getSleepIndex()== uploadSleeps.size() -1) {
                                    // Posts the finish event when the record just confirmed is the
                                    // last one in the list, before it is marked in the database.
                                    BusManagerUtils.post(new SuccessEvent());
                                }
                                // The record is marked by its mark time in the sleep table, and
                                // then the cursor moves to the next record.
                                String timesign=String.valueOf(uploadSleeps.get(handBandHistoryModel.getSleepIndex()).getMarktime());
                                CommentDBHelper.getInstance(context).updatesleepstate(1,timesign, MFUserManager.getInstance().getUserID());
                                handBandHistoryModel.setSleepIndex(handBandHistoryModel.getSleepIndex()+1);
                                // The next sleep record is requested only while sleepIndex is
                                // still inside the list.
                                if(handBandHistoryModel.getSleepIndex()<uploadSleeps.size()) {
                                    uploadSleepData(handBandHistoryModel.getSleepIndex(), context);
                                }
                                break;
                            case 2://服务返回错误
                                // An error status shows a toast and ends the sleep chain without
                                // moving the cursor.
                                TheAppCommon.showErrInToast(context.getApplicationContext(), forResultInfor.getErrorCode());
                                break;
                            default:
                                break;
                        }
                    }
                }
                @Override
                public void failure(RetrofitError error) {
                    // A failure skips the record without marking it and ends the chain.
                    // SuccessEvent is posted only when the moved cursor lands on the last
                    // position, for example 1 to 2 in a list of 3.
                    handBandHistoryModel.setSleepIndex(handBandHistoryModel.getSleepIndex()+1);
                    if(handBandHistoryModel.getSleepIndex()== uploadSleeps.size() -1) {
                        // 上传完毕,所有数据
                        BusManagerUtils.post(new SuccessEvent());
                    }
                }
            });
        }
    }



}
