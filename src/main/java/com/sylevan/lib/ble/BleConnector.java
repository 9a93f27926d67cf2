/*
 * Wraps one GATT connection and works on a single characteristic. withUUIDString must be called
 * first to choose the service, the characteristic and an optional descriptor. After that, the
 * notification, indication, write and read calls look up the characteristic again each time, and
 * each returns false when the lookup or the GATT call fails. Enabling a channel reports the device
 * address and characteristic id to BleManager.
 */
package com.sylevan.lib.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.util.UUID;

/**
 * 对一个 BluetoothGatt 的通道操作：打开/关闭通知与指示，写、读特征值。
 * 通道打开成功后发出通道打开广播 (ACTION_OPEN_CHANNEL_SUCCESS)。
 */
public class BleConnector {
    private static final String TAG = BleConnector.class.getSimpleName();

    private final BluetoothGatt gatt;
    private String serviceUUID;
    private String characteristicUUID;
    private String descriptorUUID;

    public BleConnector(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    /**
     * Returns this so it can be chained after the constructor. A null descriptor id makes channel
     * changes skip the descriptor write.
     */
    public BleConnector withUUIDString(String serviceUUID, String characteristicUUID, String unused, String descriptorUUID) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.descriptorUUID = descriptorUUID;
        return this;
    }

    private BluetoothGattCharacteristic getCharacteristic() {
        // With no GATT or no UUIDs configured, every operation fails before touching the device. A
        // malformed UUID string makes UUID.fromString throw.
        if (gatt == null || serviceUUID == null || characteristicUUID == null) {
            Log.e(TAG, "gatt 或 UUID 为空");
            return null;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUID));
        if (service == null) {
            Log.e(TAG, "不存在服务 " + serviceUUID);
            return null;
        }
        // Can still be null when the service lacks this characteristic; every caller checks for
        // that.
        return service.getCharacteristic(UUID.fromString(characteristicUUID));
    }

    /**
     * 设置通知并写描述符；打开成功且 mac 不为空时发送通道打开广播
     */
    private boolean setChannel(String mac, boolean enable, byte[] descriptorValue) {
        BluetoothGattCharacteristic characteristic = getCharacteristic();
        // setCharacteristicNotification only changes local routing on the phone. The descriptor
        // write below is what tells the remote device to start or stop sending.
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        if (descriptorUUID != null) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(descriptorUUID));
            if (descriptor == null) {
                return false;
            }
            descriptor.setValue(descriptorValue);
            // writeDescriptor returning true only means the write was started; the outcome arrives
            // later in the GATT callback.
            if (!gatt.writeDescriptor(descriptor)) {
                return false;
            }
        }
        // Success is reported as soon as the descriptor write has been started, and only when
        // enabling with a non-null address.
        if (enable && mac != null) {
            BleManager.getInstance().openChannelSuccess(mac, characteristicUUID);
        }
        return true;
    }

    public boolean enableCharacteristicNotification(String mac) {
        return setChannel(mac, true, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    public boolean disenableCharacteristicNotification(String mac) {
        return setChannel(mac, false, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    public boolean enableCharacteristicIndication(String mac) {
        return setChannel(mac, true, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    public boolean disenableCharacteristicIndication(String mac) {
        return setChannel(mac, false, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    public boolean writeCharacteristic(byte[] data) {
        BluetoothGattCharacteristic characteristic = getCharacteristic();
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(data);
        // true means the write was started. Android runs one outstanding GATT operation at a time,
        // so a call made while another is in progress can return false.
        return gatt.writeCharacteristic(characteristic);
    }

    public boolean readCharacteristic() {
        BluetoothGattCharacteristic characteristic = getCharacteristic();
        return characteristic != null && gatt.readCharacteristic(characteristic);
    }
}
