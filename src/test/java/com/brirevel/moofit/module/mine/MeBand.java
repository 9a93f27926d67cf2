package com.brirevel.moofit.module.mine;

import android.app.Application;

import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.sylevan.onecoder.ble.activity_tracker.model.ConnectDeviceModel;

import standin.ble.BandStandin;
import standin.ble.BleHost;

import static org.junit.Assert.assertTrue;

/**
 * The band stand-in with its keys: find phone (cmd 2 key 1), shutter (key 2), music (key 3).
 */
class MeBand extends BandStandin {
    static final String MAC = "C0:11:22:33:44:66";

    MeBand() {
        super(MAC, "MOVE-B1");
    }

    void press(int key, int op) {
        send(2, key, new byte[]{(byte) op});
    }

    /** Starts the phone's Bluetooth and links the band through TracherLinkManager. */
    static MeBand connected(Application app) {
        BleHost.reset();
        BleHost.start(app);
        MeBand band = new MeBand();
        TracherLinkManager.getInstance().init(app);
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
        assertTrue("band ready", BleHost.waitUntil(() -> writable[0], 15000));
        return band;
    }
}
