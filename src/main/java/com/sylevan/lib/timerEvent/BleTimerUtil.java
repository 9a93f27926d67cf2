/*
 * Front end to BleTimerManager that turns a TimerEventType into a TimerPara and keeps the callback
 * map and the pending list in step. Starting registers the callback and then adds the list entry,
 * and stopping removes both. stopProtocolTimer clears every key whose message code is above a
 * given bound.
 */
package com.sylevan.lib.timerEvent;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.utils.LogUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class BleTimerUtil {

    private static final Object TAG = BleTimerUtil.class.getSimpleName();


    //开启一个定时触发任务
    public static void startTimerMsg(TimerEventType timerEventType, int time, boolean isLoop, TimerEventCallback eventCallback) {
        BleTimerManager.TimerPara timerPara = new BleTimerManager.TimerPara();
        timerPara.timerEventPara.timerEventLen = timerEventType.getEventLen();
        timerPara.timerEventPara.timerEventType1 = timerEventType.getEventType1();
        timerPara.timerEventPara.timerEventType2 = timerEventType.getEventType2();
        timerPara.timerEventPara.timerEventObject = timerEventType.getEventObject();

        // time is in milliseconds, counted down in 100 ms ticks, so values below 100 still wait
        // one tick. isLoop makes the timer repeat every time ms.
        timerPara.timerTimePara.timeout = time;
        LogUtils.w(TAG,BleConstanst.BLE_FLOW_KEY_TIMER,"开启任务  线程名 =="+Thread.currentThread().getName());
        // Registering before adding the entry means the callback is already in timerMap when the
        // entry fires.
        BleTimerManager.registerTimerEvent(timerEventType, eventCallback);
        BleTimerManager.SysTimerStart(timerPara, isLoop);
    }


    //关闭一个定时触发器
    public static void stopTimerMsg(TimerEventType timerEventType) {
        // Only key fields are filled, since SysTimerStop matches on the key alone.
        BleTimerManager.TimerPara timerPara = new BleTimerManager.TimerPara();
        timerPara.timerEventPara.timerEventLen = timerEventType.getEventLen();
        timerPara.timerEventPara.timerEventType1 = timerEventType.getEventType1();
        timerPara.timerEventPara.timerEventType2 = timerEventType.getEventType2();
        timerPara.timerEventPara.timerEventObject = timerEventType.getEventObject();

        LogUtils.e(TAG,BleConstanst.BLE_FLOW_KEY_TIMER,"关闭任务  线程名 =="+Thread.currentThread().getName());

        BleTimerManager.unRegisterTimerEvent(timerEventType);
        BleTimerManager.SysTimerStop(timerPara);
    }

    //停止事件编号大于边界值的定时事件
    public static void stopProtocolTimer(int boderValue) {
        LinkedHashMap<TimerEventType, TimerEventCallback> timerMap = BleTimerManager.timerMap;
        if (timerMap != null) {
            // Removal goes through iter.remove, because calling unRegisterTimerEvent during the
            // iteration would throw ConcurrentModificationException.
            Iterator<TimerEventType> iter = timerMap.keySet().iterator();
            LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT,"停止协议定时事件");
            while (iter.hasNext()) {
                TimerEventType timerEventType = iter.next();

                // The test is strictly greater: with boderValue 0x1E, a key with eventLen 0x1F is
                // stopped, while 0x1E and 0x1C are kept.
                if (timerEventType.getEventLen() > boderValue) {
                    BleTimerManager.TimerPara timerPara = new BleTimerManager.TimerPara();
                    timerPara.timerEventPara.timerEventLen = timerEventType.getEventLen();
                    timerPara.timerEventPara.timerEventType1 = timerEventType.getEventType1();
                    timerPara.timerEventPara.timerEventType2 = timerEventType.getEventType2();
                    timerPara.timerEventPara.timerEventObject = timerEventType.getEventObject();
                    BleTimerManager.SysTimerStop(timerPara);
                    iter.remove();

                }
            }
        }


    }





}
