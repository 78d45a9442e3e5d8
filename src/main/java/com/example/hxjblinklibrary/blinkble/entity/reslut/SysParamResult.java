/*
 * Carries a lock's parameter snapshot as plain fields, with one getter and setter each. No method
 * reads or writes another field, so each value is exactly what the last setter stored. Most values
 * are primitive ints that default to 0, while timezoneOffset, coreFlag and systemLanguage are
 * Integer and default to null. Whatever fills the object therefore decides, field by field, what a
 * reader sees.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

/**
 * A lock's system parameters and state.
 */
public class SysParamResult {

    /**
     * Null until set, like sysTime, so a caller that formats these strings must handle null.
     */
    private String deviceStatusStr;
    /**
     * Each int flag or count defaults to 0, so an object that was never filled looks the same as a
     * lock reporting 0 everywhere.
     */
    private int lockOpen;
    private int normallyOpen;
    private int isSound;
    private int sysVolume;
    private int isTamperWarn;
    private int isLockCoreWarn;
    private int isLock;
    private int isLockCap;
    private int initStatus;
    /**
     * sysTime and sysTimestamp are independent: setting one does not update the other, so a reader
     * cannot assume they describe the same moment.
     */
    private String sysTime;
    /**
     * An int holds at most 2147483647. A seconds count fits, but a milliseconds value such as
     * System.currentTimeMillis() would overflow if stored here.
     */
    private int sysTimestamp;
    /**
     * Integer, not int, so null means no value was set. Assigning getTimezoneOffset() to an int
     * while it is null throws NullPointerException, and the same holds for coreFlag and
     * systemLanguage.
     */
    private Integer timezoneOffset;
    private int electricNum;
    private int noPowerOpenNo;
    private int noOpenKey;
    private int normallyOpenFlag;
    /**
     * isLockFlag and normallyOpenFlag are separate from isLock and normallyOpen. Neither setter
     * changes its counterpart, so both of each pair must be filled.
     */
    private int isLockFlag;
    private int bigBoltFlag;
    private int boltFlag;
    private int isNoOpenFlag;
    private int isCover;
    private int isClose;
    private Integer coreFlag;
    private Integer systemLanguage;
    /**
     * Stored as a whole int, and nothing here splits it into parts; the same goes for
     * lockNetSystemFunction2.
     */
    private int lockSystemFunction;
    private int lockNetSystemFunction2;

    public String getDeviceStatusStr() {
        return deviceStatusStr;
    }

    public void setDeviceStatusStr(String deviceStatusStr) {
        this.deviceStatusStr = deviceStatusStr;
    }

    public int getLockOpen() {
        return lockOpen;
    }

    public void setLockOpen(int lockOpen) {
        this.lockOpen = lockOpen;
    }

    public int getNormallyOpen() {
        return normallyOpen;
    }

    public void setNormallyOpen(int normallyOpen) {
        this.normallyOpen = normallyOpen;
    }

    public int getIsSound() {
        return isSound;
    }

    public void setIsSound(int isSound) {
        this.isSound = isSound;
    }

    public int getSysVolume() {
        return sysVolume;
    }

    public void setSysVolume(int sysVolume) {
        this.sysVolume = sysVolume;
    }

    public int getIsTamperWarn() {
        return isTamperWarn;
    }

    public void setIsTamperWarn(int isTamperWarn) {
        this.isTamperWarn = isTamperWarn;
    }

    public int getIsLockCoreWarn() {
        return isLockCoreWarn;
    }

    public void setIsLockCoreWarn(int isLockCoreWarn) {
        this.isLockCoreWarn = isLockCoreWarn;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public int getIsLockCap() {
        return isLockCap;
    }

    public void setIsLockCap(int isLockCap) {
        this.isLockCap = isLockCap;
    }

    public int getInitStatus() {
        return initStatus;
    }

    public void setInitStatus(int initStatus) {
        this.initStatus = initStatus;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public int getSysTimestamp() {
        return sysTimestamp;
    }

    public void setSysTimestamp(int sysTimestamp) {
        this.sysTimestamp = sysTimestamp;
    }

    /**
     * Returns the boxed value as stored, so a null passes straight through to the caller.
     */
    public Integer getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(Integer timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public int getElectricNum() {
        return electricNum;
    }

    public void setElectricNum(int electricNum) {
        this.electricNum = electricNum;
    }

    public int getNoPowerOpenNo() {
        return noPowerOpenNo;
    }

    public void setNoPowerOpenNo(int noPowerOpenNo) {
        this.noPowerOpenNo = noPowerOpenNo;
    }

    public int getNoOpenKey() {
        return noOpenKey;
    }

    public void setNoOpenKey(int noOpenKey) {
        this.noOpenKey = noOpenKey;
    }

    public int getNormallyOpenFlag() {
        return normallyOpenFlag;
    }

    public void setNormallyOpenFlag(int normallyOpenFlag) {
        this.normallyOpenFlag = normallyOpenFlag;
    }

    public int getIsLockFlag() {
        return isLockFlag;
    }

    public void setIsLockFlag(int isLockFlag) {
        this.isLockFlag = isLockFlag;
    }

    public int getBigBoltFlag() {
        return bigBoltFlag;
    }

    public void setBigBoltFlag(int bigBoltFlag) {
        this.bigBoltFlag = bigBoltFlag;
    }

    public int getBoltFlag() {
        return boltFlag;
    }

    public void setBoltFlag(int boltFlag) {
        this.boltFlag = boltFlag;
    }

    public int getIsNoOpenFlag() {
        return isNoOpenFlag;
    }

    public void setIsNoOpenFlag(int isNoOpenFlag) {
        this.isNoOpenFlag = isNoOpenFlag;
    }

    public int getIsCover() {
        return isCover;
    }

    public void setIsCover(int isCover) {
        this.isCover = isCover;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public Integer getCoreFlag() {
        return coreFlag;
    }

    public void setCoreFlag(Integer coreFlag) {
        this.coreFlag = coreFlag;
    }

    public Integer getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(Integer systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public int getLockSystemFunction() {
        return lockSystemFunction;
    }

    public void setLockSystemFunction(int lockSystemFunction) {
        this.lockSystemFunction = lockSystemFunction;
    }

    public int getLockNetSystemFunction2() {
        return lockNetSystemFunction2;
    }

    public void setLockNetSystemFunction2(int lockNetSystemFunction2) {
        this.lockNetSystemFunction2 = lockNetSystemFunction2;
    }
}
