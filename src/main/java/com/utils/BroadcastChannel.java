/*
 * Holds the broadcast action name sent when a data request fails.
 */
package com.utils;

public class BroadcastChannel {
	public static final String REQUEST_FAILURE = "request_failure";//请求数据失败广播 
}
