/*
 * Extends DataContainer with two flags for incoming data: whether received data is available and
 * whether the NRT data has ended.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity;

/**
 * 接收数据包接受Container
 * 添加了收取数据相关逻辑
 */
public class ReceiveDataContainer extends DataContainer {

    /**
     * Public, so it can be set directly as well as through setAvailable.
     */
    public boolean isDataAvailable = false;
    private boolean isNrtDataEnd = false;

    /**
     * Returns the container to its starting state by clearing both flags and emptying the
     * inherited byte list, so it can take the next packet.
     */
    public void resetContainer() {
        isDataAvailable = false;
        isNrtDataEnd = false;
        super.getByteList().clear();
    }

    public boolean isNrtDataEnd() {
        return isNrtDataEnd;
    }

    public void setNrtDataEnd(boolean nrtDataEnd) {
        isNrtDataEnd = nrtDataEnd;
    }

    public boolean isDataAvailable() {
        return isDataAvailable;
    }

    public void setAvailable(boolean available) {
        isDataAvailable = available;
    }

    @Override
    public String toString() {
        return "ReceiveDataContainer{" +
                "isDataAvailable=" + isDataAvailable +
                ", isNrtDataEnd=" + isNrtDataEnd +
                '}';
    }
}
