package com.sylevan.onecoder.ble.activity_tracker;

import android.app.Application;

import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.onecoder.ble.activity_tracker.model.ConnectDeviceModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.ble.BandStandin;
import standin.ble.BleHost;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrackerLinkTest {
    private static final String MAC = "C0:11:22:33:44:55";

    private Application app;
    private BandStandin band;
    private final List<Integer> states = new ArrayList<>();
    private boolean writable;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BleHost.reset();
        BleHost.start(app);
        band = new BandStandin(MAC, "MOVE-B1");
        TracherLinkManager.getInstance().init(app);
        TracherLinkManager.getInstance().registerStateChangeCallback(new BleDeviceStateChangeCallback() {
            @Override
            public void onStateChange(String mac, int state) {
                states.add(state);
            }

            @Override
            public void onEnableWriteToDevice(String mac, boolean isSuccess) {
                writable = true;
            }
        });
    }

    private void connect() {
        TracherLinkManager.getInstance().connectTrackerLink(new ConnectDeviceModel("MOVE-B1", MAC, 4));
        assertTrue("band ready for settings", BleHost.waitUntil(() -> writable, 15000));
    }

    @Test
    public void connectingOpensTheDataChannelAndTheBandTakesSettings() {
        connect();
        assertTrue(states.toString(), states.contains(2) && states.contains(3) && states.contains(4));
    }
}
