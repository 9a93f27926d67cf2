/*
 * Keeps the list of bound devices for the device management screen and refreshes each entry's
 * connected flag from the BlutoothManage singleton. getBindedDevices reloads the list in place,
 * and updateAllDeviceConnectStatus then marks each entry according to its device type.
 */
package com.brirevel.moofit.module.mine.model;

import android.content.Context;

import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.mine.entity.DeviceEntity;
import com.brirevel.moofit.module.mine.presenter.MFDeviceManagerPresenter;
import com.brirevel.moofit.tools.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MFDeviceManagerModel {
    /**
     *  设备列表
     */
    private List<DeviceEntity> deviceEntityList = new ArrayList<>();


    public MFDeviceManagerModel(){

    }



    // ************************************************************ get/set

    public List<DeviceEntity> getDeviceEntityList() {
        return deviceEntityList;
    }

    public void setDeviceEntityList(List<DeviceEntity> deviceEntityList) {
        this.deviceEntityList = deviceEntityList;
    }

    /**
     * 重新加载已绑定设备列表
     * @param context
     */
    public void getBindedDevices(Context context) {
        // Clearing and refilling the same list keeps the reference the view already holds up to
        // date, instead of replacing it.
        deviceEntityList.clear();
        List<DeviceEntity> bindedDevices = BlutoothManage.getInstance().getBindedDevices(context);
        deviceEntityList.addAll(bindedDevices);
        LogUtils.e(MFDeviceManagerPresenter.class ,"已绑定设备=="+deviceEntityList.toString());
    }

    /**
     *  检查并更新设备列表的状态
     */
    public List<DeviceEntity>  updateAllDeviceConnectStatus(){
        // Returns null only when the list was set to null through the setter; otherwise it returns
        // the same list object, changed in place.
        List<DeviceEntity> devices = null;
        if(deviceEntityList==null){
            devices=null;
        }else{

            for(DeviceEntity entity : deviceEntityList){
                // Entries without a device are skipped and keep their previous connected flag.
                // Types other than 4, 2 and 3 are likewise left unchanged.
                if(entity.getDevice()==null){
                    continue;
                }
                switch (entity.getDevice().getDeviceType()){
                    case 4:
                        boolean connectedHandBand = BlutoothManage.getInstance().isConnectedHandBand();
                         entity.setConnected(connectedHandBand);
                        break;
                    case 2:
                        boolean isConnectScale = BlutoothManage.getInstance().isConnectScale();
                        entity.setConnected(isConnectScale);
                        break;
                    case 3:
                        boolean isConnectedHeartRateMonitor = BlutoothManage.getInstance().isConnectedHeartRateMonitor();
                        entity.setConnected(isConnectedHeartRateMonitor);
                        break;
                }
            }
            devices = deviceEntityList;
        }
        return devices;
    }
}
