// Stand-in for ShareSDK 2.x cn.sharesdk.tencent.qq.QQ: only its platform NAME (see cn.sharesdk.framework.ShareSDK).
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
