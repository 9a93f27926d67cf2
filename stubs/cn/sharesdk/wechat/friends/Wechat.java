// Stand-in for ShareSDK 2.x cn.sharesdk.wechat.friends.Wechat: only its platform NAME (see cn.sharesdk.framework.ShareSDK).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
