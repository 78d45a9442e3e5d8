/*
 * Wraps one immutable device state integer that is fixed at construction and read back through
 * getState.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class GetDeviceStateResult {

    private final int state;

    public GetDeviceStateResult(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
