/*
 * Finds devices for the caller and classifies them by name prefix. Callers register prefix arrays
 * for device types 1 to 6 with addNameFilter. scanLeDevice first reports bonded devices, then
 * delegates the LE scan to BleManager and forwards only results whose name matches a registered
 * prefix. getDeviceType stores the matched type, or 0, on each BluetoothBean, and only non-zero
 * types reach the callback.
 */
package com.sylevan.lib.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sylevan.lib.SysApplication;
import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.bean.BluetoothBean;
import com.sylevan.lib.i.BleScanCallBack;
import com.sylevan.lib.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleScanner {
    private static final String TAG = BleScanner.class.getSimpleName();

    private BluetoothLeService mBluetoothLeService = null;
    private Context context;

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * 保存筛选条件
     */
    private HashMap<Integer, String[]> devieTypeMap;

    /**
     * Takes the adapter from the system BluetoothManager and starts with no filters, so nothing
     * matches until addNameFilter is called.
     */
    public BleScanner(Context context) {
        this.context = context;
        // Initializes Bluetooth adapter.
        final BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        devieTypeMap = new HashMap<Integer, String[]>();

    }

    /**
     * 增加设备筛选名称, 多个设备以名称开头
     */
    public boolean addNameFilter(int deviceType, String[] name) {
        boolean flag = true;
        // Types outside 1 to 6 are rejected without being stored. A repeated type replaces its
        // earlier prefix array.
        if (deviceType < 1 || deviceType > 6) {
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_SCAN, "设备类型错误    ");
            flag = false;
        } else {
            devieTypeMap.put(deviceType, name);
        }
        return flag;
    }

    /**
     * 获取已配对的设备
     */
    private void getPairedDevice(BleScanCallBack bleScanCallBack) {
        // 已配对的设备
        Set<BluetoothDevice> mdevices = mBluetoothAdapter.getBondedDevices();
        // Bonded devices are classified like scan results, and only those with a matching prefix
        // are reported. A null callback just skips reporting.
        if (mdevices.size() > 0) {
            for (Iterator<BluetoothDevice> it = mdevices.iterator(); it.hasNext(); ) {
                BluetoothDevice device = it.next();
                BluetoothBean bluetoothBean = new BluetoothBean();
                bluetoothBean.setBleDevice(device);

                int deviceType = getDeviceType(bluetoothBean);
                // 添加筛选
                if (deviceType > 0 && bleScanCallBack != null) {
                    bleScanCallBack.findDevice(bluetoothBean);
                }
            }

        } else {
            System.out.println("还没有已配对的远程蓝牙设备！");
        }
    }

    /**
     * 扫描设备
     * 如果扫描不到已绑定设备，可将已绑定设备加入扫描结果
     */
    public void scanLeDevice(final boolean enable, final BleScanCallBack bleScanCallBack) {
        //判断服务是否正常
        mBluetoothLeService = SysApplication.getmBluetoothLeService();
        // Requires the service held by SysApplication and throws otherwise, before any device is
        // reported.
        if (mBluetoothLeService == null) {
            throw new RuntimeException("BluetoothLeService，未注册，或服务绑定失败");
        }

        Log.i("BluetoothLeService", "扫描 enable:" + enable);
        // Bonded devices are reported on every call, whether enable is true or false, covering
        // devices the scan may not find.
        getPairedDevice(bleScanCallBack);

        // Wraps the caller's callback to filter results. The wrapper calls it without a null
        // check, so it must be non-null.
        BleManager.getInstance().scanLeDevice(enable, new BleScanCallBack() {

            @Override
            public void unFindDevice() {
                bleScanCallBack.unFindDevice();
            }

            @Override
            public void findDevice(BluetoothBean bluetoothBean) {
                int deviceType = getDeviceType(bluetoothBean);
                // 添加筛选
                if (deviceType > 0) {
                    bleScanCallBack.findDevice(bluetoothBean);
                }
            }
        });
    }

    /**
     * 根据设备名称获取设备类型
     */
    private int getDeviceType(BluetoothBean bluetoothBean) {
        int deviceType = 0;

        BluetoothDevice device = bluetoothBean.getBleDevice();
        String name = device.getName();
        String imac = device.getAddress();

        // Devices with no name or no address get type 0 and are never reported.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(imac)) {
            Log.i(TAG, "发现设备       name===" + bluetoothBean.getBleDevice().getName());
        } else {
            bluetoothBean.setDeviceType(deviceType);
            return deviceType;
        }

        // Each type stops at its first matching prefix, but the outer loop continues. So when
        // prefixes of several types match, the type visited last in HashMap order wins. Example:
        // type 2 with {"SC"} and name "SC-01" gives 2. Empty prefixes are skipped.
        Iterator<Integer> iterator = devieTypeMap.keySet().iterator();
        while (iterator.hasNext()) {
            int key = iterator.next();
            String[] value = devieTypeMap.get(key);
            if (value != null) {
                for (int i = 0; i < value.length; i++) {
                    if (!TextUtils.isEmpty(value[i]) && name.startsWith(value[i])) {
                        deviceType = key;
                        break;
                    }
                }
            }
        }
        bluetoothBean.setDeviceType(deviceType);
        return deviceType;
    }
}
