/*
 * Mutable holder that adds six values to the HXRecord2BaseModel fields: three int ids
 * (operKeyGroupId, addedKeyGroupId, lockKeyId), keyType, keyLen and a String key. Setters store
 * whatever they are given without checks, and the fields read 0 or null until they are set.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2AddKeyModel extends HXRecord2BaseModel {
    private int operKeyGroupId;
    private int addedKeyGroupId;
    private int lockKeyId;
    private int keyType;
    /**
     * keyLen is stored separately from key, and nothing here keeps it equal to key.length().
     */
    private int keyLen;
    private String key;

    public int getAddedKeyGroupId() {
        return this.addedKeyGroupId;
    }

    public String getKey() {
        return this.key;
    }

    public int getKeyLen() {
        return this.keyLen;
    }

    public int getKeyType() {
        return this.keyType;
    }

    public int getLockKeyId() {
        return this.lockKeyId;
    }

    public int getOperKeyGroupId() {
        return this.operKeyGroupId;
    }

    public void setAddedKeyGroupId(int addedKeyGroupId) {
        this.addedKeyGroupId = addedKeyGroupId;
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

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    /**
     * Puts super.toString() inside the closing brace, so a null key prints as "key = null" just
     * before the base fields.
     */
    public String toString() {
        return "HXRecord2AddKeyModel = {operKeyGroupId = " + this.operKeyGroupId + ", addedKeyGroupId = " + this.addedKeyGroupId + ", lockKeyId = " + this.lockKeyId + ", keyType = " + this.keyType + ", keyLen = " + this.keyLen + ", key = " + this.key + ", " + super.toString() + "}";
    }
}
