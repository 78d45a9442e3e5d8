/*
 * Decodes lock record replies into result objects. parseLockRecords walks a batch reply made of an
 * optional 2-byte count header and then fixed-size entries. The entry layout depends on the device
 * generation, and each entry's bytes go to the record parsers of the library.
 * parseLockRecordResult turns one 32-bit event word into a typed event object for a given event
 * type, cutting out its bit fields with bitShift. The methods keep no shared state and can be
 * called in any order.
 */
package om.example.hxjblinklibrary.parse;

import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.reslut.LockLogV2;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordBaseModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2BaseModel;
import com.example.hxjblinklibrary.blinkble.parser.open.EventSyncLogParser;
import com.example.hxjblinklibrary.blinkble.parser.open.HXOperationRecordParse1;
import com.example.hxjblinklibrary.blinkble.parser.open.HXOperationRecordParse2;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.ArrayList;
import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

public class LockRecordParser {

    /**
     * Turns a field's end position, counted in bits from the most significant bit of a 32-bit
     * word, into the right shift that brings that field down to bit 0. For example, bitShift(12)
     * is 20, so value >> 20 & 0xFFF yields the top 12 bits; bitShift(24) is 8, which gives the
     * next 12 bits.
     */
    public static int bitShift(int offset) {
        return Integer.SIZE - offset;
    }

    /**
     * The device generation picks the layout: 31 and up uses 32-byte entries, 12 to 30 uses 9-byte
     * entries, and below 12 no entries are parsed, so only the hex string and moreData are set.
     * moreData is true only when more is 0.
     */
    public static LockRecordDataResult parseLockRecords(HXData data, int deviceGeneration, int more) {
        int index = 0;
        int totalCount = 0;
        // With fewer than 2 bytes there is no count header, so index stays 0 and totalCount stays
        // 0; otherwise entries start at offset 2. totalCount is used here only to number the debug
        // log lines.
        if (data.size() >= 2) {
            index += 2;
            totalCount = data.getIntValue(Data.FORMAT_UINT16, 0);
        }

        LockRecordDataResult dataResult = new LockRecordDataResult();
        // The stored hex string drops its first two characters.
        dataResult.setLogContentStr(data.toHexString().substring(2));
        dataResult.setMoreData(more == 0);

        if (deviceGeneration >= 31) {
            ArrayList<HXRecord2BaseModel> records = new ArrayList<>();
            // Each entry is 4 bytes of time, 1 byte of type, 1 completion byte and a 26-byte body,
            // and an entry is started only when all 32 bytes are present. A 100-byte payload gives
            // (100 - 2) / 32 = 3 records, and its last 2 bytes are ignored.
            while (index + 32 <= data.size()) {
                long time = data.getIntValue(Data.FORMAT_UINT32, index).longValue();
                int logType = data.getIntValue(Data.FORMAT_UINT8, index + 4);
                int complete = data.getIntValue(Data.FORMAT_UINT8, index + 5);
                index += 6;
                if (index + 26 > data.size()) break;
                byte[] recordBytes = Arrays.copyOfRange(data.getValue(), index, index + 26);
                index += 26;
                HXData record = new HXData(recordBytes);
                HXRecord2BaseModel entity = HXOperationRecordParse2.parseData(record, time, logType, complete);
                Log.d("HxSyncRecordsParser", "第" + (totalCount + records.size()) + "条操作记录");
                records.add(entity);
            }
            dataResult.setLog2Array(records);
            // The count is the number of entries parsed here, not the totalCount header.
            dataResult.setLogNum(records.size());
            return dataResult;
        }

        if (deviceGeneration >= 12) {
            ArrayList<HXRecordBaseModel> records = new ArrayList<>();
            // Entries are 4 bytes of time, 1 byte of type and 4 bytes of content, but the loop
            // tests only the 5-byte head, so the content check below ends a short last entry. With
            // 25 bytes, two entries end at offset 20, the third head fits in 20 to 24, and then
            // the break fires because 29 > 25, so two records result.
            while (index + 5 <= data.size()) {
                long time = data.getIntValue(Data.FORMAT_UINT32, index).longValue();
                int logType = data.getIntValue(Data.FORMAT_UINT8, index + 4);
                index += 5;
                if (index + 4 > data.size()) break;
                byte[] contentBytes = Arrays.copyOfRange(data.getValue(), index, index + 4);
                index += 4;
                HXData contentData = new HXData(contentBytes);
                HXRecordBaseModel entity = HXOperationRecordParse1.parseData(contentData, time, logType);
                Log.d("HxSyncRecordsParser", "第" + (totalCount + records.size()) + "条操作记录");
                records.add(entity);
            }
            dataResult.setLog1Array(records);
            dataResult.setLogNum(records.size());

            // A second pass over the same bytes, also from offset 2 in 9-byte steps, builds the
            // flat V2 list. Like the loop above it takes whole entries only, so a trailing partial
            // entry is skipped.
            int logIndex = 2;
            ArrayList<LockLogV2> logs = new ArrayList<>();
            while (logIndex + 9 <= data.size()) {
                LockLogV2 log = new LockLogV2();
                // The timestamp is kept as the Integer that was read, unlike the long used in the
                // first pass.
                log.setTimestamp(data.getIntValue(Data.FORMAT_UINT32, logIndex));
                log.setRecordType(data.getIntValue(Data.FORMAT_UINT8, logIndex + 4));
                // Content is kept as the hex of its 4 bytes, so EventSyncLogParser reads back the
                // same value that HXOperationRecordParse1 reads.
                log.setParsingContent(new HXData(Arrays.copyOfRange(data.getValue(), logIndex + 5, logIndex + 9)).toHexString());
                logs.add(log);
                logIndex += 9;
            }
            dataResult.setLockLogV2List(logs);
            return dataResult;
        }

        return dataResult;
    }

