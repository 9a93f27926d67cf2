/*
 * Robolectric tests for the training tab, built on helpers from TrainWeightTestBase (server, app,
 * main, userId, openTab, startedActivity, text, waitFor, idle). A heart-rate belt object is
 * connected through BlutoothManage and training is started from the tab. beats feeds readings
 * while the main looper and real time move forward together. The tests then check the session sent
 * to /sportdata/addSportData, the detail and history screens, re-sending after an offline session,
 * the handling of a double tap, and heart-rate settings stored in the server's params table.
 */
package com.brirevel.moofit.module.train;

import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.base.dropdownlist.PullToRefreshListView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.TrainWeightTestBase;
import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.train.activity.ActivityDataMore;
import com.brirevel.moofit.module.train.activity.ActivityTrainDetail;
import com.brirevel.moofit.module.train.activity.ActivityTrainHistoty;
import com.brirevel.moofit.module.train.activity.ActivityTrainSetting;
import com.brirevel.moofit.module.train.activity.MFTrainActivity;
import com.brirevel.moofit.module.train.model.TrainDetailModel;
import com.brirevel.moofit.tools.Util;
import com.sylevan.onecoder.ble.common.baseclass.BaseBleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import standin.ble.BeltStandin;
import standin.ble.BleHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrainTest extends TrainWeightTestBase {
    /**
     * The same address goes to the belt object and to BaseBleDevice, so connect reaches this belt.
     */
    private static final String BELT = "F0:12:34:56:78:9A";

    @Test
    public void beltSessionGivesItsZonesToTheServerAndTheDetailScreen() {
        BeltStandin belt = new BeltStandin(BELT, "HRM-1");
        MFTrainActivity train = openTab(MFTrainActivity.class, R.string.trian);
        connect(belt);

        train.findViewById(R.id.train_start).performClick();
        // Five looper seconds cover the countdown; only after it does the stop button show.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the countdown
        assertEquals(View.VISIBLE, train.findViewById(R.id.train_stop).getVisibility());
        // 150 bpm (79 % of 220 - 30: fat burn) for 7 s, then 180 bpm (95 %: extreme) for 7 s,
        // the clock running with the training timer's real one-second ticks
        beats(belt, 150, 7);
        beats(belt, 180, 7);
        train.findViewById(R.id.train_stop).performClick();

        assertTrue(waitFor(() -> !server.received("/sportdata/addSportData").isEmpty()));
        Map<String, String> sent = server.received("/sportdata/addSportData").get(0);
        int fatBurn = Integer.parseInt(sent.get("fatburingTime"));
        int extreme = Integer.parseInt(sent.get("extremeTime"));
        // Exact seconds are not required because the timer runs on real time; each zone only has
        // to be positive and even.
        assertTrue(sent.toString(), fatBurn > 0 && extreme > 0 && fatBurn % 2 == 0 && extreme % 2 == 0);
        assertEquals("0", sent.get("betterTime"));
        assertEquals("0", sent.get("decompressionTime"));
        assertEquals("0", sent.get("quietTime"));
        // Highest and lowest of the rates fed, 180 and 150.
        assertEquals("180", sent.get("fasterRate"));
        assertEquals("150", sent.get("slowlyRate"));
        // At least 12 of the 14 seconds fed must be counted.
        assertTrue(sent.toString(), Integer.parseInt(sent.get("timeConsuming")) >= 12);

        // Stopping starts another activity; the test waits for it and then reads the detail
        // screen.
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null));
        ActivityTrainDetail detail = startedActivity(ActivityTrainDetail.class);
        // secToTime turns the sent seconds into the detail's text, and a zone with 0 seconds shows
        // "00:00:00".
        assertEquals(ActivityTrainDetail.secToTime(extreme), text(detail, R.id.text_jixian_time));
        assertEquals(ActivityTrainDetail.secToTime(fatBurn), text(detail, R.id.text_ranzhi_time));
        assertEquals("00:00:00", text(detail, R.id.text_xinfei_time));
        assertEquals("180bpm", text(detail, R.id.text_heart_hight));
        assertEquals(sent.get("avgRate") + "bpm", text(detail, R.id.text_heart_pingjun));
        // "more data": the whole session's curve
        detail.findViewById(R.id.text_more_data).performClick();
        ActivityDataMore more = startedActivity(ActivityDataMore.class);
        assertEquals(text(detail, R.id.text_total_time), text(more, R.id.text_total_time));
    }

    private void connect(BeltStandin belt) {
        // Device type 3 is used for the belt here; WeightTest uses 2 for the scale.
        BlutoothManage.getInstance().connectHeartRateMonitor(new BaseBleDevice("HRM-1", BELT, 3));
        // Waits up to 15000 ms of real time for the connection.
        assertTrue("belt connected", BleHost.waitUntil(() -> BlutoothManage.getInstance().isConnectedHeartRateMonitor(), 15000));
        // A first reading gives the tab a source before start; without one, start only shows a
        // toast.
        belt.sendHeartRate(150);
        idle();
    }

    /** The belt sends bpm each second for seconds s, the clock running with the timer's real ticks. */
    private static void beats(BeltStandin belt, int bpm, int seconds) {
        for (int s = 0; s < seconds; s++) {
            belt.sendHeartRate(bpm);
            // Each second is 20 slices of 50 ms of looper idling plus 50 ms of real parking, so
            // both clocks move about one second; 7 seconds makes 140 slices.
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                LockSupport.parkNanos(50_000_000L);
            }
        }
    }

    @Test
    public void aSessionTheServerMissedIsSentAgainOnResume() throws Exception {
        BeltStandin belt = new BeltStandin(BELT, "HRM-1");
        MFTrainActivity train = openTab(MFTrainActivity.class, R.string.trian);
        connect(belt);
        // Stopped before start, so the upload made when the session stops cannot reach the server.
        server.stop();
        train.findViewById(R.id.train_start).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        beats(belt, 150, 5);
        train.findViewById(R.id.train_stop).performClick();
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null));

        server.start();
        System.setProperty("moofit.endpoint", server.baseUrl());
        // Resuming the main screen must send the stored session; 150 bpm was the only rate fed, so
        // it is also the fastest.
        main.pause().resume();
        assertTrue(waitFor(() -> server.received("/sportdata/addSportData").size() == 1));
        assertEquals("150", server.received("/sportdata/addSportData").get(0).get("fasterRate"));
        // sent once: stored as uploaded once the server has answered
        BleHost.run(1000);
        main.pause().resume();
        BleHost.run(1000);
        assertEquals(1, server.received("/sportdata/addSportData").size());
    }

    @Test
    public void aSecondTapDuringTheCountdownStartsNothingAfterStop() {
        BeltStandin belt = new BeltStandin(BELT, "HRM-1");
        MFTrainActivity train = openTab(MFTrainActivity.class, R.string.trian);
        connect(belt);
        View start = train.findViewById(R.id.train_start);
        // Both taps share one timestamp. The first is followed by 4 s of looper time, still inside
        // the countdown, and the second by 1 s.
        long now = SystemClock.uptimeMillis();
        for (int tap = 0; tap < 2; tap++) {
            // Raw down and up events, 10 ms apart, so the view's own touch handling turns them
            // into clicks.
            start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            start.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
            ShadowLooper.idleMainLooper(tap == 0 ? 4 : 1, TimeUnit.SECONDS);
        }
        beats(belt, 150, 3);
        train.findViewById(R.id.train_stop).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After stop and 3 more seconds, the stop button must be gone, so the second tap left no
        // session running.
        assertEquals(View.GONE, train.findViewById(R.id.train_stop).getVisibility());
    }

    @Test
    public void startWithoutASourceShowsItsToastAndDoesNotStart() {
        MFTrainActivity train = openTab(MFTrainActivity.class, R.string.trian);
        train.findViewById(R.id.train_start).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // With no belt connected, start only shows this toast, and neither the stop button nor the
        // animation appears.
        assertEquals(train.getString(R.string.un_stpes_walk), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, train.findViewById(R.id.train_stop).getVisibility());
        assertEquals(View.GONE, train.findViewById(R.id.train_anim_image).getVisibility());
    }

    /**
     * Puts a session row into the server's sport table, with every rate, zone and calorie field
     * "0" and an empty dataDetail. The row is returned so callers can override fields, as the
     * calorie below.
     */
    private Map<String, String> addSession(String id, String startTime, String endTime, int seconds) {
        Map<String, String> row = new HashMap<>();
        row.put("id", id);
        row.put("userId", "" + userId);
        row.put("startTime", startTime);
        row.put("endTime", endTime);
        row.put("timeConsuming", "" + seconds);
        for (String zero : new String[]{"avgRate", "betterTime", "quietTime", "decompressionTime", "fatburingTime",
                "extremeTime", "slowlyRate", "fasterRate", "calorie"}) {
            row.put(zero, "0");
        }
        row.put("dataDetail", "[]");
        server.table("sport").add(row);
        return row;
    }

    @Test
    public void historyListsWhatTheServerHoldsAndALongPressDeleteRemovesItThere() {
        addSession("501", "2026-11-02 08:00:00", "2026-11-02 08:10:00", 600);
        addSession("502", "2026-11-20 09:30:00", "2026-11-20 09:50:00", 1200).put("calorie", "12.34");
        MFTrainActivity train = openTab(MFTrainActivity.class, R.string.trian);
        train.findViewById(R.id.clik_histroy_week).performClick();
        ActivityTrainHistoty history = startedActivity(ActivityTrainHistoty.class);
        ListView rows = ((PullToRefreshListView) history.findViewById(R.id.id_listview)).getRefreshableView();
        assertTrue(waitFor(() -> rows.getAdapter().getCount() == 2));
        // The later session is listed first.
        assertEquals("2026-11-20 09:30:00", ((TrainDetailModel) rows.getAdapter().getItem(0)).getStartTime());
        // a tap opens the session's detail, its kcal read back from the local table
        rows.getAdapter().getView(0, null, rows).performClick();
        ActivityTrainDetail detail = startedActivity(ActivityTrainDetail.class);
        // 1200 s shows as "00:20:00"; the calorie text is the stored "12.34" followed by the CL
        // string.
        assertEquals("00:20:00", text(detail, R.id.text_total_time));
        assertEquals("12.34" + detail.getString(R.string.CL), text(detail, R.id.text_kacl));
        // a share button closes the drawer and, once it has closed, shares a screenshot of the
        // session (the phone has its storage)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File shot = new File(Util.getSDPath(), "train_shareimge.png");
        shot.delete();
        detail.findViewById(R.id.share).performClick();
        idle();
        detail.findViewById(R.id.clik_share_wechat).performClick();
        // Nothing is written at the click; after a second of looper time the drawer is closed and
        // the file has content.
        assertFalse(shot.exists());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(((DrawerLayout) detail.findViewById(R.id.drawerlayout)).isDrawerOpen(detail.findViewById(R.id.layout_right)));
        assertTrue(shot.length() > 0);

        // A long press and ok delete session 502 on the server; 501 stays there and in the list.
        rows.getAdapter().getView(0, null, rows).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(waitFor(() -> server.table("sport").size() == 1));
        assertEquals("501", server.table("sport").get(0).get("id"));
        assertTrue(waitFor(() -> rows.getAdapter().getCount() == 1));
        assertEquals("2026-11-02 08:00:00", ((TrainDetailModel) rows.getAdapter().getItem(0)).getStartTime());

        // rows from the server are stored as uploaded: back on the train tab none is sent again
        history.finish();
        main.pause().resume();
        BleHost.run(1000);
        assertTrue(server.received("/sportdata/addSportData").isEmpty());

        // an answer without a body (the server no longer knows the user) still shows the stored sessions
        server.table("user").clear();
        // The rebuilt history screen has to get its rows from local storage.
        ActivityTrainHistoty again = Robolectric.buildActivity(ActivityTrainHistoty.class).setup().get();
        ListView stored = ((PullToRefreshListView) again.findViewById(R.id.id_listview)).getRefreshableView();
        assertTrue(waitFor(() -> stored.getAdapter().getCount() == 1));
    }

    @Test
    public void alertSoundAndLimitReachTheServer() {
        // Server params start with heartRateSound 2 and heartRate 180; the settings screen must
        // show 180bpm once it has loaded them.
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        params.put("heartRateSound", "2");
        params.put("heartRate", "180");
        server.table("params").add(params);
        MFTrainActivity train = openTab(MFTrainActivity.class, R.string.trian);
        train.findViewById(R.id.clik_stpe_setting).performClick();
        ActivityTrainSetting setting = startedActivity(ActivityTrainSetting.class);
        assertTrue(waitFor(() -> "180bpm".equals(text(setting, R.id.text_rate))));

        // The toggle flips the value from 2 to 1 on the server and in MFUserManager.
        setting.findViewById(R.id.img_on_off).performClick();
        assertTrue(waitFor(() -> "1".equals(params.get("heartRateSound"))
                && MFUserManager.getInstance().getParamSetsInfo().getHeartRateSound() == 1));
        setting.findViewById(R.id.text_rate).performClick();
        // Confirming the rate dialog without moving its picker sends 150.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_dialog).performClick();
        assertTrue(waitFor(() -> "150".equals(params.get("heartRate"))));
        // All params are sent together, so the rate change also carries the sound value 1.
        assertEquals("1", params.get("heartRateSound"));
        assertTrue(waitFor(() -> "150bpm".equals(text(setting, R.id.text_rate))));
        assertEquals(1, MFUserManager.getInstance().getParamSetsInfo().getHeartRateSound());

        // a change the server refuses stays local, not uploaded, and shows no success
        server.table("user").clear();
        ShadowToast.reset();
        setting.findViewById(R.id.img_on_off).performClick();
        assertTrue(waitFor(() -> !MFUserManager.getInstance().getParamSetsInfo().isUpload()));
        assertEquals(2, MFUserManager.getInstance().getParamSetsInfo().getHeartRateSound());
        assertEquals("1", params.get("heartRateSound"));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
