/*
 * Holds eight motor parameter integers with plain getters and setters. Nothing checks ranges or
 * units, so each value stays the raw number it was set to, and unset ones read 0.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class MotorSysParamResult {

    /**
     * unLockDirection is a plain int, not an enum, so any value is accepted.
     */
    private int unLockDirection;
    /**
     * tongueLockTime and tongueUlockTime are separate fields, and setting one does not touch the
     * other.
     */
    private int tongueLockTime;
    /**
     * The three squareTongue fields are independent ints, and none is derived from another here.
     */
    private int squareTongueBlockingCurrentLevel;
    private int squareTongueExcerciseTime;
    private int squareTongueHold;
    /**
     * Because the field is named setKeyTriggerTime, its accessors are getSetKeyTriggerTime and
     * setSetKeyTriggerTime.
     */
    private int setKeyTriggerTime;
    private int tongueUlockTime;
    /**
     * lockWaitTime is stored as given, with no unit applied here.
     */
    private int lockWaitTime;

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

    public int getSquareTongueBlockingCurrentLevel() {
        return squareTongueBlockingCurrentLevel;
    }

    public void setSquareTongueBlockingCurrentLevel(int squareTongueBlockingCurrentLevel) {
        this.squareTongueBlockingCurrentLevel = squareTongueBlockingCurrentLevel;
    }

    public int getSquareTongueExcerciseTime() {
        return squareTongueExcerciseTime;
    }

    public void setSquareTongueExcerciseTime(int squareTongueExcerciseTime) {
        this.squareTongueExcerciseTime = squareTongueExcerciseTime;
    }

    public int getSquareTongueHold() {
        return squareTongueHold;
    }

    public void setSquareTongueHold(int squareTongueHold) {
        this.squareTongueHold = squareTongueHold;
    }

    public int getSetKeyTriggerTime() {
        return setKeyTriggerTime;
    }

    public void setSetKeyTriggerTime(int setKeyTriggerTime) {
        this.setKeyTriggerTime = setKeyTriggerTime;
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
}
