// Stand-in for ShareSDK 2.x cn.sharesdk.sina.weibo.SinaWeibo: only its platform NAME (see cn.sharesdk.framework.ShareSDK).
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
