/*
 * Drives scan-then-connect and reconnect for one BleDeviceInfo. It tracks progress in the device's
 * ReConnOpStatus (0 before any step, 1 while a scan runs, 2 for a reconnect) and in a local
 * isScanning flag. Setting the adapter chooses a strategy from the device's category and history,
 * then calls scanAndReconnect. That either connects through BleManager at once or starts an LE
 * scan bounded by a 15-second timer. A scan hit for the device's MAC stops the scan and both
 * timers and then connects. A timeout waits 2 seconds, resets the status to 0 and re-enters
 * through setmBluetoothAdapter, so scanning repeats until the device is found or isStopConnect
 * halts it.
 */
package com.sylevan.lib.ble;

import static com.sylevan.lib.bean.BleConstanst.BLE_FLOW_KEY_CONNECT;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.sylevan.lib.bean.BleDeviceInfo;
import com.sylevan.lib.timerEvent.BleTimerUtil;
import com.sylevan.lib.timerEvent.TimerEventCallback;
import com.sylevan.lib.timerEvent.TimerEventType;
import com.sylevan.lib.utils.BluetoothUtils;
import com.sylevan.lib.utils.LogUtils;

/**
 * Implements the legacy LeScanCallback, so the instance itself is passed to startLeScan and
 * receives every advertisement while a scan runs.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BleScanDeviceConnect implements BluetoothAdapter.LeScanCallback {

    private static final String TAG = BleScanDeviceConnect.class.getSimpleName();

    /**
     * 蓝牙器
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Device this instance connects. Its MAC filters scan results, and its ReConnOpStatus and
     * ConnectSate gate every connect path. A null value makes isStopConnect return true.
     */
    private BleDeviceInfo deviceInfo;

    /**
     * 是否正在扫描
     */
    private boolean isScanning = false;
    /**
     * Length of one LE scan window in milliseconds before the timeout stops it and schedules a
     * rescan.
     */
    private static final int SCAN_DURATION = 15000;
    /**
     * Pause in milliseconds between a timed-out scan and the next attempt, so one cycle is 15 s of
     * scanning followed by 2 s idle.
     */
    private static final int SCAN_RE_SACN_TIME = 2000;
    /**
     * Master switch: when false, isStopConnect returns true, which halts every connect and rescan
     * path, and chenckConnectStyle does nothing.
     */
    private boolean isReconnect = true;

    /**
     * Created in the constructor, so it is bound to the Looper of the constructing thread; scan
     * hits are posted here.
     */
    private Handler handler;

    /**
     * Records whether deviceStatusReceiver is registered, so it is unregistered at most once.
     */
    private boolean isReceiverRegistered = false;

    /**
     * Must run on a thread with a Looper, because new Handler() with no argument uses the current
     * thread's Looper. No work starts here; setmBluetoothAdapter starts it.
     */
    public BleScanDeviceConnect(BleDeviceInfo deviceInfo) {
        super();
        handler = new Handler();
        this.deviceInfo = deviceInfo;
    }

    /**
     * Compares each advertisement's MAC case-insensitively and acts only while ConnectSate is
     * below 1. The connect work is posted to handler rather than run on the scan callback thread.
     * A device can be reported many times per scan, and each hit while ConnectSate stays below 1
     * posts another scanConnectDevice.
     */
    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (deviceInfo != null && (deviceInfo.getMacAdress() != null) && (deviceInfo.getMacAdress().equalsIgnoreCase(device.getAddress()))) {
            if (deviceInfo.getConnectSate() < 1)
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        scanConnectDevice(device);
                    }
                });
        }
    }

    /**
     * Handles a scan hit. It stops the scan, then cancels both the scan-timeout and rescan timers
     * so neither restarts scanning after the device was found, then connects.
     */
    private void scanConnectDevice(BluetoothDevice device) {
        // With no adapter set, stopScan is skipped and isScanning keeps its value.
        if (mBluetoothAdapter != null) {
            LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  " + "scanConnectDevice()---发现目标设备，同时停止扫描");
            stopScan(false);
        }
        LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "scanConnectDevice()---连接设备，MAC为：" + device.getAddress());
        /**
         * 发现设备要停止定时事件
         */
        BleTimerUtil.stopTimerMsg(new TimerEventType(29, 6, deviceInfo.getMacAdress()));
        BleTimerUtil.stopTimerMsg(new TimerEventType(29, 7, deviceInfo.getMacAdress()));
        // The status is 1 during a scan and directConnect only proceeds at 0, so this reset is
        // what allows the connection.
        deviceInfo.setReConnOpStatus(0);
        directConnect();
    }

    /**
     * 直接连接
     */
    private void directConnect() {
        // Connects only when not stopped, ConnectSate is below 2 and ReConnOpStatus is 0. The
        // device is registered with BleManager and given connect mode 0 before connectDevice is
        // called.
        if (isStopConnect() == true) {
            return;
        }
        // A state of 2 or more counts as connected, so nothing is done.
        if (deviceInfo.getConnectSate() >= 2) {
            LogUtils.w(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  " + "directConnect()---设备已连接，无需再次连接");
        } else {
            if (deviceInfo.getReConnOpStatus() == 0) {
                BleManager.getInstance().addConnectDevice(deviceInfo);

                deviceInfo.setConnectMode(0);

                LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  " + "directConnect()-- 直接连接.");
                BleManager.getInstance().connectDevice(deviceInfo);
            } else {
                LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  " + "directConnect()--重连模式不空闲，状态为:" + deviceInfo.getReConnOpStatus());
            }
        }
    }

    /**
     * 重新连接
     */
    private void reConnect() {
        // Same shape as directConnect but for status 2: it registers the device, sets connect mode
        // 0 and asks BleManager to reconnect by MAC.
        if (isStopConnect() == true) {
            return;
        }
        if (deviceInfo.getConnectSate() >= 2) {
            LogUtils.w(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  " + "reConnect()---扫描完成，设备已连接，无需再次连接");
            // Clearing the status back to 0 keeps a later scanAndReconnect from being refused.
            deviceInfo.setReConnOpStatus(0);
        } else {
            if (deviceInfo.getReConnOpStatus() == 2) {
                BleManager.getInstance().addConnectDevice(deviceInfo);
                deviceInfo.setConnectMode(0);

                BleManager.getInstance().reConnectDevice(deviceInfo.getMacAdress());
                LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  " + "reConnect()--仍然是重连模式...");
            } else {
                LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  " + " reConnect()--重连模式不空闲，状态为:" + deviceInfo.getReConnOpStatus());
            }
        }

    }

    /**
     * Checks, in order, the stop conditions, an existing connection, a set adapter and an enabled
     * radio, and returns after a log on the first failure. With status 0 it either starts a timed
     * scan (isNeedScan) or connects at once. The isReconnect parameter shadows the field and
     * chooses reconnect (status 2) or direct connect (status 0). Any other status means a step is
     * in progress, so the call is only logged.
     */
    public void scanAndReconnect(boolean isNeedScan, boolean isReconnect) {
        if (isStopConnect() == true) {
            //停止重连
            return;
        }

        if (deviceInfo.getConnectSate() >= 2) {
            LogUtils.w(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  "
                    + "---设备已连接，无需再次连接");
            LogUtils.w(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  "
                    + "---设备已连接，无需再次连接");
            return;
        }

        if (mBluetoothAdapter == null) {

            LogUtils.w(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  "
                    + "蓝牙适配器为空，不可扫描");
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            LogUtils.w(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  "
                    + "蓝牙未打开，不可扫描");
            return;
        }

        if (deviceInfo.getReConnOpStatus() == 0) {
            if (isNeedScan) {

                // isScanning blocks a second startLeScan while one runs.
                if (!isScanning) {

                    // Setting status 1 before scanning makes later scanAndReconnect calls log and
                    // return until a hit or the rescan timer resets it to 0.
                    deviceInfo.setReConnOpStatus(1);
                    isScanning = true;

                    LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  " + "startScan()--开始扫描，开启扫描定时");
                    /**
                     * 启动扫描定时事件,扫描时间必须要有
                     */
                    BleTimerUtil.startTimerMsg(new TimerEventType(29, 6, deviceInfo.getMacAdress()), SCAN_DURATION, false, new TimerEventCallback()

                    {
                        // Fires after 15 s without a hit, since a hit cancels this timer. It stops
                        // the scan and schedules a rescan 2 s later.
                        @Override
                        public void onTimeCallback() {
                            LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  " + "onTimeCallback()--定时到了，停止扫描");

                            /**
                             * 停止扫描
                             */
                            stopScan(false);

                            /**
                             * 扫描失败，再次发起扫描
                             */
                            reScanDevice();
                        }
                    });

                    // Scanning starts only after the timeout timer is armed, so a hit handled by
                    // scanConnectDevice can cancel it; results arrive in onLeScan.
                    mBluetoothAdapter.startLeScan(this);

                } else {

                    LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "mac==" + deviceInfo.getMacAdress() + " " + "startScan()--正在扫描，无需再次扫描");
                }
            } else {
                if (isReconnect) {
                    LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "mac==" + deviceInfo.getMacAdress() + " " + "设备reConnect");
                    // reConnect proceeds only at status 2.
                    deviceInfo.setReConnOpStatus(2);
                    reConnect();
                } else {
                    // The status is already 0 in this branch, and directConnect proceeds only at
                    // 0.
                    deviceInfo.setReConnOpStatus(0);
                    directConnect();
                }
            }
        } else {
            LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "重连状态错误" + "  ReConnOpStatus==" + deviceInfo.getReConnOpStatus());
        }
    }

    /**
     * Starts classic discovery only when none is running. Found devices arrive as ACTION_FOUND
     * broadcasts, which deviceStatusReceiver handles once registered. Requires mBluetoothAdapter
     * to be set.
     */
    private void startClassScan() {
        if (!mBluetoothAdapter.isDiscovering()) {
            LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "   " + "未进行扫描，开启经典蓝牙扫描");
            mBluetoothAdapter.startDiscovery();
        }
    }

    /**
     * Cancels classic discovery only if it is running; requires mBluetoothAdapter to be set.
     */
    private void closeClassScan() {
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }


    /**
     * Arms the 2 s rescan timer. When it fires, the status returns to 0 and setmBluetoothAdapter
     * re-runs the strategy choice with the same adapter. Example: a scan starts at 0 s, times out
     * at 15 s, and the next attempt begins at 17 s.
     */
    private void reScanDevice() {
        if (isStopConnect() == true) {
            return;
        }
        LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + " " + "reScanDevice()-定时启动扫描");

        /**
         * 延时后再次开启扫描
         */
        BleTimerUtil.startTimerMsg(new TimerEventType(29, 7, deviceInfo.getMacAdress()), SCAN_RE_SACN_TIME, false, new TimerEventCallback()

        {
            @Override
            public void onTimeCallback() {
                LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + "  " + "定时扫描到，再次开启扫描");
                // Without this reset, scanAndReconnect would still see status 1 and refuse.
                deviceInfo.setReConnOpStatus(0);
                setmBluetoothAdapter(mBluetoothAdapter);
            }
        });
    }

    /**
     * Returns true, which stops the caller, when there is no device, when BleManager holds no
     * device for this MAC, or when the reconnect switch is off.
     */
    private boolean isStopConnect() {
        if (deviceInfo == null) {
            //不存在设备，不可连接
            LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "不存在设备，不可连接");
            return true;
        }

        //判空处理
        BleDeviceInfo device = BleManager.getInstance().getBleDeviceInfoByMac(deviceInfo.getMacAdress());
        if (device == null) {
            //停止重连
            LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "服务中设备为空，无需进行连接操作");
            return true;
        }

        //是否需要重连
        if (isReconnect == false) {
            LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "无需重连");
            return true;
        }

        return false;
    }

    /**
     * 清除定时事件
     */
    public void removeTimerEnvent() {
        // Cancels both timers for this MAC so no pending timeout or rescan restarts scanning.
        // Skipped when there is no device, since the timer keys need its MAC.
        if (deviceInfo != null) {

            //         清除蓝牙扫描定时器事件
            BleTimerUtil.stopTimerMsg(new TimerEventType(29, 7, deviceInfo.getMacAdress()));
            BleTimerUtil.stopTimerMsg(new TimerEventType(29, 6, deviceInfo.getMacAdress()));
        }
    }

    /**
     * Sets isScanning to the argument (callers here pass false) and stops the LE scan using the
     * callback stored on deviceInfo. With no adapter or no stored callback, only the flag changes.
     */
    public void stopScan(boolean isScanning) {
        this.isScanning = isScanning;
        if (mBluetoothAdapter != null) {
            LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "mac=" + deviceInfo.getMacAdress() + " " + "stopScan()--关闭扫描");
            if (deviceInfo.getmBleScanDeviceConnect() != null)
                mBluetoothAdapter.stopLeScan(deviceInfo.getmBleScanDeviceConnect());
        }

    }

    /**
     * Setting the adapter starts the work by choosing a connect strategy at once. The rescan timer
     * also calls this again with the current adapter.
     */
    public void setmBluetoothAdapter(BluetoothAdapter mBluetoothAdapter) {
        this.mBluetoothAdapter = mBluetoothAdapter;
        //检查类型
        chenckConnectStyle();
    }

    //秤或心率带未达到最大连接次数时直接重连，否则进入间歇性扫描
    private void chenckConnectStyle() {
        // Example trace: category "5", not constant scan, connected to the system, falls through
        // to scanAndReconnect(false, true). Category "2" after reaching the maximum connect count
        // gives scanAndReconnect(true, false).
        if (isReconnect == true) {
            if (deviceInfo.getCategory().equals("2") || deviceInfo.getCategory().equals("3")) {
                LogUtils.i(TAG, BLE_FLOW_KEY_CONNECT, "mac==" + deviceInfo.getMacAdress() + "    " + "Category==" + deviceInfo.getCategory() + "    " + "秤或心率带，进入间歇性扫描");

                if (deviceInfo.isReachMaxConnectTimes() == false) {
                    scanAndReconnect(false, true);
                } else {
                    scanAndReconnect(true, false);
                }
            } else if (deviceInfo.isConstantScan() == true) {
                LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "mac==" + deviceInfo.getMacAdress() + "   " + "进入间歇性扫描，直到发现设备");
                scanAndReconnect(true, false);
            } else if ((deviceInfo.isConnectToSystem() == false) && (deviceInfo.isReachMaxConnectTimes() == true)) {
                LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "mac==" + deviceInfo.getMacAdress() + "   " + "进入间歇性扫描，直到发现设备，或设备和系统连接上");
                scanAndReconnect(true, false);
            } else {
                scanAndReconnect(false, true);
                LogUtils.w(TAG, BLE_FLOW_KEY_CONNECT, "mac==" + deviceInfo.getMacAdress() + "   " + "是否和系统连接 ==" + deviceInfo.isConnectToSystem() + "      和系统连接上或连接次数没有达到最大值, " + " reconnect");
            }
        }
    }

    /**
     * Reacts only to ACTION_FOUND for this device's MAC while ConnectSate is below 1, and then
     * only logs. It is registered by registDeviceStatusReceiver.
     */
    private BroadcastReceiver deviceStatusReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                //发现新设备
                case BluetoothDevice.ACTION_FOUND:
                    if ((deviceInfo != null) && (deviceInfo.getMacAdress() != null)
                            && (deviceInfo.getMacAdress().equalsIgnoreCase(device.getAddress()))) {
                        if (deviceInfo.getConnectSate() < 1) {
                            LogUtils.e(TAG, BLE_FLOW_KEY_CONNECT, "发现设备匹配设备|" + device.getName() + " | " + device.getAddress());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 注册设备状态监听
     */
    private void registDeviceStatusReceiver() {
        IntentFilter filter = new IntentFilter();
        // 监听发现设备
        filter.addAction(BluetoothDevice.ACTION_FOUND);

        BluetoothUtils.getContext().registerReceiver(deviceStatusReceiver, filter);
        // Set only after registerReceiver returns, so a failed registration leaves the flag false.
        isReceiverRegistered = true;
    }

    /**
     * 卸载设备状态监听
     */
    public void unRegistDeviceStatusReceiver() {
        // The field is set to null after unregistering, so repeated calls do nothing.
        if (deviceStatusReceiver != null && isReceiverRegistered) {
            BluetoothUtils.getContext().unregisterReceiver(deviceStatusReceiver);
            isReceiverRegistered = false;
            deviceStatusReceiver = null;
        }
    }

    public boolean isReconnect() {
        return isReconnect;
    }

    /**
     * Setting false makes the next isStopConnect check halt the connect and rescan paths. It does
     * not stop a running scan by itself.
     */
    public void setReconnect(boolean reconnect) {
        isReconnect = reconnect;
    }
}
