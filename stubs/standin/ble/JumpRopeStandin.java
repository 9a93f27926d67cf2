// Stand-in: the jump rope over Robolectric's Bluetooth shadows. Each notification carries the
// running jump count and the event time in 1/1024 s, as the rope sends them.
package standin.ble;

import com.sylevan.onecoder.ble.common.config.DeviceAttributes;

public class JumpRopeStandin extends StandinDevice {

    public JumpRopeStandin(String mac, String name) {
        super(mac, name);
        addCharacteristic(DeviceAttributes.UUID.JUMP_SERVER_UUID, DeviceAttributes.UUID.JUMP_NOTIFY_UUID, true, false);
    }

    /** Running total of jumps and the time of the last one (1/1024 s, 16 bits). */
    public void count(int totalJumps, int time1024) {
        byte[] v = new byte[8];
        System.arraycopy(TrackerLinkDevice.be(totalJumps, 4), 0, v, 2, 4);
        System.arraycopy(TrackerLinkDevice.be(time1024, 2), 0, v, 6, 2);
        notify(DeviceAttributes.UUID.JUMP_NOTIFY_UUID, v);
    }
}
