/*
 * Decodes one 32-bit operation record word into a record model chosen by the record type.
 * parseData reads an unsigned 32-bit value at offset 0, switches on the type to create the
 * matching HXRecord model, and fills its fields by masking and shifting bit ranges out of that
 * value. Some types choose their later fields from a mode or alarm subtype decoded earlier from
 * the same word. Every path, unknown types included, ends by stamping the caller's time and type
 * on the model before it is returned.
 */
package com.example.hxjblinklibrary.blinkble.parser.open;

import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordAddKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordAlarmModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordAntiLockModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordArmDisarmModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordBaseModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordCloseLockModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordDeleteGroupKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordDeleteKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordKeyEnableModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordModifyKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordModifyKeyTimeModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordSetSysPramModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordUnlockModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordVerifyPwModel;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import no.nordicsemi.android.ble.data.Data;

public class HXOperationRecordParse1 {

    /**
     * Only the type argument selects the bit layout; the word itself carries no type here, so the
     * same bits mean different fields under different types.
     */
    public static HXRecordBaseModel parseData(HXData data, long time, int type) {
        // Masks such as 0xfff00000 are int literals with the top bit set, so they sign-extend when
        // ANDed with this long. The unsigned 32-bit value has no bits above 31, so the AND still
        // keeps only the intended bits, and a 12-bit field shifted down lands in 0..4095.
        long itemData = data.getLongValue(Data.FORMAT_UINT32, 0);

        HXRecordBaseModel hxRecordBaseModel = null;
        switch (type) {
            // 开锁
            case 1: {
                // The top 12 bits hold group id 1 and the next 12 bits hold group id 2.
                hxRecordBaseModel = new HXRecordUnlockModel();
                ((HXRecordUnlockModel) hxRecordBaseModel).setOperKeyGroupId1((int) ((itemData & 0xfff00000) >> 20));
                ((HXRecordUnlockModel) hxRecordBaseModel).setOperKeyGroupId2((int) ((itemData & 0x000fff00) >> 8));
            }
            // Example: the word 0x12345678 gives group id 1 = 0x123 = 291 and group id 2 = 0x456 =
            // 1110; the low 8 bits are not read.
            break;
            // 关锁
            case 2: {
                // Only the top 12 bits are read, as the operating lock key id; bits 0 to 19 are
                // ignored.
                hxRecordBaseModel = new HXRecordCloseLockModel();
                ((HXRecordCloseLockModel) hxRecordBaseModel).setOperLockKeyId((int) ((itemData & 0xfff00000) >> 20));
            }
            break;
            // 添加锁钥
            case 3: {
                // Layout is a 12-bit group id, then a 12-bit lock key id, then an 8-bit key type.
                // For example, 0x00100205 gives group 1, key id 2 and type 5.
                hxRecordBaseModel = new HXRecordAddKeyModel();
                ((HXRecordAddKeyModel) hxRecordBaseModel).setOperKeyGroupId((int) ((itemData & 0xfff00000) >> 20));
                ((HXRecordAddKeyModel) hxRecordBaseModel).setAddLockKeyId((int) ((itemData & 0x000fff00) >> 8));
                ((HXRecordAddKeyModel) hxRecordBaseModel).setKeyType((int) ((itemData & 0x000000ff)));
            }
            break;
            // 删除钥匙
            case 4: {
                // Reads the same two 12-bit fields as add key; the low 8 bits are left unread.
                hxRecordBaseModel = new HXRecordDeleteKeyModel();
                ((HXRecordDeleteKeyModel) hxRecordBaseModel).setOperKeyGroupId((int) ((itemData & 0xfff00000) >> 20));
                ((HXRecordDeleteKeyModel) hxRecordBaseModel).setDelLockKeyId((int) ((itemData & 0x000fff00) >> 8));
            }
            break;
            // 删除组钥匙
            case 5: {
                // The delete mode is the 4-bit nibble in bits 16 to 19, read before the branch
                // below because the branch depends on it.
                hxRecordBaseModel = new HXRecordDeleteGroupKeyModel();
                ((HXRecordDeleteGroupKeyModel) hxRecordBaseModel).setOperKeyGroupId((int) ((itemData & 0xfff00000) >> 20));
                ((HXRecordDeleteGroupKeyModel) hxRecordBaseModel).setDeleteMode((int) ((itemData & 0x000f0000) >> 16));

                // Bits 4 to 15 form one 12-bit field whose meaning depends on the mode: mode 1
                // stores it as the key type, mode 3 as the key group id, and any other mode sets
                // neither. For example, 0x00130070 gives group 1, mode 3 and group id 7.
                if (((HXRecordDeleteGroupKeyModel) hxRecordBaseModel).getDeleteMode() == 1) {
                    ((HXRecordDeleteGroupKeyModel) hxRecordBaseModel).setDelKeyType((int) ((itemData & 0x0000FFF0) >> 4));
                } else if (((HXRecordDeleteGroupKeyModel) hxRecordBaseModel).getDeleteMode() == 3) {
                    ((HXRecordDeleteGroupKeyModel) hxRecordBaseModel).setDelKeyGroupId((int) ((itemData & 0x0000FFF0) >> 4));
                }
            }
            break;
            // 修改钥匙
            case 6: {
                // Same layout as add key: 12-bit group id, 12-bit lock key id and 8-bit key type.
                hxRecordBaseModel = new HXRecordModifyKeyModel();
                ((HXRecordModifyKeyModel) hxRecordBaseModel).setOperKeyGroupId((int) ((itemData & 0xfff00000) >> 20));
                ((HXRecordModifyKeyModel) hxRecordBaseModel).setModifyLockKeyId((int) ((itemData & 0x000fff00) >> 8));
                ((HXRecordModifyKeyModel) hxRecordBaseModel).setModifyLockKeyType((int) ((itemData & 0x000000ff)));
            }
            break;
            // 设置系统参数
            case 8: {
                // After the 12-bit group id come seven 2-bit fields from bit 19 down to bit 6,
                // then a 3-bit volume in bits 3 to 5 and a 3-bit language in bits 0 to 2. For
                // example, a low byte of 0x2B gives lock cover 0, volume 5 and language 3.
                hxRecordBaseModel = new HXRecordSetSysPramModel();
                ((HXRecordSetSysPramModel) hxRecordBaseModel).setOperKeyGroupId((int) ((itemData & 0xfff00000) >> 20));
                ((HXRecordSetSysPramModel) hxRecordBaseModel).setOpenMode((int) ((itemData & 0x000c0000) >> 18));
                ((HXRecordSetSysPramModel) hxRecordBaseModel).setNormallyOpenMode((int) ((itemData & 0x00030000) >> 16));
                ((HXRecordSetSysPramModel) hxRecordBaseModel).setVolumeEnable((int) ((itemData & 0x0000c000) >> 14));
                ((HXRecordSetSysPramModel) hxRecordBaseModel).setShackleAlarmEnable((int) ((itemData & 0x00003000) >> 12));
                ((HXRecordSetSysPramModel) hxRecordBaseModel).setLockCylinderAlarmEnable((int) ((itemData & 0x00000c00) >> 10));
                ((HXRecordSetSysPramModel) hxRecordBaseModel).setAntiLockEnable((int) ((itemData & 0x00000300) >> 8));
                ((HXRecordSetSysPramModel) hxRecordBaseModel).setLockCoverAlarmEnable((int) ((itemData & 0x000000c0) >> 6));
                ((HXRecordSetSysPramModel) hxRecordBaseModel).setSystemVolume((int) ((itemData & 0x00000038) >> 3));
                ((HXRecordSetSysPramModel) hxRecordBaseModel).setSystemLanguage((int) ((itemData & 0x00000007) >> 0));
            }
            break;
            // 配件开关
            case 9: {
                // The operation mode nibble in bits 16 to 19 decides how the low 16 bits are split
                // below.
                hxRecordBaseModel = new HXRecordKeyEnableModel();
                ((HXRecordKeyEnableModel) hxRecordBaseModel).setOperKeyGroupId((int) ((itemData & 0xfff00000) >> 20));
                ((HXRecordKeyEnableModel) hxRecordBaseModel).setOperMode((int) ((itemData & 0x000f0000) >> 16));

                // Modes 1 and 3 split the low 16 bits into a 12-bit id and a 4-bit enable value.
                // Mode 2 splits them into an 8-bit key types value and an 8-bit enable value, so
                // 0x0401 gives types 4 and enable 1. Other modes set only the group id and mode.
                if (((HXRecordKeyEnableModel) hxRecordBaseModel).getOperMode() == 1) {
                    ((HXRecordKeyEnableModel) hxRecordBaseModel).setModifyLockKeyId((int) ((itemData & 0x0000fff0) >> 4));
                    ((HXRecordKeyEnableModel) hxRecordBaseModel).setEnable((int) (itemData & 0x0000000f));
                } else if (((HXRecordKeyEnableModel) hxRecordBaseModel).getOperMode() == 2) {
                    ((HXRecordKeyEnableModel) hxRecordBaseModel).setModifyKeyTypes((int) ((itemData & 0x0000ff00) >> 8));
                    ((HXRecordKeyEnableModel) hxRecordBaseModel).setEnable((int) (itemData & 0x000000ff));
                } else if (((HXRecordKeyEnableModel) hxRecordBaseModel).getOperMode() == 3) {
                    ((HXRecordKeyEnableModel) hxRecordBaseModel).setModifyKeyGroupId((int) ((itemData & 0x0000fff0) >> 4));
                    ((HXRecordKeyEnableModel) hxRecordBaseModel).setEnable((int) (itemData & 0x0000000f));
                }
            }
            break;
            // 密码验证+离线锁钥开锁
            case 10: {
                // isPass comes from bit 7 alone, so it is always 0 or 1; bits 0 to 6 are never
                // read.
                hxRecordBaseModel = new HXRecordVerifyPwModel();
                ((HXRecordVerifyPwModel) hxRecordBaseModel).setOperKeyGroupId((int) ((itemData & 0xfff00000) >> 20));
                ((HXRecordVerifyPwModel) hxRecordBaseModel).setLockKeyId((int) ((itemData & 0x000fff00) >> 8));
                ((HXRecordVerifyPwModel) hxRecordBaseModel).setIsPass((int) ((itemData & 0x00000080) >> 7));
            }
            break;
            // 报警
            case 11: {
                // Here the top 12 bits hold the alarm type rather than a group id, and the branch
                // below keys off that type.
                hxRecordBaseModel = new HXRecordAlarmModel();
                ((HXRecordAlarmModel) hxRecordBaseModel).setAlarmType((int) ((itemData & 0xfff00000) >> 20));
                // Subtype 4 reads a 12-bit lock key id from bits 8 to 19, and subtype 7 reads an
                // 8-bit value from bits 12 to 19, which overlap the same bits. Other subtypes set
                // only the type. For example, 0x0070A000 gives type 7 and faultType 10.
                if (((HXRecordAlarmModel) hxRecordBaseModel).getAlarmType() == 4) {
                    ((HXRecordAlarmModel) hxRecordBaseModel).setAlarmLockKeyId((int) ((itemData & 0x000fff00) >> 8));
                } else if (((HXRecordAlarmModel) hxRecordBaseModel).getAlarmType() == 7) {
                    ((HXRecordAlarmModel) hxRecordBaseModel).setFaultType((int) ((itemData & 0x000ff000) >> 12));
                }

            }
            break;
            // 防撬锁
            case 13: {
                // antiLock is the single bit 19, so it is 0 or 1; bits 0 to 18 are unread.
                hxRecordBaseModel = new HXRecordAntiLockModel();
                ((HXRecordAntiLockModel) hxRecordBaseModel).setOperKeyGroupId((int) ((itemData & 0xfff00000) >> 20));
                ((HXRecordAntiLockModel) hxRecordBaseModel).setAntiLock((int) ((itemData & 0x00080000) >> 19));
            }
            break;
            // 设防布防
            case 12: {
                // arm takes the 12 bits from 8 to 19; the order of cases in the switch has no
                // effect on matching.
                hxRecordBaseModel = new HXRecordArmDisarmModel();
                ((HXRecordArmDisarmModel) hxRecordBaseModel).setOperKeyGroupId((int) ((itemData & 0xfff00000) >> 20));
                ((HXRecordArmDisarmModel) hxRecordBaseModel).setArm((int) ((itemData & 0x000fff00) >> 8));
            }
            break;
            // 修改授权时间
            case 15:
                // Mode is the nibble in bits 16 to 19 and the change id is the low 16 bits, so ids
                // run from 0 to 65535.
                hxRecordBaseModel = new HXRecordModifyKeyTimeModel();
                ((HXRecordModifyKeyTimeModel) hxRecordBaseModel).setOperKeyGroupId((int) ((itemData & 0xfff00000) >> 20));
                ((HXRecordModifyKeyTimeModel) hxRecordBaseModel).setChangeMode((int) ((itemData & 0x000f0000) >> 16));
                ((HXRecordModifyKeyTimeModel) hxRecordBaseModel).setChangeId((int) (itemData & 0x0000ffff));
                break;
            // Types with no case, such as 7 or 14, get a bare base model, so the result is never
            // null and the setters after the switch always have an object.
            default:
                hxRecordBaseModel = new HXRecordBaseModel();
                break;
        }

        // Runs after the switch so every branch, default included, carries the caller's time and
        // type; the raw word itself is not stored on the model.
        hxRecordBaseModel.setRecordTime(time);
        hxRecordBaseModel.setRecordType(type);
        return hxRecordBaseModel;
    }


}
