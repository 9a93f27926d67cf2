package com.brirevel.moofit;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * Robolectric host setup for ActivityMain's tab pages: LocalActivityManager starts a page through
 * ActivityThread.startActivityNow, whose SDK-sandbox check Robolectric's package manager does not
 * answer; with that feature flag off the page starts as on a phone without an SDK sandbox.
 */
public class RobolectricHost {

    public static void allowActivityGroupPages() {
        Object flags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
        final Object original = flags != null ? flags : new FeatureFlagsImpl();
        Object proxy = Proxy.newProxyInstance(RobolectricHost.class.getClassLoader(), new Class<?>[]{FeatureFlags.class},
                (p, method, args) -> method.getName().equals("sandboxActivitySdkBasedContext")
                        ? Boolean.FALSE : method.invoke(original, args));
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", proxy);
    }
}
