/*
 * Builds fixed-length RF frames as hex strings, writing fields in order at a running byte offset.
 * Each frame holds a header byte of 90, a length byte, a command byte, a payload that includes a
 * value from SequenceCounter, and a final checksum. The checksum is ByteSumChecksum over every
 * byte from index 2 up to the byte before the checksum.
 */
package com.example.hxjblinklibrary.blinkble.profile.other;

import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;

import java.util.Arrays;

import om.example.hxjblinklibrary.crypto.ByteSumChecksum;
import om.example.hxjblinklibrary.crypto.SequenceCounter;

import no.nordicsemi.android.ble.data.Data;

public class RfTransparentData {
    /**
     * Command bytes, written at index 2 of their frames.
     */
    private static final int NFC_CARD_SEARCH_SDID = 205;
    private static final int NFC_CARD_SEARCH_RSSI = 212;

    public RfTransparentData() {
    }


    /**
     * 433通道接收
     *
     * @param value15
     * @return
     */
    public static String dataRfGetRf(int value15) {
        // Layout of the 15 bytes: 0 is the header; 1 holds 13, the size minus the header and
        // length bytes; 2 is the command; 3 and 4 hold 0 and 1; 5–6 hold value15; 7 is the
        // sequence; 8–11 are zero; 12–13 hold 14; 14 is the checksum.
        byte[] mybyte = new byte[15];
        HXMutableData data = new HXMutableData(mybyte);
        // The byte offset counts up to 14, well within the range of a byte.
        byte nowDataByet = 0;
        //固定头
        data.setValue(90, Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        //当前数据长度
        data.setValue(13, Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        //发送给NFC模块的数据
        data.setValue(NFC_CARD_SEARCH_SDID, Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        //payload
        data.setValue(0, Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        data.setValue(1, Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        data.setValue(value15, Data.FORMAT_UINT16, nowDataByet);
        nowDataByet += 2;
        // Each call takes a new value from the shared SequenceCounter.
        data.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        data.setValue(0, Data.FORMAT_SINT32, nowDataByet);
        nowDataByet += 4;
        data.setValue(14, Data.FORMAT_UINT16, nowDataByet);
        nowDataByet += 2;
        // copyOfRange excludes its end index, so the checksum covers bytes 2 through 13, which is
        // 12 bytes.
        data.setValue(ByteSumChecksum.compute(Arrays.copyOfRange(data.getValue(), 2, 14)), Data.FORMAT_UINT8, nowDataByet);

        return data.toHexString();
    }


    /**
     * 获主设备信号强度
     *
     * @return
     */

    public static String dataRfSearchRssi(int mainChild, int rssi, long numId, int kgid) {
        // 17 bytes in all, with length byte 15, the size minus the header and length bytes. The
        // two extra 1-byte fields come after the constant 14 and before the checksum.
        byte[] mybyte = new byte[17];
        HXMutableData data = new HXMutableData(mybyte);
        byte nowDataByet = 0;
        //固定头
        data.setValue(90, Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        //当前数据长度
        data.setValue(15, Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        //发送给NFC模块的数据
        data.setValue(NFC_CARD_SEARCH_RSSI, Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        //payload
        data.setValue(0, Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        data.setValue(1, Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        // Offsets: 5–6 hold kgid, 7 the sequence, 8–11 numId, 12–13 the constant, 14 mainChild, 15
        // rssi, and 16 the checksum.
        data.setValue(kgid, Data.FORMAT_UINT16, nowDataByet);
        nowDataByet += 2;
        data.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        data.setValue(numId, Data.FORMAT_SINT32, nowDataByet);
        nowDataByet += 4;
        //字段长度
        data.setValue(14, Data.FORMAT_UINT16, nowDataByet);
        nowDataByet += 2;
        data.setValue(mainChild, Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;

        data.setValue(rssi, Data.FORMAT_UINT8, nowDataByet);
        nowDataByet++;
        // The checksum covers bytes 2 through 15, which includes mainChild and rssi.
        data.setValue(ByteSumChecksum.compute(Arrays.copyOfRange(data.getValue(), 2, 16)), Data.FORMAT_UINT8, nowDataByet);

        return data.toHexString();
    }

}
