package com.example.hxjblinklibrary.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Stand-in for a smart lock (a device), on Robolectric's Bluetooth shadows. It offers the 0000fff0
 * service (write fff1, notify fff2) and the Device Information revisions, takes the frames the
 * client writes ("HSJ", length, key choice, AES body, CRC16), decrypts them with the key the key
 * choice names (1 default key, 2 DNA key, 3 the session key it handed out), answers the session
 * id (0xF0), key (0xF1) and authorization (0xF2) steps, and answers every other command with the
 * status and body set for its command code. It holds no lock logic: what a reply says is the
 * caller's input. It also advertises through Robolectric's scanner shadow.
 */
public class LockStandIn {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICE_INFORMATION = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID HARDWARE_REVISION = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");

    private static final class Reply {
        final int status;
        final byte[] body;
        final int flags;

        Reply(int status, byte[] body, int flags) {
            this.status = status;
            this.body = body;
            this.flags = flags;
        }
    }

    public final BluetoothDevice device;
    public String defaultKey = "YOUR_DEFAULT_KEY";
    public String dnaKey;
    public String sessionKey = "S3ss10nK3y-0F1ab";
    public long sessionId = 0x1A2B3C4DL;
    public int cmdVersion = 0x0C;
    public int authStatus = 1;
    /** The status the client's writes end with; with any other than 0 the lock takes nothing. */
    public int writeStatus = BluetoothGatt.GATT_SUCCESS;

    private final Map<Integer, List<Reply>> replies = new HashMap<>();
    private final List<byte[]> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final BluetoothGattCharacteristic writeCharacteristic;
    private final BluetoothGattCharacteristic notifyCharacteristic;
    private final BluetoothGattService service;
    private final BluetoothGattService deviceInformation;
    private BluetoothGatt gatt;
    private BluetoothGattCallback client;

