package com.talnevik.bleuniplugin.event;

/** Posted on EventBus by HXBLESDK: the link to lockMac (lower case, no colons) is gone. */
public class HXBLEDisconnectEvent {
    /**
     * Null until setLockMac is called; no format check happens here.
     */
    private String lockMac;

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }
}
