package com.brirevel.moofit.module.mine;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.mine.activity.MFDeviceMangerActivity;
import com.brirevel.moofit.tools.SharedPreUtils;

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

@RunWith(RobolectricTestRunner.class)
public class MeDevicesTest {

    @Test
    public void theManagerListsTheBoundBandAndRemovingItUnbindsIt() {
        Application app = RuntimeEnvironment.getApplication();
        MeServer.signIn("band" + System.nanoTime() + "@example.com");
        MeBand band = MeBand.bound(app);
        MFDeviceMangerActivity manager = Robolectric.buildActivity(MFDeviceMangerActivity.class).setup().visible().get();
        ListView list = (ListView) manager.findViewById(R.id.device_manager_decive_listview);
        ShadowLooper.idleMainLooper();

        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("MOVE-B1", ((TextView) row.findViewById(R.id.device_manager_item_name_text)).getText().toString());
        assertEquals("Connected", ((TextView) row.findViewById(R.id.device_manager_item_connect_state_text)).getText().toString());

        longPress(row);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, list.getAdapter().getCount());
        assertNull(SharedPreUtils.getInstance(app).getString("handband_info_user", null));
        assertFalse(BlutoothManage.getInstance().isConnectedHandBand());
        assertTrue(BleHost.waitUntil(() -> !band.isConnected(), 5000));
    }

    /** A finger held on the view past the long-press time. */
    static void longPress(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
