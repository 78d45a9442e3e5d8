/*
 * Adds one int type to the lock auth of BlinkyAction; it reads 0 until setType is called.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BleCheckDeviceStateAction extends BlinkyAction {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
