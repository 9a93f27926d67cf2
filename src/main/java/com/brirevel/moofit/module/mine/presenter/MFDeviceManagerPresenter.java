/*
 * Backs the bound-device management screen. It reloads the bound list into the model and hands it
 * to the view, refreshes the connection flags whenever a DeviceConnectChangeEvent arrives on the
 * event bus, and removes devices on request. It registers on the bus in its constructor and must
 * be unregistered through activityDestroy.
 */
package com.brirevel.moofit.module.mine.presenter;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.utils.LogUtils;
import com.project.busEvent.BaseEvent;
import com.project.busEvent.BusManagerUtils;
import com.project.busEvent.IBusReceiver;
import com.squareup.otto.Subscribe;
import com.brirevel.moofit.baseclass.MFBassPresenter;
import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.hardware.event.DeviceConnectChangeEvent;
import com.brirevel.moofit.module.mine.entity.DeviceEntity;
import com.brirevel.moofit.module.mine.iview.IMFDeviceManngerView;
import com.brirevel.moofit.module.mine.model.MFDeviceManagerModel;

import java.util.List;

public class MFDeviceManagerPresenter  extends MFBassPresenter implements IBusReceiver {

    private final static Object TAG  = MFDeviceManagerPresenter.class.getSimpleName();
    private MFDeviceManagerModel model = null;
    private IMFDeviceManngerView view = null;
    public MFDeviceManagerPresenter(IMFDeviceManngerView view) {
        this.view = view;
        model = new MFDeviceManagerModel();
        BusManagerUtils.register(this);
    }


    public void updateDeviceList(){
        model.getBindedDevices(view.getContext());
        view.refurbishDeviceList(model.getDeviceEntityList());
    }



    @Subscribe
    public void updateConnectStatus( DeviceConnectChangeEvent event ){
        // The event's contents are not read; every entry's flag is recomputed from BlutoothManage.
        // A null result occurs only if the model list was set to null.
        List<DeviceEntity> devices = model.updateAllDeviceConnectStatus();
        if(devices!=null){
            LogUtils.e(TAG ,BleConstanst.BLE_FLOW_KEY_CONNECT ,"设备连接状态改变，更新列表状态");
            view.refurbishDeviceList(devices);
        }
    }

    @Override
    public void activityDestroy(Object... objects) {
        super.activityDestroy(objects);
        BusManagerUtils.unregister(this);
    }



    public DeviceEntity getDeviceEntity(int position) {
        // position indexes the model list last passed to the view; a position outside it throws
        // IndexOutOfBoundsException.
        return model.getDeviceEntityList().get(position);
    }

    /**
     *  删除指定设备
     * @param deviceEntity
     */
    public void deleteDevice(DeviceEntity deviceEntity) {
        // Removal is picked by device type, so the passed entity supplies only its type. The list
        // is then reloaded so the view drops the entry.
        switch (deviceEntity.getDevice().getDeviceType()){
            case 4:
                BlutoothManage.getInstance().removeHandBand(true);
                break;
            case 2:
                BlutoothManage.getInstance().removeScale(true);
                break;
            case 3:
                BlutoothManage.getInstance().removeHeartRateMonitor(true);
                break;
        }
        updateDeviceList();
    }


    // ********************************** 重写具体方法处理响应事件 ***********************************

    @Override
    public BaseEvent getBaseEvent(String protocolId) {
        // Both getBaseEvent overloads return null, so this receiver supplies no events of its own.
        return null;
    }

    @Override
    public BaseEvent getBaseEvent() {
        return null;
    }
}
