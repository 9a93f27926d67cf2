/*
 * Builds the daily API token; it changes at UTC midnight, so device and server must agree on the
 * UTC date.
 */
package com.brirevel.moofit.network.https;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 接口令牌：MD5("moofit" + 当天 UTC 日期 yyyyMMdd)
 */
public class Encryption {

    public static String getApiToken() {
        // Locale.US keeps ASCII digits on any device locale, and a new formatter per call avoids
        // sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return MD5Util.getMD5String("moofit" + format.format(new Date()));
    }
}
