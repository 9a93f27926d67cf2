package com.brirevel.moofit;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brirevel.moofit.module.hardware.blutooth.BlutoothManage;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.others.db.DBHelper;
import com.brirevel.moofit.module.sleep.activity.ActivitySleepHistory;
import com.brirevel.moofit.module.sleep.activity.ActivitySleepSetting;
import com.brirevel.moofit.module.sleep.activity.MFSleepActivity;
import com.brirevel.moofit.module.step.activity.ActivityStpeHistory;
import com.brirevel.moofit.module.step.activity.ActivityStpeSetting;
import com.brirevel.moofit.module.step.activity.MFStepActivity;
import com.brirevel.moofit.tools.GsonUtils;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.tools.Util;
import com.brirevel.moofit.windows.ActivityMain;
import com.brirevel.moofit.windows.SysApplication;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.sylevan.onecoder.ble.common.baseclass.BaseBleDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import standin.ble.BandStandin;
import standin.ble.BleHost;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The step and sleep tabs and the screens their drawers open, run from ActivityMain against the
 * server stand-in (and the band stand-in where the job needs the band).
 */
@RunWith(RobolectricTestRunner.class)
public class StepSleepTest {
    private static final String BAND = "C0:11:22:33:44:55";
    private AppServer server;
    /**
     * The id the server gave the test account; every seeded walk and sleep row and each params
     * lookup carries it.
     */
    private int userId;

    @Before
    public void setUp() throws Exception {
        server = new AppServer(0);
        server.start();
        System.setProperty("moofit.endpoint", server.baseUrl());
        userId = server.addUser("walker@moofit.test", "secret1");
        // Marked signed in before any activity is built, so screens opened later act for this
        // user.
        SysApplication.getInstance().setUserId(userId);
        SysApplication.getInstance().setLogin(true);
    }

