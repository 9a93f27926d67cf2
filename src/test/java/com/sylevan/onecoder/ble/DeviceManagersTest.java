/*
 * Runs four BLE device managers (heart-rate belt, scale, jump rope, cadence sensor) under
 * Robolectric against simulated peripherals hosted by BleHost, and checks the values each manager
 * hands to its listeners. Each test builds a device, registers the shared stateCallback, connects,
 * and blocks in waitForDataChannel until state 4 has been reported. Only then does it make the
 * device send notifications, and it waits with BleHost.waitUntil for the listener lists to fill.
 * setUp resets and starts BleHost before every test, and the states list collects every state
 * reported during the test.
 */
package com.sylevan.onecoder.ble;

import android.app.Application;

import com.sylevan.lib.i.BleDeviceStateChangeCallback;
import com.sylevan.lib.utils.TimeUtils;
import com.sylevan.onecoder.ble.activity_link.LinkManager;
import com.sylevan.onecoder.ble.balance.BalanceManager;
import com.sylevan.onecoder.ble.balance.model.BHistoryDataInfo;
import com.sylevan.onecoder.ble.balance.model.BMeasureResultInfo;
import com.sylevan.onecoder.ble.balance.model.BUserInfo;
import com.sylevan.onecoder.ble.cadence.CadenceManager;
import com.sylevan.onecoder.ble.cadence.entity.CadenceSportEntity;
import com.sylevan.onecoder.ble.heartrate.HeartRateBeltManager;
import com.sylevan.onecoder.ble.heartrate.model.HeartRateDataInfo;
import com.sylevan.onecoder.ble.jump.JumpManager;
import com.sylevan.onecoder.ble.jump.entity.JumpSportData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ble.BeltStandin;
import standin.ble.BleHost;
import standin.ble.CadenceStandin;
import standin.ble.JumpRopeStandin;
import standin.ble.ScaleStandin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagersTest {
    private Application app;
    /**
     * Every state reported to stateCallback is appended in arrival order. waitForDataChannel scans
     * the whole list, so a test clears it before it waits for a second link.
     */
    private final List<Integer> states = new ArrayList<>();

    private final BleDeviceStateChangeCallback stateCallback = new BleDeviceStateChangeCallback() {
        @Override
        public void onStateChange(String mac, int state) {
            states.add(state);
        }

        @Override
        public void onEnableWriteToDevice(String mac, boolean isSuccess) {
        }
    };

    @Before
    public void setUp() {
        // BleHost is reset and then started with this test's Application, so each test begins on a
        // freshly started host.
        app = RuntimeEnvironment.getApplication();
        BleHost.reset();
        BleHost.start(app);
    }

    private void waitForDataChannel() {
        // Waits up to 30000 ms for state 4 to appear. The failure message carries the states seen
        // so far, so a stalled connection shows how far it got.
        assertTrue("data channel open: " + states, BleHost.waitUntil(() -> states.contains(4), 30000));
    }

    @Test
    public void beltHeartRateNotificationGivesItsBpm() {
        BeltStandin belt = new BeltStandin("C0:22:00:00:00:01", "JJ HRM");
        LinkManager.getInstance().init(app);
        HeartRateBeltManager manager = HeartRateBeltManager.getInstance();
        manager.init(app);
        manager.registerStateChangeCallback(stateCallback);
        final List<Float> bpm = new ArrayList<>();
        manager.setmRealTimeHeartRateValueListener(value -> bpm.add(value.getHeartRateNum()));
        final List<Float> per4Seconds = new ArrayList<>();
        final List<HeartRateDataInfo> history = new ArrayList<>();
        manager.setHeartRateValueListener(new HeartRateBeltManager.HeartRateValueListener() {
            @Override
            public void onHeartRateValueChange(List<HeartRateDataInfo> value) {
                history.addAll(value);
            }

            @Override
            public void onRealTimeHeartRateValue(HeartRateDataInfo value) {
                per4Seconds.add(value.getHeartRateNum());
            }

            @Override
            public void onRealTimeHeartRateValueForThirtySecond(List<HeartRateDataInfo> value) {
            }
        });
        manager.connectHeartRateBelt(belt.getMac(), "JJ HRM", 3, true);
        waitForDataChannel();
        // Advances so that the current time plus the argument lands 50 ms after a whole second, at
        // least 1.05 s ahead. For example, at 12.300 s it runs 2050 − 300 = 1750 ms and ends at
        // 14.050 s.
        BleHost.run(2050 - System.currentTimeMillis() % 1000);   // just after a whole second

        belt.sendHeartRate(143);
        assertTrue(BleHost.waitUntil(() -> !bpm.isEmpty(), 5000));
        // Runs 200 ms more after the first value arrives, so that a second delivery for the same
        // notification would be caught by the size check.
        BleHost.run(200);
        assertEquals("one value per notification", 1, bpm.size());
        assertEquals(143f, bpm.get(0), 0);
        // the 4-second value is the average of the window's samples, one a second (at about 0,
        // 1.1, 2.2 and 4.4 s)
        BleHost.run(900);
        belt.sendHeartRate(61);
        BleHost.run(1100);
        belt.sendHeartRate(130);
        BleHost.run(2200);
        belt.sendHeartRate(100);
        assertTrue(BleHost.waitUntil(() -> !per4Seconds.isEmpty(), 5000));
        // The four samples 143, 61, 130 and 100 average to (143 + 61 + 130 + 100) / 4 = 434 / 4 =
        // 108.5.
        assertEquals(108.5f, per4Seconds.get(0), 0.001);

        // stored history, 20 samples 4 s apart, is thinned to one point a minute
        int[] bpms = new int[20];
        Arrays.fill(bpms, 90);
        // Twenty samples 4 s apart span 0 to 76 s, so one point a minute leaves points at 0 s and
        // 60 s. The zone offset is added to the belt clock value so that the second point equals
        // the plain stamp 1796000060000 ms, which is 60 s after 1_796_000_000 s.
        belt.sendHistory(1_796_000_000L + TimeUtils.getZoneOffset(), bpms);
        assertTrue(BleHost.waitUntil(() -> !history.isEmpty(), 5000));
        assertEquals(2, history.size());
        assertEquals(TimeUtils.stampToDate("1796000060000"), history.get(1).getHeartRateTime());

        // a belt that drops after a good link is reconnected directly, without a scan finding it
        states.clear();
        // states was cleared just before this, so the wait only passes on a state 4 reported after
        // this disconnect.
        belt.disconnect();
        waitForDataChannel();
    }

    @Test
    public void scaleMeasurementGivesItsWeightAndTheSlotItAssigned() throws Exception {
        ScaleStandin scale = new ScaleStandin("C0:33:00:00:00:01", "JJ Scale");
        BalanceManager manager = BalanceManager.getInstance();
        manager.init(app);
        manager.registerStateChangeCallback(stateCallback);
        final List<Double> weights = new ArrayList<>();
        final List<BMeasureResultInfo> results = new ArrayList<>();
        final List<Integer> slots = new ArrayList<>();
        manager.setWeightDataChangeListener(new BalanceManager.WeightDataCallBack() {
            @Override
            public void onStableWeightData(String mac, BUserInfo user, double weight, BMeasureResultInfo bodyFat) {
                weights.add(weight);
                results.add(bodyFat);
            }

            @Override
            public void onSuccessGetID(String mac, int userId) {
                slots.add(userId);
            }
        });
        final List<BHistoryDataInfo> history = new ArrayList<>();
        manager.setHistoryDataListener((mac, data) -> history.add(data));
        manager.connectBalance(scale.getMac(), "JJ Scale", 2, new BUserInfo(175, 30, 1), 0, null);
        waitForDataChannel();

        scale.measure(70.5f);
        assertTrue(BleHost.waitUntil(() -> !weights.isEmpty(), 10000));
        assertEquals(70.5, weights.get(0), 0.001);
        // 70.5 kg over 1.75 m squared is 23.02, reported as 23, taking 175 in BUserInfo as the
        // height in cm.
        assertEquals(23, results.get(0).getBmi());
        assertEquals(1, scale.userSlot());
        // The slot recorded by the scale and the id passed to onSuccessGetID must both be 1.
        assertEquals(1, (int) slots.get(0));

        // The time is parsed in the default zone, and the expected text below is the same
        // wall-clock time. The reading is added to the scale before requestHistory, so the request
        // finds it stored.
        scale.addHistory(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-01 07:00:00").getTime(), 71.2f);
        manager.requestHistory();
        assertTrue(BleHost.waitUntil(() -> !history.isEmpty(), 10000));
        assertEquals(71.2f, history.get(0).getHistoryData().getMeasureResult().getWeight(), 0.001);
        assertEquals("2026-12-01 07:00:00", history.get(0).getHistoryTime().getFormatTime());
    }

    @Test
    public void jumpRopeNotificationsGiveTheirCounts() {
        JumpRopeStandin rope = new JumpRopeStandin("C0:44:00:00:00:01", "JUMP");
        JumpManager manager = JumpManager.getInstance();
        manager.init(app);
        manager.registerDeviceStateChangeCallback(stateCallback);
        final List<JumpSportData> data = new ArrayList<>();
        // The listener can be called with a null sport value; only non-null entries are kept, so
        // data.get(0) is the first computed result.
        manager.registerJumpDataListener((sport, primitive) -> {
            if (sport != null) {
                data.add(sport);
            }
        });
        manager.connectDevice(rope.getMac(), "JUMP", 5, true);
        waitForDataChannel();

        rope.count(10, 1024);
        rope.count(25, 3072);
        assertTrue(BleHost.waitUntil(() -> !data.isEmpty(), 5000));
        // The first result is the difference between the two notifications: 25 − 10 = 15 jumps
        // over (3072 − 1024) / 1024 = 2 s.
        assertEquals(15, data.get(0).getJumpNumbers());
        assertEquals(2, data.get(0).getJumpTime());
        // 15 jumps in 2 s are 450 a minute
        assertEquals(450f, data.get(0).getJumpDataRate(), 0.01f);
    }

    @Test
    public void cadenceNotificationsGiveTheirCounts() {
        CadenceStandin sensor = new CadenceStandin("C0:55:00:00:00:01", "CSC");
        CadenceManager manager = CadenceManager.getInstance();
        manager.init(app);
        manager.registerStateChangeCallback(stateCallback);
        final List<CadenceSportEntity> data = new ArrayList<>();
        manager.registerCadenceListener((primitive, sport) -> {
            if (sport != null) {
                data.add(sport);
            }
        });
        manager.connectDevice(sensor.getMac(), "CSC", 6, true);
        waitForDataChannel();

        sensor.revolutions(100, 1024, 50, 1024);
        sensor.revolutions(112, 2048, 56, 2048);
        assertTrue(BleHost.waitUntil(() -> !data.isEmpty(), 5000));
        // The two notifications differ by 112 − 100 = 12 wheel revolutions and 56 − 50 = 6 crank
        // revolutions. The crank time advances by 2048 − 1024 = 1024.
        assertEquals(12, data.get(0).getWheelClyNumber());
        assertEquals(6, data.get(0).getCadenceClyNumber());
        assertEquals(1024, data.get(0).getCadenceTime());
    }
}
