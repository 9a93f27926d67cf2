/*
 * Holds the identity of one protocol command as a container index, a command ID byte and a version
 * byte; fields a constructor does not take stay zero. The setters change the values that equals
 * and hashCode use, so an instance changed after being put in a hash-based collection can no
 * longer be found there.
 */
package com.sylevan.onecoder.ble.activity_tracker.tracker_link.protocol_entity;

public class CommandType {
    private int containerIdx = 0;//container指令
    private byte cmdID;//指令
    private byte version;//版本

    public CommandType() {
    }

    public CommandType(byte cmdID) {
        this.cmdID = cmdID;
    }

    public CommandType(int containerIdx, byte cmdID) {
        this.containerIdx = containerIdx;
        this.cmdID = cmdID;
    }

    public CommandType(int containerIdx, byte cmdID, byte version) {
        this.containerIdx = containerIdx;
        this.cmdID = cmdID;
        this.version = version;
    }

    public byte getVersion() {
        return version;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public int getContainerIdx() {
        return containerIdx;
    }

    public void setContainerIdx(int containerIdx) {
        this.containerIdx = containerIdx;
    }

    public byte getCmdID() {
        return cmdID;
    }

    public void setCmdID(byte cmdID) {
        this.cmdID = cmdID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommandType that = (CommandType) o;

        if (containerIdx != that.containerIdx) return false;
        if (cmdID != that.cmdID) return false;
        // Version counts toward equality, so the same container and command ID with different
        // versions are not equal.
        return version == that.version;

    }

    @Override
    public int hashCode() {
        // For example, containerIdx 1, cmdID 2 and version 0 give (31*1+2)*31+0 = 1023; negative
        // bytes sign-extend and lower the sum.
        int result = containerIdx;
        result = 31 * result + (int) cmdID;
        result = 31 * result + (int) version;
        return result;
    }

    @Override
    public String toString() {
        return "CommandType{" +
                "containerIdx=" + containerIdx +
                ", cmdID=" + cmdID +
                ", version=" + version +
                '}';
    }
}
