/*
 * Before any of the app's own startup runs, replaces the static FEATURE_FLAGS object of Flags with
 * a proxy over the previous one, and gives the moofit.endpoint system property a default when it
 * has none.
 */
package com.brirevel.moofit;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.brirevel.moofit.windows.SysApplication;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * The app under Robolectric (robolectric.properties names it): SysApplication, with one host
 * setting first. ActivityMain's LocalActivityManager starts a tab page through
 * ActivityThread.startActivityNow, whose SDK-sandbox check asks a package-manager call that
 * Robolectric does not answer; with that feature flag off, the page starts as on a phone without
 * an SDK sandbox. A test that starts no server stand-in still keeps the app on this machine: the
 * endpoint setting points at a closed loopback port until the test sets it.
 */
public class RobolectricSysApplication extends SysApplication {

    @Override
    public void onCreate() {
        Object flags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
        // When Flags holds no object yet, a fresh FeatureFlagsImpl becomes the delegate, so every
        // other flag still gets a real answer.
        final Object original = flags != null ? flags : new FeatureFlagsImpl();
        // Only sandboxActivitySdkBasedContext is answered, with false; every other method, Object
        // methods included, is forwarded to the delegate.
        Object proxy = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{FeatureFlags.class},
                (p, method, args) -> method.getName().equals("sandboxActivitySdkBasedContext")
                        ? Boolean.FALSE : method.invoke(original, args));
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", proxy);
        // Set only when absent, so an endpoint a test chose earlier is kept.
        if (System.getProperty("moofit.endpoint") == null) {
            System.setProperty("moofit.endpoint", "http://127.0.0.1:1/moofitapi");
        }
        // Runs last, so the proxy and the endpoint are in place for everything the parent's
        // onCreate starts.
        super.onCreate();
    }
}
