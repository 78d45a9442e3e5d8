/*
 * Mutable holder that adds an int lockKeyId and faultType to the base record fields; both read 0
 * until set.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2AlarmModel extends HXRecord2BaseModel {
    private int lockKeyId;
    private int faultType;

    public int getFaultType() {
        return this.faultType;
    }

    public int getLockKeyId() {
        return this.lockKeyId;
    }

    public void setFaultType(int faultType) {
        this.faultType = faultType;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    /**
     * Prints faultType before lockKeyId, the reverse of field order, and then the base fields.
     */
    public String toString() {
        return "HXRecord2AlarmModel = {faultType = " + this.faultType + ", lockKeyId = " + this.lockKeyId + ", " + super.toString() + "}";
    }
}
