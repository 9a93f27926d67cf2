// Stand-in for ShareSDK 2.x cn.sharesdk.framework.PlatformDb: the signed-in account of one platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private String[] account;

    void set(String[] account) {
        this.account = account;
    }

    private String get(int i) {
        return account == null ? null : account[i];
    }

    public String getUserId() {
        return get(0);
    }

    public String getToken() {
        return get(1);
    }

    public String getUserName() {
        return get(2);
    }

    public String getUserIcon() {
        return get(3);
    }

    public String getUserGender() {
        return get(4);
    }
}
