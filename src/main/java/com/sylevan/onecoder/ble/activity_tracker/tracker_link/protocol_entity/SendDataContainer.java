/*
 * Adds two flags to DataContainer for outgoing data: whether the payload is NRT and whether it
 * needs an acknowledgement, both false until set.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity;

/**
 * 传输数据包发送Container
 */
public class SendDataContainer extends DataContainer {
    private boolean isNrt = false;
    private boolean isNeedAck = false;

    public boolean isNrt() {
        return isNrt;
    }

    public void setNrt(boolean nrt) {
        isNrt = nrt;
    }

    public boolean isNeedAck() {
        return isNeedAck;
    }

    public void setNeedAck(boolean needAck) {
        isNeedAck = needAck;
    }

    /**
     * Shows only the two flags, not the inherited contents.
     */
    @Override
    public String toString() {
        return "SendDataContainer{" +
                "isNrt=" + isNrt +
                ", isNeedAck=" + isNeedAck +
                '}';
    }
}
