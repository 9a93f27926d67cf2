/*
 * Robolectric tests of the main screen's Me tab. The first puts profile values on the server and
 * checks that they appear with their units. The second checks that the camera row opens CameraAty,
 * that the band is told, and that a shutter press sent from the band saves one picture. Both sign
 * in through MeServer before ActivityMain is built, because the tab reads the stored user id when
 * it opens.
 */
package com.brirevel.moofit.module.mine;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.module.camera.CameraAty;
import com.brirevel.moofit.windows.ActivityMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import standin.ble.BleHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so a band that MeBand.bound set up in the
        // camera test is not left in place for the next test.
        MeBand.release();
    }


    /** The main screen with its "Me" tab chosen. */
    static ActivityMain openMeTab() {
        // visible() attaches the window, so the views get a size and can take clicks.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
        // The tab is found by its label text, and the looper is idled so the tab's content
        // activity is started before the test looks at it.
        MeServer.byText(main.findViewById(R.id.main_tab_bar), "Me").performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void theMeTabShowsTheServersNickname() {
        // System.nanoTime keeps the account name unique, because the shared server keeps users
        // from earlier tests.
        int userId = MeServer.signIn("tab" + System.nanoTime() + "@example.com");
        // The server row is edited before the tab opens, so the tab's first profile request
        // already returns these values.
        MeServer.server.find("user", "userId", "" + userId).put("nickname", "Moo Rider");
        MeServer.server.find("user", "userId", "" + userId).put("height", "172");
        MeServer.server.find("user", "userId", "" + userId).put("weight", "70");
        MeServer.server.find("user", "userId", "" + userId).put("waistline", "80");

        ActivityMain main = openMeTab();

        // The Me tab runs as a child activity of ActivityMain's LocalActivityManager, so its views
        // are searched in the child's decor view, not in main's.
        View me = main.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
        TextView nickname = (TextView) me.findViewById(R.id.text_nikename);
        // Only the nickname is waited for. The other fields are then read at once, which assumes
        // they come from the same answer; for example, "172" on the server must show as "172cm".
        assertTrue(MeServer.waitFor(() -> "Moo Rider".equals(nickname.getText().toString())));
        assertEquals("172cm", ((TextView) me.findViewById(R.id.text_my_height)).getText().toString());
        assertEquals("70kg", ((TextView) me.findViewById(R.id.text_my_weight)).getText().toString());
        assertEquals("80cm", ((TextView) me.findViewById(R.id.text_my_waist)).getText().toString());
    }

    @Test
    public void theCameraRowSwitchesTheBandAndItsShutterSavesAPicture() {
        Application app = RuntimeEnvironment.getApplication();
        MeServer.signIn("cam" + System.nanoTime() + "@example.com");
        MeBand band = MeBand.bound(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityMain main = openMeTab();

        main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.camera_layout).performClick();
        // The click only records the Intent, so CameraAty is built from it by hand and has to be
        // the class the click named.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraAty.class.getName(), started.getComponent().getClassName());
        CameraAty camera = Robolectric.buildActivity(CameraAty.class, started).setup().get();
        // received(1, 15) holds what the band got for cmd 1, key 15; opening the camera screen
        // must send one message whose first byte is 1.
        assertTrue(BleHost.waitUntil(() -> !band.received(1, 15).isEmpty(), 5000));
        assertEquals(1, band.received(1, 15).get(0)[0]);

        File dir = camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // After the band's press, the result of the wait is not asserted; the count check below
        // decides, and it requires exactly one file, not just one or more.
        band.press(2, 1);
        BleHost.waitUntil(() -> dir.list() != null && dir.list().length > 0, 5000);
        assertEquals(1, dir.list().length);
    }
}
