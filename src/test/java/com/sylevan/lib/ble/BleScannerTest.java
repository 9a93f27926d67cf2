/*
 * Checks BleScanner's name filtering and its end-of-scan report. Each filter ties a device type to
 * name patterns, and a match reaches findDevice tagged with that type. A scan period that ends
 * with no match calls unFindDevice. Time is advanced by hand through BleHost.run and
 * BleTimerManager.SysTimerUpdate.
 */
package com.sylevan.lib.ble;

import android.app.Application;

import com.sylevan.lib.bean.BluetoothBean;
import com.sylevan.lib.i.BleScanCallBack;
import com.sylevan.lib.timerEvent.BleTimerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.ble.BandStandin;
import standin.ble.BleHost;
import standin.ble.ScaleStandin;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BleScannerTest {

    @Test
    public void scanWithNameFiltersFindsTheBandAndNotAnUnnamedDevice() {
        Application app = RuntimeEnvironment.getApplication();
        BleHost.reset();
        BleHost.start(app);
        BandStandin band = new BandStandin("C0:66:00:00:00:01", "MOVE-B1");
        // This device has no name, so no filter can match it and it must not reach findDevice.
        ScaleStandin unnamed = new ScaleStandin("C0:66:00:00:00:02", null);

        BleScanner scanner = new BleScanner(app);
        scanner.addNameFilter(4, new String[]{"MOVE", "HW"});
        scanner.addNameFilter(2, new String[]{"JJ Scale"});
        final List<BluetoothBean> found = new ArrayList<>();
        final int[] notFound = {0};
        BleScanCallBack callBack = new BleScanCallBack() {
            @Override
            public void findDevice(BluetoothBean bluetoothBean) {
                found.add(bluetoothBean);
            }

            @Override
            public void unFindDevice() {
                notFound[0]++;
            }
        };
        scanner.scanLeDevice(true, callBack);
        unnamed.advertise();
        band.advertise();
        BleHost.run(100);

        assertEquals(1, found.size());
        assertEquals(band.getMac(), found.get(0).getBleDevice().getAddress());
        // The reported type is the one given to the filter that matched, 4 for the "MOVE"
        // patterns.
        assertEquals(4, found.get(0).getDeviceType());

        // the scan period ends; a later scan that finds nothing says so
        BleTimerManager.SysTimerUpdate(BleManager.SCAN_PERIOD);
        BleHost.run(100);
        scanner.scanLeDevice(true, callBack);
        BleTimerManager.SysTimerUpdate(BleManager.SCAN_PERIOD);
        BleHost.run(100);
        // Exactly one: only the second scan, during which neither device advertises again, reports
        // unFindDevice.
        assertEquals(1, notFound[0]);
    }
}
