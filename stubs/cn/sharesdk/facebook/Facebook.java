// Stand-in for ShareSDK 2.x cn.sharesdk.facebook.Facebook: only its platform NAME (see cn.sharesdk.framework.ShareSDK).
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
