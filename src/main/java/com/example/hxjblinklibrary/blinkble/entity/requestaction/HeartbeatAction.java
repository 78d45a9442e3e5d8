/*
 * Holds one int heartbeat time on a BlinkyAction; it starts at 0 and is stored without a check.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class HeartbeatAction extends BlinkyAction {

    private int heartbeatTime;

    public int getHeartbeatTime() {
        return heartbeatTime;
    }

    public void setHeartbeatTime(int heartbeatTime) {
        this.heartbeatTime = heartbeatTime;
    }
}
