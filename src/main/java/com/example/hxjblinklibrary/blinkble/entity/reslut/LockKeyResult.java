/*
 * Holds one key entry read from the lock plus a more flag for paging. The other fields carry the
 * key's type, IDs, validity times and counts as raw ints, and the key itself as a String. The
 * setters apply no checks, so unset ints read 0 and key reads null.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class LockKeyResult {

    /**
     * more defaults to false, so an object whose setMore was never called reports no further
     * entries.
     */
    private boolean more;
    private int keyNum;
    /**
     * modifyTimestamp and the vaild times are signed ints, so they top out at 2147483647, and no
     * unit conversion happens here.
     */
    private int modifyTimestamp;
    private int vaildMode;
    /**
     * weeks, dayStartTimes and dayEndTimes are stored as received, with no range checks.
     */
    private int weeks;
    private int dayStartTimes;
    private int dayEndTimes;
    private int keyType;
    private int appUserID;
    private int keyID;
    private int vaildNumber;
    /**
     * vaildStartTime and vaildEndTime are stored independently, and nothing checks that the start
     * comes before the end.
     */
    private int vaildStartTime;
    private int vaildEndTime;
    private int deleteMode;
    /**
     * key is the only reference field and stays null until it is set.
     */
    private String key;

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public int getModifyTimestamp() {
        return modifyTimestamp;
    }

    public void setModifyTimestamp(int modifyTimestamp) {
        this.modifyTimestamp = modifyTimestamp;
    }

    public int getVaildMode() {
        return vaildMode;
    }

    public void setVaildMode(int vaildMode) {
        this.vaildMode = vaildMode;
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

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getAppUserID() {
        return appUserID;
    }

    public void setAppUserID(int appUserID) {
        this.appUserID = appUserID;
    }

    public int getKeyID() {
        return keyID;
    }

    public void setKeyID(int keyID) {
        this.keyID = keyID;
    }

    public int getVaildNumber() {
        return vaildNumber;
    }

    public void setVaildNumber(int vaildNumber) {
        this.vaildNumber = vaildNumber;
    }

    public int getVaildStartTime() {
        return vaildStartTime;
    }

    public void setVaildStartTime(int vaildStartTime) {
        this.vaildStartTime = vaildStartTime;
    }

    public int getVaildEndTime() {
        return vaildEndTime;
    }

    public void setVaildEndTime(int vaildEndTime) {
        this.vaildEndTime = vaildEndTime;
    }

    public int getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(int deleteMode) {
        this.deleteMode = deleteMode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
