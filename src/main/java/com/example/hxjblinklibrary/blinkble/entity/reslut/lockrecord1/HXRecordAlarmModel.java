/*
 * Stores one alarm log record: the fault type, the key id tied to the alarm and the alarm type,
 * plus the base time and record type.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordAlarmModel extends HXRecordBaseModel {

    private int faultType,alarmLockKeyId,alarmType;

    /**
     * 故障类型
     */
    public int getFaultType() {
        return faultType;
    }

    /**
     * 报警锁钥匙Id
     */
    public int getAlarmLockKeyId() {
        return alarmLockKeyId;
    }

    /**
     * 报警类型
     */
    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmLockKeyId(int alarmLockKeyId) {
        this.alarmLockKeyId = alarmLockKeyId;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setFaultType(int faultType) {
        this.faultType = faultType;
    }

    @Override
    public String toString() {
        // Printing starts with alarmType, not faultType as declared, and then appends the base
        // fields. A log line therefore reads alarmType, alarmLockKeyId, faultType, recordTime,
        // recordType.
        return "HXRecordAlarmModel = {" +
                "alarmType = " + alarmType +
                ", alarmLockKeyId = " + alarmLockKeyId +
                ", faultType = " + faultType +
                ", " + super.toString() + '}';
    }
}
