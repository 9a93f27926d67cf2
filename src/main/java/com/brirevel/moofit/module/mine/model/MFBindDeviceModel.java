/*
 * Holds the state of a bind-device scan: the discovered devices, a connecting flag, the
 * already-bound devices and the scanner. Scan results come in through addEnableDevice. It drops
 * devices whose MAC address is already bound, and otherwise either appends a new entry or
 * refreshes the signal strength of a known one. The scanner and the bound list are injected by
 * setters and must be set before scanning. After a successful connection, saveDeviceInfo writes
 * the device as JSON to shared preferences under a key chosen by device type. The name arrays are
 * the default scan filters.
 */
package com.brirevel.moofit.module.mine.model;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.sylevan.lib.bean.BluetoothBean;
import com.sylevan.lib.ble.BleScanner;
import com.sylevan.lib.i.BleScanCallBack;
import com.sylevan.onecoder.ble.common.baseclass.BaseBleDevice;
import com.sylevan.onecoder.utils.GsonUtils;
import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.mine.entity.BlueTooth;
import com.brirevel.moofit.module.mine.entity.DeviceEntity;
import com.brirevel.moofit.tools.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定设备的Model
 */
public class MFBindDeviceModel {

    /**
     * Stays null until setBleScanner is called, and scanBleDevice dereferences it directly.
     */
    private BleScanner bleScanner = null;

    /**
     * Holds discovered devices that are not yet bound. It is cleared at the start of every enabled
     * scan and handed to the view by reference.
     */
    private List<BlueTooth> mLeDevices = new ArrayList<BlueTooth>();

    /**
     * Guards against starting a second connection while one is pending; the presenter sets and
     * clears it.
     */
    private boolean isConnectting = false;

    /**
     * 已绑定的设备
     */
    private List<DeviceEntity> bindedDevices;



    public MFBindDeviceModel(){}


    public void scanBleDevice(boolean enable , BleScanCallBack callBack, BluetoothAdapter mBluetoothAdapter) {

        // Only starting a scan clears the list, so stopping a scan keeps the last results.
        if(enable){
            mLeDevices.clear();
        }

        bleScanner.scanLeDevice(enable,callBack);
    }

    /**
     * 添加扫描到的设备
     * @param bluetoothBean
     */
    public void addEnableDevice( BluetoothBean bluetoothBean){
        if(!checkDeviceBind(bluetoothBean)){
            BlueTooth blueTooth = new BlueTooth();
            blueTooth.setDevice(bluetoothBean.getBleDevice());
            blueTooth.setRssi(bluetoothBean.getRssi());
            blueTooth.setDeviceType(bluetoothBean.getDeviceType());
            // contains relies on BlueTooth.equals. When an equal entry exists, the loop finds it
            // by device and overwrites its rssi, so repeated advertisements from one device update
            // a single entry.
            if(!mLeDevices.contains(blueTooth)){
                mLeDevices.add(blueTooth);
            }else {
                for (int i = 0; i < mLeDevices.size(); i++) {
                    if(mLeDevices.get(i).getDevice().equals(blueTooth.getDevice())){
                        mLeDevices.get(i).setRssi(blueTooth.getRssi());
                    }
                }
            }
        }
    }

    /**
     * 检查设备是否已在绑定列表中
     * @param bluetoothBean
     * @return
     */
    private boolean checkDeviceBind(BluetoothBean bluetoothBean) {
        // A null bean, a null bound list or an empty one all yield false, so the device is treated
        // as new.
        boolean isBinded = false;
        if(bluetoothBean!=null && bindedDevices!=null && !bindedDevices.isEmpty()){
            for (DeviceEntity bindedDevice : bindedDevices){
                // Matching is by MAC address against each bound entry; an empty or absent bound list
                // means nothing counts as bound.
                if(bindedDevice.getDevice().getMacAddress().equalsIgnoreCase(bluetoothBean.getBleDevice().getAddress())){
                    isBinded =true;
                    break;
                }
            }
        }
        return isBinded;
    }

    /**
     * 将绑定的设备信息保存到本地
     * @param context
     * @param currentDevice
     */
    public void saveDeviceInfo(Context context, BaseBleDevice currentDevice) {
        // Type 4 stores the hand band that BlutoothManage reports as bound rather than the passed
        // device. Types 2 and 3 serialize currentDevice itself, and any other type stores nothing.
        switch (currentDevice.getDeviceType()){
            case 4:
                SharedPreUtils.getInstance(context).addOrModify("handband_info_user" ,  GsonUtils.getJsonString(BlutoothManage.getInstance().getBindedHandHand()));
                break;
            case 2:
                SharedPreUtils.getInstance(context).addOrModify("scaleinfo_info_user" ,GsonUtils.getJsonString(currentDevice));
                break;
            case 3:
                SharedPreUtils.getInstance(context).addOrModify("heartratemonitor_info_user" ,GsonUtils.getJsonString(currentDevice));
                break;
        }
    }
    /**
     * 支持的手环列表
     */
    public String[] handNames = { "HW" ,"MOVE" ,"PE"  ,"Smart" , " Sylevan HR" , " Sylevan RUN" };

    /**
     * 称名称
     */
    public String[] scaleNames = { "WS" ,"ACS-903","JJ Scale" };

    /**
     * 支持的心率带列表
     */
    public String[] heartNames = { "HRM" ,"H6","H8" ,"Heartrate Sensor" };






    // ***************************** get/set *****************************

    public List<BlueTooth> getmLeDevices() {
        return mLeDevices;
    }

    public void setmLeDevices(List<BlueTooth> mLeDevices) {
        this.mLeDevices = mLeDevices;
    }

    public boolean isConnectting() {
        return isConnectting;
    }

    public void setConnectting(boolean connectting) {
        isConnectting = connectting;
    }



    public BleScanner getBleScanner() {
        return bleScanner;
    }

    public void setBleScanner(BleScanner bleScanner) {
        this.bleScanner = bleScanner;
    }

    public List<DeviceEntity> getBindedDevices() {
        return bindedDevices;
    }

    public void setBindedDevices(List<DeviceEntity> bindedDevices) {
        this.bindedDevices = bindedDevices;
    }
}
