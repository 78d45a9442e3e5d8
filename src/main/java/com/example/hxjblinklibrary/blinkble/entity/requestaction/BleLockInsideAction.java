/*
 * Adds a single int opMode to the lock auth of BlinkyAction; it reads 0 until setOpMode is called.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BleLockInsideAction extends BlinkyAction {

    private int opMode;

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }
}
