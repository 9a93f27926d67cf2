/*
 * Finds supported BLE devices and opens a GATT connection to one of them. scanLeDevice first
 * reports already-bonded devices through getPairedDevice, then hands the scan to the BleManager
 * singleton. Both paths pass only devices for which getDeviceType gives a nonzero type.
 * connectToDevice keeps at most one BluetoothGatt in this object, closing the previous one before
 * connecting again. The connection uses the BluetoothLeService taken from SysApplication when the
 * object is built.
 */
package com.sylevan.lib.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylevan.lib.SysApplication;
import com.sylevan.lib.bean.BleDeviceInfo;
import com.sylevan.lib.bean.BluetoothBean;
import com.sylevan.lib.i.BleScanCallBack;
import com.sylevan.lib.i.DeviceBluetoothGattCallback;

import java.util.Iterator;
import java.util.Set;

@TargetApi(18)
public class BleScanConnect {
    private final static String TAG = BleScanConnect.class.getSimpleName();
    private Context context;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private BleDeviceInfo mBleDeviceInfo;
    private BluetoothGattCallback mBluetoothGattCallback = null;
    /**
     * Taken from SysApplication at construction time and not refreshed afterwards. It serves as
     * the connectGatt context and is handed to each GATT callback.
     */
    private BluetoothLeService mBluetoothLeService = null;

    public BleScanConnect(Context context) {
        super();
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        mBluetoothLeService = SysApplication.getmBluetoothLeService();
        if(mBluetoothLeService==null){
            new Exception("未初始化BleManager");
        }
    }

    /**
     * Walks the bonded set and reports each device with a nonzero type. getDeviceType still runs
     * when the callback is null, setting the type on each bean, but nothing is reported.
     */
    private void getPairedDevice(BleScanCallBack bleScanCallBack) {
        Set<BluetoothDevice> mdevices = mBluetoothAdapter.getBondedDevices();
        if (mdevices.size() > 0) {
            for (Iterator<BluetoothDevice> it = mdevices.iterator(); it
                    .hasNext();) {
                BluetoothDevice device = it.next();
                BluetoothBean bluetoothBean = new BluetoothBean();
                bluetoothBean.setBleDevice(device);
                int deviceType = getDeviceType(bluetoothBean);
                if(deviceType > 0 && bleScanCallBack != null){
                    bleScanCallBack.findDevice(bluetoothBean);
                }
            }
        } else {
            System.out.println("还没有已配对的远程蓝牙设备！");
        }
    }

    /**
     * Bonded devices are reported synchronously before the scan starts. The wrapper callback
     * applies the same name-prefix filter to scan results and passes unFindDevice through
     * unchanged.
     */
    public void scanLeDevice(boolean enable , final BleScanCallBack bleScanCallBack){
        Log.i("BluetoothLeService", "开始扫描----");
        getPairedDevice(bleScanCallBack);
        BleManager.getInstance().scanLeDevice(enable, new BleScanCallBack() {
            @Override
            public void unFindDevice() {
                bleScanCallBack.unFindDevice();
            }

            @Override
            public void findDevice(BluetoothBean bluetoothBean) {
                int type = getDeviceType(bluetoothBean);
                if (type > 0) {
                    bleScanCallBack.findDevice(bluetoothBean);
                }
            }
        });

    }
    /**
     * Maps the advertised name prefix to a type and also stores it on the bean. "ACS-605X" and any
     * name starting with "HW" give 4. "JJ Scale 2" or "WS-50" give 2. "Foo" gives 0.
     */
    private int getDeviceType(BluetoothBean bluetoothBean) {
        int type = 0;
        BluetoothDevice bleDevice = bluetoothBean.getBleDevice();
        String name = bleDevice.getName();
        String imac = bleDevice.getAddress();
        // A device with no advertised name or no address keeps type 0, so both callers skip it.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(imac)) {
            if (name.startsWith("HW") || name.startsWith("ACS-605")
                    || name.startsWith("HW330")|| name.startsWith("HW382A")
                    || name.startsWith("MOVE")|| name.startsWith("PE805")) {
                type = 4;
            } else if (name.startsWith("ACS-903")|| name.startsWith("JJ Scale")
                    || name.startsWith("WS")) {
                type = 2;
            }
        }
        bluetoothBean.setDeviceType(type);
        return type;
    }


    /**
     * Returns true once connectGatt has been issued, not when the link is up. Connection results
     * arrive later through the GATT callback.
     */
    public boolean connectToDevice(String macAddress) {
        if (mBluetoothAdapter == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed address rather than
        // returning null.
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(macAddress);
        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // Each call creates a new callback and replaces the stored gatt, so the earlier
        // connection is closed first.
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
        }
        // The callback is bound to this address, so the events it produces identify the device.
        mBluetoothGattCallback = new ScanConnectBluetoothGattCallback(macAddress,mBluetoothLeService);
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        bluetoothGatt = device.connectGatt(mBluetoothLeService, false, mBluetoothGattCallback);
        Log.i(TAG, "Trying to create a new connection.");
        return true;
    }
    /**
     * Adds nothing yet: onServicesDiscovered only calls the superclass, so behaviour is that of
     * DeviceBluetoothGattCallback.
     */
    class ScanConnectBluetoothGattCallback extends DeviceBluetoothGattCallback{

        public ScanConnectBluetoothGattCallback(String macAdress,
                                                BluetoothLeService mBluetoothLeServic){
            super(macAdress, mBluetoothLeServic);
        }
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
        }

    }

}
