/*
 * Builds outgoing command frames as byte arrays wrapped in HXMutableData, one static builder per
 * command. Each builder reads only its action object, the protocol version it carries, the clock
 * and the shared SequenceCounter. Every returned frame shares one header: bytes 0 to 3 come from
 * longToFourbytes(0L) or stay as the new array's zeros, byte 4 holds a message ID from
 * SequenceCounter.nextSequence(), byte 5 is a business-flag slot, byte 6 the command, and most
 * frames put a version value in bytes 11 and 12 with the payload from byte 13. Builders that
 * branch at protocol version 12 use a shorter older layout with 0x01 at byte 5 and no version
 * pair, and dataModifyLockKey and dataSetATConfig return null below their version thresholds.
 */
package com.example.hxjblinklibrary.blinkble.profile.data;

import android.text.TextUtils;
import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.requestaction.ATConfigAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BLEAddBigDataKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BLEKeyValidTimeParam;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleCheckDeviceStateAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleInstallGwAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleLockInsideAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleNfcCardFunctionAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleSetBlacklistKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleSetHotelLockSystemAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleTransferRfAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.CabinetLockWorkModeAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ChangeKeyPwdAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.CloseCardAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.EnableLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.HeartbeatAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.LiftGoNumberAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ModifyKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardReadAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardSetAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardWriteAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcFileDownLoadAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcFileUpdateAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcIssuerUrlAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenCardAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetExpirationTimeAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetFaceDetectionSensitivityAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetSysParamAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetZoneValueAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockRecordAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.TurnOffAlramAction;
import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;
import com.example.hxjblinklibrary.blinkble.utils.HxLog;
import com.example.hxjblinklibrary.blinkble.utils.TimeUtils;

import java.nio.ByteBuffer;

import om.example.hxjblinklibrary.crypto.SequenceCounter;

import no.nordicsemi.android.ble.data.Data;

/**
 * Holds no instance state: every member is static. Each frame it returns takes exactly one value
 * from SequenceCounter, so the order in which frames are built sets their message IDs.
 */
public class CommandData {
    /**
     * Tag for the Android Log.d call in dataAddDevice; the other builders log through HxLog
     * instead.
     */
    private static final String TAG = "CommandData";

    /**
     * Wraps hex-encoded data in a command 0xD2 frame: a 13-byte header, then the decoded bytes
     * from offset 13. Example: simData "A1B2C3" gives len 3 and a 16-byte frame whose bytes 13 to
     * 15 come from hexStr2Byte.
     */
    public static HXMutableData bleTransferRfMsg(BleTransferRfAction action) {
        // Two hex characters make one byte, so the frame size counts decoded bytes rather than
        // characters. An odd character count is floored by the integer division.
        int len = action.getSimData().length() / 2;
        HXMutableData dataMessage = new HXMutableData(new byte[13 + len]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0xD2, Data.FORMAT_UINT8, 6); // cmd  透传 RF的cmd = 0xD2
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x0F, Data.FORMAT_UINT16, 11); // cmdVersion

