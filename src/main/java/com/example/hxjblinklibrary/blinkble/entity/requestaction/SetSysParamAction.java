/*
 * Gathers the lock parameters for a system-settings request: a command type, a set flag, an admin
 * password, and many int switches, levels and times for sound, alarms, language, lock direction
 * and motor timing. The object only holds values. The accessors read or write single fields with
 * no checks and no cross-field logic. The four fields that start at -1 are the one place where a
 * starting value is chosen in code, and every other field starts at Java's default of 0 or null.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class SetSysParamAction extends BlinkyAction {

    private int cmdType;
    private int setFlag;
    /**
     * The only String field; it is null until set.
     */
    private String adminPassword;
    private int lockOpen;
    private int normallyOpen;
    private int isSound;
    private int sysVolume;
    private int isTamperWarn;
    private int isLockCoreWarn;
    private int isLock;
    private int isLockCap;
    private int systemLanguage;
    /**
     * These four start at -1 instead of 0, so any of them that no setter has touched reads back as
     * -1, which stays distinct from an explicit 0 or 1.
     */
    private int replaceSet = -1;
    private int antiCopyFunction = -1;
    private int keyTrialErrorAlarmEn = -1;
    private int noneCloseVoiceAlarmEn = -1;
    private int unLockDirection;
    private int tongueLockTime;
    /**
     * Spelled tongueUlockTime, and its accessors keep that spelling.
     */
    private int tongueUlockTime;
    private int lockWaitTime;
    private int setKeyTriggerTime;
    private int squareTongueHold;
    /**
     * Spelled Excercise in both the field and its accessors.
     */
    private int squareTongueExcerciseTime;
    private int squareTongueBlockingCurrentLevel;

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public int getSetFlag() {
        return setFlag;
    }

    public void setSetFlag(int setFlag) {
        this.setFlag = setFlag;
    }

    public String getAdminPassword() {
        return adminPassword;
    }

    public void setAdminPassword(String adminPassword) {
        this.adminPassword = adminPassword;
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

    public int getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(int systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public int getReplaceSet() {
        return replaceSet;
    }

    /**
     * Passing -1 puts this field back to its starting value, the same value it holds before any
     * call.
     */
    public void setReplaceSet(int replaceSet) {
        this.replaceSet = replaceSet;
    }

    public int getAntiCopyFunction() {
        return antiCopyFunction;
    }

    public void setAntiCopyFunction(int antiCopyFunction) {
        this.antiCopyFunction = antiCopyFunction;
    }

    public int getKeyTrialErrorAlarmEn() {
        return keyTrialErrorAlarmEn;
    }

    public void setKeyTrialErrorAlarmEn(int keyTrialErrorAlarmEn) {
        this.keyTrialErrorAlarmEn = keyTrialErrorAlarmEn;
    }

    public int getNoneCloseVoiceAlarmEn() {
        return noneCloseVoiceAlarmEn;
    }

    public void setNoneCloseVoiceAlarmEn(int noneCloseVoiceAlarmEn) {
        this.noneCloseVoiceAlarmEn = noneCloseVoiceAlarmEn;
    }

    public int getUnLockDirection() {
        return unLockDirection;
    }

    public void setUnLockDirection(int unLockDirection) {
        this.unLockDirection = unLockDirection;
    }

    public int getTongueLockTime() {
        return tongueLockTime;
    }

    public void setTongueLockTime(int tongueLockTime) {
        this.tongueLockTime = tongueLockTime;
    }

    public int getTongueUlockTime() {
        return tongueUlockTime;
    }

    public void setTongueUlockTime(int tongueUlockTime) {
        this.tongueUlockTime = tongueUlockTime;
    }

    public int getLockWaitTime() {
        return lockWaitTime;
    }

    public void setLockWaitTime(int lockWaitTime) {
        this.lockWaitTime = lockWaitTime;
    }

    public int getSetKeyTriggerTime() {
        return setKeyTriggerTime;
    }

    public void setSetKeyTriggerTime(int setKeyTriggerTime) {
        this.setKeyTriggerTime = setKeyTriggerTime;
    }

    public int getSquareTongueHold() {
        return squareTongueHold;
    }

    public void setSquareTongueHold(int squareTongueHold) {
        this.squareTongueHold = squareTongueHold;
    }

    public int getSquareTongueExcerciseTime() {
        return squareTongueExcerciseTime;
    }

    public void setSquareTongueExcerciseTime(int squareTongueExcerciseTime) {
        this.squareTongueExcerciseTime = squareTongueExcerciseTime;
    }

    public int getSquareTongueBlockingCurrentLevel() {
        return squareTongueBlockingCurrentLevel;
    }

    public void setSquareTongueBlockingCurrentLevel(int squareTongueBlockingCurrentLevel) {
        this.squareTongueBlockingCurrentLevel = squareTongueBlockingCurrentLevel;
    }
}
