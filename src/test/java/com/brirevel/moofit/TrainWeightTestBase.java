package com.brirevel.moofit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevel.moofit.module.login.MFUserManager;
import com.brirevel.moofit.module.login.entity.MFUserInfoEntity;
import com.brirevel.moofit.windows.ActivityMain;
import com.brirevel.moofit.windows.SysApplication;
import com.google.gson.Gson;

import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.ble.BleHost;
import standin.server.AppServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The train and weight tests' host: the stand-in server, Bluetooth on, a signed-in user
 * (age 30, male, 175 cm, 70 kg), the app started and ActivityMain with its tabs.
 */
public abstract class TrainWeightTestBase {
    protected AppServer server;
    protected Application app;
    protected int userId;
    /**
     * Set by openTab, which builds a new controller on every call.
     */
    protected ActivityController<ActivityMain> main;

    @Before
    public void startHost() throws Exception {
        server = new AppServer(0);
        server.start();
        // Set before the onCreate below, so it is in place when the restarted app starts.
        System.setProperty("moofit.endpoint", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        BleHost.reset();
        BleHost.start(app);
        userId = server.addUser("user@moofit.test", "secret");
        SysApplication.getInstance().setUserId(userId);
        SysApplication.getInstance().setLogin(true);
        // The profile goes through MFUserManager before onCreate, so startup finds it already
        // stored.
        MFUserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"userId\":" + userId
                + ",\"nickname\":\"user\",\"sex\":1,\"age\":30,\"birthday\":\"1990-01-01\",\"height\":175,\"weight\":70}",
                MFUserInfoEntity.class));
        // the app starts as on the phone, with Bluetooth on and the user signed in
        SysApplication.getInstance().onCreate();
    }

    @After
    public void stopHost() {
        System.setProperty("moofit.endpoint", "http://127.0.0.1:1/moofitapi"); // this machine, a closed port
        server.stop();
    }

    /** Starts ActivityMain and opens the tab titled titleRes; returns its page. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openTab(Class<T> page, int titleRes) {
        main = Robolectric.buildActivity(ActivityMain.class).setup();
        ViewGroup tabBar = (ViewGroup) main.get().findViewById(R.id.main_tab_bar);
        String title = app.getString(titleRes);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View tab = tabBar.getChildAt(i);
            // contentEquals compares the tab's CharSequence, styled text included; children that
            // are not TextViews are passed over, and every tab with a matching title is clicked.
            if (tab instanceof TextView && title.contentEquals(((TextView) tab).getText())) {
                tab.performClick();
            }
        }
        // The page is looked up by its class name; it is null if the click started no such page,
        // which the assertion reports with the page's simple name.
        T activity = (T) main.get().getLocalActivityManager().getActivity(page.getName());
        assertNotNull(page.getSimpleName() + " tab", activity);
        idle();
        return activity;
    }

    /** The activity the app started last, created and shown. */
    protected <T extends Activity> T startedActivity(Class<T> type) {
        // Robolectric hands back the oldest intent the app started and takes it off its list, so
        // each call sees the next one; null means nothing was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until condition holds (the server answers on its own threads). */
    protected boolean waitFor(BleHost.Condition condition) {
        // At most 100 rounds of idling, checking and a 100 ms pause, so a condition that never
        // holds returns false after about ten seconds.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.holds()) {
                return true;
            }
            LockSupport.parkNanos(100_000_000L);
        }
        return false;
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
