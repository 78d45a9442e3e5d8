/*
 * Collects the settings of a key modification request. A change mode, an id and a status pick what
 * changes. An authorization mode, a validity window of two long times, a weekday value, per-day
 * start and end values and a count shape the new rule, and a long timestamp marks the change.
 * Every field is a plain stored value with no defaults, conversion or cross-field checks.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class ModifyKeyAction extends BlinkyAction {

    private int changeMode;
    private int changeID;
    private int status;
    private int authorMode;
    /**
     * Start and end are longs, while the per-day bounds below are ints; nothing here requires the
     * start to come before the end.
     */
    private long validStartTime;
    private long validEndTime;
    /**
     * Kept as one int; this class gives it no bit layout and no range.
     */
    private int weeks;
    private int dayStartTimes;
    private int dayEndTimes;
    /**
     * Spelled vaildNumber, and the accessors getVaildNumber and setVaildNumber keep that spelling,
     * so callers have to use it too.
     */
    private int vaildNumber;
    /**
     * Set apart from the validity times; no value here is computed from the others.
     */
    private long modifyTimestamp;

    public int getChangeMode() {
        return changeMode;
    }

    public void setChangeMode(int changeMode) {
        this.changeMode = changeMode;
    }

    public int getChangeID() {
        return changeID;
    }

    public void setChangeID(int changeID) {
        this.changeID = changeID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuthorMode() {
        return authorMode;
    }

    public void setAuthorMode(int authorMode) {
        this.authorMode = authorMode;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getDayStartTimes() {
        return dayStartTimes;
    }

    public void setDayStartTimes(int dayStartTimes) {
        this.dayStartTimes = dayStartTimes;
    }

    public int getDayEndTimes() {
        return dayEndTimes;
    }

    public void setDayEndTimes(int dayEndTimes) {
        this.dayEndTimes = dayEndTimes;
    }

    public int getVaildNumber() {
        return vaildNumber;
    }

    public void setVaildNumber(int vaildNumber) {
        this.vaildNumber = vaildNumber;
    }

    public long getModifyTimestamp() {
        return modifyTimestamp;
    }

    public void setModifyTimestamp(long modifyTimestamp) {
        this.modifyTimestamp = modifyTimestamp;
    }
}
