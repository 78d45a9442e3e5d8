/*
 * Holds one log record of a single key deleted by id, with the operator's id and the base time and
 * record type.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

/**
 * 删除指定锁钥匙
 */

public class HXRecordDeleteKeyModel extends HXRecordBaseModel {

    private int operKeyGroupId,delLockKeyId;

    /**
     * 操作人Id
     */
    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public int getDelLockKeyId() {
        return delLockKeyId;
    }

    public void setDelLockKeyId(int delLockKeyId) {
        this.delLockKeyId = delLockKeyId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    @Override
    public String toString() {
        // Example: operKeyGroupId 2 and delLockKeyId 9, with base time 50 and type 4, print
        // HXRecordDeleteKeyModel = {operKeyGroupId = 2, delLockKeyId = 9, recordTime = 50,
        // (OldLogType)recordType = 4}.
        return "HXRecordDeleteKeyModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", delLockKeyId = " + delLockKeyId +
                ", " + super.toString() + '}';
    }
}
