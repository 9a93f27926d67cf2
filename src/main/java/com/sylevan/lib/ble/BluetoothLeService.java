/*
 * Runs an Android Service that keeps a registry of BleDeviceInfo objects, opens one BluetoothGatt
 * per registered device, and turns GATT callbacks into app broadcasts. A client binds, calls
 * initialize to get the adapter, registers a device with registerDevice, and then calls
 * connectToDevice, which stores the GATT handle and its MyBluetoothGattCallback in two maps keyed
 * by the device. A connect event schedules discoveryGattService, which retries through a
 * BleTimerUtil timer until onServicesDiscovered stops that timer and, after a short delay,
 * broadcasts ACTION_GATT_SERVICES_DISCOVERED. A drop goes to handleDeviceDisconnectEvent, which
 * closes the handle and, depending on the device's connect mode, hands the adapter back to its
 * BleScanDeviceConnect. Connection progress is kept in each BleDeviceInfo's state field, which the
 * query methods compare against the ordered STATE_ constants.
 */
package com.sylevan.lib.ble;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.sylevan.lib.R;
import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.bean.BleDeviceInfo;
import com.sylevan.lib.timerEvent.BleTimerUtil;
import com.sylevan.lib.timerEvent.TimerEventCallback;
import com.sylevan.lib.timerEvent.TimerEventType;
import com.sylevan.lib.utils.BluetoothUtils;
import com.sylevan.lib.utils.LogUtils;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Service for managing connection and data communication with a GATT server
 * hosted on a given Bluetooth LE device.
 */
@SuppressLint("NewApi") public class BluetoothLeService extends Service {
    private static final String TAG = BluetoothLeService.class.getSimpleName();
    /**
     * 蓝牙连接状态 BleDeviceInfo 结构
     */
    public static final int STATE_DISCONNECTED = 0;
    /**
     * Other methods compare these values by size (isConnectingOrConnected uses >=
     * STATE_CONNECTING, isConnected uses >= STATE_CONNECTED), so their numeric order must follow
     * the progress of a connection.
     */
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public final static int STATE_SERVICES_DISCOVERED = 3;                 // 已经发现服务
    public final static int STATE_SEARCH_SERVICES = 3;
    public final static int  STATE_SERVICES_OPENCHANNELSUCCESS = 4; //服务已开启
    /**
     * 蓝牙连接模式
     */
    public final static int MODE_AUTOCONNECT = 0;                          // 系统连接和重连模式
    /**
     * Only MODE_AUTOCONNECT is tested in handleDeviceDisconnectEvent to schedule the
     * scan-connector hand-off after a drop. disconnect with isReconnect false and unRegisterDevice
     * both switch a device to MODE_NO_AUTOCONNECT, so a later drop is only logged.
     */
    public final static int MODE_NO_AUTOCONNECT = 1;                        // APP连接模式, 并断开
    public final static int MODE_SCAN_RECONNECT = 2;                       // 扫描重连
    public final static int MODE_SCAN_DIRECT_RECONNECT = 4;                       // 扫描重连,不会断开连接
    /**
     * 蓝牙连接状态
     */
    public final static String EXTRA_DATA = "com.sylevan.lib.ble.EXTRA_DATA";  //数据
    /**
     * Each intent built by the makeBroadIntent overloads carries the device address under
     * DEVICE_MAC. ACTION_DATA_AVAILABLE intents also carry CHARACT_UUID, and they carry EXTRA_DATA
     * only when the characteristic value is non-empty.
     */
    public final static String ACTION_GATT_CONNECTED = "com.sylevan.lib.ble.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.sylevan.lib.ble.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.sylevan.lib.ble.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.sylevan.lib.ble.ACTION_DATA_AVAILABLE"; //数据广播
    public final static String ACTION_OPEN_CHANNEL_SUCCESS = "com.sylevan.lib.ble.ACTION_OPEN_CHANNEL_SUCCESS"; //通道打开广播
    /**
     * This is an extra key, not an action: sendBroadcastForOpenChannelSuccess puts the
     * characteristic string under it in the ACTION_OPEN_CHANNEL_SUCCESS intent.
     */
    public final static String OPEN_CHANNEL_CHARACTER_UUID = "com.sylevan.lib.ble.OPEN_CHANNEL_UUID";//通道打开广播  发送特征码
    /**
     * 直连通道状态
     */
    public static final int CHANNEL_STATUS_OPEN = 1;   // 通道开启
    public static final int CHANNEL_STATUS_CLOSE = 0;   // 通道关闭

    public static final String DEVICE_MAC = "macAddress";//mac地址
    public static final String CHARACT_UUID = "charactUUID";//特征值uuid
    // 蓝牙系统
    private BluetoothManager mBluetoothManager;
    /**
     * Set by initialize, or lazily by connectToDevice when it is still null, and handed to each
     * BleScanDeviceConnect when scan reconnection is needed.
     */
    private BluetoothAdapter mBluetoothAdapter;

    // 容器
    private List<BleDeviceInfo> mBleDeviceList= new ArrayList<BleDeviceInfo>(); // 需要注册的设备

    /**
     * Both maps are keyed by BleDeviceInfo, so lookups depend on that class's equals and hashCode.
     * This map holds the live GATT handle per device: connectToDevice puts it,
     * onServicesDiscovered re-puts it, and closeDevice, unRegisterDevice, clearGattMap and
     * handleDeviceDisconnectEvent remove it.
     */
    private HashMap<BleDeviceInfo, BluetoothGatt> mDeviceBluetoothGattMap = new HashMap<BleDeviceInfo, BluetoothGatt>();
    /**
     * Keeps the callback object per device so that connectToDevice reuses the same
     * MyBluetoothGattCallback on later connection attempts instead of creating a new one.
     */
    private HashMap<BleDeviceInfo, BluetoothGattCallback> mBluetoothGattCallbackMap = new HashMap<BleDeviceInfo, BluetoothGattCallback>();