    /**
     * Decodes the 32-bit word in the first 4 bytes of data according to eventType, addressing each
     * field by its end bit counted from the top through bitShift. Types 7 and 14, and any unlisted
     * type, give a null entity, which is still wrapped together with eventType and syncTime.
     */
    public static LockRecordResult parseLockRecordResult(int eventType, HXData data, long syncTime) {
        long value = data.getIntValue(Data.FORMAT_UINT32, 0).longValue();
        Object entity = null;

        switch (eventType) {
            case 1: {
                // The top 12 bits are the lock id and the next 12 bits the key id; for 0x00500700
                // that gives 0x005 = 5 and 0x007 = 7.
                int lockId = (int) (value >> bitShift(12)) & 0xFFF;
                int keyId = (int) (value >> bitShift(24)) & 0xFFF;
                entity = new EventSyncLogParser.UnLock(lockId, keyId);
                break;
            }
            case 2: {
                int lockId = (int) (value >> bitShift(12)) & 0xFFF;
                entity = new EventSyncLogParser.CloseLock(lockId);
                break;
            }
            case 3: {
                int lockId = (int) (value >> bitShift(12)) & 0xFFF;
                int keyId = (int) (value >> bitShift(24)) & 0xFFF;
                // The key type is the lowest byte, the 8 bits after the key id.
                int keyType = (int) (value & 0xFF);
                entity = new EventSyncLogParser.AddKey(lockId, keyId, keyType);
                break;
            }
            case 4: {
                int lockId = (int) (value >> bitShift(12)) & 0xFFF;
                int keyId = (int) (value >> bitShift(24)) & 0xFFF;
                entity = new EventSyncLogParser.DelKey(lockId, keyId);
                break;
            }
            case 5: {
                // The 4 bits after the lock id give the batch delete kind. Kind 1 fills startIndex
                // and kind 3 fills endIndex, both taken from bits 20 to 27 counted from the top.
                // Any other kind leaves both at 0.
                int delKeyType = (int) (value >> bitShift(16)) & 0xF;
                int startIndex = 0;
                int endIndex = 0;
                if (delKeyType == 1) {
                    startIndex = (int) (value >> bitShift(28)) & 0xFF;
                } else if (delKeyType == 3) {
                    endIndex = (int) (value >> bitShift(28)) & 0xFF;
                }
                int lockId = (int) (value >> bitShift(12)) & 0xFFF;
                entity = new EventSyncLogParser.DelKeyBatch(lockId, delKeyType, startIndex, endIndex);
                break;
            }
            case 6: {
                int lockId = (int) (value >> bitShift(12)) & 0xFFF;
                int keyId = (int) (value >> bitShift(24)) & 0xFFF;
                int keyType = (int) (value & 0xFF);
                entity = new EventSyncLogParser.ModifyKey(lockId, keyId, keyType);
                break;
            }
            case 7:
            case 14:
                entity = null;
                break;
            case 8: {
                // 2-bit settings after the group id, then a 3-bit volume and a 3-bit language.
                EventSyncLogParser.SetSysParam setSysParam = new EventSyncLogParser.SetSysParam();
                setSysParam.setOperKeyGroupId((int) (value >> bitShift(12)) & 0xFFF);
                // Each shift is 2 more than the one before, so the seven 2-bit fields fill bits 12
                // to 25 counted from the top.
                setSysParam.setOpenMode((int) (value >> bitShift(14)) & 0x3);
                setSysParam.setNormallyOpenMode((int) (value >> bitShift(16)) & 0x3);
                setSysParam.setVolumeEnable((int) (value >> bitShift(18)) & 0x3);
                setSysParam.setShackleAlarmEnable((int) (value >> bitShift(20)) & 0x3);
                setSysParam.setLockCylinderAlarmEnable((int) (value >> bitShift(22)) & 0x3);
                setSysParam.setAntiLockEnable((int) (value >> bitShift(24)) & 0x3);
                setSysParam.setLockCoverAlarmEnable((int) (value >> bitShift(26)) & 0x3);
                setSysParam.setSystemVolume((int) (value >> bitShift(29)) & 0x7);
                setSysParam.setSystemLanguage((int) (value & 0x7));
                entity = setSysParam;
                break;
            }
            case 9: {
                EventSyncLogParser.KeyEnable keyEnable = new EventSyncLogParser.KeyEnable();
                keyEnable.setOperKeyGroupId((int) (value >> bitShift(12)) & 0xFFF);
                // The 4 bits after the group id select the operation. Types 1 and 3 take a 12-bit
                // id from bits 16 to 27 and a 4-bit enable from the bottom. Type 2 takes an 8-bit
                // key type set from bits 16 to 23 and an 8-bit enable. Any other type leaves these
                // fields unset but is still recorded as the oper mode.
                int operType = (int) (value >> bitShift(16)) & 0xF;
                if (operType == 1) {
                    keyEnable.setModifyLockKeyId((int) (value >> bitShift(28)) & 0xFFF);
                    keyEnable.setEnable((int) (value & 0xF));
                } else if (operType == 2) {
                    keyEnable.setModifyKeyTypes((int) (value >> bitShift(24)) & 0xFF);
                    keyEnable.setEnable((int) (value & 0xFF));
                } else if (operType == 3) {
                    keyEnable.setModifyKeyGroupId((int) (value >> bitShift(28)) & 0xFFF);
                    keyEnable.setEnable((int) (value & 0xF));
                }
                keyEnable.setOperMode(operType);
                entity = keyEnable;
                break;
            }
            case 10: {
                int lockId = (int) (value >> bitShift(12)) & 0xFFF;
                int keyId = (int) (value >> bitShift(24)) & 0xFFF;
                // The result flag is bit 7 counted from the least significant end, the bit just
                // below the key id field, so it is shifted directly instead of through bitShift.
                boolean success = ((value >> 7) & 0x01) == 1;
                entity = new EventSyncLogParser.VerifyPassword(lockId, keyId, success ? 1 : 0);
                break;
            }
            case 11: {
                // Here the top 12 bits are the alarm type. Type 4 takes a 12-bit object id from
                // the next 12 bits, type 7 takes an 8-bit id from bits 12 to 19, and other types
                // keep both at 0.
                int alarmType = (int) (value >> bitShift(12)) & 0xFFF;
                int objectId = 0;
                int forcedId = 0;
                if (alarmType == 4) {
                    objectId = (int) (value >> bitShift(24)) & 0xFFF;
                } else if (alarmType == 7) {
                    forcedId = (int) (value >> bitShift(20)) & 0xFF;
                }
                entity = new EventSyncLogParser.Alarm(alarmType, objectId, forcedId);
                break;
            }
            case 12: {
                int lockId = (int) (value >> bitShift(12)) & 0xFFF;
                int keyId = (int) (value >> bitShift(24)) & 0xFFF;
                entity = new EventSyncLogParser.ArmDisarm(lockId, keyId);
                break;
            }
            case 13: {
                int lockId = (int) (value >> bitShift(12)) & 0xFFF;
                int keyId = (int) (value >> bitShift(24)) & 0xFFF;
                entity = new EventSyncLogParser.AntiLock(lockId, keyId);
                break;
            }
            default:
                break;
        }

        return LockRecordResult.result(entity, eventType, syncTime);
    }
}
