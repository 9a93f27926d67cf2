// Stand-in: a BLE peripheral (band, belt, scale, rope, cadence sensor) seen through Robolectric's
// Bluetooth shadows. It advertises to the adapter's LE scan callbacks, offers its GATT services
// when the app connects, hears what the app writes and answers with notifications.
package standin.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public abstract class StandinDevice {

    public static final String CCC = "00002902-0000-1000-8000-00805f9b34fb";

    protected final String mac;
    protected final BluetoothDevice device;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final List<BluetoothGattCharacteristic> notifying = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private int longestWrite;

    /** name null makes an unnamed device. */
    protected StandinDevice(String mac, String name) {
        this.mac = mac;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
    }

    public String getMac() {
        return mac;
    }

    /** Adds a characteristic (and its service if new); notify ones get a CCC descriptor. */
    protected void addCharacteristic(String service, String characteristic, boolean notify, boolean write) {
        BluetoothGattService gattService = null;
        for (BluetoothGattService s : services) {
            if (s.getUuid().equals(UUID.fromString(service))) {
                gattService = s;
            }
        }
        if (gattService == null) {
            gattService = new BluetoothGattService(UUID.fromString(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            services.add(gattService);
        }
        int props = (notify ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0)
                | (write ? BluetoothGattCharacteristic.PROPERTY_WRITE : 0)
                | BluetoothGattCharacteristic.PROPERTY_READ;
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(characteristic), props,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (notify) {
            c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(CCC), BluetoothGattDescriptor.PERMISSION_WRITE));
            notifying.add(c);
        }
        gattService.addCharacteristic(c);
    }

    /** Shows the device to every LE scan the app has running. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback callback
                : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            callback.onLeScan(device, -60, new byte[0]);
        }
    }

    /** Length of the longest single write the app made to this device. */
    public int longestWrite() {
        return longestWrite;
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The device drops the link. */
    public void disconnect() {
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(mac);
        }
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        for (BluetoothGattService s : services) {
            shadowGatt.addDiscoverableService(s);
        }
        for (BluetoothGattCharacteristic c : notifying) {
            shadowGatt.allowCharacteristicNotification(c);
        }
        phone = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new Relay());
        main.post(newGatt::connect);
    }

    /** Sends a notification on one of the device's characteristics. */
    protected void notify(String characteristic, byte[] value) {
        final byte[] copy = value.clone();
        main.post(() -> {
            BluetoothGattCharacteristic c = find(characteristic);
            c.setValue(copy);
            phone.onCharacteristicChanged(gatt, c);
        });
    }

    private BluetoothGattCharacteristic find(String characteristic) {
        for (BluetoothGattService s : services) {
            BluetoothGattCharacteristic c = s.getCharacteristic(UUID.fromString(characteristic));
            if (c != null) {
                return c;
            }
        }
        throw new IllegalArgumentException("no characteristic " + characteristic);
    }

    /** The app wrote value to a characteristic of this device. */
    protected void onWrite(String characteristic, byte[] value) {
    }

    /** The app switched notifications on for a characteristic. */
    protected void onSubscribed(String characteristic) {
    }

    /** Hands the phone's GATT callbacks on, and lets the device see writes and subscriptions. */
    private class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            longestWrite = Math.max(longestWrite, c.getValue().length);
            onWrite(c.getUuid().toString(), c.getValue().clone());
            phone.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            phone.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                    || Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)) {
                onSubscribed(d.getCharacteristic().getUuid().toString());
            }
            phone.onDescriptorWrite(g, d, status);
        }
    }
}
