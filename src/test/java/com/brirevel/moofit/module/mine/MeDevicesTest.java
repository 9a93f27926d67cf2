/*
 * Checks the device screens with a band linked through MeBand. The manager list must show the
 * bound band with its live connection state. After a long press and confirm, the band must be gone
 * from the list, from SharedPreUtils and from the link. The bind screen must find the band in a
 * scan, connect and store it, then open the manager. The bind test first lets ActivityLogin fetch
 * the server's device names.
 */
package com.brirevel.moofit.module.mine;

import android.Manifest;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.login.activity.ActivityLogin;
import com.brirevel.moofit.module.mine.activity.MFBindDeviceActivity;
import com.brirevel.moofit.module.mine.activity.MFDeviceMangerActivity;
import com.brirevel.moofit.tools.SharedPreUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.ble.BleHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeDevicesTest {

    @After
    public void tearDown() {
        MeBand.release();
    }


    @Test
    public void theManagerListsTheBoundBandAndRemovingItUnbindsIt() {
        Application app = RuntimeEnvironment.getApplication();
        MeServer.signIn("band" + System.nanoTime() + "@example.com");
        MeBand band = MeBand.bound(app);
        // visible() attaches and lays out the window, so the list has child rows for getChildAt.
        MFDeviceMangerActivity manager = Robolectric.buildActivity(MFDeviceMangerActivity.class).setup().visible().get();
        ListView list = (ListView) manager.findViewById(R.id.device_manager_decive_listview);
        ShadowLooper.idleMainLooper();

        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("MOVE-B1", ((TextView) row.findViewById(R.id.device_manager_item_name_text)).getText().toString());
        assertEquals("Connected", ((TextView) row.findViewById(R.id.device_manager_item_connect_state_text)).getText().toString());

        band.disconnect();
        // The row is looked up again on every poll, since the list may rebuild its child views
        // when the state changes.
        assertTrue(BleHost.waitUntil(() -> "Not connected".equals(((TextView) list.getChildAt(0)
                .findViewById(R.id.device_manager_item_connect_state_text)).getText().toString()), 5000));

        row = list.getChildAt(0);
        // The long press opens the confirm dialog, whose ok button removes the band.
        longPress(row);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, list.getAdapter().getCount());
        // Removal also deletes the JSON that bound() stored.
        assertNull(SharedPreUtils.getInstance(app).getString("handband_info_user", null));
        assertFalse(BlutoothManage.getInstance().isConnectedHandBand());
        assertTrue(BleHost.waitUntil(() -> !band.isConnected(), 5000));
    }

    @Test
    public void bindingFindsTheBandInAScanConnectsAndStoresIt() {
        Application app = RuntimeEnvironment.getApplication();
        MeServer.signIn("bind" + System.nanoTime() + "@example.com");
        // the sign-in screen fetches the server's device names; only they match this band
        MeServer.server.addDevice(1, "MooBand");
        Robolectric.buildActivity(ActivityLogin.class).setup();
        // String.valueOf turns the stored list, or null, into text that can be searched.
        assertTrue(MeServer.waitFor(() -> String.valueOf(SharedPreUtils.getInstance(app).getDeviceNameList()).contains("MooBand")));
        // The name contains the server's MooBand. Nothing is stored as bound here, so the band is
        // only in range and not linked.
        MeBand band = MeBand.host(app, "MooBand-7");
        // Granted before the bind screen is created, so it starts with these permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        MFBindDeviceActivity bind = Robolectric.buildActivity(MFBindDeviceActivity.class).setup().visible().get();
        ListView list = (ListView) bind.findViewById(R.id.showBlueTooth);

        // The band advertises again on every poll, so a scan that starts late still sees it.
        assertTrue(BleHost.waitUntil(() -> {
            band.advertise();
            return list.getChildCount() > 0;
        }, 10000));
        assertEquals("MooBand-7", ((TextView) list.getChildAt(0).findViewById(R.id.bluetooth_show_item_name)).getText().toString());
        list.getChildAt(0).performClick();

        // The stored JSON marks the end of binding, and it must hold the band's MAC.
        assertTrue(BleHost.waitUntil(() -> SharedPreUtils.getInstance(app).getString("handband_info_user", null) != null, 15000));
        assertTrue(SharedPreUtils.getInstance(app).getString("handband_info_user", null).contains(MeBand.MAC));
        assertTrue(band.isConnected());
        assertTrue(bind.findViewById(R.id.binded_view).isShown());
        // One second of looper time lets the delayed move to the device manager run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MFDeviceMangerActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finger held on the view past the long-press time. */
    static void longPress(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window coordinates; the events go to the root view, so normal hit
        // testing routes them to this view.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A second of looper time passes while the finger is down, so the long-press callback
        // posted on the main looper fires before the up event.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Uses the same down time as the first event, so both belong to one gesture.
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
