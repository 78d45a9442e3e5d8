/*
 * Gives the AES key for a device's session; null means no key.
 */
package om.example.hxjblinklibrary.callback;

import android.bluetooth.BluetoothDevice;

public interface KeyProvider {
    String findKey(BluetoothDevice device,Integer keyType);
}
