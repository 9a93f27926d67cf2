/*
 * Maps login channel strings to constants and back: toString returns the stored string, and
 * getLoginType matches it exactly and case-sensitively.
 */
package com.utils.login;

/**
 * 登陆的类型
 */
public enum LoginType {
	QQ("qq"), SERVER("server"), WEICHAT("weichat"), FACEBOOK("facebook"), GOOGLE(
			"google"), SKIP("skip");

	private String type = "";

	private LoginType(String t) {
		this.type = t;
	}

	@Override
	public String toString() {
		return this.type;
	}

	/**
	 * Returns null for any unrecognized string, such as "QQ" in upper case; a null argument throws
	 * NullPointerException at the first equals.
	 */
	public static LoginType getLoginType(String loginType) {
		LoginType type = null;
		if (loginType.equals("qq")) {
			type = QQ;
		} else if (loginType.equals("server")) {
			type = SERVER;
		} else if (loginType.equals("weichat")) {
			type = WEICHAT;
		} else if (loginType.equals("facebook")) {
			type = FACEBOOK;
		} else if (loginType.equals("google")) {
			type = GOOGLE;
		} else if (loginType.equals("skip")) {
			type = SKIP;
		}
		return type;
	}
}
