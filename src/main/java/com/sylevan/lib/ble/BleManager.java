/*
 * Coordinates Android Bluetooth LE for the app through a lazily created singleton. It holds the
 * adapter and hands per-device work to a BluetoothLeService taken from SysApplication. initBle
 * must run first: it fetches the adapter and registers a receiver that clears channel state when
 * Bluetooth goes off, and when it comes back on closes every registered device and, 500 ms later,
 * gives each one's scan connector the adapter. Many public operations first call
 * checkPhoneBleStatus, which notifies PhoneBleStatusCallBack listeners and lets the work go ahead
 * only while the adapter is enabled. Delayed steps run as BleTimerUtil timers keyed by
 * TimerEventType, so a later call can cancel a pending scan stop, reconnect step or channel
 * open/close by rebuilding the same key. Each BleDeviceInfo's notify map records channel state per
 * uuid, with 1 for open and 0 for closed.
 */
package com.sylevan.lib.ble;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sylevan.lib.SysApplication;
import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.bean.BleDeviceInfo;
import com.sylevan.lib.bean.BleMeassageInfo;
import com.sylevan.lib.bean.BluetoothBean;
import com.sylevan.lib.i.BleScanCallBack;
import com.sylevan.lib.i.PhoneBleStatusCallBack;
import com.sylevan.lib.timerEvent.BleTimerUtil;
import com.sylevan.lib.timerEvent.TimerEventCallback;
import com.sylevan.lib.timerEvent.TimerEventType;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.lib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@TargetApi(21)
public class BleManager {
    /**
     * Scan length in milliseconds: 1000 * 60 * 1 = 60000, so each started scan is stopped by its
     * timer one minute later.
     */
    public static final int SCAN_PERIOD = 1000 * 60 * 1;

    private static final String TAG = BleManager.class.getSimpleName();
    /**
     * Single shared instance, created on the first getInstance call and kept for the process.
     */
    private static BleManager mBleManager = null;
    /**
     * Request code passed to startActivityForResult by checkEnabledBluetooth, so the calling
     * Activity can match the enable-Bluetooth result in onActivityResult.
     */
    public static final int REQUEST_ENABLE_BT = 1;
    private Context mContext = null;
    /**
     * Becomes true only after a successful initBle, which stops a second call from registering the
     * status receiver again.
     */
    private boolean isInitModel = false;
    private BluetoothLeService mBluetoothLeService;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Bound to the main looper, so scan results and the delayed reconnect after Bluetooth turns on
     * run on the main thread.
     */
    private Handler mHandler = new Handler(
            Looper.getMainLooper());
    /**
     * Set when the Bluetooth-on handler starts connectAllDevice and cleared only on STATE_OFF, so
     * connectAllDevice runs at most once per off/on cycle.
     */
    private boolean isConnectAllDevice = false;
    /**
     * Receives scan results; replaced on every scanLeDevice call that passes the Bluetooth check,
     * and cleared when the scan timer fires.
     */
    private BleScanCallBack mBleScanCallBack;

    private BleManager() {
        // The service may not be bound yet at this point; several methods below fetch it again
        // from SysApplication when the field is null.
        mBluetoothLeService = SysApplication.getmBluetoothLeService();
    }

    /**
     * Lazily creates the singleton; the first call also captures whatever BluetoothLeService
     * SysApplication holds at that moment.
     */
    public static BleManager getInstance() {
        if (mBleManager == null) {
            mBleManager = new BleManager();
        }
        return mBleManager;
    }

    /**
     * Lets the app inject the service once it is bound, so methods that only test the field for
     * null can find it.
     */
    public void setBluetoothLeService(BluetoothLeService bluetoothLeService) {
        this.mBluetoothLeService = bluetoothLeService;
    }

    /**
     * 请先检查蓝牙状态再进行初始化模块
     */
    public void initBle(Context context) {
        // Runs once. If the phone lacks the BLE feature or has no adapter, a toast is shown and
        // isInitModel stays false, so a later call tries again; mContext is kept in either case.
        if (!isInitModel) {
            mContext = context;

            final BluetoothManager bluetoothManager =
                    (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
            // Checks if Bluetooth ble is supported on the device.
            if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                Toast.makeText(context, "Current phone does not support ble Bluetooth", Toast.LENGTH_SHORT).show();
            } else if (mBluetoothAdapter == null) {
                Toast.makeText(context, "The current phone does not support Bluetooth adapter", Toast.LENGTH_SHORT).show();
            } else {
                //添加蓝牙状态监听
                mContext.registerReceiver(mPhoneBleStatusReveiver, BleBroadcastReceiver.makeBleStatusFilter());
                isInitModel = true;
            }
        }
    }

    /**
     * @return true蓝牙功能已打开
     */
    public boolean isOpenBlutooth() {
        // Before initBle or checkEnabledBluetooth has fetched the adapter this always reports
        // false.
        if (mBluetoothAdapter == null) {
            return false;
        } else {
            return mBluetoothAdapter.isEnabled();
        }
    }

