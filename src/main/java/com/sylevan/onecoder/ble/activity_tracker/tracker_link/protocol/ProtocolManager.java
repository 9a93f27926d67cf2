/*
 * Runs the app side of the tracker link. Outgoing commands are filtered, encoded, grouped into
 * app-layer packets and handed to the transport layer. Incoming BLE packets go into the transport
 * layer and are pulled back up, parsed and dispatched to listeners or TracherLinkManager. Every
 * stage passes through appLayerHander on the main looper, keyed by Message.arg1, so pushing,
 * sending, resending and pulling run one at a time on one thread. dataContainer holds the packet
 * the transport layer currently owns. mIsProtocolReady and mDeviceSupport hold back most commands
 * until the device's support reply (packet 3, item 1) arrives.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.timerEvent.BleTimerUtil;
import com.sylevan.lib.timerEvent.TimerEventCallback;
import com.sylevan.lib.timerEvent.TimerEventType;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.lib.utils.Utils;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.activity_tracker.model.DeviceSupportEntity;
import com.sylevan.onecoder.ble.activity_tracker.model.RealTimeDataModle;
import com.sylevan.onecoder.ble.activity_tracker.protocol.DeviceOperate;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.applayer.AppLayerGroupData;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.applayer.TransLayerDataProcess;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.EncodeDataType;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.NrtDataTypeModel;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.SendDataContainer;

import java.util.List;

public class ProtocolManager {

    private static final String TAG = ProtocolManager.class.getSimpleName();
    // BLE process message define
    public final int BLEPM_SEND_TRANS_LAYER_DAT_PKT_AGAIN_EVT = 8;// 重发
    /**
     * These values travel in Message.arg1. As final fields set to constants they count as constant
     * expressions, which is why the handler's switch can use them as case labels.
     */
    public final int BLEPM_SEND_TRANS_LAYER_DAT_PKT_EVT = 9;// 发送下一条新消息
    public final int BLEPM_PUSH_DAT_TO_TRANS_LAYER = 10;
    public final int BLEPM_PULL_DATA_FROM_TRANS_LAYER = 11;
    /**
     * Stays null until the device's support reply is parsed. While it is null,
     * checkDeviceIsSupport lets every command through.
     */
    private DeviceSupportEntity mDeviceSupport = null;
    private BleEncodeData mBleEncodeData = null;
    private AppLayerGroupData mAppLayerGroupData = null;
    private TransLayerDataProcess mTransLayerDataProcess = null;
    /**
     * This is the app-layer packet handed to the transport layer that it has not fully taken yet.
     * Null means the next push may fetch a new packet from mAppLayerGroupData. It is cleared only
     * when transLayerReceiveAppLayerData returns true.
     */
    private SendDataContainer dataContainer = null;
    /**
     * False after init(true) and set true only by the support reply. While false, checkIsIntercept
     * blocks every command outside its small whitelist.
     */
    private boolean mIsProtocolReady = false;//设备可以下发数据
    /**
     * When false, isInterceptCommand drops every command for non-scale devices before any other
     * check.
     */
    private boolean isNewProtocol = true;//是否新协议
    private DeviceOperate writeDataDevice;//手环连接操作
    /**
     * Bound to the main looper, so all handler messages and posted Runnables run on the UI thread
     * in order.
     */
    public Handler appLayerHander;
    private TransLayerDataProcess.AppLayerCallback mAppLayerCallback;
    private AppLayerGroupData.ParseRecieveDataCallback parseRecieveDataCallback;
    private TracherLinkManager.RingPhoneListner ringPhoneListner;
    private TracherLinkManager.TakePictureListner takePictureListner;
    private TracherLinkManager.MusicListner musicListner;
    /**
     * Gates the handshake started by a transport version report and the forwarding of real-time
     * step data. A cmdId 1 key 17 push sets it back to true.
     */
    private boolean isPairedSuccess = true;//是否配对成功

    public ProtocolManager(int deicetype) {
        // The handler and both callbacks are built before init(true) runs, because init registers
        // mAppLayerCallback and parseRecieveDataCallback on fresh layer objects. Registering them
        // earlier would pass nulls.
        appLayerHander = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dispatch uses arg1, not what; messages built elsewhere must set arg1 to one of
                // the BLEPM_ codes or they are ignored.
                switch (msg.arg1) {
                    case BLEPM_SEND_TRANS_LAYER_DAT_PKT_AGAIN_EVT:
                        LogUtils.e(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "响应消息，传输层重发消息");
                        // true asks the transport layer to send the last packet again. This is the
                        // path taken when the send timeout armed in transLayerTxEventHandle fires.
                        mTransLayerDataProcess.transLayerSendData(true);
                        break;
                    case BLEPM_SEND_TRANS_LAYER_DAT_PKT_EVT:
                        LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "响应消息，传输层发送新消息");
                        mTransLayerDataProcess.transLayerSendData(false);
                        break;
                    case BLEPM_PUSH_DAT_TO_TRANS_LAYER:
                        LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "响应发送数据到传输层消息");
                        // A new app-layer packet is fetched only when none is pending. Otherwise
                        // the same container is offered to the transport layer again.
                        if (dataContainer == null) {
                            LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "传输容器为空---将应用层数据包的第一包传入传输层");
                            dataContainer = mAppLayerGroupData.getAppLayerData();
                        }
                        if (dataContainer != null) {
                            // A false result keeps dataContainer, so the next push re-offers it.
                            // Until then, packets queued later in mAppLayerGroupData cannot
                            // overtake it.
                            if (mTransLayerDataProcess.transLayerReceiveAppLayerData(dataContainer)) {
                                LogUtils.e(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "传输容器清空------");
                                dataContainer = null;
                            }
                        }

                        break;
                    case BLEPM_PULL_DATA_FROM_TRANS_LAYER:
                        appLayerPullDatFromTransLayer();
                        break;
                }
            }
        };

        // Transport-layer events are not handled inline. They are converted into handler messages
        // by the two methods below, so the work runs later on the main thread.
        mAppLayerCallback = new TransLayerDataProcess.AppLayerCallback() {

            @Override
            public void appLayerTxEventHandle(int evt_id, boolean isContainNrt) {
                transLayerTxEventHandle(evt_id, isContainNrt);
            }

            @Override
            public void appLayerRxDatHandle(int evt_id) {
                transLayerRxEventHandle(evt_id);
            }
        };
        parseRecieveDataCallback = new AppLayerGroupData.ParseRecieveDataCallback() {
            @Override
            public void onParseRecieveDataComplete() {
                onParseRecieveDataCompleteHandle();
            }

            @Override
            public void onParseRecieveData(int packet_id, int item_id, Object obj) {
                // packet_id picks the handler: 1 real-time data, 2 device control, 3 get-request
                // replies, 4 non-real-time history, 5 version, 6 scale data. Other values are
                // ignored.
                switch (packet_id) {
                    case 1:
                        onParseRecieveRtDataHandle(item_id, obj);
                        break;
                    case 2:
                        onParseRecieveCtrlDataHandle(item_id, obj);
                        break;
                    case 3:
                        onParseRecieveGetRtDataHandle(item_id, obj);
                        break;
                    case 4:
                        // Copied into finals so the posted Runnable can capture them.
                        final int nrt_dat_key = item_id;
                        final Object nrt_dat_obj = obj;
                        // The received NRT container is reset at once. Handling the parsed object
                        // is posted, so it runs after the current handler work finishes.
                        if (mAppLayerGroupData.getReceiveNrtDataContainer() != null) {
                            mAppLayerGroupData.getReceiveNrtDataContainer().resetContainer();
                        }
                        appLayerHander.post(new Runnable() {
                            @Override
                            public void run() {
                                onParseRecieveNrtDataHandle(nrt_dat_key, nrt_dat_obj);
                            }
                        });
                        break;
                    case 5:
                        onParseRecieveVersionHandle(item_id, obj);
                        break;
                    case 6:
                        onParseRecieveScaleDataHandle(packet_id, item_id, obj);
                        break;
                    default:
                        break;
                }
            }
        };
        // Created before init because the TransLayerDataProcess built there receives it.
        writeDataDevice = new DeviceOperate(deicetype);
        init(true);
    }

    //初始化
    public void init(boolean isInitData) {
        // Timer 30 is stopped on every call, even when isInitData is false.
        BleTimerUtil.stopProtocolTimer(30);
        // With false, only the timer stop happens; the layers, container and readiness are kept.
        if (isInitData) {
            LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "协议初始化");
            mIsProtocolReady = false;
            dataContainer = null;
            mDeviceSupport = null;
            // New layer objects drop any queued app-layer data and transport state. The callbacks
            // must be attached again because the old objects held them.
            mBleEncodeData = new BleEncodeData();
            mAppLayerGroupData = new AppLayerGroupData();
            mTransLayerDataProcess = new TransLayerDataProcess(writeDataDevice);
            mTransLayerDataProcess.setAppLayerCallback(mAppLayerCallback);
            mAppLayerGroupData.setParseRecieveDataCallback(parseRecieveDataCallback);
        }
    }

    /**
     * 传输编码数据到应用层，再将应用层数据包进行分包发送到传输层
     */
    private void splitListEncodeDataToAppLayer(List<EncodeDataType> encodeDatList) {
        LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "数据打包到应用层，要打包数据==" + encodeDatList.toString());
        // Each encoded item is appended to the app-layer group with its own declared length, in
        // list order.
        for (int i = 0; i < encodeDatList.size(); i++) {
            mAppLayerGroupData.appLayerEncodeDat(encodeDatList.get(i).getBytes(), encodeDatList.get(i).getDataLegth());
        }
        // If a packet is still pending, the new data waits in mAppLayerGroupData until transport
        // event 5 or 6 posts another push.
        if (dataContainer == null) {
            LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "发送容器为空，可将数据发送到传输层");
            Message msg = appLayerHander.obtainMessage();
            msg.arg1 = BLEPM_PUSH_DAT_TO_TRANS_LAYER;
            appLayerHander.sendMessage(msg);
        } else {
            LogUtils.e(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "发送容器不为空，无法将数据发送到传输层");
        }
    }

    /**
     * push数据到应用层
     * cmdId 类型
     * key   模式
     * object 实体数据
     */

    public void pushDataToAppLayer(int cmdId, int key, Object object) {
        //拦截数据
        if (!isInterceptCommand(cmdId, key)) {
            // cmdId selects the encoder: 1 control, 2 Android info, 3 get request, 4 NRT request,
            // 5 scale command. Any other cmdId leaves the list null, and nothing is sent.
            List<EncodeDataType> encodeDataTypes = null;
            switch (cmdId) {
                case 1://通用事件控制状态
                    encodeDataTypes = mBleEncodeData.encodePublicCtrlData(key, object);
                    break;
                case 2://通用Android信息
                    encodeDataTypes = mBleEncodeData.encodePublicAndroidInfoData(key, object);
                    break;
                case 3:// 通用获取请求数据
                    encodeDataTypes = mBleEncodeData.encodePublicGetData(key);
                    break;
                case 4:// 通用NrtData请求数据
                    encodeDataTypes = mBleEncodeData.encodePublicGetNrtData(key);
                    break;
                case 5:// 通用体脂秤请求数据
                    encodeDataTypes = mBleEncodeData.encodePublicScaleCommandData(key, object);
                    break;
            }
            if (encodeDataTypes != null) {
                final List<EncodeDataType> finalDataTypeList = encodeDataTypes;
                // Encoding runs on the caller's thread. Packing is posted, so mAppLayerGroupData
                // and dataContainer are only touched on the main thread.
                appLayerHander.post(new Runnable() {
                    @Override
                    public void run() {
                        splitListEncodeDataToAppLayer(finalDataTypeList);
                    }
                });
            }
            // This runs whether or not encoding produced data. It starts the support and last-sync
            // requests right after the key 17 command is queued.
            if (cmdId == 1 && key == 17) {
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "APP获取设备支持类型");
                isPairedSuccess = true;
                getDeviceoriginalData();
            }
        }
    }

    //拦截发到设备的数据
    private boolean isInterceptCommand(int cmdId, int key) {
        // Scale devices skip every check, including the old-protocol flag, readiness and support.
        if (writeDataDevice != null) {//如果是体脂秤这里过滤不拦截
            if (writeDataDevice.isScale()) {
                return false;
            }
        }
        boolean isIntercept = false;
        if (!isNewProtocol) {
            LogUtils.e(TAG, BleConstanst.BLE_PROTOCOL_APP2DEV, BleConstanst.BLE_APP_LAYER_RAW_DATA + "   旧协议，不响应，isNewProtocol==" + isNewProtocol);
            return true;
        }
        LogUtils.e(TAG, BleConstanst.BLE_PROTOCOL_APP2DEV, BleConstanst.BLE_APP_LAYER_RAW_DATA + "      cmdid==" + cmdId + "  key==" + key);
        // Readiness is checked before support. For example, cmdId 2 key 1 sent before the support
        // reply is blocked by readiness even if the device would support it.
        if (checkIsIntercept(cmdId, key)) {
            LogUtils.e(TAG, BleConstanst.BLE_DATA_TRANSFER, "设备通信未准备就绪，无法下发数据");
            isIntercept = true;
        } else if (!checkDeviceIsSupport(cmdId, key)) {
            LogUtils.e(TAG, BleConstanst.BLE_DATA_TRANSFER, "设备不支持");
            isIntercept = true;
        }
        return isIntercept;
    }

    /**
     * 判断设备是否支持
     */
    private boolean checkDeviceIsSupport(int cmdId, int key) {
        // Defaults to allowed. Only cmdIds 1 and 2 are checked, and only once mDeviceSupport is
        // set.
        boolean isSupport = true;
        if (mDeviceSupport != null) {
            switch (cmdId) {
                case 1:
                    isSupport = checkRemindSupport(key);
                    break;
                case 2:
                    isSupport = checkAndroidSupport(key);
                    break;
                default:
                    break;
            }
        }
        return isSupport;
    }

    private boolean checkAndroidSupport(int key) {
        // mDeviceSupport is non-null here, because the only caller checks it first. Key 1 passes
        // if either the telephone flag or the call-message flag is non-zero. Key 2 needs the
        // message-remind flag, and other keys always pass.
        boolean isSupport = false;
        switch (key) {
            case 1:
                int tel = mDeviceSupport.getRemind().getTelephone();
                int msg_show = mDeviceSupport.getRemind().getCallMsgShow();
                if (tel == 0 && msg_show == 0) {
                    Log.e(TAG, "设备不支持电话或来电提醒，下发无效");
                } else {
                    isSupport = true;
                }
                break;
            case 2:
                int msg = mDeviceSupport.getRemind().getMessageRemind();
                if (msg == 0) {
                    Log.e(TAG, "设备不支持Android消息显示，下发无效");
                }
                if (msg != 0) {
                    isSupport = true;
                }
                break;
            default:
                isSupport = true;
                break;
        }
        return isSupport;
    }

    private boolean checkRemindSupport(int key) {
        // Each key maps to reminder flags: 7 to drink water, 6 to long seat, 2 to alarm remind, 5
        // to alarm show. Key 3 passes if drink water or long seat is non-zero. For example,
        // drinkWater 0 and longSeate 1 allow key 3 but block key 7. Other keys pass.
        boolean isSupport = false;
        switch (key) {
            case 7:
                int water = mDeviceSupport.getRemind().getDrinkWater();
                if (water == 0) {
                    Log.e(TAG, "设备不支持喝水提醒，设置无效");
                }
                if (water != 0) {
                    isSupport = true;
                }
                break;
            case 6:
                int sedent = mDeviceSupport.getRemind().getLongSeate();
                if (sedent == 0) {
                    Log.e(TAG, "设备不支持久坐提醒，设置无效");
                }
                if (sedent != 0) {
                    isSupport = true;
                }
                break;
            case 2:
                int alarm = mDeviceSupport.getRemind().getAlarmReimd();
                if (alarm == 0) {
                    Log.e(TAG, "设备不支持闹钟提醒，设置无效");
                }
                if (alarm != 0) {
                    isSupport = true;
                }
                break;
            case 3:
                int drink = mDeviceSupport.getRemind().getDrinkWater();
                int seate = mDeviceSupport.getRemind().getLongSeate();
                if (drink == 0 && seate == 0) {
                    Log.e(TAG, "设备不支持喝水提醒和久坐，设置无效");
                } else {
                    isSupport = true;
                }
                break;
            case 5:
                int alarm_show = mDeviceSupport.getRemind().getAlarmShow();
                if (alarm_show == 0) {
                    Log.e(TAG, "设备不支持闹钟信息展示，设置无效");
                }
                if (alarm_show != 0) {
                    isSupport = true;
                }
                break;
            default:
                isSupport = true;
                break;
        }
        return isSupport;
    }

    //设备支持类型后，可以开始通信
    private boolean checkIsIntercept(int cmdId, int key) {
        // Starts blocked until ready. Some commands go out before readiness: cmdId 1 keys 17 and
        // 18, cmdId 3 keys 1 and 2, and every cmdId 5. For example, before the reply, cmdId 1 key
        // 17 returns false and cmdId 1 key 7 returns true.
        boolean isIntercept = !mIsProtocolReady;
        switch (cmdId) {
            case 1://通用事件控制状态
                if (key == 18) {
                    isIntercept = false;
                }
                if (key == 17) {
                    isIntercept = false;
                }
                break;
            case 3://通用获取请求数据
                if (key == 1) {
                    isIntercept = false;
                }
                if (key == 2) {
                    isIntercept = false;
                }
                break;
            case 5:
                isIntercept = false;
                break;
            default:
                break;
        }
        return isIntercept;
    }


    /**
     * 接收设备数据并传入传输层
     */
    public void receiveDeviceDataToTransLayer(byte[] receiveDat) {
        // The transport layer always receives 20 boxed bytes. Longer input is cut to 20, and
        // shorter input is zero-padded, so a 12-byte packet has positions 12 to 19 set to 0.
        Byte[] dat = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int len = Math.min(receiveDat.length, dat.length);
        for (int i = 0; i < len; i++) {
            dat[i] = receiveDat[i];
        }
        // The header log reads the original array, not the padded copy.
        LogUtils.decodeTransLayerHeader(receiveDat, true);
        mTransLayerDataProcess.transLayerRecieveBlePkt(dat);
    }


    /**
     * 应用层主动拉取接收传输层的数据
     */
    private void appLayerPullDatFromTransLayer() {
        // Data is parsed only when the pull reports that it filled the receive container.
        if (mTransLayerDataProcess.transLayerPullDat(mAppLayerGroupData.getReceiveDataContainer())) {
            mAppLayerGroupData.parseReceiveData();
        }
    }

    private void transLayerTxEventHandle(int eventId, boolean isContainNrt) {
        // The Message is obtained before the switch. For event ids not listed here it is never
        // sent.
        Message msg = appLayerHander.obtainMessage();
        switch (eventId) {
            case 0:
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "传输层发送数据类型完成，发送下一条数据----TRANS_TX_RECEIVE_APP_LAYER_DAT_SUCCESS");
                // Events 0 and 3 both ask the transport layer for its next packet, without
                // resending.
                msg.arg1 = BLEPM_SEND_TRANS_LAYER_DAT_PKT_EVT;
                appLayerHander.sendMessage(msg);
                break;
            case 3:
                LogUtils.e(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "传输层发送数据类型未完成，发送下一包数据----TRANS_TX_SEND_DAT_NOT_COMPLETE");
                msg.arg1 = BLEPM_SEND_TRANS_LAYER_DAT_PKT_EVT;
                appLayerHander.sendMessage(msg);
                break;
            case 5:
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "传输层发送数据成功，发送消息将应用层数据发送到传输层----TRANS_TX_SEND_DAT_SUCCESS_NO_NEED_ACK");
                // Events 5 and 6 free the transport layer, so the next app-layer packet may be
                // pushed.
                msg.arg1 = BLEPM_PUSH_DAT_TO_TRANS_LAYER;
                appLayerHander.sendMessage(msg);
                break;
            case 6:
                LogUtils.w(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "传输层发送大包数据成功，收到ACK，发送消息可将应用层数据发送到传输层----TRANS_TX_SEND_DAT_SUCCESS_REPLY_ACK_OK");
                LogUtils.w(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "停止大包数据发送是否成功定时任务");
                // Cancels the timeout armed by event 1, using the same TimerEventType built from
                // the current MAC address.
                BleTimerUtil.stopTimerMsg(new TimerEventType(31, 0x01, TracherLinkManager.getInstance().getMacAddress()));
                msg.arg1 = BLEPM_PUSH_DAT_TO_TRANS_LAYER;
                appLayerHander.sendMessage(msg);
                break;
            case 1:
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "定时检查传输层大包数据发送是否成功----TRANS_TX_TIMEOUT_TIMING_START");
                // The timeout is 1000 ms, or 500 ms when the data contains NRT history. When it
                // fires, a resend event is posted, which calls transLayerSendData(true).
                int delay_send_time = 1000;//默认1S
                if (isContainNrt) {
                    delay_send_time = 500;//历史数据0.5S
                }
                BleTimerUtil.startTimerMsg(new TimerEventType(31, 0x01, TracherLinkManager.getInstance().getMacAddress()), delay_send_time, false, new TimerEventCallback() {
                    @Override
                    public void onTimeCallback() {
                        LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "定时检查传输层数据发送 时间到，数据发送不成功----发送消息重发数据");
                        Message msg = appLayerHander.obtainMessage();
                        msg.arg1 = BLEPM_SEND_TRANS_LAYER_DAT_PKT_AGAIN_EVT;
                        appLayerHander.sendMessage(msg);
                    }
                });
                break;
            case 4:
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, BleConstanst.BLE_PROTOCOL_APP2DEV + "数据输出次数超过最大数，断开连接");
                // Reached when the transport layer reports too many send attempts. The link is
                // reconnected instead of retrying.
                writeDataDevice.reConnect();
                break;
        }
    }

    private void transLayerRxEventHandle(int eventId) {
        // Only receive event 8 schedules a pull. Every other id is dropped.
        Message msg = appLayerHander.obtainMessage();
        switch (eventId) {
            case 8:
                msg.arg1 = BLEPM_PULL_DATA_FROM_TRANS_LAYER;
                appLayerHander.sendMessage(msg);
                break;
        }
    }

    private void onParseRecieveScaleDataHandle(int packet_id, int item_id, Object obj) {
        // Scale packets (packet 6) are lost when no callback is set.
        if (scaleParsedDataCallback != null) {
            scaleParsedDataCallback.onParseRecieveData(packet_id, item_id, obj);
        }
    }

    /**
     * This is set from outside through setScaleParsedDataCallback. It receives packet 6 with the
     * packet id passed through unchanged.
     */
    private AppLayerGroupData.ParseRecieveDataCallback scaleParsedDataCallback;
    /**
     * 检查版本信息
     */
    private void onParseRecieveVersionHandle(int item_id, Object obj) {
        // Only item 1 is used. obj must be an Integer here, or the cast fails.
        switch (item_id) {
            case 1:
                int trLayerversion = (int) obj;
                LogUtils.w(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "设备上传传输层版本号==" + trLayerversion);
                // A version report restarts the support and last-sync requests only while
                // isPairedSuccess is true.
                if (isPairedSuccess) {
                    getDeviceoriginalData();
                }
                break;
        }
    }

    private void getDeviceoriginalData() {
        // Only device type 1 sends requests: support info first, then the last sync UTC. Other
        // types do nothing.
        switch (writeDataDevice.getDeviceType()) {
            case 1:
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "APP获取设备支持类型");
                TracherLinkManager.getInstance().getSupport();
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "APP获取上次同步是时间");
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "APP获取上次同步是时间");
                TracherLinkManager.getInstance().getSyncLastUtc();
                break;
        }
    }

    private void onParseRecieveNrtDataHandle(int item_id, Object obj) {
        switch (item_id) {
            // Only item 255 is handled. The sync status is updated before the history callbacks
            // run.
            case 255:
                NrtDataTypeModel nrtDataTypeModel = (NrtDataTypeModel) obj;
                LogUtils.i(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "历史数据" + "  " + nrtDataTypeModel.toString());
                //数据回调状态更改----执行成功
                TracherLinkManager.getInstance().updateSysnchStatus(9);
                TracherLinkManager.getInstance().onHistoryDataCallBack(nrtDataTypeModel.getListdaysTotal(), nrtDataTypeModel.getListsleep(), nrtDataTypeModel.getListstep());
                TracherLinkManager.getInstance().onAllHistoryDataCallBack(nrtDataTypeModel);
                break;
        }
    }

    private void onParseRecieveGetRtDataHandle(int item_id, Object obj) {
        switch (item_id) {
            case 1:
                // Storing support and setting ready together lets checkIsIntercept and
                // checkDeviceIsSupport both apply from the next push on.
                mDeviceSupport = (DeviceSupportEntity) obj;
                mIsProtocolReady = true;//设备可以下发数据
                break;
            case 2:
                long last_sync_utc = (long) obj;
                LogUtils.e(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "可以往设备下发数据，，，上次同步UTC==" + last_sync_utc);
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "可以往设备下发数据，，，上次同步UTC==" + last_sync_utc);
                // After the last-sync reply, the real-time switch and UTC are set. The callback
                // flag is true when the device's value differs from Array.syncUtc.lastSyncUtc.
                TracherLinkManager.getInstance().setRTSwitch(1);
                TracherLinkManager.getInstance().setUTC();
                TracherLinkManager.getInstance().onSetParameterCallback(null, last_sync_utc != Array.syncUtc.lastSyncUtc);
                break;
        }
    }

    private void onParseRecieveRtDataHandle(int item_id, Object obj) {
        switch (item_id) {
            case 1:
                if (isPairedSuccess) {
                    //实时计步
                    Array.RtData rtData = (Array.RtData) obj;
                    // totalDistance is divided by 100000 and kept to 2 decimals, and calories are
                    // divided by 10. For example, 123456 gives 1.23 and 1234 gives 123.4.
                    float distance = (float) Utils.getReservedDecimal(rtData.totalDistance / 100000.0F, 2);
                    TracherLinkManager.getInstance().updateRealTimeData(new RealTimeDataModle(rtData.totalSteps, rtData.totalCalorie / 10f, distance));
                }
                break;
        }
    }

    private void onParseRecieveCtrlDataHandle(int item_id, Object obj) {
        switch (item_id) {
            case 1:
                // Item 1 rings the phone, item 2 takes a picture and item 3 forwards a music
                // operation. Each expects an Integer in obj.
                int findphone = (int) obj;
                onRingPhone(findphone);
                break;
            case 2:
                int camera = (int) obj;
                onTakePicture(camera);
                break;
            case 3:
                int musicOp = (int) obj;
                LogUtils.e(TAG, BleConstanst.BLE_COMMUNICATION_DATA, "musicOp==" + musicOp);
                if (musicListner != null) {
                    musicListner.onPlayMusic(musicOp);
                }
                break;
        }
    }

    private void onParseRecieveDataCompleteHandle() {
        // After each parse another pull is scheduled, so data still waiting in the transport layer
        // is drained. The loop ends when a pull reports no data.
        Message msg = appLayerHander.obtainMessage();
        msg.arg1 = BLEPM_PULL_DATA_FROM_TRANS_LAYER;
        appLayerHander.sendMessage(msg);
    }

    /**
     * 蓝牙断开时解析已接收的历史数据
     */
    public void getSyschDataWhenDisconnect() {
        // Lets history data received before a disconnect still be parsed from what
        // mAppLayerGroupData holds.
        mAppLayerGroupData.parseRecieveNrtDataWhenBleDisconnect();
    }

    /**
     * 响铃
     */
    public void onRingPhone(int on_off) {
        // With no listener set, the request is silently dropped. onTakePicture below behaves the
        // same way.
        if (ringPhoneListner != null) {
            ringPhoneListner.onNeedRingPhone(on_off);
        }
    }

    /**
     * 拍照
     */
    public void onTakePicture(int mode) {
        if (takePictureListner != null) {
            takePictureListner.onTakePicture(mode);
        }
    }

    public TracherLinkManager.TakePictureListner getTakePictureListner() {
        return takePictureListner;
    }

    public void setTakePictureListner(TracherLinkManager.TakePictureListner takePictureListner) {
        this.takePictureListner = takePictureListner;
    }

    public TracherLinkManager.RingPhoneListner getRingPhoneListner() {
        return ringPhoneListner;
    }

    public void setRingPhoneListner(TracherLinkManager.RingPhoneListner ringPhoneListner) {
        this.ringPhoneListner = ringPhoneListner;
    }

    public void setMusicListner(TracherLinkManager.MusicListner musicListner) {
        this.musicListner = musicListner;
    }

    /**
     * Setting false suppresses version-triggered handshakes and real-time step updates until a
     * cmdId 1 key 17 push sets it true again.
     */
    public void setPairedSuccess(boolean pairedSuccess) {
        isPairedSuccess = pairedSuccess;
    }

    public AppLayerGroupData.ParseRecieveDataCallback getScaleParsedDataCallback() {
        return scaleParsedDataCallback;
    }

    public void setScaleParsedDataCallback(AppLayerGroupData.ParseRecieveDataCallback scaleParsedDataCallback) {
        this.scaleParsedDataCallback = scaleParsedDataCallback;
    }
}
