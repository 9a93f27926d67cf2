// Stand-in helper: the device end of the tracker-link transport (0xFF header, mask, length,
// checksum; at most 20 bytes a packet) used by the band and scale stand-ins. It splits the
// device's app-layer packets into transport packets and joins the phone's packets back.
package standin.ble;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class TrackerLinkFrames {
    private static final int HEADER = 0xFF;
    private static final int MULTI = 0x80;
    private static final int END = 0x40;
    private static final int ACK = 0x20;
    private static final int MAX_DATA = 16;

    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private int sendSeq = 0;

    /** Transport packets for one device app-layer packet (cmd, 0x10, key, flag, len, value...). */
    List<byte[]> encode(byte[] app) {
        sendSeq++;
        byte[] data = new byte[app.length + 2];
        data[0] = (byte) (sendSeq >> 8);
        data[1] = (byte) sendSeq;
        System.arraycopy(app, 0, data, 2, app.length);
        List<byte[]> packets = new ArrayList<>();
        if (data.length <= MAX_DATA) {
            packets.add(packet(0, data));
            return packets;
        }
        for (int offset = 0, seq = 0; offset < data.length; offset += MAX_DATA, seq++) {
            byte[] chunk = Arrays.copyOfRange(data, offset, Math.min(data.length, offset + MAX_DATA));
            boolean last = offset + MAX_DATA >= data.length;
            packets.add(packet(MULTI | (last ? END : 0) | seq, chunk));
        }
        return packets;
    }

    /** The ACK packet for the phone's app-layer packet seq. */
    static byte[] ack(int seq) {
        return packet(ACK, new byte[]{(byte) (seq >> 8), (byte) seq});
    }

    private static byte[] packet(int mask, byte[] data) {
        byte[] p = new byte[data.length + 4];
        p[0] = (byte) HEADER;
        p[1] = (byte) mask;
        p[2] = (byte) p.length;
        System.arraycopy(data, 0, p, 3, data.length);
        int sum = 0;
        for (int i = 0; i < p.length - 1; i++) {
            sum += p[i] & 0xFF;
        }
        p[p.length - 1] = (byte) sum;
        return p;
    }

    /**
     * Takes one packet the phone wrote. Returns the whole app-layer packet with its 2-byte
     * sequence in front once the last packet is in, else null (also for the phone's ACKs).
     */
    byte[] accept(byte[] p) {
        int mask = p[1] & 0xFF;
        if ((p[0] & 0xFF) != HEADER || (mask & ACK) != 0) {
            return null;
        }
        int len = p[2] & 0xFF;
        if ((mask & MULTI) != 0 && (mask & 0x0F) == 0) {
            incoming.reset();
        }
        incoming.write(p, 3, len - 4);
        if ((mask & MULTI) != 0 && (mask & END) == 0) {
            return null;
        }
        byte[] whole = incoming.toByteArray();
        incoming.reset();
        return whole;
    }
}
