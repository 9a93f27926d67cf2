package com.brirevel.moofit;

/**
 * Allows a calling app to interact with all users on the device, using APIs protected by permissions
 *
 *   允许APP在用户(设备上)提供保护权限的api的时候进行互动
 */
public final class Manifest {
    /**
     * Holder for permission name constants only.
     */
    public Manifest() {
    }

    /**
     * Holds the permission name string for use where the platform constant is not visible to the
     * app.
     */
    public static final class permission {
        /**
         * Allows a calling app to interact with all
         * users on the device, using APIs protected by permissions.
         * 看字面意思就知道，应该是系统保留级的权限，一般不可能给第三方app使用
         */
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
