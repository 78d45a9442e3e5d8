/*
 * Turns hex-string event reports from a lock into typed event objects. Each parse method converts
 * the hex text to bytes, wraps them in HXData and reads fields at fixed byte offsets. The shared
 * header (battery at byte 8, event flag at 9, event type at 10, a 32-bit timestamp at 11 to 14) is
 * filled in by parseAndUpdateBaseData, which returns 15, the offset where the event-specific
 * fields begin. Each method checks a minimum byte count first; if the report is shorter, it
 * returns the new object without setting any field, and optional trailing fields are read only
 * under further length checks.
 */
package com.example.hxjblinklibrary.blinkble.parser.open;

import com.example.hxjblinklibrary.blinkble.entity.EventResponse;
import com.example.hxjblinklibrary.blinkble.entity.reslut.BasePushEvent;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventAddKey;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventDelKey;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventEnableKey;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventModifyKey;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventModifyPassword;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventRegWifi;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventSetSysParam;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventUnLock;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

/**
 * 事件上报返回的数据解析
 */
public class EventPostDataParser {

    /**
     * Reads the same 15-byte header as parseAndUpdateBaseData but does no length check, and hands
     * back everything after the header as raw hex text for the caller to decode. The input must
     * therefore hold at least the 15 header bytes, or 30 hex characters, before the substring
     * call.
     */
    public static EventResponse<String> paraseCommon(String response) {
        byte[] bytes = ByteUtil.hexStr2Byte(response);
        HXData buffer = new HXData(bytes);
        Integer battery = buffer.getIntValue(Data.FORMAT_UINT8, 8);
        Integer eventFlag = buffer.getIntValue(Data.FORMAT_UINT8, 9);
        Integer eventType = buffer.getIntValue(Data.FORMAT_UINT8, 10);
        Integer eventTimestamp = buffer.getIntValue(Data.FORMAT_UINT32, 11);
        // Two hex characters encode one byte, so skipping 30 characters skips the 15-byte header;
        // for a 20-byte report this leaves the last 10 characters, the 5 payload bytes.
        String result = response.substring(30);
        return EventResponse.result(eventFlag.intValue(), eventType.intValue(), battery.intValue(),
                eventTimestamp.intValue(), result);
    }