    /**
     * Created with the looper of the thread that constructs the service, so posted work (the
     * delayed discovery, the map update in onServicesDiscovered, the delayed scan hand-off) runs
     * there rather than on the thread delivering GATT callbacks.
     */
    private Handler mHandler =  new Handler();
    public IBinder mBinder = new LocalBinder();


    /**
     * Lets a client bound in the same process call getService and use this instance's public
     * methods directly.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        connectAllDevice();
    }

    /**
     * For every registered device below STATE_CONNECTED that has a scan connector, this resets its
     * state to STATE_DISCONNECTED and its reconnect-op status to 0, then hands the current adapter
     * to the connector. No GATT connection is opened here; null entries and devices without a
     * connector are logged and skipped.
     */
    private void connectAllDevice(){
        List<BleDeviceInfo> infos =   getAllAddDevice();

        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "  启动服务连接设备");
        for (BleDeviceInfo bleDeviceInfo : infos) {
            if(bleDeviceInfo == null) {
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "  BleDeviceInfot连接对象为空");
                continue;
            }
            // Devices that are connected or further along are left untouched, so this pass never
            // interrupts a working link.
            if(bleDeviceInfo.getConnectSate() >= BluetoothLeService.STATE_CONNECTED) continue;
            BleScanDeviceConnect bleScanDeviceConnect = bleDeviceInfo.getmBleScanDeviceConnect();
            if(bleScanDeviceConnect == null) {
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "设备 mac=" + bleDeviceInfo.getMacAdress() + "  BleScanDeviceConnect连接对象为空");
                continue;
            }
            LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "设备连接 mac=" + bleDeviceInfo.getMacAdress() + "  尝试连接");
            bleDeviceInfo.setConnectSate(STATE_DISCONNECTED);
            bleDeviceInfo.setReConnOpStatus(0);
            bleScanDeviceConnect.setmBluetoothAdapter(mBluetoothAdapter);

        }


    }

    @Override
    public int onStartCommand(Intent intent,int flags, int startId){
        Log.d(TAG, "onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Builds a notification whose tap opens an activity matched by the custom action and category,
     * then promotes the service to the foreground with notification id 110.
     */
    private void startForbackServer(){

        @SuppressWarnings("deprecation")
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        Intent nintent = new Intent();
        nintent.setAction("com.onecoder.action");
        nintent.addCategory("com.onecoder.category");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nintent, 0);
        builder.setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
                .setContentTitle("MooFit")
                .setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis());
        @SuppressWarnings("deprecation")
        Notification notification = builder.build();
        // Assigning the field replaces any builder defaults with sound only; no vibration or light
        // defaults remain.
        notification.defaults = Notification.DEFAULT_SOUND;
        startForeground(110, notification);
    }


    @Override
    public void onDestroy() {
        // GATT handles are not released here; clearGattMap runs in onUnbind instead.
        super.onDestroy();
        Log.e(TAG, "服务被销毁------------");
    }

    /**
     * Calls disconnect and then close on every stored handle before emptying the map. The callback
     * map and the device registry are left as they are, so connectToDevice can reuse the callbacks
     * later.
     */
    private void clearGattMap(){
        for(BleDeviceInfo info : mDeviceBluetoothGattMap.keySet()){
            mDeviceBluetoothGattMap.get(info).disconnect();
            mDeviceBluetoothGattMap.get(info).close();
        }
        mDeviceBluetoothGattMap.clear();
    }


    // 打印所有UUID
    private void printAllUUID(BluetoothGatt gatt){
        List<BluetoothGattService> services = gatt.getServices();      //得到Service
        if(services != null){
            for(BluetoothGattService service : services){
                Log.e(TAG, "serverUUID :  " + service.getUuid());
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for(BluetoothGattCharacteristic characteristic : characteristics){
                    Log.e(TAG, "CharacteristicUUID :  " + characteristic.getUuid());
                    List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                    for(BluetoothGattDescriptor descriptor : descriptors){
                        Log.e(TAG, "DescriptorUUID :  " + descriptor.getUuid());
                    }
                }
            }
        }
    }


    /**
     * Sends a bare intent with no extras, unlike the intents from makeBroadIntent, which always
     * carry DEVICE_MAC.
     */
    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }


    /**
     *  普通类型数据广播
     * @param action
     * @param characteristic
     * @param macAddress
     * @return
     */
    public Intent makeBroadIntent(final String action, final BluetoothGattCharacteristic characteristic, String macAddress) {
        final Intent intent = new Intent(action);
        final UUID uuid = characteristic.getUuid();
        final byte[] data = characteristic.getValue();
        if (data != null && data.length > 0) {
            final StringBuilder stringBuilder = new StringBuilder(data.length);
            for(byte byteChar : data)
                stringBuilder.append(String.format("%02X ", byteChar));
            intent.putExtra(EXTRA_DATA, stringBuilder.toString());
        }
        intent.putExtra(DEVICE_MAC, macAddress);
        intent.putExtra(CHARACT_UUID, uuid.toString());
        return intent;
    }

    /**
     *  开通直连通道数据广播
     * @param action
     * @param macAdress
     * @param charater
     * @return
     */
    public Intent makeBroadIntent(final String action, String  macAdress, String  charater) {
        final Intent intent = new Intent(action);
        intent.putExtra(OPEN_CHANNEL_CHARACTER_UUID, charater);
        intent.putExtra(DEVICE_MAC, macAdress);
        return intent;
    }

    /**
     * Used for the connected, disconnected and services-discovered broadcasts, which carry only
     * the address.
     */
    public Intent makeBroadIntent(final String action, String  macAdress) {
        final Intent intent = new Intent(action);
        intent.putExtra(DEVICE_MAC, macAdress);
        return intent;
    }


    public void broadcastUpdate(Intent intent) {
        sendBroadcast(intent);
    }

    /**
     * Both adapter toggles need mBluetoothAdapter to be set already by initialize or
     * connectToDevice.
     */
    public void enableBluetooth(){
        mBluetoothAdapter.enable();
    }

    public void disableBluetooth(){
        mBluetoothAdapter.disable();
    }


    /**
     * One instance is kept per device in mBluetoothGattCallbackMap. Each handler finds its device
     * from gatt.getDevice().getAddress(), and as an inner class it reads and updates the service's
     * registry and maps directly.
     */
    public class MyBluetoothGattCallback extends BluetoothGattCallback{

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String intentAction;
            String macAdress = gatt.getDevice().getAddress();
            BleDeviceInfo bleDeviceInfo = getBleDeviceByMac(gatt.getDevice().getAddress());
            // An address that is no longer registered (for example, after unRegisterDevice) is
            // ignored completely: no state change and no broadcast.
            if(bleDeviceInfo == null){
                return;
            }

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onConnectionStateChange()---连接成功   BluetoothProfile.STATE_CONNECTED");
                intentAction = ACTION_GATT_CONNECTED;
                updateDeviceState(macAdress,STATE_CONNECTED);
                broadcastUpdate(makeBroadIntent(intentAction, macAdress));
                if(bleDeviceInfo!= null ){
                    bleDeviceInfo.setReConnOpStatus(0);
                    bleDeviceInfo.setDiscoverServiceTime(0);
                    bleDeviceInfo.removeConnectResultListner();
                    // Discovery is deferred by 1000 ms on mHandler. If the link drops in the
                    // meantime, the state falls below STATE_CONNECTED and discoveryGattService
                    // returns without calling discoverServices.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(BluetoothLeService.this != null){
                                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onConnectionStateChange()---连接成功   尝试去发现服务");
                                bleDeviceInfo.addDiscoverServiceNum(1);
                                // Passing true turns on the duplicate-search guard and starts the
                                // retry timer inside discoveryGattService.
                                discoveryGattService(gatt.getDevice().getAddress(), true, gatt);
                            }
                        }
                    }, 1000);
                }
            }else if(newState == BluetoothProfile.STATE_DISCONNECTED){
                // The disconnect path removes the pending connect-result listener first, then
                // delegates all cleanup and reconnection choices to handleDeviceDisconnectEvent.
                if(bleDeviceInfo!= null ){
                    bleDeviceInfo.removeConnectResultListner();
                }
                handleDeviceDisconnectEvent(gatt, status, gatt.getDevice().getAddress());
            }else if(newState == BluetoothProfile.STATE_CONNECTING){
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onConnectionStateChange()---BluetoothProfile.STATE_CONNECTING");
                // Records the intermediate state so that isConnectingOrConnected already returns
                // true while the link is forming.
                updateDeviceState(macAdress, STATE_CONNECTING);
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status){
            String macAdress = gatt.getDevice().getAddress();
            // A failed discovery is only logged here. The retry timer started by
            // discoveryGattService is still running and triggers the next attempt or the
            // reconnect.
            if (status != BluetoothGatt.GATT_SUCCESS){
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onServicesDiscovered()---其他状态：" + status);
                return;
            }
            final BleDeviceInfo bleDeviceInfo = getBleDeviceByMac(macAdress);
            if(bleDeviceInfo != null){
                // Success resets the connect counters and the discovery counter, so a later
                // failure starts counting from zero.
                bleDeviceInfo.resetConnectConut();
                bleDeviceInfo.resetConnectTimes();
                bleDeviceInfo.setDiscoverServiceNum(0);
                // The map update and the timer stop run on mHandler's thread. Stopping the
                // TimerEventType(25, 4, mac) timer ends the discovery retries started in
                // discoveryGattService.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDeviceBluetoothGattMap.put(bleDeviceInfo, gatt);
                        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onServicesDiscovered()---发现服务，更新Gatt,移除发现服务检索定时");
                        BleTimerUtil.stopTimerMsg(new TimerEventType(25, 4, macAdress));
                    }
                });

                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onServicesDiscovered()---发现服务，连接成功   设置如果断开后马上回调");
                bleDeviceInfo.setNowCallbackStatus(true);
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onServicesDiscovered()---发现服务，连接成功  准备延时发现广播");
                // The broadcast and the move to STATE_SERVICES_DISCOVERED happen only when this
                // 500 ms timer fires, through sendBroadcastForServerDiscover, not directly in this
                // callback.
                BleTimerUtil.startTimerMsg(new TimerEventType(28, 4, macAdress), 500, false, new TimerEventCallback() {
                    @Override
                    public void onTimeCallback() {
                        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onServicesDiscovered()---发现服务，连接成功  回调发送广播");
                        // 回调发送广播
                        sendBroadcastForServerDiscover(macAdress);
                    }
                });

            }else{
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "onServicesDiscovered()---未发现设备");
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String macAdress = gatt.getDevice().getAddress();
            // Only successful reads are forwarded; a failed read produces no broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, macAdress + "底层--onCharacteristicRead");
                broadcastUpdate(makeBroadIntent(ACTION_DATA_AVAILABLE, characteristic, macAdress));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            gatt.getDevice().getAddress();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            String macAdress = gatt.getDevice().getAddress();
            broadcastUpdate(makeBroadIntent(ACTION_DATA_AVAILABLE,characteristic, macAdress));
            TracherLinkManager.getInstance().receiveDeviceData(characteristic.getValue(),macAdress);
        }

    }

    /**
     * 绑定服务，自动开启
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind registers the ACL receiver that keeps BleDeviceInfo's system-connection flag
        // current; onUnbind unregisters it.
        LogUtils.w(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "绑定服务---");
        registDeviceStatusReceiver();
        return mBinder;
    }

    /**
     * 解绑服务
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding disconnects and closes every stored GATT handle, but the registered devices
        // stay in mBleDeviceList. The base-class result is returned unchanged.
        clearGattMap();// 关闭所有设备
        LogUtils.w(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "解绑服务 ---");
        unRegistDeviceStatusReceiver();
        return super.onUnbind(intent);
    }


    /**
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        // The manager is fetched once and reused, while the adapter is re-read on each call. A
        // false return means no Bluetooth manager or adapter, and connectToDevice then refuses to
        // connect.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * 注册蓝牙，相当于给你的蓝牙通信注册ID标识
     * @param bleDeviceInfo
     * @return
     */
    public boolean registerDevice(final BleDeviceInfo bleDeviceInfo) {
        // Duplicates are detected with BleDeviceInfo.equals; an equal device already present
        // reports true without being added again.
        if(mBleDeviceList.contains(bleDeviceInfo)) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "addConnectDevice()---服务对象存在, 设备:" + bleDeviceInfo.toString());
            return true;
        }else {
            LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "底层添加设备成功");
            boolean isSuccess = mBleDeviceList.add(bleDeviceInfo);
            return isSuccess;
        }
    }

    /**
     * 取消给蓝牙通信注册标识
     * @param strMac
     * @return
     */
    public boolean unRegisterDevice(final String strMac) {
        // The device is found by case-insensitive MAC, and then removed from both maps and the
        // list by that same object. After removal, onConnectionStateChange ignores this address.
        // Returns false for a null or unknown address.
        if(strMac == null) return false;
        BleDeviceInfo deviceInfo = getBleDeviceByMac(strMac);
        if(deviceInfo == null) {
            LogUtils.w(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "设备不存在，或该设备为注册");
            return false;
        }

        // 移除服务中的设备
        mDeviceBluetoothGattMap.remove(deviceInfo);
        mBluetoothGattCallbackMap.remove(deviceInfo);


        deviceInfo.setmBleScanDeviceConnect(null);
        deviceInfo.setConnectMode(MODE_NO_AUTOCONNECT);
        mBleDeviceList.remove(deviceInfo);

        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "从服务中移除设备" + deviceInfo.toString() + "  剩余设备  " +  mBleDeviceList.toString());

        return true;
    }


    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.

     * @return Return true if the connection is initiated successfully. The connection result
     *         is reported asynchronously through the
     *         {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     *         callback.
     */

    public boolean connectToDevice(BleDeviceInfo bleDeviceInfo, boolean iSAutoConnect) {
        // Precondition: the device must already be in the registry according to equals; otherwise
        // nothing is attempted.
        if(!mBleDeviceList.contains(bleDeviceInfo)) {
            LogUtils.w(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+bleDeviceInfo.getMacAdress()+"  设备未注册，检查是否执行了注册操作");
            return false;
        }
        // When initialize was not called, this fetches the adapter but still returns false. A
        // repeated call then finds the adapter and goes on to connect.
        if(mBluetoothAdapter == null) {
            LogUtils.w(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+bleDeviceInfo.getMacAdress()+"   未初始化蓝牙适配器");
            mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            return false;
        }
        // getRemoteDevice throws IllegalArgumentException for a string that is not a valid
        // Bluetooth address, so the address must be well-formed before this call.
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(bleDeviceInfo.getMacAdress());
        if (device == null) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+bleDeviceInfo.getMacAdress()+"    未添加设备，无法连接");
            return false;
        }
        MyBluetoothGattCallback bluetoothGattCallback;
        // Counters are updated on the registry entry found by MAC, while the maps below are keyed
        // by the argument object.
        BleDeviceInfo myDeviceInfo = getBleDeviceByMac(bleDeviceInfo.getMacAdress());
        myDeviceInfo.addConnectTimes();
        bluetoothGattCallback = (MyBluetoothGattCallback) mBluetoothGattCallbackMap.get(bleDeviceInfo);

        if(bluetoothGattCallback == null) {
            LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+bleDeviceInfo.getMacAdress()+"    connectToDevice()---创建新的GATT callback");
            bluetoothGattCallback = new MyBluetoothGattCallback();
        }else{
            LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+bleDeviceInfo.getMacAdress()+"     connectToDevice()---获取旧的GATT callback");
        }

        // The autoConnect flag is passed straight to connectGatt. The returned handle replaces any
        // handle stored for this device, and true only means the attempt started; the outcome
        // arrives in onConnectionStateChange.
        BluetoothGatt bluetoothGatt = device.connectGatt(this, iSAutoConnect, bluetoothGattCallback);
        myDeviceInfo.checkConnectResult();
        mDeviceBluetoothGattMap.put(bleDeviceInfo,bluetoothGatt);
        mBluetoothGattCallbackMap.put(bleDeviceInfo,bluetoothGattCallback);
        return true;
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public void disconnect(final String macAddress, boolean isReconnect) {
        if (macAddress == null ) {
            return;
        }

        BleDeviceInfo deviceInfo = getBleDeviceByMac(macAddress);
        if(deviceInfo == null){
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "disconnect()---MAC:"+macAddress+"服务中无法发现设备，不可执行断开操作");
            return;
        }

        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "disconnect()---MAC:"+macAddress+"执行disconnect，设置连接模式为：1");
        // With isReconnect false, the connect mode becomes MODE_NO_AUTOCONNECT, so the coming
        // disconnect event in handleDeviceDisconnectEvent does not hand the device back for scan
        // reconnection.
        if(!isReconnect){
            deviceInfo.setConnectMode(MODE_NO_AUTOCONNECT); // 说明不执行重连
        }
        BluetoothGatt bluetoothGatt = mDeviceBluetoothGattMap.get(deviceInfo);

        if (mBluetoothAdapter == null || bluetoothGatt == null) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "BluetoothAdapter not initializedbluetoothGatt == null  "+( bluetoothGatt == null));
            return;
        }

        if(bluetoothGatt == null){
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "bluetoothGatt == null");
            return;
        }
        // The service cache is refreshed before disconnect while the handle is still stored. The
        // handle stays in the map until handleDeviceDisconnectEvent closes and removes it.
        refreshDeviceCache(macAddress);
        bluetoothGatt.disconnect();
    }



    /**
     * After using a given BLE device, the app must call this method to ensure resources are
     * released properly.
     */
    public void closeDevice(final String macAddress) {
        if (macAddress == null ) {
            return;
        }
        BleDeviceInfo deviceInfo = getBleDeviceByMac(macAddress);

        if(deviceInfo == null){
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "closeDevice()---MAC:"+macAddress+"设备为空，无法执行closeDevice");
            return;
        }
        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "closeDevice()---MAC:"+macAddress+"执行closeDevice，设置连接模式为：");
        if (deviceInfo != null) {
            // Closes the handle and drops it from the map; the device stays registered and keeps
            // its callback for later connectToDevice calls.
            BluetoothGatt bluetoothGatt = mDeviceBluetoothGattMap.get(deviceInfo);
            if ( bluetoothGatt != null ) {
                bluetoothGatt.close();
                mDeviceBluetoothGattMap.remove(deviceInfo);
            }
        }
    }

    /**
     * Clears the internal cache and forces a refresh of the services from the
     * remote device.
     */
    public boolean refreshDeviceCache(final String macAddress) {
        try {
            BluetoothGatt localBluetoothGatt = null;
            // The refresh method is not part of the public BluetoothGatt API, so it is called
            // through reflection. getMethod throws when the method is absent, and the catch then
            // turns that into a false result.
            final Method refresh = BluetoothGatt.class.getMethod("refresh");

            if (refresh != null) {
                // Passing false means a missing handle just returns null and does not start a scan
                // reconnect.
                localBluetoothGatt = getBluetoothGattByMacAddress(macAddress, false);

                if (localBluetoothGatt != null) {
                    final boolean success = (Boolean) refresh.invoke(localBluetoothGatt);
                    Log.i(TAG, "Refreshing result: " + success);
                    return success;
                } else {
                    Log.w(TAG, macAddress + "不存在 BluetoothGatt，检查是否已注册并连接");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "An exception occured while refreshing device", e);
        }
        return false;
    }

    /**
     * 通过mac地址得到已注册的对象
     *
     * @param macAddress
     * @return
     */
    public BleDeviceInfo getBleDeviceByMac(String macAddress) {
        if (macAddress != null) {
            for (int i = 0; i < mBleDeviceList.size(); i++) {
                if (macAddress.equalsIgnoreCase(mBleDeviceList.get(i).getMacAdress())) {
                    return mBleDeviceList.get(i);
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * 跟新连接状态
     * @param bleDeviceInfo
     */
    private void updateDeviceState(BleDeviceInfo bleDeviceInfo, int status){
        // Matches by BleDeviceInfo.equals rather than by MAC and only logs when the device is not
        // registered.
        int index = mBleDeviceList.indexOf(bleDeviceInfo);
        if(index != -1){
            mBleDeviceList.get(index).setConnectSate(status);
        }else{
            Log.w(TAG, "设备未注册");
        }
    }


    /**
     * 更新设备状态
     *
     * @param macAdress
     */
    private void updateDeviceState(String macAdress, int status) {

        // The loop does not stop at the first hit, so every entry with this address is updated.
        // Every state change also resets that address's notify and indicate flags to 0, so they
        // must be re-enabled after reconnecting.
        for (BleDeviceInfo device : mBleDeviceList) {
            if (device != null && macAdress.equalsIgnoreCase(device.getMacAdress())) {
                device.setConnectSate(status);
                //设置特征值默认状态
                device.getNotifyStatus().put(macAdress, 0);
                device.getIndicateStatus().put(macAdress, 0);
            }
        }
    }

    public BleConnector newBleConnector(final String macAddress) {
        // Uses the reconnecting lookup: if a registered device has no stored GATT, a scan
        // reconnect is started and the connector is built with a null GATT.
        BleConnector bleConnector = new BleConnector(getBluetoothGattByMacAddress(macAddress, true));
        return bleConnector;
    }


    public List<BluetoothGattService> getSupportedGattServices(BleDeviceInfo bleDeviceInfo) {
        // Returns null when no handle is stored for this device; otherwise it returns the service
        // list cached in that GATT.
        if (mDeviceBluetoothGattMap.get(bleDeviceInfo) == null) {
            Log.w(TAG, "连接已断开");
            return null;
        }
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "已发现服务的gatt mac==" + mDeviceBluetoothGattMap.get(bleDeviceInfo).getDevice().getAddress());
        return mDeviceBluetoothGattMap.get(bleDeviceInfo).getServices();
    }

    /**
     * @param macAddress
     * @return
     */
    public BleDeviceInfo getBleDeviceByMacAddress(String macAddress) {
        // Behaves like getBleDeviceByMac but skips null entries and entries with a null MAC
        // instead of failing on them.
        if (macAddress != null) {
            Iterator<BleDeviceInfo> localIterator = getAllAddDevice().iterator();
            BleDeviceInfo device = null;
            while (localIterator.hasNext()) {
                device = localIterator.next();
                if (device != null && device.getMacAdress() != null
                        && device.getMacAdress().equalsIgnoreCase(macAddress)) {
                    return device;
                }
            }
        } else {
            return null;
        }

        return null;
    }


    /**
     * 已注册的所有设备
     *
     * @return
     */
    public List<BleDeviceInfo> getAllAddDevice() {
        // Returns the registry list itself, not a copy, so changes made by callers change the
        // service's registry.
        return mBleDeviceList;
    }


    /**
     * @param macAddress
     * @return
     */
    public BluetoothGatt getBluetoothGattByMacAddress(final String macAddress) {

        // Searches the GATT map's keys, so only devices that currently hold a handle can match,
        // compared case-insensitively.
        for (BleDeviceInfo deviceInfo : mDeviceBluetoothGattMap.keySet()) {
            if (macAddress.equalsIgnoreCase(deviceInfo.getMacAdress())) {
                BluetoothGatt bluetoothGatt = mDeviceBluetoothGattMap.get(deviceInfo);
                return bluetoothGatt;
            }
        }
        return null;
    }

    /**
     * 获取设备的服务GatT，优化重连操作时的扫描重连
     * 1. 当前无法获取到服务
     *  1.1 设备有效，执行扫描操作
     *  1.2 设备无法效，返回null
     * @param macAddress
     * @param isReconect
     * @return
     */

    public BluetoothGatt getBluetoothGattByMacAddress(final String macAddress, boolean isReconect) {
        BluetoothGatt bluetoothGatt = null;
        BleDeviceInfo bleDeviceInfo = getBleDeviceByMac(macAddress);
        // The GATT is taken from the map, while the registry lookup above decides whether a
        // reconnect may be started.
        for (BleDeviceInfo deviceInfo : mDeviceBluetoothGattMap.keySet()) {
            if (macAddress.equalsIgnoreCase(deviceInfo.getMacAdress())) {
                bluetoothGatt = mDeviceBluetoothGattMap.get(deviceInfo);
                break;
            }
        }

        // 当前无法获取到服务
        if(isReconect && bleDeviceInfo != null && bluetoothGatt == null){
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "getBluetoothGattByMacAddress()---已连接设备，未有可以服务，执行断开重连操作");
            if(bleDeviceInfo.getmBleScanDeviceConnect() != null){
                bleDeviceInfo.getmBleScanDeviceConnect().scanAndReconnect(false, true);
            }

        }
        return bluetoothGatt;
    }



    /**
     * 是否已经执行了正在连接 | 已经连接
     * 返回true：
     * 1. 正在连接
     * 2. 已经连接
     *
     * @Return true  ---- 连接 or 正在连接
     */
    public boolean isConnectingOrConnected(String macAddress)
    {
        // All three state queries read the state cached in BleDeviceInfo rather than asking the
        // Bluetooth stack, return false for an unregistered address, and differ only in the
        // threshold they compare against.
        BleDeviceInfo bleDeviceInfo = getBleDeviceByMac(macAddress);
        if(bleDeviceInfo != null){
            return bleDeviceInfo.getConnectSate() >=STATE_CONNECTING;
        }

        return false;
    }

    /**
     * 是否连接上，往底层执行了连接的操作
     *
     * @Return true  ---- 连接
     */
    public boolean isConnected(String macAddress)
    {

        BleDeviceInfo bleDeviceInfo = getBleDeviceByMac(macAddress);
        if(bleDeviceInfo != null){
            return bleDeviceInfo.getConnectSate() >= STATE_CONNECTED;
        }

        return false;

    }

    /**
     * 是否已经发现服务
     *
     * @Return true  ---- 发现
     */
    public boolean isServiceDiscovered(String macAddress)
    {

        BleDeviceInfo bleDeviceInfo = getBleDeviceByMac(macAddress);
        if(bleDeviceInfo != null){
            return bleDeviceInfo.getConnectSate() >= STATE_SERVICES_DISCOVERED;
        }

        return false;

    }

    /**
     * Returns the same live list as getAllAddDevice.
     */
    public List<BleDeviceInfo> getmBleDeviceList() {
        return mBleDeviceList;
    }

    /**
     *  更新蓝牙系统连接状态
     * @param mac
     */
    private void updateDevieSystemConnectStatus(String mac, boolean isConnected){
        // Matching uses case-sensitive equals and stops at the first hit, so the stored address
        // must have the same letter case as BluetoothDevice.getAddress().
        for(BleDeviceInfo devece : mBleDeviceList){
            if(mac.equals(devece.getMacAdress())){
                devece.setConnectToSystem(isConnected);
                break;
            }

        }
    }

    /**
     * 注册接受系统设备连接状态广播
     */
    private void registDeviceStatusReceiver(){
        // ACL events arrive for every remote device, registered or not; unregistered addresses
        // simply match nothing in updateDevieSystemConnectStatus.
        IntentFilter otherDeviceFilter = new IntentFilter();
        otherDeviceFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        otherDeviceFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        BluetoothLeService.this.registerReceiver(deviceStatusReceiver, otherDeviceFilter);

    }

    /**
     * Keeps each device's system-level connection flag current; discoveryServiceFailReconnect
     * reads that flag to choose between scan reconnection and a BleManager reconnect.
     */
    private BroadcastReceiver deviceStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String macDevice = remoteDevice.getAddress();
            switch (action) {
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                updateDevieSystemConnectStatus(macDevice, true);
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                updateDevieSystemConnectStatus(macDevice, false);
                break;
            default:
                break;
            }

            String baseFormat = "配对设备 |%s | %s | (connected = ";
            String logMessage = String.format(baseFormat, remoteDevice.getName(), remoteDevice.getAddress());
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, logMessage + action);

        }
    };

    // 注销监听广播
    public void unRegistDeviceStatusReceiver(){
        if(deviceStatusReceiver != null){
            // The field is set to null after unregistering, so a second call does nothing instead
            // of unregistering again.
            unregisterReceiver(deviceStatusReceiver);
            deviceStatusReceiver = null;
        }
    }

    /**
     *  发送广播通知服务连接成功
     * @param macAdress
     */
    public void sendBroadcastForServerDiscover(String macAdress){
        // Called from the 500 ms timer in onServicesDiscovered. The broadcast goes out first and
        // then the cached state becomes STATE_SERVICES_DISCOVERED.
        broadcastUpdate(makeBroadIntent(ACTION_GATT_SERVICES_DISCOVERED, macAdress));
        updateDeviceState(macAdress, BluetoothLeService.STATE_SERVICES_DISCOVERED);
        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "sendBroadcastForServerDiscover()---设备MAC:" + macAdress + "底层发现可连接GATT服务");
    }


    /**
     *  发送广播通知服务开通通道成功
     * @param macAdress
     */
    public void sendBroadcastForOpenChannelSuccess(String  macAdress, String  charater){
        broadcastUpdate(makeBroadIntent(ACTION_OPEN_CHANNEL_SUCCESS, macAdress, charater));
    }


    /**
     *  发现服务方法
     * @param macAdress
     * @param isNeedCheckRepete 是否需要检测重复操作
     * @param bluetoothGatt
     */
    private void  discoveryGattService(String macAdress, boolean isNeedCheckRepete, BluetoothGatt bluetoothGatt ){
        // Returns early when the device was removed or is below STATE_CONNECTED. With the repeat
        // check on, it also returns when the state already equals STATE_SEARCH_SERVICES, so a
        // second scheduled discovery does not start another timer.
        final BleDeviceInfo device = getBleDeviceByMac(macAdress);
        if(device == null){
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+macAdress+"  设备已删除");
            return;
        }
        if(device.getConnectSate() < BluetoothLeService.STATE_CONNECTED) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+macAdress+"  设备已断开连接，无法搜索服务,移除发现服务检索");
            return;
        }
        if(device.getConnectSate() == BluetoothLeService.STATE_SEARCH_SERVICES && isNeedCheckRepete) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+macAdress+"  设备正在搜索服务");
            return;
        }

        // The state is set before discoverServices is called, which arms the duplicate guard above
        // for any overlapping call.
        updateDeviceState(macAdress, BluetoothLeService.STATE_SEARCH_SERVICES);
        if(bluetoothGatt != null) {

            boolean isSucces = bluetoothGatt.discoverServices();
            LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+macAdress+"   搜索服务:  success==" + isSucces);

            // The counter is reset to 0 on connect, so the first call makes it 1. Each retry from
            // the timer adds 1, and the timer gives up once it reads 4 or more. Counting from 1,
            // three retries bring it to 4 and the next firing triggers
            // discoveryServiceFailReconnect.
            device.setDiscoverServiceTime(device.getDiscoverServiceTime() + 1);
            // Only the first call, with the check on, starts the 5000 ms timer; retries pass
            // false, so they reuse it rather than stacking new timers. onServicesDiscovered stops
            // it on success.
            if(isNeedCheckRepete){
                // 超时未发现服务时重试，达到次数后断开重连
                BleTimerUtil.startTimerMsg(new TimerEventType(25, 4, macAdress), 5000, true, new TimerEventCallback() {

                    @Override
                    public void onTimeCallback() {
                        if(device.getDiscoverServiceTime() >= 4){
                            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+device.getMacAdress()+"   三次发现服务未成功，断开连接");
                            discoveryServiceFailReconnect(macAdress, device);
                        }else{
                            LogUtils.w(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+device.getMacAdress()+"  发现服务未成功，尝试再次发现服务");
                            if(BluetoothLeService.this != null){
                                // The retry reuses the GATT captured at the first call, not a
                                // fresh map lookup.
                                discoveryGattService(device.getMacAdress(), false, bluetoothGatt);

                            }
                        }
                    }
                });
            }
        }else{
            // Without a GATT handle no discovery is possible, so recovery starts at once.
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "ConnectSate=="+device.getConnectSate()+"   mac=="+macAdress+"设备连接的BluetoothGatt为空，无法搜索服务,扫描连接");
            discoveryServiceFailReconnect(macAdress, device);
        }
    }

    /***
     *  发现服务失败重连操作
     * @param macAdress
     * @param device
     */
    private void discoveryServiceFailReconnect(String macAdress, BleDeviceInfo device) {
        // The discovery retry timer is stopped first so that it cannot fire again during recovery.
        BleTimerUtil.stopTimerMsg(new TimerEventType(25, 4, macAdress));
        // If the link is down and the system reports no ACL connection, only the scan connector
        // gets the adapter. Otherwise the device is marked disconnected with reconnect-op status 2
        // and BleManager is asked to reconnect it.
        if(device.getConnectSate() < BluetoothLeService.STATE_CONNECTED && !device.isConnectToSystem()){
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+macAdress+"未和系统连接，扫描连接");
            if(device.getmBleScanDeviceConnect() != null){
                device.getmBleScanDeviceConnect().setmBluetoothAdapter(mBluetoothAdapter);
            }
        }else{
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "mac=="+macAdress+"   断开重连");
            device.setConnectSate(BluetoothLeService.STATE_DISCONNECTED);
            device.setReConnOpStatus(2);
            BleManager.getInstance().reConnectDevice(macAdress);
        }
    }


    /**
     *  处理断开连接的设备
     * @param gatt
     * @param status
     * @param macAdress
     */
    private void handleDeviceDisconnectEvent(BluetoothGatt gatt, int status, String macAdress) {
        String intentAction;

        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "设备mac=="+macAdress+"断开连接，此时已绑定设备 "+mBleDeviceList.toString());
        // onConnectionStateChange already skips unregistered addresses, but this method still
        // broadcasts ACTION_GATT_DISCONNECTED for one before returning.
        BleDeviceInfo devideInfo = getBleDeviceByMac(macAdress);
        if(devideInfo == null){
            intentAction = ACTION_GATT_DISCONNECTED;
            broadcastUpdate(makeBroadIntent(intentAction, macAdress));
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "handleDeviceDisconnectEvent（)---设备为空,方法直接返回");
            return;
        }
        devideInfo.addConnectCount();
        BleManager.getInstance().resetDeviceStatus(getBleDeviceByMac(macAdress));
        // Setting STATE_DISCONNECTED also clears the notify and indicate flags through
        // updateDeviceState, and the next line stops any pending discovery retries.
        updateDeviceState(macAdress, BluetoothLeService.STATE_DISCONNECTED);
        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "handleDeviceDisconnectEvent（）"+"  错误码 =="+status
                + "      ----macAdress==" + macAdress + ", 蓝牙连接断开 ,移除发现服务检索");
        BleTimerUtil.stopTimerMsg(new TimerEventType(25, 4, macAdress));
        /**
         * 执行清理
         */
        refreshDeviceCache(gatt);
        // Blocks the thread that delivered this callback for 500 ms between the cache refresh and
        // close.
        SystemClock.sleep(500);
        // The GATT is closed and, if it is still the one stored for this device, removed from
        // mDeviceBluetoothGattMap so lookups no longer return it.
        gatt.close();
        if (mDeviceBluetoothGattMap.get(devideInfo) == gatt) {
            mDeviceBluetoothGattMap.remove(devideInfo);
        }
        // The app is told about the drop only when the device's callback flag is enabled;
        // otherwise the drop is handled silently.
        if(devideInfo.isEnableCallbackStatus()){
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "handleDeviceDisconnectEvent（)---callback有效，断开连接发送广播到APP, 此时设置的连接模式为:"+devideInfo.getConnectMode());
            intentAction = ACTION_GATT_DISCONNECTED;
            broadcastUpdate(makeBroadIntent(intentAction, macAdress));
        }else{
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "handleDeviceDisconnectEvent（)---callback无效，底下重新连接，此时设置的连接模式为:"+devideInfo.getConnectMode());
        }
        // 关闭手机蓝牙
        if(devideInfo.checkCloseBlutooth()){
            BluetoothUtils.closeBluetooth();
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "连续发现服务失败，断开手机蓝牙"+devideInfo.getMacAdress());
        }else if(devideInfo.getConnectMode() == MODE_AUTOCONNECT){ // 重连 and 连接状态
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "handleDeviceDisconnectEvent（)---进行扫描重连操作");
                    if(devideInfo.getmBleScanDeviceConnect() != null){
                        devideInfo.getmBleScanDeviceConnect().setmBluetoothAdapter(mBluetoothAdapter);
                    }

                }
            }, 1000);
        }else{
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "handleDeviceDisconnectEvent（)---手动断开无需重连");

        }
    }


    /**
     * 刷新缓存
     *
     * @param mBluetoothGatt
     * @return
     */
    public boolean refreshDeviceCache(BluetoothGatt mBluetoothGatt) {
        // Same reflective refresh as the address-based overload, but on the handle given. It
        // returns false for null or when the call fails, and handleDeviceDisconnectEvent uses it
        // on a handle that may already be gone from the map.
        boolean result = false;
        if (mBluetoothGatt != null) {
            BluetoothGatt localBluetoothGatt = mBluetoothGatt;
            try {
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    result = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                }
            } catch (Exception e) {
                Log.i(TAG, "An exception occured while refreshing device");
            }
        }
        return result;
    }


    /**
     *  处理所有的扫描重连，在service层进行处理，处理发现服务了问题
     * @param bleDeviceInfo
     */
    private void reConnectBindedDevice(BleDeviceInfo  bleDeviceInfo){
        // BleManager is asked to disconnect with the reconnect flag set and then to close the
        // device, and after that the adapter goes to the scan connector. The device must have a
        // non-null BleScanDeviceConnect here.
        LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "执行扫描连接操作，断开连接，不重连");
        BleManager.getInstance().handleDisconnectDevice(bleDeviceInfo.getMacAdress(), true);
        BleManager.getInstance().closeDevice(bleDeviceInfo.getMacAdress());

        bleDeviceInfo.getmBleScanDeviceConnect().setmBluetoothAdapter(mBluetoothAdapter);

    }


}
