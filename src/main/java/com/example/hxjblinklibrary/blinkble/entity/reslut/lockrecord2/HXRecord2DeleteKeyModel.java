/*
 * Mutable holder that adds seven values to the base record fields: operKeyGroupId, deleteMode,
 * lockKeyId, keyType, keyLen, a String key and keyGroupId. Setters do no range or null checks, so
 * any int, negatives included, is kept as given.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2DeleteKeyModel extends HXRecord2BaseModel {
    private int operKeyGroupId;
    private int deleteMode;
    private int lockKeyId;
    private int keyType;
    /**
     * keyLen and key are set by separate calls and are not checked against each other.
     */
    private int keyLen;
    private String key;
    /**
     * keyGroupId comes last both in field order and in the toString output.
     */
    private int keyGroupId;

    public int getDeleteMode() {
        return this.deleteMode;
    }

    public String getKey() {
        return this.key;
    }

    public int getKeyGroupId() {
        return this.keyGroupId;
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

    public void setDeleteMode(int deleteMode) {
        this.deleteMode = deleteMode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyGroupId(int keyGroupId) {
        this.keyGroupId = keyGroupId;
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
     * Output keeps field order and then adds the base fields inside the closing brace. An unset
     * object shows 0 for each int and "null" for key.
     */
    public String toString() {
        return "HXRecord2DeleteKeyModel = {operKeyGroupId = " + this.operKeyGroupId + ", deleteMode = " + this.deleteMode + ", lockKeyId = " + this.lockKeyId + ", keyType = " + this.keyType + ", keyLen = " + this.keyLen + ", key = " + this.key + ", keyGroupId = " + this.keyGroupId + ", " + super.toString() + "}";
    }
}
