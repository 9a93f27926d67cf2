// Stand-in for ShareSDK 2.x cn.sharesdk.twitter.Twitter: only its platform NAME (see cn.sharesdk.framework.ShareSDK).
package cn.sharesdk.twitter;

public class Twitter {
    public static final String NAME = "Twitter";
}
