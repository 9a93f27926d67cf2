/*
 * Callbacks that a sleep screen implements, on top of MFBaseViewInterface, to receive the current
 * date string, sync and connection status, and the duration and detail entity types that
 * MFSleepModel fills.
 */
package com.brirevel.moofit.module.sleep.iview;

import com.brirevel.moofit.baseclass.MFBaseViewInterface;
import com.brirevel.moofit.module.sleep.entity.MFSleepDurationEntity;
import com.brirevel.moofit.module.sleep.entity.MFSleepTimeDetailEntity;

/**
 * Sync and connection status arrive as int codes rather than booleans, so an implementation must
 * map each code its callers send.
 */
public interface IMFSleepView extends MFBaseViewInterface {

    /**
     * 更新当前日期
     *
     * @param currendate
     */
    void updateCurrendate(String currendate);

    /**
     * 更新同步状态
     *
     * @param isSyncFinish
     */
    void updateSynchDataStatus(int isSyncFinish);

    /**
     * 更新设备的连接状态
     *
     * @param isDeviceConnected
     */
    void updateConnectStatus(int isDeviceConnected);

    /**
     * 更新真实睡眠时长
     *
     * @param sleepDurationEntity
     */
    void updateSleepDuration(MFSleepDurationEntity sleepDurationEntity);

    /**
     * 更新睡眠时间详情数据
     *
     * @param sleepTimeDetailEntity
     */
    void updateDetailData(MFSleepTimeDetailEntity sleepTimeDetailEntity);
}
