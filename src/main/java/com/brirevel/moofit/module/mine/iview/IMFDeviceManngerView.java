package com.brirevel.moofit.module.mine.iview;

import com.brirevel.moofit.baseclass.MFBaseViewInterface;
import com.brirevel.moofit.module.mine.entity.DeviceEntity;

import java.util.List;

/**
 *  已绑定设备管理页面需要实现的接口
 */
public interface IMFDeviceManngerView extends MFBaseViewInterface {

    /**
     * 刷新列表
     * @param deviceEntities
     */
    void refurbishDeviceList(List<DeviceEntity> deviceEntities);
}
