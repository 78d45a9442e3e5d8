/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS5 padding, keyed either by raw
 * bytes or by the bytes of a string. buildKey wraps the key bytes as an AES key, and toKeyBytes
 * turns a string into those bytes. decrypt passes every cipher failure on to the caller, while the
 * two encrypt methods log the failure and return null.
 */
package om.example.hxjblinklibrary.crypto;

import android.util.Log;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCoder {

    /**
     * The key length is not checked here. A length AES does not accept fails later, at
     * cipher.init.
     */
    public static Key buildKey(byte[] keyBytes) {
        return new SecretKeySpec(keyBytes, "AES");
    }

    public static byte[] toKeyBytes(String key) {
        try {
            // Uses the platform default charset, so a 16-character ASCII string gives a 16-byte
            // key, which is AES-128.
            return key.getBytes();
        } catch (Exception e) {
            return key.getBytes();
        }
    }

    /**
     * 解密
     *
     * @param key ：密钥
     * @return 解密之后得到的原始字节数组
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static byte[] decrypt(String key, byte[] value) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        Key k = buildKey(AesCoder.toKeyBytes(key));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, k);
        // doFinal removes the PKCS5 padding. Input whose length is not a multiple of 16, or whose
        // padding is wrong, throws instead of returning.
        return cipher.doFinal(value);
    }

    /**
     * 加密
     */
    public static byte[] encrypt(byte[] key, byte[] value) {
        // A null key gives null rather than an exception. The value itself is not checked here.
        if (key == null) {
            Log.e("AESCoder", "encrypt can  not be null ");
            return null;
        }
        Key k = buildKey(key);     //生成我们的密钥
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, k);
            // The result is the padded ciphertext: a 20-byte value becomes 32 bytes, and a 16-byte
            // value also becomes 32, because a full block of padding is added.
            return cipher.doFinal(value);
        } catch (NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 加密
     */
    public static byte[] encryptWithStringKey(String key, byte[] value) {
        if (key == null) {
            Log.e("AESCoder", "encrypt can not be null ");
            return null;
        }
        // Same as encrypt except that the key comes from the string's bytes via toKeyBytes.
        Key k = buildKey(toKeyBytes(key));     //生成我们的密钥
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, k);
            return cipher.doFinal(value);
        } catch (NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        }
    }


}
