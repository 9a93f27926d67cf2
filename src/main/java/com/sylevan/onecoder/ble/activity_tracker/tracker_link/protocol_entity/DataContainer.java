/*
 * Wraps one mutable list of boxed bytes; the getter returns the live list, so callers add and
 * remove bytes on it directly.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收发数据的字节容器
 */
public class DataContainer {
    private List<Byte> byteList = new ArrayList<>();

    public List<Byte> getByteList() {
        return byteList;
    }

    @Override
    public String toString() {
        // Prints each byte as a signed decimal through List.toString.
        return "DataContainer{" + "byteList=" + byteList + '}';
    }
}
