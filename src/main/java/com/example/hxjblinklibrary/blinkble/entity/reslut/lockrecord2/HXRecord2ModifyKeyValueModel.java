/*
 * Mutable holder that adds operKeyGroupId, keyType, keyLen, a String key, vaildNumber,
 * modifyLockKeyId and modifyKeyGroupId to the base record fields. It shares keyType, keyLen and
 * key with the add-key model, but its target ids carry a modify prefix. Setters keep values
 * without checks.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2ModifyKeyValueModel extends HXRecord2BaseModel {
    private int operKeyGroupId;
    private int keyType;
    /**
     * keyLen and key are separate fields, and setting one leaves the other unchanged.
     */
    private int keyLen;
    private String key;
    private int vaildNumber;
    private int modifyLockKeyId;
    private int modifyKeyGroupId;

    public String getKey() {
        return this.key;
    }

    public int getKeyLen() {
        return this.keyLen;
    }

    public int getKeyType() {
        return this.keyType;
    }

    public int getModifyKeyGroupId() {
        return this.modifyKeyGroupId;
    }

    public int getModifyLockKeyId() {
        return this.modifyLockKeyId;
    }

    public int getOperKeyGroupId() {
        return this.operKeyGroupId;
    }

    public int getVaildNumber() {
        return this.vaildNumber;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyLen(int keyLen) {
        this.keyLen = keyLen;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setModifyKeyGroupId(int modifyKeyGroupId) {
        this.modifyKeyGroupId = modifyKeyGroupId;
    }

    public void setModifyLockKeyId(int modifyLockKeyId) {
        this.modifyLockKeyId = modifyLockKeyId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public void setVaildNumber(int vaildNumber) {
        this.vaildNumber = vaildNumber;
    }

    /**
     * Prints in field order, with the key fields first and the modify ids last, then the base
     * fields. An unset object shows "keyLen = 0, key = null".
     */
    public String toString() {
        return "HXRecord2ModifyKeyValueModel = {operKeyGroupId = " + this.operKeyGroupId + ", keyType = " + this.keyType + ", keyLen = " + this.keyLen + ", key = " + this.key + ", vaildNumber = " + this.vaildNumber + ", modifyLockKeyId = " + this.modifyLockKeyId + ", modifyKeyGroupId = " + this.modifyKeyGroupId + ", " + super.toString() + "}";
    }
}