        byte[] simData = ByteUtil.hexStr2Byte(action.getSimData());
        // Must land exactly at 13: the array was sized as 13 plus the decoded length, so a longer
        // decoded array would not fit.
        dataMessage.setBytes(simData, 13); // simData
        return dataMessage;
    }


    /**
     * Chip type 0 gets an 11-byte frame with 0x01 at byte 5 and no version pair. Any other value,
     * including negatives, gets a 13-byte frame with 0x02 at byte 5 and version 0x0C in byte 12.
     * Both use command 0xC6.
     */
    public static HXMutableData dataAddDevice(int chipType) {
        Log.d(TAG, "dataAddDevice() called with: chipType = [" + chipType + "]");
        if (chipType == 0) {
            // Eleven bytes: four from longToFourbytes, the sequence byte, 0x01, 0xC6 and four
            // zeros. flip() then lets get() copy exactly what was written.
            ByteBuffer builder = ByteBuffer.allocate(11);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x01);
            builder.put((byte) 0xC6);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.flip();
            byte[] frame = new byte[11];
            builder.get(frame);

            return new HXMutableData(frame);
        }
        // Thirteen bytes: the same prefix with 0x02 at byte 5, five zeros in bytes 7 to 11 and
        // 0x0C at byte 12.
        ByteBuffer builder = ByteBuffer.allocate(13);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x02);
        builder.put((byte) 0xC6);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x0C);
        builder.flip();
        byte[] frame = new byte[13];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    /**
     * Builds one packet of a face-key upload under command 0x45, version 0x22. The caller splits
     * the payload and calls once per packet with currentIndex, totalNum and totalBytesLength set.
     * The fixed part is 21 bytes and the packet's data follows from offset 21.
     */
    public static HXMutableData dataAddFaceKey(BLEAddBigDataKeyAction addBigDataKeyAction) {
        int nextSequence = SequenceCounter.nextSequence();
        // 21 = 13 header bytes + 2 total-length bytes + 1 packet number + 1 packet count + 2 zero
        // bytes + 2 keyGroupId bytes. A null data array leaves a bare 21-byte frame.
        int capacity = 21;
        if (addBigDataKeyAction.data != null) {
            capacity += addBigDataKeyAction.data.length;
        }
        ByteBuffer builder = ByteBuffer.allocate(capacity);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) nextSequence);
        builder.put((byte) 0x00);
        builder.put((byte) 0x45);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        // Bytes 9 and 10 stay zero; byte 12 then carries the version 0x22.
        builder.put(ByteUtil.intToTwoBytes(0));
        builder.put((byte) 0x00);
        builder.put((byte) 0x22);
        // Bytes 13 and 14 carry the total payload size across all packets. Bytes 15 and 16 carry
        // packet number and packet count as single bytes, so both are truncated to their low eight
        // bits.
        builder.put(ByteUtil.intToTwoBytes(addBigDataKeyAction.totalBytesLength));
        // Packets are numbered from 1 on the wire while currentIndex counts from 0. Example:
        // currentIndex 0 of totalNum 3 writes 1 and 3.
        builder.put((byte) (addBigDataKeyAction.currentIndex + 1));
        builder.put((byte) addBigDataKeyAction.totalNum);
        // These two zero bytes are the field the log below names lockKeyId.
        builder.put(ByteUtil.intToTwoBytes(0));
        builder.put(ByteUtil.intToTwoBytes(addBigDataKeyAction.keyGroupId));
        if (addBigDataKeyAction.data != null) {
            builder.put(addBigDataKeyAction.data);
        }
        builder.flip();
        byte[] frame = new byte[capacity];
        builder.get(frame);
        // Debug dump only; it does not change the frame.
        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + nextSequence + "\n" +
                "\t下发 cmd = 69\n" +
                "\tbusinessFlag = 0\n" +
                "\tcmdVersion = 0x22\n" +
                "\t总字节数 = " + addBigDataKeyAction.totalBytesLength + "\n" +
                "\t第几个包 = " + (addBigDataKeyAction.currentIndex + 1) + "\n" +
                "\t总包数 = " + addBigDataKeyAction.totalNum + "\n" +
                "\tlockKeyId = 0\n" +
                "\tkeyGroupId = " + addBigDataKeyAction.keyGroupId + "\n" +
                "\t数据包 = " + addBigDataKeyAction.data + "\n" +
                "}\n");
        return new HXMutableData(frame);
    }

    /**
     * Builds one packet of a fingerprint-key upload under command 0x25, version 0x10, with the
     * same 21-byte fixed part as dataAddFaceKey. Here packet number and packet count take two
     * bytes each. totalBytesLength is only logged, not placed in the frame.
     */
    public static HXMutableData dataAddFingerprintKey(BLEAddBigDataKeyAction addBigDataKeyAction) {
        int nextSequence = SequenceCounter.nextSequence();
        int capacity = 21;
        if (addBigDataKeyAction.data != null) {
            capacity += addBigDataKeyAction.data.length;
        }
        ByteBuffer builder = ByteBuffer.allocate(capacity);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) nextSequence);
        builder.put((byte) 0x00);
        builder.put((byte) 0x25);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put(ByteUtil.intToTwoBytes(0));
        builder.put((byte) 0x00);
        builder.put((byte) 0x10);
        // Bytes 13 and 14 hold the one-based packet number and bytes 15 and 16 the packet count.
        // Example: currentIndex 2 of 5 writes 3 and 5.
        builder.put(ByteUtil.intToTwoBytes(addBigDataKeyAction.currentIndex + 1));
        builder.put(ByteUtil.intToTwoBytes(addBigDataKeyAction.totalNum));
        builder.put(ByteUtil.intToTwoBytes(0));
        // Bytes 19 and 20; the data of this packet follows from byte 21, matching the capacity
        // computed above.
        builder.put(ByteUtil.intToTwoBytes(addBigDataKeyAction.keyGroupId));
        if (addBigDataKeyAction.data != null) {
            builder.put(addBigDataKeyAction.data);
        }
        builder.flip();
        byte[] frame = new byte[capacity];
        builder.get(frame);
        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + nextSequence + "\n" +
                "\t下发 cmd = 37\n" +
                "\tbusinessFlag = 0\n" +
                "\tcmdVersion = 0x22\n" +
                "\t总字节数 = " + addBigDataKeyAction.totalBytesLength + "\n" +
                "\t第几个包 = " + (addBigDataKeyAction.currentIndex + 1) + "\n" +
                "\t总包数 = " + addBigDataKeyAction.totalNum + "\n" +
                "\tlockKeyId = 0\n" +
                "\tkeyGroupId = " + addBigDataKeyAction.keyGroupId + "\n" +
                "\t数据包 = " + addBigDataKeyAction.data + "\n" +
                "}\n");
        return new HXMutableData(frame);
    }


    /**
     * Builds the add-key command 0x17. From version 12 on it sends the full key with validity
     * rules in 48 bytes. Older versions send only key type and password in 43 bytes with the rest
     * zeroed.
     */
    public static HXMutableData dataAddLockKey(AddLockKeyAction addLockKeyAction) {
        if (addLockKeyAction.getBleProtocolVer() >= 12) {
            // Layout: header to byte 12, then key type at 13, key ID at 14 and 15, group ID at 16
            // and 17, a 12-byte password block at 18 to 29, modify time at 30, start at 34, end at
            // 38, week mask at 42, day start at 43, day end at 45 and use count at 47.
            ByteBuffer builder = ByteBuffer.allocate(48);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0x17);
            // Unlike most headers, bytes 7 and 8 carry the action's status and flag instead of
            // zeros.
            builder.put((byte) addLockKeyAction.getStatus());
            builder.put((byte) addLockKeyAction.getFlag());
            builder.put((byte) 0x0);
            builder.put((byte) 0x0);
            builder.put((byte) 0x0);
            builder.put((byte) 0x0C);
            builder.put((byte) addLockKeyAction.getAddedKeyType());
            builder.put(ByteUtil.intToTwoBytes(addLockKeyAction.getAddedKeyID()));
            builder.put(ByteUtil.intToTwoBytes(addLockKeyAction.getAddedKeyGroupId()));
            // Hex mode is used only when keyDataType is 1, a password is present and the key type
            // is 0x04. The block is then a length byte, the decoded bytes, and zero padding to 12
            // bytes.
            if (addLockKeyAction.getKeyDataType() == 1 && addLockKeyAction.getPassword() != null && addLockKeyAction.getAddedKeyType() == 0x04) {
                // Decodes two hex characters per byte. Example: "A1B2C3D4" gives 4 bytes.
                byte[] ids = ByteUtil.hexStringToBytes(addLockKeyAction.getPassword(), addLockKeyAction.getPassword().length() / 2);
                builder.put((byte) ids.length);
                builder.put(ids);
                // Pads so that length byte plus IDs plus padding equals 12. Example: 4 ID bytes
                // get 7 zeros. With 11 bytes no padding is added. More than 11 bytes makes the
                // block longer than 12, and the later puts then throw BufferOverflowException.
                int bytelen = 11 - ids.length;
                if (bytelen > 0) {
                    for (int i = 0; i < bytelen; i++) {
                        builder.put((byte) 0);
                    }
                }
            } else {
                // Text passwords go through StringToBytes with length 12; the 48-byte total
                // assumes it yields exactly 12 bytes.
                builder.put(ByteUtil.StringToBytes(addLockKeyAction.getPassword(), 0x0C));
            }
            // Timestamps are written as four bytes each, in the order modify, start, end.
            builder.put(ByteUtil.longToFourbytes(addLockKeyAction.getModifyTimestamp()));

            builder.put(ByteUtil.longToFourbytes(addLockKeyAction.getValidStartTime()));
            builder.put(ByteUtil.longToFourbytes(addLockKeyAction.getValidEndTime()));
            builder.put((byte) addLockKeyAction.getWeek());
            builder.put(ByteUtil.intToTwoBytes(addLockKeyAction.getDayStartTimes()));
            builder.put(ByteUtil.intToTwoBytes(addLockKeyAction.getDayEndTimes()));
            // Single byte, so counts above 255 keep only the low eight bits.
            builder.put((byte) addLockKeyAction.getVaildNumber());
            builder.flip();
            byte[] frame = new byte[48];
            builder.get(frame);

            return new HXMutableData(frame);
        }


        // Older layout: byte 5 is 0x01, bytes 7 to 11 are 0x04 and four zeros, bytes 12 to 23 are
        // zeros, key type is at 24, byte 27 is a mode flag and the 12-byte password is at 31 to
        // 42.
        ByteBuffer builder = ByteBuffer.allocate(43);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x01);
        builder.put((byte) 0x17);
        builder.put((byte) 0x04);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        for (int i = 0; i < 12; i++) {
            builder.put((byte) 0x00);
        }
        builder.put((byte) addLockKeyAction.getAddedKeyType());
        for (int i = 0; i < 2; i++) {
            builder.put((byte) 0x00);
        }
        // Writes 0x01 when the password is null or empty and 0x02 otherwise, so the device can
        // tell whether the password block that follows is meaningful.
        if (TextUtils.isEmpty(addLockKeyAction.getPassword())) {
            builder.put((byte) 0x01);
        } else {
            builder.put((byte) 0x02);
        }
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put(ByteUtil.StringToBytes(addLockKeyAction.getPassword(), 0x0C));
        builder.flip();
        byte[] frame = new byte[43];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    /**
     * Builds gateway-install command 0x37 with network settings at fixed offsets and a
     * variable-length device address at the end.
     */
    public static HXMutableData dataBleInstallGWIp(BleInstallGwAction bleInstallGwAction) {

        // Size is 42 plus the byte length of the address from String.getBytes() in the platform
        // charset. Example: "ABC123" gives 6 bytes and a 48-byte frame.
        HXMutableData dataMessage = new HXMutableData(new byte[42 + bleInstallGwAction.getDeviceAddress().getBytes().length]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x37, Data.FORMAT_UINT8, 6); // cmd  安装GW的cmd = 0x37
        // Byte 7 is written as a single byte so that byte 8 can carry the action's flag.
        dataMessage.setValue(0, Data.FORMAT_UINT8, 7); // totalLen
        dataMessage.setValue(bleInstallGwAction.getFlag(), Data.FORMAT_UINT8, 8); // flag

        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x1E, Data.FORMAT_UINT16, 11); // cmdVersion

        // Each IPv4-style value takes four bytes: server IP at 13, port at 17 (two bytes), mode at
        // 19, then module IP, mask, gateway, and the two DNS addresses at 20, 24, 28, 32 and 36.
        dataMessage.setValue(bleInstallGwAction.getServerIP(), Data.FORMAT_UINT32, 13); //GW服务器IP
        dataMessage.setValue(bleInstallGwAction.getPortNumber(), Data.FORMAT_UINT16, 17); //GW连接端口号
        dataMessage.setValue(bleInstallGwAction.getNetConnectMode(), Data.FORMAT_UINT8, 19);  //GW 连接方式
        dataMessage.setValue(bleInstallGwAction.getGatewayIP(), Data.FORMAT_UINT32, 20); //模组的IP地址
        dataMessage.setValue(bleInstallGwAction.getSubnetMask(), Data.FORMAT_UINT32, 24); //模组的子网掩码
        dataMessage.setValue(bleInstallGwAction.getDefaultGateway(), Data.FORMAT_UINT32, 28); //模组的默认网关
        dataMessage.setValue(bleInstallGwAction.getPreferredDNS(), Data.FORMAT_UINT32, 32); //模组的默认PreferredDNS
        dataMessage.setValue(bleInstallGwAction.getAlternateDNS(), Data.FORMAT_UINT32, 36); //模组的默认AlternateDNS
        // The two-byte length at 40 must equal the byte count written at 42, which holds because
        // both come from the same getBytes() call.
        dataMessage.setValue(bleInstallGwAction.getDeviceAddress().getBytes().length, Data.FORMAT_UINT16, 40); // 设备号长度

        dataMessage.setBytes(bleInstallGwAction.getDeviceAddress().getBytes(), 42);//设备号

        return dataMessage;
    }


    /**
     * 工作模式
     */

    public static HXMutableData dataCabinetLockWorkMode(CabinetLockWorkModeAction cabinetLockWorkModeAction) {

        // Fourteen bytes: the 13-byte header with command 0x2A and version 0x17, then the work
        // mode as one byte at 13.
        HXMutableData dataMessage = new HXMutableData(new byte[14]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x2A, Data.FORMAT_UINT8, 6); // cmd  0x2A
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x17, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setValue(cabinetLockWorkModeAction.getCabinetLockWorkMode(), Data.FORMAT_UINT8, 13);//设置工作模式
        return dataMessage;
    }

    /**
     * 文件管理
     */

    public static HXMutableData dataCardIssuerDownloadFile(NfcFileDownLoadAction nfcFileDownLoadAction) {
        // The URL arrives as hex text, so its byte length is half its character count. A null or
        // empty URL leaves length 0 and shifts the next two fields to 13 and 18.
        int length = 0;
        if (!TextUtils.isEmpty(nfcFileDownLoadAction.getuRL())) {
            length = nfcFileDownLoadAction.getuRL().length() / 2;
        }

        // 20 = 13 header bytes + 5-byte start position + 2-byte count. Example: a 10-character hex
        // URL gives 5 bytes, so the frame is 25 bytes with the URL at 13 to 17, start at 18 to 22
        // and count at 23 and 24.
        HXMutableData dataMessage = new HXMutableData(new byte[20 + length]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x35, Data.FORMAT_UINT8, 6); // cmd  0x35
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x1E, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setBytes(ByteUtil.hexStr2Byte(nfcFileDownLoadAction.getuRL()), 13);//URL
        // set5BytesValue writes five bytes, which lets the start position exceed what a four-byte
        // field holds.
        dataMessage.set5BytesValue(nfcFileDownLoadAction.getStartIndex(), 13 + length);//需要下载的开始位置，下载时使用
        dataMessage.setValue(nfcFileDownLoadAction.getCount(), Data.FORMAT_UINT16, 18 + length); //需要下载的数据的总数；

        return dataMessage;
    }

    public static HXMutableData dataCardIssuerFileUrl(NfcIssuerUrlAction nfcIssuerUrlAction) {

        // The frame is sized from getIdentifierLength(), not from the identifier itself. The
        // decoded identifier must be exactly that many bytes to fill offsets 15 onward without
        // overrunning the array.
        HXMutableData dataMessage = new HXMutableData(new byte[15 + nfcIssuerUrlAction.getIdentifierLength()]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x34, Data.FORMAT_UINT8, 6); // cmd  0x34
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x1E, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setValue(nfcIssuerUrlAction.getType(), Data.FORMAT_UINT8, 13);//类型
        dataMessage.setValue(nfcIssuerUrlAction.getIdentifierLength(), Data.FORMAT_UINT8, 14);//长度
        dataMessage.setBytes(ByteUtil.hexStr2Byte(nfcIssuerUrlAction.getIdentifier()), 15); //唯一标识符:长度根据IdentifierLength

        return dataMessage;
    }

    /**
     * Builds one file-update packet, command 0x36. The identifier is hex-decoded, but the file
     * data is sent as the raw bytes of its string from getBytes().
     */
    public static HXMutableData dataCardIssuerUpdateFile(NfcFileUpdateAction nfcFileUpdateAction) {
        int length = nfcFileUpdateAction.getData().getBytes().length;
        int identifierLength = nfcFileUpdateAction.getIdentifierLength();
        // 25 = 15 bytes up to the identifier + 5-byte total length + 5-byte start index. Example:
        // identifier length 8 and 100 data bytes give 133 bytes, with total at 23, start at 28 and
        // data at 33.
        HXMutableData dataMessage = new HXMutableData(new byte[25 + nfcFileUpdateAction.getIdentifierLength() + length]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x36, Data.FORMAT_UINT8, 6); // cmd  0x36
        // Written as one byte so byte 8 can hold the operation type from getFlag().
        dataMessage.setValue(0, Data.FORMAT_UINT8, 7); // totalLen
        dataMessage.setValue(nfcFileUpdateAction.getFlag(), Data.FORMAT_UINT8, 8); //操作类型
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x1E, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setValue(nfcFileUpdateAction.getType(), Data.FORMAT_UINT8, 13);//类型
        dataMessage.setValue(nfcFileUpdateAction.getIdentifierLength(), Data.FORMAT_UINT8, 14);//长度
        dataMessage.setBytes(ByteUtil.hexStr2Byte(nfcFileUpdateAction.getIdentifier()), 15); //唯一标识符:长度根据IdentifierLength
        dataMessage.set5BytesValue(nfcFileUpdateAction.getTotalLength(), 15 + identifierLength);//需要下载的全部数据的总长度
        dataMessage.set5BytesValue(nfcFileUpdateAction.getStartIndex(), 20 + identifierLength);//这次包需要下载的数据开始位置

        dataMessage.setBytes(nfcFileUpdateAction.getData().getBytes(), 25 + identifierLength);//文件数据

        return dataMessage;
    }

    public static HXMutableData dataChangeLockKeyPwd(ChangeKeyPwdAction changeKeyPwdAction) {
        // Builds change-password command 0x05. From version 12 on it sends only the new password,
        // key ID and current time in 31 bytes. Older versions send old and new passwords in 40
        // bytes.
        if (changeKeyPwdAction.getBleProtocolVer() >= 12) {

            ByteBuffer builder = ByteBuffer.allocate(31);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0x05);
            // Byte 7 carries the action's status; bytes 8 to 11 stay zero and byte 12 is version
            // 0x0C.
            builder.put((byte) changeKeyPwdAction.getStatus());
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x0C);
            // Bytes 13 to 24; the 31-byte size assumes StringToBytes returns 12 bytes.
            builder.put(ByteUtil.StringToBytes(changeKeyPwdAction.getNewPassword(), 0x0C));
            builder.put(ByteUtil.intToTwoBytes(changeKeyPwdAction.getLockKeyId()));
            // Bytes 27 to 30: current Unix time in seconds, taken when the frame is built rather
            // than from the action.
            builder.put(ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000));
            builder.flip();
            byte[] frame = new byte[31];
            builder.get(frame);

            return new HXMutableData(frame);

        } else {
            // Older layout: 12 header bytes with 0x01 at byte 5, old password at 12 to 23, new
            // password at 24 to 35, key ID at 36 and 37, and two zero bytes.
            ByteBuffer builder = ByteBuffer.allocate(40);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x01);
            builder.put((byte) 0x05);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put(ByteUtil.StringToBytes(changeKeyPwdAction.getOldPassword(), 0x0C));
            builder.put(ByteUtil.StringToBytes(changeKeyPwdAction.getNewPassword(), 0x0C));
            builder.put(ByteUtil.intToTwoBytes(changeKeyPwdAction.getLockKeyId()));
            for (int i = 0; i < 2; i++) {
                builder.put((byte) 0x00);
            }
            builder.flip();
            byte[] frame = new byte[40];
            builder.get(frame);

            return new HXMutableData(frame);
        }

    }

    public static HXMutableData dataCheckDeviceState(BleCheckDeviceStateAction bleCheckDeviceStateAction) {
        // Fourteen bytes with command 0x3B and version 0x20; the only payload is the query type at
        // byte 13.
        HXMutableData dataMessage = new HXMutableData(new byte[14]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x3B, Data.FORMAT_UINT8, 6); // cmd
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x20, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setValue(bleCheckDeviceStateAction.getType(), Data.FORMAT_UINT8, 13);//查询类型

        return dataMessage;
    }

    public static HXMutableData dataCloseCard(CloseCardAction closeCardAction) {

        // 21 bytes: the card-unlock time from the action at 13 and the current Unix time in
        // seconds at 17, each four bytes.
        HXMutableData dataMessage = new HXMutableData(new byte[21]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x1E, Data.FORMAT_UINT8, 6); // cmd
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x0F, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setValue(closeCardAction.getAllowCardOpenTime(), Data.FORMAT_UINT32, 13); // 刷卡开锁时间
        dataMessage.setValue(TimeUtils.getNowMills() / 1000, Data.FORMAT_UINT32, 17); // 本地时间	1970 1.1到现在的
        return dataMessage;
    }

    public static HXMutableData dataCloseLock(BlinkyAction action) {
        // Thirteen bytes of header only, command 0x02 and version 0x01; only the message ID
        // changes between calls.
        HXMutableData dataMessage = new HXMutableData(new byte[13]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x02, Data.FORMAT_UINT8, 6); // cmd
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x01, Data.FORMAT_UINT16, 11); // cmdVersion
        return dataMessage;
    }

    public static HXMutableData dataCmdAbort(BlinkyAction blinkyAction) {
        // Builds the 13-byte command 0xCF frame. The version byte depends on the connected
        // protocol.
        ByteBuffer builder = ByteBuffer.allocate(13);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x00);
        builder.put((byte) 0xCF);
        builder.put((byte) 0x00);
        // Byte 8 is 0x80 where other headers write zero, so this frame's header differs there.
        builder.put((byte) 0x80);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        // Version 15 and above gets 0x0F in byte 12; anything lower, including below 12, gets
        // 0x0C.
        if (blinkyAction.getBleProtocolVer() >= 15) {
            builder.put((byte) 0x0F);
        } else {
            builder.put((byte) 0x0C);
        }
        builder.flip();
        byte[] frame = new byte[13];
        builder.get(frame);

        return new HXMutableData(frame);
    }


    public static HXMutableData dataCmdDelTempKey(String info) {

        // 32 bytes: an 11-byte header with 0x01 at byte 5 and command 0xF4, then 15 bytes of info
        // text and the current time.
        ByteBuffer builder = ByteBuffer.allocate(32);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x01);
        builder.put((byte) 0xF4);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        // Fixed 15-byte field from StringToBytes, at bytes 11 to 25.
        builder.put(ByteUtil.StringToBytes(info, 15));
        // Bytes 26 to 31. The 32-byte total assumes currentTimeToBytes returns 6 bytes, as the
        // sizes of the other older-layout frames that use it also do.
        builder.put(ByteUtil.currentTimeToBytes());
        builder.flip();
        byte[] frame = new byte[32];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData dataDelDeviceReq(BlinkyAction blinkyAction) {

        // Version 12 and above sends a 13-byte frame ending in version 0x0C. Older versions send
        // 11 bytes with 0x01 at byte 5. Both carry command 0xC7 and no payload.
        if (blinkyAction.getBleProtocolVer() >= 12) {
            ByteBuffer builder = ByteBuffer.allocate(13);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0xC7);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x0C);
            builder.flip();
            byte[] frame = new byte[13];
            builder.get(frame);

            return new HXMutableData(frame);

        }


        ByteBuffer builder = ByteBuffer.allocate(11);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x01);
        builder.put((byte) 0xC7);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.flip();
        byte[] frame = new byte[11];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    /**
     * Builds delete-key command 0x18. The newer form selects by mode, user, type and key ID plus a
     * 12-byte card number or password. The older form carries only type and ID.
     */
    public static HXMutableData dataDelLockKey(DelLockKeyAction delLockKeyAction) {
        if (delLockKeyAction.getBleProtocolVer() >= 12) {
            // Layout: 13-byte header, delete mode at 13, user ID at 14 and 15, key type at 16, key
            // ID at 17 and 18, card or password at 19 to 30, current seconds at 31 to 34.
            ByteBuffer builder = ByteBuffer.allocate(35);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0x18);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x0C);
            builder.put((byte) delLockKeyAction.getDeleteMode());
            builder.put(ByteUtil.intToTwoBytes(delLockKeyAction.getDeleteAPPUserID()));
            builder.put((byte) delLockKeyAction.getDeleteKeyType());
            builder.put(ByteUtil.intToTwoBytes(delLockKeyAction.getDeleteKeyID()));
            builder.put(ByteUtil.StringToBytes(delLockKeyAction.getCardNumOrPsw(), 0x0C));
            // Current Unix time in seconds, four bytes, read at build time.
            builder.put(ByteUtil.longToFourbytes((long) (TimeUtils.getNowMills() / 1000)));
            builder.flip();
            byte[] frame = new byte[35];
            builder.get(frame);

            return new HXMutableData(frame);

        }

        // Older layout: 12 header bytes with 0x01 at 5 and 0x04 at 7, twelve zeros, key type at
        // 24, key ID at 25 and 26, then sixteen zeros up to byte 42.
        ByteBuffer builder = ByteBuffer.allocate(43);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x01);
        builder.put((byte) 0x18);
        builder.put((byte) 0x04);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        for (int i = 0; i < 12; i++) {
            builder.put((byte) 0x00);
        }
        builder.put((byte) delLockKeyAction.getDeleteKeyType());
        builder.put(ByteUtil.intToTwoBytes(delLockKeyAction.getDeleteKeyID()));
        builder.put((byte) 0x0);
        builder.put((byte) 0x0);
        for (int i = 0; i < 2; i++) {
            builder.put((byte) 0x0);
        }
        for (int i = 0; i < 12; i++) {
            builder.put((byte) 0x00);
        }
        builder.flip();
        byte[] frame = new byte[43];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData dataEnableLockKey(EnableLockKeyAction enableLockKeyAction) {

        // 24 bytes for command 0x10: operation mode at 13, key type at 14, key ID at 15 and 16,
        // user ID at 17 and 18, an enable byte at 19, and current seconds at 20 to 23.
        ByteBuffer builder = ByteBuffer.allocate(24);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x00);
        builder.put((byte) 0x10);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x0C);
        builder.put((byte) enableLockKeyAction.getOperationMod());
        builder.put((byte) enableLockKeyAction.getKeyType());
        builder.put(ByteUtil.intToTwoBytes(enableLockKeyAction.getKeyId()));
        builder.put(ByteUtil.intToTwoBytes(enableLockKeyAction.getAppUserId()));
        builder.put((byte) enableLockKeyAction.getKeyIdEn());
        builder.put(ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000));
        builder.flip();
        byte[] frame = new byte[24];
        builder.get(frame);

        return new HXMutableData(frame);
    }


    public static HXMutableData dataGetDna(BlinkyAction blinkyAction) {
        // Command 0x0C frame with a four-byte zero payload. From version 12 it is 17 bytes with
        // version 0x0C at byte 12; older versions get 16 bytes with 0x01 at byte 5.
        if (blinkyAction.getBleProtocolVer() >= 12) {
            ByteBuffer builder = ByteBuffer.allocate(17);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0x0C);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x0C);
            for (int i = 0; i < 4; i++) {
                builder.put((byte) 0x00);
            }

            builder.flip();
            byte[] frame = new byte[17];
            builder.get(frame);

            return new HXMutableData(frame);
        }


        // Twelve header bytes, 0x01 at 5, command at 6 and five zeros, then the same four zero
        // payload bytes.
        ByteBuffer builder = ByteBuffer.allocate(16);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x01);
        builder.put((byte) 0x0C);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        for (int i = 0; i < 4; i++) {
            builder.put((byte) 0x00);
        }

        builder.flip();
        byte[] frame = new byte[16];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData dataGetExpirationTime() {
        // Thirteen-byte request with command 0x2F and version 0x1B; no payload.
        HXMutableData dataMessage = new HXMutableData(new byte[13]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x2F, Data.FORMAT_UINT8, 6); // cmd  2F：获取过期时间
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x1B, Data.FORMAT_UINT16, 11); // cmdVersion
        return dataMessage;
    }

    public static HXMutableData dataGetMotorSysParameter() {
        // Thirteen bytes, command 0x1B, version 0x0E in byte 12; no payload.
        ByteBuffer builder = ByteBuffer.allocate(13);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x00);
        builder.put((byte) 0x1B);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);

        builder.put((byte) 0x0E);
        builder.flip();
        byte[] frame = new byte[13];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData dataGetRecordNum(BlinkyAction blinkyAction) {
        // Command 0x08 with no payload: 13 bytes with version 0x0C from protocol 12, otherwise 11
        // bytes with 0x01 at byte 5.
        if (blinkyAction.getBleProtocolVer() >= 12) {
            ByteBuffer builder = ByteBuffer.allocate(13);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0x08);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x0C);

            builder.flip();
            byte[] frame = new byte[13];
            builder.get(frame);

            return new HXMutableData(frame);
        }


        ByteBuffer builder = ByteBuffer.allocate(11);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x01);
        builder.put((byte) 0x08);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);

        builder.flip();
        byte[] frame = new byte[11];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    /**
     * Takes the version as a plain int, not from an action. It builds the same shape as dataGetDna
     * under command 0x0D: 17 bytes at 12 and above, 16 below.
     */
    public static HXMutableData dataGetSysParam(int bleProtocolVer) {

        if (bleProtocolVer >= 12) {
            ByteBuffer builder = ByteBuffer.allocate(17);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0x0D);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x0C);
            for (int i = 0; i < 4; i++) {
                builder.put((byte) 0x00);
            }

            builder.flip();
            byte[] frame = new byte[17];
            builder.get(frame);

            return new HXMutableData(frame);
        }

        ByteBuffer builder = ByteBuffer.allocate(16);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x01);
        builder.put((byte) 0x0D);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        for (int i = 0; i < 4; i++) {
            builder.put((byte) 0x00);
        }

        builder.flip();
        byte[] frame = new byte[16];
        builder.get(frame);

        return new HXMutableData(frame);


    }

    public static HXMutableData dataLiftGoNumber(LiftGoNumberAction liftGoNumberAction) {

        // 19 bytes for command 0x2C, version 0x19: building ID at 13 and floor ID at 14 as single
        // bytes.
        HXMutableData dataMessage = new HXMutableData(new byte[19]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x2C, Data.FORMAT_UINT8, 6); // cmd
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x19, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setValue(liftGoNumberAction.getBuildingID(), Data.FORMAT_UINT8, 13);
        dataMessage.setValue(liftGoNumberAction.getFloorID(), Data.FORMAT_UINT8, 14);
        // Four bytes at 15 taken from the action's getSystemTime(), not from the device clock as
        // other builders do.
        dataMessage.setValue(liftGoNumberAction.getSystemTime(), Data.FORMAT_UINT32, 15);
        return dataMessage;
    }

    public static HXMutableData dataModifyLockKey(ModifyKeyAction modifyKeyAction) {
        // Modify-key command 0x1A, only for version 12 and above, in 35 bytes. Layout: change mode
        // at 13, target ID at 14 and 15, modify time at 16, author mode at 20, start at 21, end at
        // 25, week mask at 29, day start at 30, day end at 32, use count at 34.
        if (modifyKeyAction.getBleProtocolVer() >= 12) {
            ByteBuffer builder = ByteBuffer.allocate(35);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0x1A);
            // Byte 7 carries the action's status, as in dataAddLockKey.
            builder.put((byte) modifyKeyAction.getStatus());
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            // Version byte 0x0D, where most other version-12 frames use 0x0C.
            builder.put((byte) 0x0D);
            builder.put((byte) modifyKeyAction.getChangeMode());
            builder.put(ByteUtil.intToTwoBytes(modifyKeyAction.getChangeID()));
            builder.put(ByteUtil.longToFourbytes(modifyKeyAction.getModifyTimestamp()));

            builder.put((byte) modifyKeyAction.getAuthorMode());

            builder.put(ByteUtil.longToFourbytes(modifyKeyAction.getValidStartTime()));
            builder.put(ByteUtil.longToFourbytes(modifyKeyAction.getValidEndTime()));

            builder.put((byte) modifyKeyAction.getWeeks());
            builder.put(ByteUtil.intToTwoBytes(modifyKeyAction.getDayStartTimes()));
            builder.put(ByteUtil.intToTwoBytes(modifyKeyAction.getDayEndTimes()));

            builder.put((byte) modifyKeyAction.getVaildNumber());

            builder.flip();
            byte[] frame = new byte[35];
            builder.get(frame);

            return new HXMutableData(frame);

        }
        // Below version 12 no frame is built and null is returned, with no sequence number taken;
        // the caller must handle null.
        return null;
    }


    public static HXMutableData dataNfcCardFunction(BleNfcCardFunctionAction action) {
        // Card types 0x01 and 0x02 add six bytes of room data at 31 to 36. Other types end the
        // frame at byte 30. Example: type 1 gives 37 bytes, type 0 gives 31.
        int totalBytesLength = 0;
        if (action.getType() == 0x01 || action.getType() == 0x02) {
            totalBytesLength = 6;
        }

        int length = 31 + totalBytesLength;
        int msgId = SequenceCounter.nextSequence();
        HXMutableData dataMessage = new HXMutableData(new byte[length]);
        dataMessage.setValue(msgId, Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0x00, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x41, Data.FORMAT_UINT8, 6); // cmd
        // Single byte at 7 so that byte 8 can carry the card type.
        dataMessage.setValue(0x00, Data.FORMAT_UINT8, 7); // totalLen
        dataMessage.setValue(action.getType(), Data.FORMAT_UINT8, 8); // type
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x20, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setValue(action.getCardFunctionEnable(), Data.FORMAT_UINT8, 13); // cardFunctionEnable
        // Used when the action has no key or an empty one. The key must be 32 hex characters to
        // fill exactly offsets 14 to 29 before the sector byte at 30.
        String aesKey = "00000000000000000000000000000000";
        if (action.getAeskey() != null && action.getAeskey().length() > 0) {
            aesKey = action.getAeskey();
        }
        dataMessage.setBytes(ByteUtil.hexStr2Byte(aesKey), 14);//绑定加密秘钥
        dataMessage.setValue(action.getCardSecter(), Data.FORMAT_UINT8, 30); // 配置读取数据的扇区,
        // Same condition as the size check above, so room fields are written only when space for
        // them was allocated.
        if (action.getType() == 0x01 || action.getType() == 0x02) {
            dataMessage.setValue(action.getBuildingNo(), Data.FORMAT_UINT8, 31); // 大楼
            dataMessage.setValue(action.getFloorNo(), Data.FORMAT_UINT8, 32); // 楼层
            // Room number takes three bytes at 33 to 35, leaving byte 36 for the sub-room number.
            dataMessage.setValue(action.getRoomNo(), Data.FORMAT_UINT24, 33); // 房号
            dataMessage.setValue(action.getSlaveRoomNo(), Data.FORMAT_UINT8, 36); // 小房间号
        }
        // The key is masked in the log.
        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + msgId + "\n" +
                "\tcmd = 65\n" +
                "\tbusinessFlag = " + action.getType() + "\n" +
                "\tcmdVersion = 0x20\n" +
                "\tcardFunctionEnable = " + action.getCardFunctionEnable() + "\n" +
                "\taesKey = ***\n" +
                "\tcardSecter = " + action.getCardSecter() + "\n" +
                "\ttype = " + action.getType() + "\n" +
                "\tbuildingNo = " + action.getBuildingNo() + "\n" +
                "\tfloorNo = " + action.getFloorNo() + "\n" +
                "\troomNo = " + action.getRoomNo() + "\n" +
                "}\n");
        return dataMessage;
    }

    public static HXMutableData dataNfcCardRead(NfcCardReadAction nfcCardReadAction) {
        // 21 bytes for read command 0x33: sector at 13, password type at 14, and a 6-byte password
        // at 15 to 20.
        HXMutableData dataMessage = new HXMutableData(new byte[21]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x33, Data.FORMAT_UINT8, 6); // cmd  0x33
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x1C, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setValue(nfcCardReadAction.getCardSector(), Data.FORMAT_UINT8, 13);//扇区号:
        dataMessage.setValue(nfcCardReadAction.getPasswordType(), Data.FORMAT_UINT8, 14);//密码类型:
        // The password must be 12 hex characters to decode to the 6 bytes the frame reserves.
        dataMessage.setBytes(ByteUtil.hexStr2Byte(nfcCardReadAction.getPassword()), 15); //密码：6字节

        return dataMessage;
    }

    public static HXMutableData dataNfcCardReadNum() {
        // Thirteen-byte request with command 0x31 and version 0x1C; no payload.
        HXMutableData dataMessage = new HXMutableData(new byte[13]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x31, Data.FORMAT_UINT8, 6); // cmd  0x31
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x1C, Data.FORMAT_UINT16, 11); // cmdVersion

        return dataMessage;
    }

    public static HXMutableData dataNfcCardSet(NfcCardSetAction nfcCardSetAction) {
        // Both optional strings are hex, so their byte lengths are half their character counts;
        // null or empty gives 0.
        int length = 0;
        if (!TextUtils.isEmpty(nfcCardSetAction.getSimulationData())) {
            length = nfcCardSetAction.getSimulationData().length() / 2;
        }
        int uidLength = 0;
        if (!TextUtils.isEmpty(nfcCardSetAction.getCardSnr())) {
            uidLength = nfcCardSetAction.getCardSnr().length() / 2;
        }
        HXMutableData dataMessage = null;
        // Version 0x21 (33) and above reserves two more bytes after the data for the sector value.
        // Example: 16 data bytes give 45 bytes at 0x21, otherwise 43.
        if (nfcCardSetAction.getBleProtocolVer() >= 0x21){
            dataMessage = new HXMutableData(new byte[29 + length]);
        }else {
            dataMessage = new HXMutableData(new byte[27 + length]);
        }
        // Byte 5 and bytes 7 to 10 are never set here and keep the zeros of the new array.
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0x30, Data.FORMAT_UINT8, 6); // cmd
        if (nfcCardSetAction.getBleProtocolVer() >= 0x21) {
            dataMessage.setValue(0x21, Data.FORMAT_UINT16, 11);
        } else {
            dataMessage.setValue(0x1C, Data.FORMAT_UINT16, 11);
        }

        dataMessage.setValue(nfcCardSetAction.getSimulationMode(), Data.FORMAT_UINT8, 13);//模拟模式选择
        // Two bytes at 14 and 15; the UID length byte follows at 16.
        dataMessage.setValue(nfcCardSetAction.getChangeAddress(), Data.FORMAT_UINT16, 14);//UID修改地址类型
        // Without a UID, bytes 16 to 24 stay zero. A UID is written from 17 and must decode to at
        // most 8 bytes to stay clear of the data length at 25.
        if (!TextUtils.isEmpty(nfcCardSetAction.getCardSnr())) {
            dataMessage.setValue(uidLength, Data.FORMAT_UINT8, 16);//需要修改的CARD UID
            dataMessage.setBytes(ByteUtil.hexStr2Byte(nfcCardSetAction.getCardSnr()), 17);
        }


        // Without simulation data, bytes 25 and 26 stay zero. At version 0x21 and above the two
        // trailing bytes stay zero too, because the sector value is written only inside this
        // block.
        if (!TextUtils.isEmpty(nfcCardSetAction.getSimulationData())) {
            dataMessage.setValue(length, Data.FORMAT_UINT16, 25);//数据长度：
            dataMessage.setBytes(ByteUtil.hexStr2Byte(nfcCardSetAction.getSimulationData()), 27);//写数据
            if (nfcCardSetAction.getBleProtocolVer() >= 0x21) {
                // Follows the data directly at 27 + length, the space reserved by the larger size
                // above.
                dataMessage.setValue(nfcCardSetAction.getSectors(), Data.FORMAT_UINT16, 27 + length);
            }
        }

        return dataMessage;
    }
    public static HXMutableData dataNfcCardWrite(NfcCardWriteAction nfcCardWriteAction) {
        // The card data is hex, so the frame grows by half its character count. Example: 32 hex
        // characters add 16 bytes for a 37-byte frame.
        int length = nfcCardWriteAction.getCardData().length() / 2;
        HXMutableData dataMessage = new HXMutableData(new byte[21 + length]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x32, Data.FORMAT_UINT8, 6); // cmd  0x32
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x1C, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setValue(nfcCardWriteAction.getCardSector(), Data.FORMAT_UINT8, 13);//扇区号:
        dataMessage.setValue(nfcCardWriteAction.getPasswordType(), Data.FORMAT_UINT8, 14);//密码类型:
        dataMessage.setBytes(ByteUtil.hexStr2Byte(nfcCardWriteAction.getPassword()), 15); //密码：6字节
        // The data starts at 21, right after the 6-byte password at 15 to 20; the password must
        // decode to exactly 6 bytes for this to line up.
        dataMessage.setBytes(ByteUtil.hexStr2Byte(nfcCardWriteAction.getCardData()), 21); //数据包

        return dataMessage;
    }

    public static HXMutableData dataPairSuccessInd(int protocolVer, boolean isSuccess) {

        // Reports pairing success or failure under command 0xF3; byte 7 holds 1 for success and 0
        // otherwise.
        if (protocolVer >= 12) {
            // 20 bytes: the 13-byte header, current seconds at 13 to 16 and the timezone offset at
            // 17 to 19. The total assumes TimezoneOffsetBytes returns 3 bytes.
            ByteBuffer builder = ByteBuffer.allocate(20);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0xF3);
            if (isSuccess) {
                builder.put((byte) 0x01);
            } else {
                builder.put((byte) 0x00);
            }
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x0C);
            builder.put(ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000));
            builder.put(ByteUtil.TimezoneOffsetBytes());

            builder.flip();
            byte[] frame = new byte[20];
            builder.get(frame);

            return new HXMutableData(frame);
        }


        // Older layout: 11 header bytes with 0x01 at byte 5 and the result at byte 7, then the
        // 6-byte current time for 17 in all.
        ByteBuffer builder = ByteBuffer.allocate(17);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x01);
        builder.put((byte) 0xF3);
        if (isSuccess) {
            builder.put((byte) 0x01);
        } else {
            builder.put((byte) 0x00);
        }
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put(ByteUtil.currentTimeToBytes());

        builder.flip();
        byte[] frame = new byte[17];
        builder.get(frame);

        return new HXMutableData(frame);
    }


    public static HXMutableData dataReadHotelLockSystemParam(BlinkyAction action) {
        // Thirteen-byte read request with command 0x22 and version 0x12 in byte 12; no payload.
        int nextSequence = SequenceCounter.nextSequence();
        ByteBuffer builder = ByteBuffer.allocate(13);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) nextSequence);
        builder.put((byte) 0x00);
        builder.put((byte) 0x22);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put(ByteUtil.intToTwoBytes(0));
        builder.put((byte) 0x00);
        builder.put((byte) 0x12);
        builder.flip();
        byte[] frame = new byte[13];
        builder.get(frame);
        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + nextSequence + "\n" +
                "\tcmd = 34\n" +
                "\tbusinessFlag = 0\n" +
                "\tcmdVersion = 0x12\n" +
                "}\n");
        return new HXMutableData(frame);
    }

    public static HXMutableData dataRfModulePairing(String destAddrStr) {
        // Builds command 0xC0 with a length byte at 13 and the address bytes from 14.
        byte[] bytes = ByteUtil.StringToBytes(destAddrStr);
        int length = bytes.length;
        // 14 = 13 header bytes + 1 length byte. Example: an address giving 6 bytes yields a
        // 20-byte frame.
        int capacity = 14 + length;
        ByteBuffer builder = ByteBuffer.allocate(capacity);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x00);
        builder.put((byte) 0xC0);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x0C);
        // One byte, so lengths above 255 keep only their low eight bits.
        builder.put((byte) length);
        // Converted a second time; it must give the same bytes as the first call or the buffer
        // size will not match.
        builder.put(ByteUtil.StringToBytes(destAddrStr));
        builder.flip();
        byte[] frame = new byte[capacity];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData dataRfModuleReg(String sessionID) {
        int length = 0;
        // The session ID is UTF-8 encoded. A null result leaves length 0 and a 13-byte frame with
        // no payload.
        byte[] bytes = ByteUtil.StringToBytesUTF8(sessionID);
        if (bytes != null) {
            length = bytes.length;
        }
        // No length prefix is sent: the payload runs from 13 to the end of the frame, so its
        // length is the frame size minus 13.
        int capacity = 13 + length;
        ByteBuffer builder = ByteBuffer.allocate(capacity);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x00);
        builder.put((byte) 0xCC);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x14);
        // Same null check as the sizing step, so put() never receives more bytes than were
        // allocated.
        if (bytes != null) {
            builder.put(bytes);
        }

        builder.flip();
        byte[] frame = new byte[capacity];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData dataScanWiFi(BlinkyAction blinkyAction) {
        // Thirteen bytes for command 0x42, version 0x21; no payload.
        int nextSequence = SequenceCounter.nextSequence();
        ByteBuffer builder = ByteBuffer.allocate(13);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) nextSequence);
        builder.put((byte) 0x00);
        builder.put((byte) 0x42);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put(ByteUtil.intToTwoBytes(0));
        builder.put((byte) 0x00);
        builder.put((byte) 0x21);
        builder.flip();
        byte[] frame = new byte[13];
        builder.get(frame);
        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + nextSequence + "\n" +
                "\tcmd = 66\n" +
                "\tbusinessFlag = 0\n" +
                "\tcmdVersion = 0x21\n" +
                "}\n");
        return new HXMutableData(frame);
    }


    public static HXMutableData dataSetATConfig(ATConfigAction atConfigAction) {

        // Only version 15 and above builds a frame; otherwise null is returned and no sequence
        // number is taken.
        if (atConfigAction.getBleProtocolVer() >= 15) {
            // 15 header and field bytes plus the token's byte length in the platform charset; a
            // null token adds nothing.
            HXMutableData dataMessage = new HXMutableData(new byte[15 + (atConfigAction.getAtToken() != null ? atConfigAction.getAtToken().getBytes().length : 0)]);
            dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
            dataMessage.setValue(0x00, Data.FORMAT_UINT8, 5); // businessFlag
            dataMessage.setValue(0xCA, Data.FORMAT_UINT8, 6); // cmd CA
            dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
            dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
            dataMessage.setValue(0x0F, Data.FORMAT_UINT16, 11); // cmdVersion
            dataMessage.setValue(atConfigAction.getAtType(), Data.FORMAT_UINT8, 13); // atType
            dataMessage.setValue(atConfigAction.getAtModeTimeOut(), Data.FORMAT_UINT8, 14); // atModeTimeOut
            // An empty token leaves a 15-byte frame with nothing after the timeout byte.
            if (!TextUtils.isEmpty(atConfigAction.getAtToken())) {
                dataMessage.setBytes(atConfigAction.getAtToken().getBytes(), 15);//token
            }
            return dataMessage;
        }
        return null;
    }

    public static HXMutableData dataSetBlacklistKey(BleSetBlacklistKeyAction setBlacklistKeyAction) {
        // 36 bytes for command 0x2B, version 0x18: key type at 13, key length at 14, a 12-byte key
        // block at 15 to 26, start at 27, end at 31 and a mask byte at 35.
        int nextSequence = SequenceCounter.nextSequence();
        ByteBuffer builder = ByteBuffer.allocate(36);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) nextSequence);
        builder.put((byte) 0x00);
        builder.put((byte) 0x2B);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put(ByteUtil.intToTwoBytes(0));
        builder.put((byte) 0x00);
        builder.put((byte) 0x18);

        builder.put((byte) setBlacklistKeyAction.getKeyType());
        if (setBlacklistKeyAction.getKeyType() == 0x04) {//密码卡：卡号是小端 要进行字节翻转保持是从小到大的形式
            // Hex card numbers become half their character count in bytes and are then stored in
            // reverse order. Example: "0A0B0C" decodes to 0A 0B 0C, the length byte is 3, and the
            // block is 0C 0B 0A followed by nine zeros.
            int length = setBlacklistKeyAction.getPasswordCard().length() / 2;
            builder.put((byte) length);
            byte[] passwordCard = ByteUtil.hexStringToBytes(setBlacklistKeyAction.getPasswordCard(), length);

            // Fixed at 12 so the block always fills offsets 15 to 26. More than 12 decoded bytes
            // would index past it and throw ArrayIndexOutOfBoundsException.
            byte[] cardReverseByte = new byte[12];
            for (int i = passwordCard.length - 1; i >= 0; i--) {
                int currentIndex = passwordCard.length - 1 - i;
                cardReverseByte[currentIndex] = passwordCard[i];
            }

            builder.put(cardReverseByte);
            HxLog.d("keyLength = " + length + " cardReverseByte = " + cardReverseByte);
        } else {
            // Non-card keys send their character count as the length, while StringToBytes fills
            // the fixed 12-byte block.
            int length = setBlacklistKeyAction.getPasswordCard().length();
            builder.put((byte) length);
            byte[] bytes = ByteUtil.StringToBytes(setBlacklistKeyAction.getPasswordCard(), 0x0C);
            builder.put(bytes);
            HxLog.d("keyLength = " + length + " password = " + bytes);
        }


        builder.put(ByteUtil.longToFourbytes(setBlacklistKeyAction.getValidStartTime()));
        builder.put(ByteUtil.longToFourbytes(setBlacklistKeyAction.getValidEndTime()));
        // Single byte at 35, the last byte of the frame.
        builder.put((byte) setBlacklistKeyAction.getRandomMask());
        builder.flip();
        byte[] frame = new byte[36];
        builder.get(frame);


        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + nextSequence + "\n" +
                "\tcmd = 43\n" +
                "\tbusinessFlag = 0\n" +
                "\tcmdVersion = 0x2B\n" +
                "\tkeyType = " + setBlacklistKeyAction.getKeyType() + "\n" +
                "\tstartTime = " + setBlacklistKeyAction.getValidStartTime() + "\n" +
                "\tendTime = " + setBlacklistKeyAction.getValidEndTime() + "\n" +
                "\trandomMask = " + setBlacklistKeyAction.getRandomMask() + "\n" +
                "}\n");
        return new HXMutableData(frame);
    }


    public static HXMutableData dataSetExpirationTime(SetExpirationTimeAction setExpirationTimeAction) {

        HXMutableData dataMessage = new HXMutableData(new byte[18]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x2E, Data.FORMAT_UINT8, 6); // cmd
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x1B, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setValue(setExpirationTimeAction.getRemainingTime(), Data.FORMAT_UINT32, 13); //   剩余使用时限
        dataMessage.setValue(setExpirationTimeAction.getPromptDays(), Data.FORMAT_UINT8, 17); // 提醒天数
        return dataMessage;
    }


    public static HXMutableData dataSetFaceLockBodyDetectionSensitivity(SetFaceDetectionSensitivityAction setFaceDetectionSensitivityAction) {

        int nextSequence = SequenceCounter.nextSequence();
        // Level 1 uses a 2-byte command body and a 17-byte frame; every other level uses a 4-byte
        // body and 19 bytes. The layouts below must match this choice.
        int capcity = 17;
        if (setFaceDetectionSensitivityAction.getLevel() != 1) {
            capcity = 19;
        }

        ByteBuffer builder = ByteBuffer.allocate(capcity);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) nextSequence);
        builder.put((byte) 0x00);
        builder.put((byte) 0x46);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put(ByteUtil.intToTwoBytes(0));
        builder.put((byte) 0x00);
        // Byte 12 is version 0x22; the sensitivity payload starts at 13.
        builder.put((byte) 0x22);
        int bodyPerceptionCommand = 0;
        int bodyCommandContentLength = 0;
        int mask = 0;
        int gain = 0;
        int sensitivityThreshold = 0;
        // Level 1 sends sub-command 2 with body length 2 and two zero bytes at 15 and 16.
        if (setFaceDetectionSensitivityAction.getLevel() == 1) {
            bodyPerceptionCommand = 2;
            bodyCommandContentLength = 2;
        } else {
            // Every level other than 1 sends sub-command 11 with mask 3. Levels 2, 3 and 4 set
            // gain and threshold to 10 and 140, 8 and 100, and 6 and 60. Any other level, such as
            // 0 or 5, keeps gain and threshold at 0.
            mask = 3;
            if (setFaceDetectionSensitivityAction.getLevel() == 2) {
                gain = 10;
                sensitivityThreshold = 140;
            } else if (setFaceDetectionSensitivityAction.getLevel() == 3) {
                gain = 8;
                sensitivityThreshold = 100;
            } else if (setFaceDetectionSensitivityAction.getLevel() == 4) {
                gain = 6;
                sensitivityThreshold = 60;
            }
            bodyPerceptionCommand = 11;
            bodyCommandContentLength = 4;
        }
        builder.put((byte) bodyPerceptionCommand);
        builder.put((byte) bodyCommandContentLength);


        // Four body bytes: mask at 15, gain at 16 and the two-byte threshold at 17 and 18, filling
        // the 19 bytes allocated for non-level-1 frames.
        if (bodyPerceptionCommand == 11) {
            builder.put((byte) mask);
            builder.put((byte) gain);
            builder.put(ByteUtil.intToTwoBytes(sensitivityThreshold));
        } else {
            builder.put(ByteUtil.intToTwoBytes(0));
        }
        builder.flip();
        byte[] frame = new byte[capcity];
        builder.get(frame);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + nextSequence + "\n" +
                "\t下发 cmd = 70\n" +
                "\tbusinessFlag = 0\n" +
                "\tcmdVersion = 0x22\n" +
                "\t人体感应命令 = " + bodyPerceptionCommand + "\n" +
                "\t命令内容长度 = " + bodyCommandContentLength + "\n" +
                "\t掩码 = " + mask + "\n" +
                "\t增益 = " + gain + "\n" +
                "\t感应阈值 = " + sensitivityThreshold + "\n" +
                "}\n");
        return new HXMutableData(frame);
    }

    public static HXMutableData dataSetHeartbeat(HeartbeatAction heartbeatAction) {

        // Fourteen bytes with command 0x29, version 0x16; the heartbeat time is one byte at 13.
        HXMutableData dataMessage = new HXMutableData(new byte[14]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x29, Data.FORMAT_UINT8, 6); // cmd
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x16, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setValue(heartbeatAction.getHeartbeatTime(), Data.FORMAT_UINT8, 13); // heartbeatTime

        return dataMessage;
    }

    public static HXMutableData dataSetHotelLockSystemParam(BleSetHotelLockSystemAction setHotelLockSystemAction) {

        int nextSequence = SequenceCounter.nextSequence();
        // 29 bytes: the 13-byte header with command 0x20 and version 0x12 in byte 12, then sixteen
        // single-byte settings at 13 to 28.
        ByteBuffer builder = ByteBuffer.allocate(29);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) nextSequence);
        builder.put((byte) 0x00);
        builder.put((byte) 0x20);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put(ByteUtil.intToTwoBytes(0));
        builder.put((byte) 0x00);
        builder.put((byte) 0x12);

        // Each setting is cast to a byte, so values above 255 keep only their low eight bits.
        // getParam() must not be null.
        builder.put((byte) setHotelLockSystemAction.getParam().getNormallyOpenMode());
        builder.put((byte) setHotelLockSystemAction.getParam().getVolumeEnable());
        builder.put((byte) setHotelLockSystemAction.getParam().getTongueChoose());
        builder.put((byte) setHotelLockSystemAction.getParam().getBackLockChoose());
        builder.put((byte) setHotelLockSystemAction.getParam().getMotorDirection());
        builder.put((byte) setHotelLockSystemAction.getParam().getPasswordEnable());
        builder.put((byte) setHotelLockSystemAction.getParam().getTongueDetection());
        builder.put((byte) setHotelLockSystemAction.getParam().getReplaceSet());
        builder.put((byte) setHotelLockSystemAction.getParam().getMotorDriveTime());
        builder.put((byte) setHotelLockSystemAction.getParam().getLockOpenTime());
        builder.put((byte) setHotelLockSystemAction.getParam().getCardDetectiongSensitivity());
        builder.put((byte) setHotelLockSystemAction.getParam().getPasswordSensitivity());
        builder.put((byte) setHotelLockSystemAction.getParam().getBleConnectInterval());
        builder.put((byte) setHotelLockSystemAction.getParam().getSetKeyFunction());
        builder.put((byte) setHotelLockSystemAction.getParam().getLowpowerMotorDriverTimeAdd());
        builder.put((byte) setHotelLockSystemAction.getParam().getExpirationAlarmTime());

        builder.flip();
        byte[] frame = new byte[29];
        builder.get(frame);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + nextSequence + "\n" +
                "\tcmd = 32\n" +
                "\tbusinessFlag = 0\n" +
                "\tcmdVersion = 0x2B\n" +
                "\tnormallyOpenMode = " + setHotelLockSystemAction.getParam().getNormallyOpenMode() + "\n" +
                "\tvolumeEnable = " + setHotelLockSystemAction.getParam().getVolumeEnable() + "\n" +
                "\ttongueChoose = " + setHotelLockSystemAction.getParam().getTongueChoose() + "\n" +
                "\tbackLockChoose = " + setHotelLockSystemAction.getParam().getBackLockChoose() + "\n" +
                "\tmotorDirection = " + setHotelLockSystemAction.getParam().getMotorDirection() + "\n" +
                "\tpasswordEnable = " + setHotelLockSystemAction.getParam().getPasswordEnable() + "\n" +
                "\ttongueDetection = " + setHotelLockSystemAction.getParam().getTongueDetection() + "\n" +
                "\treplaceSet = " + setHotelLockSystemAction.getParam().getReplaceSet() + "\n" +
                "\tmotorDriveTime = " + setHotelLockSystemAction.getParam().getMotorDriveTime() + "\n" +
                "\tlockOpenTime = " + setHotelLockSystemAction.getParam().getLockOpenTime() + "\n" +
                "\tcardDetectiongSensitivity = " + setHotelLockSystemAction.getParam().getCardDetectiongSensitivity() + "\n" +
                "\tpasswordSensitivity = " + setHotelLockSystemAction.getParam().getPasswordSensitivity() + "\n" +
                "\tbleConnectInterval = " + setHotelLockSystemAction.getParam().getBleConnectInterval() + "\n" +
                "\tsetKeyFunction = " + setHotelLockSystemAction.getParam().getSetKeyFunction() + "\n" +
                "\tlowpowerMotorDriverTimeAdd = " + setHotelLockSystemAction.getParam().getLowpowerMotorDriverTimeAdd() + "\n" +
                "\texpirationAlarmTime = " + setHotelLockSystemAction.getParam().getExpirationAlarmTime() + "\n" +
                "}\n");
        return new HXMutableData(frame);
    }

    public static HXMutableData dataSetInsideLockEle(BleLockInsideAction setInsideLockAction) {

        // Fourteen bytes with command 0x3E, version 0x20; the mode is one byte at 13.
        HXMutableData dataMessage = new HXMutableData(new byte[14]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x3E, Data.FORMAT_UINT8, 6); // cmd 0x3E
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x20, Data.FORMAT_UINT16, 11); // cmdVersion
        dataMessage.setValue(setInsideLockAction.getOpMode(), Data.FORMAT_UINT8, 13);// opMode

        return dataMessage;
    }

    public static HXMutableData dataSetMotorSysParameter(SetSysParamAction setSysParamAction) {
        // 22 bytes: the 13-byte header with command 0x1C and version 0x0E in byte 12, then nine
        // single-byte settings at 13 to 21.
        ByteBuffer builder = ByteBuffer.allocate(22);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x00);
        builder.put((byte) 0x1C);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);

        builder.put((byte) 0x0E);
        builder.put((byte) setSysParamAction.getSetFlag());
        builder.put((byte) setSysParamAction.getUnLockDirection());
        builder.put((byte) setSysParamAction.getTongueLockTime());
        builder.put((byte) setSysParamAction.getSquareTongueBlockingCurrentLevel());
        builder.put((byte) setSysParamAction.getSquareTongueExcerciseTime());
        builder.put((byte) setSysParamAction.getSquareTongueHold());
        builder.put((byte) setSysParamAction.getSetKeyTriggerTime());
        builder.put((byte) setSysParamAction.getTongueUlockTime());
        builder.put((byte) setSysParamAction.getLockWaitTime());


        builder.flip();
        byte[] frame = new byte[22];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData dataSetSysParam(SetSysParamAction setSysParamAction) {
        // From version 12 on this sends 26 bytes under command 0x11, including a bit mask at byte
        // 8 that tells which optional settings are set. Older versions send 39 bytes with the
        // admin password.
        if (setSysParamAction.getBleProtocolVer() >= 12) {
            // Bit 0 stands for replaceSet and bit 1 for antiCopyFunction. 0 and -1 both count as
            // off. Example: replaceSet 1 and antiCopy 0 give 1, replaceSet -1 and antiCopy 2 give
            // 2, both on give 3.
            int definePS = 1;

            if (setSysParamAction.getReplaceSet() == 0 || setSysParamAction.getReplaceSet() == -1) {
                // Clears bit 0, the only bit set so far, so definePS becomes 0.
                definePS = definePS & (int) 0xFFFFFFFE;
            }


            if (setSysParamAction.getAntiCopyFunction() == 0 || setSysParamAction.getAntiCopyFunction() == -1) {
                definePS = definePS & (int) 0xFFFFFFFD;
            } else {
                // The mask term reduces to 2, so this sets bit 1.
                definePS = definePS | (0x00000002 & 0x00000002);
            }


            ByteBuffer builder = ByteBuffer.allocate(26);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0x11);
            builder.put((byte) 0x00);
            // Byte 8 of the header, where other frames keep zero; byte 7 before it stays 0x00.
            builder.put((byte) definePS);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);

            builder.put((byte) 0x0C);
            builder.put((byte) setSysParamAction.getLockOpen());
            builder.put((byte) setSysParamAction.getNormallyOpen());
            builder.put((byte) setSysParamAction.getIsSound());
            builder.put((byte) setSysParamAction.getSysVolume());
            builder.put((byte) setSysParamAction.getIsTamperWarn());
            builder.put((byte) setSysParamAction.getIsLockCoreWarn());
            builder.put((byte) setSysParamAction.getIsLock());
            builder.put((byte) setSysParamAction.getIsLockCap());
            builder.put((byte) setSysParamAction.getSystemLanguage());

            // Bytes 22 to 25. Through putByteToBuffer, 0 and -1 both become 0x00 instead of -1
            // turning into 0xFF.
            putByteToBuffer(builder, setSysParamAction.getReplaceSet());
            putByteToBuffer(builder, setSysParamAction.getAntiCopyFunction());
            putByteToBuffer(builder, setSysParamAction.getKeyTrialErrorAlarmEn());
            putByteToBuffer(builder, setSysParamAction.getNoneCloseVoiceAlarmEn());


            builder.flip();
            byte[] frame = new byte[26];
            builder.get(frame);

            return new HXMutableData(frame);

        }


        // Older layout: 12 header bytes with 0x01 at byte 5 and 0x04 at byte 7, the admin password
        // at 12 to 23, eight settings at 24 to 31 and seven zero bytes to reach 39.
        ByteBuffer builder = ByteBuffer.allocate(39);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x01);
        builder.put((byte) 0x11);
        builder.put((byte) 0x04);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put(ByteUtil.StringToBytes(setSysParamAction.getAdminPassword(), 0x0C));
        builder.put((byte) setSysParamAction.getLockOpen());
        builder.put((byte) setSysParamAction.getNormallyOpen());
        builder.put((byte) setSysParamAction.getIsSound());
        builder.put((byte) setSysParamAction.getSysVolume());
        builder.put((byte) setSysParamAction.getIsTamperWarn());
        builder.put((byte) setSysParamAction.getIsLockCoreWarn());
        builder.put((byte) setSysParamAction.getIsLock());
        builder.put((byte) setSysParamAction.getIsLockCap());
        for (int i = 0; i < 7; i++) {
            builder.put((byte) 0x00);
        }
        builder.flip();
        byte[] frame = new byte[39];
        builder.get(frame);

        return new HXMutableData(frame);
    }


    public static HXMutableData dataSetZoneValue(SetZoneValueAction setZoneValueAction) {

        int length = ByteUtil.StringToBytes(setZoneValueAction.getAesKey()).length;
        // 35 bytes for command 0x26, version 0x13: zone number at 13, five 0xFF bytes at 14 to 18
        // and a 16-byte key at 19 to 34.
        ByteBuffer builder = ByteBuffer.allocate(35);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x00);
        builder.put((byte) 0x26);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);

        builder.put((byte) 0x13);

        builder.put((byte) setZoneValueAction.getZoneSetNum());
        builder.put((byte) 0xFF);
        builder.put((byte) 0xFF);
        builder.put((byte) 0xFF);
        builder.put((byte) 0xFF);
        builder.put((byte) 0xFF);

        // Decoded to a fixed 16 bytes, so the key must be 32 hex characters to fill the key field.
        builder.put(ByteUtil.hexStringToBytes(setZoneValueAction.getAesKey(), 16));

        builder.flip();
        byte[] frame = new byte[35];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    /**
     * Builds one packet of the face-key upload, with optional validity times. Given times, the
     * first packet (currentIndex 0) carries 18 extra bytes of time rules between the header and the
     * data; without them (null) no packet does. Later packets carry only data. Example: first
     * packet with 100 data bytes gives 21 + 18 + 100 = 139 bytes, and the next packet with 100
     * bytes gives 121.
     */
    public static HXMutableData dataSupportSetTimeAddFaceKey(BLEAddBigDataKeyAction addBigDataKeyAction, BLEKeyValidTimeParam bleKeyValidTimeParam) {
        int nextSequence = SequenceCounter.nextSequence();
        int businessFlags = 0;

        // Flag 0x08 is set only on the first packet and only when times are given. It decides both
        // the extra 18 bytes and whether the time block is written.
        if (bleKeyValidTimeParam != null
                && addBigDataKeyAction != null
                && addBigDataKeyAction.currentIndex == 0) {
            businessFlags = businessFlags | 0x08;
        }
        // Flag 0x10 depends on authMode alone, so with authMode 2 it appears on every packet, not
        // just the first.
        if (bleKeyValidTimeParam != null && bleKeyValidTimeParam.authMode == 2) {
            businessFlags = businessFlags | 0x10;
        }




        int capacity = 21;

        if ((businessFlags & 0x08) != 0) {
            capacity += 18;
        }
        if (addBigDataKeyAction.data != null) {
            capacity += addBigDataKeyAction.data.length;
        }
        ByteBuffer builder = ByteBuffer.allocate(capacity);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) nextSequence);
        builder.put((byte) 0x00);
        builder.put((byte) 0x45);
        builder.put((byte) 0x00);
        // Both flags travel in byte 8; byte 7 before it stays 0x00.
        builder.put((byte) businessFlags);
        builder.put(ByteUtil.intToTwoBytes(0));
        builder.put((byte) 0x00);
        builder.put((byte) 0x22);
        builder.put(ByteUtil.intToTwoBytes(addBigDataKeyAction.totalBytesLength));
        builder.put((byte) (addBigDataKeyAction.currentIndex + 1));
        builder.put((byte) addBigDataKeyAction.totalNum);
        builder.put(ByteUtil.intToTwoBytes(0));
        builder.put(ByteUtil.intToTwoBytes(addBigDataKeyAction.keyGroupId));
        if ((businessFlags & 0x08) != 0) {
            // A modifyTimestamp of 0 is replaced by the current time in seconds. Bytes: modify 4,
            // start 4, end 4, week mask 1, day start 2, day end 2, use count 1, which is the 18
            // bytes added to capacity.
            builder.put(ByteUtil.longToFourbytes( bleKeyValidTimeParam.modifyTimestamp == 0 ? (long) (TimeUtils.getNowMills() / 1000) : bleKeyValidTimeParam.modifyTimestamp));
            builder.put(ByteUtil.longToFourbytes(bleKeyValidTimeParam.validStartTime));
            builder.put(ByteUtil.longToFourbytes(bleKeyValidTimeParam.validEndTime));
            builder.put((byte) bleKeyValidTimeParam.weeks);
            builder.put(ByteUtil.intToTwoBytes(bleKeyValidTimeParam.dayStartTimes));
            builder.put(ByteUtil.intToTwoBytes(bleKeyValidTimeParam.dayEndTimes));
            builder.put((byte) bleKeyValidTimeParam.validNumber);
            HxLog.d("\n" +
                    "{\n" +
                    "\tmodifyTimestamp = " + bleKeyValidTimeParam.modifyTimestamp + "\n" +
                    "\tauthMode = " + bleKeyValidTimeParam.authMode + "\n" +
                    "\tvalidStartTime" +  bleKeyValidTimeParam.validStartTime + "\n" +
                    "\tvalidEndTime = " + bleKeyValidTimeParam.validEndTime+ "\n" +
                    "\tweeks = " + bleKeyValidTimeParam.weeks + "\n" +
                    "\tdayStartTimes = " + bleKeyValidTimeParam.dayStartTimes + "\n" +
                    "\tdayEndTimes" + bleKeyValidTimeParam.dayEndTimes + "\n" +
                    "\tvalidNumber = " + bleKeyValidTimeParam.validNumber + "\n" +
                    "}");
        }

        // Data goes after the time block when one is written, otherwise right after keyGroupId at
        // 21.
        if (addBigDataKeyAction.data != null) {
            builder.put(addBigDataKeyAction.data);
        }
        builder.flip();
        byte[] frame = new byte[capacity];
        builder.get(frame);
        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + nextSequence + "\n" +
                "\t下发 cmd = 69\n" +
                "\tbusinessFlag = 0\n" +
                "\tcmdVersion = 0x22\n" +
                "\t总字节数 = " + addBigDataKeyAction.totalBytesLength + "\n" +
                "\t第几个包 = " + (addBigDataKeyAction.currentIndex + 1) + "\n" +
                "\t总包数 = " + addBigDataKeyAction.totalNum + "\n" +
                "\tlockKeyId = 0\n" +
                "\tkeyGroupId = " + addBigDataKeyAction.keyGroupId + "\n" +
                "\t数据包 = " + addBigDataKeyAction.data + "\n" +
                "}\n");
        return new HXMutableData(frame);
    }


    public static HXMutableData dataSupportSetTimeAddFingerprintKey(BLEAddBigDataKeyAction addBigDataKeyAction, BLEKeyValidTimeParam bleKeyValidTimeParam) {
        // Fingerprint version of the timed upload: same flags, sizing and time block as
        // dataSupportSetTimeAddFaceKey, but under command 0x25, version 0x10, with a different
        // order for the count fields.
        int nextSequence = SequenceCounter.nextSequence();
        int businessFlags = 0;

        if (bleKeyValidTimeParam != null
                && addBigDataKeyAction != null
                && addBigDataKeyAction.currentIndex == 0) {
            businessFlags = businessFlags | 0x08;
        }
        // Set on every packet when authMode is 2, independent of the packet index.
        if (bleKeyValidTimeParam != null && bleKeyValidTimeParam.authMode == 2) {
            businessFlags = businessFlags | 0x10;
        }




        int capacity = 21;

        // The first packet grows by the 18-byte time block when times are given, the same rule as
        // the face variant.
        if ((businessFlags & 0x08) != 0) {
            capacity += 18;
        }
        if (addBigDataKeyAction.data != null) {
            capacity += addBigDataKeyAction.data.length;
        }
        ByteBuffer builder = ByteBuffer.allocate(capacity);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) nextSequence);
        builder.put((byte) 0x00);
        builder.put((byte) 0x25);
        builder.put((byte) 0x00);
        // Flags at byte 8, the same position as in the face variant.
        builder.put((byte) businessFlags);

        builder.put(ByteUtil.intToTwoBytes(0));
        builder.put((byte) 0x00);
        builder.put((byte) 0x10);

        // Total length and packet number are interleaved: high byte of the total at 13, packet
        // number at 14, low byte at 15, packet count at 16. Example: total 786 (0x0312),
        // currentIndex 0, totalNum 4 give 03 01 12 04.
        builder.put((byte) ((addBigDataKeyAction.totalBytesLength >> 8) & (int)0xff));
        builder.put((byte) (addBigDataKeyAction.currentIndex + 1));

        builder.put((byte)(addBigDataKeyAction.totalBytesLength & (int)0xff));
        builder.put((byte) addBigDataKeyAction.totalNum);

        builder.put(ByteUtil.intToTwoBytes(0));
        builder.put(ByteUtil.intToTwoBytes(addBigDataKeyAction.keyGroupId));
        if ((businessFlags & 0x08) != 0) {
            // Same 18-byte time block as the face variant, with a modifyTimestamp of 0 replaced by
            // the current seconds.
            builder.put(ByteUtil.longToFourbytes( bleKeyValidTimeParam.modifyTimestamp == 0 ? (long) (TimeUtils.getNowMills() / 1000) : bleKeyValidTimeParam.modifyTimestamp));
            builder.put(ByteUtil.longToFourbytes(bleKeyValidTimeParam.validStartTime));
            builder.put(ByteUtil.longToFourbytes(bleKeyValidTimeParam.validEndTime));
            builder.put((byte) bleKeyValidTimeParam.weeks);
            builder.put(ByteUtil.intToTwoBytes(bleKeyValidTimeParam.dayStartTimes));
            builder.put(ByteUtil.intToTwoBytes(bleKeyValidTimeParam.dayEndTimes));
            builder.put((byte) bleKeyValidTimeParam.validNumber);
            HxLog.d("\n" +
                    "{\n" +
                    "\tmodifyTimestamp = " + bleKeyValidTimeParam.modifyTimestamp + "\n" +
                    "\tauthMode = " + bleKeyValidTimeParam.authMode + "\n" +
                    "\tvalidStartTime" +  bleKeyValidTimeParam.validStartTime + "\n" +
                    "\tvalidEndTime = " + bleKeyValidTimeParam.validEndTime+ "\n" +
                    "\tweeks = " + bleKeyValidTimeParam.weeks + "\n" +
                    "\tdayStartTimes = " + bleKeyValidTimeParam.dayStartTimes + "\n" +
                    "\tdayEndTimes" + bleKeyValidTimeParam.dayEndTimes + "\n" +
                    "\tvalidNumber = " + bleKeyValidTimeParam.validNumber + "\n" +
                    "}");
        }

        if (addBigDataKeyAction.data != null) {
            builder.put(addBigDataKeyAction.data);
        }
        builder.flip();
        byte[] frame = new byte[capacity];
        builder.get(frame);
        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + nextSequence + "\n" +
                "\t下发 cmd = 37\n" +
                "\tbusinessFlag = 0\n" +
                "\tcmdVersion = 0x22\n" +
                "\t总字节数 = " + addBigDataKeyAction.totalBytesLength + "\n" +
                "\t第几个包 = " + (addBigDataKeyAction.currentIndex + 1) + "\n" +
                "\t总包数 = " + addBigDataKeyAction.totalNum + "\n" +
                "\tlockKeyId = 0\n" +
                "\tkeyGroupId = " + addBigDataKeyAction.keyGroupId + "\n" +
                "\t数据包 = " + addBigDataKeyAction.data + "\n" +
                "}\n");
        return new HXMutableData(frame);
    }




    public static HXMutableData dataSyncKeyList(SyncLockKeyAction syncLockKeyAction) {
        // 17 bytes for command 0x19 with 0x01 at byte 7; the last-sync timestamp takes bytes 13 to
        // 16.
        ByteBuffer builder = ByteBuffer.allocate(17);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x00);
        builder.put((byte) 0x19);
        builder.put((byte) 0x01);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        // Version 22 and above get 0x16 in byte 12; lower versions get 0x0C. The payload layout is
        // the same in both.
        if (syncLockKeyAction.getBleProtocolVer() >= 22) {
            builder.put((byte) 0x16);
        } else {
            builder.put((byte) 0x0C);
        }

        builder.put(ByteUtil.longToFourbytes(syncLockKeyAction.getLastSyncTimestamp()));
        builder.flip();
        byte[] frame = new byte[17];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData dataSyncLockRecord(SyncLockRecordAction syncLockRecordAction) {
        // Record request, command 0x09, with 0x01 at byte 7. It carries a two-byte start number
        // and a two-byte read count. From version 12 on it is 17 bytes, before that 15.
        if (syncLockRecordAction.getBleProtocolVer() >= 12) {
            ByteBuffer builder = ByteBuffer.allocate(17);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0x09);
            builder.put((byte) 0x01);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);

            // Log version 2 selects version byte 0x1F; any other log version selects 0x0C.
            if (syncLockRecordAction.getLogVersion() == 2) {
                builder.put((byte) 0x1F);
            } else {
                builder.put((byte) 0x0C);
            }

            // Bytes 13 and 14 hold the start number and bytes 15 and 16 the read count.
            builder.put(ByteUtil.intToTwoBytes(syncLockRecordAction.getStartNum()));
            builder.put(ByteUtil.intToTwoBytes(syncLockRecordAction.getReadCnt()));
            builder.flip();
            byte[] frame = new byte[17];
            builder.get(frame);

            return new HXMutableData(frame);
        }

        // Older layout: 11 header bytes with 0x01 at both 5 and 7, then start number at 11 and 12
        // and read count at 13 and 14.
        ByteBuffer builder = ByteBuffer.allocate(15);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x01);
        builder.put((byte) 0x09);
        builder.put((byte) 0x01);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put(ByteUtil.intToTwoBytes(syncLockRecordAction.getStartNum()));
        builder.put(ByteUtil.intToTwoBytes(syncLockRecordAction.getReadCnt()));
        builder.flip();
        byte[] frame = new byte[15];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData dataSyncLockTime(BlinkyAction blinkyAction) {
        // Time sync, command 0x07. From version 12 on it sends current seconds and the timezone
        // offset in 20 bytes. Older versions send the 6-byte time and four zero bytes in 22.
        if (blinkyAction.getBleProtocolVer() >= 12) {
            ByteBuffer builder = ByteBuffer.allocate(20);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0x07);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x0C);
            // Bytes 13 to 16, current Unix time in seconds; the 3-byte timezone offset follows at
            // 17 to 19.
            builder.put(ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000));
            builder.put(ByteUtil.TimezoneOffsetBytes());


            builder.flip();
            byte[] frame = new byte[20];
            builder.get(frame);

            return new HXMutableData(frame);
        }
        // Older layout: 12 header bytes with 0x01 at byte 5, the 6-byte time at 12 to 17, and
        // zeros at 18 to 21.
        ByteBuffer builder = ByteBuffer.allocate(22);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x01);
        builder.put((byte) 0x07);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put(ByteUtil.currentTimeToBytes());
        for (int i = 0; i < 4; i++) {
            builder.put((byte) 0x00);
        }
        builder.flip();
        byte[] frame = new byte[22];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData dataTurnOffAlarm(TurnOffAlramAction turnOffAlramAction) {
        // Alarm release, command 0x06: the release type is one byte followed by two zeros. It is
        // 16 bytes from version 12 and 15 before.
        if (turnOffAlramAction.getBleProtocolVer() >= 12) {
            ByteBuffer builder = ByteBuffer.allocate(16);
            builder.put(ByteUtil.longToFourbytes(0L));
            builder.put((byte) SequenceCounter.nextSequence());
            builder.put((byte) 0x00);
            builder.put((byte) 0x06);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x00);
            builder.put((byte) 0x0C);
            builder.put((byte) turnOffAlramAction.getReleaseType());
            for (int i = 0; i < 2; i++) {
                builder.put((byte) 0x00);
            }

            builder.flip();
            byte[] frame = new byte[16];
            builder.get(frame);

            return new HXMutableData(frame);
        }


        // Older layout: 12 header bytes with 0x01 at byte 5, the release type at 12 and zeros at
        // 13 and 14.
        ByteBuffer builder = ByteBuffer.allocate(15);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x01);
        builder.put((byte) 0x06);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) turnOffAlramAction.getReleaseType());
        for (int i = 0; i < 2; i++) {
            builder.put((byte) 0x00);
        }

        builder.flip();
        byte[] frame = new byte[15];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData dataUnlockWithMac(OpenLockAction openLockAction) {

        // Picks one of three unlock layouts, all under command 1. Version 21 or above with a
        // nonzero key start time gives 28 bytes; other versions of 12 or above give 24; older ones
        // give 33.
        if (openLockAction.getBleProtocolVer() >= 12) {
            // A start time of 0 falls through to the 24-byte form even at version 21 or above, so
            // the start-time field is sent only when set.
            if (openLockAction.getBleProtocolVer() >= 21
                    && openLockAction.getaPPKeyStartTime() != 0){
                HXMutableData dataMessage = new HXMutableData(new byte[28]);
                dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
                // Byte 5 and bytes 9 and 10 are never written and stay zero; sub-command 6 sits at
                // byte 7 and the action's flags at byte 8.
                dataMessage.setValue(1, Data.FORMAT_UINT8, 6); // cmd
                dataMessage.setValue(6, Data.FORMAT_UINT8, 7); // SUB_CMD
                dataMessage.setValue(openLockAction.getBussinessFlags(), Data.FORMAT_UINT8, 8); // businessFlags

                // Decimal 21 here and 12 in the shorter form, unlike the hex literals most other
                // builders use.
                dataMessage.setValue(21, Data.FORMAT_UINT16, 11); // cmdVersion
                // Four bytes at 13 with value 6, the same value dataopenCard writes at this offset
                // and labels keyOption.
                dataMessage.setValue(6, Data.FORMAT_UINT32, 13);
                dataMessage.setValue(TimeUtils.getNowMills() / 1000, Data.FORMAT_UINT32, 17); // current time

                // Three bytes at 21 to 23 for the timezone with the daylight-saving offset; the
                // start time then takes 24 to 27.
                dataMessage.setValue(TimeUtils.getTimeZoneWithDTSOffset(), Data.FORMAT_UINT24, 21);

                dataMessage.setValue(openLockAction.getaPPKeyStartTime(), Data.FORMAT_UINT32, 24); // startTime
                return dataMessage;
            }
            // Same layout as above without the trailing start time, so it ends after the timezone
            // at byte 23.
            HXMutableData dataMessage = new HXMutableData(new byte[24]);
            dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
            dataMessage.setValue(1, Data.FORMAT_UINT8, 6); // cmd
            dataMessage.setValue(6, Data.FORMAT_UINT8, 7); // SUB_CMD
            dataMessage.setValue(openLockAction.getBussinessFlags(), Data.FORMAT_UINT8, 8); // businessFlags
            dataMessage.setValue(12, Data.FORMAT_UINT16, 11); // cmdVersion
            dataMessage.setValue(6, Data.FORMAT_UINT32, 13);
            dataMessage.setValue(TimeUtils.getNowMills() / 1000, Data.FORMAT_UINT32, 17); // current time

            dataMessage.setValue(TimeUtils.getTimeZoneWithDTSOffset(), Data.FORMAT_UINT24, 21);
            return dataMessage;
        }

        // Older layout: business flag 1, command 1 and a status byte at 7. Bytes 8 to 22 stay
        // zero, a four-byte value 2 sits at 23, and the 6-byte current time fills 27 to 32.
        HXMutableData dataMessage = new HXMutableData(new byte[33]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(1, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(1, Data.FORMAT_UINT8, 6); // cmd
        // A status code of 0 is replaced by 6, so byte 7 is never sent as 0.
        dataMessage.setValue(openLockAction.getTxStatueCode() != 0 ? openLockAction.getTxStatueCode() : 6, Data.FORMAT_UINT8, 7);//default 06

        dataMessage.setValue(2, Data.FORMAT_UINT32, 23);
        dataMessage.setBytes(ByteUtil.currentTimeToBytes(), 27); //UTC Second

        return dataMessage;

    }

    public static HXMutableData dataopenCard(OpenCardAction openCardAction) {

        // 30 bytes for command 0x1D, version 0x0F: four-byte fields at 13, 17 and 21, the allowed
        // open count as one byte at 25, and current seconds at 26 to 29.
        HXMutableData dataMessage = new HXMutableData(new byte[30]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x1D, Data.FORMAT_UINT8, 6); // cmd
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x0F, Data.FORMAT_UINT16, 11); // cmdVersion

        dataMessage.setValue(0x06, Data.FORMAT_UINT32, 13); // keyOption
        dataMessage.setValue(openCardAction.getOpenTimeOut(), Data.FORMAT_UINT32, 17); //   开锁超时
        dataMessage.setValue(openCardAction.getAllowCardOpenTime(), Data.FORMAT_UINT32, 21); // 刷卡开锁超时
        dataMessage.setValue(openCardAction.getAllowOpenTimes(), Data.FORMAT_UINT8, 25);       //允许开锁次数
        dataMessage.setValue(TimeUtils.getNowMills() / 1000, Data.FORMAT_UINT32, 26); // 本地时间	1970 1.1到现在的
        return dataMessage;
    }


    public static HXMutableData getLocalKeyDetail() {
        // Thirteen-byte request with command 0x28 and version 0x16; no payload.
        HXMutableData dataMessage = new HXMutableData(new byte[13]);
        dataMessage.setValue(SequenceCounter.nextSequence(), Data.FORMAT_UINT8, 4); // messageID
        dataMessage.setValue(0, Data.FORMAT_UINT8, 5); // businessFlag
        dataMessage.setValue(0x28, Data.FORMAT_UINT8, 6); // cmd
        dataMessage.setValue(0, Data.FORMAT_UINT16, 7); // totalLen
        dataMessage.setValue(0, Data.FORMAT_UINT16, 9); // curIndex
        dataMessage.setValue(0x16, Data.FORMAT_UINT16, 11); // cmdVersion
        return dataMessage;
    }


    /**
     * Writes one byte in which both 0 and -1 become 0x00; any other value is cast to a byte.
     * Example: -1 gives 0x00 instead of 0xFF, 5 gives 0x05, 300 gives 0x2C.
     */
    public static void putByteToBuffer(ByteBuffer builder, int intValue) {
        if (intValue == 0 || intValue == -1) {
            builder.put((byte) 0);
        } else {
            builder.put((byte) intValue);
        }
    }


    /**
     * Builds command 0xF2 carrying 4 bytes decoded from hex. The new form adds 0x00 0x0C before
     * them for 17 bytes, the old form has 15. Byte 5 is 0x00 in both.
     */
    public static HXMutableData requestAuthorData(String authorString, boolean isNewVersion) {
        ByteBuffer builder;
        if (isNewVersion) {
            builder = ByteBuffer.allocate(17);
        } else {
            builder = ByteBuffer.allocate(15);
        }
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x00);
        builder.put((byte) 0xF2);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        // These two bytes fill positions 11 and 12, which moves the 4-byte payload from 11 to 13.
        if (isNewVersion) {
            builder.put((byte) 0x00);
            builder.put((byte) 0x0C);
        }
        // Fixed to 4 bytes, so the string must be 8 hex characters to give the intended value.
        builder.put(ByteUtil.hexStringToBytes(authorString, 0x04));
        builder.flip();
        byte[] frame;
        if (isNewVersion) {
            frame = new byte[17];
        } else {
            frame = new byte[15];
        }
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData requestDynamicKeyData() {
        // Thirteen bytes for command 0xF1, version 0x0C in byte 12; no payload.
        ByteBuffer builder = ByteBuffer.allocate(13);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x00);
        builder.put((byte) 0xF1);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x0C);
        builder.flip();
        byte[] frame = new byte[13];
        builder.get(frame);

        return new HXMutableData(frame);
    }

    public static HXMutableData requestSessionIdData() {
        // Thirteen bytes for command 0xF0, version 0x0C in byte 12; no payload, same shape as
        // requestDynamicKeyData.
        ByteBuffer builder = ByteBuffer.allocate(13);
        builder.put(ByteUtil.longToFourbytes(0L));
        builder.put((byte) SequenceCounter.nextSequence());
        builder.put((byte) 0x00);
        builder.put((byte) 0xF0);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);

        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x00);
        builder.put((byte) 0x0C);
        builder.flip();
        byte[] frame = new byte[13];
        builder.get(frame);

        return new HXMutableData(frame);
    }

}
