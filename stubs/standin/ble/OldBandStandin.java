// Stand-in: the older fitness band (tracker link, old protocol: service ff20, real-time ff21,
// history ff22, write ff23) over Robolectric's Bluetooth shadows. Frames are A1 real-time totals,
// A2 step minutes, A3 sleep samples and A4 end of history, built from values a test gives.
package standin.ble;

import com.sylevan.onecoder.ble.activity_tracker.protocol.TLGattAttributes;

import java.util.ArrayList;
import java.util.List;

public class OldBandStandin extends StandinDevice {
    private final List<byte[]> history = new ArrayList<>();

    public OldBandStandin(String mac, String name) {
        super(mac, name);
        addCharacteristic(TLGattAttributes.OLD_TRACKER_LINK_SERVER_UUID, TLGattAttributes.OLD_TRACKER_LINK_REALTIME_CHARACTER__UUID, true, false);
        addCharacteristic(TLGattAttributes.OLD_TRACKER_LINK_SERVER_UUID, TLGattAttributes.OLD_TRACKER_LINK_HISTORY_CHARACTER__UUID, true, false);
        addCharacteristic(TLGattAttributes.OLD_TRACKER_LINK_SERVER_UUID, TLGattAttributes.OLD_TRACKER_LINK_WRITE_CHARACTER__UUID, false, true);
    }

    /** Today's totals (distance in metres, calories in 0.1 kcal) on the real-time channel. */
    public void sendToday(int steps, int meters, int calorieTenths) {
        byte[] v = new byte[10];
        v[0] = (byte) 0xA1;
        System.arraycopy(TrackerLinkDevice.be(steps, 3), 0, v, 1, 3);
        System.arraycopy(TrackerLinkDevice.be(meters, 3), 0, v, 4, 3);
        System.arraycopy(TrackerLinkDevice.be(calorieTenths, 3), 0, v, 7, 3);
        notify(TLGattAttributes.OLD_TRACKER_LINK_REALTIME_CHARACTER__UUID, v);
    }

    /** History: up to 7 minutes of steps and calories (0.1 kcal) from startMillis. */
    public void addStepMinutes(long startMillis, int[] steps, int[] calories) {
        byte[] v = frame(0xA2, startMillis, steps.length * 2);
        for (int i = 0; i < steps.length; i++) {
            v[5 + 2 * i] = (byte) steps[i];
            v[6 + 2 * i] = (byte) calories[i];
        }
        history.add(v);
    }

    /** History: up to 15 sleep values, one each 5 minutes from startMillis. */
    public void addSleep(long startMillis, int... levels) {
        byte[] v = frame(0xA3, startMillis, levels.length);
        for (int i = 0; i < levels.length; i++) {
            v[5 + i] = (byte) levels[i];
        }
        history.add(v);
    }

    private static byte[] frame(int type, long millis, int payload) {
        byte[] v = new byte[5 + payload];
        v[0] = (byte) type;
        System.arraycopy(TrackerLinkDevice.be(BandStandin.local(millis), 4), 0, v, 1, 4);
        return v;
    }

    @Override
    protected void onSubscribed(String characteristic) {
        if (TLGattAttributes.OLD_TRACKER_LINK_HISTORY_CHARACTER__UUID.equalsIgnoreCase(characteristic)) {
            for (byte[] v : history) {
                notify(TLGattAttributes.OLD_TRACKER_LINK_HISTORY_CHARACTER__UUID, v);
            }
            notify(TLGattAttributes.OLD_TRACKER_LINK_HISTORY_CHARACTER__UUID, new byte[]{(byte) 0xA4});
        }
    }
}
