// Stand-in: the phone side of Bluetooth under Robolectric (the host). It switches the shadow
// adapter on, lets the app's bindService reach BluetoothLeService, resets the BLE library's
// process-wide singletons between tests and runs the main looper while the library's timers tick.
package standin.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.sylevan.lib.SysApplication;
import com.sylevan.lib.ble.BleManager;
import com.sylevan.lib.ble.BluetoothLeService;
import com.sylevan.lib.timerEvent.BleTimerManager;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.Array;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

public final class BleHost {

    /** Classes whose static self-typed singleton (and static context) is dropped by reset(). */
    private static final String[] SINGLETONS = {
            "com.sylevan.lib.SysApplication",
            "com.sylevan.lib.ble.BleManager",
            "com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager",
            "com.sylevan.onecoder.ble.heartrate.HeartRateBeltManager",
            "com.sylevan.onecoder.ble.activity_link.LinkManager",
            "com.sylevan.onecoder.ble.cadence.CadenceManager",
            "com.sylevan.onecoder.ble.jump.JumpManager",
            "com.sylevan.onecoder.ble.balance.BalanceManager",
            "com.sylevan.onecoder.utils.SharedPreUtils",
    };

    private BleHost() {
    }

    /**
     * Switches the phone's Bluetooth (LE) on and gives the BLE library a running
     * BluetoothLeService: later bindService calls connect to it, and a library that already
     * tried to bind (at app start) gets it at once.
     */
    public static BluetoothLeService start(Application app) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, BluetoothLeService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), binder);
        service.initialize();
        SysApplication.mBluetoothLeService = service;
        BleManager.getInstance().setBluetoothLeService(service);
        BleManager.getInstance().initBle(app);
        return service;
    }

    /** Drops the BLE library's singletons and shared protocol state left by an earlier test. */
    public static void reset() {
        BleTimerManager.TimerCancel();
        for (String name : SINGLETONS) {
            try {
                Class<?> type = Class.forName(name);
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                            && !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        Array.listdaysTotal.clear();
        Array.listsleep.clear();
        Array.liststep.clear();
        Array.liststring.clear();
        Array.listafterstring.clear();
        Array.listsleepstring.clear();
        Array.listsleepafterstring.clear();
        Array.listbyte.clear();
        Array.isGettingNrtData = false;
        Array.HealthSettingSwitch = 0;
        Array.ctrlSwitch = new Array.UploadCtrlSwitch();
        Array.syncUtc = new Array.SyncUtc();
        Array.deviceSurport = new Array.DeviceSurport();
    }

    /** Runs the main looper for about ms of real time (the library's timers run on a real Timer). */
    public static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds or timeoutMs of real time pass. */
    public static boolean waitUntil(Condition condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.holds()) {
                return true;
            }
            step();
        }
        return condition.holds();
    }

    private static void step() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public interface Condition {
        boolean holds();
    }
}
