/*
 * Wraps one immutable lock inside-state integer, set in the constructor and read through getState.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class LockInsideStateResult {

    private final int state;

    public LockInsideStateResult(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
