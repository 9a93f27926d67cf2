package com.brirevel.moofit.module.mine;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.brirevel.moofit.module.camera.CameraAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.ble.BleHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeCameraTest {

    @Test
    public void theBandShutterSavesAPicture() {
        Application app = RuntimeEnvironment.getApplication();
        MeBand band = MeBand.connected(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraAty camera = Robolectric.buildActivity(CameraAty.class).setup().get();
        File dir = camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        band.press(2, 1);
        BleHost.waitUntil(() -> dir.list() != null && dir.list().length > 0, 5000);

        assertEquals(1, dir.list().length);
    }
}
