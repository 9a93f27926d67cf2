// Stand-in: a device that speaks the tracker-link protocol (band, scale). It answers every
// app-layer packet the phone writes with an ACK, hands each key-value record to the device, and
// sends the device's own records as notifications.
package standin.ble;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class TrackerLinkDevice extends StandinDevice {
    private final TrackerLinkFrames frames = new TrackerLinkFrames();
    private final String notifyCharacteristic;
    private final String writeCharacteristic;
    private final List<int[]> receivedKeys = new ArrayList<>();
    private final List<byte[]> receivedValues = new ArrayList<>();

    TrackerLinkDevice(String mac, String name, String service, String notify, String write) {
        super(mac, name);
        this.notifyCharacteristic = notify;
        this.writeCharacteristic = write;
        addCharacteristic(service, notify, true, false);
        addCharacteristic(service, write, false, true);
    }

    @Override
    protected void onWrite(String characteristic, byte[] value) {
        if (!writeCharacteristic.equalsIgnoreCase(characteristic)) {
            return;
        }
        byte[] packet = frames.accept(value);
        if (packet == null) {
            return;
        }
        notify(notifyCharacteristic, TrackerLinkFrames.ack(((packet[0] & 0xFF) << 8) | (packet[1] & 0xFF)));
        int cmd = packet[2] & 0xFF;
        // records: key, flag, len, value
        for (int i = 4; i + 2 < packet.length; ) {
            int key = packet[i] & 0xFF;
            int len = packet[i + 2] & 0xFF;
            byte[] v = Arrays.copyOfRange(packet, i + 3, Math.min(packet.length, i + 3 + len));
            receivedKeys.add(new int[]{cmd, key});
            receivedValues.add(v);
            onRecord(cmd, key, v);
            i += 3 + len;
        }
    }

    /** One key-value record the phone sent. */
    protected abstract void onRecord(int cmd, int key, byte[] value);

    /** Sends one record (cmd, key, value) to the phone. */
    protected void send(int cmd, int key, byte[] value) {
        byte[] app = new byte[value.length + 5];
        app[0] = (byte) cmd;
        app[1] = 0x10;
        app[2] = (byte) key;
        app[4] = (byte) value.length;
        System.arraycopy(value, 0, app, 5, value.length);
        for (byte[] p : frames.encode(app)) {
            notify(notifyCharacteristic, p);
        }
    }

    /** Values of every record (cmd, key) the phone sent, oldest first. */
    public List<byte[]> received(int cmd, int key) {
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < receivedKeys.size(); i++) {
            if (receivedKeys.get(i)[0] == cmd && receivedKeys.get(i)[1] == key) {
                out.add(receivedValues.get(i));
            }
        }
        return out;
    }

    static byte[] be(long value, int bytes) {
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            b[i] = (byte) (value >> (8 * (bytes - 1 - i)));
        }
        return b;
    }

    static long be(byte[] b, int from, int bytes) {
        long v = 0;
        for (int i = 0; i < bytes; i++) {
            v = (v << 8) | (b[from + i] & 0xFF);
        }
        return v;
    }
}