    /**
     * The 27-byte minimum is the 15-byte header plus two 6-byte key records (2+1+2+1). Index then
     * goes 15, 21, 27; a 43-byte report adds a length byte and a 15-byte key block (28, then 43),
     * and 47 bytes add the 4-byte value at offset 43.
     */
    public static KeyEventUnLock parseUnLock(String value) {
        byte[] bytes = ByteUtil.hexStr2Byte(value);
        HXData hxData = new HXData(bytes);
        KeyEventUnLock eventResponse = new KeyEventUnLock();
        if (hxData.size() >= 27) {
            int index = 0;
            index += parseAndUpdateBaseData(eventResponse, hxData);
            eventResponse.setAppUserId1(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setKeyType1(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setKeyId1(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setKeyUserType1(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setAppUserId2(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setKeyType2(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setKeyId2(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setKeyUserType2(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            if (hxData.size() >= 43) {
                eventResponse.setKeyLen(hxData.getIntValue(Data.FORMAT_UINT8, index));
                index += 1;
                // Always copies a fixed 15-byte block whatever the length byte says; the length is
                // stored separately in keyLen and does not trim the hex text.
                byte[] keys = Arrays.copyOfRange(hxData.getValue(), index, index + 15);
                eventResponse.setKey((new HXData(keys)).toHexString());
                index += 15;
                if (hxData.size() >= 47) {
                    eventResponse.setKeylist_p1(hxData.getIntValue(Data.FORMAT_UINT32, index));
                }
            }
        }
        return eventResponse;
    }

    /**
     * The 27-byte minimum matches the fields read exactly: 15 header bytes plus 12 bytes of
     * settings, with the last one (system language) at offset 26. Here the key id is a single
     * byte, unlike the 16-bit key ids in the other events.
     */
    public static KeyEventSetSysParam parseSetSys(String value) {
        byte[] bytes = ByteUtil.hexStr2Byte(value);
        HXData hxData = new HXData(bytes);
        KeyEventSetSysParam eventResponse = new KeyEventSetSysParam();
        if (hxData.size() >= 27) {
            int index = 0;
            index += parseAndUpdateBaseData(eventResponse, hxData);
            eventResponse.setKeyType(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setKeyId(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setOpenMode(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setNormallyOpenMode(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setVolumeEnable(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setSystemVolume(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setShackleAlarmEnable(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setLockCylinderAlarmEnable(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setAntilockEnable(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setLockCoverAlarmEnable(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setSystemLanguage(hxData.getIntValue(Data.FORMAT_UINT8, index));
        }
        return eventResponse;
    }

    /**
     * 22 bytes is the 15-byte header plus 1+2+1+2+1 bytes of fields, so the enable flag is the
     * byte at offset 21.
     */
    public static KeyEventEnableKey parseEnable(String value) {
        byte[] bytes = ByteUtil.hexStr2Byte(value);
        HXData hxData = new HXData(bytes);
        KeyEventEnableKey eventResponse = new KeyEventEnableKey();
        if (hxData.size() >= 22) {
            int index = 0;
            index += parseAndUpdateBaseData(eventResponse, hxData);
            eventResponse.setOperMode(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setModifyLockKeyId(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setModifyKeyTypes(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setModifyKeyGroupId(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setEnable(hxData.getIntValue(Data.FORMAT_UINT8, index));
        }
        return eventResponse;
    }

    @Deprecated
    public static void parseNull() {
    }

    /**
     * Although 37 bytes are required, only offsets 15 to 19 are read: a 16-bit group id, a 16-bit
     * key id and a one-byte key type.
     */
    public static KeyEventModifyPassword parseModifyPassword(String value) {
        byte[] bytes = ByteUtil.hexStr2Byte(value);
        HXData hxData = new HXData(bytes);
        KeyEventModifyPassword eventResponse = new KeyEventModifyPassword();
        if (hxData.size() >= 37) {
            int index = 0;
            index += parseAndUpdateBaseData(eventResponse, hxData);
            eventResponse.setOperKeyGroupId(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setModifyLockKeyId(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setModifyLockKeyType(hxData.getIntValue(Data.FORMAT_UINT8, index));
        }
        return eventResponse;
    }

    /**
     * 37 bytes is the 15-byte header plus 22 bytes of fields (2+1+2+2+1+4+4+1+2+2+1), ending with
     * the valid-number byte at offset 36.
     */
    public static KeyEventModifyKey parseModifyKeyTime(String value) {
        byte[] bytes = ByteUtil.hexStr2Byte(value);
        HXData hxData = new HXData(bytes);
        KeyEventModifyKey eventResponse = new KeyEventModifyKey();
        if (hxData.size() >= 37) {
            int index = 0;
            index += parseAndUpdateBaseData(eventResponse, hxData);
            eventResponse.setOperAPPUserID(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setModifyMode(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setKeyID(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setAppuserid(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setAuthMode(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            // The two 32-bit validity times sit at offsets 23 and 27; the week byte follows at 31.
            eventResponse.setValidStartTime(hxData.getIntValue(Data.FORMAT_UINT32, index));
            index += 4;
            eventResponse.setValidEndTime(hxData.getIntValue(Data.FORMAT_UINT32, index));
            index += 4;
            eventResponse.setWeeks(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setDayStartTimes(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setDayEndTimes(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setVaildNumber(hxData.getIntValue(Data.FORMAT_UINT8, index));
        }
        return eventResponse;
    }

    /**
     * 23 bytes covers the header plus 2+1+1+2+2 bytes, ending with the deleted key's user id at
     * offsets 21 to 22.
     */
    public static KeyEventDelKey parseDel(String value) {
        byte[] bytes = ByteUtil.hexStr2Byte(value);
        HXData hxData = new HXData(bytes);
        KeyEventDelKey entity = new KeyEventDelKey();
        if (hxData.size() >= 23) {
            int index = 0;
            index += parseAndUpdateBaseData(entity, hxData);
            entity.setOperAPPUserID(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            entity.setDeleteMode(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            entity.setDeleteKeyType(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            entity.setDeleteKeyID(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            entity.setDeleteKeyAPPUserID(hxData.getIntValue(Data.FORMAT_UINT16, index));
        }
        return entity;
    }

    /**
     * 36 bytes is the header plus 21 bytes of fixed fields, so after the key type index is 36. A
     * report of at least 48 bytes also carries a 12-byte key block at offsets 36 to 47, and 49
     * bytes add a valid-number byte at offset 48.
     */
    public static KeyEventAddKey parseAddKey(String callbackValue) {
        byte[] bytes = ByteUtil.hexStr2Byte(callbackValue);
        HXData hxData = new HXData(bytes);
        KeyEventAddKey eventResponse = new KeyEventAddKey();
        if (hxData.size() >= 36) {
            int index = 0;
            index += parseAndUpdateBaseData(eventResponse, hxData);
            eventResponse.setOperKeyGroupId(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setAuthorMode(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setValidStartTime(hxData.getIntValue(Data.FORMAT_UINT32, index).intValue());
            index += 4;
            eventResponse.setValidEndTime(hxData.getIntValue(Data.FORMAT_UINT32, index).intValue());
            index += 4;
            eventResponse.setWeeks(hxData.getIntValue(Data.FORMAT_UINT8, index));
            index += 1;
            eventResponse.setDayStartTimes(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setDayEndTimes(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setAddKeyGroupId(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            eventResponse.setAddLockKeyId(hxData.getIntValue(Data.FORMAT_UINT16, index));
            index += 2;
            // The key type is kept in a local because it decides below how the 12-byte key block
            // is decoded.
            int type = hxData.getIntValue(Data.FORMAT_UINT8, index);
            eventResponse.setKeyType(type);
            index += 1;
            if (hxData.size() >= 48) {
                // Index advances past the block here so that it already points at offset 48 when
                // the valid-number byte is read.
                HXData newBuffer = new HXData(Arrays.copyOfRange(hxData.getValue(), index, index + 12));
                index += 12;
                String key = null;
                if (type == 4) {
                    // first byte is the key length, the key bytes follow in reverse order
                    int indexData = newBuffer.getIntValue(Data.FORMAT_UINT8, 0);
                    // Clamps the length byte to 11, the bytes left after it in the 12-byte block,
                    // so a length byte of 20 still copies only offsets 1 to 11.
                    if (indexData > (newBuffer.size() - 1)) {
                        indexData = newBuffer.size() - 1;
                    }
                    HXData dataBuffer = new HXData(Arrays.copyOfRange(newBuffer.getValue(), 1, 1 + indexData));
                    byte[] oriKeyBytes = dataBuffer.getValue();
                    byte[] invertKeyBytes = new byte[oriKeyBytes.length];
                    // Reverses the copied bytes: 0A 0B 0C become 0C 0B 0A before hex conversion,
                    // and the text is then upper-cased.
                    for (int i = oriKeyBytes.length - 1; i >= 0; i--) {
                        invertKeyBytes[oriKeyBytes.length - 1 - i] = oriKeyBytes[i];
                    }
                    HXData invertKeyBuffer = new HXData(invertKeyBytes);
                    key = invertKeyBuffer.toHexString().toUpperCase();
                } else {
                    // zero-terminated ASCII key of at most 12 bytes
                    int indexRealData = 12;
                    // Finds the first zero byte; if bytes 0 to 2 are non-zero and byte 3 is zero,
                    // only bytes 0 to 2 form the key, and with no zero at all all 12 bytes are
                    // used.
                    for (int i = 0; i < 12; i++) {
                        if (newBuffer.getValue()[i] == 0) {
                            indexRealData = i;
                            break;
                        }
                    }
                    // US-ASCII is a charset that every Java platform must support, so the catch is
                    // not expected to run; if it did, key would stay null.
                    try {
                        byte[] realData = Arrays.copyOfRange(newBuffer.getValue(), 0, indexRealData);
                        String str = new String(realData, "US-ASCII");
                        key = str;
                    } catch (UnsupportedEncodingException ignored) {
                    }
                }
                // Key is null only if the decoding above failed; an empty block (first byte zero
                // or length byte zero) gives an empty string instead.
                eventResponse.setKey(key);
                // Offset 48 is read only when the report is at least 49 bytes long, so the field
                // stays unset for a 48-byte report.
                if (hxData.size() >= 49) {
                    eventResponse.setVaildNumber(hxData.getIntValue(Data.FORMAT_UINT8, index));
                }
            }
        }
        return eventResponse;
    }

    /**
     * Reads the Wi-Fi status byte at offset 15 with no length check, then an 8-byte MAC field at
     * offsets 16 to 23 only when at least 24 bytes are present; otherwise both MAC strings stay
     * empty.
     */
    public static KeyEventRegWifi parseWifiReg(String value) {
        byte[] bytes = ByteUtil.hexStr2Byte(value);
        HXData hxData = new HXData(bytes);
        KeyEventRegWifi entity = new KeyEventRegWifi();
        int statues = hxData.getIntValue(Data.FORMAT_UINT8, 15);
        String wifiMac = "";
        String originalWifiMac = "";
        // Both MAC strings are set only inside this block, so a report shorter than 24 bytes
        // yields empty strings rather than null.
        if (hxData.getValue().length >= 24) {
            originalWifiMac = ByteUtil.bytesToHexStringInLowerCase(Arrays.copyOfRange(hxData.getValue(), 16, 16 + 8));
            if (originalWifiMac != null && originalWifiMac.length() > 0) {
                // strip trailing zero padding, keeping whole bytes
                int index = -1;
                // Scans from the end while characters are '0', leaving index at the start of the
                // trailing run of zeros; the first non-zero character stops the scan.
                for (int i = originalWifiMac.length() - 1; i >= 0; i--) {
                    String indexValue = originalWifiMac.substring(i, i + 1);
                    if (indexValue.equals("0")) {
                        index = i;
                    } else break;
                }
                // Rounds an odd cut point up so whole bytes are kept: for a1b2c3d4e5f00000 the
                // zero run starts at 11, becomes 12, and gives a1b2c3d4e5f0. Java's remainder of
                // -1 by 2 is -1, so the no-zero case is not shifted.
                if (index % 2 == 1) {
                    index += 1;
                }
                // When the string has no trailing '0', index stays -1 and the whole string is the
                // MAC.
                if (index != -1) {
                    // An all-zero field gives index 0 and therefore an empty MAC.
                    wifiMac = originalWifiMac.substring(0, index);
                } else {
                    wifiMac = originalWifiMac;
                }
            }
        }
        // The raw 16-character hex text is kept alongside the trimmed MAC, so callers can still
        // see the padding.
        entity.setWifiStatues(statues);
        entity.setWifiMac(wifiMac);
        entity.setOriginalWifiMac(originalWifiMac);
        return entity;
    }

    /**
     * Fills the shared header fields and returns the offset of the first event-specific byte: 15
     * when the buffer holds the full header, otherwise 0 with nothing set. Every caller here
     * checks for at least 22 bytes first, so they always get 15.
     */
    private static int parseAndUpdateBaseData(BasePushEvent entity, HXData hxData) {
        int index = 0;
        if (hxData.size() >= 15) {
            entity.setBattery(hxData.getIntValue(Data.FORMAT_UINT8, 8));
            entity.setEventFlag(hxData.getIntValue(Data.FORMAT_UINT8, 9));
            entity.setEventType(hxData.getIntValue(Data.FORMAT_UINT8, 10));
            // The 32-bit timestamp spans bytes 11 to 14, which is why the header length is 15.
            entity.setEventTimestamp(hxData.getIntValue(Data.FORMAT_UINT32, 11).intValue());
            index += 15;
        }
        return index;
    }
}
