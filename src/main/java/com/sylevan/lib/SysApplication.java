/*
 * Binds the Bluetooth LE service once and passes the bound service to BleManager, through a lazily
 * created singleton that also keeps a static Context. onCreate must run first: it stores the
 * context, starts the bind with BIND_AUTO_CREATE, initialises BleManager and sets a flag, so
 * repeat calls only log. When the binder arrives, the connection callback publishes the service in
 * a static field, gives it to BleManager and calls initialize on it. onTerminate cancels the BLE
 * timers and unbinds, clearing the flag so onCreate can bind again.
 */
package com.sylevan.lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.sylevan.lib.bean.BleConstanst;
import com.sylevan.lib.ble.BleManager;
import com.sylevan.lib.ble.BluetoothLeService;
import com.sylevan.lib.timerEvent.BleTimerManager;
import com.sylevan.lib.utils.LogUtils;

public class SysApplication {

    private static      Context            context;
    private static SysApplication       instance;
    private static final Object           TAG                = SysApplication.class.getSimpleName();
    /**
     * Stays null until onServiceConnected runs, so getmBluetoothLeService returns null between
     * onCreate and the asynchronous bind completing.
     */
    public static      BluetoothLeService mBluetoothLeService = null;
    private boolean isInitServer = false;
    
    public static BluetoothLeService getmBluetoothLeService() {
        return mBluetoothLeService;
    }

    public static SysApplication getInstance() {
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void onCreate(Context context1) {
        // The guard uses an instance field, so it holds for the singleton returned by getInstance.
        if(isInitServer){
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_TIMER, "服务已绑定，无需再次绑定");
            return;
        }
        this.context = context1;
        Intent gattServiceIntent = new Intent(context1, BluetoothLeService.class);
        LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_TIMER, "服务绑定");
        context1.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        // bindService returns before the service is connected, so BleManager is initialised
        // without the service and only receives it later through setBluetoothLeService.
        BleManager.getInstance().initBle(context);
        isInitServer = true;
    }


    /**
     * Unbinds only while bound, so later calls do nothing until onCreate binds again on this
     * instance.
     */
    public void onTerminate(Context context) {
        if (isInitServer && mServiceConnection != null) {
            this.context = context;
            BleTimerManager.TimerCancel();
            LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_CONNECT, "解除服务绑定");
            isInitServer = false;
            this.context.unbindService(mServiceConnection);
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Binders of any other type are ignored, which leaves mBluetoothLeService unchanged.
            if (iBinder instanceof BluetoothLeService.LocalBinder) {
                mBluetoothLeService = ((BluetoothLeService.LocalBinder) iBinder).getService();
                BleManager.getInstance().setBluetoothLeService(mBluetoothLeService);
                LogUtils.e(TAG, BleConstanst.BLE_FLOW_KEY_TIMER, "成功绑定服务");
                Log.e("ly", "onServiceConnected-----------------");
                // A failed initialize is only logged; the service stays published to callers and
                // BleManager.
                if (!mBluetoothLeService.initialize()) {
                    Log.e("", "Unable to initialize Bluetooth");
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * Returns null until onCreate has stored a context.
     */
    public static Context getContext() {
        return context;
    }
}
