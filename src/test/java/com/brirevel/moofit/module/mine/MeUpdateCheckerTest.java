/*
 * Tests the update path from start to end. The server offers version 9.1 with known bytes. A
 * connectivity broadcast makes JJUpdateChecker ask about updates, and a dialog offers the new
 * version. The positive button downloads it, and the app then starts an install view whose file
 * must hold exactly the served bytes.
 */
package com.brirevel.moofit.module.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.brirevel.moofit.module.update.JJUpdateChecker;
import com.brirevel.moofit.windows.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import standin.server.AppServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeUpdateCheckerTest {

    @Test
    public void aNewerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        AppServer server = MeServer.start();
        byte[] apk = "a newer MooFit".getBytes("UTF-8");
        server.setNewVersion("9.1", apk);
        // Clearing the INSTANCE field makes this test work with a new checker rather than one left
        // over from an earlier test in the same JVM.
        ReflectionHelpers.setStaticField(JJUpdateChecker.class, "INSTANCE", null);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // a network change on a phone without a mobile radio
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // The broadcast only reaches ActivityMain's receivers once the main looper is idled.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        assertTrue(MeServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // A one-element array lets the lambda keep the intent it finds. getNextStartedActivity
        // removes the intent it returns, so polling a second time would lose it.
        final Intent[] install = {null};
        assertTrue(MeServer.waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        Uri file = install[0].getData();
        assertNotNull(file);
        // The file is read from the data Uri's path, so the check covers what was actually written
        // to disk.
        assertArrayEquals(apk, Files.readAllBytes(new File(file.getPath()).toPath()));
    }
}
