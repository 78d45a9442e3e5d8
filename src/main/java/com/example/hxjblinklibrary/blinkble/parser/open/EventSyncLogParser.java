/*
 * Turns a synced lock log entry into a typed record. Each static method decodes the entry's hex
 * content with HXData.fromHexString and passes it to LockRecordParser.parseLockRecordResult,
 * together with the log's record type and timestamp. The plain parase method returns the whole
 * result. The typed variants take its body() and cast it to one of the nested holder classes, so
 * the caller must pick the variant that matches the log's record type. The nested classes are
 * holders of int fields: most are filled through constructors, while KeyEnable and SetSysParam are
 * filled through setters.
 */
package com.example.hxjblinklibrary.blinkble.parser.open;

import com.example.hxjblinklibrary.blinkble.entity.reslut.LockLogV2;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import om.example.hxjblinklibrary.parse.LockRecordParser;

public class EventSyncLogParser {

    /**
     * Returns the full result rather than its body, so it works for any record type without a
     * cast; a null log fails with a NullPointerException at the first getter call.
     */
    public static LockRecordResult parase(LockLogV2 log) {
        return LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp());
    }

    /**
     * Decodes exactly as parase does, then casts body() to AddKey; if the body is an object of
     * another class the cast throws ClassCastException, while a null body is passed through as
     * null.
     */
    public static AddKey paraseAddKey(LockLogV2 log) {
        return (AddKey) LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp()).body();
    }

    /**
     * Same decoding path as paraseAddKey with Alarm as the cast target, so the log's record type
     * must be checked before choosing this method.
     */
    public static Alarm paraseAlarm(LockLogV2 log) {
        return (Alarm) LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp()).body();
    }

    /**
     * Only the cast target differs from the other typed variants; a mismatched body throws
     * ClassCastException here.
     */
    public static AntiLock paraseAntiLock(LockLogV2 log) {
        return (AntiLock) LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp()).body();
    }

    public static ArmDisarm paraseArmDisarm(LockLogV2 log) {
        return (ArmDisarm) LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp()).body();
    }

    public static CloseLock paraseCloseLock(LockLogV2 log) {
        return (CloseLock) LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp()).body();
    }

    public static DelKey paraseDelKey(LockLogV2 log) {
        return (DelKey) LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp()).body();
    }

    /**
     * The cast targets DelKeyBatch, which is a different class from DelKey, so a body of one type
     * cannot be read through the other method.
     */
    public static DelKeyBatch paraseDelKeyBatch(LockLogV2 log) {
        return (DelKeyBatch) LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp()).body();
    }

    public static KeyEnable paraseKeyEnable(LockLogV2 log) {
        return (KeyEnable) LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp()).body();
    }

    public static ModifyKey paraseModifyKey(LockLogV2 log) {
        return (ModifyKey) LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp()).body();
    }


    /**
     * The cast targets SetSysParam, whose fields come from setters, so any field the producer did
     * not set reads as 0.
     */
    public static SetSysParam paraseSetSysParam(LockLogV2 log) {
        return (SetSysParam) LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp()).body();
    }


    /**
     * Named paraseUnlock with a lower-case l, while the class it returns is UnLock.
     */
    public static UnLock paraseUnlock(LockLogV2 log) {
        return (UnLock) LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp()).body();
    }

    public static VerifyPassword paraseVerifyPassword(LockLogV2 log) {
        return (VerifyPassword) LockRecordParser.parseLockRecordResult(log.getRecordType(), HXData.fromHexString(log.getParsingContent()),
                log.getTimestamp()).body();
    }

    @Deprecated
    public static void parseNull() {
    }

    /**
     * Holds the operating key group id, the added lock key id and the key type. All three are set
     * in the constructor, but the fields are public and non-final, so callers can overwrite them
     * after construction.
     */
    public static class AddKey {
        public int operKeyGroupId;
        public int operLockkeyId;
        public int KeyType;

        public AddKey(int operKeyGroupId, int operLockkeyId, int keyType) {
            this.operKeyGroupId = operKeyGroupId;
            this.operLockkeyId = operLockkeyId;
            this.KeyType = keyType;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getOperLockkeyId() {
            return operLockkeyId;
        }

        public int getKeyType() {
            return KeyType;
        }
    }

    /**
     * The constructor requires all three values, so a creator that has only one of alarmLockKeyId
     * or faultType must still pass something for the other.
     */
    public static class Alarm {
        public int alarmType;
        public int alarmLockKeyId;
        public int faultType;

        public Alarm(int alarmType, int alarmLockKeyId, int faultType) {
            this.alarmType = alarmType;
            this.alarmLockKeyId = alarmLockKeyId;
            this.faultType = faultType;
        }

        public int getAlarmType() {
            return alarmType;
        }

        public int getAlarmLockKeyId() {
            return alarmLockKeyId;
        }

        public int getFaultType() {
            return faultType;
        }
    }


    /**
     * Two ints: the operating key group id and the antiLock value, both fixed only by the
     * constructor arguments.
     */
    public static class AntiLock {
        public int operKeyGroupId;
        public int antiLock;

        public AntiLock(int operKeyGroupId, int antiLock) {
            this.operKeyGroupId = operKeyGroupId;
            this.antiLock = antiLock;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getAntiLock() {
            return antiLock;
        }
    }

    /**
     * Same shape as AntiLock, with an arm value in place of antiLock; the two are distinct
     * classes, so a cast to one fails for the other.
     */
    public static class ArmDisarm {

        public int operKeyGroupId;
        public int arm;

        public ArmDisarm(int operKeyGroupId, int arm) {
            this.operKeyGroupId = operKeyGroupId;
            this.arm = arm;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getArm() {
            return arm;
        }
    }

    /**
     * The only holder here with a single field, and it carries a lock key id rather than a key
     * group id.
     */
    public static class CloseLock {

        public int operLockkeyId;

        public CloseLock(int operLockkeyId) {
            this.operLockkeyId = operLockkeyId;
        }

        public int getOperLockkeyId() {
            return operLockkeyId;
        }
    }

    /**
     * Pairs the operating key group id with the lock key id that the record names.
     */
    public static class DelKey {

        public int operKeyGroupId;
        public int operLockkeyId;

        public DelKey(int operKeyGroupId, int operLockkeyId) {
            this.operKeyGroupId = operKeyGroupId;
            this.operLockkeyId = operLockkeyId;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getOperLockkeyId() {
            return operLockkeyId;
        }
    }

    /**
     * Carries four ints, all constructor arguments. delKeyType and delKeyGroupId are separate
     * fields, so a creator must pass a value for both even when a record describes only one of
     * them.
     */
    public static class DelKeyBatch {

        public int operKeyGroupId;
        public int deleteMod;
        public int delKeyType;
        public int delKeyGroupId;

        public DelKeyBatch(int operKeyGroupId, int deleteMod, int delKeyType, int delKeyGroupId) {
            this.operKeyGroupId = operKeyGroupId;
            this.deleteMod = deleteMod;
            this.delKeyType = delKeyType;
            this.delKeyGroupId = delKeyGroupId;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getDeleteMod() {
            return deleteMod;
        }

        public int getDelKeyType() {
            return delKeyType;
        }

        public int getDelKeyGroupId() {
            return delKeyGroupId;
        }
    }

    /**
     * Has no explicit constructor, so every field starts at 0 and is filled through the setters. A
     * field whose setter is never called reads 0, which is indistinguishable from a decoded 0.
     */
    public static class KeyEnable {

        public int operKeyGroupId;
        public int operMode;
        public int modifyLockKeyId;
        public int modifyKeyGroupId;
        public int modifyKeyTypes;
        public int enable;

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getOperMode() {
            return operMode;
        }

        public int getModifyLockKeyId() {
            return modifyLockKeyId;
        }

        public int getModifyKeyGroupId() {
            return modifyKeyGroupId;
        }

        public int getModifyKeyTypes() {
            return modifyKeyTypes;
        }

        public int getEnable() {
            return enable;
        }

        public void setOperKeyGroupId(int operKeyGroupId) {
            this.operKeyGroupId = operKeyGroupId;
        }

        public void setOperMode(int operMode) {
            this.operMode = operMode;
        }

        public void setModifyLockKeyId(int modifyLockKeyId) {
            this.modifyLockKeyId = modifyLockKeyId;
        }

        public void setModifyKeyGroupId(int modifyKeyGroupId) {
            this.modifyKeyGroupId = modifyKeyGroupId;
        }

        public void setModifyKeyTypes(int modifyKeyTypes) {
            this.modifyKeyTypes = modifyKeyTypes;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }
    }

    /**
     * Same three fields and layout as AddKey but a separate class, so paraseModifyKey and
     * paraseAddKey are not interchangeable.
     */
    public static class ModifyKey {
        public int operKeyGroupId;
        public int operLockkeyId;
        public int KeyType;

        public ModifyKey(int operKeyGroupId, int operLockkeyId, int keyType) {
            this.operKeyGroupId = operKeyGroupId;
            this.operLockkeyId = operLockkeyId;
            this.KeyType = keyType;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getOperLockkeyId() {
            return operLockkeyId;
        }

        public int getKeyType() {
            return KeyType;
        }
    }

    /**
     * Ten int fields with no explicit constructor, all starting at 0 until their setters run;
     * getters and setters map one to one onto the fields.
     */
    public static class SetSysParam {

        public int operKeyGroupId;
        public int openMode;
        public int normallyOpenMode;
        public int volumeEnable;
        public int shackleAlarmEnable;
        public int lockCylinderAlarmEnable;
        public int antiLockEnable;
        public int lockCoverAlarmEnable;
        public int systemVolume;
        public int systemLanguage;

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getOpenMode() {
            return openMode;
        }

        public int getNormallyOpenMode() {
            return normallyOpenMode;
        }

        public int getVolumeEnable() {
            return volumeEnable;
        }

        public int getShackleAlarmEnable() {
            return shackleAlarmEnable;
        }

        public int getLockCylinderAlarmEnable() {
            return lockCylinderAlarmEnable;
        }

        public int getAntiLockEnable() {
            return antiLockEnable;
        }

        public int getLockCoverAlarmEnable() {
            return lockCoverAlarmEnable;
        }

        public int getSystemVolume() {
            return systemVolume;
        }

        public int getSystemLanguage() {
            return systemLanguage;
        }

        public void setOpenMode(int openMode) {
            this.openMode = openMode;
        }

        public void setNormallyOpenMode(int normallyOpenMode) {
            this.normallyOpenMode = normallyOpenMode;
        }

        public void setVolumeEnable(int volumeEnable) {
            this.volumeEnable = volumeEnable;
        }

        public void setShackleAlarmEnable(int shackleAlarmEnable) {
            this.shackleAlarmEnable = shackleAlarmEnable;
        }

        public void setLockCylinderAlarmEnable(int lockCylinderAlarmEnable) {
            this.lockCylinderAlarmEnable = lockCylinderAlarmEnable;
        }

        public void setAntiLockEnable(int antiLockEnable) {
            this.antiLockEnable = antiLockEnable;
        }

        public void setLockCoverAlarmEnable(int lockCoverAlarmEnable) {
            this.lockCoverAlarmEnable = lockCoverAlarmEnable;
        }

        public void setSystemVolume(int systemVolume) {
            this.systemVolume = systemVolume;
        }

        public void setSystemLanguage(int systemLanguage) {
            this.systemLanguage = systemLanguage;
        }

        public void setOperKeyGroupId(int operKeyGroupId) {
            this.operKeyGroupId = operKeyGroupId;
        }
    }

    /**
     * Two key group ids. This is the only holder here with a toString, which is handy in logs.
     */
    public static class UnLock {
        public int operKeyGroupId1;
        public int operKeyGroupId2;

        public UnLock(int operKeyGroupId1, int operKeyGroupId2) {
            this.operKeyGroupId1 = operKeyGroupId1;
            this.operKeyGroupId2 = operKeyGroupId2;
        }

        public int getOperKeyGroupId1() {
            return operKeyGroupId1;
        }

        public int getOperKeyGroupId2() {
            return operKeyGroupId2;
        }

        @Override
        public String toString() {
            // Example output: ids 3 and 0 print as UnLock{operKeyGroupId1=3, operKeyGroupId2=0}.
            return "UnLock{" +
                    "operKeyGroupId1=" + operKeyGroupId1 +
                    ", operKeyGroupId2=" + operKeyGroupId2 +
                    '}';
        }
    }

    /**
     * isPass is kept as an int rather than a boolean, so callers compare it numerically.
     */
    public static class VerifyPassword {
        public int operKeyGroupId;
        public int operLockkeyId;
        public int isPass;

        public VerifyPassword(int operKeyGroupId, int operLockkeyId, int isPass) {
            this.operKeyGroupId = operKeyGroupId;
            this.operLockkeyId = operLockkeyId;
            this.isPass = isPass;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getOperLockkeyId() {
            return operLockkeyId;
        }

        public int getIsPass() {
            return isPass;
        }
    }

}
