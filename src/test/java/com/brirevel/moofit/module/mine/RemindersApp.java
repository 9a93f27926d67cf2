/*
 * Builds the shared state for one reminder test, and each test creates it in @Before and calls
 * close in @After. The constructor clears the SharedPreUtils, CommentDBHelper and DBHelper
 * singletons, so their next getInstance call binds to this test's Application. It then starts a
 * new AppServer, points the endpoint at it, signs a new user in, opens the database for writing
 * and connects a band. The static helpers take a started screen from its starter, click, and
 * confirm dialogs, each followed by the looper run the next step needs.
 */
package com.brirevel.moofit.module.mine;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.brirevel.moofit.module.others.db.CommentDBHelper;
import com.brirevel.moofit.module.others.db.DBHelper;
import com.brirevel.moofit.tools.SharedPreUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import standin.ble.BleHost;
import standin.server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user of the app with the server stand-in and a linked band, as the reminder screens
 * find them: the step tab has opened the database on the way in.
 */
class RemindersApp {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * One server per instance, unlike MeServer's shared one, so every test begins with empty
     * tables.
     */
    final AppServer server = new AppServer(0);
    final MeBand band;
    final int userId;

    RemindersApp() throws IOException {
        // These resets must come before the getInstance calls below; otherwise those calls would
        // return objects built for the previous test's Application.
        ReflectionHelpers.setStaticField(SharedPreUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(CommentDBHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(CommentDBHelper.class, "db", null);
        ReflectionHelpers.setStaticField(DBHelper.class, "instance", null);
        server.start();
        System.setProperty("moofit.endpoint", server.baseUrl());
        userId = server.addUser("reminders@example.com", "secret1");
        SharedPreUtils.getInstance(app).saveUserID(userId);
        // The user id and the "login" flag are both stored, since the screens are opened directly
        // and never pass through a sign-in screen.
        SharedPreUtils.getInstance(app).addOrModify("login", 1);
        // Runs after the resets, so the database is opened through a helper built for this test's
        // Application.
        CommentDBHelper.getInstance(app).openWrite();
        band = MeBand.connected(app);
    }

    void close() {
        // Set before the server stops, so nothing later in this JVM is sent to this server's
        // address.
        System.setProperty("moofit.endpoint", "http://127.0.0.1:1/moofitapi"); // this machine, a closed port
        server.stop();
    }

    /** Waits for the app's request to path, and its answer, to have run. */
    void await(String path, int count) {
        // count is a running total for the path over the whole test, not a number of new requests;
        // the path also serves as the failure message.
        assertTrue(path, BleHost.waitUntil(() -> server.received(path).size() >= count, 10000));
        // A request reaching the server does not mean its answer was handled yet, so 300 ms more
        // are run before the test checks the app, the database or the band.
        BleHost.run(300);
    }

    /** The activity the given one started last, created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap, and the main looper run after it (ButterKnife takes one tap per frame). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses OK on the dialog shown last. */
    static void ok() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ok_dialog is looked up in the app's R class, which this file does not import.
        dialog.findViewById(com.brirevel.moofit.R.id.ok_dialog).performClick();
        BleHost.run(100);
    }
}
