/*
 * Adds one long value to a BlinkyAction for a card-close request; the accessors store and return
 * it unchanged.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class CloseCardAction extends BlinkyAction {

    private long allowCardOpenTime;

    public long getAllowCardOpenTime() {
        return allowCardOpenTime;
    }

    public void setAllowCardOpenTime(long allowCardOpenTime) {
        this.allowCardOpenTime = allowCardOpenTime;
    }
}
