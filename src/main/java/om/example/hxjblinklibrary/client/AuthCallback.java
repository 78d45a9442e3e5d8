/*
 * Receives a BLE session's results: authentication outcomes with the command they came from, data
 * frames matched to a sent request, and command-status frames.
 */
package om.example.hxjblinklibrary.client;

import android.bluetooth.BluetoothDevice;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;

public interface AuthCallback {
    void onAuthResult(BluetoothDevice device, final Response response, int fromCmd);
    void onData(final BluetoothDevice device, final FormattedData data);
    void onCommandResult(final BluetoothDevice device, final FormattedData data);
}
