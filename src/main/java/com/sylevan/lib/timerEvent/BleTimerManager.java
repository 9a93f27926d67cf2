/*
 * Software timer service that runs a singly linked list of pending timeouts off one
 * java.util.Timer, which ticks every 100 ms after a 1000 ms start delay. SysTimerStart inserts a
 * TimerPara at the head or replaces the entry with the same key, SysTimerStop unlinks it, and
 * SysTimerUpdate subtracts elapsed time and fires entries that reach zero. Firing looks up the
 * callback in timerMap, keyed by TimerEventType, and runs it through a main-looper handler. The
 * list is changed under a ReentrantLock, while timerMap is accessed here through synchronized
 * static methods. Repeating entries are re-armed; one-shot entries are unlinked, and their
 * callback is unregistered after it runs.
 */
package com.sylevan.lib.timerEvent;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.utils.LogUtils;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BleTimerManager {
    public static final String TAG = BleTimerManager.class.getSimpleName();
    /**
     * SysFindTimer matches entries on all four fields and compares the object with equals, so the
     * object must be non-null; a TimerEventType never hands over null.
     */
    public static class TimerEventPara
    {

        public int timerEventLen;
        public int timerEventType1;
        public int timerEventType2;
        public Object timerEventObject ;

        public TimerEventPara()
        {
            this.timerEventLen = 0;
            this.timerEventType1 = 0;
            this.timerEventType2 = 0;
        }
    }


    /**
     * timeout is the remaining milliseconds, counted down by SysTimerUpdate. reloadTimeout, when
     * above zero, is the period restored after each firing.
     */
    public static class TimerTimePara
    {
        public int timeout;
        public int reloadTimeout;
        public TimerTimePara()
        {
            this.timeout = 0;
            this.reloadTimeout = 0;
        }
    }

    public static class TimerPara
    {
        public TimerEventPara timerEventPara;

        public TimerTimePara timerTimePara;

        public TimerPara(){
            this.timerEventPara = new TimerEventPara();
            this.timerTimePara = new TimerTimePara();
        }
    }

    /**
     * Node of the pending-timer list headed by timer_list_first; new entries are pushed at the
     * head.
     */
    public static class TimerList
    {
        public TimerList next;
        public TimerPara timerPara;
        public TimerList()
        {
            this.next = null;
        }
    }

    // 管理使用的定时事件回调集合
    public static LinkedHashMap<TimerEventType, TimerEventCallback> timerMap = new LinkedHashMap<>();
    /**
     * Every timer callback is posted here, so callbacks run on the main thread after the tick that
     * produced them has released the lock.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Head of the pending list, null when the list is empty.
     */
    private static TimerList timer_list_first;
    private static TimerTask task;
    private static Timer timer;
    /**
     * Set once the repeating task is scheduled, so TimerStart schedules only one task; TimerCancel
     * clears it.
     */
    private static boolean isStartTime = false;
    private static Lock lock = new ReentrantLock();



    /**
     * Key equality is TimerEventType.equals, so registering the same four fields again replaces
     * the callback, and a pending entry with those fields will call the new one.
     */
    public static synchronized void  registerTimerEvent(TimerEventType timerEventType , TimerEventCallback eventCallback){
        TimerEventCallback timerEventCallback = timerMap.put(timerEventType,eventCallback);
        if(timerEventCallback!=null){
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_TIMER,"替换已有的定时任务  "+timerEventType.toString());
        }
        else{
            LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_TIMER,"新的定时任务  "+timerEventType.toString());
        }

    }


    /**
     * Removing a key that has no callback is only logged. A list entry with that key still fires
     * later but finds no callback.
     */
    public static synchronized void unRegisterTimerEvent(TimerEventType timerEventType){
        TimerEventCallback timerEventCallback = timerMap.remove(timerEventType);
        if(timerEventCallback!=null){
            LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_TIMER,"停止定时任务"+timerEventType.toString());
        }
        else{
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_TIMER,"所停任务，未开启"+timerEventType.toString());
        }

    }

    /**
     * Drops every pending entry at once; registered callbacks in timerMap are left as they are.
     */
    public static void TimerListReset()
    {
        timer_list_first = null;
    }

    // 返回事件在链表中的位置（从1开始），未找到返回0
    private static int SysFindTimer(TimerPara tmpTimerPara)
    {
        // Linear scan from the head, whose result callers use while still holding lock so the
        // position stays valid while they walk to it. For example, a match on the third node
        // returns 3.
        int cnt = 0;
        if (timer_list_first != null)
        {
            Log.d(TAG, "new timer info:what:" + tmpTimerPara.timerEventPara.timerEventLen + " timerEventType1:" + tmpTimerPara.timerEventPara.timerEventType1 + " timerEventType2:" + tmpTimerPara.timerEventPara.timerEventType2);

            //查找事件
            for (TimerList cur = timer_list_first; cur != null; cur = cur.next)
            {
                cnt++;
                if ((cur.timerPara.timerEventPara.timerEventLen == tmpTimerPara.timerEventPara.timerEventLen)
                        && (cur.timerPara.timerEventPara.timerEventType1 == tmpTimerPara.timerEventPara.timerEventType1)
                        && (cur.timerPara.timerEventPara.timerEventType2 == tmpTimerPara.timerEventPara.timerEventType2)
                        && (cur.timerPara.timerEventPara.timerEventObject.equals(tmpTimerPara.timerEventPara.timerEventObject)))
                {
                    return cnt;
                }
            }
            return 0;


        }
        return 0;

    }


    //启动定时器使用 ，注册定时事件
    public static void SysTimerStart(TimerPara tmpTimerPara, boolean isReload)
    {

        // If the key is present, the found node's TimerPara is replaced by the new one, which
        // restarts its countdown; if absent, a new node goes at the head. In both cases the passed
        // TimerPara object itself is stored, so the caller must not reuse it.
        int cnt = 0;

        //确保定时器已启动
        TimerStart();
        lock.lock();
        TimerList log_cur = timer_list_first;
        cnt = SysFindTimer(tmpTimerPara);
        Log.d(TAG, "add new timer offset: " + cnt);
        if (cnt == 0)
        {
            TimerList data = new TimerList();
            data.timerPara = tmpTimerPara;

            // With isReload the period equals the initial timeout, so 1000 gives a timer that
            // fires every 1000 ms. Without it, a fresh TimerPara keeps reloadTimeout at 0 and the
            // entry is removed after one firing.
            if(isReload)
            {
                data.timerPara.timerTimePara.reloadTimeout = tmpTimerPara.timerTimePara.timeout;
            }


            data.next = timer_list_first;
            timer_list_first = data;
        }
        else
        {
            Log.d(TAG, "modify timer");
            TimerList cur = timer_list_first;
            // Walks cnt-1 links from the head to reach the matched node; a cnt of 1 means the head
            // itself.
            while ((--cnt) != 0)
            {
                cur = cur.next;
            }

            if (cur == null)
            {
                Log.d(TAG, "moofit-Timer==Tiemr error");
            }
            if (isReload)
            {
                // Replacement keeps the insertion rule, so a non-reload update from BleTimerUtil
                // turns a repeating timer into a one-shot.
                tmpTimerPara.timerTimePara.reloadTimeout = tmpTimerPara.timerTimePara.timeout;
            }
            cur.timerPara = tmpTimerPara;
        }

        for (; log_cur != null; log_cur = log_cur.next)
        {

        }
        lock.unlock();
        Log.e("timer start", "SysTimerStart:out ");
    }

    //定时器任务删除
    public static void SysTimerStop(TimerPara tmpTimerPara)
    {
        // Unlinks the node whose key matches; an unknown key only releases the lock and returns.
        // timerMap is not touched here, so callers remove the callback separately, as
        // BleTimerUtil.stopTimerMsg does.
        int cnt = 0;
        TimerList pre = null;
        TimerList log_cur = null;

        lock.lock();
        for (log_cur = timer_list_first; log_cur != null; log_cur = log_cur.next)
        {

        }
        cnt = SysFindTimer(tmpTimerPara);
        if (cnt == 0)
        {
            lock.unlock();
            return;
        }

        // pre trails cur so the matched node can be bypassed, and stays null when the match is the
        // head.
        pre = null;
        TimerList cur = timer_list_first;
        while ((--cnt) != 0)
        {
            pre = cur;
            cur = cur.next;
        }

        if (pre == null)
        {
            timer_list_first = timer_list_first.next;
        }
        else
        {
            pre.next = cur.next;
        }
        lock.unlock();


    }


    //定时器开启
    public static void TimerStart()
    {
        // Each tick charges a fixed 100 ms to every entry, and schedule uses fixed delay, so real
        // waits can run longer than requested. For example, a 1000 ms timer started right after
        // TimerStart reaches zero on the tenth tick, about 1900 ms later.
        if (!isStartTime) {
            task = new TimerTask() {
                @Override
                public void run() {
                    SysTimerUpdate(100);
                }
            };
            // A cancelled java.util.Timer cannot be scheduled again, so TimerCancel nulls it and a
            // fresh one is created here.
            if (timer == null) {
                timer = new Timer();
            }


            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_TIMER,"开始定时器");
            timer.schedule(task, 1000, 100);
            isStartTime = true;
        }

    }

    //定时器取消
    public static void TimerCancel() {
        // Stops the tick and clears the list but keeps the callbacks in timerMap; the next
        // SysTimerStart schedules a new Timer.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            isStartTime = false;
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_TIMER,"关闭定时器");
            timer = null;
            task = null;
            TimerListReset();
        }
    }

    //定时事件时间减少毫秒数 ，ms
    public static void SysTimerUpdate(int updatetime)
    {
        // Runs on the Timer thread under lock. Each node loses updatetime, clamped at zero: 150
        // left with a 100 ms tick becomes 50, then 0 on the next tick.
        TimerList pre = null;
        TimerList cur = null;
        int timercnt = 0;
        lock.lock();
        cur = timer_list_first;
        pre = null;

        TimerList log_cur = null;
        for (log_cur = timer_list_first; log_cur != null; log_cur = log_cur.next)
        {
        }

        while (cur != null)
        {
            timercnt++;



            if (cur.timerPara.timerTimePara.timeout > updatetime)
            {
                cur.timerPara.timerTimePara.timeout -= updatetime;
            }
            else
            {
                cur.timerPara.timerTimePara.timeout = 0;
            }

            if (cur.timerPara.timerTimePara.timeout == 0)
            {
                // The key is rebuilt from the node so that the main-thread lookup finds the
                // registered TimerEventType by equals and hashCode.
                final TimerEventType eventType = new TimerEventType(cur.timerPara.timerEventPara.timerEventLen,cur.timerPara.timerEventPara.timerEventType1,cur.timerPara.timerEventPara.timerEventType2,cur.timerPara.timerEventPara.timerEventObject);
                // isRemove is true only for one-shot nodes, so only their callbacks leave timerMap
                // after running; the posted work runs later on the main thread.
                timerEventCallback(eventType,cur.timerPara.timerTimePara.reloadTimeout<=0);
                // A repeating node has its timeout reset to its period, and pre moves to it
                // because the node stays in the list.
                if (cur.timerPara.timerTimePara.reloadTimeout > 0)
                {
                    cur.timerPara.timerTimePara.timeout = cur.timerPara.timerTimePara.reloadTimeout;
                    pre = cur;

                }
                else
                {
                    // A one-shot node is unlinked and pre is not advanced, so pre still points to
                    // the last kept node for any later removal.
                    if (pre == null)
                    {
                        timer_list_first = cur.next;
                    }
                    else
                    {
                        pre.next = cur.next;
                        TimerList test_list = null;
                        for (test_list = timer_list_first; test_list != null; test_list = test_list.next)
                        {

                        }
                    }
                }
                // cur.next is still usable after unlinking because the removed node's own link is
                // not cleared.
                cur = cur.next;
            }
            else
            {
                pre = cur;
                cur = cur.next;
            }
        }
        lock.unlock();
    }


    /**
     * Shares the class monitor with registerTimerEvent and unRegisterTimerEvent, so lookups see
     * their updates.
     */
    private synchronized static TimerEventCallback getEventCallback(TimerEventType eventType){
       return timerMap.get(eventType);
    }

    /**
     * Posting defers the callback and its optional unregistering to the main thread. If
     * stopTimerMsg runs before the post executes, the callback is gone and only an error is
     * logged.
     */
    private static void timerEventCallback(final TimerEventType eventType, final boolean isRemove){
        handler.post(new Runnable() {
            @Override
            public void run() {
                TimerEventCallback eventCallback = getEventCallback(eventType);

                if(eventCallback!=null){
                    LogUtils.i(TAG, BleConstanst.BLE_FLOW_KEY_TIMER,"定时任务回调，执行任务"+eventType.toString());

                    eventCallback.onTimeCallback();
                    // Removal happens after onTimeCallback returns, so a one-shot callback that
                    // restarts its own key from inside onTimeCallback has that new registration
                    // removed here.
                    if(isRemove){
                        unRegisterTimerEvent(eventType);
                    }

                }else

                {
                    LogUtils.e(TAG,BleConstanst.BLE_FLOW_KEY_TIMER,"定时任务到，未发现回调对象"+eventType.toString());

                }
            }
        });
    }




}
