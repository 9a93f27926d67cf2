// Stand-in: the fitness band (tracker link, new protocol) over Robolectric's Bluetooth shadows.
// A test gives it today's totals and history; it frames them as the band would and keeps what
// the app sent (alarms, UTC, switches, body info ...) for the test to read back.
package standin.ble;

import com.sylevan.onecoder.ble.activity_tracker.protocol.TLGattAttributes;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class BandStandin extends TrackerLinkDevice {

    /** One alarm as the band received it (cmd 1, key 5). */
    public static class Alarm {
        public int seq;
        public boolean oneShot;
        public int hour;
        public int minute;
        /** repeat days as bits: Sunday bit 0, Monday bit 1 ... Saturday bit 6 */
        public int weekDays;
        /** one-shot time, local seconds */
        public long utc;
        public String name;
    }

    private boolean heartRate;
    private boolean realTimeOn;
    private int steps;
    private int distanceCm;
    private int calorieTenths;
    private long lastUtc;
    private final List<byte[]> stepRecords = new ArrayList<>();
    private final List<byte[]> sleepRecords = new ArrayList<>();
    private final List<byte[]> heartRateRecords = new ArrayList<>();
    private final List<byte[]> dayTotals = new ArrayList<>();
    /** history bytes per record, so that one app-layer packet stays within 16 transport packets */
    private static final int CHUNK = 120;
    private final List<Alarm> alarms = new ArrayList<>();

    public BandStandin(String mac, String name) {
        super(mac, name, TLGattAttributes.NEW_TRACKER_LINK_SERVER_UUID,
                TLGattAttributes.NEW_TRACKER_LINK_NOTIFY_CHARACTER_UUID,
                TLGattAttributes.NEW_TRACKER_LINK_WRITE_CHARACTER__UUID);
    }

    /** Gives the band the standard heart-rate service (a heart-rate band). */
    public BandStandin withHeartRate() {
        heartRate = true;
        addCharacteristic(TLGattAttributes.TRACKER_LINK_HEARTRATE_SERVER_UUID,
                TLGattAttributes.TRACKER_LINK_HEARTRATE_CHARACTER_UUID, true, false);
        return this;
    }

    /** Today's totals; sent at once while the app has real-time data switched on. */
    public void holdToday(int steps, int distanceCm, int calorieTenths) {
        this.steps = steps;
        this.distanceCm = distanceCm;
        this.calorieTenths = calorieTenths;
        if (realTimeOn) {
            sendRealTime();
        }
    }

    /** Sends today's totals (cmd 1 key 1). */
    public void sendRealTime() {
        byte[] v = new byte[9];
        System.arraycopy(be(steps, 3), 0, v, 0, 3);
        System.arraycopy(be(distanceCm, 3), 0, v, 3, 3);
        System.arraycopy(be(calorieTenths, 3), 0, v, 6, 3);
        send(1, 1, v);
    }

    /** Heart-rate notification on 0x2A37 (needs withHeartRate()). */
    public void sendHeartRate(int bpm) {
        notify(TLGattAttributes.TRACKER_LINK_HEARTRATE_CHARACTER_UUID, new byte[]{0, (byte) bpm});
    }

    /** History: one minute each from startMillis; steps and calories (0.1 kcal) per minute, 0..255. */
    public void addStepMinutes(long startMillis, int[] stepsPerMinute, int[] caloriesPerMinute) {
        for (int from = 0; from < stepsPerMinute.length; from += CHUNK / 2) {
            int n = Math.min(CHUNK / 2, stepsPerMinute.length - from);
            byte[] pairs = new byte[n * 2];
            for (int i = 0; i < n; i++) {
                pairs[2 * i] = (byte) stepsPerMinute[from + i];
                pairs[2 * i + 1] = (byte) caloriesPerMinute[from + i];
            }
            stepRecords.add(subRecord(startMillis + from * 60000L, pairs));
        }
    }

    /** History: one sleep value each 5 minutes from startMillis. */
    public void addSleep(long startMillis, int... levels) {
        for (int from = 0; from < levels.length; from += CHUNK) {
            int n = Math.min(CHUNK, levels.length - from);
            sleepRecords.add(subRecord(startMillis + from * 300000L, bytes(levels, from, n)));
        }
    }

    /** History: one heart-rate record of up to 120 values from startMillis. */
    public void addHeartRate(long startMillis, int... bpm) {
        if (bpm.length > CHUNK) {
            throw new IllegalArgumentException("at most " + CHUNK + " values a record");
        }
        heartRateRecords.add(subRecord(startMillis, bytes(bpm, 0, bpm.length)));
    }

    /** History: a day's total steps and calories (0.1 kcal) at dayMillis. */
    public void addDayTotal(long dayMillis, int steps, int calorieTenths) {
        ByteArrayOutputStream day = new ByteArrayOutputStream();
        day.write(be(local(dayMillis), 4), 0, 4);
        day.write(be(steps, 4), 0, 4);
        day.write(be(calorieTenths, 4), 0, 4);
        dayTotals.add(day.toByteArray());
    }

    /** Alarms the app set, in the order received. */
    public List<Alarm> alarms() {
        return alarms;
    }

    /** The last UTC (local seconds) the app set. */
    public long lastUtc() {
        return lastUtc;
    }

    @Override
    protected void onSubscribed(String characteristic) {
        if (TLGattAttributes.NEW_TRACKER_LINK_NOTIFY_CHARACTER_UUID.equalsIgnoreCase(characteristic)) {
            send(5, 1, new byte[]{1});     // transport layer version
        }
    }

    @Override
    protected void onRecord(int cmd, int key, byte[] value) {
        if (cmd == 1 && key == 4) {
            realTimeOn = value.length > 0 && value[0] == 1;
            if (realTimeOn) {
                sendRealTime();
            }
        } else if (cmd == 1 && key == 8) {
            lastUtc = be(value, 0, 4);
        } else if (cmd == 1 && key == 5) {
            alarms.add(alarm(value));
        } else if (cmd == 3 && key == 1) {
            // remind: every kind; saved data: steps, heart rate, sleep, day totals
            send(3, 1, new byte[]{0, (byte) 0xFF, 0x33, 0, (byte) (heartRate ? 1 : 0), 0});
        } else if (cmd == 3 && key == 2) {
            send(3, 2, be(lastUtc, 4));
        } else if (cmd == 4 && key == 0) {
            sendHistory();
        }
    }

    private void sendHistory() {
        for (byte[] r : stepRecords) {
            send(4, 1, r);
        }
        for (byte[] r : sleepRecords) {
            send(4, 5, r);
        }
        for (byte[] r : heartRateRecords) {
            send(4, 2, r);
        }
        for (byte[] r : dayTotals) {
            send(4, 6, r);
        }
        send(4, 0xFF, new byte[0]);
    }

    private static Alarm alarm(byte[] v) {
        Alarm a = new Alarm();
        a.seq = (v[0] & 0xFF) >> 1;
        a.oneShot = (v[0] & 1) == 1;
        int i = 1;
        if (a.oneShot) {
            a.utc = be(v, 1, 4);
            i = 5;
        } else {
            a.hour = v[1];
            a.minute = v[2];
            a.weekDays = v[3] & 0xFF;
            i = 4;
        }
        a.name = new String(v, i, v.length - i, StandardCharsets.UTF_16LE).replace("\u0000", "");
        return a;
    }

    private static byte[] subRecord(long startMillis, byte[] payload) {
        byte[] r = new byte[payload.length + 5];
        r[0] = (byte) payload.length;
        System.arraycopy(be(local(startMillis), 4), 0, r, 1, 4);
        System.arraycopy(payload, 0, r, 5, payload.length);
        return r;
    }

    private static byte[] bytes(int[] values, int from, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) values[from + i];
        }
        return b;
    }

    /** The band counts time in local seconds. */
    static long local(long millis) {
        return (millis + TimeZone.getDefault().getOffset(millis)) / 1000;
    }
}
