package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Base of every command action: it carries the auth of the lock the command is sent to.
 */
public class BlinkyAction {
    /**
     * Held by reference, so several actions can share one auth.
     */
    private BlinkyAuthAction baseAuthAction;

    public BlinkyAuthAction getBaseAuthAction() {
        return baseAuthAction;
    }

    public void setBaseAuthAction(BlinkyAuthAction baseAuthAction) {
        this.baseAuthAction = baseAuthAction;
    }

    /**
     * The protocol version of the lock, taken from its auth; 0 when there is none.
     */
    public int getBleProtocolVer() {
        return baseAuthAction != null ? baseAuthAction.getBleProtocolVer() : 0;
    }
}
