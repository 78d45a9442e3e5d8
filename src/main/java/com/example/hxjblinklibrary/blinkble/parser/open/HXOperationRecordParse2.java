/*
 * Turns one raw lock operation record into a typed model. parseData reads the event flag from byte
 * 0, then picks the model class by the record type number and reads that type's fields at fixed
 * byte offsets. Some types carry variable-length key bytes in the middle, and later offsets shift
 * by the key length. Key bytes are rendered through parseKeyData, as reversed upper-case hex for
 * key type 0x04 or as ASCII text otherwise. After the switch, the caller's power, time and type
 * plus the event flag are stamped onto whichever model was built.
 */
package com.example.hxjblinklibrary.blinkble.parser.open;

import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2AddKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2AlarmModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2BaseModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2DeleteKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2KeyEnableModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2LockEnableModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2ModifyKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2ModifyKeyTimeModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2ModifyKeyValueModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2SetSysPramModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2UnlockModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2WrongKeyUnlockModel;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

/**
 * 操作记录解析V2
 */

public class HXOperationRecordParse2 {

    /**
     * 操作记录
     *
     * @param recordNumbers 记录类型
     * @param power         记录产生时的电池电量
     */
    public static HXRecord2BaseModel parseData(HXData recordData, long recordTime, int recordNumbers, int power) {
        // Every branch of the switch assigns result. The shared fields are set after the switch,
        // so a new record type only needs its own branch.
        HXRecord2BaseModel result;
        // Byte 0 is the event flag for every record type, so type-specific fields start at offset
        // 1.
        int eventFlag = recordData.getIntValue(Data.FORMAT_UINT8, 0);
        switch (recordNumbers) {
            // Unlock layout: bytes 1-2 group id, 3 key type and 4-5 lock key id for the first
            // user; bytes 6-10 repeat those fields for a second user; byte 11 key length; then the
            // key bytes and two remaining-use counters.
            case 4:
                //开锁记录
                HXRecord2UnlockModel model = new HXRecord2UnlockModel();
                model.setOperKeyGroupId1(recordData.getIntValue(Data.FORMAT_UINT16, 1));
                //开锁用户钥匙类型
                int keyType = recordData.getIntValue(Data.FORMAT_UINT8, 3);
                model.setKeyType1(keyType);
                model.setLockKeyId1(recordData.getIntValue(Data.FORMAT_UINT16, 4));

                //一次性用户开锁记录键值
                model.setOperKeyGroupId2(recordData.getIntValue(Data.FORMAT_UINT16, 6));
                model.setKeyType2(recordData.getIntValue(Data.FORMAT_UINT8, 8));
                model.setLockKeyId2(recordData.getIntValue(Data.FORMAT_UINT16, 9));

                // Only one length byte exists in this layout; it is stored as keyLen1, and only
                // key1 is filled from the bytes that follow.
                int keyLen = recordData.getIntValue(Data.FORMAT_UINT8, 11);
                model.setKeyLen1(keyLen);

                // Offset of the two counters, moved past the key bytes when a key is present.
                // Example: keyLen 6 puts the key in bytes 12-17 and the counters at 18 and 19;
                // keyLen 0 leaves them at 12 and 13.
                int unlockModelIndex = 12;
                if (keyLen > 0) {
                    // copyOfRange always yields exactly keyLen bytes, zero-padded if the record
                    // ends early, which parseKeyData relies on to size its output.
                    HXData key = new HXData(Arrays.copyOfRange(recordData.getValue(), 12, 12 + keyLen));
                    unlockModelIndex += keyLen;
                    String oneTimeUserKey = parseKeyData(key, keyLen, keyType);
                    // key1 is left unset when parseKeyData yields null.
                    if (oneTimeUserKey != null) {
                        model.setKey1(oneTimeUserKey);
                    }
                    model.setKey1RemainingTimes(recordData.getIntValue(Data.FORMAT_UINT8, unlockModelIndex));
                    unlockModelIndex++;
                    model.setKey2RemainingTimes(recordData.getIntValue(Data.FORMAT_UINT8, unlockModelIndex));
                } else {
                    model.setKey1RemainingTimes(recordData.getIntValue(Data.FORMAT_UINT8, unlockModelIndex));
                    unlockModelIndex++;
                    model.setKey2RemainingTimes(recordData.getIntValue(Data.FORMAT_UINT8, unlockModelIndex));
                }
                result = model;
                break;
            // These record types share one short layout: byte 1 fault type, bytes 2-3 lock key id.
            case 1:
            case 2:
            case 3:
            case 7:
            case 14:
            case 18:
            case 21:
                //心跳,电量报警,时间,语音
                result = new HXRecord2AlarmModel();
                ((HXRecord2AlarmModel) result).setFaultType(recordData.getIntValue(Data.FORMAT_UINT8, 1));
                ((HXRecord2AlarmModel) result).setLockKeyId(recordData.getIntValue(Data.FORMAT_UINT16, 2));
                break;
            case 8://增加用户
                // Add-user layout: 1-2 operating group, 3-4 added group, 5-6 lock key id, 7 key
                // type, 8 key length, key bytes from 9. Nothing follows the key, so no offset
                // tracking is needed.
                HXRecord2AddKeyModel addKeyModel = new HXRecord2AddKeyModel();
                addKeyModel.setOperKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 1));
                addKeyModel.setAddedKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 3));
                addKeyModel.setLockKeyId(recordData.getIntValue(Data.FORMAT_UINT16, 5));
                int keyTypeAdd = recordData.getIntValue(Data.FORMAT_UINT8, 7);
                addKeyModel.setKeyType(keyTypeAdd);

                int keyLenAdd = recordData.getIntValue(Data.FORMAT_UINT8, 8);
                addKeyModel.setKeyLen(keyLenAdd);

                if (keyLenAdd > 0) {
                    HXData key = new HXData(Arrays.copyOfRange(recordData.getValue(), 9, 9 + keyLenAdd));
                    String oneTimeUserKey = parseKeyData(key, keyLenAdd, keyTypeAdd);
                    if (oneTimeUserKey != null) {
                        addKeyModel.setKey(oneTimeUserKey);
                    }
                }
                result = addKeyModel;
                break;
            case 9://删除用户
                // Delete-user layout: 1-2 operating group, 3 delete mode, 4 key type, 5-6 lock key
                // id, 7-8 key group, 9 key length, key bytes from 10.
                HXRecord2DeleteKeyModel deleteKeyModel = new HXRecord2DeleteKeyModel();
                deleteKeyModel.setOperKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 1));
                deleteKeyModel.setDeleteMode(recordData.getIntValue(Data.FORMAT_UINT8, 3));


                int keyTypeDel = recordData.getIntValue(Data.FORMAT_UINT8, 4);
                deleteKeyModel.setKeyType(keyTypeDel);
                deleteKeyModel.setLockKeyId(recordData.getIntValue(Data.FORMAT_UINT16, 5));
                deleteKeyModel.setKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 7));
                int keyLenDel = recordData.getIntValue(Data.FORMAT_UINT8, 9);
                deleteKeyModel.setKeyLen(keyLenDel);

                if (keyLenDel > 0) {
                    HXData key = new HXData(Arrays.copyOfRange(recordData.getValue(), 10, 10 + keyLenDel));
                    String oneTimeUserKey = parseKeyData(key, keyLenDel, keyTypeDel);
                    if (oneTimeUserKey != null) {
                        deleteKeyModel.setKey(oneTimeUserKey);
                    }
                }
                result = deleteKeyModel;
                break;
            case 43:
                //错误钥匙开锁
                HXRecord2WrongKeyUnlockModel wrongKeyUnlockModel = new HXRecord2WrongKeyUnlockModel();
                wrongKeyUnlockModel.setOperKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 1));
                wrongKeyUnlockModel.setKeyStatus(recordData.getIntValue(Data.FORMAT_UINT8, 3));
                wrongKeyUnlockModel.setKeyType(recordData.getIntValue(Data.FORMAT_UINT8, 4));
                wrongKeyUnlockModel.setKeyLen(recordData.getIntValue(Data.FORMAT_UINT8, 5));
                if (wrongKeyUnlockModel.getKeyLen() > 0) {
                    HXData key = new HXData(Arrays.copyOfRange(recordData.getValue(), 6, 6 + wrongKeyUnlockModel.getKeyLen()));
                    int index = 6 + wrongKeyUnlockModel.getKeyLen();
                    wrongKeyUnlockModel.setKey(parseKeyData(key, wrongKeyUnlockModel.getKeyLen(), wrongKeyUnlockModel.getKeyType()));
                }
                result = wrongKeyUnlockModel;
                break;
            case 47:
                //在门内修改密码
                HXRecord2ModifyKeyValueModel modifyKeyValueModel = new HXRecord2ModifyKeyValueModel();
                modifyKeyValueModel.setOperKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 1));
                modifyKeyValueModel.setKeyType(recordData.getIntValue(Data.FORMAT_UINT8, 3));
                modifyKeyValueModel.setKeyLen(recordData.getIntValue(Data.FORMAT_UINT8, 4));
                // Key bytes sit before the trailing fields, so index starts at 5 and advances by
                // the key length. Example: keyLen 4 puts the key in 5-8, the valid count at 9, the
                // modified lock key id at 10-11 and its group id at 12-13.
                int index = 5;
                if (modifyKeyValueModel.getKeyLen() > 0) {
                    HXData key = new HXData(Arrays.copyOfRange(recordData.getValue(), 5, 5 + modifyKeyValueModel.getKeyLen()));
                    index += modifyKeyValueModel.getKeyLen();
                    modifyKeyValueModel.setKey(parseKeyData(key, modifyKeyValueModel.getKeyLen(), modifyKeyValueModel.getKeyType()));
                }
                modifyKeyValueModel.setVaildNumber(recordData.getIntValue(Data.FORMAT_UINT8, index));
                index++;
                modifyKeyValueModel.setModifyLockKeyId(recordData.getIntValue(Data.FORMAT_UINT16, index));
                index += 2;
                modifyKeyValueModel.setModifyKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, index));
                result = modifyKeyValueModel;
                break;
            case 24:
                HXRecord2ModifyKeyModel modifyKeyModel2 = new HXRecord2ModifyKeyModel();
                modifyKeyModel2.setOperKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 1));
                modifyKeyModel2.setModifyLockKeyId(recordData.getIntValue(Data.FORMAT_UINT16, 3));
                modifyKeyModel2.setModifyLockKeyType(recordData.getIntValue(Data.FORMAT_UINT8, 5));

                // This record has no length byte: the key is always the 15 bytes from offset 6,
                // decoded as ASCII whatever the key type at byte 5 says, so any zero padding ends
                // up inside the string.
                HXData keyData2 = new HXData(Arrays.copyOfRange(recordData.getValue(), 6, 6 + 15));
                String key2 = null;
                // US-ASCII is a charset every Java platform must support, so the catch only
                // satisfies the checked exception.
                try {
                    key2 = new String(keyData2.getValue(), "US-ASCII");
                } catch (UnsupportedEncodingException e) {
                }
                modifyKeyModel2.setKey(key2);
                result = modifyKeyModel2;
                break;
            case 20:
            case 27:
                //管理员操作锁设置
                HXRecord2SetSysPramModel sysPramModel = new HXRecord2SetSysPramModel();
                sysPramModel.setOperKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 1));
                sysPramModel.setOpenMode(recordData.getIntValue(Data.FORMAT_UINT8, 3));
                sysPramModel.setNormallyOpenMode(recordData.getIntValue(Data.FORMAT_UINT8, 4));
                sysPramModel.setVolumeEnable(recordData.getIntValue(Data.FORMAT_UINT8, 5));
                sysPramModel.setSystemVolume(recordData.getIntValue(Data.FORMAT_UINT8, 6));
                sysPramModel.setShackleAlarmEnable(recordData.getIntValue(Data.FORMAT_UINT8, 7));
                sysPramModel.setLockCylinderAlarmEnable(recordData.getIntValue(Data.FORMAT_UINT8, 8));
                sysPramModel.setAntiLockEnable(recordData.getIntValue(Data.FORMAT_UINT8, 9));
                sysPramModel.setLockCoverAlarmEnable(recordData.getIntValue(Data.FORMAT_UINT8, 10));
                sysPramModel.setSystemLanguage(recordData.getIntValue(Data.FORMAT_UINT8, 11));
                result = sysPramModel;
                break;
            case 28:
                //启用禁用用户
                HXRecord2KeyEnableModel keyEnableModel = new HXRecord2KeyEnableModel();
                // Layout: 1-2 operating group, 3 mode, 4-5 target lock key id, 6 key types, 7-8
                // target group, 9 enable flag.
                keyEnableModel.setOperKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 1));
                keyEnableModel.setOperMode(recordData.getIntValue(Data.FORMAT_UINT8, 3));
                keyEnableModel.setModifyLockKeyId(recordData.getIntValue(Data.FORMAT_UINT16, 4));
                keyEnableModel.setModifyKeyTypes(recordData.getIntValue(Data.FORMAT_UINT8, 6));
                keyEnableModel.setModifyKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 7));
                keyEnableModel.setEnable(recordData.getIntValue(Data.FORMAT_UINT8, 9));
                result = keyEnableModel;
                break;
            case 33:
                HXRecord2LockEnableModel lockEnableModel = new HXRecord2LockEnableModel();
                // Only the operating group id is read for this type.
                lockEnableModel.setOperKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 1));
                result = lockEnableModel;
                break;
            case 34:
                //修改钥匙有效时间
                HXRecord2ModifyKeyTimeModel keyTimeModel = new HXRecord2ModifyKeyTimeModel();
                keyTimeModel.setOperKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 1));
                keyTimeModel.setChangeMode(recordData.getIntValue(Data.FORMAT_UINT8, 3));
                keyTimeModel.setLockKeyId(recordData.getIntValue(Data.FORMAT_UINT16, 4));
                keyTimeModel.setKeyGroupId(recordData.getIntValue(Data.FORMAT_UINT16, 6));
                keyTimeModel.setAuthMode(recordData.getIntValue(Data.FORMAT_UINT8, 8));
                keyTimeModel.setValidStartTime(recordData.getIntValue(Data.FORMAT_UINT32, 9));
                keyTimeModel.setValidEndTime(recordData.getIntValue(Data.FORMAT_UINT32, 13));
                keyTimeModel.setWeeks(recordData.getIntValue(Data.FORMAT_UINT8, 17));
                keyTimeModel.setDayStartTimes(recordData.getIntValue(Data.FORMAT_UINT16, 18));
                keyTimeModel.setDayEndTimes(recordData.getIntValue(Data.FORMAT_UINT16, 20));
                keyTimeModel.setVaildNumber(recordData.getIntValue(Data.FORMAT_UINT8, 22));
                result = keyTimeModel;
                break;
            default:
                // Unknown types produce a bare base model rather than null, so callers still get
                // the common fields below.
                result = new HXRecord2BaseModel();
                break;
        }
        // Power and time come from the caller, not from recordData.
        result.setPower(power);
        result.setEventFlag(eventFlag);
        result.setRecordTime(recordTime);
        result.setRecordType(recordNumbers);
        return result;
    }

    /**
     * Renders key bytes as text. Key type 0x04 reverses the byte order before hex encoding and
     * upper-casing, so stored bytes 12 34 AB come out as the hex of AB 34 12. Every other type,
     * including unknown values, is read as ASCII. A length of zero or less returns null.
     */
    private static String parseKeyData(HXData key, int keyLen, int keyType) {
        String result = null;
        if (keyLen > 0) {
            if (keyType == 0x04) {
                byte[] bytes = key.getValue();
                // Sized by keyLen while the loop runs over key.size(). The callers slice exactly
                // keyLen bytes, so the two match.
                byte[] values = new byte[keyLen];
                for (int i = key.size() - 1; i >= 0; i--) {
                    values[key.size() - 1 - i] = bytes[i];
                }
                HXData hxData = new HXData(values);
                result = hxData.toHexString().toUpperCase();
            } else {
                try {
                    result = new String(key.getValue(), "US-ASCII");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
        }
        return result;
    }
}
