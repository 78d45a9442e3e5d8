package com.example.hxjblinklibrary.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for a TI target (a device) that takes a firmware image over TI's OAD service, on
 * Robolectric's Bluetooth shadows. It answers the control point's block size (0x01), device type
 * (0x10) and start (0x03) commands, takes the image header on the image identify characteristic,
 * then asks for blocks one by one (0x12 with status 0 and the block number) until the image is in
 * (status 0x0E), keeping the bytes it receives. Its answers come from a thread of its own, as a
 * radio's would.
 */
public class TiOadTargetStandIn {
    public static final UUID SERVICE = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
    public static final UUID IMAGE_NOTIFY = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    public static final UUID BLOCK_REQUEST = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");
    public static final UUID CONTROL = UUID.fromString("f000ffc5-0451-4000-b000-000000000000");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    private final int blockSize;
    private final int deviceType;
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final ExecutorService radio = Executors.newSingleThreadExecutor();
    private BluetoothGatt gatt;
    private BluetoothGattCallback client;
    private byte[] header;
    private byte[] image = new byte[0];

    /** A target with the given block size (block number included); withControl false leaves out the control point. */
    public TiOadTargetStandIn(String address, int blockSize, int deviceType, boolean withControl) {
        this.blockSize = blockSize;
        this.deviceType = deviceType;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        service.addCharacteristic(characteristic(IMAGE_NOTIFY));
        service.addCharacteristic(characteristic(BLOCK_REQUEST));
        if (withControl) {
            service.addCharacteristic(characteristic(CONTROL));
        }
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setGattConnectionInterceptor(this::onNewGattConnection);
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    /** The image header the client sent (the 22-byte image identify payload). */
    public byte[] header() {
        return header;
    }

    /** The image bytes received so far. */
    public byte[] image() {
        return image;
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        shadowGatt.addDiscoverableService(service);
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            shadowGatt.allowCharacteristicNotification(characteristic);
        }
        client = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                client.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                client.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue().clone();
                client.onCharacteristicWrite(g, c, status);
                radio.execute(() -> take(c.getUuid(), value));
            }
        });
        gatt = newGatt;
    }

    private void notify(UUID uuid, byte... value) {
        client.onCharacteristicChanged(gatt, service.getCharacteristic(uuid), value);
    }

    private static byte[] withNumber(int op, int status, long number) {
        return new byte[]{(byte) op, (byte) status, (byte) number, (byte) (number >> 8), (byte) (number >> 16), (byte) (number >> 24)};
    }

    private void take(UUID uuid, byte[] value) {
        if (uuid.equals(IMAGE_NOTIFY)) {
            header = value;
            int length = (value[14] & 0xFF) | (value[15] & 0xFF) << 8 | (value[16] & 0xFF) << 16 | (value[17] & 0xFF) << 24;
            image = new byte[length];
            notify(IMAGE_NOTIFY, (byte) 0x00);
        } else if (uuid.equals(CONTROL)) {
            switch (value[0]) {
                case 0x01:
                    notify(CONTROL, (byte) 0x01, (byte) blockSize, (byte) (blockSize >> 8));
                    break;
                case 0x10:
                    notify(CONTROL, withNumber(0x10, deviceType, deviceType >> 8));
                    break;
                case 0x03:
                    notify(CONTROL, withNumber(0x12, 0x00, 0));
                    break;
                default:
                    notify(CONTROL, (byte) value[0], (byte) 0x07);
            }
        } else if (uuid.equals(BLOCK_REQUEST)) {
            int block = (value[0] & 0xFF) | (value[1] & 0xFF) << 8 | (value[2] & 0xFF) << 16 | (value[3] & 0xFF) << 24;
            int payload = blockSize - 4;
            int offset = block * payload;
            System.arraycopy(value, 4, image, offset, Math.min(value.length - 4, image.length - offset));
            int next = block + 1;
            notify(CONTROL, next * payload >= image.length ? withNumber(0x12, 0x0E, next) : withNumber(0x12, 0x00, next));
        }
    }
}
