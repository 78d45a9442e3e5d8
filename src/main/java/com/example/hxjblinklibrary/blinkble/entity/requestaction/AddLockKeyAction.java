/*
 * Carries the fields of an add-key command together with the lock auth inherited from
 * BlinkyAction, as plain properties with no checks. The int fields read 0, password reads null and
 * the three long times read 0 until their setters are called. An unset field therefore cannot be
 * told apart from an explicit 0.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class AddLockKeyAction extends BlinkyAction {

    private int addedKeyType;
    private int addedKeyID;
    private int addedKeyGroupId;
    private int keyDataType;
    /**
     * password is kept as the String passed, so null and empty are both accepted.
     */
    private String password;
    private int status;
    private int flag;
    /**
     * validStartTime, validEndTime and modifyTimestamp are longs, while dayStartTimes and
     * dayEndTimes are ints. No setter compares start with end, so any order is stored as given.
     */
    private long validStartTime;
    private long validEndTime;
    private int week;
    private int dayStartTimes;
    private int dayEndTimes;
    private int vaildNumber;
    private long modifyTimestamp;

    public int getAddedKeyType() {
        return addedKeyType;
    }

    public void setAddedKeyType(int addedKeyType) {
        this.addedKeyType = addedKeyType;
    }

    public int getAddedKeyID() {
        return addedKeyID;
    }

    public void setAddedKeyID(int addedKeyID) {
        this.addedKeyID = addedKeyID;
    }

    public int getAddedKeyGroupId() {
        return addedKeyGroupId;
    }

    public void setAddedKeyGroupId(int addedKeyGroupId) {
        this.addedKeyGroupId = addedKeyGroupId;
    }

    public int getKeyDataType() {
        return keyDataType;
    }

    public void setKeyDataType(int keyDataType) {
        this.keyDataType = keyDataType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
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

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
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
