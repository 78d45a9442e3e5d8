/*
 * Stores one log record of a key being modified: the operator's id and the id and type of the
 * changed key, beside the base time and record type.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordModifyKeyModel extends HXRecordBaseModel {

    private int operKeyGroupId,modifyLockKeyId, modifyLockKeyType;

    /**
     * 操作人的ID
     */
    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    /**
     * 被修改的锁钥匙ID
     */
    public int getModifyLockKeyId() {
        return modifyLockKeyId;
    }

    /**
     * 被修改的锁钥匙类型
     */
    public int getModifyLockKeyType() {
        return modifyLockKeyType;
    }




    public void setModifyLockKeyId(int modifyLockKeyId) {
        this.modifyLockKeyId = modifyLockKeyId;
    }

    public void setModifyLockKeyType(int modifyLockKeyType) {
        this.modifyLockKeyType = modifyLockKeyType;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    @Override
    public String toString() {
        // Example: values 1, 8 and 3 for operKeyGroupId, modifyLockKeyId and modifyLockKeyType
        // print as operKeyGroupId = 1, modifyLockKeyId = 8, modifyLockKeyType = 3, followed by the
        // base fields before the closing brace.
        return "HXRecordModifyKeyModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", modifyLockKeyId = " + modifyLockKeyId +
                ", modifyLockKeyType = " + modifyLockKeyType +
                ", " + super.toString() + '}';
    }
}
