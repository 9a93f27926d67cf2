/*
 * Exercises TracherLinkManager against a new-protocol band and an old-protocol band: connection
 * states, alarm framing, wall-clock handling of one-shot alarms, real-time steps and history sync.
 * setUp resets BleHost, creates the band and registers a callback that records states and sets
 * writable. connect() waits for writable before anything is sent, and sync() waits for sync flag 9
 * and returns what the callback delivered.
 */
package com.sylevan.onecoder.ble.activity_tracker;

import android.app.Application;

import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.onecoder.ble.activity_tracker.i.SynchHistoryDataCallBack;
import com.sylevan.onecoder.ble.activity_tracker.model.AlarmPlanData;
import com.sylevan.onecoder.ble.activity_tracker.model.ConnectDeviceModel;
import com.sylevan.onecoder.ble.activity_tracker.model.DaysTotal;
import com.sylevan.onecoder.ble.activity_tracker.model.RealTimeDataModle;
import com.sylevan.onecoder.ble.activity_tracker.model.SleepData;
import com.sylevan.onecoder.ble.activity_tracker.model.StepData;
import com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity.NrtDataTypeModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import standin.ble.BandStandin;
import standin.ble.BleHost;
import standin.ble.OldBandStandin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrackerLinkTest {
    private static final String MAC = "C0:11:22:33:44:55";

    private Application app;
    private BandStandin band;
    private final List<Integer> states = new ArrayList<>();
    /**
     * Set by any onEnableWriteToDevice call whatever its isSuccess, and never reset within a test.
     */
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
        assertTrue("band ready for settings", BleHost.waitUntil(() -> writable, 30000));
    }

    @Test
    public void connectingOpensTheDataChannelAndTheBandTakesSettings() {
        connect();
        // Connecting must have passed through states 2, 3 and 4; their order is not checked.
        assertTrue(states.toString(), states.contains(2) && states.contains(3) && states.contains(4));
    }

    private static AlarmPlanData alarm(int numbers, String name, int[] days, String time) {
        AlarmPlanData a = new AlarmPlanData();
        a.setNumbers(numbers);
        a.setPlanName(name);
        a.setDay(days);
        // "07:30" has exactly five characters and becomes a repeating remind time; a longer
        // date-and-time string goes to setRemindUtc and the band reports it as one-shot.
        if (time.length() > 5) {
            a.setRemindUtc(time);
        } else {
            a.setRemindTime(time);
        }
        a.setOpenStatus(1);
        return a;
    }

    @Test
    public void alarmsAreFramedInto20BytePacketsThatTheBandReassembles() {
        connect();
        TracherLinkManager.getInstance().setAlarmPlan(Arrays.asList(
                alarm(0, "Run", new int[]{1, 3}, "07:30"),
                alarm(1, "Pills", new int[]{0}, "2026-12-20 08:15")));
        assertTrue(BleHost.waitUntil(() -> band.alarms().size() == 2, 10000));
        // No single write exceeded 20 bytes, so each alarm frame reached the band in pieces of at
        // most that size.
        assertTrue(band.longestWrite() <= 20);

        BandStandin.Alarm run = band.alarms().get(0);
        assertEquals(0, run.seq);
        assertEquals(false, run.oneShot);
        assertEquals(7, run.hour);
        assertEquals(30, run.minute);
        // Days {1, 3} become bits 1 and 3: 2 + 8 = 10.
        assertEquals((1 << 1) | (1 << 3), run.weekDays);
        assertEquals("Run", run.name);
        BandStandin.Alarm pills = band.alarms().get(1);
        assertEquals(1, pills.seq);
        assertTrue(pills.oneShot);
        assertEquals("Pills", pills.name);
        // both alarms are switched on in the alarm switch sent before them
        assertEquals(0x03, band.received(1, 2).get(0)[0]);
    }

    @Test
    public void aOneShotAlarmInSummerTimeIsSentInTheBandsWallClockTime() throws Exception {
        TimeZone before = TimeZone.getDefault();
        // Berlin is used when it is in daylight time now, otherwise Sydney, whose summer falls in
        // the other half of the year, so the default zone is in daylight time whenever the test
        // runs.
        String zone = TimeZone.getTimeZone("Europe/Berlin").inDaylightTime(new Date()) ? "Europe/Berlin" : "Australia/Sydney";
        // TimeZone.setDefault changes the whole JVM, which is why the previous zone is restored in
        // finally.
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        try {
            connect();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String when = format.format(new Date(System.currentTimeMillis() + 3600000L));
            TracherLinkManager.getInstance().setAlarmPlan(Arrays.asList(alarm(1, "Pills", new int[]{0}, when)));
            assertTrue(BleHost.waitUntil(() -> band.alarms().size() == 1, 10000));
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The band must get the wall-clock reading counted as if it were UTC, not the true
            // instant: in Berlin at UTC+2, an 08:15 alarm is sent as the seconds of 08:15 UTC,
            // 7200 more than the real moment.
            assertEquals(format.parse(when).getTime() / 1000, band.alarms().get(0).utc);
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void realTimeStepsArriveAsRealTimeDataModle() {
        final RealTimeDataModle[] got = new RealTimeDataModle[1];
        // The listener is set and the band's day values loaded before connecting, so the report
        // that follows the connection is caught.
        TracherLinkManager.getInstance().setRealTimeDataListner(data -> got[0] = data);
        band.holdToday(4321, 300000, 1505);
        connect();
        assertTrue(BleHost.waitUntil(() -> got[0] != null, 10000));
        assertEquals(4321, got[0].getStep());
        // 1505 arrives as 150.5 kcal and the distance 300000 as 3.0.
        assertEquals(150.5f, got[0].getCalorie(), 0.001);
        assertEquals(3.0f, got[0].getMileage(), 0.001);
    }

    @Test
    public void historySyncYieldsTheStepsSleepAndDayTotalsTheBandHeld() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long walk = f.parse("2026-12-13 09:00:00").getTime();
        long night = f.parse("2026-12-12 23:00:00").getTime();
        band.addStepMinutes(walk, new int[]{60, 75}, new int[]{30, 41});
        band.addSleep(night, 1, 2, 3);
        band.addDayTotal(f.parse("2026-12-13 00:00:00").getTime(), 4321, 1505);
        connect();

        Synced synced = sync();
        List<StepData> steps = synced.steps;
        List<SleepData> sleep = synced.sleep;
        List<DaysTotal> days = synced.days;

        assertEquals(2, steps.size());
        assertEquals("2026-12-13 09:01:00", steps.get(1).getSteptime());
        assertEquals(75, steps.get(1).getStepdata());
        assertEquals(41, steps.get(1).getCaloriedata());
        assertEquals("2026-12-13", steps.get(0).getMarktime());
        assertEquals(3, sleep.size());
        assertEquals(3, sleep.get(2).getSleepdata());
        assertEquals("2026-12-13", sleep.get(0).getMarktime());   // 23:00 counts to the next day
        assertEquals(1, days.size());
        assertEquals(4321, days.get(0).getTotalStpe());
        // The day total's 1505 is read as 150 here, fraction dropped, while the real-time report
        // gave 150.5.
        assertEquals(150, days.get(0).getTotalKcl());
        assertEquals("2026-12-13 00:00:00", days.get(0).getTime());

        // a second sync on the same link gives only what the band sent in it
        Synced again = sync();
        // sync() collects into new lists each time, so these counts cover the second sync alone.
        assertEquals(2, again.steps.size());
        assertEquals(3, again.sleep.size());
        assertEquals(1, again.days.size());
    }

    @Test
    public void theOldProtocolBandGivesRealTimeStepsAndHistory() throws Exception {
        // This band has its own address and name, so connect() is not used, but the same writable
        // wait follows.
        OldBandStandin old = new OldBandStandin("C0:11:22:33:44:66", "MOVE-A1");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        old.addStepMinutes(f.parse("2026-12-13 10:00:00").getTime(), new int[]{40, 50}, new int[]{20, 30});
        old.addSleep(f.parse("2026-12-13 02:00:00").getTime(), 2, 3);
        final RealTimeDataModle[] now = new RealTimeDataModle[1];
        TracherLinkManager.getInstance().setRealTimeDataListner(data -> now[0] = data);
        TracherLinkManager.getInstance().connectTrackerLink(new ConnectDeviceModel("MOVE-A1", old.getMac(), 4));
        assertTrue(BleHost.waitUntil(() -> writable, 30000));

        old.sendToday(1234, 900, 456);
        assertTrue(BleHost.waitUntil(() -> now[0] != null, 5000));
        assertEquals(1234, now[0].getStep());
        // 900 arrives as 0.9 here, unlike the 300000 that gives 3.0 for the newer band.
        assertEquals(0.9f, now[0].getMileage(), 0.001);

        Synced synced = sync();
        List<StepData> steps = synced.steps;
        List<SleepData> sleep = synced.sleep;
        List<DaysTotal> days = synced.days;
        assertEquals(2, steps.size());
        assertEquals("2026-12-13 10:01:00", steps.get(1).getSteptime());
        assertEquals(50, steps.get(1).getStepdata());
        assertEquals(2, sleep.size());
        assertEquals(1, days.size());
        // No day total was added to this band; the reported one matches its minutes: 40 + 50 = 90
        // steps, and 20 + 30 = 50 calories shown as 5.
        assertEquals(90, days.get(0).getTotalStpe());
        assertEquals(5, days.get(0).getTotalKcl());
    }

    /** What one history sync handed to the app, after it reported success (9). */
    private static class Synced {
        final List<StepData> steps = new ArrayList<>();
        final List<SleepData> sleep = new ArrayList<>();
        final List<DaysTotal> days = new ArrayList<>();
    }

    /**
     * Registers a new callback for one sync and collects everything it hands over; the assertion
     * fails if flag 9 does not arrive within 15 s.
     */
    private static Synced sync() {
        final Synced synced = new Synced();
        final List<Integer> syncStates = new ArrayList<>();
        TracherLinkManager.getInstance().synchHistoryData(new SynchHistoryDataCallBack() {
            @Override
            public void onSynchHistoryDataChange(List<DaysTotal> d, List<SleepData> s, List<StepData> st) {
                synced.days.addAll(d);
                synced.sleep.addAll(s);
                synced.steps.addAll(st);
            }

            @Override
            public void onSynchStateChange(int flag) {
                syncStates.add(flag);
            }

            @Override
            public void onSynchAllHistoryData(NrtDataTypeModel nrtDataTypeModel) {
            }
        });
        assertTrue(BleHost.waitUntil(() -> syncStates.contains(9), 15000));
        return synced;
    }
}
