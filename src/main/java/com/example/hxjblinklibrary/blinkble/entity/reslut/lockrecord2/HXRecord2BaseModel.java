/*
 * Mutable base holder for the four values that each subclass shown here inherits: a long
 * recordTime and the int recordType, eventFlag and power. Subclasses add their own fields and
 * place this toString inside theirs.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2BaseModel {
    private long recordTime;
    private int recordType;
    private int eventFlag;
    private int power;

    public int getEventFlag() {
        return this.eventFlag;
    }

    public int getPower() {
        return this.power;
    }

    public long getRecordTime() {
        return this.recordTime;
    }

    public int getRecordType() {
        return this.recordType;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    /**
     * Prints a bare list with no class name or braces. With all defaults it gives "recordTime = 0,
     * (LogType)recordType = 0, eventFlag = 0, power = 0".
     */
    public String toString() {
        return "recordTime = " + this.recordTime + ", (LogType)recordType = " + this.recordType + ", eventFlag = " + this.eventFlag + ", power = " + this.power;
    }
}
