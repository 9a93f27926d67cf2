/*
 * Per-callback state that TimerUtils reads and updates on each 100 ms tick, then resets through
 * dispose once the entry is removed.
 */
package com.utils.time;

import android.os.Handler;

/**
 * 计时器的回调管理
 */
public class TimerCallBackManage {
    public int appointments = 0;// 预约时间到达后，函数才会回调  单位为计时周期（100毫秒）
    public int frequency = 0;// 回调的次数，适用于多次回调的函数，默认0是无限次，其他数字是有限次
    public Handler handler = null;// 回调的函数
    public int currentNumber = 0;//回调的次数
    /**
     * Counts ticks since the last callback and resets to 0 when it reaches appointments.
     */
    public int apart = 0;// 时间间隔
    public Boolean startstop = true;
    public void dispose(){
        appointments = 0;
        frequency = 0;
        handler = null;
        currentNumber = 0;
        apart = 0;
        startstop = false;
    }
}
