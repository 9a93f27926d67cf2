/*
 * Keeps the mutable state of one BLE device, identified by MAC address and category: retry
 * counters, connection and reconnect states, per-UUID notify and indicate maps, and its own
 * BleScanDeviceConnect created with this object. checkConnectResult arms a 50 s timer, and
 * removeConnectResultListner must be called when a connection result arrives to cancel it.
 * Otherwise each expiry counts a missed result, and the device is either rescanned and reconnected
 * or, on the fifth miss, Bluetooth is closed. equals and hashCode use only MAC and category, so
 * instances can serve as hash keys while both of those values are non-null.
 */
package com.sylevan.lib.bean;

import com.sylevan.lib.ble.BleScanDeviceConnect;
import com.sylevan.lib.timerEvent.BleTimerUtil;
import com.sylevan.lib.timerEvent.TimerEventCallback;
import com.sylevan.lib.timerEvent.TimerEventType;
import com.sylevan.lib.utils.BluetoothUtils;
import com.sylevan.lib.utils.LogUtils;

import java.util.HashMap;

public class BleDeviceInfo {
    // 最大连接数（粗略连接次数）
    public static final int CONNECT_TIMES_MAX           = 5;
    // 最大重连次数
    public static final int CONNECT_RECONNECT_MAX       = 5;
    // 最大发现服务次数限制 超过次数限制 关闭蓝牙
    public static final int DISCOVER_SERVICE_FAIL_MAX   = 5;
    // 搜索不到回调后时间,设置为50s
    public static final int CONNECT_RESULT_OUTTIME      = 50 * 1000;
    private static final Object TAG                    = BleDeviceInfo.class.getSimpleName();
    // 可以重连的最大数
    public static final  int AUTOCONNECT_MAX           = 5;
    // 蓝牙扫描连接设备对象类 构造时初始化
    private BleScanDeviceConnect mBleScanDeviceConnect;
    /**
     * Raised by addConnectCount and compared with AUTOCONNECT_MAX in isEnableCallbackStatus.
     */
    private int                  autoConnectCount;
    /**
     * Raised by addConnectTimes and compared with CONNECT_TIMES_MAX in isReachMaxConnectTimes.
     */
    private int                  totalConnectTimes ;
    /**
     * Counts connect-result timer expiries; reset only by removeConnectResultListner.
     */
    private int                  connectNoResultTimes;
    private String name;
    private String macAdress;
    private String category;
    private int    connectMode       = 0;     //连接模式

    // 是否允许立马回调
    private boolean isNowCallbackStatus = true;
    //0 没有设置通知，1 已设置 2.正在发送
    private int     connectSate;
    /**
     * Cleared to 0 together with connectSate when a connect-result timer expires.
     */
    private int     reConnOpStatus;
    // 保存当前设备所有的通知和指示的状态，以uuid为key
    private HashMap<String, Integer> notifyStatus       = new HashMap<>();
    private HashMap<String, Integer> indicateStatus     = new HashMap<>();
    private String                   serverUUID;
    private String                   clientUUID;
    // 是否连接系统
    private boolean                  isConnectToSystem   = false;
    // 发现服务时间
    private int                      discoverServiceTime;
    private boolean                  isConstantScan      = true;

    // 记录发现服务出错的次数，如果达到最大值就关闭蓝牙
    private int     discoverServiceNum = 0;

    /**
     * The scan/connect helper is built last, after all four fields hold their values.
     */
    public BleDeviceInfo(String name, String macAdress,String category,  int connectMode) {
        this.name = name;
        this.macAdress = macAdress;
        this.category = category;
        this.connectMode = connectMode;
        mBleScanDeviceConnect = new BleScanDeviceConnect(this);
    }

    /**
     * Defaults connectMode to 0.
     */
    public BleDeviceInfo(String name,String macAdress, String category) {
        this(name, macAdress, category, 0);
    }

