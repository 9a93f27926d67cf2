/*
 * Turns a name into a device number: null gives "", otherwise surrounding whitespace is trimmed.
 */
package com.brirevel.moofit.tools;

/**
 * 手环编号：上传数据时的 deviceNumber，取手环广播名
 */
public class DeviceIdUtils {

    public static String getBraceletIdByName(String name) {
        return name == null ? "" : name.trim();
    }
}
