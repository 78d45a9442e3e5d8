/*
 * Mutable holder for two key slots on top of the base record fields. Each slot has an
 * operKeyGroupId, a keyType, a lockKeyId and a remaining-times count, but only slot 1 also carries
 * keyLen1 and a String key1. Getters and setters pair up by their suffix number, and values are
 * stored without checks.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2UnlockModel extends HXRecord2BaseModel {
    private int operKeyGroupId1;
    private int keyType1;
    private int lockKeyId1;
    private int operKeyGroupId2;
    private int keyType2;
    /**
     * Slot 2 has no key length or key value field; only its group, type, id and remaining count
     * are held.
     */
    private int lockKeyId2;
    private int keyLen1;
    private String key1;
    /**
     * This field is named with a capital K. getKey1RemainingTimes and setKey1RemainingTimes read
     * and write it, and toString prints it as "Key1RemainingTimes".
     */
    private int Key1RemainingTimes;
    private int key2RemainingTimes;

    public String getKey1() {
        return this.key1;
    }

    public int getKey1RemainingTimes() {
        return this.Key1RemainingTimes;
    }

    public int getKey2RemainingTimes() {
        return this.key2RemainingTimes;
    }

    public int getKeyLen1() {
        return this.keyLen1;
    }

    public int getKeyType1() {
        return this.keyType1;
    }

    public int getKeyType2() {
        return this.keyType2;
    }

    public int getLockKeyId1() {
        return this.lockKeyId1;
    }

    public int getLockKeyId2() {
        return this.lockKeyId2;
    }

    public int getOperKeyGroupId1() {
        return this.operKeyGroupId1;
    }

    public int getOperKeyGroupId2() {
        return this.operKeyGroupId2;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public void setKey1RemainingTimes(int key1RemainingTimes) {
        this.Key1RemainingTimes = key1RemainingTimes;
    }

    public void setKey2RemainingTimes(int key2RemainingTimes) {
        this.key2RemainingTimes = key2RemainingTimes;
    }

    public void setKeyLen1(int keyLen1) {
        this.keyLen1 = keyLen1;
    }

    public void setKeyType1(int keyType1) {
        this.keyType1 = keyType1;
    }

    public void setKeyType2(int keyType2) {
        this.keyType2 = keyType2;
    }

    public void setLockKeyId1(int lockKeyId1) {
        this.lockKeyId1 = lockKeyId1;
    }

    public void setLockKeyId2(int lockKeyId2) {
        this.lockKeyId2 = lockKeyId2;
    }

    public void setOperKeyGroupId1(int operKeyGroupId1) {
        this.operKeyGroupId1 = operKeyGroupId1;
    }

    public void setOperKeyGroupId2(int operKeyGroupId2) {
        this.operKeyGroupId2 = operKeyGroupId2;
    }

    /**
     * Prints slot 1's group, type and id, then slot 2's, then keyLen1, key1 and both remaining
     * counts, so the two slots' fields are not grouped together. An unset object shows "key1 =
     * null".
     */
    public String toString() {
        return "HXRecord2UnlockModel = {operKeyGroupId1 = " + this.operKeyGroupId1 + ", keyType1 = " + this.keyType1 + ", lockKeyId1 = " + this.lockKeyId1 + ", operKeyGroupId2 = " + this.operKeyGroupId2 + ", keyType2 = " + this.keyType2 + ", lockKeyId2 = " + this.lockKeyId2 + ", keyLen1 = " + this.keyLen1 + ", key1 = " + this.key1 + ", Key1RemainingTimes = " + this.Key1RemainingTimes + ", key2RemainingTimes = " + this.key2RemainingTimes + ", " + super.toString() + "}";
    }
}