    // 添加定时事件，如果时间到了，就代表重连或者没有获取到连接结果
    public void checkConnectResult(){
        // The key (29, 8, mac) must match the one built in removeConnectResultListner, otherwise
        // the stop call cannot cancel this timer.
        TimerEventType timerType = new TimerEventType(29, 8, macAdress);
        BleTimerUtil.startTimerMsg(timerType, CONNECT_RESULT_OUTTIME, false,
            new TimerEventCallback() {
                @Override
                public void onTimeCallback() {
                    LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+macAdress + "   定时==" + CONNECT_RESULT_OUTTIME + "  无连接结果回调，断开重连");
                    connectNoResultTimes++;
                    // The first four expiries reset state and rescan; the fifth closes Bluetooth
                    // instead. The count is not reset here, so each later expiry also closes
                    // Bluetooth.
                    if (connectNoResultTimes >= 5){ //多次timerout后都无回调，关闭蓝牙
                        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+macAdress + "   " + connectNoResultTimes + " 次结果无回调，关闭蓝牙");
                        BluetoothUtils.closeBluetooth();
                    }else {
                        // Both states go back to 0, which the connectSate comment describes as
                        // notifications not set, before scanAndReconnect starts again.
                        reConnOpStatus = 0;
                        connectSate = 0;
                        if(null != mBleScanDeviceConnect) {
                            mBleScanDeviceConnect.scanAndReconnect(false, true);
                        }
                    }
                }
            });
    }

    // 移除TimerEnvent
    public void removeConnectResultListner(){
        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+macAdress + "  连接有回调，移除检测");
        // A result arriving clears the missed-result count, so the five-miss limit applies to
        // consecutive misses only.
        connectNoResultTimes = 0;
        TimerEventType timerType = new TimerEventType(29, 8, macAdress);
        BleTimerUtil.stopTimerMsg(timerType);
    }

    public int addConnectCount() {
        ++autoConnectCount;
        return autoConnectCount;
    }

    public void resetConnectConut() {
        autoConnectCount = 0;
    }

    // 判断是否可以立马回调
    public synchronized boolean isEnableCallbackStatus() {
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "线程name" + Thread.currentThread().getName() + "判断是否马上回调  isNowCallbackStatus==" + isNowCallbackStatus);
        // Callbacks are allowed when the flag is set or the retry cap is reached. For example, a
        // false flag with autoConnectCount 5 gives true, while a count of 4 gives false.
        if (isNowCallbackStatus|| autoConnectCount >= AUTOCONNECT_MAX) {
            return true;
        }
        return false;
    }

    public BleScanDeviceConnect getmBleScanDeviceConnect() {
        return mBleScanDeviceConnect;
    }

    public void setmBleScanDeviceConnect(BleScanDeviceConnect mBleScanDeviceConnect) {
        this.mBleScanDeviceConnect = mBleScanDeviceConnect;
    }

    public boolean isNowCallbackStatus() {
        return isNowCallbackStatus;
    }

    /**
     * Shares this object's lock with isEnableCallbackStatus.
     */
    public synchronized void setNowCallbackStatus(boolean nowCallbackStatus) {
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "线程name" + Thread.currentThread().getName() + "设置是否马上广播断开连接  nowCallbackStatus==" + nowCallbackStatus);
        isNowCallbackStatus = nowCallbackStatus;
    }

    public int getConnectMode() {
        return connectMode;
    }


    public void setConnectMode(int connectMode) {
        this.connectMode = connectMode;
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "线程 "+Thread.currentThread().getName() + "   设置连接模式 connectMode==" + connectMode);
        // Only mode 1 stops the scan, removes the scan timer event and turns off reconnecting; any
        // other mode is just stored.
        if (connectMode == 1 && mBleScanDeviceConnect != null) {
            mBleScanDeviceConnect.stopScan(false);
            mBleScanDeviceConnect.removeTimerEnvent();
            stopReconnect();
        }
    }

    /**
     * Does nothing when there is no scan/connect helper.
     */
    public void stopReconnect() {
        if (mBleScanDeviceConnect!=null){
            mBleScanDeviceConnect.setReconnect(false);
        }
    }

    public int getConnectSate() {
        return connectSate;
    }

    public void setConnectSate(int connectSate) {
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "线程 "+Thread.currentThread().getName() + "   设置连接状态 connectSate==" + connectSate);
        this.connectSate = connectSate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMacAdress() {
        return macAdress;
    }

    public void setMacAdress(String macAdress) {
        this.macAdress = macAdress;
    }

    public HashMap<String, Integer> getNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(HashMap<String, Integer> notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public HashMap<String, Integer> getIndicateStatus() {
        return indicateStatus;
    }

    public void setIndicateStatus(HashMap<String, Integer> indicateStatus) {
        this.indicateStatus = indicateStatus;
    }

    public String getServerUUID() {
        return serverUUID;
    }

    public void setServerUUID(String serverUUID) {
        this.serverUUID = serverUUID;
    }

    public String getClientUUID() {
        return clientUUID;
    }

    public void setClientUUID(String clientUUID) {
        this.clientUUID = clientUUID;
    }

    public int getReConnOpStatus() {
        return reConnOpStatus;
    }

    public void setReConnOpStatus(int reConnOpStatus) {
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "线程 "+Thread.currentThread().getName() + "   设置重新连接状态 reConnOpStatus==" + reConnOpStatus);
        this.reConnOpStatus = reConnOpStatus;
    }

    public boolean isConnectToSystem() {
        return isConnectToSystem;
    }

    public void setConnectToSystem(boolean connectToSystem) {
        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "设备mac=="+macAdress + "  更新和系统的连接状态  connectToSystem==" + connectToSystem);
        isConnectToSystem = connectToSystem;
    }



    /**
     * Becomes true after five addConnectTimes calls and stays true until resetConnectTimes.
     */
    public boolean isReachMaxConnectTimes(){
        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "设备mac=="+macAdress + "  连接总次数  totalConnectTimes=="+totalConnectTimes);
        if (totalConnectTimes>= CONNECT_TIMES_MAX){
            return true;
        }
        return false;
    }

    public void addConnectTimes(){
        totalConnectTimes ++;
    }

    public void resetConnectTimes(){
        totalConnectTimes = 0;
    }

    /**
     *  检测是否需要关闭蓝牙,达到了DISCOVER_SERVICE_FAIL_MAX的发现服务失败次数
     */
    public boolean checkCloseBlutooth() {
        // discoverServiceNum grows through addDiscoverServiceNum and setDiscoverServiceNum. With
        // the limit at 5, a total of 5 or more gives true.
        return discoverServiceNum>= DISCOVER_SERVICE_FAIL_MAX;
    }

    public int getDiscoverServiceTime() {
        return discoverServiceTime;
    }

    public void setDiscoverServiceTime(int discoverServiceTime) {
        this.discoverServiceTime = discoverServiceTime;
    }

    /**
     * 是否需要不断的扫描并连接
     */
    public boolean isConstantScan() {
        return isConstantScan;
    }

    // 设置是否需要不断的扫描并连接
    public void setConstantScan(boolean constantScan) {
        isConstantScan = constantScan;
    }

    public int getDiscoverServiceNum() {
        return discoverServiceNum;
    }

    public void setDiscoverServiceNum(int discoverServiceNum) {
        this.discoverServiceNum = discoverServiceNum;
    }

    /**
     * Adds whatever amount is passed, so a negative value lowers the count.
     */
    public void addDiscoverServiceNum(int discoverNum) {
        this.discoverServiceNum += discoverNum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BleDeviceInfo that = (BleDeviceInfo) o;

        // name is ignored, so two devices with the same MAC and category but different names are
        // equal; a null MAC or category here throws NullPointerException.
        return macAdress.equals(that.macAdress) && category.equals(that.category);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal objects hash alike.
        int result = macAdress.hashCode();
        result = 31 * result + category.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BleDeviceInfo{" +
                "name='" + name + '\'' +
                ", macAdress='" + macAdress + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
