package com.example.hxjblinklibrary.blinkble.profile.other;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.BleManagerCallbacks;

/**
 * Link events of BlinkyVerManager and the two revision strings it reads.
 */
public interface BlinkyVerManagerCallbacks extends BleManagerCallbacks {
    /**
     * Not called when the device lacks the matching characteristic.
     */
    void hardwareRevisionString(BluetoothDevice device, String revision);

    void firmwareRevisionString(BluetoothDevice device, String revision);
}
