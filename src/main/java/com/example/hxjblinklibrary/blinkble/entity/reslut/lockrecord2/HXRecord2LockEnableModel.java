/*
 * Mutable holder that adds one int, operKeyGroupId, to the base record fields.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2LockEnableModel extends HXRecord2BaseModel {
    private int operKeyGroupId;

    public int getOperKeyGroupId() {
        return this.operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    /**
     * With operKeyGroupId 3 and the base fields unset, this prints "HXRecord2LockEnableModel =
     * {operKeyGroupId = 3, recordTime = 0, (LogType)recordType = 0, eventFlag = 0, power = 0}".
     */
    public String toString() {
        return "HXRecord2LockEnableModel = {operKeyGroupId = " + this.operKeyGroupId + ", " + super.toString() + "}";
    }
}
