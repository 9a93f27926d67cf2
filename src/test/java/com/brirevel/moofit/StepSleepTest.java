package com.brirevel.moofit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brirevel.moofit.module.sleep.activity.MFSleepActivity;
import com.brirevel.moofit.module.step.activity.MFStepActivity;
import com.brirevel.moofit.windows.ActivityMain;
import com.brirevel.moofit.windows.SysApplication;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import standin.ble.BleHost;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The step and sleep tabs and the screens their drawers open, run from ActivityMain against the
 * server stand-in (and the band stand-in where the job needs the band).
 */
@RunWith(RobolectricTestRunner.class)
public class StepSleepTest {
    private AppServer server;
    private int userId;

    @Before
    public void setUp() throws Exception {
        server = new AppServer(0);
        server.start();
        System.setProperty("moofit.endpoint", server.baseUrl());
        userId = server.addUser("walker@moofit.test", "secret1");
        SysApplication.getInstance().setUserId(userId);
        SysApplication.getInstance().setLogin(true);
    }

    @After
    public void tearDown() {
        System.clearProperty("moofit.endpoint");
        server.stop();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** A day's walk as the server holds it after an upload; detail "HH:mm=steps" pairs. */
    private void serverWalk(String day, int steps, int calorie, String... detail) {
        StringBuilder json = new StringBuilder("[");
        for (String d : detail) {
            String[] p = d.split("=");
            json.append(json.length() > 1 ? "," : "").append("{\"walkCounts\":\"").append(p[1])
                    .append("\",\"createTime\":\"").append(day).append(' ').append(p[0]).append(":00\",\"calorie\":\"1\"}");
        }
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity activity, int id, String value) {
        return BleHost.waitUntil(() -> value.equals(text(activity, id)), 10000);
    }

    private static IDataSet dataSet(Activity activity, int chartId, int index) {
        return ((BarLineChartBase<?>) activity.findViewById(chartId)).getData().getDataSets().get(index);
    }

    private ActivityMain main;

    private <T extends Activity> T tab(Class<T> page) {
        if (main == null) {
            main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        }
        return page.cast(main.getLocalActivityManager().getActivity(page.getName()));
    }

    @Test
    public void stepTabShowsTheDayTheServerHoldsWithItsHourlyChart() {
        serverWalk(day(0), 5432, 120, "08:10=1200", "08:40=300", "17:20=3932");
        MFStepActivity step = tab(MFStepActivity.class);

        assertTrue(shows(step, R.id.text_stpe_total, "5432"));
        assertEquals("120.0", text(step, R.id.text_kcal_total));
        assertEquals(step.getString(R.string.today), text(step, R.id.text_walk_date));
        IDataSet hours = dataSet(step, R.id.steps_barchart, 0);
        assertEquals(24, hours.getEntryCount());
        assertEquals(1500f, hours.getEntryForIndex(8).getY(), 0);
        assertEquals(3932f, hours.getEntryForIndex(17).getY(), 0);
        assertEquals(0f, hours.getEntryForIndex(12).getY(), 0);
    }
}
