/*
 * Helpers that let tests drive the app's screens by hand. Each started intent is read from the
 * application shadow's queue and built into a live activity. All waiting is done by idling the
 * main looper in a loop, because AppServer replies arrive on another thread and reach the screens
 * only once their posted callbacks run. Tests call server() first so the endpoint property is set
 * before any screen makes a request.
 */
package com.brirevel.moofit.module.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as a user does: opens what the last screen started, types,
 * clicks, and waits for the server stand-in's answers (Retrofit calls on its own thread, then the
 * callback on the main looper).
 */
public final class LoginFlow {

    /**
     * Kept for later calls; it is created and started only when still null.
     */
    private static AppServer server;

    private LoginFlow() {
    }

    /** The server stand-in, started once, with the app pointed at it (System property moofit.endpoint). */
    public static synchronized AppServer server() {
        if (server == null) {
            server = new AppServer(0);
            try {
                server.start();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        // Set on every call, not just the first, so each test finds the property pointing at the
        // running server.
        System.setProperty("moofit.endpoint", server.baseUrl());
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main looper holds now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void await(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time because the reply thread needs real time, which is why
        // the loop also sleeps.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that becomes true on the last round
            // still passes; fail throws, which ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are laid out when it returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the splash's 3 s fade run to its end. */
    public static void passSplash() {
        // At most 40 steps of 100 ms, about 4 s of looper time, which covers the 3 s fade. It
        // stops as soon as a start appears, and only peeks so next() can still take the intent.
        for (int i = 0; i < 40 && shadowOf(app()).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Waits for the activity the app starts next and brings it up. */
    public static Activity next() {
        await("the next activity", () -> shadowOf(app()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so the following next() waits
        // for a newer start.
        return open(shadowOf(app()).getNextStartedActivity());
    }

    /** Brings up the activity an intent names. */
    public static Activity open(Intent intent) {
        // Only explicit intents can be opened, since the class is looked up from the component's
        // name.
        assertNotNull(intent.getComponent());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static boolean startedNothing() {
        // Pending posts run first, so a start scheduled by the last action is counted.
        idle();
        return shadowOf(app()).peekNextStartedActivity() == null;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idling lets whatever the text change posted run before the next step.
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    /** Clicks as a finger does: only a view that takes clicks. */
    private static void click(View view) {
        assertNotNull(view);
        // performClick would fire a listener even on a view a user could not press, so a
        // non-clickable view fails the test instead.
        assertTrue("not clickable: " + view, view.isClickable());
        view.performClick();
        idle();
    }
}
