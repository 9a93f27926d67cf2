package com.project.busEvent;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.ThreadEnforcer;
import com.utils.Logger;

import java.util.HashMap;

public class BusManagerUtils {
    /**Otto总线*/
    private static final Bus BUS = new Bus(ThreadEnforcer.MAIN);
    /**
     * Keyed by simple class name, so two receivers of the same class share one slot: the second
     * register is ignored and unregister removes the entry only for the instance that is stored.
     */
    private static HashMap<String,IBusReceiver> busMap=new HashMap<String,IBusReceiver>();

    /** 注册*/
    public static <T extends IBusReceiver> void register(T t) {
        String simpleName=t.getClass().getSimpleName();
        Logger.Info("注册监听器:"+simpleName);
        IBusReceiver object=busMap.get(simpleName);
        // A class already present is not registered with the bus again, which avoids Otto
        // rejecting a duplicate registration.
        if(object!=null){
            Logger.Info("监听器已存在");
        }else{
            // The entry is stored before BUS.register, so it stays in the map even if registration
            // throws.
            busMap.put(simpleName, t);
            try {
                BUS.register(t);
                Logger.Info("监听器注册成功");
            } catch (Exception e) {
                Logger.Error("监听器注册失败",e);
            }
        }
    }

    /** 反注册*/
    public static <T extends IBusReceiver> void unregister(T t) {
        String simpleName=t.getClass().getSimpleName();
        IBusReceiver object=busMap.get(simpleName);
        if(object!=t){
            Logger.Info("监听器已不存在");
        }else{
            // The map entry is removed even if BUS.unregister then throws.
            busMap.remove(simpleName);
            try {
                BUS.unregister(t);
                Logger.Info("监听器移除");
            } catch (Exception e) {
                Logger.Info(e.getMessage());
            }
        }
    }

    /*** 发送事件*/
    @Produce
    public static <T extends BaseEvent> void post(final T t) {
        Logger.Info("发送事件:"+t);
        // The bus enforces the main thread, so post must be called from the UI thread.
        BUS.post(t);
    }
}
