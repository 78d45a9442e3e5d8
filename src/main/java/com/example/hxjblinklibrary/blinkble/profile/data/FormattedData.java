package com.example.hxjblinklibrary.blinkble.profile.data;

import android.bluetooth.BluetoothDevice;

import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;

import java.util.Arrays;

/**
 * A decrypted reply. It has the request's header (session id 0-3, snr 4, business flags 5, cmd 6,
 * length 7-8, index 9-10, cmdVersion 11-12, big-endian), then the status byte at 13 and the body
 * from 14. Bit 0 of the business flags tells that a session key came from the server.
 */
public class FormattedData {
    public static final int HEADER_LENGTH = 14;

    private final BluetoothDevice device;
    private final HXData data;

    public FormattedData(BluetoothDevice device, HXData data) {
        this.device = device;
        this.data = data;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Missing bytes read as 0 instead of failing. A short frame therefore gives 0 for snr, flags,
     * cmd and status, and status 0 is "Operation failed" in StatusCode.
     */
    private int uint8(int offset) {
        Integer value = data.getIntValue(HXData.FORMAT_UINT8, offset);
        return value == null ? 0 : value;
    }

    public long getSessionId() {
        // The session id needs 4 bytes and cmdVersion needs 13; below those sizes each reads 0.
        return data.size() < 4 ? 0 : ByteUtil.fourBytesToLong(data.getValue(), 0);
    }

    public int getSnr() {
        return uint8(4);
    }

    public int getBusinessFlags() {
        return uint8(5);
    }

    public int getCmd() {
        return uint8(6);
    }

    public int getCmdVersion() {
        return data.size() < 13 ? 0 : ByteUtil.twoBytesToInt(data.getValue(), 11);
    }

    public int getStatus() {
        return uint8(13);
    }

    public boolean getIsHxjLi() {
        return (getBusinessFlags() & 0x01) != 0;
    }

    public HXData getBody() {
        byte[] value = data.getValue();
        // A copy of the bytes after the 14-byte header. A frame of 14 bytes or fewer gives an
        // empty body, not null.
        return new HXData(value.length <= HEADER_LENGTH ? new byte[0] : Arrays.copyOfRange(value, HEADER_LENGTH, value.length));
    }

    /** The whole decrypted frame as hex. */
    public String getBaseHexData() {
        return data.toHexString();
    }
}
