// Stand-in for ShareSDK 2.x cn.sharesdk.google.GooglePlus: only its platform NAME (see cn.sharesdk.framework.ShareSDK).
package cn.sharesdk.google;

public class GooglePlus {
    public static final String NAME = "GooglePlus";
}
