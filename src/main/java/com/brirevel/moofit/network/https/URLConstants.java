/*
 * Holds the API base as a public non-final static, so code can reassign it.
 */
package com.brirevel.moofit.network.https;

public class URLConstants {

	public static String ENDPOINT = "http://203.0.113.10:8080/moofitapi";

}
