// Stand-in: the body-fat scale (new protocol, service fd00) over Robolectric's Bluetooth shadows.
// A test steps on it with a weight; it sends the reading as the scale would (unsteady, then
// steady with the user's slot) and its stored history when the app asks.
package standin.ble;

import com.sylevan.onecoder.ble.common.config.DeviceAttributes;

import java.io.ByteArrayOutputStream;

public class ScaleStandin extends TrackerLinkDevice {
    private static final int IMPEDANCE_TENTHS = 5000;

    private int slot;
    private int nextSlot = 1;
    private int historyCount;
    private final ByteArrayOutputStream history = new ByteArrayOutputStream();

    public ScaleStandin(String mac, String name) {
        super(mac, name, DeviceAttributes.UUID.NEW_BALANCE_SERVER_UUID,
                DeviceAttributes.UUID.NEW_BALANCE_NOTIFY_CHARACTER_UUID,
                DeviceAttributes.UUID.NEW_BALANCE_WRITE_CHARACTER__UUID);
    }

    /** The user slot the app selected or the scale gave out (0 before any). */
    public int userSlot() {
        return slot;
    }

    /** Someone steps on the scale: an unsteady reading, then the steady one. */
    public void measure(float kg) {
        send(6, 1, reading(kg, false));
        send(6, 1, reading(kg, true));
    }

    /** A stored reading the scale keeps until the app asks for history. */
    public void addHistory(long millis, float kg) {
        historyCount++;
        history.write(be(BandStandin.local(millis), 4), 0, 4);
        history.write(be(Math.round(kg * 100), 2), 0, 2);
        history.write(be(IMPEDANCE_TENTHS, 2), 0, 2);
        history.write(be(IMPEDANCE_TENTHS, 3), 0, 3);
        history.write((slot << 4) | 1);
        history.write(0);
    }

    private byte[] reading(float kg, boolean steady) {
        byte[] v = new byte[9];
        System.arraycopy(be(Math.round(kg * 100), 2), 0, v, 0, 2);
        v[2] = 0;   // kg
        System.arraycopy(be(IMPEDANCE_TENTHS, 2), 0, v, 3, 2);
        System.arraycopy(be(IMPEDANCE_TENTHS, 3), 0, v, 5, 3);
        v[8] = (byte) ((slot << 4) | (steady ? 1 : 0));
        return v;
    }

    @Override
    protected void onRecord(int cmd, int key, byte[] value) {
        if (cmd != 5 || key != 1 || value.length < 2) {
            return;
        }
        if (value[0] == 4) {           // user: 0 asks the scale for a new slot
            slot = value[1] != 0 ? value[1] : nextSlot++;
        } else if (value[0] == 3) {    // history
            byte[] records = history.toByteArray();
            byte[] v = new byte[records.length + 1];
            v[0] = (byte) historyCount;
            System.arraycopy(records, 0, v, 1, records.length);
            send(6, 2, v);
        }
    }
}
