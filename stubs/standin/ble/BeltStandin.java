// Stand-in: the heart-rate chest belt (standard heart-rate service 0x180D plus its private
// 0xFA00 service) over Robolectric's Bluetooth shadows. A test makes it send a bpm value.
package standin.ble;

import com.sylevan.onecoder.ble.common.config.DeviceAttributes;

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
}
