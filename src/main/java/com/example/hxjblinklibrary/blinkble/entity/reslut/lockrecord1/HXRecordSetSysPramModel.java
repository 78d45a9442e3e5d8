/*
 * Records one setting of the lock's system parameters as ten ints: the operator's id plus the same
 * open mode, volume, alarm enable and language values that KeyEventSetSysParam carries. It also
 * has the base time and record type. The class only stores and prints these values and builds no
 * map.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordSetSysPramModel extends HXRecordBaseModel {

    /**
     * antiLockEnable is spelled with a capital L here, matching the map key written by
     * KeyEventSetSysParam.getMap, while that class's field is antilockEnable. Each value is 0
     * until it is set.
     */
    private int operKeyGroupId,openMode,normallyOpenMode,volumeEnable,systemVolume,shackleAlarmEnable,lockCylinderAlarmEnable,
            antiLockEnable,lockCoverAlarmEnable,systemLanguage;

    public int getAntiLockEnable() {
        return antiLockEnable;
    }

    public int getLockCoverAlarmEnable() {
        return lockCoverAlarmEnable;
    }

    public int getLockCylinderAlarmEnable() {
        return lockCylinderAlarmEnable;
    }

    public int getNormallyOpenMode() {
        return normallyOpenMode;
    }

    public int getOpenMode() {
        return openMode;
    }

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public int getShackleAlarmEnable() {
        return shackleAlarmEnable;
    }

    public int getSystemLanguage() {
        return systemLanguage;
    }

    public int getSystemVolume() {
        return systemVolume;
    }

    public int getVolumeEnable() {
        return volumeEnable;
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

    @Override
    public String toString() {
        // All ten fields print in declared order before the base text. Example: with
        // operKeyGroupId 1, systemVolume 5 and everything else unset, the output reads
        // operKeyGroupId = 1, openMode = 0, and so on up to systemVolume = 5, then zeros through
        // systemLanguage = 0, then recordTime and recordType.
        return "HXRecordSetSysPramModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", openMode = " + openMode +
                ", normallyOpenMode = " + normallyOpenMode +
                ", volumeEnable = " + volumeEnable +
                ", systemVolume = " + systemVolume +
                ", shackleAlarmEnable = " + shackleAlarmEnable +
                ", lockCylinderAlarmEnable = " + lockCylinderAlarmEnable +
                ", antiLockEnable = " + antiLockEnable +
                ", lockCoverAlarmEnable = " + lockCoverAlarmEnable +
                ", systemLanguage = " + systemLanguage +
                ", " + super.toString() + '}';
    }
}
