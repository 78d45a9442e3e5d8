/*
 * Derives a 16-byte AES key by XOR-ing k16BeginKey with key, then AES-encrypts the data's bytes
 * and wraps the result as BLE Data.
 */
package om.example.hxjblinklibrary.crypto;

import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;

import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.data.MutableData;

public class DataEncryptor {

    public static Data buildEncryptedData(byte[] key, byte[] k16BeginKey, HXMutableData data) {

        for (int i = 0; i < 16; i++) {
            // Overwrites the caller's k16BeginKey in place. It must hold at least 16 bytes and key
            // must not be empty. A 4-byte key, for example, is repeated four times.
            k16BeginKey[i] = (byte) (k16BeginKey[i] ^ key[i % key.length]);
        }
        // If encryption fails, the returned Data wraps null.
        byte[] encryptedData = AesCoder.encrypt(k16BeginKey, data.getValue());
        return new MutableData(encryptedData);
    }
}
