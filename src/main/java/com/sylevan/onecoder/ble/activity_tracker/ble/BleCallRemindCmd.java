/*
 * Builds fixed three-byte call reminder frames: command byte, state byte, then a byte equal to
 * their sum.
 */
package com.sylevan.onecoder.ble.activity_tracker.ble;

/**
 * 旧协议的来电提醒命令帧
 */
public class BleCallRemindCmd {

    private static final byte CALL_CMD = (byte) 0xA5;

    /** 来电提醒 */
    public static byte[] sendCommingCall() {
        // The last byte is CALL_CMD plus the state, truncated to a byte: 0xA5 + 0x01 = 0xA6.
        return new byte[]{CALL_CMD, 0x01, (byte) (CALL_CMD + 0x01)};
    }

    /** 来电挂断/拒接 */
    public static byte[] sendCommingCallReject() {
        // With state 0 the sum byte equals CALL_CMD itself.
        return new byte[]{CALL_CMD, 0x00, CALL_CMD};
    }
}
