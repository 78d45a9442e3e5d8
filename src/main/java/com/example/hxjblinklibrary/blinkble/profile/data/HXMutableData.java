package com.example.hxjblinklibrary.blinkble.profile.data;

import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;

import om.example.hxjblinklibrary.crypto.AesCoder;
import om.example.hxjblinklibrary.crypto.Crc16;

import no.nordicsemi.android.ble.data.MutableData;

/**
 * A writable command frame. The plain request (session id in bytes 0-3, then the header that
 * {@link CommandData} builds) is AES-encrypted with the key of the key choice and wrapped for the
 * wire: "HSJ", the whole frame's length (2 bytes, big-endian), the key choice (2 bytes,
 * little-endian), the encrypted body, and the CRC16 of all bytes before it (2 bytes,
 * little-endian).
 */
public class HXMutableData extends MutableData {

    /**
     * These are the values written into the key choice field of the wire frame.
     */
    public static final int KEY_DEFAULT = 1;
    public static final int KEY_DNA = 2;
    public static final int KEY_SESSION = 3;

    public HXMutableData(byte[] value) {
        super(value);
    }

    public static HXMutableData fromHexString(String hex) {
        return new HXMutableData(ByteUtil.hexStr2Byte(hex));
    }

    /**
     * Copies bytes into the frame at offset; false when they do not fit.
     */
    public boolean setBytes(byte[] bytes, int offset) {
        byte[] value = getValue();
        if (bytes == null || value == null || offset + bytes.length > value.length) {
            return false;
        }
        System.arraycopy(bytes, 0, value, offset, bytes.length);
        return true;
    }

    /**
     * Writes the low 5 bytes of value, little-endian like the other formats.
     */
    public boolean set5BytesValue(long value, int offset) {
        byte[] bytes = new byte[5];
        for (int i = 0; i < 5; i++) {
            // Byte i takes bits 8i to 8i+7, so 0x0102030405 is written as 05 04 03 02 01.
            bytes[i] = (byte) (value >> (8 * i));
        }
        return setBytes(bytes, offset);
    }

    public String toHexString() {
        return ByteUtil.bytesToHexString(getValue());
    }

    /** Session-id request and the other first steps: encrypted with the SDK's default key. */
    public HXMutableData encyptInit01(String defaultKey, long sessionId) {
        return encrypt(defaultKey, sessionId, KEY_DEFAULT);
    }

    /** Encrypted with the lock's DNA key. */
    public HXMutableData encyptDna02(String dnaKey, long sessionId) {
        return encrypt(dnaKey, sessionId, KEY_DNA);
    }

    /**
     * Encrypted with the session key the lock handed out. The key group is not part of the frame:
     * the lock learnt it from the authorization.
     */
    public HXMutableData encyptFun03(String aesKey, long sessionId, int keyGroupId) {
        return encrypt(aesKey, sessionId, KEY_SESSION);
    }

    private HXMutableData encrypt(String key, long sessionId, int keyChoice) {
        // Works on a copy, so this frame keeps its own bytes and can be encrypted again with
        // another key or session. The plain frame must be at least 4 bytes long for the session id
        // to fit.
        byte[] plain = getValue().clone();
        System.arraycopy(ByteUtil.longToFourbytes(sessionId), 0, plain, 0, 4);
        return new HXMutableData(AesCoder.encryptWithStringKey(key, plain)).encapsulatingProtocolData(keyChoice);
    }

    /**
     * Wraps these (already encrypted) bytes into a wire frame for the given key choice.
     */
    public HXMutableData encapsulatingProtocolData(int keyChoice) {
        byte[] body = getValue();
        // 7 header bytes ("HSJ", 2 length bytes, 2 key choice bytes), then the body, then 2 CRC
        // bytes. A 16-byte body gives a 25-byte frame.
        int length = 7 + body.length + 2;
        ByteBuffer frame = ByteBuffer.allocate(length);
        frame.put("HSJ".getBytes());
        // The length counts the whole frame, header and CRC included.
        frame.put(ByteUtil.intToTwoBytes(length));
        frame.put((byte) keyChoice);
        frame.put((byte) (keyChoice >> 8));
        frame.put(body);
        byte[] bytes = frame.array();
        // The CRC covers every byte except its own 2, and is written low byte first.
        int crc = Crc16.crc16(Arrays.copyOf(bytes, length - 2));
        bytes[length - 2] = (byte) crc;
        bytes[length - 1] = (byte) (crc >> 8);
        return new HXMutableData(bytes);
    }
}
