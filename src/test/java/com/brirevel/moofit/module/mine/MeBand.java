/*
 * A band with one fixed MAC, plus helpers that bring up the app's Bluetooth side in three ways.
 * bound() stores the band the way the bind screen does and lets BlutoothManage link it. host()
 * only starts the host with the band in range. connected() links the band directly through
 * TracherLinkManager. Each helper resets BleHost first, and tests call release() afterwards so the
 * linked BlutoothManage is not carried into the next test.
 */
package com.brirevel.moofit.module.mine;

import android.app.Application;

import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.tools.GsonUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.onecoder.ble.common.baseclass.BaseBleDevice;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.activity_tracker.model.ConnectDeviceModel;

import org.robolectric.util.ReflectionHelpers;

import standin.ble.BandStandin;
import standin.ble.BleHost;

import static org.junit.Assert.assertTrue;

/**
 * The band stand-in with its keys: find phone (cmd 2 key 1), shutter (key 2), music (key 3).
 */
class MeBand extends BandStandin {
    /**
     * Every instance uses this address, which MeDevicesTest also looks for in the stored JSON.
     */
    static final String MAC = "C0:11:22:33:44:66";

    MeBand() {
        this("MOVE-B1");
    }

    MeBand(String name) {
        super(MAC, name);
    }

    /** Drops the app's BlutoothManage, which holds the linked band past the test's Application. */
    static void release() {
        ReflectionHelpers.setStaticField(BlutoothManage.class, "instance", null);
    }

    void press(int key, int op) {
        // The op is cast to byte, so only its low 8 bits reach the app; values from 0 to 255 keep
        // their bit pattern.
        send(2, key, new byte[]{(byte) op});
    }

    /**
     * Starts the phone's Bluetooth with the band stored as bound, as the bind screen stores it,
     * and runs the app's BlutoothManage.init, which links it.
     */
    static MeBand bound(Application app) {
        // Written before host(), so the stored band is already there when BlutoothManage.init
        // runs.
        SharedPreUtils.getInstance(app).addOrModify("handband_info_user",
                GsonUtils.getJsonString(new BaseBleDevice("MOVE-B1", MAC, 4)));
        MeBand band = host(app);
        // Each wait allows up to 15000, and failing one fails the test with its message.
        assertTrue("band linked", BleHost.waitUntil(() -> BlutoothManage.getInstance().isConnectedHandBand(), 15000));
        // the app sends its settings, then syncs the history 2 s later
        assertTrue("band set up", BleHost.waitUntil(() -> !band.received(4, 0).isEmpty(), 15000));
        BleHost.run(500);
        return band;
    }

    /**
     * Starts the phone's Bluetooth with a fresh BLE library, the band in range, and runs the
     * app's start-up link to its BLE managers again (the host reset dropped those singletons).
     */
    static MeBand host(Application app) {
        return host(app, "MOVE-B1");
    }

    static MeBand host(Application app, String name) {
        // The order is reset, start, make the band, then initialise the managers, so the band
        // exists before they look for it.
        BleHost.reset();
        BleHost.start(app);
        MeBand band = new MeBand(name);
        TracherLinkManager.getInstance().init(app);
        BlutoothManage.getInstance().init(app);
        return band;
    }

    /** Starts the phone's Bluetooth and links the band through TracherLinkManager. */
    static MeBand connected(Application app) {
        BleHost.reset();
        BleHost.start(app);
        MeBand band = new MeBand();
        TracherLinkManager.getInstance().init(app);
        // A one-element array, because the anonymous callback can only write through a captured
        // final reference.
        final boolean[] writable = {false};
        TracherLinkManager.getInstance().registerStateChangeCallback(new BleDeviceStateChangeCallback() {
            @Override
            public void onStateChange(String mac, int state) {
            }

            @Override
            public void onEnableWriteToDevice(String mac, boolean isSuccess) {
                writable[0] = true;
            }
        });
        TracherLinkManager.getInstance().connectTrackerLink(new ConnectDeviceModel("MOVE-B1", MAC, 4));
        // Ready means the link has reported that it can be written to, not just that it connected.
        assertTrue("band ready", BleHost.waitUntil(() -> writable[0], 15000));
        return band;
    }
}
