/*
 * Groups sixteen int settings for a hotel lock's system into one plain object. It does not extend
 * BlinkyAction, so it carries no lock auth of its own. It reaches a command only when passed to
 * BleSetHotelLockSystemAction.setParam. Every setter stores its value unchecked, and every field
 * reads 0 until set.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BleHotelLockSystemParam {

    /**
     * A fresh object holds 0 in each of the sixteen fields, so to any code reading the getters an
     * unset setting looks the same as one set to 0.
     */
    private int normallyOpenMode;
    private int volumeEnable;
    private int tongueChoose;
    private int backLockChoose;
    private int motorDirection;
    private int passwordEnable;
    private int tongueDetection;
    private int replaceSet;
    /**
     * None of the fields records a unit or a range; a negative or oversized int is stored and
     * returned as given.
     */
    private int motorDriveTime;
    private int lockOpenTime;
    private int cardDetectiongSensitivity;
    private int passwordSensitivity;
    private int bleConnectInterval;
    private int setKeyFunction;
    private int lowpowerMotorDriverTimeAdd;
    private int expirationAlarmTime;

    public int getNormallyOpenMode() {
        return normallyOpenMode;
    }

    public void setNormallyOpenMode(int normallyOpenMode) {
        this.normallyOpenMode = normallyOpenMode;
    }

    public int getVolumeEnable() {
        return volumeEnable;
    }

    public void setVolumeEnable(int volumeEnable) {
        this.volumeEnable = volumeEnable;
    }

    public int getTongueChoose() {
        return tongueChoose;
    }

    public void setTongueChoose(int tongueChoose) {
        this.tongueChoose = tongueChoose;
    }

    public int getBackLockChoose() {
        return backLockChoose;
    }

    public void setBackLockChoose(int backLockChoose) {
        this.backLockChoose = backLockChoose;
    }

    public int getMotorDirection() {
        return motorDirection;
    }

    public void setMotorDirection(int motorDirection) {
        this.motorDirection = motorDirection;
    }

    public int getPasswordEnable() {
        return passwordEnable;
    }

    public void setPasswordEnable(int passwordEnable) {
        this.passwordEnable = passwordEnable;
    }

    public int getTongueDetection() {
        return tongueDetection;
    }

    public void setTongueDetection(int tongueDetection) {
        this.tongueDetection = tongueDetection;
    }

    public int getReplaceSet() {
        return replaceSet;
    }

    public void setReplaceSet(int replaceSet) {
        this.replaceSet = replaceSet;
    }

    public int getMotorDriveTime() {
        return motorDriveTime;
    }

    public void setMotorDriveTime(int motorDriveTime) {
        this.motorDriveTime = motorDriveTime;
    }

    public int getLockOpenTime() {
        return lockOpenTime;
    }

    public void setLockOpenTime(int lockOpenTime) {
        this.lockOpenTime = lockOpenTime;
    }

    public int getCardDetectiongSensitivity() {
        return cardDetectiongSensitivity;
    }

    public void setCardDetectiongSensitivity(int cardDetectiongSensitivity) {
        this.cardDetectiongSensitivity = cardDetectiongSensitivity;
    }

    public int getPasswordSensitivity() {
        return passwordSensitivity;
    }

    public void setPasswordSensitivity(int passwordSensitivity) {
        this.passwordSensitivity = passwordSensitivity;
    }

    public int getBleConnectInterval() {
        return bleConnectInterval;
    }

    public void setBleConnectInterval(int bleConnectInterval) {
        this.bleConnectInterval = bleConnectInterval;
    }

    public int getSetKeyFunction() {
        return setKeyFunction;
    }

    public void setSetKeyFunction(int setKeyFunction) {
        this.setKeyFunction = setKeyFunction;
    }

    public int getLowpowerMotorDriverTimeAdd() {
        return lowpowerMotorDriverTimeAdd;
    }

    public void setLowpowerMotorDriverTimeAdd(int lowpowerMotorDriverTimeAdd) {
        this.lowpowerMotorDriverTimeAdd = lowpowerMotorDriverTimeAdd;
    }

    public int getExpirationAlarmTime() {
        return expirationAlarmTime;
    }

    public void setExpirationAlarmTime(int expirationAlarmTime) {
        this.expirationAlarmTime = expirationAlarmTime;
    }
}
