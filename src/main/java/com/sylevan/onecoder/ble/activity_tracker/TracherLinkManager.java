/*
 * Runs one activity-tracker band over Bluetooth LE for the app as a single shared instance,
 * sitting between the lower BleManager link layer and the ProtocolManager or
 * OldProtocolDataAnalyze parsers. The usual sequence is init, then connectTrackerLink; after that
 * the anonymous BleBroadcastReceiver moves the link along in order: connected, services
 * discovered, heart-rate channel, data channel. Each step is reported to the registered state
 * callbacks as a number from 0 to 4. Protocol type 1 selects the NEW_TRACKER_LINK GATT UUIDs and
 * type 2 the OLD ones, both for writes and for incoming data. Settings calls turn app models into
 * Array payloads for protocolManager, and history sync keeps its progress as a status number that
 * is fanned out to SynchHistoryDataCallBack listeners.
 */
package com.sylevan.onecoder.ble.activity_tracker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.sylevan.lib.SysApplication;
import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.bean.BleDeviceInfo;
import com.sylevan.lib.ble.BleBroadcastReceiver;
import com.sylevan.lib.ble.BleManager;
import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.lib.i.PhoneBleStatusCallBack;
import com.sylevan.lib.utils.HexUtil;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.lib.utils.Utils;
import com.sylevan.onecoder.ble.activity_tracker.ble.BleCallRemindCmd;
import com.sylevan.onecoder.ble.activity_tracker.i.SynchHistoryDataCallBack;
import com.sylevan.onecoder.ble.activity_tracker.model.AlarmPlanData;
import com.sylevan.onecoder.ble.activity_tracker.model.ConnectDeviceModel;
import com.sylevan.onecoder.ble.activity_tracker.model.DaysTotal;
import com.sylevan.onecoder.ble.activity_tracker.model.MoveSetInfo;
import com.sylevan.onecoder.ble.activity_tracker.model.RealTimeDataModle;
import com.sylevan.onecoder.ble.activity_tracker.model.RemindStutasInfo;
import com.sylevan.onecoder.ble.activity_tracker.model.SleepData;
import com.sylevan.onecoder.ble.activity_tracker.model.StepData;
import com.sylevan.onecoder.ble.activity_tracker.model.TrackerLinkModel;
import com.sylevan.onecoder.ble.activity_tracker.model.UserBodyInfo;
import com.sylevan.onecoder.ble.activity_tracker.model.UserSleepTimeModel;
import com.sylevan.onecoder.ble.activity_tracker.model.WaterSetInfo;
import com.sylevan.onecoder.ble.activity_tracker.protocol.OldProtocolDataAnalyze;
import com.sylevan.onecoder.ble.activity_tracker.protocol.TLGattAttributes;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol.ProtocolManager;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.NrtDataTypeModel;
import com.sylevan.onecoder.utils.GsonUtils;
import com.sylevan.onecoder.utils.SharedPreUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import static com.sylevan.lib.bean.BleConstanst.BLE_FLOW_KEY_CONNECT;
import static com.sylevan.lib.bean.BleConstanst.BLE_FLOW_KEY_SEND_COM;
import static com.sylevan.lib.bean.BleConstanst.BLE_PROTOCOL_APP2DEV;
import static com.sylevan.lib.bean.BleConstanst.BLE_TRANS_LAYER_RAW_DATA;
import static com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array.listdaysTotal;
import static com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array.listsleep;
import static com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array.liststep;

public class TracherLinkManager {
    /**
     * Holds the single instance that getInstance creates lazily on its first call.
     */
    private static TracherLinkManager mTracherLinkManager;
    private static final String TAG = TracherLinkManager.class.getSimpleName();
    /**
     * Created fresh on each connectTrackerLink. Almost every operation does nothing, or returns
     * early, while it is still null.
     */
    private TrackerLinkModel mTrackerLinkModel = null;
    protected Context mContext;
    /**
     * Private preferences file opened in init. In this class it only receives the last connected
     * MAC, under "link_macAddress".
     */
    private SharedPreferences mSharePre;

    // 拍照回调
    private TakePictureListner takePictureListner;

    /**
     * Set through setTakePictureListner, which also passes it on to protocolManager, so the
     * protocol layer is the one that calls it.
     */
    public interface TakePictureListner {
        void onTakePicture(int mpTakePicture);
    }

    /**
     * Kept here and also forwarded to protocolManager by setRingPhoneListner, so protocolManager
     * can call it with the value it received.
     */
    public interface RingPhoneListner {
        void onNeedRingPhone(int mpMobileRing);
    }

    private RingPhoneListner ringPhoneListner;

    /**
     * Device record built by the last connectTrackerLink. onServicesDiscovered reads its GATT
     * services from this record, not from the address it is given.
     */
    private BleDeviceInfo mDeviceInfo;

    /**
     * MAC of the most recent connect request. receiveDeviceData uses it to drop data from other
     * devices, and openDataChannel uses it to look up the device for a rescan.
     */
    private String macAddress = null;

    public static TracherLinkManager getInstance() {
            if (mTracherLinkManager == null) {
                mTracherLinkManager = new TracherLinkManager();
            }
        return mTracherLinkManager;
    }

    /**
     * Bound to the main looper, so the work posted in receiveDeviceData and confirmPassword always
     * runs on the UI thread, one task at a time, in the order it was posted.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * HashSet storage means a callback registered twice is notified only once.
     */
    private HashSet<BleDeviceStateChangeCallback> bleDeviceStateSet = new HashSet<>();

    private HashSet<RealTimeDataListner> realTimeDataListnerSet = new HashSet<>();

    private HashSet<SynchHistoryDataCallBack> synchHistoryDataCallBackSet = new HashSet<>();

    /**
     * 初始化API  application onCreate 调用
     *
     * @param context
     */
    public void init(final Context context) {

        mContext = context;
        SysApplication.getInstance().onCreate(mContext);
        mSharePre = mContext.getSharedPreferences("TracherLinkManager", Context.MODE_PRIVATE);
        mContext.registerReceiver(mDataReceive, BleBroadcastReceiver.makeGattUpdateIntentFilter());
    }

        /**
     * 链接设备
     *
     * @param model
     */
    public boolean connectTrackerLink(ConnectDeviceModel model) {

        boolean doing = false;
        if (model != null) {
            macAddress = model.getMacAddress();
            initTrackerLinkModel(model);
            Log.i(TAG, "进行手环连接----ConnectDeviceModel==" + model.toString());
            if (!TextUtils.isEmpty(model.getMacAddress())) {
                if (model.getDeviceType() == 4) {
                    mDeviceInfo = new BleDeviceInfo(model.getName(),
                            model.getMacAddress(),
                            "" + model.getDeviceType());
                    // The new record starts with its callback status cleared before BleManager
                    // receives it.
                    mDeviceInfo.setNowCallbackStatus(false);
                    doing = connect(mDeviceInfo);
                }
            }
        }
        return doing;
    }

