/*
 * Tests notification switches and the water and sitting time windows, and checks that each change
 * reaches both the server row and the band's last message. Each test gets a fresh RemindersApp.
 * earlierStartHour drags the start-hour picker of whichever time dialog was shown last, then
 * confirms it. lastSent reads the newest message the band got for a cmd and key.
 */
package com.brirevel.moofit.module.mine;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.brirevel.moofit.R;
import com.brirevel.moofit.customview.PickerView;
import com.brirevel.moofit.module.mine.activity.ActivityHealthRemind;
import com.brirevel.moofit.module.mine.activity.ActivityLongSitSetting;
import com.brirevel.moofit.module.mine.activity.ActivityMy;
import com.brirevel.moofit.module.mine.activity.ActivityRemindSetting;
import com.brirevel.moofit.module.mine.activity.MFHealthRemindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Notification switches, and the water and sitting reminders' windows, reach the server and the band. */
@RunWith(RobolectricTestRunner.class)
public class RemindersSettingsTest {
    private RemindersApp a;

    @Before
    public void setUp() throws Exception {
        a = new RemindersApp();
    }

    @After
    public void tearDown() {
        a.close();
    }

    /**
     * Throws if the band has not received anything for this cmd and key.
     */
    private byte[] lastSent(int cmd, int key) {
        List<byte[]> sent = a.band.received(cmd, key);
        return sent.get(sent.size() - 1);
    }

    /** On the time-window dialog shown last: the start hour one earlier, then OK. */
    private static void earlierStartHour() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        PickerView startHour = (PickerView) dialog.findViewById(R.id.pickerViewsetting1);
        // The picker may not be laid out yet; in that case a quarter of the screen height is used
        // as its height.
        int h = startHour.getHeight() > 0 ? startHour.getHeight() : startHour.getResources().getDisplayMetrics().heightPixels / 4;
        long t = SystemClock.uptimeMillis();
        startHour.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // Drags down by a fifth of the picker's height, for example 80 px when it is 400 px tall,
        // all at time t; the doc comment above says this means one hour earlier.
        startHour.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 + h / 5f, 0));
        startHour.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + h / 5f, 0));
        RemindersApp.ok();
    }

    @Test
    public void aNotificationSwitchReachesServerAndBand() {
        ActivityMy my = Robolectric.buildActivity(ActivityMy.class).setup().get();
        my.findViewById(R.id.remin_setting_layout).performClick();
        ActivityRemindSetting remind = RemindersApp.next(my, ActivityRemindSetting.class);
        // The settings screen's first request loads the device reminders before any switch is
        // used.
        a.await("/remind/deviceRemind", 1);

        remind.findViewById(R.id.switch_wechat).performClick();
        a.await("/remind/editDeviceRemind", 1);

        Map<String, String> row = a.server.find("deviceRemind", "userId", "" + a.userId);
        // WeChat changes to "1" while qq stays "2", so only the tapped switch changes.
        assertEquals("1", row.get("weChat"));
        assertEquals("2", row.get("qq"));
        byte[] msg = lastSent(1, 1);
        // Two bytes become a 16-bit mask with msg[0] as the high byte, and & 0xFF stops negative
        // bytes from spreading their sign; after the tap, bit 11 must be set and bit 12 clear.
        int mask = ((msg[0] & 0xFF) << 8) | (msg[1] & 0xFF);
        assertEquals(1 << 11, mask & (1 << 11));
        assertEquals(0, mask & (1 << 12));

        remind.findViewById(R.id.health_remin_setting_layout).performClick();
        assertEquals(MFHealthRemindActivity.class.getName(), shadowOf(remind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWaterReminderWindowReachesServerAndBand() {
        MFHealthRemindActivity health = Robolectric.buildActivity(MFHealthRemindActivity.class).setup().get();
        // This screen makes two requests to this path, and both must finish before the test acts.
        a.await("/remind/drinkSedentary", 2);

        health.findViewById(R.id.health_envent_water_am_layout).performClick();
        earlierStartHour();
        a.await("/remind/editDrinkSedentary", 1);

        // One hour earlier gives "08:30-12:30", so the window started at 09:30 before; remindType
        // "1" selects the water row.
        assertEquals("08:30-12:30", a.server.find("drinkSedentary", "userId", "" + a.userId, "remindType", "1").get("am"));
        // The first four bytes hold the same 08:30 to 12:30 window as the server row.
        assertArrayEquals(new byte[]{8, 30, 12, 30, 14, 30, 18, 0, 60}, lastSent(1, 7));
    }

    @Test
    public void theOlderSittingScreenSendsItsSwitchAndNewWindowToServerAndBand() {
        ActivityHealthRemind health = Robolectric.buildActivity(ActivityHealthRemind.class).setup().get();
        RemindersApp.click(health, R.id.layout_longsit_click);
        ActivityLongSitSetting sitting = RemindersApp.next(health, ActivityLongSitSetting.class);
        a.await("/remind/drinkSedentary", 1);

        RemindersApp.click(sitting, R.id.switch_water_set);
        a.await("/remind/editDrinkSedentary", 1);
        // Switching on sets bit 1 of the first byte of the cmd 1, key 3 message.
        assertEquals(2, lastSent(1, 3)[0] & 2);
        RemindersApp.click(sitting, R.id.setting_am_time);
        earlierStartHour();
        // Two edits in total: one from the switch and one from the new window.
        a.await("/remind/editDrinkSedentary", 2);

        // remindType "2" is the sitting row; the water test reads "1".
        Map<String, String> row = a.server.find("drinkSedentary", "userId", "" + a.userId, "remindType", "2");
        assertEquals("1", row.get("openStatus"));
        assertEquals("08:30-12:30", row.get("am"));
        assertArrayEquals(new byte[]{8, 30, 12, 30, 14, 30, 18, 0, 60}, lastSent(1, 6));
    }
}
