// Stand-in: the heart-rate chest belt (standard heart-rate service 0x180D plus its private
// 0xFA00 service) over Robolectric's Bluetooth shadows. A test makes it send a bpm value or a
// stored history.
package standin.ble;

import com.sylevan.lib.utils.Utils;
import com.sylevan.onecoder.ble.common.config.DeviceAttributes;

import java.util.Arrays;

public class BeltStandin extends StandinDevice {

    public BeltStandin(String mac, String name) {
        super(mac, name);
        addCharacteristic(DeviceAttributes.LINK_HEART_SERVER_UUID, DeviceAttributes.LINK_HEART_NOTIFY_UUID, true, false);
        addCharacteristic(DeviceAttributes.UUID.HEART_SERVER_UUID, DeviceAttributes.UUID.HEART_NOTIFY_UUID, true, false);
        addCharacteristic(DeviceAttributes.UUID.HEART_SERVER_UUID, DeviceAttributes.UUID.HEART_WRITE_UUID, false, true);
    }

    /** Heart Rate Measurement notification (8-bit value). */
    public void sendHeartRate(int bpm) {
        notify(DeviceAttributes.LINK_HEART_NOTIFY_UUID, new byte[]{0, (byte) bpm});
    }

    /**
     * Stored history on the private channel: one group (a 4-byte big-endian time on the belt's
     * clock, in seconds, then one bpm byte per sample, 4 s apart) in frames of command 0x08
     * (status 1 starts the group, 2 continues it, 5 ends it), then the end of history (0x06).
     */
    public void sendHistory(long beltSeconds, int... bpm) {
        byte[] group = new byte[4 + bpm.length];
        for (int i = 0; i < 4; i++) {
            group[i] = (byte) (beltSeconds >> (24 - 8 * i));
        }
        for (int i = 0; i < bpm.length; i++) {
            group[4 + i] = (byte) bpm[i];
        }
        for (int from = 0; from < group.length; from += 16) {
            historyFrame(0x08, from == 0 ? 1 : 2, Arrays.copyOfRange(group, from, Math.min(group.length, from + 16)));
        }
        historyFrame(0x08, 5, new byte[0]);
        historyFrame(0x06, 0, new byte[0]);
    }

    /** command, status, payload and a checksum byte (the low 8 bits of the sum of the others) */
    private void historyFrame(int command, int status, byte[] payload) {
        byte[] frame = new byte[payload.length + 3];
        frame[0] = (byte) command;
        frame[1] = (byte) status;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        frame[frame.length - 1] = Utils.getSumFromByteArray(frame);
        notify(DeviceAttributes.UUID.HEART_NOTIFY_UUID, frame);
    }
}
