// Stand-in: the bike speed/cadence sensor (Cycling Speed and Cadence, 0x1816 / 0x2A5B) over
// Robolectric's Bluetooth shadows. Each notification carries cumulative wheel and crank
// revolutions with their event times (1/1024 s), little-endian.
package standin.ble;

import com.sylevan.onecoder.ble.common.config.DeviceAttributes;

public class CadenceStandin extends StandinDevice {

    public CadenceStandin(String mac, String name) {
        super(mac, name);
        addCharacteristic(DeviceAttributes.UUID.CADENCE_SERVER_UUID, DeviceAttributes.UUID.CADENCE_NOTIFY_UUID, true, false);
    }

    public void revolutions(int wheelRevs, int wheelTime1024, int crankRevs, int crankTime1024) {
        byte[] v = new byte[11];
        v[0] = 0x03;   // wheel and crank data present
        le(v, 1, wheelRevs, 4);
        le(v, 5, wheelTime1024, 2);
        le(v, 7, crankRevs, 2);
        le(v, 9, crankTime1024, 2);
        notify(DeviceAttributes.UUID.CADENCE_NOTIFY_UUID, v);
    }

    private static void le(byte[] b, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }
}
