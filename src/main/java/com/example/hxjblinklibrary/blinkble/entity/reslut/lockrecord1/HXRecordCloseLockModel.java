/*
 * Keeps one log record of the lock being closed, with the id of the key used alongside the base
 * time and record type.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

/**
 * 闭锁记录
 */

public class HXRecordCloseLockModel extends HXRecordBaseModel {

    private int operLockKeyId;

    public int getOperLockKeyId() {
        return operLockKeyId;
    }

    public void setOperLockKeyId(int operLockKeyId) {
        this.operLockKeyId = operLockKeyId;
    }

    @Override
    public String toString() {
        return "HXRecordCloseLockModel = {" +
                "operLockKeyId = " + operLockKeyId +
                ", " + super.toString() + '}';
    }
}