    /**
     * Fills user and sleep settings in priority order: values carried by the ConnectDeviceModel,
     * then JSON saved earlier by setUserBodyInfo or setUserSleep, then empty default objects.
     */
    private void initTrackerLinkModel(ConnectDeviceModel model) {
        mTrackerLinkModel = new TrackerLinkModel(model.getName(),model.getMacAddress(),model.getDeviceType());
        String userBodyInfo = SharedPreUtils.getInstance(mContext).getString("link_user_info",null);
        String userSleepTime = SharedPreUtils.getInstance(mContext).getString("link_sleep_time",null);
        UserBodyInfo userInfo = null;
        UserSleepTimeModel userSleepTimeModel = null;
        if(userBodyInfo == null){
            userInfo = new UserBodyInfo();
        }else{
            userInfo = GsonUtils.fromJson(userBodyInfo,UserBodyInfo.class);
        }

        if(userSleepTime == null){
            userSleepTimeModel = new UserSleepTimeModel();
        }else{
            userSleepTimeModel = GsonUtils.fromJson(userSleepTime,UserSleepTimeModel.class);
        }

        mTrackerLinkModel.setUserBodyInfo(model.getUserBodyInfo() == null?userInfo:model.getUserBodyInfo());
        mTrackerLinkModel.setSleepTimeModel(model.getSleepTimeModel() == null?userSleepTimeModel:model.getSleepTimeModel());

    }

    private BleManager mBleManager = BleManager.getInstance();

    /**
     * Order matters here. The device is registered with BleManager and the receiver learns its MAC
     * before connectDevice starts, so early callbacks can be matched to it. State 1 goes to
     * listeners before the attempt begins.
     */
    private boolean connect(BleDeviceInfo deviceInfo) {

        boolean doing = false;
        mTrackerLinkModel.setLastUTC(mContext);
        if (deviceInfo != null) {
            mBleManager.addConnectDevice(deviceInfo);
            // commit writes synchronously, so the MAC is on disk before the connection starts.
            mSharePre.edit().putString("link_macAddress",deviceInfo.getMacAdress()).commit();
            updateDeviceConnectStatus(deviceInfo.getMacAdress(), 1);
            mDataReceive.setMacAddress(deviceInfo.getMacAdress());
            deviceInfo.setConstantScan(false);
            doing = mBleManager.connectDevice(deviceInfo);
        }
        return doing;
    }

   /**
    * Returns false, and changes nothing, when BleManager has no record for the MAC; otherwise it
    * sets the flag and returns true.
    */
   public boolean setConstantScan(String macAddress,boolean cs) {
        boolean isSet = false;
        if (mBleManager == null ){
            mBleManager =  BleManager.getInstance();
        }
       BleDeviceInfo bleDeviceInfo = mBleManager.getBleDeviceInfoByMac(macAddress);
       if (bleDeviceInfo == null)  return isSet;
        bleDeviceInfo.setConstantScan(cs);isSet = true;
        return isSet;
    }




