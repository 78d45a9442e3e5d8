/*
 * Mutable holder that adds six int values to the base record fields: operKeyGroupId, operMode,
 * modifyLockKeyId, modifyKeyTypes, modifyKeyGroupId and enable. It holds no String field, so its
 * toString output never contains a null entry.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2KeyEnableModel extends HXRecord2BaseModel {

    private int operKeyGroupId;
    private int operMode;
    private int modifyLockKeyId;
    private int modifyKeyTypes;
    private int modifyKeyGroupId;
    /**
     * enable is an int and not a boolean, so it keeps any value the setter is given.
     */
    private int enable;

    public int getEnable() {
        return this.enable;
    }

    public int getModifyKeyGroupId() {
        return this.modifyKeyGroupId;
    }

    public int getModifyKeyTypes() {
        return this.modifyKeyTypes;
    }

    public int getModifyLockKeyId() {
        return this.modifyLockKeyId;
    }

    public int getOperKeyGroupId() {
        return this.operKeyGroupId;
    }

    public int getOperMode() {
        return this.operMode;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setModifyKeyGroupId(int modifyKeyGroupId) {
        this.modifyKeyGroupId = modifyKeyGroupId;
    }

    public void setModifyKeyTypes(int modifyKeyTypes) {
        this.modifyKeyTypes = modifyKeyTypes;
    }

    public void setModifyLockKeyId(int modifyLockKeyId) {
        this.modifyLockKeyId = modifyLockKeyId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public void setOperMode(int operMode) {
        this.operMode = operMode;
    }

    /**
     * With operKeyGroupId 1, enable 1 and the rest unset, this gives "HXRecord2KeyEnableModel =
     * {operKeyGroupId = 1, operMode = 0, modifyLockKeyId = 0, modifyKeyTypes = 0, modifyKeyGroupId
     * = 0, enable = 1, recordTime = 0, ...}", followed by the remaining base fields.
     */
    public String toString() {
        return "HXRecord2KeyEnableModel = {operKeyGroupId = " + this.operKeyGroupId + ", operMode = " + this.operMode + ", modifyLockKeyId = " + this.modifyLockKeyId + ", modifyKeyTypes = " + this.modifyKeyTypes + ", modifyKeyGroupId = " + this.modifyKeyGroupId + ", enable = " + this.enable + ", " + super.toString() + "}";
    }
}
