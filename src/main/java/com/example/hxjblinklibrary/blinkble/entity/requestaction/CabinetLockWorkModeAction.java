/*
 * Holds one int work mode for a cabinet-lock request; it starts at 0 and the setter stores any
 * value without a range check.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class CabinetLockWorkModeAction extends BlinkyAction {

    private int cabinetLockWorkMode;

    public int getCabinetLockWorkMode() {
        return cabinetLockWorkMode;
    }

    public void setCabinetLockWorkMode(int cabinetLockWorkMode) {
        this.cabinetLockWorkMode = cabinetLockWorkMode;
    }
}