    /**
     * The false argument matches the log text, which says a manual disconnect is not followed by a
     * reconnect.
     */
    public void disconnectTrackerLink() {
        if (mTrackerLinkModel != null) {
            LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "mac==" + getMacAddress() + "  手环 手动断开连接，不重连");
            mBleManager.handleDisconnectDevice(mTrackerLinkModel.getMacAddress(),false);
        }

    }

    /**
     * Logs an error when no model exists; otherwise it starts the same scan-and-reconnect as
     * reconnectTrackerLink.
     */
    public void reConnectTrackerLink() {
      if(mTrackerLinkModel == null){
          LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "设备为空");
      }
        if (mTrackerLinkModel != null){
            mBleManager.scanReconnect(mTrackerLinkModel.getMacAddress());
        }

    }

    /**
     * The GATT link is closed before the device record is removed from BleManager.
     */
    public void closeAndRemoveTrackerLink() {
        if (mTrackerLinkModel != null) {
            mBleManager.closeDevice(mTrackerLinkModel.getMacAddress());
            mBleManager.removeBleDevice(mTrackerLinkModel.getMacAddress());
        }
    }

    public void reconnectTrackerLink() {
        if (mTrackerLinkModel != null) {
            mBleManager.scanReconnect(mTrackerLinkModel.getMacAddress());
        }
    }


    /**
     * 打开数据通道
     * @return
     */
    public boolean openDataChannel(){
        boolean doing = false;
        if (mBleManager == null ){
            mBleManager =  BleManager.getInstance();
        }
        String server_uuid = null;
        String characteristic_uuid = null;
        // This local value shadows the field of the same name. The fallback branch below reads
        // this.macAddress on purpose to reach the field.
        String macAddress = mTrackerLinkModel.getMacAddress();
        int protocolType = mTrackerLinkModel.getProtocolType();
        switch (protocolType){
            case 1:
                server_uuid = TLGattAttributes.NEW_TRACKER_LINK_SERVER_UUID;
                characteristic_uuid = TLGattAttributes.NEW_TRACKER_LINK_NOTIFY_CHARACTER_UUID;
                break;
            case 2:
                server_uuid = TLGattAttributes.OLD_TRACKER_LINK_SERVER_UUID;
                characteristic_uuid = TLGattAttributes.OLD_TRACKER_LINK_REALTIME_CHARACTER__UUID;
                break;

            default:

                break;
        }

          if (server_uuid != null && characteristic_uuid != null){
              LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "notify=="+TLGattAttributes.NEW_TRACKER_LINK_NOTIFY_CHARACTER_UUID +"打开实时通道");
              // The call goes through BleManager.getInstance() instead of the mBleManager field;
              // the log text names the new notify UUID for both protocols.
              doing = BleManager.getInstance().notifyDevice(macAddress,server_uuid,characteristic_uuid,TLGattAttributes.CLIENT_CHARACTERISTIC_CONFIG);
          }else{
              LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "设备协议为初始化，不能打开通道 ProtocolType=="+mTrackerLinkModel.getProtocolType());
              BleDeviceInfo deviceInfo = BleManager.getInstance().getBleDeviceInfoByMac(this.macAddress);
              if (deviceInfo != null){
                  LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "尝试重新连接");
                  deviceInfo.setConnectSate(0);
                  if (deviceInfo.getmBleScanDeviceConnect()!=null){
                      deviceInfo.getmBleScanDeviceConnect().scanAndReconnect(false,true);
                  }
              }
          }
        return doing;
    }

    /**
     * 打开UUID 为Heart Rate的通道
     * @return
     */
    private boolean openHeartRateChannel(){
        if (mBleManager == null ){
            mBleManager =  BleManager.getInstance();
        }
        boolean doing ;
        String macAddress = mTrackerLinkModel.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)){
            if (mTrackerLinkModel.isHeartRateLink()){
                doing = BleManager.getInstance().notifyDevice(macAddress,
                        TLGattAttributes.TRACKER_LINK_HEARTRATE_SERVER_UUID,
                        TLGattAttributes.TRACKER_LINK_HEARTRATE_CHARACTER_UUID,
                        TLGattAttributes.CLIENT_CHARACTERISTIC_CONFIG);
            }else{
                LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "非心率手环，打开下一通道");
                BleManager.getInstance().openChannelSuccess(macAddress, TLGattAttributes.TRACKER_LINK_HEARTRATE_CHARACTER_UUID);
                doing = true;
            }
        }else{
            doing = false;
            LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "无法获取mac地址");
        }
        return doing;
    }

    /**
     * Turns notifications on the OLD history characteristic on or off. Enabling them is how
     * oldProtocolSynchData starts a history transfer.
     */
    public boolean notifyOldProtocolHistoryChannel(boolean enable){
        boolean isNofify = mBleManager.notifyDevice(mTrackerLinkModel.getMacAddress(),
                TLGattAttributes.OLD_TRACKER_LINK_SERVER_UUID,
                TLGattAttributes.OLD_TRACKER_LINK_HISTORY_CHARACTER__UUID,
                TLGattAttributes.CLIENT_CHARACTERISTIC_CONFIG, enable);
        return isNofify;
    }

    /**
     * 同步数据
     *
     * @return
     */
    public int synchHistoryData(SynchHistoryDataCallBack mSynchHistoryDataCallBack) {

        int result = -1;

            //首先判断协议
            if (mTrackerLinkModel == null || mTrackerLinkModel.getProtocolType() < 1
                    || mTrackerLinkModel.getProtocolType() > 2) {
                updateSysnchStatus(10);
                Log.e(TAG, "同步失败，设备未连接，或已断开连接，或设备不匹配");
                return result;
            }

            String characteristic_uuid = null;
            switch (mTrackerLinkModel.getProtocolType()) {
                case 1:
                    characteristic_uuid = TLGattAttributes.NEW_TRACKER_LINK_NOTIFY_CHARACTER_UUID;
                    break;
                case 2:
                    characteristic_uuid = TLGattAttributes.OLD_TRACKER_LINK_REALTIME_CHARACTER__UUID;
                    break;
            }

            // characteristic_uuid cannot be null here, because the check above already limited the
            // protocol type to 1 or 2.
            if (!BleManager.getInstance().isOpenChannel(mTrackerLinkModel.getMacAddress(), characteristic_uuid)) {
                updateSysnchStatus(10);

                Log.e(TAG, "通道为打开，不可同步数据，，，，，");
                return 10;
            }

            int syschStatu = mTrackerLinkModel.getSynDataStatus();

            if (syschStatu >= 7 && syschStatu <= 8) {
                result = syschStatu;
                updateSysnchStatus(syschStatu);
                Log.e(TAG, "已开始同步，或正在同步");
                return result;
            }

        // The shared Array buffers are static and collect parsed data across calls, so they are
        // emptied before a new sync fills them.
        clearCaheData();
        // The set is never cleared here, so the callback stays registered for later syncs until
        // removeSynchHistoryDataCallBack runs.
        synchHistoryDataCallBackSet.add(mSynchHistoryDataCallBack);

            switch (mTrackerLinkModel.getProtocolType()){
                case 1:

                    newProtocolSynchData();
                    break;

                case 2:
                    oldProtocolSynchData();
                    break;
            }

            result = mTrackerLinkModel.getSynDataStatus();
            return result;

    }

    private void clearCaheData(){
        LogUtils.i(TAG,BleConstanst.BLE_DATA_TRANSFER,"同步数据清理缓存");
        Array.listafterstring.clear();
        Array.listbyte.clear();
        Array.listsleep.clear();
        Array.listsleepafterstring.clear();
        Array.listsleepstring.clear();
        Array.liststep.clear();
        Array.liststring.clear();
        Array.listdaysTotal.clear();
    }

    public boolean isHearRateTrackerLink(){
       return    mTrackerLinkModel != null ? mTrackerLinkModel.isHeartRateLink():false;
    }
    /**
     * 更新同步状态
     *
     * @param status
     */
    public void updateSysnchStatus(int status) {

            if (mTrackerLinkModel!=null){
                mTrackerLinkModel.setSynDataStatus(status);
                Iterator iterator = synchHistoryDataCallBackSet.iterator();

                    while (iterator.hasNext()){
                        SynchHistoryDataCallBack callBack = (SynchHistoryDataCallBack)iterator.next();
                        callBack.onSynchStateChange(status);
                    }

                //同步失败或结束后清理状态
                if (status == 9 || status == 10) {
                    mTrackerLinkModel.setSynDataStatus(-1);
                }
            }

        }

    /**
     * 旧协议解析数据后返回历史数据
     */
    public void onHistoryDataCallBack( ) {

      if (mTrackerLinkModel != null && mTrackerLinkModel.getProtocolType() == 2){

          mTrackerLinkModel.analyzeOldProtocolData();
          onHistoryDataCallBack(listdaysTotal,listsleep,liststep);
      }

    }

    /**
     * 返回历史数据
     * @param daysTotal
     * @param sleepDatas
     * @param stepDatas
     */
    public void onHistoryDataCallBack(List<DaysTotal> daysTotal, List<SleepData> sleepDatas, List<StepData> stepDatas) {

            if (mTrackerLinkModel!=null){

                Iterator iterator = synchHistoryDataCallBackSet.iterator();
                while (iterator.hasNext()){
                    SynchHistoryDataCallBack callBack = (SynchHistoryDataCallBack)iterator.next();
                    callBack.onSynchHistoryDataChange(daysTotal,sleepDatas,stepDatas);
                }
            }
    }

    /**
     * Gives every sync callback the whole NrtDataTypeModel, again only while a model exists.
     */
    public void onAllHistoryDataCallBack(NrtDataTypeModel nrtDataTypeModel) {

        if (mTrackerLinkModel!=null){

            Iterator iterator = synchHistoryDataCallBackSet.iterator();
            while (iterator.hasNext()){
                SynchHistoryDataCallBack callBack = (SynchHistoryDataCallBack)iterator.next();
                callBack.onSynchAllHistoryData(nrtDataTypeModel);
            }
        }
    }



    /**
     * The single listener set through setRealTimeDataListner is called first, then each registered
     * one. A listener held in both places gets the data twice.
     */
    public void updateRealTimeData(RealTimeDataModle rrealTimeData) {

           if (realTimeDataListner != null){
               realTimeDataListner.onRealTimeData(rrealTimeData);
           }
           Iterator iterator = realTimeDataListnerSet.iterator();
           while (iterator.hasNext()){
               RealTimeDataListner dataListner = (RealTimeDataListner) iterator.next();
               dataListner.onRealTimeData(rrealTimeData);
           }
    }

    private boolean deviceDiscover() {
        boolean success = true;


        return success;
    }


    /**
     * Receives the GATT broadcasts registered in init. Its callbacks report the states connecting
     * 1 (sent by connect), connected 2, services discovered 3, data channel open 4, and
     * disconnected 0.
     */
    private BleBroadcastReceiver mDataReceive = new BleBroadcastReceiver() {

        @Override
        public void onOpenChannelSuccess(final String mac, String characteristic_uuid) {
            super.onOpenChannelSuccess(mac, characteristic_uuid);
            // Any successful subscription, including the heart-rate one, marks the model's channel
            // as open.
            mTrackerLinkModel.setOpenChenal(true);
            if (TLGattAttributes.NEW_TRACKER_LINK_NOTIFY_CHARACTER_UUID.
                    equalsIgnoreCase(characteristic_uuid)
                    ||
                    TLGattAttributes.OLD_TRACKER_LINK_REALTIME_CHARACTER__UUID.equalsIgnoreCase(characteristic_uuid)) {

                LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "手环实时数据打开通道成功-------------");
                // State 4 is reported only when the data characteristic of either protocol
                // succeeds, not the heart-rate one.
                updateDeviceConnectStatus(mac, 4);
               if (mTrackerLinkModel.getProtocolType() == 2){
                   // For protocol type 2, listeners are told that writes to the device are allowed
                   // one second later. new Handler() uses the looper of the thread that receives
                   // the broadcast.
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           onSetParameterCallback(mac,true);
                       }
                   },1000);
               }
            }



            if (TLGattAttributes.TRACKER_LINK_HEARTRATE_CHARACTER_UUID.
                    equalsIgnoreCase(characteristic_uuid)) {
                LogUtils.w(TAG, BLE_FLOW_KEY_CONNECT, "手环心率打开通道成功,打开实时通道-------------");
                // This completes the chain started in openHeartRateChannel: the heart-rate channel
                // first, then the data channel chosen by protocol.
                openDataChannel();
            }

        }

        @Override
        public void onConneced(String address) {

            Log.i(TAG, "手环连接成功-------------");
            updateDeviceConnectStatus(address, 2);
        }

        @Override
        public void onDisConnected(String address) {

            // Clears the flag that newProtocolSynchData checks, so a sync interrupted by the drop
            // can start again after reconnection.
            Array.isGettingNrtData = false;
            mTrackerLinkModel.setOpenChenal(false);
            Log.i(TAG, "手环断开连接-------------");
            // Type 0 makes openDataChannel and writeData find no UUIDs until services are found
            // again.
            mTrackerLinkModel.setProtocolType(0);

            // During a sync, protocolManager.getSyschDataWhenDisconnect runs instead of listeners
            // getting state 0 from this callback.
            if (mTrackerLinkModel.isSysching()) {
               //断开的时候 同步数据
                protocolManager.getSyschDataWhenDisconnect();
            }else{
                updateDeviceConnectStatus(address, 0);
            }
            protocolManager.init(false);
        }

        @Override
        public void onServicesDiscovered(String address) {

            Log.i(TAG, "手环发现服务-------------");
            // The model examines the GATT services of mDeviceInfo before
            // protocolManager.init(true) and before any channel opens, because those later steps
            // read the model's protocol state.
            mTrackerLinkModel.identifyTrackerLink(BleManager.getInstance()
                    .getSupportedGattServices(mDeviceInfo));
            protocolManager.init(true);
            updateDeviceConnectStatus(address, 3);
            // Channels open only when the model asks for it; otherwise nothing below state 3
            // happens until openDataChannel is called from outside.
            if (mTrackerLinkModel.isAutoOpenChannel()) {

                LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "发现服务，去打开通道-------------");
                openHeartRateChannel();
            }
        }

        @Override
        public void onDataChange(String address, String value) {

          int protocolType = mTrackerLinkModel.getProtocolType();
            switch (protocolType){
                case 1:
                    break;
                case 2:
                    break;
            }
        }


    };

    /**
     * 发送数据 应答给协议层用
     */

    public boolean writeDataACK(byte[] value, boolean isReconnect) {
        boolean doing = false;

        if (mTrackerLinkModel != null && mTrackerLinkModel.getMacAddress() != null) {
            doing = mBleManager.write_notify(value,
                    mTrackerLinkModel.getMacAddress(),
                    UUID.fromString(TLGattAttributes.NEW_TRACKER_LINK_SERVER_UUID),
                    UUID.fromString(TLGattAttributes.NEW_TRACKER_LINK_WRITE_CHARACTER__UUID));
        } else {
            doing = true;
        }
        return doing;
    }

    /**
     * Used for the protocol type 2 call commands. It makes up to 5 attempts in total, sleeping 100
     * ms after each failed retry, which blocks the calling thread for up to about 0.4 s. Any other
     * protocol type returns false. synchronized keeps the retries of concurrent callers from
     * interleaving.
     */
    public synchronized boolean  writeOldCallD( byte[] value) {
        boolean doing = false;
        if (mTrackerLinkModel != null && mTrackerLinkModel.getMacAddress() != null) {
           String addr = mTrackerLinkModel.getMacAddress();
            String server = null;
            String characteristic = null;

            switch (mTrackerLinkModel.getProtocolType()) {
                case 2:
                    server = TLGattAttributes.OLD_TRACKER_LINK_WRITE_SERVER_UUID;
                    characteristic = TLGattAttributes.OLD_TRACKER_LINK_WRITE_CHARACTER_UUID;
                    break;
            }
            if (server != null && characteristic != null) {
                doing = mBleManager.writeDataToDevice(addr, server, characteristic,  TLGattAttributes.CLIENT_CHARACTERISTIC_CONFIG,value);
                int writeCout = 1;
                while (!doing && writeCout < 5) {
                    doing = mBleManager.writeDataToDevice(addr, server, characteristic,TLGattAttributes.CLIENT_CHARACTERISTIC_CONFIG, value);
                    if (!doing) {
                        SystemClock.sleep(100);
                        writeCout++;
                    }
                }
            } else {
                doing = false;
                Log.e(TAG, "协议不正确---------------");
            }
        } else {
            doing = true;
        }

        return doing;
    }

    /**
     * Chooses the write characteristic by protocol type and writes once. With isReconnect it makes
     * up to 10 attempts (1 plus 9 retries with 100 ms sleeps, about 0.9 s), then calls
     * reconnectTrackerLink if all of them failed. Without isReconnect a failed write simply
     * returns false. It shares the instance lock with writeOldCallD, so the two never run at the
     * same time.
     */
    public synchronized boolean writeData(byte[] value, boolean isReconnect) {
        boolean doing = false;
        if (mTrackerLinkModel != null && mTrackerLinkModel.getMacAddress() != null) {
            String  data  = HexUtil.encodeHexStr(value);
            // 把数据传输日志放到writeData中，每一次写数据时
            LogUtils.i(TAG,BLE_TRANS_LAYER_RAW_DATA,BLE_PROTOCOL_APP2DEV+data +" isReconnect=="+isReconnect);

            LogUtils.decodeTransLayerHeader(value,false);
            String addr = mTrackerLinkModel.getMacAddress();
            String server = null;
            String characteristic = null;

            switch (mTrackerLinkModel.getProtocolType()) {
                case 1:
                    server = TLGattAttributes.NEW_TRACKER_LINK_SERVER_UUID;
                    characteristic = TLGattAttributes.NEW_TRACKER_LINK_WRITE_CHARACTER__UUID;
                    break;
                case 2:
                    server = TLGattAttributes.OLD_TRACKER_LINK_SERVER_UUID;
                    characteristic = TLGattAttributes.OLD_TRACKER_LINK_WRITE_CHARACTER__UUID;
                    break;
            }
            if (server != null && characteristic != null) {
                doing = mBleManager.writeDataToDevice(addr, server, characteristic,  TLGattAttributes.CLIENT_CHARACTERISTIC_CONFIG,value);

                int writeCout = 1;

                if (isReconnect) {
                    while (!doing && writeCout < 10) {
                        doing = mBleManager.writeDataToDevice(addr, server, characteristic,TLGattAttributes.CLIENT_CHARACTERISTIC_CONFIG, value);
                        if (!doing) {
                            SystemClock.sleep(100);
                            writeCout++;
                        }
                    }
                    if (!doing && isReconnect && writeCout >= 10) {
                        reconnectTrackerLink();
                    }
                }
            } else {
                doing = false;
                Log.e(TAG, "协议不正确---------------");
            }
        } else {
            doing = true;
        }

        return doing;
    }

    /**
     * oldProtocol 同步数据
     */
    private void oldProtocolSynchData(){

        boolean isOpen = notifyOldProtocolHistoryChannel(true);
        int status = 8;
        if(!isOpen){
            status = 10;
        }

        updateSysnchStatus(status);

    }

    /**
     * Sends an UploadCtrlSwitch with only RtDatSetting filled in, using the codes 1 and 4.
     */
    public void setRTSwitch(int state) {

        if (mTrackerLinkModel != null) {

            Array.UploadCtrlSwitch uploadCtrlSwitch = new Array.UploadCtrlSwitch();
            uploadCtrlSwitch.RtDatSetting = state;
            protocolManager.pushDataToAppLayer(1
                    , 4, uploadCtrlSwitch);
        }
    }
    /**
     * newProtocol 同步数据
     */
    private void newProtocolSynchData(){

        if ( mTrackerLinkModel != null && !Array.isGettingNrtData) {
            Array.isGettingNrtData = true;

            protocolManager.pushDataToAppLayer(4,
                    0, null);

            updateSysnchStatus(8);
        }
    }


    /**
     * True only when BleManager's record for the model's MAC has a connect state of 3 or more,
     * that is, services discovered or later.
     */
    public boolean isDiscoverServer() {
        boolean discove = false;
        if (mTrackerLinkModel != null && mTrackerLinkModel.getMacAddress() != null) {
            BleDeviceInfo bleDeviceInfo = BleManager.getInstance().getBleDeviceInfoByMac(mTrackerLinkModel.getMacAddress());

            if (bleDeviceInfo != null) {
                if (bleDeviceInfo.getConnectSate() >= 3) {
                    discove = true;
                }
            }
        }
        return discove;
    }

    /**
     * 2.设置UTC
     */
    public void setUTC() {


        if (mTrackerLinkModel != null) {

            long utc = mTrackerLinkModel.getLocalUTC();


            Array.syncUtc.lastSyncUtc = utc;
            SharedPreUtils.getInstance(TracherLinkManager.getInstance().getmContext()).addOrModify("lastSyncUtc",
                    Array.syncUtc.lastSyncUtc);
            protocolManager.pushDataToAppLayer(1,
                    8, utc);

        }


    }

    /**
     * 3.设置各项开关
     *
     * @param remindList
     */
    public void setRemindInfo(List<RemindStutasInfo> remindList) {


        if (mTrackerLinkModel != null) {
            if (remindList != null && remindList.size() != 0) {
                Array.UploadCtrlSwitch uploadCtrlSwitch = mTrackerLinkModel.sendAllSwitch(remindList);
                LogUtils.i(TAG, BLE_FLOW_KEY_SEND_COM, "开关信息==" + remindList.toString());
                protocolManager.pushDataToAppLayer(1,
                        1, uploadCtrlSwitch);
            }
        }

    }

    /**
     * 4.设置闹钟
     */
    public void setAlarmPlan(List<AlarmPlanData> alarmPlanDatas) {



        if (mTrackerLinkModel != null) {
            if (alarmPlanDatas != null && alarmPlanDatas.size() != 0) {

                try {
                    List<Array.UploadSettingAlarmTime> settingAlarmTimes = mTrackerLinkModel.settingAlarm(alarmPlanDatas);
                    Array.UploadCtrlSwitch model = Array.ctrlSwitch;
                    protocolManager.pushDataToAppLayer(1,
                            2, model);

                    protocolManager.pushDataToAppLayer(1,
                            5, settingAlarmTimes);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


            }
        }



    }

    /**
     * 5.设置喝水时长
     */

    public void setWaterInfo(List<WaterSetInfo> waterSetInfoList) {



        if (mTrackerLinkModel != null) {
            if (waterSetInfoList != null && waterSetInfoList.size() != 0) {
                Log.e("moofit", "设置喝水提醒");
                Array.UploadSettingHealthTime wantypes = new Array.UploadSettingHealthTime();
                Array.UploadCtrlSwitch model = mTrackerLinkModel.sendHealthTimeMsg(waterSetInfoList, wantypes);
                protocolManager.pushDataToAppLayer(1,
                        3, model);
                protocolManager.pushDataToAppLayer(1,
                        7, wantypes);
            }
        }



    }
    /**
     * 6.设置运动量间隔
     */
    public void setMoveInfo(List<MoveSetInfo> moveSetInfoList) {



        if (mTrackerLinkModel != null) {
            if (moveSetInfoList != null && moveSetInfoList.size() != 0) {
                Array.UploadSettingHealthTime movetypes = new Array.UploadSettingHealthTime();
                Array.UploadCtrlSwitch model = mTrackerLinkModel.sendMoveTimeMsg(moveSetInfoList, movetypes);
                protocolManager.pushDataToAppLayer(1,
                        3, model);
                protocolManager.pushDataToAppLayer(1,
                        6, movetypes);
            }
        }



    }
    /**
     * 7.设置睡眠时间
     */
    public void setUserSleep(UserSleepTimeModel sleepTimeModel) {


        if (sleepTimeModel != null ){
            if (mTrackerLinkModel != null) {
                mTrackerLinkModel.setSleepTimeModel(sleepTimeModel);
                Array.UserSleepInfo userSleepInfo = mTrackerLinkModel.sendSleepTime(sleepTimeModel);
                if (userSleepInfo != null){
                    SharedPreUtils.getInstance(mContext).addOrModify("link_sleep_time", GsonUtils.getJsonString(sleepTimeModel));
                    protocolManager.pushDataToAppLayer(1,
                            10, userSleepInfo);
                }
            }
        }

    }

    /**
     * 　8.设置用户基本信息
     *
     * @param userBodyInfo
     */
    public void setUserBodyInfo(UserBodyInfo userBodyInfo) {

        if (mTrackerLinkModel != null && userBodyInfo !=null) {

            mTrackerLinkModel.setUserBodyInfo(userBodyInfo);
            Array.UserBodyInfo model = mTrackerLinkModel.sendUserInfo(userBodyInfo);
            SharedPreUtils.getInstance(mContext).addOrModify("link_user_info", GsonUtils.getJsonString(userBodyInfo));
            protocolManager.pushDataToAppLayer(1,
                    9, model);
        }

    }



    /**
     * 9.设置健康功能开关
     *
     * @param switchStatus
     */
    public void setHealthSwitch(int switchStatus) {



        if (mTrackerLinkModel != null) {

            Array.UploadCtrlSwitch healthSetting = new Array.UploadCtrlSwitch();
            healthSetting.HealthSetting = switchStatus;
            protocolManager.pushDataToAppLayer(1,
                    3, healthSetting);
        }



    }

    /**
     * 10.主动测量开关
     *
     * @param switchStatus
     */
    private void setAlarmSwitch(int switchStatus) {

            Array.UploadCtrlSwitch healthSetting = new Array.UploadCtrlSwitch();
            healthSetting.HealthSetting = switchStatus;
            protocolManager.pushDataToAppLayer(1,
                    2, healthSetting);
    }

    /**
     * 11.其他开关--定时测量开关
     *
     * @param switchStatus
     */
    private void setMSMSwitch(int switchStatus) {


        if (mTrackerLinkModel != null) {

            Array.UploadCtrlSwitch mCtrlSwitch = new Array.UploadCtrlSwitch();
            mCtrlSwitch.HealthSetting = switchStatus;
            protocolManager.pushDataToAppLayer(1,
                    2, mCtrlSwitch);
        }


    }


    /**
     * 11.打开关闭心率功能
     */
    public void setHearRateSwitch(int switchStatus) {

        if (mTrackerLinkModel != null) {
            Array.UploadCtrlSwitch mCtrlSwitch = new Array.UploadCtrlSwitch();
            mCtrlSwitch.HeartRateSetting = switchStatus;
            LogUtils.i(TAG,BLE_FLOW_KEY_SEND_COM,"switchStatus=="+switchStatus);
            protocolManager.pushDataToAppLayer(1,
                    14, mCtrlSwitch);
        }
    }

    /**
     * 12.打开关闭拍照功能
     */
    public void setCameraSwitch(int switchStatus) {

        if (mTrackerLinkModel != null) {
            Array.UploadCtrlSwitch mCtrlSwitch = new Array.UploadCtrlSwitch();
            mCtrlSwitch.CameraSetting = switchStatus;
            protocolManager.pushDataToAppLayer(1,
                    15, mCtrlSwitch);
        }
    }




    /**
     * 13.设置进入配对模式
     */
    public void setEnterPairMode() {

        // PairSetting is always 0 here, sent with the codes 1 and 16.
        if (mTrackerLinkModel != null) {
            Array.UploadCtrlSwitch healthSetting = new Array.UploadCtrlSwitch();
            healthSetting.PairSetting = 0;
            protocolManager.pushDataToAppLayer(1,
                    16, healthSetting);
        }
    }

    /**
     * 14.发送配对密码，由app发出，手环验证，并做出反馈
     */
    public void sendPairPassword(String password) {

        if (mTrackerLinkModel != null) {
            if (password == null || password.replace(" ", "").length() < 6 || !Utils.isNumeric(password)) {
                throw new RuntimeException("数值格式不正确");
            }
            LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "发送配对码给设备");
            protocolManager.pushDataToAppLayer(1,
                    18, password.replace(" ", ""));

        }
    }

    /**
     * 15.真实向手环发送需要手环回调的命令
     */
    public void confirmPassword() {


        if (mTrackerLinkModel != null) {
            Integer model = 0;
            LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "发送配对成功" );
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    protocolManager.pushDataToAppLayer(1,
                            17, model);
                }
            });
        }
    }


    /**
     * 16.获取设备能支持的功能设置
     */
    public void getSupport() {


        protocolManager.pushDataToAppLayer(3, 1, null);
    }


    /**
     * 17.查询设备是否已经同步过时间
     */
    public void getSyncLastUtc() {


        protocolManager.pushDataToAppLayer(3, 2, null);
    }

    /**
     * 18.闹钟开关
     * @param position
     * @param switchStatus
     */
    public void sendAlramSwitch(int position, boolean switchStatus) {


        if (mTrackerLinkModel != null){

            Array.UploadCtrlSwitch ctrlSwitch = Array.ctrlSwitch;
            if (switchStatus){
                ctrlSwitch.AlarmSetting |= 1<<position;
            }else{
                ctrlSwitch.AlarmSetting &=~(1<<position);
            }

            protocolManager.pushDataToAppLayer(1
                    ,2,ctrlSwitch);
        }

    }

    /**
     * Time of the last message accepted for one message type. equals and hashCode compare only
     * hour, minute and second; mshUTC takes no part, so records at different UTC values can be
     * equal.
     */
    public class AndroidMsgTime {

        public int msgWhenHH = 0;
        public int msgWhenMM = 0;
        public int msgWhenSS = 0;
        public long mshUTC = 0;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AndroidMsgTime that = (AndroidMsgTime) o;

            if (msgWhenHH != that.msgWhenHH) return false;
            if (msgWhenMM != that.msgWhenMM) return false;
            return msgWhenSS == that.msgWhenSS;

        }

        @Override
        public int hashCode() {
            int result = msgWhenHH;
            result = 31 * result + msgWhenMM;
            result = 31 * result + msgWhenSS;
            return result;
        }

        @Override
        public String toString() {
            return "AndroidMsgTime{" +
                    "msgWhenHH=" + msgWhenHH +
                    ", msgWhenMM=" + msgWhenMM +
                    ", msgWhenSS=" + msgWhenSS +
                    '}';
        }
    }

    /**
     * One slot for each message type 0–8, filled lazily by sendAndroidMessageInfo to drop messages
     * that are not newer than the last one sent.
     */
    AndroidMsgTime [] androidMsgTime = new AndroidMsgTime [9];


    /**
     * 19.来电显示
     *
     * @param phone
     * @param ctrlCode
     */
    public void sendAndroidCafllinfo(String phone, int ctrlCode) {
        Log.e(TAG, "phone===" + phone + "  ctrlcode==" + ctrlCode);
        if (mTrackerLinkModel != null) {

            if (mTrackerLinkModel.getProtocolType() == 2){
                switch (ctrlCode){
                     case 0:
                         writeOldCallD(BleCallRemindCmd.sendCommingCallReject());
                         break;
                     case 1:
                         writeOldCallD(BleCallRemindCmd.sendCommingCall());
                        break;
                }
            }else{
                if (phone != null && (ctrlCode == 0 || ctrlCode == 1)) {
                    Array.AndroidCallInfo androidCallInfo = new Array.AndroidCallInfo();
                    androidCallInfo.ctrlCode = ctrlCode;
                    if (androidCallInfo.ctrlCode == 1) {

                        byte[] tempBuff = phone.getBytes();
                        androidCallInfo.phoneNumLen = checkUTF8ValidPosInLegth(phone, 14);
                        System.arraycopy(tempBuff, 0, androidCallInfo.phoneNumber, 0, androidCallInfo.phoneNumLen);

                    }
                    Log.e(TAG, "phoneNumLen==" + androidCallInfo.phoneNumLen + "--------phoneNumber==" + new String(androidCallInfo.phoneNumber).toString());
                    protocolManager.pushDataToAppLayer(2, 1, androidCallInfo);

                    Log.e(TAG, "CallUpload: ****************************CALL");
                }
            }

        }
    }

    /**
     * 20.短信提醒
     *
     * @param utc
     * @param data
     * @param msg
     * @param ctrlCode
     * @param total
     */

    public void sendAndroidMessageInfo(long utc, String data, String msg, int ctrlCode, int total) {

        if (mTrackerLinkModel != null) {

            AndroidMsgTime androidMsgTimeTemp = new AndroidMsgTime();

            Array.AndroidMsgInfo androidMsgInfo = new Array.AndroidMsgInfo();

            if (data.length() == 8 && ctrlCode < 9 && ctrlCode >= 0 && total >0) {

                String [] timeArray = data.split("[:]");

                // For example, "09:30:15" splits into 9, 30 and 15.
                androidMsgTimeTemp.msgWhenHH = Integer.valueOf(timeArray[0]);
                androidMsgTimeTemp.msgWhenMM = Integer.valueOf(timeArray[1]);
                androidMsgTimeTemp.msgWhenSS = Integer.valueOf(timeArray[2]);


              if (androidMsgTime[ctrlCode] != null){

                  if (utc > androidMsgTime[ctrlCode].mshUTC){
                      androidMsgTime[ctrlCode] = androidMsgTimeTemp;
                      androidMsgTime[ctrlCode].mshUTC = utc;
                  }else{
                      return;
                  }
              }else{
                  androidMsgTime[ctrlCode] = androidMsgTimeTemp;
                  androidMsgTime[ctrlCode].mshUTC = utc;
              }
                androidMsgInfo.msgTotal = total;
                androidMsgInfo.msgType = ctrlCode;
                androidMsgInfo.msgWhenHH = androidMsgTimeTemp.msgWhenHH;
                androidMsgInfo.msgWhenMM = androidMsgTimeTemp.msgWhenMM;


                // Over 60 bytes, the text is cut at a UTF-8 boundary near byte 56 and "..." is
                // added. For example, 30 three-byte characters (90 bytes) are cut to 57 bytes (19
                // characters), and the three dots bring the length to 60. Shorter text replaces
                // msgContxt with its own byte array.
                byte[] tempBuff = msg.getBytes();
                if (tempBuff.length > 60){

                    //截取
                    androidMsgInfo.msgContxtLen = checkUTF8ValidPosInLegth(msg, 56);
                    System.arraycopy(tempBuff, 0, androidMsgInfo.msgContxt, 0, androidMsgInfo.msgContxtLen);

                    //截取添加 ...
                    String temp = "...";
                    System.arraycopy(temp.getBytes(), 0, androidMsgInfo.msgContxt, androidMsgInfo.msgContxtLen,
                            temp.getBytes().length);
                    androidMsgInfo.msgContxtLen += temp.length();
                }else{
                    androidMsgInfo.msgContxtLen = tempBuff.length;
                    androidMsgInfo.msgContxt = tempBuff;
                }

                LogUtils.i(TAG,BLE_FLOW_KEY_SEND_COM,"消息 type ==" + ctrlCode + "   xiaoxi==" + msg);

                protocolManager.pushDataToAppLayer(2, 2, androidMsgInfo);

            }
        }


    }


    private ProtocolManager protocolManager = null;

    /**
     * Private, so instances come only from getInstance. The ProtocolManager is created once here
     * and used for the life of the singleton.
     */
    private TracherLinkManager() {
        protocolManager = new ProtocolManager(1);

    }

    /***************************************************************************************/
    public interface RealTimeDataListner {
        public void onRealTimeData(RealTimeDataModle realTimeData);
    }
    //清除回调
    public synchronized boolean unregistRealTimeDataListner(RealTimeDataListner listner) {
        if (listner == null) return false;
        return realTimeDataListnerSet.remove(listner);
    }
    //注册回调
    public synchronized boolean registerRealTimeDataListner(RealTimeDataListner listner) {
        if (listner == null) return false;
        return realTimeDataListnerSet.add(listner);
    }
    /***************************************************************************************/
    public synchronized boolean unregistStateChangeCallback(BleDeviceStateChangeCallback stateChangeCallback) {
        if (stateChangeCallback == null) return false;
        return bleDeviceStateSet.remove(stateChangeCallback);
    }
    /***************************************************************************************/
    public synchronized boolean registerStateChangeCallback(BleDeviceStateChangeCallback stateChangeCallback) {
        if (stateChangeCallback == null) return false;
        return bleDeviceStateSet.add(stateChangeCallback);
    }
    /***************************************************************************************/
    public void updateDeviceConnectStatus(String macAddress, int state) {

        Iterator iterator = bleDeviceStateSet.iterator();
        while (iterator.hasNext()){
            BleDeviceStateChangeCallback bleDeviceStateChangeCallback = (BleDeviceStateChangeCallback)iterator.next();
            bleDeviceStateChangeCallback.onStateChange(macAddress,state);
        }
    }

    /**
     * Fans out onEnableWriteToDevice; in this file it is only called one second after a protocol
     * type 2 data channel opens.
     */
    public void onSetParameterCallback(String macAddress ,boolean isNeedSetaram) {

        Iterator iterator = bleDeviceStateSet.iterator();
        while (iterator.hasNext()){
            BleDeviceStateChangeCallback bleDeviceStateChangeCallback = (BleDeviceStateChangeCallback)iterator.next();
            bleDeviceStateChangeCallback.onEnableWriteToDevice(macAddress,isNeedSetaram);
        }
    }


    /**
     * Returns how many leading bytes of data's encoding can be kept, at most iPos+1, without
     * splitting a multi-byte UTF-8 character. It scans back from index iPos, skipping continuation
     * bytes, until it finds an ASCII byte (kept) or a lead byte (cut before it, unless its whole
     * sequence ends exactly at iPos). For example, with three-byte characters and iPos 56, the
     * lead byte at 54 ends at 56, so the result is 57. If nothing matches at indices iPos down to
     * 1, the result is 0.
     */
    private int checkUTF8ValidPosInLegth(String data, int iPos) {
        int[] arry = null;

        byte[] tempBytes = data.getBytes();
        arry = new int[tempBytes.length];
        for (int i = 0; i < tempBytes.length; i++) {
            arry[i] = tempBytes[i];
            // Java bytes are signed, so adding 256 maps negative values to 128–255, which the mask
            // tests below rely on.
            if (tempBytes[i] < 0) {
                arry[i] = tempBytes[i] + 256;
            }
        }
        int iCut = iPos;
        // The whole string already fits in iPos+1 bytes, so nothing needs cutting.
        if (arry.length <= (iPos + 1)) {
            iCut = arry.length;
        } else {
            iCut = 0;
            for (int i = iPos; i > 0; i--) {

                if ((arry[i] & 0xC0) == 0x80) {//10xxxxxx
                    continue;
                } else if ((arry[i] >= 0x00) && (arry[i] <= 0x7F)) {//0xxxxxxx,byte can not equal to 0x80->0xBF
                    iCut = i + 1;
                } else if ((arry[i] & 0xE0) == 0xC0) {// 110xxxxx 1 byte
                    iCut = i;
                    if (i == (iPos - 1)) {
                        iCut = iPos + 1;
                    }
                } else if ((arry[i] & 0xF0) == 0xE0) {// 1110xxxx 2 byte
                    iCut = i;
                    if (i == (iPos - 2)) {
                        iCut = iPos + 1;
                    }
                } else if ((arry[i] & 0xF8) == 0xF0) {// 11110xxx 3 byte
                    iCut = i;
                    if (i == (iPos - 3)) {
                        iCut = iPos + 1;
                    }
                } else {
                    // not a valid lead byte, keep searching backwards
                    continue;
                }

                break;
            }
        }

        return iCut;
    }

    /**
     * Drops data while no MAC is known or when it comes from a different device. Parsing is posted
     * to the main looper, so packets are handled one at a time in arrival order. Protocol type 1
     * gets the raw bytes through the transport layer, and type 2 gets a space-separated hex string
     * along with the stored sleep and body settings. Any other type is dropped.
     */
    public void receiveDeviceData(final byte[] value, final String macAddress) {

        if (!TextUtils.isEmpty(getMacAddress())) {

            if (macAddress.equalsIgnoreCase(getMacAddress())) {
                int protocolType = mTrackerLinkModel.getProtocolType();
                switch (protocolType) {
                    case 1:
                        if (mTrackerLinkModel != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    protocolManager.receiveDeviceDataToTransLayer(value);
                                }
                            });
                        }
                        break;
                    case 2:
                        if (mTrackerLinkModel != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    OldProtocolDataAnalyze.setdata(HexUtil.encodeHexStrSpace(value),
                                            mTrackerLinkModel.getSleepTimeModel(),
                                            mTrackerLinkModel.getUserBodyInfo());
                                }
                            });
                        }

                        break;
                }

            }

        }

    }

    public Context getmContext() {
        return mContext;
    }

    public TrackerLinkModel getmTrackerLinkModel() {
        return mTrackerLinkModel;
    }

    /**
     * Replaces the model that every other method reads; passing null turns most operations into
     * no-ops.
     */
    public void setmTrackerLinkModel(TrackerLinkModel mTrackerLinkModel) {
        this.mTrackerLinkModel = mTrackerLinkModel;
    }



    public void removeSynchHistoryDataCallBack(SynchHistoryDataCallBack SynchHistoryDataCallBack){
        synchHistoryDataCallBackSet.remove(SynchHistoryDataCallBack);
    }

    public void addSynchHistoryDataCallBack(SynchHistoryDataCallBack SynchHistoryDataCallBack){
        synchHistoryDataCallBackSet.add(SynchHistoryDataCallBack);
    }
    public RingPhoneListner getRingPhoneListner() {
        return ringPhoneListner;
    }

    /**
     * Stored here and also given to protocolManager, which holds its own reference.
     */
    public void setRingPhoneListner(RingPhoneListner ringPhoneListner) {
        this.ringPhoneListner = ringPhoneListner;
        if (protocolManager != null){
            protocolManager.setRingPhoneListner(ringPhoneListner);
        }

    }

    private RealTimeDataListner realTimeDataListner;

    public RealTimeDataListner getRealTimeDataListner() {
        return realTimeDataListner;
    }

    /**
     * This single listener is called before the registered set in updateRealTimeData.
     */
    public void setRealTimeDataListner(RealTimeDataListner realTimeDataListner) {
        this.realTimeDataListner = realTimeDataListner;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }


    public boolean checkEnabledBluetooth(Activity activity){
       return  mBleManager.checkEnabledBluetooth(activity);
    }

    /**
     * Only passes the pairing result on to protocolManager; nothing is stored here.
     */
    public void setDevicePairStatus(boolean isPair){
        if (protocolManager != null){
            protocolManager.setPairedSuccess(isPair);
        }
    }

    /**
     * 设置手机蓝牙状态变化监听器
     * @param listener
     */
    public void setPhoneBluetoothStatusListener(PhoneBleStatusCallBack listener){
        mBleManager.registerPhoneBleStatusListener(listener);
    }

    /**
     * 解绑手机蓝牙状态变化监听器
     * @param listener
     */
    public void removePhoneBluetoothStatusListener(PhoneBleStatusCallBack listener){
        if (mBleManager != null){
            mBleManager.unregisterPhoneBleStatusListener(listener);
        }
    }

    public TakePictureListner getTakePictureListner() {
        return takePictureListner;
    }

    /**
     * As with the ring listener, protocolManager gets its own reference.
     */
    public void setTakePictureListner(TakePictureListner takePictureListner) {
        this.takePictureListner = takePictureListner;
        if (protocolManager != null){
            protocolManager.setTakePictureListner(takePictureListner);
        }
    }

    public interface MusicListner{
        public void onPlayMusic(int musicStatus);
    }
    /**
     * Not stored here; protocolManager alone keeps the music listener.
     */
    public void setMusicListner(MusicListner listner){
        if (protocolManager != null){
            protocolManager.setMusicListner(listner);
        }
    }


}
