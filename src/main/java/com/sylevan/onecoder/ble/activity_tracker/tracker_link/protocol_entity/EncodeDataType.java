/*
 * Pairs a byte array with a separate count of how many bytes are actual data, so the array may be
 * longer than the count and nothing here checks one against the other.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity;

import java.util.Arrays;

public class EncodeDataType {
    private int dataLegth =0 ;//数据的实际长度
    private byte[] bytes = null;

    public EncodeDataType() {
    }

    /**
     * Keeps the caller's array itself, so later writes to it show through.
     */
    public EncodeDataType(int dataLegth, byte[] bytes) {
        this.dataLegth = dataLegth;
        this.bytes = bytes;
    }

    public int getDataLegth() {
        return dataLegth;
    }

    public void setDataLegth(int dataLegth) {
        this.dataLegth = dataLegth;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Prints every array element, including any past the data length.
     */
    @Override
    public String toString() {
        return "EncodeDataType{" +
                "dataLegth=" + dataLegth +
                ", bytes=" + Arrays.toString(bytes) +
                '}';
    }
}
