/*
 * Reads a version value as a string and passes it to onVersionReceived, which subclasses override.
 * Empty values go to onInvalidDataReceived instead.
 */
package om.example.hxjblinklibrary.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

public class VersionDataCallback implements ProfileDataCallback {
    private final static String TAG = "BleDeviceVersionCallbac";
    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        if (data.size() > 0) {
            // The whole value, read from offset 0, becomes the version string.
            final String version = data.getStringValue(0);
            onVersionReceived(device, version);
        } else {
            onInvalidDataReceived(device, data);
        }
    }

    /**
     * Called when the version string has been received.
     *
     */
    public void onVersionReceived(final BluetoothDevice device, final String version) {
        // empty default implementation
    }

}
