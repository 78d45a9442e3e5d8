package com.example.hxjblinklibrary.blinkble.entity.reslut;

/**
 * Reply to opening the lock: battery power and how long (1 to 8 s) it stays open.
 */
public class HxBLEUnlockResult {

    public int power;
    /**
     * Public and unchecked, so a value outside 1 to 8 s is stored as given.
     */
    public int unlockingDuration;
}
