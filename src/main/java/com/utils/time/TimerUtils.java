/*
 * Runs one daemon Timer ticking every 100 ms that drives the TimerCallBackManage entries held in a
 * shared concurrent map, keyed by each entry's Object.toString identity string. addTimerCallBack
 * registers an entry and starts the tick; each tick advances running entries and posts COUNTDOWN
 * or TIMECOMPLETE to their Handler, removing finished ones. The static start and stop use instance
 * and manages, so getInstance must have run first.
 */
package com.utils.time;

import android.os.Handler;
import android.os.Message;

import com.utils.Logger;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 计时器
 */
public class TimerUtils extends Timer{
    private static TimerUtils instance = null;//计时器实例
    public final static int TIMECOMPLETE = 10000;//计时完成
    public final static int COUNTDOWN = 10001;//倒计时
    private static Map<String, TimerCallBackManage> manages = null;//计时管理集合
    /**
     * Cached map size, refreshed on each add and remove, so a tick does nothing when no entry is
     * registered.
     */
    private int size = 0;//管理集合长度
    private Boolean isStart = false;//计时器是否开始
    /**
     * After closeTimer sets instance to null, the next call builds a new Timer, because a
     * cancelled one cannot schedule again.
     */
    public static TimerUtils getInstance(){
        if(instance == null){
            instance = new TimerUtils();
        }
        return instance;
    }
    public TimerUtils(){
        // true makes the Timer thread a daemon, so it does not keep the JVM alive.
        super(true);
        manages = new ConcurrentHashMap<String, TimerCallBackManage>();
    }
    /**
     * 方法描述:开启某个计时器
     */
    public static void start(TimerCallBackManage tcbm){
        // The lookup uses the same toString key as addTimerCallBack; an entry that was removed or
        // never added is only logged.
        if(tcbm != null && manages.get(tcbm.toString()) != null){
            instance.startTimer();
            tcbm.startstop = true;
        }else{
            Logger.Info( "该计时器不存在，无法启动");
        }
    }
    /**
     * 方法描述:停止某个计时器
     */
    public static void stop(TimerCallBackManage tcbm){
        if(tcbm != null && manages.get(tcbm.toString()) != null){
            // Only pauses: the entry stays registered and keeps its apart count, so start resumes
            // from there.
            tcbm.startstop = false;
        }else{
            Logger.Info("该计时器不存在，无法暂停");
        }
    }
    /**
     * 方法描述:添加计时器注册器
     * @param handler 回调函数
     * @param appointments 预约时间
     * @param frequency 回调次数
     */
    public TimerCallBackManage addTimerCallBack(Handler handler,int appointments,int frequency){
        TimerCallBackManage callListener = null;
        // Handlers are compared by reference; if this one is already registered, nothing is added
        // and null is returned.
        if(isRegisterTimer(handler)){
            Logger.Info( "该计时器已存在");
        }else{
            callListener = new TimerCallBackManage();
            callListener.appointments = appointments;
            callListener.handler = handler;
            callListener.frequency = frequency;
            callListener.startstop = true;
            manages.put(callListener.toString(), callListener);
            size = manages.size();
            startTimer();
        }
        return callListener;
    }
    /**
     * 方法描述:移除某个计时器回调
     */
    public void removeTimerCallBack(TimerCallBackManage tcbm){
        if(tcbm != null && manages.get(tcbm.toString()) != null){
            manages.remove(tcbm.toString());
            size = manages.size();
            tcbm.dispose();
        }else{
            Logger.Info("该计时器不存在，无法移除");
        }
    }
    /**
     * 方法描述:开始计时
     */
    public void startTimer(){
        if(!isStart){
            this.isStart = true;
            // The first run is immediate, then every 100 ms, with timerTask running on the Timer
            // thread.
            this.schedule(timerTask, 0, 100);
        }
    }
    /**
     * 方法描述:关闭计时器
     */
    public void closeTimer(){
        Logger.Info( "计时器已关闭");
        this.cancel();
        if(instance == this){
            instance = null;
            manages.clear();
        }
    }
    /**
     * 方法描述:判断计时器回调函数添加
     */
    public Boolean isRegisterTimer(Handler h){
        Set<String> set = manages.keySet();
        Boolean isFlag = false;
        for(String key : set){
            TimerCallBackManage callListener = manages.get(key);
            // Scans every entry without stopping early and returns true if any entry holds this
            // exact Handler.
            if(callListener.handler == h){
                isFlag = true;
            }
        }
        return isFlag;
    }
    /**
     * 方法描述:计时器定时回调
     */
    public TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if(size > 0){
                Set<String> set = null;
                try{
                    set = manages.keySet();
                    if(set != null){
                        // ConcurrentHashMap key sets are weakly consistent, so removing entries
                        // inside this loop does not throw ConcurrentModificationException.
                        for(String str:set){
                            TimerCallBackManage tcbm = manages.get(str);
                            if(tcbm != null){
                                if(tcbm.startstop){
                                    tcbm.apart ++;
                                    // With appointments 10 this fires once every 10 ticks, about
                                    // one second; 0 or 1 fires on every tick.
                                    if(tcbm.apart >= (tcbm.appointments) ){
                                        tcbm.currentNumber ++;
                                        tcbm.apart = 0;
                                        //回调当前次数
                                        if(tcbm.handler != null){
                                            Message message = new Message();
                                            message.what = COUNTDOWN;
                                            tcbm.handler.sendMessage(message);
                                        }
                                        //如果回调次数被设定
                                        if(tcbm.frequency != 0){
                                            // Because the test is "greater than", frequency 3
                                            // sends COUNTDOWN at counts 1 to 4, and at count 4
                                            // also sends TIMECOMPLETE and removes the entry.
                                            if((tcbm.currentNumber) > tcbm.frequency){
                                                //回调结束
                                                if(tcbm.handler != null){
                                                    Message message = new Message();
                                                    message.what = TIMECOMPLETE;
                                                    tcbm.handler.sendMessage(message);
                                                }
                                                removeTimerCallBack(tcbm);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }catch(Exception e){
                    // Catching here keeps an exception from ending the Timer thread, which would
                    // stop every registered callback.
                    Logger.Info(  "计时器错误：：：："+e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    };
}
