/*
 * Mutable holder that adds operKeyGroupId, keyStatus, keyType, keyLen and a String key to the base
 * record fields. It holds no lockKeyId.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2WrongKeyUnlockModel extends HXRecord2BaseModel {
    private int operKeyGroupId;
    /**
     * keyStatus is an int with no checks, so setKeyStatus stores any value.
     */
    private int keyStatus;
    private int keyType;
    private int keyLen;
    private String key;

    public String getKey() {
        return this.key;
    }

    public int getKeyLen() {
        return this.keyLen;
    }

    public int getKeyStatus() {
        return this.keyStatus;
    }

    public int getKeyType() {
        return this.keyType;
    }

    public int getOperKeyGroupId() {
        return this.operKeyGroupId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyLen(int keyLen) {
        this.keyLen = keyLen;
    }

    public void setKeyStatus(int keyStatus) {
        this.keyStatus = keyStatus;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    /**
     * keyLen and key print side by side, so any difference between them shows in the log text. A
     * null key prints as "null".
     */
    public String toString() {
        return "HXRecord2WrongKeyUnlockModel = {operKeyGroupId = " + this.operKeyGroupId + ", keyStatus = " + this.keyStatus + ", keyType = " + this.keyType + ", keyLen = " + this.keyLen + ", key = " + this.key + ", " + super.toString() + "}";
    }
}