    public LockStandIn(String address, String dnaKey) {
        this.dnaKey = dnaKey;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        writeCharacteristic = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(writeCharacteristic);
        service.addCharacteristic(notifyCharacteristic);
        deviceInformation = new BluetoothGattService(DEVICE_INFORMATION, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setGattConnectionInterceptor(this::onNewGattConnection);
    }

    /** Offers the Device Information service with these revision strings. */
    public LockStandIn revisions(String hardware, String firmware) {
        deviceInformation.addCharacteristic(revision(HARDWARE_REVISION, hardware));
        deviceInformation.addCharacteristic(revision(FIRMWARE_REVISION, firmware));
        return this;
    }

    private static BluetoothGattCharacteristic revision(UUID uuid, String value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(value.getBytes(StandardCharsets.UTF_8));
        return characteristic;
    }

    /**
     * Advertises once to every scan running on Robolectric's scanner shadow: flags, the complete
     * name, and the manufacturer data after company id 0x0059.
     */
    public void advertise(String name, byte[] manufacturerData, int rssi) {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        record.write(nameBytes.length + 1);
        record.write(0x09);
        record.write(nameBytes, 0, nameBytes.length);
        record.write(manufacturerData.length + 3);
        record.write(0xFF);
        record.write(0x59);
        record.write(0x00);
        record.write(manufacturerData, 0, manufacturerData.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), rssi,
                SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /**
     * The next reply to cmd; several replies to one command are sent one after another, the last
     * one again and again. A negative status means no answer.
     */
    public LockStandIn reply(int cmd, int status, byte[] body) {
        return reply(cmd, status, body, 0);
    }

    public LockStandIn reply(int cmd, int status, byte[] body, int businessFlags) {
        replies.computeIfAbsent(cmd, c -> new ArrayList<>()).add(new Reply(status, body, businessFlags));
        return this;
    }

    /** The decrypted command frames the lock took, in order. */
    public List<byte[]> received() {
        return received;
    }

    public boolean isConnected() {
        return gatt != null;
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        shadowGatt.addDiscoverableService(service);
        if (!deviceInformation.getCharacteristics().isEmpty()) {
            shadowGatt.addDiscoverableService(deviceInformation);
        }
        shadowGatt.allowCharacteristicNotification(notifyCharacteristic);
        client = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new Relay());
        gatt = newGatt;
        pending.reset();
        handler.post(() -> shadowGatt.notifyConnection(device.getAddress()));
    }

    /**
     * Pushes an event report (cmd 0x0A) under the session key: the report (battery, event flag,
     * event type, time, then its fields) follows the 13-byte header directly.
     */
    public void pushEvent(byte[] report) {
        byte[] plain = frame(0, 0x0A, 0, 0, new byte[0]);
        plain = Arrays.copyOf(plain, 13 + report.length);
        System.arraycopy(report, 0, plain, 13, report.length);
        send(plain, 3);
    }

    /** The link drops, as when the lock goes out of range. */
    public void dropLink() {
        if (gatt != null) {
            BluetoothGatt dropped = gatt;
            gatt = null;
            client.onConnectionStateChange(dropped, 8, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    private final class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            client.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            client.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            client.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            client.onCharacteristicRead(g, c, c.getValue(), status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (c.getUuid().equals(WRITE) && writeStatus == BluetoothGatt.GATT_SUCCESS) {
                byte[] chunk = c.getValue();
                handler.post(() -> take(chunk));
            }
            client.onCharacteristicWrite(g, c, c.getUuid().equals(WRITE) ? writeStatus : status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            client.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            client.onMtuChanged(g, mtu, status);
        }
    }

    private void take(byte[] chunk) {
        pending.write(chunk, 0, chunk.length);
        byte[] bytes = pending.toByteArray();
        if (bytes.length < 5) {
            return;
        }
        int length = ((bytes[3] & 0xFF) << 8) | (bytes[4] & 0xFF);
        if (bytes.length < length) {
            return;
        }
        pending.reset();
        onFrame(Arrays.copyOf(bytes, length));
    }

    private void onFrame(byte[] frame) {
        int crc = (frame[frame.length - 2] & 0xFF) | ((frame[frame.length - 1] & 0xFF) << 8);
        if (!new String(frame, 0, 3, StandardCharsets.US_ASCII).equals("HSJ")
                || crc != crc16(Arrays.copyOf(frame, frame.length - 2))) {
            return;
        }
        int keyChoice = (frame[5] & 0xFF) | ((frame[6] & 0xFF) << 8);
        byte[] plain = aes(Cipher.DECRYPT_MODE, key(keyChoice), Arrays.copyOfRange(frame, 7, frame.length - 2));
        if (plain == null || plain.length < 7) {
            return;
        }
        received.add(plain);
        int snr = plain[4] & 0xFF;
        int cmd = plain[6] & 0xFF;
        switch (cmd) {
            case 0xF0:
                send(frame(sessionId, 0xF0, snr, 1, new byte[0]), keyChoice);
                break;
            case 0xF1:
                send(frame(0, 0xF1, snr, 1, sessionKey.getBytes(StandardCharsets.US_ASCII)), keyChoice);
                break;
            case 0xF2:
                send(frame(0, 0xF2, snr, authStatus, new byte[0]), 3);
                break;
            default:
                List<Reply> queue = replies.get(cmd);
                Reply reply = queue == null || queue.isEmpty() ? new Reply(1, new byte[0], 0)
                        : queue.size() == 1 ? queue.get(0) : queue.remove(0);
                if (reply.status < 0) {
                    break;
                }
                byte[] plainReply = frame(0, cmd, snr, reply.status, reply.body);
                plainReply[5] = (byte) reply.flags;
                send(plainReply, keyChoice);
        }
    }

    private String key(int keyChoice) {
        return keyChoice == 1 ? defaultKey : keyChoice == 2 ? dnaKey : sessionKey;
    }

    private byte[] frame(long session, int cmd, int snr, int status, byte[] body) {
        byte[] plain = new byte[14 + body.length];
        for (int i = 0; i < 4; i++) {
            plain[i] = (byte) (session >> (24 - 8 * i));
        }
        plain[4] = (byte) snr;
        plain[6] = (byte) cmd;
        plain[7] = (byte) (body.length >> 8);
        plain[8] = (byte) body.length;
        plain[11] = (byte) (cmdVersion >> 8);
        plain[12] = (byte) cmdVersion;
        plain[13] = (byte) status;
        System.arraycopy(body, 0, plain, 14, body.length);
        return plain;
    }

    private void send(byte[] plain, int keyChoice) {
        byte[] body = aes(Cipher.ENCRYPT_MODE, key(keyChoice), plain);
        int length = 7 + body.length + 2;
        byte[] frame = new byte[length];
        System.arraycopy("HSJ".getBytes(StandardCharsets.US_ASCII), 0, frame, 0, 3);
        frame[3] = (byte) (length >> 8);
        frame[4] = (byte) length;
        frame[5] = (byte) keyChoice;
        frame[6] = (byte) (keyChoice >> 8);
        System.arraycopy(body, 0, frame, 7, body.length);
        int crc = crc16(Arrays.copyOf(frame, length - 2));
        frame[length - 2] = (byte) crc;
        frame[length - 1] = (byte) (crc >> 8);
        for (int offset = 0; offset < length; offset += 20) {
            byte[] packet = Arrays.copyOfRange(frame, offset, Math.min(length, offset + 20));
            handler.post(() -> {
                if (gatt != null) {
                    client.onCharacteristicChanged(gatt, notifyCharacteristic, packet);
                }
            });
        }
    }

    private static byte[] aes(int mode, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static int crc16(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }
}
