// Stand-in for ShareSDK 2.x cn.sharesdk.framework.Platform: one sign-in/share platform. It signs in
// with the account given through ShareSDK.setAccount (no service is reached) and calls its listener
// back at once on the caller's thread.
package cn.sharesdk.framework;

import java.io.File;
import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Single sign-on through the platform's own app; there is no such app here, so this changes nothing. */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in when needed; true when the platform has an account. */
    private boolean authorize(int action) {
        String[] account = ShareSDK.getAccount(name);
        if (account == null) {
            db.set(null);
            if (listener != null) {
                listener.onError(this, action, new IllegalStateException(name + ": no account to sign in with"));
            }
            return false;
        }
        db.set(account);
        return true;
    }

    /** Reads the user's profile (user null: the signed-in user) and completes with it. */
    public void showUser(String user) {
        if (!authorize(ACTION_USER_INFOR)) {
            return;
        }
        if (user != null && !user.equals(db.getUserId())) {
            if (listener != null) {
                listener.onError(this, ACTION_USER_INFOR, new IllegalArgumentException("unknown user " + user));
            }
            return;
        }
        // This stub gives every platform the same four keys, id, nickname, icon and gender, while
        // ShareSDK hands back each platform's own profile fields, whose names differ from one
        // platform to another.
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        res.put("gender", db.getUserGender());
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    /** Posts the params to the signed-in account; an image that is not on disk is an error. */
    public void share(ShareParams params) {
        if (!authorize(ACTION_SHARE)) {
            return;
        }
        String image = (String) params.map.get("imagePath");
        if (image != null && !new File(image).isFile()) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, new java.io.FileNotFoundException(image));
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>(params.map));
        }
    }

    /** Signs out: the stored account is forgotten until the next sign-in. */
    public void removeAccount() {
        db.set(null);
    }

    public static class ShareParams {
        final HashMap<String, Object> map = new HashMap<>();

        public void setText(String text) {
            map.put("text", text);
        }

        public void setImagePath(String imagePath) {
            map.put("imagePath", imagePath);
        }
    }
}