    @After
    public void tearDown() {
        if (main != null) {
            // Only tab builds main, so tests that never open a tab skip this; the calls follow the
            // lifecycle order pause, stop, destroy.
            main.pause().stop().destroy();
        }
        // the BLE library's singletons and the database start afresh with the next test's app
        BleHost.reset();
        ReflectionHelpers.setStaticField(CommentDBHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(DBHelper.class, "instance", null);
        System.setProperty("moofit.endpoint", "http://127.0.0.1:1/moofitapi"); // this machine, a closed port
        // The server stops only after the endpoint has moved away from it.
        server.stop();
    }

    /**
     * Today shifted by offset days, rolling over month and year ends, in yyyy-MM-dd with Locale.US
     * so the digits match the server rows; day(0) is today, day(-1) yesterday.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** A day's walk as the server holds it after an upload; detail "HH:mm=steps" pairs. */
    private void serverWalk(String day, int steps, int calorie, String... detail) {
        // Each detail such as "08:10=1200" splits at "=" into time and count and becomes
        // {"walkCounts":"1200","createTime":"<day> 08:10:00","calorie":"1"}; a comma goes in only
        // once the builder holds more than the opening bracket. An entry without "=" throws.
        StringBuilder json = new StringBuilder("[");
        for (String d : detail) {
            String[] p = d.split("=");
            json.append(json.length() > 1 ? "," : "").append("{\"walkCounts\":\"").append(p[1])
                    .append("\",\"createTime\":\"").append(day).append(' ').append(p[0]).append(":00\",\"calorie\":\"1\"}");
        }
        // All columns are strings, and the day totals are stored apart from the detail entries, so
        // callers keep the two in step, as 1200+300+3932 makes 5432 in the first test.
        Map<String, String> row = new HashMap<>();
        row.put("userId", "" + userId);
        row.put("day", day);
        row.put("startTime", day + " 00:00:00");
        row.put("endtime", day + " 23:59:59");
        row.put("walkCounts", "" + steps);
        row.put("calorie", "" + calorie);
        row.put("mileage", "0");
        row.put("goalWalk", "10000");
        row.put("timeConsuming", "0");
        row.put("detailJson", json.append("]").toString());
        server.table("walk").add(row);
    }

    /** A night as the server holds it: its day, start/end times, minutes, and "HH:mm=moveCounts" records. */
    private void serverSleep(String day, String start, String end, int deep, int light, int awake, String... records) {
        StringBuilder json = new StringBuilder("[");
        for (String r : records) {
            String[] p = r.split("=");
            // A record later than 12:00 is dated on the night's start day, any other on day
            // itself: with a start at yesterday 23:00, "23:05" goes to yesterday and "02:00" to
            // today. Plain string comparison works because times are zero-padded HH:mm; "12:00"
            // itself stays on day.
            String recordDay = p[0].compareTo("12:00") > 0 ? start.substring(0, 10) : day;
            json.append(json.length() > 1 ? "," : "").append("{\"createTime\":\"").append(recordDay).append(' ')
                    .append(p[0]).append(":00\",\"moveCounts\":\"").append(p[1]).append("\"}");
        }
        Map<String, String> row = new HashMap<>();
        row.put("userId", "" + userId);
        row.put("day", day);
        row.put("belongTime", day);
        row.put("startTime", start);
        row.put("endTime", end);
        // totalTime is the sum of the three parts, e.g. 150+250+50=450 minutes, the 7 h 30 the
        // sleep tab shows.
        row.put("totalTime", "" + (deep + light + awake));
        row.put("deepTime", "" + deep);
        row.put("shallowTime", "" + light);
        row.put("soberTime", "" + awake);
        row.put("sleepQuality", "1");
        row.put("record", json.append("]").toString());
        server.table("sleep").add(row);
    }

    /** Opens what the drawer row rowId of a tab starts. */
    private <T extends Activity> T openFromDrawer(Activity tab, int rowId, Class<T> screen) {
        // Under Robolectric the click only records the intent; it is read back, its target class
        // checked, and the screen built and brought to resumed with that same intent.
        tab.findViewById(rowId).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Whether day (offset from today) lies in this Sunday-to-Saturday week, or in this month. */
    private static boolean inThis(int field, int offset) {
        // For Calendar.MONTH only the month field is compared, so offsets must stay within a year.
        // Any other field means the week: DAY_OF_WEEK runs from 1 for Sunday to 7, so the week's
        // Sunday is offset 1-d and offset > -d keeps offsets from 1-d to 0; on a Tuesday (d=3)
        // offsets 0, -1 and -2 count and -3 does not.
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        if (field == Calendar.MONTH) {
            return c.get(Calendar.MONTH) == now.get(Calendar.MONTH);
        }
        return offset > -now.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * A band the user has bound (saved as the app saves it) and that is in reach; the app then
     * starts as on the phone and connects it.
     */
    private BandStandin bandInReach() {
        // The bound device is stored as JSON under handband_info_user before the app is restarted,
        // so its startup finds a band to connect to.
        Application app = RuntimeEnvironment.getApplication();
        SharedPreUtils.getInstance(app).addOrModify("handband_info_user", GsonUtils.getJsonString(new BaseBleDevice("MOVE-B1", BAND, 4)));
        BleHost.reset();
        BleHost.start(app);
        BandStandin band = new BandStandin(BAND, "MOVE-B1");
        return band;
    }

    /** Starts the app (its Application.onCreate) and waits until the band takes settings. */
    private void startAppWithBand() {
        SysApplication.getInstance().onCreate();
        // Polls for up to 30000 ms until the manager reports the band connected and the bound
        // device's status equals 4; otherwise the assertion fails with "band connected".
        assertTrue("band connected", BleHost.waitUntil(() -> BlutoothManage.getInstance().isConnectedHandBand()
                && BlutoothManage.getInstance().getBindedHandHand().getConnectStatus() == 4, 30000));
    }

    /**
     * Parses in the default time zone, the same one day's Calendar uses, so day(-1) + " 09:00" is
     * 09:00 yesterday in local time.
     */
    private static long millis(String dayTime) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(dayTime).getTime();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * True once the view's text equals value exactly, false after the 10000 ms limit; callers
     * assert the result, and later reads in the same test can skip waiting because the screen has
     * loaded.
     */
    private static boolean shows(Activity activity, int id, String value) {
        return BleHost.waitUntil(() -> value.equals(text(activity, id)), 10000);
    }

    private static IDataSet dataSet(Activity activity, int chartId, int index) {
        // One cast serves both bar and line charts; index picks the data set, e.g. 0 to 2 for the
        // sleep history lines. It throws if the chart holds no data yet, so callers wait on a
        // shown text first.
        return ((BarLineChartBase<?>) activity.findViewById(chartId)).getData().getDataSets().get(index);
    }

    /**
     * Kept across calls to tab within one test, so the step and sleep tabs share one main screen;
     * tearDown destroys it.
     */
    private ActivityController<ActivityMain> main;

    /** Starts the app's main screen and taps the tab bar's index-th tab (0 steps, 1 sleep). */
    private <T extends Activity> T tab(Class<T> page, int index) {
        // Built and brought to resumed only on the first call; later calls just tap another tab.
        if (main == null) {
            main = Robolectric.buildActivity(ActivityMain.class).setup();
        }
        ((ViewGroup) main.get().findViewById(R.id.main_tab_bar)).getChildAt(index).performClick();
        // The local activity manager is asked for the page by its class name; cast lets a null
        // through but throws if another class is found.
        return page.cast(main.get().getLocalActivityManager().getActivity(page.getName()));
    }

    @Test
    public void stepTabShowsTheDayTheServerHoldsWithItsHourlyChart() {
        // 08:10 and 08:40 fall in the same hour, so bar 8 must show their sum, 1500; hour 12 has
        // no record and stays 0.
        serverWalk(day(0), 5432, 120, "08:10=1200", "08:40=300", "17:20=3932");
        MFStepActivity step = tab(MFStepActivity.class, 0);

        // Waiting on the total first lets the server's answer arrive; the asserts after it read
        // the loaded screen directly.
        assertTrue(shows(step, R.id.text_stpe_total, "5432"));
        assertEquals("120.0", text(step, R.id.text_kcal_total));
        assertEquals(step.getString(R.string.today), text(step, R.id.text_walk_date));
        IDataSet hours = dataSet(step, R.id.steps_barchart, 0);
        assertEquals(24, hours.getEntryCount());
        assertEquals(1500f, hours.getEntryForIndex(8).getY(), 0);
        assertEquals(3932f, hours.getEntryForIndex(17).getY(), 0);
        assertEquals(0f, hours.getEntryForIndex(12).getY(), 0);

        // a share button in the drawer shares a screenshot of the tab (the phone has its storage)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        step.findViewById(R.id.clik_share_wechat).performClick();
        // The screenshot must have been written under Util.getSDPath() as a non-empty
        // shareimge.png.
        assertTrue(new File(Util.getSDPath(), "shareimge.png").length() > 0);
    }
    @Test
    public void pagingBackShowsThatDayAndADayWithoutDataClosesTheLoadingDialog() {
        serverWalk(day(-1), 3000, 80, "10:00=3000");
        MFStepActivity step = tab(MFStepActivity.class, 0);
        // Today has no row, so the tab settles on 0.
        assertTrue(shows(step, R.id.text_stpe_total, "0"));
        // page only after today's answer is in: Retrofit's threads may hand two answers back in
        // either order, and a late answer for today would be drawn over the day paged to
        assertTrue(BleHost.waitUntil(() -> !server.received("/walk/history").isEmpty(), 5000));
        BleHost.run(1000);

        step.findViewById(R.id.last_view).performClick();
        assertTrue(shows(step, R.id.text_stpe_total, "3000"));
        assertTrue(!step.getString(R.string.today).equals(text(step, R.id.text_walk_date)));
        // Once paged into the past the forward arrow appears; back on today it is hidden again, as
        // checked at the end.
        assertEquals(View.VISIBLE, step.findViewById(R.id.next_view).getVisibility());
        assertEquals(3000f, dataSet(step, R.id.steps_barchart, 0).getEntryForIndex(10).getY(), 0);
        // The dialog ShadowDialog saw last is the loading one; it must close once the answer is
        // in.
        assertTrue(BleHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));

        // the day before holds nothing: the day shows empty and the dialog still closes
        step.findViewById(R.id.last_view).performClick();
        // Two days back now, where the server holds no row.
        assertTrue(shows(step, R.id.text_stpe_total, "0"));
        assertTrue(BleHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));

        step.findViewById(R.id.next_view).performClick();
        step.findViewById(R.id.next_view).performClick();
        // Two taps forward lead from two days back to today; the label is polled since each page
        // loads on its own.
        assertTrue(BleHost.waitUntil(() -> step.getString(R.string.today).equals(text(step, R.id.text_walk_date)), 5000));
        assertEquals(View.INVISIBLE, step.findViewById(R.id.next_view).getVisibility());
    }

    @Test
    public void sleepTabShowsTheNightTheServerHolds() {
        serverSleep(day(0), day(-1) + " 23:00:00", day(0) + " 06:30:00", 150, 250, 50,
                "23:00=0", "23:05=3", "23:20=1");
        MFSleepActivity sleep = tab(MFSleepActivity.class, 1);

        // The night seeded at 150+250+50=450 minutes reads as 7 hours 30; deep 150 is 2 h 30 and
        // light 250 is 4 h 10.
        assertTrue(shows(sleep, R.id.text_hour, "7"));
        assertEquals("30", text(sleep, R.id.text_min));
        assertEquals("2" + sleep.getString(R.string.hour) + "30" + sleep.getString(R.string.minite), text(sleep, R.id.longsleep_time));
        assertEquals("4" + sleep.getString(R.string.hour) + "10" + sleep.getString(R.string.minite), text(sleep, R.id.shrotsleep_time));
        // 33% agrees with 150 out of 450 minutes.
        assertEquals("33%", text(sleep, R.id.text_sleep_percent));
        assertEquals("23:00", text(sleep, R.id.text_startTime));
        assertEquals("06:30", text(sleep, R.id.text_endTime));
        // 5-minute strip: the two missing samples between 23:05 and 23:20 are filled in as awake
        ViewGroup strip = (ViewGroup) sleep.findViewById(R.id.sleep_view);
        // Samples every 5 minutes from 23:00 to 23:20 give five cells: index 0 is 23:00, 2 is the
        // filled 23:10 and 4 is 23:20.
        assertEquals(5, strip.getChildCount());
        int deepColor = sleep.getResources().getColor(R.color.blue);
        int awakeColor = sleep.getResources().getColor(R.color.blue1);
        assertEquals(deepColor, ((ColorDrawable) strip.getChildAt(0).getBackground()).getColor());
        assertEquals(awakeColor, ((ColorDrawable) strip.getChildAt(2).getBackground()).getColor());
        assertEquals(deepColor, ((ColorDrawable) strip.getChildAt(4).getBackground()).getColor());
    }
    @Test
    public void stepHistoryTotalsTheWeekAndTheMonth() {
        // Today, yesterday and eight days back, which is always outside this week and may be in
        // this month.
        int[] offsets = {0, -1, -8};
        int[] steps = {4000, 2500, 1000};
        int week = 0, month = 0;
        for (int i = 0; i < offsets.length; i++) {
            serverWalk(day(offsets[i]), steps[i], steps[i] / 40, "09:00=" + steps[i]);
            // Expected totals come from inThis, so the test holds on any day: on a Sunday
            // yesterday belongs to last week and week is 4000, on other days 6500.
            week += inThis(Calendar.DAY_OF_WEEK, offsets[i]) ? steps[i] : 0;
            month += inThis(Calendar.MONTH, offsets[i]) ? steps[i] : 0;
        }
        ActivityStpeHistory history = openFromDrawer(tab(MFStepActivity.class, 0), R.id.clik_histroy_week, ActivityStpeHistory.class);
        String unit = history.getString(R.string.his_step);

        assertTrue(shows(history, R.id.text_stpe, week + unit));
        assertEquals(history.getString(R.string.current_week), text(history, R.id.text_walk_date));
        IDataSet days = dataSet(history, R.id.histroy_steps_barchart, 0);
        assertEquals(7, days.getEntryCount());
        // Bars are indexed Sunday 0 to Saturday 6, so today's bar is DAY_OF_WEEK - 1.
        assertEquals(4000f, days.getEntryForIndex(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1).getY(), 0);

        history.findViewById(R.id.select_history_stpe).performClick();
        assertTrue(shows(history, R.id.text_stpe, month + unit));
        assertEquals(history.getString(R.string.current_month), text(history, R.id.text_walk_date));
        assertEquals(View.VISIBLE, history.findViewById(R.id.step_histroy_month_linechart).getVisibility());
        // Day n of the month sits at index n - 1 of the line chart.
        assertEquals(4000f, dataSet(history, R.id.step_histroy_month_linechart, 0)
                .getEntryForIndex(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1).getY(), 0);

        // back from another screen the month stays on show
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(history);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(history);
        // The condition is always false, so this just lets 500 ms pass for any reload the resume
        // started before the text is read.
        BleHost.waitUntil(() -> false, 500);
        assertEquals(month + unit, text(history, R.id.text_stpe));

        history.findViewById(R.id.last_view).performClick();
        // Paging back from the current month moves the label away from current_month and shows the
        // forward arrow.
        assertTrue(BleHost.waitUntil(() -> !history.getString(R.string.current_month).equals(text(history, R.id.text_walk_date)), 5000));
        assertEquals(View.VISIBLE, history.findViewById(R.id.next_view).getVisibility());
    }

    @Test
    public void sleepHistoryShowsTheWeeksDeepLightAndAwakeLines() {
        serverSleep(day(0), day(-1) + " 23:00:00", day(0) + " 06:30:00", 150, 250, 50, "23:00=0");
        serverSleep(day(-1), day(-2) + " 22:30:00", day(-1) + " 06:00:00", 90, 300, 60, "22:30=1");
        // Today's night is always in this week; yesterday's only when today is not Sunday.
        boolean bothInWeek = inThis(Calendar.DAY_OF_WEEK, -1);
        ActivitySleepHistory history = openFromDrawer(tab(MFSleepActivity.class, 1), R.id.clik_histroy_week, ActivitySleepHistory.class);
        String h = history.getString(R.string.hours);
        String min = history.getString(R.string.minite);

        // With both nights deep is 150+90=240, shown as 4 hours 0 minutes, else today's 150 as 2 h
        // 30; light is 250+300=550, 9 h 10, or 250 alone.
        int deep = bothInWeek ? 240 : 150;
        assertTrue(shows(history, R.id.text_shenshui_time, deep / 60 + h + deep % 60 + min));
        int light = bothInWeek ? 550 : 250;
        assertEquals(light / 60 + h + light % 60 + min, text(history, R.id.text_qianshui_time));
        // The expected average equals the deep total over the nights counted: 240/2=120, or 150
        // for one night.
        int avg = bothInWeek ? 120 : 150;
        assertEquals(avg / 60 + h + avg % 60 + min, text(history, R.id.text_arg_time));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Today's points are minutes turned into hours: deep 150/60=2.5, light 250/60 and awake
        // 50/60, in data sets 0, 1 and 2.
        assertEquals(2.5f, dataSet(history, R.id.sleep_histroy_linechart, 0).getEntryForIndex(today).getY(), 0.001);
        assertEquals(250f / 60, dataSet(history, R.id.sleep_histroy_linechart, 1).getEntryForIndex(today).getY(), 0.001);
        assertEquals(50f / 60, dataSet(history, R.id.sleep_histroy_linechart, 2).getEntryForIndex(today).getY(), 0.001);

        history.findViewById(R.id.select_history_sleep).performClick();
        // The month view has 31 points; polling on that count waits for its data.
        assertTrue(BleHost.waitUntil(() -> dataSet(history, R.id.sleep_histroy_linechart, 0).getEntryCount() == 31, 5000));
        // Yesterday joins the month total unless today is the 1st, giving 240 or 150.
        int monthDeep = inThis(Calendar.MONTH, -1) ? 240 : 150;
        assertEquals(monthDeep / 60 + h + monthDeep % 60 + min, text(history, R.id.text_shenshui_time));
    }
    @Test
    public void liveStepsFromTheBandUpdateTheTab() {
        BandStandin band = bandInReach();
        band.holdToday(4321, 300000, 1505);
        // a 180 cm user with imperial units: distance from the stride, shown in miles
        SharedPreUtils.getInstance(RuntimeEnvironment.getApplication()).addOrModify("tcare_userinfo", "{\"height\":180}");
        // walkGoal 8000 comes back as the target line; units 2 is what this test pairs with miles.
        SharedPreUtils.getInstance(RuntimeEnvironment.getApplication()).addOrModify("param_sets_info", "{\"walkGoal\":8000,\"units\":2}");
        startAppWithBand();
        MFStepActivity step = tab(MFStepActivity.class, 0);

        assertTrue(shows(step, R.id.text_stpe_total, "4321"));
        // The band's third figure, 1505, shows as 150.5 kcal.
        assertEquals("150.5", text(step, R.id.text_kcal_total));
        assertEquals("2.0mi", text(step, R.id.text_km_total));
        assertEquals(step.getString(R.string.target) + " 8000", text(step, R.id.text_taget));
        band.holdToday(4400, 305000, 1530);
        assertTrue(shows(step, R.id.text_stpe_total, "4400"));
        // More steps at the same stride move the distance from 2.0 to 2.04 mi: 4400 × 2.0 / 4321 ≈
        // 2.04.
        assertEquals("2.04mi", text(step, R.id.text_km_total));
    }

    @Test
    public void pullToRefreshSyncsTheBandsHistoryToTheServerAndTheTab() throws Exception {
        BandStandin band = bandInReach();
        band.holdToday(1500, 100000, 600);
        // Yesterday gets minute counts 100 and 120 from 09:00 plus a day total of 220.
        band.addStepMinutes(millis(day(-1) + " 09:00"), new int[]{100, 120}, new int[]{10, 12});
        band.addDayTotal(millis(day(-1) + " 00:00"), 220, 22);
        // a stored past day without a day total keeps its steps when its minutes come again
        band.addStepMinutes(millis(day(-2) + " 09:00"), new int[]{100, 130}, new int[]{10, 13});
        startAppWithBand();
        MFStepActivity step = tab(MFStepActivity.class, 0);
        assertTrue(shows(step, R.id.text_stpe_total, "1500"));
        // the sync the app runs once the band is connected
        assertTrue(BleHost.waitUntil(() -> !server.received("/walk/addwalk").isEmpty(), 15000));
        BleHost.waitUntil(() -> false, 1000);
        server.received("/walk/addwalk").clear();

        ((SwipeRefreshLayout.OnRefreshListener) step).onRefresh();
        // onRefresh is called directly as a swipe would; the refresh must then store yesterday's
        // 220 and send a new upload.
        assertTrue(BleHost.waitUntil(() -> server.find("walk", "day", day(-1), "walkCounts", "220") != null
                && !server.received("/walk/addwalk").isEmpty(), 15000));
        BleHost.waitUntil(() -> false, 1000);
        // Two days back has no day total, and its minutes 100+130 keep 230.
        assertNotNull(server.find("walk", "day", day(-2), "walkCounts", "230"));
        step.findViewById(R.id.last_view).performClick();
        assertTrue(shows(step, R.id.text_stpe_total, "220"));
        // Yesterday's minutes from 09:00 land in bar 9: 100+120=220.
        assertEquals(220f, dataSet(step, R.id.steps_barchart, 0).getEntryForIndex(9).getY(), 0);
    }

    @Test
    public void aNewStepGoalReachesTheServerAndTheBand() {
        BandStandin band = bandInReach();
        startAppWithBand();
        ActivityStpeSetting setting = openFromDrawer(tab(MFStepActivity.class, 0), R.id.clik_stpe_setting, ActivityStpeSetting.class);

        // The train preset fills in 15000 steps.
        setting.findViewById(R.id.rb_train_setting).performClick();
        assertEquals("15000", text(setting, R.id.edit_setting_stpe));
        // Messages the band got while connecting are cleared, so only what is sent afterwards is
        // checked.
        band.received(1, 9).clear();
        // Destroying the screen is what the test expects to send the goal to the server and the
        // band.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(setting);

        assertTrue(BleHost.waitUntil(() -> server.find("params", "userId", "" + userId, "walkGoal", "15000") != null, 10000));
        assertTrue(BleHost.waitUntil(() -> !band.received(1, 9).isEmpty(), 10000));
        byte[] body = band.received(1, 9).get(band.received(1, 9).size() - 1);
        int n = body.length;
        // The goal is read from the body's last three bytes, high byte first; & 0xFF undoes Java's
        // signed bytes. 15000 is 0x003A98: bytes 0x00, 0x3A and 0x98, the last of which reads as
        // -104 without the mask.
        assertEquals(15000, ((body[n - 3] & 0xFF) << 16) | ((body[n - 2] & 0xFF) << 8) | (body[n - 1] & 0xFF));
    }

    @Test
    public void sleepTimesSavedReachTheServerAndTheBand() {
        BandStandin band = bandInReach();
        startAppWithBand();
        ActivitySleepSetting setting = openFromDrawer(tab(MFSleepActivity.class, 1), R.id.clik_stpe_setting, ActivitySleepSetting.class);
        // The saved bedtime shown first is 22:00.
        assertTrue(shows(setting, R.id.text_sleep_time, "22:00"));

        // rise on workdays: the picker opens at the saved 08:00; two hours later
        setting.findViewById(R.id.setting_workday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View hours = picker.findViewById(R.id.pickerViewsetting1);
        // PickerView shows five rows; unlaid out, it takes a quarter of the screen
        float row = (hours.getHeight() > 0 ? hours.getHeight() : setting.getResources().getDisplayMetrics().heightPixels / 4f) / 5;
        // A negative dy drags up by two rows, moving the hour from 08:00 to 10:00.
        drag(hours, -2 * row);
        picker.findViewById(R.id.ok_dialog).performClick();

        assertTrue(BleHost.waitUntil(() -> server.find("params", "userId", "" + userId, "normalEnd", "10:00") != null, 10000));
        assertTrue(shows(setting, R.id.text_workwake_time, "10:00"));
        assertTrue(BleHost.waitUntil(() -> !band.received(1, 10).isEmpty(), 10000));
        byte[] sleep = band.received(1, 10).get(band.received(1, 10).size() - 1);
        // The band's last message must carry 22 at index 1 and 10 at index 3, matching the bedtime
        // and the new rise hour shown, and 0 at index 4.
        assertEquals(22, sleep[1]);
        assertEquals(10, sleep[3]);
        assertEquals(0, sleep[4]);
    }

    /**
     * One gesture at x 10 from y 300: down, a move by dy 10 ms later and up after 20 ms, all
     * sharing the down time as one touch stream does.
     */
    private static void drag(View view, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }
    @Test
    public void pullToSyncOnTheSleepTabShowsTheBandsNight() throws Exception {
        BandStandin band = bandInReach();
        startAppWithBand();
        MFSleepActivity sleep = tab(MFSleepActivity.class, 1);
        // No night is stored yet, so the hour shows "--".
        assertTrue(shows(sleep, R.id.text_hour, "--"));
        BleHost.waitUntil(() -> false, 3000);   // the app's own sync after connecting: nothing yet

        // A night from 23:00 yesterday is put on the band only after the app's first sync, so only
        // the refresh can bring it.
        band.addSleep(millis(day(-1) + " 23:00"), 3, 3, 1, 1, 1, 2, 2, 1, 1, 3, 2, 2);
        ((SwipeRefreshLayout.OnRefreshListener) sleep).onRefresh();
        // The refresh is called directly; the night must then appear on the server under today's
        // date.
        assertTrue(BleHost.waitUntil(() -> server.find("sleep", "day", day(0)) != null, 15000));
        // The total is read back from the server rather than worked out here, so the checks below
        // follow whatever minutes the upload produced.
        int total = Integer.parseInt(server.find("sleep", "day", day(0)).get("totalTime"));
        assertTrue(total > 0);
        // the open tab reloads the day once the upload is done
        assertTrue(shows(sleep, R.id.text_hour, "" + total / 60));
        assertEquals("" + total % 60, text(sleep, R.id.text_min));
        assertEquals("23:00", text(sleep, R.id.text_startTime));
    }
}