    /**
     * 检查蓝牙是否开启
     *
     * @return 蓝牙已经开启，返回true，否则返回false
     */
    public boolean checkEnabledBluetooth(Activity activity) {
        // Fetches the adapter itself if initBle has not. When Bluetooth is off it opens the system
        // enable dialog and returns false; the user's answer arrives later in the Activity's
        // onActivityResult under REQUEST_ENABLE_BT. A null activity or a missing adapter also
        // gives false.
        boolean result = false;

        if (activity != null) {
            if (mBluetoothAdapter == null) {
                final BluetoothManager bluetoothManager =
                        (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
                mBluetoothAdapter = bluetoothManager.getAdapter();
            }
            if (mBluetoothAdapter != null) {
                if (!mBluetoothAdapter.isEnabled()) {
                    if (!mBluetoothAdapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                        activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                    }
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Listeners called by checkPhoneBleStatus and onBlutoothEnable. Being an ArrayList it accepts
     * duplicates, so a listener added twice is called twice.
     */
    private List<PhoneBleStatusCallBack> mBleStatusCallBack = new ArrayList<>();

    public boolean registerPhoneBleStatusListener(PhoneBleStatusCallBack bleStatusListener) {
        // Returns false for a null listener; otherwise returns the result of ArrayList.add.
        boolean result = false;


        if (bleStatusListener != null) {
            Log.i(TAG, "-------registerPhoneBleStatusListener");
            result = mBleStatusCallBack.add(bleStatusListener);
        }
        return result;
    }

    public void unregisterPhoneBleStatusListener(PhoneBleStatusCallBack bleStatusListener) {
        // Removes only the first matching entry, so a listener registered twice needs two
        // unregister calls.
        mBleStatusCallBack.remove(bleStatusListener);
    }

    /**
     * One-shot guard for onDisableBluetooth: set after listeners are told Bluetooth is off and
     * cleared by onBlutoothEnable, so they hear "off" once per off period.
     */
    private boolean isCallBackBleStatus;
    /**
     * 监听手机的蓝牙开启状态
     */
    private BroadcastReceiver mPhoneBleStatusReveiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Only ACTION_STATE_CHANGED is handled; the filter comes from
            // BleBroadcastReceiver.makeBleStatusFilter.
            final String action = intent.getAction();
            if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra reads as 0, which matches neither case below, so the intent is
                // ignored.
                final int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    // Bluetooth off: re-arm the reconnect-all flag, wipe every device's notify and
                    // indicate maps, since channels do not survive the adapter going down, then
                    // tell listeners once.
                    case BluetoothAdapter.STATE_OFF:
                        isConnectAllDevice=false;
                        resetDAlleviceStatus();
                        checkPhoneBleStatus();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        // Bluetooth on: every registered device is first disconnected and closed
                        // so its old GATT state is dropped, and only after the 500 ms delay below
                        // are the scan connectors given the adapter again.
                        disconnectAndCloseAllDevice();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "isConnectAllDevice =" + isConnectAllDevice + "线程==" + Thread.currentThread().getName() + "  蓝牙成功打开,连接自动重连接的已添加的设备");
                                if (!isConnectAllDevice) {
                                    LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "isConnectAllDevice =" + isConnectAllDevice + " 设备未连接，执行连接");
                                    isConnectAllDevice = true;
                                    connectAllDevice();
                                }
                                // Runs after the reconnect step; with the adapter now enabled it
                                // calls onEnableBluetooth on every listener and clears
                                // isCallBackBleStatus.
                                checkPhoneBleStatus();
                            }
                        }, 500);
                        break;
                }
            }
        }
    };

    /**
     * 如果蓝牙状态关闭，函数会在手机蓝牙开启时回调
     *
     * @return true: 蓝牙开启 false: 未开启
     */
    private boolean checkPhoneBleStatus() {
        // Returns true only when the adapter exists and is enabled, and calls onEnableBluetooth
        // listeners on every such check. With a disabled adapter it returns false and notifies
        // listeners only if they have not been told since the last enable.
        boolean result = false;//蓝牙是否开启
        // With no adapter, listeners get onDisableBluetooth on every call because this branch does
        // not test isCallBackBleStatus; the flag is set only when at least one listener exists.
        if (mBluetoothAdapter == null) {//蓝牙适配器不存在
            for (PhoneBleStatusCallBack bleStatus : mBleStatusCallBack) {
                Log.i(TAG, "checkPhoneBleStatus()---蓝牙状态未连接回调");
                bleStatus.onDisableBluetooth();
                isCallBackBleStatus = true;
            }
        } else {//蓝牙存在
            boolean enableBlueToothState = mBluetoothAdapter.isEnabled();
            // This fires only on the first check after Bluetooth goes off. Later checks while it
            // is still off return false without calling the listeners again.
            if (!enableBlueToothState && !isCallBackBleStatus) {//蓝牙功能未开启
                for (PhoneBleStatusCallBack bleStatus : mBleStatusCallBack) {
                    Log.i(TAG, "checkPhoneBleStatus():---蓝牙状态未连接回调");
                    bleStatus.onDisableBluetooth();
                    isCallBackBleStatus = true;
                }
            } else if (enableBlueToothState) {
                onBlutoothEnable();
                result = true;
            }
        }
        return result;
    }

    /**
     * Clearing the flag first means the next time Bluetooth is seen off, listeners are told again.
     */
    private void onBlutoothEnable() {
        isCallBackBleStatus = false;
        for (PhoneBleStatusCallBack bleStatus : mBleStatusCallBack) {
            bleStatus.onEnableBluetooth();
        }
    }

    private boolean isFindDevice = false;
    /**
     * Shared by startLeScan and every stopLeScan call; stopping needs this same instance to end
     * the scan.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi,
                                     final byte[] scanRecord) {
                    // This is set on any scan result and reset when a scan starts.
                    isFindDevice = true;
                    // Results are posted to the main handler and mBleScanCallBack is read when the
                    // post runs, so a result queued after the scan timer cleared the callback is
                    // dropped.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mBleScanCallBack != null) {
                                mBleScanCallBack.findDevice(new BluetoothBean(device, rssi, scanRecord));
                            }
                        }
                    });
                }
            };

    /**
     * 设置是否启动扫描
     *
     * @param enable true 启动扫描 false 关闭扫描
     */
    public void scanLeDevice(final boolean enable) {
        // Passing null clears any stored scan callback, so a scan started this way reports
        // nothing, even unFindDevice.
        scanLeDevice(enable, null);
    }

    /**
     * 设置是否启动扫描
     *
     * @param enable          true 启动扫描，定时关闭 false 关闭扫描
     * @param bleScanCallBack 扫描回调
     */
    public void scanLeDevice(final boolean enable, BleScanCallBack bleScanCallBack) {
        // Does nothing, not even storing the callback, when checkPhoneBleStatus reports Bluetooth
        // off. Starting arms a one-shot timer keyed TimerEventType(23, 1) for SCAN_PERIOD and then
        // begins startLeScan; the timer stops the scan, calls unFindDevice if no result arrived,
        // and drops the callback.
        boolean bleStatus = checkPhoneBleStatus();
        if (bleStatus) {
            mBleScanCallBack = bleScanCallBack;
            if (enable) {
                // Reset before the timer is armed, so unFindDevice reflects only results from this
                // scan.
                isFindDevice = false;
                BleTimerUtil.startTimerMsg(new TimerEventType(23, 1), SCAN_PERIOD, false, new TimerEventCallback() {
                    @Override
                    public void onTimeCallback() {
                        // The adapter may have been turned off during the minute, so stopLeScan
                        // and cancelDiscovery are only called while it is still enabled.
                        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "scanLeDevice()---定时时间到，关闭蓝牙扫描");
                            mBluetoothAdapter.stopLeScan(mLeScanCallback);
                            if (mBluetoothAdapter.isDiscovering()) {
                                mBluetoothAdapter.cancelDiscovery();
                            }
                        }
                        if (!isFindDevice) {
                            Log.w(TAG, "scanLeDevice()---未发现蓝牙设备");
                            if (mBleScanCallBack != null) {
                                mBleScanCallBack.unFindDevice();
                            }
                        }
                        // Cleared last so unFindDevice above can still use it; later queued
                        // results then find no callback.
                        mBleScanCallBack = null;
                    }
                });
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_SCAN, "scanLeDevice()---开始蓝牙扫描");
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.startLeScan(mLeScanCallback);
                }
            } else {
                // Stopping by hand only calls stopLeScan while the adapter is enabled; the
                // callback field has already been overwritten above with the supplied value.
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_SCAN, "scanLeDevice()---手动退出蓝牙扫描");
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    if (mBluetoothAdapter.isDiscovering()) {

                    }
                }
            }
        }
    }


    /**
     * Diagnostic only: logs each bonded device's GATT_SERVER connection state and each device
     * connected over GATT, and changes nothing. It uses mContext and mBluetoothAdapter directly,
     * so initBle must have run.
     */
    public void checkConnected() {
        int connectionState;
        final BluetoothManager bluetoothManager =
                (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        Set<BluetoothDevice> mdevices = mBluetoothAdapter.getBondedDevices();
        if (mdevices.size() > 0) {
            Iterator<BluetoothDevice> devices = mdevices.iterator();
            while (devices.hasNext()) {
                BluetoothDevice device = devices.next();
                BluetoothBean deviceBean = new BluetoothBean();
                deviceBean.setBleDevice(device);
                connectionState = bluetoothManager.getConnectionState(device, BluetoothProfile.GATT_SERVER);
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, device.getName() + " | " + device.getAddress() + "是否已连接   connectionState==" + connectionState);
            }
        }
        List<BluetoothDevice> devices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        for (BluetoothDevice device : devices) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, device.getName() + " | " + device.getAddress() + "是否已连接" + device.getBondState());
        }
    }

    /**
     * 将设备对象添加..注意要在BleDevice 添加BleScanDeviceConnect
     *
     * @param deviceInfo
     * @return
     */
    public boolean addConnectDevice(BleDeviceInfo deviceInfo) {
        if (!checkPhoneBleStatus()) {

        }
        boolean result;
        // Fetches the service from SysApplication if the field is empty; the device is added only
        // through the service's registerDevice, whose result is returned, and false is returned
        // when no service is available.
        if (mBluetoothLeService == null) {
            mBluetoothLeService = SysApplication.getmBluetoothLeService();
        }
        if (mBluetoothLeService != null) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "addConnectDevice()---服务对象存在,添加设备:" + deviceInfo.toString());
            result = mBluetoothLeService.registerDevice(deviceInfo);
        } else {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "不存在服务，无法添加设备" + deviceInfo.toString());
            result = false;
        }
        return result;
    }

    /**
     * 移除设备
     *
     * @param macAddress
     * @return true-->移除成功
     */
    public boolean removeBleDevice(String macAddress) {
        // Returns false when no service is held; unlike addConnectDevice it does not try
        // SysApplication again.
        boolean result = false;
        if (mBluetoothLeService != null) {
            result = mBluetoothLeService.unRegisterDevice(macAddress);
        }
        return result;
    }

    /**
     * @param deviceInfo
     * @return
     */
    public boolean connectDevice(BleDeviceInfo deviceInfo) {
        // Uses connect mode 0, which connectDeviceByMode sends to a direct, non-forced
        // connectToDevice.
        return connectDevice(deviceInfo, 0);
    }

    /**
     * Returns true when already connected or when a connect attempt was handed on. It returns
     * false when the adapter is disabled, the service is missing, the device is not registered, or
     * the registered copy has a connect state of 1 or more. The mode is stored on the passed
     * object even when the call fails early.
     */
    public boolean connectDevice(BleDeviceInfo deviceInfo, int connect_mode) {
        boolean result = true;
        deviceInfo.setConnectMode(connect_mode);
        mBluetoothLeService = SysApplication.getmBluetoothLeService();
        checkPhoneBleStatus();
        // Cancels the delayed connect that onCloseDevice schedules under the same key, so a direct
        // call replaces any pending reconnect rather than racing it.
        BleTimerUtil.stopTimerMsg(new TimerEventType(29, 1, deviceInfo.getMacAdress()));//移除连接定时任务
        if (isConnected(deviceInfo.getMacAdress())) {
            LogUtils.w(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "connectDevice()---设备已连接，无需再次连接");
            return result;
        }
        // A null adapter does not stop the call here; only an adapter that exists and is disabled
        // takes this branch, which also resets the registered copy's ReConnOpStatus to 0.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "connectDevice()---蓝牙适配器不存在，蓝牙未打开");
            result = false;
            BleDeviceInfo device = mBluetoothLeService.getBleDeviceByMacAddress(deviceInfo.getMacAdress());
            if (device != null) {
                device.setReConnOpStatus(0);
            }
        } else {
            if (mBluetoothLeService == null) {//服务不存在
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "connectDevice()---服务未绑定成功,尝试获取服务对象");
                mBluetoothLeService = SysApplication.getmBluetoothLeService();
            }
            if (mBluetoothLeService != null) {//服务存在，并且已添加设备
                if (mBluetoothLeService.getmBleDeviceList().contains(deviceInfo)) {
                    // Works on the registered instance looked up by mac, not on the argument; list
                    // membership above depends on BleDeviceInfo's equals.
                    BleDeviceInfo device = mBluetoothLeService.getBleDeviceByMacAddress(deviceInfo.getMacAdress());
                    LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac==" + deviceInfo.getMacAdress() + "  connectDevice()---设备状态:" + device.getConnectSate());
                    // State 0 passes; with BluetoothProfile values, STATE_CONNECTING (1) and
                    // STATE_CONNECTED (2) are both refused, so an attempt already in progress is
                    // not restarted.
                    if (device.getConnectSate() < 1) {//未连接
                        // Clears the notify and indicate maps so channels are reopened after the
                        // new connection rather than trusted from the old one.
                        resetDeviceStatus(device);//重置所有状态
                        result = connectDeviceByMode(connect_mode, device);
                    } else {
                        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac==" + deviceInfo.getMacAdress() + "  设备正在连接，或已连接");
                        result = false;
                    }
                } else {//未添加设备
                    LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "没有添加设备,无法连接");
                    result = false;
                }
            } else {
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "没有添加设备,无法连接");
                result = false;
            }
        }
        return result;
    }

    /**
     * Modes 0 and 1 connect through the service and return its result. Modes 2 and 4 only give the
     * device's scan connector the adapter and return true. Any other mode does nothing and also
     * returns true.
     */
    private boolean connectDeviceByMode(int connect_mode, BleDeviceInfo device) {
        boolean result = true;
        switch (connect_mode) {
            case 0:
            case 1:
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac==" + device.getMacAdress() + "  connectDeviceByMode()---准备进行后台服务连接，  执行----mBluetoothLeService.connectToDevice");
                boolean isForce = false;
                result = mBluetoothLeService.connectToDevice(device, isForce);
                break;
            case 2:
            case 4:
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac==" + device.getMacAdress() + "  connectDeviceByMode()---进入扫描，直连模式");
                if (device.getmBleScanDeviceConnect() != null) {
                    device.getmBleScanDeviceConnect().setmBluetoothAdapter(mBluetoothAdapter);
                }
        }
        return result;
    }

    /**
     * 断开并关闭所有设备
     */
    private void disconnectAndCloseAllDevice() {
        // Takes the service from SysApplication if the field is empty. For each registered device
        // it calls disconnect with reconnect true and then closeDevice, in that order; null
        // entries are skipped. Without a service it calls SysApplication's onCreate with mContext.
        if (mBluetoothLeService == null) {
            mBluetoothLeService = SysApplication.getmBluetoothLeService();
        }
        if (mBluetoothLeService != null) {
            List<BleDeviceInfo> allAddDevice = mBluetoothLeService.getAllAddDevice();
            for (BleDeviceInfo bleDeviceInfo : allAddDevice) {
                if (bleDeviceInfo == null) {
                    LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "  BleDeviceInfot连接对象为空");
                    continue;
                }
                //断开并关闭设备
                mBluetoothLeService.disconnect(bleDeviceInfo.getMacAdress(), true);
                mBluetoothLeService.closeDevice(bleDeviceInfo.getMacAdress());

            }
        } else {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "蓝牙开启，连接未连接的设备,服务不存在，无法操作");
            SysApplication.getInstance().onCreate(mContext);
        }
    }

    /**
     * 连接所有的设备
     */
    private void connectAllDevice() {
        // Makes no GATT call itself: for each registered device with a scan connector it sets the
        // state to STATE_DISCONNECTED and ReConnOpStatus to 0, then gives the connector the
        // adapter. Devices without one are only logged. Uses the field as is, without fetching
        // from SysApplication.
        if (mBluetoothLeService != null) {
            List<BleDeviceInfo> allAddDevice = mBluetoothLeService.getAllAddDevice();
            for (BleDeviceInfo bleDeviceInfo : allAddDevice) {
                if (bleDeviceInfo == null) {
                    LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "  BleDeviceInfot连接对象为空");
                    continue;
                }
                BleScanDeviceConnect deviceConnect = bleDeviceInfo.getmBleScanDeviceConnect();
                if (deviceConnect != null) {
                    LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "设备 mac=" + bleDeviceInfo.getMacAdress() + "  尝试连接");
                    bleDeviceInfo.setConnectSate(BluetoothGatt.STATE_DISCONNECTED);
                    bleDeviceInfo.setReConnOpStatus(0);
                    deviceConnect.setmBluetoothAdapter(mBluetoothAdapter);
                } else {
                    LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "设备 mac=" + bleDeviceInfo.getMacAdress() + "  BleScanDeviceConnect连接对象为空");
                }
            }
        } else {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "蓝牙开启，连接未连接的设备,服务不存在，无法操作");
        }
    }

    /**
     * 蓝牙扫描重连
     *
     * @param macAddress macAddress
     */
    public void scanReconnect(String macAddress) {
        // Throws RuntimeException when no service is held, and returns quietly for an unknown mac.
        if (mBluetoothLeService == null) {
            throw new RuntimeException("不存在后台服务");
        }
        BleDeviceInfo deviceInfo = mBluetoothLeService.getBleDeviceByMacAddress(macAddress);
        if (deviceInfo == null) {
            return;
        }
        //更新设备状态为断开连接
        deviceInfo.setConnectSate(BluetoothGatt.STATE_DISCONNECTED);
        if (deviceInfo.getmBleScanDeviceConnect() != null) {
            // The device is marked STATE_DISCONNECTED first, so its state reads disconnected while
            // the scan connector searches and reconnects.
            deviceInfo.getmBleScanDeviceConnect().scanAndReconnect(false, true);
        }
    }

    /**
     * 重连设备
     */
    public void reConnectDevice(final String macAddress) {
        // Always cancels the device's pending timers and clears its channel maps. The timed
        // reconnect chain starts only when ReConnOpStatus is 2. A device whose scan connector
        // reports isReconnect false is left alone, while one with no scan connector goes ahead.
        checkPhoneBleStatus();
        mBluetoothLeService = SysApplication.getmBluetoothLeService();
        final BleDeviceInfo deviceInfo = mBluetoothLeService.getBleDeviceByMacAddress(macAddress);
        if (deviceInfo == null) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "未绑定设备");
            return;
        }
        if (deviceInfo.getmBleScanDeviceConnect() != null && !deviceInfo.getmBleScanDeviceConnect().isReconnect()) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "设备 isReconnect==false,不需要重连");
            return;
        }
        // Must run before resetDeviceStatus: stopAllTimerTask walks the uuid keys of the notify
        // and indicate maps to cancel their timers, and the reset empties those maps.
        stopAllTimerTask(macAddress);
        resetDeviceStatus(deviceInfo);
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "reConnectDevice()---deviceInfo.getReConnOpStatus()：" + deviceInfo.getReConnOpStatus());
        // Status chain: 2 becomes 3 here, 4 in onDisconnectDevice after 1000 ms, 5 in
        // onCloseDevice after another 1000 ms, and 0 once connectDevice runs 2000 ms later, about
        // 4 s in all. Any other status starts nothing.
        if (deviceInfo.getReConnOpStatus() == 2) {
            deviceInfo.setReConnOpStatus(3);
            LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "reConnectDevice()---设备断开重连，发起定时断开操作");
            BleTimerUtil.startTimerMsg(new TimerEventType(29, 2, deviceInfo.getMacAdress()), 1000, false, new TimerEventCallback() {
                @Override
                public void onTimeCallback() {
                    onDisconnectDevice(macAddress);//断开设备连接，再关闭设备连接
                }
            });
        }
    }

    /**
     * 断开设备，并定时发起关闭操作
     *
     * @param macAddress
     */
    private void onDisconnectDevice(final String macAddress) {
        // First timed step of the reconnect chain. If the device has connected again in the
        // meantime (state at least STATE_CONNECTED), it sets the status to 0 and stops, so no
        // later step is scheduled.
        BleDeviceInfo deviceInfo = getBleDeviceInfoByMac(macAddress);
        if (deviceInfo == null) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "未绑定设备");
            return;
        }
        if (deviceInfo.getConnectSate() >= BluetoothProfile.STATE_CONNECTED) {
            deviceInfo.setReConnOpStatus(0);
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onDisconnectDevice()---无需disconnect，已经连接上了");
            return;
        }
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onDisconnectDevice()---定时重连回调，断开连接");
        handleDisconnectDevice(macAddress, true);
        deviceInfo.setReConnOpStatus(4);
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onDisconnectDevice()---设备断开重连，发起定时Close操作");
        // Keyed (29, 3, mac), which closeDevice cancels, so a close made directly before the timer
        // fires also drops this step.
        BleTimerUtil.startTimerMsg(new TimerEventType(29, 3, macAddress), 1000, false, new TimerEventCallback() {//关闭事件
            @Override
            public void onTimeCallback() {
                LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onDisconnectDevice()---设备断开重连，响应Close操作");
                onCloseDevice(macAddress);
            }
        });
    }

    /**
     * 处理断开连接
     *
     * @param macAddress
     * @param isReconnect
     */
    public void handleDisconnectDevice(String macAddress, boolean isReconnect) {
        // Clears the device's channel maps before asking the service to disconnect, and passes
        // isReconnect on unchanged; with no service it does nothing.
        if (mBluetoothLeService != null) {
            resetDeviceStatus(mBluetoothLeService.getBleDeviceByMacAddress(macAddress));//清除所有相关状态值
            mBluetoothLeService.disconnect(macAddress, isReconnect);
        }
    }

    /**
     * 停止所有的定时任务
     *
     * @param macAddress macAdress
     */
    private void stopAllTimerTask(String macAddress) {
        //移除重连定时器
        BleTimerUtil.stopTimerMsg(new TimerEventType(29, 2, macAddress));
        //停止服务发现定时任务
        BleTimerUtil.stopTimerMsg(new TimerEventType(28, 4, macAddress));

        // Each cancellation rebuilds its key from the same type numbers, mac and uuid used where
        // the timer was started. Only channel uuids currently in the maps are covered, so timers
        // for uuids already cleared from the maps are not reached here.
        BleDeviceInfo deviceInfo = getBleDeviceInfoByMac(macAddress);
        if (deviceInfo != null) {
            HashMap<String, Integer> notifyStatus = deviceInfo.getNotifyStatus();
            HashMap<String, Integer> indicateStatus = deviceInfo.getIndicateStatus();
            Set<String> notifySet = notifyStatus.keySet();
            for (String uuid : notifySet) {
                BleMeassageInfo msgInfo = new BleMeassageInfo(macAddress, uuid);
                //移除打开通道定时
                BleTimerUtil.stopTimerMsg(new TimerEventType(27, 5, msgInfo));
                //移除关闭通道定时
                BleTimerUtil.stopTimerMsg(new TimerEventType(27, 6, msgInfo));
            }
            Set<String> indicateSet = indicateStatus.keySet();
            for (String uuid : indicateSet) {
                BleMeassageInfo msgInfo = new BleMeassageInfo(macAddress, uuid);
                //移除通道定时器
                BleTimerUtil.stopTimerMsg(new TimerEventType(26, 5, msgInfo));
            }
            //移除断开连接定时任务
            BleTimerUtil.stopTimerMsg(new TimerEventType(29, 2, deviceInfo.getMacAdress()));
        }
    }

    /**
     * 关闭设备事件
     *
     * @param macAddress
     */
    private void onCloseDevice(final String macAddress) {
        // Closes first, which also cancels the pending close timer and clears channel maps. If the
        // device reconnected during the wait, the chain ends with status 0; otherwise status
        // becomes 5 and a connect is scheduled 2000 ms later under key (29, 1, mac).
        closeDevice(macAddress);
        final BleDeviceInfo deviceInfo = getBleDeviceInfoByMac(macAddress);
        if (deviceInfo == null) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "未绑定设备");
            return;
        }
        if (deviceInfo.getConnectSate() >= BluetoothProfile.STATE_CONNECTED) {
            deviceInfo.setReConnOpStatus(0);
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onCloseDevice()---无需close，已经连接上了");
            return;
        }
        if (deviceInfo == null) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onCloseDevice()---close 设备为空");
            return;
        }
        deviceInfo.setReConnOpStatus(5);
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onCloseDevice()---设备断开重连，发起定时连接操作");
        BleTimerUtil.startTimerMsg(new TimerEventType(29, 1, macAddress), 2000, false, new TimerEventCallback() {//连接事件
            @Override
            public void onTimeCallback() {
                Log.e(TAG, "  onCloseDevice()---响应connect事件  connectDevice:" + macAddress);
                // TRANSPORT_AUTO is 0 in the Android API, so connectDevice takes mode 0, a direct
                // non-forced connect; the status returns to 0 whatever the result.
                getInstance().connectDevice(deviceInfo, BluetoothDevice.TRANSPORT_AUTO);
                deviceInfo.setReConnOpStatus(0);
            }
        });
    }

    /**
     * 关闭设备
     *
     * @param macAddress
     */
    public void closeDevice(String macAddress) {
        // Does nothing for an empty mac or a missing service. Otherwise it cancels the timed close
        // step, clears the channel maps and has the service close the device.
        if (!TextUtils.isEmpty(macAddress) && mBluetoothLeService != null) {
            BleTimerUtil.stopTimerMsg(new TimerEventType(29, 3, macAddress));//移除关闭定时
            resetDeviceStatus(mBluetoothLeService.getBleDeviceByMacAddress(macAddress));//清除所有相关状态值
            mBluetoothLeService.closeDevice(macAddress);
        }
    }

    /**
     * @param deviceInfo
     */
    public void resetDeviceStatus(BleDeviceInfo deviceInfo) {
        // Empties both maps in place on the device's own objects; afterwards isOpenChannel reports
        // false for every uuid until a channel is opened again. A null device is ignored.
        if (deviceInfo != null) {
            HashMap<String, Integer> notifyDescStatus = deviceInfo.getNotifyStatus();
            notifyDescStatus.clear();
            HashMap<String, Integer> indicateDescStatus = deviceInfo.getIndicateStatus();
            indicateDescStatus.clear();
        }
    }

    /**
     * Applies resetDeviceStatus to every registered device; does nothing when no service is held.
     */
    protected void resetDAlleviceStatus() {
        if (mBluetoothLeService != null) {
            List<BleDeviceInfo> allAddDevice = mBluetoothLeService.getAllAddDevice();
            for (BleDeviceInfo bleDeviceInfo : allAddDevice) {
                resetDeviceStatus(bleDeviceInfo);
            }
        }
    }

    /**
     * Delegates straight to the service and uses the field as it stands.
     */
    public void refreshDeviceCache(String mac){
        mBluetoothLeService.refreshDeviceCache(mac);
    }
    /**
     * 根据UUID打开设备通知
     *
     * @param uuid             通道UUID
     * @param macAddress
     * @param serverUUID
     * @param descriptiorUUID
     */
    public boolean notifyDevice(final String macAddress, final String serverUUID, final String uuid, final String descriptiorUUID) {
        // Returns true when an open was scheduled or the channel is already 1 in the notify map,
        // not when it has actually opened. The open runs 3000 ms later under key (27, 5); its
        // outcome shows only in the notify map. A pending close (27, 6) is cancelled first, so a
        // close followed by an open within a second leaves the channel open.
        boolean result = true;
        if (!checkPhoneBleStatus()) {
            result = false;
            return result;
        }
        if (mBluetoothLeService != null) {
            //延时3s 执行打开通道
            final BleDeviceInfo deviceInfo = mBluetoothLeService.getBleDeviceByMacAddress(macAddress);
            if (deviceInfo == null) {
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "设备为空，无法发现服务" + uuid);
                result = false;
                return result;
            }
            BleMeassageInfo meassageInfo = new BleMeassageInfo(deviceInfo.getMacAdress(), uuid);
            BleTimerUtil.stopTimerMsg(new TimerEventType(27, 6, meassageInfo));//移除关闭事件

            // Devices with a connect state below 3 are refused, so this path needs more than a
            // plain connection.
            if (deviceInfo.getConnectSate() < 3) {
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "设备未发现服务，无法打开  uuid==" + uuid);
                result = false;
                return result;
            } else if (Utils.exist(uuid, deviceInfo.getNotifyStatus()) && deviceInfo.getNotifyStatus().get(uuid) == 1) {
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "通道已打款，无需再次打开  uuid==" + uuid);
                result = true;
                return result;
            } else {
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "notifyDevice()---开启打开通道定时任务");
                BleTimerUtil.startTimerMsg(new TimerEventType(27, 5, meassageInfo), 1000 * 3, false, new TimerEventCallback() {//打开通道定时
                            @Override
                            public void onTimeCallback() {
                                onOpenNotify(macAddress, serverUUID, uuid, descriptiorUUID);
                            }
                        }
                );
            }
        } else {
            result = false;
            return result;
        }

        return result;
    }

    /**
     * Timer target for notifyDevice. It checks service discovery again, since time passed, then
     * records 1 on success or 0 on failure under the uuid in the notify map, which isOpenChannel
     * reads.
     */
    public void onOpenNotify(String macAddress, String serverUUID, String uuid, String descriptiorUUID) {
        BleDeviceInfo deviceInfo = getBleDeviceInfoByMac(macAddress);
        if (deviceInfo == null) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "未绑定设备");
            return;
        }

        if (!isDiscoverServer(macAddress)) {
            Log.e(TAG, "onOpenNotify()---设备macAddress:" + macAddress + "   未发现可用服务，无法打开通道");
            return;
        }
        Boolean sucess = mBluetoothLeService.newBleConnector(macAddress).
                withUUIDString(serverUUID,
                        uuid,
                        null,
                        descriptiorUUID).enableCharacteristicNotification(macAddress);
        Log.e(TAG, "onOpenNotify()--打开通道,CharcaterUUID:" + uuid + "success==" + sucess);
        int enableState = sucess ? 1 : 0;
        getBleDeviceInfoByMac(macAddress).getNotifyStatus().put(uuid, enableState);
    }

    /**
     * 蓝牙通讯服务打开或关闭指定通道
     *
     * @param macAddress
     * @param exist
     * @param uuid
     * @param descriptorUuid
     * @param enableNotify
     */
    public boolean notifyDevice(String macAddress, String exist, String uuid, String descriptorUuid, boolean enableNotify) {
        // Needs Bluetooth on, a registered device and a connect state of at least 3, then forwards
        // to the open or close path. The parameter named exist is passed on as the service UUID.
        boolean result=false;
        if (!checkPhoneBleStatus()) {
            return result;
        }
        final BleDeviceInfo deviceInfo = getBleDeviceInfoByMac(macAddress);
        if (deviceInfo == null) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "未绑定设备");
            return result;
        }
        if (mBluetoothLeService == null || mBluetoothLeService.getBleDeviceByMacAddress(macAddress).getConnectSate() < 3) {
            return result;
        }
        result = enableNotify ? notifyDevice(macAddress, exist, uuid,
                descriptorUuid) : closeNotifyDevice(macAddress, exist, uuid, descriptorUuid);
        return result;

    }

    /**
     * 向指定通道写数据
     * @param data 待写入的数据
     * @param mac mac地址
     * @param server_uuid 蓝牙服务的UUID
     * @param write_uuid 蓝牙通道的UUID
     * @return
     */
    public boolean write_notify(byte[] data,String mac,UUID server_uuid,UUID write_uuid) {
        // Writes straight through the GATT object the service returns, with no Bluetooth status
        // check or timer. It returns false if the GATT, service or characteristic is missing, else
        // the result of writeCharacteristic, which in Android only says whether the write was
        // started.
        boolean result=false;
        BluetoothGatt mBluetoothGatt= mBluetoothLeService.getBluetoothGattByMacAddress(mac,true);
        if (mBluetoothGatt == null) {
            Log.e(TAG, "write_notify()---不存在蓝牙服务");
        } else {
            BluetoothGattService server = mBluetoothGatt.getService(server_uuid);
            if (server == null) {
                Log.e(TAG, "write_notify()---不存在服务");
            } else {
                BluetoothGattCharacteristic custom_charact = server.getCharacteristic(write_uuid);
                if (custom_charact == null) {
                    Log.e(TAG, "write_notify()---不存在发送服务");
                } else {
                    custom_charact.setValue(data);
                       result = mBluetoothGatt.writeCharacteristic(custom_charact);
                }
            }
        }
        return result;
    }




    /**
     * Cancels any pending open (27, 5) first. If the notify map does not show the uuid as open it
     * returns true with nothing scheduled; otherwise the close runs 1000 ms later under key (27,
     * 6). Returns false only for a missing service or unregistered device.
     */
    public boolean closeNotifyDevice(final String macAddress, final String serverUUID, final String uuid,
                                      final String descriptiorUUID) {
        boolean result = true;
        if (mBluetoothLeService != null) {
            final BleDeviceInfo deviceInfo = mBluetoothLeService.getBleDeviceByMacAddress(macAddress);
            if (deviceInfo == null) {
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "未绑定设备");
                result = false;
                return result;
            }
            BleMeassageInfo meassageInfo = new BleMeassageInfo(deviceInfo.getMacAdress(), uuid);
            BleTimerUtil.stopTimerMsg(new TimerEventType(27, 5, meassageInfo));//移除打开事件
            if (!Utils.exist(uuid, deviceInfo.getNotifyStatus()) || deviceInfo.getNotifyStatus().get(uuid) == 0) {
                return result;
            }
            BleTimerUtil.startTimerMsg(new TimerEventType(27, 6, meassageInfo), 1000 * 1, false, new TimerEventCallback() {
                        @Override
                        public void onTimeCallback() {
                            onCloseNotify(macAddress, serverUUID, uuid, descriptiorUUID);
                        }
                    }
            );
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Timer target for closeNotifyDevice. Unlike onOpenNotify it does not check service discovery.
     * It records 0 on success, or 1 if disabling failed, so the map still shows the channel as
     * open.
     */
    public void onCloseNotify(String macAddress, String serverUUID, String uuid, String descriptiorUUID) {
        BleDeviceInfo deviceInfo = getBleDeviceInfoByMac(macAddress);
        if (deviceInfo == null) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "未绑定设备");
            return;
        }

        Boolean sucess = mBluetoothLeService.newBleConnector(macAddress).
                withUUIDString(serverUUID,
                        uuid,
                        null,
                        descriptiorUUID).
                disenableCharacteristicNotification(macAddress);
        Log.e(TAG, "onCloseNotify()---关闭通道,CharcaterUUID==" + uuid);
        int enableState = sucess ? 0 : 1;
        getBleDeviceInfoByMac(macAddress).getNotifyStatus().put(uuid, enableState);

    }

    /**
     * Works on a GATT handle the caller supplies, through a new BleConnector, and passes a null
     * mac. No notify map is updated, so isOpenChannel is not affected.
     */
    public void closeNotify(BluetoothGatt gatt, String serverUUID, String uuid,
                               String descriptiorUUID) {
        BleConnector bleConnector = new BleConnector(gatt);
        bleConnector.
                withUUIDString(serverUUID,
                        uuid,
                        null,
                        descriptiorUUID).
                disenableCharacteristicNotification(null);
    }

    /**
     * 写数据到设备
     *
     * @param macAddress
     * @param uuid_service
     * @param uuid_characteristics
     * @param uuid_descriptor
     * @param data
     */
    public boolean writeDataToDevice(String macAddress, String uuid_service, String uuid_characteristics, String uuid_descriptor, byte[] data) {
        // Runs the write through a BleConnector from the service and returns its result. It
        // returns false when Bluetooth is off, the mac is empty or there is no service.
        boolean result = true;
        if (!checkPhoneBleStatus()) {
            return false;
        }
        if (!TextUtils.isEmpty(macAddress) && mBluetoothLeService != null) {
            result = mBluetoothLeService.newBleConnector(macAddress).
                    withUUIDString(uuid_service,
                            uuid_characteristics,
                            null,
                            uuid_descriptor).writeCharacteristic(data);
        } else {
            return false;
        }
        return result;
    }

    /**
     * @param deviceInfo
     * @param uuid_service
     * @param uuid_read
     * @param uuid_descriptior
     */
    public boolean readDataFromDevice(BleDeviceInfo deviceInfo, String uuid_service, String uuid_read, String uuid_descriptior) {
        // deviceInfo must not be null because its mac is read directly. The return value is the
        // connector's readCharacteristic result; any value read comes back by way of the service,
        // not from here.
        boolean result = true;
        if (!checkPhoneBleStatus()) {
            return false;
        }
        if (mBluetoothLeService != null) {
            result = mBluetoothLeService.newBleConnector(deviceInfo.getMacAdress()).
                    withUUIDString(uuid_service,
                            uuid_read,
                            null,
                            uuid_descriptior).readCharacteristic();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 打开指定通道
     *
     * @param macAddress
     * @param uuid_service
     * @param uuid_indication
     * @param uuid_descriptior
     */
    public boolean indicateDevice(final String macAddress, final String uuid_service, final String uuid_indication, final String uuid_descriptior) {
        // Same pattern as notifyDevice, with type 26 keys and a 1000 ms delay. The "already open"
        // test reads the notify map, because onIndicateDevice also stores indication state there.
        // Returns true when scheduled or already open, and false below connect state 3 or for an
        // unregistered device.
        boolean result = true;
        if (!checkPhoneBleStatus()) {
            return false;
        }
        if (mBluetoothLeService != null) {
            BleDeviceInfo deviceInfo = mBluetoothLeService.getBleDeviceByMacAddress(macAddress);
            if (deviceInfo == null) {
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "未绑定设备");
                return result = false;
            }
            if (deviceInfo.getConnectSate() >= 3) {
                BleMeassageInfo meassageInfo = new BleMeassageInfo(deviceInfo.getMacAdress(), uuid_indication);
                BleTimerUtil.stopTimerMsg(new TimerEventType(26, 6, meassageInfo));//移除关闭事件
                if (Utils.exist(uuid_indication, deviceInfo.getNotifyStatus()) && deviceInfo.getNotifyStatus().get(uuid_indication) == 1) {
                    return result;
                }
                // A pending close (26, 6) was cancelled above, so a quick close then open keeps
                // the channel open.
                BleTimerUtil.startTimerMsg(new TimerEventType(26, 5, meassageInfo), 1000 * 1, false, new TimerEventCallback() {//开启通道定时
                            @Override
                            public void onTimeCallback() {
                                onIndicateDevice(macAddress, uuid_service, uuid_indication, uuid_descriptior, true);
                            }
                        }
                );
            } else {
                return result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 蓝牙通讯服务打开或关闭指定通道
     *
     * @param macAddress
     * @param exist
     * @param uuid
     * @param descriptorUuid
     * @param enableNotify
     */
    public boolean indicateDevice(String macAddress, String exist, String uuid, String descriptorUuid, boolean enableNotify) {
        // Checks Bluetooth status, then forwards to the open or close path; the exist parameter is
        // used as the service UUID.
        if (!checkPhoneBleStatus()) {
            return false;
        }
        return enableNotify ? indicateDevice(macAddress, exist, uuid, descriptorUuid) : disenableIndicateDevice(macAddress, exist, uuid, descriptorUuid);
    }

    /**
     * Cancels any pending open (26, 5) before checking the connect state. Below state 3 it returns
     * false; if the notify map does not show the uuid as open it returns true; otherwise it
     * schedules the disable 1000 ms later under (26, 6).
     */
    private boolean disenableIndicateDevice(final String macAddress, final String uuid_service, final String uuid_indication, final String uuid_descriptior) {
        if (mBluetoothLeService != null) {
            final BleDeviceInfo deviceInfo = mBluetoothLeService.getBleDeviceByMacAddress(macAddress);
            if (deviceInfo == null) {
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "未绑定设备");
                return false;
            }
            BleMeassageInfo meassageInfo = new BleMeassageInfo(deviceInfo.getMacAdress(), uuid_indication);
            BleTimerUtil.stopTimerMsg(new TimerEventType(26, 5, meassageInfo));//移除打开事件
            if (deviceInfo.getConnectSate() >= 3) {
                if (!Utils.exist(uuid_indication, deviceInfo.getNotifyStatus()) || deviceInfo.getNotifyStatus().get(uuid_indication) == 0) {
                    return true;
                }
                BleTimerUtil.startTimerMsg(new TimerEventType(26, 6, meassageInfo), 1000 * 1, false, new TimerEventCallback() {//关闭通道定时
                            @Override
                            public void onTimeCallback() {
                                onIndicateDevice(macAddress, uuid_service, uuid_indication, uuid_descriptior, false);
                            }
                        }
                );
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 打开与关闭指定通道
     *
     * @param macAddress
     * @param uuid_service
     * @param uuid_indication
     * @param uuid_descriptior
     * @param enable
     */
    public void onIndicateDevice(String macAddress, String uuid_service, String uuid_indication, String uuid_descriptior, boolean enable) {
        // Shared timer target for opening and closing indications; nothing is done until service
        // discovery is reported. Results go into the notify map: enabling stores 1 on success,
        // disabling stores 0 on success, and a failure keeps the opposite value.
        if (!isDiscoverServer(macAddress)) {
            Log.e(TAG, "onIndicateDevice()---设备macAddress:" + macAddress + "   未发现可用服务，无法打开通道");
            return;
        }
        if (enable) {
            Boolean sucess = mBluetoothLeService.newBleConnector(macAddress).
                    withUUIDString(uuid_service,
                            uuid_indication,
                            null,
                            uuid_descriptior).
                    enableCharacteristicIndication(macAddress);
            int enableState = sucess ? 1 : 0;
            getBleDeviceInfoByMac(macAddress).getNotifyStatus().put(uuid_indication, enableState);
        } else {
            Boolean sucess = mBluetoothLeService.newBleConnector(macAddress).
                    withUUIDString(uuid_service,
                            uuid_indication,
                            null,
                            uuid_descriptior).
                    disenableCharacteristicIndication(macAddress);
            int enableState = sucess ? 0 : 1;
            getBleDeviceInfoByMac(macAddress).getNotifyStatus().put(uuid_indication, enableState);
        }

    }

    //通过服务开启蓝牙
    public void enableBluetooth() {
        // Turning the adapter on or off is left to the service; with no service held the call does
        // nothing. The resulting state change then reaches mPhoneBleStatusReveiver.
        if (mBluetoothLeService != null) {
            mBluetoothLeService.enableBluetooth();
        }
    }

    //通过服务关闭蓝牙
    public void disableBluetooth() {
        if (mBluetoothLeService != null) {
            mBluetoothLeService.disableBluetooth();
        }
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * @param address
     * @return
     */
    public boolean isConnectingOrConnected(String address) {
        // Delegates directly to the service field without fetching it from SysApplication.
        return mBluetoothLeService.isConnectingOrConnected(address);
    }

    /**
     * @param address
     * @return
     */
    public boolean isConnected(String address) {
        // Fetches the service from SysApplication if needed, and returns false when there still is
        // none.
        boolean result = false;
        if (mBluetoothLeService == null) {
            mBluetoothLeService = SysApplication.getmBluetoothLeService();
        }
        if (mBluetoothLeService != null) {
            result = mBluetoothLeService.isConnected(address);
        }
        return result;

    }

    /**
     * @param address
     * @return
     */
    public boolean isDiscoverServer(String address) {
        // Used as the gate in onOpenNotify and onIndicateDevice. Fetches the service if needed,
        // and gives false when there is none.
        boolean result = false;
        if (mBluetoothLeService == null) {
            mBluetoothLeService = SysApplication.getmBluetoothLeService();
        }
        if (mBluetoothLeService != null) {
            result = mBluetoothLeService.isServiceDiscovered(address);
        }
        return result;
    }

    /**
     * 判断通道是否有效
     *
     * @param address
     * @param uuid
     * @return
     */
    public boolean isOpenChannel(String address, String uuid) {
        // Compares keys without regard to case, so key "FFF1" with value 1 answers true for query
        // "fff1". A value of 0, a missing entry, an unknown device or a null argument gives false.
        boolean result = false;
        if (address == null || uuid == null) {
            return result;
        }
        BleDeviceInfo deviceInfo = getBleDeviceInfoByMac(address);
        if (deviceInfo == null) {
            return result;
        }
        HashMap<String, Integer> stringIntegerHashMap = deviceInfo.getNotifyStatus();
        Set<String> stringStringHashMap = stringIntegerHashMap.keySet();
        for (String bean : stringStringHashMap) {
            if (bean != null && bean.equalsIgnoreCase(uuid)) {
                if (stringIntegerHashMap.get(bean) == 1) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * 查询该设备的是否已发现服务
     *
     * @param macAddress
     * @return
     */
    public boolean isServiceDiscovered(String macAddress) {
        // Delegates without fetching the service or guarding against a missing one.
        return mBluetoothLeService.isServiceDiscovered(macAddress);
    }

    /**
     * 手动发送发现服务广播
     *
     * @param macAddress
     */
    public void findServers(String macAddress) {
        // Always takes the latest service from SysApplication before sending, and overwrites the
        // field with it.
        mBluetoothLeService = SysApplication.getmBluetoothLeService();
        mBluetoothLeService.sendBroadcastForServerDiscover(macAddress);
    }

    /**
     * 手动发送开打通道广播
     *
     * @param macAddress
     */
    public void openChannelSuccess(String macAddress, String uuid) {
        // Sends the open-channel broadcast through the service without touching the notify map, so
        // isOpenChannel is unchanged by this call.
        mBluetoothLeService = SysApplication.getmBluetoothLeService();
        mBluetoothLeService.sendBroadcastForOpenChannelSuccess(macAddress, uuid);
    }

    /**
     * 通过服务获取设备对象
     *
     * @param mac
     * @return
     */
    public BleDeviceInfo getBleDeviceInfoByMac(String mac) {
        // Each call with a non-empty mac refreshes the service field from SysApplication. An empty
        // mac or a missing service gives null.
        BleDeviceInfo deviceInfo = null;
        if (!TextUtils.isEmpty(mac)) {
            mBluetoothLeService = SysApplication.getmBluetoothLeService();
            if (mBluetoothLeService != null) {
                deviceInfo = mBluetoothLeService.getBleDeviceByMacAddress(mac);
            }
        }
        return deviceInfo;
    }

    /**
     * Delegates to the service field as it stands.
     */
    public List<BluetoothGattService> getSupportedGattServices(BleDeviceInfo deviceInfo) {
        return mBluetoothLeService.getSupportedGattServices(deviceInfo);
    }

    public boolean isCallBackBleStatus() {
        return isCallBackBleStatus;
    }

    /**
     * Setting false re-arms the one-shot notice: the next checkPhoneBleStatus while Bluetooth is
     * off calls onDisableBluetooth again. Setting true suppresses it until Bluetooth is seen on.
     */
    public void setCallBackBleStatus(boolean callBackBleStatus) {
        isCallBackBleStatus = callBackBleStatus;
    }


}
