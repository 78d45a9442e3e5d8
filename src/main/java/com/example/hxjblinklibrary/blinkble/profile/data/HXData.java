package com.example.hxjblinklibrary.blinkble.profile.data;

import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;

import no.nordicsemi.android.ble.data.Data;

/**
 * Frame bytes as Nordic's {@link Data}, with the unsigned little-endian reads of 5 to 8 bytes that
 * the parsers use (formats 21 to 24, the byte count in the low nibble as in Nordic's formats).
 */
public class HXData extends Data {

    public HXData(byte[] value) {
        super(value);
    }

    public static HXData fromHexString(String hex) {
        return new HXData(ByteUtil.hexStr2Byte(hex));
    }

    @Override
    public Long getLongValue(int formatType, int offset) {
        // The low nibble is the byte count: format 21 (0x15) reads 5 bytes and 24 (0x18) reads 8.
        int length = formatType & 0xF;
        if (formatType < 21 || formatType > 24) {
            return super.getLongValue(formatType, offset);
        }
        byte[] value = getValue();
        // Returns null rather than throwing when the read runs past the end.
        if (value == null || offset + length > value.length) {
            return null;
        }
        long result = 0;
        // Little-endian: the bytes 01 02 03 04 05 read as 0x0504030201.
        for (int i = length - 1; i >= 0; i--) {
            result = (result << 8) | (value[offset + i] & 0xFF);
        }
        return result;
    }

    /**
     * Upper-case hex of all bytes; empty for no bytes.
     */
    public String toHexString() {
        byte[] value = getValue();
        return value == null ? "" : ByteUtil.bytesToHexString(value);
    }
}
