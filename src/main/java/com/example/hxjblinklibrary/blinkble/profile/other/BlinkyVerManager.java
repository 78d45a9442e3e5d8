/*
 * Connects through Nordic's BleManager and looks for the standard Device Information service when
 * services are discovered. It then queues reads of the hardware and firmware revision strings and
 * passes each decoded string to the registered callbacks. The two characteristic fields are shared
 * by three steps: discovery fills them, initialize reads whichever are non-null, and invalidation
 * clears them.
 */
package com.example.hxjblinklibrary.blinkble.profile.other;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.log.LogContract;
import no.nordicsemi.android.log.LogSession;
import no.nordicsemi.android.log.Logger;
import om.example.hxjblinklibrary.callback.VersionDataCallback;

/**
 * Reads a device's hardware and firmware revision strings from its Device Information service
 * once the link is ready, and reports them to its callbacks.
 */
public class BlinkyVerManager extends BleManager {
    /**
     * Bluetooth SIG 16-bit UUIDs in the base UUID: 0x180A is Device Information, 0x2A26 is
     * Firmware Revision String and 0x2A27 is Hardware Revision String.
     */
    public static final UUID DEVICE_INFORMATION_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID HARDWARE_REVISION = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");

    private BlinkyVerManagerCallbacks callbacks;
    private LogSession logSession;
    private BluetoothGattCharacteristic hardwareRevision;
    private BluetoothGattCharacteristic firmwareRevision;

    public BlinkyVerManager(@NonNull Context context) {
        super(context);
    }

    /**
     * Keeps its own typed reference because the base class only knows the BleManagerCallbacks
     * part, while the revision methods are called on this field.
     */
    public void setGattCallbacks(BlinkyVerManagerCallbacks callbacks) {
        this.callbacks = callbacks;
        super.setGattCallbacks(callbacks);
    }

    public void setLogger(LogSession session) {
        this.logSession = session;
    }

    @Override
    public void log(int priority, @NonNull String message) {
        Logger.log(logSession, LogContract.Log.Level.fromPriority(priority), message);
    }

    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        return new BleManagerGattCallback() {
            @Override
            protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
                // If the service is absent, the fields are not reset here; they rely on
                // onServicesInvalidated having cleared them.
                BluetoothGattService service = gatt.getService(DEVICE_INFORMATION_SERVICE);
                if (service != null) {
                    hardwareRevision = service.getCharacteristic(HARDWARE_REVISION);
                    firmwareRevision = service.getCharacteristic(FIRMWARE_REVISION);
                }
                // One characteristic is enough. A device with only 0x2A26 returns true and gets
                // only the firmware read; a device with neither returns false, and the library
                // then treats it as not supported.
                return hardwareRevision != null || firmwareRevision != null;
            }

            @Override
            protected void initialize() {
                // The reads are queued, hardware before firmware, and run one at a time in that
                // order.
                if (hardwareRevision != null) {
                    readCharacteristic(hardwareRevision).with(new VersionDataCallback() {
                        @Override
                        public void onVersionReceived(BluetoothDevice device, String version) {
                            // callbacks may be unset when a read completes, in which case the
                            // result is dropped rather than throwing.
                            if (callbacks != null) {
                                callbacks.hardwareRevisionString(device, version);
                            }
                        }
                    }).enqueue();
                }
                if (firmwareRevision != null) {
                    readCharacteristic(firmwareRevision).with(new VersionDataCallback() {
                        @Override
                        public void onVersionReceived(BluetoothDevice device, String version) {
                            if (callbacks != null) {
                                callbacks.firmwareRevisionString(device, version);
                            }
                        }
                    }).enqueue();
                }
            }

            @Override
            protected void onServicesInvalidated() {
                hardwareRevision = null;
                firmwareRevision = null;
            }
        };
    }
}
