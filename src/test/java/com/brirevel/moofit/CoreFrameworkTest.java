/*
 * Robolectric tests for app behaviour that other code relies on, each building its own fixtures.
 * One test starts a local HTTP server on a free port and creates the request API first. Only then
 * does it point the moofit.endpoint system property at the server, so the request must resolve its
 * address when sent. tearDown resets that property and stops any server after every test. The
 * others drive preferences, activity tracking on exit, two custom views, and the weight database
 * through their public calls.
 */
package com.brirevel.moofit;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.brirevel.moofit.customview.PickerView;
import com.brirevel.moofit.customview.TimeButton;
import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.others.db.DBHelper;
import com.brirevel.moofit.module.weight.entity.HistroyWeightInfo;
import com.brirevel.moofit.network.https.AccountApi;
import com.brirevel.moofit.network.https.Encryption;
import com.brirevel.moofit.network.netdata.CommonResultInfo;
import com.brirevel.moofit.tools.SharedPreUtils;
import com.brirevel.moofit.windows.ActivityMain;
import com.brirevel.moofit.windows.SysApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The framework rules the jobs rest on: the app's server address, the stored user and login flag,
 * exit without ending the process, the custom controls' own behaviour, one stored row per day.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreFrameworkTest {
    /**
     * Set only by the HTTP test; tearDown stops it when present.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // Runs after every test, so no later test sends to a server or endpoint left behind by
        // this one.
        System.setProperty("moofit.endpoint", "http://127.0.0.1:1/moofitapi"); // this machine, a closed port
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void requestsGoToTheEndpointProperty() throws Exception {
        final AtomicReference<String> request = new AtomicReference<>();
        // Port 0 lets the system choose a free port, which is read back when the property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next return the whole body as one token. Path, ? and body are
            // joined so the form fields can be checked like a query.
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            request.set(exchange.getRequestURI().getPath() + "?" + body);
            // A reply with status 2 and errorCode 101 shows whether the callback receives the
            // parsed body.
            byte[] reply = "{\"status\":2,\"errorCode\":\"101\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // made before the property is set, as the app's start does
        AccountApi api = SysApplication.getInstance().getServerReqFactory().createRequestApi(AccountApi.class);
        System.setProperty("moofit.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/moofitapi");
        final AtomicReference<Object> result = new AtomicReference<>();
        // Either outcome lands in one reference. A failure would surface as a ClassCastException
        // at the cast below, not as a wrong field.
        api.getEmailcode("a@b.com", "1", "moofit", Encryption.getApiToken(), new Callback<CommonResultInfo>() {
            @Override
            public void success(CommonResultInfo info, Response response) {
                result.set(info);
            }

            @Override
            public void failure(RetrofitError error) {
                result.set(error);
            }
        });
        // Polls for up to 500 × 10 ms, about 5 seconds, idling the main looper each time so a
        // callback posted to the main thread can run.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The /moofitapi prefix comes from the property set after the API was built, proving the
        // late value was used.
        assertTrue(request.get().startsWith("/moofitapi/userbase/emailCode?"));
        assertTrue(request.get().contains("APIToken=" + Encryption.getApiToken()));
        CommonResultInfo info = (CommonResultInfo) result.get();
        assertEquals(2, info.getStatus());
        assertEquals("101", info.getErrorCode());
    }

    @Test
    public void userIdAndLoginFlagShareTheKeysTheSplashReads() {
        SysApplication app = SysApplication.getInstance();
        SharedPreUtils prefs = SharedPreUtils.getInstance();
        // The application's setters and the preferences must agree on keys: userId as an int, and
        // login stored as 1 or 0.
        app.setUserId(42);
        assertEquals(42, prefs.getInt("userId", 0));
        prefs.addOrModify("userId", 43);
        assertEquals(43, prefs.getUserId());
        app.setLogin(true);
        assertEquals(1, prefs.getIsLogin());
        assertEquals(1, prefs.getInt("login", 0));
        app.setLogin(false);
        assertEquals(0, prefs.getIsLogin());
        assertEquals("", prefs.getDeviceAddNameTime());
    }

    @Test
    public void exitFinishesTrackedActivitiesAndTheAppGoesOn() {
        // ActivityMain asks the server for a new version: point it at this machine
        System.setProperty("moofit.endpoint", "http://127.0.0.1:9/moofitapi");
        ActivityMain first = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ActivityMain second = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // exit must finish every tracked activity and empty the list, while the same Application
        // instance stays in use.
        SysApplication.getInstance().exit();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(SysApplication.getInstance().mActivities.isEmpty());

        // An activity created after exit registers again and is the only entry.
        ActivityMain after = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertFalse(after.isFinishing());
        assertSame(RuntimeEnvironment.getApplication(), SysApplication.getInstance());
        assertEquals(Arrays.asList(after), SysApplication.getInstance().mActivities);
    }

    @Test
    public void timeButtonCountsDownByItselfAfterAClick() {
        // The first click reaches the listener and shows 60s, and ten idle seconds show 50s. A
        // click during the countdown is swallowed. After the remaining fifty seconds the original
        // text returns and clicks reach the listener again.
        TimeButton button = new TimeButton(RuntimeEnvironment.getApplication());
        button.setText("Get code");
        final int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        button.performClick();
        assertEquals(1, clicks[0]);
        assertEquals("60s", button.getText().toString());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("50s", button.getText().toString());
        button.performClick();
        assertEquals(1, clicks[0]);
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        assertEquals("Get code", button.getText().toString());
        button.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void pickerDragSelectsAndLoopsOnlyWhenAddDataIsOn() {
        PickerView picker = new PickerView(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(picker);
        // Gives the view a size; the drags start at y 250, its vertical middle.
        picker.layout(0, 0, 300, 500);
        final List<String> picked = new ArrayList<>();
        picker.setSelectedNumberListener((text, index) -> picked.add(index + ":" + text));

        // Starts on index 2, the last of three, with wrapping still on.
        picker.setData(Arrays.asList("a", "b", "c"), 2);
        drag(picker, -100);          // one item up: past the end wraps to the first
        assertEquals(Arrays.asList("0:a"), picked);

        // With wrapping off and index 1 selected, an upward drag stays put and reports nothing.
        // The downward drag then selects index 0 and reports 0:1.
        picker.setAddData(false);
        picker.setData(Arrays.asList("1", "2"), 1);
        drag(picker, -100);          // stays on the last, no callback
        drag(picker, 100);
        assertEquals(Arrays.asList("0:a", "0:1"), picked);
    }

    @Test
    public void weightSyncKeepsOneRowPerDay() {
        // the helpers are process singletons; this test's Application gets its own database
        ReflectionHelpers.setStaticField(CommentDBHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(DBHelper.class, "instance", null);
        // openWrite returns a CommentDBHelper ready for the writes below.
        CommentDBHelper db = CommentDBHelper.getInstance(RuntimeEnvironment.getApplication()).openWrite();
        HistroyWeightInfo weight = new HistroyWeightInfo();
        weight.setDates("2024-05-06 07:30:00");
        weight.setWeight(70f);
        // Two syncs of the same entry, both passing 77, first at 70 and then at 71, must leave one
        // row for that day carrying 71.
        db.updateOrInsertWeightData(Arrays.asList(weight), 77);
        weight.setWeight(71f);
        db.updateOrInsertWeightData(Arrays.asList(weight), 77);
        // The query passes only the day part, so the row must match by day, not by full timestamp.
        List<HistroyWeightInfo> rows = db.getHistroyWeightInfo(1, "2024-05-06", 77);
        assertEquals(1, rows.size());
        assertEquals(71f, rows.get(0).getWeight(), 0.01f);
    }

    private static void drag(PickerView picker, float dy) {
        // One gesture: down at (100, 250), then move and up at 250 + dy, with event times 0, 10
        // and 20 ms. A negative dy moves the finger up.
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 250, 0));
        picker.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 250 + dy, 0));
        picker.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 250 + dy, 0));
        assertNotNull(picker);
    }
}
