/*
 * Mutable holder that adds ten int values to the base record fields: operKeyGroupId, openMode,
 * normallyOpenMode, volumeEnable, systemVolume, shackleAlarmEnable, lockCylinderAlarmEnable,
 * antiLockEnable, lockCoverAlarmEnable and systemLanguage. Each has a plain getter and a setter
 * that stores values without checks. The class holds no String, so toString never prints null.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2SetSysPramModel extends HXRecord2BaseModel {
    private int operKeyGroupId;
    private int openMode;
    private int normallyOpenMode;
    /**
     * volumeEnable and systemVolume are separate ints, and setting one does not change the other.
     */
    private int volumeEnable;
    private int systemVolume;
    /**
     * This and the other Enable fields are ints rather than booleans, so values other than 0 and 1
     * are stored and printed as given.
     */
    private int shackleAlarmEnable;
    private int lockCylinderAlarmEnable;
    private int antiLockEnable;
    private int lockCoverAlarmEnable;
    private int systemLanguage;

    public int getAntiLockEnable() {
        return this.antiLockEnable;
    }

    public int getLockCoverAlarmEnable() {
        return this.lockCoverAlarmEnable;
    }

    public int getLockCylinderAlarmEnable() {
        return this.lockCylinderAlarmEnable;
    }

    public int getNormallyOpenMode() {
        return this.normallyOpenMode;
    }

    public int getOpenMode() {
        return this.openMode;
    }

    public int getOperKeyGroupId() {
        return this.operKeyGroupId;
    }

    public int getShackleAlarmEnable() {
        return this.shackleAlarmEnable;
    }

    public int getSystemLanguage() {
        return this.systemLanguage;
    }

    public int getSystemVolume() {
        return this.systemVolume;
    }

    public int getVolumeEnable() {
        return this.volumeEnable;
    }

    public void setAntiLockEnable(int antiLockEnable) {
        this.antiLockEnable = antiLockEnable;
    }

    public void setLockCoverAlarmEnable(int lockCoverAlarmEnable) {
        this.lockCoverAlarmEnable = lockCoverAlarmEnable;
    }

    public void setLockCylinderAlarmEnable(int lockCylinderAlarmEnable) {
        this.lockCylinderAlarmEnable = lockCylinderAlarmEnable;
    }

    public void setNormallyOpenMode(int normallyOpenMode) {
        this.normallyOpenMode = normallyOpenMode;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public void setShackleAlarmEnable(int shackleAlarmEnable) {
        this.shackleAlarmEnable = shackleAlarmEnable;
    }

    public void setSystemLanguage(int systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public void setSystemVolume(int systemVolume) {
        this.systemVolume = systemVolume;
    }

    public void setVolumeEnable(int volumeEnable) {
        this.volumeEnable = volumeEnable;
    }

    /**
     * Output keeps field order. With only systemVolume set to 5 it reads "HXRecord2SetSysPramModel
     * = {operKeyGroupId = 0, openMode = 0, normallyOpenMode = 0, volumeEnable = 0, systemVolume =
     * 5, ...}", followed by the other fields and then the base fields.
     */
    public String toString() {
        return "HXRecord2SetSysPramModel = {operKeyGroupId = " + this.operKeyGroupId + ", openMode = " + this.openMode + ", normallyOpenMode = " + this.normallyOpenMode + ", volumeEnable = " + this.volumeEnable + ", systemVolume = " + this.systemVolume + ", shackleAlarmEnable = " + this.shackleAlarmEnable + ", lockCylinderAlarmEnable = " + this.lockCylinderAlarmEnable + ", antiLockEnable = " + this.antiLockEnable + ", lockCoverAlarmEnable = " + this.lockCoverAlarmEnable + ", systemLanguage = " + this.systemLanguage + ", " + super.toString() + "}";
    }
}
