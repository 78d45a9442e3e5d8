/*
 * Mutable holder that adds eleven values to the base record fields. These are the ids
 * operKeyGroupId, lockKeyId and keyGroupId; changeMode and authMode; the ints weeks,
 * dayStartTimes, dayEndTimes and vaildNumber; and the longs validStartTime and validEndTime. The
 * two valid times are long like the base recordTime, while the day times are int, so the setters
 * must be given values of the matching type.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2ModifyKeyTimeModel extends HXRecord2BaseModel {
    private int operKeyGroupId;
    private int changeMode;
    private int lockKeyId;
    private int keyGroupId;
    private int authMode;
    /**
     * weeks is a single plain int; nothing here splits it up or checks its range.
     */
    private int weeks;
    private int dayStartTimes;
    private int dayEndTimes;
    private int vaildNumber;
    private long validStartTime;
    /**
     * Neither setter compares validEndTime with validStartTime, so a pair whose end comes before
     * its start is stored as given. The same holds for dayStartTimes and dayEndTimes.
     */
    private long validEndTime;

    public int getAuthMode() {
        return this.authMode;
    }

    public int getChangeMode() {
        return this.changeMode;
    }

    public int getDayEndTimes() {
        return this.dayEndTimes;
    }

    public int getDayStartTimes() {
        return this.dayStartTimes;
    }

    public int getKeyGroupId() {
        return this.keyGroupId;
    }

    public int getLockKeyId() {
        return this.lockKeyId;
    }

    public int getOperKeyGroupId() {
        return this.operKeyGroupId;
    }

    public int getVaildNumber() {
        return this.vaildNumber;
    }

    public long getValidEndTime() {
        return this.validEndTime;
    }

    public long getValidStartTime() {
        return this.validStartTime;
    }

    public int getWeeks() {
        return this.weeks;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public void setChangeMode(int changeMode) {
        this.changeMode = changeMode;
    }

    public void setDayEndTimes(int dayEndTimes) {
        this.dayEndTimes = dayEndTimes;
    }

    public void setDayStartTimes(int dayStartTimes) {
        this.dayStartTimes = dayStartTimes;
    }

    public void setKeyGroupId(int keyGroupId) {
        this.keyGroupId = keyGroupId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public void setVaildNumber(int vaildNumber) {
        this.vaildNumber = vaildNumber;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    /**
     * The output order differs from field order: validStartTime and validEndTime print right after
     * authMode and before weeks. An unset object therefore reads "..., authMode = 0,
     * validStartTime = 0, validEndTime = 0, weeks = 0, ...", and log text should not be read in
     * declaration order.
     */
    public String toString() {
        return "HXRecord2ModifyKeyTimeModel = {operKeyGroupId = " + this.operKeyGroupId + ", changeMode = " + this.changeMode + ", lockKeyId = " + this.lockKeyId + ", keyGroupId = " + this.keyGroupId + ", authMode = " + this.authMode + ", validStartTime = " + this.validStartTime + ", validEndTime = " + this.validEndTime + ", weeks = " + this.weeks + ", dayStartTimes = " + this.dayStartTimes + ", dayEndTimes = " + this.dayEndTimes + ", vaildNumber = " + this.vaildNumber + ", " + super.toString() + "}";
    }
}
