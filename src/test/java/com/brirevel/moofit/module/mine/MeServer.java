/*
 * Shares one AppServer across the Me tab tests, signs a user in, and drives views the way a finger
 * would. start creates and starts the server only on its first call, because the static field
 * keeps it for the rest of the JVM, but it re-points the moofit.endpoint property on every call.
 * signIn goes through start, so a request made after signIn reaches this server. waitFor pumps the
 * main looper so answers posted from other threads get handled. tap and byText work on any view
 * tree without knowing its ids.
 */
package com.brirevel.moofit.module.mine;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevel.moofit.tools.SharedPreUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import standin.server.AppServer;

/**
 * The server stand-in for the me tab's tests, a signed-in user, and a finger.
 */
class MeServer {
    /**
     * Static, so the server and every user added to it outlive a single test; callers pass a new
     * account name each time.
     */
    static AppServer server;

    /** Starts the stand-in once and points the app's endpoint at it. */
    static AppServer start() {
        if (server == null) {
            server = new AppServer(0);
            try {
                server.start();
            } catch (IOException e) {
                // A failed start becomes an unchecked exception, so callers need not declare
                // IOException.
                throw new IllegalStateException(e);
            }
        }
        // Set on every call, not only the first, because RemindersApp.close points this same
        // property somewhere else between tests.
        System.setProperty("moofit.endpoint", server.baseUrl());
        return server;
    }

    /** Adds an account and stores its id as the signed-in user. */
    static int signIn(String email) {
        int userId = start().addUser(email, "secret1");
        SharedPreUtils.getInstance(RuntimeEnvironment.getApplication()).saveUserID(userId);
        return userId;
    }

    /** Runs the main looper until cond holds (Retrofit answers on its own thread). */
    static boolean waitFor(Cond cond) {
        // Ten-second budget; after the deadline one more check decides the result, so a condition
        // that came true during the last sleep still counts.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (cond.holds()) {
                return true;
            }
            try {
                // The pause gives Retrofit's threads time to post their callbacks before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller; the loop itself runs on until the
                // deadline.
                Thread.currentThread().interrupt();
            }
        }
        return cond.holds();
    }

    /** A tap as a finger gives it: a view that is not clickable ignores it. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at (1, 1) inside the view, 10 ms apart, go through normal touch handling, so
        // a disabled or non-clickable view does not react, unlike with performClick.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // A view posts its click from ACTION_UP, so the main looper must be idled for the listener
        // to run before tap returns.
        ShadowLooper.idleMainLooper();
    }

    /** The first view under root whose text is text. */
    static View byText(View root, String text) {
        // Depth-first and parent before children, so the first match in tree order wins; the text
        // must match exactly, including case.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; openMeTab calls performClick on the result directly, so a
        // missing label ends in a NullPointerException.
        return null;
    }

    interface Cond {
        boolean holds();
    }
}
