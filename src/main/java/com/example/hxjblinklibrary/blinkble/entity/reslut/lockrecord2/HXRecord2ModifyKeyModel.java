/*
 * Mutable holder that adds operKeyGroupId, modifyLockKeyId, modifyLockKeyType and a String key to
 * the base record fields. Unlike the add-key and delete-key models it keeps no key length, so the
 * key is held only as the String.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2ModifyKeyModel extends HXRecord2BaseModel {
    private int operKeyGroupId;
    private int modifyLockKeyId;
    private int modifyLockKeyType;
    /**
     * Stays null until setKey is called; until then toString prints "key = null".
     */
    private String key;

    public String getKey() {
        return this.key;
    }

    public int getModifyLockKeyId() {
        return this.modifyLockKeyId;
    }

    public int getModifyLockKeyType() {
        return this.modifyLockKeyType;
    }

    public int getOperKeyGroupId() {
        return this.operKeyGroupId;
    }

    public void setKey(String key) {
        this.key = key;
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

    /**
     * Output follows field order and then adds the base fields.
     */
    public String toString() {
        return "HXRecord2ModifyKeyModel = {operKeyGroupId = " + this.operKeyGroupId + ", modifyLockKeyId = " + this.modifyLockKeyId + ", modifyLockKeyType = " + this.modifyLockKeyType + ", key = " + this.key + ", " + super.toString() + "}";
    }
}
