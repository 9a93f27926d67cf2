// Stand-in for ShareSDK 2.x (cn.sharesdk.framework.ShareSDK), the third-party sign-in and share SDK
// that no registry serves. Sign-in services are not rebuilt: each platform signs in with the account
// that a test or the start gave it through setAccount, and reports an error when it has none.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, String[]> accounts = new HashMap<>();
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static boolean started;

    public static synchronized void initSDK(Context ctx) {
        // This stub ignores the context and reads no platform configuration, which ShareSDK loads
        // when it starts.
        started = true;
    }

    /** The platform of that name, one instance per name; null until initSDK has run. */
    public static synchronized Platform getPlatform(String name) {
        if (!started || name == null) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /**
     * Gives the account that the user holds on a platform (its NAME, e.g. QQ.NAME); gender is "m" or "w".
     * A null userId takes the account away, so sign-in there fails again. Accounts last as long as the
     * process (a test takes back what it gave).
     */
    public static synchronized void setAccount(String platformName, String userId, String token,
                                               String name, String icon, String gender) {
        if (userId == null) {
            accounts.remove(platformName);
        } else {
            accounts.put(platformName, new String[]{userId, token, name, icon, gender});
        }
    }

    static synchronized String[] getAccount(String platformName) {
        return accounts.get(platformName);
    }
}
