/*
 * Checks that key presses sent from a bound band reach the phone. The find-phone key must start
 * the ringtone held in Util's static field. The music key's presses must turn into media key
 * events and a music volume change on the AudioManager shadow.
 */
package com.brirevel.moofit.module.mine;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.provider.Settings;
import android.view.KeyEvent;

import com.brirevel.moofit.tools.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.ble.BleHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeBandKeysTest {

    @After
    public void tearDown() {
        MeBand.release();
    }


    @Test
    public void findPhoneRingsAndMusicKeysDriveThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        MeBand band = MeBand.bound(app);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ShadowAudioManager shadowAudio = shadowOf(audio);
        // Both streams start at 5, so one step up reads as 6 below.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Registers a 60000 ms length with no preparation delay for the default ringtone URI;
        // ShadowMediaPlayer cannot play a source without media info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(60000, 0));

        band.press(1, 1);
        // Lets the find-phone press be handled before the music presses follow.
        BleHost.run(300);
        band.press(3, 5);
        band.press(3, 33);
        band.press(3, 17);
        // The two expected key presses each give a down and an up event, hence at least 4.
        BleHost.waitUntil(() -> shadowAudio.getDispatchedMediaKeyEvents().size() >= 4, 5000);

        // Only key-down events are kept, so each press counts once. Of the three music presses,
        // two are expected to give next and then pause, and one a volume step.
        List<Integer> keys = new ArrayList<>();
        for (KeyEvent e : shadowAudio.getDispatchedMediaKeyEvents()) {
            if (e.getAction() == KeyEvent.ACTION_DOWN) {
                keys.add(e.getKeyCode());
            }
        }
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, (int) keys.get(0));
        assertEquals(KeyEvent.KEYCODE_MEDIA_PAUSE, (int) keys.get(1));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        Ringtone ringtone = ReflectionHelpers.getStaticField(Util.class, "ringtone");
        assertTrue(ringtone.isPlaying());
    }
}
