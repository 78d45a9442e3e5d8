package com.example.hxjblinklibrary.blinkble.profile.other;

import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;

import java.util.Arrays;

import om.example.hxjblinklibrary.crypto.ByteSumChecksum;
import om.example.hxjblinklibrary.crypto.SequenceCounter;

/**
 * The frames are laid out as: header 90, length byte, command, two fixed payload bytes (0, 1), a
 * 2-byte field, a sequence byte, a 4-byte field, the constant 14 in 2 bytes, and then a 1-byte
 * checksum.
 */
public class RfTransparentData {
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
        // 15 bytes in all. The length byte of 13 matches the total size minus the header and
        // length bytes.
        byte[] mybyte = new byte[15];
        HXMutableData data = new HXMutableData(mybyte);
        byte nowDataByet = 0;
        //固定头
        data.setValue(90, 17, nowDataByet);
        nowDataByet++;
        //当前数据长度
        data.setValue(13, 17, nowDataByet);
        nowDataByet++;
        //发送给NFC模块的数据
        data.setValue(NFC_CARD_SEARCH_SDID, 17, nowDataByet);
        nowDataByet++;
        //payload
        data.setValue(0, 17, nowDataByet);
        nowDataByet++;
        data.setValue(1, 17, nowDataByet);
        nowDataByet++;
        data.setValue(value15, 18, nowDataByet);
        nowDataByet += 2;
        // Each frame takes the next value from a shared counter, so two frames built with the same
        // arguments still differ.
        data.setValue(SequenceCounter.nextSequence(), 17, nowDataByet);
        nowDataByet++;
        data.setValue(0, 36, nowDataByet);
        nowDataByet += 4;
        data.setValue(14, 18, nowDataByet);
        nowDataByet += 2;
        // The checksum covers bytes 2 to 13, which is everything after the header and length
        // bytes, and is written into the last byte, index 14.
        data.setValue(ByteSumChecksum.compute(Arrays.copyOfRange(data.getValue(), 2, 14)), 17, nowDataByet);

        return data.toHexString();
    }


    /**
     * 获主设备信号强度
     *
     * @return
     */

    public static String dataRfSearchRssi(int field14, int field15, long payloadField, int kgid) {
        // 17 bytes in all, with length byte 15, the size minus the header and length bytes. The
        // two extra 1-byte fields come after the constant 14 and before the checksum.
        byte[] mybyte = new byte[17];
        HXMutableData data = new HXMutableData(mybyte);
        byte nowDataByet = 0;
        //固定头
        data.setValue(90, 17, nowDataByet);
        nowDataByet++;
        //当前数据长度
        data.setValue(15, 17, nowDataByet);
        nowDataByet++;
        //发送给NFC模块的数据
        data.setValue(NFC_CARD_SEARCH_RSSI, 17, nowDataByet);
        nowDataByet++;
        //payload
        data.setValue(0, 17, nowDataByet);
        nowDataByet++;
        data.setValue(1, 17, nowDataByet);
        nowDataByet++;
        data.setValue(kgid, 18, nowDataByet);
        nowDataByet += 2;
        data.setValue(SequenceCounter.nextSequence(), 17, nowDataByet);
        nowDataByet++;
        data.setValue(payloadField, 36, nowDataByet);
        nowDataByet += 4;
        //字段长度
        data.setValue(14, 18, nowDataByet);
        nowDataByet += 2;
        data.setValue(field14, 17, nowDataByet);
        nowDataByet++;

        data.setValue(field15, 17, nowDataByet);
        nowDataByet++;
        // The checksum covers bytes 2 to 15 and is written at index 16.
        data.setValue(ByteSumChecksum.compute(Arrays.copyOfRange(data.getValue(), 2, 16)), 17, nowDataByet);

        return data.toHexString();
    }

}
