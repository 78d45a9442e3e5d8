/*
 * Holds one log record of a key being added: who added it, the new key's id and its type, on top
 * of the time and record type kept by HXRecordBaseModel.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordAddKeyModel extends HXRecordBaseModel {

    private int operKeyGroupId,addLockKeyId,keyType;

    /**
     * 操作人的ID
     */
    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    /**
     * 增加钥匙
     */
    public int getAddLockKeyId() {
        return addLockKeyId;
    }

    /**
     * 增加钥匙的类型
     */
    public int getKeyType() {
        return keyType;
    }


    public void setAddLockKeyId(int addLockKeyId) {
        this.addLockKeyId = addLockKeyId;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    @Override
    public String toString() {
        // Example: operKeyGroupId 3, addLockKeyId 5, keyType 1, recordTime 100 and recordType 2
        // print HXRecordAddKeyModel = {operKeyGroupId = 3, addLockKeyId = 5, keyType = 1,
        // recordTime = 100, (OldLogType)recordType = 2}.
        return "HXRecordAddKeyModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", addLockKeyId = " + addLockKeyId +
                ", keyType = " + keyType +
                ", " + super.toString() + '}';
    }
}
